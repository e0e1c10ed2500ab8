/*
 * Shows a list of team members in a RecyclerView, one row each with nickname, join time, step
 * title and a circular avatar. The constructor keeps the caller's list by reference, and
 * getItemCount and initView read it on every call, so rows follow that list once the adapter is
 * notified of changes. Each bind attaches a new ClickListener holding the row position. A click on
 * the row layout is passed to the ListClickListener set through setOnListClickListener, if one is
 * set.
 */
package com.teldero.main.adapter.group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.group.TelderoGroupOrderTeamBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoGroupOrderTeamAdapter extends RecyclerView.Adapter<TelderoGroupOrderTeamAdapter.ViewHolder> {

    private Context context;
    private List<TelderoGroupOrderTeamBean.Member> members;
    /**
     * Null until setOnListClickListener is called; clicks made while it is null are dropped.
     */
    private ListClickListener listClickListener;

    public TelderoGroupOrderTeamAdapter(Context context, List<TelderoGroupOrderTeamBean.Member> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_group_order_team, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list given to the constructor makes this throw NullPointerException.
        return members.size();
    }

    /**
     * The position given to the ClickListener is the one at bind time; it matches the list only
     * until items move and the row is rebound.
     */
    private void initView(ViewHolder holder, final int position) {
        holder.textViewName.setText(members.get(position).getNickname());
        holder.textViewTime.setText(members.get(position).getJointime());
        holder.textViewState.setText(members.get(position).getSteptitle());
        // A recycled row gets a fresh listener here, replacing the one from its previous position.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        //显示图片
        ImageEngine.displayCircleImage(context, holder.imageViewThumb, members.get(position).getAvatar());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewThumb;
        private TextView textViewName;
        private TextView textViewTime;
        private TextView textViewState;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewThumb = itemView.findViewById(R.id.iv_team_thumb);
            textViewName = itemView.findViewById(R.id.tv_team_name);
            textViewTime = itemView.findViewById(R.id.tv_team_time);
            textViewState = itemView.findViewById(R.id.tv_team_state);
            linearLayoutItem = itemView.findViewById(R.id.ll_team_item);
        }
    }

    public interface ListClickListener {
        void onItemClick(int position);

        void onViewClick(int position, View view);
    }

    public void setOnListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The listener is only set on the ll_team_item layout, so this case is the one that
            // fires.
            switch (view.getId()) {
                case R.id.ll_team_item:
                    if (listClickListener != null) {
                        listClickListener.onItemClick(position);
                    }
                    break;
            }
        }
    }
}
