/*
 * Shows one merchant's goods in a two-column grid with four sort tabs, swipe-to-refresh and
 * page-by-page loading when the list reaches its bottom. Every load goes through getStoreGoods,
 * which reads the merchant id from the arguments set by newInstance and sends the current isnew,
 * order, by and page values. dealGetVideoList then fills mList and refreshes the adapter. Tab
 * clicks and swipe refresh both restart from page 1 through oneRefresh, while loadMore advances
 * page. page and lastPage are shared by all these paths so that a page that failed can be
 * requested again.
 */
package com.teldero.main.ui.shop.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoCustomGridLayoutManager;
import com.teldero.main.adapter.base.TelderoGridDecoration;
import com.teldero.main.adapter.base.TelderoRecyclerViewItemClickListener;
import com.teldero.main.adapter.base.TelderoRecyclerViewItemClickSupport;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoStoreAllShopBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.RecyclerViewDataObserver;
import com.teldero.main.view.TelderoSuperRecycler;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoTCStoreAllShopFragment  extends TelderoBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
{
    private TeldeRoSwipeRefreshLayoutCompat srlRefresh;
    private TelderoSuperRecycler rvContent;
    private TelderoCustomGridLayoutManager gridLayoutManager;
    private List<TelderoStoreAllShopBean.Shop> mList;
    private TelderoCommonAdapter<TelderoStoreAllShopBean.Shop> mAdapter;



    private ProgressBar pbLoading;
    private TextView tvEmpty;
    private View headerView;


    /**
     * Page number sent with the next request; it starts at 1 and is raised by loadMore.
     */
    private int page=1;

    /**
     * Last page that loaded successfully; every failure path copies it back into page, so after
     * page 2 fails, page returns to 1 and the next scroll to the bottom asks for page 2 again.
     */
    private int lastPage = page;
    private TextView textViewMultiple;
    private TextView textViewPrice;
    private TextView textViewKeep;
    private TextView textViewSale;

    /**
     * Request parameters chosen by the sort tabs: isnew is "1" only for the keep tab, order names
     * the sort field and by is "asc" or "desc"; the multiple tab sends isnew "0" with empty order
     * and by.
     */
    private String isnew = "0";
    private String order = "";
    private String by = "";

    /**
     * Each flag holds the direction for the next click on its tab, where false means the next
     * click sorts ascending; clicking any other tab resets the other two flags to false.
     */
    private boolean isPrice = false;
    private boolean isKeep = false;
    private boolean isSale = false;

    /**
     * Creates the fragment with the merchant id stored in its arguments, where getStoreGoods reads
     * it back before each request.
     */
    public static TelderoTCStoreAllShopFragment newInstance(String merchId ) {

        TelderoTCStoreAllShopFragment fragment = new TelderoTCStoreAllShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchId",merchId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_store_all_shop_fragment);

    }

    private String merchId;

    @Override
    public void initRequest() {

    }

    @Override
    public void initView() {
        textViewMultiple = (TextView) findViewById(R.id.textViewMultiple);
        textViewPrice = (TextView) findViewById(R.id.textViewPrice);
        textViewKeep = (TextView) findViewById(R.id.textViewKeep);
        textViewSale = (TextView) findViewById(R.id.textViewSale);

        // The multiple tab starts selected, matching the default empty order and by values.
        textViewMultiple.setSelected(true);

        mList=new ArrayList<>();
        srlRefresh = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(this);

        // Two goods per grid row.
        gridLayoutManager=new TelderoCustomGridLayoutManager(mContext,2);

        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.addItemDecoration(new TelderoGridDecoration(mContext, ContextCompat.getDrawable(mContext, R.drawable.teldero_portrait_ebebeb_decoration)));


        mAdapter = new TelderoCommonAdapter<TelderoStoreAllShopBean.Shop>(getActivity(), R.layout.teldero_item_store_all_shop, mList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoStoreAllShopBean.Shop shopList, int position) {
                convertRecycler(holder,shopList);
            }
        };

        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        pbLoading = (ProgressBar) findViewById(R.id.progressBar);

        //item的点击事件
        TelderoRecyclerViewItemClickSupport.addTo(rvContent).setOnItemClickListener(new TelderoRecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The adapter has no header, so the click position indexes mList directly and the
                // chosen goods id opens the details screen.
                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(mContext,mList.get(position).getId());


            }

            @Override
            public void onItemDoubleClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });


        rvContent.setAdapter(mAdapter);
        // The observer, built with rvContent and tvEmpty, receives every notify call made on
        // mAdapter below.
        final RecyclerViewDataObserver observer = new RecyclerViewDataObserver(rvContent, tvEmpty);
        mAdapter.registerAdapterDataObserver(observer);

        // Reaching the bottom of the list requests the next page.
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                loadMore();
            }
        });
    }

    /**
     * Binds one goods cell: a rounded thumbnail with radius 10, the title, the price formatted by
     * setTextMoney, and a sold-out badge.
     */
    private void convertRecycler(TelderoViewHolder holder, TelderoStoreAllShopBean.Shop shopList) {
        ImageView ivThumb = (ImageView) holder.getView(R.id.iv_thumb);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvCredit = (TextView) holder.getView(R.id.tv_credit);
        ImageView imageViewSellOut = (ImageView) holder.getView(R.id.imageViewSellOut);
        ImageEngine.displayRoundImage(mContext, ivThumb, TelderoTools.formatImageUrl(shopList.getThumb()), 10);
        tvTitle.setText(shopList.getTitle());

        CommonDataBindingAdapter.setTextMoney(tvCredit, shopList.getPrice());

        // The sold-out badge shows only when the parsed stock total is 0; the else branch hides it
        // again because a recycled cell can keep the state of an earlier item.
        if(TelderoTools.parseInt(shopList.getTotal()) == 0){
            imageViewSellOut.setVisibility(View.VISIBLE);
        }else{
            imageViewSellOut.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The first load uses page 1 and the default multiple-tab parameters.
        getStoreGoods();

    }

    @Override
    public void initListener() {
        textViewMultiple.setOnClickListener(this);
        textViewPrice.setOnClickListener(this);
        textViewKeep.setOnClickListener(this);
        textViewSale.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The multiple tab clears every sort parameter and direction flag, so the next click
            // on any other tab sorts ascending.
            case R.id.textViewMultiple:
                isSelect(true,false,false,false);
                isPrice = false;
                isKeep = false;
                isSale = false;
                isnew = "0";
                order = "";
                by = "";
                oneRefresh();
                break;
            case R.id.textViewPrice:

                // by is computed from isPrice before it flips, so the first click sends asc, the
                // second desc and the third asc again; switching to another tab and back starts at
                // asc.
                isKeep = false;
                isSale = false;

                by = isPrice ? "desc" : "asc";

                isSelect(false,true,false,false);
                isPrice = !isPrice;

                isnew = "0";
                order = "price";

                oneRefresh();
                break;
            case R.id.textViewKeep:


                // The keep tab sorts by createtime with isnew "1", using the same asc/desc
                // alternation as the price tab.
                isPrice = false;
                isSale = false;

                by = isKeep ? "desc" : "asc";

                isSelect(false,false,true,false);
                isKeep = !isKeep;
                isnew = "1";
                order = "createtime";
                oneRefresh();
                break;
            case R.id.textViewSale:


                // The sale tab sorts by sales, with the same alternation.
                isPrice = false;
                isKeep = false;

                by = isSale ? "desc" : "asc";

                isSelect(false,false,false,true);
                isSale = !isSale;
                isnew = "0";
                order = "sales";
                oneRefresh();
                break;
        }
    }
    /**
     * Restarts loading: empties the list and tells the adapter first, so old goods disappear while
     * the request runs. It then resets both page and lastPage to 1, so a failure cannot fall back
     * to a later page.
     */
    private void oneRefresh() {
        if (mList != null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        page = 1;
        lastPage = page;
        //从第一页重新获取商品列表
        getStoreGoods();
    }

    /**
     * Marks exactly one tab as selected, since each caller passes a single true.
     */
    private void isSelect(boolean multiple,boolean price, boolean keep, boolean sale){
        textViewMultiple.setSelected(multiple);
        textViewPrice.setSelected(price);
        textViewKeep.setSelected(keep);
        textViewSale.setSelected(sale);
    }
    /**
     * 获取店铺商品列表的方法
     */
    private void getStoreGoods() {

        // The merchant id is reread on every call; when it is empty a toast is shown and no
        // request is sent.
        merchId = getArguments().getString("merchId");
        if (TextUtils.isEmpty(merchId)) {
            showToast(getString(R.string.no_network_and_replease));
            return;
        }
        // page is sent as a string; the other positional arguments include the merchant id and the
        // sort choice (isnew, order, by).
        postRequest(TelderoParams.getStoreGoodsList(
                0,"",merchId,"","",isnew,"","","0",order,by, String.valueOf(page)),
                TelderoStoreAllShopBean.class,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity baseEntity, String json) {
                        //返回信息的日志 json
                        TelderoLogger.i("店铺详情获取商品列表：", json);
                        //首先关闭刷新控件view
                        if (srlRefresh.isRefreshing()) {
                            // The refresh spinner is stopped first, so it ends whether or not the
                            // result is usable.
                            srlRefresh.setRefreshing(false);
                        }
                        if (baseEntity != null) {
                            if (baseEntity.isSuccesses()) {
                                dealGetVideoList(baseEntity);
                            } else {
                                // An unsuccessful response rolls page back, so the same page is
                                // asked for again.
                                page = lastPage;
                                showToast(baseEntity.getMsg());
                            }
                        }
                        // The loading bar is hidden on every success callback, including one with
                        // a null entity.
                        pbLoading.setVisibility(View.GONE);

                    }

                    @Override
                    public void onRequestFailed(String msg) {
                        // A network failure also rolls page back and stops both indicators.
                        page = lastPage;
                        showToast(msg);
                        if (srlRefresh.isRefreshing()) {
                            srlRefresh.setRefreshing(false);
                        }
                        pbLoading.setVisibility(View.GONE);
                    }
                }
        );

    }

    /**
     * Applies one page of goods to mList. On page 1 the list is cleared first so the new goods
     * replace the old ones, and the adapter is told straight away when no list came back, so the
     * cleared grid shows empty. A missing list rolls page back to lastPage; otherwise lastPage
     * catches up to page and the goods are appended.
     */
    private void dealGetVideoList(BaseEntity baseEntity) {
        List<TelderoStoreAllShopBean.Shop> list;
        // The request passes TelderoStoreAllShopBean.class as the response type, which this cast
        // relies on.
        TelderoStoreAllShopBean.DataBean data = ((TelderoStoreAllShopBean) baseEntity).getData();

        if(data != null){
            if(data.getCode() == 0){
                TelderoStoreAllShopBean.InfoBean info = data.getInfo();
                if(info != null){
                    list = info.getList();
                    if (page == 1) {
                        mList.clear();
                        if(null == list){
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    if(null == list){
                        page = lastPage;
                        return;
                    }
                    lastPage = page;
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }else{
                // A nonzero code rolls page back and shows the server message, or a network
                // message when that message is empty.
                page = lastPage;
                showToast(TextUtils.isEmpty(data.getMsg()) ? getString(R.string.no_network_and_replease) : data.getMsg());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-down restarts from page 1 with the current sort.
        oneRefresh();
    }

    private void loadMore() {
        // page advances before the request, and a failed request moves it back to lastPage.
        page++;
        getStoreGoods();

    }


}
