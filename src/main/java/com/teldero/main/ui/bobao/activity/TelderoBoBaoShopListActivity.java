/*
 * Opens a goods list screen whose title and filter flags arrive as intent extras. The static
 * starter writes eight extras, and initData reads them back with 0 as the default for each int,
 * sets up the title bar and copies the six filter flags into the arguments of a
 * TelderoBobaoShopSortFragment. On every resume it requests the latest user info, and
 * onUpdateCartCountListener shows the cart count in the title bar.
 */
package com.teldero.main.ui.bobao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.bobao.fragment.TelderoBobaoShopSortFragment;
import com.teldero.main.ui.bobao.view.TelderoBoBaoTitleBar;

/**
 * Hosts TelderoBobaoShopSortFragment and passes it the list flags received in the launch intent.
 */
public class TelderoBoBaoShopListActivity extends TelderoBaseActivity {
    /**
     * Assigned in initView and used by initData and onUpdateCartCountListener, so initView has to
     * run before either of them.
     */
    private TelderoBoBaoTitleBar bobao_title;
    private String title = "";
    private int titleDrawable = 0;
    private int is_popularity = 0;
    private int is_home = 0;
    private int is_recommend = 0;
    private int is_new = 0;
    private int is_favorite = 0;
    private int is_live = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_bobao_goods_list);
    }

    /**
     * Each extra key here must match the key that initData reads back. A missing key reads as 0,
     * or as null for title.
     */
    public static void startTelderoBoBaoShopListActivity(Context context, String title, int titleDrawable, int is_popularity,
                                                        int is_recommend, int is_new, int is_favorite, int is_live, int is_home) {
        Intent intent = new Intent(context, TelderoBoBaoShopListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("titleDrawable", titleDrawable);
        intent.putExtra("is_popularity", is_popularity);
        intent.putExtra("is_recommend", is_recommend);
        intent.putExtra("is_new", is_new);
        intent.putExtra("is_favorite", is_favorite);
        intent.putExtra("is_live", is_live);
        intent.putExtra("is_home", is_home);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initView() {
        bobao_title = findViewById(R.id.bobao_title);

    }

    @Override
    public void initData() {
        titleDrawable = getIntent().getIntExtra("titleDrawable", 0);
        // title is null when the extra is absent and is passed to the title bar unchanged.
        title = getIntent().getStringExtra("title");
        is_popularity = getIntent().getIntExtra("is_popularity", 0);
        is_recommend = getIntent().getIntExtra("is_recommend", 0);
        is_new = getIntent().getIntExtra("is_new", 0);
        is_favorite = getIntent().getIntExtra("is_favorite", 0);
        is_live = getIntent().getIntExtra("is_live", 0);
        is_home = getIntent().getIntExtra("is_home", 0);
        bobao_title.setTitleContent(R.color.color_333333, title);
        // 0 doubles as "no drawable", so only a non-zero resource id is applied to the title bar.
        if (titleDrawable != 0) {
            bobao_title.setTitleContentDrawble(titleDrawable);
        }
        TelderoBobaoShopSortFragment bobaoExpandFragment = new TelderoBobaoShopSortFragment();
        // Only the six flags go to the fragment, while title and titleDrawable stay with the
        // activity's title bar.
        Bundle bundle = getFragmentBundleExtra(is_new, is_home, is_popularity, is_recommend, is_live, is_favorite);
        bobaoExpandFragment.setArguments(bundle);
        // After a configuration change the fragment manager restores the earlier fragment into
        // frameLayoutBobao. Adding only when the container is empty avoids stacking a second copy,
        // and in that case the new instance built above is discarded.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayoutBobao) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayoutBobao, bobaoExpandFragment)
                    .commit();
        }


    }

    private Bundle getFragmentBundleExtra(int is_new, int is_home, int is_popularity, int is_recommend, int is_live, int is_favorite) {
        Bundle bundle = new Bundle();
        bundle.putInt("is_new", is_new);
        bundle.putInt("is_home", is_home);
        bundle.putInt("is_popularity", is_popularity);
        bundle.putInt("is_recommend", is_recommend);
        bundle.putInt("is_live", is_live);
        bundle.putInt("is_favorite", is_favorite);
        return bundle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up cart changes made while this screen was in the
        // background.
        setShopCarCount();
    }

    private void setShopCarCount() {
        getLatestUserInfo();
    }

    @Override
    public void onUpdateCartCountListener(TelderoUserLoginEntity.DataBean.UserInfo data) {
        super.onUpdateCartCountListener(data);
        // An empty count leaves the title bar's current count unchanged.
        if (!TelderoTools.isEmpty(data.getBobaoCartCount())) {
            //更新购物车数量
            bobao_title.UpdateShopCartCount(data.getBobaoCartCount());
        }
    }
}
