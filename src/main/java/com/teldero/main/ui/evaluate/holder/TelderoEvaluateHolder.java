/*
 * Binds one goods line in a review list: thumbnail, title, option text, and action buttons chosen
 * by the status string. Status 0 shows the write-review button. Status 1 shows view-review, plus
 * the follow-up button when canadd is also 1. Tapping the row opens either goods details or order
 * details, based on the status and the order type.
 */
package com.teldero.main.ui.evaluate.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.evaluate.TelderoEvaluate;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluateDetailActivity;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluatePublishActivity;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.ui.group.activity.TelderoGroupOrderDetailActivity;
import com.teldero.main.ui.mine.TelderoMyOrderDetailActivity;
import com.teldero.main.ui.samecity.activity.order.TelderoTCOrderDetailActivity;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.util.TelderoStringUtil;
import com.glide.engine.ImageEngine;

/**
 * 1可以追评
 * 0去评价
 */
public class TelderoEvaluateHolder extends TelderoBaseRvViewHolder<TelderoEvaluate> {

    private ImageView ivThumb;
    private TextView tvName;
    private TextView tvSpecs;
    private TextView tvDo;
    private TextView tvSee;
    private TextView tvAppend;

    public TelderoEvaluateHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_evaluate, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoEvaluate data) {
        super.bindData(position, data);
        ImageEngine.display(context, data.getGoodsthumb(), ivThumb, R.mipmap.teldero_no_data_goods);
        tvName.setText(data.getGoodstitle());
        tvSpecs.setText(data.getOptiontitle());
        // Any status other than 0 or 1 hides both buttons.
        int statusVal = TelderoStringUtil.intValue(data.getStatus());
        tvDo.setVisibility(statusVal == 0 ? View.VISIBLE : View.GONE);
        tvSee.setVisibility(statusVal == 1 ? View.VISIBLE : View.GONE);
        tvAppend.setVisibility(tvSee.getVisibility());
        // Writing a review needs the order type, order id and goods id. The thumbnail and title go
        // along for display.
        tvDo.setOnClickListener(v -> TelderoEvaluatePublishActivity.startActivity(context, data.getOrderType(), data.getId(), data.getGoodsid(), data.getGoodsthumb(), data.getGoodstitle()));
        // Viewing and appending are keyed by the comment id, not the order id.
        tvSee.setOnClickListener(v -> TelderoEvaluateDetailActivity.startActivity(context, data.getCommentid()));
        // This sets the final follow-up visibility. It requires status and canadd to both be the
        // string 1, and it overrides the copy from tvSee made above.
        tvAppend.setVisibility("1".equals(data.getStatus()) && "1".equals(data.getCanadd()) ? View.VISIBLE : View.GONE);
        tvAppend.setOnClickListener(v -> TelderoEvaluatePublishActivity.startActivityAppend(context, data.getCommentid(), data.getGoodsthumb(), data.getGoodstitle()));
        itemView.setOnClickListener(v -> {
            // A reviewed item opens the goods page. Any other status opens the matching order
            // page.
            if ("1".equals(data.getStatus())) {
                // Order type 3 goes to the group shop page, 4 or 5 to the TC shop page, and
                // anything else to the regular shop page.
                if (3 == data.getOrderType()) {
                    TelderoGroupShopDetailsActivity.startShopDetailsActivity(context, data.getGoodsid());
                } else if (4 == data.getOrderType() || 5 == data.getOrderType()) {
                    TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, data.getGoodsid());
                } else {
                    int goodType = data.getOrderType();
                    // Type 1 is passed to the shop page as 2. For example, orderType 1 opens with
                    // goodType 2, while 2 or 6 pass through unchanged.
                    if (goodType == 1) {
                        goodType = 2;
                    }
                    TelderoShopDetailsActivity.startShopDetailsActivity(context, goodType, data.getGoodsid());
                }
            } else {
                // Order details use the same order type split as the goods pages, keyed by order
                // id.
                if (3 == data.getOrderType()) {
                    TelderoGroupOrderDetailActivity.startGroupOrderDetailActivity(context, data.getId());
                } else if (4 == data.getOrderType() || 5 == data.getOrderType()) {
                    TelderoTCOrderDetailActivity.startTCOrderDetailActivity(context, data.getId());
                } else {
                    TelderoMyOrderDetailActivity.startActivity(context, data.getId(), data.getOrderType());
                }
            }
        });
    }

    private void initView(View v) {
        ivThumb = v.findViewById(R.id.iv_thumb);
        tvName = v.findViewById(R.id.tv_name);
        tvSpecs = v.findViewById(R.id.tv_specs);
        tvDo = v.findViewById(R.id.tv_do);
        tvSee = v.findViewById(R.id.tv_see);
        tvAppend = v.findViewById(R.id.tv_append);
    }
}
