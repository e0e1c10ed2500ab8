/*
 * Shows a shopping cart for one shop channel, grouped by merchant, with select-all, quantity
 * edits, delete, bulk favorite, order submission and a "guess you like" goods list below it. The
 * cart is held in mAllCartList, a list of merchant groups that each carry their own item rows.
 * Every post* method sends one request, and its RequestCallback either re-fetches the whole cart
 * or changes the list in place. After that it rebuilds the adapter through initShopCartAdapter
 * and, for selection or quantity changes, recomputes the bottom bar total in updateBottomDate. The
 * view fields are found in initView, and initData, initListener and initRequest use them, so
 * initView has to run before those three.
 */
package com.teldero.main.ui.shop;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.shop.TelderoTCCartList;
import com.teldero.main.entity.shop.TelderoTCGoodsCreate;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.teldero.main.ui.shop.store.TelderoTCPlaceOrderActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyRecyclerView;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyView;
import com.teldero.main.util.recyclerviewutils.TelderoOnLoadMoreListener;
import com.teldero.main.view.TelderoHomePageGoods;
import com.teldero.main.view.TelderoNestedScrollView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Also answers the base class's back-to-top hooks with its own button and scroll view.
 */
public class TelderoBoBaoShoppingCartFragment extends TelderoBaseToTopFragment implements TelderoOnLoadMoreListener {
    private TextView tv_firmOrder_submit;
    private TextView tv_shopcart_totalprice;
    private TextView tv_shopcart_addselect;
    private TextView v_shopcart_remove;
    private TextView tv_shopcart_Favorite;
    private TeldeRoSwipeRefreshLayoutCompat swipe_shopcart;
    private TelderoEmptyRecyclerView recyclerViewShopCart;
    private TelderoEmptyView layout_emptyview;
    private TeldeRoShopCartAdapterNew mShopCartAdapter;
    /**
     * Merchant groups from the last cart fetch. Each group's getCart() holds the item rows, whose
     * selected flag is the string "1" or "0". The fragment edits this list and rebuilds the
     * adapter from it.
     */
    private List<TelderoTCCartList.DataBean.InfoBean.ListBean> mAllCartList;
    private TextView textViewBackToTop;
    private TelderoNestedScrollView scrollView;
    /**
     * Rebuilt in updateBottomDate by adding an item's merchant group once for every selected item
     * in it, so a group with two selected items appears twice.
     */
    private List<TelderoTCCartList.DataBean.InfoBean.ListBean> mGoPayList = new ArrayList<>();
    private RelativeLayout rlv_shopcart_bottom;
    private LinearLayout lin_edit_bottom;
    private RelativeLayout rlv_bottom_noEdit;
    private String TAG = "TelderoMallShoppingCartFragment";
    /**
     * Sum of the quantities of all selected items, recomputed from zero on each updateBottomDate
     * call.
     */
    private int mTotalNum;//选中的iem商品总条数
    /**
     * Select-all state. The header button flips it, and the adapter's refresh callback overwrites
     * it with whatever the adapter reports.
     */
    private boolean mSelect;//商品是否全选
    /**
     * Server-side summary values, copied from each successful cart fetch. Only totalprice is
     * shown, as the first total before any local recount.
     */
    private String ischeckall = "0";
    private String totalprice = "";
    private String total = "";
    /**
     * Edit mode flag, passed to every newly built adapter through setFalg so rows are drawn for
     * editing or for shopping.
     */
    private boolean edit = false;

    private TelderoHomePageGoods view_guess_you_like_goods_list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, and kept in the inherited view field that the fragment hands
        // back to the framework.
        view = inflater.inflate(R.layout.teldero_tc_shop_cart_fragment, null);
        return view;
    }

    /**
     *
     * 设置数据
     */
    @Override
    public void initData() {
        super.initData();
        // Sets the icon of the placeholder that the recycler view shows while the cart list has no
        // rows.
        layout_emptyview.setAddressEmpty(R.mipmap.icon_shopcart_empty);
        layout_emptyview.setIvaddressVisibility(true);
        view_guess_you_like_goods_list.setGoodsEntrance(1);
        view_guess_you_like_goods_list.initAdapter("0");

        recyclerViewShopCart.setLayoutManager(new LinearLayoutManager(mContext));
        // The list must exist before initShopCartAdapter, because the adapter is built from it.
        mAllCartList = new ArrayList<>();
        initShopCartAdapter();
        tv_shopcart_addselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips select-all and applies it to every item except presale rows (presellstatus
                // "1"), which keep their current flag.
                mSelect = !mSelect;
                if (mSelect) {
                    // The drawable is given explicit 20dp bounds because setCompoundDrawables,
                    // unlike the WithIntrinsicBounds variant, draws nothing without bounds.
                    Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_xuanzhong);
                    drawable.setBounds(0, 0, TelderoTools.dip2px(mContext, 20), TelderoTools.dip2px(mContext, 20));
                    tv_shopcart_addselect.setCompoundDrawables(drawable, null, null, null);
                    for (int j = 0; j < mAllCartList.size(); j++) {
                        for (TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean datalist : mAllCartList.get(j)
                                .getCart()) {
                            if (!"1".equals(datalist.getPresellstatus())) {
                                datalist.setSelected("1");
                            }
                        }
                    }
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_weixuanzhong);
                    drawable.setBounds(0, 0, TelderoTools.dip2px(mContext, 20), TelderoTools.dip2px(mContext, 20));
                    tv_shopcart_addselect.setCompoundDrawables(drawable, null, null, null);
                    for (int j = 0; j < mAllCartList.size(); j++) {
                        for (TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean datalist : mAllCartList.get(j)
                                .getCart()) {
                            if (!"1".equals(datalist.getPresellstatus())) {
                                datalist.setSelected("0");
                            }
                        }
                    }
                }
                // The adapter is rebuilt first so the new flags show at once. The server is then
                // told with an empty id, so CartChooseCallback rebuilds again but skips
                // updateBottomDate.
                initShopCartAdapter();
                if (mSelect) {
                    postSelectCreditCart("", "1");
                } else {
                    postSelectCreditCart("", "0");
                }
            }
        });
    }

    /**
     * Builds a fresh adapter on every call instead of notifying the old one, so every listener
     * below is registered again each time. It is called after any change to mAllCartList or to the
     * edit flag.
     */
    private void initShopCartAdapter() {
        // Turned off so the list scrolls along with the enclosing NestedScrollView instead of
        // fighting it for touch events.
        recyclerViewShopCart.setNestedScrollingEnabled(false);
        mShopCartAdapter = new TeldeRoShopCartAdapterNew(mContext, mAllCartList, 1);
        mShopCartAdapter.setFalg(edit);
        recyclerViewShopCart.setAdapter(mShopCartAdapter);
        recyclerViewShopCart.setTeldeRoEmptyView(layout_emptyview);
        mShopCartAdapter.notifyDataSetChanged();

        mShopCartAdapter.setOnItemClickListener(new TeldeRoShopCartAdapterNew.ShopCartItemClickListener() {
            @Override
            public void onMerchnameClick(View view, String id) {
                TelderoBobaoShopActivity.startBobaoShopActivity(mContext, id);
            }

            @Override
            public void onItemClick(View view, String goodsid) {
                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(mContext, goodsid);
            }

            @Override
            public void onselectedClick(String id, String selected) {
                // A single row's checkbox sends its own cart id, so its callback also recomputes
                // the bottom total.
                postSelectCreditCart(id, selected);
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
            public void onDeleteClick(View view, int position, int i, String cartid) {
                // A per-row delete goes straight to the server without the confirmation dialog
                // that the bulk remove button uses.
                postRemoveCreditCart(cartid);
            }
        });
        mShopCartAdapter.setOnEditClickListener(new TeldeRoShopCartAdapterNew.OnEditClickListener() {
            @Override
            public void onEditClick(int position, int num, int total) {
                // position indexes the merchant group, num indexes the item inside that group, and
                // total is the requested new quantity.
                postUpdateCreditCart(position, num, total);
            }
        });
        mShopCartAdapter.setResfreshListener(new TeldeRoShopCartAdapterNew.OnResfreshListener() {
            @Override
            public void onResfresh(boolean flags) {
                // The adapter reports whether every row is now selected, so the header icon
                // follows row-level clicks and the total is recounted.
                mSelect = flags;
                if (mSelect) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_xuanzhong);
                    drawable.setBounds(0, 0, TelderoTools.dip2px(mContext, 20), TelderoTools.dip2px(mContext, 20));
                    tv_shopcart_addselect.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_weixuanzhong);
                    drawable.setBounds(0, 0, TelderoTools.dip2px(mContext, 20), TelderoTools.dip2px(mContext, 20));
                    tv_shopcart_addselect.setCompoundDrawables(drawable, null, null, null);
                }
                updateBottomDate();
            }
        });
    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return scrollView;
    }

    /**
     *
     * 找到控件
     */
    @Override
    public void initView() {
        textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);
        scrollView = (TelderoNestedScrollView) findViewById(R.id.scrollView_shop_cart);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Passes the scroll deltas, not the absolute offsets, to the base class, which
                // decides whether to show the back-to-top button.
                onToTopScroll(scrollX - oldScrollX, scrollY - oldScrollY);
            }
        });

        rlv_shopcart_bottom = (RelativeLayout) findViewById(R.id.rlv_shopcart_bottom);
        swipe_shopcart = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipe_shopcart);
        rlv_bottom_noEdit = (RelativeLayout) findViewById(R.id.rlv_bottom_noEdit);
        lin_edit_bottom = (LinearLayout) findViewById(R.id.lin_edit_bottom);
        tv_firmOrder_submit = (TextView) findViewById(R.id.tv_firmOrder_submit);
        tv_shopcart_totalprice = (TextView) findViewById(R.id.tv_shopcart_totalprice);
        recyclerViewShopCart = (TelderoEmptyRecyclerView) findViewById(R.id.swipe_target);
        layout_emptyview = (TelderoEmptyView) findViewById(R.id.layout_emptyview);

        tv_shopcart_addselect = (TextView) findViewById(R.id.tv_shopcart_addselect);
        v_shopcart_remove = (TextView) findViewById(R.id.v_shopcart_remove);
        tv_shopcart_Favorite = (TextView) findViewById(R.id.tv_shopcart_Favorite);

        view_guess_you_like_goods_list = (TelderoHomePageGoods) findViewById(R.id.view_guess_you_like_goods_list);
        // The guess-you-like view gets a separately inflated title bar as its header.
        view_guess_you_like_goods_list.initTitleBar(getTitleBarView());
    }

    /**
     *
     * 相对应的事件监听
     */
    @Override
    public void initListener() {
        // The three bottom buttons share one listener that dispatches on the view id.
        tv_firmOrder_submit.setOnClickListener(onClickListener);
        tv_shopcart_Favorite.setOnClickListener(onClickListener);
        v_shopcart_remove.setOnClickListener(onClickListener);
        swipe_shopcart.setOnRefreshListener(new RefreshListener());
        view_guess_you_like_goods_list.initListener(new ListClickListener());
    }

    @Override
    public void initRequest() {
        // Loads the cart and the recommendation list independently. Neither request waits on the
        // other.
        postGetCreditCart();
        view_guess_you_like_goods_list.initRequest(TelderoParams.getCityreceptionGetLikeGoodsLisData("1",
                "",
                1,
                "",
                ""));
    }

    /**
     * 监听控件点击事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stops at the first selected item in any group, so both loops end early once the
            // answer is known.
            boolean isHave = false;//判断是否有选中商品
            for (int j = 0; j < mAllCartList.size(); j++) {
                for (int i = 0; i < mAllCartList.get(j).getCart().size(); i++) {
                    if (mAllCartList.get(j).getCart().get(i).getSelected().equals("1")) {
                        isHave = true;
                        break;
                    }
                }
                if (isHave) {
                    break;
                }
            }
            switch (v.getId()) {
                case R.id.tv_shopcart_Favorite://收藏多个商品
                    // Joins the ids of all selected items with commas, in group order. For
                    // example, item 5 in the first group and item 9 in the second give "5,9". The
                    // string is kept in the removeId field.
                    removeId = "";
                    boolean isFirst = true;
                    for (int j1 = 0; j1 < mAllCartList.size(); j1++) {
                        for (int i1 = 0; i1 < mAllCartList.get(j1).getCart().size(); i1++) {
                            if (mAllCartList.get(j1).getCart().get(i1).getSelected().equals("1")) {
                                if (isFirst) {
                                    isFirst = false;
                                    removeId = mAllCartList.get(j1).getCart().get(i1).getId();
                                } else {
                                    removeId = removeId + "," + mAllCartList.get(j1).getCart().get(i1).getId();
                                }
                            }
                        }
                    }
                    // The id string is built even when nothing is selected. In that case it stays
                    // empty and only a toast is shown.
                    if (!isHave) {
                        showToast(getResources().getString(R.string.string_no_choose_baby));
                    } else {
                        postToFavoriteCreditCart(removeId);
                    }
                    break;
                case R.id.tv_firmOrder_submit:
                    if (!isHave) {
                        showToast(getResources().getString(R.string.string_no_choose_baby));
                    } else {
                        // The progress dialog is closed by updateViewRequestSuccess or
                        // updateViewRequestFailed when the submit callback returns.
                        showProgressDialog("创建订单中···");
                        postSubmitCreditCart();
                    }
                    break;
                case R.id.v_shopcart_remove:
                    // Same comma-joined id collection as the favorite branch, but it ends in a
                    // confirmation dialog rather than an immediate request.
                    removeId = "";
                    boolean isFirst1 = true;
                    for (int j1 = 0; j1 < mAllCartList.size(); j1++) {
                        for (int i1 = 0; i1 < mAllCartList.get(j1).getCart().size(); i1++) {
                            if (mAllCartList.get(j1).getCart().get(i1).getSelected().equals("1")) {
                                if (isFirst1) {
                                    isFirst1 = false;
                                    removeId = mAllCartList.get(j1).getCart().get(i1).getId();
                                } else {
                                    removeId = removeId + "," + mAllCartList.get(j1).getCart().get(i1).getId();
                                }
                            }
                        }
                    }
                    if (!isHave) {
                        showToast(getResources().getString(R.string.string_no_choose_baby));
                    } else {
                        showDeleteDialog(removeId);
                    }
                    break;
            }
        }
    };

    private void showDeleteDialog(String removeId) {
        // Only the positive button sends the removal. The negative button just lets the dialog
        // close.
        new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, "确认删除选中宝贝？", "", "确认", "不删了", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postRemoveCreditCart(removeId);
                    }
                }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    private void postGetCreditCart() {
        // Any later fetch replaces the list contents in CartListCallback, so this serves both the
        // first load and the reloads after removal, favoriting or a pull-to-refresh.
        postRequest(TelderoParams.getCityreceptionCartData(1),
                TelderoTCCartList.class,
                new CartListCallback());
    }

    private class CartListCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String info) {
            // Stops the pull-to-refresh spinner whatever the outcome, so it never stays spinning
            // after a reply or a failure.
            swipe_shopcart.setRefreshing(false);
            updateViewRequestSuccess();
            // A toast is shown if either the transport-level flag or the payload code (0 means
            // success) fails. Nothing is shown for a reply of another type.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoTCCartList) {
                    TelderoTCCartList responseGoShopCartsBean = (TelderoTCCartList) entity;
                    if (responseGoShopCartsBean.getData().getCode() == 0) {
                        // Emptying the list before the refill stops each reload from appending a
                        // duplicate copy of the cart.
                        if (mAllCartList != null && mAllCartList.size() > 0) {
                            mAllCartList.clear();
                        }
                        ischeckall = responseGoShopCartsBean.getData().getInfo().getIscheckall();
                        totalprice = responseGoShopCartsBean.getData().getInfo().getTotalprice();
                        total = responseGoShopCartsBean.getData().getInfo().getTotal();
                        getCreditCart(responseGoShopCartsBean);
                    } else {
                        showToast(responseGoShopCartsBean.getData().getMsgX());
                    }
                }
            } else {
                showToast(entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String error) {
            swipe_shopcart.setRefreshing(false);
            updateViewRequestFailed();
        }
    }

    /**
     * Appends the fetched groups, then shows or hides the host's edit button and the bottom bar
     * depending on whether anything was returned. It shows the server's total and rebuilds the
     * adapter.
     */
    private void getCreditCart(TelderoTCCartList response) {
        if (response.getData().getInfo().getList() != null) {
            mAllCartList.addAll(response.getData().getInfo().getList());
        }
        if (mAllCartList.size() == 0) {
            // The host is either TelderoShopCartActivity directly or a TelderoShopCartFragment
            // parent. Under any other host the edit button is left as it was.
            if (getActivity() instanceof TelderoShopCartActivity) {
                TelderoShopCartActivity shopCartActivity = (TelderoShopCartActivity) getActivity();
                shopCartActivity.setBobaoEditViewVisible(false);
            } else {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof TelderoShopCartFragment) {
                    TelderoShopCartFragment shopCartActivity = (TelderoShopCartFragment) parentFragment;
                    shopCartActivity.setBobaoEditViewVisible(false);
                }
            }
            // An empty cart hides the whole bottom bar, including the total, select-all and the
            // buttons.
            rlv_shopcart_bottom.setVisibility(View.GONE);
        } else {
            if (getActivity() instanceof TelderoShopCartActivity) {
                TelderoShopCartActivity shopCartActivity = (TelderoShopCartActivity) getActivity();
                shopCartActivity.setBobaoEditViewVisible(true);
            } else {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof TelderoShopCartFragment) {
                    TelderoShopCartFragment shopCartActivity = (TelderoShopCartFragment) parentFragment;
                    shopCartActivity.setBobaoEditViewVisible(true);
                }
            }
            rlv_shopcart_bottom.setVisibility(View.VISIBLE);
        }
        TelderoLogger.log("mAllCartList", mAllCartList + "");
        // The server total string is parsed and given two decimals, so "37.5" is shown as "37.50".
        CommonDataBindingAdapter.setTextMoney(tv_shopcart_totalprice,
                new DecimalFormat("0.00").format(Double.valueOf(totalprice)));
        initShopCartAdapter();
    }

    /**
     * Every request callback calls this or its failure twin. Both re-enable the submit button that
     * postSubmitCreditCart disabled, and both close the progress dialog.
     */
    private void updateViewRequestSuccess() {
        tv_firmOrder_submit.setEnabled(true);
        closeProgressDialog();
    }

    private void updateViewRequestFailed() {
        tv_firmOrder_submit.setEnabled(true);
        closeProgressDialog();
    }

    /**
     * mTotalPriceZ and mTotalPrice1 both hold the last total computed locally, rounded to cents.
     */
    private double mTotalPrice1;
    private double mTotalPriceZ = 0.00;

    /**
     * Recounts the total and the item count from the local selected flags only, with no server
     * call. The result replaces the server total shown by getCreditCart.
     */
    private void updateBottomDate() {
        mTotalNum = 0;
        mTotalPrice1 = 0.00;
        double allPrice = 0.00;
        boolean isHave = false;
        mGoPayList.clear();
        for (int j = 0; j < mAllCartList.size(); j++) {
            for (TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean cartsListBean : mAllCartList.get(j).getCart()) {
                if (cartsListBean.getSelected().equals("1")) {
                    isHave = true;
                    // Unit market price times quantity, parsed from strings. For example, "12.50"
                    // times "3" adds 37.5.
                    allPrice = allPrice + Double.parseDouble(cartsListBean.getMarketprice()) * Integer.valueOf(cartsListBean.getTotal());
                    mTotalNum = mTotalNum + Integer.valueOf(cartsListBean.getTotal());
                    mGoPayList.add(mAllCartList.get(j));
                }
            }
        }

        TelderoLogger.i(TAG, allPrice + "转换前");
        // Rounds to cents to remove binary drift. For example, 0.1 + 0.2 = 0.30000000000000004
        // becomes Math.round(30.000000000000004) = 30, then 0.3, shown as "0.30". The cast to
        // double comes before the division, because long / 100 would cut off the cents.
        mTotalPriceZ = (double) Math.round(allPrice * 100) / 100;
        TelderoLogger.i(TAG, mTotalPriceZ + "转换后");
        mTotalPrice1 = mTotalPriceZ;
        CommonDataBindingAdapter.setTextMoney(tv_shopcart_totalprice,
                new DecimalFormat("0.00").format(mTotalPriceZ));

        // Only the colours change with the selection. The buttons stay clickable, and the click
        // handler itself checks for a selection and shows a toast.
        if (!isHave) {//全未选中
            tv_firmOrder_submit.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            tv_shopcart_Favorite.setBackgroundColor(getResources().getColor(R.color.color_dfdfdf));
            v_shopcart_remove.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        } else {
            tv_firmOrder_submit.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
            tv_shopcart_Favorite.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
            v_shopcart_remove.setBackgroundColor(getResources().getColor(R.color.color_ff3a2e));
        }
    }

    /**
     * The id is an item's cart id for a single row, or empty for select-all. The callback keeps it
     * to choose its follow-up.
     */
    private void postSelectCreditCart(String id, String selected) {
        postRequest(TelderoParams.getCityreceptionSelectCreditCarData(id, selected),
                TelderoBaseBeanNoInfo.class,
                new CartChooseCallback(id));
    }

    private class CartChooseCallback implements RequestCallback {
        private String id;

        public CartChooseCallback(String id) {
            this.id = id;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String info) {
            updateViewRequestSuccess();
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo responseGoShopCartsBean = (TelderoBaseBeanNoInfo) entity;
                    if (responseGoShopCartsBean != null && responseGoShopCartsBean.getData() != null && responseGoShopCartsBean.getData()
                            .getCode() == 0) {
                        initShopCartAdapter();
                        // Only a single-row change is recounted locally. The select-all path
                        // leaves the bottom total as it was.
                        if (!TelderoTools.isEmpty(id)) {
                            updateBottomDate();
                        }
                    } else if (responseGoShopCartsBean != null && responseGoShopCartsBean.getData() != null) {
                        showToast(responseGoShopCartsBean.getData().getMsg());
                    }
                }
            } else {
                showToast(entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String error) {
            updateViewRequestFailed();
        }
    }

    /**
     * Looks up the cart id from the group and item indexes and sends the new quantity as a string.
     * The indexes are also kept for the callback, which assumes the list has not been reordered
     * since.
     */
    private void postUpdateCreditCart(int position, int num, int total) {
        postRequest(TelderoParams.getCityreceptionCartUpdateData(mAllCartList.get(position)
                        .getCart()
                        .get(num)
                        .getId(),
                "",
                String.valueOf(total)),
                TelderoBaseBeanNoInfo.class,
                new CartUpdateCallback(position, num, total));
    }

    private class CartUpdateCallback implements RequestCallback {
        private int position = 0;
        private int total = 0;
        private int goodsPosition = 0;

        public CartUpdateCallback(int position, int goodsPosition, int total) {
            this.position = position;
            this.total = total;
            this.goodsPosition = goodsPosition;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String info) {
            updateViewRequestSuccess();
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo responseGoShopCartsBean = (TelderoBaseBeanNoInfo) entity;
                    if (responseGoShopCartsBean != null && responseGoShopCartsBean.getData() != null && responseGoShopCartsBean.getData()
                            .getCode() == 0) {
                        // The local quantity is written only after the server accepts it, so a
                        // rejected change leaves the old value on screen.
                        mAllCartList.get(position).getCart().get(goodsPosition).setTotal(String.valueOf(total));
                        initShopCartAdapter();
                        updateBottomDate();
                    } else if (responseGoShopCartsBean != null && responseGoShopCartsBean.getData() != null) {
                        showToast(responseGoShopCartsBean.getData().getMsg());
                    }
                }
            } else {
                showToast(entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String error) {
            updateViewRequestFailed();
        }
    }

    /**
     * cartid is either one row's id or the comma-joined list built by the bulk remove button.
     */
    private void postRemoveCreditCart(String cartid) {
        postRequest(TelderoParams.getCityreceptionCartRemoveData(cartid),
                TelderoBaseBeanNoInfo.class,
                new CartRemoveCallback());
    }

    private class CartRemoveCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String info) {
            updateViewRequestSuccess();
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo responseGoShopCartsBean = (TelderoBaseBeanNoInfo) entity;
                    if (responseGoShopCartsBean != null && responseGoShopCartsBean.getData() != null && responseGoShopCartsBean.getData()
                            .getCode() == 0) {
                        // After deletion the whole cart is fetched again instead of rows being
                        // removed locally, so grouping and totals come from the server.
                        postGetCreditCart();
                        showToast(getResources().getString(R.string.string_delete_success));
                    } else if (responseGoShopCartsBean != null && responseGoShopCartsBean.getData() != null) {
                        showToast(responseGoShopCartsBean.getData().getMsg());
                    }
                }
            } else {
                showToast(entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String error) {
            updateViewRequestFailed();
        }
    }

    private void postToFavoriteCreditCart(String cartid) {
        // Takes a comma-joined id list from the bulk favorite button or a single id from the
        // adapter's favorite callback.
        postRequest(TelderoParams.getCityreceptionFavoriteMoreGoodsData(cartid, 1),
                TelderoBaseBeanNoInfo.class,
                new CartCollectionCallback());
    }

    private class CartCollectionCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String info) {
            updateViewRequestSuccess();
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo responseGoShopCartsBean = (TelderoBaseBeanNoInfo) entity;
                    if (responseGoShopCartsBean != null && responseGoShopCartsBean.getData() != null && responseGoShopCartsBean.getData()
                            .getCode() == 0) {
                        // The cart is fetched again after favoriting so the list matches whatever
                        // the server now holds.
                        postGetCreditCart();
                        showToast(getResources().getString(R.string.string_collection_success));
                    } else if (responseGoShopCartsBean != null && responseGoShopCartsBean.getData() != null) {
                        showToast(responseGoShopCartsBean.getData().getMsg());
                    }
                }
            } else {
                showToast(entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String error) {
            updateViewRequestFailed();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void postSubmitCreditCart() {
        // Disabled until a callback runs, so repeated taps cannot create several orders while a
        // request is pending.
        tv_firmOrder_submit.setEnabled(false);
        postRequest(TelderoParams.getCityreceptionGoodsCreate("", "", "", "", "", "", String.valueOf(1)),
                TelderoTCGoodsCreate.class,
                new CartSubmitCallback());
    }

    private class CartSubmitCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity entity, String info) {
            updateViewRequestSuccess();
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoTCGoodsCreate) {
                    TelderoTCGoodsCreate create = (TelderoTCGoodsCreate) entity;
                    // The order screen is opened only when the reply carries an info object, and
                    // that object is passed to it as is.
                    if (create != null && create.getData() != null && create.getData().getCode() == 0 && create.getData().getInfo() != null) {
                        TelderoTCPlaceOrderActivity.startPlaceOrderActivity(mContext,
                                "",
                                0,
                                create.getData().getInfo(),
                                1,
                                "1");
                    } else if (create != null && create.getData() != null) {
                        showToast(create.getData().getMsgX());
                    }
                }
            } else {
                showToast(entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String error) {
            updateViewRequestFailed();
        }
    }

    /**
     * Shared by the favorite and remove branches. Each branch clears and rebuilds it before use.
     */
    private String removeId = "";

    private View getTitleBarView() {
        return LayoutInflater.from(mContext).inflate(R.layout.teldero_view_title_bar_like_guess, null);
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int index) {
            // getGoodsData can return null for an index, and that case is skipped.
            TelderoHomePageGoodsBean.Goods content = view_guess_you_like_goods_list.getGoodsData(index);
            if (content != null) {
                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(mContext, content.getId());
            }
        }

        @Override
        public void onViewClick(int index, View view) {

        }
    }

    /**
     * 下拉刷新数据
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads both the cart and the recommendation list.
            postGetCreditCart();
            view_guess_you_like_goods_list.updateRequest();
        }
    }

    /**
     * 显示编辑的布局
     */
    public void showSmallEditView() {
        // Swaps the bottom bars and rebuilds the adapter so every row picks up the new edit flag
        // through setFalg. hideSmallEditView below does the reverse.
        lin_edit_bottom.setVisibility(View.VISIBLE);
        rlv_bottom_noEdit.setVisibility(View.GONE);
        edit = true;
        initShopCartAdapter();
    }

    /**
     * 隐藏编辑的布局
     */
    public void hideSmallEditView() {
        lin_edit_bottom.setVisibility(View.GONE);
        rlv_bottom_noEdit.setVisibility(View.VISIBLE);
        edit = false;
        initShopCartAdapter();
    }

    @Override
    public void onLoadMore() {

    }
}
