/*
 * Renders one class page of the shop area, made of a banner roll, a shop outline of sub-levels and
 * a category block, each a custom view that loads its own data. levelId and goodsType come from
 * the fragment arguments and feed three parameter builders, one per view, that branch on goodsType
 * "1" or "2". Clicks from all three views go through ListClickListener, which tells the source
 * apart by view id and opens a click target, a category page or a goods detail page.
 * Pull-to-refresh re-requests all three views and passes them to TelderoRefreshTool along with the
 * scroll view and the refresh layout.
 */
package com.teldero.main.ui.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageCateBean;
import com.teldero.main.entity.shop.TelderoHomeShopLevelBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageCate;
import com.teldero.main.view.TelderoHomePageRoll;
import com.teldero.main.view.TelderoHomeShopOutline;
import com.teldero.main.view.TelderoNestedScrollView;

import java.util.HashMap;
import java.util.Map;

public class TelderoAreaItemFragment extends TelderoBaseFragment {

    private String levelId,// 分级id
            goodsType;
    private TelderoHomePageCate homePageCate;
    private TelderoHomePageRoll homePageRoll;
    private TelderoNestedScrollView nestedScrollView;
    private TelderoHomeShopOutline homeShopOutline;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base fragment inflates the layout passed as the last argument.
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_area_item_fragment);
    }

    @Override
    public void initView() {
        homePageRoll = findViewById(R.id.homePageRoll);
        homeShopOutline = findViewById(R.id.homeShopOutline);
        homePageCate = findViewById(R.id.homePageCate);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = findViewById(R.id.swipeRefreshLayoutCompat);
    }

    @Override
    public void initData() {
        // Arguments must be set before the fragment is shown. A missing key yields null, and then
        // every parameter builder returns an empty map.
        levelId = getArguments().getString("levelId");
        goodsType = getArguments().getString("goodsType");
        // The category adapter is set up with goodsType before initRequest sends any request.
        homePageCate.initAdapter(goodsType);
    }

    @Override
    public void initListener() {
        // Each listener keeps its source view, so one class can serve all three widgets.
        homePageCate.initListener(new ListClickListener(homePageCate));
        homePageRoll.initListener(new ListClickListener(homePageRoll));
        homeShopOutline.initListener(new ListClickListener(homeShopOutline));
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        // Each widget sends its own request; none of them depends on another's result.
        homePageRoll.initRequest(getBannerRequestParams(goodsType));
        homeShopOutline.initRequest(getLevelRequestParams(goodsType));
        homePageCate.initRequest(getCateRequestParams(goodsType));
    }

    private Map<String, String> getLevelRequestParams(String goodsType) {
        if (goodsType == null) {
            return new HashMap<>();
        }
        switch (goodsType) {
            case "1":
                // Both level variants take only levelId.
                return TelderoParams.getGoodsLevelParams(levelId);
            case "2":
                return TelderoParams.getCreditshopLevelParams(levelId);
            default:
                return new HashMap<>();
        }
    }

    public Map<String, String> getBannerRequestParams(String goodsType) {
        if (goodsType == null) {
            return new HashMap<>();
        }
        switch (goodsType) {
            case "1":
                // The goods banner variant also passes goodsType, which on this branch is always
                // "1".
                return TelderoParams.getGoodsBannerParams(levelId, goodsType);
            case "2":
                return TelderoParams.getCreditshopBannerParams(levelId);
            default:
                return new HashMap<>();
        }
    }

    private Map<String, String> getCateRequestParams(String goodsType) {
        if (goodsType == null) {
            return new HashMap<>();
        }
        switch (goodsType) {
            case "1":
                // The goods variant passes a literal "1" as its second argument; the credit-shop
                // variant takes levelId only.
                return TelderoParams.getGoodsCateParams(levelId, "1");
            case "2":
                return TelderoParams.getCreditshopCateParams(levelId);
            default:
                return new HashMap<>();
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        /**
         * Source widget whose id selects the branch in onItemClick.
         */
        private View view;

        public ListClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onItemClick(int position) {
            // Only the roll and the outline are handled here; item clicks from the category block
            // fall through without action.
            switch (view.getId()) {
                case R.id.homePageRoll:
                    // A null result for this position means nothing is opened.
                    TelderoClickBean clickBean = homePageRoll.getRollData(position);
                    if (clickBean == null) {
                        return;
                    }
                    TelderoClickEvent.conversionToActivity(getContext(), clickBean.getClicktype(), clickBean.getClickbody(), clickBean.getClickvalue(), false);
                    break;
                case R.id.homeShopOutline:
                    TelderoHomeShopLevelBean.Level level = homeShopOutline.getLevelData(position);
                    if (level == null) {
                        return;
                    }
                    // Opens the category page for the clicked sub-level's id with the same
                    // goodsType.
                    TelderoGoodsCateActivity.startGoodsCateActivity(getContext(), level.getId(), goodsType);
                    break;
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            // This view parameter is the clicked child, and it shadows the field. Its tag must
            // hold an Integer group index. For example, tag 2 with position 0 gives the first
            // entry of the third category group.
            int index = (int) view.getTag();
            switch (view.getId()) {
                case R.id.rollPagerViewContent:
                    TelderoHomePageCateBean.Group group = homePageCate.getCateData(index);
                    if (group == null) {
                        return;
                    }
                    // position indexes the group's advlist in this branch and its goodslist in the
                    // next; a null entry opens nothing.
                    TelderoClickBean clickBean = group.getAdvlist().get(position);
                    if (clickBean == null) {
                        return;
                    }
                    TelderoClickEvent.conversionToActivity(getContext(), clickBean.getClicktype(), clickBean.getClickbody(), clickBean.getClickvalue(), false);
                    break;
                case R.id.recyclerViewContent:
                    TelderoHomePageCateBean.Group group2 = homePageCate.getCateData(index);
                    if (group2 == null) {
                        return;
                    }
                    TelderoHomePageCateBean.Child child = group2.getGoodslist().get(position);
                    if (child == null) {
                        return;
                    }
                    // goodsType is converted through TelderoShopDetailsActivity.getGoodsType
                    // before the detail page is started.
                    TelderoShopDetailsActivity.startShopDetailsActivity(getContext(), TelderoShopDetailsActivity.getGoodsType(goodsType), child.getId());
                    break;
            }
        }

    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // All three widgets re-request before the refresh task is built.
            homePageRoll.updateRequest();
            homeShopOutline.updateRequest();
            homePageCate.updateRequest();
            // The same three widgets appear in both arrays, together with the scroll view and the
            // refresh layout; the last argument is null.
            TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageRoll, homeShopOutline, homePageCate}), new TelderoCustomView[]{homePageRoll, homeShopOutline, homePageCate}, nestedScrollView, swipeRefreshLayoutCompat, null);
        }

    }

}
