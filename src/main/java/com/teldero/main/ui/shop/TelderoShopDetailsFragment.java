/*
 * Shows one product's detail page inside a TelderoShopDetailsActivity and runs its spec-selection
 * and info popups. initView picks the layout variant from activity.type. initData fills the page
 * from activity.infoData (images, prices, shipping, ratings, presale countdown, shop block) and
 * then asks the activity for specs. The spec sheet binds activity.specs to rows of tags; each tag
 * click runs checkOptions, checkOptionEnable and checkSetSelectionEnable to build a sorted id key,
 * match it against activity.options, disable tags with no stock, and write optionid, price, stock
 * and quantity back into the activity. The activity's cart and buy methods then read that shared
 * state once onClick has checked that every spec is chosen.
 */
package com.teldero.main.ui.shop;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoHeaderAndFooterWrapper;
import com.teldero.main.adapter.base.TelderoSpacesItemDecoration;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.adapter.common.TelderoHomePageImagesAdapter;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoGoodsBanner;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.brand.TelderoBrandShopDetailActivity;
import com.teldero.main.ui.evaluate.view.TelderoGoodEvaluateTopView;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.ui.shop.view.TelderoGuessLikeGoodsView;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyRecyclerView;
import com.teldero.main.view.TelderoCarPeriodizationView;
import com.teldero.main.view.TelderoFlowLayout;
import com.teldero.main.view.TelderoRatingBar;
import com.teldero.main.view.TelderoTagAdapter;
import com.teldero.main.view.TelderoTagFlowLayout;
import com.teldero.main.view.TelderoTagView;
import com.teldero.main.view.refreshloadmore.TelderoRefreshLoadMoreLayout;
import com.fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One onClick serves both the page rows and every popup button, dispatched by view id; the
 * CallBack side receives the load-more pull from the refresh layout.
 */
public class TelderoShopDetailsFragment extends TelderoBaseFragment implements View.OnClickListener, TelderoRefreshLoadMoreLayout.CallBack {
    /**
     * Spec popup content view. It is inflated on the first initGoodsSpecsPopuWindowView call and
     * reused afterwards, so its tags, adapter and quantity footer keep their state between
     * openings.
     */
    View teldero_popupwindow_specs;
    private ImageView ivShopdetailLogo;
    private ImageView ivGoodsImg;
    private TextView tvShopdetailName;
    private TextView tvShopdetailAll;
    private TextView tvShopdetailNew;
    private TextView tvShopdetailDiscount;
    private RecyclerView recyclerViewTaglist;
    private WebView webviewGoodsdesc;
    private TelderoGuessLikeGoodsView guesslikeView;
    private LinearLayout linearGuessLike;
    private TextView textviewMoreRecommend;

    private TextView tvGoodsSubtitle;
    private TextView tvGoodsShipAddress;
    private TextView tvGoodsDispatchprice;
    private TextView tvGoodsTitle;
    private TextView tvGoodsPrice;
    private TextView tvGoodsProductprice;
    private TextView tvGoodsTotal;
    private TextView tv_current_length;
    private TextView tv_goods_total2;
    private ImageView imageviewType;

    /**
     * Page row that mirrors the spec sheet's chosen or missing titles; setSkuTitleImg writes the
     * same text here and into the popup.
     */
    public TextView tvGoodsSpecs;
    private TextView tv_groupstext;
    private TextView tvGoodsCoupon, tv_minimum_price;
    private Button btnShopdetailCity;
    private TelderoEmptyRecyclerView recycler_specs;
    /**
     * Most recently shown popup, either the spec sheet or an info list. showCouponPopupwindow
     * replaces it on every call and nothing clears it, so once any popup has opened, the optionid
     * check in onClick runs on every later cart or buy click.
     */
    public PopupWindow popupWindow;
    private LinearLayout lPrepareBuying;
    private LinearLayout l_goods_price, lin_add_group;
    private TextView textviewDeductionPrice;
    /**
     * Image URLs for the banner: a one-item array of the goods thumb for type 1, otherwise
     * activity.infoData.getThumbs(). getBannerList reads it, so it must be set before the banner
     * adapter is built.
     */
    String[] thumbs = null;

    private RelativeLayout rl_goods_area;
    private ImageView iv_share, iv_hide_group;
    /**
     * Adapter over activity.specs for the spec rows. checkOptions uses its item count to tell spec
     * rows apart from the quantity footer that the wrapper appends.
     */
    private TelderoCommonAdapter<TelderoGoodsSpecs.DataBean.InfoBean.Specs> mAdapter;
    private LinearLayout llShopdetailCity;
    private ScrollView mScrollview;

    /**
     * Which action the shared tv_goods_buy button runs in onClick: 0 adds to cart, 1 buys, 2
     * confirms the spec choice. initGoodsSpecsPopuWindowView sets it from its argument, and the
     * info popup forces it to 2.
     */
    private int specsType;
    private RelativeLayout rl_goods_coupon;
    public RelativeLayout rlGoodsSpecs;

    private List<TelderoShopDetails.Predata> predataList;
    private TextView tv_favorite;
    private LinearLayout linearLayoutAllowance;
    private TextView textViewAllowance;
    private TextView textViewReduce;
    private LinearLayout linearDeductionPrice;
    private TelderoCarPeriodizationView carPeriodizationView;
    /**
     * The Handler is bound to the looper of the thread that constructs the fragment; it is used
     * only to delay the load-more callback.
     */
    private Handler mUiHandler = new Handler();

    public static TelderoShopDetailsFragment newInstance() {
        return new TelderoShopDetailsFragment();
    }

    private TelderoShopDetailsActivity activity;
    public TextView tvSpecsPrice, tv_coupon_favorite, tv_specs_favorite;
    public TextView tvSpecsTitle, tv_count, tv_tv_count_add, tv_count_remove;
    TextView tv_add_shop_car;
    TextView tv_goods_buy;

    public TextView tv_favoriternum;

    private ViewPager vp_imgs;
    private TelderoRefreshLoadMoreLayout refreshLoadLayout;


    /**
     * Hands this page's layout to the base fragment's four-argument onCreateView, which does the
     * inflating.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_shop_details_fragment);
    }

    /**
     * Type 0 keeps the layout as it is. Type 1 hides the share, spec, area, coupon, related,
     * evaluation and recommendation rows and shows the second stock line. Any other type only adds
     * price icons.
     */
    @Override
    public void initView() {
        carPeriodizationView= (TelderoCarPeriodizationView) findViewById(R.id.carPeriodizationView);
        linearGuessLike = (LinearLayout) findViewById(R.id.linearGuessLike);
        textviewMoreRecommend = (TextView) findViewById(R.id.textviewMoreRecommend);
        guesslikeView = (TelderoGuessLikeGoodsView) findViewById(R.id.guesslikeView);
        // The host must be a TelderoShopDetailsActivity, or this cast fails. Type, selection
        // arrays, optionid, quantity and total are all read and written on it.
        activity = (TelderoShopDetailsActivity) getActivity();
        refreshLoadLayout = (TelderoRefreshLoadMoreLayout) findViewById(R.id.rlml);
        // Refresh is off and load-more is on, so the only pull the layout reports is onLoadMore.
        refreshLoadLayout.init(new TelderoRefreshLoadMoreLayout.Config(this)
                .canRefresh(false)
                .canLoadMore(true));

        refreshLoadLayout.getFooterLayout().setBg(android.R.color.white);
        refreshLoadLayout.getFooterLayout().setImageLeftInfo(R.mipmap.detail_pull_top, TelderoResUtil.getDimension(R.dimen.px29dp));
        refreshLoadLayout.getFooterLayout().setTextInfo(R.dimen.px28sp, R.color.color_929292);
        mScrollview = (ScrollView) findViewById(R.id.scrollview);
        rlGoodsSpecs = (RelativeLayout) findViewById(R.id.rl_goods_specs);
        rl_goods_coupon = (RelativeLayout) findViewById(R.id.rl_goods_coupon);
        rl_goods_area = (RelativeLayout) findViewById(R.id.rl_goods_area);
        LinearLayout l_goods_correlation = (LinearLayout) findViewById(R.id.l_goods_correlation);
        tvGoodsSpecs = (TextView) findViewById(R.id.tv_goods_specs);
        tvGoodsCoupon = (TextView) findViewById(R.id.tv_goods_coupon);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        tv_goods_total2 = (TextView) findViewById(R.id.tv_goods_total2);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        tv_minimum_price = (TextView) findViewById(R.id.tv_minimum_price);
        tv_groupstext = (TextView) findViewById(R.id.tv_groupstext);
        iv_hide_group = (ImageView) findViewById(R.id.iv_hide_group);
        lin_add_group = (LinearLayout) findViewById(R.id.lin_add_group);
        // The evaluation header reports clicks to the host activity; the type 1 branch below
        // removes that listener again.
        evaluateTopView = (TelderoGoodEvaluateTopView) findViewById(R.id.view_evaluate_top);
        evaluateTopView.setListener(activity);

        linearDeductionPrice = (LinearLayout) findViewById(R.id.linearDeductionPrice);
        textviewDeductionPrice = (TextView) findViewById(R.id.textviewDeductionPrice);


        linearLayoutAllowance = (LinearLayout) findViewById(R.id.linearLayoutAllowance);
        textViewAllowance = (TextView) findViewById(R.id.textViewAllowance);
        textViewReduce = (TextView) findViewById(R.id.textViewReduce);
        Drawable drawableGoodsPrice = null;
        Drawable drawableDeductionPrice = null;
        // The empty branch leaves both drawables null for type 0, so the two price views end up
        // with no left icon.
        if (activity.type == 0) {
        } else if (activity.type == 1) {
            drawableGoodsPrice = getResources().getDrawable(R.mipmap.icon_niubodou_58);
            iv_share.setVisibility(View.GONE);
            l_goods_correlation.setVisibility(View.GONE);
            tv_goods_total2.setVisibility(View.VISIBLE);//商品库存
            rlGoodsSpecs.setVisibility(View.GONE);
            rl_goods_area.setVisibility(View.GONE);
            if (rl_goods_coupon != null) {
                rl_goods_coupon.setVisibility(View.GONE);
            }
            evaluateTopView.setListener(null);
            evaluateTopView.setVisibility(View.GONE);
            guesslikeView.setVisibility(View.GONE);
        } else {
            drawableGoodsPrice = getResources().getDrawable(R.mipmap.icon_bodou_58);
            drawableDeductionPrice = getResources().getDrawable(R.mipmap.icon_bodou_30);
        }

        // setCompoundDrawables draws using each drawable's own bounds, so the bounds are set to
        // its minimum size first; with empty bounds nothing would show. Passing null clears any
        // icon the layout set.
        if (drawableGoodsPrice != null) {
            drawableGoodsPrice.setBounds(0, 0, drawableGoodsPrice.getMinimumWidth(), drawableGoodsPrice.getMinimumHeight());
        }
        tvGoodsPrice.setCompoundDrawables(drawableGoodsPrice, null, null, null);

        if (drawableDeductionPrice != null) {
            drawableDeductionPrice.setBounds(0, 0, drawableDeductionPrice.getMinimumWidth(), drawableDeductionPrice.getMinimumHeight());
        }
        textviewDeductionPrice.setCompoundDrawables(drawableDeductionPrice, null, null, null);
    }

    /**
     * Order matters here. initGoodsView fills the goods and cars fields, which the shop click and
     * the spec popup read later. The shop block and evaluation header are skipped for type 1,
     * matching the rows initView hid. The spec data is requested last.
     */
    @Override
    public void initData() {
        initGoodsView();
        if (activity.type != 1) {
            initShopDetail();
            evaluateTopView.setInfo(activity.infoData);
        }
        activity.getGoodsSpecs();
    }

    /**
     * Inflates a fresh, unattached title bar and sets its title and subhead; each call returns a
     * new view.
     */
    private View getTitleBarView(String title, String subhead, View view) {
        View viewTitleBar = LayoutInflater.from(getContext()).inflate(R.layout.teldero_view_home_page_title_bar_complex, null);

        TextView textViewTitle = (TextView) viewTitleBar.findViewById(R.id.textViewTitle);
        textViewTitle.setText(title);

        TextView textViewSubhead = (TextView) viewTitleBar.findViewById(R.id.textViewSubhead);
        textViewSubhead.setText(subhead);

        return viewTitleBar;
    }

    private TelderoGoodEvaluateTopView evaluateTopView;

    /**
     * Copies goods and cars from activity.infoData into fields that the popups, click handlers and
     * getBannerList read later, then fills the header area. Most branches depend on goods being
     * non-null and on activity.type.
     */
    private void initGoodsView() {
        tvGoodsSubtitle = (TextView) findViewById(R.id.tv_goods_subtitle);
        tvGoodsDispatchprice = (TextView) findViewById(R.id.tv_goods_dispatchprice);
        tvGoodsShipAddress = (TextView) findViewById(R.id.tv_goods_ship_address);
        tvGoodsTitle = (TextView) findViewById(R.id.tv_goods_title);
        tvGoodsProductprice = (TextView) findViewById(R.id.tv_goods_productprice);
        tvGoodsTotal = (TextView) findViewById(R.id.tv_goods_total);
        tv_favorite = (TextView) findViewById(R.id.tv_favorite);
        tv_current_length = (TextView) findViewById(R.id.tv_current_length);
        vp_imgs = (ViewPager) findViewById(R.id.vp_imgs);
        lPrepareBuying = (LinearLayout) findViewById(R.id.l_prepare_buying);
        l_goods_price = (LinearLayout) findViewById(R.id.l_goods_price);
        TelderoRatingBar rb_level = (TelderoRatingBar) findViewById(R.id.rb_level);
        tv_favoriternum = (TextView) findViewById(R.id.tv_favoriternum);
        TextView tv_commentnum = (TextView) findViewById(R.id.tv_commentnum);
        TextView tv_commentlevel = (TextView) findViewById(R.id.tv_commentlevel);
        RelativeLayout rl_level = (RelativeLayout) findViewById(R.id.rl_level);
        rb_level.setClickable(false);


        // When infoData is missing, goods and cars stay null: the whole goods block is skipped and
        // only the cart-period view is hidden.
        if (activity != null && activity.infoData != null) {
            goods = activity.infoData.getGoods();
            this.cars=activity.infoData.getCart();
            carPeriodizationView.getTvCartDesc().setText(activity.infoData.getCart_desc());
        }
        // The cart-period view, and later the popup's add-to-cart button, show only when cars has
        // at least one entry.
        if (cars !=null && cars.size() >0) {
            carPeriodizationView.initAdapter(cars);
            carPeriodizationView.setVisibility(View.VISIBLE);
        }else{
            carPeriodizationView.setVisibility(View.GONE);
        }
        if (goods != null) {
            // The sold-out badge shows only for a stock of exactly zero; any other value,
            // negatives included, hides it.
            if (goods.getGoods_total() == 0) {
                findViewById(R.id.imageViewSellOut).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.imageViewSellOut).setVisibility(View.GONE);
            }

            // predataList feeds the recommendation view together with the activity's goods type
            // string, and ListClickListener opens the item that is clicked.
            predataList = goods.getPredata();
            guesslikeView.initRequest(predataList, activity.goodsTypeString);

            guesslikeView.initListener(new ListClickListener(guesslikeView));

            // Double.valueOf needs a numeric string here. The row shows only for values above
            // zero, so "0.00" hides it and "12.5" shows "12.5".
            if (!TelderoTools.isEmpty(goods.getDeduction_price()) && Double.valueOf(goods.getDeduction_price()) > 0) {
                textviewDeductionPrice.setText(goods.getDeduction_price());
                linearDeductionPrice.setVisibility(View.VISIBLE);
            } else {
                linearDeductionPrice.setVisibility(View.GONE);
            }
            // The allowance row needs both subsidy fields to be numeric and above zero; if either
            // is empty or zero, the whole row is hidden.
            if (!TelderoTools.isEmpty(goods.getDeduction_subsidy()) && Double.valueOf(goods.getDeduction_subsidy()) > 0
                    && !TelderoTools.isEmpty(goods.getDeduction_subsidy_bobi()) && Double.valueOf(goods.getDeduction_subsidy_bobi()) > 0) {
                textViewAllowance.setText(goods.getDeduction_subsidy());
                CommonDataBindingAdapter.setTextMoney(textViewReduce, goods.getDeduction_subsidy_bobi());
                linearLayoutAllowance.setVisibility(View.VISIBLE);
            } else {
                linearLayoutAllowance.setVisibility(View.GONE);
            }
            // The presale panel replaces the normal price block only for type 0 with a presell
            // status that is neither null nor "0". initPrepareBuying re-checks the same rule and
            // starts the countdown.
            if (activity.type == 0 && !"0".equals(goods.getPresellstatus()) && goods.getPresellstatus() != null) {
                lPrepareBuying.setVisibility(View.VISIBLE);
                l_goods_price.setVisibility(View.GONE);
                initPrepareBuying(goods);
            } else {
                lPrepareBuying.setVisibility(View.GONE);
                l_goods_price.setVisibility(View.VISIBLE);
            }
            // The group-buy banner shows for type 0 when isgroups is "1" and hides for other type
            // 0 goods; for other types its visibility is left as the layout set it.
            if (activity.type == 0 && "1".equals(goods.getIsgroups())) {
                lin_add_group.setVisibility(View.VISIBLE);
                tv_groupstext.setText(goods.getGroupstext());
                tv_minimum_price.setText(goods.getGroupsminprice());
            } else if (activity.type == 0) {
                lin_add_group.setVisibility(View.GONE);
            }
            // The whole rating row hides only when all three values are null; an empty string
            // hides just its own view. Example: commentlevel "4.5" shows "4.5/5" and sets 4.5
            // stars, so it must parse as a float.
            if (goods.getFavoriternum() == null && goods.getCommentnum() == null && goods.getCommentlevel() == null) {
                rl_level.setVisibility(View.GONE);
            } else {

                if (goods.getFavoriternum() != null && !goods.getFavoriternum().equals("")) {
                    tv_favoriternum.setText(goods.getFavoriternum());
                } else {
                    tv_favoriternum.setVisibility(View.GONE);
                }

                if (goods.getCommentnum() != null && !goods.getCommentnum().equals("")) {
                    tv_commentnum.setText("(" + goods.getCommentnum() + ")");
                } else {
                    tv_commentnum.setVisibility(View.GONE);
                }

                if (goods.getCommentlevel() != null && !goods.getCommentlevel().equals("")) {
                    tv_commentlevel.setText(goods.getCommentlevel() + "/5");
                    rb_level.setStar(Float.parseFloat(goods.getCommentlevel()));
                } else {
                    tv_commentlevel.setVisibility(View.GONE);
                }
            }

            activity.setFavoriteView();

            // Type 1 shows a single image and replaces infoData's promotions with one shipping
            // tip, which then becomes the coupon row text below. A dispatch price of exactly
            // "0.00" picks the free-shipping text; any other string shows the fee.
            if (activity.type == 1) {
                thumbs = new String[]{goods.getThumb()};
                tvGoodsSubtitle.setVisibility(View.GONE);
                tvGoodsShipAddress.setVisibility(View.GONE);
                tvGoodsDispatchprice.setVisibility(View.GONE);
                String tips = goods.getDispatchprice().equals("0.00") ? "单品满一件包邮" : "运费:" + goods.getDispatchprice() + "元";
                if (activity != null && activity.infoData != null)
                    activity.infoData.setPromotions(new String[]{tips});
            } else {
                if (activity.type == 2) {
                    tvGoodsProductprice.setVisibility(View.GONE);
                }
                if (activity != null && activity.infoData != null)
                    thumbs = activity.infoData.getThumbs();
                tvGoodsSubtitle.setText(goods.getSubtitle());
                tvGoodsShipAddress.setText(goods.getShip_address());
                // For the other types, shipping shows the no-fee text when issendfree is not "0",
                // or when it is "0" and dispatchprice is exactly "0". Otherwise the fee is
                // formatted into string_goods_dispatchprice.
                if (goods.getIssendfree().equals("0")) {
                    if (goods.getDispatchprice().equals("0")) {
                        tvGoodsDispatchprice.setText(R.string.string_goods_nodispatchprice);
                    } else {
                        tvGoodsDispatchprice.setText(getString(R.string.string_goods_dispatchprice, goods.getDispatchprice()));
                    }
                } else {
                    tvGoodsDispatchprice.setText(R.string.string_goods_nodispatchprice);
                }
            }
            // Only the first promotion appears on the page; the coupon popup lists them all.
            if (activity != null && activity.infoData != null) {
                String[] promotions = activity.infoData.getPromotions();
                if (promotions != null && promotions.length > 0) {
                    tvGoodsCoupon.setText("优惠  " + promotions[0]);
                }
            }

            tvGoodsTitle.setText(goods.getTitle());
            // Type 0 formats the market price through setTextMoney; other types show the raw
            // string next to the icon set in initView.
            if (activity.type == 0) {
                CommonDataBindingAdapter.setTextMoney(tvGoodsPrice, goods.getMarketprice());
            } else {
                tvGoodsPrice.setText(goods.getMarketprice());
            }
            tvGoodsProductprice.setText("¥" + goods.getProductprice());
            // The strike-through flag is OR'd into the existing paint flags, so flags already set
            // on the paint stay on.
            tvGoodsProductprice.getPaint().setFlags(tvGoodsProductprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(goods.getGoods_total())));
            tv_goods_total2.setText(getString(R.string.string_goods_total, String.valueOf(goods.getGoods_total())));

            // The banner adapter gets the stock count and the banner list; both of its click
            // callbacks are empty.
            TelderoHomePageImagesAdapter adapter = new TelderoHomePageImagesAdapter(mContext, goods.getGoods_total(), getBannerList(thumbs), new TelderoHomePageImagesAdapter.RollClickCallback() {
                @Override
                public void onItemClick(int position) {
                }

                @Override
                public void onViewClick(int position, View view) {

                }
            }, 750, 730, 0, 0);
            vp_imgs.setAdapter(adapter);

            // A second list with the same entries is built for the page counter. Example: a video
            // plus thumbs [a, b] gives three entries and "1/3"; one thumb and no video hides the
            // counter.
            final List<TelderoGoodsBanner> bannerList = getBannerList(thumbs);
            if(bannerList.size()<=1){
                tv_current_length.setVisibility(View.GONE);
            }else{
                tv_current_length.setText( 1+ "/" + bannerList.size());
            }
            // The counter updates on every scroll-state change by reading the current item.
            // Leaving the first page, where the video entry sits when there is one, stops all
            // JCVideoPlayer playback.
            vp_imgs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    int current = vp_imgs.getCurrentItem() + 1;
                    tv_current_length.setText( current + "/" + bannerList.size());
                    if(current != 1)
                        JCVideoPlayer.releaseAllVideos();
                }
            });
        }

        // The coupon row hides when there are no promotions, after type 1 may have filled one
        // above.
        if (activity != null && activity.infoData != null && (activity.infoData.getPromotions() == null || activity.infoData.getPromotions().length <= 0)) {
            rl_goods_coupon.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty covers both null and "", so the area row hides in either case.
        if (activity != null && activity.infoData != null && TextUtils.isEmpty(activity.infoData.getGoods().getArea())) {
            rl_goods_area.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a type 1 entry for the goods video first, with thumbs[0] as its cover, when videourl is
     * non-empty, then adds one type 0 entry per thumb. thumbs must be non-null, and non-empty when
     * there is a video, or the indexing throws.
     */
    private List<TelderoGoodsBanner> getBannerList(String[] thumbs) {
        List<TelderoGoodsBanner> bannerList = new ArrayList<>();
        if (!TelderoTools.isEmpty(goods.getVideourl())) {
            TelderoGoodsBanner telderoGoodsBanner = new TelderoGoodsBanner();
            telderoGoodsBanner.setUrl(goods.getVideourl());
            telderoGoodsBanner.setType(1);
            telderoGoodsBanner.setThumb(thumbs[0]);
            bannerList.add(telderoGoodsBanner);
        }
        for (int i = 0; i < thumbs.length; i++) {
            TelderoGoodsBanner telderoGoodsBanner = new TelderoGoodsBanner();
            telderoGoodsBanner.setUrl(thumbs[i]);
            telderoGoodsBanner.setType(0);
            bannerList.add(telderoGoodsBanner);
        }
        return bannerList;
    }

    /**
     * Public, so it can run on its own: it re-checks the presale rule and otherwise restores the
     * normal price block. The displayed values come from activity.infoData's goods; bean only
     * drives the check.
     */
    public void initPrepareBuying(TelderoShopDetails.DataBean.Info.Goods bean) {
        if (activity.type == 0 && !"0".equals(bean.getPresellstatus()) && bean.getPresellstatus() != null) {
            lPrepareBuying.setVisibility(View.VISIBLE);
            l_goods_price.setVisibility(View.GONE);
            TelderoShopDetails.DataBean.Info.Goods goods = activity.infoData.getGoods();
            TextView tv_price = (TextView) findViewById(R.id.tv_price);
            TextView tv_message = (TextView) findViewById(R.id.tv_message);
            TextView tv_buying = (TextView) findViewById(R.id.tv_buying);//倒计时
            TextView tv_wantbuy = (TextView) findViewById(R.id.tv_wantbuy);//人想买
            TextView tv_productprice = (TextView) findViewById(R.id.tv_productprice);//原价
            TextView tv_hour = (TextView) findViewById(R.id.tv_hour);//时
            TextView tv_minute = (TextView) findViewById(R.id.tv_minute);//分
            TextView tv_second = (TextView) findViewById(R.id.tv_second);//秒
            TextView tv_millisecond = (TextView) findViewById(R.id.tv_millisecond);//毫秒

            tv_price.setText(goods.getMarketprice());
            tv_productprice.setText(goods.getProductprice() + "余额");
            tv_productprice.getPaint().setFlags(tv_productprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_message.setText(goods.getMessage());
            tv_wantbuy.setText(goods.getWantbuy() + "人想买");
            // nt stays 0 for a status other than "1" or "2". Status "1" counts down to the start
            // time, status "2" to the end time.
            long nt = 0;
            if ("1".equals(goods.getPresellstatus())) {//预售未开始
                nt = goods.getStime();
                tv_buying.setText("距开抢还剩");
            } else if ("2".equals(goods.getPresellstatus())) {//预售结束文案
                nt = goods.getEtime();
                tv_buying.setText("距结束仅剩");
            }

            // The difference is multiplied by 1000, so stime, etime and ntime are read as seconds.
            // Example: stime 1000 and ntime 940 give 60,000 ms. It ticks every 100 ms, so the
            // tenths digit from formatTime changes on each tick.
            timer = new CountDownTimer((nt - goods.getNtime()) * 1000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String[] times = formatTime(millisUntilFinished);
                    tv_hour.setText(times[0]);
                    tv_minute.setText(times[1]);
                    tv_second.setText(times[2]);
                    tv_millisecond.setText(times[3]);
                }

                @Override
                public void onFinish() {
                    tv_hour.setText("00");
                    tv_minute.setText("00");
                    tv_second.setText("00");
                    tv_millisecond.setText("0");
                    activity.upDataFragment();
                }
            };
            timerStart();
        } else {
            lPrepareBuying.setVisibility(View.GONE);
            l_goods_price.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Presale countdown. initPrepareBuying creates it and onDestroy cancels it, so it stops
     * writing to views once the fragment is destroyed.
     */
    CountDownTimer timer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        timerCancel();
    }


    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds plus one tenths digit.
     * Example: 3,723,456 ms gives ss 3,456, h 1, m 2, s 3 and tenths 4, so {"01","02","03","4"}.
     * Hours do not wrap at 24: 90,000,000 ms gives "25".
     */
    public String[] formatTime(long ms) {
        String[] times = new String[4];
        long ss = ms % (60 * 1000);
        long h = (ms / (60 * 60 * 1000));
        long m = (ms % (60 * 60 * 1000)) / (60 * 1000);
        long s = (ss / 1000);
        long ms1 = (ss % 1000) / 100;

        String strHour = h < 10 ? "0" + h : "" + h;
        String strMinute = m < 10 ? "0" + m : "" + m;
        String strSecond = s < 10 ? "0" + s : "" + s;
        String strMillisecond = "" + ms1;
        times[0] = strHour;
        times[1] = strMinute;
        times[2] = strSecond;
        times[3] = strMillisecond;
        return times;
    }

    /**
     * Does nothing when no countdown was ever created.
     */
    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Needs initPrepareBuying to have created timer first; that method is where it is called from.
     */
    public void timerStart() {
        timer.start();
    }

    /**
     * Type 0 shows the compact supplier row that opens the brand shop. Other types show the larger
     * shop block with counts and a horizontal tag list. Both fall back to the default logo and a
     * fixed name when those fields are empty. The method ends by scrolling the page to 20 px.
     */
    private void initShopDetail() {
        TelderoShopDetails.DataBean.Info.ShopDetail shopdetail = null;
        if (activity != null && activity.infoData != null) {
            shopdetail = activity.infoData.getShopdetail();
        }
        if (activity.type == 0) {
            if (shopdetail != null) {
                RelativeLayout rl_supplier_shop = (RelativeLayout) findViewById(R.id.rl_supplier_shop);
                rl_supplier_shop.setVisibility(View.VISIBLE);
                ImageView iv_logo = (ImageView) findViewById(R.id.iv_logo);
                TextView tv_name_store = (TextView) findViewById(R.id.tv_name_store);

                if (!TextUtils.isEmpty(shopdetail.getLogo()))
                    loadImageWithCorner(iv_logo, shopdetail.getLogo(), 10);
                else
                    iv_logo.setImageDrawable(getResources().getDrawable(R.mipmap.teldero_logo));

                if (TextUtils.isEmpty(shopdetail.getShopname()))
                    tv_name_store.setText("示例商城");
                else
                    tv_name_store.setText(shopdetail.getShopname());

                // goods is read from the field at click time, so initGoodsView must have filled
                // it; its merchid selects the brand shop to open.
                rl_supplier_shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String merchid = goods.getMerchid();
                        TelderoBrandShopDetailActivity.startBrandShopDetailActivity(mContext, merchid);
                    }
                });
            }
        } else {
            LinearLayout l_shop_details = (LinearLayout) findViewById(R.id.l_shop_details);
            l_shop_details.setVisibility(View.VISIBLE);
            if (activity != null && activity.infoData != null) {
                shopdetail = activity.infoData.getShopdetail();
            }
            if (shopdetail != null) {
                btnShopdetailCity = (Button) findViewById(R.id.btn_shopdetail_city);
                llShopdetailCity = (LinearLayout) findViewById(R.id.ll_shopdetail_city);
                ivShopdetailLogo = (ImageView) findViewById(R.id.iv_shopdetail_logo);
                tvShopdetailName = (TextView) findViewById(R.id.tv_shopdetail_name);
                tvShopdetailAll = (TextView) findViewById(R.id.tv_shopdetail_all);
                tvShopdetailNew = (TextView) findViewById(R.id.tv_shopdetail_new);
                tvShopdetailDiscount = (TextView) findViewById(R.id.tv_shopdetail_discount);
                recyclerViewTaglist = (RecyclerView) findViewById(R.id.rl_taglist);

                if (!TextUtils.isEmpty(shopdetail.getLogo()))
                    loadImageWithCorner(ivShopdetailLogo, shopdetail.getLogo(), 10);
                else
                    ivShopdetailLogo.setImageDrawable(getResources().getDrawable(R.mipmap.teldero_logo));

                if (TextUtils.isEmpty(shopdetail.getShopname()))
                    tvShopdetailName.setText("示例商城");
                else
                    tvShopdetailName.setText(shopdetail.getShopname());
                tvShopdetailAll.setText(shopdetail.getAll());
                tvShopdetailNew.setText(shopdetail.getNewX());
                tvShopdetailDiscount.setText(shopdetail.getDiscount());

                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerViewTaglist.setLayoutManager(layoutManager);
                final List<TelderoShopDetails.DataBean.Info.ShopDetail.Taglist> tagList = shopdetail.getTaglist();
                // convert reads the tag name from tagList by position, which is the same item the
                // adapter passes in.
                TelderoCommonAdapter telderoCommonTagAdapter = new TelderoCommonAdapter<TelderoShopDetails.DataBean.Info.ShopDetail.Taglist>(mContext, R.layout.teldero_item_shop_tag, tagList) {

                    @Override
                    protected void convert(TelderoViewHolder holder, TelderoShopDetails.DataBean.Info.ShopDetail.Taglist taglist, int position) {
                        TextView viewById = (TextView) holder.getView(R.id.tv_tag_name);
                        viewById.setText(tagList.get(position).getTag_name());
                    }
                };
                recyclerViewTaglist.setAdapter(telderoCommonTagAdapter);

                // The city button gets an empty listener, so it is clickable but does nothing.
                btnShopdetailCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
        mScrollview.smoothScrollTo(0, 20);
    }

    @Override
    public void initRequest() {

    }

    /**
     * Page rows all route to onClick; the popup buttons are wired when each popup is built.
     */
    @Override
    public void initListener() {
        rlGoodsSpecs.setOnClickListener(this);
        rl_goods_coupon.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        rl_goods_area.setOnClickListener(this);
        lin_add_group.setOnClickListener(this);
        iv_hide_group.setOnClickListener(this);
        textviewMoreRecommend.setOnClickListener(this);
    }

    /**
     * Colours the minus and plus buttons for the current quantity against activity.total. With
     * total 3: count 1 greys minus and darkens plus; count 2 darkens both; count 3 darkens minus
     * and leaves plus as it was, which the plus click greys at the limit. With total 1 and count
     * 1, both are grey.
     */
    private void initTotal() {
        tv_count.setText(String.valueOf(activity.totalCount));
        if (activity.totalCount <= 1) {
            tv_count_remove.setTextColor(getResources().getColor(R.color.color_e3e3e3));
            tv_count_remove.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_e3e3e3));
        } else {
            if (activity.totalCount < activity.total) {
                tv_tv_count_add.setTextColor(getResources().getColor(R.color.color_212121));
                tv_tv_count_add.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_212121));
            }
            tv_count_remove.setTextColor(getResources().getColor(R.color.color_212121));
            tv_count_remove.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_212121));
        }

        if (activity.totalCount > 1) {
            tv_count_remove.setTextColor(getResources().getColor(R.color.color_212121));
            tv_count_remove.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_212121));
        } else {
            if (activity.totalCount < activity.total) {
                tv_tv_count_add.setTextColor(getResources().getColor(R.color.color_212121));
                tv_tv_count_add.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_212121));
            } else {
                tv_tv_count_add.setTextColor(getResources().getColor(R.color.color_e3e3e3));
                tv_tv_count_add.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_e3e3e3));
            }
        }
    }

    /**
     * Ids shared across popups, such as tv_goods_buy, tv_add_shop_car and rl_favorite, take the
     * same path whether the click came from the spec sheet or from an info popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The spec sheet opens only when activity.specs has entries, and always in confirm
            // mode 2.
            case R.id.rl_goods_specs:
                if (activity.specs != null && activity.specs.size() > 0) {
                    initGoodsSpecsPopuWindowView(2);
                }
                break;
            // Once a popup has been shown, cart and buy are blocked while optionid is still "0",
            // and the toast lists the missing spec titles held in noSelectTitle.
            case R.id.tv_add_shop_car:
                if (this.popupWindow != null) {
                    if (activity.optionid.equals("0")) {//尚未选择全部规格
                        showToast("请选择 " + noSelectTitle);
                        return;
                    }
                }
                activity.btnAddShopCar(1);
                break;
            case R.id.tv_goods_buy:
                if (this.popupWindow != null) {
                    if (activity.optionid.equals("0")) {//尚未选择全部规格
                        showToast("请选择 " + noSelectTitle);
                        return;
                    }
                }
                // specsType records which action the shared button currently stands for.
                switch (specsType) {
                    case 0://加入购物车
                        activity.btnAddShopCar(1);
                        break;
                    case 1://立即购买
                        activity.btnBuy();
                        break;
                    case 2://商品规格选择确定
                        activity.onSpecBtnBuy();
                        break;
                }
                break;

            case R.id.iv_share:
                //分享
                if (activity != null && activity.infoData != null)
                    TelderoCommonDialog.showCommonShareDialog(activity,
                            activity.infoData.getGoods().getShare_title(),
                            activity.infoData.getGoods().getShare_des(),
                            activity.infoData.getGoods().getShare_icon(),
                            activity.infoData.getGoods().getShare_url(),
                            getResources().getString(R.string.string_share_title_goods),
                            false);
                break;
            // The quantity stays between 1 and activity.total: minus stops at 1, and plus stops at
            // total and greys its own button.
            case R.id.tv_count_remove:
                if (activity.totalCount > 1) {
                    activity.totalCount--;
                }
                initTotal();
                break;
            case R.id.tv_tv_count_add:
                if (activity.totalCount < activity.total) {
                    activity.totalCount++;
                } else {
                    tv_tv_count_add.setTextColor(getResources().getColor(R.color.color_e3e3e3));
                    tv_tv_count_add.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_e3e3e3));
                }
                initTotal();
                break;
            // Opens the group detail for this goods id, so goods must already be set.
            case R.id.lin_add_group:
                //启动拼团详情
                TelderoGroupShopDetailsActivity.startShopDetailsActivity(mContext, goods.getId());
                break;
            case R.id.iv_hide_group:
                lin_add_group.setVisibility(View.GONE);
                break;
            case R.id.rl_contract_customer://商品规格-- 联系客服
                activity.showCustomDialog();
                break;
            case R.id.rl_favorite://商品规格-- 收藏
                activity.btnCollect();
                break;
            // Promotions and the delivery area both reuse the info popup; the area text is passed
            // as a one-item list.
            case R.id.rl_goods_coupon://优惠
                if (activity != null && activity.infoData != null && activity.infoData.getPromotions() != null && activity.infoData.getPromotions().length > 0) {
                    initGoodsCouponPopuwindow(activity.infoData.getPromotions(), "促销活动");
                }
                break;
            case R.id.rl_goods_area://配送范围
                if (activity != null && activity.infoData != null) {
                    initGoodsCouponPopuwindow(new String[]{activity.infoData.getGoods().getArea()}, "配送范围说明");
                }
                break;
            case R.id.textviewMoreRecommend://更多推荐
                // The id comes from goods, so without goods the click is ignored.
                if (goods != null) {
                    TelderoMoreRecommendActivity.startTelderoMoreRecommendActivity(mContext, activity.goodsTypeString, goods.getId());
                }

                break;
            default:
                break;

        }
    }


    /**
     * Moves the shown favourite count by one after a favourite change: value 0 subtracts and any
     * other value adds, with the result floored at 0. Example: "0" with value 0 stays "0". It is
     * skipped when the count is empty, and the count must parse as an int. The new value is
     * written back to goods so later calls build on it.
     */
    public void uodateFavoriter(int value) {
        if (tv_favoriternum != null && !TelderoTools.isEmpty(goods.getFavoriternum())) {
            int isFavorite = value;
            int current = 0;
            if (isFavorite == 0) {//取消收藏
                current = Integer.valueOf(goods.getFavoriternum()) - 1;
            } else {
                current = Integer.valueOf(goods.getFavoriternum()) + 1;
            }
            if (current < 0) {
                current = 0;
            }
            goods.setFavoriternum(current + "");
            tv_favoriternum.setText(current + "");
        }
    }

    /**
     * 商品规格跳出popuwindow
     */
    public void initGoodsSpecsPopuWindowView(int typ) {
        // goods and specsType are refreshed on every call; the view, adapter, titles and quantity
        // footer below are built only on the first call.
        if (activity == null)
            return;
        goods = activity.infoData.getGoods();
        specsType = typ;
        // Because this block runs once, the adapter keeps the activity.specs list reference it
        // received here and the titles are gathered only once.
        if (teldero_popupwindow_specs == null) {
            teldero_popupwindow_specs = LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_specs, null);
            tvSpecsPrice = (TextView) teldero_popupwindow_specs.findViewById(R.id.tv_specs_price);
            tvSpecsTitle = (TextView) teldero_popupwindow_specs.findViewById(R.id.tv_specs_title);
            tv_add_shop_car = (TextView) teldero_popupwindow_specs.findViewById(R.id.tv_add_shop_car);//加入购物车
            ivGoodsImg = (ImageView) teldero_popupwindow_specs.findViewById(R.id.iv_goods_img);
            tv_goods_buy = (TextView) teldero_popupwindow_specs.findViewById(R.id.tv_goods_buy);//购买

            RelativeLayout rl_favorite = (RelativeLayout) teldero_popupwindow_specs.findViewById(R.id.rl_favorite);
            tv_specs_favorite = (TextView) teldero_popupwindow_specs.findViewById(R.id.tv_specs_favorite);


            RelativeLayout rl_contract_customer = (RelativeLayout) teldero_popupwindow_specs.findViewById(R.id.rl_contract_customer);

            rl_favorite.setOnClickListener(this);


            if (cars!= null && cars.size() >0){
                tv_add_shop_car.setVisibility(View.VISIBLE);
            }else{
                tv_add_shop_car.setVisibility(View.GONE);
            }
            tv_add_shop_car.setOnClickListener(this);

            rl_contract_customer.setOnClickListener(this);

            tv_goods_buy.setOnClickListener(this);
            recycler_specs = (TelderoEmptyRecyclerView) teldero_popupwindow_specs.findViewById(R.id.recycler_specs);
            ImageView iv_close = (ImageView) teldero_popupwindow_specs.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            // Caps the list at three fifths of the display height using integer steps: a 1920 px
            // display gives 384 and then 1152, so a list at least 1152 px tall is fixed at 1152.
            recycler_specs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    WindowManager wm = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
                    int height = wm.getDefaultDisplay().getHeight() / 5;
                    int hei = height * 3;
                    if (recycler_specs.getHeight() >= hei) {//限制列表最大高度为屏幕的3/5
                        recycler_specs.getLayoutParams().height = hei;
                    }

                }
            });
            recycler_specs.setLayoutManager(new LinearLayoutManager(mContext));
            recycler_specs.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 5), LinearLayoutManager.VERTICAL));
            // Each spec row is drawn by initItemView as one flow of tags.
            mAdapter = new TelderoCommonAdapter<TelderoGoodsSpecs.DataBean.InfoBean.Specs>(mContext, R.layout.teldero_popuwindow_item_specs, activity.specs) {

                @Override
                protected void convert(final TelderoViewHolder holder, final TelderoGoodsSpecs.DataBean.InfoBean.Specs item, final int position) {
                    initItemView(holder, item, position);
                }

            };


            if (activity != null && activity.infoData != null) {
                loadImageWithCorner(ivGoodsImg, activity.infoData.getGoods().getThumb(), 5);
                tvSpecsPrice.setText("价格：" + activity.infoData.getGoods().getMarketprice());

            }

            // noSelectTitle collects every spec title once, each followed by a space, and the cart
            // and buy toasts show it until a tag click recomputes it in checkOptionEnable.
            noSelectTitles = new String[activity.specs.size()];
            if (activity.specs != null && activity.specs.size() > 0) {
                for (int i = 0; i < activity.specs.size(); i++) {
                    noSelectTitles[i] = activity.specs.get(i).getTitle();
                    noSelectTitle = noSelectTitle + activity.specs.get(i).getTitle() + " ";
                }
            }
            // The prompt is set only while no full combination is chosen, which optionid "0"
            // marks.
            if (activity.optionid.equals("0")) {
                tvSpecsTitle.setText("请选择:" + (TextUtils.isEmpty(noSelectTitle) ? "" : noSelectTitle));
            }
            // The quantity controls sit in a footer that the wrapper appends after the spec rows;
            // initTotal colours them.
            headerAndFooterWrapper = new TelderoHeaderAndFooterWrapper(mAdapter);
            View view = LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_bottom_specs, null);
            tv_count_remove = (TextView) view.findViewById(R.id.tv_count_remove);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_tv_count_add = (TextView) view.findViewById(R.id.tv_tv_count_add);
            tv_count_remove.setOnClickListener(this);
            tv_count.setOnClickListener(this);
            tv_tv_count_add.setOnClickListener(this);
            headerAndFooterWrapper.addFooterView(view);
            recycler_specs.setAdapter(headerAndFooterWrapper);
        }
        // Button layout depends on the mode. Weight 2 is used when one button fills the bar and
        // weight 1 when buy and cart share it. Modes 0 and 1 hide the cart button and relabel buy
        // as a confirm button; mode 2 depends on type and presell status, and an is_cart of "1"
        // hides the cart button.
        if (typ == 0) {//加入购物车
            tv_add_shop_car.setVisibility(View.GONE);
            tv_goods_buy.setVisibility(View.VISIBLE);
            tv_goods_buy.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
            tv_goods_buy.setText("确定");
        } else if (typ == 1) {//立即购买
            tv_add_shop_car.setVisibility(View.GONE);
            tv_goods_buy.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
            tv_goods_buy.setText("确定");
        } else {
            if (activity.type == 0) {
                tv_add_shop_car.setVisibility(View.VISIBLE);
                // Presale not yet started: buy is hidden, and the cart button is widened and
                // recoloured.
                if ("1".equals(goods.getPresellstatus())) {//预售未开始
                    tv_goods_buy.setVisibility(View.GONE);
                    tv_add_shop_car.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                    tv_add_shop_car.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
                    tv_add_shop_car.setTextColor(getResources().getColor(R.color.white));
                } else if ("2".equals(goods.getPresellstatus())) {
                    tv_goods_buy.setVisibility(View.VISIBLE);
                    tv_add_shop_car.setVisibility(View.VISIBLE);
                    tv_goods_buy.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    tv_goods_buy.setText("马上抢");
                } else {
                    tv_goods_buy.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    tv_goods_buy.setText("立即购买");
                }

            } else {
                tv_add_shop_car.setVisibility(View.GONE);
                tv_goods_buy.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                tv_goods_buy.setText("立即兑换");
            }
            if ("1".equals(activity.infoData.getIs_cart())) {
                tv_add_shop_car.setVisibility(View.GONE);
            }
        }

        // The cached view is shown through showCouponPopupwindow, which first detaches it from the
        // previous popup.
        showCouponPopupwindow(teldero_popupwindow_specs);

    }

    private TelderoHeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Goods entry from infoData. initGoodsView sets it and opening the spec sheet refreshes it;
     * the click handlers and getBannerList read it.
     */
    private TelderoShopDetails.DataBean.Info.Goods goods;
    /**
     * Spec titles in spec order, filled when the spec popup is first built.
     */
    String[] noSelectTitles;
    /**
     * Space-separated titles of the specs still unchosen. It starts empty so the first popup build
     * can append to it.
     */
    String noSelectTitle = "";
    /**
     * Cart entries from infoData; a non-empty list shows the cart-period view and the popup's cart
     * button.
     */
    private List<TelderoShopDetails.DataBean.Info.Car> cars;

    /**
     * Binds one spec row: its title and a flow of radio tags, each tagged with its item id string,
     * with at most one selected. A click records or clears this row's choice in activity.specsIds
     * and specsTitles at the row position, so those arrays must be at least as long as the spec
     * list. It then updates the image and runs checkOptions.
     */
    private void initItemView(TelderoViewHolder holder, final TelderoGoodsSpecs.DataBean.InfoBean.Specs item, final int position) {
        final TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        final TelderoTagFlowLayout fl_specs = (TelderoTagFlowLayout) holder.getView(R.id.fl_specs);
        fl_specs.setMaxSelectCount(1);


        tvTitle.setText(item.getTitle());
        final List<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item> list = item.getItems();
        final TelderoTagAdapter adapter = new TelderoTagAdapter<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item>(list) {
            @Override
            public View getView(TelderoFlowLayout parent, int position, TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item s) {
                RadioButton tv = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_specs_radiobutton, fl_specs, false);
                tv.setTag(s.getId());

                tv.setText(s.getTitle());
                return tv;
            }

        };
        fl_specs.setAdapter(adapter);

        fl_specs.setOnTagClickListener(new TelderoTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position2, TelderoFlowLayout parent) {
                TelderoTagView tagView = (TelderoTagView) view;
                int position1 = 0;
                // position1 ends as the last index in the selected set, or 0 when nothing is
                // selected; with at most one selection, that is the chosen tag.
                Set<Integer> IDS = fl_specs.getSelectedList();
                for (Integer ID : IDS) {
                    position1 = ID;
                }
                // A deselect also resets optionid to "0" and puts the goods-level stock back into
                // the page total.
                if (tagView.isChecked() == false) {//取消选中状态
                    activity.specsIds[position] = null;
                    activity.specsTitles[position] = null;
                    activity.optionid="0";
                    tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(goods.getGoods_total())));
                } else {//选中状态
                    activity.specsIds[position] = list.get(position1).getId();
                    activity.specsTitles[position] = list.get(position1).getTitle();
                }
                // After a deselect position1 is 0, so the image comes from the row's first item,
                // or from the goods thumb when that item has none.
                if (!TextUtils.isEmpty(list.get(position1).getThumb()))
                    loadImageWithCorner(ivGoodsImg, list.get(position1).getThumb(), 5);
                else
                    loadImageWithCorner(ivGoodsImg, goods.getThumb(), 5);
                checkOptions(list.get(position1), position);
                return true;
            }
        });

    }


    /**
     * 改变选中状态设置图片和 金额库存
     *
     * @param titles
     * @param key
     */
    private void setSkuTitleImg(String titles, String noSelectTitle, String key) {
        // An empty titles means the combination is incomplete, so the price and total fall back to
        // the goods values. Otherwise the option whose specs string equals key sets optionid, the
        // page stock, the popup price, total and image; if no option matches, these stay as they
        // were.
        if (TelderoTools.isEmpty(titles) && activity != null && activity.infoData != null) {
            tvSpecsPrice.setText("价格：" + activity.infoData.getGoods().getMarketprice());
            activity.total = activity.infoData.getGoods().getTotal();
        } else {
            int l = activity.options == null ? 0 : activity.options.size();
            for (int m = 0; m < l; m++) {
                if (activity.options.get(m).getSpecs().equals(key)) {
                    activity.optionid = activity.options.get(m).getId();
                    tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(activity.options.get(m).getStock())));
                    if (tvSpecsPrice != null) {
                        tvSpecsPrice.setText("价格：" + activity.options.get(m).getMarketprice());
                        // An empty stock string counts as 0; any other value must parse as an int.
                        activity.total = Integer.parseInt(TextUtils.isEmpty(activity.options.get(m).getStock()) ? "0" : activity.options.get(m).getStock());
                    }
                    if (!TextUtils.isEmpty(activity.options.get(m).getThumb())) {
                        loadImageWithCorner(ivGoodsImg, activity.options.get(m).getThumb(), 5);
                    }

                }
            }
        }
        // The quantity is clamped to the new total, raised to 1 when stock exists, and kept at 0
        // or above. Example: total 3 and count 5 give 3; total 4 and count 0 give 1; total 0 gives
        // 0.
        activity.totalCount = activity.totalCount > activity.total ? activity.total : activity.totalCount;
        if (activity.total >= 1 && activity.totalCount == 0) {
            activity.totalCount = 1;
        }
        if (activity.totalCount < 0) {
            activity.totalCount = 0;
        }
        tv_count.setText(String.valueOf(activity.totalCount));
        initTotal();
        // The popup and the page spec row show the same text. The empty case also resets optionid,
        // so cart and buy stay blocked.
        if (!TelderoTools.isEmpty(titles)) {
            titles = "已选择: " + titles;
            tvSpecsTitle.setText(titles);
            tvGoodsSpecs.setText(titles);
        }
        if (TelderoTools.isEmpty(titles)) {
            String na = "请选择: " + (TextUtils.isEmpty(noSelectTitle) ? "" : noSelectTitle);
            tvSpecsTitle.setText(na);
            tvGoodsSpecs.setText(na);
            activity.optionid = "0";
        }
    }

    /**
     * Builds a fresh list popup on every call with the given lines and title, plus the same
     * favourite, service, cart and buy buttons as the spec sheet, all routed to onClick by id. The
     * button labels follow activity.type; type 1 hides cart and widens buy.
     */
    public void initGoodsCouponPopuwindow(String[] data, String txt) {
        View teldero_popupwindow_coupon = LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_coupon, null);
        ImageView iv_close = (ImageView) teldero_popupwindow_coupon.findViewById(R.id.iv_close);
        tv_coupon_favorite = (TextView) teldero_popupwindow_coupon.findViewById(R.id.tv_coupon_favorite);
        TextView tv_add_shop_car = (TextView) teldero_popupwindow_coupon.findViewById(R.id.tv_add_shop_car);
        TextView tv_title = (TextView) teldero_popupwindow_coupon.findViewById(R.id.tv_title);

        RelativeLayout rl_favorite = (RelativeLayout) teldero_popupwindow_coupon.findViewById(R.id.rl_favorite);
        RelativeLayout rl_contract_customer = (RelativeLayout) teldero_popupwindow_coupon.findViewById(R.id.rl_contract_customer);
        TextView btn_buy_goods = (TextView) teldero_popupwindow_coupon.findViewById(R.id.tv_goods_buy);
        rl_favorite.setOnClickListener(this);
        tv_add_shop_car.setOnClickListener(this);
        rl_contract_customer.setOnClickListener(this);
        btn_buy_goods.setOnClickListener(this);
        // This popup's buy button always buys, through the same protocol check as the spec sheet.
        specsType = 2;

        tv_title.setText(txt);

        if (activity.type == 0) {
            btn_buy_goods.setText("立即购买");
        } else if(activity.type == 1){
            tv_add_shop_car.setVisibility(View.GONE);
            btn_buy_goods.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
            btn_buy_goods.setText("立即兑换");
        } else {
            btn_buy_goods.setText("立即兑换");
        }

        activity.setFavoriteView();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
        TelderoEmptyRecyclerView recycler_coupon = (TelderoEmptyRecyclerView) teldero_popupwindow_coupon.findViewById(R.id.recycler_coupon);
        recycler_coupon.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_coupon.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 5), LinearLayoutManager.VERTICAL));

        // Collections.addAll copies the array into a mutable list for the adapter.
        List<String> mlist = new ArrayList();
        Collections.addAll(mlist, data);
        TelderoCommonAdapter mAdapter = new TelderoCommonAdapter<String>(mContext, R.layout.teldero_popuwindow_item_coupon, mlist) {
            @Override
            protected void convert(final TelderoViewHolder holder, final String item, final int position) {
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                tv_title.setText(item);

            }
        };
        recycler_coupon.setAdapter(mAdapter);
        showCouponPopupwindow(teldero_popupwindow_coupon);
    }


    /**
     * A View can have only one parent, so the cached spec view is removed from the previous
     * popup's container before a new PopupWindow wraps it; any failure there is only printed. The
     * window anchors at the bottom of activity.l_bottom_view, dims the activity to 0.5, and
     * restores 1 on dismiss.
     */
    private void showCouponPopupwindow(View teldero_popupwindow_coupon) {
        //设置popupWindow参数
        try {
            if (teldero_popupwindow_coupon != null) {
                if (teldero_popupwindow_coupon.getParent() != null) {
                    ((ViewGroup) teldero_popupwindow_coupon.getParent()).removeView(teldero_popupwindow_coupon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupWindow = new PopupWindow(teldero_popupwindow_coupon, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getParent().darkenBackground(0.5f);
        //点击背景时也能使其关闭
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        //在底部显示
        popupWindow.showAtLocation(activity.l_bottom_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TelderoBaseActivity activity = getParent();
                if (activity != null) {
                    activity.darkenBackground(1f);
                }
            }
        });
    }

    /**
     * 计算规格与开关状态
     */
    private void checkOptions(TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item, int position0) {
        // Only children currently attached to the list are scanned, so a spec row scrolled out of
        // view takes no part in the checks. selectedIndex records the row holding the clicked
        // item's tag and stays 0 when no tag matches.
        int count = recycler_specs.getChildCount();
        Map<Integer, ArrayList<TelderoTagView>> buttonMap = new LinkedHashMap<Integer, ArrayList<TelderoTagView>>();
        TelderoTagView selectedButton = null;
        Integer selectedIndex = 0;

        // The quantity footer added through the wrapper has an adapter position past the spec rows,
        // so it is not scanned as a spec row. Rows are keyed by adapter position.
        for (int i = 0; i < count; i++) {
            View view = recycler_specs.getChildAt(i);
            int row = recycler_specs.getChildAdapterPosition(view);
            if (row >= 0 && row < mAdapter.getItemCount() && view instanceof LinearLayout) {
                ArrayList<TelderoTagView> buttonList = new ArrayList<>();
                ViewGroup vg = (LinearLayout) view;
                int vgCount = vg.getChildCount();
                for (int j = 0; j < vgCount; j++) {
                    View v = vg.getChildAt(j);
                    if (v instanceof TelderoTagFlowLayout) {
                        TelderoTagFlowLayout vg2 = (TelderoTagFlowLayout) v;
                        int vg2Count = vg2.getChildCount();
                        for (int k = 0; k < vg2Count; k++) {
                            View v2 = vg2.getChildAt(k);
                            if (v2 instanceof TelderoTagView) {
                                TelderoTagView button = (TelderoTagView) v2;
                                buttonList.add(button);
                                // Tags hold the item id strings set in initItemView, so this
                                // compares ids, not titles.
                                if (button.getTag().equals(item.getId())) {
                                    selectedIndex = row;
                                    selectedButton = button;
                                }
                            }
                        }
                    }
                }

                buttonMap.put(row, buttonList);//每一排的button规格列表
            } else {
                continue;
            }
        }

        checkOptionEnable(buttonMap, selectedIndex, selectedButton, item, position0);


    }

    /**
     * Finishes a tag click. It unchecks the other tags in the clicked row, builds the option key
     * from every checked tag, refreshes which tags still have stock, then sets the chosen and
     * missing titles through setSkuTitleImg. It returns early when the clicked row was not scanned
     * or activity.options is null.
     */
    private void checkOptionEnable(Map<Integer, ArrayList<TelderoTagView>> buttonMap, Integer selectedIndex, TelderoTagView selectedButton, final TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item, int position0) {
        ArrayList<TelderoTagView> buttonList = buttonMap.get(selectedIndex);
        if (buttonList == null)
            return;


        // Siblings are unchecked by reference, which keeps one choice per row even if the flow
        // layout left another tag checked.
        for (TelderoTagView button : buttonList) {
            if (button != selectedButton) {
                button.setChecked(false);
            }
        }
        String titles = "";
        String noSelectTitles = "";
        String key = "";
        Iterator it = buttonMap.keySet().iterator();

        List<Integer> selectedButtonId = new ArrayList<>();

        //取出被选中按钮的规格ID
        while (it.hasNext()) {
            Integer tempKey = (Integer) it.next();

            List<TelderoTagView> tempButtonList = buttonMap.get(tempKey);
            for (TelderoTagView button : tempButtonList) {
                if (button.isChecked() == true) {
                    selectedButtonId.add(Integer.valueOf((String) button.getTag()));
                }
            }
        }


        // Ids are sorted as integers so the key does not depend on click order: tags 12, 5 and 30
        // give "5_12_30". Every tag must parse as an int, and the key must equal an option's specs
        // string to match in setSkuTitleImg.
        Collections.sort(selectedButtonId);
        for (Integer i : selectedButtonId) {
            key = key + i;
            key = key + "_";
        }
        if (key.endsWith("_")) {
            key = key.substring(0, key.length() - 1);
        }
        //取出所有规格ID

        Map<String, List<String>> optionItemsMap = new HashMap<>();
        Map<String, String> optionItemTitleMap = new HashMap<>();
        List<TelderoGoodsSpecs.DataBean.InfoBean.Specs> specsList = activity.specs;
        for (TelderoGoodsSpecs.DataBean.InfoBean.Specs spec : specsList) {
            if (spec.getItems() != null) {
                List<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item> itemList = spec.getItems();
                List<String> optionItems;
                if (optionItemsMap.containsKey(spec.getTitle())) {
                    optionItems = optionItemsMap.get(spec.getTitle());
                } else {
                    optionItems = new ArrayList<>();
                    optionItemsMap.put(spec.getTitle(), optionItems);
                }
                for (TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item2 : itemList) {
                    optionItems.add(item2.getId());
                    optionItemTitleMap.put(item2.getId(), item2.getTitle());
                }
            }
        }


        if (activity.options == null) {
            return;
        }


        // Enable states are refreshed before the titles are built, using the same button map.
        checkSetSelectionEnable(activity.options, buttonMap);


        //拼出已选规格的标题和未选规格的标题
        for (String specId : optionItemsMap.keySet()) {
            List<String> items = optionItemsMap.get(specId);
            boolean temp = false;
            for (String itemId : items) {
                TelderoTagView button = findButton(buttonMap, itemId);
                if (button != null && button.isChecked() == true && optionItemTitleMap.get(itemId) != null) {
                    titles += optionItemTitleMap.get(itemId) + " ";
                    temp = true;
                    break;
                }
            }
            if (temp == false && items.size() > 0) {
                // getOptionTitle looks the title up again from the item id, and the contains check
                // keeps a title from being listed twice.
                String t = getOptionTitle(items.get(0));
                if (!TelderoTools.isEmpty(t) && !noSelectTitles.contains(t)) {
                    noSelectTitles += t + " ";
                }

                //有未选中的规格时清空已选文本
                titles = "";
            }
        }
        // noSelectTitle takes the missing list when one exists and null when every spec is chosen.
        String noSelect = null;
        if (!TelderoTools.isEmpty(noSelectTitles)) {
            titles = null;
            noSelect = noSelectTitles;
        }
        noSelectTitle = noSelect;
        setSkuTitleImg(titles, noSelect, key);
    }

    /**
     * 设置多个规格是否可选
     *
     * @param options                规格组合数据
     * @param specsButtonMap
     */
    private void checkSetSelectionEnable(List<TelderoGoodsSpecs.DataBean.InfoBean.Options> options, Map<Integer, ArrayList<TelderoTagView>> specsButtonMap) {
        // Re-tests every tag that is unchecked or disabled: it is enabled only if some option with
        // stock contains it together with every checked tag in the other rows. Example: colours 1
        // and 2, sizes 4 and 5, colour 1 checked, options "1_4" with stock 5 and "1_5" with stock
        // 0. Size 4 stays enabled, size 5 is disabled, and colour 2, which no option contains, is
        // disabled too. Checked, enabled tags are left alone.
        if (options == null || options.isEmpty() || specsButtonMap == null || specsButtonMap.isEmpty()) {
            TelderoLogger.e(getClass().getName(), "checkSetSelectionEnable, 参数错误");
            return;
        }

        // willDisable collects the candidate tags per row; when every tag is checked and enabled,
        // nothing is re-tested.
        Map<Integer, ArrayList<TelderoTagView>> willDisable = new HashMap<Integer, ArrayList<TelderoTagView>>();

        // 未选中或不可用的按钮
        for (Map.Entry<Integer, ArrayList<TelderoTagView>> entry : specsButtonMap.entrySet()) {
            ArrayList<TelderoTagView> buttons = entry.getValue();
            for (TelderoTagView button : buttons) {
                if (!button.isEnabled() || !button.isChecked()) {
                    if (!willDisable.containsKey(entry.getKey())) {
                        willDisable.put(entry.getKey(), new ArrayList<TelderoTagView>());
                    }
                    willDisable.get(entry.getKey()).add(button);
                }
            }
        }

        if (willDisable.isEmpty()) {
            return;
        }

        // 是否有库存
        for (Map.Entry<Integer, ArrayList<TelderoTagView>> willDisableEntry : willDisable.entrySet()) { // 未选中的规格
            Iterator<Map.Entry<Integer, ArrayList<TelderoTagView>>> iterator = specsButtonMap.entrySet().iterator();
            List<TelderoTagView> selectedButtons = new ArrayList<TelderoTagView>(); // 其他已选中的规格容器

            while (iterator.hasNext()) {
                Map.Entry<Integer, ArrayList<TelderoTagView>> entry = iterator.next();
                if (entry.getKey() == willDisableEntry.getKey()) {// 将判断的规格
                    continue;
                }
                List<TelderoTagView> buttons = entry.getValue();
                for (TelderoTagView button : buttons) {
                    if (button.isChecked()) {
                        selectedButtons.add(button);
                    }
                }
            }

            // 取出已选中的规格，接下来依次判断这些规格对应的库存
            List<String> specs = new ArrayList<String>();
            for (TelderoTagView button : selectedButtons) {
                specs.add((String) button.getTag());
            }

            // 判断对应的库存
            for (TelderoTagView ssb : willDisableEntry.getValue()) {
                List<String> copySpecs = new ArrayList<String>();
                copySpecs.addAll(specs);
                copySpecs.add((String) ssb.getTag());
                if (hasStock(options, copySpecs)) {
                    ssb.setEnabled(true);
                } else {
                    ssb.setEnabled(false);
                }
            }
        }
    }


    /**
     * An option counts only when its underscore-separated specs string holds every id in the list and
     * its stock is above zero. An empty list matches the first option that has stock. Example: ids
     * "1" and "4" match an option with specs "1_4" and stock 5.
     */
    private boolean hasStock(List<TelderoGoodsSpecs.DataBean.InfoBean.Options> options, List<String> specs) {
        TelderoGoodsSpecs.DataBean.InfoBean.Options result = null;
        for (TelderoGoodsSpecs.DataBean.InfoBean.Options op : options) {
            boolean all = true;
            // Splitting on "_" compares ids as whole tokens, so "1" does not match an option
            // holding "11".
            List<String> s = Arrays.asList(op.getSpecs().split("_"));
            for (String sp : specs) {
                if (!s.contains(sp)) {
                    all = false;
                }
            }
            if (all && op.getStockInt() > 0) {
                result = op;
                break;
            }
        }
        return result != null;
    }


    /**
     * Returns the first tag, in row order, whose item id equals itemId, or null when no scanned
     * row has one.
     */
    private TelderoTagView findButton(Map<Integer, ArrayList<TelderoTagView>> buttonMap, String itemId) {
        Iterator it = buttonMap.keySet().iterator();
        while (it.hasNext()) {
            Integer key = (Integer) it.next();
            List<TelderoTagView> buttonList = buttonMap.get(key);
            for (TelderoTagView b : buttonList) {
                if (b.getTag().equals(itemId)) {
                    return b;
                }
            }
        }

        return null;
    }

    /**
     * Scans every spec and keeps the title of the last one that contains itemId, or returns an
     * empty string when none does.
     */
    private String getOptionTitle(String itemId) {
        String title = "";
        List<TelderoGoodsSpecs.DataBean.InfoBean.Specs> specsList = activity.specs;
        for (TelderoGoodsSpecs.DataBean.InfoBean.Specs spec : specsList) {

            if (spec.getItems() != null) {
                List<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item> itemList = spec.getItems();
                for (TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item : itemList) {
                    if (item.getId().equals(itemId)) {//找到itemId所属规格的title
                        title = spec.getTitle();

                    }
                }
            }
        }
        return title;

    }

    /**
     * Never triggered while canRefresh is false in initView.
     */
    @Override
    public void onRefresh() {
        // 不需要刷新
    }

    /**
     * Ends the load-more state at once and notifies the host 500 ms later through mUiHandler.
     * Nothing cancels the delayed post, so onSeeShowDetail checks the activity again when it runs.
     */
    @Override
    public void onLoadMore() {
        refreshLoadLayout.stopLoadMore();

        mUiHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                onSeeShowDetail();
            }
        }, 500);
    }

    /**
     * Does nothing when the fragment is detached, when the host is finishing, or when the host
     * does not implement Listener.
     */
    private void onSeeShowDetail() {
        final FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing() && activity instanceof Listener) {
            ((Listener) activity).onSeeShowDetail();
        }
    }

    /**
     * Implemented by a host activity that wants to react when the user pulls past the end of the
     * page.
     */
    public interface Listener {
        void onSeeShowDetail();
    }

    /**
     * Click callback for the recommendation list. The view id check ties it to guesslikeView, and
     * an item click opens a new details page for that product with the current activity.type.
     */
    private class ListClickListener implements TelderoInterfaces.ListClickCallback {
        private View view;

        public ListClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onItemClick(int position) {
            if (view.getId() == R.id.guesslikeView) {
                TelderoShopDetails.Predata bean = guesslikeView.getBusinessData(position);
                if (bean != null) {
                    TelderoShopDetailsActivity.startShopDetailsActivity(mContext, activity.type, bean.getId());
                }
            }
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }

}
