/*
 * Shows the merchant's own shop page. In onCreate two presenters load the shop info and the shop
 * data; the replies are bound into the layout, and the management list is filled from the first
 * manager group. The settings button opens a link taken from the shop data once it has loaded, and
 * the message button opens the message box.
 */
package com.teldero.main.ui.samecity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivitySamecityMyshopBinding;
import com.teldero.main.adapter.samecity.TelderoSameCityShopInfoAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.bobao.TelderoShopData;
import com.teldero.main.entity.samecity.TelderoSameCityMyShopInfo;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.bobao.presenter.TelderoBoBaoPresenter;
import com.teldero.main.ui.bobao.presenter.iview.BoBaoViewImpl;
import com.teldero.main.ui.bobao.presenter.iview.IBoBaoView;
import com.teldero.main.ui.mine.TelderoMessageBoxActivity;
import com.teldero.main.ui.samecity.presenter.TelderoSameCityMyShopPresenter;
import com.teldero.main.ui.samecity.presenter.view.TelderoISameCityMyShopView;
import com.teldero.main.ui.samecity.presenter.view.impl.TelderoSameCityMyShopViewImpl;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoScreenUtils;

/**
 * 同城我的店铺
 */
public class TelderoSameCityMyShopActivity extends TelderoBaseBindingActivity<TelderoActivitySamecityMyshopBinding> {

    /**
     * Fills the management list, attached in onCreate before the shop info request is sent.
     */
    private TelderoSameCityShopInfoAdapter adapter;
    private TelderoSameCityMyShopPresenter presenter;
    private TelderoBoBaoPresenter presenterBobao;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TelderoSameCityMyShopActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_samecity_myshop;
    }

    /**
     * Binds the merchant info; only the items of the first manager group are listed, and an empty
     * manager list leaves the list empty.
     */
    private TelderoISameCityMyShopView viewCb = new TelderoSameCityMyShopViewImpl() {
        @Override
        public void onSameCityMyShopInfoSuccess(TelderoSameCityMyShopInfo.Info info) {
            super.onSameCityMyShopInfoSuccess(info);
            binding.setMerchInfo(info.getMerchinfo());
            if(info.getManagerSize() > 0){
                TelderoSameCityMyShopInfo.Manager item = info.getManager().get(0);
                adapter.addChild(item.getItems());
            }
        }
    };

    private IBoBaoView bobaoViewCb = new BoBaoViewImpl(){
        @Override
        public void onGetBoBaoShopDataSuccess(TelderoShopData.Info info) {
            super.onGetBoBaoShopDataSuccess(info);
            // The shop data lives in the binding, and the settings button reads it back from
            // there.
            binding.setShopData(info.getData());
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TelderoSameCityMyShopPresenter(viewCb);
        presenterBobao = new TelderoBoBaoPresenter(bobaoViewCb);
        adapter = new TelderoSameCityShopInfoAdapter(this);
        binding.ivBack.setOnClickListener(v -> finish());
        // Until the shop data has arrived, or when its link is empty, a tap does nothing.
        binding.ivSet.setOnClickListener(v -> {
            TelderoShopData shopData = binding.getShopData();
            if(shopData != null && !TextUtils.isEmpty(shopData.getUrl())){
                TelderoWebActivity.startWebActivity(TelderoSameCityMyShopActivity.this, shopData.getUrl());
            }
        });
        binding.ivMsg.setOnClickListener(v -> TelderoMessageBoxActivity.startMessageBoxActivity(TelderoSameCityMyShopActivity.this));

        // The adapter is attached before the requests below, so the reply callback can add items
        // to it.
        binding.areaManage.setLayoutManager(new LinearLayoutManager(this));
        binding.areaManage.addItemDecoration(new InnerDecoration());
        binding.areaManage.setAdapter(adapter);
        // Both requests are sent together, and their replies are handled separately, in any order.
        presenter.getSameCityMyShopInfo();
        presenterBobao.getShopData();
    }

    /**
     * Adds 15 dp on the left and right of every item, and a 20 dp gap above every item except the
     * first.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        /**
         * Converted to pixels once, when the decoration is created, using the application context.
         */
        private int space = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 15);
        private int space1 = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 20);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // A view with no adapter position, such as one being removed, gets no offsets.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (position > 0) {
                outRect.top = space1;
            }
            outRect.left = space;
            outRect.right = space;
        }
    }
}
