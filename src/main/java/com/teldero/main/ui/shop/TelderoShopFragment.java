/*
 * Shows the mall screen: a tab strip and ViewPager with a fixed first page followed by one page
 * per goods category, plus a drop-down popup that lists the same categories. Categories load once,
 * the first time the fragment becomes visible, and the tabs are rebuilt from that result in
 * ShopItemCallback. Category picks from the popup and from updateFragmentItem map a category index
 * i to page i + 1, because page 0 is always the fixed show page. Five seconds after initData, a
 * promotional image dialog may be shown, and the pending post is removed in onDestroyView.
 */
package com.teldero.main.ui.shop;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.view.TelderoHomePageColumn;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoShopFragment extends TelderoBaseFragment {
    /**
     * Tab strip layout inflated separately and handed to the base class as the app bar's extra
     * view, so tabs is found in this view rather than in the fragment layout.
     */
    private View appbarLayoutAddView;
    private LinearLayout linearLayoutTitles;
    private LinearLayout linearLayoutPopupWindow;
    private TextView textViewAll;
    private ImageView imageViewState;
    private PagerSlidingTabStrip tabs;
    private View viewMask;
    private ViewPager viewPager;
    private TelderoShopShowFragment shopShowFragment;
    private List<Fragment> fragments;
    private List<String> titles;
    private List<TelderoHomePageClassBean.Class> classes;
    private List<TelderoShopItemFragment> shopItemFragments;
    private PopupWindow window;
    private TelderoFragmentAdapter fragmentAdapter;
    private TelderoHomePageColumn homePageColumn;
    private Dialog dialog;
    /**
     * Posts bounceRunnable once from initData; the same Runnable instance is needed later so
     * removeCallbacks can cancel it.
     */
    private Handler bounceHandler;
    private Runnable bounceRunnable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_shop_fragment);
    }

    @Override
    public void initView() {
        // Inflated with a null parent because it is attached by setAppbarlayoutAddViewVisibility,
        // not here.
        appbarLayoutAddView = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_pagersliding_tabstrip, null);
        linearLayoutTitles = (LinearLayout) findViewById(R.id.lin_appbarlayout_addView);
        linearLayoutPopupWindow = (LinearLayout) findViewById(R.id.linearLayoutPopupWindow);
        textViewAll = (TextView) findViewById(R.id.textViewAll);
        imageViewState = (ImageView) findViewById(R.id.imageViewState);
        tabs = (PagerSlidingTabStrip) appbarLayoutAddView.findViewById(R.id.tabs);
        viewMask = findViewById(R.id.viewMask);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        setAppbarlayoutToolbarTitle(getResources().getString(R.string.text_mall));
        setImageToolbar1Visibility(true, R.mipmap.icon_sousuo, "0");
        setImageToolbar2Visibility(true, R.mipmap.my_bar_icon_shopping, "0");
        setAppbarlayoutAddViewVisibility(true, appbarLayoutAddView);
        setCoordinatorLayout(false);
        // setShopFragment must run before initListener and before any request result, because
        // ShopItemCallback and the click listeners use the lists, adapter and homePageColumn
        // created here and in setPopupWindow.
        setShopFragment();
        setPopupWindow();
        bounceHandler = new Handler();
        bounceRunnable = () -> showBounceDialogS();
        // Delay is 5000 ms; the runnable re-checks the user flags when it fires, so the values
        // current at that moment decide whether the dialog appears.
        bounceHandler.postDelayed(bounceRunnable, 5000);
    }

    private void showBounceDialogS() {
        // Shows the dialog only when is_home_alert is exactly "1", a picture URL is present and no
        // earlier dialog is still showing, so a repeated call does not stack dialogs.
        if ("1".equals(getUserInfo().getIs_home_alert())) {
            if(!TelderoTools.isEmpty(getUserInfo().getHome_alert_pic())){
                if(dialog != null && dialog.isShowing()){
                    return;
                }
                showBounceDialog();
            }
        }
    }

    @Override
    public void initListener() {
        homePageColumn.initListener(new ListClickListener());
        imageViewState.setOnClickListener(new ClickListener());
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void onDestroyView() {
        // Removes the pending bounce post so it cannot try to build a dialog after the view is
        // gone.
        if (bounceHandler != null) {
            bounceHandler.removeCallbacks(bounceRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isFirstVisible comes from the base class; clearing it here makes the category request
        // run only on the first un-hide, not on every tab switch back to this screen.
        if (!hidden && isFirstVisible) {
            isFirstVisible = false;
            postRequest(TelderoParams.getGoodsClassParams("", "0", "0"), TelderoHomePageClassBean.class, new ShopItemCallback());
        }
    }

    /**
     * Updates the cart badge only when all three cart counts are non-empty, but only the Bobi
     * count is displayed; it goes through Integer.valueOf, so for example "05" is shown as "5".
     */
    public void UpdateShopUserInfo(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        if (!TelderoTools.isEmpty(userInfo.getBobiCartCount()) && !TelderoTools.isEmpty(userInfo.getCityCartcount()) && !TelderoTools.isEmpty(userInfo.getBobaoCartCount())) {
            setImageToolbar2Visibility(true, R.mipmap.my_bar_icon_shopping, String.valueOf(Integer.valueOf(userInfo.getBobiCartCount())));
        }
    }

    /**
     * Selects the tab whose category id equals levelId; nothing happens for an empty id, before
     * categories have loaded, or when no id matches. For example, with classes [A, B, C] and
     * levelId equal to B's id, i is 1 and page 2 is shown.
     */
    public void updateFragmentItem(String levelId) {
        if (TextUtils.isEmpty(levelId)) {
            return;
        }
        if (null != viewPager && null != classes) {
            for (int i = 0; i < classes.size(); i++) {
                TelderoHomePageClassBean.Class aClass = classes.get(i);
                if (aClass.getId() != null && levelId.equals(aClass.getId())) {
                    viewPager.setCurrentItem(i + 1);
                    break;
                }
            }
        }
    }


    private void showBounceDialog() {
        // Assigned to the field so showBounceDialogS can tell whether one is already showing and
        // the click handlers can dismiss it.
        dialog = new Dialog(getContext(), R.style.common_dialog);
        View conentView = LayoutInflater.from(getActivity()).inflate(R.layout.teldero_layout_bounce_dialog, null);
        ImageView ivBounceContent = (ImageView) conentView.findViewById(R.id.iv_bounce_thumb);
        ImageView ivBounceClose = (ImageView) conentView.findViewById(R.id.iv_bounce_close);
        ivBounceClose.setOnClickListener(v -> dialog.dismiss());
        ImageEngine.display(mContext, ivBounceContent, getUserInfo().getHome_alert_pic(), R.mipmap.teldero_bounce_content);
        ivBounceContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TelderoTools.isEmpty(getUserInfo().getHome_alert_url())) {
                    TelderoWebActivity.startWebActivity(mContext, getUserInfo().getHome_alert_url());
                    // Dismisses only when a link was opened; tapping the image with no URL leaves
                    // the dialog up.
                    dialog.dismiss();
                }
            }
        });
        // Outside touches do not close the dialog, so it closes only through the close icon or a
        // successful image tap.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(conentView);
        dialog.show();
        // Full-screen sizing is applied after show(), to the window returned by getParent(), with
        // its decor padding removed.
        WindowManager.LayoutParams params = getParent().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getParent().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getParent().getWindow().setAttributes(params);
    }

    /**
     * Creates empty holders and wires the adapter, ViewPager and tab strip once; ShopItemCallback
     * later fills fragments and titles and then calls notifyDataSetChanged.
     */
    private void setShopFragment() {
        titles = new ArrayList<>();
        classes = new ArrayList<>();
        fragments = new ArrayList<>();
        shopItemFragments = new ArrayList<>();
        shopShowFragment = new TelderoShopShowFragment();
        fragmentAdapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        viewPager.setAdapter(fragmentAdapter);
        tabs.setViewPager(viewPager);
    }

    private void setPopupWindow() {
        ViewFlipper flipper = new ViewFlipper(getContext());
        // Flips every 3000 ms, although only one child view is added here.
        flipper.setFlipInterval(3000);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.teldero_view_shop_column, null, false);
        flipper.addView(view);
        initPopupWindowView(view);
        // The final true makes the popup focusable; together with outside touch and a background
        // drawable, touching outside dismisses it, which fires DismissListener.
        window = new PopupWindow(flipper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(new DismissListener());
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initPopupWindowView(View view) {
        homePageColumn = (TelderoHomePageColumn) view.findViewById(R.id.homePageColumn);
        // The popup's category column loads its own list with a two-argument parameter set,
        // separately from the tab request in onHiddenChanged.
        homePageColumn.initRequest(TelderoParams.getGoodsClassParams("", "0"));
    }

    @Override
    public void onImageViewCollapsingClicked_1() {
        super.onImageViewCollapsingClicked_1();
        TelderoHomeSearchActivity.startHomeSearchActivity(getContext(), 1);
    }

    @Override
    public void onImageViewCollapsingClicked_2() {
        super.onImageViewCollapsingClicked_2();
        TelderoShopCartActivity.startShopCartActivity(getContext());
    }

    /**
     * Rebuilds every tab from a category response, or shows the server message as a toast when the
     * response or its inner code reports an error.
     */
    private class ShopItemCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String requestUrl) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomePageClassBean) {
                    TelderoHomePageClassBean shopItemBean = (TelderoHomePageClassBean) baseEntity;
                    if (shopItemBean != null && shopItemBean.getData() != null && shopItemBean.getData().getCode() == 0) {
                        // All four lists are cleared together so titles, classes and fragments
                        // stay index-aligned: titles[k] and fragments[k] describe page k, and
                        // classes[k - 1] backs page k for k >= 1.
                        classes.clear();
                        titles.clear();
                        fragments.clear();
                        shopItemFragments.clear();
                        if (shopItemBean.getData().getInfo() != null && shopItemBean.getData().getInfo().getList() != null) {
                            classes.addAll(shopItemBean.getData().getInfo().getList());
                        }
                        // Page 0 is always the fixed show fragment, which is why every category
                        // index elsewhere is shifted by one.
                        titles.add("推荐");
                        fragments.add(shopShowFragment);
                        for (int i = 0; i < classes.size(); i++) {
                            TelderoShopItemFragment shopItemFragment = new TelderoShopItemFragment();
                            Bundle bundle = new Bundle();
                            // Each category page receives its category id under the "levelId"
                            // argument key.
                            bundle.putString("levelId", classes.get(i).getId());
                            shopItemFragment.setArguments(bundle);
                            titles.add(classes.get(i).getName());
                            shopItemFragments.add(shopItemFragment);
                        }
                        fragments.addAll(shopItemFragments);
                        fragmentAdapter.notifyDataSetChanged();
                        // The offscreen limit equals the page count, so every page stays alive
                        // once created; with 3 categories the limit is 4.
                        viewPager.setOffscreenPageLimit(fragments.size());
                    } else {
                        if (shopItemBean != null && shopItemBean.getData() != null && shopItemBean.getData().getMsg() != null) {
                            TelderoTools.showToast(getContext(), shopItemBean.getData().getMsg());
                        }
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String err) {
            TelderoTools.showToast(getContext(), err);
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {
        @Override
        public void onItemClick(int position) {
            window.dismiss();
            // Popup position p maps to page p + 1, assuming the popup lists categories in the same
            // order as the tabs.
            viewPager.setCurrentItem(position + 1);
        }

        @Override
        public void onViewClick(int position, View view) {
        }
    }

    private class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Undoes the state set when the popup opens: the arrow is unselected, the "all" label
            // is hidden, the tab titles return and the dim mask is removed.
            imageViewState.setSelected(false);
            textViewAll.setVisibility(View.INVISIBLE);
            linearLayoutTitles.setVisibility(View.VISIBLE);
            viewMask.setVisibility(View.GONE);
        }
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
                case R.id.imageViewState:
                    // Swaps the tab titles for the "all" label and shows the mask while the popup
                    // is open; DismissListener restores them.
                    imageViewState.setSelected(true);
                    textViewAll.setVisibility(View.VISIBLE);
                    linearLayoutTitles.setVisibility(View.INVISIBLE);
                    window.showAsDropDown(linearLayoutPopupWindow, 0, 0);
                    viewMask.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
