/*
 * Lists local-shop categories as text rows, one per Class, each showing its catename. The category
 * list and a ColumnClickCallback are fixed in the constructor. Each bind sets the text and
 * attaches a ClickListener that holds that row's position, and a tap on the rl_item container is
 * forwarded to onItemClick when the callback is not null.
 */
package com.teldero.main.adapter.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.shop.TelderoLocalShopClassBean;

import java.util.List;

public class TelderoLocalShopColumnAdapter extends RecyclerView.Adapter<TelderoLocalShopColumnAdapter.ViewHolder> {

    private Context context;
    /**
     * Must be non-null, since getItemCount calls size() on it directly.
     */
    private List<TelderoLocalShopClassBean.Class> classes;
    private ColumnClickCallback columnClickCallback;

    public TelderoLocalShopColumnAdapter(Context context, List<TelderoLocalShopClassBean.Class> classes, ColumnClickCallback columnClickCallback) {
        this.context = context;
        this.classes = classes;
        this.columnClickCallback = columnClickCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_local_shop_column, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            initItemView(viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    private void initItemView(ViewHolder viewHolder, int i) {
        viewHolder.textViewColumn.setText(classes.get(i).getCatename());
        // A fresh listener per bind keeps the reported position in step with the row being shown.
        viewHolder.relativeLayoutItem.setOnClickListener(new ClickListener(i));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewColumn;
        private RelativeLayout relativeLayoutItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewColumn = itemView.findViewById(R.id.tv_column);
            relativeLayoutItem = itemView.findViewById(R.id.rl_item);
        }
    }

    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only the rl_item container's id is handled; a click from any other view falls
            // through and does nothing.
            switch (v.getId()) {
                case R.id.rl_item:
                    if(columnClickCallback != null) {
                        columnClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }

    /**
     * Implemented by the host; onItemClick receives the index into the list passed to the
     * constructor.
     */
    public interface ColumnClickCallback {
        void onViewClick(int position, View view);
        void onItemClick(int position);
    }

}
