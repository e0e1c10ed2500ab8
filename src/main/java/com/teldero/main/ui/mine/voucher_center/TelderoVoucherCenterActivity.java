/*
 * Builds a coupon-center screen: a tab strip over a ViewPager whose pages are voucher fragments,
 * one page with no category followed by one page per category returned by a single coupon-list
 * request. The fragment and title lists are created empty and bound to the adapter first, then
 * refilled in ShopItemCallback, followed by notifyDataSetChanged. A drop-down popup lists the same
 * categories, and picking one moves the pager. The cart badge shows the sum of three cart counts
 * taken from user info. initListener relies on homePageColumn, which setPopupWindow assigns during
 * initData, so initData must run first.
 */
package com.teldero.main.ui.mine.voucher_center;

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
import com.teldero.main.entity.mine.TelderoSaleCouponListBean;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.shop.TelderoShopCartActivity;
import com.teldero.main.view.TelderoHomePageColumn;
import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoVoucherCenterActivity extends TelderoBaseActivity {
    /**
     * Page size for the first coupon-list request; the page number is always 1.
     */
    private int pagesize = 10;
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    private List<String> titles;
    private LinearLayout linearLayoutPopupWindow, linearLayoutTitles;
    private TextView textViewAll,textviewWallet;
    private ImageView imageViewState, iv_cart_num;
    private PopupWindow window;
    private View viewMask;
    private TelderoFragmentAdapter fragmentAdapter;
    private List<TelderoVoucherItemFragment> shopItemFragments;
    private List<Fragment> fragments;
    private TelderoHomePageColumn homePageColumn;
    private List<TelderoSaleCouponListBean.CateBean> classes;
    private BadgeView badgeViewMessage;
    private TelderoVoucherItemFragment voucherItemFragment;

    /**
     * Passes goodsType to the screen as an extra under the key "goodsType".
     */
    public static void startVoucherCenterActivity(Context context, String goodsType) {
        Intent intent = new Intent();
        intent.setClass(context, TelderoVoucherCenterActivity.class);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }
    /**
     * The new-task flag lets a Context that is not an Activity start this screen.
     */
    public static void startVoucherCenterActivityNewTask(Context context, String goodsType) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, TelderoVoucherCenterActivity.class);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_layout_voucher_center);
        setCommonTitle(getString(R.string.string_coupon_center_title_bar));
    }

    @Override
    public void initView() {
        tabs = findViewById(R.id.tabs);
        iv_cart_num = findViewById(R.id.iv_cart_num);
        linearLayoutPopupWindow = findViewById(R.id.linearLayoutPopupWindow);
        linearLayoutTitles = findViewById(R.id.lin_appbarlayout_addView);
        textViewAll = findViewById(R.id.textViewAll);
        imageViewState = findViewById(R.id.imageViewState);
        viewMask = findViewById(R.id.viewMask);
        viewPager = findViewById(R.id.viewPager);
        textviewWallet=findViewById(R.id.textviewWallet);
    }

    @Override
    public void initData() {
        setFragments();
        setPopupWindow();
        //更新所有购物车数量
        if (!TelderoTools.isEmpty(getUserInfo().getBobaoCartCount())) {
            UpdateShopCartCount(String.valueOf(Integer.valueOf(getUserInfo().getBobiCartCount())+Integer.valueOf(getUserInfo().getCityCartcount())+Integer.valueOf(getUserInfo().getBobaoCartCount())));
        }
    }

    @Override
    public void initListener() {
        iv_cart_num.setOnClickListener(clickListener);
        imageViewState.setOnClickListener(clickListener);
        // homePageColumn is null until setPopupWindow has inflated the column layout in initData.
        homePageColumn.initListener(new ListClickListener());
        findViewById(R.id.textviewWallet).setOnClickListener(clickListener);
    }

    @Override
    public void initRequest() {
        showProgressDialog("加载中...");
        // Asks for category "0", page 1 and pagesize items, with goodstype forced to "4".
        // ShopItemCallback builds every tab from the reply.
        Map<String, String> getShopMap = TelderoParams.getSaleGetCouponList("0", 1, pagesize);
        getShopMap.put("goodstype", "4");
        postRequest(getShopMap, TelderoSaleCouponListBean.class, new ShopItemCallback());
    }

    /**
     * The adapter holds these same list instances, so the callback fills them in place rather than
     * replacing them. The first fragment gets an empty cateid and hasCateid false, but it is only
     * added to fragments once the callback runs.
     */
    private void setFragments() {
        titles = new ArrayList<>();
        classes = new ArrayList<>();
        fragments = new ArrayList<>();
        shopItemFragments = new ArrayList<>();
        voucherItemFragment = new TelderoVoucherItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateid", "");
        bundle.putBoolean("hasCateid",false);
        voucherItemFragment.setArguments(bundle);
        fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitleList(titles);
        viewPager.setAdapter(fragmentAdapter);
        tabs.setViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setShopCarCount();
    }

    private void setShopCarCount() {

        // Runs on every resume, so the cart badge can refresh after the user returns from another
        // screen.
        getLatestUserInfo();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_cart_num:
                    Intent mIntent = new Intent(TelderoVoucherCenterActivity.this,TelderoShopCartActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.textviewWallet:
                    TelderoMyCouponActivity.startTelderoMyCouponActivity(mContext);
                    // Closes this screen after opening the coupon list, so pressing back does not
                    // come back here.
                    finish();
                    break;
                case R.id.imageViewState:
                    // Opening the popup selects the arrow, shows textViewAll in place of the tab
                    // titles and shows the mask. DismissListener undoes each of these steps.
                    imageViewState.setSelected(true);
                    textViewAll.setVisibility(View.VISIBLE);
                    linearLayoutTitles.setVisibility(View.INVISIBLE);
                    window.showAsDropDown(linearLayoutPopupWindow, 0, 0);
                    viewMask.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Converts categories to column entries with the same id, name and order. Column index i
     * therefore matches pager page i + 1.
     */
    private void initCateDate() {
        ArrayList<TelderoHomePageClassBean.Class> classList = new ArrayList<>();
        for (TelderoSaleCouponListBean.CateBean cateBean : classes) {
            TelderoHomePageClassBean.Class cls = new TelderoHomePageClassBean.Class();
            cls.setId(cateBean.getCateid());
            cls.setName(cateBean.getCatename());
            classList.add(cls);
        }
        homePageColumn.initDataList(classList);
    }

    private void setPopupWindow() {
        ViewFlipper viewFlipperShopCenter = new ViewFlipper(mContext);
        // The flipper holds only the inflated column view, so the 3000 ms interval never has a
        // second child to flip to.
        viewFlipperShopCenter.setFlipInterval(3000);
        View shopCenterView = LayoutInflater.from(mContext).inflate(R.layout.teldero_view_shop_column, null, false);
        viewFlipperShopCenter.addView(shopCenterView);
        initPopupWindowView(shopCenterView);
        // The popup is focusable and touchable outside, and a background drawable is set, so a
        // touch outside it dismisses it.
        window = new PopupWindow(viewFlipperShopCenter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(new DismissListener());
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initPopupWindowView(View shopCenterView) {
        homePageColumn = shopCenterView.findViewById(R.id.homePageColumn);
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {
        @Override
        public void onViewClick(int position, View view) {
        }

        @Override
        public void onItemClick(int position) {
            // Dismissing first fires DismissListener, which restores the tab titles before the
            // page changes.
            window.dismiss();
            // the first page is the featured tab, so categories start at 1
            viewPager.setCurrentItem(position + 1);
        }
    }

    private class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            imageViewState.setSelected(false);
            textViewAll.setVisibility(View.INVISIBLE);
            linearLayoutTitles.setVisibility(View.VISIBLE);
            viewMask.setVisibility(View.GONE);
        }

    }

    @Override
    public void onUpdateCartCountListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        super.onUpdateCartCountListener(userInfo);
        if (!TelderoTools.isEmpty(userInfo.getBobaoCartCount())) {
            UpdateShopCartCount(String.valueOf(Integer.valueOf(userInfo.getBobiCartCount())+Integer.valueOf(userInfo.getCityCartcount())+Integer.valueOf(userInfo.getBobaoCartCount())));
        }
    }

    private void UpdateShopCartCount(String cartCount) {
        // The badge is created once and reused on every later update.
        if (badgeViewMessage == null) {
            badgeViewMessage = new BadgeView(mContext);
        }

        // Passes 0 as the fallback value when cartCount is read as an int.
        messageBadgeView(badgeViewMessage,iv_cart_num,mContext,14, TelderoTools.getIntValue(cartCount,0),2,5,"#ffc000");
    }

    private class ShopItemCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String jsonResultStr) {
            // The progress dialog is closed first on every success path, even when the reply
            // carries an error.
            closeProgressDialog();
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoSaleCouponListBean) {
                    TelderoSaleCouponListBean shopCenterEntity = (TelderoSaleCouponListBean) entity;
                    if (shopCenterEntity != null && shopCenterEntity.getData() != null &&
                            shopCenterEntity.getData().getCode() == 0) {
                        // All four lists are cleared so that a repeated reply rebuilds the tabs
                        // instead of appending to them.
                        classes.clear();
                        titles.clear();
                        fragments.clear();
                        shopItemFragments.clear();
                        if (shopCenterEntity.getData().getInfo() != null
                                && shopCenterEntity.getData().getInfo().getCate() != null) {
                            classes.addAll(shopCenterEntity.getData().getInfo().getCate());
                        }
                        // Titles and fragments stay index-aligned. For example, categories A and B
                        // give titles [featured, A, B] and pages [voucherItemFragment, A-fragment,
                        // B-fragment].
                        titles.add("精选");
                        fragments.add(voucherItemFragment);
                        for (int i = 0; i < classes.size(); i++) {
                            TelderoVoucherItemFragment itemFragment = new TelderoVoucherItemFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("cateid", classes.get(i).getCateid());
                            // Each category page gets its cateid and hasCateid true, unlike the
                            // first page.
                            bundle.putBoolean("hasCateid",true);
                            itemFragment.setArguments(bundle);
                            titles.add(classes.get(i).getCatename());
                            shopItemFragments.add(itemFragment);
                        }
                        // Runs after classes is filled, so the popup column lists exactly the
                        // categories that have tabs.
                        initCateDate();
                        fragments.addAll(shopItemFragments);
                        fragmentAdapter.notifyDataSetChanged();
                        // The offscreen limit equals the page count, so all pages stay alive. With
                        // 3 pages the limit is 3.
                        viewPager.setOffscreenPageLimit(fragments.size());
                    } else if (shopCenterEntity != null && shopCenterEntity.getData() != null && shopCenterEntity.getData().getMsgX() != null) {
                        TelderoTools.showToast(mContext, shopCenterEntity.getData().getMsgX());
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(mContext, entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String failedMsg) {
            // A failed request shows the message and closes the dialog, and no tabs are built.
            TelderoTools.showToast(mContext, failedMsg);
            closeProgressDialog();
        }
    }

}
