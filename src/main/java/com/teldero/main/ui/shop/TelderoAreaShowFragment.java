/*
 * Builds a shop area page from stacked section views (banner roll, hot and new exhibitions,
 * advertising, topics, categories, selection and a goods list) and points every request and click
 * at one catalogue chosen by the "goodsType" argument. initData must store goodsType before
 * initRequest runs, because every request-builder helper and click handler reads that field. The
 * helpers turn "1" into goods-list parameters and "2" into credit-shop parameters; null or any
 * other value yields an empty string or empty map. Taps come back through one ListClickListener
 * per section, which switches on the section's view id. Pull-to-refresh re-requests every section,
 * and reaching the scroll bottom loads more goods.
 */
package com.teldero.main.ui.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageCateBean;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoHomePageSpecialBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageAdvertising;
import com.teldero.main.view.TelderoHomePageCate;
import com.teldero.main.view.TelderoHomePageExhibition;
import com.teldero.main.view.TelderoHomePageGoods;
import com.teldero.main.view.TelderoHomePageRoll;
import com.teldero.main.view.TelderoHomePageSelection;
import com.teldero.main.view.TelderoHomePageTopic;
import com.teldero.main.view.TelderoNestedScrollView;

import java.util.HashMap;
import java.util.Map;

public class TelderoAreaShowFragment extends TelderoBaseFragment {
    private TelderoNestedScrollView nestedScrollView;
    private TelderoHomePageRoll homePageRoll;
    private TelderoHomePageExhibition homePageExhibitionHot;
    private TelderoHomePageAdvertising homePageAdvertising;
    private TelderoHomePageExhibition homePageExhibitionNew;
    private TelderoHomePageTopic homePageTopic;
    private TelderoHomePageCate homePageCate;
    private TelderoHomePageSelection homePageSelection;
    private TelderoHomePageGoods homePageGoods;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;

    /**
     * Set once in initData from the fragment arguments; only "1" and "2" select real parameters in
     * the helpers below.
     */
    private String goodsType;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates this layout, so it must contain every id that initView looks up;
        // a missing one leaves a null field that fails on first use.
        return onCreateView(inflater, container, savedInstanceState, R.layout.teldero_area_show_fragment);
    }

    @Override
    public void initView() {
        nestedScrollView = findViewById(R.id.nestedScrollView);
        homePageRoll = findViewById(R.id.homePageRoll);
        homePageExhibitionHot = findViewById(R.id.homePageExhibitionHot);
        homePageAdvertising = findViewById(R.id.homePageAdvertising);
        homePageExhibitionNew = findViewById(R.id.homePageExhibitionNew);
        homePageTopic = findViewById(R.id.homePageTopic);
        homePageCate = findViewById(R.id.homePageCate);
        homePageSelection = findViewById(R.id.homePageSelection);
        homePageGoods = findViewById(R.id.homePageGoods);
        swipeRefreshLayoutCompat = findViewById(R.id.swipeRefreshLayoutCompat);

        // Each complex title bar gets its own section view so that the "more" click can later
        // tell, by that view's id, which list page to open.
        homePageExhibitionHot.initTitleBar(getTitleBarView(getContext().getResources().getString(R.string.string_home_page_hot), getContext().getResources().getString(R.string.string_home_page_hot_more), homePageExhibitionHot));
        homePageExhibitionNew.initTitleBar(getTitleBarView(getContext().getResources().getString(R.string.string_home_page_new), getContext().getResources().getString(R.string.string_home_page_new_more), homePageExhibitionNew));
        homePageTopic.initTitleBar(getTitleBarView(getContext().getResources().getString(R.string.string_home_page_topic), getContext().getResources().getString(R.string.string_home_page_topic_more), homePageTopic));
        // Selection and goods use the simple title bar, which has no subhead and so no "more"
        // link.
        homePageSelection.initTitleBar(getTitleBarView(getContext().getResources().getString(R.string.string_home_page_selection)));
        homePageGoods.initTitleBar(getTitleBarView(getContext().getResources().getString(R.string.string_home_page_goods)));
    }

    @Override
    public void initData() {
        // Read before any adapter or request is set up, since all of them depend on it.
        goodsType = getArguments().getString("goodsType");

        // Only these four sections take goodsType at adapter setup; roll, advertising, topic and
        // selection get it solely through their request parameters.
        homePageGoods.initAdapter(goodsType);
        homePageCate.initAdapter(goodsType);
        homePageExhibitionHot.initAdapter(goodsType);
        homePageExhibitionNew.initAdapter(goodsType);
    }

    @Override
    public void initListener() {
        // Each listener instance keeps its section view, because the shared callback interface
        // passes only an index and onItemClick needs to know which section the tap came from.
        homePageTopic.initListener(new ListClickListener(homePageTopic));
        homePageCate.initListener(new ListClickListener(homePageCate));
        homePageSelection.initListener(new ListClickListener(homePageSelection));
        homePageAdvertising.initListener(new ListClickListener(homePageAdvertising));
        homePageRoll.initListener(new ListClickListener(homePageRoll));
        homePageGoods.initListener(new ListClickListener(homePageGoods));
        homePageExhibitionHot.initListener(new ListClickListener(homePageExhibitionHot));
        homePageExhibitionNew.initListener(new ListClickListener(homePageExhibitionNew));

        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        // Roll and advertising use the same banner builder and differ only in the show type
        // derived from goodsType.
        homePageRoll.initRequest(TelderoParams.getBannerListParams(getAreaShowType(goodsType), "6"));
        homePageExhibitionHot.initRequest(getExhibitionHotRequestList(goodsType));
        homePageAdvertising.initRequest(TelderoParams.getBannerListParams(getBannerShowType(goodsType), "6"));
        homePageExhibitionNew.initRequest(getExhibitionNewRequestList(goodsType));
        // The topic type is goodsType plus two, so "1" gives "3" and "2" gives "4"; unlike the
        // helpers this has no null branch, and Integer.valueOf throws NumberFormatException for
        // null or non-numeric text.
        homePageTopic.initRequest(TelderoParams.getSpecialListParams(String.valueOf(Integer.valueOf(goodsType) + 2), "", "1", "3"));
        homePageCate.initRequest(getCateRequestParams(goodsType));
        homePageSelection.initRequest(getClassRequestParams(goodsType));
        // The goods list is started with initViewData rather than initRequest, matching the
        // refreshViewData and loadViewData calls used later for paging.
        homePageGoods.initViewData(getGoodsRequestList(goodsType));
    }


    /**
     * Inflated without a parent, so the section that receives it through initTitleBar decides
     * where it is attached.
     */
    private View getTitleBarView(String textViewTitle) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.teldero_view_home_page_title_bar_simple, null);
        TextView textViewTitleSimple = view.findViewById(R.id.textViewTitle);
        textViewTitleSimple.setText(textViewTitle);
        return view;
    }

    /**
     * The view argument is the owning section, not a parent; it is stored in the subhead's
     * ClickListener so the tap can be routed by that section's id.
     */
    private View getTitleBarView(String textViewTitle, String textViewSubhead, View view) {
        View titleBarView = LayoutInflater.from(getContext()).inflate(R.layout.teldero_view_home_page_title_bar_complex, null);
        TextView textViewTitleComplex = titleBarView.findViewById(R.id.textViewTitle);
        textViewTitleComplex.setText(textViewTitle);
        TextView textViewSubheadComplex = titleBarView.findViewById(R.id.textViewSubhead);
        textViewSubheadComplex.setText(textViewSubhead);
        textViewSubheadComplex.setOnClickListener(new ClickListener(view));
        return titleBarView;
    }


    /**
     * Maps the area to the roll banner's show type: "1" gives "3", "2" gives "11", and anything
     * else, including null, gives an empty string.
     */
    private String getAreaShowType(String goodsType) {
        if(goodsType == null) {
            return "";
        } else {
            switch (goodsType) {
                case "1":
                    return "3";
                case "2":
                    return "11";
                default:
                    return "";
            }
        }
    }

    /**
     * Same shape as getAreaShowType but for the advertising banner: "1" gives "10", "2" gives
     * "12", otherwise an empty string.
     */
    private String getBannerShowType(String goodsType) {
        if(goodsType == null) {
            return "";
        } else {
            switch (goodsType) {
                case "1":
                    return "10";
                case "2":
                    return "12";
                default:
                    return "";
            }
        }
    }

    /**
     * Hot and new requests differ only in where the "1" flag sits: the fourth argument here and
     * the fifth in getExhibitionNewRequestList, for both the goods and credit-shop builders.
     */
    private Map<String, String> getExhibitionHotRequestList(String goodsType) {
        if(goodsType == null) {
            return new HashMap<>();
        } else {
            switch (goodsType) {
                case "1":
                    return TelderoParams.getGoodsListParams("", "", "", "1", "", "", "", "", "", "", "1", "6", "1");
                case "2":
                    return TelderoParams.getCreditshopListParams("", "", "", "1", "", "", "", "", "1", "6");
                default:
                    return new HashMap<>();
            }
        }
    }

    private Map<String, String> getExhibitionNewRequestList(String goodsType) {
        if(goodsType == null) {
            return new HashMap<>();
        } else {
            switch (goodsType) {
                case "1":
                    return TelderoParams.getGoodsListParams("", "", "", "", "1", "", "", "", "", "", "1", "6", "1");
                case "2":
                    return TelderoParams.getCreditshopListParams("", "", "", "", "1", "", "", "", "1", "6");
                default:
                    return new HashMap<>();
            }
        }
    }

    /**
     * Unlike the exhibition lists, this puts a value in the third argument ("2" for goods, "1" for
     * credit shop) and uses "8" in place of "6".
     */
    private Map<String, String> getGoodsRequestList(String goodsType) {
        if(goodsType == null) {
            return new HashMap<>();
        } else {
            switch (goodsType) {
                case "1":
                    return TelderoParams.getGoodsListParams("", "", "2", "", "", "", "", "", "", "", "1", "8", "1");
                case "2":
                    return TelderoParams.getCreditshopListParams("", "", "1", "", "", "", "", "", "1", "8");
                default:
                    return new HashMap<>();
            }
        }
    }

    /**
     * Only the goods branch passes an argument; the credit-shop builder takes none.
     */
    private Map<String, String> getCateRequestParams(String goodsType) {
        if(goodsType == null) {
            return new HashMap<>();
        } else {
            switch (goodsType) {
                case "1":
                    return TelderoParams.getGoodsHomeCateParams("1");
                case "2":
                    return TelderoParams.getCreditHomeCateParams();
                default:
                    return new HashMap<>();
            }
        }
    }

    /**
     * Both branches pass "ischoiceness"; only the goods builder also takes the trailing "1".
     */
    private Map<String, String> getClassRequestParams(String goodsType) {
        if(goodsType == null) {
            return new HashMap<>();
        } else {
            switch (goodsType) {
                case "1":
                    return TelderoParams.getGoodsClassParams("ischoiceness", "1");
                case "2":
                    return TelderoParams.getCreditshopClassParams("ischoiceness");
                default:
                    return new HashMap<>();
            }
        }
    }


    /**
     * Shared click callback for every section; it looks up the tapped item from the section
     * matching the stored view's id and does nothing when that lookup returns null.
     */
    private class ListClickListener implements TelderoInterfaces.ListClickCallback {
        private View view;

        public ListClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onItemClick(int index) {
            // homePageCate has no case here, so its item taps are ignored; its clicks arrive
            // through onViewClick instead.
            switch (view.getId()) {
                case R.id.homePageTopic: {
                    TelderoHomePageSpecialBean.Special special = homePageTopic.getSpecialData(index);
                    if (special != null) {
                        TelderoAreaShowFragment.this.startWebActivity(special.getAppurl());
                    }
                    break;
                }
                case R.id.homePageSelection: {
                    TelderoHomePageClassBean.Class clazz = homePageSelection.getSelectionData(index);
                    if (clazz != null) {
                        // Opens the category page with the tapped class id and the same goodsType,
                        // keeping the user in the current catalogue.
                        TelderoGoodsCateActivity.startGoodsCateActivity(getContext(), clazz.getId(), goodsType);
                    }
                    break;
                }
                case R.id.homePageAdvertising: {
                    // Advertising and roll items carry click type, body and value, which are
                    // handed to TelderoClickEvent to choose the target screen; the last argument
                    // is false in both cases.
                    TelderoClickBean clickBean = homePageAdvertising.getAdvertisingData(index);
                    if (clickBean != null) {
                        TelderoClickEvent.conversionToActivity(TelderoAreaShowFragment.this.getContext(), clickBean.getClicktype(), clickBean.getClickbody(), clickBean.getClickvalue(), false);
                    }
                    break;
                }
                case R.id.homePageRoll: {
                    TelderoClickBean clickBean = homePageRoll.getRollData(index);
                    if (clickBean != null) {
                        TelderoClickEvent.conversionToActivity(TelderoAreaShowFragment.this.getContext(), clickBean.getClicktype(), clickBean.getClickbody(), clickBean.getClickvalue(), false);
                    }
                    break;
                }
                case R.id.homePageGoods: {
                    TelderoHomePageGoodsBean.Goods goods = homePageGoods.getGoodsData(index);
                    if (goods != null) {
                        // Goods, hot and new items all open the same details screen, with the area
                        // type converted through the details activity's own getGoodsType.
                        TelderoShopDetailsActivity.startShopDetailsActivity(getContext(), TelderoShopDetailsActivity.getGoodsType(goodsType), goods.getId());
                    }
                    break;
                }
                case R.id.homePageExhibitionHot: {
                    TelderoHomePageGoodsBean.Goods goods = homePageExhibitionHot.getExhibitionData(index);
                    if (goods != null) {
                        TelderoShopDetailsActivity.startShopDetailsActivity(getContext(), TelderoShopDetailsActivity.getGoodsType(goodsType), goods.getId());
                    }
                    break;
                }
                case R.id.homePageExhibitionNew: {
                    TelderoHomePageGoodsBean.Goods goods = homePageExhibitionNew.getExhibitionData(index);
                    if (goods != null) {
                        TelderoShopDetailsActivity.startShopDetailsActivity(getContext(), TelderoShopDetailsActivity.getGoodsType(goodsType), goods.getId());
                    }
                    break;
                }

            }
        }

        /**
         * The parameter view shadows the stored field, so this switch uses the id of the clicked
         * inner widget, and every case reads from homePageCate whichever section built the
         * listener.
         */
        @Override
        public void onViewClick(int index, View view) {
            // The tag must hold an Integer giving the outer group position; a missing tag fails on
            // unboxing and any other type fails on the cast.
            int upPosition = (int) view.getTag();
            switch (view.getId()) {
                case R.id.rollPagerViewContent: {
                    TelderoHomePageCateBean.Group group = homePageCate.getCateData(upPosition);
                    if (group != null) {
                        // index selects within the group's advert list, so it must be inside that
                        // list's bounds or get throws IndexOutOfBoundsException.
                        TelderoClickBean clickBean = group.getAdvlist().get(index);
                        if (clickBean != null) {
                            TelderoClickEvent.conversionToActivity(TelderoAreaShowFragment.this.getContext(), clickBean.getClicktype(), clickBean.getClickbody(), clickBean.getClickvalue(), false);
                        }
                    }
                    break;
                }
                case R.id.recyclerViewContent: {
                    TelderoHomePageCateBean.Group group = homePageCate.getCateData(upPosition);
                    if (group != null) {
                        // Here index selects within the group's goods list instead, and the
                        // child's id opens the details screen.
                        TelderoHomePageCateBean.Child child = group.getGoodslist().get(index);
                        if (child != null) {
                            TelderoShopDetailsActivity.startShopDetailsActivity(getContext(), TelderoShopDetailsActivity.getGoodsType(goodsType), child.getId());
                        }
                    }
                    break;
                }

            }
        }
    }

    /**
     * Bottom detection relies on exact equality: with 3000 px of content in a 1800 px viewport it
     * fires only when scrollY is exactly 1200, so a scroll that skips that exact value does not
     * trigger loading.
     */
    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Reached the bottom: load the next page of goods unless a refresh is running
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // Skipping while refreshing keeps a bottom hit during a pull-to-refresh from
                // asking for a further goods page at the same time as the list restarts.
                if (swipeRefreshLayoutCompat.isRefreshing()) return;
                homePageGoods.loadViewData();
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Each request-based section repeats its last request; the goods list instead restarts
            // its paging through refreshViewData.
            homePageRoll.updateRequest();
            homePageExhibitionHot.updateRequest();
            homePageAdvertising.updateRequest();
            homePageExhibitionNew.updateRequest();
            homePageTopic.updateRequest();
            homePageCate.updateRequest();
            homePageSelection.updateRequest();
            homePageGoods.refreshViewData();
            // The same eight sections are listed in both arrays; a new section must be added to
            // both arrays and to the calls above, or it will be missing from the refresh.
            TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageRoll, homePageExhibitionHot, homePageAdvertising, homePageExhibitionNew, homePageTopic, homePageCate, homePageSelection, homePageGoods}), new TelderoCustomView[]{homePageRoll, homePageExhibitionHot, homePageAdvertising, homePageExhibitionNew, homePageTopic, homePageCate, homePageSelection, homePageGoods}, nestedScrollView, swipeRefreshLayoutCompat, null);
        }
    }

    /**
     * Bound only to the subhead of complex title bars; titleView is the section that owns that
     * bar.
     */
    private class ClickListener implements View.OnClickListener {
        private View titleView;

        public ClickListener(View view) {
            this.titleView = view;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textViewSubhead: {
                    // Only hot, new and topic have complex title bars, so these three cases cover
                    // every subhead that can be tapped; each opens its "more" page for the current
                    // goodsType.
                    switch (titleView.getId()) {
                        case R.id.homePageExhibitionHot:
                            TelderoMoreHotActivity.startMoreHotActivity(getContext(), goodsType);
                            break;
                        case R.id.homePageExhibitionNew:
                            TelderoMoreNewActivity.startMoreNewActivity(getContext(), goodsType);
                            break;
                        case R.id.homePageTopic:
                            TelderoMoreTopicActivity.startMoreTopicActivity(getContext(), goodsType);
                            break;
                    }
                    break;
                }
            }
        }
    }
}
