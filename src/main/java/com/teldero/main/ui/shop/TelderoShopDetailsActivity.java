/*
 * Shows one goods item, loading its details over the network by a numeric type that picks both the
 * request and the look of the bottom bar, then builds a pager with a goods page, a web detail page
 * and, except for type 1, an evaluation page. Clicks in the bottom bar lead to adding to the cart,
 * creating an order, paying an exchange, toggling the favorite or contacting customer service.
 * Goods whose is_cart flag is "1" first pass through a protocol dialog and a registration call on
 * TelderoBoChePresenter. When registration asks for it, an RPSDK identity check runs and then
 * retries registration. Public fields such as specs, optionid, total, totalCount and infoData are
 * read by the order and cart requests and are shared with TelderoShopDetailsFragment, whose spec
 * popup is opened in mode 0 for the cart or 1 for buying. A live-room player is shown only when
 * the screen was opened from a room.
 */
package com.teldero.main.ui.shop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.security.rp.RPSDK;
import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.presenter.TelderoLivePresenter;
import com.teldero.main.common.presenter.view.TelderoILiveView;
import com.teldero.main.common.presenter.view.impl.TelderoLiveViewImpl;
import com.teldero.main.entity.common.TelderoCreditDone;
import com.teldero.main.entity.live.TelderoEntityAuthInfo;
import com.teldero.main.entity.live.TelderoEntityAuthToken;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.entity.shop.TelderoAddShopCartBean;
import com.teldero.main.entity.shop.TelderoBoChe;
import com.teldero.main.entity.shop.TelderoGoodsCreate;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.entity.shop.TelderoOrderDetail;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.entity.user.TelderoUserAgreementBean;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.entity.video.TelderoRoomInfo;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.common.view.TelderoGoodDetailPlayerView;
import com.teldero.main.ui.cservice.TelderoCustomService;
import com.teldero.main.ui.evaluate.fragment.TelderoGoodEvaluateFragment;
import com.teldero.main.ui.evaluate.view.TelderoGoodEvaluateTopView;
import com.teldero.main.ui.good.activity.TelderoGoodDetailActivity;
import com.teldero.main.ui.mine.TelderoMyOrderDetailActivity;
import com.teldero.main.ui.shop.dialogfragment.TelderoBoCheIKnowDialogFragment;
import com.teldero.main.ui.shop.dialogfragment.TelderoWebViewSureCancelDialogFragment;
import com.teldero.main.ui.shop.order.TeldeRoPlaceOrderActivity;
import com.teldero.main.ui.shop.presenter.TelderoBoChePresenter;
import com.teldero.main.ui.shop.presenter.iview.TelderoBoCheImpl;
import com.teldero.main.ui.shop.presenter.iview.TelderoIBoChe;
import com.teldero.main.ui.user.certification.TelderoFaceRecognitionResultActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoResUtil;
import com.fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class TelderoShopDetailsActivity extends TelderoBaseActivity implements TelderoBoCheIKnowDialogFragment.Listener, TelderoWebViewSureCancelDialogFragment.Listener, View.OnClickListener, TelderoShopDetailsFragment.Listener, TelderoGoodEvaluateTopView.Listener {

    private TabLayout tvtablayout;
    private ViewPager tvviewpager;
    /**
     * Null until the first successful details response; initViewPager uses null to tell a first
     * build of the pager from a later refresh.
     */
    private ArrayList<Fragment> fragments;
    private MyPagerAdapter myPagerAdapter;
    private BadgeView badgeViewMessage;

    /**
     * Assigned only on the first initViewPager run. Later detail loads call initPrepareBuying on
     * this same instance instead of creating new pages.
     */
    private TelderoShopDetailsFragment telderoShopDetailsFragment;

    /**
     * 1积分 0余额
     */
    public int type;
    /**
     * Made visible only when a specs response of the expected class arrives in getGoodsSpecs.
     */
    public LinearLayout l_bottom_view;
    private LinearLayout l_tablayout;
    private ImageView iv_cart_num;
    private TextView tvAddShopCar, tvGoodsBuy, tv_start_buy, tv_buycount, tv_inventory, tv_favorite;
    /**
     * Set in initView from type: 0 gives "0", 1 gives "2", and any other type gives "1".
     */
    public String goodsTypeString = "";
    /**
     * 0 means not a favorite and any other value means favorite. It is loaded from the details and
     * flipped only after a toggle request succeeds.
     */
    private int isFavorite = 0;
    private String goodsId = "";
    /**
     * Latest details info. It is replaced on every successful load, and the click handlers read
     * its is_cart flag.
     */
    public TelderoShopDetails.DataBean.Info infoData;
    /**
     * Filled by getGoodsSpecs. A non-empty list means a spec must be chosen, through the
     * fragment's popup, before buying or adding to the cart.
     */
    public List<TelderoGoodsSpecs.DataBean.InfoBean.Specs> specs;
    public List<TelderoGoodsSpecs.DataBean.InfoBean.Options> options;
    /**
     * Allocated empty in getGoodsSpecs, with one slot per spec.
     */
    public String[] specsIds, specsTitles;
    /**
     * total holds the stock from goods_total and is checked for the sold-out toast. totalCount is
     * the quantity sent with order and cart requests, starting at 1.
     */
    public int total = 1, totalCount = 1;
    /**
     * One timestamp shared by the buy click, btnBuy, onSpecBtnBuy and btnCollect. A favorite tap
     * therefore also blocks a buy tap made within the next 500 ms.
     */
    public long lastClickTime = 0;
    public final static int FAST_CLICK_DELAY_TIME = 500;
    /**
     * "0" means no spec option is chosen. btnBuy and btnAddShopCar compare against this exact
     * string.
     */
    public String optionid = "0";//规格
    /**
     * fromid and fromtype keep these defaults unless the launch intent carries fromid. They are
     * forwarded to payGoods, goodsCreate and addShopmemberCart, while isecshop is taken from a
     * create-order response.
     */
    private String fromid = "0", fromtype = "", isecshop = "";
    private View mView;
    /**
     * Live player view. It stays hidden until viewLive receives room info with a play URL.
     */
    private TelderoGoodDetailPlayerView playerGood;
    private TelderoLivePresenter presenterLive;

    /**
     * Returns early on a fast double click. Type 2 opens TelderoGoodDetailActivity instead of this
     * screen. Other types pass "type" and "goodsid" extras, which initView reads back.
     */
    public static void startShopDetailsActivity(Context context, int type, String goodsId) {
        if (TelderoTools.isFastDoubleClick()) {
            return;
        }
        if (2 == type) {
            TelderoGoodDetailActivity.startActivity(context, goodsId);
        } else {
            Intent intent = new Intent(context, TelderoShopDetailsActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("goodsid", goodsId);
            context.startActivity(intent);
        }
    }

    /**
     * Same as the six-argument launcher with forceNotShowLive false, so the live player may still
     * load.
     */
    public static void startShopDetailsActivity(Context context, int type, String goodsId, String fromid, String fromtype) {
        startShopDetailsActivity(context, type, goodsId, fromid, fromtype, false);
    }

    /**
     * Null goodsId and fromid become "" before being stored, so initView never reads null for
     * them; fromtype is passed as given. forceNotShowLive travels as an extra under
     * KEY_FORCE_NOT_SHOW_LIVE and is read in onCreate.
     */
    public static void startShopDetailsActivity(Context context, int type, String goodsId, String fromid, String fromtype, boolean forceNotShowLive) {
        if (TelderoTools.isFastDoubleClick()) {
            return;
        }
        goodsId = (null == goodsId ? "" : goodsId);
        fromid = (null == fromid ? "" : fromid);
        if (2 == type) {
            TelderoGoodDetailActivity.startActivity(context, "1", goodsId, fromid, fromtype);
        } else {
            Intent intent = new Intent(context, TelderoShopDetailsActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("goodsid", goodsId);
            intent.putExtra("fromid", fromid);
            intent.putExtra("fromtype", fromtype);
            intent.putExtra(KEY_FORCE_NOT_SHOW_LIVE, forceNotShowLive);
            context.startActivity(intent);
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a context
     * that is not an activity, such as the application or a service.
     */
    public static void startShopDetailsActivityNewTask(Context context, int type, String goodsId) {
        if (TelderoTools.isFastDoubleClick()) {
            return;
        }
        if (2 == type) {
            TelderoGoodDetailActivity.startActivity(context, goodsId);
        } else {
            Intent intent = new Intent(context, TelderoShopDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", type);
            intent.putExtra("goodsid", goodsId);
            context.startActivity(intent);
        }
    }

    /**
     * Maps a server goods type to this screen's type. Example: "1" gives 2, which the launchers
     * hand to TelderoGoodDetailActivity, and "2" gives 1, the type initView pairs with
     * goodsTypeString "2". Null or unknown input gives -1, which is not 2, so it opens this screen
     * with the non-0, non-1 layout.
     */
    public static int getGoodsType(String goodsType) {
        if (goodsType == null) {
            return -1;
        }
        switch (goodsType) {
            case "0": {
                return 0;
            }
            case "1": {
                return 2;
            }
            case "2":
                return 1;
        }
        return -1;
    }

    /**
     * Created in onCreate with bocheCb. Its regist and getProtocol results come back through that
     * callback object.
     */
    TelderoBoChePresenter bochePresenter;
    /**
     * Stored per user by appending "_" plus the user id. Example: user id 42 uses the key
     * preference_key_digital_certificate_protocol_showed_42.
     */
    private final String PREFERENCE_KEY_DIGITAL_CERTIFICATE_PROTOCOL_SHOWED = "preference_key_digital_certificate_protocol_showed";
    private final String PREFERENCE_VALUE_DIGITAL_CERTIFICATE_PROTOCOL_SHOWED = "1";
    /**
     * Verification and registration state: 0 at start, 1 once auditData has passed or queued the
     * check and registration is being retried, and 2 after registration has succeeded. bocheCb
     * reads it to decide between starting verification and retrying.
     */
    int authSuccessAndServerDataSynced = 0;

    /**
     * Passed as the dialog type for the buy protocol. onClickWebViewDialogSure acts only on this
     * value.
     */
    private final int TYPE_BOCHE_BUY_PROTOCOL = 1;
    /**
     * Holds the same value as the literal 2 used for the digital-certificate dialog in
     * onGetProtocolSuccess. A confirm click with that type does nothing in
     * onClickWebViewDialogSure.
     */
    private final int TYPE_BOCHE_DIGITAL_CERTIFICATE = 2;
    private static final String KEY_FORCE_NOT_SHOW_LIVE = "key_force_not_show_live";
    /**
     * Set in onCreate and saved in onSaveInstanceState, so the choice survives recreation.
     */
    private boolean forceNotShowLive;

    /**
     * Receives registration and protocol results from bochePresenter. Every path closes the
     * progress dialog except the delayed retry, which keeps the dialog up across attempts.
     */
    private TelderoIBoChe bocheCb = new TelderoBoCheImpl() {

        @Override
        public void onBoCheRegistSuccess(TelderoBasePresenter.XParam xParam) {
            super.onBoCheRegistSuccess(xParam);
            closeProgressDialog();
            onActBoCheRegistSuccess();
        }

        @Override
        public void onBoCheRegistFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {
            super.onBoCheRegistFailed(xParam, code, msg);
            // Routes by failure code. 1800001 is handled like success. 1800004 always starts
            // verification. 1800003 and unknown codes only show the message. 1800002 starts
            // verification while the state is 0 and schedules a retry while it is 1. In state 2
            // nothing happens, and the progress dialog stays open.
            if (code == 1800002) {
                if (authSuccessAndServerDataSynced == 0) {
                    closeProgressDialog();
                    doRP();
                } else if (authSuccessAndServerDataSynced == 1 && !isDestroyed()) {
                    // The retry posts to the activity's handler, so the loop keeps running while
                    // the server returns 1800002. onDestroy clears the handler and a reply after
                    // it posts no retry, which stops the loop.
                    handler.postDelayed(() -> bochePresenter.regist(), 1000);
                }
            } else if (code == 1800001) {
                closeProgressDialog();
                onActBoCheRegistSuccess();
            } else if (code == 1800003) {
                closeProgressDialog();
                TelderoToast.showText(msg);
            } else if (code == 1800004) {
                closeProgressDialog();
                doRP();
            } else {
                closeProgressDialog();
                TelderoToast.showText(msg);
            }
        }

        @Override
        public void onGetProtocolSuccess(int type, TelderoBoChe.Info info) {
            super.onGetProtocolSuccess(type, info);
            closeProgressDialog();
            if (type == 15) {
                TelderoWebViewSureCancelDialogFragment.createInstance(2, info.getTitle(), info.getContract_url(), true).show(getSupportFragmentManager(), "digital-certificate");
                TelderoUserLoginEntity.DataBean.UserInfo uinfo = getUserInfo();
                if (uinfo != null) {
                    // This literal key plus the user id equals
                    // PREFERENCE_KEY_DIGITAL_CERTIFICATE_PROTOCOL_SHOWED + "_" + id, the key that
                    // onBoCheIKnowDialogDismiss reads.
                    TelderoShareData.saveString("preference_key_digital_certificate_protocol_showed_" + uinfo.getId(), "1");
                }
            }
        }

        @Override
        public void onGetProtocolFailed(int type, int errorcode, String msg) {
            // No flag is saved on failure, so the next dismiss of the I-know dialog requests the
            // protocol again.
            super.onGetProtocolFailed(type, errorcode, msg);
            closeProgressDialog();
        }
    };

    /**
     * On room info it sets the target URL and the living flag on the player, starts playback, and
     * only then makes the player visible.
     */
    private TelderoILiveView viewLive = new TelderoLiveViewImpl() {
        @Override
        public void onGetRoomInfoSuccess(Map<String, String> xParam, TelderoRoomInfo.InfoBean data) {
            super.onGetRoomInfoSuccess(xParam, data);
            playerGood.getBinding().player.setPlayerUrl(data.getTargetPlayUrl(), data.getTargetPlayUrlIsLiving());
            playerGood.getBinding().player.startPlayer();
            playerGood.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the saved bundle on recreation and the launch extras on first creation, so the
        // flag written by the six-argument launcher survives rotation.
        forceNotShowLive = (null == savedInstanceState ? getIntent().getExtras() : savedInstanceState).getBoolean(KEY_FORCE_NOT_SHOW_LIVE, false);
        setContentView(R.layout.teldero_activity_shop_details);
        // Both presenters are created after setContentView and before any request that reports to
        // their callbacks.
        bochePresenter = new TelderoBoChePresenter(bocheCb);
        presenterLive = new TelderoLivePresenter(viewLive);
        // Room info is requested only when the live player is not forced off, fromtype is exactly
        // "room", and fromid is non-empty.
        if (!forceNotShowLive && "room".equals(fromtype) && !TextUtils.isEmpty(fromid)) {
            presenterLive.getRoomInfo(fromid);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_FORCE_NOT_SHOW_LIVE, forceNotShowLive);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing "type" extra gives 0. The default layout and the balance request then apply.
        type = intent.getIntExtra("type", 0);
        goodsId = intent.getStringExtra("goodsid");
        // Only the launchers that take fromid put it in the intent. Otherwise the defaults "0" and
        // "" stay in place.
        if (intent.hasExtra("fromid")) {
            fromid = intent.getStringExtra("fromid");
            fromtype = intent.getStringExtra("fromtype");
        }
        playerGood = findViewById(R.id.player_good);
        tvtablayout = (TabLayout) findViewById(R.id.tvtablayout);
        tvviewpager = (ViewPager) findViewById(R.id.tvviewpager);
        l_bottom_view = (LinearLayout) findViewById(R.id.l_bottom_view);
        l_tablayout = (LinearLayout) findViewById(R.id.l_tablayout);
        ImageView teldero_common_back = (ImageView) findViewById(R.id.teldero_common_back);
        tvAddShopCar = (TextView) findViewById(R.id.tv_add_shop_car);
        tvGoodsBuy = (TextView) findViewById(R.id.tv_goods_buy);
        iv_cart_num = (ImageView) findViewById(R.id.iv_cart_num);
        RelativeLayout rl_contract_customer = (RelativeLayout) findViewById(R.id.rl_contract_customer);
        RelativeLayout rl_favorite = (RelativeLayout) findViewById(R.id.rl_favorite);
        tv_favorite = (TextView) findViewById(R.id.tv_favorite);
        tv_inventory = (TextView) findViewById(R.id.tv_inventory);
        tv_buycount = (TextView) findViewById(R.id.tv_buycount);
        tv_start_buy = (TextView) findViewById(R.id.tv_start_buy);
        mView = findViewById(R.id.mView);

        rl_contract_customer.setOnClickListener(this);
        rl_favorite.setOnClickListener(this);
        tvAddShopCar.setOnClickListener(this);
        iv_cart_num.setOnClickListener(this);
        tv_start_buy.setOnClickListener(this);
        tvGoodsBuy.setOnClickListener(this);
        teldero_common_back.setOnClickListener(this);

        // Type 0 keeps the add-to-cart button and the cart icon. Every other type hides both and
        // widens the buy button.
        if (type == 0) {
            tvGoodsBuy.setText("立即购买");
            goodsTypeString = "0";
        } else if (type == 1) {
            tvAddShopCar.setVisibility(View.GONE);
            iv_cart_num.setVisibility(View.GONE);
            // Width 0 with weight 2 lets the buy button take a weighted share of the bar in place
            // of the hidden add-to-cart button.
            tvGoodsBuy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) 2));
            tvGoodsBuy.setText("立即兑换");
            goodsTypeString = "2";
        } else {
            iv_cart_num.setVisibility(View.GONE);
            tvAddShopCar.setVisibility(View.GONE);
            tvGoodsBuy.setText("立即兑换");
            tvGoodsBuy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) 2));
            goodsTypeString = "1";
        }
        // Type 1 uses the separate Niu goods endpoint. Other types use getGoodsDetails, which
        // picks its credit field from type.
        if (this.type == 1) {
            getNiuGoodsDetails();
        } else {
            getGoodsDetails();
        }
    }

    /**
     * Reloads the details. Because fragments is already set, the success path refreshes the
     * existing goods fragment rather than adding pages.
     */
    public void upDataFragment() {
        if (this.type == 1) {
            getNiuGoodsDetails();
        } else {
            getGoodsDetails();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViewPager() {
        // Must run only after infoData is set; both callers invoke it only when info is non-null.
        total = infoData.getGoods().getGoods_total();
        isFavorite = infoData.getGoods().getIsFavorite();
        // Zero stock takes priority over the type-specific states. The buy button is disabled and
        // greyed, and the add-to-cart button is hidden whatever the type.
        if (infoData.getGoods().getGoods_total() == 0) {
            tvGoodsBuy.setEnabled(false);
            tvGoodsBuy.setBackgroundColor(getResources().getColor(R.color.color_bbbbbb));
            tv_inventory.setVisibility(View.VISIBLE);
            tvGoodsBuy.setText("抢光了");
            tvAddShopCar.setVisibility(View.GONE);
            tvGoodsBuy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) 2));
        } else if (type == 0) {
            if ("1".equals(infoData.getGoods().getPresellstatus())) {
                /**预售中*/
                tvGoodsBuy.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                tvAddShopCar.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
                tvAddShopCar.setTextColor(getResources().getColor(R.color.white));
                tv_start_buy.setVisibility(View.VISIBLE);
            } else if ("2".equals(infoData.getGoods().getPresellstatus())) {
                /**进行中*/
                tv_start_buy.setVisibility(View.GONE);
                tvAddShopCar.setVisibility(View.VISIBLE);
                tvGoodsBuy.setVisibility(View.VISIBLE);
                // The buyer count is hidden when it is empty or "0". Example: "12" shows the text
                // 已有12人购买.
                if (TextUtils.isEmpty(infoData.getGoods().getBuycount()) || "0".equals(infoData.getGoods().getBuycount())) {
                    tv_buycount.setVisibility(View.GONE);
                } else {
                    tv_buycount.setVisibility(View.VISIBLE);
                    tv_buycount.setText("已有" + infoData.getGoods().getBuycount() + "人购买");
                }
                mView.setVisibility(View.VISIBLE);
                tvAddShopCar.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
                tvAddShopCar.setTextColor(getResources().getColor(R.color.white));
                tvGoodsBuy.setText("马上抢");
            } else {
                /**全款购买*/
                tv_buycount.setVisibility(View.GONE);
                tvAddShopCar.setVisibility(View.VISIBLE);
                tvAddShopCar.setBackgroundColor(getResources().getColor(R.color.white));
                tvAddShopCar.setTextColor(getResources().getColor(R.color.color_212121));
                tvGoodsBuy.setVisibility(View.VISIBLE);
                tvGoodsBuy.setText("立即购买");
                tvGoodsBuy.setBackgroundColor(getResources().getColor(R.color.color_ffc000));
                tvGoodsBuy.setTextColor(getResources().getColor(R.color.white));
                tv_start_buy.setVisibility(View.GONE);
            }
        }
        // The pages are built once. The goods fragment is kept in a field because many methods
        // here call into it.
        if (fragments == null) {
            fragments = new ArrayList<>();
            telderoShopDetailsFragment = TelderoShopDetailsFragment.newInstance();
            fragments.add(telderoShopDetailsFragment);
            // Type 1 gets only the goods and web pages. Other types add the evaluation page for
            // the same goods id.
            fragments.add(TelderoShopDetailsWebViewFragment.newInstance(type));
            if (type != 1) {
                fragments.add(TelderoGoodEvaluateFragment.createInstanceFromShopDetail(String.valueOf(type), infoData.getGoods().getId()));
            }
            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            myPagerAdapter.setFragments(fragments);
            // A limit of 2 keeps all pages, at most three, alive while swiping, so their state and
            // loaded content persist.
            tvviewpager.setOffscreenPageLimit(2);
            tvviewpager.setAdapter(myPagerAdapter);
            tvtablayout.addTab(tvtablayout.newTab());
            tvtablayout.addTab(tvtablayout.newTab());
            tvtablayout.addTab(tvtablayout.newTab());
            tvtablayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // setupWithViewPager rebuilds the tabs from the adapter, so the tab count follows the
            // page count. The labels are set afterwards, and the third label is set only when the
            // evaluation page exists.
            tvtablayout.setupWithViewPager(tvviewpager);
            tvtablayout.getTabAt(0).setText("商品");
            tvtablayout.getTabAt(1).setText("详情");
            if (type != 1) {
                tvtablayout.getTabAt(2).setText(TelderoResUtil.getString(R.string.string_evaluate));
            }
            l_tablayout.setBackground(getResources().getDrawable(R.drawable.teldero_bgd_rounds));
        } else {
            // On later loads only the goods fragment is refreshed with the new goods data.
            telderoShopDetailsFragment.initPrepareBuying(infoData.getGoods());
        }
    }

    @Override
    public void initRequest() {
        // Loads service phone data and the agreement that backs the buy-protocol dialog.
        getServiceTels();
        getCarPeriodization();
    }

    /**
     * Both stay null until CarPeriodizationCallBack stores an agreement with a non-empty URL.
     * Until then, every buy-protocol branch skips the dialog, so buy taps on is_cart goods have no
     * visible effect.
     */
    private String carPeriodizationTitle;
    private String carPeriodizationAgreement;

    private void getCarPeriodization() {
        postRequest(TelderoParams.getHomeGetUserAgreementData("14"), TelderoUserAgreementBean.class, new CarPeriodizationCallBack());
    }

    /**
     * Stores the title and URL only when the response code is 0 and the URL is non-empty.
     * Otherwise it shows the server message, or the transport error on failure.
     */
    private class CarPeriodizationCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String result) {
            closeProgressDialog();
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoUserAgreementBean) {
                    TelderoUserAgreementBean bean = (TelderoUserAgreementBean) baseEntity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        if (bean.getData().getInfo() != null && !TelderoTools.isEmpty(bean.getData().getInfo().getUrl())) {
                            carPeriodizationTitle = bean.getData().getInfo().getTitle();
                            carPeriodizationAgreement = bean.getData().getInfo().getUrl();
                        }
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsgX() != null) {
                        TelderoTools.showToast(mContext, bean.getData().getMsgX());
                    }
                }

            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(mContext, baseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String errNo) {
            closeProgressDialog();
            TelderoTools.showToast(mContext, errNo);
        }
    }

    /**
     * Picks a currency word by type for the price text. Example: market price 99 with type 0 gives
     * 99余额. Users whose Is_skill_android is not "1", and all type 1 goods, get the phone-based
     * TelderoCustomService dialog. Everyone else starts a consult session carrying a card built
     * from the goods, shop and skill-group data.
     */
    public void showCustomDialog() {
        String unit = "";
        if (type == 0) {
            unit = "余额";
        } else if (type == 2) {
            unit = "果果";
        } else if (type == 1) {
            unit = "牛积分";
        }
        if (!"1".equals(getUserInfo().getIs_skill_android())) {
            TelderoCustomService service = new TelderoCustomService(this);
            service.showDialog(getTelsData());
        } else {
            if (type == 1) {
                TelderoCustomService service = new TelderoCustomService(this);
                service.showDialog(getTelsData());
            } else {
                try {
                    TelderoServiceCardExtraBean extraBean = new TelderoServiceCardExtraBean();
                    extraBean.setId(infoData.getGoods().getId());
                    extraBean.setName(infoData.getShopdetail().getShopname());
                    extraBean.setSkill(infoData.getSkill().getMerchGroupName());
                    extraBean.setSign(infoData.getSkill().getSkillGroup());
                    extraBean.setUserId(getUserInfo().getUid());
                    TelderoTools.startConsultService(this, "0".equals(infoData.getSkill().getOpen_status()),
                            infoData.getSkill().getMerchGroupName(),
                            infoData.getSkill().getSkillGroup(),
                            infoData.getSkill().getKf_mobile(),
                            infoData.getGoods().getThumb(),
                            infoData.getGoods().getTitle(),
                            infoData.getGoods().getMarketprice() + unit,
                            "",
                            infoData.getGoods().getShare_url(),
                            getUserInfo().getNickname(),
                            getUserInfo().getUid(),
                            1,
                            extraBean);
                } catch (NullPointerException e) {

                }
            }
        }
    }

    /**
     * Refreshes user info through the base class. The badge itself is drawn in UpdateShopCartCount
     * when onUpdateCartCountListener delivers a user.
     */
    private void setShopCarCount() {
        getLatestUserInfo();
    }

    @Override
    public void onUpdateCartCountListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        super.onUpdateCartCountListener(userInfo);
        UpdateShopCartCount(userInfo.getBobiCartCount());
    }

    /**
     * Only type 0 shows the cart icon, so other types skip the badge. The BadgeView is created
     * once and reused for later counts.
     */
    private void UpdateShopCartCount(String bobi_cart_count) {
        if (type == 0) {
            if (badgeViewMessage == null) {
                badgeViewMessage = new BadgeView(mContext);
            }
            messageBadgeView(badgeViewMessage, iv_cart_num, mContext, 14, TelderoTools.getIntValue(bobi_cart_count, 0), 2, 5, "#ffc000");
        }
    }

    /**
     * 获取牛积分详情
     */
    private void getNiuGoodsDetails() {
        // Unlike getGoodsDetails, it does not check the data code. Any successful response with
        // info builds the view, and is_cart here only hides the cart button without showing the
        // I-know dialog.
        showProgressDialog(getString(R.string.waiting));
        postRequest(TelderoParams.getNiuGoodsDetails(goodsId), TelderoShopDetails.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                closeProgressDialog();
                TelderoLogger.i(TAG, result);
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        TelderoShopDetails shopDetails = (TelderoShopDetails) baseEntity;
                        infoData = shopDetails.getData().getInfo();
                        if (infoData != null) {
                            initViewPager();
                            if ("1".equals(infoData.getIs_cart())) {
                                tvAddShopCar.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetails() {
        showProgressDialog(getString(R.string.waiting));
        // Type 0 requests the credit2 field and any other non-1 type requests credit3.
        postRequest(TelderoParams.getRechargeLogList(goodsId, type == 0 ? "credit2" : "credit3"), TelderoShopDetails.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                closeProgressDialog();
                TelderoLogger.i(TAG, result);
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        if (baseEntity instanceof TelderoShopDetails) {
                            TelderoShopDetails shopDetails = (TelderoShopDetails) baseEntity;
                            if (shopDetails != null && shopDetails.getData() != null && shopDetails.getData().getCode() == 0) {
                                infoData = shopDetails.getData().getInfo();
                                if (infoData != null) {
                                    initViewPager();
                                    // For is_cart goods, the I-know dialog opens on every
                                    // successful load. Its dismissal triggers the
                                    // digital-certificate protocol check in
                                    // onBoCheIKnowDialogDismiss.
                                    if ("1".equals(infoData.getIs_cart())) {
                                        tvAddShopCar.setVisibility(View.GONE);
                                        TelderoBoCheIKnowDialogFragment.createInstance()
                                                .show(getSupportFragmentManager(), "iknow");
                                    }
                                }
                            } else if (shopDetails != null && shopDetails.getData() != null) {
                                showToast(shopDetails.getData().getMsg());
                                // These two codes show the message and then close the screen;
                                // other non-zero codes only show the message.
                                if (shopDetails.getData().getCode() == 1100031) {
                                    finish();
                                } else if (shopDetails.getData().getCode() == 1100038) {
                                    finish();
                                }
                            }
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
                showToast(msg);
            }
        });
    }

    @Override
    public void onBoCheIKnowDialogDismiss() {
        // Without a logged-in user nothing happens. Otherwise protocol 15 is requested only while
        // the per-user flag is not "1".
        TelderoUserLoginEntity.DataBean.UserInfo uinfo = getUserInfo();
        if (uinfo != null) {
            if (!PREFERENCE_VALUE_DIGITAL_CERTIFICATE_PROTOCOL_SHOWED.equals(TelderoShareData.getString(PREFERENCE_KEY_DIGITAL_CERTIFICATE_PROTOCOL_SHOWED + "_" + uinfo.getId(), ""))) {
                showProgressDialog("");
                bochePresenter.getProtocol(15);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teldero_common_back:
                finish();
                break;
            case R.id.rl_contract_customer:
                showCustomDialog();
                break;
            case R.id.rl_favorite:
                btnCollect();
                break;
            case R.id.tv_add_shop_car:
            // Both buttons take the same path: if specs exist, the spec popup opens in cart mode
            // 0; otherwise the item goes straight into the cart with the current optionid and
            // totalCount.
            case R.id.tv_start_buy:
                //加入购物车
                if (specs != null && specs.size() > 0) {
                    telderoShopDetailsFragment.initGoodsSpecsPopuWindowView(0);
                } else {
                    addShopmemberCart();
                }
                break;
            case R.id.iv_cart_num:
                startActivity(new Intent(this, TelderoShopCartActivity.class));
                break;
            case R.id.tv_goods_buy:
                // Taps within FAST_CLICK_DELAY_TIME of the last throttled action are dropped.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // For type 1, is_cart goods open the buy protocol, whose confirm starts
                // registration; other goods pay at once.
                if (type == 1) {
                    if ("1".equals(infoData.getIs_cart())) {
                        if (!TelderoTools.isEmpty(carPeriodizationAgreement)) {
                            TelderoWebViewSureCancelDialogFragment.createInstance(TYPE_BOCHE_BUY_PROTOCOL, carPeriodizationTitle, carPeriodizationAgreement).show(getSupportFragmentManager(), "buy_protocol");
                        }
                    } else {
                        //立即兑换
                        payGoods();
                    }
                } else {
                    // Other types: with specs, is_cart goods open the protocol and the rest open
                    // the buy-mode popup. Without specs, a chosen option with zero stock shows the
                    // sold-out toast. Otherwise is_cart goods open the protocol and the rest
                    // create the order. Example: no specs, optionid "0", is_cart "0" calls
                    // goodsCreate.
                    if (specs != null && specs.size() > 0) {
                        if ("1".equals(infoData.getIs_cart())) {
                            if (!TelderoTools.isEmpty(carPeriodizationAgreement)) {
                                TelderoWebViewSureCancelDialogFragment.createInstance(TYPE_BOCHE_BUY_PROTOCOL, carPeriodizationTitle, carPeriodizationAgreement).show(getSupportFragmentManager(), "buy_protocol");
                            }
                        } else {
                            telderoShopDetailsFragment.initGoodsSpecsPopuWindowView(1);
                        }
                    } else if (!optionid.equals("0") && total == 0) {
                        showToast("抢光了");
                    } else {
                        if ("1".equals(infoData.getIs_cart())) {
                            if (!TelderoTools.isEmpty(carPeriodizationAgreement)) {
                                TelderoWebViewSureCancelDialogFragment.createInstance(TYPE_BOCHE_BUY_PROTOCOL, carPeriodizationTitle, carPeriodizationAgreement).show(getSupportFragmentManager(), "buy_protocol");
                            }
                        } else {
                            goodsCreate();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks registration as done, then creates the order directly when there are no specs or an
     * option is already chosen. Otherwise it opens the buy-mode spec popup so the user picks one
     * first.
     */
    final void onActBoCheRegistSuccess() {
        authSuccessAndServerDataSynced = 2;
        boolean noSpecs = true;
        if (specs != null && !specs.isEmpty()) {
            noSpecs = false;
        }
        if (noSpecs) {
            goodsCreate();
        } else {
            if ("0".equals(optionid)) {
                telderoShopDetailsFragment.initGoodsSpecsPopuWindowView(1);
            } else {
                goodsCreate();
            }
        }
    }

    /**
     * Starts the verification chain: auth token, then auth info, then RPSDK, then auth info again,
     * and finally auditData.
     */
    final void doRP() {
        getEntityAuthToken();
    }

    private void getEntityAuthToken() {
        postRequest(TelderoParams.getEntityAuthToken(), TelderoEntityAuthToken.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        if (baseEntity instanceof TelderoEntityAuthToken) {
                            TelderoEntityAuthToken entityAuthToken = (TelderoEntityAuthToken) baseEntity;
                            if (entityAuthToken != null && entityAuthToken.getData() != null && entityAuthToken.getData().getCode() == 0) {
                                // The token is passed on with entityOrRp true, so the auth-info
                                // response starts RPSDK with this same token.
                                String authToken = entityAuthToken.getData().getInfo().getEntityAuthToken();
                                getEntityAuthInfo(true, null, authToken);
                            } else if (entityAuthToken != null && entityAuthToken.getData() != null) {
                                TelderoToast.showText("" + entityAuthToken.getData().getMsgX());
                            }
                        } else {
                            TelderoToast.showText(baseEntity.getMsg());
                        }
                    } else {
                        TelderoToast.showText(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                TelderoToast.showText(msg);
            }
        });
    }

    /**
     * The same request serves both steps. With true it starts RPSDK using authToken, and with
     * false it passes the SDK's audit result to auditData. Only a code-0 response with info goes
     * on; other responses stay silent, and only a transport failure shows a toast.
     */
    private void getEntityAuthInfo(boolean entityOrRp, RPSDK.AUDIT audit, String authToken) {
        postRequest(TelderoParams.getEntityAuthInfo(), TelderoEntityAuthInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entityResult, String result) {
                if (entityResult != null) {
                    if (entityResult.isSuccesses()) {
                        if (entityResult instanceof BaseEntity) {
                            TelderoEntityAuthInfo entityAuthInfo = (TelderoEntityAuthInfo) entityResult;
                            if (entityAuthInfo != null && entityAuthInfo.getData() != null && entityAuthInfo.getData().getCode() == 0 && entityAuthInfo.getData().getInfo() != null) {
                                String compare_value = "";
                                if (entityAuthInfo.getData().getInfo().getEntityAuthInfo() != null) {
                                    compare_value = entityAuthInfo.getData().getInfo().getEntityAuthInfo().getCompare_value();
                                }
                                if (entityOrRp) {
                                    startRP(authToken);
                                } else {
                                    auditData(audit);
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onRequestFailed(String msg) {
                Toast.makeText(TelderoMyApplication.getApplication(), "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports the attempt through setEntityAuthNum first. Pass and in-audit both set the state to
     * 1 and retry registration, which bocheCb keeps repeating while the server answers 1800002. A
     * failed audit opens the face-recognition result screen.
     */
    private void auditData(RPSDK.AUDIT audit) {
        setEntityAuthNum();
        if (audit == RPSDK.AUDIT.AUDIT_PASS) {
            showProgressDialog("");
            authSuccessAndServerDataSynced = 1;
            bochePresenter.regist();
        } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
            TelderoFaceRecognitionResultActivity.startFaceRecognitionResultActivity(this, RPSDK.AUDIT.AUDIT_FAIL);
        } else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
            showProgressDialog("");
            authSuccessAndServerDataSynced = 1;
            bochePresenter.regist();
        } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {

        } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {

        }
    }

    private void startRP(String token) {
        // resumeTimers acts on all WebViews in the process, so calling it on this temporary
        // instance restarts layout and JavaScript timers before the SDK starts. The instance is
        // destroyed in the SDK callback.
        WebView mWebView = new WebView(TelderoMyApplication.getApplication());
        mWebView.resumeTimers();
        // The SDK result is checked against fresh auth info before auditData runs, and the token
        // is reused for that request.
        RPSDK.start(token, this, (audit, s, verifyMsg) -> {
            getEntityAuthInfo(false, audit, token);
            mWebView.destroy();
        });
    }

    /**
     * Reports the verification attempt to the server. A success needs no action, and a failure
     * only shows its message.
     */
    private void setEntityAuthNum() {
        postRequest(TelderoParams.setEntityAuthNum(), BaseEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {

            }

            @Override
            public void onRequestFailed(String msg) {
                TelderoToast.showText(msg);
            }
        });
    }

    @Override
    public void onClickWebViewDialogCancel(int type) {

    }

    @Override
    public void onClickWebViewDialogSure(int type) {
        // Only the buy-protocol confirm registers, with a progress dialog that bocheCb closes. The
        // digital-certificate dialog's confirm has no action here.
        if (type == TYPE_BOCHE_BUY_PROTOCOL) {
            showProgressDialog("");
            bochePresenter.regist();
        }
    }

    /**
     * Shares the click throttle. Type 1 pays for the exchange at once. Other types open the buy
     * popup while a spec is required but none is chosen, warn when a chosen option has zero stock,
     * and otherwise create the order. Example: two specs, optionid "5", total 3 creates the order
     * with totalCount.
     */
    public void btnBuy() {
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (type == 1) {
            //立即兑换
            payGoods();
        } else {
            if (specs != null && specs.size() > 0 && optionid.equals("0")) {
                telderoShopDetailsFragment.initGoodsSpecsPopuWindowView(1);
            } else if (!optionid.equals("0") && total == 0) {
                showToast("抢光了");
            } else {
                goodsCreate();
            }
        }
    }

    /**
     * is_cart goods apply the throttle here and open the buy protocol. Other goods go to btnBuy,
     * which applies the throttle itself, so each path checks it once.
     */
    public void onSpecBtnBuy() {
        if ("1".equals(infoData.getIs_cart())) {
            if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            if (!TelderoTools.isEmpty(carPeriodizationAgreement)) {
                TelderoWebViewSureCancelDialogFragment.createInstance(TYPE_BOCHE_BUY_PROTOCOL, carPeriodizationTitle, carPeriodizationAgreement).show(getSupportFragmentManager(), "buy_protocol");
            }
        } else {
            btnBuy();
        }
    }

    /**
     * Throttled with the same timestamp as the buy actions before toggling the favorite on the
     * server.
     */
    public void btnCollect() {
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        toggleFavoriteGoods();
    }

    /**
     * The parameter type hides the field type. Only 0 opens the cart popup when a spec is
     * unchosen, and any other value then does nothing. With specs chosen, or with no specs, it
     * adds to the cart directly.
     */
    public void btnAddShopCar(int type) {
        if (specs != null && specs.size() > 0 && optionid.equals("0")) {
            if (type == 0) {
                telderoShopDetailsFragment.initGoodsSpecsPopuWindowView(0);
            }
        } else {
            addShopmemberCart();
        }
    }

    /**
     * 立即兑换
     */
    private void payGoods() {
        // Creates the exchange order and, on code 0, closes the spec popup and opens the
        // place-order screen with the returned log id and this screen's type.
        showProgressDialog(getString(R.string.waiting));
        postRequest(TelderoParams.payGoods(goodsId, "0", fromid, fromtype), TelderoCreditDone.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                closeProgressDialog();
                TelderoLogger.i(TAG, result);
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        if (baseEntity instanceof TelderoCreditDone) {
                            TelderoCreditDone done = (TelderoCreditDone) baseEntity;
                            if (done != null && done.getData() != null && done.getData().getCode() == 0) {
                                if (telderoShopDetailsFragment.popupWindow != null) {
                                    telderoShopDetailsFragment.popupWindow.dismiss();
                                }
                                TeldeRoPlaceOrderActivity.startPlaceOrderActivity(TelderoShopDetailsActivity.this, done.getData().getInfo().getLogid(), type, null, 0);
                            } else if (done != null && done.getData() != null) {
                                showToast(done.getData().getMsg());
                            }
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * 创建订单
     */
    private void goodsCreate() {
        showProgressDialog(getString(R.string.waiting));
        // Sends the chosen option and totalCount as a string, with mode "buy" for type 0 and
        // "cbuy" for others. Example: totalCount 2 sends "2".
        postRequest(TelderoParams.getGoodsCreate(goodsId, optionid, String.valueOf(totalCount), type == 0 ? "buy" : "cbuy", fromid, fromtype), TelderoGoodsCreate.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                closeProgressDialog();
                TelderoLogger.i(TAG, result);
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        if (baseEntity instanceof TelderoGoodsCreate) {
                            TelderoGoodsCreate create = (TelderoGoodsCreate) baseEntity;
                            if (create != null && create.getData() != null) {
                                if (create.getData().getCode() == 0) {
                                    if (telderoShopDetailsFragment.popupWindow != null) {
                                        telderoShopDetailsFragment.popupWindow.dismiss();
                                    }
                                    TelderoOrderDetail.DataBean.InfoBean data = create.getData().getInfo();
                                    if (data != null) {
                                        // isecshop keeps its previous value when the response has
                                        // no info.
                                        isecshop = data.getIsecshop();
                                    }
                                    // The place-order screen needs the is_cart flag from infoData,
                                    // so it opens only when details have loaded.
                                    if (infoData != null) {
                                        TeldeRoPlaceOrderActivity.startPlaceOrderActivity(TelderoShopDetailsActivity.this, "", type, create.getData().getInfo(), 0, infoData.getIs_cart(), isecshop);
                                    }
                                } else if (create.getData().getCode() == 1100034) {
                                    if (!TelderoTools.isEmpty(create.getData().getInfo().getOrderid())) {
                                        ToOrderDetailsDialog(create.getData().getInfo().getOrderid(), create.getData().getMsgX());
                                    }
                                } else if (create.getData().getCode() == 1100035) {
                                    ToShopCart(create.getData().getMsgX());
                                } else {
                                    showToast(create.getData().getMsgX());
                                }
                            }
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * 跳转到订单详情
     */
    private void ToOrderDetailsDialog(final String orderid, String msgX) {
        // Confirming opens the order detail with orderType mapped from type: 2 gives 1, 1 gives 2,
        // and anything else gives 0. Cancel only closes the dialog.
        new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, null, msgX, getResources().getString(R.string.sure), getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int orderType = 0;
                if (type == 2) {
                    orderType = 1;
                } else if (type == 1) {
                    orderType = 2;
                } else {
                    orderType = 0;
                }
                dialog.dismiss();
                Intent orderDetail = new Intent(mContext, TelderoMyOrderDetailActivity.class);
                orderDetail.putExtra("id", orderid);
                orderDetail.putExtra("orderType", orderType);
                startActivity(orderDetail);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 跳转到购物车
     */
    private void ToShopCart(String msgX) {
        // Confirming opens the cart screen, and either button closes the dialog first.
        new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, null, msgX, getResources().getString(R.string.sure), getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent shopcart = new Intent(mContext, TelderoShopCartActivity.class);
                startActivity(shopcart);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public void setFavoriteView() {
        // Picks the icon from isFavorite and applies it to the bar's label and to the fragment's
        // spec and coupon labels when those views exist.
        Drawable drawable = getResources().getDrawable(isFavorite == 0 ? R.mipmap.teldero_xiangqing_else : R.mipmap.teldero_foot_else_soucang);
        tv_favorite.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        if (telderoShopDetailsFragment.tv_specs_favorite != null) {
            telderoShopDetailsFragment.tv_specs_favorite.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        if (telderoShopDetailsFragment.tv_coupon_favorite != null) {
            telderoShopDetailsFragment.tv_coupon_favorite.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    /**
     * 加入购物车
     */
    private void addShopmemberCart() {
        showProgressDialog(getString(R.string.waiting));
        // Uses the same option and quantity fields as goodsCreate, with an empty final argument.
        // On code 0 it shows the server message or a default text, closes the popup if shown, and
        // refreshes the cart badge.
        postRequest(TelderoParams.addShopmemberCart(goodsId, optionid, String.valueOf(totalCount), fromid, fromtype, ""), TelderoAddShopCartBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                closeProgressDialog();
                TelderoLogger.i(TAG, result);
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        if (baseEntity instanceof TelderoAddShopCartBean) {
                            TelderoAddShopCartBean add = (TelderoAddShopCartBean) baseEntity;
                            if (add != null && add.getData() != null) {
                                if (add.getData().getCode() == 0) {
                                    showToast(TelderoTools.isEmpty(add.getData().getInfo().getMsg()) ? "加入购物车成功" : add.getData().getInfo().getMsg());
                                    if (telderoShopDetailsFragment != null && telderoShopDetailsFragment.popupWindow != null) {
                                        telderoShopDetailsFragment.popupWindow.dismiss();
                                    }
                                    setShopCarCount();
                                } else if (add.getData().getCode() == 1100034) {
                                    if (!TelderoTools.isEmpty(add.getData().getInfo().getOrderid())) {
                                        ToOrderDetailsDialog(add.getData().getInfo().getOrderid(), add.getData().getMsg());
                                    }
                                } else if (add.getData().getCode() == 1100035) {
                                    ToShopCart(add.getData().getMsg());
                                } else {
                                    showToast(add.getData().getMsg());
                                }
                            }
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * 收藏/取消收藏
     */
    private void toggleFavoriteGoods() {
        showProgressDialog(getString(R.string.waiting));
        // Sends "1" to add when not a favorite and "0" to remove. The flag flips only after code
        // 0, so a failed request leaves the icon unchanged.
        postRequest(TelderoParams.ToggleFavoriteGoods(goodsId, isFavorite == 0 ? "1" : "0", String.valueOf(type)), TelderoAddShopCartBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                closeProgressDialog();
                TelderoLogger.i(TAG, result);
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        if (baseEntity instanceof TelderoAddShopCartBean) {
                            TelderoAddShopCartBean data = (TelderoAddShopCartBean) baseEntity;
                            if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                                // The toast is chosen before the flip, so it describes the action
                                // just taken.
                                showToast(isFavorite == 0 ? "收藏成功" : "取消收藏");
                                isFavorite = isFavorite == 0 ? 1 : 0;
                                setFavoriteView();
                                telderoShopDetailsFragment.uodateFavoriter(isFavorite);
                            } else if (data != null && data.getData() != null) {
                                showToast(data.getData().getMsg());
                            }
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * 获取商品规格详情
     */
    public void getGoodsSpecs() {
        // Loads spec groups and options for this goods and type. A non-empty list writes a prompt
        // such as 请选择: 颜色 尺寸 into the fragment. An empty list, or an error code, hides the
        // fragment's spec row.
        postRequest(TelderoParams.getGoodsSpecs(goodsId, type), TelderoGoodsSpecs.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                TelderoLogger.i(TAG, result);
                if (baseEntity != null && baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoGoodsSpecs) {
                        TelderoGoodsSpecs goodsSpecs = (TelderoGoodsSpecs) baseEntity;
                        if (goodsSpecs != null && goodsSpecs.getData() != null && goodsSpecs.getData().getCode() == 0) {
                            specs = goodsSpecs.getData().getInfo().getSpecs();
                            options = goodsSpecs.getData().getInfo().getOptions();
                            if (specs != null && specs.size() > 0) {
                                specsIds = new String[specs.size()];
                                specsTitles = new String[specs.size()];
                                String spects = "请选择: ";//商品规格
                                for (int i = 0; i < specs.size(); i++) {
                                    spects += specs.get(i).getTitle() + " ";
                                }
                                if (telderoShopDetailsFragment != null && telderoShopDetailsFragment.tvGoodsSpecs != null) {
                                    telderoShopDetailsFragment.tvGoodsSpecs.setText(spects);
                                }
                            } else {
                                if (telderoShopDetailsFragment != null && telderoShopDetailsFragment.rlGoodsSpecs != null) {
                                    telderoShopDetailsFragment.rlGoodsSpecs.setVisibility(View.GONE);
                                }
                            }
                        } else if (goodsSpecs != null && goodsSpecs.getData() != null) {
                            showToast(goodsSpecs.getData().getMsgX());
                            if (telderoShopDetailsFragment != null && telderoShopDetailsFragment.rlGoodsSpecs != null) {
                                telderoShopDetailsFragment.rlGoodsSpecs.setVisibility(View.GONE);
                            }
                        }
                        // The bottom bar appears after any specs response of the expected class,
                        // whatever its code. A transport failure leaves it hidden.
                        l_bottom_view.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();

            }
        });
    }


    @Override
    public void initListener() {
        // When the scroll state changes while the current page is not the first one, all
        // JCVideoPlayer videos are released. Example: dragging on page 1 or 2 stops the goods
        // video.
        tvviewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // getCurrentItem() + 1 != 1 holds exactly when the index is not 0.
                if (tvviewpager.getCurrentItem() + 1 != 1) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
    }

    /**
     * Serves the fragments held in one list. setFragments must be called before setAdapter,
     * because getCount reads the list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        /** 保存每一个Fragement界面 */
        private List<Fragment> mFragmentList;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<Fragment> fragmentList) {
            mFragmentList = fragmentList;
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
    public void initData() {

    }

    @Override
    public void onSeeShowDetail() {
        // Index 1 is the web detail page, which exists for every type.
        tvviewpager.setCurrentItem(1);
    }

    @Override
    public void onClickSeeTotalEvaluate() {
        // Index 2 is the evaluation page, which initViewPager adds only when type is not 1.
        tvviewpager.setCurrentItem(2);
    }

    @Override
    public void onBackPressed() {
        // When JCVideoPlayer.backPress reports that it handled the press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears saved video progress and releases videos so nothing keeps playing off screen,
        // then pauses the live player.
        JCVideoPlayer.clearSavedProgress(mContext, null);
        JCVideoPlayer.releaseAllVideos();
        playerGood.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending registration retries are removed before teardown. Together with the isDestroyed
        // check in bocheCb, this stops the retry loop.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        JCVideoPlayer.clearSavedProgress(mContext, null);
        JCVideoPlayer.releaseAllVideos();
        playerGood.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only type 0 shows a cart badge, so only it refreshes the count on resume, for example
        // after returning from the cart screen.
        if (type == 0) {
            setShopCarCount();
        }
        JCVideoPlayer.clearSavedProgress(mContext, null);
        JCVideoPlayer.releaseAllVideos();
        playerGood.onResume();
    }

    /**
     * Created with the activity on the main thread. It runs the delayed registration retries, and
     * onDestroy clears it.
     */
    Handler handler = new Handler();

}
