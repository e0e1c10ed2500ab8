/*
 * Opens a brand's goods screen. The static starter puts the brand id and name into the intent.
 * initView sets the title from the name and shows a search icon in the menu, and initData puts a
 * single TelderoBrandGoodsCurrencyFragment into the pager. Tapping the menu icon opens the brand
 * goods search activity.
 */
package com.teldero.main.ui.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoFragmentAdapter;
import com.teldero.main.ui.base.TelderoBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TelderoBrandGoodsShowActivity extends TelderoBaseActivity {
    private ViewPager viewPagerGoodsList;

    public static void startBrandGoodsShowActivity(Context context, String brandId, String brandName) {
        Intent intent = new Intent(context, TelderoBrandGoodsShowActivity.class);
        intent.putExtra("brand_id", brandId);
        intent.putExtra("brand_name", brandName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_brand_goods_show);
    }

    @Override
    public void initView() {
        setCommonTitle(getIntent().getStringExtra("brand_name"));
        setimageviewMenubackGround(R.mipmap.icon_brand_search);
        setImageMenuCheck(true);
        viewPagerGoodsList = (ViewPager) findViewById(R.id.vp_brand_goods_list);
        // The pager only ever holds the one page added in initData.
        viewPagerGoodsList.setOffscreenPageLimit(1);
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        TelderoBrandGoodsCurrencyFragment allBrandgoodsFragment = new TelderoBrandGoodsCurrencyFragment();
        // Only brand_id is passed on. goods_type, merch_id, goods_id and from_shop are absent, so
        // the child fragment reads them as null or false.
        allBrandgoodsFragment.setArguments(getFragmentBundleExtra(getIntent().getStringExtra("brand_id")));
        fragments.add(allBrandgoodsFragment);
        TelderoFragmentAdapter fragmentAdapter = new TelderoFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPagerGoodsList.setAdapter(fragmentAdapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {
        // The dialog is shown with an empty message once the view, data and listener steps are
        // done.
        showProgressDialog("");
    }

    @Override
    public void onImageMenuClicked() {
        super.onImageMenuClicked();
        // Opens the search screen with fixed arguments; the brand id of this screen is not passed
        // to it.
        TeldeRoBrandGoodsSearchActivity.startBrandGoodsSearchActivity(mContext, false, "0", true);
    }

    private Bundle getFragmentBundleExtra(String brandId) {
        Bundle bundle = new Bundle();
        bundle.putString("brand_id", brandId);
        return bundle;
    }
}
