/*
 * Binds category entries to tappable column labels. Each bind chooses the label text and installs
 * a listener that reports the position and the entry's id through ColumnClickCallback.onItemClick.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageClassBean;

import java.util.List;

public class TelderoHomePageColumnAdapter extends RecyclerView.Adapter<TelderoHomePageColumnAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageClassBean.Class> classes;
    /**
     * May be null. The listener checks before forwarding.
     */
    private ColumnClickCallback columnClickCallback;

    public TelderoHomePageColumnAdapter(Context context, List<TelderoHomePageClassBean.Class> classes, ColumnClickCallback columnClickCallback) {
        this.context = context;
        this.classes = classes;
        this.columnClickCallback = columnClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_column, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        initItemView(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewColumn;
        private RelativeLayout relativeLayoutItem;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewColumn = (TextView) itemView.findViewById(R.id.textViewColumn);
            relativeLayoutItem = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutItem);
        }
    }

    /**
     * 监听按钮
     */
    private class ClickListener implements View.OnClickListener {

        private int position;
        /**
         * The id is captured at bind time, so the callback receives it without looking up the
         * entry again.
         */
        private String cateid;

        public ClickListener(int position, String id) {
            this.position = position;
            this.cateid = id;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only the item root is registered, so any other id falls to the no-op default.
                case R.id.relativeLayoutItem:
                    if (columnClickCallback != null) {
                        columnClickCallback.onItemClick(position, cateid);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 数据初始化
     */
    private void initItemView(ViewHolder viewHolder, final int position) {
        // getName takes precedence, and getCatename is used only when the name is empty. With both
        // empty, the label is cleared.
        if (!TelderoTools.isEmpty(classes.get(position).getName())) {
            viewHolder.textViewColumn.setText(classes.get(position).getName());
        } else {
            if (!TelderoTools.isEmpty(classes.get(position).getCatename())) {
                viewHolder.textViewColumn.setText(classes.get(position).getCatename());
            } else {
                // Setting an empty string is needed because holders are reused and would otherwise
                // keep the previous entry's label.
                viewHolder.textViewColumn.setText("");
            }
        }

        // The id is read from the entry at bind time and passed on as it is, whether null or
        // empty.
        viewHolder.relativeLayoutItem.setOnClickListener(new ClickListener(position, classes.get(position).getId()));
    }

    /**
     * 回调接口
     */
    public interface ColumnClickCallback {
        void onItemClick(int position, String cateId);
        void onViewClick(int position, View view);
    }
}
