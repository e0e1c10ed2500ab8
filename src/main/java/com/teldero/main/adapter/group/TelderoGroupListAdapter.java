/*
 * Binds group entries from the inherited data list into list rows. Each row shows a title, a
 * nickname, a thumbnail and a circular logo loaded through ImageEngine, a sold-out badge when the
 * parsed total is 0, and up to three member avatars with a trailing etc label. Visibilities are
 * set on both branches of each check, so a recycled holder does not carry the previous row's
 * badge, label or avatar slots. Row taps go through a ClickListener that holds the bound position,
 * and reach the ListClickListener registered with setOnListClickListener only when one is set.
 */
package com.teldero.main.adapter.group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupListBean;
import com.glide.engine.ImageEngine;

/**
 * <p>跳转团列表Adpter</p>
 */
public class TelderoGroupListAdapter extends RecyclerAdapter<TelderoGroupListBean.Group, TelderoGroupListAdapter.ViewHolder> {

    //=========================================================================================

    private Context context;

    /**
     * Null until setOnListClickListener is called; taps are dropped while it is null.
     */
    private ListClickListener listClickListener;

    //=========================================================================================

    public TelderoGroupListAdapter(Context context) {
        super(context);
        // The base adapter gets the context too; this copy is used for inflation and for every
        // image load in initView.
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One row is inflated per holder, and the holder's constructor finds the child views once
        // so each later bind reuses them.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_group_list, null, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
    }

    public void setOnListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    //=========================================================================================

    private void initView(ViewHolder holder, int position) {
        // The badge shows only when TelderoTools.parseInt of the total gives 0; any other result
        // hides it, so a reused row never keeps an old badge.
        if (TelderoTools.parseInt(data.get(position).getTotal()) == 0) {
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewSellOut.setVisibility(View.GONE);
        }
        //item
        holder.linearLayoutGroupItem.setVisibility(View.VISIBLE);
        // Title and nickname are written on every bind, so a reused row always shows the current
        // entry's text.
        holder.textViewGroupTitle.setText(data.get(position).getTitle());
        holder.textViewGroupName.setText(data.get(position).getNickname());
        // A new ClickListener captures this bind's position and replaces the one left by the row's
        // previous bind.
        holder.linearLayoutGroupItem.setOnClickListener(new ClickListener(position));
        //image
        ImageEngine.display(context, holder.imageViewGroupThumb, data.get(position).getThumb());
        ImageEngine.displayCircleImage(context, holder.imageViewGroupLogo, data.get(position).getAvatar());
        //resize
        TelderoTools.resizeImageSize(context, holder.imageViewGroupThumb, 216, 250, 30, 30, 22, 3);

        // A null member list hides the etc label and the member avatars, as an empty list would,
        // and returns here.
        if (data.get(position).getGroupmember() == null) {
            holder.textViewGroupEtc.setVisibility(View.GONE);
            holder.linearLayoutGroupFriends.setVisibility(View.GONE);
            return;
        }

        // The etc label follows the member count: exactly 3 keeps its space as INVISIBLE, more
        // than 3 shows it, and fewer than 3 removes it. For example, 5 members show three avatars
        // plus the label, and 2 members show two avatars and no label.
        if (data.get(position).getGroupmember().size() == 3) {
            holder.textViewGroupEtc.setVisibility(View.INVISIBLE);
        }

        if (data.get(position).getGroupmember().size() > 3) {
            holder.textViewGroupEtc.setVisibility(View.VISIBLE);
        }

        if (data.get(position).getGroupmember().size() < 3) {
            holder.textViewGroupEtc.setVisibility(View.GONE);
        }

        // Only the first three members get avatars. Each further slot is shown when the list is
        // long enough and hidden otherwise, so 2 members show slots 1 and 2 and hide slot 3.
        if (data.get(position).getGroupmember().size() > 0) {
            holder.linearLayoutGroupFriends.setVisibility(View.VISIBLE);
            holder.relativeLayoutGroupFriend1.setVisibility(View.VISIBLE);
            ImageEngine.displayCircleImage(context, holder.imageViewGroupFriend1,
                    data.get(position).getGroupmember().get(0).getAvatar());

            if (data.get(position).getGroupmember().size() > 1) {
                holder.relativeLayoutGroupFriend2.setVisibility(View.VISIBLE);
                ImageEngine.displayCircleImage(context, holder.imageViewGroupFriend2,
                        data.get(position).getGroupmember().get(1).getAvatar());
                if (data.get(position).getGroupmember().size() > 2) {
                    holder.relativeLayoutGroupFriend3.setVisibility(View.VISIBLE);
                    ImageEngine.displayCircleImage(context, holder.imageViewGroupFriend3,
                            data.get(position).getGroupmember().get(2).getAvatar());
                } else {
                    holder.relativeLayoutGroupFriend3.setVisibility(View.GONE);
                }
            } else {
                holder.relativeLayoutGroupFriend2.setVisibility(View.GONE);
                holder.relativeLayoutGroupFriend3.setVisibility(View.GONE);
            }
        } else {
            holder.linearLayoutGroupFriends.setVisibility(View.GONE);
            holder.relativeLayoutGroupFriend1.setVisibility(View.GONE);
            holder.relativeLayoutGroupFriend2.setVisibility(View.GONE);
            holder.relativeLayoutGroupFriend3.setVisibility(View.GONE);
        }
    }

    //=========================================================================================

    /**
     * 列表点击事件
     */
    private class ClickListener implements View.OnClickListener {

        /**
         * Position captured when the row was bound; onClick reports this value, not the holder's
         * current position.
         */
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only the row container id is handled; this adapter sets the listener on no other
            // view, so other ids fall through without a call.
            switch (v.getId()) {
                case R.id.ll_group_item:
                    if (listClickListener != null) {
                        listClickListener.onItemClick(position);
                    }
                    break;
            }

        }
    }

    /**
     * Caches the row's child views, found once per inflated row by their ids in the group item
     * layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewGroupThumb;
        private TextView textViewGroupTitle;
        private ImageView imageViewGroupLogo;
        private TextView textViewGroupName;
        private TextView textViewGroupEtc;
        private ImageView imageViewGroupFriend1;
        private ImageView imageViewGroupFriend2;
        private ImageView imageViewGroupFriend3;
        private LinearLayout linearLayoutGroupFriends;
        private LinearLayout linearLayoutGroupItem;
        private RelativeLayout relativeLayoutGroupFriend1;
        private RelativeLayout relativeLayoutGroupFriend2;
        private RelativeLayout relativeLayoutGroupFriend3;
        private ImageView imageViewSellOut;

        public ViewHolder(View itemView) {
            super(itemView);

            imageViewGroupThumb = itemView.findViewById(R.id.iv_group_thumb);
            textViewGroupTitle = itemView.findViewById(R.id.tv_group_title);
            imageViewGroupLogo = itemView.findViewById(R.id.iv_group_logo);
            textViewGroupName = itemView.findViewById(R.id.tv_group_name);
            textViewGroupEtc = itemView.findViewById(R.id.tv_group_etc);
            imageViewGroupFriend1 = itemView.findViewById(R.id.iv_group_friend_1);
            imageViewGroupFriend2 = itemView.findViewById(R.id.iv_group_friend_2);
            imageViewGroupFriend3 = itemView.findViewById(R.id.iv_group_friend_3);
            relativeLayoutGroupFriend1 = itemView.findViewById(R.id.rl_group_friend_1);
            relativeLayoutGroupFriend2 = itemView.findViewById(R.id.rl_group_friend_2);
            relativeLayoutGroupFriend3 = itemView.findViewById(R.id.rl_group_friend_3);
            linearLayoutGroupFriends = itemView.findViewById(R.id.ll_group_friends);
            linearLayoutGroupItem = itemView.findViewById(R.id.ll_group_item);
            imageViewSellOut = itemView.findViewById(R.id.imageViewSellOut);
        }
    }

    /**
     * Callback for row taps; onItemClick receives the position captured at bind time.
     */
    public interface ListClickListener {
        void onItemClick(int position);

        void onViewClick(View view, int position);
    }

}
