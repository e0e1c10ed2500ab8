/*
 * Runs a search screen where a search bar, a search-history list and a hot-search list sit above a
 * ViewPager holding one TelderoBobaoSearchCurrencyFragment. initData reads the launch extras and
 * builds that fragment with fromShop and shopId, and it relies on the views that initView has
 * already found. initListener wires the click callbacks, and initRequest loads the history and,
 * unless the screen was opened from a shop, the hot searches. A non-empty submitted keyword is
 * passed to every pager fragment's search. When the fragment reports a result for its current
 * credit type, the history and hot lists are hidden and the result container is shown.
 */
package com.teldero.main.ui.bobao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.common.TelderoHomePageSearchRecordBean;
import com.teldero.main.listener.SearchResultCallback;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.bobao.fragment.TelderoBobaoSearchCurrencyFragment;
import com.teldero.main.view.TelderoHomePageSearch;
import com.teldero.main.view.TelderoHomePageSearchRecord;
import com.teldero.main.view.brand.BoosoobrandHotSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class TeldeRoBobaoSearchActivity extends TelderoBaseActivity implements TelderoHomePageSearch.SearchCallback, TelderoHomePageSearchRecord.DataCallback {

    private ViewPager viewPager;
    private LinearLayout linearLayoutBeandSearch;
    private TelderoHomePageSearch viewSearch;
    private TelderoHomePageSearchRecord viewRecord;
    private BoosoobrandHotSearch viewHotSearch ;
    /**
     * These tags are handed to BrandListClickCallback so that a single class can tell whether an
     * item click came from the hot list or the history list.
     */
    private final int HOT_SEARCH = 0;
    private final int RECORD_SEARCH = 1;

    private List<Fragment> fragments;
    private TelderoBobaoSearchCurrencyFragment fragment;
    private TelderoFragmentAdapter fragmentAdapter;
    private boolean isHideRelative = false;

    /**
     * Stays "0" unless the launch intent carries a "brandid" extra, and it is sent with every
     * search; neither starter below sets that extra.
     */
    private String brandId = "0";
    private String shopId = "";
    /**
     * This is the intent extra key, and it is also the literal key that getFragmentBundleExtra
     * writes into the fragment's arguments.
     */
    private static final String KEY_FROM_SHOP = "fromShop";
    private boolean fromShop;
    /**
     * Holds the last non-empty text submitted through onSearch; searchBrandGoodsList reads it from
     * here instead of taking a parameter.
     */
    private String keywords = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_search_bobao);
    }

    /**
     * Starts the screen with no extras, so fromShop is false, shopId stays "" and the hot-search
     * list is shown and requested.
     */
    public static void startBobaoSearchActivity(Context context) {
        Intent intent = new Intent(context, TeldeRoBobaoSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * The three extras set here are read back in initData.
     */
    public static void startBobaoSearchActivity(Context context, boolean fromShop, String shopId, boolean isHideRelative) {
        Intent intent = new Intent(context, TeldeRoBobaoSearchActivity.class);
        intent.putExtra(KEY_FROM_SHOP, fromShop);
        intent.putExtra("shopId", shopId);
        intent.putExtra("isHideRelative", isHideRelative);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        linearLayoutBeandSearch = (LinearLayout) findViewById(R.id.linearLayoutBeandSearch);
        viewSearch = (TelderoHomePageSearch) findViewById(R.id.view_search);
        viewRecord = (TelderoHomePageSearchRecord) findViewById(R.id.view_record);
        viewRecord.setTopLineVisibile(View.GONE);
        viewHotSearch = (BoosoobrandHotSearch) findViewById(R.id.viewHotSearch);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            isHideRelative = getIntent().getBooleanExtra("isHideRelative", false);
            if (getIntent().hasExtra("brandid")) {
                brandId = getIntent().getStringExtra("brandid");
            }
            if (getIntent().hasExtra("shopId")) {
                shopId = getIntent().getStringExtra("shopId");
            }
            fromShop = intent.getBooleanExtra(KEY_FROM_SHOP, false);
        }
        // Hides the hot list when the screen is opened from a shop, which matches initRequest
        // skipping the hot-search requests in that case.
        viewHotSearch.setVisibility(fromShop ? View.GONE : View.VISIBLE);
        fragments = new ArrayList<>();
        fragment = new TelderoBobaoSearchCurrencyFragment();
        // The fragment takes fromShop and shopId only through its arguments bundle, so this must
        // be set before the adapter attaches the fragment.
        fragment.setArguments(getFragmentBundleExtra(getIntent().getBooleanExtra(KEY_FROM_SHOP, false), shopId));
        fragments.add(fragment);

        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        // Sets the limit to the page count (currently one), so no page is torn down for being
        // offscreen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(fragmentAdapter);

    }

    @Override
    public void initListener() {
        viewSearch.initListener(this);
        // viewRecord receives both the item-click callback and this activity as its DataCallback,
        // which is where onEmpty and onUpdate come from.
        viewRecord.initListener(new BrandListClickCallback(RECORD_SEARCH),this);
        viewHotSearch.initListener(new BrandListClickCallback(HOT_SEARCH));
    }

    @Override
    public void initRequest() {
        if (!fromShop) {
            viewHotSearch.initRecordRequest("3");
            viewHotSearch.initRequest();
        }

        // The history list request and the clear-history request are built with the same argument,
        // and the initRequest call that follows starts the load.
        viewRecord.initRecordRequest(TelderoParams.getCityreceptionGetSearchHistoryListParams("2"));
        viewRecord.initClearRequest(TelderoParams.getCityreceptionDeleteSearchHistoryParams("2"));
        viewRecord.initRequest();
    }

    /**
     * The parameters shadow the fields of the same name, and only the values passed in are written
     * to the bundle.
     */
    private Bundle getFragmentBundleExtra(boolean fromShop, String shopId) {
        Bundle bundleExtra = new Bundle();
        bundleExtra.putBoolean("fromShop", fromShop);
        bundleExtra.putString("shopId", shopId);
        return bundleExtra;
    }

    @Override
    public void onBack() {
        linearLayoutBeandSearch.setVisibility(View.GONE);
        viewRecord.initRequest();
    }

    @Override
    public void onText(String text) {
        linearLayoutBeandSearch.setVisibility(View.GONE);
        viewRecord.setVisibility(View.GONE);
    }

    @Override
    public void onSearch(String text) {
        // Empty text is ignored, so keywords keeps its previous value and no fragment is asked to
        // search.
        if (TextUtils.isEmpty(text)) {
            return;
        }
                    keywords = text;
                    searchBrandGoodsList();


    }

    private void searchBrandGoodsList() {
        // Every page is cast to TelderoBobaoSearchCurrencyFragment. Adding a page of any other type
        // would throw here.
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            TelderoBobaoSearchCurrencyFragment fragment = (TelderoBobaoSearchCurrencyFragment) this.fragmentAdapter.getItem(i);
            // Each fragment gets a new SearchResultListener together with the current brandId and
            // keywords.
            fragment.searchBrandGoodsList(brandId, keywords, new SearchResultListener());
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onUpdate() {

    }

    /**
     * Compares the reported credit type against the field fragment, not the loop variable. A
     * result whose type differs from that fragment's current type changes nothing, so a stale
     * response for another type does not switch the screen to results.
     */
    private class SearchResultListener implements SearchResultCallback {

        @Override
        public void onSearchResult(String searchCreditType) {
            if (searchCreditType.equals(fragment.getCurrentCreditType())) {
                viewRecord.setVisibility(View.GONE);
                viewHotSearch.setVisibility(View.GONE);
                linearLayoutBeandSearch.setVisibility(View.VISIBLE);
            }
        }
    }


    // 列表项点击事件
    class BrandListClickCallback implements TelderoInterfaces.ListClickCallback {

        private int CallbackType;

        public BrandListClickCallback(int CallbackType) {
            this.CallbackType = CallbackType;
        }

        @Override
        public void onItemClick(int position) {
            switch (CallbackType) {
                case RECORD_SEARCH:
                    TelderoHomePageSearchRecordBean.Record record = viewRecord.getSearchRecordData(position);
                    if (record != null) {
                        viewSearch.searchKeyword(record.getTitle());
                    }
                    break;
                case HOT_SEARCH:
                    TelderoHomePageSearchRecordBean.Record record1 = viewHotSearch.getSearchRecordData(position);
                    if (record1 != null){
                        viewSearch.searchKeyword(record1.getTitle());
                    }

                    break;
                default:
                    break;
            }
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }

}
