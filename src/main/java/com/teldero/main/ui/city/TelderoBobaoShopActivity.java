/*
 * Shows one shop's page: a header with name, fan count, logo, follow toggle and live badge over a
 * three-page pager, plus a drop-down menu and a customer-service phone entry. Shop info is fetched
 * with the id from the launching Intent; each successful response refreshes the header and is kept
 * in `shopInfo`, which the live button and phone entry read later. The follow button and its
 * callback share the button's selected state as the record of whether the shop is followed. The
 * `navigation` field remembers the last real page so the bar can return to it after the phone
 * entry, which has no page.
 */
package com.teldero.main.ui.city;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.shop.TelderoShopInfo;
import com.teldero.main.listener.NavigationListener;
import com.teldero.main.manager.TelderoBoBaoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoHomeActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.mine.TelderoMessageBoxActivity;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.teldero.main.ui.shop.TelderoShopCartActivity;
import com.teldero.main.view.NavigationBar;
import com.teldero.main.view.NavigationViewPager;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoBobaoShopActivity extends TelderoBaseActivity {

    private ImageView imageViewBack;
    private LinearLayout linearLayoutSearch;
    private ImageView imageViewMenu;
    private ImageView imageViewLogo;
    private TextView textViewName;
    private TextView textViewFans;
    private ImageView imageViewFocus;
    private TextView textViewLive;
    private NavigationBar navigationBar;
    private NavigationViewPager navigationViewPager;

    private String shopId;
    /**
     * Index (0–2) of the last pager page actually shown; the bar falls back to it after the phone
     * entry at position 3.
     */
    private int navigation;
    private TelderoBobaoNavigationHomeFragment homeFragment;
    private TelderoBobaoNavigationCategoryFragment categoryFragment;
    private TelderoBobaoNavigationShopFragment shopFragment;

    private TelderoShopInfo shopInfo;
    /**
     * Stays empty until shop info arrives, so a menu opened before that shows no badge.
     */
    private String messageCount = "";
    /**
     * Replaced on each menu open; the popup menu cases in ClickListener dismiss whichever one is
     * current.
     */
    private PopupWindow popupWindow;
    private ImageView imageViewLicence;

    /**
     * The id is read back under the same "shop_id" key in initData, so the two must match.
     */
    public static void startBobaoShopActivity(Context context, String id) {
        Intent intent = new Intent(context, TelderoBobaoShopActivity.class);
        intent.putExtra("shop_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_bobao_shop);
    }

    /**
     * Fetches shop info again whenever the user returns here, so follow state, fan count and live
     * badge reflect changes made on other screens.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        postRequest(TelderoParams.getShopInfo(1, shopId), TelderoShopInfo.class, new ShopInfoCallback());
    }

    @Override
    public void initView() {
        imageViewBack = findViewById(R.id.imageViewBack);
        linearLayoutSearch = findViewById(R.id.linearLayoutSearch);
        imageViewMenu = findViewById(R.id.imageViewMenu);
        imageViewLogo = findViewById(R.id.imageViewLogo);
        textViewName = findViewById(R.id.textViewName);
        textViewFans = findViewById(R.id.textViewFans);
        textViewLive = findViewById(R.id.textViewLive);
        imageViewFocus = findViewById(R.id.imageViewFocus);
        imageViewLicence = findViewById(R.id.imageViewLicence);
        navigationBar = findViewById(R.id.navigationBar);
        navigationViewPager = findViewById(R.id.navigationViewPager);
        // The pager has three pages, so a limit of 3 keeps all three fragments alive while
        // switching, including homeFragment, which updateCateGoods calls directly.
        navigationViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initData() {
        // Must be read before getNavigationFragments runs on the next line, because each fragment
        // is built with this id.
        shopId = getIntent().getStringExtra("shop_id");
        // Uses navigationViewPager, so initView must have run first.
        navigationViewPager.setAdapter(new TelderoFragmentAdapter(getSupportFragmentManager(), getNavigationFragments()));
    }

    @Override
    public void initListener() {
        navigationBar.initNavigationListener(new NavigationSelectListener());
        imageViewBack.setOnClickListener(new ClickListener());
        linearLayoutSearch.setOnClickListener(new ClickListener());
        imageViewMenu.setOnClickListener(new ClickListener());
        imageViewLicence.setOnClickListener(new ClickListener());
        imageViewFocus.setOnClickListener(new ClickListener());
        textViewLive.setOnClickListener(new ClickListener());
    }

    @Override
    public void initRequest() {
        postRequest(TelderoParams.getShopInfo(1, shopId), TelderoShopInfo.class, new ShopInfoCallback());
    }

    /**
     * Public entry point that re-fetches the same shop info as initRequest and onRestart.
     */
    public void updateShopInfo() {
        postRequest(TelderoParams.getShopInfo(1, shopId), TelderoShopInfo.class, new ShopInfoCallback());
    }

    /**
     * Keeps a reference to each fragment as well as returning them; list order gives the pager
     * order: home 0, category 1, shop 2.
     */
    private List<Fragment> getNavigationFragments() {
        List<Fragment> fragments = new ArrayList<>();
        homeFragment = TelderoBobaoNavigationHomeFragment.newInstance(shopId);
        categoryFragment = TelderoBobaoNavigationCategoryFragment.newInstance(shopId);
        shopFragment = TelderoBobaoNavigationShopFragment.newInstance(shopId);
        fragments.add(homeFragment);
        fragments.add(categoryFragment);
        fragments.add(shopFragment);
        return fragments;
    }

    /**
     * Called only after ShopInfoCallback has checked that data and info are non-null.
     */
    private void updateView(TelderoShopInfo shopInfo) {
        messageCount = shopInfo.getData().getInfo().getMsgnum();
        textViewName.setText(shopInfo.getData().getInfo().getCompany());
        textViewFans.setText("粉丝 : " + shopInfo.getData().getInfo().getFansnum());
        // An is_favorite of "0" is treated as followed: the button is selected and shows the
        // focus_off image. FavoriteShopCallback and its update manager calls use the same
        // convention.
        if ("0".equals(shopInfo.getData().getInfo().getIs_favorite())) {
            imageViewFocus.setSelected(true);
            imageViewFocus.setImageResource(R.mipmap.teldero_bobao_shop_focus_off);
        } else {
            imageViewFocus.setSelected(false);
            imageViewFocus.setImageResource(R.mipmap.teldero_bobao_shop_focus_on);
        }
        // INVISIBLE rather than GONE, so the badge still takes up its space when hidden.
        if ("1".equals(shopInfo.getData().getInfo().getIs_live())) {
            textViewLive.setVisibility(View.VISIBLE);
        } else {
            textViewLive.setVisibility(View.INVISIBLE);
        }
        ImageEngine.displayRoundImage(this, imageViewLogo, shopInfo.getData().getInfo().getLogo(), 10);
    }

    /**
     * The showAsDropDown overload that takes a gravity needs API 19, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    private void showShopMenuPopWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.teldero_bobao_shop_menu, null);
        initShopMenuView(popView);
        popupWindow = new PopupWindow(this);
        popupWindow.setHeight(dp2px(this, 218));
        popupWindow.setWidth(dp2px(this, 167));
        // A transparent background is set so that, with outside touch enabled, tapping outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.color_00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popView);
        // Anchors the 167×218 dp menu under the menu icon, aligned to its right edge, shifted 3 dp
        // right and 10 dp up.
        popupWindow.showAsDropDown(imageViewMenu, dp2px(this, 3), -dp2px(this, 10), Gravity.RIGHT);
    }

    private void initShopMenuView(View popView) {
        TextView textViewNew = popView.findViewById(R.id.textViewNew);
        TextView textViewMessage = popView.findViewById(R.id.textViewMessage);
        TextView textViewHome = popView.findViewById(R.id.textViewHome);
        TextView textViewShopcart = popView.findViewById(R.id.textViewShopcart);
        TextView textViewShare = popView.findViewById(R.id.textViewShare);
        // The badge caps at "9+": "12" shows "9+", "5" shows "5", and "0" or an empty count hides
        // it.
        if (!TelderoTools.isEmpty(messageCount) && Integer.valueOf(messageCount) > 0) {
            textViewNew.setText(Integer.valueOf(messageCount) > 9 ? "9+" : messageCount);
            textViewNew.setVisibility(View.VISIBLE);
        } else {
            textViewNew.setVisibility(View.GONE);
        }
        textViewMessage.setOnClickListener(new ClickListener());
        textViewHome.setOnClickListener(new ClickListener());
        textViewShopcart.setOnClickListener(new ClickListener());
        textViewShare.setOnClickListener(new ClickListener());
    }

    /**
     * Returns the pager and the bar to the home page (index 0) and records it in `navigation`
     * before passing the category ids to the home fragment.
     */
    public void updateCateGoods(String ids) {
        navigation = 0;
        navigationViewPager.setCurrentItem(0);
        navigationBar.updateCurrentNavigation(0);
        homeFragment.updateCateGoods(ids);
    }

    /**
     * The header is updated only when the response is marked successful, is a TelderoShopInfo, has
     * data with code 0 and has non-null info; otherwise the server message is toasted if present.
     */
    private class ShopInfoCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String json) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoShopInfo) {
                    TelderoShopInfo shopInfo = (TelderoShopInfo) baseEntity;
                    if (shopInfo != null && shopInfo.getData() != null && shopInfo.getData().getCode() == 0) {
                        if (shopInfo.getData().getInfo() != null) {
                            updateView(shopInfo);
                            // Stored after the view update so the live button and phone entry use
                            // the most recent successful response.
                            TelderoBobaoShopActivity.this.shopInfo = shopInfo;
                        }
                    } else if (shopInfo != null && shopInfo.getData() != null && shopInfo.getData().getMsg() != null) {
                        TelderoTools.showToast(TelderoBobaoShopActivity.this, shopInfo.getData().getMsg());
                    }
                }
            } else if (baseEntity.getMsg() != null) {
                TelderoTools.showToast(TelderoBobaoShopActivity.this, baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            TelderoTools.showToast(TelderoBobaoShopActivity.this, msg);
        }
    }

    /**
     * On success it flips the button from its current selected state instead of reading a follow
     * flag from the response, then reports the new state for this shop to
     * TelderoBoBaoUpdateManager. The progress dialog shown by the click is closed on every path.
     */
    private class FavoriteShopCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String json) {
            closeProgressDialog();
            if (baseEntity != null) {
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoBaseBean) {
                        if (((TelderoBaseBean) baseEntity).isSuccesses()) {
                            // Selected meant followed, so success here means the shop was
                            // unfollowed and the manager receives "1"; the else branch follows and
                            // sends "0", matching the is_favorite convention in updateView.
                            if (imageViewFocus.isSelected()) {
                                showToast("取消关注");
                                imageViewFocus.setSelected(false);
                                imageViewFocus.setImageResource(R.mipmap.teldero_bobao_shop_focus_on);
                                TelderoBoBaoUpdateManager.updateBobaoListener(shopId, "1");
                            } else {
                                showToast("关注成功");
                                imageViewFocus.setSelected(true);
                                imageViewFocus.setImageResource(R.mipmap.teldero_bobao_shop_focus_off);
                                TelderoBoBaoUpdateManager.updateBobaoListener(shopId, "0");
                            }
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                } else {
                    showToast(baseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            closeProgressDialog();
            showToast(msg);
        }
    }

    /**
     * One listener class serves both the header views and the popup menu items, telling them apart
     * by view id.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewBack:
                    finish();
                    break;

                case R.id.linearLayoutSearch:
                    TelderoHomeSearchActivity.startHomeSearchActivity(TelderoBobaoShopActivity.this, 1, 3);
                    break;

                case R.id.imageViewMenu:
                    showShopMenuPopWindow();
                    break;

                case R.id.imageViewLicence:
                    // The licence icon jumps to page 2, the shop fragment, moving both the pager
                    // and the bar and recording the page in `navigation`.
                    navigation = 2;
                    navigationViewPager.setCurrentItem(2);
                    navigationBar.updateCurrentNavigation(2);
                    break;

                case R.id.imageViewFocus:
                    // Sends "1" while selected (followed) and "0" otherwise; the progress dialog
                    // opens right after the request is posted and is closed in
                    // FavoriteShopCallback.
                    if (imageViewFocus.isSelected()) {
                        postRequest(TelderoParams.favoriteShop(shopId, "1"), TelderoBaseBean.class, new FavoriteShopCallback());
                    } else {
                        postRequest(TelderoParams.favoriteShop(shopId, "0"), TelderoBaseBean.class, new FavoriteShopCallback());
                    }
                    showProgressDialog("");
                    break;

                case R.id.textViewLive:
                    // Does nothing until shop info with a non-empty room id has loaded.
                    if (shopInfo != null && shopInfo.getData() != null && shopInfo.getData().getInfo() != null && !TelderoTools.isEmpty(shopInfo.getData().getInfo().getRoomid())) {
                        TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(TelderoBobaoShopActivity.this, shopInfo.getData().getInfo().getRoomid(), false, "");
                    }
                    break;

                // popupwindow
                case R.id.textViewMessage:
                    // Each menu item dismisses the popup before starting the next screen.
                    popupWindow.dismiss();
                    TelderoMessageBoxActivity.startMessageBoxActivity(TelderoBobaoShopActivity.this);
                    break;

                case R.id.textViewHome:
                    popupWindow.dismiss();
                    TelderoBoBaoHomeActivity.startActivity(TelderoBobaoShopActivity.this);
                    break;

                case R.id.textViewShopcart:
                    popupWindow.dismiss();
                    TelderoShopCartActivity.startShopCartActivityBoBao(TelderoBobaoShopActivity.this);
                    break;

                case R.id.textViewShare:
                    popupWindow.dismiss();
                    TelderoBobaoCardActivity.startBobaoCardActivity(TelderoBobaoShopActivity.this, shopId);
                    break;
            }
        }
    }

    /**
     * Positions 0–2 switch pages. Position 3 has no page: it shows a phone dialog, using the
     * customer-service number first and the mobile number second. If neither number exists, it
     * shows a toast.
     */
    private class NavigationSelectListener implements NavigationListener {

        @Override
        public void onSelected(int position) {
            if (position == 3) {
                if (shopInfo != null && shopInfo.getData() != null && shopInfo.getData().getInfo() != null) {
                    if (!TelderoTools.isEmpty(shopInfo.getData().getInfo().getCustomer_service())) {
                        TelderoTools.showPhoneDialog(TelderoBobaoShopActivity.this, shopInfo.getData().getInfo().getCustomer_service(), new DismissListener());
                    } else if (!TelderoTools.isEmpty(shopInfo.getData().getInfo().getMobile())) {
                        TelderoTools.showPhoneDialog(TelderoBobaoShopActivity.this, shopInfo.getData().getInfo().getMobile(), new DismissListener());
                    } else {
                        showToast("暂时没有卖家客服电话哦");
                        // Puts the bar back on the last real page, since tapping position 3
                        // changed the bar's selection without changing the pager.
                        navigationBar.updateCurrentNavigation(navigation);
                    }
                } else {
                    showToast("暂时没有卖家客服电话哦");
                    navigationBar.updateCurrentNavigation(navigation);
                }
            } else {
                // Only real pages are saved to `navigation`, so it can always serve as the
                // fallback selection.
                navigation = position;
                navigationViewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Restores the bar's selection to the current page when the phone dialog closes, since
     * position 3 has no page of its own.
     */
    private class DismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            navigationBar.updateCurrentNavigation(navigation);
        }
    }
}
