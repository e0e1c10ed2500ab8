/*
 * Shows followed shops in RecyclerView rows that sit inside a TelderoSwipeMenuLayout, each with a
 * name, a logo and a follow toggle set from the shop's favorite string. Three tap targets per row
 * use separate ClickListener instances that pass the position to a ListClickListener; two of them
 * first store an action code in the clicked view's tag. A per-row swipe listener hides the toggle
 * label while the menu opens and restores it when the menu has closed.
 */
package com.teldero.main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.shop.TelderoLocalShopListBean;
import com.teldero.main.view.TelderoSwipeMenuLayout;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoAttentionShopListAdapter extends RecyclerView.Adapter<TelderoAttentionShopListAdapter.ViewHolder> {

    private Context context;
    private ListClickListener listClickListener;
    /**
     * Must not be null, since getItemCount calls size on it directly.
     */
    private List<TelderoLocalShopListBean.Shop> shops;

    public TelderoAttentionShopListAdapter(Context context, List<TelderoLocalShopListBean.Shop> shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_attention_shop_list, parent, false);
        return new ViewHolder(view);
    }

    public void setOnListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    private void initView(ViewHolder holder, int position) {
        holder.textViewShopName.setText(shops.get(position).getCompany());
        // Each tap target gets its own listener holding this position and holder; onClick tells
        // them apart by the clicked view's id.
        holder.textViewShopDelete.setOnClickListener(new ClickListener(position, holder));
        holder.btnShopOperationClick.setOnClickListener(new ClickListener(position, holder));
        holder.linearLayoutShopItemClick.setOnClickListener(new ClickListener(position, holder));
        // The swipe listener is bound to this holder, so it shows and hides this row's toggle
        // label only.
        holder.swipeMenuLayoutShopContent.setOnSwipeMenuUpdateListener(new SwipeMenuUpdateListener(holder));
        ImageEngine.display(context, holder.imageViewShopLogo, shops.get(position).getLogo(), R.mipmap.teldero_no_data_attention_shop);

        // A favorite of "1" shows an unselected button with the follow text, "0" shows a selected
        // button with the unfollow text, and any other value, null included, hides both buttons.
        if ("1".equals(shops.get(position).getFavorite())) {
            holder.btnShopOperationClick.setVisibility(View.VISIBLE);
            holder.btnShopOperation.setVisibility(View.VISIBLE);
            holder.btnShopOperation.setSelected(false);
            holder.btnShopOperation.setText("关注");
        } else if ("0".equals(shops.get(position).getFavorite())) {
            holder.btnShopOperationClick.setVisibility(View.VISIBLE);
            holder.btnShopOperation.setVisibility(View.VISIBLE);
            holder.btnShopOperation.setSelected(true);
            holder.btnShopOperation.setText("取消关注");
        } else {
            holder.btnShopOperationClick.setVisibility(View.GONE);
            holder.btnShopOperation.setVisibility(View.GONE);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewShopLogo;
        private TextView textViewShopName;
        private Button btnShopOperation;
        private TextView textViewShopDelete;
        private Button btnShopOperationClick;
        private LinearLayout linearLayoutShopItemClick;
        private TelderoSwipeMenuLayout swipeMenuLayoutShopContent;

        public ViewHolder(View view) {
            super(view);
            imageViewShopLogo = view.findViewById(R.id.iv_attention_shop_logo);
            textViewShopName = view.findViewById(R.id.tv_attention_shop_name);
            // btnShopOperation is the visible label and btnShopOperationClick is the tap target;
            // the target's visibility is what the label goes back to once a swipe closes.
            btnShopOperation = view.findViewById(R.id.btn_attention_shop_operation);
            textViewShopDelete = view.findViewById(R.id.tv_attention_shop_delete);
            btnShopOperationClick = view.findViewById(R.id.btn_attention_shop_operation_click);
            linearLayoutShopItemClick = view.findViewById(R.id.ll_attention_shop_item_click);
            swipeMenuLayoutShopContent = view.findViewById(R.id.sml_attention_shop_content);
        }
    }

    private class SwipeMenuUpdateListener implements TelderoSwipeMenuLayout.SwipeMenuUpdateListener {

        private ViewHolder holder;

        public SwipeMenuUpdateListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onExpandStart() {
            // INVISIBLE keeps the label's space, so the row layout does not shift while the menu
            // slides open.
            holder.btnShopOperation.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onExpandEnd() {

        }

        @Override
        public void onCloseStart() {

        }

        @Override
        public void onCloseEnd() {
            // Copying the tap target's visibility keeps the label hidden (GONE) for shops whose
            // favorite value hid both buttons, and shows it again for the others.
            holder.btnShopOperation.setVisibility(holder.btnShopOperationClick.getVisibility());
        }
    }

    public interface ListClickListener {

        /**
         * vew点击事件
         *
         * @param postion
         * @param view
         */
        void onViewClick(int postion, View view);

        /**
         * item事件
         *
         * @param position
         */
        void onItemClick(int position);
    }


    private class ClickListener implements View.OnClickListener {

        private int position;
        private ViewHolder holder;

        public ClickListener(int position, ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Each action sets a tag before the callback, so the listener can tell actions
                // apart: "2" means delete, and "1" or "0" come from the toggle.
                case R.id.tv_attention_shop_delete:
                    if (listClickListener != null) {
                        view.setTag("2");
                        listClickListener.onViewClick(position, view);
                    }
                    break;
                case R.id.btn_attention_shop_operation_click:
                    if (listClickListener != null) {
                        // A selected button means favorite was "0" and the unfollow text shows,
                        // which sends "1"; an unselected button sends "0".
                        view.setTag(holder.btnShopOperation.isSelected() ? "1" : "0");
                        listClickListener.onViewClick(position, view);
                    }
                    break;
                case R.id.ll_attention_shop_item_click:
                    // The null checks let taps be ignored when no listener has been set.
                    if (listClickListener != null) {
                        listClickListener.onItemClick(position);
                    }
                    break;
            }
        }
    }
}
