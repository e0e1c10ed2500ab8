/*
 * Shows one product's detail page as a RecyclerView and drives buying, favoriting and
 * customer-service actions from it. onCreate reads the product type and id, then asks
 * TelderoGoodPresenter for the detail and the spec data. The viewGood callbacks store the results
 * in infoData and infoSpec and add header rows to the adapter; only after the detail arrives is
 * the body content requested, which becomes an expandable group. A scroll listener fades in the
 * top tab bar and highlights the tab for the section in view, and tapping a tab scrolls to that
 * section. The buy button opens the spec picker, opens a confirmation dialog, or creates an order,
 * and order results lead to the place-order screen, an existing order or the cart.
 */
package com.teldero.main.ui.good.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivityGoodDetailBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.presenter.TelderoGoodPresenter;
import com.teldero.main.common.presenter.view.TelderoIGoodView;
import com.teldero.main.common.presenter.view.impl.TelderoGoodViewImpl;
import com.teldero.main.common.refreshload.TelderoRecyclerViewTool;
import com.teldero.main.common.videoplayer.TelderoVideoPlayer;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.entity.shop.TelderoAddShopCartBean;
import com.teldero.main.entity.shop.TelderoGoodContent;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.entity.shop.TelderoOrderDetail;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.base.TelderoBaseToTopBindingActivity;
import com.teldero.main.ui.cservice.TelderoCustomService;
import com.teldero.main.ui.evaluate.holder.TelderoEvaluateContentHolder;
import com.teldero.main.ui.good.adapter.TelderoGoodAdapter;
import com.teldero.main.ui.good.fragment.TelderoGoodSpecSelectFragment;
import com.teldero.main.ui.good.fragment.YinbeiExchangeSureDialogFragment;
import com.teldero.main.ui.good.holder.TelderoGoodDetailInfoHolder;
import com.teldero.main.ui.integral.activity.TelderoIntegralAreaActivity;
import com.teldero.main.ui.mine.TelderoMyOrderDetailActivity;
import com.teldero.main.ui.shop.TelderoShopCartActivity;
import com.teldero.main.ui.shop.order.TeldeRoPlaceOrderActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoScreenUtils;
import com.teldero.main.util.TelderoStringUtil;
import com.fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.jaltato.log.XLog;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Implements the listeners of the spec picker, the confirmation dialog, the video player and two
 * row holders, so those components call back into this screen for spec data, lifecycle state and
 * purchase actions.
 */
public class TelderoGoodDetailActivity extends TelderoBaseToTopBindingActivity<TelderoActivityGoodDetailBinding> implements YinbeiExchangeSureDialogFragment.Listener,
        TelderoVideoPlayer.Listener, TelderoGoodSpecSelectFragment.Listener, TelderoGoodDetailInfoHolder.Listener, TelderoEvaluateContentHolder.Listener {

    /**
     * These keys name both the launch Intent extras and the saved-state entries, so onCreate can
     * read either Bundle the same way.
     */
    public static final String KEY_GOOD_TYPE = "key_good_type";
    public static final String KEY_GOOD_ID = "key_good_id";
    public static final String KEY_FROM_ID = "key_from_id";
    public static final String KEY_FROM_TYPE = "key_from_type";

    /**
     * goodType is kept as a string and compared with "0", "1", "2" and "3" throughout, so each
     * screen action maps it to its own request value.
     */
    private String goodType;
    private String goodId;
    private String fromId;
    private String fromType;

    private TelderoGoodAdapter adapter;
    /**
     * Null until the detail request succeeds; the favorite, customer-service and place-order paths
     * read it.
     */
    private TelderoShopDetails.DataBean.Info infoData;
    /**
     * Null until the spec request succeeds, and replaced whenever the spec picker reports a new
     * selection; clickBuy returns at once while it is null.
     */
    private TelderoGoodsSpecs.DataBean.InfoBean infoSpec;

    private Handler handler = new Handler();
    /**
     * Handed to the video player through onGetVideoPlayerHostLifeCycle and set on resume, pause
     * and destroy, so the player can follow this screen's lifecycle.
     */
    private ObservableString lifeCycle = new ObservableString();

    /**
     * Scroll distance over which the tab bar fades from transparent to opaque; 300dp converted to
     * pixels once, when the instance is created.
     */
    private final int DISTANCE_TAB = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 300);

    private TelderoGoodPresenter presenterGood;

    /**
     * Without a type argument the product is opened as type 1.
     */
    public static void startActivity(Context ctx, String goodId) {
        startActivity(ctx, 1, goodId);
    }

    /**
     * Passes empty from-id and from-type strings, which goodsCreate later forwards unchanged with
     * the order request.
     */
    public static void startActivity(Context ctx, int goodType, String goodId) {
        TelderoGoodDetailActivity.startActivity(ctx, String.valueOf(goodType), goodId, "", "");
    }

    public static void startActivity(Context ctx, String goodType, String goodId, String fromId, String fromType) {
        Intent it = new Intent(ctx, TelderoGoodDetailActivity.class);
        it.putExtra(KEY_GOOD_TYPE, goodType);
        it.putExtra(KEY_GOOD_ID, goodId);
        it.putExtra(KEY_FROM_ID, fromId);
        it.putExtra(KEY_FROM_TYPE, fromType);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application or a service context.
        if (!(ctx instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(it);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After a recreation the four values come back from onSaveInstanceState instead of the
        // original Intent.
        Bundle extras = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        goodType = extras.getString(KEY_GOOD_TYPE);
        goodId = extras.getString(KEY_GOOD_ID);
        fromId = extras.getString(KEY_FROM_ID);
        fromType = extras.getString(KEY_FROM_TYPE);
        // The presenter must exist before the requests below, and its results come back through
        // viewGood.
        presenterGood = new TelderoGoodPresenter(viewGood);
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, notifyHeaderChanged redraws rows without change animations.
        binding.rcv.setItemAnimator(null);
        binding.rcv.addItemDecoration(new InnerDecoration());
        // The adapter starts empty; the viewGood callbacks add its header rows and the content
        // group once the requests finish.
        binding.rcv.setAdapter(adapter = new TelderoGoodAdapter(this));
        binding.rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] visible = TelderoRecyclerViewTool.getRecyclerViewFirstCompleteVisiblePos(recyclerView, false, true);
                if (visible == null || visible.length <= 0) {
                    return;
                }
                int firstVisiblePosition = visible[0];
                if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Only while the first item is the topmost fully visible row does its offset drive
                // the fade; e.g. a top of -150dp over the 300dp distance gives alpha 0.5, and a
                // top of -20dp gives about 0.07, which is snapped to 0.
                if (firstVisiblePosition == 0) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);
                    if (holder == null) {
                        return;
                    }
                    View firstView = holder.itemView;
                    float alpha = Math.abs(firstView.getTop()) / (float) DISTANCE_TAB;
                    if (alpha < 0.1F) {
                        alpha = 0;
                    } else if (alpha > 1) {
                        alpha = 1;
                    }
                    // Back and home icons switch to their tab-bar style only once the bar is more
                    // than half opaque.
                    onTopTabShow(alpha > 0.5F);
                    binding.vgTab.setAlpha(alpha);
                    binding.statusBar.setAlpha(alpha);
                } else {
                    // Once the first item has scrolled past, the bar stays fully opaque.
                    onTopTabShow(true);
                    binding.vgTab.setAlpha(1F);
                    binding.statusBar.setAlpha(1F);
                }
                // Highlights a tab from the view type of the first fully visible row; types not
                // handled here leave the current highlight as it is.
                TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) recyclerView.getAdapter();
                int viewType = adapter.getItemViewType(firstVisiblePosition);
                if (viewType == 3) {
                    onTopTabScrollTo(binding.tvGood.getId());
                } else if (viewType == 4) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);
                    if (holder == null) {
                        return;
                    }
                    // A type 4 row counts as passed once its bottom edge is at or above the tab
                    // bar's bottom; the evaluate tab is chosen only when it is visible, otherwise
                    // the goods tab stays.
                    if (holder.itemView.getBottom() <= binding.clTab.getHeight()) {
                        if (binding.tvEvaluate.getVisibility() == View.VISIBLE) {
                            onTopTabScrollTo(binding.tvEvaluate.getId());
                        } else {
                            onTopTabScrollTo(binding.tvGood.getId());
                        }
                    } else {
                        onTopTabScrollTo(binding.tvGood.getId());
                    }
                } else if (viewType == 5) {
                    onTopTabScrollTo(binding.tvEvaluate.getId());
                } else if (viewType == 7) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);
                    if (holder == null) {
                        return;
                    }
                    int bottom = holder.itemView.getBottom();
                    int tabHeight = binding.clTab.getHeight();
                    XLog.d("bottom:%d, tabHeight:%d", bottom, tabHeight);
                    // A type 7 row that has slid under the tab bar hands the highlight to the
                    // detail tab; while any part of it shows below the bar, evaluate stays
                    // selected.
                    if (bottom <= tabHeight) {
                        onTopTabScrollTo(binding.tvDetail.getId());
                    } else {
                        onTopTabScrollTo(binding.tvEvaluate.getId());
                    }
                } else if (viewType == 9 || viewType == 14
                        || viewType == 15) {
                    onTopTabScrollTo(binding.tvDetail.getId());
                }
            }
        });

        // The progress dialog is closed by either detail callback, success or failure.
        showProgressDialog(TelderoResUtil.getString(R.string.waiting));
        presenterGood.getGoodDetail(getGoodTypeParamForRequest(), goodId);

        binding.llService.setOnClickListener(v -> showCustomDialog());
        binding.llFavorite.setOnClickListener(v -> {
            if (infoData != null && infoData.getGoods() != null) {
                toggleFavoriteGoods();
            }
        });
        // The spec request runs alongside the detail request with no set order;
        // onGetGoodSpecSuccess refreshes the type 4 header only if it already exists.
        presenterGood.getGoodSpec(getGoodTypeParamForRequest(), goodId);
        binding.tvExchange.setOnClickListener(clickBuy);
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.ivHome.setOnClickListener(v -> {
            TelderoIntegralAreaActivity.startActivity(TelderoGoodDetailActivity.this);
        });

        // Each tab scrolls the list to its section; the highlight itself is updated by the scroll
        // listener as the list moves.
        binding.tvGood.setOnClickListener(v -> scrollTabTo(binding.tvGood.getId()));
        binding.tvEvaluate.setOnClickListener(v -> scrollTabTo(binding.tvEvaluate.getId()));
        binding.tvDetail.setOnClickListener(v -> scrollTabTo(binding.tvDetail.getId()));
    }

    @Override
    protected View getScrollableView() {
        return binding.rcv;
    }

    /**
     * Swaps back and home icons between their plain and tab-bar images and resizes both to 20dp
     * when shown, 30dp otherwise, by changing their existing layout params.
     */
    private void onTopTabShow(boolean show) {
        binding.ivBack.setImageResource(show ? R.mipmap.good_detail_back_tab : R.mipmap.good_detail_back);
        binding.ivHome.setImageResource(show ? R.mipmap.good_detail_home_tab : R.mipmap.good_detail_home);
        int dimen = (int) TelderoScreenUtils.dp2px(TelderoGoodDetailActivity.this, show ? 20F : 30F);
        ViewGroup.LayoutParams lpBack = binding.ivBack.getLayoutParams();
        lpBack.width = dimen;
        lpBack.height = dimen;
        ViewGroup.LayoutParams lpHome = binding.ivHome.getLayoutParams();
        lpHome.width = dimen;
        lpHome.height = dimen;
    }

    /**
     * Only restyles the three tab labels, making the one with the given id dark and larger and the
     * others grey and smaller; the list is not scrolled.
     */
    private void onTopTabScrollTo(int id) {
        TextView[] tabs = {binding.tvGood, binding.tvEvaluate, binding.tvDetail};
        for (TextView tabx : tabs) {
            if (tabx.getId() == id) {
                tabx.setTextColor(TelderoResUtil.getColor(R.color.color_333333));
                tabx.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px34sp));
            } else {
                tabx.setTextColor(TelderoResUtil.getColor(R.color.color_999999));
                tabx.setTextSize(TypedValue.COMPLEX_UNIT_PX, TelderoResUtil.getDimension(R.dimen.px30sp));
            }
        }
    }

    /**
     * The goods tab returns to the very top; evaluate and detail jump to their section row with
     * the tab bar height as offset, so the section starts just below the bar. Nothing happens if
     * that section is absent.
     */
    private void scrollTabTo(int id) {
        LinearLayoutManager lm = (LinearLayoutManager) binding.rcv.getLayoutManager();
        if (id == binding.tvGood.getId()) {
            int offset = 0;
            lm.scrollToPositionWithOffset(0, offset);
        } else if (id == binding.tvEvaluate.getId()) {
            int headerPosition = adapter.getHeaderPositionByViewType(5);
            if (headerPosition == RecyclerView.NO_POSITION) {
                return;
            }
            lm.scrollToPositionWithOffset(headerPosition, binding.clTab.getHeight());
        } else if (id == binding.tvDetail.getId()) {
            // The detail section is the expandable group of view type 9; its group index is
            // converted to an adapter position before scrolling.
            int groupPosition = adapter.getGroupPositionByViewType(9);
            if (groupPosition == RecyclerView.NO_POSITION) {
                return;
            }
            groupPosition = adapter.convertGroupPosition(groupPosition);
            lm.scrollToPositionWithOffset(groupPosition, binding.clTab.getHeight());
        }
    }

    /**
     * Maps goodType to the request parameter: "0" gives "credit2", "1" gives "credit3", "3" gives
     * "pindan", and any other value, including "2" or null, gives an empty string.
     */
    private String getGoodTypeParamForRequest() {
        String goodType = "";
        if ("0".equals(this.goodType)) {
            goodType = "credit2";
        } else if ("1".equals(this.goodType)) {
            goodType = "credit3";
        } else if ("3".equals(this.goodType)) {
            goodType = "pindan";
        }
        return goodType;
    }

    //获取商品的原价格
    private String getMarketPrice() {
        // Returns an empty string until the detail, with its goods, has loaded.
        if (infoData != null && infoData.getGoods() != null) {
            return infoData.getGoods().getMarketprice();
        }
        return "";
    }

    /**
     * The view argument is never read, so onClickBuyInSpecSelectDialog can call this with null.
     */
    private View.OnClickListener clickBuy = v -> {
        if (infoSpec == null) {
            return;
        }
        // When the product has specs, a selection must be complete first; any unselected spec
        // opens the picker instead of buying.
        if (infoSpec.getSpecSize() > 0) {
            if (infoSpec.getUnSelectedSpecs().size() > 0) {
                TelderoGoodSpecSelectFragment.newInstance(infoSpec).setListener(this).show(getSupportFragmentManager(), "spec");
            } else {
                if ("1".equals(goodType)) {//果果
                    if (infoSpec == null || infoSpec.getGoods() == null) {
                        return;
                    }
                    // For type 1 the amount is the selected option's market price times the
                    // quantity, e.g. price "12.5" and quantity 3 give 12.5 × 3.0 = 37.5, shown as
                    // "37.5" in the confirmation dialog.
                    TelderoGoodsSpecs.DataBean.InfoBean.Options options = infoSpec.getOptionBySelectedItems();
                    int goodNumberToBuy = infoSpec.getGoods().getGoodNumberToBuy();
                    String amount = "";
                    try {
                        BigDecimal price = new BigDecimal(options.getMarketprice());
                        // Double.toString turns the int quantity into a decimal string such as
                        // "3.0", which BigDecimal parses exactly.
                        BigDecimal num = new BigDecimal(Double.toString(goodNumberToBuy));
                        BigDecimal multiply = price.multiply(num);
                        amount = multiply.doubleValue() + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                        XLog.e(e);
                        return;
                    }
                    YinbeiExchangeSureDialogFragment.createInstance(amount).show(TelderoGoodDetailActivity.this.getSupportFragmentManager(), "yinbei-exchange");
                } else {
                    goodsCreate();
                }
            }
        } else {
            // Without specs, type 1 confirms with the product's own market price; other types
            // create the order at once.
            if ("1".equals(goodType)) {
                YinbeiExchangeSureDialogFragment.createInstance(getMarketPrice()).show(TelderoGoodDetailActivity.this.getSupportFragmentManager(), "yinbei-exchange");
            } else {
                goodsCreate();
            }
        }
    };

    /**
     * Receives presenter results; each override calls super first and then updates fields, adapter
     * rows and the bottom bar.
     */
    private TelderoIGoodView viewGood = new TelderoGoodViewImpl() {

        @Override
        public void onGetGoodDetailSuccess(Map<String, String> param, TelderoShopDetails.DataBean.Info info) {
            super.onGetGoodDetailSuccess(param, info);
            infoData = info;
            // Headers are added in a fixed order: the info row, Box1, then Box2 only when there
            // are comments, then Box3 only when preview or hot data exists.
            adapter.addHeader(info);
            adapter.addHeader(new TelderoShopDetails.DataBean.Info.Box1(info));

            if (!info.isCommentEmpty()) {
                adapter.addHeader(new TelderoShopDetails.DataBean.Info.Box2(info).setForceUpdate(true));
            }
            // Hiding the evaluate tab when there are no comments also makes the scroll listener
            // keep the goods tab selected for type 4 rows.
            binding.tvEvaluate.setVisibility(info.isCommentEmpty() ? View.GONE : View.VISIBLE);
            TelderoShopDetails.DataBean.Info.Goods goods = info.getGoods();
            if (goods != null) {
                goods.setGoodType(goodType);
                updateFavorite();
                // A total of 0 shows the sold-out label and disables the buy button; any other
                // total restores the normal label and hides the inventory notice.
                if (goods.getTotal() == 0) {
                    binding.tvExchange.setText(R.string.string_sell_out);
                    binding.tvExchange.setSelected(true);
                    binding.tvExchange.setEnabled(false);
                    binding.tvInventory.setVisibility(View.VISIBLE);
                } else {
                    binding.tvExchange.setText(R.string.string_home_page_item_exchange_now);
                    binding.tvExchange.setSelected(false);
                    binding.tvExchange.setEnabled(true);
                    binding.tvInventory.setVisibility(View.GONE);
                }
                if ((goods.getPredataSize() > 0) || (goods.getHotDataSize() > 0)) {
                    adapter.addHeader(new TelderoShopDetails.DataBean.Info.Box3(info).setForceUpdate(true));
                }
            }
            // Content is requested only after the detail succeeds, so its group is added after all
            // header rows.
            presenterGood.getGoodContent(getGoodTypeParamForRequest(), goodId);
            closeProgressDialog();
        }

        @Override
        public void onGetGoodDetailFailed(Map<String, String> param, int errorCode, String errorMsg) {
            super.onGetGoodDetailFailed(param, errorCode, errorMsg);
            TelderoToast.showText(errorMsg);
            closeProgressDialog();
            TelderoGoodDetailActivity.this.finish();
        }

        @Override
        public void onGetGoodSpecSuccess(TelderoBasePresenter.XParam xParam, TelderoGoodsSpecs.DataBean.InfoBean info) {
            super.onGetGoodSpecSuccess(xParam, info);
            // The type 4 header is refreshed if present so it can pick up the new spec data
            // through the holder callbacks.
            infoSpec = info;
            int index;
            if ((index = adapter.getHeaderPositionByViewType(4)) != RecyclerView.NO_POSITION) {
                adapter.notifyHeaderChanged(index);
            }
        }

        @Override
        public void onGetGoodContentSuccess(TelderoBasePresenter.XParam xParam, TelderoGoodContent info) {
            super.onGetGoodContentSuccess(xParam, info);
            // A group of view type 9 is added only when there is a body video URL or at least one
            // image-text item; the video entry, when present, becomes its first child, followed by
            // the list items.
            boolean hasVideoUrl = !TextUtils.isEmpty(info.getBodyvideourl());
            if (hasVideoUrl || info.getImgTxtSize() > 0) {
                int groupIndex = adapter.addGroup(new TelderoViewType.X(9, info));
                if (hasVideoUrl) {
                    adapter.addGroupChild(groupIndex, info);
                }
                adapter.addGroupChild(groupIndex, info.getList());
            }
        }

        @Override
        public void onFavoriteGoodFailed(TelderoBasePresenter.XParam xParam, int errorCode, String errorMsg) {
            super.onFavoriteGoodFailed(xParam, errorCode, errorMsg);
            TelderoToast.showText(errorMsg);
            closeProgressDialog();
        }

        @Override
        public void onFavoriteGoodSuccess(TelderoBasePresenter.XParam xParam, TelderoAddShopCartBean.DataBean.Info info) {
            super.onFavoriteGoodSuccess(xParam, info);
            // The local flag is flipped rather than read from the response: 0 toasts the collect
            // message and becomes 1, and 1 toasts the cancel message and becomes 0.
            int isFavorite = infoData.getGoods().getIsFavorite();//0--未收藏，1--已收藏
            TelderoToast.showText(isFavorite == 0 ? R.string.collect_success : R.string.string_collect_cancle);
            infoData.getGoods().setIsFavorite(isFavorite == 1 ? 0 : 1);
            updateFavorite();
            closeProgressDialog();
        }

        @Override
        public void onGoodOrderCreateSuccess(TelderoBasePresenter.XParam xParam, TelderoOrderDetail.DataBean.InfoBean info) {
            super.onGoodOrderCreateSuccess(xParam, info);
            // isecshop falls back to an empty string when the response carries no info.
            String isecshop = info != null ? info.getIsecshop() : "";
            if (infoData != null) {
                // Type "1" is sent as 2 and any other type is converted by
                // TelderoStringUtil.intValue; the screen opens only when the detail has loaded.
                TeldeRoPlaceOrderActivity.startPlaceOrderActivity(TelderoGoodDetailActivity.this, "", TelderoStringUtil.intValue("1".equals(goodType) ? "2" : goodType), info, 0, infoData.getIs_cart(), isecshop);
            }
            closeProgressDialog();
        }

        @Override
        public void onGoodOrderCreateFailed(TelderoBasePresenter.XParam xParam, int errorCode, String errorMsg, TelderoOrderDetail.DataBean.InfoBean info) {
            super.onGoodOrderCreateFailed(xParam, errorCode, errorMsg, info);
            // Error code 1100034 with an order id offers to open that order, 1100035 offers to
            // open the cart, and any other code, or 1100034 without an order id, is only toasted
            // or dropped as the branches show.
            if (errorCode == 1100034) {
                if (info != null && !TelderoTools.isEmpty(info.getOrderid())) {
                    String orderid = info.getOrderid();
                    TelderoGoodDetailActivity.this.toOrderDetailsDialog(orderid, errorMsg);
                }
            } else if (errorCode == 1100035) {
                TelderoGoodDetailActivity.this.toShopCart(errorMsg);
            } else {
                TelderoToast.showText(errorMsg);
            }
            closeProgressDialog();
        }
    };

    /**
     * Expects infoSpec and its goods to be set; both callers reach it only through clickBuy or the
     * dialog that clickBuy opens. Sends the selected option id, the quantity, and mode "buy" for
     * type "0" or "cbuy" for any other type, plus the from values received at launch.
     */
    private void goodsCreate() {
        showProgressDialog(getString(R.string.waiting), false);
        presenterGood.goodOrderCreate(goodId, infoSpec.getOptionIdBySelectedItems(),
                String.valueOf(infoSpec.getGoods().getGoodNumberToBuy()), "0".equals(goodType) ? "buy" : "cbuy", fromId, fromType);
    }

    private void toOrderDetailsDialog(final String orderid, String errorMsg) {
        new TelderoConfirmDialog(TelderoGoodDetailActivity.this).showConfirmDialog(TelderoGoodDetailActivity.this,
                null,
                errorMsg,
                getResources().getString(R.string.sure),
                getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Maps goodType to the order-detail type: "2" gives 1, "1" gives 2, and
                        // anything else gives 0.
                        int type = 0;
                        if ("2".equals(goodType)) {
                            type = 1;
                        } else if ("1".equals(goodType)) {
                            type = 2;
                        }
                        dialog.dismiss();
                        TelderoMyOrderDetailActivity.startActivity(TelderoGoodDetailActivity.this, orderid, type);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    private void toShopCart(String errorMsg) {
        // Confirming opens the shopping cart; cancelling only dismisses the dialog.
        new TelderoConfirmDialog(TelderoGoodDetailActivity.this).showConfirmDialog(TelderoGoodDetailActivity.this,
                null,
                errorMsg,
                getResources().getString(R.string.sure),
                getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent shopCartIntent = new Intent(TelderoGoodDetailActivity.this, TelderoShopCartActivity.class);
                        TelderoGoodDetailActivity.this.startActivity(shopCartIntent);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Sends the opposite of the current favorite state; the local flag and icon change only when
     * onFavoriteGoodSuccess runs.
     */
    private void toggleFavoriteGoods() {
        if (infoData == null) {
            return;
        }
        int isFavorite = infoData.getGoods().getIsFavorite(); //0--未收藏，1--已收藏
        showProgressDialog(getString(R.string.waiting));
        // The request swaps types "1" and "2"; other values are sent unchanged.
        String type = String.valueOf(goodType);
        if ("1".equals(goodType)) {
            type = "2";
        } else if ("2".equals(goodType)) {
            type = "1";
        }
        presenterGood.favoriteGood(type, goodId, isFavorite == 0 ? "1" : "0");
    }

    private void updateFavorite() {
        // Expects infoData and its goods to be set; it is only called from the detail and favorite
        // success callbacks.
        int isFavorite = infoData.getGoods().getIsFavorite();
        binding.ivFavorite.setImageResource(isFavorite == 1 ? R.mipmap.good_favorite : R.mipmap.good_un_favorite);
    }

    public void showCustomDialog() {
        //0是余额1是果果，
        String unitStr = "";
        if ("0".equals(goodType)) {
            unitStr = "余额";
        } else if ("1".equals(goodType)) {
            unitStr = "果果";
        }
        // Users whose is_skill_android flag is not "1" get the phone-list service dialog; only the
        // rest open the consult service with a product card.
        if (!"1".equals(getUserInfo().getIs_skill_android())) {
            new TelderoCustomService(this).showDialog(getTelsData());
        } else {
            try {
                TelderoServiceCardExtraBean extra = new TelderoServiceCardExtraBean();
                extra.setId(infoData.getGoods().getId());
                extra.setName(infoData.getShopdetail().getShopname());
                extra.setSkill(infoData.getSkill().getMerchGroupName());
                extra.setSign(infoData.getSkill().getSkillGroup());
                extra.setUserId(this.getUserInfo().getUid());
                String isSkillOnline = infoData.getSkill().getOpen_status();
                boolean isOnLine = false;
                // An open_status of "0" is passed as online; any other value, including null, as
                // offline.
                if ("0".equals(isSkillOnline)) {
                    isOnLine = true;
                }
                TelderoTools.startConsultService(this, isOnLine, infoData.getSkill().getMerchGroupName(),
                        infoData.getSkill().getSkillGroup(),
                        infoData.getSkill().getKf_mobile(),
                        infoData.getGoods().getThumb(),
                        infoData.getGoods().getTitle(),
                        infoData.getGoods().getMarketprice() + unitStr,
                        "",
                        infoData.getGoods().getShare_url(),
                        getUserInfo().getNickname(),
                        getUserInfo().getUid(),
                        1,
                        extra);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelderoEvaluateContentHolder.In onGetIn() {
        return TelderoEvaluateContentHolder.In.GOOD_DETAIL_INTEGRAL;
    }

    @Override
    public void onClickSpec() {
        if (infoSpec == null) {
            return;
        }
        TelderoGoodSpecSelectFragment.newInstance(infoSpec).setListener(this).show(getSupportFragmentManager(), "spec");
    }

    @Override
    public int onGetSpecSize() {
        return infoSpec == null ? 0 : infoSpec.getSpecSize();
    }

    @Override
    public String onGetSelectedSpecItems() {
        return infoSpec == null ? "" : infoSpec.getSelectedSpecItemsString();
    }

    @Override
    public void onSelectSpecItemsChanged(TelderoGoodsSpecs.DataBean.InfoBean infoBean) {
        // Stores the picker's updated selection so clickBuy and the spec callbacks read it, then
        // redraws the header at position 1.
        this.infoSpec = infoBean;
        adapter.notifyHeaderChanged(1);
    }

    @Override
    public void onClickBuyInSpecSelectDialog() {
        // Runs the full buy flow again, so an incomplete selection reopens the picker.
        clickBuy.onClick(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending messages on the handler, then releases video playback and tells the
        // player the host is being destroyed.
        handler.removeCallbacksAndMessages(null);
        JCVideoPlayer.clearSavedProgress(this, null);
        JCVideoPlayer.releaseAllVideos();
        lifeCycle.setValue("life_on_destroy");
        closeProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifeCycle.setValue("life_on_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video playback is released and its saved progress cleared whenever the screen is paused,
        // not only on destroy.
        JCVideoPlayer.clearSavedProgress(this, null);
        JCVideoPlayer.releaseAllVideos();
        lifeCycle.setValue("life_on_pause");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the launch values under the Intent keys so onCreate can read them from either
        // Bundle.
        super.onSaveInstanceState(outState);
        outState.putString(KEY_GOOD_TYPE, goodType);
        outState.putString(KEY_GOOD_ID, goodId);
        outState.putString(KEY_FROM_ID, fromId);
        outState.putString(KEY_FROM_TYPE, fromType);
    }

    @Override
    public ObservableString onGetVideoPlayerHostLifeCycle() {
        return lifeCycle;
    }

    @Override
    public void onYinbeiExchangeSure() {
        goodsCreate();
    }

    /**
     * Adds 10dp above rows of view types 5 and 9, the two section rows that scrollTabTo jumps to
     * for evaluate and detail.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 10);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Views being removed or not yet bound have no adapter position and get no offset.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            int viewType = adapter.getItemViewType(position);
            if (viewType == 5) {
                outRect.top = space;
            } else if (viewType == 9) {
                outRect.top = space;
            }
        }
    }

    @Override
    protected boolean autoAddGoBackView() {
        return true;
    }

    @Override
    protected boolean autoAddScrollListenerWhenRecyclerView() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_good_detail;
    }
}
