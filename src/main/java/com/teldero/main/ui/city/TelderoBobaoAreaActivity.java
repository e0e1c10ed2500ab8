/*
 * Shows a tabbed pager whose first tab is a fixed "首页" page, followed by one tab per goods class
 * fetched from the server. initView looks up the views and builds a dropdown popup holding a class
 * column that loads its own class list. initData and initListener use those views, so initView
 * must run first. initRequest fetches the classes, and its callback refills the shared titles and
 * fragments lists in place. The state icon opens the popup and swaps the tab strip for an "all"
 * label, and dismissing the popup reverses this.
 */
package com.teldero.main.ui.city;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoHomePageColumn;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoBobaoAreaActivity extends TelderoBaseActivity {

    private TextView textViewSearch;
    private ImageView imageViewState;
    private LinearLayout linearLayoutTitles;
    private LinearLayout linearLayoutPopupWindow;
    private PagerSlidingTabStrip tabs;

    private View appbarLayoutAddView;
    private View viewMask;

    private ViewPager viewPager;
    private TextView textViewAll;
    private PopupWindow window;
    private TelderoHomePageColumn homePageColumn;

    private TelderoBobaoAreaShowFragment bobaoAreaShowFragment;
    private List<TelderoBobaoAreaItemFragment> bobaoAreaItemFragments;
    private TelderoFragmentAdapter fragmentAdapter;

    private List<TelderoHomePageClassBean.Class> classes;
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_bobao_area);
    }

    @Override
    public void initView() {

        viewMask = findViewById(R.id.viewMask);
        textViewAll = (TextView) findViewById(R.id.textViewAll);
        imageViewState = (ImageView) findViewById(R.id.imageViewState);
        linearLayoutTitles = (LinearLayout) findViewById(R.id.lin_appbarlayout_addView);
        linearLayoutPopupWindow = (LinearLayout) findViewById(R.id.linearLayoutPopupWindow);
        // Inflated without a parent; initData attaches it to the app bar through
        // setAppbarlayoutAddViewVisibility.
        appbarLayoutAddView = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_pagersliding_tabstrip, null);
        textViewSearch = (TextView) findViewById(R.id.textViewSearch);

        //添加ViewFlipper
        ViewFlipper flipper = new ViewFlipper(this);
        // The flipper switches every 3000 ms, but it holds only the one column view added below.
        flipper.setFlipInterval(3000);
        View popupWindow = LayoutInflater.from(this).inflate(R.layout.teldero_view_shop_column, null, false);
        flipper.addView(popupWindow);
        homePageColumn = (TelderoHomePageColumn) popupWindow.findViewById(R.id.homePageColumn);
        // Uses the same class parameters as initRequest, so the popup list and the tabs come from
        // the same class query. onItemClick maps popup positions to tabs on that basis.
        homePageColumn.initRequest(TelderoParams.getGoodsClassParams("", "0"));

        // 创建弹框
        window = new PopupWindow(flipper, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(new DismissListener());
        window.setOutsideTouchable(true);// 设置弹框外可点击
        // The background drawable is set together with outside-touchable so that a touch outside
        // the popup dismisses it.
        window.setBackgroundDrawable(new BitmapDrawable());
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabs = (PagerSlidingTabStrip) appbarLayoutAddView.findViewById(R.id.tabs);
    }

    @Override
    public void initData() {

        titles = new ArrayList<>();
        classes = new ArrayList<>();
        fragments = new ArrayList<>();
        bobaoAreaItemFragments = new ArrayList<>();
        bobaoAreaShowFragment = new TelderoBobaoAreaShowFragment();
        // The adapter gets these list objects. BobaoItemCallback clears and refills the same
        // objects rather than assigning new ones.
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        viewPager.setAdapter(fragmentAdapter);
        // The tab strip is bound after the adapter is set on the pager.
        tabs.setViewPager(viewPager);
        setCommonTitle("播宝店");
        setAppbarlayoutAddViewVisibility(true, appbarLayoutAddView);
    }

    @Override
    public void initListener() {

        textViewSearch.setOnClickListener(new ClickListener());
        imageViewState.setOnClickListener(new ClickListener());
        homePageColumn.initListener(new ListClickListener());
    }

    @Override
    public void initRequest() {
        postRequest(TelderoParams.getGoodsClassParams("", "0"), TelderoHomePageClassBean.class, new BobaoItemCallback());
    }

    private class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Undoes each change made by the imageViewState click: deselects the icon, hides the
            // label, shows the tab strip and hides the mask.
            imageViewState.setSelected(false);
            textViewAll.setVisibility(View.INVISIBLE);
            linearLayoutTitles.setVisibility(View.VISIBLE);
            viewMask.setVisibility(View.GONE);
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {


        @Override
        public void onItemClick(int position) {
            window.dismiss();
            // Tab 0 is the fixed home page, so popup item p opens tab p+1. For example, item 0
            // opens tab 1.
            viewPager.setCurrentItem(position + 1);
        }

        /**
         * Item sub-view clicks from the column are ignored.
         */
        @Override
        public void onViewClick(int resultId, View view) {

        }
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Clicks from any other view id fall through with no effect.
            switch (v.getId()) {
                case R.id.textViewSearch://搜索
                    showToast("搜索");
                    break;
                case R.id.imageViewState://状态
                    // Each change here is reversed in DismissListener.onDismiss. The popup drops
                    // down under linearLayoutPopupWindow with no offset.
                    imageViewState.setSelected(true);
                    textViewAll.setVisibility(View.VISIBLE);
                    linearLayoutTitles.setVisibility(View.INVISIBLE);
                    window.showAsDropDown(linearLayoutPopupWindow, 0, 0);
                    viewMask.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private class BobaoItemCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String msg) {
            // An unsuccessful envelope shows its message, if any, and leaves the current tabs
            // unchanged.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomePageClassBean) {
                    TelderoHomePageClassBean pageClassBean = (TelderoHomePageClassBean) entity;
                    // A data code of 0 means success. Any other code shows the data message, if
                    // present, and keeps the old tabs.
                    if (pageClassBean != null && pageClassBean.getData() != null && pageClassBean.getData().getCode() == 0) {
                        // All four lists are cleared first, so a repeated response rebuilds the
                        // tabs instead of appending duplicates.
                        classes.clear();
                        titles.clear();
                        fragments.clear();
                        bobaoAreaItemFragments.clear();
                        if ((pageClassBean.getData().getInfo() != null) && (pageClassBean.getData().getInfo().getList() != null)) {
                            classes.addAll(pageClassBean.getData().getInfo().getList());
                        }
                        // Titles and fragments stay index-aligned, with title i belonging to
                        // fragment i. For example, 3 returned classes give 4 titles and 4
                        // fragments. A null class list still leaves the home tab.
                        titles.add("首页");
                        fragments.add(bobaoAreaShowFragment);
                        for (int i = 0; i < classes.size(); i++) {

                            TelderoBobaoAreaItemFragment bobaoAreaItemFragment = new TelderoBobaoAreaItemFragment();
                            Bundle bundle = new Bundle();
                            // Each class page gets its class id in its arguments under "levelId".
                            bundle.putString("levelId", classes.get(i).getId());
                            bobaoAreaItemFragment.setArguments(bundle);
                            titles.add(classes.get(i).getName());
                            bobaoAreaItemFragments.add(bobaoAreaItemFragment);
                        }
                        fragments.addAll(bobaoAreaItemFragments);
                        fragmentAdapter.notifyDataSetChanged();
                        // Setting the limit to the page count, for example 4, keeps every page
                        // alive off screen instead of recreating it on swipe.
                        viewPager.setOffscreenPageLimit(fragments.size());
                    } else if (pageClassBean != null && pageClassBean.getData() != null && pageClassBean.getData().getMsg() != null) {
                        showToast(pageClassBean.getData().getMsg());
                    }

                }
            } else {
                if (entity.getMsg() != null) {
                    showToast(entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            // A transport failure only shows its message; the tabs are left as they were.
            showToast(msg);
        }
    }
}
