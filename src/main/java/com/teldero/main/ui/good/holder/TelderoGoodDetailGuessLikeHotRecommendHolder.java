/*
 * Shows a two-tab section whose tabs come from string resources. Each tab fills a horizontally
 * paged list of product groups. Tab 0 takes its pages from the goods' getPredata3Column lists and
 * tab 1 from getHotData3Column. Each inner list becomes one page item of view type 8. A snap
 * helper moves the list one page at a time. A scroll listener moves the page indicator once
 * scrolling settles. Binding an item with a pending force update fills the first tab. Each tab
 * selection builds a new adapter and puts it in place of the old one.
 */
package com.teldero.main.ui.good.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodDetailGuesslikeHotrecommendBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.common.TelderoTabEntity;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.good.adapter.TelderoGoodAdapter;
import com.teldero.main.util.TelderoResUtil;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class TelderoGoodDetailGuessLikeHotRecommendHolder extends TelderoBaseRvBindingViewHolder<TelderoShopDetails.DataBean.Info.Box3, TelderoHolderGoodDetailGuesslikeHotrecommendBinding>
        implements OnTabSelectListener {

    private TelderoGoodAdapter adapter;

    public TelderoGoodDetailGuessLikeHotRecommendHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_good_detail_guesslike_hotrecommend, parent);

        ((TelderoHolderGoodDetailGuesslikeHotrecommendBinding) binding).rcv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ((TelderoHolderGoodDetailGuesslikeHotrecommendBinding) binding).rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The indicator is only moved once the list is idle, so it changes once per
                // settled page and not on every frame of a drag or fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This cast relies on the LinearLayoutManager set just above.
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    // NO_POSITION comes back when no item is fully in view, for example with an
                    // empty list. The indicator then keeps its last position.
                    if (position != RecyclerView.NO_POSITION) {
                        ((TelderoHolderGoodDetailGuesslikeHotrecommendBinding) binding).indicator.updateSelectPosition(position);
                    }
                }
            }
        });

        // Snapping makes each page settle fully in view. That lets the first completely visible
        // position in the scroll listener match the page the user stopped on.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(((TelderoHolderGoodDetailGuesslikeHotrecommendBinding) binding).rcv);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // The order in which tabs are added sets their indexes. Index 0 is read as the first data
        // set in onTabSelect and index 1 as the hot data set.
        tabEntities.add(new TelderoTabEntity(TelderoResUtil.getString(R.string.string_group_like_title), 0, 0));
        tabEntities.add(new TelderoTabEntity(TelderoResUtil.getString(R.string.string_home_hot_sell), 0, 0));
        ((TelderoHolderGoodDetailGuesslikeHotrecommendBinding) binding).tl1.setTabData(tabEntities);
        ((TelderoHolderGoodDetailGuesslikeHotrecommendBinding) binding).tl1.setOnTabSelectListener(this);
    }

    @Override
    public void bindData(int position, TelderoShopDetails.DataBean.Info.Box3 data) {
        super.bindData(position, data);
        // Goods are checked before the flag is cleared. When goods are missing, the flag stays
        // set, so a later bind that brings goods still fills the list.
        if (data.isForceUpdate() && data.getInfo().getGoods() != null) {

            data.setForceUpdate(false);

            // Calls the tab handler directly to load the first tab's data for a newly forced item.
            onTabSelect(0);
        }
    }

    @Override
    public void onTabSelect(int position) {
        TelderoShopDetails.DataBean.Info.Goods goods = data.getInfo().getGoods();
        if (goods != null) {
            if (position == 0) {
                // A new adapter is built for each selection instead of clearing the old one. The
                // setAdapter call below then puts it in place of the previous adapter.
                adapter = new TelderoGoodAdapter(context);

                for (List<TelderoShopDetails.Predata> predata3Column : goods.getPredata3Column()) {
                    // Each inner list becomes one item with view type 8. For example, three inner
                    // lists give three pages and an indicator count of 3.
                    adapter.addChild(new TelderoViewType(8, predata3Column));
                }

                ((TelderoHolderGoodDetailGuesslikeHotrecommendBinding) binding).indicator.update(adapter.getChildCount(), 0, 4);

                // With no pages, an empty placeholder is shown so the strip is not blank.
                if (adapter.getChildCount() <= 0) {
                    adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 15));
                }

                ((TelderoHolderGoodDetailGuesslikeHotrecommendBinding) binding).rcv.setAdapter(adapter);

            } else if (position == 1) {

                // Same steps as tab 0, but the pages come from the hot data lists.
                adapter = new TelderoGoodAdapter(context);

                for (List<TelderoShopDetails.Predata> predata3Column : goods.getHotData3Column()) {
                    adapter.addChild(new TelderoViewType(8, predata3Column));
                }

                ((TelderoHolderGoodDetailGuesslikeHotrecommendBinding) binding).indicator.update(adapter.getChildCount(), 0, 4);

                if (adapter.getChildCount() <= 0) {
                    adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 15));
                }

                ((TelderoHolderGoodDetailGuesslikeHotrecommendBinding) binding).rcv.setAdapter(adapter);
            }
        }
    }

    /**
     * Tapping the tab that is already selected does nothing, so the current list is not rebuilt.
     */
    @Override
    public void onTabReselect(int position) {

    }
}
