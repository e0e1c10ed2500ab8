/*
 * Shows a two-column grid of goods handed over by the launching Intent. initData copies the
 * "select_list" extra into mSelectedList and binds it through an anonymous TelderoCommonAdapter.
 * Its convert method fills each cell with the title, profit, credit price, a sold-out badge and a
 * rounded cover image. When the "is_anchor_choose" flag is true, each selected item also shows its
 * 1-based position in the list as an order badge. initData uses rvContent, so initView must run
 * before it.
 */
package com.teldero.main.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoCustomGridLayoutManager;
import com.teldero.main.adapter.base.TelderoGridDecoration;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoUtility;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyRecyclerView;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间_商品列表
 */

public class TelderoShowSelectedGoodsActivity extends TelderoBaseActivity {
    private TelderoEmptyRecyclerView rvContent;
    /**
     * Backing list of the adapter, built as a new ArrayList from the extra. Its indexOf gives the
     * order number shown on selected items.
     */
    private List<TelderoHomePageGoodsBean.Goods> mSelectedList;
    private TelderoCommonAdapter<TelderoHomePageGoodsBean.Goods> mAdapter;
    private boolean isAnchorChoose; // 是否是主播
    private TelderoCustomGridLayoutManager customGridLayoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHideStatusBar();
        setContentView(R.layout.teldero_activity_show_selected_goods);
    }

    @Override
    public void initView() {
        setCommonTitle("商品列表");
        rvContent = (TelderoEmptyRecyclerView) findViewById(R.id.rv_content);
    }

    @Override
    public void initData() {
        mSelectedList = new ArrayList<>();
        Intent intent = getIntent();
        // A missing extra counts as the anchor case, so order badges are shown by default.
        isAnchorChoose = intent.getBooleanExtra("is_anchor_choose",true);
        // Unchecked cast of the serialized list. If the extra is absent, the list stays empty and
        // the grid shows nothing.
        List<TelderoHomePageGoodsBean.Goods> list = (List<TelderoHomePageGoodsBean.Goods>) intent.getSerializableExtra("select_list");
        if (list != null) {
            mSelectedList.addAll(list);
        }

        // The second argument sets the grid to two columns.
        customGridLayoutManager = new TelderoCustomGridLayoutManager(this, 2);
        rvContent.addItemDecoration(new TelderoGridDecoration(this, ContextCompat.getDrawable(this, R.drawable.teldero_divider_white10px)));
        rvContent.setLayoutManager(customGridLayoutManager);
        mAdapter = new TelderoCommonAdapter<TelderoHomePageGoodsBean.Goods>(this, R.layout.teldero_item_select_goods, mSelectedList) {
            @Override
            protected void convert(TelderoViewHolder holder, final TelderoHomePageGoodsBean.Goods item, int position) {
                // An empty or null profit is shown as "0" rather than blank.
                String earn = item.getProfit();
                if (TelderoUtility.isNullOrEmpty(earn)) {
                    earn = "0";
                }
                ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
                ((TextView) holder.getView(R.id.tv_price_earn)).setText(earn);
                ImageView imageViewSellOut = (ImageView) holder.getView(R.id.imageViewSellOut);
                // The profit row shows only when show_profit is "1" and profit is non-empty and
                // not "0" or "0.00". For example, "1" with "2.50" shows the row, and "1" with
                // "0.00" hides it. INVISIBLE keeps the row's space, so all cells keep the same
                // height.
                if ("1".equals(item.getShow_profit())) {
                    if (TextUtils.isEmpty(item.getProfit())
                            || "0".equals(item.getProfit())
                            || "0.00".equals(item.getProfit())) {
                        holder.getView(R.id.ll_bottom).setVisibility(View.INVISIBLE);
                    } else {
                        holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.getView(R.id.ll_bottom).setVisibility(View.INVISIBLE);
                }
                // A total that parses to 0 marks the item as sold out. GONE removes the badge
                // completely otherwise.
                if (TelderoTools.parseInt(item.getTotal()) == 0) {
                    imageViewSellOut.setVisibility(View.VISIBLE);
                } else {
                    imageViewSellOut.setVisibility(View.GONE);
                }
                ImageView iv_bobi = (ImageView) holder.getView(R.id.iv_bobi);
                ImageView iv_earn = (ImageView) holder.getView(R.id.iv_earn);
                item.getWaretype();
                // Both icons get the same resource whatever the ware type.
                iv_bobi.setBackgroundResource(R.mipmap.icon_bobi_58);
                iv_earn.setBackgroundResource(R.mipmap.icon_bobi_58);
                ((TextView) holder.getView(R.id.tv_price)).setText(item.getCredit());
                TextView tv_order = (TextView) holder.getView(R.id.tv_order);

                if (isAnchorChoose) {
                    tv_order.setVisibility(View.VISIBLE);
                    // Text and selected state are set for selected items; unselected items are
                    // cleared.
                    if (item.isSelected()) {
                        // The int sum is done before the string concatenation, so index 2 gives
                        // "3", not "21". The item comes from mSelectedList itself, so indexOf is
                        // never -1.
                        tv_order.setText(mSelectedList.indexOf(item) + 1 + "");
                        tv_order.setSelected(true);
                    } else {
                        tv_order.setText("");
                        tv_order.setSelected(false);
                    }
                } else {
                    // INVISIBLE keeps the badge's space, so cells line up the same in both modes.
                    tv_order.setVisibility(View.INVISIBLE);
                }

                ImageView iv_cover = (ImageView) holder.getView(R.id.iv_cover);
                // The last argument is the corner radius passed to the rounded-image loader.
                ImageEngine.displayRoundImage(mContext, iv_cover, item.getThumb(), 10);
                iv_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        };

        rvContent.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }


}
