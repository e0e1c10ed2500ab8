/*
 * Shows the same-city shopping cart. It fetches the cart from the server, lists the shops and
 * their items in a recycler list, and keeps a bottom bar with the selected total and the checkout,
 * move-to-favorites and delete actions. Every cart change goes through postRequest with its own
 * RequestCallback inner class. Removes and favorites refetch the whole cart, while select and
 * quantity callbacks patch local state and rebuild the adapter. mAllCartList is the shared model:
 * the list callback clears and refills it, adapter events read its items, and updateBottomDate
 * recomputes the totals from it. A host activity or parent cart fragment switches edit mode
 * through showSmallEditView and hideSmallEditView, and is told to show or hide its edit control
 * when the cart is empty or not.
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
import android.text.TextUtils;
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
import com.teldero.main.entity.GoodCaculate;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.shop.TelderoTCCartList;
import com.teldero.main.entity.shop.TelderoTCGoodsCreate;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.shop.store.TelderoTCPlaceOrderActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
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
 * 描述 同城购物车
 */
public class TelderoSameCityShoppingCartFragment extends TelderoBaseToTopFragment implements TelderoOnLoadMoreListener{

    /**
     * Pull-to-refresh container. Pulling refetches the cart and the recommendations, and both
     * outcomes of the cart list request stop the spinner.
     */
    private TeldeRoSwipeRefreshLayoutCompat swipe_shopcart;

    /**
     * rlv_shopcart_bottom is hidden while the cart is empty, and rlv_bottom_noEdit swaps places
     * with lin_edit_bottom when edit mode changes.
     */
    private RelativeLayout rlv_shopcart_bottom,rlv_bottom_noEdit;//整个购物车界面,非编辑

    /**
     * Visible only in edit mode, set by showSmallEditView and cleared by hideSmallEditView.
     */
    private LinearLayout lin_edit_bottom;
    /**
     * Disabled while an order submit is pending. updateViewRequestSuccess and
     * updateViewRequestFailed re-enable it, and every callback in this class calls one of them.
     */
    private TextView tv_firmOrder_submit;//去结算

    /**
     * Shows the server's total description when one was returned, otherwise a locally formatted
     * amount with two decimals.
     */
    private TextView tv_shopcart_totalprice;//合计:￥XXX

    private TelderoNestedScrollView scrollView;
    private TelderoEmptyRecyclerView recyclerViewShopCart;//购物车列表

    private TelderoEmptyView layout_emptyview;
    private TextView tv_shopcart_addselect,v_shopcart_remove,tv_shopcart_Favorite;//添加(全选)/删除/移到收藏

    private TextView textViewBackToTop;

    /**
     * Rebuilt by updateBottomDate, which adds a shop entry once for each selected item in that
     * shop, so a shop with two selected items appears twice.
     */
    private List<TelderoTCCartList.DataBean.InfoBean.ListBean> mGoPayList = new ArrayList<>();//要去结算的购物车数据
    /**
     * Created once in initData, then cleared and refilled in place by CartListCallback. The same
     * list instance is therefore handed to every adapter built by initShopCartAdapter.
     */
    private List<TelderoTCCartList.DataBean.InfoBean.ListBean> mAllCartList;//购物车全部数据

    /**
     * State of the select-all toggle. Its own click flips it, and the adapter's refresh callback
     * overwrites it.
     */
    private boolean mSelect;
    private TeldeRoShopCartAdapterNew mShopCartAdapter;

    /**
     * Number of units across all selected items; recomputed from scratch by updateBottomDate.
     */
    private int mTotalNum;//记录总共商品个数
    /**
     * Equal to mTotalPriceZ after each updateBottomDate run.
     */
    private double mTotalPrice1;//记录总共商品价格

    private String TAG = "TelderoMallShoppingCartFragment";

    /**
     * Copied from every successful cart list response. totalprice is the fallback text for the
     * total when the response carries no description.
     */
    private String ischeckall = "0",totalprice = "",total = "";

    /**
     * Edit-mode flag handed to each new adapter through setFalg; changed only by showSmallEditView
     * and hideSmallEditView.
     */
    private boolean edit = false;
    /**
     * Local total of the selected items, rounded to cents.
     */
    private double mTotalPriceZ = 0.00;
    /**
     * Total text supplied by the server. When it is non-empty it is shown instead of any amount
     * computed here, and the list, select and quantity callbacks refresh it.
     */
    private String mTotalPriceDesc;

    /**
     * Comma-joined ids of the selected items, rebuilt from scratch on each favorite or delete
     * click.
     */
    private String removeId="";
    private TelderoHomePageGoods view_guess_you_like_goods_list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in the inherited view field and returned to the framework; it
        // is inflated with a null parent.
        view = inflater.inflate(R.layout.teldero_tc_shop_cart_fragment, null);
        return view;
    }

    @Override
    public void initData() {
        // Runs after the base setup. It uses views looked up in initView, so initView must already
        // have run.
        super.initData();
        layout_emptyview.setAddressEmpty(R.mipmap.icon_shopcart_empty);
        layout_emptyview.setIvaddressVisibility(true);
        //猜你喜欢
        view_guess_you_like_goods_list.setGoodsEntrance(1);
        // Sets up the guess-you-like adapter before initRequest asks it to load.
        view_guess_you_like_goods_list.initAdapter("0");
        recyclerViewShopCart.setLayoutManager(new LinearLayoutManager(mContext));
        // Must exist before initShopCartAdapter, which hands this list to the adapter.
        mAllCartList = new ArrayList<>();
        initShopCartAdapter();

        tv_shopcart_addselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the select-all state; the branches below apply the new state to every
                // eligible item.
                mSelect = !mSelect;
                if (mSelect) {
                    //选中
                    Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_xuanzhong);
                    //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    drawable.setBounds(0, 0, TelderoTools.dip2px(mContext, 20), TelderoTools.dip2px(mContext, 20));
                    tv_shopcart_addselect.setCompoundDrawables(drawable, null, null, null);
                    for (int i = 0; i < mAllCartList.size(); i++) {
                        for (TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean bean : mAllCartList.get(i).getCart()) {
                            // Items whose presellstatus is "1" are skipped, so select-all never
                            // changes their selection.
                            if (!"1".equals(bean.getPresellstatus())) {
                                bean.setSelected("1");
                            }
                        }
                    }
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_weixuanzhong);
                    drawable.setBounds(0, 0, TelderoTools.dip2px(mContext, 20), TelderoTools.dip2px(mContext, 20));
                    tv_shopcart_addselect.setCompoundDrawables(drawable, null, null, null);
                    for (int i = 0; i < mAllCartList.size(); i++) {
                        for (TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean bean : mAllCartList.get(i).getCart()) {
                            if (!"1".equals(bean.getPresellstatus())) {
                                bean.setSelected("0");
                            }
                        }
                    }
                }
                // Rebuilds the adapter so the check marks reflect the changes made above before
                // the server answers.
                initShopCartAdapter();
                //作接口请求，是否选中
                if (mSelect){
                    // An empty record id is sent for select-all. CartChooseCallback recomputes the
                    // bottom bar only for a non-empty id, so after select-all the shown total
                    // depends on the description the server returns.
                    postSelectCreditCart("", "1");
                }else {
                    postSelectCreditCart("", "0");
                }
            }
        });
    }


    /**
     * 商品列表
     */
    private void initShopCartAdapter() {
        recyclerViewShopCart.setNestedScrollingEnabled(false);
        // A new adapter is built on every call: after loading, after select and quantity
        // callbacks, and on edit-mode switches. Every listener below is therefore registered again
        // each time. All adapter events route back to the post methods of this fragment.
        mShopCartAdapter = new TeldeRoShopCartAdapterNew(mContext, mAllCartList, 1);
        // Passes the current edit flag so the new adapter renders in the matching mode.
        mShopCartAdapter.setFalg(edit);
        recyclerViewShopCart.setAdapter(mShopCartAdapter);
        //底部提示
        recyclerViewShopCart.setTeldeRoEmptyView(layout_emptyview);
        mShopCartAdapter.notifyDataSetChanged();

        //商品列表点击item事件
        mShopCartAdapter.setOnItemClickListener(new TeldeRoShopCartAdapterNew.ShopCartItemClickListener() {
            @Override
            public void onMerchnameClick(View view,String merchId) {// 店铺
                // A tap on a shop name opens that store's detail page by merchant id.
                TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(mContext,merchId);
            }

            @Override
            public void onItemClick(View view,String id) {// 商品页

                // A tap on an item opens the goods detail page by id.
                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(mContext,id);
            }

            @Override
            public void onselectedClick(String recordId, String selected) {//是否选中
                // A single-item toggle sends that item's record id. The non-empty id makes
                // CartChooseCallback recompute the bottom bar.
                postSelectCreditCart(recordId, selected);
            }


        });


        //移入收藏监听
        mShopCartAdapter.setTofavoriteListener(new TeldeRoShopCartAdapterNew.OnTofavoriteListener() {
            @Override
            public void onTofavoriteCreditCart(String recordId) {
                // Moves one item to favorites straight away, with no confirmation.
                // CartCollectionCallback then refetches the cart.
                postToFavoriteCreditCart(recordId);
            }
        });
        //删除监听
        mShopCartAdapter.setOnDeleteClickListener(new TeldeRoShopCartAdapterNew.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position, int goodsPosition, String recordId) {
                // Only the record id is used, and this per-item delete skips the confirmation
                // dialog that the bottom delete button shows.
                postRemoveCreditCart(recordId);
            }
        });
        //编辑商品数量监听
        mShopCartAdapter.setOnEditClickListener(new TeldeRoShopCartAdapterNew.OnEditClickListener() {
            @Override
            public void onEditClick(int position, int goodsPosition, int total) {
                // Only the request goes out here. The local quantity changes in CartUpdateCallback
                // after the server accepts it, using the same two positions.
                postUpdateCreditCart(position, goodsPosition, total);
            }
        });
        //刷新监听
        mShopCartAdapter.setResfreshListener(new TeldeRoShopCartAdapterNew.OnResfreshListener() {
            @Override
            public void onResfresh(boolean selected) {
                // The adapter reports whether every item is now selected, and the select-all icon
                // follows that value.
                mSelect = selected;
                if (mSelect) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_xuanzhong);
                    drawable.setBounds(0, 0, TelderoTools.dip2px(mContext, 20), TelderoTools.dip2px(mContext, 20));
                    tv_shopcart_addselect.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_weixuanzhong);
                    drawable.setBounds(0, 0, TelderoTools.dip2px(mContext, 20), TelderoTools.dip2px(mContext, 20));
                    tv_shopcart_addselect.setCompoundDrawables(drawable, null, null, null);
                }

                //更新底部状态以及价格数量
                updateBottomDate();
            }
        });
    }


    /**
     * 置顶
     * @return
     */
    @Override
    protected View getToTopView() {
        // Back-to-top button that the base class shows and hides as the page scrolls.
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        // Scroll container the base class scrolls back to the top.
        return scrollView;
    }


    @Override
    public void initView() {
        textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);
        scrollView = (TelderoNestedScrollView) findViewById(R.id.scrollView_shop_cart);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Passes the scroll deltas since the last event, so the base class can tell the
                // scroll direction.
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
        // Gives the recommendation view a title bar inflated from a separate layout.
        view_guess_you_like_goods_list.initTitleBar(getTitleBarView());

    }

    @Override
    public void initListener() {
        // Checkout, favorite and delete share one listener, which branches on the view id.
        tv_firmOrder_submit.setOnClickListener(onClickListener);
        tv_shopcart_Favorite.setOnClickListener(onClickListener);
        v_shopcart_remove.setOnClickListener(onClickListener);
        swipe_shopcart.setOnRefreshListener(new RefreshListener());
        // Taps on recommended goods are handled by ListClickListener.
        view_guess_you_like_goods_list.initListener(new ListClickListener());

    }

    @Override
    public void initRequest() {
        // The cart and the recommendations are requested independently; neither waits for the
        // other.
        postGetCreditCart();

        view_guess_you_like_goods_list.initRequest(TelderoParams.getCityreceptionGetLikeGoodsLisData( "1", "", 0, "", ""));

    }

    /**
     * The scan below stops at the first selected item. flag only records whether any item is
     * selected, and each action needs it to be true.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 是否有选中的商品
            boolean flag =false;

            for (int i = 0; i <mAllCartList.size() ; i++) {
                for (int j = 0; j <mAllCartList.get(i).getCart().size() ; j++) {
                    // Each item's selected value must be non-null here, since equals is called on
                    // it.
                    if (mAllCartList.get(i).getCart().get(j).getSelected().equals("1")){
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    break;
                }
            }


            switch (v.getId()) {
                case R.id.tv_firmOrder_submit://去结算
                    if (!flag){
                        showToast(getResources().getString(R.string.string_no_choose_baby));
                    }else{
                        // The progress dialog is closed by whichever callback answers the submit.
                        showProgressDialog("创建订单中···");
                        // The submit carries no ids from mAllCartList. The only per-item data this
                        // class sends the server goes through the select, update, remove and
                        // favorite calls.
                        postSubmitCreditCart();
                    } break;
                case R.id.tv_shopcart_Favorite: //移入收藏
                    removeId = "";
                    // isFirst keeps a leading comma out. For example, selected ids 12 in one shop
                    // and 15 and 20 in another give "12,15,20".
                    boolean isFirst = true;
                    for (int i = 0; i < mAllCartList.size(); i++) {
                        for (int j = 0; j < mAllCartList.get(i).getCart().size(); j++) {
                            if (mAllCartList.get(i).getCart().get(j).getSelected().equals("1")) {
                                if (isFirst) {
                                    removeId = mAllCartList.get(i).getCart().get(j).getId();
                                    isFirst = false;
                                } else {
                                    removeId += "," + mAllCartList.get(i).getCart().get(j).getId();
                                }
                            }
                        }
                    }
                    // The ids are built before the check, but nothing is sent when no item is
                    // selected.
                    if (!flag){
                        showToast(getResources().getString(R.string.string_no_choose_baby));
                    }else {
                        // Favorites are moved without confirmation, while delete goes through
                        // showDeleteDialog.
                        postToFavoriteCreditCart(removeId);
                    } break;
                case R.id.v_shopcart_remove://删除
                    removeId = "";
                    boolean isFirst1 = true;
                    for (int i = 0; i < mAllCartList.size(); i++) {
                        for (int j = 0; j < mAllCartList.get(i).getCart().size(); j++) {
                            if (mAllCartList.get(i).getCart().get(j).getSelected().equals("1")) {
                                if (isFirst1) {
                                    removeId = mAllCartList.get(i).getCart().get(j).getId();
                                    isFirst1 = false;
                                } else {
                                    removeId += "," + mAllCartList.get(i).getCart().get(j).getId();
                                }
                            }
                        }
                    }
                    if (!flag){
                        showToast(getResources().getString(R.string.string_no_choose_baby));
                    }else{
                        // Delete asks for confirmation first, with the comma-joined ids captured
                        // in the dialog listener.
                        showDeleteDialog(removeId); } break;
            }
        }
    };


    /**
     * Confirming sends the remove request; the cancel button's listener does nothing, so
     * cancelling leaves the cart unchanged.
     */
    private void showDeleteDialog(final String recordId) {
        TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(mContext);

        confirmDialog.showConfirmDialog( mContext,"确认删除选中宝贝？","", "确认", "不删了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                postRemoveCreditCart(recordId);
            }
        }, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }


    /**
     * 获取购物车数据
     */
    private void postGetCreditCart() {
        // Results arrive in CartListCallback, which clears mAllCartList and then calls
        // getCreditCart.
        postRequest(TelderoParams.getCityreceptionCartData(0), TelderoTCCartList.class, new CartListCallback());
    }

    private void getCreditCart(TelderoTCCartList responseCartList) {
        // A null list adds nothing, so the cart stays as CartListCallback cleared it and is
        // treated as empty below.
        if (responseCartList.getData().getInfo().getList() != null) {
            mAllCartList.addAll(responseCartList.getData().getInfo().getList());
        }

        // An empty cart hides the host's edit control and the bottom bar. The host is either the
        // cart activity or a parent cart fragment; with any other host, only the bottom bar
        // changes.
        if(mAllCartList.size() == 0 ){
            if (getActivity() instanceof  TelderoShopCartActivity){
                TelderoShopCartActivity telderoShopCartActivity = (TelderoShopCartActivity) getActivity();
                telderoShopCartActivity.setSameCityEditViewVisible(false);
            }else{
                Fragment parentFragment = getParentFragment();
                if(parentFragment instanceof TelderoShopCartFragment){
                    TelderoShopCartFragment telderoShopCartFragment = (TelderoShopCartFragment) parentFragment;
                    telderoShopCartFragment.setSameCityEditViewVisible(false);
                }
            }
            rlv_shopcart_bottom.setVisibility(View.GONE);
        }else{
            if (getActivity() instanceof  TelderoShopCartActivity){
                TelderoShopCartActivity telderoShopCartActivity = (TelderoShopCartActivity) getActivity();
                telderoShopCartActivity.setSameCityEditViewVisible(true);
            }else{
                Fragment parentFragment = getParentFragment();
                if(parentFragment instanceof TelderoShopCartFragment){
                    TelderoShopCartFragment telderoShopCartFragment = (TelderoShopCartFragment) parentFragment;
                    telderoShopCartFragment.setSameCityEditViewVisible(true);
                }
            }
            rlv_shopcart_bottom.setVisibility(View.VISIBLE);
        }

        // Logs the full cart after it is merged.
        TelderoLogger.log("mAllCartList", "" + mAllCartList);
        //底部计算
        if (!TextUtils.isEmpty(mTotalPriceDesc)) {
            tv_shopcart_totalprice.setText(mTotalPriceDesc);
        } else {
            // totalprice must be a parseable number on this path; Double.valueOf throws
            // NumberFormatException on an empty or non-numeric string.
            String price = new DecimalFormat("0.00").format(Double.valueOf(totalprice));
            CommonDataBindingAdapter.setTextMoney(tv_shopcart_totalprice, price);
        }

        // Rebuilds the list from the refilled model.
        initShopCartAdapter();
    }


    /**
     * Re-enables checkout and closes any progress dialog. Every callback in this class calls this
     * or updateViewRequestFailed.
     */
    private void updateViewRequestSuccess() {
        tv_firmOrder_submit.setEnabled(true);
        closeProgressDialog();
    }

    /**
     * Does the same as updateViewRequestSuccess, so a failed request also ends a pending submit.
     */
    private void updateViewRequestFailed() {
        tv_firmOrder_submit.setEnabled(true);
        closeProgressDialog();
    }

    /**
     * 更新底部状态以及价格数量
     */
    private void updateBottomDate() {
        // All outputs are reset first, so repeated calls never add to earlier results.
        mTotalNum = 0;
        mTotalPrice1 = 0;
        mGoPayList.clear();
        double price = 0.00;
        // judge becomes true when at least one item is selected, and it drives the button colours.
        boolean judge = false;

        for (int i = 0; i < mAllCartList.size(); i++) {
            List<TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean> cartData = mAllCartList.get(i).getCart();
            // 计算购物车列表中的价格处理
            for (TelderoTCCartList.DataBean.InfoBean.ListBean.CartBean cartBean : cartData) {
                //已选中的情况
                if (cartBean.getSelected().equals("1")){
                    judge = true;
                    //商品总金额
                    price +=  Double.parseDouble(cartBean.getMarketprice()) * Integer.valueOf(cartBean.getTotal());
                    mTotalNum += Integer.valueOf(cartBean.getTotal());
                    mGoPayList.add(mAllCartList.get(i));
                }
            }
        }
        TelderoLogger.i(TAG,price+"转换前");
        // Rounds to cents: a price of 59.699999 becomes 5969.9999, Math.round gives 5970, and
        // dividing by 100 gives 59.70. The cast to double keeps the division from being an integer
        // division.
        mTotalPriceZ = (double)Math.round(price * 100)/100;
        TelderoLogger.i(TAG,mTotalPriceZ+"转换后");

        mTotalPrice1 = mTotalPriceZ;
        // As in getCreditCart, a non-empty server description overrides the computed amount.
        if (!TextUtils.isEmpty(mTotalPriceDesc)){
            tv_shopcart_totalprice.setText(mTotalPriceDesc);
        }else{
            String str = new DecimalFormat("0.00").format(mTotalPriceZ);
            CommonDataBindingAdapter.setTextMoney(tv_shopcart_totalprice, str);
        }
        // Active colours when anything is selected, grey otherwise.
        if (judge){
            tv_firmOrder_submit.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
            tv_shopcart_Favorite.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
            v_shopcart_remove.setBackgroundColor(getResources().getColor(R.color.color_ff3a2e));
        }else {
            tv_firmOrder_submit.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            tv_shopcart_Favorite.setBackgroundColor(getResources().getColor(R.color.color_dfdfdf));
            v_shopcart_remove.setBackgroundColor(getResources().getColor(R.color.color_cccccc));


        }

    }

    /**
     * 是否选中
     * index 选中的id
     * selected 是否选中 0 1
     */
    private void postSelectCreditCart(String index, String selected) {

        // The record id goes to the callback as well, so it can tell a single toggle from
        // select-all.
        postRequest(TelderoParams.getCityreceptionSelectCreditCarData(index, selected), GoodCaculate.Response.class, new CartChooseCallback(index));
    }

    /**
     * 更新商品数量
     */
    private void postUpdateCreditCart(int cartListPosition, int goodsListPosition, int goodsNumber) {
        // The id is looked up by the adapter's shop and item positions. CartUpdateCallback writes
        // back through the same indices, so they must still point to the same item when the
        // response arrives.
        postRequest(TelderoParams.getCityreceptionCartUpdateData(mAllCartList.get(cartListPosition).getCart().get(goodsListPosition).getId(), "", String.valueOf(goodsNumber)), GoodCaculate.Response.class,
                new CartUpdateCallback(cartListPosition, goodsListPosition, goodsNumber));
    }

    /**
     * 直接删除购物车商品
     */
    private void postRemoveCreditCart(String index) {

        // index is either one record id or a comma-joined list from the bottom delete button.
        postRequest(TelderoParams.getCityreceptionCartRemoveData(index), TelderoBaseBeanNoInfo.class, new CartRemoveCallback());
    }

    //移入收藏
    private void postToFavoriteCreditCart(String index) {

        // index is either one record id or a comma-joined list from the bottom favorite button.
        postRequest(TelderoParams.getCityreceptionFavoriteMoreGoodsData(index, 0), TelderoBaseBeanNoInfo.class, new CartCollectionCallback());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates to the base class.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 提交购物车信息,生成订单，前去支付
     */
    private void postSubmitCreditCart() {
        // Disabled first, so it cannot be tapped again until a callback re-enables it.
        tv_firmOrder_submit.setEnabled(false);
        postRequest(TelderoParams.getCityreceptionGoodsCreate("", "", "", "", "", "", String.valueOf(0)),
                TelderoTCGoodsCreate.class, new CartSubmitCallback());
    }

    @Override
    public void onLoadMore() {

    }

    /**
     *猜你喜欢 列表点击监听
     */
    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {
            // Looks the goods up by position in the recommendation view; a null result opens
            // nothing.
            TelderoHomePageGoodsBean.Goods item = view_guess_you_like_goods_list.getGoodsData(position);
            if (item != null) {
                //商品跳转
                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(mContext, item.getId());
            }
        }

        @Override
        public void onViewClick(int position, View view) {
        }
    }

    /**
     *  SwipeRefreshLayout 下拉刷新监听
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Refetches the cart and reloads the recommendations together.
            postGetCreditCart();
            view_guess_you_like_goods_list.updateRequest();
        }
    }

    /**
     * 购物车列表数据返回回调
     */
    private class CartListCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String filter) {
            // The spinner stops whatever the outcome.
            swipe_shopcart.setRefreshing(false);
            updateViewRequestSuccess();
            // Three checks must pass before the cart changes: overall success, the expected
            // response type, and a data code of 0.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoTCCartList) {
                    TelderoTCCartList bean = (TelderoTCCartList) baseEntity;
                    if (bean.getData().getCode() == 0) {
                        // The old items are dropped before getCreditCart adds the new ones, so a
                        // refresh replaces the cart instead of appending to it.
                        if (mAllCartList != null && mAllCartList.size() > 0) {
                            mAllCartList.clear();
                        }

                        ischeckall = bean.getData().getInfo().getIscheckall();
                        totalprice = bean.getData().getInfo().getTotalprice();
                        // Stored before getCreditCart runs, so the bottom text it sets uses this
                        // response.
                        mTotalPriceDesc = bean.getData().getInfo().getTotalprice_desc();
                        total =  bean.getData().getInfo().getTotal();

                        getCreditCart(bean);
                    }else {
                        showToast(bean.getData().getMsgX());
                    }
                }
            } else {
                showToast(baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String t) {
            swipe_shopcart.setRefreshing(false);
            updateViewRequestFailed();
        }
    }

    /**
     * 勾选购物车选择后数据返回回调
     */
    private class CartChooseCallback implements RequestCallback {
        /**
         * Empty for select-all, or the record id of a single toggled item.
         */
        private String recordId;
        public CartChooseCallback( String recordId) {
            this.recordId = recordId;

        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String s) {

            updateViewRequestSuccess();
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof GoodCaculate.Response) {
                    GoodCaculate.Response bean = (GoodCaculate.Response) baseEntity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // Only the total description is taken from the response; the selection
                        // flags stay as the local code or the adapter set them.
                        mTotalPriceDesc = bean.getData().getInfo().getTotalprice_desc();

                        initShopCartAdapter();
                        // Only single-item toggles recompute the bottom bar here.
                        if(!TelderoTools.isEmpty(recordId)){
                            updateBottomDate();
                       }


                    } else if (bean != null && bean.getData() != null) {
                        showToast(bean.getData().getMsg());
                    }
                }
            } else {
                showToast(baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String s) {
            updateViewRequestFailed();
        }
    }

    /**
     * 更新商品数量数据返回
     */
    private class CartUpdateCallback implements RequestCallback {
        /**
         * Positions and quantity captured when the request was made.
         */
        private int position = 0, total = 0, goodsPosition = 0;

        public CartUpdateCallback(int position, int goodsPosition, int total) {
            this.position = position;
            this.total = total;
            this.goodsPosition = goodsPosition;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String filter) {

            updateViewRequestSuccess();

            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof GoodCaculate.Response) {
                    GoodCaculate.Response bean = (GoodCaculate.Response) baseEntity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // The new quantity is stored as a string, and only after the server
                        // accepts it; the adapter and totals are then rebuilt from it.
                        mAllCartList.get(position).getCart().get(goodsPosition).setTotal(String.valueOf(total));
                        mTotalPriceDesc = bean.getData().getInfo().getTotalprice_desc();
                        initShopCartAdapter();
                        updateBottomDate();
                    } else if (bean != null && bean.getData() != null) {
                        showToast(bean.getData().getMsg());
                    }
                }
            } else {
                showToast(baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String t) {
            updateViewRequestFailed();
        }
    }



    /**
     * 删除购物车商品返回回调数据
     */
    private class CartRemoveCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String s) {
            updateViewRequestSuccess();
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo bean = (TelderoBaseBeanNoInfo) baseEntity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // After a successful remove, the whole cart is refetched instead of the
                        // items being removed locally.
                        postGetCreditCart();
                        showToast(getResources().getString(R.string.string_delete_success));
                    } else if (bean != null && bean.getData() != null) {
                        showToast(bean.getData().getMsg());
                    }
                }
            } else {
                showToast(baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String s) {
            updateViewRequestFailed();
        }
    }

    /**
     * 移入收藏
     */
    private class CartCollectionCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String s) {
            updateViewRequestSuccess();
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo bean = (TelderoBaseBeanNoInfo) baseEntity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // After a successful move to favorites, the cart is refetched so the moved
                        // items drop out.
                        postGetCreditCart();
                        showToast(getResources().getString(R.string.string_collection_success));
                    } else if (bean != null && bean.getData() != null) {
                        showToast(bean.getData().getMsg());
                    }
                }
            } else {
                showToast(baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String s) {
            updateViewRequestFailed();
        }
    }

    /**
     * 提交购物车结算数据，生成订单
     */
    private class CartSubmitCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            updateViewRequestSuccess();
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoTCGoodsCreate) {
                    TelderoTCGoodsCreate bean = (TelderoTCGoodsCreate) baseEntity;
                    // The order page opens only when the response also carries order info;
                    // otherwise the server message is shown.
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0
                            && bean.getData().getInfo() != null) {
                        TelderoTCPlaceOrderActivity.startPlaceOrderActivity(mContext, "", 0, bean.getData().getInfo(),1,"0");
                    } else if (bean != null && bean.getData() != null) {
                        showToast(bean.getData().getMsgX());
                    }
                }
            } else {
                showToast(baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String s) {
            updateViewRequestFailed();
        }
    }
    private View getTitleBarView() {
        // Inflated with a null parent and handed to the recommendation view as its header.
        return LayoutInflater.from(mContext).inflate(R.layout.teldero_view_title_bar_like_guess, null);
    }


    /**
     * 显示对应的状态
     */
    public void showSmallEditView() {
        // Enters edit mode: the edit bar replaces the checkout bar.
        lin_edit_bottom.setVisibility(View.VISIBLE);
        rlv_bottom_noEdit.setVisibility(View.GONE);
        // Records edit mode before the list is rebuilt.
        edit = true;
        // Rebuilds the adapter so it picks up the new flag through setFalg.
        initShopCartAdapter();

    }
    /**
     * 显示对应的状态
     */
    public void hideSmallEditView(){
        // Leaves edit mode: the checkout bar returns in place of the edit bar.
        lin_edit_bottom.setVisibility(View.GONE);
        rlv_bottom_noEdit.setVisibility(View.VISIBLE);
        // Records leaving edit mode before the list is rebuilt.
        edit = false;
        // Rebuilds the adapter so the list returns to normal rendering.
        initShopCartAdapter();
    }


}
