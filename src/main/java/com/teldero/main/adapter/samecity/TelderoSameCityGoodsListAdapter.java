/*
 * Shows the goods of one same-city order, one row per Goods, with a sold-out badge, title, option
 * name, price, quantity, thumbnail, review button and after-sale button. Each bind fills the row
 * in initView and then sets click handlers in initListener. The review button and the row body
 * report to the ListClickListener, and the after-sale button opens the request, modify or detail
 * screen chosen by the goods' can_aftersale value. While a row is attached it also listens to
 * TelderoActionManager, so an after-sale-in-progress action for its goods updates that row in
 * place.
 */
package com.teldero.main.adapter.samecity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoMyOrderDetailEntity;
import com.teldero.main.entity.samecity.TelderoSameCityOrderDetailBean;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.aftersale.TelderoAfterSaleAction;
import com.teldero.main.ui.aftersale.activity.TelderoAfterSaleDetailActivity;
import com.teldero.main.ui.aftersale.activity.TelderoRequestAfterSaleActivity;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoSameCityGoodsListAdapter extends
        RecyclerView.Adapter<TelderoSameCityGoodsListAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is used directly rather than copied, and a null list shows no rows.
     */
    private List<TelderoSameCityOrderDetailBean.Goods> goods;
    /**
     * Only the value 3 is checked, together with commentstatus, to decide whether the review
     * button shows.
     */
    private int status;
    private ListClickListener listener;
    /**
     * Read when the after-sale button is clicked, so setOrderId also affects rows bound earlier.
     */
    private String orderId;

    public TelderoSameCityGoodsListAdapter(Context context,
                                          int status,
                                          List<TelderoSameCityOrderDetailBean.Goods> goods,
                                          ListClickListener listener,
                                          String orderId) {
        this.context = context;
        this.status = status;
        this.goods = goods;
        this.listener = listener;
        this.orderId = orderId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_same_city_goods_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
        initListener(holder, position);
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }


    /**
     * Besides holding the row's views, each holder is an action listener for as long as its view
     * is in the window.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener,
            TelderoActionManager.Listener {

        private TextView textViewSameCityTitle;
        private TextView textViewSameCitySku;
        private TextView textViewSameCityPrice;
        private TextView textViewSameCityCount;
        private TextView textViewSameCityEvaluation;
        private ImageView imageViewSameCityThumb;

        private LinearLayout linearLayoutSameCityItem;
        private TextView tvRequestAfterSale;//售后

        private ImageView imageViewSellOut;
        public ViewHolder(View view) {
            super(view);
            // Registered here so that attach and detach below add this holder to
            // TelderoActionManager and remove it again.
            itemView.addOnAttachStateChangeListener(this);
            textViewSameCityTitle = view.findViewById(R.id.tv_same_city_title);
            textViewSameCitySku = view.findViewById(R.id.tv_same_city_sku);
            textViewSameCityPrice = view.findViewById(R.id.tv_same_city_price);
            textViewSameCityCount = view.findViewById(R.id.tv_same_city_count);
            textViewSameCityEvaluation = view.findViewById(R.id.tv_same_city_evaluation);
            imageViewSameCityThumb = view.findViewById(R.id.iv_same_city_thumb);

            linearLayoutSameCityItem = view.findViewById(R.id.ll_same_city_item);

            tvRequestAfterSale = view.findViewById(R.id.tv_request_aftersale);

            imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // Only attached rows receive actions, and the holder is removed from the manager when
            // its row leaves the window.
            TelderoActionManager.getInstance().addListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            TelderoActionManager.getInstance().removeListener(this);
        }

        @Override
        public void onAction(Object actionDescription) {
            // Finds the row's goods through the tag set in initView, which holds the item bound
            // last. On a matching order goods id, the goods is set to "2" and the button shows the
            // in-progress text right away. Storing "2" on the goods keeps that state for later
            // clicks and rebinds.
            if(actionDescription instanceof TelderoAfterSaleAction.AfterSaleIng) {
                TelderoAfterSaleAction.AfterSaleIng ing = (TelderoAfterSaleAction.AfterSaleIng) actionDescription;
                TelderoSameCityOrderDetailBean.Goods goods = (TelderoSameCityOrderDetailBean.Goods) tvRequestAfterSale.getTag();
                if(ing.orderGoodId.equals(goods.getOrder_goodsid())) {
                    goods.setCan_aftersale("2");
                    tvRequestAfterSale.setText(R.string.string_aftersale_ing);
                }
            }
        }
    }

    private void initView(ViewHolder holder, int position) {
        // The badge shows when the parsed total is 0, and the same total is shown as the count: a
        // total of "2" shows "x2" and no badge.
        if (TelderoTools.parseInt(goods.get(position).getTotal()) == 0) {
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewSellOut.setVisibility(View.GONE);
        }

        holder.textViewSameCityTitle.setText(goods.get(position).getTitle());
        holder.textViewSameCitySku.setText(goods.get(position).getOptionname());
        CommonDataBindingAdapter.setTextMoney(holder.textViewSameCityPrice, goods.get(position).getRealprice());
        holder.textViewSameCityCount.setText("x" + goods.get(position).getTotal());
        ImageEngine.display(context, holder.imageViewSameCityThumb, goods.get(position).getThumb());
        // The review button shows only for order status 3 with commentstatus "0", so status 3 with
        // "1" hides it.
        if (status == 3 && "0".equals(goods.get(position).getCommentstatus())) {
            holder.textViewSameCityEvaluation.setVisibility(View.VISIBLE);
        } else {
            holder.textViewSameCityEvaluation.setVisibility(View.GONE);
        }
        // The button text comes from CanAfterSaleStatus, and an empty text hides the button.
        String canAftersaleText = TelderoMyOrderDetailEntity.CanAfterSaleStatus.getCanAftersaleText(goods.get(position).getCan_aftersale());
        holder.tvRequestAfterSale.setText(canAftersaleText);
        holder.tvRequestAfterSale.setVisibility(TextUtils.isEmpty(canAftersaleText) ? View.GONE : View.VISIBLE);
        // The tag lets onAction find which goods this recycled row currently shows.
        holder.tvRequestAfterSale.setTag(goods.get(position));
    }


    private void initListener(ViewHolder holder, int position) {
        // Both handlers carry the position from bind time.
        holder.textViewSameCityEvaluation.setOnClickListener(new ClickListener(position));
        holder.linearLayoutSameCityItem.setOnClickListener(new ClickListener(position));
        // The goods object is captured here, but its can_aftersale is read at click time. So after
        // onAction sets "2", a click falls to the default branch and opens the after-sale detail.
        TelderoSameCityOrderDetailBean.Goods goods = this.goods.get(position);
        holder.tvRequestAfterSale.setOnClickListener(view -> {
            switch (goods.getCan_aftersale()) {
                // "4" passes the existing refund id to startActivityForModity.
                case "4"://再次申请
                    TelderoRequestAfterSaleActivity.startActivityForModity(
                            context,
                            3,
                            goods.getRefundid());
                    break;
                // "1" starts a new request for this goods with the adapter's current order id and
                // the goods' order goods id.
                case "1"://可申请
                    TelderoRequestAfterSaleActivity.startActivityForAdd(
                            context,
                            3,
                            orderId,
                            goods.getOrder_goodsid());
                    break;
                // Any other value opens the detail of the existing after-sale record by refund id.
                default:
                    TelderoAfterSaleDetailActivity.startActivity(
                            context,
                            3,
                            goods.getRefundid());
                    break;
            }
        });
    }

    /**
     * Takes effect on the next after-sale click, even for rows already bound, because the handler
     * reads the field at that moment.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Tells the review button from the row body by view id, and a null listener makes the click do
     * nothing.
     */
    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_same_city_evaluation:
                    if (listener != null) {
                        listener.onViewClick(position, v);
                    }
                    break;
                case R.id.ll_same_city_item:
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                    break;
            }
        }
    }

    /**
     * onViewClick is for the review button and onItemClick is for the row body.
     */
    public interface ListClickListener {
        void onViewClick(int position, View view);

        void onItemClick(int position);
    }
}
