/*
 * Builds a product detail screen for team purchases from data the host activity has already
 * loaded. initData first runs initGoodsView, which copies goods and team info out of
 * activity.infoData, fills the price, stock, banner and countdown views, and then requests store
 * details. Much of the purchase state lives on the host activity and is read and written from
 * here: options, specs, optionid, specsIds, specsTitles, total and totalCount. In the spec popup,
 * each tag tap runs checkOptions, then checkOptionEnable, then checkSetSelectionEnable and
 * hasStock, and finally setSkuTitleImg, which resolves the chosen option, its price and a clamped
 * quantity. A load-more pull past the footer is forwarded to the host through Listener.
 */
package com.teldero.main.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupStatusCheckBean;
import com.teldero.main.entity.group.TelderoGroupTeamListBean;
import com.teldero.main.entity.shop.TelderoGoodsBanner;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.entity.shop.TelderoGroupStoreInfo;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.evaluate.view.TelderoGoodEvaluateTopView;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoTimeUtil;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyRecyclerView;
import com.teldero.main.view.TelderoFlowLayout;
import com.teldero.main.view.TelderoGroupGoodsPageList;
import com.teldero.main.view.TelderoRatingBar;
import com.teldero.main.view.TelderoTagAdapter;
import com.teldero.main.view.TelderoTagFlowLayout;
import com.teldero.main.view.TelderoTagView;
import com.teldero.main.view.refreshloadmore.TelderoRefreshLoadMoreLayout;
import com.fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A single onClick handles every view this fragment registers, including buttons inside the popups
 * it inflates. The CallBack methods receive the refresh and load-more events from the pull layout
 * set up in initView.
 */
public class TelderoGroupShopDetailsFragment extends TelderoBaseFragment implements View.OnClickListener, TelderoRefreshLoadMoreLayout.CallBack{
    /**
     * Banner image URLs. initGoodsView sets this to a one-entry array holding the goods thumbnail
     * when activity.type is 1, and otherwise takes infoData.getThumbs(); getBannerList then reads
     * it.
     */
    String [] thumbs = null;
    private RelativeLayout rl_goods_coupon;
    private TextView tvGoodsPrice;
    private ImageView iv_share;
    private TelderoGroupGoodsPageList groupGoodsList;
    View teldero_popupwindow_specs;
    private TelderoHeaderAndFooterWrapper headerAndFooterWrapper;
    private TelderoRefreshLoadMoreLayout refreshLoadLayout;
    /**
     * Used only to delay onSeeShowDetail by 500 ms after a load-more pull.
     */
    private Handler mUiHandler = new Handler();
    private ViewPager vp_imgs;
    /**
     * Holds whichever popup showCouponPopupwindow created last, either the spec popup or the
     * promotions popup. It is replaced on each show and never cleared, so the non-null checks in
     * onClick and specsPrice only tell whether a popup was ever shown.
     */
    public PopupWindow popupWindow;
    private TelderoShopDetails.DataBean.Info.Goods goods;
    private TabLayout tlTeamlist;
    private ViewPager viewPager;
    private LinearLayout lTeamlist;
    private RecyclerView rlTeaminfo;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    /**
     * Created and started in initGoodsView only when the team has time left; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    private TelderoGoodEvaluateTopView evaluateTopView;
    private LinearLayout lTeaminfoNumber;
    private TextView tvTeaminfoNumber2;
    private LinearLayout lGroupMessage;
    private TextView tvTeaminfoNumber;
    private ScrollView mScrollview;
    public TelderoGroupStoreInfo.Data.InfoData storeInfo;
    private LinearLayout l_ptwf;//拼团玩法
    private TextView tvFqpt;//发起拼团
    private TextView tvGoodsDispatchprice;//运费
    private TextView tvGoodsShipAddress;//发货地址
    private TextView tvGoodsProductprice;//市场价
    private ImageView ivGoodsImg;//规格图片
    public TextView tvSpecsPrice;//规格价格
    private TextView tvGoodsSubtitle;
    private TextView tvGoodsTotal;
    private TextView tvGoodsTitle;
    private TextView tv_favorite;
    private TextView tv_current_length;
    public TextView tv_favoriternum;
    public TextView tvSpecsTitle;
    private TextView tvGoodsCoupon;
    public TextView tvGoodsSpecs;
    public TextView tv_coupon_favorite;
    /**
     * Assigned by casting getActivity() in initView, so hosting this fragment in any other
     * activity type throws ClassCastException there.
     */
    private TelderoGroupShopDetailsActivity activity;
    /**
     * Adapter for the spec rows only. checkOptions compares adapter positions against its item
     * count to tell spec rows apart from the wrapper's footer.
     */
    private TelderoCommonAdapter<TelderoGoodsSpecs.DataBean.InfoBean.Specs> mAdapter;
    private TelderoEmptyRecyclerView recycler_specs;
    public TextView tv_specs_favorite;
    public TextView tv_count;
    public TextView tv_count_remove;
    public TextView tv_tv_count_add;
    /**
     * Purchase mode passed to initGoodsSpecsPopuWindowView: 0, 1 or 2. It selects which price and
     * stock fields specsPrice and setSkuTitleImg read, and how the popup's buy button behaves.
     */
    private int specsType;
    TextView tv_goods_buy ;
    String[] noSelectTitles;
    /**
     * Space-separated titles of spec groups that have no choice yet, shown in the toast when buy
     * is tapped too early. It is rebuilt when the popup opens and overwritten by
     * checkOptionEnable, which may set it to null once every group has a choice.
     */
    String noSelectTitle ="";
    private WebView webviewGoodsdesc;


    /**
     * No arguments are stored; everything the fragment shows is read later from the host activity.
     */
    public static TelderoGroupShopDetailsFragment newInstance() {
        return new TelderoGroupShopDetailsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base fragment inflates the given layout; its findViewById is what initView and
        // initGoodsView use afterwards.
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_group_shop_details_fragment);
    }

    @Override
    public void initView() {
        activity= (TelderoGroupShopDetailsActivity) getActivity();
        l_ptwf=findViewById(R.id.l_ptwf);
        refreshLoadLayout = (TelderoRefreshLoadMoreLayout) findViewById(R.id.rlml);
        // Pull-to-refresh is off and load-more is on. onLoadMore does not load anything; it treats
        // the pull past the footer as a request to see the detail section.
        refreshLoadLayout.init(new TelderoRefreshLoadMoreLayout.Config(this).canRefresh(false).canLoadMore(true));
        refreshLoadLayout.getFooterLayout().setBg(android.R.color.white);
        refreshLoadLayout.getFooterLayout().setImageLeftInfo(R.mipmap.detail_pull_top, TelderoResUtil.getDimension(R.dimen.px29dp));
        refreshLoadLayout.getFooterLayout().setTextInfo(R.dimen.px28sp, R.color.color_929292);
        mScrollview=(ScrollView)findViewById(R.id.scrollview);
        rl_goods_coupon=(RelativeLayout)findViewById(R.id.rl_goods_coupon);
        tvGoodsSpecs =(TextView)findViewById(R.id.tv_goods_specs);
        tvGoodsCoupon=(TextView)findViewById(R.id.tv_goods_coupon);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        iv_share= (ImageView) findViewById(R.id.iv_share);
        groupGoodsList = (TelderoGroupGoodsPageList) findViewById(R.id.group_goods_list);
        tlTeamlist=(TabLayout)findViewById(R.id.tl_teamlist);
        viewPager=(ViewPager)findViewById(R.id.viewPager);
        lTeamlist=(LinearLayout)findViewById(R.id.l_teamlist);
        tvFqpt=(TextView)findViewById(R.id.tv_fqpt);
        lTeaminfoNumber=(LinearLayout)findViewById(R.id.l_teaminfo_number);
        lGroupMessage=(LinearLayout)findViewById(R.id.l_group_message);
        tvTeaminfoNumber=(TextView)findViewById(R.id.tv_teaminfo_number);
        tvTeaminfoNumber2=(TextView)findViewById(R.id.tv_teaminfo_number2);
        rlTeaminfo=(RecyclerView)findViewById(R.id.rl_teaminfo);
        tvHour=(TextView)findViewById(R.id.tv_hour);
        tvMinute=(TextView)findViewById(R.id.tv_minute);
        tvSecond=(TextView)findViewById(R.id.tv_second);
        l_ptwf.setOnClickListener(this);
        tvFqpt.setOnClickListener(this);
        evaluateTopView = findViewById(R.id.view_evaluate_top);
        // The host activity itself is passed as the evaluate view's listener, so the activity type
        // must implement whatever interface setListener expects.
        evaluateTopView.setListener(activity);
    }

    /**
     * Left empty; the only request on open, the store info, is started from initGoodsView instead.
     */
    @Override
    public void initRequest() {}

    @Override
    public void initData() {
        // Must run before the checks below, because it is what assigns goods from
        // activity.infoData; goods.getIshost() further down needs goods to be non-null by then.
        initGoodsView();
        // activity.isGroup must be non-null. "0" shows the play rules, team list and shop
        // recommendations and hides the joined-team block. Any other value does the reverse and
        // shows the team's member count and message.
        if (activity.isGroup.equals("0")){
            l_ptwf.setVisibility(View.VISIBLE);
            lTeamlist.setVisibility(View.VISIBLE);
            groupGoodsList.setVisibility(View.VISIBLE);
            lTeaminfoNumber.setVisibility(View.GONE);
            lGroupMessage.setVisibility(View.GONE);
            groupGoodsList.initTitleBar(getGoodsTitleBarView("商家推荐"));
            if (goods != null){
                // The recommendation request is keyed by the goods' merchant id, so it is only
                // sent once goods is known; the title bar and click listener are set either way.
                groupGoodsList.initRequest(TelderoParams.getShopRecommendGoods(goods.getMerchid()));
            }
            groupGoodsList.initListener(new RecommentClickListener());
        }else {
            l_ptwf.setVisibility(View.GONE);
            lTeamlist.setVisibility(View.GONE);
            groupGoodsList.setVisibility(View.GONE);
            lTeaminfoNumber.setVisibility(View.VISIBLE);
            lGroupMessage.setVisibility(View.VISIBLE);
        }
        String groupshost = getUserInfo().getGroupshost();//判断申请拼团规则
        String ishost = goods.getIshost();
        // The start-a-team button appears only when both the user's groupshost and the goods'
        // ishost are exactly "1". Calling "1".equals keeps a null from either getter on the hidden
        // side.
        if ("1".equals(groupshost) && "1".equals(ishost)){
            tvFqpt.setVisibility(View.VISIBLE);
        } else {
            tvFqpt.setVisibility(View.GONE);
        }
        evaluateTopView.setInfo(activity.infoData);
    }




    /** 团列表*/
    public void initTeamListView(TelderoGroupTeamListBean.InfoBean data) {
        fragments = new ArrayList<>();
        List<String>list = new ArrayList<>();
        if (data.getTeamnum() != null) {
            // With exactly one team size, the tab layout switches to scrollable mode with centered
            // gravity, so the lone tab sits in the middle instead of spreading across the width.
            if (data.getTeamnum().length == 1){
                tlTeamlist.setTabMode(TabLayout.MODE_SCROLLABLE);
                tlTeamlist.setTabGravity(TabLayout.GRAVITY_CENTER);
            }
            viewPager.setVisibility(View.VISIBLE);
            tlTeamlist.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getTeamnum().length; i++) {
                TelderoGroupShopTeamFragment fragment = new TelderoGroupShopTeamFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("date", (Serializable) data.getList().get(i));
                fragment.setArguments(bundle);
                fragments.add(fragment);
                list.add(data.getTeamnum()[i]+"人拼单");
            }
            MyViewPageAdapter adapter = new MyViewPageAdapter(getChildFragmentManager(), list, fragments);
            viewPager.setAdapter(adapter);
            // setupWithViewPager links tab selection to page swipes and takes tab titles from
            // getPageTitle. setTabsFromPagerAdapter then builds the tabs again from the same
            // adapter.
            tlTeamlist.setupWithViewPager(viewPager);
            tlTeamlist.setTabsFromPagerAdapter(adapter);
        } else {
            viewPager.setVisibility(View.GONE);
            tlTeamlist.setVisibility(View.GONE);
        }

    }
    /**
     * Reads activity.infoData and fills the header, price, team, rating and banner views. When
     * team info exists it also starts the countdown, builds the member list and starts the store
     * request. When infoData is null, goods keeps its previous value, so the goods block below is
     * skipped on a first run.
     */
    private void initGoodsView() {
            tvGoodsSubtitle = (TextView)findViewById(R.id.tv_goods_subtitle);
            tvGoodsDispatchprice = (TextView)findViewById(R.id.tv_goods_dispatchprice);
            tvGoodsShipAddress = (TextView)findViewById(R.id.tv_goods_ship_address);
            tvGoodsTitle = (TextView)findViewById(R.id.tv_goods_title);
            tvGoodsProductprice =(TextView)findViewById(R.id.tv_goods_productprice);
            tvGoodsTotal = (TextView)findViewById(R.id.tv_goods_total);
            tv_favorite = (TextView)findViewById(R.id.tv_favorite);
            TextView tvGroupsNum=(TextView)findViewById(R.id.tv_groups_num);
            tv_current_length=(TextView) findViewById(R.id.tv_current_length);
            vp_imgs = (ViewPager) findViewById(R.id.vp_imgs);
                TelderoRatingBar rbLevel = (TelderoRatingBar) findViewById(R.id.rb_level);
                tv_favoriternum=(TextView)findViewById(R.id.tv_favoriternum);
                TextView tvCommentnum= findViewById(R.id.tv_commentnum);
                TextView tvCommentlevel = findViewById(R.id.tv_commentlevel);
                RelativeLayout rlLevel = findViewById(R.id.rl_level);
                rbLevel.setClickable(false);
        if(activity!=null) {
            if (activity.infoData!=null){
                goods = activity.infoData.getGoods();//商品
                TelderoShopDetails.DataBean.Info.Teaminfo teaminfo = activity.infoData.getTeaminfo();//团信息
                if (teaminfo!=null) {
                    // Must come before the price views are used: it sets selectGroupPostion to the
                    // index of the current team size inside goods.getGroupsnum(), and the spec
                    // popup later uses that index into the per-size price arrays.
                    getSpecsPrice();
                    // With number "3" and sales "12", this reads as 3-person team and 12 sold.
                    // When isGroup is not "1", the goods block below overwrites the text with the
                    // sales count alone.
                    tvGroupsNum.setText(teaminfo.getNumber() + "人拼单，已拼" + goods.getSales() + "件");
                    tvTeaminfoNumber.setText(teaminfo.getNumber() + "人拼单，还差"+teaminfo.getNeednum()+"人");
                    tvTeaminfoNumber2.setText(teaminfo.getNumber() + "人拼单，还差"+teaminfo.getNeednum()+"人");
                    // remaintime is a decimal count of seconds; Long.parseLong throws
                    // NumberFormatException if it is null or not numeric. For example, "3725"
                    // starts a 3,725,000 ms timer that ticks every second. Zero or less writes
                    // "00" to all three fields without creating a timer.
                    if(Long.parseLong(teaminfo.getRemaintime())>0){
                        countDownTimer= new CountDownTimer(Long.parseLong(teaminfo.getRemaintime())*1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // formatTime must return at least three strings, read here as
                                // hours, minutes and seconds; each tick overwrites the three text
                                // views.
                                String[] times = TelderoTimeUtil.formatTime(millisUntilFinished);
                                tvHour.setText(times[0]);
                                tvMinute.setText(times[1]);
                                tvSecond.setText(times[2]);
                            }
                            @Override
                            public void onFinish() {
                                tvHour.setText("00");
                                tvMinute.setText("00");
                                tvSecond.setText("00");
                            }
                        }.start();
                    }else {
                        tvHour.setText("00");
                        tvMinute.setText("00");
                        tvSecond.setText("00");
                    }
                    rlTeaminfo.setFocusable(false);
                    rlTeaminfo.setLayoutManager(new LinearLayoutManager(mContext));
                    // A spacing decoration of 0 dp, so member rows are not separated by extra
                    // space. Each call of initGoodsView adds another decoration to the same
                    // RecyclerView.
                    rlTeaminfo.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 0), LinearLayoutManager.VERTICAL));
                    // Binds one row per team member: circular avatar, nickname, join time and step
                    // title, all taken as strings from the Member item.
                    TelderoCommonAdapter<TelderoShopDetails.DataBean.Info.Teaminfo.Member> teamAdapter = new  TelderoCommonAdapter<TelderoShopDetails.DataBean.Info.Teaminfo.Member>(getActivity(), R.layout.teldero_item_group_people,teaminfo.getMember()) {
                        @Override
                        protected void convert(TelderoViewHolder holder, TelderoShopDetails.DataBean.Info.Teaminfo.Member item , int position) {
                            ImageView ivAvatar=(ImageView)holder.getView(R.id.iv_avatar);
                            ImageEngine.displayCircleImage(mContext, ivAvatar, item.getAvatar());
                            TextView tvNickname=(TextView)holder.getView(R.id.tv_nickname);
                            TextView tvJointime=(TextView)holder.getView(R.id.tv_jointime);
                            TextView tvSteptitle=(TextView)holder.getView(R.id.tv_steptitle);
                            View view=(View)holder.getView(R.id.view);
                            tvNickname.setText(item.getNickname());
                            tvJointime.setText(item.getJointime());
                            tvSteptitle.setText(item.getSteptitle());
                            // The divider view is hidden only on the last row. With three members,
                            // rows 0 and 1 show it and row 2 does not, so separators appear only
                            // between members.
                            if(position==teaminfo.getMember().size()-1){
                                view.setVisibility(View.GONE);
                            }else {
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                    };
                    rlTeaminfo.setAdapter(teamAdapter);
                }
                // Runs only when both activity and infoData are non-null, since it reads
                // goods.getMerchid(). It shows a progress dialog until the request returns.
                getGroupStoreDetail();
            }
        }
                if (goods!=null){
                    // A group stock that parses to 0 shows the sold-out overlay. The same parsed
                    // value is also given to the banner adapter below and checked in onClick
                    // before the spec popup can open.
                    if (TelderoTools.parseInt(goods.getGroupstock()) == 0) {
                        findViewById(R.id.imageViewSellOut).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.imageViewSellOut).setVisibility(View.GONE);
                    }
                   if (!activity.isGroup.equals("1")){
                    tvGroupsNum.setText("已拼"+goods.getSales()+"件");
                   }
                    // The whole rating row is hidden only when all three values are null.
                    // Otherwise each of the three views is hidden on its own when its value is
                    // null or empty.
                    if(goods.getFavoriternum() == null && goods.getCommentnum() == null && goods.getCommentlevel() == null) {
                        rlLevel.setVisibility(View.GONE);
                    } else {
                        if (goods.getFavoriternum() != null && !goods.getFavoriternum().equals("")) {
                            tv_favoriternum.setText(goods.getFavoriternum());
                        }else {
                            tv_favoriternum.setVisibility(View.GONE);
                        }
                        if (goods.getCommentnum() != null && !goods.getCommentnum().equals("")) {
                            tvCommentnum.setText("("+goods.getCommentnum()+")");
                        }else {
                            tvCommentnum.setVisibility(View.GONE);
                        }
                        if (goods.getCommentlevel() != null && !goods.getCommentlevel().equals("")) {
                            // commentlevel is read as a score out of 5. For example, "4.5" shows
                            // "4.5/5" and sets the bar to 4.5 stars; Float.parseFloat throws on a
                            // non-numeric value.
                            tvCommentlevel.setText(goods.getCommentlevel()+"/5");
                            rbLevel.setStar(Float.parseFloat(goods.getCommentlevel()));
                        }else {
                            tvCommentlevel.setVisibility(View.GONE);
                        }
                    }
                    activity.setFavoriteView();

                    // For type 1, the banner is just the goods thumbnail and the subtitle, address
                    // and shipping lines are hidden. A single promotion string describing the
                    // shipping is then written into infoData, so the coupon row below has
                    // something to show.
                    if (activity.type == 1) {
                        this.thumbs = new String[1];
                        thumbs[0] = goods.getThumb();
                        tvGoodsSubtitle.setVisibility(View.GONE);//产品描述
                        tvGoodsShipAddress.setVisibility(View.GONE);//发货地址
                        tvGoodsDispatchprice.setVisibility(View.GONE);//运费
                        String []promotions=new String[1];
                        // Only the exact text "0.00" picks the free-shipping message. Any other
                        // price, for example "8.00", becomes the shipping-fee label around 8.00.
                        promotions[0]=goods.getDispatchprice().equals("0.00")? "单品满一件包邮" : "运费:"+goods.getDispatchprice()+"元";
                        if (activity != null&&activity.infoData!=null) {
                            activity.infoData.setPromotions(promotions);
                        }
                    } else {
                        if (activity.type == 2) {
                            tvGoodsProductprice.setVisibility(View.GONE);
                        }
                        if (activity != null&&activity.infoData!=null) {
                            this.thumbs = activity.infoData.getThumbs();
                        }
                        tvGoodsSubtitle.setText(goods.getSubtitle());//产品描述
                        tvGoodsShipAddress.setText(goods.getShip_address());//发货地址
                        // issendfree "0" means the fee is looked at: exactly "0" shows the no-fee
                        // string, and any other text, such as "5.00", is formatted into
                        // string_goods_dispatchprice. Any other issendfree value shows the no-fee
                        // string. A null issendfree throws here.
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
                    if (activity!=null && activity.infoData!=null){
                        String[] promotions=activity.infoData.getPromotions();
                        if(promotions!=null&&promotions.length>0){
                            // Only the first promotion is shown on the row; the full list opens in
                            // a popup from onClick.
                            tvGoodsCoupon.setText("优惠  "+promotions[0]);
                        }
                    }
                    tvGoodsTitle.setText(goods.getTitle());//产品标题
                    tvGoodsPrice.setText(goods.getGroupsprice());//团价格
                    tvGoodsProductprice.setText("¥" + goods.getMarketprice());//市场价
                    // The paint flags are OR-ed so strike-through is added without clearing flags
                    // already set on the market-price text.
                    tvGoodsProductprice.getPaint().setFlags(tvGoodsProductprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(goods.getGroupstock())));//总量
                    // The adapter gets the parsed group stock, a fresh banner list and a click
                    // callback whose methods do nothing. The fixed numbers 750, 730, 0, 0 are
                    // passed to the adapter as they stand.
                    TelderoHomePageImagesAdapter adapter = new TelderoHomePageImagesAdapter(mContext, TelderoTools.parseInt(goods.getGroupstock()), getBannerList( this.thumbs), new TelderoHomePageImagesAdapter.RollClickCallback() {
                        @Override
                        public void onItemClick(int position) {
                        }

                        @Override
                        public void onViewClick(int position, View view) {

                        }
                    }, 750, 730, 0, 0);
                    vp_imgs.setAdapter(adapter);
                    // A second list with the same content, built only to count pages. For example,
                    // a video plus three images gives four entries and the label "1/4"; one entry
                    // or none hides the label.
                    List<TelderoGoodsBanner> banners  = getBannerList(this.thumbs);
                    if(banners.size()<=1){
                        tv_current_length.setVisibility(View.GONE);
                    }else {
                        tv_current_length.setText(1 + "/" + banners.size());
                    }
                    // The label is refreshed whenever the scroll state changes and uses the
                    // 1-based current item. Once the pager is off page 1, where getBannerList puts
                    // the video when there is one, all playing videos are released.
                    vp_imgs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int state) {
                            int index = vp_imgs.getCurrentItem() + 1;
                            tv_current_length.setText(index + "/" + banners.size());
                            if (index != 1) {
                                JCVideoPlayer.releaseAllVideos();
                            }
                        }
                    });
            }

        //优惠
        if(activity!=null && activity.infoData!=null) {
                // Runs after the type-1 branch above, so a type-1 product always has one promotion
                // and keeps the row; for other types the row is hidden when infoData has no
                // promotions.
                if (activity.infoData.getPromotions() == null || activity.infoData.getPromotions().length <= 0) {
                    rl_goods_coupon.setVisibility(View.GONE);
                }
            }
    }
    /**
     * Returns a video entry (type 1) first when goods has a video URL, using banner[0] as its
     * poster, then one image entry (type 0) per URL in order. banner must be non-null, and it must
     * be non-empty when a video exists. Example: a video with thumbs {a, b} gives [video(poster
     * a), a, b].
     */
    private List<TelderoGoodsBanner> getBannerList(String []banner) {
        List<TelderoGoodsBanner> list = new ArrayList<>();
        if(!TelderoTools.isEmpty(goods.getVideourl())) {
            TelderoGoodsBanner bannerVideo = new TelderoGoodsBanner();
            bannerVideo.setUrl(goods.getVideourl());
            bannerVideo.setType(1);
            bannerVideo.setThumb(banner[0]);
            list.add(bannerVideo);
        }
        for (int i = 0; i < banner.length; i++) {
            TelderoGoodsBanner bannerImage = new TelderoGoodsBanner();
            bannerImage.setUrl(banner[i]);
            bannerImage.setType(0);
            list.add(bannerImage);
        }
        return list;
    }

    /** 使用ViewPage 页面适配器 */
    public class MyViewPageAdapter extends FragmentPagerAdapter {

        private List<String> titleList;
        private List<Fragment> fragmentList;

        public MyViewPageAdapter(FragmentManager fm, List<String> titleList,
                                 List<Fragment> fragmentList) {
            super(fm);
            this.titleList = titleList;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /** 获取店铺信息*/
    private void getGroupStoreDetail() {
        showProgressDialog(getString(R.string.waiting));
        Map<String, String> identifier = TelderoParams.getGroupGoodsStoreInfo(goods.getMerchid());
        postRequest(identifier, TelderoGroupStoreInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity resultData, String identifier) {
                closeProgressDialog();
                TelderoLogger.i("GroupShopDetails", identifier);
                if (resultData != null) {
                    if (resultData.isSuccesses()) {
                        if (resultData instanceof TelderoGroupStoreInfo) {
                            TelderoGroupStoreInfo bean = (TelderoGroupStoreInfo) resultData;
                            if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                                initStoreDetail(bean.getData().getInfo());
                                activity.setGroupStoreInfo(bean);
                            } else {
                                if (bean != null && bean.getData() != null) {
                                    showToast(bean.getData().getMsg());
                                }
                            }

                        }
                    } else {
                        showToast(resultData.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                closeProgressDialog();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Keeps the info in the public storeInfo field even when it is null. It shows the logo with
     * corner radius 10 or the default mipmap, and a fixed fallback name when the merchant name is
     * empty. The scroll to y=20 runs in both cases.
     */
    private void initStoreDetail(TelderoGroupStoreInfo.Data.InfoData storeInfo) {
        this.storeInfo = storeInfo;
        if (storeInfo != null) {
            ImageView ivLogo = (ImageView) findViewById(R.id.iv_shopdetail_logo);
            TextView tvShopName = (TextView) findViewById(R.id.tv_shopdetail_name);
            TextView tvShopSubTitle = (TextView) findViewById(R.id.tv_shopdetail_subtitle);
            TextView sTotal = (TextView) findViewById(R.id.tv_store_total);
            TextView sAvg = (TextView) findViewById(R.id.tv_store_avg);
            TextView sSales = (TextView) findViewById(R.id.tv_store_sales);
            if (!TextUtils.isEmpty(storeInfo.getLogo())) {
                loadImageWithCorner(ivLogo,storeInfo.getLogo(),10);
            } else {
                ivLogo.setImageDrawable(getResources().getDrawable(R.mipmap.teldero_logo));
            }
            tvShopSubTitle.setText(storeInfo.getDesc());
            if (TextUtils.isEmpty(storeInfo.getMerchname())) {
                tvShopName.setText("示例商城");
            }else {
                tvShopName.setText(storeInfo.getMerchname());
            }
            sTotal.setText(storeInfo.getTotal());
            sAvg.setText(storeInfo.getAvg());
            sSales.setText(storeInfo.getSales());
        }
        mScrollview.smoothScrollTo(0,20);
    }

      @Override
    public void initListener() {
            rl_goods_coupon.setOnClickListener(this);
            iv_share.setOnClickListener(this);
            lTeaminfoNumber.setOnClickListener(this);

    }



    /**
     * Recolors the quantity buttons from activity.totalCount and activity.total. With totalCount 1
     * and total 5, minus turns grey and plus dark. With 3 and 3, minus turns dark and plus is left
     * as it was, so it stays grey only if the add click already greyed it. tv_count,
     * tv_count_remove and tv_tv_count_add exist only after the spec popup has been built.
     */
    private void initTotal() {
        tv_count.setText(String.valueOf(activity.totalCount));
        if (activity.totalCount<=1){
            tv_count_remove.setTextColor(getResources().getColor(R.color.color_e3e3e3));
            tv_count_remove.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_e3e3e3));
        }else {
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
            } else{
                tv_tv_count_add.setTextColor(getResources().getColor(R.color.color_e3e3e3));
                tv_tv_count_add.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_e3e3e3));
            }
        }

    }

    /**
     * Index into the per-team-size arrays (goods groupsnum and allprice, option groupsprice).
     * getSpecsPrice sets it from the current team, and a team-size tag tap in the spec popup sets
     * it to the tag's position.
     */
    public int selectGroupPostion=0;
    /**
     * Scans goods.getGroupsnum() for the current team's member count, and the last equal entry
     * wins. With {"2","3","5"} and number "3", the index becomes 1. With no match, the previous
     * value is kept, which is 0 at first.
     */
    private void getSpecsPrice() {
        String number = activity.infoData.getTeaminfo().getNumber();
        String[] groupsnumTemp = goods.getGroupsnum();
        for (int loop = 0 ;loop <groupsnumTemp.length; loop++){
            if(number.equals((groupsnumTemp[loop]))){
                selectGroupPostion=loop;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                if (activity!=null && activity.infoData!=null) {
                    TelderoCommonDialog.showCommonShareDialog(activity, activity.infoData.getGoods().getShare_title(), activity.infoData.getGoods().getShare_des(), activity.infoData.getGoods().getShare_icon(), activity.infoData.getGoods().getShare_url(), getResources().getString(R.string.string_share_title_goods), false);
                }
                break;
            case R.id.l_teaminfo_number:
                if (TelderoTools.parseInt(goods.getGroupstock()) > 0) {
                    // Taps closer than 500 ms to the last one are ignored, using lastClickTime
                    // stored on the activity. isSingle "2" then makes the spec popup hide the
                    // team-size tags, and getGoodsSpecs(0) is asked for the specs.
                    if (System.currentTimeMillis() - activity.lastClickTime < 500L) return;
                    activity.lastClickTime = System.currentTimeMillis();
                    activity.isSingle="2";
                    activity.getGoodsSpecs(0);
                } else {
                    showToast("抢光了");
                }
                break;
            case R.id.rl_goods_coupon:
                if (activity !=null && activity.infoData!=null){
                    String [] pros=activity.infoData.getPromotions();
                    if(pros !=null&& pros.length>0){
                        initGoodsCouponPopuwindow(pros, "促销活动");
                }
                  }
                break;

            case R.id.tv_fqpt:
                // Opens TelderoGroupBoKeActivity with the current goods passed as a Serializable
                // extra under the key "goods".
                Intent intent = new Intent(mContext, TelderoGroupBoKeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods",goods);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_count_remove:
                // Quantity never drops below 1 here; initTotal then recolors the buttons.
                if (activity.totalCount > 1) {
                    activity.totalCount--;
                }
                initTotal();
                break;
            case R.id.tv_tv_count_add:
                // Quantity only grows while below activity.total. At the limit, the plus button is
                // greyed instead.
                if (activity.totalCount < activity.total) {
                    activity.totalCount++;
                }else {
                    tv_tv_count_add.setTextColor(getResources().getColor(R.color.color_e3e3e3));
                    tv_tv_count_add.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_select_specs_goods_e3e3e3));
                }
                initTotal();
                break;
            case R.id.tv_goods_buy:
                // Blocks buying while a popup has been shown, no option is chosen (optionid "0")
                // and the goods has specs; the toast lists the groups still to choose, from
                // noSelectTitle.
                if (popupWindow!=null && activity.optionid.equals("0")&&activity.specs!=null) {
                    showToast("请选择 " + noSelectTitle);
                    return;
                }
                // Modes 0 and 1 call activity.btnBuy once the option check passes, and a goods
                // without specs buys directly. Mode 2 only closes the popup, leaving the chosen
                // option on the activity for the caller.
                switch (specsType) {
                    case 0 : //普通
                        if (activity.specs!=null){
                            if(popupWindow!=null &&activity.optionid.equals("0")){
                                showToast("请选择 " + noSelectTitle);
                                return;
                            }
                            activity.btnBuy();
                        }else{
                            activity.btnBuy();
                        }
                        break;
                    case 1 : //积分
                            if(popupWindow!=null && activity.optionid.equals("0")){
                                showToast("请选择 " + noSelectTitle);
                                return;
                            }
                            activity.btnBuy();
                        break;
                    case 2 : //拼团
                        if (popupWindow != null) popupWindow.dismiss();
                        break;
                    default:
                        break;
                }

        }
    }

    /**
     * Re-applies price and stock for activity.optionid and returns at once if no popup has been
     * shown yet. Example in mode 0: an option with groupsprice {"39","35"} and selectGroupPostion
     * 1 shows 35, and a group stock of "8" sets total to 8.
     */
    public void specsPrice() {
        if(popupWindow==null) return;
        int num = 0;
        List<TelderoGoodsSpecs.DataBean.InfoBean.Options> optionsTemp = activity.options;
        if (optionsTemp == null) {
            num = 0;
        } else {
            num = activity.options.size();
        }
        for(int i = 0; i<num ;i++){
            if(activity.options.get(i).getId().equals(activity.optionid)) {
                if (tvSpecsPrice != null) {
                    switch (specsType) {
                        case 0 : //普通
                            tvSpecsPrice.setText(activity.options.get(i).getGroupsprice()[selectGroupPostion]);
                            // An empty stock string counts as 0; Integer.parseInt still throws on
                            // non-numeric text.
                            activity.total=Integer.parseInt(TextUtils.isEmpty(activity.options.get(i).getGroupstock()) ? "0" : activity.options.get(i).getGroupstock());
                            tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(activity.options.get(i).getGroupstock())));
                            break;
                        case 1 : //积分
                            tvSpecsPrice.setText(activity.options.get(i).getMarketprice());
                            activity.total=Integer.parseInt(TextUtils.isEmpty(activity.options.get(i).getStock()) ? "0" : activity.options.get(i).getStock());
                            tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(activity.options.get(i).getStock())));
                            break;
                        case 2 : //拼团
                            tvSpecsPrice.setText(activity.options.get(i).getGroupsprice()[selectGroupPostion]);
                            activity.total=Integer.parseInt(TextUtils.isEmpty(activity.options.get(i).getGroupstock()) ? "0" : activity.options.get(i).getGroupstock());
                            tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(activity.options.get(i).getGroupstock())));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
    /**
     * 规格选择
     *
     * @param type 0普通，1积分,2拼团
     */
    public void initGoodsSpecsPopuWindowView(final int type) {
        noSelectTitle = "";
        if (activity != null) {
            goods = activity.infoData.getGoods();
        }else {
            return;
        }
        specsType = type;
        teldero_popupwindow_specs = LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_group_specs, null);
        tvSpecsPrice = (TextView)teldero_popupwindow_specs.findViewById(R.id.tv_specs_price);
        tvSpecsTitle=(TextView)teldero_popupwindow_specs.findViewById(R.id.tv_specs_title);
        ivGoodsImg = (ImageView)teldero_popupwindow_specs.findViewById(R.id.iv_goods_img);
        tv_goods_buy =(TextView)teldero_popupwindow_specs.findViewById(R.id.tv_goods_buy);
        TelderoTagFlowLayout fl_group_number_list =  teldero_popupwindow_specs.findViewById(R.id.fl_group_number_list);
        tv_goods_buy.setOnClickListener(this);
        recycler_specs = (TelderoEmptyRecyclerView) teldero_popupwindow_specs.findViewById(R.id.recycler_specs);
        //当列表加载完成监听事件
        recycler_specs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取屏幕高度
                int height = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
                //获取最大高度
                int maxHeight = height / 5 * 3;
                //获取实际高度
                int recyclerHeight = recycler_specs.getHeight();
                //设置高度
                if(recyclerHeight > maxHeight){
                    ViewGroup.LayoutParams params = recycler_specs.getLayoutParams();
                    params.height = maxHeight;
                    recycler_specs.setLayoutParams(params);
                }
            }
        });
        recycler_specs.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_specs.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 5), LinearLayoutManager.VERTICAL));
        // One row per entry of activity.specs; initItemView builds each row's tags and tap
        // handling.
        mAdapter = new TelderoCommonAdapter<TelderoGoodsSpecs.DataBean.InfoBean.Specs>(mContext, R.layout.teldero_popuwindow_item_specs, activity.specs) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoGoodsSpecs.DataBean.InfoBean.Specs item, int position) {
                initItemView(holder, item, position);
            }
        };

            // The team-size tags appear only when isSingle is "1". The first tag is marked
            // selected, while selectGroupPostion keeps whatever value it had, which the initial
            // price below reads.
            if (activity.isSingle.equals("1")){
               fl_group_number_list.setVisibility(View.VISIBLE);
                TelderoTagAdapter telderoTagAdapter=new TelderoTagAdapter(goods.getGroupsnum()) {
                    @Override
                    public View getView(TelderoFlowLayout parent, int position, Object o) {
                        RadioButton tv=(RadioButton) LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_group_specs_radiobutton,
                                fl_group_number_list, false);
                        tv.setTag(o);
                        String str=(String)o;
                        tv.setText(str+"人拼单");
                        return tv;
                    }
                };
                telderoTagAdapter.setSelectedList(0);
                fl_group_number_list.setAdapter(telderoTagAdapter);
                fl_group_number_list.setOnTagClickListener(new TelderoTagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, TelderoFlowLayout parent) {
                        // Chooses the team size. With a chosen option, its groupsprice at that
                        // index is shown. With none, the goods' allprice at that index is shown:
                        // for allprice {"49","45"}, tapping position 1 shows 45.
                        selectGroupPostion=position;
                        List<TelderoGoodsSpecs.DataBean.InfoBean.Options> options = activity.options;
                        int num = options ==null?0:activity.options.size();
                        if (!activity.optionid.equals("0")) {
                            for(int i = 0; i<num ;i++){
                                if(activity.options.get(i).getId().equals(activity.optionid)){
                                    if (tvSpecsPrice != null) {
                                        tvSpecsPrice.setText(activity.options.get(i).getGroupsprice()[selectGroupPostion]);
                                    }
                                    return true;
                                }
                            }

                        } else {
                            tvSpecsPrice.setText(goods.getAllprice()[selectGroupPostion]);
                        }
                        return true;
                    }
                });
            }else {
                fl_group_number_list.setVisibility(View.GONE);
            }
            if (activity != null && activity.infoData!=null) {
                loadImageWithCorner(ivGoodsImg,activity.infoData.getGoods().getThumb(),5);
                // Starting price before any spec is chosen. Modes 0 and 2 use allprice at
                // selectGroupPostion and take total from group stock; mode 1 uses the market price
                // and goods getTotal().
                switch (specsType) {
                    case 0 : //普通
                        tvSpecsPrice.setText(activity.infoData.getGoods().getAllprice()[selectGroupPostion]);
                        activity.total=TelderoTools.parseInt(activity.infoData.getGoods().getGroupstock());
                        break;
                    case 1 : //积分
                        tvSpecsPrice.setText(activity.infoData.getGoods().getMarketprice());
                        activity.total=activity.infoData.getGoods().getTotal();
                        break;
                    case 2 : //拼团
                        tvSpecsPrice.setText(activity.infoData.getGoods().getAllprice()[selectGroupPostion]);
                        activity.total=TelderoTools.parseInt(activity.infoData.getGoods().getGroupstock());
                        break;
                    default:
                        break;
                }
            }
            // Builds the not-chosen prompt from every spec group title, each followed by a space.
            // For example, groups Color and Size give "Color Size ".
            if (activity.specs != null && activity.specs.size() > 0) {
                noSelectTitles = new String[activity.specs.size()];
                for (int i = 0; i < activity.specs.size(); i++) {
                    noSelectTitles[i] = activity.specs.get(i).getTitle();
                    noSelectTitle +=activity.specs.get(i).getTitle()+" ";
                }
            }

            if(activity.optionid.equals("0")){
                tvSpecsTitle.setText("请选择:"+noSelectTitle);
            }

        // The count controls go in as a footer of the wrapper. This is why checkOptions skips
        // children whose adapter position is past the spec rows.
        headerAndFooterWrapper = new TelderoHeaderAndFooterWrapper<String>(mAdapter);
        // Footer with the minus, count and plus controls. Their clicks go to onClick, where the
        // minus and plus cases step activity.totalCount.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_bottom_specs, null);
        tv_count_remove = (TextView) inflate.findViewById(R.id.tv_count_remove);
        tv_count = (TextView) inflate.findViewById(R.id.tv_count);
        tv_tv_count_add = (TextView) inflate.findViewById(R.id.tv_tv_count_add);
        tv_count_remove.setOnClickListener(this);
        tv_count.setOnClickListener(this);
        tv_tv_count_add.setOnClickListener(this);
        headerAndFooterWrapper.addFooterView(inflate);
        recycler_specs.setAdapter(headerAndFooterWrapper);
        showCouponPopupwindow(teldero_popupwindow_specs);
    }
    /**
     * Builds one spec row; position is the row index into activity.specsIds and
     * activity.specsTitles, so those arrays need at least specs.size() slots. Each tag's Tag is
     * the item id string, which checkOptions matches against the tapped item and hasStock looks up
     * in option specs.
     */
    private void initItemView(TelderoViewHolder holder, TelderoGoodsSpecs.DataBean.InfoBean.Specs item, final int position) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TelderoTagFlowLayout fl_specs = (TelderoTagFlowLayout) holder.getView(R.id.fl_specs);//标签
        fl_specs.setMaxSelectCount(1);
        tvTitle.setText(item.getTitle());
        final List<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item> specsItem = item.getItems();
        fl_specs.setAdapter(new TelderoTagAdapter<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item>(specsItem) {
            @Override
            public View getView(TelderoFlowLayout parent, int position, TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item specsItem) {
                RadioButton tv=(RadioButton) LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_group_specs_radiobutton,
                        fl_specs, false);
                tv.setTag(specsItem.getId());
                tv.setText(specsItem.getTitle());
                return tv;
            }
        });
        fl_specs.setOnTagClickListener(new TelderoTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int pos, TelderoFlowLayout parent) {
                TelderoTagView tv = (TelderoTagView) view;
                int mPos = 0;
                // The loop keeps the last index in the selected set, which is the chosen tag since
                // one selection at most is allowed. When the tap unchecks the tag, the set is
                // empty, mPos stays 0, and the row's first item is used below.
                for (Integer i : fl_specs.getSelectedList()) {
                    mPos = i;
                }
                // Unchecking clears this row's slots, sets optionid back to "0" and restores the
                // goods total label; checking stores the chosen item's id and title.
                if (!tv.isChecked()) {
                    activity.specsIds[position] = null;
                    activity.specsTitles[position] = null;
                    activity.optionid = "0";
                    tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(goods.getGoods_total())));
                } else {
                    activity.specsIds[position] = specsItem.get(mPos).getId();
                    activity.specsTitles[position] = specsItem.get(mPos).getTitle();
                }
                // The popup image shows the chosen item's thumbnail when it has one, otherwise the
                // goods thumbnail.
                if (!TextUtils.isEmpty(specsItem.get(mPos).getThumb())) {
                    loadImageWithCorner(ivGoodsImg,specsItem.get(mPos).getThumb(),5);
                } else {
                    loadImageWithCorner(ivGoodsImg,goods.getThumb(),5);
                }
                checkOptions(specsItem.get(mPos), position);
                return true;
            }
        });
    }
    /**
     * An empty goodTitle means some group has no choice: modes 0 and 1 revert to the goods price
     * and stock, and mode 2 leaves both as they are. Otherwise the option whose specs text equals
     * specsId sets optionid, price, total and image. The ids are sorted, so checked tags "12" and
     * "7" give "7_12", which matches an option "7_12" but not "12_7".
     */
    private void setSkuTitleImg(String goodTitle, String unSelectTitle, String specsId) {
        if (TelderoTools.isEmpty(goodTitle) && activity != null && activity.infoData!=null) {
                switch (specsType) {
                    case 0 : //普通
                        tvSpecsPrice.setText(activity.infoData.getGoods().getAllprice()[selectGroupPostion]);
                        activity.total=TelderoTools.parseInt(activity.infoData.getGoods().getGroupstock());
                        break;
                    case 1 : //积分
                        tvSpecsPrice.setText(activity.infoData.getGoods().getMarketprice());
                        activity.total=activity.infoData.getGoods().getTotal();
                        break;
                    default:
                        break;
                }
        } else {
            int num = 0;
            List<TelderoGoodsSpecs.DataBean.InfoBean.Options> optionsTemp = activity.options;
            if (optionsTemp == null) {
                num = 0;
            } else {
                num = activity.options.size();
            }

            for (int i = 0; i < num; i++) {
                if (activity.options.get(i).getSpecs().equals(specsId)) {
                    activity.optionid=activity.options.get(i).getId();
                    if (tvSpecsPrice != null) {
                        switch (specsType) {
                            case 0 : //普通
                                tvSpecsPrice.setText(activity.options.get(i).getGroupsprice()[selectGroupPostion]);
                                activity.total=Integer.parseInt(TextUtils.isEmpty(activity.options.get(i).getGroupstock()) ? "0" : activity.options.get(i).getGroupstock());
                                tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(activity.options.get(i).getGroupstock())));
                                break;
                            case 1 : //积分
                                tvSpecsPrice.setText(activity.options.get(i).getMarketprice());
                                activity.total=Integer.parseInt(TextUtils.isEmpty(activity.options.get(i).getStock()) ? "0" : activity.options.get(i).getStock());
                                tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(activity.options.get(i).getStock())));
                                break;
                            case 2 : //拼团
                                tvSpecsPrice.setText(activity.options.get(i).getGroupsprice()[selectGroupPostion]);
                                activity.total=Integer.parseInt(TextUtils.isEmpty(activity.options.get(i).getGroupstock()) ? "0" : activity.options.get(i).getGroupstock());
                                tvGoodsTotal.setText(getString(R.string.string_goods_total, String.valueOf(activity.options.get(i).getGroupstock())));

                                break;
                            default:
                                break;
                        }
                    }
                    if (!TextUtils.isEmpty(activity.options.get(i).getThumb())) {
                        loadImageWithCorner(ivGoodsImg,activity.options.get(i).getThumb(),5);
                    }
                }
            }
        }
        // Keeps the quantity in range: first at most total, then at least 1 when total is 1 or
        // more, then never negative. With total 3 and totalCount 5, it becomes 3; with total 0, it
        // becomes 0.
        activity.totalCount=activity.totalCount>activity.total?activity.total:activity.totalCount;
        if (activity.total>=1){
            if (activity.totalCount==0){
                activity.totalCount=1;
            }
        }
        if (activity.totalCount<0){
            activity.totalCount=0;
        }
        tv_count.setText(String.valueOf(activity.totalCount));
        initTotal();
        // A full choice shows "已选择: " plus the chosen titles in the popup and on the page. A
        // partial one shows the missing groups and sets optionid back to "0", so buying stays
        // blocked.
        if (!TelderoTools.isEmpty(goodTitle)) {
            goodTitle="已选择: " + goodTitle;
            tvSpecsTitle.setText(goodTitle);
            tvGoodsSpecs.setText(goodTitle);
        }
        if (TelderoTools.isEmpty(goodTitle)) {
            unSelectTitle =  "请选择: " + unSelectTitle;
            tvSpecsTitle.setText(unSelectTitle);
            tvGoodsSpecs.setText(unSelectTitle);
            activity.optionid = "0";
        }
    }

    /**
     * 优惠
     */
    public void initGoodsCouponPopuwindow( String []text,String titles) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.teldero_popuwindow_coupon, null);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
         tv_coupon_favorite  = (TextView) view.findViewById(R.id.tv_coupon_favorite);
        TextView tv_add_shop_car = (TextView) view.findViewById(R.id.tv_add_shop_car);
        TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
        RelativeLayout rlFavorite = (RelativeLayout) view.findViewById(R.id.rl_favorite);
        RelativeLayout rlContractCustomer = (RelativeLayout) view.findViewById(R.id.rl_contract_customer);
        TextView tv_goods_buy = (TextView) view.findViewById(R.id.tv_goods_buy);
        rlFavorite.setOnClickListener(this);
        tv_add_shop_car.setOnClickListener(this);
        rlContractCustomer.setOnClickListener(this);
        tv_goods_buy.setOnClickListener(this);
        tv_title.setText(titles);
        if (activity.type==0){
            tv_goods_buy.setText("立即购买");
        }else {
            if (activity.type==1){
                tv_add_shop_car.setVisibility(View.GONE);
                tv_goods_buy.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,2));
                tv_goods_buy.setText("立即兑换");
            }else {
                tv_goods_buy.setText("立即兑换");
            }
        }
        activity.setFavoriteView();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        TelderoEmptyRecyclerView recycler_coupon = (TelderoEmptyRecyclerView) view.findViewById(R.id.recycler_coupon);
        recycler_coupon.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_coupon.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 5), LinearLayoutManager.VERTICAL));
        List<String> list = new ArrayList<String>();
        // The array's strings are copied into a new list, so the adapter does not hold the
        // caller's array.
        Collections.addAll(list, text);
        TelderoCommonAdapter<String> couponAdapter = new TelderoCommonAdapter<String>(mContext, R.layout.teldero_popuwindow_item_coupon,list) {
            @Override
            protected void convert(TelderoViewHolder holder, String pro,final int position) {
                ((TextView)holder.getView(R.id.tv_title)).setText(pro);
            }
        };
        recycler_coupon.setAdapter(couponAdapter);
        showCouponPopupwindow(view);
    }

    /**
     * The view is detached from any earlier parent first, because Android refuses to add a view
     * that already has a parent. Each call makes a new full-width popup, stores it in popupWindow,
     * dims the parent to 0.5 and shows it at the bottom of activity.l_bottom_view; dismissing it
     * restores full brightness.
     */
    private void showCouponPopupwindow(View view) {
        try {
            if (view != null) {
                if (view.getParent() != null) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    parent.removeView(view);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getParent().darkenBackground(0.5f);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.showAtLocation(activity.l_bottom_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                getParent().darkenBackground(1f);
            }
        });
    }

    /**
     * Scans the rows currently attached to the RecyclerView. Each row maps to its tag views, keyed
     * by adapter position.
     */
    private void checkOptions(TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item mItem, int position) {
        // The footer added through headerAndFooterWrapper holds the count controls. Its adapter
        // position is past the spec rows, so it is left out of the scan.
        int recyclerCount = recycler_specs.getChildCount();
        Map<Integer, ArrayList<TelderoTagView>> map = new LinkedHashMap<>();
        TelderoTagView checkButton = null;
        // When no laid-out tag carries the tapped id, checkButton stays null and findRow stays 0,
        // so checkOptionEnable then clears every tag in row 0.
        int findRow = 0;
        for (int i = 0; i < recyclerCount; i++) {
            View child = recycler_specs.getChildAt(i);
            int row = recycler_specs.getChildAdapterPosition(child);
            if (row >= 0 && row < mAdapter.getItemCount() && child instanceof LinearLayout) {
                ArrayList<TelderoTagView> buttons = new ArrayList<>();
                LinearLayout layout = (LinearLayout) child;
                int layoutCount = layout.getChildCount();
                for (int j = 0; j < layoutCount; j++) {
                    View layoutChild = layout.getChildAt(j);
                    if (layoutChild instanceof TelderoTagFlowLayout) {
                        TelderoTagFlowLayout tagLayout = (TelderoTagFlowLayout) layoutChild;
                        int tagCount = tagLayout.getChildCount();
                        for (int k = 0; k < tagCount; k++) {
                            View tagChild = tagLayout.getChildAt(k);
                            if (tagChild instanceof TelderoTagView) {
                                TelderoTagView button = (TelderoTagView) tagChild;
                                buttons.add(button);
                                // Tags were set to item id strings in initItemView. If several
                                // visible tags share the id, the last one scanned becomes
                                // checkButton.
                                if (button.getTag().equals(mItem.getId())) {
                                    findRow = row;
                                    checkButton = button;
                                }
                            }
                        }
                    }
                }
                map.put(row, buttons);
            }
        }
        checkOptionEnable(map, findRow, checkButton, mItem, position);
    }

    /**
     * First unchecks every other tag in the tapped row so only one choice stays per row; map must
     * hold findRow. Then it parses the checked tags' ids as integers, sorts them and joins them
     * with "_" to build the key setSkuTitleImg compares against option specs. For example, tags
     * "12" and "7" give "7_12". A non-numeric tag makes Integer.parseInt throw.
     */
    private void checkOptionEnable(Map<Integer, ArrayList<TelderoTagView>> map, int findRow, TelderoTagView view, TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item mItem, int position) {
        for (TelderoTagView button : map.get(findRow)) {
            if (button != view) {
                button.setChecked(false);
            }
        }
        Iterator iterator = map.keySet().iterator();
        String specs = "";
        List<Integer> specsId = new ArrayList<>();
        Map<String, String> options = new HashMap<>();
        while (iterator.hasNext()) {
            Integer key = (Integer) iterator.next();
            ArrayList<TelderoTagView> states = map.get(key);
            for (TelderoTagView button : states) {
                if (button.isChecked()) {
                    specsId.add(Integer.parseInt((String) button.getTag()));
                }
            }
        }
        Collections.sort(specsId);
        for (Integer id : specsId) specs += id + "_";
        if (specs.endsWith("_")) specs = specs.substring(0, specs.length() - 1);

        // allSpecs maps each group title to its item ids, and groups sharing a title are merged
        // into one list; allIds maps each item id to its title. Both are HashMaps, so the order of
        // titles in the text built below follows hash order, not spec order.
        Map<String, List<String>> allSpecs = new HashMap<>();
        Map<String, String> allIds = new HashMap<>();
        for (TelderoGoodsSpecs.DataBean.InfoBean.Specs specsTemp : activity.specs) {
            if (specsTemp.getItems() != null) {
                List<TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item> items = specsTemp.getItems();
                List<String> list;
                if (allSpecs.containsKey(specsTemp.getTitle())) {
                    list = allSpecs.get(specsTemp.getTitle());
                } else {
                    list = new ArrayList();
                    allSpecs.put(specsTemp.getTitle(), list);
                }
                for (TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item specIt : items) {
                    list.add(specIt.getId());
                    allIds.put(specIt.getId(), specIt.getTitle());
                }
            }
        }
        List<TelderoGoodsSpecs.DataBean.InfoBean.Options> optionsTemp = activity.options;
        // Without options, the method stops here: no enable states, titles or price are updated
        // for the tap.
        if (optionsTemp == null) return;
        checkSetSelectionEnable(optionsTemp, map);
        String goodSelectTitle = "";
        String noSelectTitle = "";
        // For each group, the title of its first checked, laid-out tag is added. A group with
        // nothing checked adds its group title to noSelectTitle, once, and clears goodSelectTitle,
        // so a partial choice never shows selected titles.
        for (String specId : allSpecs.keySet()) {
            boolean checked = false;
            List<String> select = allSpecs.get(specId);
            for (String id : select) {
                TelderoTagView button = findButton(map, id);
                if (button != null && button.isChecked()) {//已选中标签
                    if (allIds.get(id) != null) {
                        goodSelectTitle += allIds.get(id) + " ";
                        checked = true;
                        break;
                    }
                }
            }
            if (!checked && select.size() > 0) {
                String tag = getOptionTitle(select.get(0));
                if (!TelderoTools.isEmpty(tag) && !noSelectTitle.contains(tag)) {
                    noSelectTitle += tag + " ";
                }
                goodSelectTitle = "";
            }
        }
        // Exactly one result is kept. Example: Color Red chosen and Size not chosen gives
        // goodSelectTitle null and noSelectTitle "Size "; both chosen gives "Red M " and null.
        if (!TelderoTools.isEmpty(noSelectTitle)) {
            goodSelectTitle = null;
        } else {
            noSelectTitle = null;
        }
        this.noSelectTitle = noSelectTitle;
        setSkuTitleImg(goodSelectTitle, noSelectTitle, specs);
    }

    /**
     * Candidates are tags that are not both enabled and checked. For each candidate, the checked
     * ids of all other rows plus the candidate's own id are passed to hasStock, and the result
     * sets its enabled state. Example: with Red checked in the Color row, Size M stays enabled
     * only if some in-stock option's specs contain both Red's id and M's id.
     */
    private void checkSetSelectionEnable(List<TelderoGoodsSpecs.DataBean.InfoBean.Options> options, Map<Integer, ArrayList<TelderoTagView>> map) {
        if(options == null || options.isEmpty() || map == null || map.isEmpty()){
            TelderoLogger.e(this.getClass().getName(), "checkSetSelectionEnable, 参数错误");
            return;
        }
        Map<Integer, ArrayList<TelderoTagView>> disableSelect = new HashMap<>();
        Iterator<Integer> iterator = map.keySet().iterator();
        // 收集未选中或不可用的标签
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            ArrayList<TelderoTagView> states = map.get(key);
            for (TelderoTagView button : states) {
                if (!(button.isEnabled() && button.isChecked())) {
                    if (!disableSelect.containsKey(key)) {
                        disableSelect.put(key, new ArrayList<TelderoTagView>());
                    }
                    disableSelect.get(key).add(button);
                }
            }
        }
        // No candidates means every tag is enabled and checked, so nothing needs changing.
        if(disableSelect.isEmpty()){
            return;
        }
        for (Integer key : disableSelect.keySet()) {
            // 遍历这些标签所在的行
            iterator = map.keySet().iterator();
            List<TelderoTagView> checkDatas = new ArrayList<>();
            // 收集其他行中已选中的标签
            while (iterator.hasNext()) {
                Integer key1 = iterator.next();
                if(key1 == key){
                    continue;
                }
                ArrayList<TelderoTagView> states = map.get(key1);
                for (TelderoTagView button : states) {
                    if (button.isChecked()) {
                        checkDatas.add(button);
                    }
                }
            }
            // 获取被选的标签的tag
            List<String> checkIds = new ArrayList<>();
            for (TelderoTagView mButton : checkDatas) {
                checkIds.add((String) mButton.getTag());
            }
            for (TelderoTagView button : disableSelect.get(key)) {
                // 判断哪些仍然被锁定, 哪些需要解锁
                List<String> dataL = new ArrayList<>();
                dataL.addAll(checkIds);
                dataL.add((String) button.getTag());
                // 进行套餐查询, 只有有套餐的情况下才可以被使用
                if (hasStock(options, dataL)) button.setEnabled(true);
                else button.setEnabled(false);
            }
       }
    }

    /**
     * 检查是否存在包含全部ID且有库存的套餐
     *
     * @param options 全部套餐, 不分价格
     * @param ids     需要查询的套餐ID
     * @return 是否存在对应的套餐
     */
    private boolean hasStock(List<TelderoGoodsSpecs.DataBean.InfoBean.Options> options, List<String> ids) {
        // Returns true on the first option whose underscore-split specs contain every requested id
        // and whose getStockInt() is above 0. An empty ids list matches any in-stock option, and a
        // null specs text on an option throws at split.
        TelderoGoodsSpecs.DataBean.InfoBean.Options result = null;
        for (TelderoGoodsSpecs.DataBean.InfoBean.Options mOption : options) {
            String specs = mOption.getSpecs();
            List<String> specIds = Arrays.asList(specs.split("_"));
            boolean temp = true;
            for (String id : ids) {
                // Each id is compared exactly against the underscore-split ids of the option's
                // specs text.
                if (!specIds.contains(id)) {
                    temp = false;
                }
            }
            // 判断套餐库存值
            if (temp && mOption.getStockInt() > 0) {
                result = mOption;
                break;
            }
        }
        return result != null;
    }

    /**
     * Searches only the rows in map, which are the ones laid out at scan time, in scan order, and
     * returns the first tag whose Tag equals id, or null.
     */
    private TelderoTagView findButton(Map<Integer, ArrayList<TelderoTagView>> map, String id) {
        Iterator<Integer> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            ArrayList<TelderoTagView> states = map.get(key);
            for (TelderoTagView button : states) {
                if (button.getTag().equals(id)) {
                    return button;
                }
            }
        }
        return null;
    }
    /**
     * Returns the title of the group containing the item id, the last such group if several do; it
     * returns an empty string when none does, which the caller then skips.
     */
    private String getOptionTitle(String id) {
        String title = "";
        for (TelderoGoodsSpecs.DataBean.InfoBean.Specs specsTemp : activity.specs) {
            if (specsTemp.getItems() != null) {
                for (TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item specIt : specsTemp.getItems()) {
                    if (specIt.getId().equals(id)) {
                        title = specsTemp.getTitle();
                    }
                }
            }
        }
        return title;
    }
    @Override
    public void onRefresh() {

    }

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
     * The local activity hides the field of the same name. Nothing happens when the host is gone,
     * finishing or does not implement Listener.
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
     * Inflated without a parent, so layout parameters on the layout's root element are not applied
     * until the bar is added to a container.
     */
    private View getGoodsTitleBarView(String title) {
        View titleBar = LayoutInflater.from(getContext()).inflate(R.layout.teldero_view_group_goods_page_title_bar_complex, null);
        TextView titleText = titleBar.findViewById(R.id.textViewTitle);
        titleText.setText(title);
        return titleBar;
    }
    /**
     * A tap opens the regular detail screen, mode 0, for the recommended goods at that list
     * position.
     */
    private class RecommentClickListener implements TelderoInterfaces.ListClickCallback {
        @Override
        public void onItemClick(int position) {
            TelderoShopDetailsActivity.startShopDetailsActivity(mContext, 0, groupGoodsList.getGroupData(position).getId());
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }
    /**
     * Implemented by the host activity to react to the pull past the footer.
     */
    public  interface Listener {
        void onSeeShowDetail();
    }

    /**
     * 查询商品拼团状态
     */
    private void requestGroupStatusCheck(String id) {
        showProgressDialog("");
        postRequest(TelderoParams.getGroupStatusCheckParams(id), TelderoGroupStatusCheckBean.class, new GroupStatusCheckCallback(id));
    }

    /**
     * Keeps the goods id so the reply can open the right screen. isgroup "0" opens the regular
     * detail screen, "1" opens the team detail screen, and any other value opens nothing. Failures
     * and non-zero codes show their message.
     */
    private class GroupStatusCheckCallback implements RequestCallback {
        private String id;
        public GroupStatusCheckCallback(String id) {
            this.id = id;
        }
        @Override
        public void onRequestSuccess(BaseEntity resultData, String identifier) {
            closeProgressDialog();
            if (resultData.isSuccesses()) {
                if (resultData instanceof TelderoGroupStatusCheckBean) {
                    TelderoGroupStatusCheckBean bean = (TelderoGroupStatusCheckBean)resultData;
                    if (bean != null && bean.getData() != null && bean.getData().getCode()== 0) {
                        if (bean.getData().getInfo() != null) {
                            if ("0".equals(bean.getData().getInfo().getIsgroup())) {
                                TelderoShopDetailsActivity.startShopDetailsActivity(mContext, 0, id);
                            } else if ("1".equals(bean.getData().getInfo().getIsgroup())) {
                                TelderoGroupShopDetailsActivity.startShopDetailsActivity(mContext, id);
                            }
                        }
                    } else {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                            showToast(bean.getData().getMsg());
                        }
                    }
                }
            } else {
                if (resultData.getMsg() != null) {
                    showToast(resultData.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String errorMsg) {
            closeProgressDialog();
            showToast(errorMsg);
        }
    }

}
