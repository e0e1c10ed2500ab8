/*
 * Purchase result screen for a paid order. It reads orderid, price, type and shoptype from the
 * launching Intent, shows the paid amount under the title, and fills a recommended goods list
 * requested for the shop type. shoptype steers the rest of the screen: the goods request, the
 * order list opened, where the home button goes and the value returned by onGetWhereInside.
 * initRequest parses shoptype, so it depends on initData having read the extra first.
 */
package com.teldero.main.ui.shop.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.samecity.TelderoSameCityGuessLikeGoodsAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoHomeActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.ui.samecity.activity.order.TelderoTCOrderListActivity;
import com.teldero.main.ui.user.TelderoLoginActivity;
import com.teldero.main.ui.user.TelderoSplashActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.samecity.TelderoSameCityGuessLikeGoods;

public class TelderoTCPayResultActivity extends TelderoBaseActivity implements View.OnClickListener, TelderoSameCityGuessLikeGoodsAdapter.Listener {

    private TextView tv_dhcg;
    private Button btn_result_order;
    private Button btn_result_home;
    private TelderoSameCityGuessLikeGoods view_guess_you_like_goods_list;
    private String orderid;
    private String price;
    private String type;
    /**
     * Stays "0" when the Intent carries no shoptype extra, so a launch without it behaves as type
     * "0".
     */
    private String shoptype = "0";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_layout_tc_pay_result);
    }

    @Override
    public void initView() {
        view_guess_you_like_goods_list = (TelderoSameCityGuessLikeGoods) findViewById(R.id.view_guess_you_like_goods_list);
        tv_dhcg = (TextView) findViewById(R.id.tv_dhcg);
        btn_result_order = (Button) findViewById(R.id.btn_result_order);
        btn_result_home = (Button) findViewById(R.id.btn_result_home);
    }

    @Override
    public void initData() {
        view_guess_you_like_goods_list.setGoodsEntrance(1);
        view_guess_you_like_goods_list.initAdapter("0");
        setCommonMenuVisible(false);
        setCommonTitle("购买成功");
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        price = intent.getStringExtra("price");
        type = intent.getStringExtra("type");
        // The currency symbol from resources goes between the label and the raw price string, so
        // the price extra is shown exactly as it was sent.
        tv_dhcg.setText("购买成功 支付 " + TelderoResUtil.getString(R.string.symbol) + price + "");
        String shopTypeExtra = intent.getStringExtra("shoptype");
        if (shopTypeExtra != null) {
            shoptype = shopTypeExtra;
        }
    }

    @Override
    public void initListener() {
        view_guess_you_like_goods_list.initListener(new ListClickListener());
        btn_result_order.setOnClickListener(this);
        btn_result_home.setOnClickListener(this);
    }

    @Override
    public void initRequest() {
        // Integer.valueOf throws NumberFormatException if shoptype is not a whole number, which
        // would end the request here.
        view_guess_you_like_goods_list.initRequest(TelderoParams.getCityreceptionGetLikeGoodsLisData("1", "", Integer.valueOf(shoptype), "", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_result_order:
                TelderoTCOrderListActivity.startTCOrderListActivity(mContext, shoptype);
                break;
            case R.id.btn_result_home:
                // Type "1" opens the BoBao home and returns without closing any screens; every
                // other type, "0" included, clears screens through breakHome.
                if ("1".equals(shoptype)) {
                    TelderoBoBaoHomeActivity.startActivity(mContext);
                    return;
                }
                breakHome();
                break;
        }
    }

    @Override
    public int onGetWhereInside() {
        // For example, shoptype "0" gives 1, while "1" or any other value gives 2.
        return "0".equals(shoptype) ? 1 : 2;
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {
            TelderoHomePageGoodsBean.Goods goodsById = view_guess_you_like_goods_list.getGoodsData(position);
            // The null check skips taps whose position yields no goods entry.
            if (goodsById != null) {
                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(mContext, goodsById.getId());
            }
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }

    /**
     * Finishes every tracked activity that is not a splash, main or login screen, this result
     * screen included, so only those kinds stay open; null entries and ones already finishing are
     * skipped.
     */
    public void breakHome() {
        for (Activity activity : TelderoMyApplication.getApplication().getAllActivity()) {
            if (activity instanceof TelderoSplashActivity || activity instanceof TelderoMainActivity || activity instanceof TelderoLoginActivity) {
                continue;
            }
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }

        }
    }
}
