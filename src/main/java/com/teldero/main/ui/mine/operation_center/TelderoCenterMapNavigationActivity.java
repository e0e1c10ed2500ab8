/*
 * Shows one district operation center on a Baidu map, with its contact details, and offers route
 * and call actions. A caller opens it through the static starter, which packs the center's fields
 * and coordinates into Intent extras. initData reads those extras to place the center marker, move
 * the camera and fill the text views; the route and call clicks read them back from the stored
 * location and view tags. The user's own heading dot is driven by an orientation sensor listener,
 * registered in onStart and removed in onStop.
 */
package com.teldero.main.ui.mine.operation_center;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoDistrictOperationCenterDialog;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.TelderoMapChooseDialogFragment;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.util.easypermissions.TelderoEasyPermissions;

import java.util.List;

public class TelderoCenterMapNavigationActivity extends TelderoBaseActivity implements TelderoEasyPermissions.PermissionCallbacks {

    /**
     * Single permission requested at startup; onRequestPermissionsResult compares the returned
     * name count against this array's length of one.
     */
    private static final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,};
    /**
     * Center location built from the lng/lat extras in initData; the route button reads its
     * coordinates from here.
     */
    private BDLocation bdLocation;
    private TextView textViewName, textViewPhone, textViewAddress, textViewArea, textViewDistance;
    private ImageView imageViewRoute, imageViewCall;
    private MapView mapViewCenter;
    private BaiduMap baiduMapCenter;
    private static final int REQUEST_READ_PHONE_STATE = 0;
    private SensorDirectionListener sensorDirectionListener;
    private SensorManager sensorManager;
    /**
     * Holds the "name" extra, which is passed to the call dialog alongside the realname and phone
     * tags.
     */
    private String name = "";

    /**
     * Every argument becomes an extra under its own parameter name, which initData reads back. The
     * coordinates go in as doubles, and a missing extra later reads as 0.
     */
    public static void startCenterMapNavigationActivity(Context context, String realname, String name, String phone,
                                                        String address, String province, String city, String district,
                                                        String distance, double lng, double lat) {
        Intent intent = new Intent();
        intent.putExtra("realname", realname);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("address", address);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("district", district);
        intent.putExtra("distance", distance);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        intent.setClass(context, TelderoCenterMapNavigationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_center_map_navigation);
        setCommonTitle("区县运营中心");
        // Only asks when the permission is missing; the answer arrives through
        // onRequestPermissionsResult.
        checkPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapViewCenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapViewCenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapViewCenter.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers a fresh sensor listener on every start; onStop unregisters that same instance,
        // so start/stop must stay paired.
        startSensorDirection();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopSensorDirection();
    }

    @Override
    public void initView() {
        textViewName = findViewById(R.id.tv_center_name);
        textViewPhone = findViewById(R.id.tv_center_phone);
        textViewAddress = findViewById(R.id.tv_center_address);
        textViewArea = findViewById(R.id.tv_center_area);
        textViewDistance = findViewById(R.id.tv_center_distance);
        imageViewRoute = findViewById(R.id.iv_center_route);
        imageViewCall = findViewById(R.id.iv_center_call);
        mapViewCenter = findViewById(R.id.mv_center);
    }

    @Override
    public void initData() {
        // The user's last fix from the app-wide location client; it may be null, so the initial
        // camera move below is guarded.
        BDLocation location = TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation();
        // The local shadows the field until it is assigned below; from then on the click handler
        // reads this object.
        BDLocation bdLocation = new BDLocation();
        Double lng = getIntent().getDoubleExtra("lng", 0);
        Double lat = getIntent().getDoubleExtra("lat", 0);
        bdLocation.setLongitude(lng);
        bdLocation.setLatitude(lat);
        this.bdLocation = bdLocation;
        baiduMapCenter = mapViewCenter.getMap();
        baiduMapCenter.setMyLocationEnabled(true);
        baiduMapCenter.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        if (location != null) {
            // Jumps the camera to the user first; the animateMapStatus call further down then
            // moves it to the center, so the center ends up in view.
            baiduMapCenter.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        baiduMapCenter.getUiSettings().setCompassEnabled(false);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.teldero_center_map_navigation_center);
        // The center marker uses the extras' coordinates, not the user's fix.
        OverlayOptions overlayOptions = new MarkerOptions().position(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())).icon(bitmapDescriptor);
        baiduMapCenter.addOverlay(overlayOptions);

        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.teldero_center_map_navigation_current);
        // Shows the user as a custom icon with direction enabled; the heading itself comes from
        // SensorDirectionListener through setMyLocationData.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker, 0x334389FF, 0x334389FF);
        baiduMapCenter.setMyLocationConfiguration(config);
        MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMapCenter.animateMapStatus(mapStatusUpdate);
        name = getIntent().getStringExtra("name");
        textViewName.setText(getIntent().getStringExtra("realname"));
        textViewPhone.setText(getIntent().getStringExtra("phone"));
        textViewAddress.setText(getIntent().getStringExtra("address"));
        textViewDistance.setText("距离 " + getIntent().getStringExtra("distance"));
        String province = getIntent().getStringExtra("province");
        String city = getIntent().getStringExtra("city");
        String district = getIntent().getStringExtra("district");
        // Adds a "·" separator only after a non-empty part. For example, province "A", city "" and
        // district "C" give "代理区域：A·C", with no separator after the empty city.
        textViewArea.setText("代理区域：" + province + (TelderoTools.isEmpty(province) ? "" : "·") + city + ((TelderoTools.isEmpty(city) ? "" : "·")) + district);
        // The tags keep the raw realname and phone, and the call button reads them back when
        // building the dialog.
        textViewName.setTag(getIntent().getStringExtra("realname"));
        textViewPhone.setTag(getIntent().getStringExtra("phone"));
        textViewArea.setTag(getIntent().getStringExtra("district"));
        mapViewCenter.showScaleControl(false);
        mapViewCenter.showZoomControls(false);
        mapViewCenter.setLogoPosition(LogoPosition.logoPostionleftTop);
    }

    @Override
    public void initListener() {
        imageViewRoute.setOnClickListener(new ClickListener());
        imageViewCall.setOnClickListener(new ClickListener());
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_READ_PHONE_STATE) {
            // The request is repeated only when the returned array's length differs from the one
            // requested. The grant results are not compared, so a returned but denied permission
            // does not trigger a repeat.
            if (permissions.length != TelderoCenterMapNavigationActivity.permissions.length) {
                TelderoEasyPermissions.requestPermissions(this, "需要获取相关权限", REQUEST_READ_PHONE_STATE, TelderoCenterMapNavigationActivity.permissions);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * One class serves both buttons, choosing the action by the clicked view's id.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_center_route:
                    TelderoMapChooseDialogFragment telderoMapChooseDialogFragment = new TelderoMapChooseDialogFragment()
                            .setArgs(TelderoStringUtil.doubleValue(String.valueOf(bdLocation.getLatitude())),
                                    TelderoStringUtil.doubleValue(String.valueOf(bdLocation.getLongitude())));
                    telderoMapChooseDialogFragment.show(getSupportFragmentManager(), "map_choose");
                    break;
                case R.id.iv_center_call:
                    TelderoDistrictOperationCenterDialog.getInstance().showDialog(TelderoCenterMapNavigationActivity.this, (String) textViewName.getTag(), name, (String) textViewPhone.getTag());
                    break;
            }
        }
    }

    /**
     * Feeds the compass heading into the map's my-location dot. It skips map updates when the
     * heading moved by 1 degree or less since the previous event.
     */
    private class SensorDirectionListener implements SensorEventListener {

        /**
         * Starts at 0 and is overwritten on every orientation event, whether or not the map was
         * updated.
         */
        private float directionLast;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float x = event.values[SensorManager.DATA_X];
                // The comparison is against the previous event, not the last drawn heading. With
                // events 10.0, 10.8 and 12.0, the map skips 10.8 (a change of 0.8) and updates at
                // 12.0 (a change of 1.2).
                if (Math.abs(x - directionLast) > 1.0) {
                    // Position and accuracy come from the user's last fix, not the center; no data
                    // is set while that fix is null.
                    BDLocation bdLocation = TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation();
                    if (bdLocation != null) {
                        MyLocationData data = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                                .direction(x)
                                .latitude(bdLocation.getLatitude())
                                .longitude(bdLocation.getLongitude())
                                .build();
                        baiduMapCenter.setMyLocationData(data);
                    }
                }
                directionLast = x;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    private void startSensorDirection() {
        Sensor sensor = null;
        sensorDirectionListener = new SensorDirectionListener();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null) {
            // The sensor stays null when the service or the sensor is unavailable, and then
            // nothing is registered.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        if (sensor != null) {
            sensorManager.registerListener(sensorDirectionListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void stopSensorDirection() {
        // Unregisters the listener created by the matching startSensorDirection call.
        sensorManager.unregisterListener(sensorDirectionListener);
    }

    private void checkPermissions() {
        if (!TelderoEasyPermissions.hasPermissions(this, permissions)) {
            TelderoEasyPermissions.requestPermissions(this, "需要获取相关权限", REQUEST_READ_PHONE_STATE, permissions);
        }
    }
}
