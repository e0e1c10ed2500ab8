/*
 * Shows one shop's home tab: a header with a notice, an auto-playing banner and a strip of
 * featured goods, followed by a sort bar, an empty-state header and a two-column, paged goods
 * grid. Five requests (shop info, banners, featured goods, first goods page, categories) are sent
 * together on first visibility, from initRequest while visible, and on pull-to-refresh. Each
 * request has its own callback that fills one part of the screen. The sort and filter state lives
 * in type, direction, min, max and cateId, and every goods-list request builds its query from
 * those fields, so they must be set before a reload. Two linked copies of the sort bar exist: one
 * scrolls as a list header, the other is pinned on top while that header is stuck.
 */
package com.teldero.main.ui.city;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bf.get.future.R;
import com.teldero.main.adapter.city.TelderoBobaoShowAdapter;
import com.teldero.main.common.TelderoBobaoStickDecoration;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.city.TelderoBobaoBannerBean;
import com.teldero.main.entity.city.TelderoBobaoCategoryBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.shop.TelderoShopInfo;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.samecity.view.TelderoPageIndicator;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.view.TelderoBannerView;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.teldero.main.view.city.TelderoBobaoSellView;
import com.teldero.main.view.city.TelderoBobaoSortView;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TelderoBobaoHomeShowFragment extends TelderoBaseFragment {
	
	/**
	 * Pull-to-refresh list that hosts the three header views and the goods grid.
	 */
	private TelderoRecyclerContentLayout recyclerContentLayoutShow;
	
	private CardView cardViewBanner;
    private TextView textViewNotice;
    private TelderoBannerView bannerViewPager;
    private TelderoPageIndicator pageIndicator;
    private TelderoBobaoSellView sellViewShow;
    /**
     * The Active bar lives inside the scrolling sort header; the Stick bar sits in the pinned
     * container from the fragment's own layout.
     */
    private TelderoBobaoSortView bobaoSortViewActive, bobaoSortViewStick;

    /**
     * includeStick is shown or hidden by StickHeaderListener; linearLayoutEmpty belongs to the
     * empty header and is toggled by GoodsShowCallback.
     */
    private LinearLayout linearLayoutEmpty, includeStick;
    
    private TelderoBobaoShowAdapter showAdapter;
	
	/**
	 * Inflated without a parent and added to the list as headers in the order header, sort, empty.
	 */
	private View viewShowHeader, viewShowSort, viewShowEmpty;
	
	/**
	 * Host set through initFragment and used only on pull-to-refresh; while it is null that step
	 * is skipped.
	 */
	private Fragment fragment;
	
    private String shopId;
    
    /**
     * MIX with NORMAL makes both getRequestOrder and getRequestBy return empty strings, so the
     * first load asks for no explicit ordering.
     */
    private TelderoBobaoSortView.Type type = TelderoBobaoSortView.Type.MIX;
    
    private TelderoBobaoSortView.Direction direction = TelderoBobaoSortView.Direction.NORMAL;

    /**
     * Filter values from the sift dialog, passed into every goods-list request; only
     * GoodsSortListener.onConfirm changes them.
     */
    private String min = "", max = "", cateId = "";

    /**
     * Categories merged from both response lists, handed to the sift dialog, with each selected
     * flag kept in step with cateId.
     */
    private List<TelderoBobaoCategoryBean.Cate> cates = new ArrayList<>();

    /**
     * The shop id goes into the fragment arguments, which Android keeps when the fragment is
     * recreated; initData reads it back under the same "shop_id" key.
     */
    public static TelderoBobaoHomeShowFragment newInstance(String shopId) {
        TelderoBobaoHomeShowFragment fragment = new TelderoBobaoHomeShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }
	
	@Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base fragment inflates the given layout; findViewById in initView searches this
        // layout.
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_bobao_home_show_fragment);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads data lazily on the first time the tab becomes visible while attached; clearing
        // isFirstVisible stops later tab switches from sending the five requests again.
        if (isVisibleToUser && isAdded() && isFirstVisible) {
            isFirstVisible = false;
            postRequest(TelderoParams.getShopInfo(1, shopId), TelderoShopInfo.class, new ShopInfoCallback());
            postRequest(TelderoParams.getSameCityHomeBannerParams(0, 0, "1", shopId), TelderoBobaoBannerBean.class, new BannerListCallback());
            postRequest(TelderoParams.getStoreGoodsList("1", shopId, "1", "1", "1", "", "", "1", "4"), TelderoHomePageGoodsBean.class, new GoodsSellCallback());
            // The main goods list always restarts at page 1 with 10 items, using the current sort
            // and filter fields.
            postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "", "", min, max, cateId, getRequestOrder(), getRequestBy(), "1", "10"), TelderoHomePageGoodsBean.class, new GoodsShowCallback(1, true));
            postRequest(TelderoParams.getSameCityHomeCategoryParams("1", shopId, "0"), TelderoBobaoCategoryBean.class, new GoodsCateCallback());
        }
    }
    
    @Override
    public void initView() {
    	// Header views have no parent yet, so their children are looked up on each header view
    	// rather than through the fragment's findViewById.
    	viewShowHeader = LayoutInflater.from(getContext()).inflate(R.layout.teldero_layout_bobao_home_show_header, null);
    	viewShowSort = LayoutInflater.from(getContext()).inflate(R.layout.teldero_layout_bobao_home_show_sort, null);
    	viewShowEmpty = LayoutInflater.from(getContext()).inflate(R.layout.teldero_layout_bobao_home_show_empty, null);
    	
    	cardViewBanner = viewShowHeader.findViewById(R.id.cardViewBanner);
        textViewNotice = viewShowHeader.findViewById(R.id.textViewNotice);
        bannerViewPager = viewShowHeader.findViewById(R.id.view_banner);
        pageIndicator = viewShowHeader.findViewById(R.id.indicator);
        sellViewShow = viewShowHeader.findViewById(R.id.sellViewShow);
        bobaoSortViewActive = viewShowSort.findViewById(R.id.bobaoSortView);
        
        // The pinned sort bar and the scrolling one share the id bobaoSortView; they are told
        // apart only by the root that each lookup starts from.
        includeStick = findViewById(R.id.includeStick);
        bobaoSortViewStick = findViewById(R.id.bobaoSortView);
        recyclerContentLayoutShow = findViewById(R.id.recyclerContentLayoutShow);
        linearLayoutEmpty = viewShowEmpty.findViewById(R.id.linearLayoutEmpty);
        
        // The link runs both ways, so a choice made on either bar is mirrored on the other.
        bobaoSortViewActive.synchronizeConnection(bobaoSortViewStick);
        bobaoSortViewStick.synchronizeConnection(bobaoSortViewActive);

        // The banner is started here with no images, rotating every 3000 ms; BannerListCallback
        // supplies the items later through update.
        bannerViewPager.isAutoPlay(true);
        bannerViewPager.setDelayTime(3000);
        bannerViewPager.setBannerStyle(0);
        bannerViewPager.setImageLoader(new TelderoGlideImageLoader());
        bannerViewPager.start();
    }

    @Override
    public void initData() {
        // Must run after initView, since it uses the list and both sort bars that initView looked
        // up.
        shopId = getArguments().getString("shop_id");
        showAdapter = new TelderoBobaoShowAdapter(getContext());
        // Two-column grid; the headers are added after the adapter is set.
        recyclerContentLayoutShow.getRecyclerView().gridLayoutManager(getContext(), 2).setAdapter(showAdapter);
        recyclerContentLayoutShow.getRecyclerView().addItemDecoration(new TelderoBobaoStickDecoration(showAdapter));
        // Header order matters: StickHeaderListener finds the sort header by its offset from the
        // header count.
        recyclerContentLayoutShow.getRecyclerView().addHeaderView(viewShowHeader);
        recyclerContentLayoutShow.getRecyclerView().addHeaderView(viewShowSort);
        recyclerContentLayoutShow.getRecyclerView().addHeaderView(viewShowEmpty);
        // Both bars get the same four types and their own GoodsSortCallback; either callback
        // writes the same fragment fields.
        bobaoSortViewActive.initType(new GoodsSortCallback(), TelderoBobaoSortView.Type.MIX, TelderoBobaoSortView.Type.PRICE, TelderoBobaoSortView.Type.NEW, TelderoBobaoSortView.Type.SIFT);
        bobaoSortViewStick.initType(new GoodsSortCallback(), TelderoBobaoSortView.Type.MIX, TelderoBobaoSortView.Type.PRICE, TelderoBobaoSortView.Type.NEW, TelderoBobaoSortView.Type.SIFT);
    }

    @Override
    public void initListener() {
        textViewNotice.setOnClickListener(new ClickListener());
        // Depends on showAdapter from initData; the adapter takes the sticky-header callback and
        // the item click callback through two initListener overloads.
        showAdapter.initListener(new StickHeaderListener());
        showAdapter.initListener(new ShowClickListener());
        bannerViewPager.setOnPageChangeListener(new PageChangeListener());
        // Pull-to-refresh reloads everything; load-more fetches the next goods page.
        recyclerContentLayoutShow.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
    }

    @Override
    public void initRequest() {
        // Covers the case where the tab is already visible when initialisation runs, so the
        // request in setUserVisibleHint is not the only path.
        if (getUserVisibleHint()) {
        	postRequest(TelderoParams.getShopInfo(1, shopId), TelderoShopInfo.class, new ShopInfoCallback());
        	postRequest(TelderoParams.getSameCityHomeBannerParams(0, 0, "1", shopId), TelderoBobaoBannerBean.class, new BannerListCallback());
        	postRequest(TelderoParams.getStoreGoodsList("1", shopId, "1", "1", "1", "", "", "1", "4"), TelderoHomePageGoodsBean.class, new GoodsSellCallback());
        	postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "", "", min, max, cateId, getRequestOrder(), getRequestBy(), "1", "10"), TelderoHomePageGoodsBean.class, new GoodsShowCallback(1, true));
        	postRequest(TelderoParams.getSameCityHomeCategoryParams("1", shopId, "0"), TelderoBobaoCategoryBean.class, new GoodsCateCallback());
        }
    }
    
    public void initFragment(Fragment fragment) {
    	// Call before the user pulls to refresh, or the host is not told to update its shop info.
    	this.fragment = fragment;
    }
    
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    }
    
    private void updateView(TelderoShopInfo bean) {
        // An empty or missing notice leaves the previous text in place instead of clearing it.
        if (!TelderoTools.isEmpty(bean.getData().getInfo().getNotice())) {
            textViewNotice.setText(bean.getData().getInfo().getNotice());
        }
    }
    
    /**
     * Checks three layers in turn: the transport result (isSuccesses), the payload code (0 means
     * success) and a non-null info block. A failing layer shows its own message as a toast.
     */
    private class ShopInfoCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String data) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoShopInfo) {
                	TelderoShopInfo bean = (TelderoShopInfo) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        if (bean.getData().getInfo() != null) {
                        	updateView(bean);
                        }
                    } else {
                        // A non-zero code shows the server's message when there is one and
                        // otherwise fails silently.
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) TelderoTools.showToast(getContext(), entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String data) {
            TelderoTools.showToast(getContext(), data);
        }
    }
    
    /**
     * Shows the banner card only for a non-empty list; every other outcome reaches the GONE at the
     * end.
     */
    private class BannerListCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String data) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoBobaoBannerBean) {
                	TelderoBobaoBannerBean bean = (TelderoBobaoBannerBean) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null && bean.getData().getInfo().getList().size() > 0) {
                            cardViewBanner.setVisibility(View.VISIBLE);
                            // The click listener is rebuilt with the same list the banner shows,
                            // so a clicked position indexes the matching item.
                            bannerViewPager.update(bean.getData().getInfo().getList());
                            bannerViewPager.setOnBannerListener(new BannerListener(bean.getData().getInfo().getList()));
                            // The indicator is sized to the number of banner items.
                            pageIndicator.update(bean.getData().getInfo().getList().size(), 0, 2);
                            return;
                        }
                    } else {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) TelderoTools.showToast(getContext(), entity.getMsg());
            }
            // Reached on an empty list, a non-zero code, a bad entity or a failed transport check,
            // hiding any stale banner.
            cardViewBanner.setVisibility(View.GONE);
        }

        @Override
        public void onRequestFailed(String data) {
            TelderoTools.showToast(getContext(), data);
            cardViewBanner.setVisibility(View.GONE);
        }
    }
    
    /**
     * Fills the featured-goods strip; on any error the strip keeps whatever it showed before.
     */
    private class GoodsSellCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String data) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomePageGoodsBean) {
                    TelderoHomePageGoodsBean bean = (TelderoHomePageGoodsBean) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null) {
                        	// The click listener holds the same list that was passed to the view,
                        	// so positions line up.
                        	sellViewShow.initParam(bean.getData().getInfo().getList(), new SellClickListener(bean.getData().getInfo().getList()));
                        }
                    } else {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) TelderoTools.showToast(getContext(), entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String data) {
            TelderoTools.showToast(getContext(), data);
        }
    }
    
    /**
     * Each request gets its own instance, so the page number and the replace-or-append choice stay
     * tied to the response they belong to.
     */
    private class GoodsShowCallback implements RequestCallback {

    	private int page;
    	
    	private boolean refresh;
    	
    	public GoodsShowCallback(int page, boolean refresh) {
    		this.page = page;
    		this.refresh = refresh;
    	}
    	
        @Override
        public void onRequestSuccess(BaseEntity entity, String data) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomePageGoodsBean) {
                	TelderoHomePageGoodsBean bean = (TelderoHomePageGoodsBean) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null && bean.getData().getInfo().getList().size() > 0) {
                            linearLayoutEmpty.setVisibility(View.GONE);
                            // A page-1 request (refresh) replaces the grid; a load-more request
                            // appends to it.
                            if (refresh)
                            	showAdapter.setData(bean.getData().getInfo().getList());
                            else
                            	showAdapter.addData(bean.getData().getInfo().getList());
                            // The total of 10000 is only a large ceiling so load-more stays open
                            // after a page that returned items.
                            recyclerContentLayoutShow.getRecyclerView().setPage(page, 10000);
                            closeProgressDialog();
                            return;
                        }
                        // An empty load-more page sets both current and total to the previous
                        // page; for example, if page 3 is empty, setPage(2, 2) tells the list that
                        // page 2 was the last.
                        if (!refresh) {
                            recyclerContentLayoutShow.getRecyclerView().setPage(page - 1, page - 1);
                        }
                    } else {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) showToast(bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) showToast(entity.getMsg());
            }
            // After a failed or empty page-1 load, the grid is cleared and the empty header is
            // shown, so stale goods from an earlier sort or filter do not stay on screen.
            if (refresh) {
            	showAdapter.setData(new ArrayList<TelderoHomePageGoodsBean.Goods>());
            	linearLayoutEmpty.setVisibility(View.VISIBLE);
            }
            closeProgressDialog();
            // Ends the pull-to-refresh indicator on every path that does not return early.
            recyclerContentLayoutShow.refreshState(false);
        }

        @Override
        public void onRequestFailed(String data) {
            showToast(data);
            closeProgressDialog();
            if (refresh) {
            	showAdapter.setData(new ArrayList<TelderoHomePageGoodsBean.Goods>());
            	linearLayoutEmpty.setVisibility(View.VISIBLE);
            }
            recyclerContentLayoutShow.refreshState(false);
        }
    }
    
    /**
     * Rebuilds the category list that the sift dialog uses; on any error the previous list is
     * kept.
     */
    private class GoodsCateCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String data) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoBobaoCategoryBean) {
                	TelderoBobaoCategoryBean bean = (TelderoBobaoCategoryBean) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        if (bean.getData().getInfo() != null) {
                            // getList entries come first, then getList1, with no duplicate
                            // removal.
                            cates.clear();
                            if (bean.getData().getInfo().getList() != null) cates.addAll(bean.getData().getInfo().getList());
                            if (bean.getData().getInfo().getList1() != null) cates.addAll(bean.getData().getInfo().getList1());
                            // Re-marks selection from cateId so the current filter shows as
                            // selected after a reload.
                            for (int index = 0; index < cates.size(); index++) 
                            	if (cateId.equals(cates.get(index).getId())) cates.get(index).setSelected(true);
                            	else cates.get(index).setSelected(false);
                        }
                    } else {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) showToast(bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) showToast(entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String data) {
            showToast(data);
        }
    }
    
    /**
     * Maps a banner click to the click type, body and value of the item at that position.
     */
    private class BannerListener implements OnBannerListener {
    	
    	private List<TelderoClickBean> clickBeans;
    	
    	public BannerListener(List<TelderoClickBean> clickBeans) {
    		this.clickBeans = clickBeans;
    	}
    	
        @Override
        public void OnBannerClick(int position) {
            TelderoClickEvent.conversionToActivity(getContext(), clickBeans.get(position).getClicktype(), clickBeans.get(position).getClickbody(), clickBeans.get(position).getClickvalue(), false);
        }
    }

    private class TelderoGlideImageLoader extends ImageLoader {
        
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Every banner item must be a TelderoClickBean, or this cast throws.
            ImageEngine.display(context, imageView, ((TelderoClickBean) path).getThumb());
        }
    }
    
    /**
     * Keeps the custom page indicator in step with the banner page shown.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
        }

        @Override
        public void onPageSelected(int position) {
            pageIndicator.updateSelectPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            
        }
    }
    
    /**
     * Both item and view clicks open the details of the featured product at that position.
     */
    private class SellClickListener implements TelderoInterfaces.ListClickCallback {
    	
    	private List<TelderoHomePageGoodsBean.Goods> goodsList;
    	
    	public SellClickListener(List<TelderoHomePageGoodsBean.Goods> goodsList) {
    		this.goodsList = goodsList;
    	}
    	
		@Override
		public void onItemClick(int position) {
			TelderoTCShopDetailsActivity.startTCShopDetailsActivity(getContext(), goodsList.get(position).getId());
		}

		@Override
		public void onViewClick(int position, View view) {
			TelderoTCShopDetailsActivity.startTCShopDetailsActivity(getContext(), goodsList.get(position).getId());
		}
    	
    }
    
    private class ShowClickListener implements TelderoInterfaces.ListClickCallback {

		@Override
		public void onItemClick(int position) {
			// Reads the goods id from the adapter's current data, so it follows any replace or
			// append made by GoodsShowCallback.
			TelderoTCShopDetailsActivity.startTCShopDetailsActivity(getContext(), showAdapter.getDataSource().get(position).getId());
		}

		@Override
		public void onViewClick(int position, View view) {
			
		}
    	
    }
    
    /**
     * Tells the adapter and decoration which position is the sort header and toggles the pinned
     * copy.
     */
    private class StickHeaderListener implements TelderoBobaoShowAdapter.StickHeaderCallback {

		@Override
		public boolean isStick(int position) {
			// With the three headers from initData, and if getHeaderCount returns 3, this picks
			// position 1: the second header, viewShowSort.
			return position == (recyclerContentLayoutShow.getRecyclerView().getHeaderCount() - 2);
		}

		@Override
		public void onStick(boolean stick) {
			// Shows the pinned bar only while the scrolling sort header is stuck, so only one bar
			// is visible at a time.
			if (stick) includeStick.setVisibility(View.VISIBLE);
			else includeStick.setVisibility(View.GONE);
		}
    	
    }
    
    /**
     * Handles a sort choice from either bar; the fields are updated before the request so
     * getRequestOrder and getRequestBy see the new values.
     */
    private class GoodsSortCallback implements TelderoBobaoSortView.GoodsSortCallback {

		@Override
		public void onSort(TelderoBobaoSortView.Type type, TelderoBobaoSortView.Direction direction) {
			TelderoBobaoSortView.Type tempType;
	    	TelderoBobaoSortView.Direction tempDirection;
	    	// Saves the previous sort first, so a sift dialog can restore it whether it is
	    	// confirmed or cancelled.
	    	tempType = TelderoBobaoHomeShowFragment.this.type;
	    	tempDirection = TelderoBobaoHomeShowFragment.this.direction;
	    	TelderoBobaoHomeShowFragment.this.type = type;
	    	TelderoBobaoHomeShowFragment.this.direction = direction;
	    	// SIFT does not sort; it opens the filter dialog with the current filters and
	    	// categories, and no request is sent until the dialog is confirmed.
	    	if (type == TelderoBobaoSortView.Type.SIFT) {
				TelderoBobaoGoodsSiftFragment dialogFragment = TelderoBobaoGoodsSiftFragment.getInstance();
				dialogFragment.initListener(new GoodsSortListener(tempType, tempDirection));
				dialogFragment.initParam(min, max, cateId, cates);
				dialogFragment.show(getChildFragmentManager(), "");
			} else {
				// A new sort reloads page 1 behind a progress dialog, which GoodsShowCallback
				// closes.
				showProgressDialog("");
				postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "", "", min, max, cateId, getRequestOrder(), getRequestBy(), "1", "10"), TelderoHomePageGoodsBean.class, new GoodsShowCallback(1, true));
			}
		}
    	
    }
    
    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {

		@Override
		public void onRefresh() {
			// Sends the same five requests as first load, so a refresh also picks up banner,
			// notice and category changes.
			postRequest(TelderoParams.getShopInfo(1, shopId), TelderoShopInfo.class, new ShopInfoCallback());
        	postRequest(TelderoParams.getSameCityHomeBannerParams(0, 0, "1", shopId), TelderoBobaoBannerBean.class, new BannerListCallback());
        	postRequest(TelderoParams.getStoreGoodsList("1", shopId, "1", "1", "1", "", "", "1", "4"), TelderoHomePageGoodsBean.class, new GoodsSellCallback());
        	postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "", "", min, max, cateId, getRequestOrder(), getRequestBy(), "1", "10"), TelderoHomePageGoodsBean.class, new GoodsShowCallback(1, true));
        	postRequest(TelderoParams.getSameCityHomeCategoryParams("1", shopId, "0"), TelderoBobaoCategoryBean.class, new GoodsCateCallback());
        	// The cast needs the fragment passed to initFragment to be a
        	// TelderoBobaoNavigationHomeFragment. Any other host fails here on pull-to-refresh.
        	if (fragment != null) ((TelderoBobaoNavigationHomeFragment) fragment).updateShopInfo();
		}

		@Override
		public void onLoadMore(int page) {
			// The page number comes from the list; the result is appended and moves the load-more
			// state forward.
			postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "", "", min, max, cateId, getRequestOrder(), getRequestBy(), String.valueOf(page), "10"), TelderoHomePageGoodsBean.class, new GoodsShowCallback(page, false));
		}
    	
    }
    
    /**
     * Holds the sort that was active before SIFT was chosen; both outcomes put it back, because
     * SIFT is not itself an ordering.
     */
    private class GoodsSortListener implements TelderoBobaoGoodsSiftFragment.GoodsSiftCallback {

    	private TelderoBobaoSortView.Type type;
    	
    	private TelderoBobaoSortView.Direction direction;
    	
    	public GoodsSortListener(TelderoBobaoSortView.Type type, TelderoBobaoSortView.Direction direction) {
    		this.type = type;
    		this.direction = direction;
    	}
    	
		@Override
		public void onConfirm(String min, String max, String cateId) {
			// Resets both bars and the fields from SIFT to the saved sort, then stores the new
			// filter values.
			bobaoSortViewActive.updateView(type, direction);
			bobaoSortViewStick.updateView(type, direction);
			TelderoBobaoHomeShowFragment.this.type = type;
			TelderoBobaoHomeShowFragment.this.direction = direction;
			TelderoBobaoHomeShowFragment.this.min = min;
			TelderoBobaoHomeShowFragment.this.max = max;
			TelderoBobaoHomeShowFragment.this.cateId = cateId;
			// cateId here is the dialog's value, which shadows the field, so selection follows the
			// confirmed category.
			for (int index = 0; index < cates.size(); index++)
				if (cateId.equals(cates.get(index).getId())) cates.get(index).setSelected(true);
                else cates.get(index).setSelected(false);
			// The reload uses the restored sort and the new filters, starting again at page 1.
			postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "", "", min, max, cateId, getRequestOrder(), getRequestBy(), "1", "10"), TelderoHomePageGoodsBean.class, new GoodsShowCallback(1, true));
		}

		@Override
		public void onCancel() {
			// Restores the sort without changing the filters or sending a request.
			bobaoSortViewActive.updateView(type, direction);
			bobaoSortViewStick.updateView(type, direction);
			TelderoBobaoHomeShowFragment.this.type = type;
			TelderoBobaoHomeShowFragment.this.direction = direction;
			// Re-marks selection from the unchanged cateId so the flags on the shared list match
			// the filter actually in use.
			for (int index = 0; index < cates.size(); index++)
				if (cateId.equals(cates.get(index).getId())) cates.get(index).setSelected(true);
                else cates.get(index).setSelected(false);
		}
    	
    }
    
    /**
     * Maps the sort type to the order parameter: PRICE gives "price", NEW gives "createtime", and
     * MIX, SIFT or any other value give an empty string.
     */
    private String getRequestOrder() {
    	switch (type) {
		case MIX:
			return "";
		case PRICE:
			return "price";
		case NEW:
			return "createtime";
		case SIFT:
			return "";
		default:
			return "";
		}
    }
    
    /**
     * Maps the direction to the by parameter: UP gives "asc", DOWN gives "desc", and NORMAL or any
     * other value give an empty string.
     */
    private String getRequestBy() {
    	switch (direction) {
		case UP:
			return "asc";
		case DOWN:
			return "desc";
		case NORMAL:
			return "";
		default:
			return "";
		}
    }
	
}
