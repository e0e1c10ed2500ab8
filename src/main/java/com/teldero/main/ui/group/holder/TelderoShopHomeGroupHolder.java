/*
 * Binds one group-buy goods item into a reused list row. The row shows a sold-out badge, a
 * thumbnail, a title, the group price and the market price, a count line, and a progress bar
 * derived from the item's rate. Both the order button and the whole row open the group shop
 * details screen for the item's gid.
 */
package com.teldero.main.ui.group.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupOptionGood;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.glide.engine.ImageEngine;

public class TelderoShopHomeGroupHolder extends TelderoBaseRvViewHolder<TelderoGroupOptionGood> {

    protected ImageView ivShop;
    protected TextView tvName,tvDoOrder,tvPriceNow,tvPriceOrigion,tvAlreadyGroup;
    protected ProgressBar pbGroup;
    private ImageView imageViewSellOut;
    public TelderoShopHomeGroupHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.teldero_holder_shop_grouporder, viewGroup);
        initView(itemView);
    }

    private void initView(View view){
        ivShop = (ImageView) view.findViewById(R.id.iv_shop);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvDoOrder = (TextView) view.findViewById(R.id.tv_do_order);
        tvPriceNow = (TextView) view.findViewById(R.id.tv_price_now);
        tvPriceOrigion = (TextView) view.findViewById(R.id.tv_price_origion);
        tvAlreadyGroup = (TextView) view.findViewById(R.id.tv_already_group);
        pbGroup = (ProgressBar) view.findViewById(R.id.pb_group);
        imageViewSellOut = view.findViewById(R.id.imageViewSellOut);

    }

    @Override
    public void bindData(int i, TelderoGroupOptionGood bean) {
        super.bindData(i, bean);
        // Both branches set the badge visibility because rows are reused. A remainnum that parses
        // to 0 shows the sold-out image, and any other value hides it.
        if(TelderoTools.parseInt(bean.getRemainnum())==0){
            imageViewSellOut.setVisibility(View.VISIBLE);
        }else{
            imageViewSellOut.setVisibility(View.GONE);
        }
        ImageEngine.display(context,ivShop,bean.getThumb(), R.mipmap.teldero_no_data_goods);
        tvName.setText(bean.getTitle());
        tvPriceNow.setText(bean.getGroupsprice());
        tvPriceOrigion.setText(bean.getMarketprice());
        tvAlreadyGroup.setText(TelderoResUtil.getString(R.string.string_already_group)+bean.getGroupnum()+"件");
        // The rate is scaled by 100 and truncated, so a rate of 0.456 becomes progress 45.
        int rate = (int) (TelderoStringUtil.doubleValue(bean.getRate())*100);
        // Rates of 10 or below get the separate _10 progress drawable. For example, 0.05 gives 5
        // and uses it, while 0.5 gives 50 and uses the normal one.
        if(rate<=10){
            pbGroup.setProgressDrawable(context.getResources().getDrawable(R.drawable.teldero_group_pb_bg_10));
        }else{
            pbGroup.setProgressDrawable(context.getResources().getDrawable(R.drawable.teldero_group_pb_bg));
        }
        pbGroup.setProgress(rate);
        // Listeners are reassigned on every bind so that each one captures the bean currently
        // shown. The gid is turned into a string by concatenation with an empty string.
        tvDoOrder.setOnClickListener(view -> {
            TelderoGroupShopDetailsActivity.startShopDetailsActivity(context,bean.getGid()+"");
        });
        itemView.setOnClickListener(view -> {
            TelderoGroupShopDetailsActivity.startShopDetailsActivity(context,bean.getGid()+"");
        });
    }

}
