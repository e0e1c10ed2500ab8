/*
 * Opens a brand goods list for a given goods type and id by placing one fragment in a ViewPager,
 * and turns the title's image menu into a search button. The type and id travel from the start
 * intent into a Bundle under "goods_type" and "goods_id", which the fragment receives as its
 * arguments. initListener and initRequest do nothing, so no request is made by the activity
 * itself.
 */
package com.teldero.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.brand.TeldeRoBrandGoodsSearchActivity;
import com.teldero.main.ui.brand.TelderoBrandGoodsCurrencyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a single TelderoBrandGoodsCurrencyFragment in a ViewPager, with a search icon in the title
 * menu.
 */
public class TelderoMoreRecommendActivity extends TelderoBaseActivity {

    private String goodsType;
    /**
     * The "" default is replaced in initData by getStringExtra, which returns null when the extra
     * is absent.
     */
    private String goodsId = "";

    public static void startTelderoMoreRecommendActivity(Context mContext, String goodsType, String goodsId) {
        Intent intent = new Intent();
        intent.setClass(mContext, TelderoMoreRecommendActivity.class);
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("goodsId", goodsId);
        mContext.startActivity(intent);
    }

    private ViewPager viewPagerGoodsList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_more_recommend);
        setCommonTitle(getString(R.string.string_more_recommend));
    }

    @Override
    public void initView() {
        viewPagerGoodsList = findViewById(R.id.vp_goods_list);
    }

    @Override
    public void initData() {
        // Enables the title's image menu and gives it the search icon; onImageMenuClicked handles
        // the tap.
        setImageMenuCheck(true);
        setimageviewMenubackGround(R.mipmap.icon_sousuo);
        goodsType = getIntent().getStringExtra("goodsType");
        goodsId = getIntent().getStringExtra("goodsId");
        List<Fragment> fragments = new ArrayList<>();
        TelderoBrandGoodsCurrencyFragment goodsFragment=new TelderoBrandGoodsCurrencyFragment();
        // Arguments are set before the fragment is handed to the adapter, so they are in place
        // when it is attached.
        goodsFragment.setArguments(getFragmentBundleExtra(goodsId,goodsType));
        fragments.add(goodsFragment);
        TelderoFragmentAdapter goodsAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPagerGoodsList.setAdapter(goodsAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {
    }

    @Override
    public void onImageMenuClicked() {
        super.onImageMenuClicked();
        // Calls super first, then opens the brand goods search screen.
        TeldeRoBrandGoodsSearchActivity.startBrandGoodsSearchActivity(mContext);
    }

    /**
     * The keys differ from the intent extras: "goodsId" becomes "goods_id" and "goodsType" becomes
     * "goods_type".
     */
    private Bundle getFragmentBundleExtra(String goodsId,String goodsType){
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        bundle.putString("goods_type", goodsType);
        return bundle;
    }
}
