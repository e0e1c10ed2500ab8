/*
 * Lists plain-text search suggestions, one title per row, and reports taps by position.
 * onBindViewHolder sets the row's title from the content at that position and attaches a fresh
 * ClickListener. That listener calls the SearchPromptClickCallback when the item container is
 * tapped, provided the callback is set. The row count is read from the list passed in each time it
 * is asked for.
 */
package com.teldero.main.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.ui.search.entity.TelderoPromptBean;

import java.util.List;

public class TelderoSearchPromptContentAdapter extends RecyclerView.Adapter<TelderoSearchPromptContentAdapter.ViewHolder> {
    private Context context;
    private List<TelderoPromptBean.Content> contents;
    /**
     * May be null, in which case taps are dropped.
     */
    private SearchPromptClickCallback searchPromptClickCallback;

    public TelderoSearchPromptContentAdapter(Context context, List<TelderoPromptBean.Content> contents, SearchPromptClickCallback searchPromptClickCallback) {
        this.context = context;
        this.contents = contents;
        this.searchPromptClickCallback = searchPromptClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_search_prompt_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list throws here.
        return contents.size();
    }

    private void initItemView(ViewHolder holder, int position) {
        String title = contents.get(position).getTitle();
        holder.textViewSearchPrompt.setText(title);
        // Each rebind replaces the listener, so the reported position matches the title shown.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewSearchPrompt;
        private LinearLayout linearLayoutItem;

        public ViewHolder(View view) {
            super(view);
            textViewSearchPrompt = view.findViewById(R.id.textViewSearchPrompt);
            linearLayoutItem = view.findViewById(R.id.linearLayoutItem);
        }
    }

    /**
     * The id check passes for linearLayoutItem, the only view this listener is attached to.
     */
    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.linearLayoutItem) {
                if (searchPromptClickCallback != null) searchPromptClickCallback.onItemClick(position);
            }
        }
    }

    public interface SearchPromptClickCallback {
        void onItemClick(int position);

        void onViewClick(int position, View view);
    }
}
