/*
 * Lists goods category names in a RecyclerView and draws a row as selected when its bean's
 * isSelect flag is set. A click on a row is forwarded with that row's position to the callback
 * registered through initListener. The adapter keeps no selection state of its own, so the
 * highlight moves only when the data's flags change and the row is bound again.
 */
package com.teldero.main.adapter.good;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.entity.common.TelderoHomePageClassBean;

public class TelderoGoodCateAdapter extends RecyclerAdapter<TelderoHomePageClassBean.Class, TelderoGoodCateAdapter.ViewHolder> {

    private Context context;
    /**
     * Stays null until initListener is called; clicks are ignored while it is null.
     */
    private TelderoInterfaces.ListClickCallback listener;

    public TelderoGoodCateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_* attributes on the item layout's root are not
        // applied; RecyclerView gives the row default layout params instead.
        View v = LayoutInflater.from(context).inflate(R.layout.teldero_item_good_cate, null, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listener) {
        this.listener = listener;
    }

    private void initView(ViewHolder holder, int position) {
        // The same flag drives both the hidden-text view and the row container, so their selected
        // styles always match.
        holder.textViewHolder.setSelected(data.get(position).isSelect());
        holder.relativeLayoutItem.setSelected(data.get(position).isSelect());
        holder.textViewTitle.setText(data.get(position).getName());
        // A new listener is made on each bind, so it reports the position the holder was bound to
        // at that time.
        holder.relativeLayoutItem.setOnClickListener(new ClickListener(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewTitle, textViewHolder;
        private RelativeLayout relativeLayoutItem;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewHolder = itemView.findViewById(R.id.textViewHolder);
            relativeLayoutItem = itemView.findViewById(R.id.relativeLayoutItem);
        }
    }

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener is attached only to relativeLayoutItem, so this check passes for every
            // click that reaches it.
            if (v.getId() == R.id.relativeLayoutItem) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        }
    }
}
