/*
 * Shows one product's detail page inside a TelderoTCShopDetailsActivity host, which owns the
 * product data (infoData, specs, options) and the purchase state (optionid, totalCount, total,
 * specsIds, specsTitles) that this fragment reads and writes. initView and initData fill the
 * banner pager, prices, rating, shipping, shop card and an optional presale countdown from
 * infoData. activity.type decides which rows, icons and button labels appear. Tapping a row opens
 * a bottom popup: either a spec picker, where each tag tap runs checkOptions, checkOptionEnable,
 * checkSetSelectionEnable with hasStock, and setSkuTitleImg to grey out sold-out combinations and
 * resolve the chosen option, or a text list of promotions or delivery area. Buttons in both popups
 * route back through onClick into the host, and pulling up past the end asks a Listener host to
 * show the detail view.
 */
package com.teldero.main.ui.shop.store;

import android.content.Context;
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
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoGoodsBanner;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.teldero.main.ui.cservice.TelderoCustomService;
import com.teldero.main.ui.evaluate.view.TelderoGoodEvaluateTopView;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyRecyclerView;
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
 * Serves as the click listener for its own rows and for the buttons inside every popup it builds,
 * so one onClick switch handles both. It also acts as the load-more callback of the refresh
 * layout.
 */
public class TelderoTCShopDetailsFragment extends TelderoBaseFragment implements View.OnClickListener, TelderoRefreshLoadMoreLayout.CallBack {
	/**
	 * Product record taken from activity.infoData; initGoodsView and initGoodsSpecsPopuWindowView
	 * reassign it before use, and getBannerList and the tag listeners read it.
	 */
	private TelderoShopDetails.DataBean.Info.Goods goods;
	private TelderoCustomService dialogService;//平台客服
	/**
	 * Host activity, cast in initView; every other method reads and writes shared purchase state
	 * through it, so the fragment works only inside TelderoTCShopDetailsActivity.
	 */
	private TelderoTCShopDetailsActivity activity;
	private TelderoRefreshLoadMoreLayout refreshLoadLayout;
	private ScrollView mScrollview;
	public RelativeLayout rlGoodsSpecs;
	public TextView tvGoodsSpecs;
	private TextView tvGoodsCoupon;
	private TextView tvGoodsDispatchprice;
	private TextView tvGoodsPrice;
	private TextView tvGoodsProductprice;
	private TextView tvGoodsTotal;
	private LinearLayout l_goods_price;
	public TextView tvSpecsPrice;
	public TextView tvSpecsTitle;
	private LinearLayout lPrepareBuying;
	private WebView webviewGoodsdesc;
	private RelativeLayout rl_goods_area;
	private RelativeLayout rl_goods_coupon;
	private TelderoEmptyRecyclerView recycler_specs;
	/**
	 * Most recently shown popup, replaced on each showCouponPopupwindow call and not cleared on
	 * dismiss, so once any popup has been shown it stays non-null.
	 */
	public PopupWindow popupWindow;
	TextView tv_add_shop_car;
	TextView tv_goods_buy;
	public TextView tv_count;
	public TextView tv_coupon_favorite;
	public TextView tv_favoriternum;

	public TextView tv_specs_favorite;
	public TextView tv_tv_count_add;
	public TextView tv_count_remove;
	/**
	 * Spec picker content view, inflated once on first open and reused for every later open of the
	 * picker.
	 */
	View teldero_popupwindow_specs;
	/**
	 * Image URLs for the banner pager, copied from activity.infoData in initGoodsView.
	 */
	String[] thumbs = null;
	/**
	 * Mode of the open popup: 0 makes the buy button add to cart, 1 and 2 make it create an order.
	 */
	private int specsType;
	private TelderoCommonAdapter<TelderoGoodsSpecs.DataBean.InfoBean.Specs> mAdapter;
	private ImageView ivGoodsImg;
	private TelderoHeaderAndFooterWrapper headerAndFooterWrapper;
	/**
	 * Space-separated titles of the spec groups still unselected, shown in the toast when buy is
	 * pressed with optionid "0"; checkOptionEnable overwrites it.
	 */
	String noSelectTitle = "";
	String[] noSelectTitles;
	/**
	 * Presale countdown created by initPrepareBuying; stays null for goods not in presale, which
	 * is why timerCancel checks it.
	 */
	CountDownTimer timer;
	private TextView tvGoodsSubtitle;
	private TextView tvGoodsShipAddress;
	private ImageView iv_share;
	private LinearLayout linearGuessLike;
	private TextView tvGoodsTitle;
	private TextView tv_favorite;
	private TextView tv_current_length;
	private ViewPager vp_imgs;
	private TelderoGoodEvaluateTopView evaluateTopView;
	/**
	 * Built at construction, so it is bound to the looper of the thread creating the fragment;
	 * used only to delay onSeeShowDetail.
	 */
	private Handler mUiHandler = new Handler();
	private LinearLayout llShopdetailCity;
	private TextView tvShopdetailName;
	private ImageView ivShopdetailLogo;
	private Button btnShopdetailCity;
	private ImageView imageviewGoodsType;
	/**
	 * goods ctype 门店类型 0本地商家 1波保商家
	 */
	private String ctype = "0";
	private TextView tv_goods_total2;

	/**
	 * Falls back to "0" whenever ctype is empty per TelderoTools.isEmpty.
	 */
	public String getShopType() {
		return TelderoTools.isEmpty(ctype) ? "0" : ctype;
	}

	/**
	 * Takes no arguments; all content comes from the host activity once the views are set up.
	 */
	public static TelderoTCShopDetailsFragment newInstance() {
		TelderoTCShopDetailsFragment fragment = new TelderoTCShopDetailsFragment();
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Hands the layout id to the base class, which inflates it and later drives initView,
		// initData and the other init hooks.
		return onCreateView(inflater, container, savedInstanceState, R.layout.teldero_shop_details_fragment);
	}

	@Override
	public void initView() {
		linearGuessLike = (LinearLayout) findViewById(R.id.linearGuessLike);
		// The host cast must succeed before anything else runs, because activity.type is read just
		// below.
		activity = (TelderoTCShopDetailsActivity) getActivity();
		refreshLoadLayout = (TelderoRefreshLoadMoreLayout) findViewById(R.id.rlml);
		// Pull-to-refresh is disabled and only load-more is on, so pulling up at the bottom of the
		// page calls onLoadMore.
		refreshLoadLayout.init(new TelderoRefreshLoadMoreLayout.Config(this).canRefresh(false).canLoadMore(true));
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
		// Chooses the icon in front of the price by activity.type: none for 0, one coin icon for
		// 1, another for every other value. Type 1 also hides share, related goods, specs, area
		// and coupon rows and shows the second stock label.
		Drawable drawable;
		if (activity.type == 0) {
			drawable = null;
		} else if (activity.type == 1) {
			iv_share.setVisibility(View.GONE);
			l_goods_correlation.setVisibility(View.GONE);
			tv_goods_total2.setVisibility(View.VISIBLE);
			drawable = getResources().getDrawable(R.mipmap.icon_niubodou_58);
			rlGoodsSpecs.setVisibility(View.GONE);
			rl_goods_area.setVisibility(View.GONE);
			if (null != rl_goods_coupon) {

				rl_goods_coupon.setVisibility(View.GONE);
			}
		} else {
			drawable = getResources().getDrawable(R.mipmap.icon_bodou_58);
		}
		if (drawable != null) {
			// setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
			// to the icon's minimum size; a null drawable clears the icon.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		tvGoodsPrice.setCompoundDrawables(drawable, null, null, null);
		evaluateTopView = (TelderoGoodEvaluateTopView) findViewById(R.id.view_evaluate_top);
		// Evaluation header events go straight to the host activity.
		evaluateTopView.setListener(activity);
	}

	@Override
	public void initData() {
		// Order matters: initGoodsView sets goods and thumbs before initShopDetail reads infoData,
		// and getGoodsSpecs then asks the host for the spec data that the picker needs.
		linearGuessLike.setVisibility(View.GONE);
		dialogService = new TelderoCustomService(getActivity());
		initGoodsView();
		// The shop card is filled only for types other than 1.
		if (activity.type != 1) {
			initShopDetail();
		}
		activity.getGoodsSpecs();
		evaluateTopView.setInfo(activity.infoData);
	}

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

		// goods stays at its previous value, null on first run, when the host or its infoData is
		// missing, and then the whole display block below is skipped.
		if (null != activity && null != activity.infoData) {
			goods = activity.infoData.getGoods();
		}
		if (null != goods) {
			// A stock of exactly 0 shows the sold-out overlay; any other value hides it.
			if (goods.getGoods_total() == 0) {
				findViewById(R.id.imageViewSellOut).setVisibility(View.VISIBLE);
			}else {
				findViewById(R.id.imageViewSellOut).setVisibility(View.GONE);
			}
			// Type 0 with a non-null presell status other than "0" swaps the normal price row for
			// the presale panel and starts its countdown.
			if (activity.type == 0 && !"0".equals(goods.getPresellstatus()) && goods.getPresellstatus() != null) {//预售中
				lPrepareBuying.setVisibility(View.VISIBLE);
				l_goods_price.setVisibility(View.GONE);
				initPrepareBuying(goods);
			} else {
				lPrepareBuying.setVisibility(View.GONE);
				l_goods_price.setVisibility(View.VISIBLE);
			}

			// The rating row hides only when all three values are null; otherwise each part hides
			// on its own when null or "", and a level such as "4.5" shows as "4.5/5" and sets 4.5
			// stars.
			if (goods.getFavoriternum() == null && goods.getCommentnum() == null && goods.getCommentlevel() == null) {
				rl_level.setVisibility(View.GONE);
			} else {
				if (goods.getFavoriternum() == null || goods.getFavoriternum().equals("")) {
					tv_favoriternum.setVisibility(View.GONE);
				} else {
					tv_favoriternum.setText(goods.getFavoriternum());
				}
				if (goods.getCommentnum() == null || goods.getCommentnum().equals("")) {
					tv_commentnum.setVisibility(View.GONE);
				} else {
					tv_commentnum.setText("(" + goods.getCommentnum() + ")");
				}
				if (goods.getCommentlevel() == null || goods.getCommentlevel().equals("")) {
					tv_commentlevel.setVisibility(View.GONE);
				} else {
					tv_commentlevel.setText(goods.getCommentlevel() + "/5");
					// Float.parseFloat throws NumberFormatException when the level is not numeric
					// text.
					rb_level.setStar(Float.parseFloat(goods.getCommentlevel()));
				}
			}
			activity.setFavoriteView();
			// Type 1 hides subtitle, address and dispatch price, builds a shipping line from the
			// dispatch price, and stores it as the only promotion entry, so the coupon text below
			// comes from it.
			if (activity.type == 1) {
				thumbs = activity.infoData.getThumbs();
				tvGoodsSubtitle.setVisibility(View.GONE);
				tvGoodsShipAddress.setVisibility(View.GONE);
				tvGoodsDispatchprice.setVisibility(View.GONE);
				String goodsDispatchprice;
				// Only the exact string "0.00" selects the free-shipping text; "0" or "0.0" take
				// the priced branch.
				if (goods.getDispatchprice().equals("0.00")) {
					goodsDispatchprice = "单品满一件包邮";
				} else {
					goodsDispatchprice = "运费:" + goods.getDispatchprice() + "元";
				}
				String[] promotions = {goodsDispatchprice};

				if (activity != null && activity.infoData != null) {
					activity.infoData.setPromotions(promotions);
				}
			} else {
				// Type 2 hides the struck-out original price.
				if (activity.type == 2) {
					tvGoodsProductprice.setVisibility(View.GONE);
				}
				if (activity != null && activity.infoData != null) {
					thumbs = activity.infoData.getThumbs();
				}
				tvGoodsSubtitle.setText(goods.getSubtitle());
				tvGoodsShipAddress.setText(goods.getShip_address());
				// The "free dispatch" text appears when issendfree is not "0", or when it is "0"
				// and dispatchprice is the exact string "0".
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

			if (activity != null && activity.infoData != null) {
				String[] promotions = activity.infoData.getPromotions();
				// The coupon row shows only the first promotion; initGoodsCouponPopuwindow shows
				// the full list.
				if (promotions != null && promotions.length > 0) {
					String coupon = "优惠  " + promotions[0];
					tvGoodsCoupon.setText(coupon);
				}

			}
			tvGoodsTitle.setText(goods.getTitle());
			// Type 0 formats the price as money through CommonDataBindingAdapter; other types show
			// the raw string beside their coin icon.
			if (activity.type == 0) {
				CommonDataBindingAdapter.setTextMoney(tvGoodsPrice, goods.getMarketprice());
			} else {
				tvGoodsPrice.setText(goods.getMarketprice());
			}
			tvGoodsProductprice.setText("¥" + goods.getProductprice());
			// The flags are ORed so existing paint flags stay set while the strike-through is
			// added.
			tvGoodsProductprice.getPaint().setFlags(tvGoodsProductprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(goods.getGoods_total())));
			tv_goods_total2.setText(getString(R.string.string_goods_total, String.valueOf(goods.getGoods_total())));
			// Both click callbacks are empty, so tapping a banner page does nothing.
			final TelderoHomePageImagesAdapter adapter = new TelderoHomePageImagesAdapter(mContext, goods.getGoods_total(), getBannerList(thumbs),
					new TelderoHomePageImagesAdapter.RollClickCallback() {
						@Override
						public void onItemClick(int position) {

						}

						@Override
						public void onViewClick(int realPosition, View clickView) {
						}
					}, 750, 730, 0, 0);
			vp_imgs.setAdapter(adapter);
			// Built again from the same thumbs, so the list matches the adapter's pages in count
			// and order, with a video entry first.
			final List<TelderoGoodsBanner> bannerList = getBannerList(thumbs);
			if (bannerList.size() <= 0) {
				tv_current_length.setVisibility(View.GONE);
			} else {
				// The counter starts at page 1, for example "1/4" for a video plus three images.
				tv_current_length.setText(1 + "/" + bannerList.size());
			}
			String[] finalThumbs = thumbs;
			// The counter refreshes on every scroll state change rather than on page selection,
			// reading the pager's current item each time.
			vp_imgs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {
					int currentItem1 = vp_imgs.getCurrentItem();
					String currentNum = currentItem1 + 1 + "/" + bannerList.size();
					tv_current_length.setText(currentNum);
					// Any page other than the first releases all video players; getBannerList puts
					// the video entry, when there is one, at index 0.
					if ((currentItem1 + 1) != 1){
						JCVideoPlayer.releaseAllVideos();
					}
				}
			});

		}
		// Hides the coupon row when there are no promotions. For type 1 a promotion was just added
		// above, but initView has already hidden that row.
		if (activity != null && activity.infoData != null &&
				(activity.infoData.getPromotions() == null || activity.infoData.getPromotions().length <= 0)) {
			rl_goods_coupon.setVisibility(View.GONE);
		}
		// Hides the delivery area row when the area text is empty.
		if (activity != null && activity.infoData != null && TextUtils.isEmpty(activity.infoData.getGoods().getArea())) {
			rl_goods_area.setVisibility(View.GONE);
		}
	}

	/**
	 * A video URL yields a first entry of type 1 using thumbs[0] as its cover, followed by one
	 * type 0 entry per thumb; for example, a video plus three thumbs gives four entries. thumbs
	 * must be non-null.
	 */
	private List<TelderoGoodsBanner> getBannerList(String[] thumbs) {
		List<TelderoGoodsBanner> bannerList = new ArrayList<>();
		if (!TelderoTools.isEmpty(goods.getVideourl())) {
			TelderoGoodsBanner bannerBean = new TelderoGoodsBanner();
			bannerBean.setUrl(goods.getVideourl());
			bannerBean.setType(1);
			bannerBean.setThumb(thumbs[0]);
			bannerList.add(bannerBean);
		}
		for (int i = 0; i < thumbs.length; i++) {
			TelderoGoodsBanner bannerBean = new TelderoGoodsBanner();
			bannerBean.setUrl(thumbs[i]);
			bannerBean.setType(0);
			bannerList.add(bannerBean);
		}
		return bannerList;
	}

	/**
	 * Checks the presale condition again so it can be called on its own, and reads goods again
	 * from infoData, replacing the argument.
	 */
	public void initPrepareBuying(TelderoShopDetails.DataBean.Info.Goods goods){
		if (activity.type == 0 && !"0".equals(goods.getPresellstatus()) && goods.getPresellstatus() != null) {
			lPrepareBuying.setVisibility(View.VISIBLE);
			l_goods_price.setVisibility(View.GONE);
			goods = activity.infoData.getGoods();
			TextView tv_price = (TextView) findViewById(R.id.tv_price);
			TextView tv_message = (TextView) findViewById(R.id.tv_message);
			TextView tv_buying = (TextView) findViewById(R.id.tv_buying);
			TextView tv_wantbuy = (TextView) findViewById(R.id.tv_wantbuy);
			CommonDataBindingAdapter.setTextMoney(tv_price, goods.getMarketprice());
			TextView tv_productprice = (TextView) findViewById(R.id.tv_productprice);
			tv_productprice.setText(goods.getProductprice() + "余额");
			tv_productprice.getPaint().setFlags(tv_productprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			tv_message.setText(goods.getMessage());
			final TextView tv_hour = (TextView) findViewById(R.id.tv_hour);
			final TextView tv_minute = (TextView) findViewById(R.id.tv_minute);
			final TextView tv_second = (TextView) findViewById(R.id.tv_second);
			final TextView tv_millisecond = (TextView) findViewById(R.id.tv_millisecond);
			tv_wantbuy.setText(goods.getWantbuy() + "人想买");
			// Status "1" counts down to the start time and "2" to the end time; any other status
			// leaves the target at 0, so the span is measured from 0.
			long millisInFuture = 0;
			if ("1".equals(goods.getPresellstatus())) {
				tv_buying.setText("距开抢还剩");
				millisInFuture = goods.getStime();
			} else if ("2".equals(goods.getPresellstatus())) {
				tv_buying.setText("距结束仅剩");
				millisInFuture = goods.getEtime();
			}

			// The goods times are in seconds, which is why the span is multiplied by 1000. For
			// example, stime 1000 and ntime 940 give 60 s, or 60000 ms.
			long time = millisInFuture - goods.getNtime();
			// Ticks every 100 ms so the tenths digit from formatTime changes on each tick.
			timer = new CountDownTimer(time * 1000, 100) {
				public void onTick(long millisUntilFinished) {
					String[] split = formatTime(millisUntilFinished);
					tv_hour.setText(split[0]);
					tv_minute.setText(split[1]);
					tv_second.setText(split[2]);
					tv_millisecond.setText(split[3]);
				}

				public void onFinish() {
					tv_hour.setText("00");
					tv_minute.setText("00");
					tv_second.setText("00");
					tv_millisecond.setText("0");
					// When the countdown ends, the digits zero and the host reloads the fragment
					// so the new presale state shows.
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
	 * Cancelling stops ticks from writing to views after the fragment is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		timerCancel();
	}

	public String[] formatTime(long ms) {

		// Splits milliseconds into hours, minutes, seconds and tenths. For example, 3,723,456 ms
		// gives 1 h, 123,456 ms left, 2 min, 3,456 ms left, 3 s, then 456/100 = 4, returned as
		// "01","02","03","4". Hours are not capped at 24.
		long hour = ms / (60 * 60 * 1000);
		long minute = (ms - hour * 60 * 60 * 1000) / (60 * 1000);
		long second = (ms - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;
		long millisecond = (ms - hour * 60 * 60 * 1000 - minute * 60 * 1000 - second * 1000) / 100;
		String strHour = hour < 10 ? "0" + hour : "" + hour;// 时
		String strMinute = minute < 10 ? "0" + minute : "" + minute;// 分
		String strSecond = second < 10 ? "0" + second : "" + second;// 秒
		// The last field is tenths of a second, one digit, with no zero padding.
		String strMillisecond = "" + millisecond;// 毫秒

		return new String[]{strHour, strMinute, strSecond, strMillisecond};
	}

	/**
	 * 停止计时器
	 */
	public void timerCancel() {
		// timer is null unless initPrepareBuying ran, so the check keeps onDestroy from failing
		// for goods not in presale.
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * 开启计时器
	 */
	public void timerStart() {
		// Requires timer to be set; the only caller in this file is initPrepareBuying, right after
		// it creates the timer.
		timer.start();
	}

	/**
	 * Shows the shop card, takes ctype from the goods when it is non-empty, and wires both the
	 * card and its button to open the matching shop page.
	 */
	private void initShopDetail() {
		LinearLayout l_tc_shop_details = (LinearLayout) findViewById(R.id.l_tc_shop_details);
		l_tc_shop_details.setVisibility(View.VISIBLE);
		TelderoShopDetails.DataBean.Info.ShopDetail shopdetail = null;
		if (null != activity && null != activity.infoData) {
			shopdetail = activity.infoData.getShopdetail();
			if (!TelderoTools.isEmpty(activity.infoData.getGoods().getCtype())) {
				ctype = activity.infoData.getGoods().getCtype();
				// isFirstVisible limits the host's getLatestUserInfo call to the first time a
				// non-empty ctype is found.
				if (isFirstVisible) {
					((TelderoBaseActivity) getActivity()).getLatestUserInfo();
					isFirstVisible = false;
				}
			}
		}
		if (shopdetail != null) {
			btnShopdetailCity = (Button) findViewById(R.id.btn_tc_shopdetail_city);
			llShopdetailCity = (LinearLayout) findViewById(R.id.ll_shopdetail_city);
			ivShopdetailLogo = (ImageView) findViewById(R.id.iv_tc_shopdetail_logo);
			tvShopdetailName = (TextView) findViewById(R.id.tv_tc_shopdetail_name);
			imageviewGoodsType = (ImageView) findViewById(R.id.imageviewGoodsType);
			// ctype "0" and "1" pick a badge; any other value leaves the layout's default image.
			switch (ctype) {
				case "0":
					imageviewGoodsType.setImageResource(R.mipmap.teldero_local_shop_city);
					break;
				case "1":
					imageviewGoodsType.setImageResource(R.mipmap.teldero_local_shop_bobao);
					break;
				default:
					break;
			}
			if (!TextUtils.isEmpty(shopdetail.getLogo())) {
				loadImageWithCorner(ivShopdetailLogo, shopdetail.getLogo(), 10);
			} else {
				ivShopdetailLogo.setImageDrawable(getResources().getDrawable(R.mipmap.teldero_logo));
			}
			if (TextUtils.isEmpty(shopdetail.getShopname())) {
				tvShopdetailName.setText("示例商城");
			} else {
				tvShopdetailName.setText(shopdetail.getShopname());
			}
			// Copied to a final local so the anonymous listeners can capture it.
			TelderoShopDetails.DataBean.Info.ShopDetail finalShopDetail = shopdetail;
			btnShopdetailCity.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// ctype is read when the tap happens, so a later change to the field changes
					// which page opens; unknown values do nothing.
					switch (ctype) {
						case "0":
							TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(mContext, finalShopDetail.getShopid());
							break;
						case "1":
							TelderoBobaoShopActivity.startBobaoShopActivity(mContext, finalShopDetail.getShopid());
							break;
						default:
							break;
					}
				}
			});
			l_tc_shop_details.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					switch (ctype) {
						case "0":
							TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(mContext, finalShopDetail.getShopid());
							break;
						case "1":
							TelderoBobaoShopActivity.startBobaoShopActivity(mContext, finalShopDetail.getShopid());
							break;
						default:
							break;
					}
				}
			});
		}
		// Runs whether or not a shop detail was found, scrolling the page to y = 20.
		mScrollview.smoothScrollTo(0, 20);
	}

	@Override
	public void initListener() {
		// Only the main page rows are wired here; popup buttons get this listener when each popup
		// is built.
		rlGoodsSpecs.setOnClickListener(this);
		rl_goods_coupon.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		rl_goods_area.setOnClickListener(this);
	}

	/**
	 * Left empty because the host activity loads the data this fragment shows.
	 */
	@Override
	public void initRequest() {

	}

	@Override
	public void onClick(View view) {
		// One switch covers page rows and popup buttons alike; popup buttons reach it because each
		// popup registers this fragment as their listener.
		switch (view.getId()) {
			case R.id.rl_goods_specs:
				// The picker opens in mode 2 and only after the host has loaded at least one spec
				// group.
				if (activity.specs == null || activity.specs.size() <= 0) return;
				initGoodsSpecsPopuWindowView(2);
				break;
			case R.id.iv_share:
				if (activity != null && activity.infoData != null) {
					TelderoCommonDialog.showCommonShareDialog(activity,
							activity.infoData.getGoods().getShare_title(),
							activity.infoData.getGoods().getShare_des(),
							activity.infoData.getGoods().getShare_icon(),
							activity.infoData.getGoods().getShare_url(),
							getResources().getString(R.string.string_share_title_goods), false);
				}
				break;
			// The cart button of either popup adds directly through the host.
			case R.id.tv_add_shop_car:
				((TelderoTCShopDetailsActivity) getActivity()).addShopmemberCart();
				break;
			case R.id.tv_count_remove:
				// The quantity never goes below 1 here; initTotal then refreshes the label and
				// button colours.
				if (activity.totalCount > 1) {
					activity.totalCount--;
				}
				initTotal();
				break;
			case R.id.tv_tv_count_add:
				// At the stock limit the count stays put and the plus button is greyed.
				if (activity.totalCount < activity.total) {
					activity.totalCount++;
				} else {
					tv_tv_count_add.setTextColor(getResources().getColor(R.color.color_e3e3e3));
					tv_tv_count_add.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_e3e3e3));
				}
				initTotal();
				break;
			case R.id.tv_goods_buy:
				// Once any popup has been shown, buying with optionid "0" is refused with a toast
				// listing the unselected groups, even from the promotion or area popup.
				if (popupWindow != null && activity.optionid.equals("0")) {
					showToast("请选择 " + noSelectTitle);
					return;
				}
				// Mode 0 adds to cart and modes 1 and 2 create an order; initGoodsCouponPopuwindow
				// sets mode 1, so its buy button always creates an order.
				switch (specsType) {
					case 0:
						activity.addShopmemberCart();
						break;
					case 1:
					case 2:
						activity.goodsCreate();
						break;
				}
				break;
			case R.id.rl_goods_coupon:
				// The promotion popup opens only when there is at least one entry.
				if (activity != null && activity.infoData != null &&
						activity.infoData.getPromotions() != null &&
						activity.infoData.getPromotions().length > 0) {
					initGoodsCouponPopuwindow(activity.infoData.getPromotions(), "促销活动");
				}
				break;
			case R.id.rl_goods_area:
				if (activity != null && activity.infoData != null) {
					// The area text goes into the same list popup as a one-entry array.
					initGoodsCouponPopuwindow(new String[]{activity.infoData.getGoods().getArea()},
							"配送范围说明");
				}
				break;
			case R.id.rl_contract_customer:
				activity.showCustomDialog();
				break;
			case R.id.rl_favorite:
				activity.btnCollect();
				break;
		}
	}

	/**
	 * Writes the count and recolours the minus and plus buttons. Traced: count 1 with stock 5
	 * gives grey minus and dark plus; count 1 with stock 1 gives both grey; count 5 with stock 5
	 * gives dark minus and leaves plus as it was.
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
		// The second pass takes precedence over the first for each button it touches.
		if (activity.totalCount > 1) {
			tv_count_remove.setTextColor(getResources().getColor(R.color.color_212121));
			tv_count_remove.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_212121));
		} else if (activity.totalCount < activity.total) {
			tv_tv_count_add.setTextColor(getResources().getColor(R.color.color_212121));
			tv_tv_count_add.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_212121));
		} else {
			tv_tv_count_add.setTextColor(getResources().getColor(R.color.color_e3e3e3));
			tv_tv_count_add.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_e3e3e3));
		}
	}

	//初始化规格页面
	public void initGoodsSpecsPopuWindowView(final int specsType) {
		// goods is read again from the host so the mode buttons below reflect the current presell
		// status.
		if (activity == null) return;
		goods = activity.infoData.getGoods();
		this.specsType = specsType;
		// The view, adapter, footer and listeners are built only on the first open; later opens
		// only change the bottom buttons and show the popup again.
		if (teldero_popupwindow_specs == null) {
			teldero_popupwindow_specs = LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_specs, null);
			tvSpecsPrice = (TextView) teldero_popupwindow_specs.findViewById(R.id.tv_specs_price);
			tvSpecsTitle = (TextView) teldero_popupwindow_specs.findViewById(R.id.tv_specs_title);
			tv_add_shop_car = (TextView) teldero_popupwindow_specs.findViewById(R.id.tv_add_shop_car);
			ivGoodsImg = (ImageView) teldero_popupwindow_specs.findViewById(R.id.iv_goods_img);
			tv_goods_buy = (TextView) teldero_popupwindow_specs.findViewById(R.id.tv_goods_buy);
			RelativeLayout rl_favorite = (RelativeLayout) teldero_popupwindow_specs.findViewById(R.id.rl_favorite);
			tv_specs_favorite = (TextView) teldero_popupwindow_specs.findViewById(R.id.tv_specs_favorite);
			RelativeLayout rl_contract_customer = (RelativeLayout) teldero_popupwindow_specs.findViewById(R.id.rl_contract_customer);
			rl_favorite.setOnClickListener(this);
			tv_add_shop_car.setOnClickListener(this);
			rl_contract_customer.setOnClickListener(this);
			tv_goods_buy.setOnClickListener(this);
			recycler_specs = (TelderoEmptyRecyclerView) teldero_popupwindow_specs.findViewById(R.id.recycler_specs);
			ImageView iv_close = (ImageView) teldero_popupwindow_specs.findViewById(R.id.iv_close);
			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
				}
			});
			// Caps the spec list at three fifths of the screen height; the integer division comes
			// first, so 1920 px gives 1920/5*3 = 1152 px.
			recycler_specs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
					int height = wm.getDefaultDisplay().getHeight() / 5 * 3;
					if (recycler_specs.getHeight() >= height) {
						recycler_specs.getLayoutParams().height = height;
					}
				}
			});
			recycler_specs.setLayoutManager(new LinearLayoutManager(mContext));
			recycler_specs.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 5), LinearLayoutManager.VERTICAL));
			// The adapter reads activity.specs directly, so its item count is the number of spec
			// groups and the footer sits after them.
			mAdapter = new TelderoCommonAdapter<TelderoGoodsSpecs.DataBean.InfoBean.Specs>(mContext, R.layout.teldero_popuwindow_item_specs, activity.specs) {
				@Override
				protected void convert(TelderoViewHolder holder, final TelderoGoodsSpecs.DataBean.InfoBean.Specs specs, final int position) {
					initItemView(holder, specs, position);
				}
			};
			if (activity != null && activity.infoData != null) {
				loadImageWithCorner(ivGoodsImg, activity.infoData.getGoods().getThumb(), 5);
				tvSpecsPrice.setText("价格：" + activity.infoData.getGoods().getMarketprice());
			}
			// Builds the initial prompt, for example "color size " for two groups, used in the
			// title while no option is chosen.
			noSelectTitles = new String[activity.specs.size()];
			if (activity.specs != null && activity.specs.size() > 0) {
				for (int i = 0; i < activity.specs.size(); i++) {
					noSelectTitles[i] = activity.specs.get(i).getTitle();
					noSelectTitle += activity.specs.get(i).getTitle() + " ";
				}
			}
			if (activity.optionid.equals("0")) {
				tvSpecsTitle.setText("请选择:" + noSelectTitle);
			}
			// The quantity stepper goes in as a footer so it scrolls with the spec rows;
			// checkOptions relies on it coming after them.
			headerAndFooterWrapper = new TelderoHeaderAndFooterWrapper(mAdapter);
			View footView = LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_bottom_specs, null);
			tv_count_remove = (TextView) footView.findViewById(R.id.tv_count_remove);
			tv_count = (TextView) footView.findViewById(R.id.tv_count);
			tv_tv_count_add = (TextView) footView.findViewById(R.id.tv_tv_count_add);
			tv_count_remove.setOnClickListener(this);
			tv_count.setOnClickListener(this);
			tv_tv_count_add.setOnClickListener(this);
			headerAndFooterWrapper.addFooterView(footView);
			recycler_specs.setAdapter(headerAndFooterWrapper);
		}
		// Mode 0 and mode 1 show one wide confirm button. Mode 2 shows buttons by type and presell
		// status: status "1" offers only the cart button, status "2" offers cart and a rush-buy
		// button, any other status offers cart and buy, and non-zero types show a single redeem
		// button.
		if (specsType == 0) {
			tv_add_shop_car.setVisibility(View.GONE);
			tv_goods_buy.setVisibility(View.VISIBLE);
			tv_goods_buy.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
			tv_goods_buy.setText("确定");
		} else if (specsType == 1) {
			tv_add_shop_car.setVisibility(View.GONE);
			tv_goods_buy.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
			tv_goods_buy.setText("确定");
		} else {
			if (activity.type == 0) {
				tv_add_shop_car.setVisibility(View.VISIBLE);
				if ("1".equals(goods.getPresellstatus())) {//未开始
					tv_goods_buy.setVisibility(View.GONE);
					tv_add_shop_car.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
					tv_add_shop_car.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
					tv_add_shop_car.setTextColor(getResources().getColor(R.color.white));
				} else if ("2".equals(goods.getPresellstatus())) {//进行中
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
		}
		// Shows the same cached view again; showCouponPopupwindow detaches it from any earlier
		// popup first.
		showCouponPopupwindow(teldero_popupwindow_specs);
	}

	/**
	 * Binds one spec group row: the title and a flow of radio-style tags, each tagged with its
	 * item id. checkOptions and hasStock match on that id.
	 */
	private void initItemView(TelderoViewHolder holder, final TelderoGoodsSpecs.DataBean.InfoBean.Specs specs, final int position) {
		final TextView tv_title = (TextView) holder.getView(R.id.tv_title);
		final TelderoTagFlowLayout fl_specs = (TelderoTagFlowLayout) holder.getView(R.id.fl_specs);
		// One selection per group, so the selected set holds at most one index.
		fl_specs.setMaxSelectCount(1);
		tv_title.setText(specs.getTitle());
		final List<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item> specsList = specs.getItems();
		fl_specs.setAdapter(new TelderoTagAdapter<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item>(specsList) {
			@Override
			public View getView(TelderoFlowLayout parent, int position, TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item) {
				RadioButton tv = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_specs_radiobutton, fl_specs, false);
				tv.setTag(item.getId());
				tv.setText(item.getTitle());
				return tv;
			}
		});
		fl_specs.setOnTagClickListener(new TelderoTagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position1, TelderoFlowLayout parent) {
				TelderoTagView button = (TelderoTagView) view;
				// Takes the only selected index; when the tap unchecked the tag, the set is empty
				// and index stays 0, so the first item's thumb and id feed the code below.
				Set<Integer> selectedList = fl_specs.getSelectedList();
				Iterator<Integer> iterator = selectedList.iterator();
				int index = 0;
				while (iterator.hasNext()) {
					index = iterator.next();
				}
				// An unchecked tag clears this group's slot in the host arrays, resets optionid to
				// "0" and shows the whole product's stock again.
				if (!button.isChecked()) {
					activity.specsIds[position] = null;
					activity.specsTitles[position] = null;
					activity.optionid = "0";
					tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(goods.getGoods_total())));
				} else {
					activity.specsIds[position] = specsList.get(index).getId();
					activity.specsTitles[position] = specsList.get(index).getTitle();
				}
				// Shows the item's thumb when it has one, otherwise the product's thumb.
				if (!TextUtils.isEmpty(specsList.get(index).getThumb())) {
					loadImageWithCorner(ivGoodsImg, specsList.get(index).getThumb(), 5);
				} else {
					loadImageWithCorner(ivGoodsImg, goods.getThumb(), 5);
				}
				// After the tap, recompute which tags stay enabled and which option matches the
				// selection.
				checkOptions(specsList.get(index), position);
				return true;
			}
		});
	}

	/**
	 * Receives either a selection title or a missing-groups title; the other is null. A selection
	 * applies the option whose specs string equals optionId exactly, with its stock, price and
	 * image, while no selection restores the product price and total.
	 */
	private void setSkuTitleImg(String selectTitle, String noSelectTitle, String optionId) {
		if (TelderoTools.isEmpty(selectTitle) && activity != null && activity.infoData != null) {
			tvSpecsPrice.setText("价格：" + activity.infoData.getGoods().getMarketprice());
			activity.total = activity.infoData.getGoods().getTotal();
		} else {
			// Every option with an exactly equal specs string is applied, so the last match wins;
			// with no match, optionid keeps its value.
			int size = activity.options == null ? 0 : activity.options.size();
			for (int i1 = 0; i1 < size; i1++) {
				if (activity.options.get(i1).getSpecs().equals(optionId)) {
					activity.optionid = activity.options.get(i1).getId();
					tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(activity.options.get(i1).getStock())));
					if (tvSpecsPrice != null) {
						tvSpecsPrice.setText("价格：" + activity.options.get(i1).getMarketprice());
						// An empty stock string counts as 0; other non-numeric text makes
						// Integer.parseInt throw.
						activity.total = Integer.parseInt(TextUtils.isEmpty(activity.options.get(i1).getStock()) ? "0" : activity.options.get(i1).getStock());
					}
					if (!TextUtils.isEmpty(activity.options.get(i1).getThumb())) {
						loadImageWithCorner(ivGoodsImg, activity.options.get(i1).getThumb(), 5);
					} else {
						loadImageWithCorner(ivGoodsImg, goods.getThumb(), 5);
					}
				}
			}
		}
		// Clamps the quantity to stock: for example, 7 with stock 3 becomes 3; 0 with stock 2
		// becomes 1; anything with stock 0 or below ends at 0.
		activity.totalCount = activity.totalCount > activity.total ? activity.total : activity.totalCount;
		if (activity.total >= 1 && activity.totalCount == 0) {
			activity.totalCount = 1;
		}
		if(activity.totalCount < 0){
			activity.totalCount = 0;
		}
		tv_count.setText(String.valueOf(activity.totalCount));
		initTotal();
		// The selection title goes to both the popup header and the page's spec row.
		if (!TelderoTools.isEmpty(selectTitle)) {
			selectTitle = "已选择: " + selectTitle;
			tvSpecsTitle.setText(selectTitle);
			tvGoodsSpecs.setText(selectTitle);
		}
		// With nothing fully chosen, both labels prompt for the missing groups and optionid is
		// reset to "0", which the buy check in onClick refuses.
		if (TelderoTools.isEmpty(selectTitle)) {
			noSelectTitle = "请选择: " + noSelectTitle;
			tvSpecsTitle.setText(noSelectTitle);
			tvGoodsSpecs.setText(noSelectTitle);
			activity.optionid = "0";
		}
	}

	/**
	 * Inflates a new list popup on every call, showing one row per string under the given title,
	 * with favourite, service, cart and buy buttons wired to this fragment's onClick.
	 */
	public void initGoodsCouponPopuwindow(String[] coupons, String title) {
		View popuwindowCoupon = LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_coupon, null);
		ImageView iv_close = (ImageView) popuwindowCoupon.findViewById(R.id.iv_close);
		tv_coupon_favorite = (TextView) popuwindowCoupon.findViewById(R.id.tv_coupon_favorite);
		TextView tv_add_shop_car = (TextView) popuwindowCoupon.findViewById(R.id.tv_add_shop_car);
		TextView tv_title = (TextView) popuwindowCoupon.findViewById(R.id.tv_title);
		RelativeLayout rl_favorite = (RelativeLayout) popuwindowCoupon.findViewById(R.id.rl_favorite);
		RelativeLayout rl_contract_customer = (RelativeLayout) popuwindowCoupon.findViewById(R.id.rl_contract_customer);
		TextView tv_goods_buy = (TextView) popuwindowCoupon.findViewById(R.id.tv_goods_buy);
		rl_favorite.setOnClickListener(this);
		tv_add_shop_car.setOnClickListener(this);
		rl_contract_customer.setOnClickListener(this);
		tv_goods_buy.setOnClickListener(this);
		tv_title.setText(title);
		// This popup's buy button always buys.
		specsType = 1;
		// Type 0 can still add to cart; type 1 hides the cart button and widens redeem; other
		// types keep both buttons with redeem text.
		if (activity.type == 0) {
			tv_goods_buy.setText("立即购买");
		} else if (activity.type == 1) {
			tv_add_shop_car.setVisibility(View.GONE);
			tv_goods_buy.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
			tv_goods_buy.setText("立即兑换");
		} else {
			tv_goods_buy.setText("立即兑换");
		}
		activity.setFavoriteView();
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
		TelderoEmptyRecyclerView recycler_coupon = (TelderoEmptyRecyclerView) popuwindowCoupon.findViewById(R.id.recycler_coupon);
		recycler_coupon.setLayoutManager(new LinearLayoutManager(mContext));
		recycler_coupon.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 5), LinearLayoutManager.VERTICAL));
		List<String> couponString = new ArrayList<>();
		// The rows come from a new list, so the array passed in is not changed.
		Collections.addAll(couponString, coupons);
		TelderoCommonAdapter<String> mCouponAdapter = new TelderoCommonAdapter<String>(mContext, R.layout.teldero_popuwindow_item_coupon, couponString) {
			@Override
			protected void convert(TelderoViewHolder holder, String s, int position) {
				TextView tv_title = (TextView) holder.getView(R.id.tv_title);
				tv_title.setText(s);
			}
		};
		recycler_coupon.setAdapter(mCouponAdapter);
		showCouponPopupwindow(popuwindowCoupon);
	}

	/**
	 * A view can have only one parent, so the reused spec view is removed from its earlier popup's
	 * container before a new PopupWindow wraps it.
	 */
	private void showCouponPopupwindow(View view) {
		try {
			if (view != null) {
				if (view.getParent() != null) {
					ViewGroup vp = (ViewGroup) view.getParent();
					vp.removeView(view);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each call creates a new popup and stores it in popupWindow, dropping the reference to
		// any earlier one.
		popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Dims the host to 0.5 while the popup shows; the dismiss listener restores it to 1.
		getParent().darkenBackground(0.5f);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		// Anchored to the host's bottom bar, so the window slides in at the bottom across the full
		// width.
		popupWindow.showAtLocation(activity.l_bottom_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				getParent().darkenBackground(1f);
			}
		});
	}

	/**
	 * Scans the rendered spec rows and groups their tag views by adapter position. The quantity
	 * footer, added after the spec rows, has a position past them and is left out.
	 */
	private void checkOptions(TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item specs, int position) {
		// Only rows laid out on screen are visible to this scan; the map is keyed by adapter
		// position in layout order.
		final int childCount = recycler_specs.getChildCount();
		Map<Integer, ArrayList<TelderoTagView>> map = new LinkedHashMap<>();
		TelderoTagView currentButton = null;
		int currentButtonIndex = 0;
		for (int i = 0; i < childCount; i++) {
			View view = recycler_specs.getChildAt(i);
			int row = recycler_specs.getChildAdapterPosition(view);
			// Keeps only spec rows: positions below the inner adapter's count that are
			// LinearLayouts.
			if (row >= 0 && row < mAdapter.getItemCount() && view instanceof LinearLayout) {
				ArrayList<TelderoTagView> buttons = new ArrayList<>();
				LinearLayout linearLayout = ((LinearLayout) view);
				int linearLayoutCount = linearLayout.getChildCount();
				for (int j = 0; j < linearLayoutCount; j++) {
					View linearLayoutChildAt = linearLayout.getChildAt(j);
					if (linearLayoutChildAt instanceof TelderoTagFlowLayout) {
						TelderoTagFlowLayout telderoTagFlowLayout = ((TelderoTagFlowLayout) linearLayoutChildAt);
						int telderoTagFlowLayoutChildCount = telderoTagFlowLayout.getChildCount();
						for (int k = 0; k < telderoTagFlowLayoutChildCount; k++) {
							final View telderoTagFlowLayoutChild = telderoTagFlowLayout.getChildAt(k);
							if (telderoTagFlowLayoutChild instanceof TelderoTagView) {
								final TelderoTagView button = (TelderoTagView) telderoTagFlowLayoutChild;
								buttons.add(button);
								// The tapped item is found by its id tag, and its row becomes the
								// group whose other tags are unchecked next.
								if (button.getTag().equals(specs.getId())) {
									currentButton = button;
									currentButtonIndex = row;
								}
							}
						}
					}
				}
				// Every spec row is added, even one with no tags, so each group has an entry.
				map.put(row, buttons);
			}
		}
		// If no tag matched, currentButtonIndex stays 0 and currentButton null, so group 0's tags
		// are all unchecked.
		checkOptionEnable(map, currentButtonIndex, currentButton, specs, position);
	}

	private void checkOptionEnable(Map<Integer, ArrayList<TelderoTagView>> GroupNo_Button_Map, int
			currentButtonIndex, TelderoTagView currentButton, TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item specs, int position) {
		// Unchecks every other tag in the tapped group, builds the option key from all checked
		// tags, rebuilds titles, refreshes enabled states and hands the result to setSkuTitleImg.
		final List<TelderoTagView> sameGroupButtons = GroupNo_Button_Map.get(currentButtonIndex);
		for (TelderoTagView button : sameGroupButtons) {
			if (button == currentButton) {
				continue;// 跳过自身
			}
			button.setChecked(false);
		}
		Set<Integer> keys = GroupNo_Button_Map.keySet();
		Iterator<Integer> it = keys.iterator();
		String option = "";
		List<Integer> chooseButtonList = new ArrayList<>();
		Map<TelderoTagView, List<TelderoTagView>> map = new HashMap<>();
		// Collects the numeric ids of every checked tag across all groups.
		while (it.hasNext()) {
			int i = it.next();
			List<TelderoTagView> list = GroupNo_Button_Map.get(i);
			for (TelderoTagView button : list) {
				if (button.isChecked()) {
					String tag = (String) button.getTag();
					Integer specid = Integer.valueOf(tag);
					chooseButtonList.add(specid);
				}
			}
		}
		// Ids are sorted numerically and joined with "_", so checked ids "12" and "5" give "5_12";
		// an option matches only when its specs string is in that form.
		Collections.sort(chooseButtonList);
		for (int id : chooseButtonList) {
			option += id;
			option += "_";
		}
		if (option.endsWith("_")) {
			option = option.substring(0, option.length() - 1);
		}
		// map_title maps each group title to its item ids, so groups sharing a title merge;
		// map_title_value maps each item id to its display title.
		Map<String, List<String>> map_title = new HashMap<>();
		Map<String, String> map_title_value = new HashMap<>();
		for (TelderoGoodsSpecs.DataBean.InfoBean.Specs mSpecs : activity.specs) {
			if (mSpecs.getItems() != null) {
				List<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item> items = mSpecs.getItems();
				List<String> ids = null;
				if (map_title.containsKey(mSpecs.getTitle())) {
					ids = map_title.get(mSpecs.getTitle());
				} else {
					ids = map_title.put(mSpecs.getTitle(), new ArrayList<String>());
					ids = map_title.get(mSpecs.getTitle());
				}
				for (TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item2 : items) {
					ids.add(item2.getId());
					map_title_value.put(item2.getId(), item2.getTitle());
				}
			}
		}
		// Without option data nothing is enabled, disabled or resolved, and the labels stay as
		// they were.
		if (activity.options == null) return;
		checkSetSelectionEnable(activity.options, GroupNo_Button_Map);
		boolean notSelectedTitle = false;
		String selectTitle = "";
		String noSelectTitle = "";
		Set<String> keys1 = map_title.keySet();
		// For each group the first checked item's title is appended; a group with none adds its
		// group title, once, to the missing list and clears the selection text so far. HashMap key
		// order decides the order in both titles.
		for (String strKey : keys1) {
			List<String> strings = map_title.get(strKey);
			for (String str : strings) {
				TelderoTagView button = findButton(GroupNo_Button_Map, str);
				if (button != null && button.isChecked()) {
					if (map_title_value.get(str) != null) {
						selectTitle += map_title_value.get(str) + " ";
						notSelectedTitle = true;
						break;
					}
				}
			}
			if (!notSelectedTitle && strings.size() > 0) {
				String title = getOptionTitle(strings.get(0));
				if (!TelderoTools.isEmpty(title) && !noSelectTitle.contains(title)) {
					noSelectTitle += title + " ";
				}
				selectTitle = "";
			} else {
				notSelectedTitle = false;
			}
		}
		// Exactly one title is passed on: the missing list when any group is unselected, otherwise
		// the selection.
		if (TelderoTools.isEmpty(noSelectTitle)) {
			noSelectTitle = null;
		} else {
			selectTitle = null;
		}
		// The field is updated so the toast in onClick names the groups that are still missing.
		this.noSelectTitle = noSelectTitle;
		this.setSkuTitleImg(selectTitle, noSelectTitle, option);
	}

	/**
	 * Method checkSetSelectionEnable 检测有库存的其他选项
	 */
	private void checkSetSelectionEnable(List<TelderoGoodsSpecs.DataBean.InfoBean.Options> options, Map<Integer, ArrayList<TelderoTagView>> GroupId_Button_Map) {
		// Logs and returns on missing input, leaving every tag's enabled state as it was.
		if (options == null || options.isEmpty() || GroupId_Button_Map == null || GroupId_Button_Map.isEmpty()) {
			TelderoLogger.e(getClass().getName(), "checkSetSelectionEnable, 参数错误");
			return;
		}
		Set<Map.Entry<Integer, ArrayList<TelderoTagView>>> GroupId_Button_Entry_Set = GroupId_Button_Map.entrySet();
		Map<Integer, ArrayList<TelderoTagView>> set = new HashMap<>();
		// Gathers, per group, each tag that is disabled or unchecked; these are the candidates
		// whose state is re-evaluated.
		for (Map.Entry<Integer, ArrayList<TelderoTagView>> Button_Entry : GroupId_Button_Entry_Set) {
			ArrayList<TelderoTagView> unEnableOrUnCheckedList = Button_Entry.getValue();
			for (TelderoTagView tagView : unEnableOrUnCheckedList) {
				if (tagView.isEnabled() && tagView.isChecked()) {
				} else {
					if (!set.containsKey(Button_Entry.getKey())) {
						set.put(Button_Entry.getKey(), new ArrayList<TelderoTagView>());
					}
					ArrayList<TelderoTagView> unEnableOrUnCheckedButton = set.put(Button_Entry.getKey(), set.get(Button_Entry.getKey()));
					unEnableOrUnCheckedButton = set.get(Button_Entry.getKey());
					unEnableOrUnCheckedButton.add(tagView);
				}
			}
		}
		if (set.isEmpty()) {
			return;
		}
		// For each group with candidates, the checked tags of all other groups form the fixed part
		// of the combination.
		Set<Map.Entry<Integer, ArrayList<TelderoTagView>>> groupButtonEntry_Set = set.entrySet();
		for (Map.Entry<Integer, ArrayList<TelderoTagView>> unEnableOrUnCheckedButton : groupButtonEntry_Set) {// 其他分组
			Set<Map.Entry<Integer, ArrayList<TelderoTagView>>> entrySet = GroupId_Button_Map.entrySet();
			Iterator<Map.Entry<Integer, ArrayList<TelderoTagView>>> iterator = entrySet.iterator();
			List<TelderoTagView> totalSameGroupCheckedButtonsList = new ArrayList<TelderoTagView>();
			while (iterator.hasNext()) {
				Map.Entry<Integer, ArrayList<TelderoTagView>> next = iterator.next();
				if (next.getKey() == unEnableOrUnCheckedButton.getKey()) {
					continue;
				}
				ArrayList<TelderoTagView> sameGroupButtonsList = next.getValue();
				for (TelderoTagView tagView : sameGroupButtonsList) {
					if (tagView.isChecked()) {
						totalSameGroupCheckedButtonsList.add(tagView);
					}
				}
			}
			List<String> templist = new ArrayList<>();
			for (TelderoTagView view : totalSameGroupCheckedButtonsList) {
				templist.add((String) view.getTag());
			}
			// Each candidate is enabled only if its id plus the other groups' checked ids appear
			// together in some option with stock. For example, with red checked in colour, size S
			// is tested as [red, S].
			ArrayList<TelderoTagView> buttons = unEnableOrUnCheckedButton.getValue();// 该分组下禁用及未选中项
			for (TelderoTagView currentButton : buttons) {// 遍历
				List<String> clone = new ArrayList<>();
				clone.addAll(templist);
				clone.add((String) currentButton.getTag());// 用已经选中或可能的按钮拼出规格
				// A candidate in a group with nothing checked elsewhere is tested alone, so it
				// stays enabled if any option containing it has stock.
				if (hasStock(options, clone)) {
					currentButton.setEnabled(true);
				} else {
					currentButton.setEnabled(false);
				}
			}
		}
	}

	/**
	 * True when at least one option's split specs hold every id in the list and its integer
	 * stock is above zero; the loop stops at the first such option. An empty list matches any
	 * option that is in stock.
	 */
	private boolean hasStock(List<TelderoGoodsSpecs.DataBean.InfoBean.Options> options, List<String> unKnownList) {
		boolean hasStock = false;
		TelderoGoodsSpecs.DataBean.InfoBean.Options option = null;
		for (Iterator<TelderoGoodsSpecs.DataBean.InfoBean.Options> iterator = options.iterator();
			 iterator.hasNext(); ) {
			// check ends false if any listed id is missing from this option's split specs.
			boolean check = true;
			option = iterator.next();
			// Specs strings are split on "_", matching the key format built in checkOptionEnable.
			List<String> specs = Arrays.asList(option.getSpecs().split("_"));
			for (String string : unKnownList) {
				if (specs.contains(string) == false) {
					check = false;
				}
			}
			if (check
					&& option.getStockInt() > 0
					) {
				break;
			}
			// Clearing option marks that no match was found; it stays null after the loop unless
			// the break fired.
			option = null;
		}
		if (option != null) {
			hasStock = true;
		}
		return hasStock;
	}

	/**
	 * Returns the first tag, in map order, whose id tag equals checkValue, or null when no
	 * laid-out tag has that id.
	 */
	private TelderoTagView findButton(Map<Integer, ArrayList<TelderoTagView>> GroupId_Button_Map, String checkValue) {
		Set<Integer> keySet = GroupId_Button_Map.keySet();
		for (Integer key : keySet) {
			List<TelderoTagView> list = GroupId_Button_Map.get(key);
			for (TelderoTagView button : list) {
				if (button.getTag().equals(checkValue)) {
					return button;
				}
			}
		}
		return null;
	}

	/**
	 * Gives the title of the group that contains the item id; if several groups hold it the last
	 * one wins, and if none does the result is "".
	 */
	private String getOptionTitle(String optionID) {
		String str = "";
		for (TelderoGoodsSpecs.DataBean.InfoBean.Specs mSpecs : activity.specs) {
			if (mSpecs.getItems() != null) {
				List<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item> items = mSpecs.getItems();
				for (TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item2 : items) {
					if (item2.getId().equals(optionID)) {
						str = mSpecs.getTitle();
					}
				}
			}
		}
		return str;
	}

	/**
	 * Left empty because refresh is turned off in initView.
	 */
	@Override
	public void onRefresh() {


	}

	@Override
	public void onLoadMore() {
		// The loader is stopped at once; the callback fires 500 ms later, and only while the host
		// is still alive.
		refreshLoadLayout.stopLoadMore();
		mUiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onSeeShowDetail();
			}
		}, 500);
	}

	/**
	 * Notifies the host only if it implements Listener and is not finishing.
	 */
	private void onSeeShowDetail() {
		FragmentActivity activity = getActivity();
		if (activity != null && !activity.isFinishing()) {
			if (activity instanceof Listener) {
				((Listener) activity).onSeeShowDetail();
			}
		}
	}

	/**
	 * Hosts implement this to react when the user pulls up past the end of the page.
	 */
	public interface Listener {
		void onSeeShowDetail();
	}
}
