/*
 * Builds the personal screen: a header of user details and balances plus three grids of tappable
 * cells (orders, finances, services) that are rebuilt from the current user info. initData creates
 * the three backing lists and calls updateMineUserInfo, which runs getData to fill each list with
 * maps holding an "image" and a "text" entry and hands each list to initMineData, which inflates
 * rows of four cells. Each cell stores its list position as a tag and forwards taps to one of
 * three item listeners, which pick a destination by the cell's text rather than by its position.
 * Fresh user info arrives through onAction from TelderoActionManager, registered in onViewCreated
 * and removed in onDestroyView, while pull-to-refresh asks the host activity for new data and
 * reloads the banner. Merchant-check requests toggle the checkPage flag, which the live-room and
 * short-video cells consult before starting another check.
 */
package com.teldero.main.ui.mine;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.presenter.TelderoCommonPresenter;
import com.teldero.main.common.presenter.view.TelderoICommonView;
import com.teldero.main.common.presenter.view.impl.TelderoCommonViewImpl;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.live.TelderoMerchCheck;
import com.teldero.main.entity.mine.TelderoConsultServiceInfoBean;
import com.teldero.main.entity.mine.TelderoConsultServiceListBean;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoUserManager;
import com.teldero.main.ui.aftersale.activity.TelderoAfterSaleRecordActivity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoMyShopActivity;
import com.teldero.main.ui.group.activity.TelderoGroupMyHostListActivity;
import com.teldero.main.ui.mine.holder.TelderoMineAssetsHolder;
import com.teldero.main.ui.mine.holder.TelderoMineHeaderHolder;
import com.teldero.main.ui.mine.operation_center.TeldeRoDistrictOperationCenterActivity;
import com.teldero.main.ui.mine.recharge.TelderoRechargeCenterActivity;
import com.teldero.main.ui.mine.voucher_center.TelderoMyCouponActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityMyShopActivity;
import com.teldero.main.ui.samecity.activity.order.TelderoTCOrderListActivity;
import com.teldero.main.ui.shop.TelderoAreaCenterActivity;
import com.teldero.main.ui.shop.TelderoShopCartActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoScreenUtils;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.view.TelderoNestedScrollView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements TelderoActionManager.Listener so that onAction receives broadcast actions; only
 * user-info changes are acted on.
 */
public class TelderoMineFragment extends TelderoBaseFragment implements TelderoActionManager.Listener {
    private RelativeLayout rlv_operation;
    private LinearLayout lin_mine_balance;
    private LinearLayout lin_bobi_credit;

    /**
     * Type codes passed to RequestCheckMerch and switched on in converseToClick: 1 opens the
     * live-profit screen, 2 opens the personal page in "living" mode.
     */
    private final int LIVING_PROFIT = 1;  //直播收益
    private final int LIVING_HOME   = 2; //直播主页
    /**
     * Section codes for initMineData; each one selects the container view, the backing list, the
     * cell layout and the click listener for one grid.
     */
    private final int MINE_ORDER     = 0;
    private final int MINE_FINANACES = 1;
    private final int MINE_SERVICE   = 2;
    /**
     * Map keys under which initMyOrderData stores each order cell's badge count, normal badge
     * background, over-99 background and text colour; initMineData reads them back only when
     * drawing the order grid.
     */
    private final String KEY_ORDER_MSG_COUNT = "key_order_msg_count";
    private final String KEY_ORDER_MSG_COUNT_BG = "key_order_msg_count_bg";
    private final String KEY_ORDER_MSG_COUNT_BG_99MORE = "key_order_msg_count_bg_99more";
    private final String KEY_ORDER_MSG_COLOR = "key_order_msg_color";
    /**
     * The order arrays from here to orderMsgCountColorArr are parallel, eight entries each, so
     * index i of every array describes the same slot. Entry 6 is a localized label, and
     * initMyOrderData searches for it by value rather than by index.
     */
    private final String[] orderName = {"商城", "果果", "牛积分", "拼单", "同城", "播宝", TelderoResUtil.getString(R.string.string_aftersale_flag), "同城拼单"};
    private final Integer[] orderIcon = {R.mipmap.icon_bobi_84, R.mipmap.icon_bodou_84, R.mipmap.icon_niubodou_84, R.mipmap.icon_group_84, R.mipmap.icon_samecity_84, R.mipmap.icon_bobao_84, R.mipmap.aftersale_flag, R.mipmap.icon_group_84};
    private final Integer[] orderMsgBgArr = {R.drawable.teldero_bg_msg_count_bobi, R.drawable.teldero_bg_msg_count_bodou, R.drawable.teldero_bg_msg_count_bobi, R.drawable.teldero_bg_msg_count_group, R.drawable.teldero_bg_msg_count_samecity, R.drawable.teldero_bg_msg_count_bobao, R.drawable.teldero_bg_msg_count_bobi, R.drawable.teldero_bg_msg_count_group};
    private final Integer[] order99MoreMsgBgArr = {R.drawable.teldero_bg_msg_count_99more_bobi, R.drawable.teldero_bg_msg_count_99more_bodou, R.drawable.teldero_bg_msg_count_99more_bobi, R.drawable.teldero_bg_msg_count_99more_group, R.drawable.teldero_bg_msg_count_99more_samecity, R.drawable.teldero_bg_msg_count_99more_bobao, R.drawable.teldero_bg_msg_count_99more_bobi, R.drawable.teldero_bg_msg_count_99more_group};
    private final Integer[] orderMsgCountColorArr = {Color.parseColor("#FDC62F"), Color.parseColor("#FF962B"), Color.parseColor("#FDC62F"), Color.parseColor("#FF6C73"), Color.parseColor("#508aff"), Color.parseColor("#FDC62F"), Color.parseColor("#FDC62F"), Color.parseColor("#FF6C73")};
    /**
     * Badge counts rewritten on every refresh by initMyOrderData; sizing it from the background
     * array keeps all eight indices written there in range.
     */
    private final Integer[] orderMsgCount = new Integer[order99MoreMsgBgArr.length];
    //start Mine finances data
    private final String[] financesName = {"用户中心", "直播收益", "账户明细"};
    private final int[] financesIcon = {R.mipmap.icon_my_member_award, R.mipmap.icon_my_earnings, R.mipmap.mine_zhanghu_mingxi};
    //start MINE SERVICES data
    private final String[] serviceName = {"我是拼主", "用户升级", "我的推广", "我喜欢的", "我的优惠券", "我的红包", "直播间", "我的店铺", "牛积分", "我的设置", "短视频"};
    private final int[] serviceIcon = {R.mipmap.mine_pinzhu, R.mipmap.icon_my_members, R.mipmap.icon_my_promte, R.mipmap.icon_my_collection,
            R.mipmap.icon_my_coupons, R.mipmap.icon_myredpacket, R.mipmap.icon_my_video, R.mipmap.teldero_icon_my_store, R.mipmap.icon_my_niubodou, R.mipmap.icon_my_setting,R.mipmap.icon_small_film};
    //代理
    private final String[] agencyName = {"代理中心"};
    private final int[] agencyIcon = {R.mipmap.icon_my_agency_reward};
    //运营
    private final String[] operateName = {"运营中心", "全国运营"};
    private final int[] operateIcon = {R.mipmap.icon_operation_center, R.mipmap.icon_country_operation};
    /**
     * Each list holds one map per visible cell with keys "image" (an Integer resource id or a
     * String URL) and "text"; the lists are created once in initData and cleared and refilled on
     * every getData.
     */
    private List<Map<String, Object>> my_finances_list;     //数据源list
    private List<Map<String, Object>> my_service_list;     //数据源list
    private List<Map<String, Object>> my_order_list;     //数据源list
    private SimpleAdapter sim_adapter;             //适配器
    private GridView gridViewService;
    /**
     * True when no live-room merchant check is pending; RequestCheckMerch sets it false and both
     * of its callbacks restore it, so taps on the live-room and short-video cells are ignored in
     * between.
     */
    private boolean checkPage = true;
    /**
     * Service details returned by getSkillGroupInfo; it stays null until that request succeeds
     * with code 0, and the shop-in button does nothing while it is null or lacks an id or title.
     */
    private TelderoConsultServiceListBean.Service service;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Hands the layout id teldero_mine_fragment to the base class overload, which performs the
        // inflation.
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_mine_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built here, but mCommonView is a field initializer, so it already
        // exists and receives the banner callback started on the next line.
        mCommonPresenter = new TelderoCommonPresenter(mCommonView);
        //获取banner图
        mCommonPresenter.getBanners("40", "1");
        // Registration is paired with removeListener in onDestroyView, so user-info broadcasts
        // reach this fragment only while its view exists.
        TelderoActionManager.getInstance().addListener(this);
    }

    @Override
    protected void onUpdateCoordinatorTitleIconY(float scale) {
        super.onUpdateCoordinatorTitleIconY(scale);
        // Moves the settings button by the same vertical value the base class receives, so it
        // follows the collapsing toolbar.
        vSet.setTranslationY(scale);
    }

    private TelderoMineHeaderHolder mineHeaderHolder;
    private ViewGroup vSet;
    private TelderoMineAssetsHolder mineAssetsHolder;
    private ImageView mIvAd;
    @Override
    public void initView() {
        // These assignments must happen before updateMineUserInfo runs, since that method writes
        // to these views directly.
        tv_bobi_credit = (TextView) findViewById(R.id.tv_bobi_credit);
        lin_mine_balance = (LinearLayout) findViewById(R.id.lin_mine_balance);
        lin_bobi_credit = (LinearLayout) findViewById(R.id.lin_bobi_credit);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        tv_mine_nickname = (TextView) findViewById(R.id.tv_mine_nickname);
        tv_mine_niudou = (TextView) findViewById(R.id.tv_mine_niudou);
        tv_mine_bobi = (TextView) findViewById(R.id.tv_mine_bobi);
        tv_mine_bodou = (TextView) findViewById(R.id.tv_mine_bodou);
        tvBoKeVIP = (TextView) findViewById(R.id.tv_boke_vip);
        ivVip = (ImageView) findViewById(R.id.iv_vip);
        iv_mine_user_avatar = (ImageView) findViewById(R.id.iv_mine_user_avatar);
        tv_mine_parent_nickname = (TextView) findViewById(R.id.tv_mine_parent_nickname);
        tv_mine_parent_gxd = (TextView) findViewById(R.id.tv_mine_parent_gxd);
        tv_mine_telderoId = (TextView) findViewById(R.id.tv_mine_telderoId);
        rl_mine_niudou = findViewById(R.id.rl_mine_niudou);
        rl_mine_bodou = findViewById(R.id.rl_mine_bodou);
        tv_my_order = (TextView) findViewById(R.id.tv_my_order);
        TelderoNestedScrollView nestedScrollView = (TelderoNestedScrollView) findViewById(R.id.nestedScrollView);
        nestedScrollView.scrollBy(0, 0);
        // Header and assets sections are data-binding holders; updateMineUserInfo passes each new
        // user info to both through bindData after filling the plain views.
        mineHeaderHolder = new TelderoMineHeaderHolder(getActivity(), DataBindingUtil.bind(findViewById(R.id.v_mine_header)));
        vSet = (ViewGroup) findViewById(R.id.v_set);
        // Opens the same settings screen as the serviceName[9] branch of the service listener,
        // using getParent() as the Intent context.
        vSet.setOnClickListener(v -> startActivity(new Intent(getParent(), TelderoMineSettingsActivity.class)));
        mineAssetsHolder = new TelderoMineAssetsHolder(getActivity(), DataBindingUtil.bind(findViewById(R.id.v_mine_assets)));
        mIvAd = (ImageView) findViewById(R.id.iv_ad);
    }

    @Override
    public void initData() {
        // Both toolbar icons start with badge text "0"; updateMineUserInfo later replaces the
        // notice badge with summed counts, and updataCartCount replaces the cart badge.
        setAppbarlayoutToolbarTitle(getResources().getString(R.string.text_mine));
        setMineImageToolbar1Visibility(true, R.mipmap.my_bar_icon_notice, "0");
        setImageToolbar2Visibility(true, R.mipmap.my_bar_icon_shopping, "0");
        setAppbarlayoutAddViewVisibility(false, null);
        setCoordinatorLayout(false);
        // The lists must exist before updateMineUserInfo runs, because getData calls clear() on
        // each of them before refilling.
        my_service_list = new ArrayList<Map<String, Object>>();
        my_order_list = new ArrayList<Map<String, Object>>();
        my_finances_list = new ArrayList<Map<String, Object>>();
        // First fill uses the user info cached by TelderoUserManager; later updates arrive through
        // onAction or pull-to-refresh.
        updateMineUserInfo(TelderoUserManager.getInstance().getUserInfo());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the manager would keep calling updateMineUserInfo on views that have been
        // destroyed.
        TelderoActionManager.getInstance().removeListener(this);
        // collapsingToolbarLayout is static, so clearing it stops the class from holding on to the
        // destroyed view hierarchy.
        collapsingToolbarLayout = null;
    }

    /**
     * Rebuilds all three grids, finances first, then orders, then services; each step clears its
     * list, refills it from getUserInfo() and redraws its container.
     */
    public void getData() {
        initMyFinanacesData();
        initMyOrderData();
        initMySerciveData();
    }

    /**
     * Names and icons are copied into ArrayLists because Arrays.asList returns a fixed-size list
     * whose remove would throw; the copies let one entry be dropped for this refresh without
     * touching the shared arrays.
     */
    private void initMyOrderData() {
        my_order_list.clear();

        List<String> listOrderName = new ArrayList<>(Arrays.asList(orderName));
        List<Integer> listOrderIcon = new ArrayList<>(Arrays.asList(orderIcon));

        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
        // With refundopen 0 the after-sale entry is hidden; indexOf finds it by its localized
        // label, and the same index removes the icon at the matching position.
        if (userInfo.getRefundopen() == 0) {
            int afterSaleIndex = listOrderName.indexOf(TelderoResUtil.getString(R.string.string_aftersale_flag));
            if (afterSaleIndex != -1) {
                listOrderName.remove(afterSaleIndex);
                listOrderIcon.remove(afterSaleIndex);
            }
        }

        Map<String, Object> map;

        // A missing order_num is replaced by an empty OrderNum so the getters below can be called
        // without a null check.
        TelderoUserLoginEntity.DataBean.UserInfo.OrderNum orderNum = userInfo.getOrder_num();
        if (orderNum == null) {
            orderNum = new TelderoUserLoginEntity.DataBean.UserInfo.OrderNum();
        }

        // Counts are stored by fixed slot: 0 from bobi, 1 from bodou, 3 and 7 both from
        // group_city, 4 from city and 5 from treasure; slots 2 and 6 are forced to 0, which later
        // hides their badge.
        orderMsgCount[0] = TelderoStringUtil.intValue(orderNum.getOrder_num_bobi());
        orderMsgCount[1] = TelderoStringUtil.intValue(orderNum.getOrder_num_bodou());
        orderMsgCount[2] = 0;
        orderMsgCount[3] = TelderoStringUtil.intValue(orderNum.getOrder_num_group_city());
        orderMsgCount[4] = TelderoStringUtil.intValue(orderNum.getOrder_num_city());
        orderMsgCount[5] = TelderoStringUtil.intValue(orderNum.getOrder_num_treasure());
        orderMsgCount[6] = 0;
        orderMsgCount[7] = TelderoStringUtil.intValue(orderNum.getOrder_num_group_city());

        // Icon and name come from the copied lists, while count, backgrounds and colour come from
        // the fixed arrays, all read at the same loop index i.
        for (int i = 0; i < listOrderIcon.size(); i++) {
            map = new HashMap<>();
            map.put("image", listOrderIcon.get(i));
            map.put("text", listOrderName.get(i));
            map.put(KEY_ORDER_MSG_COUNT, orderMsgCount[i]);
            map.put(KEY_ORDER_MSG_COUNT_BG, orderMsgBgArr[i]);
            map.put(KEY_ORDER_MSG_COUNT_BG_99MORE, order99MoreMsgBgArr[i]);
            map.put(KEY_ORDER_MSG_COLOR, orderMsgCountColorArr[i]);
            // The map is built before these filters, so a skipped slot builds an entry that is
            // simply dropped: slot 1 survives only when havebodou is "1", slot 2 only when is_niu
            // is "1".
            if (i == 1 && getUserInfo() != null && !"1".equals(getUserInfo().getHavebodou())) {
                //果果
                continue;
            }
            if (i == 2 && getUserInfo() != null && !"1".equals(getUserInfo().getIs_niu())) {
                //牛积分
                continue;
            }
            // Entries named "拼单" or "同城拼单" are never added to the grid, whatever the user's flags
            // are.
            if ("拼单".equals(listOrderName.get(i)) ||"同城拼单".equals(listOrderName.get(i))) {
                continue;
            }
            my_order_list.add(map);
        }

        // Redraws the order container from the list just built.
        initMineData(MINE_ORDER);
    }

    private TextView tv_my_order;

    /**
     * Builds one finance cell per financesIcon entry, three in all, taking each name from
     * financesName at the same index.
     */
    private void initMyFinanacesData() {
        Map<String, Object> map;
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
        my_finances_list.clear();
        for (int i = 0; i < financesIcon.length; i++) {
            map = new HashMap<String, Object>();
            map.put("image", financesIcon[i]);
            map.put("text", financesName[i]);
            if (i == 3 && getUserInfo() != null && !TelderoTools.isEmpty(userInfo.getCitymerchstatus()) && !userInfo.getCitymerchstatus().equals("1")) {
                continue;
            }
            my_finances_list.add(map);
        }
        initMineData(MINE_FINANACES);
    }

    /**
     * Cells are appended in display order, so the sequence of the blocks below is the order users
     * see, four per row.
     */
    private void initMySerciveData() {
        Map<String, Object> map;
        my_service_list.clear();
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();

        // These three cells, serviceName[2], financesName[2] and financesName[0], are always added
        // first and in this order, even when userInfo is null.
        map = new HashMap<String, Object>();
        map.put("image", serviceIcon[2]);
        map.put("text", serviceName[2]);
        my_service_list.add(map);

        map = new HashMap<String, Object>();
        map.put("image", financesIcon[2]);
        map.put("text", financesName[2]);
        my_service_list.add(map);

        //以下是赚钱收益相关显示内容
        map = new HashMap<>();
        map.put("image", financesIcon[0]);
        map.put("text", financesName[0]);
        my_service_list.add(map);

        //代理商显示
        if (userInfo != null && "1".equals(userInfo.getIs_agency())) {
            // Added only when is_agency is exactly "1"; a null user info or any other value skips
            // the agency cell.
            map = new HashMap<String, Object>();
            map.put("image", agencyIcon[0]);
            map.put("text", agencyName[0]);
            my_service_list.add(map);
        }

        //运营中心
        if (userInfo != null && "1".equals(userInfo.getIs_county_operation())) {
            map = new HashMap<String, Object>();
            map.put("image", operateIcon[0]);
            map.put("text", operateName[0]);
            my_service_list.add(map);
        }

        //全国运营
        if (userInfo != null && "1".equals(userInfo.getShow_county_operation())) {
            map = new HashMap<String, Object>();
            map.put("image", operateIcon[1]);
            map.put("text", operateName[1]);
            my_service_list.add(map);
        }

        //显示我是拼主
        if (userInfo != null && !"0".equals(userInfo.getGroupshost())) {
            // Skipped only for "0": a null groupshost still adds the group-host cell, because
            // "0".equals(null) is false.
            map = new HashMap<String, Object>();
            map.put("image", serviceIcon[0]);
            map.put("text", serviceName[0]);
            my_service_list.add(map);
        }

        // The live-room cell (serviceName[6]) and the live-profit cell (financesName[1]) are
        // hidden whenever the shared version state is "1".
        if (!"1".equals(TelderoShareData.getVersionState())) {
            map = new HashMap<String, Object>();
            map.put("image", serviceIcon[6]);
            map.put("text", serviceName[6]);
            my_service_list.add(map);

            map = new HashMap<String, Object>();
            map.put("image", financesIcon[1]);
            map.put("text", financesName[1]);
            my_service_list.add(map);
        }

        // The short-video cell is added for every user.
        map = new HashMap<String, Object>();
        //短视频
        map.put("image", serviceIcon[10]);
        map.put("text", serviceName[10]);
        my_service_list.add(map);

        // The shop cell depends on citymerchstatus: "0" shows the literal "我要开店" with the store
        // icon, "1" shows a same-city or bobao label, and any other value adds no shop cell; the
        // service click listener matches exactly these three texts.
        if (userInfo != null && "0".equals(userInfo.getCitymerchstatus())) {
            map = new HashMap<String, Object>();
            map.put("image", serviceIcon[7]);
            map.put("text", "我要开店");
            my_service_list.add(map);
        } else if (userInfo != null && "1".equals(userInfo.getCitymerchstatus())) {
            map = new HashMap<String, Object>();
            // merchtype "0" selects the same-city icon and label; every other value, null
            // included, selects the bobao pair.
            map.put("image", "0".equals(userInfo.getMerchtype()) ? R.mipmap.mine_shop_samecity : R.mipmap.mine_shop_bobao);
            map.put("text", TelderoResUtil.getString("0".equals(userInfo.getMerchtype()) ? R.string.string_mine_shop_samecity : R.string.string_mine_shop_bobao));
            my_service_list.add(map);
        }

        // Server-configured items go last with their thumb as the image and their title as the
        // text; the click listener's final branch finds the item again by that title.
        if (userInfo.getServerListSize() > 0) {
            //添加动态配置项
            for (TelderoClickBean serviceListItem : userInfo.getServerList()) {
                map = new HashMap<String, Object>();
                map.put("image", serviceListItem.getThumb());
                map.put("text", serviceListItem.getTitle());
                my_service_list.add(map);
            }
        }

        // Example: is_agency "1", no operation flags, groupshost "0", version state not "1",
        // citymerchstatus "1" and two server items give 3 + 1 + 2 + 1 + 1 + 2 = 10 cells, drawn as
        // rows of 4, 4 and 2.
        initMineData(MINE_SERVICE);
    }

    final public static String TYPE_SAMECITY = "0";
    final public static String TYPE_BOBAO = "1";

    private void setParentNickname(int textSize) {
    }

    public void FoldHomePage(){
    }

    @Override
    public void initListener() {
        // All of these views share onClickListener, which dispatches on the clicked view's id.
        tv_my_order.setOnClickListener(onClickListener);
        ((TeldeRoSwipeRefreshLayoutCompat)findViewById(R.id.swipeRefreshLayoutCompat)).setOnRefreshListener(new TelderoMineFragment.RefreshListener());
        findViewById(R.id.btn_recharge).setOnClickListener(onClickListener);
        findViewById(R.id.tv_my_join).setOnClickListener(onClickListener);
        findViewById(R.id.tv_work_list).setOnClickListener(onClickListener);
        findViewById(R.id.tv_help_center).setOnClickListener(onClickListener);
        findViewById(R.id.tv_about_us).setOnClickListener(onClickListener);
        findViewById(R.id.tv_customer_service).setOnClickListener(onClickListener);
        findViewById(R.id.tv_shopin).setOnClickListener(onClickListener);
        findViewById(R.id.tv_consult).setOnClickListener(onClickListener);
        findViewById(R.id.tv_advise).setOnClickListener(onClickListener);
        findViewById(R.id.tv_teacher).setOnClickListener(onClickListener);
    }


    @Override
    public void initRequest() {
        // The enrolment-service lookup is the only request started here; the banner request is
        // already sent from onViewCreated.
        getSkillGroupInfo();
    }


    @Override
    public void onImageViewCollapsingClicked_1() {
        // Opens the message box before passing the click on to the base class.
        converseToMessageActivity();
        super.onImageViewCollapsingClicked_1();
    }

    @Override
    public void onImageViewCollapsingClicked_2() {
        // Opens the shopping cart before passing the click on to the base class.
        converseToShoppingCart();
        super.onImageViewCollapsingClicked_2();
    }

    private void converseToShoppingCart() {
        Intent intent = new Intent( mContext ,  TelderoShopCartActivity.class);
        startActivity(intent);
    }

    private void converseToMessageActivity() {
        TelderoMessageBoxActivity.startMessageBoxActivity(mContext);
    }

    private ImageView iv_mine_user_avatar;
    private TextView tv_mine_nickname;
    private TextView tvBoKeVIP;
    private ImageView ivVip;
    private TextView tv_mine_niudou;
    private TextView tv_mine_bobi;  //播粉币
    private TextView tv_mine_bodou;
    private TextView tv_bobi_credit;
    private View rl_mine_bodou;
    private View rl_mine_niudou;

    private TextView tv_mine_parent_nickname;  //上级昵称
    private TextView tv_mine_parent_gxd;       //我的贡献点
    private TextView tv_mine_telderoId;         //我的播粉Id

    public static CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Grids are rebuilt first from getUserInfo() rather than from the argument; the argument's
     * fields then fill the header views below.
     */
    public void updateMineUserInfo(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        getData();
        tv_mine_nickname.setText(userInfo.getNickname());

        // Each optional line is shown with its localized prefix when the value is non-empty and
        // set to GONE otherwise, so an absent value takes no space.
        if (!TelderoTools.isEmpty(userInfo.getParent_nickname())) {
            tv_mine_parent_nickname.setVisibility(View.VISIBLE);
            tv_mine_parent_nickname.setText(getResources().getString(R.string.string_my_finances_recommend) + userInfo.getParent_nickname());
        } else {
            tv_mine_parent_nickname.setVisibility(View.GONE);
        }

        if (!TelderoTools.isEmpty(userInfo.getShare_178())) {
            tv_mine_parent_gxd.setVisibility(View.VISIBLE);
            tv_mine_parent_gxd.setText(getResources().getString(R.string.string_my_finances_gxd) + userInfo.getShare_178());
        } else {
            tv_mine_parent_gxd.setVisibility(View.GONE);
        }

        if (!TelderoTools.isEmpty(userInfo.getUid())) {
            tv_mine_telderoId.setVisibility(View.VISIBLE);
            tv_mine_telderoId.setText(getResources().getString(R.string.string_my_finances_id) + userInfo.getUid());
        } else {
            tv_mine_telderoId.setVisibility(View.GONE);
        }

        // The VIP label joins groupname and vip_team with a space, for example "Gold" and "A1"
        // give "Gold A1"; without vip_team only groupname is shown.
        if (!TextUtils.isEmpty(userInfo.getVip_team())) {
            tvBoKeVIP.setText(userInfo.getGroupname() + " " + userInfo.getVip_team());
        } else {
            tvBoKeVIP.setText(userInfo.getGroupname());
        }

        // Only the exact status "1" shows the certified badge with no padding; null, empty or any
        // other status hides it and gives the label a 4dp right padding.
        String certified_host_status = userInfo.getCertified_host();
        if (!TextUtils.isEmpty(certified_host_status)) {
            if (certified_host_status.equals("1")) {
                ivVip.setVisibility(View.VISIBLE);
                setParentNickname(15);
                tvBoKeVIP.setPadding(0,0,0,0);
            } else {
                ivVip.setVisibility(View.GONE);
                setParentNickname(13);
                tvBoKeVIP.setPadding(0,0,TelderoTools.dip2px(mContext,4),0);
            }
        } else {
            ivVip.setVisibility(View.GONE);
            setParentNickname(13);
            tvBoKeVIP.setPadding(0,0,TelderoTools.dip2px(mContext,4),0);
        }


        tv_mine_niudou.setText(userInfo.getCredit1());
        tv_mine_bobi.setText(userInfo.getCredit2());
        tv_mine_bodou.setText(userInfo.getCredit3());
        tv_bobi_credit.setText(userInfo.getCredit2());
        // Having either niu or bodou shows the multi-balance row, otherwise the single bobi credit
        // row; INVISIBLE keeps the hidden row's space in the layout.
        if ("1".equals(userInfo.getIs_niu()) || "1".equals(userInfo.getHavebodou())) {
            lin_mine_balance.setVisibility(View.VISIBLE);
            lin_bobi_credit.setVisibility(View.INVISIBLE);
        } else {
            lin_mine_balance.setVisibility(View.INVISIBLE);
            lin_bobi_credit.setVisibility(View.VISIBLE);
        }
        // Inside the balance row each block is GONE unless its own flag is "1", so a user with
        // only bodou sees only the bodou block.
        rl_mine_niudou.setVisibility("1".equals(userInfo.getIs_niu()) ? View.VISIBLE : View.GONE);
        rl_mine_bodou.setVisibility("1".equals(userInfo.getHavebodou()) ? View.VISIBLE : View.GONE);
        ((TeldeRoSwipeRefreshLayoutCompat)findViewById(R.id.swipeRefreshLayoutCompat)).setRefreshing(false);

        // Avatar is drawn as a circle from headimgurl, with teldero_icon_touxiang_man passed as
        // the fallback resource.
        loadImageWithCircle(iv_mine_user_avatar, userInfo.getHeadimgurl() , R.mipmap.teldero_icon_touxiang_man);
        // Notice badge shows skill count plus message count, each parsed by
        // TelderoStringUtil.intValue; for example "3" and "5" show "8".
        setMineImageToolbar1Visibility(true, R.mipmap.my_bar_icon_notice, String.valueOf(TelderoStringUtil.intValue(userInfo.getSkillCount()) + TelderoStringUtil.intValue(userInfo.getMsgCount())));

        // 设置自动适配
        // 参数分别是：TextView对象、最小字体大小、最大字体大小、精确度、单位
        // granularity: 表示文字大小每次调整的粒度
        int minTextSize = getResources().getDimensionPixelSize(R.dimen.px14dp);
        // Both limits are already pixel sizes, hence COMPLEX_UNIT_PX; long balances shrink from
        // the max to the min size in 2-pixel steps instead of being cut off.
        int maxTextSize = getResources().getDimensionPixelSize(R.dimen.px34dp);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_mine_niudou,
                minTextSize, maxTextSize, 2, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_mine_bodou,
                minTextSize, maxTextSize, 2, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_mine_bobi,
                minTextSize, maxTextSize, 2, TypedValue.COMPLEX_UNIT_PX);
        // Holders are bound last, always with position 0, after all plain views have been filled.
        mineHeaderHolder.bindData(0, userInfo);
        mineAssetsHolder.bindData(0, userInfo);
    }

    /**
     * Pull-to-refresh: asks the host activity for the latest user info, ends the spinner at once
     * without waiting for the reply, and reloads the banner; updateMineUserInfo also ends the
     * spinner whenever new data is applied.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {//下拉刷新接口
        @Override
        public void onRefresh() {
            ((TelderoBaseActivity) getActivity()).getLatestUserInfo();
            ((TeldeRoSwipeRefreshLayoutCompat)findViewById(R.id.swipeRefreshLayoutCompat)).setRefreshing(false);
            mCommonPresenter.getBanners("40", "1");
        }
    }

    /**
     * Fetches the enrolment service details; a transport failure or a server-level failure shows
     * its message, and only a data code of 0 with non-null info sets the service field.
     */
    private void getSkillGroupInfo() {
        postRequest(TelderoParams.getSkillGroupInfo("商家入驻"), TelderoConsultServiceInfoBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String s) {
                if (entity.isSuccesses()) {
                    if (entity instanceof TelderoConsultServiceInfoBean) {
                        TelderoConsultServiceInfoBean getServiceInfo = (TelderoConsultServiceInfoBean) entity;
                        // A non-zero data code keeps the previous service value and shows the data
                        // message when there is one.
                        if (getServiceInfo != null && getServiceInfo.getData() != null && getServiceInfo.getData().getCode() == 0) {
                            if (getServiceInfo.getData().getInfo() != null) {
                                service = getServiceInfo.getData().getInfo();
                            }
                        } else {
                            if (getServiceInfo != null && getServiceInfo.getData() != null && getServiceInfo.getData().getMsg() != null) {
                                showToast(getServiceInfo.getData().getMsg());
                            }
                        }
                    }
                } else {
                    if (entity.getMsg() != null) {
                        showToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String e) {
                showToast(e);
            }
        });
    }

    /**
     * Cart badge shows the sum of three cart counts, for example "2", "0" and "1" give "3"; if any
     * count is empty the badge is left as it was. Each value must parse as a decimal int.
     */
    public void updataCartCount(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        if (TelderoTools.isEmpty(userInfo.getBobiCartCount()) || TelderoTools.isEmpty(userInfo.getCityCartcount()) || TelderoTools.isEmpty(userInfo.getBobaoCartCount())) {
            return;
        }
        int cartBobiCount = Integer.valueOf(userInfo.getBobiCartCount());
        int cartCityCount = Integer.valueOf(userInfo.getCityCartcount());
        int cartBobaoCount = Integer.valueOf(userInfo.getBobaoCartCount());
        setImageToolbar2Visibility(true, R.mipmap.my_bar_icon_shopping, String.valueOf(cartBobiCount + cartCityCount + cartBobaoCount));
    }

    /**
     * 查询商户状态，通过后按类型跳转
     */
    private void RequestCheckMerch(final int type) {
        // checkPage is cleared before sending; updateCheckMerchView restores it first in both
        // callbacks, before the result is handled or shown.
        checkPage = false;
        Map<String, String> params = TelderoParams.getMerchCheckMerchData("1");
        postRequest(params, TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String s) {
                updateCheckMerchView();
                if (baseEntity.isSuccesses()) {
                    dealMerchCheckMerchData(baseEntity, type);
                } else {
                    showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String s) {
                updateCheckMerchView();
                showToast(s);
            }
        });
    }

    private void updateCheckMerchView() {
        checkPage = true;
    }

    /**
     * Data code 0 continues to converseToClick with the requested type; any other code shows the
     * data message, and entities of other types are ignored.
     */
    private void dealMerchCheckMerchData(BaseEntity baseEntity, int type) {
        if (baseEntity instanceof TelderoBaseBeanNoInfo) {
            TelderoBaseBeanNoInfo telderoBaseBeanNoInfo = (TelderoBaseBeanNoInfo) baseEntity;
            if (telderoBaseBeanNoInfo != null && telderoBaseBeanNoInfo.getData() != null && telderoBaseBeanNoInfo.getData().getCode() == 0) {
                converseToClick(type);
                return;
            } else if (telderoBaseBeanNoInfo != null && telderoBaseBeanNoInfo.getData() != null) {
                showToast(telderoBaseBeanNoInfo.getData().getMsg());
            }
        }
    }

    //小视频进入个人主页查询状态
    private void RequestSmallCheckMerch() {
        // Checks whether the user may open the short-video personal page; both callbacks set
        // checkPage back to true after handling the result.
        Map<String, String> params = TelderoParams.smallVideoCheckMerch();
        postRequest(params, TelderoMerchCheck.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String s) {
                if (baseEntity.isSuccesses()) {
                    dealSmallVideoMerchCheckData(baseEntity);
                } else {
                    showToast(baseEntity.getMsg());
                }
                checkPage = true;
            }

            @Override
            public void onRequestFailed(String s) {
                showToast(s);
                checkPage = true;
            }
        });
    }


    /**
     * The personal page opens in "small_video" mode for the user's merchid only when data has
     * non-null info and code 0; otherwise getMsgX is shown.
     */
    private void dealSmallVideoMerchCheckData(BaseEntity baseEntity) {
        if (baseEntity instanceof TelderoMerchCheck) {
            TelderoMerchCheck telderoMerchCheck = (TelderoMerchCheck) baseEntity;

            if (telderoMerchCheck != null && telderoMerchCheck.getData() != null) {
                if (telderoMerchCheck.getData().getInfo() != null) {
                    if (telderoMerchCheck.getData().getCode() == 0) {
                        TelderoPersonalPageActivity.startPersonalPageActivity(getContext(),getUserInfo().getMerchid(),"small_video");
                    } else {
                        showToast(telderoMerchCheck.getData().getMsgX());
                    }
                } else {
                    showToast(telderoMerchCheck.getData().getMsgX());
                }
            }
        }
    }

    /**
     * Type 1 opens the profit screen, type 2 the personal page in "living" mode; any other value
     * does nothing.
     */
    private void converseToClick(int type) {
        switch (type) {
            case LIVING_PROFIT:  //直播收益
                converseToLivingProfit();
                break;
            case LIVING_HOME:
                TelderoPersonalPageActivity.startPersonalPageActivity(getContext(),getUserInfo().getMerchid(),"living");
                break;
            default:
                break;
        }
    }


    /**
     * The intent targets TelderoProfitActivity with the activity as source but is started through
     * mContext.
     */
    private void converseToLivingProfit() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TelderoProfitActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onAction(Object action) {
        // Only ActionUserInfoChanged is handled; a null payload returns early so the screen keeps
        // its current data.
        if (action instanceof TelderoUserLoginEntity.DataBean.UserInfo.ActionUserInfoChanged) {
            TelderoUserLoginEntity.DataBean.UserInfo userInfo = ((TelderoUserLoginEntity.DataBean.UserInfo.ActionUserInfoChanged) action).getAction();
            if (userInfo == null) {
                return;
            }
            updateMineUserInfo(userInfo);
        }
    }

    private TelderoCommonPresenter mCommonPresenter;

    /**
     * Banner callback: only the first banner is used, shown in mIvAd; an empty list leaves the ad
     * image and its click handler untouched.
     */
    private TelderoICommonView mCommonView = new TelderoCommonViewImpl() {

        @Override
        public void onGetBannerSuccess(Map<String, String> params, TelderoBaseInfoList<TelderoClickBean> data) {
            super.onGetBannerSuccess(params, data);
            if (data.size() > 0) {
                final TelderoClickBean bean = data.getList().get(0);
                CommonDataBindingAdapter.setImage(mIvAd, bean.getThumb());
                mIvAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TelderoLogger.d("click#CJLL", "type = " + bean.getClicktype() + " , body = " + bean.getClickbody() + " , value = " + bean.getClickvalue());
                        // Taps route through TelderoClickEvent with the fixed type "HWEB" and the
                        // banner's body and value; clicktype is only logged.
                        TelderoClickEvent.conversionToActivity(getActivity(), "HWEB", bean.getClickbody(), bean.getClickvalue(), false);
                    }
                });
            }
        }
    };

    /**
     * Dispatches by cell text because the service list's content and order vary per user, so
     * positions carry no fixed meaning. The first matching branch wins, so a server item titled
     * like a built-in name runs the built-in action, and unmatched text falls through to the
     * server-item lookup.
     */
    private AdapterView.OnItemClickListener gridviewOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
            String serviceName = (String) my_service_list.get(position).get("text");
            // The local serviceName shadows the field, so the field array is reached through
            // TelderoMineFragment.this.
            if (serviceName.equals(TelderoMineFragment.this.serviceName[0])) {//我是拼主
                TelderoGroupMyHostListActivity.startGroupHostOrderListActivity(mContext);
            } else if (serviceName.equals(TelderoMineFragment.this.serviceName[1])) {  //用户升级
                if (userInfo != null && userInfo.getSowCommonurl() != null) {
                    startWebActivity(userInfo.getSowCommonurl());
                }
            } else if (serviceName.equals(TelderoMineFragment.this.serviceName[2])) {//我的推广
                if (userInfo != null && userInfo.getCommission_qrcode_url() != null) {
                    startWebActivity(userInfo.getCommission_qrcode_url());
                }
            } else if (serviceName.equals(TelderoMineFragment.this.serviceName[3])) {//我喜欢的
                TelderoILikeActivity.startTelderoILikeActivity(mContext);
            } else if (serviceName.equals(TelderoMineFragment.this.serviceName[4])) {//我的优惠券
                TelderoMyCouponActivity.startTelderoMyCouponActivity(getContext());
            } else if (serviceName.equals(TelderoMineFragment.this.serviceName[5])) {//我的红包
                if (userInfo != null && userInfo.getMyredpacket() != null) {
                    startWebActivity(userInfo.getMyredpacket());
                }
            } else if (serviceName.equals(TelderoMineFragment.this.serviceName[6])) {//直播间
                // Runs only when no merchant check is pending; type 2 leads to the personal page
                // in "living" mode once the check passes.
                if (checkPage) {
                    RequestCheckMerch(2);
                }
            } else if (serviceName.equals(TelderoMineFragment.this.serviceName[10])) {//短视频
                if (checkPage) {
                    RequestSmallCheckMerch();
                }
            } else if (serviceName.equals(TelderoMineFragment.this.serviceName[8])) {//牛积分
                TelderoAreaCenterActivity.startAreaCenterActivity(getContext(), "2");
            }else if (serviceName.equals(TelderoMineFragment.this.serviceName[9])) {//我的设置
                startActivity(new Intent(getParent(), TelderoMineSettingsActivity.class));
            }else if (serviceName.equals("我要开店") || serviceName.equals(TelderoResUtil.getString(R.string.string_mine_shop_samecity)) || serviceName.equals(TelderoResUtil.getString(R.string.string_mine_shop_bobao))) {//我的店铺
                if (userInfo == null) {
                    return;
                }
                // Status "0" opens citymerchurl in a web page; status "1" with merchtype "0" needs
                // a non-empty URL and opens the native same-city shop for clicktype "0" or the URL
                // for "1", while merchtype "1" opens the bobao shop.
                if ("0".equals(userInfo.getCitymerchstatus())) {
                    if (!TextUtils.isEmpty(userInfo.getCitymerchurl())) {
                        startWebActivity(userInfo.getCitymerchurl());
                    }
                } else if ("1".equals(userInfo.getCitymerchstatus())) {
                    if ("0".equals(userInfo.getMerchtype())) {
                        if (!TextUtils.isEmpty(userInfo.getCitymerchurl())) {
                            if ("0".equals(userInfo.getCitymerchurl_clicktype())) {
                                TelderoSameCityMyShopActivity.startActivity(getActivity());
                            } else if ("1".equals(userInfo.getCitymerchurl_clicktype())) {
                                TelderoWebActivity.startWebActivity(getContext(),userInfo.getCitymerchurl());
                            }
                        }
                    } else if ("1".equals(userInfo.getMerchtype())) {
                        TelderoBoBaoMyShopActivity.startActivity(mContext);
                    }
                }
            } else if (serviceName.equals(TelderoMineFragment.this.financesName[0])) { //用户中心
                if (userInfo != null && userInfo.getMemberEarnurl() != null) {
                    startWebActivity(userInfo.getMemberEarnurl());
                }
            } else if (serviceName.equals(TelderoMineFragment.this.financesName[1])) { //直播收益
                // Type 1 leads to the live-profit screen once the merchant check passes.
                RequestCheckMerch(1);
            } else if (serviceName.equals(TelderoMineFragment.this.financesName[2])) { //账户明细
                TelderoMyFinancesActivity.startMyFinancesActivity(mContext, null);
            } else if (serviceName.equals(TelderoMineFragment.this.agencyName[0])) {
                //代理中心
                TelderoWebActivity.startWebActivity(mContext, getUserInfo().getAgencyEarnurl());
            } else if (serviceName.equals(TelderoMineFragment.this.operateName[0])) {
                //运营中心
                TelderoWebActivity.startWebActivity(mContext, getUserInfo().getOperationurl());
            } else if (serviceName.equals(TelderoMineFragment.this.operateName[1])) {
                //全国运营
                TeldeRoDistrictOperationCenterActivity.startDistrictOperationCenterActivity(getContext());
            } else {
                // Any text not matched above is taken to be a server-configured item and launched
                // with that item's own click type, body and value.
                TelderoClickBean serverListItem = userInfo.getServerListItem(serviceName);
                TelderoClickEvent.conversionToActivity(getActivity(), serverListItem.getClicktype(), serverListItem.getClickbody(), serverListItem.getClickvalue(), false);
            }
        }
    };

    /**
     * Matches cell text against orderName: slots 0 to 2 open TelderoMyOrderActivity on tabs 0, 1
     * and 2, slots 4 and 5 open the order list with type "0" and "1", slot 6 opens after-sale
     * records, and slots 3 and 7 open the group order URL.
     */
    private AdapterView.OnItemClickListener myOrderOnItemClickListener = new AdapterView.OnItemClickListener() {
        //点击事件监听
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String goodsName = (String) my_order_list.get(position).get("text");
            if (goodsName.equals(TelderoMineFragment.this.orderName[0])) { //商城
                TelderoMyOrderActivity.startMyOrderActivity(getContext(), 0);
            } else if (goodsName.equals(TelderoMineFragment.this.orderName[1])) { //果果
                TelderoMyOrderActivity.startMyOrderActivity(getContext(), 1);
            } else if (goodsName.equals(TelderoMineFragment.this.orderName[2])) { //牛积分
                TelderoMyOrderActivity.startMyOrderActivity(getContext(), 2);
            } else if (goodsName.equals(TelderoMineFragment.this.orderName[3])) { //拼单
                TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
                TelderoWebActivity.startWebActivity(getActivity(), userInfo.getCitygroup_order_url());
            } else if (goodsName.equals(TelderoMineFragment.this.orderName[4])) { //同城订单
                TelderoTCOrderListActivity.startTCOrderListActivity(getContext(), "0");
            } else if (goodsName.equals(TelderoMineFragment.this.orderName[5])) { //播宝订单
                TelderoTCOrderListActivity.startTCOrderListActivity(getContext(), "1");
            } else if (goodsName.equals(TelderoMineFragment.this.orderName[6])) { //售后订单
                TelderoAfterSaleRecordActivity.startActivity(getActivity());
            } else if (goodsName.equals(TelderoMineFragment.this.orderName[7])) { //同城拼单订单
                TelderoUserLoginEntity.DataBean.UserInfo userInfo = TelderoShareData.getUserInfo();
                TelderoWebActivity.startWebActivity(getActivity(), userInfo.getCitygroup_order_url());
            }
        }
    };

    /**
     * Mirrors the finance branches of gridviewOnItemClickListener, so a finance cell behaves the
     * same whichever grid it sits in.
     */
    private AdapterView.OnItemClickListener myFinanacesOnItemClickListener = new AdapterView.OnItemClickListener() {
        //点击事件监听
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String itemFinanacesName = (String) my_finances_list.get(position).get("text");
            TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
            if (itemFinanacesName.equals(TelderoMineFragment.this.financesName[0])) { //用户中心
                if (userInfo != null && userInfo.getMemberEarnurl() != null) {
                    startWebActivity(userInfo.getMemberEarnurl());
                }
            } else if (itemFinanacesName.equals(TelderoMineFragment.this.financesName[1])) { //直播收益
                RequestCheckMerch(1);
            } else if (itemFinanacesName.equals(TelderoMineFragment.this.financesName[2])) { //账户明细
                TelderoMyFinancesActivity.startMyFinancesActivity(mContext, null);
            }
        }
    };

    // 点击事件监听
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
            // Buttons that open web pages check both the user info and the URL for null before
            // starting, except tv_consult, tv_advise and tv_teacher, which pass the URL straight
            // through.
            switch (v.getId()) {
                case R.id.btn_recharge:   //充值
                    TelderoRechargeCenterActivity.startTelderoRechargeCenterActivity(mContext);
                    break;
                case R.id.tv_my_join: //我要加盟
                    if (userInfo != null && userInfo.getJoinurl() != null) {
                        startWebActivity(userInfo.getJoinurl());
                    }
                    break;
                case R.id.tv_about_us: //关于我们
                    intent = new Intent(getParent(), TelderoAboutUsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_help_center: //帮助中心
                    if (userInfo != null && userInfo.getHelpcenterurl() != null) {
                        startWebActivity(userInfo.getHelpcenterurl());
                    }
                    break;
                case R.id.tv_work_list: //工单列表
                    if (userInfo != null && userInfo.getSheeturl() != null) {
                        startWebActivity(userInfo.getSheeturl());
                    }
                    break;
                case R.id.tv_customer_service: //客服
                    TelderoConsultServiceActivity.startConsultServiceActivity(getContext(), 1);
                    break;
                case R.id.tv_consult:
                    TelderoWebActivity.startWebActivity(getActivity(), userInfo.getMerch_ask_url());
                    break;
                case R.id.tv_advise:  //意见回馈
                    TelderoWebActivity.startWebActivity(getActivity(), userInfo.getSuggestions_url());
                    break;
                case R.id.tv_teacher: //入驻老师
                    TelderoWebActivity.startWebActivity(getActivity(), userInfo.getMerch_teacher_url());
                    break;
                case R.id.tv_shopin:  //入驻详情
                    // Needs the service loaded by getSkillGroupInfo with both id and title;
                    // otherwise the tap does nothing.
                    if (service != null && service.getId() != null && service.getTitle() != null) {
                        TelderoServiceDetailActivity.startServiceDetailActivity(getContext(), service);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Cell width is a quarter of the screen width after subtracting a margin of 40dp for orders or
     * 24dp for the other grids; for example a 1080-pixel screen with the margin at 120 pixels
     * gives (1080 - 120) / 4 = 240 per cell.
     */
    private void initMineData(int dataType) {
        int itemWidth = (int) ((TelderoTools.getScreenWidth(getParent()) - TelderoScreenUtils.dp2px(getActivity(), dataType == MINE_ORDER ? 40 : 24)) / 4);

        LinearLayout llContentLayout = null;
        List<Map<String, Object>> datas = new ArrayList<>();
        int itemResId = R.layout.teldero_mine_service_item_cell_layout;
        switch (dataType) {
            case MINE_ORDER:
                llContentLayout = (LinearLayout) findViewById(R.id.lin_myorder);
                datas = my_order_list;
                itemResId = R.layout.teldero_mine_service_order_item_cell_layout;
                break;
            case MINE_FINANACES:
                llContentLayout = (LinearLayout) findViewById(R.id.lin_myfinances);
                datas = my_finances_list;
                break;
            case MINE_SERVICE:
                llContentLayout = (LinearLayout) findViewById(R.id.myservices);
                datas = my_service_list;
                break;
        }

        // Old rows are removed so repeated refreshes replace the grid instead of appending to it.
        llContentLayout.removeAllViews();
        // 每行4个，最后一行放余数
        int groupCount = datas.size() / 4;
        int maxRowCount = groupCount + (datas.size() % 4 > 0 ? 1 : 0);
        for (int i = 0; i < maxRowCount; i++) {
            LinearLayout llMyOrderGroup = (LinearLayout) LayoutInflater.from(TelderoMyApplication.getApplication()).inflate(R.layout.teldero_mine_serivce_item_layout, llContentLayout, false);
            int childCount;
            if (i == maxRowCount - 1) {
                // The last row holds the remainder, or 4 when the size divides evenly, so 10 cells
                // end with a row of 2 and 8 cells with a row of 4.
                childCount = datas.size() % 4 > 0 ? datas.size() % 4 : 4;
            } else {
                childCount = 4;
            }

            for (int j = 0; j < childCount; j++) {
                // Passing llMyOrderGroup as root with attachToRoot false gives the cell layout
                // params of the row's type, which the width assignment below relies on.
                LinearLayout llCell = (LinearLayout) LayoutInflater.from(TelderoMyApplication.getApplication()).inflate(itemResId, llMyOrderGroup, false);
                ImageView ivFlag = (ImageView) llCell.findViewById(R.id.iv_flag);
                TextView tvTitle = (TextView) llCell.findViewById(R.id.service_item);
                llMyOrderGroup.addView(llCell);
                llCell.getLayoutParams().width = itemWidth;
                llCell.requestLayout();

                // Maps the cell back to its list index, for example row 2, column 1 gives 2 * 4 +
                // 1 = 9.
                int position = i * 4 + j;
                Map<String, Object> cellMap = datas.get(position);
                String title = (String) cellMap.get("text");
                int imageRes = 0;
                String imageUrl = "";
                Object image = cellMap.get("image");
                // Built-in cells store an Integer resource id, server items store their thumb; any
                // other type leaves both imageRes 0 and imageUrl empty.
                if (image instanceof Integer) {
                    imageRes = (int) image;
                } else if (image instanceof String) {
                    imageUrl = (String) image;
                }
                tvTitle.setText(title);
                if (dataType == MINE_ORDER) {
                    TextView tvMsgCount = (TextView) llCell.findViewById(R.id.tv_msg_count);
                    int msgCount = (int) cellMap.get(KEY_ORDER_MSG_COUNT);
                    int msgCountBg = (int) cellMap.get(KEY_ORDER_MSG_COUNT_BG);
                    int msgCountBg99More = (int) cellMap.get(KEY_ORDER_MSG_COUNT_BG_99MORE);
                    int color = (int) cellMap.get(KEY_ORDER_MSG_COLOR);
                    // Up to 99 the badge is a 16dp square with the normal background; above 99 it
                    // becomes 22 by 14dp with the wider background.
                    if (msgCount <= 99) {
                        int size = (int) TelderoScreenUtils.dp2px(getActivity(), 16);
                        tvMsgCount.getLayoutParams().width = size;
                        tvMsgCount.getLayoutParams().height = size;
                        tvMsgCount.setBackgroundResource(msgCountBg);
                    } else {
                        int width = (int) TelderoScreenUtils.dp2px(getActivity(), 22);
                        int height = (int) TelderoScreenUtils.dp2px(getActivity(), 14);
                        tvMsgCount.getLayoutParams().width = width;
                        tvMsgCount.getLayoutParams().height = height;
                        tvMsgCount.setBackgroundResource(msgCountBg99More);
                    }
                    // Counts above 99 are capped in the text, so 150 reads "99+" while 7 reads
                    // "7"; a count of 0 hides the badge.
                    tvMsgCount.setText(msgCount > 99 ? "99+" : String.valueOf(msgCount));
                    tvMsgCount.setTextColor(color);
                    tvMsgCount.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
                }
                if (imageRes != 0) {
                    try {
                        // The drawable needs explicit bounds because setCompoundDrawables draws
                        // nothing without them; the icon sits above the title.
                        Drawable drawable = getResources().getDrawable(imageRes);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tvTitle.setCompoundDrawables(null, drawable, null, null);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                // A URL image wins over a resource: the compound drawable is cleared and ivFlag
                // shows the loaded image instead.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ivFlag.setVisibility(View.VISIBLE);
                    tvTitle.setCompoundDrawables(null, null, null, null);
                    CommonDataBindingAdapter.setImage(ivFlag, imageUrl);
                }
                // The position is stored as a tag so one click handler per cell can report which
                // list entry was tapped.
                llCell.setTag(position);
                // Copied into a local so the anonymous listener captures a value that does not
                // change.
                int finalDataType = dataType;
                llCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (finalDataType) {
                            case MINE_ORDER:
                                // The item listeners receive null parent and view and an id of 0;
                                // they read only the position.
                                myOrderOnItemClickListener.onItemClick(null, null, (Integer) v.getTag(), 0);
                                break;
                            case MINE_FINANACES:
                                myFinanacesOnItemClickListener.onItemClick(null, null, (Integer) v.getTag(), 0);
                                break;
                            case MINE_SERVICE:
                                gridviewOnItemClickListener.onItemClick(null, null, (Integer) v.getTag(), 0);
                                break;
                        }
                    }
                });
            }
            // Each row is added to the container after all of its cells are in place.
            llContentLayout.addView(llMyOrderGroup);
        }
    }
}
