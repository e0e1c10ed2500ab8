/*
 * Shows one local shop's detail page, with the shop id passed in as the "id" intent extra.
 * initRequest loads the shop record and service contacts, and a successful shop response fills the
 * header, the follow button and the live-room banner. A three-page ViewPager holds the goods,
 * video and short-video fragments, and onPageSelected keeps the tab colours and indicators in step
 * with it. Several click handlers read the shared infoData and favorite fields, so they do nothing
 * until the shop response has arrived. A "more" popup offers cart, complaint and help center, and
 * lifecycle changes are broadcast through TelderoActionManager.
 */
package com.teldero.main.ui.shop.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.mine.TelderoCitySkillBean;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.entity.shop.TelderoShopInfo;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.TelderoMapChooseDialogFragment;
import com.teldero.main.ui.cservice.TelderoCustomService;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.samecity.activity.TelderoTCShopComplaintActivity;
import com.teldero.main.ui.shop.TelderoLocalShopIntroductionActivity;
import com.teldero.main.ui.shop.TelderoShopCartActivity;
import com.teldero.main.ui.shop.TelderoShopShareQrcodeActivity;
import com.teldero.main.ui.video.viewholder.TelderoLiveVideoHolder;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.util.CommonPopupWindow;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

//同城店铺-店铺详情
public class TelderoTCStoreDetailsActivity extends TelderoBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TextView tvAllShop;
    private TextView tvStoreVideo;
    private TextView tvStoreSmallVideo;
    /**
     * Page 0 is all goods, 1 is video and 2 is short video. The order comes from fragmentList in
     * initData, and tab clicks and onPageSelected use the same indices.
     */
    private ViewPager vpContent;
    private View viewPortraitIndicator;
    private View viewHorizontalIndicator;
    private View viewSmallVideoIndicator;
    private ImageView ivBack;
    private ImageView ivBack2;
    private RelativeLayout rlHead;
    private Toolbar tbHeader;
    private ImageView ivShopcar;
    private ImageView ivShopcar2;
    private TextView tvSearch;
    private TextView tvSearch2;
    private TextView tvShopCategory;
    private TextView tvStoreDetails;
    private TextView tvContactSeller;
    private AppBarLayout appBarLayout;
    private TelderoTCStoreAllShopFragment allShopFragment;
    private TelderoTCStoreVideoFragment storeVideo;
    private TelderoTCStoreSmallVideoFragment smallStoreVideo;
    private List<Fragment> fragmentList;
    /**
     * Read from the intent and passed to the fragments, the shop info and favorite requests, and
     * the category and share screens. Search, complaint and contact use infoData.getId() instead.
     */
    private String storeId;
    private ImageView ivStoreLogo;
    private TextView tvCompany;
    private TextView tvNotice;
    private TextView tvIsFavorite;
    private ImageView ivShare;
    private TextView tvAddress;
    private TextView tvGoHere;
    private RelativeLayout rlLiveView;
    private ImageView ivLiveImg;
    private TextView tvLiveTitle;
    private TextView tvLiveViewcount;
    private ImageView ivLiveSkip;
    private ImageView mIvLingQuan;

    private TelderoShopInfo.Data.InfoData infoData;
    /**
     * Holds "1" or "0", the opposite of the server's is_favorite. It is set in initViewData and
     * flipped after each successful favoriteShop, and it is the value that request sends. It stays
     * null until shop info loads, and follow taps are ignored while it is null.
     */
    private String favorite;

    /**
     * Created once in initView and shown from the iv_shopcar2 click.
     */
    private CommonPopupWindow window;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    /**
     * These three are filled by the popup's own initView, not by the activity's.
     */
    private TextView tv_tc_cart;
    private TextView tv_tc_complaint;
    private TextView tv_tc_help;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, because Android
     * requires a new task when an activity is started from an application or service context.
     */
    public static void startTCStoreDetailsActivity(Context context,String id){
        Intent intent=new Intent();
        intent.setClass(context,TelderoTCStoreDetailsActivity.class);
        intent.putExtra("id",id);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; the findViewById calls in initView depend on it being set
        // first.
        setContentView(R.layout.teldero_activity_tc_store_details);
    }

    @Override
    public void initView() {
        // Read first because initData builds the fragments from it and initRequest sends it; a
        // missing extra leaves it null.
        storeId=getIntent().getStringExtra("id");
        tvShopCategory=findViewById(R.id.tv_shop_category);
        tvStoreDetails=findViewById(R.id.tv_store_details);
        tvContactSeller=findViewById(R.id.tv_contact_seller);
        ivBack2 = (ImageView)findViewById(R.id.iv_back2);
        ivBack = findViewById(R.id.iv_back);
        rlHead = findViewById(R.id.rl_head);
        tbHeader = findViewById(R.id.tb_header);
        ivShopcar = findViewById(R.id.iv_shopcar);
        ivShopcar2 = findViewById(R.id.iv_shopcar2);
        tvSearch = findViewById(R.id.tv_search);
        tvSearch2 = findViewById(R.id.tv_search2);
        appBarLayout=findViewById(R.id.app_bar_layout);
        viewPortraitIndicator=findViewById(R.id.view_portrait_indicator);
        viewHorizontalIndicator=findViewById(R.id.view_horizontal_indicator);
        viewSmallVideoIndicator=findViewById(R.id.view_small_video_indicator);
        tvAllShop=findViewById(R.id.tv_all_shop);
        tvStoreVideo=findViewById(R.id.tv_store_video);
        tvStoreSmallVideo=findViewById(R.id.tv_store_small_video);
        vpContent=findViewById(R.id.vp_content);


        ivStoreLogo=findViewById(R.id.iv_store_logo);
        tvCompany=findViewById(R.id.tv_company);
        tvNotice=findViewById(R.id.tv_notice);
        tvIsFavorite=findViewById(R.id.tv_is_favorite);
        ivShare=findViewById(R.id.iv_share);
        tvAddress=findViewById(R.id.tv_address);
        tvGoHere=findViewById(R.id.tv_go_here);


        ivLiveImg=findViewById(R.id.iv_live_img);
        tvLiveTitle=findViewById(R.id.tv_live_title);
        tvLiveViewcount=findViewById(R.id.tv_live_viewcount);
        ivLiveSkip=findViewById(R.id.iv_live_skip);
        rlLiveView=findViewById(R.id.rl_live_view);
        // Built once, at the end; its entries use the onClickListener field, which already exists
        // because field initializers run when the activity is constructed.
        initPopupWindow();
    }

    private void initPopupWindow() {
        // The gravity numbers go to CommonPopupWindow.LayoutGravity as they are. The popup is
        // sized 116 by 123 dp, converted to pixels.
        layoutGravity = new CommonPopupWindow.LayoutGravity(129);
        layoutGravity.setVertGravity(128);
        layoutGravity.setHoriGravity(4);
        window = new CommonPopupWindow(mContext, R.layout.teldero_pop_tcshop_more, TelderoTools.dip2px(mContext, 116),
                TelderoTools.dip2px(mContext, 123)) {
            @Override
            protected void initView() {
                // initEvent dereferences these three fields, so it relies on this method having
                // run first.
                View view = getContentView();
                tv_tc_cart = view.findViewById(R.id.tv_tc_cart);
                tv_tc_complaint = view.findViewById(R.id.tv_tc_complaint);
                tv_tc_help = view.findViewById(R.id.tv_tc_help);
            }

            @Override
            protected void initEvent() {
                tv_tc_complaint.setOnClickListener(onClickListener);
                tv_tc_help.setOnClickListener(onClickListener);
                tv_tc_cart.setOnClickListener(onClickListener);
            }
        };
    }

    /**
     * Handles the three popup entries. It is separate from the activity's onClick, so popup ids
     * never reach that switch.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_tc_complaint:  //商家投诉
                    // The complaint screen needs the company name and id from infoData, so taps
                    // before the shop info arrives are ignored.
                    if (infoData != null) {
                        TelderoTCShopComplaintActivity.startTelderoTCShopComplaintActivity(mContext,infoData.getCompany(),infoData.getId());
                    }
                    break;
                case R.id.tv_tc_help:   //帮助中心
                    TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
                    // The help center opens only when both the user info and its URL are present.
                    if (userInfo != null && userInfo.getHelpcenterurl() != null) {
                        startWebActivity(userInfo.getHelpcenterurl());
                    }
                    break;
                case R.id.tv_tc_cart:   //购物车
                    TelderoShopCartActivity.startShopCartActivityCity(mContext);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fills the header from the loaded record; it is called only from the success path of
     * getShopInfo.
     */
    private void initViewData(TelderoShopInfo.Data.InfoData infoData) {
        loadImageWithCorner(ivStoreLogo,infoData.getLogo(),10);
        tvCompany.setText(infoData.getCompany());
        tvNotice.setText(infoData.getNotice());
        tvAddress.setText(infoData.getAddress());
        // Example: is_favorite "0" gives favorite "1"; "1", null or any other value gives "0".
        if("0".equals(infoData.getIs_favorite())){
            favorite="1";
        }else {
            favorite="0";
        }
        isFavoriteView();

        // The live banner is shown only when is_live is exactly "1"; its skip button then uses
        // room_type and roomid in onClick.
        if ("1".equals(infoData.getIs_live())) {
            rlLiveView.setVisibility(View.VISIBLE);
            loadImage(ivLiveImg, infoData.getLive_thumb());
            tvLiveTitle.setText(infoData.getLive_title());
            tvLiveViewcount.setText(infoData.getViewcount());
        } else {
            rlLiveView.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the follow button from favorite. "1" hides the button, with the followed text and
     * dark background. Anything else, including null, shows the yellow "关注" button. Example: the
     * server says is_favorite "1", so favorite becomes "0" and the button is visible. A tap sends
     * "0", and on success favorite becomes "1" and the button is hidden.
     */
    private void isFavoriteView() {
        if("1".equals(favorite)){
            tvIsFavorite.setVisibility(View.GONE);
            tvIsFavorite.setText("已关注");
            tvIsFavorite.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_shape_2d2d2d_25));
        }else {
            tvIsFavorite.setVisibility(View.VISIBLE);
            tvIsFavorite.setText("关注");
            tvIsFavorite.setBackgroundDrawable(getResources().getDrawable(R.drawable.teldero_shape_ffc000_25));
        }
    }

    @Override
    public void initData() {
        // The order of the adds fixes the page indices used by tab clicks and onPageSelected. This
        // needs vpContent from initView.
        fragmentList = new ArrayList<>();
        allShopFragment = TelderoTCStoreAllShopFragment.newInstance(storeId);
        storeVideo = TelderoTCStoreVideoFragment.newInstance(storeId);
        smallStoreVideo=TelderoTCStoreSmallVideoFragment.newInstance(storeId);
        fragmentList.add(allShopFragment);
        fragmentList.add(storeVideo);
        fragmentList.add(smallStoreVideo);
        TelderoFragmentAdapter adapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpContent.setAdapter(adapter);
        // The coupon link reads TelderoShareData.getUserInfo() directly; with no user info the tap
        // does nothing.
        mIvLingQuan = (ImageView) findViewById(R.id.iv_quan);
        mIvLingQuan.setOnClickListener((View v) -> {
            TelderoUserLoginEntity.DataBean.UserInfo userInfo = TelderoShareData.getUserInfo();
            if (userInfo != null) {
                TelderoWebActivity.startWebActivity(this, userInfo.getCoupon_city_url());
            }
        });
    }

    @Override
    public void initListener() {
        // The activity is both the page change listener and the click listener for every header
        // view, and onClick dispatches on view id.
        vpContent.addOnPageChangeListener(this);
        tvShopCategory.setOnClickListener(this);
        tvStoreDetails.setOnClickListener(this);
        tvContactSeller.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvGoHere.setOnClickListener(this);
        ivLiveSkip.setOnClickListener(this);
        ivBack2.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivShopcar.setOnClickListener(this);
        ivShopcar2.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvSearch2.setOnClickListener(this);
        tvAllShop.setOnClickListener(this);
        tvStoreVideo.setOnClickListener(this);
        tvStoreSmallVideo.setOnClickListener(this);
        tvIsFavorite.setOnClickListener(this);
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. The toolbar appears once the offset passes -450 px. Example: -500 shows it,
        // while -450 or -300 hides it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset < -450) {
                    tbHeader.setVisibility(View.VISIBLE);
                } else {
                    tbHeader.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back views finish the screen.
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_shopcar:   //购物车
                TelderoShopCartActivity.startShopCartActivityCity(mContext);
                break;
            // Both search views open the shop search with infoData's id and "0"; taps before the
            // shop info loads are ignored.
            case R.id.tv_search2:
            case R.id.tv_search:
                if (infoData != null) {
                    TelderoTCStoreShopSearchActivity.startTCStoreShopSearchActivity(mContext, infoData.getId(),"0");
                }
                break;
            case R.id.tv_shop_category:
                TelderoTCStoreCategoryActivity.startTCStoreCategoryActivity(mContext,storeId);
                break;
            case R.id.tv_store_details:
                TelderoLocalShopIntroductionActivity.startLocalShopIntroduction(mContext,infoData);
                break;
            // Tab clicks only move the pager; the colour and indicator changes follow through
            // onPageSelected.
            case R.id.tv_all_shop:
                vpContent.setCurrentItem(0);
                break;
            case R.id.tv_store_video:
                vpContent.setCurrentItem(1);
                break;
            case R.id.tv_store_small_video:
                vpContent.setCurrentItem(2);
                break;
            case R.id.tv_contact_seller:    //联系客服
                if (infoData != null) {
                    requestCitySkill(infoData.getId());
                }
                break;
            case R.id.tv_is_favorite:   //关注
                // favorite becomes non-null only in initViewData, so follow taps before the shop
                // info loads are ignored. The progress dialog shown here is closed by either
                // favoriteShop callback.
                if (favorite != null) {
                    showProgressDialog("数据请求中...");
                    favoriteShop();
                }
                break;
            case R.id.iv_share:
                TelderoShopShareQrcodeActivity.startTelderoSameCityShareQrcodeActivity(mContext,storeId);
                break;
            case R.id.tv_go_here:
                if (infoData == null) {
                    break;
                }
                // The map chooser gets the shop's lat and lng converted to doubles and is shown
                // under the tag "map_choose".
                TelderoMapChooseDialogFragment mapChooseDialogFragment=new TelderoMapChooseDialogFragment();
                mapChooseDialogFragment.setArgs(TelderoStringUtil.doubleValue(infoData.getLat()),TelderoStringUtil.doubleValue(infoData.getLng()));
                mapChooseDialogFragment.show(getSupportFragmentManager(),"map_choose");
                break;
            case R.id.iv_live_skip:
                // room_type "0" opens the horizontal visitor screen and "1" the vertical one, with
                // false and an empty string. Any other value does nothing.
                if ("0".equals(infoData.getRoom_type())) {
                    TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(mContext, infoData.getRoomid());
                } else if ("1".equals(infoData.getRoom_type())) {
                    TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(mContext, infoData.getRoomid(),false,"");
                }
                break;
            case R.id.iv_shopcar2:  //更多
                // Opens the "more" popup at ivShopcar2 with the precomputed gravity and offset
                // arguments of 3 dp and 0.
                window.showBashOfAnchor(ivShopcar2, layoutGravity,
                        dip2px(mContext, 3), 0);
                break;
        }
    }


    @Override
    public void initRequest() {
        // Two independent requests. The getShopInfo response alone sets infoData and favorite.
        getServiceTels();
        getShopInfo();
    }

    /**
     * The shop id goes in as shopcate, alongside the fixed "shop " and "city" values.
     */
    private void requestCitySkill(String shopcate) {
        postRequest(TelderoParams.getServiceCitySkillParams(shopcate, "shop ", "city"),
                TelderoCitySkillBean.class, new CitySkillCallback());
    }

    /**
     * Picks either the generic contact dialog or a consult session, based on the response and the
     * user info.
     */
    private class CitySkillCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity object, String msg) {
            // Failure is checked at two levels. An unsuccessful envelope toasts its msg. Missing
            // data or a non-zero data code toasts the data msg, if there is one. Only code 0 with
            // non-null info continues, and code 0 with null info does nothing.
            if (!object.isSuccesses()) {
                if (object.getMsg() != null) {
                    showToast(object.getMsg());
                }
                return;
            }

            if (object instanceof TelderoCitySkillBean) {
                TelderoCitySkillBean bean= (TelderoCitySkillBean) object;
                if (bean == null || bean.getData() == null || bean.getData().getCode() != 0) {
                    if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        showToast(bean.getData().getMsg());
                    }
                    return;
                }

                if (bean.getData().getInfo() != null) {
                    // Users with no user info, or whose is_skill_android is not "1", get the
                    // TelderoCustomService dialog with the list from getTelsData. Everyone else
                    // gets a consult session.
                    if (getUserInfo() == null || !"1".equals(getUserInfo().getIs_skill_android())) {
                        TelderoCustomService service=new TelderoCustomService(TelderoTCStoreDetailsActivity.this);
                        service.showDialog(getTelsData());
                    } else {
                        try {
                            // The card carries the shop id, the company, the group name, the skill
                            // group and the user id. open_status "0" becomes the boolean, and the
                            // 5 and the empty strings are passed as they are. A
                            // NullPointerException anywhere in this block ends the attempt with no
                            // message.
                            TelderoServiceCardExtraBean serviceCardBean = new TelderoServiceCardExtraBean();
                            serviceCardBean.setId(infoData.getId());
                            serviceCardBean.setName(infoData.getCompany());
                            serviceCardBean.setSkill(bean.getData().getInfo().getMerchGroupName());
                            serviceCardBean.setSign(bean.getData().getInfo().getSkillGroup());
                            serviceCardBean.setUserId(getUserInfo().getUid());
                            TelderoTools.startConsultService(TelderoTCStoreDetailsActivity.this,
                                    "0".equals(bean.getData().getInfo().getOpen_status()), bean.getData().getInfo().getMerchGroupName(), bean.getData().getInfo().getSkillGroup(),
                                    bean.getData().getInfo().getKf_mobile(), "", "",
                                   "", "", "", getUserInfo().getNickname(), getUserInfo().getUid(),
                                    5,serviceCardBean);
                        } catch (NullPointerException e) {
                        }
                    }
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            // A failed request shows its message as a toast.
            showToast(msg);
        }

    }


    /**
     * Loads the shop record. Only a successful TelderoShopInfo with data code 0 and non-null info
     * updates the screen. A successful response of another type, or an unsuccessful envelope,
     * toasts its msg. A TelderoShopInfo with a non-zero code is ignored, and a null entity does
     * nothing.
     */
    public void getShopInfo() {
        postRequest(TelderoParams.getShopInfo(storeId), TelderoShopInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String s) {
                closeProgressDialog();
                TelderoLogger.i("同城店铺详情:",s);
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        if (baseEntity instanceof TelderoShopInfo) {
                            TelderoShopInfo entity = (TelderoShopInfo) baseEntity;
                            if (entity.getData() != null && entity.getData().getCode()==0 && entity.getData().getInfo()!=null && entity.getData().getInfo() != null) {
                                // infoData is assigned only here. Until a response arrives with
                                // data code 0 and a non-null info, it stays null, and the handlers
                                // that need it do nothing.
                                infoData=entity.getData().getInfo();
                                initViewData(infoData);
                            }
                        } else {
                            showToast(baseEntity.getMsg());
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String s) {
                closeProgressDialog();
                showToast(s);
            }
        });
    }




    /**
     * Sends storeId with the current favorite. On success it flips favorite and rerenders the
     * button, so "0" becomes "1" and the button hides. On failure favorite is left unchanged, so
     * the next tap sends the same value.
     */
    public void favoriteShop() {
        TelderoLogger.e("favorite1",favorite);
        postRequest(TelderoParams.favoriteShop(storeId, favorite), TelderoBaseBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String s) {
                closeProgressDialog();
                TelderoLogger.i("同城店铺详情关注:",s);
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        if (baseEntity instanceof TelderoBaseBean) {
                            TelderoBaseBean entity = (TelderoBaseBean) baseEntity;
                            if (entity.isSuccesses()) {
                                String is_favorite=favorite;
                                favorite=is_favorite.equals("0")?"1":"0";
                                TelderoLogger.e("favorite2",favorite);
                                isFavoriteView();
                            }
                        } else {
                            showToast(baseEntity.getMsg());
                        }
                    }else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String s) {
                closeProgressDialog();
                showToast(s);
            }
        });
    }

    /**
     * Empty; of the ViewPager.OnPageChangeListener methods only onPageSelected reacts.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each case sets the selected tab's text to color_212121 and shows its indicator, and
        // greys the other two to color_7e7e7e. The positions match the fragmentList order.
        switch (position) {
            case 0:
                tvAllShop.setTextColor(getResources().getColor(R.color.color_212121));
                tvStoreVideo.setTextColor(getResources().getColor(R.color.color_7e7e7e));
                tvStoreSmallVideo.setTextColor(getResources().getColor(R.color.color_7e7e7e));
                viewPortraitIndicator.setVisibility(View.VISIBLE);
                viewHorizontalIndicator.setVisibility(View.GONE);
                viewSmallVideoIndicator.setVisibility(View.GONE);
                break;
            case 1:
                tvAllShop.setTextColor(getResources().getColor(R.color.color_7e7e7e));
                tvStoreVideo.setTextColor(getResources().getColor(R.color.color_212121));
                tvStoreSmallVideo.setTextColor(getResources().getColor(R.color.color_7e7e7e));
                viewPortraitIndicator.setVisibility(View.GONE);
                viewHorizontalIndicator.setVisibility(View.VISIBLE);
                viewSmallVideoIndicator.setVisibility(View.GONE);
                break;
            case 2:
                tvAllShop.setTextColor(getResources().getColor(R.color.color_7e7e7e));
                tvStoreVideo.setTextColor(getResources().getColor(R.color.color_7e7e7e));
                tvStoreSmallVideo.setTextColor(getResources().getColor(R.color.color_212121));
                viewPortraitIndicator.setVisibility(View.GONE);
                viewHorizontalIndicator.setVisibility(View.GONE);
                viewSmallVideoIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle events are broadcast with this activity's class, so listeners registered
        // through TelderoActionManager can follow resume, pause and destroy of this screen.
        TelderoActionManager.getInstance().sendAction(new TelderoLiveVideoHolder.OnVideoScrollListener.ActivityLifeCycleAction(getClass(), "life_on_resume"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same broadcast, with "life_on_pause".
        TelderoActionManager.getInstance().sendAction(new TelderoLiveVideoHolder.OnVideoScrollListener.ActivityLifeCycleAction(getClass(), "life_on_pause"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same broadcast, with "life_on_destroy", sent after super.onDestroy().
        TelderoActionManager.getInstance().sendAction(new TelderoLiveVideoHolder.OnVideoScrollListener.ActivityLifeCycleAction(getClass(), "life_on_destroy"));
    }
}
