/*
 * Shows a list of TelderoHomePageVideoBean.Video items in a RecyclerView, one row each with title,
 * time, rounded thumbnail and an expired marker. Each bind fills the row in initView and then
 * attaches fresh ClickListener objects in initListener. A click on the row body goes to the
 * ItemClickListener, and a click on the delete text goes to the ViewClickListener. The caller sets
 * both listeners, and either may be absent.
 */
package com.teldero.main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoVideoListAdapter extends RecyclerView.Adapter<TelderoVideoListAdapter.ItemHolder> {

    private Context context;
    /**
     * The caller's list is read directly on every bind and count, and a null list gives an empty
     * adapter.
     */
    private List<TelderoHomePageVideoBean.Video> videos;

    public TelderoVideoListAdapter(Context context, List<TelderoHomePageVideoBean.Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_video_list, null);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        initView(holder, position);
        initListener(holder, position);
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }


    /**
     * Looks up the row's child views once per inflated row, so binding does not search the layout
     * again.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private TextView textViewTitle;
        private TextView textViewTime;
        private TextView textViewDelete;

        private LinearLayout linearLayoutItem;
        private TextView textViewInvalid;

        public ItemHolder(View itemView) {
            super(itemView);
            imageViewThumb = itemView.findViewById(R.id.imageViewThumb);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewTime = itemView.findViewById(R.id.textViewTime);
            textViewDelete = itemView.findViewById(R.id.textViewDelete);

            linearLayoutItem = itemView.findViewById(R.id.linearLayoutItem);

            textViewInvalid = itemView.findViewById(R.id.textViewInvalid);
        }

    }

    private void initView(ItemHolder holder, int position) {
        holder.textViewTitle.setText(videos.get(position).getTitle());
        holder.textViewTime.setText("时间: " + videos.get(position).getCreatetime());
        // The thumb URL passes through TelderoTools.formatImageUrl before the image engine loads
        // it into the rounded view.
        ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(videos.get(position).getThumb()), 10, R.mipmap.teldero_no_data_video_list, 118, 118);
        // Only the exact string "1" marks a video as past, and null or any other value hides the
        // label. The else branch is needed because rows are recycled and may still show the label
        // from an earlier item.
        if ("1".equals(videos.get(position).getIs_past())) {
            holder.textViewInvalid.setVisibility(View.VISIBLE);
        } else {
            holder.textViewInvalid.setVisibility(View.GONE);
        }
    }

    /**
     * Both listeners are replaced on every bind, so a recycled row reports the position it was
     * last bound to.
     */
    private void initListener(ItemHolder holder, int position) {
        holder.textViewDelete.setOnClickListener(new ClickListener(position));
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
    }

    /**
     * One class serves both views and tells them apart by view id, with the position fixed when
     * the row was bound.
     */
    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linearLayoutItem:
                    // The listener fields are read at click time, so a listener set after binding
                    // still gets clicks, and a missing one makes the click do nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                    break;
                case R.id.textViewDelete:
                    if (viewClickListener != null) {
                        viewClickListener.onViewClick(v, position);
                    }
                    break;
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemClickListener itemClickListener;

    /**
     * Receives the bound position when the row body is clicked.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setOnViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    private ViewClickListener viewClickListener;

    /**
     * Receives the clicked delete view and the bound position.
     */
    public interface ViewClickListener {
        void onViewClick(View view, int position);
    }
}
