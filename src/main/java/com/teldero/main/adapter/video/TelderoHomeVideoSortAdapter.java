/*
 * Shows a row of sort names and reports taps back by position. initItemView binds each name and
 * selected flag and attaches a ClickListener to the row container. onClick forwards only taps on
 * that container, through onItemClick.
 */
package com.teldero.main.adapter.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.video.TelderoVideoSort;

import java.util.List;

/**
 * Adapter for the sort tabs. Each row's selected state comes from its TelderoVideoSort item.
 */
public class TelderoHomeVideoSortAdapter extends RecyclerView.Adapter<TelderoHomeVideoSortAdapter.ViewHolder> {

    private Context context;
    /**
     * Must be non-null before the RecyclerView asks for its size, since getItemCount calls size()
     * with no null check.
     */
    private List<TelderoVideoSort> videoSorts;
    private SortClickCallback sortClickCallback;

    public TelderoHomeVideoSortAdapter(Context context, List<TelderoVideoSort> videoSorts, SortClickCallback sortClickCallback) {
        this.context = context;
        this.videoSorts = videoSorts;
        this.sortClickCallback = sortClickCallback;
    }

    @NonNull
    @Override
    public TelderoHomeVideoSortAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_video_sort, null, false);
        return new TelderoHomeVideoSortAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TelderoHomeVideoSortAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return videoSorts.size();
    }

    private void initItemView(TelderoHomeVideoSortAdapter.ViewHolder holder, int position) {
        holder.textViewSort.setText(videoSorts.get(position).getSort().getName());
        // The adapter never changes these flags itself; to move the highlight, the callback owner
        // updates the items and notifies the adapter so the rows rebind.
        holder.textViewSort.setSelected(videoSorts.get(position).getSelected());

        holder.linearLayoutItem.setOnClickListener(new TelderoHomeVideoSortAdapter.ClickListener(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewSort;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View view) {
            super(view);

            textViewSort = (TextView) view.findViewById(R.id.textViewSort);
            linearLayoutItem = (LinearLayout) view.findViewById(R.id.linearLayoutItem);

        }
    }

    private class ClickListener implements View.OnClickListener {

        private int position;
        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The id check limits callbacks to the linearLayoutItem container, the only view this
            // listener is attached to here.
            if (v.getId() == R.id.linearLayoutItem) {
                if (sortClickCallback != null) {
                    sortClickCallback.onItemClick(position);
                }
            }
        }
    }

    /**
     * Implemented by the owner of the sort list, which receives the tapped row's position through
     * onItemClick.
     */
    public interface SortClickCallback {
        void onViewClick(int position, View view);
        void onItemClick(int position);
    }
}
