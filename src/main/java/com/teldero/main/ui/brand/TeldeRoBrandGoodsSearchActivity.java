/*
 * A brand goods search screen. The search bar reports onText while the user types, onSearch on
 * submit and onBack on return. In response, the activity switches between the history, hot search
 * and suggestion views and the result container linearLayoutBeandSearch. The pager holds a single
 * TelderoBrandGoodsCurrencyFragment. A submitted search is forwarded to it with brandId and
 * keywords, and SearchResultListener reveals the results when the reported type matches the
 * fragment's current credit type. All list clicks share BrandListClickCallback, told apart by a
 * type constant. Keyword clicks are fed back through viewSearch.searchKeyword, and a brand
 * suggestion opens the brand show screen.
 */
package com.teldero.main.ui.brand;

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
import com.teldero.main.entity.common.TelderoHomePageSearchPromptBean;
import com.teldero.main.entity.common.TelderoHomePageSearchRecordBean;
import com.teldero.main.listener.SearchResultCallback;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.brand.view.TelderoBrandSearchRelativeView;
import com.teldero.main.view.TelderoHomePageSearch;
import com.teldero.main.view.TelderoHomePageSearchRecord;
import com.teldero.main.view.brand.BoosoobrandHotSearch;

import java.util.ArrayList;
import java.util.List;

public class TeldeRoBrandGoodsSearchActivity extends TelderoBaseActivity implements TelderoHomePageSearch.SearchCallback, TelderoHomePageSearchRecord.DataCallback {
    private ViewPager viewPager;
    private TelderoHomePageSearch viewSearch;    // 搜索条
    private TelderoHomePageSearchRecord viewRecord;  // 搜索记录
    private BoosoobrandHotSearch viewHotSearch;
    private TelderoBrandSearchRelativeView viewRelative; // 搜索联想
    private TelderoFragmentAdapter fragmentAdapter;
    private TelderoBrandGoodsCurrencyFragment fragment;
    private List<Fragment> fragments;
    private LinearLayout linearLayoutBeandSearch;
    /**
     * Tags given to each BrandListClickCallback to tell which list an item click came from.
     */
    private final int HOT_SEARCH = 0, RECORD_SEARCH = 1, RELATIVE_SEARCH = 2, RELATIVE_SEARCH_BRAND = 3;
    private boolean isFromIntegral;
    private boolean isHideRelative = false;
    /**
     * Replaced only when the intent has a "brandid" extra, which none of the three start methods
     * here add, or when a brand suggestion is clicked; every later search uses the current value.
     */
    private String brandId = "0";
    /**
     * The last submitted search text. onText compares against it to skip a suggestion request for
     * text already searched.
     */
    private String keywords = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_search_brand_goods);
    }

    /**
     * The same key names the intent extra and the fragment bundle entry.
     */
    public static final String KEY_IS_FROM_INTEGRAL = "key_is_from_integral";

    public static void startBrandGoodsSearchActivity(Context context) {
        context.startActivity(new Intent(context, TeldeRoBrandGoodsSearchActivity.class));
    }

    public static void startBrandGoodsSearchActivity(Context context, boolean isFromIntegral) {
        Intent intent = new Intent(context, TeldeRoBrandGoodsSearchActivity.class);
        intent.putExtra(KEY_IS_FROM_INTEGRAL, isFromIntegral);
        context.startActivity(intent);
    }

    /**
     * The "fromShop" and "merchid" extras are passed on to the fragment under the bundle keys
     * "from_shop" and "merch_id".
     */
    public static void startBrandGoodsSearchActivity(Context context, boolean isActivity, String merchid, boolean isHideRelative) {
        Intent intent = new Intent(context, TeldeRoBrandGoodsSearchActivity.class);
        intent.putExtra("fromShop", isActivity);
        intent.putExtra("merchid", merchid);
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
        viewHotSearch = findViewById(R.id.viewHotSearch);
        viewRelative = (TelderoBrandSearchRelativeView) findViewById(R.id.view_relative);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // Defaults to false, so suggestions show unless the caller asks to hide them.
            isHideRelative = getIntent().getBooleanExtra("isHideRelative", false);
            if (getIntent().hasExtra("brandid")) {
                brandId = getIntent().getStringExtra("brandid");
            }
            isFromIntegral = getIntent().getBooleanExtra(KEY_IS_FROM_INTEGRAL, false);
        }
        fragments = new ArrayList<>();
        fragment = new TelderoBrandGoodsCurrencyFragment();
        // The fragment gets its arguments before it is added to the adapter. A missing "merchid"
        // extra becomes a null merch_id.
        fragment.setArguments(getFragmentBundleExtra(getIntent().getBooleanExtra("fromShop", false), getIntent().getStringExtra("merchid"), isFromIntegral));
        fragments.add(fragment);
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(fragmentAdapter);
    }

    @Override
    public void initListener() {
        viewSearch.initListener(this);
        // The history view gets both a click callback and this activity as its data callback.
        viewRecord.initListener(new BrandListClickCallback(RECORD_SEARCH), this);
        viewHotSearch.initListener(new BrandListClickCallback(HOT_SEARCH));
        viewRelative.initListener(new BrandListClickCallback(RELATIVE_SEARCH), new BrandListClickCallback(RELATIVE_SEARCH_BRAND));
    }

    @Override
    public void initRequest() {
        // Every request builder in this activity is given the same "1" argument.
        viewHotSearch.initRecordRequest("1");
        viewHotSearch.initRequest();
        viewRecord.initRecordRequest(TelderoParams.getSearchRecordParams("1"));
        viewRecord.initClearRequest(TelderoParams.getSearchClearParams("1"));
        viewRecord.initRequest();
    }

    class BrandListClickCallback implements TelderoInterfaces.ListClickCallback {
        private int CallbackType;

        public BrandListClickCallback(int CallbackType) {
            this.CallbackType = CallbackType;
        }

        @Override
        public void onItemClick(int position) {
            switch (CallbackType) {
                case HOT_SEARCH:
                    TelderoHomePageSearchRecordBean.Record hotBean = viewHotSearch.getSearchRecordData(position);
                    // Clicking a keyword runs a search through the search bar rather than calling
                    // onSearch directly. A null item is ignored.
                    if (hotBean != null) viewSearch.searchKeyword(hotBean.getTitle());
                    break;
                case RECORD_SEARCH:
                    TelderoHomePageSearchRecordBean.Record recordBean = viewRecord.getSearchRecordData(position);
                    if (recordBean != null) viewSearch.searchKeyword(recordBean.getTitle());
                    break;
                case RELATIVE_SEARCH:
                    TelderoHomePageSearchPromptBean.Prompt promptBean = viewRelative.getSearchPromptData(position);
                    if (promptBean != null) viewSearch.searchKeyword(promptBean.getTitle());
                    break;
                case RELATIVE_SEARCH_BRAND:
                    TelderoHomePageSearchPromptBean.BrandPrompt brandPromptBean = viewRelative.getBrandSearchPromptData(position);
                    if (brandPromptBean != null) {
                        // Stores the chosen brand's id before opening it, so searches run here
                        // afterwards are limited to that brand.
                        brandId = brandPromptBean.getBrandid();
                        TelderoBrandGoodsShowActivity.startBrandGoodsShowActivity(TeldeRoBrandGoodsSearchActivity.this, brandId, brandPromptBean.getTitle());
                    }
                    break;
            }
        }

        @Override
        public void onViewClick(int position, View view) {
        }
    }

    /**
     * Packs the shop flag, the merch id and the integral flag under the keys that
     * TelderoBrandGoodsCurrencyFragment receives as its arguments.
     */
    private Bundle getFragmentBundleExtra(boolean isShop, String merchId, boolean isIntegral) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_shop", isShop);
        bundle.putString("merch_id", merchId);
        bundle.putBoolean(KEY_IS_FROM_INTEGRAL, isIntegral);
        return bundle;
    }

    @Override
    public void onBack() {
        // Returns to the idle state: results are hidden, the history is requested again, and the
        // suggestion list is hidden and emptied.
        linearLayoutBeandSearch.setVisibility(View.GONE);
        viewRecord.initRequest();
        viewRelative.setVisibility(View.GONE);
        viewRelative.clearAllPromptData();
    }

    @Override
    public void onText(String searchText) {
        // Typing always hides the results and the history, even when the text is empty.
        linearLayoutBeandSearch.setVisibility(View.GONE);
        viewRecord.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(searchText)) {
            // For example, after "tea" has been searched, typing "tea" sends no suggestion request
            // but "teas" does. Empty text sends none, but the visibility below is still applied.
            if (!searchText.equals(keywords)) {
                viewRelative.initRequest(TelderoParams.getSearchPromptParams(searchText, "1"), searchText);
            }
        }
        // Suggestions show only when isHideRelative is false; otherwise they stay hidden even
        // while requests are sent.
        if (!isHideRelative) {
            viewRelative.setVisibility(View.VISIBLE);
        } else {
            viewRelative.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearch(String searchText) {
        // Empty submissions are ignored, and keywords keeps its last value.
        if (!TextUtils.isEmpty(searchText)) {
            keywords = searchText;
            searchBrandGoodsList();
        }
    }

    /**
     * Each adapter item is cast, so the adapter must hold only TelderoBrandGoodsCurrencyFragment.
     */
    private void searchBrandGoodsList() {
        // Each fragment gets its own SearchResultListener; with the single fragment built in
        // initData, the loop runs once.
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            ((TelderoBrandGoodsCurrencyFragment) fragmentAdapter.getItem(i)).searchBrandGoodsList(brandId, keywords, new SearchResultListener());
        }
    }

    @Override
    public void onUpdate() {

    }

    @Override
    public void onEmpty() {

    }

    private class SearchResultListener implements SearchResultCallback {
        @Override
        public void onSearchResult(String type) {
            // Only a result for the fragment's current credit type swaps the idle views for the
            // result container; other types leave the screen as it is.
            if (type.equals(fragment.getCurrentCreditType())) {
                viewRecord.setVisibility(View.GONE);
                viewHotSearch.setVisibility(View.GONE);
                viewRelative.setVisibility(View.GONE);
                linearLayoutBeandSearch.setVisibility(View.VISIBLE);
            }
        }
    }
}
