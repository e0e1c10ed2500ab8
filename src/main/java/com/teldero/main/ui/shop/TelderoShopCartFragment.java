/*
 * Hosts three shopping carts as pages of a ViewPager: the small-amount cart at index 0, the
 * same-city cart at 1 and the bobao cart at 2. It also drives a shared header whose menu button
 * toggles edit mode for whichever page is current. Tab clicks move the pager, restyle the tab
 * labels, and restore the menu text and visibility from per-cart flags. The child carts report
 * whether they hold data through the set...EditViewVisible methods, and menu clicks forward show
 * or hide edit calls to the current child. initView must run before initData, which needs the
 * pager; the static starters open TelderoShopCartActivity, two of them with a boolean extra naming
 * a cart.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.recyclerviewutils.TelderoOnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TelderoShopCartFragment extends TelderoBaseFragment implements TelderoOnLoadMoreListener, TelderoBaseRvViewHolder.Listener {
    /**
     * Each edit flag belongs to one page and is not reset on tab switches, so returning to a cart
     * restores its Complete or Edit label.
     */
    private boolean isSmallEdit = false;//小额购物车是否在编辑
    private boolean isSameCityEdit = false;//同城购物车是否在编辑
    private boolean isBobaoEdit = false;//bobao购物车是否在编辑
    /**
     * These data flags are updated by the child carts even while their page is not current, so a
     * later tab click can restore the right menu visibility.
     */
    private boolean hasMallShopData = false;//小额购物车有数据时，右上角才显示编辑按钮
    private boolean haveSameCityDta = false;//同城购物车有数据时，右上角才显示编辑按钮
    private boolean haveBobaoDta = false;//bobao购物车有数据时，右上角才显示编辑按钮
    /**
     * Filled from the fragment arguments in initData, using the same keys as the extras put by the
     * static starters.
     */
    private boolean isFromCity = false;
    private boolean isFromBobao = false;

    /**
     * Handles the three tab headers; each case uses the page index given by the order the
     * fragments are added to fragmentList in initData.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlv_mall_shopping_cart://小额购物车
                    vp_shop_cart.setCurrentItem(0);

                    // 编辑状态下显示完成，否则显示编辑
                    if (isSmallEdit) {
                        setCommonMenuText(getString(R.string.string_complete));
                    } else {
                        setCommonMenuText(getString(R.string.string_edit));
                    }
                    // Visibility is set after the text because setCommonMenuText always makes the
                    // menu visible; this call hides it again when that cart has reported no data.
                    setCommonMenuVisible(hasMallShopData);

                    showSmallShopCartFragment();
                    break;
                case R.id.rlv_same_city_cart://同城购物车
                    vp_shop_cart.setCurrentItem(1);

                    // 编辑状态下显示完成，否则显示编辑
                    if (isSameCityEdit) {
                        setCommonMenuText(getString(R.string.string_complete));
                    } else {
                        setCommonMenuText(getString(R.string.string_edit));
                    }
                    setCommonMenuVisible(haveSameCityDta);

                    showSameCityCartFragment();
                    break;
                case R.id.rlv_bobao_cart://bobao购物车
                    vp_shop_cart.setCurrentItem(2);

                    // 编辑状态下显示完成，否则显示编辑
                    if (isBobaoEdit) {
                        setCommonMenuText(getString(R.string.string_complete));
                    } else {
                        setCommonMenuText(getString(R.string.string_edit));
                    }
                    setCommonMenuVisible(haveBobaoDta);

                    showBobaoCartFragment();
                    break;
            }
        }
    };
    /**
     * List order fixes the page indices (mall 0, same city 1, bobao 2) that the tab listener,
     * onCommonMenuClicked and the set...EditViewVisible methods rely on.
     */
    private List<Fragment> fragmentList;
    private TextView tv_mall_shopping_cart;
    private TextView tv_same_city_cart;
    private TextView tv_bobao_cart;
    private View view_mall_shopping_cart;
    private View view_same_city_cart;
    private View view_bobao_cart;
    private TelderoMallShoppingCartFragment telderoMallShoppingCartFragment;
    private TelderoSameCityShoppingCartFragment telderoSameCityShoppingCartFragment;
    private TelderoBoBaoShoppingCartFragment telderoBoBaoShoppingCartFragment;
    private ViewPager vp_shop_cart;


    public static void startShopCartActivity(Context mContext) {
        Intent intent = new Intent(mContext, TelderoShopCartActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity, such
     * as an application context.
     */
    public static void startShopCartActivityNewTask(Context mContext) {
        Intent intent = new Intent(mContext, TelderoShopCartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 开启购物车并定位到bobao购物车
     */
    public static void startShopCartActivityBoBao(Context mContext) {
        Intent intent = new Intent(mContext, TelderoShopCartActivity.class);
        intent.putExtra("isFromBobao", true);
        mContext.startActivity(intent);
    }
    /**
     * 开启购物车并定位到同城购物车
     */
    public static void startShopCartActivityCity(Context mContext) {
        Intent intent = new Intent(mContext, TelderoShopCartActivity.class);
        intent.putExtra("isFromCity", true);
        mContext.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_shop_cart_fragment);
    }

    public void setCommonTitle(String title) {
        TextView textView = (TextView) findViewById(R.id.teldero_common_title);
        if (textView != null) {
            textView.setText(title);
        }
    }
    public void setCommonTitleLength(int len){
        TextView textView = (TextView) findViewById(R.id.teldero_common_title);
        textView.setMaxEms(len);
    }

    /**
     * Setting the text also forces the menu visible, so a caller that needs it hidden must call
     * setCommonMenuVisible afterwards, as initData and the tab listener do.
     */
    public void setCommonMenuText(String menuText) {
        TextView textView = (TextView) findViewById(R.id.teldero_common_menu);
        if (textView != null) {
            textView.setText(menuText);
            textView.setVisibility(View.VISIBLE);
        }
    }

    protected void setCommonMenuDotShow(boolean isShow) {
        View dot = findViewById(R.id.teldero_common_menu_dot);
        if (dot != null) {
            // INVISIBLE rather than GONE keeps the dot's layout space in the header.
            dot.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setCommonMenuVisible(boolean isVisible) {
        TextView textView = (TextView) findViewById(R.id.teldero_common_menu);
        if (textView != null) {
            if (isVisible) {
                textView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the menu's space, so the title does not move when the menu is
                // hidden.
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void initData() {
        setCommonTitle(getString(R.string.string_shopping_cart));
        setCommonMenuText(getString(R.string.string_edit));
        // The menu starts hidden and appears once the current child cart reports data through its
        // set...EditViewVisible method.
        setCommonMenuVisible(false);

        Bundle args = getArguments();
        // Without arguments both flags stay false and the mall cart is shown first.
        if (args != null) {
            isFromCity = args.getBoolean("isFromCity", false);
            isFromBobao = args.getBoolean("isFromBobao", false);
        }

        fragmentList = new ArrayList<>();
        telderoMallShoppingCartFragment = new TelderoMallShoppingCartFragment();
        telderoSameCityShoppingCartFragment = new TelderoSameCityShoppingCartFragment();
        telderoBoBaoShoppingCartFragment = new TelderoBoBaoShoppingCartFragment();
        fragmentList.add(telderoMallShoppingCartFragment);
        fragmentList.add(telderoSameCityShoppingCartFragment);
        fragmentList.add(telderoBoBaoShoppingCartFragment);
        TelderoFragmentAdapter adapter = new TelderoFragmentAdapter(getChildFragmentManager(), fragmentList);
        vp_shop_cart.setAdapter(adapter);
        // With three pages a limit of 2 keeps all three cart pages created while the user switches
        // tabs, so the child references held here stay in use.
        vp_shop_cart.setOffscreenPageLimit(2);

        // Bobao is checked first, so it wins when both flags are true; each show method
        // accompanies setCurrentItem because only those methods restyle the tab headers.
        if (isFromBobao) {
            vp_shop_cart.setCurrentItem(2);
            showBobaoCartFragment();
        } else if (isFromCity) {
            vp_shop_cart.setCurrentItem(1);
            showSameCityCartFragment();
        } else {
            vp_shop_cart.setCurrentItem(0);
            showSmallShopCartFragment();
        }
    }

    @Override
    public void initView() {
        // Must run before initData, which sets the adapter on this pager.
        vp_shop_cart = (ViewPager) findViewById(R.id.vp_shop_cart);
        tv_mall_shopping_cart = (TextView) findViewById(R.id.tv_mall_shopping_cart);
        tv_same_city_cart = (TextView) findViewById(R.id.tv_same_city_cart);
        tv_bobao_cart = (TextView) findViewById(R.id.tv_bobao_cart);
        view_mall_shopping_cart = findViewById(R.id.view_mall_shopping_cart);
        view_same_city_cart = findViewById(R.id.view_same_city_cart);
        view_bobao_cart = findViewById(R.id.view_bobao_cart);
        View bt_back = findViewById(R.id.teldero_common_back);
        // The back button is hidden but keeps its space in the header.
        bt_back.setVisibility(View.INVISIBLE);
    }

    /**
     * Always stores the flag, but only touches the menu when the mall cart is on screen. Example:
     * same-city page current and mall reports true: hasMallShopData becomes true, the menu is
     * unchanged, and the flag is applied on the next mall tab click.
     */
    public void setMallEditViewVisible(boolean isVisible) {
        hasMallShopData = isVisible;
        if (vp_shop_cart.getCurrentItem() == 0) {
            setCommonMenuVisible(isVisible);
        }
    }

    public void setSameCityEditViewVisible(boolean isVisible) {
        haveSameCityDta = isVisible;
        // Same pattern as the mall method, for page 1.
        if (vp_shop_cart.getCurrentItem() == 1) {
            setCommonMenuVisible(isVisible);
        }
    }

    public void setBobaoEditViewVisible(boolean isVisible) {
        haveBobaoDta = isVisible;
        // Same pattern as the mall method, for page 2.
        if (vp_shop_cart.getCurrentItem() == 2) {
            setCommonMenuVisible(isVisible);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.rlv_mall_shopping_cart).setOnClickListener(onClickListener);
        findViewById(R.id.rlv_same_city_cart).setOnClickListener(onClickListener);
        findViewById(R.id.rlv_bobao_cart).setOnClickListener(onClickListener);
    }

    @Override
    public void initRequest() {
        showProgressDialog("");
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Toggles edit mode for the current page only. Example: on page 1 with isSameCityEdit false,
     * the flag flips to true, the menu reads Complete and the same-city child shows its edit view.
     * A second click reverses both, and the other pages' flags are untouched.
     */
    public void onCommonMenuClicked() {
        int position = vp_shop_cart.getCurrentItem();
        switch (position) {
            case 0:
                isSmallEdit = !isSmallEdit;
                if (isSmallEdit) {
                    setCommonMenuText(getString(R.string.string_complete));
                    telderoMallShoppingCartFragment.showSmallEditView();
                } else {
                    setCommonMenuText(getString(R.string.string_edit));
                    telderoMallShoppingCartFragment.hideSmallEditView();
                }
                break;
            case 1:
                isSameCityEdit = !isSameCityEdit;
                if (isSameCityEdit) {
                    setCommonMenuText(getString(R.string.string_complete));
                    telderoSameCityShoppingCartFragment.showSmallEditView();
                } else {
                    setCommonMenuText(getString(R.string.string_edit));
                    telderoSameCityShoppingCartFragment.hideSmallEditView();
                }
                break;
            case 2:
                isBobaoEdit = !isBobaoEdit;
                if (isBobaoEdit) {
                    setCommonMenuText(getString(R.string.string_complete));
                    telderoBoBaoShoppingCartFragment.showSmallEditView();
                } else {
                    setCommonMenuText(getString(R.string.string_edit));
                    telderoBoBaoShoppingCartFragment.hideSmallEditView();
                }
                break;
        }
    }

    /**
     * 展示小额购物车
     */
    private void showSmallShopCartFragment() {
        // The selected tab gets color_212121 and a VISIBLE underline view; the other two get
        // color_7e7e7e and GONE, and the two sibling methods follow the same pattern.
        tv_mall_shopping_cart.setTextColor(ContextCompat.getColor(mContext, R.color.color_212121));
        tv_same_city_cart.setTextColor(ContextCompat.getColor(mContext, R.color.color_7e7e7e));
        tv_bobao_cart.setTextColor(ContextCompat.getColor(mContext, R.color.color_7e7e7e));
        view_mall_shopping_cart.setVisibility(View.VISIBLE);
        view_same_city_cart.setVisibility(View.GONE);
        view_bobao_cart.setVisibility(View.GONE);
    }

    /**
     * 展示同城购物车
     */
    private void showSameCityCartFragment() {
        tv_mall_shopping_cart.setTextColor(ContextCompat.getColor(mContext, R.color.color_7e7e7e));
        tv_same_city_cart.setTextColor(ContextCompat.getColor(mContext, R.color.color_212121));
        tv_bobao_cart.setTextColor(ContextCompat.getColor(mContext, R.color.color_7e7e7e));
        view_mall_shopping_cart.setVisibility(View.GONE);
        view_same_city_cart.setVisibility(View.VISIBLE);
        view_bobao_cart.setVisibility(View.GONE);
    }

    private void showBobaoCartFragment() {
        tv_mall_shopping_cart.setTextColor(ContextCompat.getColor(mContext, R.color.color_7e7e7e));
        tv_same_city_cart.setTextColor(ContextCompat.getColor(mContext, R.color.color_7e7e7e));
        tv_bobao_cart.setTextColor(ContextCompat.getColor(mContext, R.color.color_212121));
        view_mall_shopping_cart.setVisibility(View.GONE);
        view_same_city_cart.setVisibility(View.GONE);
        view_bobao_cart.setVisibility(View.VISIBLE);
    }

    @Override
    public FragmentManager onGetFragmentManager() {
        // Returns the child fragment manager, the same one passed to the pager adapter in
        // initData.
        return getChildFragmentManager();
    }
}
