/*
 * Shows the mall shopping cart and keeps its totals in step with the server. The cart is loaded
 * through the shop presenter into shopCb, and each non-empty coupon group's rows are appended to
 * mAllCartList. After every change the RecyclerView adapter is rebuilt from mAllCartList, cartInfo
 * and the edit flag. Selecting, changing quantities, removing, favouriting and checking out are
 * each sent as a request. Its callback first writes totalprice and the full-reduction fields from
 * the reply, then rebuilds the adapter and bottom bar. A "guess you like" goods list sits below
 * the cart and reloads with it on pull-to-refresh.
 */
package com.teldero.main.ui.shop;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.adapter.shop.TeldeRoShopCartAdapterNew;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.shop.TelderoCouponBean;
import com.teldero.main.entity.shop.TelderoInfoAfterEditShoppingCartGoodNum;
import com.teldero.main.entity.shop.TelderoOrderDetail;
import com.teldero.main.entity.shop.TelderoShoppingCartInfo;
import com.teldero.main.entity.shop.TelderoTCCartList;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.shop.action.TelderoGetCouponAction;
import com.teldero.main.ui.shop.order.TeldeRoPlaceOrderActivity;
import com.teldero.main.ui.shop.presenter.TelderoShopPresenter;
import com.teldero.main.ui.shop.presenter.iview.TelderoIShop;
import com.teldero.main.ui.shop.presenter.iview.TelderoIShopImpl;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyRecyclerView;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyView;
import com.teldero.main.util.recyclerviewutils.TelderoOnLoadMoreListener;
import com.teldero.main.view.TelderoHomePageGoods;
import com.teldero.main.view.TelderoNestedScrollView;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The base fragment reads the back-to-top button and the scroll view through the two getters
 * below. The action-manager listener is registered only between onViewCreated and onDestroyView.
 */
public class TelderoMallShoppingCartFragment extends TelderoBaseToTopFragment implements TelderoOnLoadMoreListener, TelderoActionManager.Listener {

    /**
     * Found in initView, so it is null until that runs.
     */
    private TextView textViewBackToTop;
    /**
     * Its scroll deltas are forwarded to onToTopScroll to drive the back-to-top button.
     */
    private TelderoNestedScrollView scrollView;

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return scrollView;
    }

    /**
     * Rebuilt by updateBottomDate: a group is added once for every selected line in it, so a group
     * with two selected lines appears twice.
     */
    private List<TelderoTCCartList.DataBean.InfoBean.ListBean> mGoPayList = new ArrayList<>();
    private String TAG = "TelderoMallShoppingCartFragment";
    private TeldeRoSwipeRefreshLayoutCompat swipe_shopcart;
    /**
     * Select-all state. The select-all button flips it; the adapter's refresh callback overwrites
     * it with whether every line is selected.
     */
    private boolean mSelect;
    /**
     * Copied from the last cart load. totalprice is also replaced by select and quantity replies,
     * and getCreditCart parses it with Double.valueOf, so it must hold a number by then.
     */
    private String ischeckall = "0", totalprice = "", total = "";
    private RelativeLayout rlv_bottom_noEdit, rlv_shopcart_bottom;//底部结算、编辑
    private LinearLayout lin_edit_bottom;
    private TextView tv_firmOrder_submit;//结算
    private TextView tv_shopcart_totalprice;//总价
    private TelderoEmptyRecyclerView recyclerViewShopCart;
    private TeldeRoShopCartAdapterNew mShopCartAdapter;
    /**
     * Passed to each new adapter through setFalg; true while the edit bottom bar is shown.
     */
    private boolean edit = false;
    /**
     * Flat list of cart groups, created in initData. Each load clears it and refills it with
     * addAll, and every adapter built here is handed this same list.
     */
    private List<TelderoTCCartList.DataBean.InfoBean.ListBean> mAllCartList;
    private TelderoEmptyView layout_emptyview;
    /**
     * Last presenter response; select and quantity callbacks patch its man, jian and totalprice so
     * the banner follows the server.
     */
    private TelderoShoppingCartInfo cartInfo;

    private TelderoHomePageGoods view_guess_you_like_goods_list;

    private TextView tv_shopcart_addselect, v_shopcart_remove, tv_shopcart_Favorite;

    private int mTotalNum;
    /**
     * Set by updateBottomDate to the selected lines' sum, rounded to two decimals.
     */
    private double mTotalPrice1, mTotalPriceZ = 0;
    /**
     * Comma-joined ids of selected lines, rebuilt from scratch on each favourite or delete click.
     */
    private String removeId = "";
    private TextView tvManJian;//满减活动

    /**
     * Shared by the checkout, favourite and delete buttons. It first scans for any selected line,
     * then acts by view id. Every action with nothing selected only shows the no-selection toast.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /* 判断是否有选中的项*/
            boolean flag = false;
            // The label lets the inner break leave both loops at the first selected line.
            outerloop:
            for (int i = 0; i < mAllCartList.size(); i++) {
                for (int j = 0; j < mAllCartList.get(i).getCart().size(); j++) {
                    if (mAllCartList.get(i).getCart().get(j).getSelected().equals("1")) {
                        flag = true;
                        break outerloop;
                    }
                }
            }
            switch (v.getId()) {
                case R.id.tv_firmOrder_submit://结算
                    if (!flag) {
                        showToast(getResources().getString(R.string.string_no_choose_baby));
                    } else {
                        // The progress dialog is closed by CartSubmitCallback through
                        // updateViewRequestSuccess or updateViewRequestFailed.
                        showProgressDialog("创建订单中···");
                        postSubmitCreditCart();
                    }

                    break;
                case R.id.tv_shopcart_Favorite://收藏
                    removeId = "";
                    // The first flag keeps a leading comma out: selected ids 12 then 15 give
                    // "12,15".
                    boolean first = true;
                    for (int i = 0; i < mAllCartList.size(); i++) {
                        for (int j = 0; j < mAllCartList.get(i).getCart().size(); j++) {
                            if (mAllCartList.get(i).getCart().get(j).getSelected().equals("1")) {
                                if (first) {
                                    removeId = mAllCartList.get(i).getCart().get(j).getId();
                                    first = false;
                                } else {
                                    removeId = removeId + "," + mAllCartList.get(i).getCart().get(j).getId();
                                }
                            }
                        }
                    }
                    // Ids are collected before this check, but with nothing selected removeId
                    // stays "" and nothing is sent.
                    if (!flag) {
                        showToast(getResources().getString(R.string.string_no_choose_baby));
                    } else {
                        postToFavoriteCreditCart(removeId);
                    }
                    break;
                case R.id.v_shopcart_remove://删除
                    removeId = "";
                    boolean firstDelete = true;
                    for (int i = 0; i < mAllCartList.size(); i++) {
                        for (int j = 0; j < mAllCartList.get(i).getCart().size(); j++) {
                            if (mAllCartList.get(i).getCart().get(j).getSelected().equals("1")) {
                                if (firstDelete) {
                                    removeId = mAllCartList.get(i).getCart().get(j).getId();
                                    firstDelete = false;
                                } else {
                                    removeId = removeId + "," + mAllCartList.get(i).getCart().get(j).getId();
                                }
                            }
                        }
                    }
                    if (!flag) {
                        showToast(getResources().getString(R.string.string_no_choose_baby));
                    } else {
                        // Deletion waits for the confirm dialog, while favouriting is sent at
                        // once.
                        showDeleteDialog(removeId);
                    }
                    break;
            }
        }
    };
    private TelderoShopPresenter shopPresenter;

    /**
     * Receives presenter results. On success it stores the response and stops the spinner. It
     * clears the list and copies the three strings, and only then calls getCreditCart. That method
     * formats totalprice, so the string must be copied first.
     */
    private TelderoIShop shopCb = new TelderoIShopImpl() {
        @Override
        public void onGetShoppingCartListSuccess(TelderoShoppingCartInfo response) {
            super.onGetShoppingCartListSuccess(response);
            cartInfo = response;
            swipe_shopcart.setRefreshing(false);
            TelderoMallShoppingCartFragment.this.updateViewRequestSuccess();
            // Must be cleared first because getCreditCart appends with addAll; without this every
            // reload would duplicate the groups.
            if (mAllCartList != null && !mAllCartList.isEmpty()) {
                mAllCartList.clear();
            }
            ischeckall = cartInfo.getIscheckall();
            totalprice = cartInfo.getTotalprice();
            total = cartInfo.getTotal();
            getCreditCart(response);
        }

        @Override
        public void onGetShoppingCartListFailed(int errno, String msg) {
            super.onGetShoppingCartListFailed(errno, msg);
            swipe_shopcart.setRefreshing(false);
            TelderoMallShoppingCartFragment.this.updateViewRequestFailed();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter reports to shopCb; postGetCreditCart and onAction both rely on this field
        // being set here.
        shopPresenter = new TelderoShopPresenter(shopCb);
        view = inflater.inflate(R.layout.teldero_tc_shop_cart_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with removeListener in onDestroyView, so onAction never reaches a fragment whose
        // view is gone.
        TelderoActionManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TelderoActionManager.getInstance().removeListener(this);
    }

    @Override
    public void initView() {
        textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);
        scrollView = (TelderoNestedScrollView) findViewById(R.id.scrollView_shop_cart);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Passes deltas, not positions: scrolling from y=300 to y=420 sends dy=120.
                onToTopScroll(scrollX - oldScrollX, scrollY - oldScrollY);
            }
        });
        rlv_shopcart_bottom = (RelativeLayout) findViewById(R.id.rlv_shopcart_bottom);
        swipe_shopcart = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipe_shopcart);
        rlv_bottom_noEdit = (RelativeLayout) findViewById(R.id.rlv_bottom_noEdit);
        lin_edit_bottom = (LinearLayout) findViewById(R.id.lin_edit_bottom);
        tv_firmOrder_submit = (TextView) findViewById(R.id.tv_firmOrder_submit);
        tv_shopcart_totalprice = (TextView) findViewById(R.id.tv_shopcart_totalprice);
        // The cart's RecyclerView carries the id swipe_target.
        recyclerViewShopCart = (TelderoEmptyRecyclerView) findViewById(R.id.swipe_target);
        layout_emptyview = (TelderoEmptyView) findViewById(R.id.layout_emptyview);

        tv_shopcart_addselect = (TextView) findViewById(R.id.tv_shopcart_addselect);
        v_shopcart_remove = (TextView) findViewById(R.id.v_shopcart_remove);
        tv_shopcart_Favorite = (TextView) findViewById(R.id.tv_shopcart_Favorite);

        view_guess_you_like_goods_list = (TelderoHomePageGoods) findViewById(R.id.view_guess_you_like_goods_list);
        // The title bar is inflated from its own layout and handed to the goods view.
        view_guess_you_like_goods_list.initTitleBar(getTitleBarView());

        tvManJian = (TextView) findViewById(R.id.tv_man_jian);
    }

    @Override
    public void initListener() {
        // These three share onClickListener, which dispatches on view id; the select-all button
        // gets its own listener in initData.
        tv_firmOrder_submit.setOnClickListener(onClickListener);
        tv_shopcart_Favorite.setOnClickListener(onClickListener);
        v_shopcart_remove.setOnClickListener(onClickListener);
        // A pull reloads both the cart and the guessed goods list.
        swipe_shopcart.setOnRefreshListener(new RefreshListener());
        view_guess_you_like_goods_list.initListener(new ListClickListener());
    }

    @Override
    public void initData() {
        super.initData();
        // The empty view is attached to the RecyclerView later, in initShopCartAdapter.
        layout_emptyview.setAddressEmpty(R.mipmap.icon_shopcart_empty);
        layout_emptyview.setIvaddressVisibility(true);

        view_guess_you_like_goods_list.initAdapter("0");

        recyclerViewShopCart.setLayoutManager(new LinearLayoutManager(mContext));
        // Created before initShopCartAdapter because that method hands this list to the adapter.
        mAllCartList = new ArrayList<>();
        initShopCartAdapter();
        // Select-all toggles mSelect and swaps the 20dp icon. It sets the selected flag on every
        // line that is not presold and rebuilds the adapter so the change shows at once. Then it
        // tells the server, whose reply updates totals in CartChooseCallback.
        tv_shopcart_addselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelect = !mSelect;
                if (mSelect) {
                    Drawable nav_up = getResources().getDrawable(R.mipmap.list_icon_xuanzhong);
                    // setCompoundDrawables does not size the drawable itself, so bounds are set to
                    // 20dp square via dip2px.
                    nav_up.setBounds(0, 0, TelderoTools.dip2px(mContext, 20), TelderoTools.dip2px(mContext, 20));
                    tv_shopcart_addselect.setCompoundDrawables(nav_up, null, null, null);
                    for (int i = 0; i < mAllCartList.size(); i++) {
                        for (TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean cart : mAllCartList.get(i).getCart()) {
                            // Lines whose presellstatus is "1" keep their current flag in both
                            // directions.
                            if (!"1".equals(cart.getPresellstatus())) {
                                cart.setSelected("1");
                            }
                        }
                    }
                } else {
                    Drawable nav_up = getResources().getDrawable(R.mipmap.list_icon_weixuanzhong);
                    nav_up.setBounds(0, 0, TelderoTools.dip2px(mContext, 20), TelderoTools.dip2px(mContext, 20));
                    tv_shopcart_addselect.setCompoundDrawables(nav_up, null, null, null);
                    for (int i = 0; i < mAllCartList.size(); i++) {
                        for (TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean cart : mAllCartList.get(i).getCart()) {
                            if (!"1".equals(cart.getPresellstatus())) {
                                cart.setSelected("0");
                            }
                        }
                    }
                }
                initShopCartAdapter();
                if (mSelect) {
                    // The second argument is "1" to select everything and "0" to clear.
                    postSelectCreditCart("", "1");
                } else {
                    postSelectCreditCart("", "0");
                }
            }
        });
    }

    /**
     * 重新计算所有有优惠券优惠的分组的当前购买金额
     */
    private void reCalculateAllCouponCurrentMoney() {
        // Returns before touching the banner, so with no cart data the banner keeps its last
        // state.
        if (cartInfo == null || cartInfo.isEmpty()) return;
        // The banner shows only when both man and jian parse above zero; for example man "100"
        // with jian "10" shows it, and jian "0" hides it.
        if (TelderoStringUtil.floatValue(cartInfo.getMan()) > 0 && TelderoStringUtil.floatValue(cartInfo.getJian()) > 0) {
            tvManJian.setVisibility(View.VISIBLE);
            String original = String.format(Locale.getDefault(), TelderoResUtil.getString(R.string.string_shopping_cart_reduce), cartInfo.getMan(), cartInfo.getJian());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(original);
            // The placeholders "xx" and "yy" in the formatted text are each covered by an
            // ImageSpan of the same icon, two characters long; the text stays but is drawn as the
            // icon.
            int index = original.indexOf("xx");
            Drawable d = TelderoResUtil.getDrawable(R.mipmap.icon_bobi_20);
            // ImageSpan draws the drawable within its bounds, so intrinsic bounds are set or the
            // icon would have no size.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            spannableStringBuilder.setSpan(new ImageSpan(d), index, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = original.indexOf("yy");
            spannableStringBuilder.setSpan(new ImageSpan(d), index, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvManJian.setText(spannableStringBuilder);
        } else {
            tvManJian.setVisibility(View.GONE);
        }
        // For each non-empty coupon group with a cate, it copies mjtype to the cate. It then
        // stores the sum of marketprice × total over all its lines, selected or not, as
        // currentMoney.
        for (TelderoShoppingCartInfo.CouponData couponData : cartInfo.getCoupdata()) {
            if (couponData.getCate() != null && !couponData.isEmpty()) {
                couponData.getCate().setMjtype(couponData.getMjtype());
                double money = 0;
                for (TelderoTCCartList.DataBean.InfoBean.ListBean listBean : couponData.getData()) {
                    List<TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean> carts = listBean.getCart();
                    // A null cart list counts as zero lines.
                    int size = carts == null ? 0 : carts.size();
                    for (int position = 0; position < size; position++) {
                        TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean currentChild = carts.get(position);
                        // The sum is kept as a double across cart lines, so fractions add up:
                        // 0 + 9.90 * 3 = 29.7 is kept as 29.7.
                        money += TelderoStringUtil.doubleValue(currentChild.getMarketprice()) * TelderoStringUtil.intValue(currentChild.getTotal());
                    }
                }
                // Narrowed to float when stored, so very large sums lose precision.
                couponData.getCate().setCurrentMoney((float) money);
            }
        }
    }

    /**
     * 调整头部购物车：每组优惠券的第一项标记为头部
     */
    private void adjustHeaderCart() {
        // Marks the first group of each run that shares a coupon object as a header. Coupons A, A,
        // B mark groups 0 and 2. The comparison is by identity, and existing header flags are
        // never cleared here.
        int size = mAllCartList == null ? 0 : mAllCartList.size();
        TelderoCouponBean.Coupon lastTitleCoupon = null;
        for (int position = 0; position < size; position++) {
            TelderoTCCartList.DataBean.InfoBean.ListBean currentMulti = mAllCartList.get(position);
            if (currentMulti.getCoupon() != null && lastTitleCoupon != currentMulti.getCoupon()) {
                lastTitleCoupon = currentMulti.getCoupon();
                if (!currentMulti.isHeader()) {
                    currentMulti.setHeader(true);
                }
            }
        }
    }

    /**
     * Runs after every data or mode change. It recomputes coupon sums and headers, then builds a
     * fresh adapter over mAllCartList with the current edit flag. All listeners are registered
     * again on that new adapter.
     */
    private void initShopCartAdapter() {
        reCalculateAllCouponCurrentMoney();
        adjustHeaderCart();
        // Scrolling is left to the enclosing NestedScrollView that wraps the list.
        recyclerViewShopCart.setNestedScrollingEnabled(false);
        mShopCartAdapter = new TeldeRoShopCartAdapterNew(mContext, mAllCartList, 0);
        mShopCartAdapter.setFalg(edit);
        recyclerViewShopCart.setAdapter(mShopCartAdapter);
        recyclerViewShopCart.setTeldeRoEmptyView(layout_emptyview);
        mShopCartAdapter.notifyDataSetChanged();
        mShopCartAdapter.setOnItemClickListener(new TeldeRoShopCartAdapterNew.ShopCartItemClickListener() {
            @Override
            public void onMerchnameClick(View view, String id) {
            }

            @Override
            public void onItemClick(View view, String id) {
                // Opens the product detail page for the tapped line's id.
                TelderoShopDetailsActivity.startShopDetailsActivity(getParent(), 0, id);
            }

            @Override
            public void onselectedClick(String recordid, String selected) {
                // A single-line toggle sends that record id, unlike select-all's empty id.
                postSelectCreditCart(recordid, selected);
            }
        });
        mShopCartAdapter.setTofavoriteListener(new TeldeRoShopCartAdapterNew.OnTofavoriteListener() {
            @Override
            public void onTofavoriteCreditCart(String recordId) {
                postToFavoriteCreditCart(recordId);
            }
        });
        mShopCartAdapter.setOnDeleteClickListener(new TeldeRoShopCartAdapterNew.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position, int curChildPos, String removeId) {
                // Deletion from a row goes straight to the request, without the confirm dialog
                // used by the bottom bar.
                TelderoMallShoppingCartFragment.this.postRemoveCreditCart(removeId);
            }
        });
        mShopCartAdapter.setOnEditClickListener(new TeldeRoShopCartAdapterNew.OnEditClickListener() {
            @Override
            public void onEditClick(int position, int curChildPos, int total) {
                // position and curChildPos index mAllCartList and that group's cart list; total is
                // the requested quantity.
                postUpdateCreditCart(position, curChildPos, total);
            }
        });
        // Called with whether every line is selected. It syncs the select-all icon and recomputes
        // the bottom bar locally, without a request.
        mShopCartAdapter.setResfreshListener(new TeldeRoShopCartAdapterNew.OnResfreshListener() {
            @Override
            public void onResfresh(boolean selected) {
                mSelect = selected;
                if (mSelect) {
                    Drawable nav_up = getResources().getDrawable(R.mipmap.list_icon_xuanzhong);
                    nav_up.setBounds(0, 0, TelderoTools.dip2px(mContext, 20), TelderoTools.dip2px(mContext, 20));
                    tv_shopcart_addselect.setCompoundDrawables(nav_up, null, null, null);
                } else {
                    Drawable nav_up = getResources().getDrawable(R.mipmap.list_icon_weixuanzhong);
                    nav_up.setBounds(0, 0, TelderoTools.dip2px(mContext, 20), TelderoTools.dip2px(mContext, 20));
                    tv_shopcart_addselect.setCompoundDrawables(nav_up, null, null, null);
                }
                updateBottomDate();
            }
        });
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            postGetCreditCart();
            view_guess_you_like_goods_list.updateRequest();
        }
    }

    @Override
    public void initRequest() {
        postGetCreditCart();
        view_guess_you_like_goods_list.initRequest(TelderoParams.getGoodsGetLikeGoodsListData("1", "6"));
    }

    private void showDeleteDialog(String removeId) {
        TelderoConfirmDialog dialog = new TelderoConfirmDialog(mContext);
        // Only the confirm button sends the removal; the cancel button does nothing.
        dialog.showConfirmDialog(mContext, "确认删除选中宝贝？", "", "确认", "不删了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TelderoMallShoppingCartFragment.this.postRemoveCreditCart(removeId);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    private void postGetCreditCart() {
        shopPresenter.getShoppingCartList();
    }

    /**
     * Used by CartListCallback. It appends the response's list, shows or hides the edit control
     * and bottom bar, formats totalprice and rebuilds the adapter.
     */
    private void getCreditCart(TelderoTCCartList creditCartlist) {
        if (creditCartlist.getData().getInfo().getList() != null) {
            mAllCartList.addAll(creditCartlist.getData().getInfo().getList());
        }
        // With an empty cart the host's edit control and the bottom bar are hidden.
        if (mAllCartList.size() == 0) {//没有购物车商品
            ((TelderoShopCartActivity) getActivity()).setMallEditViewVisible(false);
            rlv_shopcart_bottom.setVisibility(View.GONE);
        } else {
            ((TelderoShopCartActivity) getActivity()).setMallEditViewVisible(true);
            rlv_shopcart_bottom.setVisibility(View.VISIBLE);
        }
        TelderoLogger.log("mAllCartList", mAllCartList + "");
        //底部结算
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        // Pads to two decimals: "12.5" becomes "12.50" and "3" becomes "3.00".
        String filesize = df.format(Double.valueOf(totalprice));//返回的是String类型的
        CommonDataBindingAdapter.setTextMoney(tv_shopcart_totalprice, filesize);
        initShopCartAdapter();
    }

    /**
     * Used for presenter responses: each non-empty coupon group's data is appended in order, so
     * mAllCartList keeps the server's grouping order.
     */
    private void getCreditCart(TelderoShoppingCartInfo creditCartlist) {
        if (!creditCartlist.isEmpty()) {
            for (TelderoShoppingCartInfo.CouponData couponData : creditCartlist.getCoupdata()) {
                if (!couponData.isEmpty()) {
                    mAllCartList.addAll(couponData.getData());
                }
            }
        }
        // The edit button lives on the host activity, so it is toggled only when that activity is
        // a TelderoShopCartActivity. The bottom bar follows the same check.
        if (getActivity() != null && getActivity() instanceof TelderoShopCartActivity) {
            if (mAllCartList.size() == 0) {//没有购物车商品
                ((TelderoShopCartActivity) getActivity()).setMallEditViewVisible(false);
                rlv_shopcart_bottom.setVisibility(View.GONE);
            } else {
                ((TelderoShopCartActivity) getActivity()).setMallEditViewVisible(true);
                rlv_shopcart_bottom.setVisibility(View.VISIBLE);
            }
        }

        TelderoLogger.log("mAllCartList", mAllCartList + "");
        //底部结算
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        // Same two-decimal formatting as the other overload, applied to the totalprice copied in
        // shopCb.
        String filesize = df.format(Double.valueOf(totalprice));//返回的是String类型的
        CommonDataBindingAdapter.setTextMoney(tv_shopcart_totalprice, filesize);
        initShopCartAdapter();
    }

    private void updateViewRequestSuccess() {
        closeProgressDialog();
    }

    private void updateViewRequestFailed() {
        closeProgressDialog();
    }

    /**
     * Recounts from the selection flags. It sums marketprice × total over selected lines and
     * counts their quantities, then recolours the three action buttons. Each line needs a non-null
     * selected flag and numeric price and quantity strings, because parse errors are not caught.
     */
    private void updateBottomDate() {
        mTotalNum = 0;
        mTotalPrice1 = 0;
        mGoPayList.clear();
        boolean selectFlag = false;
        double totalPrice = 0.0;
        for (int i = 0; i < mAllCartList.size(); i++) {
            List<TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean> childList = mAllCartList.get(i).getCart();
            for (int child = 0; child < childList.size(); child++) {
                TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean childItem = childList.get(child);
                if (childItem.getSelected().equals("1")) {
                    selectFlag = true;
                    totalPrice = totalPrice + Double.parseDouble(childItem.getMarketprice()) * Integer.valueOf(childItem.getTotal());
                    mTotalNum = mTotalNum + Integer.valueOf(childItem.getTotal());
                    mGoPayList.add(mAllCartList.get(i));
                }
            }
        }
        TelderoLogger.i(TAG, totalPrice + "转换前");
        // Rounds to cents: 33.333 gives Math.round(3333.3) = 3333, so 33.33.
        mTotalPriceZ = Math.round(totalPrice * 100) / 100.0;//（四舍五入）
        TelderoLogger.i(TAG, mTotalPriceZ + "转换后");
        mTotalPrice1 = mTotalPriceZ;
        // The label shows the server's totalprice string as received, not the sum computed above,
        // and is not padded to two decimals here.
        CommonDataBindingAdapter.setTextMoney(tv_shopcart_totalprice, totalprice);
        // With no selection all three buttons turn grey; otherwise checkout and favourite turn
        // yellow and delete turns red.
        if (!selectFlag) {
            tv_firmOrder_submit.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            tv_shopcart_Favorite.setBackgroundColor(getResources().getColor(R.color.color_dfdfdf));
            v_shopcart_remove.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        } else {
            //如果至少选中了一项
            tv_firmOrder_submit.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
            tv_shopcart_Favorite.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
            v_shopcart_remove.setBackgroundColor(getResources().getColor(R.color.color_ff3a2e));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sends six empty arguments; the reply goes to CartSubmitCallback, which opens the order page.
     */
    private void postSubmitCreditCart() {
        postRequest(TelderoParams.getGoodsCreate("",
                "",
                "",
                "",
                "",
                ""), TelderoOrderDetail.class, new CartSubmitCallback());
    }

    /**
     * The TypeToken carries the nested generic type, so the reply can be cast to that type in
     * CartChooseCallback.
     */
    private void postSelectCreditCart(String id, String val) {
        postRequest(TelderoParams.getRequestShopmemberSelectCreditCartData(id, val),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoInfoAfterEditShoppingCartGoodNum>>>() {
                }.getType(),
                new CartChooseCallback(id));
    }

    /**
     * Both indexes must be valid in mAllCartList at call time, since the request id and the
     * callback's row are read immediately.
     */
    private void postUpdateCreditCart(int groupPos, int childPos, int total) {
        // The callback keeps the cart row found at these positions now, so a later reorder of
        // mAllCartList does not redirect the write to another row.
        postRequest(TelderoParams.getRequestShopmemberCartUpdateData(mAllCartList.get(groupPos).getCart().get(childPos).getId(), "", String.valueOf(total)),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoInfoAfterEditShoppingCartGoodNum>>>() {
                }.getType(),
                new CartUpdateCallback(groupPos, childPos, total));
    }

    private void postRemoveCreditCart(String removeId) {
        // The id may be one record or a comma-joined list from the bottom bar.
        postRequest(TelderoParams.getRequestShopmemberCartRemoveData(removeId), TelderoBaseBeanNoInfo.class, new CartRemoveCallback());
    }

    private void postToFavoriteCreditCart(String favoriteId) {
        postRequest(TelderoParams.getRequestUserFavoriteMoreBeansGoodsData(favoriteId), TelderoBaseBeanNoInfo.class, new CartCollectionCallback());
    }

    //切换到编辑状态的底部栏
    public void showSmallEditView() {
        lin_edit_bottom.setVisibility(View.VISIBLE);
        rlv_bottom_noEdit.setVisibility(View.GONE);
        edit = true;
        initShopCartAdapter();
    }

    //切换回结算状态的底部栏
    public void hideSmallEditView() {
        lin_edit_bottom.setVisibility(View.GONE);
        rlv_bottom_noEdit.setVisibility(View.VISIBLE);
        edit = false;
        initShopCartAdapter();
    }

    @Override
    public void onLoadMore() {
    }

    private View getTitleBarView() {
        return LayoutInflater.from(mContext).inflate(R.layout.teldero_view_title_bar_like_guess, null);
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {
            // The lookup can return null for a position, and then nothing opens.
            TelderoHomePageGoodsBean.Goods goods = view_guess_you_like_goods_list.getGoodsData(position);
            if (goods != null) {
                TelderoShopDetailsActivity.startShopDetailsActivity(getParent(), 0, goods.getId());
            }
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }

    @Override
    public void onAction(Object o) {
        // Only a coupon action triggers a reload, through the presenter, so the result lands in
        // shopCb.
        if (o instanceof TelderoGetCouponAction) {
            shopPresenter.getShoppingCartList();
        }
    }

    //*************************************************接口************************************************************************************************

    private class CartChooseCallback implements RequestCallback {

        private String recordid;

        public CartChooseCallback(String recordid) {
            this.recordid = recordid;
        }

        @Override
        public void onRequestSuccess(BaseEntity response, String requestId) {
            // Closes any progress dialog before the reply is checked.
            TelderoMallShoppingCartFragment.this.updateViewRequestSuccess();
            TelderoBaseResponseT<TelderoBaseData<TelderoInfoAfterEditShoppingCartGoodNum>> res = (TelderoBaseResponseT<TelderoBaseData<TelderoInfoAfterEditShoppingCartGoodNum>>) response;
            // Success is checked at two levels, the envelope and the inner data; each failure
            // toasts its own message.
            if (res.isSuccesses()) {
                if (res.getData().isSuccess()) {
                    TelderoInfoAfterEditShoppingCartGoodNum data = res.getData().getInfo();
                    // Patched before the rebuild so the full-reduction banner uses the new man and
                    // jian values.
                    totalprice = data.getTotalprice();
                    if (cartInfo != null) {
                        cartInfo.setMan(data.getMan());
                        cartInfo.setJian(data.getJian());
                        cartInfo.setTotalprice(data.getTotalprice());
                    }
                    initShopCartAdapter();
                    // An empty recordid comes from the select-all toggle, which has already set
                    // every flag locally. The bottom bar is recomputed for both cases here.
                    updateBottomDate();
                } else {
                    TelderoToast.showText(res.getData().getMsg());
                }
            } else {
                TelderoToast.showText(res.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String exception) {
            TelderoMallShoppingCartFragment.this.updateViewRequestFailed();
        }
    }

    private class CartUpdateCallback implements RequestCallback {

        private int groupPos = 0;
        private int total = 0;
        private int childPos = 0;
        /**
         * The row that was at groupPos and childPos when the request was sent.
         */
        private TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean cart;

        public CartUpdateCallback(int groupPos, int childPos, int total) {
            this.groupPos = groupPos;
            this.total = total;
            this.childPos = childPos;
            // Read at construction, on the calling thread, before any reload can replace the list.
            this.cart = mAllCartList.get(groupPos).getCart().get(childPos);
        }

        @Override
        public void onRequestSuccess(BaseEntity response, String requestId) {
            TelderoMallShoppingCartFragment.this.updateViewRequestSuccess();
            TelderoBaseResponseT<TelderoBaseData<TelderoInfoAfterEditShoppingCartGoodNum>> res = (TelderoBaseResponseT<TelderoBaseData<TelderoInfoAfterEditShoppingCartGoodNum>>) response;
            if (res.isSuccesses()) {
                if (res.getData().isSuccess()) {
                    // The new quantity is written locally only after the server accepts it, so a
                    // refused update leaves the old count shown.
                    cart.setTotal(String.valueOf(total));
                    TelderoInfoAfterEditShoppingCartGoodNum data = res.getData().getInfo();
                    totalprice = data.getTotalprice();
                    if (cartInfo != null) {
                        cartInfo.setMan(data.getMan());
                        cartInfo.setJian(data.getJian());
                        cartInfo.setTotalprice(data.getTotalprice());
                    }
                    initShopCartAdapter();
                    updateBottomDate();
                } else {
                    TelderoToast.showText(res.getData().getMsg());
                }
            } else {
                TelderoToast.showText(res.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String exception) {
            TelderoMallShoppingCartFragment.this.updateViewRequestFailed();
        }
    }

    private class CartRemoveCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity response, String requestId) {
            TelderoMallShoppingCartFragment.this.updateViewRequestSuccess();
            // On code 0 it reloads the whole cart through the presenter instead of editing the
            // list locally; otherwise it toasts the server message.
            if (response.isSuccesses()) {
                if (response instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo baseData = (TelderoBaseBeanNoInfo) response;
                    if (baseData != null && baseData.getData() != null && baseData.getData().getCode() == 0) {
                        postGetCreditCart();
                        showToast(getResources().getString(R.string.string_delete_success));
                    } else {
                        if (baseData != null && baseData.getData() != null) {
                            showToast(baseData.getData().getMsg());
                        }
                    }
                }
            } else {
                showToast(response.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String exception) {
            TelderoMallShoppingCartFragment.this.updateViewRequestFailed();
        }
    }

    /**
     * Same flow as removal: on code 0 the cart is reloaded and a success toast is shown.
     */
    private class CartCollectionCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity response, String requestId) {
            TelderoMallShoppingCartFragment.this.updateViewRequestSuccess();
            if (response.isSuccesses()) {
                if (response instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo baseData = (TelderoBaseBeanNoInfo) response;
                    if (baseData != null && baseData.getData() != null && baseData.getData().getCode() == 0) {
                        postGetCreditCart();
                        showToast(getResources().getString(R.string.string_collection_success));
                    } else {
                        if (baseData != null && baseData.getData() != null) {
                            showToast(baseData.getData().getMsg());
                        }
                    }
                }
            } else {
                showToast(response.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String exception) {
            TelderoMallShoppingCartFragment.this.updateViewRequestFailed();
        }
    }

    /**
     * Handles a TelderoTCCartList reply. On code 0 it clears the list and copies the three strings
     * before calling the matching getCreditCart overload.
     */
    private class CartListCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity response, String requestId) {
            swipe_shopcart.setRefreshing(false);
            TelderoMallShoppingCartFragment.this.updateViewRequestSuccess();
            if (response.isSuccesses()) {
                if (response instanceof TelderoTCCartList) {
                    TelderoTCCartList creditCartlist = (TelderoTCCartList) response;
                    // Only code 0 replaces the list; any other code keeps the old list and toasts
                    // getMsgX.
                    if (creditCartlist.getData().getCode() == 0) {
                        if (mAllCartList != null && mAllCartList.size() > 0) {
                            mAllCartList.clear();
                        }
                        ischeckall = creditCartlist.getData().getInfo().getIscheckall();
                        totalprice = creditCartlist.getData().getInfo().getTotalprice();
                        total = creditCartlist.getData().getInfo().getTotal();
                        getCreditCart(creditCartlist);
                    } else {
                        showToast(creditCartlist.getData().getMsgX());
                    }

                }
            } else {
                showToast(response.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String exception) {
            swipe_shopcart.setRefreshing(false);
            TelderoMallShoppingCartFragment.this.updateViewRequestFailed();
        }
    }

    /**
     * Opens the place-order page only when the reply has code 0 and a non-null info; otherwise the
     * server message is toasted.
     */
    private class CartSubmitCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity response, String requestId) {
            TelderoMallShoppingCartFragment.this.updateViewRequestSuccess();
            if (response.isSuccesses()) {
                if (response instanceof TelderoOrderDetail) {
                    TelderoOrderDetail orderData = (TelderoOrderDetail) response;
                    if (orderData != null && orderData.getData() != null && orderData.getData().getCode() == 0 && orderData.getData().getInfo() != null) {
                        TelderoOrderDetail.DataBean.InfoBean info = orderData.getData().getInfo();
                        // Passes the order info and its isecshop value to the place-order page.
                        TeldeRoPlaceOrderActivity.startPlaceOrderActivity(getParent(), "", 0, info, -1, "0", info.getIsecshop());
                    } else {
                        if (orderData != null && orderData.getData() != null) {
                            showToast(orderData.getData().getMsgX());
                        }
                    }
                }
            } else {
                showToast(response.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String exception) {
            TelderoMallShoppingCartFragment.this.updateViewRequestFailed();
        }
    }
}
