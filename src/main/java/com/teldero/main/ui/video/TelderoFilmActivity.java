/*
 * A full-screen, keep-screen-on activity that plays a list of film videos passed in by
 * startFilmActivity and keeps that list in step with updates from TelderoVideoUpdateManager. The
 * list itself is passed as JSON in preferences under KEY_VIDEOS, while page, selectionId and a
 * request map go as intent extras. initData parses the stored list and resets the stored value to
 * an empty array. onStart and onStop start and stop playback on homeVideoFilm and set its
 * background state. onCreate registers the activity for video and share-status updates, and
 * onDestroy removes it again. On devices found to have a navigation bar, the system bars are
 * hidden each time the activity starts.
 */
package com.teldero.main.ui.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.iface.TelderoUpdateToShareFilmVideoListener;
import com.teldero.main.iface.TelderoUpdateVideoListener;
import com.teldero.main.manager.TelderoVideoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoPreferencesUtils;
import com.teldero.main.util.TelderoRefreshTool;
import com.teldero.main.util.easypermissions.TelderoEasyPermissions;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoHomeVideoFilm;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 电影频道列表
 */
public class TelderoFilmActivity extends TelderoBaseActivity implements TelderoUpdateVideoListener, TelderoUpdateToShareFilmVideoListener, TelderoEasyPermissions.PermissionCallbacks {


    @Deprecated
    public long videoId = 0L;
    @Deprecated
    public String FilmComment = "";


    /**
     * Preferences key that holds the caller's video list as JSON from startFilmActivity until
     * initData reads it.
     */
    private static final String KEY_VIDEOS = "key_videos";

    private ImageView imageViewBack;
    private TelderoHomeVideoFilm homeVideoFilm;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;

    public static void startFilmActivity(Context context, int page, String selectionId, List<TelderoHomePageVideoBean.Video> videos, Map<String, String> data) {
        Intent intent = new Intent(context, TelderoFilmActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("selectionId", selectionId);
        // A null list is stored as "[]", so initData parses an empty array rather than a JSON
        // null.
        if (videos==null) videos = new ArrayList<>();
        TelderoPreferencesUtils.putString(context, KEY_VIDEOS, new Gson().toJson(videos));
        // The cast requires the caller's Map to be Serializable, for example a HashMap; any other
        // map fails here with a ClassCastException.
        intent.putExtra("data", (Serializable) data);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share API so that share flows started from this
        // screen receive their results.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHideStatusBar();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.teldero_film_activity);

        // Both registrations are undone in onDestroy, and the two must stay paired so that the
        // manager does not keep calling a finished activity.
        TelderoVideoUpdateManager.addUpdateVideoListener(this);
        TelderoVideoUpdateManager.addUpdateToShareFilmVideoListener(this);

        checkPermission();

        // decorView is set here, before the first onStart, because onStart calls initVirtualKey,
        // which reads it.
        decorView = getWindow().getDecorView();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers stop calls made before initView has assigned the view; the
        // background flag set here is cleared again in onStart.
        if (homeVideoFilm != null) {
            homeVideoFilm.stopPlayer();
            homeVideoFilm.setInBackground(true);
        }
    }

    @Override
    protected void onStart() {
        // Re-applies the system-bar flags before each start, so the bars are hidden again when the
        // activity returns to the foreground.
        initVirtualKey();
        super.onStart();
        if (homeVideoFilm != null) {
            homeVideoFilm.startPlayer();
            homeVideoFilm.setInBackground(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (homeVideoFilm != null) {
            // The share callback on the film view is set again on every resume.
            homeVideoFilm.setShareCallback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TelderoVideoUpdateManager.removeUpdateVideoListener(this);
        TelderoVideoUpdateManager.removeUpdateToShareFilmVideoListener(this);
    }

    @Override
    public void initView() {
        imageViewBack = findViewById(R.id.imageViewBack);
        homeVideoFilm = findViewById(R.id.homeVideoFilm);
        swipeRefreshLayoutCompat = findViewById(R.id.swipeRefreshLayoutCompat);

        homeVideoFilm.initActivity(TelderoFilmActivity.this);
    }

    @Override
    public void initData() {
        // Page defaults to 1 when the extra is missing.
        int page = getIntent().getIntExtra("page", 1);
        String selectionId = getIntent().getStringExtra("selectionId");

        List<TelderoHomePageVideoBean.Video> videos;
        try {
            // Reads "[]" when nothing is stored, and falls back to an empty list if parsing fails.
            // The finally block resets the stored value to "[]", so a later launch does not pick
            // up this list again.
            String content = TelderoPreferencesUtils.getString(this, KEY_VIDEOS, "[]");
            videos = new Gson().fromJson(content, new TypeToken<List<TelderoHomePageVideoBean.Video>>() {
            }.getType());
        } catch (Exception e) {
            videos = new ArrayList<>();
            e.printStackTrace();
        } finally {
            TelderoPreferencesUtils.putString(this, KEY_VIDEOS, "[]");
        }

        homeVideoFilm.initFilmVideos(page, selectionId, videos);
    }

    @Override
    public void initListener() {
        imageViewBack.setOnClickListener(new ClickListener());
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        // Unchecked cast of the map passed to startFilmActivity; if the extra is missing, null is
        // passed on as is.
        Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("data");
        homeVideoFilm.initViewData(map);
    }

    @Override
    public void isToShareFilmVideo(boolean isReShare) {
        if (homeVideoFilm != null) {
            homeVideoFilm.setShareStatus(isReShare);
        }
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Reloads the film view's data, then registers a refresh task with no scroll view that
            // ends the spinner through the refresh layout.
            homeVideoFilm.refreshViewData();
            TelderoRefreshTool.makeRefreshTask(
                    new TelderoRefreshTool(homeVideoFilm),
                    new TelderoCustomView[]{homeVideoFilm},
                    null,
                    swipeRefreshLayoutCompat,
                    null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppCompatActivity.RESULT_CANCELED) {
            // Asks for the permissions again when the number of permissions in the result differs
            // from the number requested in perms.
            if (permissions.length != perms.length) {
                TelderoEasyPermissions.requestPermissions(this, "\u9700\u8981\u83b7\u53d6\u76f8\u5173\u6743\u9650",
                        AppCompatActivity.RESULT_CANCELED, perms);
            }
        }
    }

    private String[] perms;

    /**
     * perms is filled here during onCreate and read again in onRequestPermissionsResult; a request
     * is made only if the permission is not already held.
     */
    private void checkPermission() {
        perms = new String[]{
                Manifest.permission.WRITE_SETTINGS
        };
        if (!TelderoEasyPermissions.hasPermissions(this, perms)) {//检测是否有相应的权限
            TelderoEasyPermissions.requestPermissions(this, "\u9700\u8981\u83b7\u53d6\u76f8\u5173\u6743\u9650",
                    AppCompatActivity.RESULT_CANCELED, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private View decorView;

    private void initVirtualKey() {
        // 界面全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Applies the immersive flags only from KitKat up, and only when
            // checkDeviceHasNavigationBar reports a bar.
            if (checkDeviceHasNavigationBar()) {
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN |      //全屏
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |      //防冲突
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |   //隐藏导航栏
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |             //防止跳动
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;//针对导航栏不扩大view
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }

    /**
     * 检查是否存在虚拟按键栏
     */
    private boolean checkDeviceHasNavigationBar() {
        // Starts from the framework bool config_showNavigationBar when it exists (id > 0). The
        // qemu.hw.mainkeys system property, read by reflection, then overrides it: "1" means no
        // bar and "0" means a bar. For example, a resource value of true with the property "1"
        // gives false. Any other property value, or a reflection failure, keeps the resource
        // value.
        boolean hasNavigationBar = false;
        Resources rs = getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    @Override
    public void onUpdateFilmVideo(TelderoHomePageVideoBean.Video video) {
        // Passes each video update from the manager to the film view, once initView has created
        // it.
        if (homeVideoFilm!=null) {
            homeVideoFilm.onUpdateFilmVideo(video);
        }
    }
}
