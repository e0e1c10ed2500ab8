/*
 * Presents the brand list as swipeable tabs under a common title, made of one fixed first page
 * plus a page per brand class returned by the server. A drop-down popup of the same classes lets
 * the user jump straight to a tab. initData creates the lists that the adapter and tab strip
 * share, and BrandMoreCallback later clears and refills those lists in place before notifying the
 * adapter. Opening the popup hides the tab row and shows a mask, and the dismiss listener restores
 * both.
 */
package com.teldero.main.ui.brand;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoHomePageColumn;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：品牌页
 */

public class TelderoBrandListMoreActivity extends TelderoBaseActivity {
    private ViewPager viewPager;
    private TelderoFragmentAdapter fragmentAdapter;
    private TextView textViewAll;
    /**
     * Pages of the pager; once a response is applied, brandMoreShowFragment sits at index 0 and
     * the class pages follow in response order.
     */
    private List<Fragment> fragments;
    private List<TelderoBrandMoreItemFragment> brandMoreItemFragments;
    private TelderoBrandMoreShowFragment brandMoreShowFragment;
    private PagerSlidingTabStrip tabs;
    private View appbarLayoutAddView;
    private LinearLayout linearLayoutTitles;
    private LinearLayout linearLayoutPopupWindow;
    private PopupWindow window;
    private View viewMask;
    private ImageView imageViewState;

    /**
     * Tab titles, index-aligned with fragments.
     */
    private List<String> titles;
    /**
     * Classes from the latest successful response, used to build both titles and item fragments.
     */
    private List<TelderoHomePageClassBean.Class> classes;
    /**
     * Popup class list; assigned in setPopupWindow, so initListener must run after initData.
     */
    private TelderoHomePageColumn homePageColumn;

    public static void startBrandListMoreActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, TelderoBrandListMoreActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_more_brand_list);
        // The screen title is set right after the layout is inflated.
        setCommonTitle("品牌列表");
    }

    @Override
    public void initView() {
        // The tab strip is inflated from its own layout without a parent; tabs is then found
        // inside that view.
        appbarLayoutAddView = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_pagersliding_tabstrip, null);
        linearLayoutTitles = findViewById(R.id.lin_appbarlayout_addView);
        linearLayoutPopupWindow = findViewById(R.id.linearLayoutPopupWindow);
        textViewAll = findViewById(R.id.textViewAll);
        imageViewState = findViewById(R.id.imageViewState);
        tabs = appbarLayoutAddView.findViewById(R.id.tabs);
        viewMask = findViewById(R.id.viewMask);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        // Hands the inflated tab-strip view to the base activity with true.
        setAppbarlayoutAddViewVisibility(true, appbarLayoutAddView);
        setBrandFragment();
        setPopupWindow();
    }

    @Override
    public void initListener() {
        homePageColumn.initListener(new ListClickListener());
        imageViewState.setOnClickListener(new ClickListener());
    }

    @Override
    public void initRequest() {
        postRequest(TelderoParams.getBrandClassParams(), TelderoHomePageClassBean.class, new BrandMoreCallback());
    }

    /**
     * Builds the lists once and binds them to the adapter and tab strip; later refreshes mutate
     * these objects, so they must not be reassigned.
     */
    private void setBrandFragment() {
        titles = new ArrayList<>();
        classes = new ArrayList<>();
        fragments = new ArrayList<>();
        brandMoreItemFragments = new ArrayList<>();
        brandMoreShowFragment = new TelderoBrandMoreShowFragment();
        // The adapter receives the fragments list object that the callback later refills.
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        viewPager.setAdapter(fragmentAdapter);
        tabs.setViewPager(viewPager);
    }

    private void setPopupWindow() {
        ViewFlipper viewFlipper = new ViewFlipper(this);
        // Three seconds, given in milliseconds.
        viewFlipper.setFlipInterval(3000);
        View view = LayoutInflater.from(this).inflate(R.layout.teldero_view_brand_column, null, false);
        viewFlipper.addView(view);
        initPopupWindowView(view);
        // 初始化一个PopupWINDOW
        window = new PopupWindow(viewFlipper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(new DismissListener());
        window.setOutsideTouchable(true);
        // Background paired with outside-touchable so that touches outside the popup can close it.
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initPopupWindowView(View view) {
        homePageColumn = view.findViewById(R.id.homePageColumn);
        // The column inside the popup loads classes itself, using the same parameters as
        // initRequest.
        homePageColumn.initRequest(TelderoParams.getBrandClassParams());
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewState:
                    // Marks the toggle selected, swaps the tab row for the textViewAll label,
                    // drops the popup below linearLayoutPopupWindow and shows the mask.
                    imageViewState.setSelected(true);
                    textViewAll.setVisibility(View.VISIBLE);
                    linearLayoutTitles.setVisibility(View.INVISIBLE);
                    window.showAsDropDown(linearLayoutPopupWindow, 0, 0);
                    viewMask.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {
        @Override
        public void onItemClick(int position) {
            // Dismissal runs DismissListener, which restores the header.
            window.dismiss();
            // Page 0 is the fixed show page, so popup item n opens page n + 1; for example, item 2
            // opens page 3.
            viewPager.setCurrentItem(position + 1);
        }

        @Override
        public void onViewClick(int position, View view) {
        }
    }

    private class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Undoes every change made when the popup opened, whatever caused the dismissal.
            imageViewState.setSelected(false);
            textViewAll.setVisibility(View.INVISIBLE);
            linearLayoutTitles.setVisibility(View.VISIBLE);
            viewMask.setVisibility(View.GONE);
        }
    }

    private class BrandMoreCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity mBaseEntity, String mType) {
            // When isSuccesses is false, the current tabs stay and the top-level message is
            // toasted if present.
            if (mBaseEntity.isSuccesses()) {
                if (mBaseEntity instanceof TelderoHomePageClassBean) {
                    TelderoHomePageClassBean classBean = (TelderoHomePageClassBean) mBaseEntity;
                    // Tabs are rebuilt only when the data code is 0.
                    if (classBean != null && classBean.getData() != null &&
                            classBean.getData().getCode() == 0) {
                        // Cleared in place so the adapter keeps working on the same list objects.
                        classes.clear();
                        titles.clear();
                        fragments.clear();
                        brandMoreItemFragments.clear();
                        // With no info or list, classes stays empty and only the fixed first page
                        // is shown.
                        if (classBean.getData().getInfo() != null && classBean.getData().getInfo().getList() != null) {
                            classes.addAll(classBean.getData().getInfo().getList());
                        }
                        titles.add("推荐");
                        // The same show-fragment instance is always placed first.
                        fragments.add(brandMoreShowFragment);
                        Bundle mBundle;
                        // Each class page gets its id as "levelId" and its name as "levelName";
                        // classes [A, B] give titles [fixed, A, B].
                        for (int i = 0; i < classes.size(); i++) {
                            TelderoBrandMoreItemFragment brandItemFragment = new TelderoBrandMoreItemFragment();
                            mBundle = new Bundle();
                            mBundle.putString("levelId", classes.get(i).getId());
                            mBundle.putString("levelName", classes.get(i).getName());
                            brandItemFragment.setArguments(mBundle);
                            titles.add(classes.get(i).getName());
                            brandMoreItemFragments.add(brandItemFragment);
                        }
                        fragments.addAll(brandMoreItemFragments);
                        // Called after all lists are refilled so the pager and tabs see the new
                        // pages.
                        fragmentAdapter.notifyDataSetChanged();
                        // The limit equals the page count, so all pages stay alive off screen.
                        viewPager.setOffscreenPageLimit(fragments.size());
                    } else {
                        // With a non-zero code, only a message is shown, and only when it is
                        // non-null.
                        if (classBean != null && classBean.getData() != null && classBean.getData().getMsg() != null) {
                            TelderoTools.showToast(TelderoBrandListMoreActivity.this, classBean.getData().getMsg());
                        }
                    }
                }
            } else {
                if (mBaseEntity.getMsg() != null) {
                    TelderoTools.showToast(TelderoBrandListMoreActivity.this, mBaseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            // On request failure the message is toasted and the existing tabs are kept.
            TelderoTools.showToast(TelderoBrandListMoreActivity.this, msg);
        }
    }
}
