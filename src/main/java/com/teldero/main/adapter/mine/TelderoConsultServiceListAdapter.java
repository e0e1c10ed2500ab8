/*
 * Lists consult-service titles in RecyclerView rows on top of the xrecyclerview RecyclerAdapter,
 * whose inherited data list gives each row its item. A tap on a row's container is passed on as
 * the row position to the ListClickListener set through setOnListClickListener, and dropped when
 * none is set.
 */
package com.teldero.main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bf.get.future.R;
import com.teldero.main.entity.mine.TelderoConsultServiceListBean;

public class TelderoConsultServiceListAdapter extends RecyclerAdapter<TelderoConsultServiceListBean.Service,TelderoConsultServiceListAdapter.ViewHolder> {

    private Context context;
    private ListClickListener listClickListener;

    public TelderoConsultServiceListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout's own layout_ attributes are not
        // applied to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_consult_service_list, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
    }

    public void setOnListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    private void initView(ViewHolder holder, int position) {
        // The container is made visible on every bind, so a reused row always shows.
        holder.relativeLayoutConsultItem.setVisibility(View.VISIBLE);
        // data is the list inherited from RecyclerAdapter, and position indexes it directly.
        holder.textViewConsultTitle.setText(data.get(position).getTitle());
        // A new listener per bind captures the position this row is bound to.
        holder.relativeLayoutConsultItem.setOnClickListener(new ClickListener(position));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewConsultTitle;
        private LinearLayout relativeLayoutConsultItem;

        public ViewHolder(View view) {
            super(view);
            textViewConsultTitle = view.findViewById(R.id.tv_consult_service_title);
            relativeLayoutConsultItem = view.findViewById(R.id.ll_consult_service_item);

        }
    }

    public interface ListClickListener {

        /**
         * vew点击事件
         *
         * @param view
         * @param item
         */
        void onViewClick(View view, int item);

        /**
         * item事件
         *
         * @param position
         */
        void onItemClick(int position);
    }


    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Only the row container gets this listener; if no ListClickListener is set, the tap
            // does nothing.
            if (view.getId() == R.id.ll_consult_service_item) {
                if (listClickListener != null) {
                    listClickListener.onItemClick(position);
                }
            }
        }
    }
}
