/*
 * Shows a group-buy product page in one of two modes chosen by the isGroup extra. With "0" it
 * opens a product by goods id and offers single-buy and start-group buttons. With "1" it opens an
 * existing team by team id and offers a join button, and it is reached only after checkTeamStatus
 * accepts the team. initView reads the extras and calls getGoodsDetails, whose reply fills
 * infoData and goods, sets the prices, loads the team list in product mode and builds the
 * three-page pager. A buy tap sets isSingle and fetches specs, and btnBuy then creates either a
 * plain or a group order and opens the matching confirm-order screen, reading the embedded details
 * fragment's public fields on the way.
 */
package com.teldero.main.ui.group;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.group.TelderoGroupOrderCreateBean;
import com.teldero.main.entity.group.TelderoGroupTeamDynamic;
import com.teldero.main.entity.group.TelderoGroupTeamListBean;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.entity.shop.TelderoAddShopCartBean;
import com.teldero.main.entity.shop.TelderoGoodsCreate;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.entity.shop.TelderoGroupStoreInfo;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.TelderoBaseGroupRollView;
import com.teldero.main.ui.cservice.TelderoCustomService;
import com.teldero.main.ui.evaluate.fragment.TelderoGoodEvaluateFragment;
import com.teldero.main.ui.evaluate.view.TelderoGoodEvaluateTopView;
import com.teldero.main.ui.group.activity.TeldeRoGroupPlaceOrderActivity;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.ui.group.view.TelderoGroupDynamicRollView;
import com.teldero.main.ui.mine.TelderoMyOrderDetailActivity;
import com.teldero.main.ui.shop.TelderoShopCartActivity;
import com.teldero.main.ui.shop.order.TeldeRoPlaceOrderActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoResUtil;
import com.fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class TelderoGroupShopDetailsActivity extends TelderoBaseActivity implements View.OnClickListener, TelderoGroupShopDetailsFragment.Listener, TelderoBaseGroupRollView.Listener, TelderoGoodEvaluateTopView.Listener {
    /**
     * Minimum gap in milliseconds between accepted taps. One lastClickTime is shared by the
     * single, start-group, join and favorite buttons, so a tap on any of them blocks all four for
     * this long.
     */
    public static final int FAST_CLICK_DELAY_TIME = 500;
    private BadgeView badgeViewMessage;
    private ArrayList<Fragment> fragments;
    /**
     * Details reply, which stays null until getGoodsDetails succeeds. getGoodsSpecs does nothing
     * while it or its goods is null.
     */
    public TelderoShopDetails.DataBean.Info infoData;
    public TelderoShopDetails.DataBean.Info.Goods goods;
    private TelderoGroupStoreInfo groupStoreInfo;
    public List<TelderoGoodsSpecs.DataBean.InfoBean.Specs> specs;
    public List<TelderoGoodsSpecs.DataBean.InfoBean.Options> options;
    public String[] specsIds;
    public String[] specsTitles;
    /**
     * Stock value checked by btnBuy. initViewPager sets it from the parsed group stock, and a
     * single buy of a product without specs replaces it with goods_total. With a chosen option and
     * a value of 0, btnBuy refuses the order.
     */
    public int total = 1;
    // 购买数量
    public int totalCount = 1;
    // 点击时间
    public long lastClickTime = 0;
    /**
     * Chosen spec option id sent with both order types. "0" means none, which also makes btnBuy
     * skip its stock check. The single and start-group taps reset it to "0", and the join tap
     * keeps it.
     */
    public String optionid = "0";
    /**
     * Passed to the web details fragment, both order screens and the order detail screen. In
     * goodsCreate, 0 sends "buy" and any other value sends "cbuy".
     */
    public int type = 0;
    public LinearLayout l_bottom_view;
    private LinearLayout l_tablayout;
    private MyPagerAdapter myPagerAdapter;
    private ImageView iv_cart_num;
    // 是否被收藏了 0-未收藏 1-已收藏
    private int isFavorite = 0;
    /**
     * Starts at "0" and is set from the goodsid extra in product mode. The details reply then
     * replaces it, so team-mode pages get a real id only after getGoodsDetails succeeds; favorites
     * and plain orders use that id.
     */
    private String goodsId = "0";
    // 是否开团 0-否 1-是
    public String isGroup = "0";
    /**
     * Purchase route set by the bottom buttons: "0" single buy, "1" start a group, "2" join an
     * existing team. Both "1" and "2" use group specs and goodsGroupCreate, and any other value
     * uses plain specs and goodsCreate.
     */
    public String isSingle = "1";
    private TabLayout tvtablayout;
    private ViewPager tvviewpager;
    private LinearLayout lAloneBuy;// 单独购买
    private TelderoGroupDynamicRollView rvDynamic;
    private LinearLayout lGroupBuy;// 开团购买
    private TextView tv_favorite, tv_inventory, tv_buycount, tvAlonePrice, tvGroupPrice, tvOffered;
    private View mView;
    /**
     * Created with the activity rather than in initViewPager, so the instance exists before the
     * pager does. Its views and popup can still be null until it has been shown, which is why they
     * are null-checked before use here.
     */
    private TelderoGroupShopDetailsFragment telderoShopDetailsFragment = TelderoGroupShopDetailsFragment.newInstance();
    /**
     * Optional source id and type read from the fromid and fromtype extras and forwarded unchanged
     * to both order requests.
     */
    private String fromid = "0";
    private String fromtype = "";
    /**
     * Team id from the teamid extra in team mode. In product mode it stays "0" and is sent as "0"
     * with the details request and the group order request.
     */
    private String teamid = "0";
    private TelderoGroupPresenter presenter;
    /**
     * Latest team list from getGroupTeamList, which is also handed to the details fragment to
     * display.
     */
    private TelderoGroupTeamListBean.InfoBean teamList;

    /**
     * Opens the page in product mode. Nothing starts when isFastDoubleClick reports a repeated
     * tap.
     */
    public static void startShopDetailsActivity(Context context, String goodsId) {
        if (TelderoTools.isFastDoubleClick()) return;
        Intent intent = new Intent(context, TelderoGroupShopDetailsActivity.class);
        intent.putExtra("goodsid", goodsId);
        intent.putExtra("isGroup", "0");
        context.startActivity(intent);
    }

    /**
     * This never opens the page directly. The team is checked first in checkTeamStatus, which
     * needs a TelderoBaseActivity for its progress dialog and request.
     */
    public static void startOfferedShopDetailsActivity(TelderoBaseActivity context, String teamid) {
        if (TelderoTools.isFastDoubleClick()) return;
        checkTeamStatus(context, teamid);
    }

    /**
     * The store info is set only through this setter. The customer-service skill path needs it,
     * and while it is null that tap ends in the caught NullPointerException and does nothing.
     */
    public void setGroupStoreInfo(TelderoGroupStoreInfo groupStoreInfo) {
        this.groupStoreInfo = groupStoreInfo;
    }

    // 进入拼团详情之前，先校验该团的状态
    private static void checkTeamStatus(TelderoBaseActivity context, String teamid) {
        // Runs on the activity passed in, so the dialog, request and toasts belong to the caller.
        // Only a reply with code 0 opens the page, with teamid and isGroup "1" but no goodsid. Any
        // other code, or a failed request, shows a message and leaves the caller where it is.
        context.showProgressDialog(context.getString(R.string.waiting));
        context.postRequest(TelderoParams.checkTeamStatus(teamid), TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String response) {
                context.closeProgressDialog();
                if (entity != null && entity.isSuccesses()) {
                    if (entity instanceof TelderoBaseBeanNoInfo) {
                        TelderoBaseBeanNoInfo data = (TelderoBaseBeanNoInfo) entity;
                        if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                            Intent intent = new Intent(context, TelderoGroupShopDetailsActivity.class);
                            intent.putExtra("teamid", teamid);
                            intent.putExtra("isGroup", "1");
                            context.startActivity(intent);
                        } else if (data != null && data.getData() != null) {
                            context.showToast(data.getData().getMsg());
                        }
                    }
                } else if (entity != null && !entity.isSuccesses()) {
                    context.showToast(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String message) {
                context.closeProgressDialog();
                context.showToast(message);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_group_shop_details);
        // The presenter is kept for the team-activity request that initViewPager makes.
        presenter = new TelderoGroupPresenter(this);
    }

    @Override
    public void initView() {
        // 是否开团 0-否 1-是
        Intent intent = getIntent();
        // Any value other than "0", including a missing extra, takes the team branch further down.
        isGroup = intent.getStringExtra("isGroup");
        // fromtype is read only when fromid is present. Otherwise both keep their defaults, "0"
        // and "".
        if (intent.hasExtra("fromid")) {
            fromid = intent.getStringExtra("fromid");
            fromtype = intent.getStringExtra("fromtype");
        }
        rvDynamic = findViewById(R.id.rv_dynamic);
        tvtablayout = findViewById(R.id.tvtablayout);
        tvviewpager = findViewById(R.id.tvviewpager);
        l_bottom_view = findViewById(R.id.l_bottom_view);

        l_tablayout = findViewById(R.id.l_tablayout);
        ImageView teldero_common_back = findViewById(R.id.teldero_common_back);
        lAloneBuy = findViewById(R.id.l_alone_buy);
        lGroupBuy = findViewById(R.id.l_group_buy);
        iv_cart_num = findViewById(R.id.iv_cart_num);
        RelativeLayout rl_contract_customer = findViewById(R.id.rl_contract_customer);
        RelativeLayout rl_favorite = findViewById(R.id.rl_favorite);
        tv_favorite = findViewById(R.id.tv_favorite);
        tv_inventory = findViewById(R.id.tv_inventory);
        tv_buycount = findViewById(R.id.tv_buycount);
        tvAlonePrice = findViewById(R.id.tv_alone_price);
        tvGroupPrice = findViewById(R.id.tv_group_price);
        tvOffered = findViewById(R.id.tv_offered);
        mView = findViewById(R.id.mView);

        rl_contract_customer.setOnClickListener(this);
        rl_favorite.setOnClickListener(this);
        lAloneBuy.setOnClickListener(this);
        iv_cart_num.setOnClickListener(this);
        lGroupBuy.setOnClickListener(this);
        teldero_common_back.setOnClickListener(this);
        tvOffered.setOnClickListener(this);
        // Product mode shows the single and start-group buttons and hides the join button, and
        // team mode does the reverse. initViewPager can change this again once stock and
        // canalonebuy are known.
        if ("0".equals(isGroup)) {
            goodsId = intent.getStringExtra("goodsid");
            lAloneBuy.setVisibility(View.VISIBLE);
            lGroupBuy.setVisibility(View.VISIBLE);
            tvOffered.setVisibility(View.GONE);
        } else {
            teamid = intent.getStringExtra("teamid");
            lAloneBuy.setVisibility(View.GONE);
            lGroupBuy.setVisibility(View.GONE);
            tvOffered.setVisibility(View.VISIBLE);
        }
        // None of the pager, tabs or prices can be built before this reply arrives, because
        // initViewPager runs from its success callback.
        getGoodsDetails();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViewPager() {
        // Asks the presenter for recent team activity, using the group product id from the details
        // reply.
        presenter.getGroupTeamDynamic(infoData.getGoods().getGroups_goodsid());
        total = TelderoTools.parseInt(infoData.getGoods().getGroupstock());
        isFavorite = infoData.getGoods().getIsFavorite();
        // The single-buy button stays visible only when the goods allow it ("1") and the page is
        // in product mode.
        if ("1".equals(goods.getCanalonebuy()) && isGroup.equals("0")) {
            lAloneBuy.setVisibility(View.VISIBLE);
        } else {
            lAloneBuy.setVisibility(View.GONE);
        }
        // Zero group stock overrides both modes. Both buy buttons are hidden and the join button
        // is shown disabled and grey with the sold-out text, so no spec request can start from the
        // bottom bar.
        if (TelderoTools.parseInt(infoData.getGoods().getGroupstock()) == 0) {
            tvOffered.setEnabled(false);
            tvOffered.setBackgroundColor(getResources().getColor(R.color.color_bbbbbb));
            tv_inventory.setVisibility(View.VISIBLE);
            tvOffered.setVisibility(View.VISIBLE);
            tvOffered.setText("抢光了");
            lAloneBuy.setVisibility(View.GONE);
            lGroupBuy.setVisibility(View.GONE);
        }

        // Built once, so running this again adds no second set of pages or tabs. The page order is
        // details fragment, web details, evaluation list, and onSeeShowDetail (index 1) and
        // onClickSeeTotalEvaluate (index 2) depend on that order.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(telderoShopDetailsFragment);
            fragments.add(TelderoGroupShopDetailsWebViewFragment.newInstance(type));
            fragments.add(TelderoGoodEvaluateFragment.createInstance(String.valueOf(3), infoData.getGoods().getId()));
            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            myPagerAdapter.setFragments(fragments);
            // With three pages, a limit of 2 keeps every page alive whichever one is current.
            tvviewpager.setOffscreenPageLimit(2);
            tvviewpager.setAdapter(myPagerAdapter);
            tvtablayout.addTab(tvtablayout.newTab());
            tvtablayout.addTab(tvtablayout.newTab());
            tvtablayout.addTab(tvtablayout.newTab());
            tvtablayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // setupWithViewPager rebuilds the tabs from the adapter, which supplies no page
            // titles, so the titles are set on the rebuilt tabs just after this call.
            tvtablayout.setupWithViewPager(tvviewpager);
            tvtablayout.getTabAt(0).setText("商品");
            tvtablayout.getTabAt(1).setText("详情");
            tvtablayout.getTabAt(2).setText(TelderoResUtil.getString(R.string.string_evaluate));
            l_tablayout.setBackground(getResources().getDrawable(R.drawable.teldero_bgd_rounds));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Any scroll state change while the current page is not the first one releases all video
        // players. For example, on page 1 the test is 1 + 1 != 1, so videos stop; on page 0 they
        // keep playing.
        tvviewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (tvviewpager.getCurrentItem() + 1 != 1) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
    }

    @Override
    public void initRequest() {
        // Loads the service phone numbers that the plain customer-service dialog shows.
        getServiceTels();
    }

    // 获取拼团团队
    private void getGroupTeamList() {
        // Lists the open teams for this group product, with a second argument of "9". It reads
        // goods, so it must run only after goods is set; it is called from the details callback
        // and only in product mode.
        postRequest(TelderoParams.getGoodsTeamList(goods.getGroups_goodsid(), "9"), TelderoGroupTeamListBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String response) {
                TelderoLogger.i("GroupShopDetails", response);
                if (entity != null && entity.isSuccesses()) {
                    if (entity instanceof TelderoGroupTeamListBean) {
                        TelderoGroupTeamListBean data = (TelderoGroupTeamListBean) entity;
                        if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                            teamList = data.getData().getInfo();
                            telderoShopDetailsFragment.initTeamListView(teamList);
                        } else if (data != null && data.getData() != null) {
                            showToast(data.getData().getMsg());
                        }
                    }
                } else if (entity != null && !entity.isSuccesses()) {
                    showToast(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String message) {
                showToast(message);
            }
        });
    }

    // 刷新用户信息以更新购物车数量
    private void setShopCarCount() {
        getLatestUserInfo();
    }

    @Override
    public void onUpdateCartCountListener(TelderoUserLoginEntity.DataBean.UserInfo data) {
        // Puts the cart count from the refreshed user info onto the badge over the cart icon.
        super.onUpdateCartCountListener(data);
        UpdateShopCartCount(data.getBobiCartCount());
    }

    private void UpdateShopCartCount(String count) {
        // 购物车数量
        if (badgeViewMessage == null) {
            // Created once and reused on later refreshes; it is attached to the cart icon with the
            // size, offsets and colour passed below.
            badgeViewMessage = new BadgeView(mContext);
        }
        // The count string goes through getIntValue with a default of 0.
        messageBadgeView(badgeViewMessage, iv_cart_num, mContext, 14, TelderoTools.getIntValue(count, 0), 2, 5, "#ffc000");
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetails() {
        showProgressDialog(getString(R.string.waiting));
        // All three ids are always sent. In product mode teamid is "0", and in team mode goodsId
        // is "0" until this reply replaces it.
        postRequest(TelderoParams.getGroupGoodsDetails(goodsId, isGroup, teamid), TelderoShopDetails.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String response) {
                closeProgressDialog();
                TelderoLogger.i(TAG, response);
                if (entity != null && entity.isSuccesses()) {
                    if (entity instanceof TelderoShopDetails) {
                        TelderoShopDetails data = (TelderoShopDetails) entity;
                        if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                            infoData = data.getData().getInfo();
                            if (infoData != null) {
                                goods = infoData.getGoods();
                                if (goods != null) {
                                    // Keeps the id from the reply, which is the only source of a
                                    // goods id in team mode.
                                    goodsId = goods.getId();
                                }
                                // Only product mode lists open teams, since a team page is already
                                // about one team.
                                if (isGroup.equals("0")) {
                                    getGroupTeamList();
                                }
                                // The market price goes to the single-buy label and the group
                                // price to the group-buy label.
                                setPrice(infoData.getGoods().getMarketprice(), infoData.getGoods().getGroupsprice());
                                initViewPager();
                            }
                        } else if (data != null && data.getData() != null) {
                            // A reply with a non-zero code shows its message and closes the page.
                            // A failed request, handled below, only shows a toast and leaves the
                            // page open without data.
                            showToast(data.getData().getMsg());
                            finish();
                        }
                    }
                } else if (entity != null && !entity.isSuccesses()) {
                    showToast(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String message) {
                closeProgressDialog();
                showToast(message);
            }
        });
    }

    public void setPrice(String marketPrice, String groupsPrice) {
        // Writes nothing until both labels have been bound in initView.
        if (tvAlonePrice != null & tvGroupPrice != null) {
            tvAlonePrice.setText(marketPrice);
            tvGroupPrice.setText(groupsPrice);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teldero_common_back:// 返回
                finish();
                break;
            case R.id.iv_cart_num:// 购物车
                startActivity(new Intent(this, TelderoShopCartActivity.class));
                break;
            case R.id.rl_contract_customer:// 联系客服
                // Unless the skill flag is "1", the plain dialog opens with the numbers from
                // getTelsData. With the flag, a consult session starts that carries a product card
                // built from the details.
                if (!"1".equals(getUserInfo().getIs_skill_android())) {
                    new TelderoCustomService(TelderoGroupShopDetailsActivity.this).showDialog(getTelsData());
                } else {
                    // Any missing piece on the way (goods, skill info, store info from
                    // setGroupStoreInfo, user info) throws NullPointerException. The catch below
                    // turns that into a tap that does nothing.
                    try {
                        TelderoServiceCardExtraBean extraBean = new TelderoServiceCardExtraBean();
                        extraBean.setId(infoData.getGoods().getId());
                        extraBean.setName(groupStoreInfo.getData().getInfo().getMerchname());
                        extraBean.setSkill(infoData.getSkill().getMerchGroupName());
                        extraBean.setSign(infoData.getSkill().getSkillGroup());
                        extraBean.setUserId(getUserInfo().getUid());
                        // The first boolean is true when open_status is "0". The price text is the
                        // group price with a balance unit appended.
                        TelderoTools.startConsultService(TelderoGroupShopDetailsActivity.this, "0".equals(infoData.getSkill().getOpen_status()), infoData.getSkill().getMerchGroupName(), infoData.getSkill().getSkillGroup(), infoData.getSkill().getKf_mobile(), infoData.getGoods().getThumb(), infoData.getGoods().getTitle(), infoData.getGoods().getGroupsprice() + "余额", "", infoData.getGoods().getShare_url(), getUserInfo().getNickname(), getUserInfo().getUid(), 1, extraBean);
                    } catch (NullPointerException e) {
                        // 店铺或客服信息缺失时不做处理
                    }
                }
                break;
            case R.id.rl_favorite:// 收藏
                btnCollect();
                break;
            case R.id.l_alone_buy:// 单独购买
                // Example: a tap at 10,000 ms after one at 9,700 ms gives 300 < 500 and is
                // dropped. A tap at 10,600 ms gives 900, goes through and becomes the new
                // reference time.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;// 防止快速点击
                } else {
                    // Clears any option left from an earlier picker, then asks for plain specs.
                    // Argument 1 lets a product without specs go straight to btnBuy.
                    optionid = "0";
                    lastClickTime = System.currentTimeMillis();// 记录点击时间
                    isSingle = "0";// 单独购买
                    getGoodsSpecs(1);
                }
                break;
            case R.id.l_group_buy:// 开团购买
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;// 防止快速点击
                } else {
                    // Argument 0 sends both group taps to the fragment's picker, even when the
                    // product has no specs.
                    optionid = "0";
                    lastClickTime = System.currentTimeMillis();// 记录点击时间
                    isSingle = "1";// 开团购买
                    getGoodsSpecs(0);
                }
                break;
            case R.id.tv_offered:// 已开团，一键拼单
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;// 防止快速点击
                } else {
                    // Unlike the other two buy buttons, this path keeps the current optionid.
                    lastClickTime = System.currentTimeMillis();// 记录点击时间
                    isSingle = "2";// 参与拼单
                    getGoodsSpecs(0);
                }
                break;
        }
    }

    /**
     * Final order step. With a chosen option and no stock it stops with the sold-out toast.
     * Otherwise isSingle "1" or "2" creates a group order and any other value creates a plain one.
     * For example, isSingle "2", optionid "12" and total 3 lead to goodsGroupCreate.
     */
    public void btnBuy() {
        if (!optionid.equals("0") && total == 0) {
            showToast("抢光了");
            return;
        }
        if (!"1".equals(isSingle) && !"2".equals(isSingle)) {
            goodsCreate();
        } else {
            goodsGroupCreate();
        }
    }

    public void btnCollect() {
        // Uses the same lastClickTime as the buy buttons, so a favorite tap within 500 ms of a buy
        // tap is ignored, and the reverse also holds.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;// 防止快速点击
        } else {
            lastClickTime = System.currentTimeMillis();// 记录点击时间
            toggleFavoriteGoods();
        }
    }

    private void goodsGroupCreate() {
        // Sends the group product id, option, quantity, source, team id and the group size at the
        // fragment's selected index. That index must lie within goods.getGroupsnum(), because the
        // array is read while the request is built.
        showProgressDialog(getString(R.string.waiting));
        // 创建拼团订单，成功后跳转到确认订单界面
        postRequest(TelderoParams.getGroupGoodsCreate(goods.getGroups_goodsid(), optionid, String.valueOf(totalCount), fromid, fromtype, teamid, goods.getGroupsnum()[telderoShopDetailsFragment.selectGroupPostion]), TelderoGroupOrderCreateBean.class, new RequestCallback() {

            @Override
            public void onRequestSuccess(BaseEntity entity, String response) {
                closeProgressDialog();
                TelderoLogger.i(TAG, response);
                if (entity != null && entity.isSuccesses()) {
                    if (entity instanceof TelderoGroupOrderCreateBean) {
                        TelderoGroupOrderCreateBean data = (TelderoGroupOrderCreateBean) entity;
                        if (data != null && data.getData() != null) {
                            // Code 0 closes the picker and opens the group confirm screen with the
                            // returned info. Every other code, including the three listed, only
                            // shows getMsgX.
                            if (data.getData().getCode() == 0) {
                                if (telderoShopDetailsFragment.popupWindow != null) {
                                    telderoShopDetailsFragment.popupWindow.dismiss();
                                }
                                TeldeRoGroupPlaceOrderActivity.startPlaceOrderActivity(TelderoGroupShopDetailsActivity.this, "", type, data.getData().getInfo(), 0);
                            } else if (data.getData().getCode() == 1100034) {
                                showToast(data.getData().getMsgX());
                            } else if (data.getData().getCode() == 1100035) {
                                showToast(data.getData().getMsgX());
                            } else if (data.getData().getCode() == 1400003) {
                                showToast(data.getData().getMsgX());
                            } else {
                                showToast(data.getData().getMsgX());
                            }
                        }
                    }
                } else if (entity != null && !entity.isSuccesses()) {
                    showToast(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String message) {
                closeProgressDialog();
                showToast(message);
            }
        });
    }

    private void goodsCreate() {
        // Plain order request: "buy" when type is 0, "cbuy" otherwise, plus option, quantity and
        // source.
        showProgressDialog(getString(R.string.waiting));
        // 创建订单，成功后跳转到确认订单界面
        postRequest(TelderoParams.getGoodsCreate(goodsId, optionid, String.valueOf(totalCount), type == 0 ? "buy" : "cbuy", fromid, fromtype), TelderoGoodsCreate.class, new RequestCallback() {

            @Override
            public void onRequestSuccess(BaseEntity entity, String response) {
                closeProgressDialog();
                TelderoLogger.i(TAG, response);
                if (entity != null && entity.isSuccesses()) {
                    if (entity instanceof TelderoGoodsCreate) {
                        TelderoGoodsCreate data = (TelderoGoodsCreate) entity;
                        if (data != null && data.getData() != null) {
                            // Code 0 opens the plain confirm screen. 1100034 offers a jump to the
                            // returned order, but only when an order id came back; otherwise
                            // nothing is shown. 1100035 offers a jump to the cart, and any other
                            // code gives a toast.
                            if (data.getData().getCode() == 0) {
                                if (telderoShopDetailsFragment.popupWindow != null) {
                                    telderoShopDetailsFragment.popupWindow.dismiss();
                                }
                                TeldeRoPlaceOrderActivity.startPlaceOrderActivity(TelderoGroupShopDetailsActivity.this, "", type, data.getData().getInfo(), 0);
                            } else if (data.getData().getCode() == 1100034) {
                                if (!TelderoTools.isEmpty(data.getData().getInfo().getOrderid())) {
                                    ToOrderDetailsDialog(data.getData().getInfo().getOrderid(), data.getData().getMsgX());
                                }
                            } else if (data.getData().getCode() == 1100035) {
                                ToShopCart(data.getData().getMsgX());
                            } else {
                                showToast(data.getData().getMsgX());
                            }
                        }
                    }
                } else if (entity != null && !entity.isSuccesses()) {
                    showToast(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String message) {
                closeProgressDialog();
                showToast(message);
            }
        });
    }

    private void ToOrderDetailsDialog(String orderid, String msg) {
        // Confirm dismisses and opens the order detail screen with the order id and the current
        // type as orderType. Cancel only dismisses.
        TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(mContext);
        confirmDialog.showConfirmDialog(mContext, null, msg, getResources().getString(R.string.sure), getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = new Intent(mContext, TelderoMyOrderDetailActivity.class);
                intent.putExtra("id", orderid);
                intent.putExtra("orderType", type);
                startActivity(intent);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    private void ToShopCart(String msg) {
        // Same two-button dialog, but confirm opens the shopping cart.
        TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(mContext);
        confirmDialog.showConfirmDialog(mContext, null, msg, getResources().getString(R.string.sure), getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = new Intent(mContext, TelderoShopCartActivity.class);
                startActivity(intent);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    public void setFavoriteView() {
        // 收藏
        Drawable drawable = getResources().getDrawable(isFavorite == 0 ? R.mipmap.teldero_xiangqing_else : R.mipmap.teldero_foot_else_soucang);
        tv_favorite.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        if (telderoShopDetailsFragment.tv_specs_favorite != null) {
            telderoShopDetailsFragment.tv_specs_favorite.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        if (telderoShopDetailsFragment.tv_coupon_favorite != null) {
            telderoShopDetailsFragment.tv_coupon_favorite.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    private void toggleFavoriteGoods() {
        showProgressDialog(getString(R.string.waiting));
        // Sends the wanted state for this goodsId: "1" to add when isFavorite is 0, "0" to remove
        // otherwise.
        postRequest(TelderoParams.ToggleFavoriteGoods(goodsId, isFavorite == 0 ? "1" : "0", "0"), TelderoAddShopCartBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String response) {
                closeProgressDialog();
                TelderoLogger.i(TAG, response);
                if (entity != null && entity.isSuccesses()) {
                    if (entity instanceof TelderoAddShopCartBean) {
                        TelderoAddShopCartBean data = (TelderoAddShopCartBean) entity;
                        if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                            // The toast reads isFavorite before it is flipped. For example, with 0
                            // it reports the item as saved, then isFavorite becomes 1 and the
                            // icons switch.
                            showToast(isFavorite == 0 ? "收藏成功" : "取消收藏");
                            isFavorite = isFavorite == 0 ? 1 : 0;
                            setFavoriteView();
                        } else if (data != null && data.getData() != null) {
                            showToast(data.getData().getMsg());
                        }
                    }
                } else if (entity != null && !entity.isSuccesses()) {
                    showToast(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String message) {
                closeProgressDialog();
                showToast(message);
            }
        });
    }

    public void getGoodsSpecs(final int type) {
        // The parameter type hides the field of the same name: 1 marks a single buy and 0 the
        // picker route. Taps made before the details arrive are dropped. isSingle chooses the
        // endpoint, so it must be set before the call, as onClick does.
        if (infoData != null && infoData.getGoods() != null) {
            showProgressDialog(getString(R.string.waiting));
            postRequest(!"1".equals(isSingle) && !"2".equals(isSingle) ? TelderoParams.getGoodsSpecs(infoData.getGoods().getId(), 0) : TelderoParams.getGroupGoodsSpecs(infoData.getGoods().getGroups_goodsid()), TelderoGoodsSpecs.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity entity, String response) {
                    closeProgressDialog();
                    TelderoLogger.i(TAG, response);
                    if (entity != null && entity.isSuccesses()) {
                        if (entity instanceof TelderoGoodsSpecs) {
                            TelderoGoodsSpecs data = (TelderoGoodsSpecs) entity;
                            if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                                specs = data.getData().getInfo().getSpecs();
                                options = data.getData().getInfo().getOptions();
                                if (specs != null && specs.size() > 0) {
                                    // Both arrays are sized to the spec count but left empty here.
                                    specsIds = new String[specs.size()];
                                    specsTitles = new String[specs.size()];
                                    // Builds a prompt from the spec titles. For example, specs
                                    // titled Color and Size give the prompt text followed by
                                    // "Color Size ".
                                    String specsText = "请选择: ";
                                    for (int i = 0; i < specs.size(); i++) {
                                        specsText += specs.get(i).getTitle() + " ";
                                    }
                                    if (telderoShopDetailsFragment != null && telderoShopDetailsFragment.tvGoodsSpecs != null) {
                                        telderoShopDetailsFragment.tvGoodsSpecs.setText(specsText);
                                    }
                                    telderoShopDetailsFragment.initGoodsSpecsPopuWindowView(type);
                                    telderoShopDetailsFragment.specsPrice();
                                } else {
                                    TelderoLogger.e(TAG, "1111111111111111111");
                                    // 没有规格
                                    if (type == 1) {
                                        // 购买
                                        if (!optionid.equals("0") && total == 0) {
                                            showToast("抢光了");
                                        } else {
                                            TelderoLogger.e(TAG, "222222222222222222");
                                            total = goods.getGoods_total();
                                            btnBuy();
                                        }
                                    } else {
                                        telderoShopDetailsFragment.initGoodsSpecsPopuWindowView(type);
                                        telderoShopDetailsFragment.specsPrice();
                                    }
                                }
                            }
                            // Shows the bottom bar after any successful specs reply, even one with
                            // a non-zero code.
                            l_bottom_view.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onRequestFailed(String message) {
                    // A failed specs request only closes the dialog and shows no message.
                    closeProgressDialog();
                }
            });

        }
    }

    // 切换到详情页
    @Override
    public void onSeeShowDetail() {
        tvviewpager.setCurrentItem(1);
    }

    // 去往团详情
    @Override
    public void onClickRollView(int position) {
        // Opens the tapped team through the same status check, as another instance of this page in
        // team mode.
        startOfferedShopDetailsActivity(this, rvDynamic.getData(position).getTeamid());
    }

    // 拼团动态
    public void onGetGroupTeamDynamicFinished(TelderoBaseInfoList<TelderoGroupTeamDynamic> info, String originJson) {
        // A null or empty list hides the roll view. Otherwise the view gets the list and this
        // activity as its tap listener.
        if (info == null || info.isEmpty()) {
            rvDynamic.setVisibility(View.GONE);
        } else {
            rvDynamic.setDatas(info.getList());
            rvDynamic.setListener(this);
            rvDynamic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickSeeTotalEvaluate() {
        tvviewpager.setCurrentItem(2);
    }

    /**
     * Serves the fixed page list. setFragments must be called before the adapter is attached,
     * because getCount reads the list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            this.mFragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the press, the page stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On each pause, resume and destroy, saved playback positions are cleared and all players
        // are released, so no video keeps running while the page is hidden.
        JCVideoPlayer.clearSavedProgress(mContext, null);
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.clearSavedProgress(mContext, null);
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume also updates the badge after the user returns from the cart or
        // an order screen.
        setShopCarCount();
        JCVideoPlayer.clearSavedProgress(mContext, null);
        JCVideoPlayer.releaseAllVideos();
    }
}
