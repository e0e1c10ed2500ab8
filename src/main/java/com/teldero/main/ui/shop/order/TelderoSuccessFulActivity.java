/*
 * Shows the confirmation screen after an order is placed, using an integer type and an order id
 * taken from the launching Intent. initView must run before initData and initRequest, because
 * those two read the views and fields that initView sets. The order-details response fills in the
 * price line, the delivery address and the certificate button. The certificate URL is stored as
 * that button's tag and read back in onClick. A recommended goods list is loaded below the order
 * details and reloads on pull-to-refresh. The buttons open the order list, return home by
 * finishing stacked activities, or open the certificate page.
 */
package com.teldero.main.ui.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.mine.TelderoMyOrderDetailEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.integral.activity.TelderoIntegralAreaActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.ui.mine.TelderoMyOrderActivity;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.ui.user.TelderoLoginActivity;
import com.teldero.main.ui.user.TelderoSplashActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomePageGoods;
import com.teldero.main.view.TelderoNestedScrollView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

//订单提交提示页面（购买成功）
public class TelderoSuccessFulActivity extends TelderoBaseActivity implements View.OnClickListener {
    private TextView tv_dhcg;
    private TelderoNestedScrollView scrollView_shop_cart;
    private TeldeRoSwipeRefreshLayoutCompat swipe_shopcart;
    private TextView tv_address, tv_name, tv_phone, tv_order_price;
    private Button btn_kind_heart;
    /**
     * Only 0 gives the purchase wording in initData. Values 1 and 2 also select their own
     * order-detail method and price unit, and any other value behaves like 0 for those two
     * choices.
     */
    private int type = 0;//0-购买，其他-兑换
    /**
     * Replaced by the Intent's "orderid" extra in initView. initRequest skips the order-detail
     * request when this is empty, leaving the name, phone, address and price views as the layout
     * defines them.
     */
    private String orderid = "";
    private TelderoHomePageGoods view_guess_you_like_goods_list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_successful);
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // A missing extra falls back to 0, so a bare launch shows the purchase wording and
            // requests with the default method.
            type = getIntent().getIntExtra("type", 0);
            orderid = getIntent().getStringExtra("orderid");
        }
        scrollView_shop_cart = (TelderoNestedScrollView) findViewById(R.id.scrollView_shop_cart);
        swipe_shopcart = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipe_shopcart);
        view_guess_you_like_goods_list = (TelderoHomePageGoods) findViewById(R.id.view_guess_you_like_goods_list);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        Button btn_view_order = (Button) findViewById(R.id.btn_view_order);
        Button btn_break_home = (Button) findViewById(R.id.btn_break_home);
        btn_kind_heart = (Button) findViewById(R.id.btn_kind_heart);
        btn_view_order.setOnClickListener(this);
        btn_break_home.setOnClickListener(this);
        btn_kind_heart.setOnClickListener(this);
        // The goods list gets its own freshly inflated title bar view from getTitleBarView, not
        // the activity's title bar.
        view_guess_you_like_goods_list.initTitleBar(getTitleBarView());
        // Pull-to-refresh reloads only the recommended goods list; the order details are fetched
        // once, in initRequest.
        swipe_shopcart.setOnRefreshListener(new RefreshListener());
        tv_dhcg = (TextView) findViewById(R.id.tv_dhcg);
    }

    @Override
    public void initData() {
        if (type == 0) {
            setCommonTitle("购买成功");
            tv_dhcg.setText("购买成功");
        } else {
            tv_dhcg.setText("兑换成功");
            setCommonTitle("兑换成功");
        }
        view_guess_you_like_goods_list.initAdapter("0");
    }

    @Override
    public void initListener() {
        view_guess_you_like_goods_list.initListener(new ListClickListener());
    }

    @Override
    public void initRequest() {
        // The goods list is requested on every call, whether or not there is an order id to look
        // up.
        if (!TelderoTools.isEmpty(orderid)) {
            RequestOrderDetails();
        }
        view_guess_you_like_goods_list.initRequest(TelderoParams.getGoodsGetLikeGoodsListData("1", ""));
    }

    /**
     * 订单详情
     */
    private void RequestOrderDetails() {
        // Picks the order-detail method from type. Type 1 and type 2 each switch to their own
        // method, and every other value, including 0, keeps this default.
        String method = "Order.OrderDetailListBobi";//博币
        if (type == 1) {
            method = "Order.OrderDetailListBodou";//博豆
        } else if (type == 2) {
            method = "Creditshop.OrderDetailList";//牛博豆
        }
        // The progress dialog is closed in both the success and failure callbacks, so it does not
        // stay on screen after a failed request.
        showProgressDialog(getString(R.string.loading));
        postRequest(TelderoParams.getOrderDetailParams(orderid, method), TelderoMyOrderDetailEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity data, String method) {
                closeProgressDialog();
                // The response is checked in three steps: transport success, then a non-null data
                // block with code 0, then the parts each view needs. Price and certificate need
                // info.log and the address needs info.address, so either block can run without the
                // other.
                if (data.isSuccesses()) {
                    TelderoMyOrderDetailEntity entity = (TelderoMyOrderDetailEntity) data;
                    if (entity != null && entity.getData() != null && entity.getData().getCode() == 0) {
                        if (entity.getData().getInfo() != null && entity.getData().getInfo().getLog() != null) {
                            setOrderPrice(entity);
                            setKindHeart(entity.getData().getInfo().getLog().getIs_show_certificate(), entity.getData().getInfo().getLog().getCertificate_url());
                        }
                        if (entity.getData().getInfo() != null && entity.getData().getInfo().getAddress() != null) {
                            setAddressData(entity.getData().getInfo().getAddress());
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
            }
        });
    }

    /**
     * 设置订单价格
     */
    private void setOrderPrice(TelderoMyOrderDetailEntity entity) {
        // The unit stays empty for type 0 and the price comes from getPrice. Type 1 keeps getPrice
        // and adds the string_bodou unit. Type 2 switches to getTotal_credit with the
        // string_niubodou unit, so a total credit of "300" shows "价值 : 300" followed by that unit
        // text.
        String unit = "";
        String price = entity.getData().getInfo().getLog().getPrice();
        if (type == 1) {
            price = entity.getData().getInfo().getLog().getPrice();
            unit = getResources().getString(R.string.string_bodou);
        } else if (type == 2) {
            unit = getResources().getString(R.string.string_niubodou);
            price = entity.getData().getInfo().getLog().getTotal_credit();
        }
        tv_order_price.setText("价值 : " + price + unit);
    }

    /**
     * 设置收货地址
     */
    private void setAddressData(TelderoMyOrderDetailEntity.DataBean.InfoBean.AddressBean addressData) {
        // Each line is set only when all of its parts are non-null; otherwise that view keeps its
        // layout text. The address joins province, city, area and street with no separators.
        if (addressData != null) {
            if (addressData.getRealname() != null) {
                tv_name.setText("收货人：" + addressData.getRealname());
            }
            if (addressData.getMobile() != null) {
                tv_phone.setText(TelderoTools.formatPhoneNumber(addressData.getMobile()));
            }
            if (addressData.getProvince() != null && addressData.getCity() != null && addressData.getArea() != null && addressData.getAddress() != null) {
                tv_address.setText("收货地址：" + addressData.getProvince() + addressData.getCity() + addressData.getArea() + addressData.getAddress());
            }
        }
    }

    /**
     * 设置爱心
     */
    private void setKindHeart(String is_show, String certificate_url) {
        // Only the exact string "1" shows the button. INVISIBLE still reserves its space in the
        // layout. The tag is set either way, so onClick always reads the URL from the latest
        // response.
        if ("1".equals(is_show)) {
            btn_kind_heart.setVisibility(View.VISIBLE);
        } else {
            btn_kind_heart.setVisibility(View.INVISIBLE);
        }
        btn_kind_heart.setTag(certificate_url);
    }

    private View getTitleBarView() {
        // Inflating with a null parent means no root layout params are applied to the title bar
        // view.
        return LayoutInflater.from(this).inflate(R.layout.teldero_view_title_bar_like_guess, null);
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {
        @Override
        public void onItemClick(int position) {
            // A null goods entry for the position makes the click do nothing. Otherwise the
            // details screen opens with 0 and the goods id.
            TelderoHomePageGoodsBean.Goods goods = view_guess_you_like_goods_list.getGoodsData(position);
            if (goods != null)
                TelderoShopDetailsActivity.startShopDetailsActivity(TelderoSuccessFulActivity.this, 0, goods.getId());
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // The goods request is reissued first. The same list view, the scroll view and the
            // swipe layout are then handed to TelderoRefreshTool.
            view_guess_you_like_goods_list.updateRequest();
            TelderoRefreshTool.makeRefreshTask(new TelderoRefreshTool(new TelderoCustomView[]{view_guess_you_like_goods_list}),
                    new TelderoCustomView[]{view_guess_you_like_goods_list}, scrollView_shop_cart, swipe_shopcart, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_view_order://查看订单
                // The order list receives the order id under the key "id" and the same type value.
                // This screen then finishes, so pressing back does not return to it.
                Intent intent = new Intent(this, TelderoMyOrderActivity.class);
                intent.putExtra("id", orderid);
                intent.putExtra("type", type);
                startActivityForResult(intent, 1);
                finish();
                break;
            case R.id.btn_break_home://返回首页
                breakHome();
                break;
            case R.id.btn_kind_heart://爱心证书
                // The tag holds the URL set by setKindHeart. The web page opens only when that URL
                // is non-empty.
                if (!TelderoTools.isEmpty((String) btn_kind_heart.getTag()))
                    TelderoWebActivity.startWebActivity(this, (String) btn_kind_heart.getTag());
                break;
        }
    }

    public void breakHome() {
        // Goes through every activity the application tracks and finishes each one except the
        // splash, integral area, main and login types. Activities already finishing are skipped,
        // so finish is not called on them twice.
        for (Activity activity : TelderoMyApplication.getApplication().getAllActivity()) {
            if (!(activity instanceof TelderoSplashActivity) && !(activity instanceof TelderoIntegralAreaActivity) && !(activity instanceof TelderoMainActivity) && !(activity instanceof TelderoLoginActivity)) {
                if (activity != null && !activity.isFinishing()) activity.finish();
            }
        }
    }
}
