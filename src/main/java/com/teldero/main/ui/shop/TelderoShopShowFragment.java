/*
 * Builds a scrolling shop home page from many section views: banner roll, announcement strip,
 * area, video purchases, brand block, hot and new exhibitions, advertising, topics, categories,
 * selection, goods feed and a group-option goods view. Each section loads its own data from
 * parameters built by TelderoParams. initView binds the views and their title bars, initListener
 * wires per-section click callbacks plus scroll, refresh and layout listeners, and initRequest or
 * the first visible setUserVisibleHint call starts every section request under the swipe-refresh
 * spinner. Clicks are routed by the section's view id to detail, list or web screens, and reaching
 * the bottom pages more goods into the feed. A navigation list fetched through a common presenter
 * feeds the category holder, and the announcement strip opens a full-width dialog.
 */
package com.teldero.main.ui.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.presenter.TelderoCommonPresenter;
import com.teldero.main.common.presenter.view.TelderoICommonView;
import com.teldero.main.common.presenter.view.impl.TelderoCommonViewImpl;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.brand.TelderoBrandListBean;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.common.TelderoHomePageCateBean;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoHomePageSpecialBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.brand.TelderoBrandListMoreActivity;
import com.teldero.main.ui.brand.TelderoBrandMuseumActivity;
import com.teldero.main.ui.brand.TelderoHomeBrandMoreFragment;
import com.teldero.main.ui.group.view.TelderoGroupOptionGoodsView;
import com.teldero.main.ui.home.holder.TelderoHomeCategoryHolder;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageAdvertising;
import com.teldero.main.view.TelderoHomePageAnnouncement;
import com.teldero.main.view.TelderoHomePageAnnouncementShow;
import com.teldero.main.view.TelderoHomePageArea;
import com.teldero.main.view.TelderoHomePageBrandExclusivity;
import com.teldero.main.view.TelderoHomePageBusiness;
import com.teldero.main.view.TelderoHomePageCate;
import com.teldero.main.view.TelderoHomePageExhibition;
import com.teldero.main.view.TelderoHomePageGoods;
import com.teldero.main.view.TelderoHomePageRoll;
import com.teldero.main.view.TelderoHomePageSelection;
import com.teldero.main.view.TelderoHomePageTopic;
import com.teldero.main.view.TelderoNestedScrollView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Extends the back-to-top base fragment, which gets its button and scroll container from
 * getToTopView and getScrollableView and is told of each scroll delta by ScrollChangeListener.
 */
public class TelderoShopShowFragment extends TelderoBaseToTopFragment {
	/**
	 * Its refreshing state doubles as a guard: ScrollChangeListener pages in more goods only while
	 * this layout is not refreshing.
	 */
	private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
	private TelderoNestedScrollView nestedScrollView;
	private TextView textViewBackToTop;
	/**
	 * Parent of the sections; LayoutChangeListener shows imageViewEmpty whenever this container's
	 * height is zero.
	 */
	private LinearLayout linearLayoutContent;
	private ImageView imageViewEmpty;
	private TelderoCommonPresenter presenterCommon;
	private TelderoHomePageRoll homePageRoll;
	private TelderoHomePageAnnouncement homePageAnnouncement;
	/**
	 * homePageArea is still bound, given a listener, requested and refreshed, but it is not among
	 * the views handed to TelderoRefreshTool.
	 */
	@Deprecated
	private TelderoHomePageArea homePageArea;
	private TelderoHomePageBusiness homePagePurchases;
	private TelderoHomePageBrandExclusivity homePageBrandExclusivity;
	/**
	 * Both exhibition fields share one type and differ only in view id, goods-list parameters and
	 * the more-screen opened from their title bar.
	 */
	private TelderoHomePageExhibition homePageExhibitionNew;
	private TelderoHomePageExhibition homePageExhibitionHot;
	private TelderoHomePageTopic homePageTopic;
	private TelderoHomePageCate homePageCate;
	private TelderoHomePageSelection homePageSelection;
	private TelderoHomePageGoods homePageGoods;
	private TelderoHomePageAdvertising homePageAdvertising;
	/**
	 * Kept in a field so the ClickListener on the dialog's root layout can dismiss it; each
	 * showAnnouncementContentDialog call replaces it with a new dialog.
	 */
	private Dialog announcementContentDialog;
	private TelderoHomePageAnnouncementShow homePageAnnouncementShow;
	private RelativeLayout relativeLayoutRoot;
	private TextView textViewBrandSubhead;
	private ViewPager viewPagerBrandContent;
	private TelderoHomeCategoryHolder categoryHolder;
    private TelderoGroupOptionGoodsView groupOptionGoodsView;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Hands this fragment's layout resource to the base fragment's four-argument onCreateView.
		return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_shop_show_fragment);
	}

	@Override
	public void initView() {
		imageViewEmpty = (ImageView) findViewById(R.id.imageViewEmpty);
		linearLayoutContent = (LinearLayout) findViewById(R.id.linearLayoutContent);
		nestedScrollView = (TelderoNestedScrollView) findViewById(R.id.nestedScrollView);
		textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);
		homePageRoll = (TelderoHomePageRoll) findViewById(R.id.homePageRoll);
		homePageAnnouncement = (TelderoHomePageAnnouncement) findViewById(R.id.homePageAnnouncement);
		homePageArea = (TelderoHomePageArea) findViewById(R.id.homePageArea);
		homePagePurchases = (TelderoHomePageBusiness) findViewById(R.id.homePagePurchases);
		homePageBrandExclusivity = (TelderoHomePageBrandExclusivity) findViewById(R.id.homePageBrandExclusivity);
		homePageExhibitionHot = (TelderoHomePageExhibition) findViewById(R.id.homePageExhibitionHot);
		homePageAdvertising = (TelderoHomePageAdvertising) findViewById(R.id.homePageAdvertising);
		homePageExhibitionNew = (TelderoHomePageExhibition) findViewById(R.id.homePageExhibitionNew);
		homePageTopic = (TelderoHomePageTopic) findViewById(R.id.homePageTopic);
		homePageCate = (TelderoHomePageCate) findViewById(R.id.homePageCate);
		homePageSelection = (TelderoHomePageSelection) findViewById(R.id.homePageSelection);
		homePageGoods = (TelderoHomePageGoods) findViewById(R.id.homePageGoods);
		textViewBrandSubhead = (TextView) findViewById(R.id.textViewBrandSubhead);
		viewPagerBrandContent = (ViewPager) findViewById(R.id.viewPagerBrandContent);
		swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompat);
		groupOptionGoodsView = (TelderoGroupOptionGoodsView) findViewById(R.id.view_group_option_goods);
		// Sections with a "more" link get the complex title bar, whose subhead opens that
		// section's list screen through a ClickListener keyed on the section view passed as the
		// third argument.
		homePagePurchases.initTitleBar(getTitleBarView(getContext().getResources().getString(R.string.string_home_page_purchases), getContext().getResources().getString(R.string.string_home_page_hot_more), homePagePurchases));
		// The brand title and subhead are literal strings here, while the other sections read
		// theirs from resources.
		homePageBrandExclusivity.initTitleBar(getTitleBarView("品牌专区", "更多品牌", homePageBrandExclusivity));
		homePageExhibitionHot.initTitleBar(getTitleBarView(getContext().getResources().getString(R.string.string_home_page_hot), getContext().getResources().getString(R.string.string_home_page_hot_more), homePageExhibitionHot));
		homePageExhibitionNew.initTitleBar(getTitleBarView(getContext().getResources().getString(R.string.string_home_page_new), getContext().getResources().getString(R.string.string_home_page_new_more), homePageExhibitionNew));
		homePageTopic.initTitleBar(getTitleBarView(getContext().getResources().getString(R.string.string_home_page_topic), getContext().getResources().getString(R.string.string_home_page_topic_more), homePageTopic));
		// Selection and goods use the simple title bar, which has only a title and no clickable
		// subhead.
		homePageSelection.initTitleBar(getTitleBarView(getContext().getResources().getString(R.string.string_home_page_selection)));
		homePageGoods.initTitleBar(getTitleBarView(getContext().getResources().getString(R.string.string_home_page_goods)));
		homePageAnnouncement.initLogoView(R.mipmap.teldero_home_page_announcement_logo_shop);
		// categoryHolder is assigned before the navigation request below, because viewCommon's
		// success callback binds the result into it.
		categoryHolder = new TelderoHomeCategoryHolder(getActivity(), (View) findViewById(R.id.categorys));
		// viewCommon is a field initializer, so it is already set when the presenter is built
		// here.
		presenterCommon = new TelderoCommonPresenter(viewCommon);
		presenterCommon.getNavigationList("1");
	}

	@Override
	public void initData() {
		super.initData();
		// These four sections get their adapters set up here, each with the same argument; the
		// other sections get none in this method.
		homePageGoods.initAdapter("0");
		homePageCate.initAdapter("0");
		homePageExhibitionHot.initAdapter("0");
		homePageExhibitionNew.initAdapter("0");
	}

	@Override
	protected View getToTopView() {
		// Given to the base class as the back-to-top control.
		return textViewBackToTop;
	}

	@Override
	protected View getScrollableView() {
		// Scroll container used by the base class for back-to-top; ScrollChangeListener forwards
		// its scroll deltas through onToTopScroll.
		return nestedScrollView;
	}

	@Override
	public void initListener() {
		// The area section uses its own callback type, which receives the clicked area bean
		// directly instead of a position.
		homePageArea.initListener(new AreaClickListener());
		// Each ListClickListener holds its own section view so onItemClick can tell the sections
		// apart by view id.
		homePageTopic.initListener(new ListClickListener(homePageTopic));
		homePageCate.initListener(new ListClickListener(homePageCate));
		homePageSelection.initListener(new ListClickListener(homePageSelection));
		homePageAnnouncement.initListener(new ListClickListener(homePageAnnouncement));
		homePageAdvertising.initListener(new ListClickListener(homePageAdvertising));
		homePageRoll.initListener(new ListClickListener(homePageRoll));
		homePageGoods.initListener(new ListClickListener(homePageGoods));
		homePagePurchases.initListener(new ListClickListener(homePagePurchases));
		homePageBrandExclusivity.initListener(new ListClickListener(homePageBrandExclusivity));
		homePageExhibitionHot.initListener(new ListClickListener(homePageExhibitionHot));
		homePageExhibitionNew.initListener(new ListClickListener(homePageExhibitionNew));
		nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
		swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
		// Runs on every layout of the section container to toggle the empty image.
		linearLayoutContent.addOnLayoutChangeListener(new LayoutChangeListener());
		// Given null because the textViewBrandSubhead branch of ClickListener never reads the
		// stored view.
		textViewBrandSubhead.setOnClickListener(this.new ClickListener(null));
	}

	@Override
	public void initRequest() {
		// Requests start here only while the fragment is visible to the user; setUserVisibleHint
		// sends the same set the first time it becomes visible.
		if (getUserVisibleHint()) {
			swipeRefreshLayoutCompat.setRefreshing(true);
			homePageAnnouncement.initRequest(TelderoParams.getAnnouncementListParams("1"));
			homePageArea.initRequest(TelderoParams.getAreaListParams("1"));
			homePageBrandExclusivity.initRequest(TelderoParams.getHomeBrand("", "1", "1", "6"));
			homePagePurchases.initRequest(TelderoParams.getVideoListParams("", "0", "", "", "", "", "", "1", "", "", "", "", "1", "4"));
			homePageRoll.initRequest(TelderoParams.getBannerListParams("1", "6"));
			homePageExhibitionHot.initRequest(TelderoParams.getGoodsListParams("", "", "", "1", "", "", "", "", "", "", "1", "6", "0"));
			homePageAdvertising.initRequest(TelderoParams.getBannerListParams("9", "6"));
			homePageExhibitionNew.initRequest(TelderoParams.getGoodsListParams("", "", "", "", "1", "", "", "", "", "", "1", "6", "0"));
			homePageTopic.initRequest(TelderoParams.getSpecialListParams("2", "", "1", "3"));
			homePageCate.initRequest(TelderoParams.getGoodsHomeCateParams("0"));
			homePageSelection.initRequest(TelderoParams.getGoodsClassParams("ischoiceness", "0"));
			// The goods feed uses initViewData rather than initRequest, in line with the
			// refreshViewData and loadViewData calls made for it on refresh and at the scroll
			// bottom.
			homePageGoods.initViewData(TelderoParams.getGoodsListParams("", "", "2", "", "", "", "", "", "", "", "1", "8", "0"));
			groupOptionGoodsView.onRefresh();
			// The same eleven-view array is passed both to the TelderoRefreshTool constructor and
			// as the task's second argument, with the scroll view and swipe layout; homePageArea
			// and groupOptionGoodsView are not in it.
			TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageRoll, homePageAnnouncement, homePageBrandExclusivity, homePagePurchases, homePageExhibitionHot, homePageAdvertising, homePageExhibitionNew, homePageTopic, homePageCate, homePageSelection, homePageGoods}), new TelderoCustomView[]{homePageRoll, homePageAnnouncement, homePageBrandExclusivity, homePagePurchases, homePageExhibitionHot, homePageAdvertising, homePageExhibitionNew, homePageTopic, homePageCate, homePageSelection, homePageGoods}, nestedScrollView, swipeRefreshLayoutCompat, null);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads only once: it needs the hint to be true, the fragment to be attached and the
		// inherited isFirstVisible flag to still be set, and it clears that flag at once so later
		// visibility changes skip this block.
		if (isVisibleToUser && isAdded() && TelderoShopShowFragment.this.isFirstVisible) {
			TelderoShopShowFragment.this.isFirstVisible = false;
			// From here the steps match initRequest, in the same order.
			swipeRefreshLayoutCompat.setRefreshing(true);
			homePageAnnouncement.initRequest(TelderoParams.getAnnouncementListParams("1"));
			homePageArea.initRequest(TelderoParams.getAreaListParams("1"));
			homePageBrandExclusivity.initRequest(TelderoParams.getHomeBrand("", "1", "1", "6"));
			homePagePurchases.initRequest(TelderoParams.getVideoListParams("", "0", "", "", "", "", "", "1", "", "", "", "", "1", "4"));
			homePageRoll.initRequest(TelderoParams.getBannerListParams("1", "6"));
			homePageExhibitionHot.initRequest(TelderoParams.getGoodsListParams("", "", "", "1", "", "", "", "", "", "", "1", "6", "0"));
			homePageAdvertising.initRequest(TelderoParams.getBannerListParams("9", "6"));
			homePageExhibitionNew.initRequest(TelderoParams.getGoodsListParams("", "", "", "", "1", "", "", "", "", "", "1", "6", "0"));
			homePageTopic.initRequest(TelderoParams.getSpecialListParams("2", "", "1", "3"));
			homePageCate.initRequest(TelderoParams.getGoodsHomeCateParams("0"));
			homePageSelection.initRequest(TelderoParams.getGoodsClassParams("ischoiceness", "0"));
			homePageGoods.initViewData(TelderoParams.getGoodsListParams("", "", "2", "", "", "", "", "", "", "", "1", "8", "0"));
			groupOptionGoodsView.onRefresh();
			TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageRoll, homePageAnnouncement, homePageBrandExclusivity, homePagePurchases, homePageExhibitionHot, homePageAdvertising, homePageExhibitionNew, homePageTopic, homePageCate, homePageSelection, homePageGoods}), new TelderoCustomView[]{homePageRoll, homePageAnnouncement, homePageBrandExclusivity, homePagePurchases, homePageExhibitionHot, homePageAdvertising, homePageExhibitionNew, homePageTopic, homePageCate, homePageSelection, homePageGoods}, nestedScrollView, swipeRefreshLayoutCompat, null);
		}
	}

	// Splits the brands into pages of six, one fragment per page
	private List<Fragment> getBrandFragments(List<TelderoBrandListBean.Brand> brands) {
		List<Fragment> fragments = new ArrayList<>();
		LinkedList<TelderoBrandListBean.Brand> brandContainer = new LinkedList<>();
		// For 14 brands, pages close at index 5 and 11 with six brands each, and index 13 (13 % 6
		// = 1) is the last, giving a third page of two; an empty list yields no fragments.
		for (int i = 0; i < brands.size(); i++) {
			brandContainer.add(brands.get(i));
			// i % 6 == 5 marks the sixth brand of a page, so indices 5, 11, 17 and so on each
			// close a page, and a new list is started for the next one.
			if (i % 6 == 5) {
				fragments.add(getBrandFragment(brandContainer));
				brandContainer = new LinkedList<>();
			} else if (i == brands.size() - 1) {
				fragments.add(getBrandFragment(brandContainer));
			}
		}
		return fragments;
	}

	private Fragment getBrandFragment(LinkedList<TelderoBrandListBean.Brand> brands) {
		TelderoHomeBrandMoreFragment brandMoreFragment = new TelderoHomeBrandMoreFragment();
		Bundle args = new Bundle();
		// Stored as a Serializable under the key "brands"; each page owns its own list because
		// getBrandFragments starts a new one after every full page.
		args.putSerializable("brands", brands);
		brandMoreFragment.setArguments(args);
		return brandMoreFragment;
	}

	private View getTitleBarView(String titleName) {
		// Inflated without a parent, so it comes back detached and ready to be passed to a
		// section's initTitleBar.
		View titleBarView = LayoutInflater.from(getContext()).inflate(R.layout.teldero_view_home_page_title_bar_simple, null);
		TextView textViewTitle = (TextView) titleBarView.findViewById(R.id.textViewTitle);
		textViewTitle.setText(titleName);
		return titleBarView;
	}

	private View getTitleBarView(String titleName, String subhead, View view) {
		View titleBarView = LayoutInflater.from(getContext()).inflate(R.layout.teldero_view_home_page_title_bar_complex, null);
		TextView textViewTitle = (TextView) titleBarView.findViewById(R.id.textViewTitle);
		textViewTitle.setText(titleName);
		TextView textViewSubhead = (TextView) titleBarView.findViewById(R.id.textViewSubhead);
		textViewSubhead.setText(subhead);
		// The listener is built with the section view, not the subhead, so ClickListener can pick
		// the screen by the section's id.
		titleBarView.findViewById(R.id.textViewSubhead).setOnClickListener(this.new ClickListener(view));
		return titleBarView;
	}

	private void showAnnouncementContentDialog(List<TelderoHomePageAnnouncementBean.Announcement> announcements) {
		// A new dialog replaces the field on each call, so the root-layout click always dismisses
		// the latest one.
		announcementContentDialog = new Dialog(getContext(), R.style.common_dialog);
		View announcementView = LayoutInflater.from(getActivity()).inflate(R.layout.teldero_dialog_home_page_announcement_show, null);
		initAnnouncementView(announcementView, announcements);
		announcementContentDialog.setContentView(announcementView);
		announcementContentDialog.show();
		// Sizing runs after show(), reading and writing the attributes of the shown dialog's
		// window.
		initAnnouncementLayout();
	}

	private void initAnnouncementView(View view, List<TelderoHomePageAnnouncementBean.Announcement> announcements) {
		homePageAnnouncementShow = (TelderoHomePageAnnouncementShow) view.findViewById(R.id.homePageAnnouncementShow);
		homePageAnnouncementShow.updateView(announcements);
		relativeLayoutRoot = (RelativeLayout) view.findViewById(R.id.relativeLayoutRoot);
		// A tap anywhere on the root layout reaches ClickListener's relativeLayoutRoot case, which
		// dismisses the dialog.
		relativeLayoutRoot.setOnClickListener(this.new ClickListener(null));
	}

	private void initAnnouncementLayout() {
		Window window = announcementContentDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = TelderoTools.getScreenWidth(getActivity());
		// Width is the full screen; height is the screen height less the px128dp dimension in
		// pixels, truncated to int, so a 1920 px screen with a 256 px dimension gives 1664.
		params.height = (int) (TelderoTools.getScreenHeight(getActivity()) - getContext().getResources().getDimension(R.dimen.px128dp));
		window.setAttributes(params);
	}

	/**
	 * Routes taps inside a section to the matching screen; the stored section view is the only way
	 * to tell which section sent the callback.
	 */
	private class ListClickListener implements TelderoInterfaces.ListClickCallback {
		private View view;

		public ListClickListener(View view) {
			this.view = view;
		}

		@Override
		public void onItemClick(int position) {
			// Switches on the stored section's id, not the tapped item; homePageCate and
			// homePageBrandExclusivity have no case here and fall through to default.
			switch (view.getId()) {
				case R.id.homePageRoll:
					TelderoClickBean rollData = homePageRoll.getRollData(position);
					if (rollData != null) {
						// Banner items carry a click type, body and value that TelderoClickEvent
						// turns into a screen to open; the final false is passed the same way for
						// banner, advertising and area clicks.
						TelderoClickEvent.conversionToActivity(getContext(), rollData.getClicktype(), rollData.getClickbody(), rollData.getClickvalue(), false);
					}
					break;
				case R.id.homePageAnnouncement:
					// The position is ignored: a tap on the strip shows the whole announcement
					// list in the dialog.
					showAnnouncementContentDialog(homePageAnnouncement.getAnnouncementListData());
					break;
				case R.id.homePageAdvertising:
					TelderoClickBean advertisingData = homePageAdvertising.getAdvertisingData(position);
					if (advertisingData != null) {
						TelderoClickEvent.conversionToActivity(getContext(), advertisingData.getClicktype(), advertisingData.getClickbody(), advertisingData.getClickvalue(), false);
					}
					break;
				case R.id.homePagePurchases:
					TelderoHomePageVideoBean.Video businessData = homePagePurchases.getBusinessData(position);
					if (businessData != null) {
						// Purchases items are videos and open the visitors horizontal screen by
						// video id.
						TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(getContext(), businessData.getId());
					}
					break;
				case R.id.homePageExhibitionHot:
					TelderoHomePageGoodsBean.Goods exhibitionHData = homePageExhibitionHot.getExhibitionData(position);
					if (exhibitionHData != null) {
						// Hot, new and goods-feed items all open the shop details screen with the
						// same leading 0 and the goods id.
						TelderoShopDetailsActivity.startShopDetailsActivity(getContext(), 0, exhibitionHData.getId());
					}
					break;
				case R.id.homePageExhibitionNew:
					TelderoHomePageGoodsBean.Goods exhibitionNData = homePageExhibitionNew.getExhibitionData(position);
					if (exhibitionNData != null) {
						TelderoShopDetailsActivity.startShopDetailsActivity(getContext(), 0, exhibitionNData.getId());
					}
					break;
				case R.id.homePageTopic:
					TelderoHomePageSpecialBean.Special topicData = homePageTopic.getSpecialData(position);
					if (topicData != null) {
						// Topics open a web page from the special's app URL through the base
						// class's startWebActivity.
						startWebActivity(topicData.getAppurl());
					}
					break;
				case R.id.homePageSelection:
					TelderoHomePageClassBean.Class selectionData = homePageSelection.getSelectionData(position);
					if (selectionData != null) {
						// Selection items open the goods category screen with the class id and a
						// fixed "0".
						TelderoGoodsCateActivity.startGoodsCateActivity(getContext(), selectionData.getId(), "0");
					}
					break;
				case R.id.homePageGoods:
					TelderoHomePageGoodsBean.Goods goodsData = homePageGoods.getGoodsData(position);
					if (goodsData != null) {
						TelderoShopDetailsActivity.startShopDetailsActivity(getContext(), 0, goodsData.getId());
					}
					break;
				default:
					break;
			}
		}

		@Override
		public void onViewClick(int position, View childView) {
			// The child view's tag holds the category index within homePageCate, while position
			// indexes that category's goods or advert list; the tag must be an Integer for this
			// unboxing cast.
			int categoryPosition = (int) childView.getTag();
			// Only taps from homePageCate's goods list and advert roller are handled; any other
			// child id is ignored.
			switch (childView.getId()) {
				case R.id.recyclerViewContent:
					TelderoHomePageCateBean.Group header = homePageCate.getCateData(categoryPosition);
					// A missing category ends the callback before the list lookup.
					if (header == null) return;
					// The list element is cast to the child goods type; position must fall within
					// that category's goods list.
					TelderoHomePageCateBean.Child content = (TelderoHomePageCateBean.Child) header.getGoodslist().get(position);
					if (content != null) {
						TelderoShopDetailsActivity.startShopDetailsActivity(getContext(), 0, content.getId());
					}
					break;
				case R.id.rollPagerViewContent:
					TelderoHomePageCateBean.Group headerAD = homePageCate.getCateData(categoryPosition);
					if (headerAD == null) return;
					TelderoClickBean contentAD = (TelderoClickBean) headerAD.getAdvlist().get(position);
					if (contentAD != null) {
						TelderoClickEvent.conversionToActivity(getContext(), contentAD.getClicktype(), contentAD.getClickbody(), contentAD.getClickvalue(), false);
					}
					break;
			}
		}
	}

	/**
	 * Area taps skip the position lookup because the callback already delivers the area bean,
	 * which is turned into a screen the same way as banners.
	 */
	private class AreaClickListener implements TelderoHomePageArea.AreaClickCallback {
		@Override
		public void onAreaClick(TelderoHomePageAreaBean.Area area) {
			if (area != null) {
				TelderoClickEvent.conversionToActivity(getContext(), area.getClicktype(), area.getClickbody(), area.getClickvalue(), false);
			}
		}
	}

	/**
	 * Pull-to-refresh re-requests every section, homePageArea included, then schedules the same
	 * refresh task as the first load.
	 */
	private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh() {
			// Sections use updateRequest here, while the goods feed restarts through
			// refreshViewData below.
			homePageRoll.updateRequest();
			homePageAnnouncement.updateRequest();
			homePageArea.updateRequest();
			homePageBrandExclusivity.updateRequest();
			homePagePurchases.updateRequest();
			homePageExhibitionHot.updateRequest();
			homePageAdvertising.updateRequest();
			homePageExhibitionNew.updateRequest();
			homePageTopic.updateRequest();
			homePageCate.updateRequest();
			homePageSelection.updateRequest();
			homePageGoods.refreshViewData();
			groupOptionGoodsView.onRefresh();
			TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageRoll, homePageAnnouncement, homePageBrandExclusivity, homePagePurchases, homePageExhibitionHot, homePageAdvertising, homePageExhibitionNew, homePageTopic, homePageCate, homePageSelection, homePageGoods}), new TelderoCustomView[]{homePageRoll, homePageAnnouncement, homePageBrandExclusivity, homePagePurchases, homePageExhibitionHot, homePageAdvertising, homePageExhibitionNew, homePageTopic, homePageCate, homePageSelection, homePageGoods}, nestedScrollView, swipeRefreshLayoutCompat, null);
		}
	}

	private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
		@Override
		public void onScrollChange(NestedScrollView nsv, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
			// Forwards the per-event delta, not the absolute position, to the back-to-top logic.
			onToTopScroll(scrollX - oldScrollX, scrollY - oldScrollY);
			// The bottom is reached when scrollY equals content height minus viewport height, so
			// 3000 px of content in a 1200 px view hits it at 1800; paging is skipped while the
			// spinner shows so it does not overlap a refresh.
			if (scrollY == nsv.getChildAt(0).getMeasuredHeight() - nsv.getMeasuredHeight() && !swipeRefreshLayoutCompat.isRefreshing()) {
				homePageGoods.loadViewData();
			}
		}
	}

	private class LayoutChangeListener implements View.OnLayoutChangeListener {
		@Override
		public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			if (linearLayoutContent != null) {
				// The empty image shows only when the container has no height at all; any positive
				// height hides it.
				if (linearLayoutContent.getHeight() == 0) {
					imageViewEmpty.setVisibility(View.VISIBLE);
				} else {
					imageViewEmpty.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * One click handler serves three kinds of views: section subheads, the brand subhead and the
	 * announcement dialog's root.
	 */
	private class ClickListener implements View.OnClickListener {
		private View view;

		public ClickListener(View view) {
			this.view = view;
		}

		@Override
		public void onClick(View view) {
			// The parameter shadows the field: the clicked view's id picks the branch, and for
			// subheads the stored section view in this.view picks the screen.
			switch (view.getId()) {
				case R.id.textViewSubhead:
					// this.view is non-null here because getTitleBarView is the only place that
					// attaches this listener to textViewSubhead, and it always passes a section
					// view.
					switch (this.view.getId()) {
						case R.id.homePagePurchases:
							// Each more-screen opened from a section subhead gets the same "0"
							// argument.
							TelderoMorePurchasesActivity.startMorePurchasesActivity(getContext(), "0");
							break;
						case R.id.homePageBrandExclusivity:
							TelderoBrandMuseumActivity.startBrandMuseumActivity(getContext());
							break;
						case R.id.homePageExhibitionHot:
							TelderoMoreHotActivity.startMoreHotActivity(getContext(), "0");
							break;
						case R.id.homePageExhibitionNew:
							TelderoMoreNewActivity.startMoreNewActivity(getContext(), "0");
							break;
						case R.id.homePageTopic:
							TelderoMoreTopicActivity.startMoreTopicActivity(getContext(), "0");
							break;
						default:
							break;
					}
					break;
				case R.id.textViewBrandSubhead:
					TelderoBrandListMoreActivity.startBrandListMoreActivity(getContext());
					break;
				case R.id.relativeLayoutRoot:
					// Dismisses the dialog stored by showAnnouncementContentDialog.
					announcementContentDialog.dismiss();
					break;
			}
		}
	}

	/**
	 * Fills the brand pager from a brand-list response: a non-empty list becomes pages of up to
	 * six brands, an empty or missing list hides both the pager and its subhead, and a non-zero
	 * data code shows its message.
	 */
	private class BrandListCallback implements RequestCallback {
		@Override
		public void onRequestSuccess(BaseEntity result, String method) {
			// Status is checked at two levels: result.isSuccesses() for the envelope, then a data
			// code of 0 for the payload.
			if (result.isSuccesses()) {
				if (result instanceof TelderoBrandListBean) {
					TelderoBrandListBean brandListBean = (TelderoBrandListBean) result;
					if (brandListBean != null && brandListBean.getData() != null && brandListBean.getData().getCode() == 0) {
						if (brandListBean.getData().getInfo() != null && brandListBean.getData().getInfo().getList() != null) {
							if (brandListBean.getData().getInfo().getList().size() > 0) {
								// Uses the child fragment manager because the brand pages live
								// inside this fragment.
								TelderoFragmentAdapter adapter = new TelderoFragmentAdapter(getChildFragmentManager(), getBrandFragments(brandListBean.getData().getInfo().getList()));
								viewPagerBrandContent.setAdapter(adapter);
							} else {
								viewPagerBrandContent.setVisibility(View.GONE);
								textViewBrandSubhead.setVisibility(View.GONE);
							}
						} else {
							viewPagerBrandContent.setVisibility(View.GONE);
							textViewBrandSubhead.setVisibility(View.GONE);
						}
					} else if (brandListBean != null && brandListBean.getData() != null && brandListBean.getData().getMsg() != null) {
						showToast(brandListBean.getData().getMsg());
					}
				}
			} else {
				// Envelope failures show the result's message when there is one; nothing is shown
				// when it is null.
				if (result.getMsg() != null)
					showToast(result.getMsg());
			}
		}

		@Override
		public void onRequestFailed(String method) {
			// On request failure the method string itself becomes the toast text.
			showToast(method);
		}
	}

    /**
     * Created as a field initializer so it exists before initView passes it to the presenter.
     */
    private TelderoICommonView viewCommon = new TelderoCommonViewImpl() {
        @Override
        public void onGetNavigationSuccess(Map<String, String> extras, TelderoHomePageAreaBean.Area.Info info) {
            // Runs the base implementation first, then binds the navigation data.
            super.onGetNavigationSuccess(extras, info);
            // Wraps the navigation list with the constant 14, stores the row number as extra 0 and
            // binds the result at position 0 of categoryHolder.
            TelderoViewType.X viewTypeWithExtras = new TelderoViewType.X(14, info.getList());
            viewTypeWithExtras.setExtraData(0, info.getRownum());
            categoryHolder.bindData(0, viewTypeWithExtras);
        }
    };
}
