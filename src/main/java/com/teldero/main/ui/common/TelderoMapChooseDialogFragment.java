/*
 * Bottom sheet that offers three map apps for driving directions to one coordinate. setArgs stores
 * latitude and longitude in the arguments, onCreate reads them back, and onSaveInstanceState
 * writes them out again so they survive recreation. Each option first dismisses the sheet. It then
 * either launches its app through a URI intent or shows a toast asking the user to install it.
 */
package com.teldero.main.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;
import com.teldero.main.util.TelderoAppUtil;
import com.teldero.main.util.map.TelderoGps;
import com.jaltato.log.XLog;

import java.util.Locale;

public class TelderoMapChooseDialogFragment extends TelderoBaseBottomDialogFragment {

    /**
     * The same keys are used in the arguments bundle and the saved state bundle, so onCreate can
     * read either one the same way.
     */
    private final String KEY_LAT = "key_lat", KEY_LON = "key_lon";

    /**
     * Call before showing; it returns this so the call can be chained.
     */
    public TelderoMapChooseDialogFragment setArgs(double lat, double lon) {
        Bundle args = new Bundle();
        args.putDouble(KEY_LAT, lat);
        args.putDouble(KEY_LON, lon);
        setArguments(args);
        return this;
    }

    private TextView tvGaode, tvBaidu, tvTencent, tvCancel;

    private double lat, lon;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // After recreation, saved state takes precedence over the arguments; a missing key reads
        // as 0.0.
        if (bundle == null) {
            bundle = getArguments();
        }

        lat = bundle.getDouble(KEY_LAT, 0.0);
        lon = bundle.getDouble(KEY_LON, 0.0);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialog_map_choose;
    }

    @Override
    protected void onFindView(View root) {
        tvGaode = root.findViewById(R.id.tv_gaode);
        tvBaidu = root.findViewById(R.id.tv_baidu);
        tvTencent = root.findViewById(R.id.tv_tencent);
        tvCancel = root.findViewById(R.id.tv_action1);
    }

    @Override
    protected void onInit() {
        tvGaode.setOnClickListener(v -> {
            dismiss();
            // Each option checks for its app by package name, so a missing app produces a toast
            // instead of a failed launch.
            if (TelderoAppUtil.isInstalled("com.autonavi.minimap")) {
                onMapGaode();
            } else {
                TelderoToast.showText(R.string.map_gaode_install);
            }
        });
        tvBaidu.setOnClickListener(v -> {
            dismiss();
            if (TelderoAppUtil.isInstalled("com.baidu.BaiduMap")) {
                onMapBaidu();
            } else {
                TelderoToast.showText(R.string.map_baidu_install);
            }
        });
        tvTencent.setOnClickListener(v -> {
            dismiss();
            if (TelderoAppUtil.isInstalled("com.tencent.map")) {
                onMapTencent();
            } else {
                TelderoToast.showText(R.string.map_tencent_install);
            }
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }

    private void onMapTencent() {
        Intent intent = new Intent();
        TelderoGps gps = new TelderoGps(lat, lon);
        // %f writes six decimal places. The destination comes from the TelderoGps values, not the
        // raw lat and lon.
        intent.setData(Uri.parse(String.format(Locale.US, "qqmap://map/routeplan?type=drive&tocoord=%f,%f", gps.getWgLat(), gps.getWgLon())));
        getActivity().startActivity(intent);//启动调用
    }

    private void onMapGaode() {
        Intent intent = new Intent();
        TelderoGps gps = new TelderoGps(lat, lon);
        // Concatenation writes the doubles with Double.toString, not with the six fixed decimals
        // used in the other two URIs.
        intent.setData(Uri.parse("androidamap://navi?lat=" + gps.getWgLat() + "&lon=" + gps.getWgLon() + "&dev=0"));
        getActivity().startActivity(intent);//启动调用
    }

    private void onMapBaidu() {
        Intent intent = new Intent();
        TelderoGps gps = new TelderoGps(lat, lon);
        String latlon = String.format(Locale.US, "baidumap://map/direction?destination=%f,%f&mode=driving&coord_type=gcj02", gps.getWgLat(), gps.getWgLon());
        // Logs the complete URI before the launch.
        XLog.d(latlon);
        intent.setData(Uri.parse(latlon));
        getActivity().startActivity(intent);//启动调用
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble(KEY_LAT, lat);
        outState.putDouble(KEY_LON, lon);
    }

}
