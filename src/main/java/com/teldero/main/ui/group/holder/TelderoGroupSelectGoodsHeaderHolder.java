/*
 * Binds the header of the group selection list: an optional banner image and a row of up to three
 * goods cards. addGroupGoods clears the row and then walks the goods of the first list entry. For
 * each good it inflates a card, fills it, sizes it to a third of the usable width and adds it,
 * stopping after the third. Tapping a card opens the group shop detail page for that good.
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

public class TelderoGroupSelectGoodsHeaderHolder extends TelderoBaseRvViewHolder<TelderoGroupSelect.InfoBean> {

    public TelderoGroupSelectGoodsHeaderHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.teldero_holder_group_select_good_header, viewGroup);
        initView(itemView);
    }

    private ImageView iv_thumb;
    private LinearLayout lin_add_select;

    private void initView(View view) {
        iv_thumb = view.findViewById(R.id.iv_thumb);
        lin_add_select = view.findViewById(R.id.lin_add_select);
    }

    @Override
    public void bindData(int index, final TelderoGroupSelect.InfoBean bean) {
        // The banner is loaded only when an advert with a non-empty picture exists; otherwise
        // iv_thumb keeps whatever it showed before.
        if (bean.getAdv() != null && !TelderoTools.isEmpty(bean.getAdv().getPic()))
            ImageEngine.display(context, iv_thumb, bean.getAdv().getPic());
        addGroupGoods(bean);
    }

    //添加团购商品
    private void addGroupGoods(TelderoGroupSelect.InfoBean bean) {
        // Cards from the previous bind are removed first, so rebinding does not append duplicates.
        lin_add_select.removeAllViews();
        // Each card gets a third of the screen width minus 37 dp. For example, a 1080 px screen
        // where 37 dp is 111 px gives (1080 - 111) / 3 = 323 px.
        int width = (TelderoBaseActivity.screenWidth - TelderoTools.dip2px(context, 37)) / 3;
        int margin = TelderoTools.dip2px(context, 3);
        // With an empty list nothing is added and the row stays empty; only the first list entry's
        // goods are used.
        if (bean.getList().size() > 0) {
            for (int i = 0; i < bean.getList().get(0).getKey().size(); i++) {
                final TelderoGroupCategoryGood groupCategoryGood = bean.getList().get(0).getKey().get(i);
                ConstraintLayout inflate = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.teldero_holder_group_select_item_good, null);
                ImageView imageViewSellOut = inflate.findViewById(R.id.imageViewSellOut);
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

                // Unlike the parseInt check above, this marker appears only when the remaining
                // count is exactly the string "0".
                if ("0".equals(groupCategoryGood.getRemainnum())) {
                    iv_no_remainnum.setVisibility(View.VISIBLE);
                } else {
                    iv_no_remainnum.setVisibility(View.GONE);
                }
                // The rate becomes a float percent: 0 or less selects state 0, 100 or more selects
                // state 3, and anything between selects state 2. So "0.5" gives 50 and state 2.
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
                // When a card is wider than 114 dp, the padding is widened to split the space left
                // after three 108 dp slots into six. At 3 px per dp on a 1440 px screen that is
                // (1440 - 111 - 972) / 6 = 59 px.
                if (width > TelderoTools.dip2px(context, 114)) {
                    margin = (TelderoBaseActivity.screenWidth - TelderoTools.dip2px(context, 37) - TelderoTools.dip2px(context, 108) * 3) / 6;
                }
                ctl_group_goods_item.setPadding(margin, 0, margin, 0);
                itemParams.width = width;
                ctl_group_goods_item.setLayoutParams(itemParams);
                lin_add_select.addView(inflate);
                // The loop ends after index 2, so at most three cards are shown even when more
                // goods exist.
                if (i == 2) break;
            }
        }
    }

}
