/*
 * Shows a goods list whose title and share content depend on an integer type passed in at launch.
 * onCreate reads the type, asks TelderoCommonPresenter for share info, and hosts a
 * TelderoGoodsOfCategoryFragment for that type. The share info arrives through the viewCommon
 * callback into infoShare, and the menu image opens a share dialog only after it has arrived.
 */
package com.teldero.main.ui.integral.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivityIntegralGoodListBinding;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.presenter.TelderoCommonPresenter;
import com.teldero.main.common.presenter.view.TelderoICommonView;
import com.teldero.main.common.presenter.view.impl.TelderoCommonViewImpl;
import com.teldero.main.entity.shop.TelderoShareInfo;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.common.fragment.TelderoGoodsOfCategoryFragment;
import com.teldero.main.util.TelderoResUtil;

import java.util.Map;

public class TelderoIntegralGoodListActivity extends TelderoBaseBindingActivity<TelderoActivityIntegralGoodListBinding> {

    private int type;
    private TelderoShareInfo.InfoBean infoShare;
    private TelderoCommonPresenter presenterCommon;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires it
     * to start an activity from such a context, for example an application or service context.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, TelderoIntegralGoodListActivity.class);
        intent.putExtra("key_type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Field initializers run before onCreate, so this callback already exists when the presenter
     * is built with it. It keeps the last share info received.
     */
    private TelderoICommonView viewCommon = new TelderoCommonViewImpl() {
        @Override
        public void onGetShareInfoSuccess(Map<String, String> param, TelderoShareInfo.InfoBean bean) {
            super.onGetShareInfoSuccess(param, bean);
            infoShare = bean;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first launch the type comes from the intent extras. After recreation it comes from
        // the bundle written in onSaveInstanceState, under the same key.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        type = savedInstanceState.getInt("key_type");
        presenterCommon = new TelderoCommonPresenter(viewCommon);
        // Type 0 requests share info with "1" and type 1 with "2". Any other type gets no title
        // and no share request, so tapping the share menu does nothing.
        if (type == 0) {
            setCommonTitle(TelderoResUtil.getString(R.string.string_home_hot_sell));
            presenterCommon.getShareInfo("1", "");
        } else if (type == 1) {
            setCommonTitle(TelderoResUtil.getString(R.string.string_home_page_new));
            presenterCommon.getShareInfo("2", "");
        }
        setimageviewMenubackGround(R.mipmap.share_brand);
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so adding one only when the container is empty avoids a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, TelderoGoodsOfCategoryFragment.newInstance(type, "")).commit();
        }
    }

    @Override
    public void onImageMenuClicked() {
        super.onImageMenuClicked();
        // Tapping before the share request returns, or for a type that made no request, finds
        // infoShare null and shows nothing.
        if (infoShare != null) {
            TelderoCommonDialog.showCommonShareDialog(this, infoShare.getShare_title(), infoShare.getShare_des(), infoShare.getShare_icon(), infoShare.getShare_url(), "", false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_type", type);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_integral_good_list;
    }
}
