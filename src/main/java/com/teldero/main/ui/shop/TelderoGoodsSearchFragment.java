/*
 * Shows goods search results for one goods type, with a sort and filter bar and a fallback list of
 * recommended goods. getInstance stores the type in the arguments, initData reads it back to set
 * up both lists and the bar, and updateRequest stores the query and loads page "1" of the search
 * list. When the search list calls TipCallback.onTip, the empty panel appears and the
 * recommendation list is loaded for the same query; onLoad hides them again. Sort clicks reload
 * the search list with an order, a direction and the filter last received over EventBus. Scrolling
 * to the bottom pages whichever list is showing, and isTipShow links the tip and empty-data
 * callbacks.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.common.view.TelderoGoodSequence;
import com.teldero.main.ui.good.activity.TelderoGoodDetailActivity;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.ui.search.entity.TelderoFilterBean;
import com.teldero.main.ui.search.view.TelderoSearchGoods;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoNestedScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TelderoGoodsSearchFragment extends TelderoBaseFragment {

    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    private TelderoNestedScrollView nestedScrollView;
    private TelderoSearchGoods searchGoods;
    private TelderoSearchGoods recommendGoods;
    private TelderoGoodSequence searchGoodsSequence;
    private TextView textViewEmpty;
    private RelativeLayout relativeLayoutEmpty;
    private RelativeLayout relativeLayoutNoData;
    /**
     * Last filter posted on EventBus; getGoodsList without sort arguments sets it to null, so only
     * the sort-click request applies it.
     */
    private TelderoFilterBean filter;
    /**
     * Stays -1 until initData reads the "type" argument; used as the goods-type string and to pick
     * the detail screen, where only 0 to 4 open anything.
     */
    private int searchType = -1;
    /**
     * The current query is stored even when views are not bound yet; sort clicks reuse these
     * fields.
     */
    private String brandId;
    private String cateId;
    private String keywords;
    /**
     * True after onTip and false after onLoad; DataCallback.onEmpty shows the no-data panel only
     * while this is true.
     */
    private boolean isTipShow = false;

    public TelderoGoodsSearchFragment() {
    }

    /**
     * initData reads "type" from getArguments(), which returns null for a fragment not created
     * here, so getInt would then throw a NullPointerException.
     */
    public static TelderoGoodsSearchFragment getInstance(int type) {
        TelderoGoodsSearchFragment shopClassificationFragment = new TelderoGoodsSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        shopClassificationFragment.setArguments(bundle);
        return shopClassificationFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, so filter events arrive even while the view
        // is destroyed; the unregister in onDestroy keeps EventBus from holding the fragment
        // afterwards.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onGoodsFilter(TelderoFilterBean filter) {
        this.filter = filter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_goods_search_fragment);
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void initView() {
        // initData, initListener and updateRequest dereference these fields, so they rely on this
        // binding having run first.
        textViewEmpty = (TextView) findViewById(R.id.textViewEmpty);
        relativeLayoutEmpty = (RelativeLayout) findViewById(R.id.relativeLayoutEmpty);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.relativeLayoutNoData);
        nestedScrollView = (TelderoNestedScrollView) findViewById(R.id.nestedScrollView);
        swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompat);
        searchGoods = (TelderoSearchGoods) findViewById(R.id.searchGoods);
        recommendGoods = (TelderoSearchGoods) findViewById(R.id.recommendGoods);
        searchGoodsSequence = (TelderoGoodSequence) findViewById(R.id.searchGoodsSequence);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Throws if the fragment has no arguments; see getInstance.
        searchType = bundle.getInt("type");
        searchGoods.initAdapter(searchType);
        recommendGoods.initAdapter(searchType);
        // The order of this list is the order the bar shows; FILTER has no case in
        // getSequenceOrder, so a click on it requests an empty order.
        List<TelderoGoodSequence.Method> methodList = new ArrayList<>();
        methodList.add(TelderoGoodSequence.Method.MULTIPLE);
        methodList.add(TelderoGoodSequence.Method.PRICE);
        methodList.add(TelderoGoodSequence.Method.KEEP);
        methodList.add(TelderoGoodSequence.Method.SALE);
        methodList.add(TelderoGoodSequence.Method.FILTER);
        searchGoodsSequence.initMethod(methodList);
        searchGoodsSequence.initParams(this, searchType);
    }

    @Override
    public void initListener() {
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
        searchGoodsSequence.initListener(new SequenceClickListener());
        searchGoods.initListener(new ListClickListener(searchGoods));
        recommendGoods.initListener(new ListClickListener(recommendGoods));
        // The callback keeps the same type string it is registered with, and ignores calls
        // carrying any other type.
        recommendGoods.initDataCallback(String.valueOf(searchType), new DataCallback(String.valueOf(searchType)));
    }

    /**
     * Before the views are bound the query is stored but nothing is loaded. Otherwise the bar gets
     * the query, the search list loads an unfiltered first page (getGoodsList clears filter), and
     * a new TipCallback captures this query for a later recommendation load.
     */
    public void updateRequest(String brandId, String cateId, String keywords) {
        this.brandId = brandId;
        this.cateId = cateId;
        this.keywords = keywords;
        if (searchGoods == null) {
            return;
        }
        searchGoodsSequence.initParams(brandId, cateId, keywords);
        searchGoods.initViewData(getGoodsList(brandId, cateId, keywords, String.valueOf(searchType)));
        searchGoods.initTipCallback(8, String.valueOf(searchType), new TipCallback(brandId, cateId, keywords, String.valueOf(searchType)));
    }

    /**
     * Brand and category are reset to empty strings, so values from an earlier brand or category
     * search do not carry over to a keyword search.
     */
    public void updateRequest(String keywords) {
        this.brandId = "";
        this.cateId = "";
        this.keywords = keywords;
        if (searchGoods == null) {
            return;
        }
        searchGoodsSequence.initParams(brandId, cateId, keywords);
        searchGoods.initViewData(getGoodsList(brandId, cateId, keywords, String.valueOf(searchType)));
        searchGoods.initTipCallback(8, String.valueOf(searchType), new TipCallback(brandId, cateId, keywords, String.valueOf(searchType)));
    }

    private Map<String, String> getGoodsList(String brandId, String cateId, String keywords, String goodsType) {
        // Clearing the filter makes each new query start unfiltered, even if a filter event
        // arrived earlier.
        filter = null;
        // The empty third and fourth arguments are the order and direction slots that the sort
        // variant fills.
        return TelderoParams.getGoodsListParams(goodsType, keywords, "", "", "1", "8", brandId, cateId, "", "", "");
    }

    private Map<String, String> getGoodsRecommendList(String brandId, String cateId, String keywords, String goodsType) {
        // Recommendations use the same query and page arguments but no order, direction, filter or
        // price range.
        return TelderoParams.getGoodsRecommendListParams(goodsType, keywords, "1", "8", brandId, cateId);
    }

    /**
     * For brand, category and spec, the filter's selected id wins only when filter and its info
     * are non-null and the id is non-empty. Otherwise brand and category fall back to the query
     * and spec to "". Prices come from the filter or are "". Example: query brand "b1", filter
     * brand "b2", no category selected: the request uses "b2" and the query's cateId.
     */
    private Map<String, String> getGoodsList(String brandId, String cateId, String keywords, String goodsType, String order, String by) {
        return TelderoParams.getGoodsListParams(goodsType, keywords, order, by, "1", "8", (filter != null && filter.getInfo() != null && !TelderoTools.isEmpty(filter.getInfo().getSelectedBrandId())) ? filter.getInfo().getSelectedBrandId() : brandId, (filter != null && filter.getInfo() != null && !TelderoTools.isEmpty(filter.getInfo().getSelectedCateId())) ? filter.getInfo().getSelectedCateId() : cateId, (filter != null && filter.getInfo() != null && !TelderoTools.isEmpty(filter.getInfo().getSelectedSpecId())) ? filter.getInfo().getSelectedSpecId() : "", (filter != null && !TelderoTools.isEmpty(filter.getPriceMin())) ? filter.getPriceMin() : "", (filter != null && !TelderoTools.isEmpty(filter.getPriceMax())) ? filter.getPriceMax() : "");
    }

    /**
     * MULTIPLE and any method without a case, such as FILTER, give "", which leaves the sort order
     * unset.
     */
    private String getSequenceOrder(TelderoGoodSequence.Method method) {
        String order = "";
        switch (method) {
            case MULTIPLE:
                order = "";
                break;
            case PRICE:
                order = "price";
                break;
            case KEEP:
                order = "createtime";
                break;
            case SALE:
                order = "sales";
                break;
        }
        return order;
    }

    /**
     * Combined with getSequenceOrder: PRICE with UP gives order "price" and direction "asc"; SALE
     * with DOWN gives "sales" and "desc".
     */
    private String getSequenceBy(TelderoGoodSequence.Direction direction) {
        String by = "";
        switch (direction) {
            case UP:
                by = "asc";
                break;
            case DOWN:
                by = "desc";
                break;
            case UNDEFINED:
                by = "";
                break;
        }
        return by;
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Only the search list is reloaded; the recommendation list keeps its data.
            searchGoods.refreshViewData();
            // The helper receives the search list, the scroll view and the swipe layout, to which
            // it hands the refresh.
            TelderoRefreshTool refreshTool = new TelderoRefreshTool(new TelderoCustomView[]{searchGoods});
            TelderoRefreshTool.makeRefreshTask(refreshTool, new TelderoCustomView[]{searchGoods}, nestedScrollView, swipeRefreshLayoutCompat, null);
        }
    }

    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Exact equality: with content 3000 px high and a viewport of 1200 px, paging fires
            // only at scrollY 1800, not beyond or just before it.
            boolean isBottom = scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
            boolean isRefreshing = swipeRefreshLayoutCompat.isRefreshing();
            // No paging while a pull-to-refresh is running, so a load does not overlap the reload.
            if (isBottom && !isRefreshing) {
                // The visible empty panel means recommendations are showing below it, so they are
                // the list that pages.
                if (relativeLayoutEmpty.getVisibility() == View.VISIBLE) {
                    recommendGoods.loadViewData();
                } else {
                    searchGoods.loadViewData();
                }
            }
        }
    }

    /**
     * One instance per list; the stored view's id tells onItemClick which list's data to read.
     */
    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        private TelderoCustomView view;

        public ListClickListener(TelderoCustomView view) {
            this.view = view;
        }

        @Override
        public void onItemClick(int position) {
            TelderoHomePageGoodsBean.GoodsAdv goodsAdv = null;
            // Any id other than the two lists leaves goodsAdv null, and the method returns.
            switch (view.getId()) {
                case R.id.searchGoods:
                    goodsAdv = searchGoods.getGoodsAdvData(position);
                    break;
                case R.id.recommendGoods:
                    goodsAdv = recommendGoods.getGoodsAdvData(position);
                    break;
            }

            if (goodsAdv == null) {
                return;
            }

            // Goods open a detail screen chosen by searchType; 3 and 4 open the same one, and any
            // other type, such as -1, opens nothing.
            if (goodsAdv instanceof TelderoHomePageGoodsBean.Goods) {
                TelderoHomePageGoodsBean.Goods goods = (TelderoHomePageGoodsBean.Goods) goodsAdv;
                if (!TelderoTools.isEmpty(goods.getId())) {
                    try {
                        // Any exception thrown while starting the screen is caught and dropped, so
                        // a click never crashes the fragment.
                        switch (searchType) {
                            case 0:
                                TelderoShopDetailsActivity.startShopDetailsActivity(getContext(), TelderoShopDetailsActivity.getGoodsType(String.valueOf(searchType)), goods.getId());
                                break;
                            case 1:
                                TelderoGoodDetailActivity.startActivity(getContext(), goods.getId());
                                break;
                            case 2:
                                TelderoGroupShopDetailsActivity.startShopDetailsActivity(getContext(), goods.getId());
                                break;
                            case 3:
                                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(getContext(), goods.getId());
                                break;
                            case 4:
                                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(getContext(), goods.getId());
                                break;
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (goodsAdv instanceof TelderoHomePageGoodsBean.Adv) {
                // Ads route through TelderoClickEvent with their click type, body and value.
                TelderoHomePageGoodsBean.Adv adv = (TelderoHomePageGoodsBean.Adv) goodsAdv;
                TelderoClickEvent.conversionToActivity(getContext(), adv.getClicktype(), adv.getClickbody(), adv.getClickvalue(), false);
            }
        }

        @Override
        public void onViewClick(int position, View v) {
            TelderoHomePageGoodsBean.GoodsAdv goodsAdv = null;
            // Unlike onItemClick, the list is chosen from the clicked view v, so the data is found
            // only when v carries one of the list ids.
            switch (v.getId()) {
                case R.id.searchGoods:
                    goodsAdv = searchGoods.getGoodsAdvData(position);
                    break;
                case R.id.recommendGoods:
                    goodsAdv = recommendGoods.getGoodsAdvData(position);
                    break;
            }

            if (goodsAdv == null) {
                return;
            }

            if (goodsAdv instanceof TelderoHomePageGoodsBean.Goods) {
                TelderoHomePageGoodsBean.Goods goods = (TelderoHomePageGoodsBean.Goods) goodsAdv;
                if (goods != null && !TelderoTools.isEmpty(goods.getId())) {
                    try {
                        // Same routing as onItemClick, except type 2 starts the offered group
                        // screen with the id from goods.getTeam(); an exception here, from
                        // getTeam() included, is caught below.
                        switch (searchType) {
                            case 0:
                                TelderoShopDetailsActivity.startShopDetailsActivity(getContext(), TelderoShopDetailsActivity.getGoodsType(String.valueOf(searchType)), goods.getId());
                                break;
                            case 1:
                                TelderoGoodDetailActivity.startActivity(getContext(), goods.getId());
                                break;
                            case 2:
                                TelderoGroupShopDetailsActivity.startOfferedShopDetailsActivity(getParent(), goods.getTeam().getId());
                                break;
                            case 3:
                                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(getContext(), goods.getId());
                                break;
                            case 4:
                                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(getContext(), goods.getId());
                                break;
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (goodsAdv instanceof TelderoHomePageGoodsBean.Adv) {
            }
        }
    }

    /**
     * Each sort click re-requests the search list and registers a new TipCallback, so the
     * recommendation fallback keeps the current query.
     */
    private class SequenceClickListener implements TelderoGoodSequence.SequenceClickCallback {

        @Override
        public void onSequenceClick(TelderoGoodSequence.Method method, TelderoGoodSequence.Direction direction) {
            // The filter was kept here, not cleared, so its brand, category, spec and price
            // choices apply together with the chosen order.
            searchGoods.initViewData(getGoodsList(brandId, cateId, keywords, String.valueOf(searchType), getSequenceOrder(method), getSequenceBy(direction)));
            searchGoods.initTipCallback(8, String.valueOf(searchType), new TipCallback(brandId, cateId, keywords, String.valueOf(searchType)));
        }
    }

    /**
     * Registered on the recommendation list only, so its empty and update events decide the
     * no-data panel.
     */
    private class DataCallback implements TelderoSearchGoods.DataCallback {

        private String goodsType;

        public DataCallback(String goodsType) {
            this.goodsType = goodsType;
        }

        @Override
        public void onEmpty(String goodsType) {
            // Calls for another goods type are ignored, since the callback compares the type it
            // was built with.
            if (this.goodsType.equals(goodsType)) {
                if (isTipShow) {
                    // The no-data panel appears only when a tip is showing and both lists are null
                    // or empty; it then replaces the empty panel.
                    if ((searchGoods.getGoodsAdvDatas() == null || searchGoods.getGoodsAdvDatas().size() == 0) && (recommendGoods.getGoodsAdvDatas() == null || recommendGoods.getGoodsAdvDatas().size() == 0)) {
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        relativeLayoutEmpty.setVisibility(View.GONE);
                    } else {
                        relativeLayoutNoData.setVisibility(View.GONE);
                    }
                } else {
                    // With no tip shown, an empty recommendation list does not count as no data.
                    relativeLayoutNoData.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onUpdate(String goodsType) {
            if (this.goodsType.equals(goodsType)) {
                // Any new recommendation data hides the no-data panel.
                relativeLayoutNoData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * It captures the query when created, so recommendations use the query that started the
     * search, not fields changed since.
     */
    private class TipCallback implements TelderoSearchGoods.TipCallback {

        private String brandId, cateId, keywords, goodsType;

        public TipCallback(String brandId, String cateId, String keywords, String goodsType) {
            this.brandId = brandId;
            this.cateId = cateId;
            this.keywords = keywords;
            this.goodsType = goodsType;
        }

        @Override
        public void onTip(String goodsType, String msg) {
            // Ignores tips for other goods types.
            if (this.goodsType.equals(goodsType)) {
                isTipShow = true;
                // An empty message hides the text, but the empty panel and recommendations still
                // show.
                if (!TelderoTools.isEmpty(msg)) {
                    textViewEmpty.setText(msg);
                    textViewEmpty.setVisibility(View.VISIBLE);
                } else {
                    textViewEmpty.setVisibility(View.GONE);
                }
                relativeLayoutEmpty.setVisibility(View.VISIBLE);
                recommendGoods.setVisibility(View.VISIBLE);
                // Loading recommendations here can lead to DataCallback.onEmpty, which reads the
                // isTipShow just set.
                recommendGoods.initViewData(getGoodsRecommendList(brandId, cateId, keywords, goodsType));
            }
        }

        @Override
        public void onLoad(String goodsType) {
            // Reverses onTip: it clears the flag and hides the message, the empty panel and the
            // recommendation list, so scroll paging targets the search list again.
            if (this.goodsType.equals(goodsType)) {
                isTipShow = false;
                textViewEmpty.setVisibility(View.GONE);
                relativeLayoutEmpty.setVisibility(View.GONE);
                recommendGoods.setVisibility(View.GONE);
            }
        }
    }

}
