/*
 * Binds one row of the group selection list from a ListBean. As in the header holder, it clears
 * the row and inflates one card per good in getKey(), filling image, name, prices, sold-out
 * markers and a text progress bar. Each card is sized to a third of the usable width and a tap
 * opens the group shop detail page. Here there is no cap, so every good in the list gets a card.
 */
package com.teldero.main.ui.group.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupCategoryGood;
import com.teldero.main.entity.group.TelderoGroupSelect;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.view.group.TelderoGroupTextProgressBar;
import com.glide.engine.ImageEngine;

public class TelderoGroupSelectGoodsListHolder extends TelderoBaseRvViewHolder<TelderoGroupSelect.ListBean> {

    public TelderoGroupSelectGoodsListHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.teldero_holder_group_select_good, viewGroup);
        initView(itemView);
    }

    private LinearLayout lin_add_select;

    private void initView(View view) {
        lin_add_select = view.findViewById(R.id.lin_add_select);

    }

    @Override
    public void bindData(int index, final TelderoGroupSelect.ListBean bean) {
        addGroupGoods(bean);
    }

    //添加团购商品
    private void addGroupGoods(TelderoGroupSelect.ListBean bean) {
        // Old cards are cleared on each bind, since the holder is reused for other rows.
        lin_add_select.removeAllViews();
        // Card width is the screen width less 37 dp, split three ways. A 720 px screen where 37 dp
        // is 74 px gives (720 - 74) / 3 = 215 px, which is under 114 dp (228 px), so the padding
        // stays at 3 dp.
        int width = (TelderoBaseActivity.screenWidth - TelderoTools.dip2px(context, 37)) / 3;
        int margin = TelderoTools.dip2px(context, 3);

        // Every good in the key list gets a card and nothing limits the count; an empty list
        // leaves the row empty.
        for (int i = 0; i < bean.getKey().size(); i++) {
            final TelderoGroupCategoryGood groupCategoryGood = bean.getKey().get(i);
            ConstraintLayout inflate = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.teldero_holder_group_select_item_good, null);
            ImageView imageViewSellOut = inflate.findViewById(R.id.imageViewSellOut);
            // The sold-out overlay uses the parsed count, while iv_no_remainnum below needs the
            // exact string "0".
            if (TelderoTools.parseInt(groupCategoryGood.getRemainnum()) == 0) {
                imageViewSellOut.setVisibility(View.VISIBLE);
            } else {
                imageViewSellOut.setVisibility(View.GONE);
            }
            ImageView iv_thumb = inflate.findViewById(R.id.iv_thumb);
            TextView tv_name = inflate.findViewById(R.id.tv_name);
            TextView tv_price_now = inflate.findViewById(R.id.tv_price_now);
            TextView tv_price_origion = inflate.findViewById(R.id.tv_price_origion);
            ConstraintLayout ctl_group_goods_item = inflate.findViewById(R.id.ctl_group_goods_item);
            ImageEngine.display(context, iv_thumb, groupCategoryGood.getThumb(), R.mipmap.teldero_no_data_goods);
            tv_name.setText(groupCategoryGood.getTitle());
            tv_price_now.setText(groupCategoryGood.getGroupsprice());
            tv_price_origion.setText(groupCategoryGood.getMarketprice());
            ImageView iv_no_remainnum = inflate.findViewById(R.id.iv_no_remainnum);
            TelderoGroupTextProgressBar textProgressBar = inflate.findViewById(R.id.textProgress);

            if ("0".equals(groupCategoryGood.getRemainnum())) {
                iv_no_remainnum.setVisibility(View.VISIBLE);
            } else {
                iv_no_remainnum.setVisibility(View.GONE);
            }
            // The rate fraction is multiplied by 100: 0 or below gives state 0, 100 or above gives
            // state 3, and anything else gives state 2. So "1" gives 100 and state 3.
            float rate = (float) (TelderoStringUtil.doubleValue(groupCategoryGood.getRate()) * 100);
            if (rate <= 0) {
                textProgressBar.setStateType(0);
            } else if (rate >= 100) {
                textProgressBar.setStateType(3);
            } else {
                textProgressBar.setStateType(2);
            }
            textProgressBar.setProgress(rate,groupCategoryGood.getStockdesc());

            ctl_group_goods_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TelderoGroupShopDetailsActivity.startShopDetailsActivity(context, groupCategoryGood.getGoodsid());
                }
            });

            ConstraintLayout.LayoutParams itemParams = (ConstraintLayout.LayoutParams) ctl_group_goods_item.getLayoutParams();
            // Wide cards get padding that spreads the space left after three 108 dp slots over six
            // gaps; narrow ones keep 3 dp.
            if (width > TelderoTools.dip2px(context, 114)) {
                margin = (TelderoBaseActivity.screenWidth - TelderoTools.dip2px(context, 37) - TelderoTools.dip2px(context, 108) * 3) / 6;
            }
            ctl_group_goods_item.setPadding(margin, 0, margin, 0);
            itemParams.width = width;
            ctl_group_goods_item.setLayoutParams(itemParams);
            lin_add_select.addView(inflate);
        }
    }

}
