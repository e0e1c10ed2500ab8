/*
 * Lists either new or popular shops near a given latitude and longitude, with a banner header and
 * paged loading. onRefresh reloads the banner and page 1, and onLoad asks for the next page held
 * in shopPage. The presenter answers through onGetBannerSuccess, onGetShopsSuccess and
 * onGetShopsFailed, which update the adapter and set the refresh layout's footer status. shopType,
 * chosen at launch, picks the title, the banner type and the shop endpoint.
 */
package com.teldero.main.ui.samecity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.samecity.TelderoSameCityHomeAdapter;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.samecity.presenter.TelderoSameCityHomePresenter;
import com.teldero.main.util.TelderoResUtil;

public class TelderoSameCityShopsActivity extends TelderoBaseActivity implements SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadFailedListener, TelderoRefreshLoadLayout.OnLoadListener
{
    public static final int SHOP_TYPE_NEW = 1;
    public static final int SHOP_TYPE_POPU = 2;

    public static final String KEY_SHOP_TYPE = "key_shop_type";
    public static final String KEY_LAT = "key_lat";
    public static final String KEY_LNG = "key_lng";

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only when the context is not an Activity, because Android needs
     * it to start an activity from such a context.
     */
    public static void startActivity(Context context, int shopType, String lat, String lng)
    {
        Intent intent = new Intent(context, TelderoSameCityShopsActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_SHOP_TYPE, shopType);
        intent.putExtra(KEY_LAT, lat);
        intent.putExtra(KEY_LNG, lng);
        context.startActivity(intent);
    }

    private TelderoRefreshLoadLayout rll;
    private RecyclerView rcv;

    private TelderoSameCityHomeAdapter adapter;

    private TelderoSameCityHomePresenter presenter;

    private int shopType = SHOP_TYPE_NEW;

    private String lat = "";
    private String lng = "";

    /**
     * Next page to request; it moves forward only after a successful response, so a failed load
     * asks for the same page again.
     */
    private int shopPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Extras are read before super.onCreate, so shopType, lat and lng are already set before
        // the base class runs.
        Intent intent = getIntent();
        if (intent != null)
        {
            shopType = intent.getIntExtra(KEY_SHOP_TYPE, SHOP_TYPE_NEW);
            // getStringExtra returns null when the extra is missing, which replaces the ""
            // default, so lat and lng can reach the presenter as null.
            lat = intent.getStringExtra(KEY_LAT);
            lng = intent.getStringExtra(KEY_LNG);
        }
        presenter = new TelderoSameCityHomePresenter(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_samecity_shops);
    }

    @Override
    public void initView()
    {
        setTitle();
        rll = (TelderoRefreshLoadLayout) findViewById(R.id.rll);
        rcv = (RecyclerView) findViewById(R.id.rcv);

        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.addOnScrollListener(new TelderoPauseOnScrollListener(this));
        rcv.addItemDecoration(new InnerDecoration());

        adapter = new TelderoSameCityHomeAdapter(this);
        adapter.setOnLoadFailedListener(this);

        rcv.setAdapter(adapter);

        rll.setOnRefreshListener(this);
        // Load-more is tied to the RecyclerView, so scrolling to its end calls onLoad.
        rll.setOnLoadListener(rcv, this);
    }

    private void setTitle()
    {
        // A shopType outside the two constants leaves the title unset.
        switch (shopType)
        {
            case SHOP_TYPE_NEW:
                setCommonTitle(TelderoResUtil.getString(R.string.string_new_shop));
                break;
            case SHOP_TYPE_POPU:
                setCommonTitle(TelderoResUtil.getString(R.string.string_popularity_shop));
                break;
        }
    }

    @Override
    public void initData()
    {
        // Only shows the refreshing state; the shop and banner requests in this class are sent
        // only from onRefresh and onLoad.
        rll.setRefreshing(true);
    }

    @Override
    public void initListener()
    {

    }

    @Override
    public void initRequest()
    {

    }

    public void onGetBannerSuccess(int bannerType, TelderoBaseInfoList<TelderoClickBean> data)
    {
        // Only the first banner item is used. The header is added once and then replaced at index
        // 0, so repeated refreshes do not stack banners.
        if (!data.isEmpty())
        {
            TelderoClickBean item = data.getList().get(0);
            if (adapter.getHeaderCount() <= 0)
                adapter.addHeader(item);
            else
                adapter.updateHeader(0, item);
        }
    }

    public void onGetShopsSuccess(final TelderoBaseInfoList<TelderoShop> data, TelderoSameCityHomePresenter.SameCityParam param)
    {
        // A first-page response clears the old list and any empty view before the new items are
        // appended.
        boolean isFirst = param.page == 1;
        if (isFirst)
        {
            adapter.clearChild();
            adapter.removeEmpty();
        }
        adapter.addChild(data.getList());
        shopPage = param.page + 1;
        // A page shorter than the requested size ends paging. With a page size of 10, page 1
        // returning 10 items sets shopPage to 2 and keeps loading on, while page 2 returning 3
        // items marks no more data.
        boolean isFinish = data.size() < param.pageSize;
        if (!isFinish)
            rll.setStatusLoading(true);
        else
        {
            // An empty first page shows the empty view, and the no-more-data footer is not shown
            // for the first page.
            if (isFirst && data.isEmpty())
                adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 4));
            rll.setStatusNoMoreData(!isFirst);
        }
        rll.onComplete(isFirst);
    }

    public void onGetShopsFailed(int errorCode, String msg, TelderoSameCityHomePresenter.SameCityParam param)
    {
        boolean isFirst = param.page == 1;
        // The failure footer is shown only for later pages, and shopPage stays unchanged so a
        // retry repeats the same page.
        rll.setStatusFailed(!isFirst);
        rll.onComplete(isFirst);
    }

    private void refreshBanner()
    {
        // Any other shopType requests no banner.
        switch (shopType)
        {
            case SHOP_TYPE_NEW:
                presenter.getHomeBanners(5);
                break;
            case SHOP_TYPE_POPU:
                presenter.getHomeBanners(6);
                break;
        }
    }

    private void requestShops(boolean isRefresh)
    {
        // A refresh restarts at page 1, while load-more keeps the page computed by the last
        // success.
        if (isRefresh)
            shopPage = 1;
        switch (shopType)
        {
            case SHOP_TYPE_NEW:
                // Both lists ask for 10 items per page, the size that onGetShopsSuccess compares
                // through param.pageSize.
                presenter.getNewShopList(lat, lng, shopPage, 10);
                break;
            case SHOP_TYPE_POPU:
                presenter.getSameCityHomePopularityShopList(lat, lng, shopPage, 10);
                break;
        }
    }

    @Override
    public void onRefresh()
    {
        refreshBanner();
        requestShops(true);
    }

    @Override
    public void onLoad()
    {
        requestShops(false);
    }

    @Override
    public void onRetryLoad()
    {
        // A retry repeats load-more with the current shopPage.
        onLoad();
    }

    /**
     * Sets item spacing by the adapter view type of each row.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration
    {
        /**
         * The spacing is read once for each decoration instance from a dimension resource.
         */
        private int space = TelderoResUtil.getDimension(R.dimen.px20dp);

        public InnerDecoration()
        {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Views being removed have no adapter position, so they get no offsets.
            if (position == RecyclerView.NO_POSITION)
                return;
            int holdType = parent.getAdapter().getItemViewType(position);
            // view type 6: 1px gap above; view type 16: spacing below
            switch (holdType)
            {
                case 6:
                    outRect.top = 1;
                    break;
                case 16:
                    outRect.bottom = space;
                    break;
            }
        }
    }
}
