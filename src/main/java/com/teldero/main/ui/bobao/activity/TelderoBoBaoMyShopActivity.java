/*
 * Shows the merchant's own shop dashboard: onCreate asks the presenter for the shop data and the
 * console link, and the callback object stores the returned links in fields that the click
 * handlers read later. The shop data is bound into the layout, and its url becomes infoUrl, which
 * both the settings icon and the shop entry open. consoleUrl is opened from the pc entry. Until a
 * callback has filled a link, taps on the matching views do nothing, because each handler checks
 * for an empty string first.
 */
package com.teldero.main.ui.bobao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivityBobaoMyshopBinding;
import com.teldero.main.entity.bobao.TelderoBoBaoUrlInfo;
import com.teldero.main.entity.bobao.TelderoShopData;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.bobao.presenter.TelderoBoBaoPresenter;
import com.teldero.main.ui.bobao.presenter.iview.BoBaoViewImpl;
import com.teldero.main.ui.bobao.presenter.iview.IBoBaoView;
import com.teldero.main.ui.mine.TelderoMessageBoxActivity;
import com.teldero.main.ui.web.TelderoWebActivity;

public class TelderoBoBaoMyShopActivity extends TelderoBaseBindingActivity<TelderoActivityBobaoMyshopBinding> {

    private TelderoBoBaoPresenter presenter;
    private String consoleUrl;
    private String infoUrl;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as an application or
     * service context, because Android requires that flag to start an activity from outside an
     * existing task.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TelderoBoBaoMyShopActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewCb is a field initializer, so it is already built when onCreate runs, even though it
        // is declared further down.
        presenter = new TelderoBoBaoPresenter(viewCb);
        presenter.getShopData();
        presenter.getBoBaoShopConsoleUrl();
        binding.ivSet.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(infoUrl)) {
                TelderoWebActivity.startWebActivity(this, infoUrl);
            }
        });
        binding.ivMsg.setOnClickListener(v -> TelderoMessageBoxActivity.startMessageBoxActivity(this));
        binding.vShop.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(infoUrl)) {
                TelderoWebActivity.startWebActivity(this, infoUrl);
            }
        });
        binding.vOrder.setOnClickListener(v -> {
            TelderoBoBaoOrderManageActivity.startActivity(this);
        });
        binding.vGood.setOnClickListener(v -> {
            TelderoBoBaoGoodManageActivity.startActivity(this);
        });
        binding.vPc.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(consoleUrl)) {
                TelderoWebActivity.startWebActivity(this, consoleUrl);
            }
        });
        binding.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_bobao_myshop;
    }

    private IBoBaoView viewCb = new BoBaoViewImpl() {

        @Override
        public void onBoBaoGetShopConsoleUrlSuccess(TelderoBoBaoUrlInfo data) {
            super.onBoBaoGetShopConsoleUrlSuccess(data);
            consoleUrl = data.getHt_merch_url();
        }

        @Override
        public void onGetBoBaoShopDataSuccess(TelderoShopData.Info data) {
            super.onGetBoBaoShopDataSuccess(data);
            // Binds the inner record to the layout and caches its url for the settings and shop
            // clicks.
            binding.setShopData(data.getData());
            String url = data.getData().getUrl();
            infoUrl = url;
        }
    };
}
