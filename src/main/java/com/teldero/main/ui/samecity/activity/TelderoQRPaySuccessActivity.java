/*
 * Shows the result page after a QR payment for a shop. It reads shopid, logid and price from the
 * launching intent, then fires independent requests whose callbacks fill in the shop name and
 * logo, a goods grid, the points and subsidy reward with its discount list, and the share data.
 * Shop-based requests are sent only when shopid is non-empty, and the reward request only when
 * logid is non-empty, so a missing extra leaves those parts at their layout defaults. The share
 * button, goods taps and the allowance link read state that the callbacks store in fields
 * (shareBean, the goods adapter's data, the allowance view's tag), so they depend on the matching
 * response having arrived. The home button finishes every tracked activity except splash, main and
 * login ones.
 */
package com.teldero.main.ui.samecity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.samecity.TelderoSameCityHomeAdapter;
import com.teldero.main.adapter.shop.TelderoShopGoodsAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.samecity.TelderoTCGetShareInfoBean;
import com.teldero.main.entity.shop.TelderoIntegrationReward;
import com.teldero.main.entity.shop.TelderoShopInfo;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.integral.activity.TelderoIntegralAreaActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.ui.user.TelderoLoginActivity;
import com.teldero.main.ui.user.TelderoSplashActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoQRPaySuccessActivity extends TelderoBaseActivity implements View.OnClickListener, TelderoShopGoodsAdapter.ListClickListener {
    /**
     * Stays null until GetShareInfoCallBack stores the share block, which is why onClick checks it
     * before opening the share dialog.
     */
    private TelderoTCGetShareInfoBean.DataBean.InfoBean.ShareBean shareBean;
    private TelderoShopGoodsAdapter adapter;
    private TextView tv_dhcg;

    private Button btn_result_share;
    private Button btn_result_home;
    private Button btn_result_shop;

    /**
     * These start as empty strings, but initData replaces them with getStringExtra results, which
     * are null when an extra is absent, so every later use goes through TelderoTools.isEmpty.
     */
    private String shopid = "";
    private String logid = "";
    private String price;

    private TelderoShopInfo.Data.InfoData infoData;
    private ImageView ivThumb;
    private TextView tvName;
    private TextView tvReward;
    private TextView tvAllowance;
    private RecyclerView rvGoods;
    private LinearLayout llReward;
    private LinearLayout llAllowance;
    private RecyclerView mRcvDesc;
    private TelderoSameCityHomeAdapter mHomeAdapter;

    /**
     * The extra keys here must match the ones initData reads back; price travels as a String, not
     * a number.
     */
    public static void startTelderoQRPaySuccessActivity(Context context, String shopid, String logid, String price) {
        Intent intent = new Intent(context, TelderoQRPaySuccessActivity.class);
        intent.putExtra("shopid", shopid);
        intent.putExtra("logid", logid);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_layout_qr_pay_result);
    }

    @Override
    public void initView() {
        tv_dhcg = findViewById(R.id.tv_dhcg);
        btn_result_share = findViewById(R.id.btn_result_share);
        btn_result_home = findViewById(R.id.btn_result_home);
        btn_result_shop = findViewById(R.id.btn_result_shop);
        ivThumb = (ImageView) findViewById(R.id.iv_thumb);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvReward = (TextView) findViewById(R.id.tv_reward);
        llReward = (LinearLayout) findViewById(R.id.ll_reward);
        tvAllowance = (TextView) findViewById(R.id.tv_allowance);
        llAllowance = (LinearLayout) findViewById(R.id.ll_allowance);
        rvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        // Three columns per row; the adapter is attached only later, in GetGoodsListCallBack, so
        // the grid is empty until the goods list arrives.
        rvGoods.setLayoutManager(new GridLayoutManager(this, 3));
        rvGoods.setNestedScrollingEnabled(false);

        mRcvDesc = findViewById(R.id.rcv_desc);
        mRcvDesc.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty and is filled by IntegrationRewardCallBack through addChild; its
        // RecyclerView is hidden there when the discount list is empty.
        mHomeAdapter = new TelderoSameCityHomeAdapter(this);
        mRcvDesc.setAdapter(mHomeAdapter);
    }

    @Override
    public void initData() {
        setCommonMenuVisible(false);
        setCommonTitle(getString(R.string.string_group_result_state_pay));
        Intent intent = getIntent();
        shopid = intent.getStringExtra("shopid");
        logid = intent.getStringExtra("logid");
        price = intent.getStringExtra("price");
        // The goods adapter is created here rather than in initView, so initListener depends on
        // initData having run first, or setOnListClickListener would be called on a null adapter.
        adapter = new TelderoShopGoodsAdapter(this);
        tv_dhcg.setText("成功支付");
    }

    @Override
    public void initListener() {
        btn_result_share.setOnClickListener(this);
        btn_result_home.setOnClickListener(this);
        btn_result_shop.setOnClickListener(this);
        adapter.setOnListClickListener(this);
    }

    @Override
    public void initRequest() {
        // The goods, shop-info and share requests are sent together and may complete in any order;
        // each callback only touches its own views and fields, so no ordering between them is
        // required.
        if (!TelderoTools.isEmpty(shopid)) {
            postRequest(TelderoParams.getShopGoodsList(shopid, "sales", "desc", "6", "1"), TelderoHomePageGoodsBean.class, new GetGoodsListCallBack());
            postRequest(TelderoParams.getShopInfo(shopid), TelderoShopInfo.class, new GetShopInfoCallBack());
            postRequest(TelderoParams.getCityreceptionGetShareInfoParams(shopid), TelderoTCGetShareInfoBean.class, new GetShareInfoCallBack());
        }
        // The reward request depends only on logid, so the points and subsidy can load even when
        // shopid is missing.
        if (!TelderoTools.isEmpty(logid))
            postRequest(TelderoParams.getIntegrationReward(logid), TelderoIntegrationReward.class, new IntegrationRewardCallBack());
    }

    public void onClose(View v) {
        finish();
    }

    public void onExchange(View v) {
        TelderoIntegralAreaActivity.startActivity(this);
    }

    public void onUse(View v) {
        // The tag is the subsidy list URL that IntegrationRewardCallBack stores on this view; it
        // is cast to String and only opened when non-empty.
        if (!TelderoTools.isEmpty((String) tvAllowance.getTag()))
            TelderoWebActivity.startWebActivity(this, (String) tvAllowance.getTag());
    }

    /**
     * Opens the same store page as the shop button in onClick, guarded by the same shopid check.
     */
    public void onEnter(View view) {
        if (!TelderoTools.isEmpty(shopid))
            TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(mContext, shopid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_result_share:
                // A tap does nothing until share info with a weixin part has been received; the
                // title, description, icon and URL all come from that part.
                if (shareBean != null && shareBean.getWeixin() != null)
                    TelderoCommonDialog.showCommonShareDialog(mContext, shareBean.getWeixin().getTitle(), shareBean.getWeixin().getDesc(), shareBean.getWeixin().getIcon(),
                            shareBean.getWeixin().getUrl(), getResources().getString(R.string.string_share_title), false);
                break;
            case R.id.btn_result_home:
                breakHome();
                break;
            case R.id.btn_result_shop:
                if (!TelderoTools.isEmpty(shopid))
                    TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(mContext, shopid);
                break;
        }
    }

    /**
     * Success path has three nested checks: a non-success entity or an unexpected type shows the
     * server message as a toast, while a non-zero code or a missing list is ignored silently.
     */
    class GetGoodsListCallBack implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String responseResult) {
            closeProgressDialog();
            TelderoLogger.i("同城店铺详情:", responseResult);
            if (baseEntity != null) {
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoHomePageGoodsBean) {
                        TelderoHomePageGoodsBean data = (TelderoHomePageGoodsBean) baseEntity;
                        if (data.getData() != null && data.getData().getCode() == 0) {
                            if (data.getData().getInfo() != null && data.getData().getInfo() != null && data.getData().getInfo().getList() != null) {
                                // The adapter is set on the grid after its data is filled, so the
                                // grid first shows items with the full list already in place.
                                adapter.setData(data.getData().getInfo().getList());
                                rvGoods.setAdapter(adapter);
                            }
                        }
                    } else showToast(baseEntity.getMsg());
                } else showToast(baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String failedMsg) {
            closeProgressDialog();
            showToast(failedMsg);
        }
    }

    class GetShopInfoCallBack implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String responseResult) {
            // The progress dialog is closed before any checks, so it goes away whatever the
            // response contains.
            closeProgressDialog();
            TelderoLogger.i("同城店铺详情:", responseResult);
            if (baseEntity != null) {
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoShopInfo) {
                        TelderoShopInfo data = (TelderoShopInfo) baseEntity;
                        if (data.getData() != null && data.getData().getCode() == 0) {
                            if (data.getData().getInfo() != null && data.getData().getInfo() != null) {
                                infoData = data.getData().getInfo();
                                if (infoData != null) {
                                    // The name and logo are replaced only when the server sends
                                    // non-empty values; otherwise the layout defaults stay.
                                    if (!TelderoTools.isEmpty(infoData.getCompany()))
                                        tvName.setText(infoData.getCompany());
                                    if (!TelderoTools.isEmpty(infoData.getLogo()))
                                        ImageEngine.displayRoundImage(TelderoQRPaySuccessActivity.this,ivThumb, infoData.getLogo(), 4);
                                }
                            }
                        }
                    } else showToast(baseEntity.getMsg());
                } else showToast(baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String failedMsg) {
            closeProgressDialog();
            showToast(failedMsg);
        }
    }

    class IntegrationRewardCallBack implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String responseResult) {
            closeProgressDialog();
            if (baseEntity != null) {
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoIntegrationReward) {
                        TelderoIntegrationReward data = (TelderoIntegrationReward) baseEntity;
                        if (data.getData() != null && data.getData().getCode() == 0) {
                            if (data.getData().getInfo() != null) {
                                // Points and subsidy text are set only when non-empty, but the tag
                                // is set on every response, so an empty URL there makes onUse do
                                // nothing.
                                if (!TelderoTools.isEmpty(data.getData().getInfo().getPoints()))
                                    tvReward.setText(data.getData().getInfo().getPoints());
                                if (!TelderoTools.isEmpty(data.getData().getInfo().getSubsidy()))
                                    tvAllowance.setText(data.getData().getInfo().getSubsidy());
                                tvAllowance.setTag(data.getData().getInfo().getSubsidy_list_url());
                                TelderoIntegrationReward.Data.InfoData info = data.getData().getInfo();
                                // For example, a discount list of size 0 hides the list; any size
                                // above 0 shows it, and addChild then adds that list to the
                                // adapter.
                                mRcvDesc.setVisibility(info.getDiscountListSize() > 0 ? View.VISIBLE : View.GONE);
                                mHomeAdapter.addChild(info.getDiscountlist());
                            }
                        }
                    } else showToast(baseEntity.getMsg());
                } else showToast(baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String failedMsg) {
            closeProgressDialog();
            showToast(failedMsg);
        }
    }

    /**
     * Unlike the other callbacks, this one does not close the progress dialog, ignores request
     * failures and drops an unexpected type without a toast; a non-zero code shows the message of
     * the response.
     */
    class GetShareInfoCallBack implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String responseResult) {
            if (baseEntity == null) return;
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoTCGetShareInfoBean) {
                    TelderoTCGetShareInfoBean data = (TelderoTCGetShareInfoBean) baseEntity;
                    if (data.getData() != null) {
                        if (data.getData() != null && data.getData().getCode() == 0 && data.getData().getInfo() != null) {
                            shareBean = data.getData().getInfo().getShare();
                        } else showToast(data.getMsg());
                    }
                }
            } else showToast(baseEntity.getMsg());
        }

        @Override
        public void onRequestFailed(String failedMsg) {
        }
    }

    @Override
    public void onItemClick(int position) {
        // The data source holds the Goods items set by GetGoodsListCallBack.
        TelderoTCShopDetailsActivity.startTCShopDetailsActivity(this, adapter.getDataSource().get(position).getId());
    }

    public void breakHome() {
        for (Activity act : TelderoMyApplication.getApplication().getAllActivity()) {
            // A null act fails every instanceof test, so it reaches the act == null check before
            // isFinishing is called on it; activities already finishing are skipped.
            if (act instanceof TelderoSplashActivity || act instanceof TelderoMainActivity || act instanceof TelderoLoginActivity || act == null || act.isFinishing())
                continue;
            act.finish();
        }
    }
}
