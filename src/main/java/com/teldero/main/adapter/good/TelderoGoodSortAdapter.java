/*
 * Shows top-level goods categories, each as a title above a three-column grid of its
 * sub-categories drawn by a nested TelderoGoodTypeAdapter. A click on a grid cell reaches the
 * nested adapter's callback, which this adapter turns into onChildClick on its own
 * ItemClickListener. That call carries the parent row index and the child position, both fixed
 * when the row is bound.
 */
package com.teldero.main.adapter.good;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.entity.good.TelderoGoodCateBean;

public class TelderoGoodSortAdapter extends RecyclerAdapter<TelderoGoodCateBean.Top, TelderoGoodSortAdapter.ViewHolder> {

    private Context context;
    /**
     * Stays null until initListener is called; child clicks are dropped while it is null.
     */
    private TelderoInterfaces.ItemClickListener listener;

    public TelderoGoodSortAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.teldero_item_good_sort, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
    }

    public void initListener(TelderoInterfaces.ItemClickListener listener) {
        this.listener = listener;
    }

    private void initView(ViewHolder holder, int position) {
        holder.textViewTitle.setText(data.get(position).getName());
        // A fresh inner adapter is built on every bind, so a recycled holder never keeps the
        // previous row's children or parent index.
        holder.adapter = new TelderoGoodTypeAdapter(context);
        holder.recyclerViewType.setAdapter(holder.adapter);
        // The callback captures this row's position, which becomes the first argument of
        // onChildClick.
        holder.adapter.initListener(new ListClickListener(position));
        // The old children are cleared, the list is replaced with getSon, and the grid is then
        // redrawn.
        holder.adapter.clearData();
        holder.adapter.setData(data.get(position).getSon());
        holder.adapter.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TelderoGoodTypeAdapter adapter;
        private TextView textViewTitle;
        private RecyclerView recyclerViewType;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            recyclerViewType = itemView.findViewById(R.id.recyclerViewType);
            // Set up once per holder: three columns and a fixed size. Nested scrolling is turned
            // off so the grid moves with the outer list and does not scroll by itself.
            recyclerViewType.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerViewType.setHasFixedSize(true);
            recyclerViewType.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Adapts the inner adapter's ListClickCallback into a two-index call on this adapter's
     * ItemClickListener. For example, clicking the third cell in row 1 gives onChildClick(1, 2).
     */
    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        private int index;

        public ListClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onItemClick(int position) {
            if (listener != null) {
                listener.onChildClick(index, position);
            }
        }

        /**
         * Left empty because TelderoGoodTypeAdapter only ever calls onItemClick.
         */
        @Override
        public void onViewClick(int position, View v) {

        }
    }
}
