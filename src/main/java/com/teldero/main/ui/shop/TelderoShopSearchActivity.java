/*
 * A search screen that switches among three panels: search history, live keyword prompts and paged
 * results. Typing shows the prompt panel and requests suggestions. Submitting stores the keyword
 * and has the inner presenter fetch shop and goods results near the device's last known location.
 * Clearing the box returns to the history panel. The results list uses a refresh-load layout:
 * pull-to-refresh asks for page 1, and scrolling to load more asks for the presenter's current
 * page. Tapping a result opens store or goods details.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.samecity.TelderoSameCitySearchAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.common.TelderoHomePageSearchPromptBean;
import com.teldero.main.entity.samecity.TelderoSameSearchBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBaseSimpleListPresenter;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.view.TelderoHomePageSearchPrompt;
import com.teldero.main.view.TelderoHomePageSearchRecord;
import com.teldero.main.view.samecity.TelderoSameCitySearchView;

import java.util.List;

public class TelderoShopSearchActivity extends TelderoBaseActivity implements TelderoBaseSimpleListPresenter.Listener, SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener {

    private TelderoSameCitySearchView homePageSearch;
    private TelderoHomePageSearchRecord homePageSearchRecord;
    private TelderoHomePageSearchPrompt homePageSearchPrompt;
    private LinearLayout linearLayoutRecord;
    private LinearLayout linearLayoutPrompt;
    private LinearLayout linearLayoutResult;
    private View viewLine;

    private RecyclerView rcv_shop_search;
    private TelderoRefreshLoadLayout refreshLoadLayout_shop_search;
    private TelderoSameCitySearchAdapter telderoSameCitySearchAdapter;
    private Presenter presenter;
    /**
     * Last submitted keyword; refresh, load-more and retry all reuse it, so they repeat the
     * current search rather than whatever is typed.
     */
    private String keywords = "";
    /**
     * Replaced in initData by the "searchType" extra, which is null when the caller omits it; it
     * is sent with every prompt request.
     */
    private String searchType = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_shop_search_activity);

    }

    public static void startTelderoShopSearchActivity(Context context, String searchType){
        Intent intent = new Intent(context, TelderoShopSearchActivity.class);
        intent.putExtra("searchType", searchType);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
        viewLine = findViewById(R.id.viewLine);
        homePageSearch = (TelderoSameCitySearchView) findViewById(R.id.sameCitySearchView);
        homePageSearchRecord = (TelderoHomePageSearchRecord) findViewById(R.id.homePageSearchRecord);
        homePageSearchPrompt = (TelderoHomePageSearchPrompt) findViewById(R.id.homePageSearchPrompt);

        linearLayoutRecord = (LinearLayout) findViewById(R.id.linearLayoutRecord);
        linearLayoutPrompt = (LinearLayout) findViewById(R.id.linearLayoutPrompt);
        linearLayoutResult = (LinearLayout) findViewById(R.id.linearLayoutResult);

        rcv_shop_search = (RecyclerView)findViewById(R.id.rcv_shop_search);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcv_shop_search.setLayoutManager(layoutManager);
        telderoSameCitySearchAdapter = new TelderoSameCitySearchAdapter(mContext,new TelderoShopSearchActivity.ItemListClickListener());
        rcv_shop_search.setAdapter(telderoSameCitySearchAdapter);
        // The adapter reports load failures to this activity, whose onRetryLoad repeats the page
        // load.
        telderoSameCitySearchAdapter.setOnLoadFailedListener((TelderoRefreshLoadLayout.OnLoadFailedListener) TelderoShopSearchActivity.this);
        refreshLoadLayout_shop_search = (TelderoRefreshLoadLayout) findViewById(R.id.refreshLoadLayout_shop_search);
        refreshLoadLayout_shop_search.setOnRefreshListener(this);
        // Load-more is tied to the results RecyclerView, and both callbacks end in
        // presenter.getVideoList.
        refreshLoadLayout_shop_search.setOnLoadListener(rcv_shop_search,this);
        // Created last because the presenter's listener methods return the layout and adapter
        // assigned above.
        presenter = new Presenter(this);

    }

    @Override
    public void initData() {
        searchType = getIntent().getStringExtra("searchType");
    }

    @Override
    public void initListener() {
        homePageSearch.initListener(new SearchListener());
        homePageSearchPrompt.initListener(new ListClickListener(homePageSearchPrompt));
        homePageSearchRecord.initListener(new ListClickListener(homePageSearchRecord), new DataListener());
    }

    @Override
    public void initRequest() {
        // The history view is given its list and clear requests first; initRequest then sends the
        // list load. onclearEdit reuses the same stored setup.
        homePageSearchRecord.initRecordRequest(TelderoParams.getCityreceptionGetSearchHistoryListParams("1"));
        homePageSearchRecord.initClearRequest(TelderoParams.getCityreceptionDeleteSearchHistoryParams("2"));
        homePageSearchRecord.initRequest();
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback{

        private View view;

        public ListClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onItemClick(int position) {
            switch (view.getId()){
                // Picking a suggestion or a history entry runs a search with that title, just as
                // if it had been typed and submitted.
                case R.id.homePageSearchPrompt:{
                    TelderoHomePageSearchPromptBean.Prompt prompt = homePageSearchPrompt.getSearchPromptData(position);
                    if(prompt != null){
                        homePageSearch.searchKeyword(prompt.getTitle());
                    }
                }
                    break;
                case R.id.homePageSearchRecord:
                    // Expects getSearchRecordData to return an item for every clickable position,
                    // since its title is read directly.
                    homePageSearch.searchKeyword(homePageSearchRecord.getSearchRecordData(position).getTitle());
                    break;
            }
        }

        @Override
        public void onViewClick(int position, View view) {
        }
    }

    private class DataListener implements TelderoHomePageSearchRecord.DataCallback{
        @Override
        public void onEmpty() {
            // The divider is shown only while the history list is empty and hidden once it has
            // entries.
            viewLine.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUpdate() {
            viewLine.setVisibility(View.GONE);
        }
    }

    private class SearchListener implements TelderoSameCitySearchView.SearchCallback{

        @Override
        public void onBack() {
            TelderoShopSearchActivity.this.finish();
        }

        @Override
        public void onText(String text) {
            linearLayoutRecord.setVisibility(View.GONE);
            // The prompt panel appears even for empty text, but a suggestion request is sent only
            // for non-empty text.
            linearLayoutPrompt.setVisibility(View.VISIBLE);
            linearLayoutResult.setVisibility(View.GONE);
            if(!TelderoTools.isEmpty(text)) {
                homePageSearchPrompt.initRequest(TelderoParams.getCityreceptionGetHotkeywordsParams(text,searchType), text);
            }
        }

        @Override
        public void onSearch(String text) {
            keywords = text;
            linearLayoutRecord.setVisibility(View.GONE);
            linearLayoutPrompt.setVisibility(View.GONE);
            linearLayoutResult.setVisibility(View.VISIBLE);
            // true resets paging to page 1, so a new keyword always starts from the first page.
            presenter.getVideoList(true, keywords);
        }

        @Override
        public void onclearEdit() {
            linearLayoutRecord.setVisibility(View.VISIBLE);
            linearLayoutPrompt.setVisibility(View.GONE);
            linearLayoutResult.setVisibility(View.GONE);
            // Reloads history so entries added by the last search can appear, and empties the
            // prompts so old suggestions do not reappear.
            homePageSearchRecord.initRequest();
            homePageSearchPrompt.clearAllPromptData();
        }
    }

    @Override
    public void onRefresh() {
        presenter.getVideoList(true,keywords);
    }

    @Override
    public void onLoad() {
        presenter.getVideoList(false,keywords);
    }

    @Override
    public void onRetryLoad() {
        // A retry repeats the load-more path with the unchanged pageNo and keywords.
        onLoad();
    }

    private class Presenter extends TelderoBaseSimpleListPresenter<TelderoShopSearchActivity, TelderoSameSearchBean, TelderoSameSearchBean.ListBean> {

        /**
         * Starts at 0 and is first set to 1 by a refresh; it rises only through onAddPageNo, which
         * the base presenter calls.
         */
        private int pageNo;

        public Presenter(TelderoShopSearchActivity activity) {
            super(activity);
        }

        @Override
        protected boolean isRefresh() {
            // Only page 1 counts as a refresh, so results for later pages are treated as additions
            // to the list.
            return pageNo == 1;
        }

        @Override
        protected void onAddPageNo() {
            pageNo++;
        }

        @Override
        protected int onGetPageSize() {
            // Must stay equal to the "8" literal sent in getVideoList's request.
            return 8;
        }

        @Override
        protected int getEmptyModuleId() {
            return 4;
        }

        @Override
        protected int getResultCode(TelderoSameSearchBean bean) {
            return bean.getDataCode();
        }

        @Override
        protected List<TelderoSameSearchBean.ListBean> getResultInfoListData(TelderoSameSearchBean bean) {
            // Reaches through data and info to the list, so both must be present in any reply the
            // base presenter passes here.
            return bean.getData().getInfo().getList();
        }

        private void getVideoList(boolean isRefresh, String keyword) {
            // Load-more keeps pageNo unchanged. For example, after onAddPageNo raises it from 1 to
            // 2, onLoad requests page 2 with the same keyword.
            if(isRefresh){
                pageNo=1;
            }
            // The application's last known location is converted with bd09_To_Gps84 before use,
            // and its latitude and longitude are sent as strings.
            BDLocation bdLocation = TelderoTools.bd09_To_Gps84(TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation());

            postRequest(TelderoParams.getSameCitySearchShopAndGoodsParams(String.valueOf(bdLocation.getLatitude()),String.valueOf(bdLocation.getLongitude()), String.valueOf(pageNo),"8",keyword), TelderoSameSearchBean.class);

        }

    }

    @Override
    public TelderoRefreshLoadLayout onGetRefreshLoadLayout() {
        return refreshLoadLayout_shop_search;
    }

    @Override
    public TelderoBaseRvExpandableAdapter onGetExpandableAdapter() {
        return telderoSameCitySearchAdapter;
    }

    public class ItemListClickListener implements TelderoInterfaces.SameCityShopClickCallback {

        @Override
        public void onShopClick(TelderoSameSearchBean.ListBean bean) {
            // Opens store details for the result's own id.
            TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(mContext, bean.getId());

        }

        @Override
        public void onGoodsClick(TelderoSameSearchBean.ListBean bean, String goodsid) {
            // Goods clicks open details for the separately passed goodsid, not the bean's id,
            // since one result row can list several goods.
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(mContext, goodsid);
        }

    }


}
