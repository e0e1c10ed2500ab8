package com.teldero.main.ui.bobao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.bobao.fragment.TelderoBobaoGoodsListFragment;
import com.teldero.main.ui.bobao.view.TelderoBoBaoTitleBar;

/**
 * Shows a goods list under a title bar. The launch extras are a title, a title icon and three int
 * flags, which initData reads and passes to the title bar and to a TelderoBobaoGoodsListFragment.
 * That fragment is added to frameLayoutBobao only when the container is empty. On every resume the
 * activity asks for the latest user info, and onUpdateCartCountListener writes the cart count into
 * the title bar when it is not empty.
 */
public class TelderoBoBaoGoodsListActivity extends TelderoBaseActivity {
    private TelderoBoBaoTitleBar bobao_title;

    private String title = "";
    private int titleDrawable = 0;
    //热销 精选 热荐 推荐
    private int ishot = 0;
    private int is_home = 0;
    private int is_recommend = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_bobao_goods_list);
    }

    /**
     * The parameter order here (recommend, hot, home) differs from the order
     * TelderoBobaoGoodsListFragment.newInstance takes (home, recommend, hot), so check positions
     * when changing either one.
     */
    public static void startTelderoBoBaoGoodsListActivity(Context context, String title, int titleDrawable,int isRecommendn,
                                                         int isHot,int ishome) {
        Intent intent = new Intent(context, TelderoBoBaoGoodsListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("titleDrawable", titleDrawable);
        intent.putExtra("is_recommend", isRecommendn);
        intent.putExtra("ishot", isHot);
        intent.putExtra("is_home", ishome);
        context.startActivity(intent);

    }

    @Override
    public void initView() {
        bobao_title = (TelderoBoBaoTitleBar) findViewById(R.id.bobao_title);
    }

    @Override
    public void initData() {
        // Each int extra falls back to 0 when it is absent.
        titleDrawable = getIntent().getIntExtra("titleDrawable", 0);
        title = getIntent().getStringExtra("title");
        ishot = getIntent().getIntExtra("ishot", 0);
        is_recommend = getIntent().getIntExtra("is_recommend", 0);
        is_home = getIntent().getIntExtra("is_home", 0);
        title = getIntent().getStringExtra("title");
        title = getIntent().getStringExtra("title");
        bobao_title.setTitleContent(R.color.color_333333, title);
        bobao_title.setTitleContentDrawble(titleDrawable);
        // The first argument is always an empty string, and the three flags come straight from the
        // intent.
        TelderoBobaoGoodsListFragment fragment = TelderoBobaoGoodsListFragment.newInstance("", is_home, is_recommend, ishot);
        // After recreation the fragment manager restores the earlier fragment into the container,
        // and this check keeps a second copy from being added; the fragment built above is then
        // simply not used.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayoutBobao) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayoutBobao, fragment).commit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume instead of once, so the cart count is requested again each time the
        // screen comes back into view.
        setShopCarCount();
    }

    private void setShopCarCount() {
            getLatestUserInfo();
    }
    @Override
    public void onUpdateCartCountListener(TelderoUserLoginEntity.DataBean.UserInfo user) {
        super.onUpdateCartCountListener(user);
        // An empty cart count leaves the title bar's current count unchanged.
        if (!TelderoTools.isEmpty(user.getBobaoCartCount())) {
            bobao_title.UpdateShopCartCount(user.getBobaoCartCount());
        }
    }

    private Bundle getFragmentBundleExtra(boolean fromShop,  String brandId,String merchId,String creditType,String goodsId, int is_home, int recommend,int isHot) {
        Bundle bundleExtra = new Bundle();
        bundleExtra.putBoolean("from_shop", fromShop);
        bundleExtra.putString("brand_id", brandId);
        bundleExtra.putString("merch_id", merchId);
        bundleExtra.putString("credit_type", creditType);
        bundleExtra.putString("goods_id", goodsId);
        bundleExtra.putInt("ishome", is_home);
        bundleExtra.putInt("isrecommand", recommend);
        bundleExtra.putInt("ishot", isHot);
        return bundleExtra;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }
}
