/*
 * Shows one shop level as a scrolling page: a rolling banner, a level outline and a category list,
 * with pull-to-refresh, a back-to-top button and an empty-state image. The three custom views each
 * send their own request for the level id taken from the fragment arguments. After those requests,
 * TelderoRefreshTool.makeRefreshTask receives the three views, the scroll view and the swipe
 * layout. Loading starts from initRequest when the fragment is already visible; otherwise it
 * starts the first time setUserVisibleHint reports it visible. Clicks from each view come back
 * through one listener class that branches on the id of the view it was registered for.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageCateBean;
import com.teldero.main.entity.shop.TelderoHomeShopLevelBean;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageCate;
import com.teldero.main.view.TelderoHomePageRoll;
import com.teldero.main.view.TelderoHomeShopOutline;
import com.teldero.main.view.TelderoNestedScrollView;

public class TelderoShopItemFragment extends TelderoBaseToTopFragment {

  /**
   * Handed to the base class as the scrollable view; its scroll deltas drive the back-to-top
   * control.
   */
  private TelderoNestedScrollView nestedScrollView;
  private TextView textViewBackToTop;
  private TelderoHomePageRoll homePageRoll;
  private TelderoHomeShopOutline homeShopOutline;
  private TelderoHomePageCate homePageCate;
  private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
  private ImageView imageViewEmpty;
  private LinearLayout linearLayoutContent;
  /**
   * Read from the "levelId" argument and passed to every request builder, so all three views load
   * data for the same level.
   */
  private String levelId;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_shop_item_fragment);
  }

  @Override
  public void initView() {
    nestedScrollView = (TelderoNestedScrollView) findViewById(R.id.nestedScrollView);
    textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);
    homePageRoll = (TelderoHomePageRoll) findViewById(R.id.homePageRoll);
    homeShopOutline = (TelderoHomeShopOutline) findViewById(R.id.homeShopOutline);
    homePageCate = (TelderoHomePageCate) findViewById(R.id.homePageCate);
    swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompat);
    imageViewEmpty = (ImageView) findViewById(R.id.imageViewEmpty);
    linearLayoutContent = (LinearLayout) findViewById(R.id.linearLayoutContent);
  }

  @Override
  public void initListener() {
    homePageCate.initListener(new ListClickListener(homePageCate));
    homePageRoll.initListener(new ListClickListener(homePageRoll));
    homeShopOutline.initListener(new ListClickListener(homeShopOutline));
    swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
    nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener());
    linearLayoutContent.addOnLayoutChangeListener(new LayoutChangeListener());
  }

  @Override
  public void initData() {
    super.initData();
    // getArguments() must return a bundle here; if the "levelId" key is absent, levelId is null
    // and the requests are built with null.
    levelId = getArguments().getString("levelId");
    // The category adapter is set up with "0", the same value passed as the second argument of the
    // banner and category request params.
    homePageCate.initAdapter("0");
  }

  @Override
  public void initRequest() {
    // When the fragment is created hidden (for example a pager page not yet shown), nothing loads
    // here and setUserVisibleHint does the first load instead.
    if(getUserVisibleHint()) {
      swipeRefreshLayoutCompat.setRefreshing(true);
      homePageRoll.initRequest(TelderoParams.getGoodsBannerParams(levelId, "0"));
      homeShopOutline.initRequest(TelderoParams.getGoodsLevelParams(levelId));
      homePageCate.initRequest(TelderoParams.getGoodsCateParams(levelId, "0"));
      TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageRoll, homeShopOutline, homePageCate}), new TelderoCustomView[]{homePageRoll, homeShopOutline, homePageCate}, nestedScrollView, swipeRefreshLayoutCompat, null);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // isAdded() is checked because the visibility hint can arrive before the fragment is attached,
    // when the views and levelId may not be ready.
    if (isVisibleToUser && isAdded()) {
      if(isFirstVisible){
        // Clearing isFirstVisible before the requests makes later visible hints skip this branch
        // while the flag stays false, so tab switches do not reload.
        isFirstVisible = false;
        swipeRefreshLayoutCompat.setRefreshing(true);
        homePageRoll.initRequest(TelderoParams.getGoodsBannerParams(levelId, "0"));
        homeShopOutline.initRequest(TelderoParams.getGoodsLevelParams(levelId));
        homePageCate.initRequest(TelderoParams.getGoodsCateParams(levelId, "0"));
        TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageRoll, homeShopOutline, homePageCate}), new TelderoCustomView[]{homePageRoll, homeShopOutline, homePageCate}, nestedScrollView, swipeRefreshLayoutCompat, null);
      }
    }
  }

  @Override
  protected View getToTopView() {
    return textViewBackToTop;
  }

  @Override
  protected View getScrollableView() {
    return nestedScrollView;
  }

  /**
   * Remembers the view it was registered with, so one class can serve the banner, the outline and
   * the category list.
   */
  private class ListClickListener implements TelderoInterfaces.ListClickCallback{

    private View view;

    public ListClickListener(View view) {
      this.view = view;
    }

    @Override
    public void onItemClick(int position) {
      switch (view.getId()){
        // Banner items open through the generic click-event router using the bean's click type,
        // body and value; a null bean (no data at that position) is ignored.
        case R.id.homePageRoll:{
          TelderoClickBean bean = homePageRoll.getRollData(position);
          if (bean != null) {
            TelderoClickEvent.conversionToActivity(getContext(), bean.getClicktype(), bean.getClickbody(), bean.getClickvalue(), false);
          }
        }
        break;
        case R.id.homeShopOutline:{
          TelderoHomeShopLevelBean.Level bean = homeShopOutline.getLevelData(position);
          if (bean != null) {
            // A level item opens the goods category screen for that level's own id, with "0" as
            // the second argument.
            TelderoGoodsCateActivity.startGoodsCateActivity(getContext(), bean.getId(), "0");
          }
        }
        break;
      }
    }

    @Override
    public void onViewClick(int position, View view) {
      // The tag on the clicked child view must hold an Integer: it is the group index in the
      // category list, while position indexes inside that group. For example, tag 2 and position 1
      // open goods item 1 of group 2. A missing tag fails when it is unboxed.
      int positionFinal = (int) view.getTag();
      // This switch uses the clicked child's id, because the parameter hides the field of the same
      // name.
      switch (view.getId()){
        case R.id.recyclerViewContent:
          TelderoHomePageCateBean.Group bean = homePageCate.getCateData(positionFinal);
          if(bean != null){
            TelderoHomePageCateBean.Child child = bean.getGoodslist().get(position);
            if (child != null) {
              TelderoShopDetailsActivity.startShopDetailsActivity(getContext(), 0, child.getId());
            }
          }
          break;
        case R.id.rollPagerViewContent:
          TelderoHomePageCateBean.Group bean_ = homePageCate.getCateData(positionFinal);
          if(bean_ != null){
            TelderoClickBean child = bean_.getAdvlist().get(position);
            if (child != null) {
              TelderoClickEvent.conversionToActivity(getContext(), child.getClicktype(), child.getClickbody(), child.getClickvalue(), false);
            }
          }
          break;
      }
    }
  }

  private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    @Override
    public void onRefresh() {
      // updateRequest is used instead of initRequest, so each view reloads with the request it was
      // already given.
      homePageRoll.updateRequest();
      homeShopOutline.updateRequest();
      homePageCate.updateRequest();
      TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{homePageRoll, homeShopOutline, homePageCate}), new TelderoCustomView[]{homePageRoll, homeShopOutline, homePageCate}, nestedScrollView, swipeRefreshLayoutCompat, null);
    }
  }

  private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener{
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      // Only deltas are passed on. A scroll from y=300 to y=340 reports dy=40, and scrolling back
      // up gives a negative value.
      onToTopScroll(scrollX-oldScrollX, scrollY-oldScrollY);
    }
  }

  private class LayoutChangeListener implements View.OnLayoutChangeListener{
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      // Any relayout of the content column re-checks emptiness: a height of 0 means none of the
      // three views took space, so the empty image is shown.
      if(linearLayoutContent != null){
        if(linearLayoutContent.getHeight() == 0){
          imageViewEmpty.setVisibility(View.VISIBLE);
        }
        else{
          imageViewEmpty.setVisibility(View.GONE);
        }
      }
    }
  }
}
