/*
 * Binds the home search bar: recommend and category tabs, a search box, a commission QR code entry
 * and a scan button. On each bind, every control is wired to a listener field that is created once
 * per holder. Recommend taps are forwarded to the hosting context when it implements Listener, and
 * the other controls start activities directly. Scanning needs an Activity context and camera
 * permission, and the permission and scan results reach that activity under request codes 11003
 * and 11002.
 */
package com.teldero.main.ui.home.holder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderHomeHeaderSearchBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.good.activity.TelderoGoodCateActivity;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;
import com.teldero.main.ui.shop.TelderoCaptureActivity;
import com.teldero.main.ui.web.TelderoWebActivity;

/**
 * 首页header搜索栏
 */
public class TelderoHomeHeaderSearchHolder extends TelderoBaseRvBindingViewHolder<TelderoViewType, TelderoHolderHomeHeaderSearchBinding> {

    /**
     * Does nothing when the context does not implement Listener.
     */
    private View.OnClickListener clickRecommend = v -> {
        if (context instanceof Listener) {
            ((Listener) context).onJumpToHomeRecommend();
        }
    };
    private View.OnClickListener clickCate = v -> {
        TelderoGoodCateActivity.startGoodCateActivity(context);
    };
    private View.OnClickListener clickQrCode = v -> {
        // The QR page opens only when user info exists and carries a commission QR code URL;
        // otherwise the tap is ignored.
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
        if (userInfo != null && userInfo.getCommission_qrcode_url() != null) {
            startWebActivity(userInfo.getCommission_qrcode_url());
        }
    };
    private View.OnClickListener clickSearch = v -> {
        TelderoHomeSearchActivity.startHomeSearchActivity(getContext(), 0);
    };
    private View.OnClickListener clickScan = v -> {
        startQrCode();
    };

    /**
     * Wraps an already inflated binding; the other constructor inflates the search header layout
     * itself.
     */
    public TelderoHomeHeaderSearchHolder(Context context, TelderoHolderHomeHeaderSearchBinding binding) {
        super(context, binding);
    }

    public TelderoHomeHeaderSearchHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_header_search, parent);
    }

    @Override
    public void bindData(int position, TelderoViewType data) {
        super.bindData(position, data);
        // Listeners are reassigned on every bind, but they are the same field instances, so
        // rebinding creates no new ones.
        binding.tvRecommend.setOnClickListener(clickRecommend);
        binding.tvCate.setOnClickListener(clickCate);
        binding.rlSearch.setOnClickListener(clickSearch);
        binding.tvCode.setOnClickListener(clickQrCode);
        binding.ivScan.setOnClickListener(clickScan);
    }

    /**
     * 打开网页
     *
     * @param url 网页地址
     */
    public void startWebActivity(String url) {
        Intent intent = new Intent(context, TelderoWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 启动二维码扫描
     */
    private void startQrCode() {
        // Permission requests and startActivityForResult need an Activity, so with any other
        // context the scan button does nothing.
        if (!(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;

        //先检查权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            // When the permission is missing, the request is made and the method returns without
            // opening the scanner on this tap. The grant result goes to the activity's
            // onRequestPermissionsResult with code 11003.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                    11003);
            return;
        }
        //启动二维码扫描Scanner
        Intent intent = new Intent(getContext(), TelderoCaptureActivity.class);
        // The scan result is returned to the activity's onActivityResult under request code 11002,
        // not to this holder.
        activity.startActivityForResult(intent, 11002);
    }

    public interface Listener {
        void onJumpToHomeRecommend();
    }
}
