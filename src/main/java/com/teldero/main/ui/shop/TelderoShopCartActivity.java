/*
 * Hosts three shopping carts, for the mall, same-city and "bobao" sources, as pages 0, 1 and 2 of
 * a ViewPager. Each page has a tappable header tab, and all pages share one title-bar menu that
 * toggles edit mode. For each page the activity keeps two flags. One says whether that cart is in
 * edit mode and sets the menu text. The other says whether the cart has data, is reported by the
 * fragments through the set…EditViewVisible methods, and decides whether the menu is shown. Tab
 * taps and swipes both go through onClickListener, which moves the pager, restores that page's
 * menu text and visibility, and restyles the header. Launch extras choose the opening page.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.recyclerviewutils.TelderoOnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TelderoShopCartActivity extends TelderoBaseActivity implements TelderoOnLoadMoreListener,
        TelderoBaseRvViewHolder.Listener {

    /**
     * initData configures this pager, so initView has to run before initData.
     */
    private ViewPager vp_shop_cart;

    private TextView tv_mall_shopping_cart;
    private TextView tv_same_city_cart;
    private TextView tv_bobao_cart;

    private View view_mall_shopping_cart;
    private View view_same_city_cart;
    private View view_bobao_cart;

    private List<Fragment> fragmentList;
    private TelderoBoBaoShoppingCartFragment telderoBoBaoShoppingCartFragment;
    private TelderoSameCityShoppingCartFragment telderoSameCityShoppingCartFragment;
    private TelderoMallShoppingCartFragment telderoMallShoppingCartFragment;

    /**
     * Edit-mode flag for page 0, the mall cart. Each page has its own flag, so switching tabs
     * keeps each cart's mode.
     */
    private boolean isSmallEdit = false;
    private boolean isSameCityEdit = false;
    private boolean isBobaoEdit = false;


    /**
     * Set by the fragments through the set…EditViewVisible methods and read whenever a tab is
     * selected, to decide whether the edit menu shows.
     */
    private boolean hasMallShopData = false;
    private boolean haveSameCityDta = false;
    private boolean haveBobaoDta = false;

    /**
     * When both launch flags are set, isFromBobao wins in initData.
     */
    private boolean isFromCity = false;//是否来自城市页面
    private boolean isFromBobao = false;//是否来自玻豹页面

    public static void startShopCartActivity(Context context) {
        context.startActivity(new Intent(context, TelderoShopCartActivity.class));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the launch from a context that is not an Activity.
     */
    public static void startShopCartActivityNewTask(Context context) {
        Intent intent = new Intent(context, TelderoShopCartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 来自玻豹界面跳转
     */
    public static void startShopCartActivityBoBao(Context context) {
        Intent intent = new Intent(context, TelderoShopCartActivity.class);
        intent.putExtra("isFromBobao", true);
        context.startActivity(intent);
    }

    /**
     * 来自城市界面跳转
     */
    public static void startShopCartActivityCity(Context context) {
        Intent intent = new Intent(context, TelderoShopCartActivity.class);
        intent.putExtra("isFromCity", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.teldero_shop_cart_activity);
    }

    @Override
    public void initData() {
        setCommonTitle(this.getString(R.string.string_shopping_cart));
        setCommonMenuText(getString(R.string.string_edit));
        // The menu stays hidden until the current page's fragment reports that its cart has data.
        setCommonMenuVisible(false);

        if (getIntent() != null) {
            isFromCity = getIntent().getBooleanExtra("isFromCity", false);
            isFromBobao = getIntent().getBooleanExtra("isFromBobao", false);
        }

        // The order of this list fixes the page indices: 0 is mall, 1 is same-city, 2 is bobao.
        // The menu switch, the tab-id array and the set…EditViewVisible checks all depend on this
        // order.
        fragmentList = new ArrayList<>();
        telderoMallShoppingCartFragment = new TelderoMallShoppingCartFragment();
        telderoSameCityShoppingCartFragment = new TelderoSameCityShoppingCartFragment();
        telderoBoBaoShoppingCartFragment = new TelderoBoBaoShoppingCartFragment();
        fragmentList.add(telderoMallShoppingCartFragment);
        fragmentList.add(telderoSameCityShoppingCartFragment);
        fragmentList.add(telderoBoBaoShoppingCartFragment);

        TelderoFragmentAdapter adapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vp_shop_cart.setAdapter(adapter);
        // With three pages, a limit of 2 keeps the other two pages alongside whichever page is
        // showing, so no cart page is torn down by switching.
        vp_shop_cart.setOffscreenPageLimit(2);
        // A swipe applies the same menu and header state as tapping the matching tab.
        vp_shop_cart.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The array is indexed by page position, so it must list the tabs in the same
                // order as fragmentList. A fourth page would index past its end.
                int[] tabIds = {R.id.rlv_mall_shopping_cart, R.id.rlv_same_city_cart, R.id.rlv_bobao_cart};
                onClickListener.onClick(findViewById(tabIds[position]));
            }
        });

        // Each branch also styles the header directly, whether or not setCurrentItem triggers
        // onPageSelected here.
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
        vp_shop_cart = findViewById(R.id.vp_shop_cart);

        tv_mall_shopping_cart = findViewById(R.id.tv_mall_shopping_cart);
        tv_same_city_cart = findViewById(R.id.tv_same_city_cart);
        tv_bobao_cart = findViewById(R.id.tv_bobao_cart);

        view_mall_shopping_cart = findViewById(R.id.view_mall_shopping_cart);
        view_same_city_cart = findViewById(R.id.view_same_city_cart);
        view_bobao_cart = findViewById(R.id.view_bobao_cart);
    }

    /**
     * Records whether the mall cart has data. The menu changes at once only when page 0 is
     * showing; otherwise the flag takes effect the next time its tab is selected.
     */
    public void setMallEditViewVisible(boolean visible) {
        hasMallShopData = visible;
        if (vp_shop_cart.getCurrentItem() == 0) {
            setCommonMenuVisible(visible);
        }
    }

    public void setSameCityEditViewVisible(boolean visible) {
        haveSameCityDta = visible;
        if (vp_shop_cart.getCurrentItem() == 1) {
            setCommonMenuVisible(visible);
        }
    }

    public void setBobaoEditViewVisible(boolean visible) {
        haveBobaoDta = visible;
        if (vp_shop_cart.getCurrentItem() == 2) {
            setCommonMenuVisible(visible);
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


    @Override
    public void onCommonMenuClicked() {

        // A press flips only the current page's edit flag. For example, on page 1 with
        // isSameCityEdit false, the flag becomes true, the menu reads "complete" and the same-city
        // fragment shows its edit view. A second press reverses both.
        switch (vp_shop_cart.getCurrentItem()) {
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

        // The base handler runs after the page-specific toggle.
        super.onCommonMenuClicked();
    }

    /**
     * Gives the mall tab the dark text colour and the visible indicator and greys the other two.
     * The three show methods differ only in which tab gets this highlight.
     */
    private void showSmallShopCartFragment() {
        tv_mall_shopping_cart.setTextColor(ContextCompat.getColor(mContext, R.color.color_212121));
        tv_same_city_cart.setTextColor(ContextCompat.getColor(mContext, R.color.color_7e7e7e));
        tv_bobao_cart.setTextColor(ContextCompat.getColor(mContext, R.color.color_7e7e7e));

        view_mall_shopping_cart.setVisibility(View.VISIBLE);
        view_same_city_cart.setVisibility(View.GONE);
        view_bobao_cart.setVisibility(View.GONE);
    }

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

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case moves the pager first, then restores the menu from that page's own flags.
            // A cart left in edit mode therefore still reads "complete" when its tab is chosen
            // again. This listener also runs from onPageSelected after a swipe.
            switch (v.getId()) {
                case R.id.rlv_mall_shopping_cart:
                    vp_shop_cart.setCurrentItem(0);
                    if (isSmallEdit) {
                        setCommonMenuText(getString(R.string.string_complete));
                    } else {
                        setCommonMenuText(getString(R.string.string_edit));
                    }
                    setCommonMenuVisible(hasMallShopData);

                    showSmallShopCartFragment();
                    break;
                case R.id.rlv_same_city_cart:
                    vp_shop_cart.setCurrentItem(1);
                    if (isSameCityEdit) {
                        setCommonMenuText(getString(R.string.string_complete));
                    } else {
                        setCommonMenuText(getString(R.string.string_edit));
                    }
                    setCommonMenuVisible(haveSameCityDta);

                    showSameCityCartFragment();
                    break;
                case R.id.rlv_bobao_cart:
                    vp_shop_cart.setCurrentItem(2);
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public FragmentManager onGetFragmentManager() {
        // Answers the fragment-manager request declared for this activity with the support
        // manager, the same one the pager adapter uses.
        return getSupportFragmentManager();
    }
}
