/*
 * Shows a tabbed shop area. A ViewPager's first page is a TelderoAreaShowFragment, and each later
 * page is a TelderoAreaItemFragment for one class returned by a class request. A popup column
 * lists the classes so the user can jump straight to a page. The goodsType extra picks the screen
 * title and, through getRequestParams, the parameters for both the pager's class request and the
 * popup column's own request. homePageColumn is assigned only in setPopupWindow, so initData has
 * to run before initListener. The titles and fragments lists go to the adapter once and are later
 * cleared and refilled in place, never replaced, before notifyDataSetChanged.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.teldero.main.ui.brand.TeldeRoBrandGoodsSearchActivity;
import com.teldero.main.view.TelderoHomePageColumn;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class TelderoAreaCenterActivity extends TelderoBaseActivity {

    /**
     * Anchor view: the popup opens as a drop-down directly below it.
     */
    private LinearLayout linearLayoutPopupWindow;
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    private ImageView
            imageViewSearch,
            imageViewState;
    private TextView textViewAll;
    private List<String> titles;
    /**
     * Classes from the last successful response; classes.get(i) owns title i+1 and page i+1.
     */
    private List<TelderoHomePageClassBean.Class> classes;
    private List<Fragment> fragments;
    /**
     * Per-class pages, rebuilt on each successful response and appended to fragments after
     * areaShowFragment.
     */
    private List<TelderoAreaItemFragment> areaItemFragments;
    private TelderoFragmentAdapter fragmentAdapter;
    /**
     * Created once in setAreaFragment and reused as page 0 after every response.
     */
    private TelderoAreaShowFragment areaShowFragment;
    private TelderoHomePageColumn homePageColumn;
    /**
     * viewMask is visible only while the popup is open.
     */
    private View appbarLayoutAddView,
            viewMask;
    private LinearLayout linearLayoutTitles;
    private PopupWindow window;
    /**
     * "1" or "2" selects the request and title variants; null or any other value gives empty
     * request params and no title from onCreate.
     */
    private String goodsType;

    /**
     * Needs an Activity context; from any other Context use startAreaCenterActivityNewTask, which
     * adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startAreaCenterActivity(Context context, String goodsType) {
        Intent intent = new Intent(context, TelderoAreaCenterActivity.class);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    public static void startAreaCenterActivityNewTask(Context context, String goodsType) {
        Intent intent = new Intent(context, TelderoAreaCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_area_center_activity);
        // Only "1" and "2" set a title here; any other value sets none.
        if (goodsType.equals("1")) {
            setCommonTitle(getString(R.string.string_credit_area_title_bar));
        } else if (goodsType.equals("2")) {
            setCommonTitle(getString(R.string.string_creditshop_area_title_bar));
        }
    }

    @Override
    public void initView() {
        // The tab strip lives in its own layout, inflated without a parent and passed to
        // setAppbarlayoutAddViewVisibility in initData, so tabs is looked up inside it rather than
        // in the content view.
        appbarLayoutAddView = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_pagersliding_tabstrip, null);
        imageViewSearch = findViewById(R.id.imageViewSearch);
        linearLayoutTitles = findViewById(R.id.lin_appbarlayout_addView);
        linearLayoutPopupWindow = findViewById(R.id.linearLayoutPopupWindow);
        textViewAll = findViewById(R.id.textViewAll);
        imageViewState = findViewById(R.id.imageViewState);
        tabs = appbarLayoutAddView.findViewById(R.id.tabs);
        viewMask = findViewById(R.id.viewMask);
        viewPager = findViewById(R.id.viewPager);
        // Keeps up to six pages on each side of the current one alive, so nearby class pages are
        // not torn down and reloaded when the user switches tabs.
        viewPager.setOffscreenPageLimit(6);
    }

    @Override
    public void initData() {
        // Read before setPopupWindow, which builds the column's request params from goodsType.
        goodsType = getIntent().getStringExtra("goodsType");
        setAppbarlayoutAddViewVisibility(true, appbarLayoutAddView);
        setAreaFragment();
        setPopupWindow();
    }

    @Override
    public void initListener() {
        homePageColumn.initListener(new ListClickListener());
        imageViewState.setOnClickListener(new ClickListener());
        imageViewSearch.setOnClickListener(new ClickListener());
    }

    @Override
    public void initRequest() {
        // Uses the same params as the popup column's request, so both load the same class list.
        postRequest(getRequestParams(goodsType), TelderoHomePageClassBean.class, new AreaItemCallback());
    }

    private void setAreaFragment() {
        titles = new ArrayList<>();
        classes = new ArrayList<>();
        fragments = new ArrayList<>();
        areaItemFragments = new ArrayList<>();
        areaShowFragment = new TelderoAreaShowFragment();
        // The adapter receives the list objects that AreaItemCallback later clears and refills.
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        viewPager.setAdapter(fragmentAdapter);
        // Bound after the adapter is set; at this point the title and fragment lists are still
        // empty.
        tabs.setViewPager(viewPager);
    }

    private void setPopupWindow() {
        ViewFlipper viewFlipper = new ViewFlipper(this);
        // Flip interval of 3 * 1000 = 3000 ms; the flipper holds just the one column view.
        viewFlipper.setFlipInterval(3 * 1000);
        View view = LayoutInflater.from(this).inflate(R.layout.teldero_view_area_column,
                null, false);
        viewFlipper.addView(view);
        initPopupWindowView(view);
        // Full width, content height, and focusable (true), so the popup takes touch focus while
        // shown.
        window = new PopupWindow(viewFlipper, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(new DismissListener());
        window.setOutsideTouchable(true);
        // Together with setOutsideTouchable, a background drawable lets a touch outside the popup
        // dismiss it, which runs DismissListener.
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initPopupWindowView(View view) {
        homePageColumn = view.findViewById(R.id.homePageColumn);
        // The column issues its own class request with the same params that initRequest uses.
        homePageColumn.initRequest(getRequestParams(goodsType));
    }

    private Map<String, String> getRequestParams(String goodsType) {
        // Null and unknown types both yield an empty map.
        if (goodsType == null) {
            return new HashMap<>();
        }
        switch (goodsType) {
            case "1":
                // The goods variant passes "" and "1"; the credit-shop variant passes only "".
                return TelderoParams.getGoodsClassParams("", "1");
            case "2":
                return TelderoParams.getCreditshopClassParams("");
            default:
                return new HashMap<>();
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {
            window.dismiss();
            // Page 0 is the recommendation page, so column item n maps to page n+1. For example,
            // item 0 opens page 1, the first class page. This relies on the column listing classes
            // in the same order.
            viewPager.setCurrentItem(position + 1);
        }

        @Override
        public void onViewClick(int position, View view) {

        }

    }

    private class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Reverses each UI change that ClickListener made when it opened the popup.
            imageViewState.setSelected(false);
            textViewAll.setVisibility(View.INVISIBLE);
            linearLayoutTitles.setVisibility(View.VISIBLE);
            viewMask.setVisibility(View.GONE);
        }

    }

    private class AreaItemCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String result) {
            // Pages are rebuilt only if the entity reports success, is a TelderoHomePageClassBean
            // and carries data code 0.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomePageClassBean) {
                    TelderoHomePageClassBean homePageClassBean = (TelderoHomePageClassBean) baseEntity;
                    if (homePageClassBean != null && homePageClassBean.getData() != null && homePageClassBean.getData().getCode() == 0) {
                        // All four lists are cleared together so titles and fragments stay
                        // index-aligned. For example, a response with 3 classes gives 4 titles and
                        // 4 fragments, with page 0 being areaShowFragment.
                        classes.clear();
                        titles.clear();
                        fragments.clear();
                        areaItemFragments.clear();
                        // A missing info or list still yields one page, the recommendation page.
                        if (homePageClassBean.getData().getInfo() != null && homePageClassBean.getData().getInfo().getList() != null) {
                            classes.addAll(homePageClassBean.getData().getInfo().getList());
                        }
                        titles.add("推荐");
                        // Page 0 gets only goodsType, with no levelId.
                        Bundle args = new Bundle();
                        args.putString("goodsType", goodsType);
                        areaShowFragment.setArguments(args);
                        fragments.add(areaShowFragment);
                        for (int index = 0; index < classes.size(); index++) {
                            TelderoAreaItemFragment areaItemFragment = new TelderoAreaItemFragment();
                            Bundle bundle = new Bundle();
                            // TelderoAreaItemFragment reads levelId and goodsType back from this
                            // bundle in its initData.
                            bundle.putString("levelId", classes.get(index).getId());
                            bundle.putString("goodsType", goodsType);
                            areaItemFragment.setArguments(bundle);
                            titles.add(classes.get(index).getName());
                            areaItemFragments.add(areaItemFragment);
                        }
                        fragments.addAll(areaItemFragments);
                        // Called only after both lists are refilled, so the tab strip and pager
                        // see matching counts.
                        fragmentAdapter.notifyDataSetChanged();
                    } else {
                        // Non-zero data code: the data message is toasted if present, and the
                        // current pages stay as they were.
                        if (homePageClassBean != null && homePageClassBean.getData() != null && homePageClassBean.getData().getMsg() != null) {
                            TelderoTools.showToast(TelderoAreaCenterActivity.this, homePageClassBean.getData().getMsg());
                        }
                    }
                }
            } else {
                // The entity reported failure: its message is toasted if present.
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(TelderoAreaCenterActivity.this, baseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String result) {
            // The raw failure string is shown as the toast text.
            TelderoTools.showToast(TelderoAreaCenterActivity.this, result);
        }

    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewSearch:
                    TeldeRoBrandGoodsSearchActivity.startBrandGoodsSearchActivity(mContext, true);
                    break;
                case R.id.imageViewState:
                    imageViewState.setSelected(true);
                    textViewAll.setVisibility(View.VISIBLE);
                    linearLayoutTitles.setVisibility(View.INVISIBLE);
                    // Zero offsets place the popup directly under linearLayoutPopupWindow; the
                    // mask is shown right after it.
                    window.showAsDropDown(linearLayoutPopupWindow, 0, 0);
                    viewMask.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

}
