/*
 * Abstract base for the app's FragmentActivity screens. On creation it registers the activity with
 * the application's activity list and with TelderoUserInfoUpdateManager, styles the status bar by
 * the subclass's runtime type, records screen sizes, and can start location requests. Overriding
 * setContentView(int) wires the common title bar and runs the init template: initFragment, then
 * the subclass's initView, initData, initListener and initRequest. Shared helpers cover tag-based
 * fragment switching, toasts, loading dialogs, HTTP requests, image loading, title-bar styling and
 * hiding the keyboard on outside touches. It also drives the messaging login with retries,
 * refreshes user info and cart counts, and turns chat history records into message bodies;
 * onDestroy undoes the registrations.
 */
package com.teldero.main.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoCommonRequest;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.helper.TelderoSystemHelper;
import com.teldero.main.common.widget.smallvideo.videotimeline.VideoProgressController;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.live.TelderoMessageRecordBean;
import com.teldero.main.entity.user.TelderoCustomServiceTel;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.iface.TelderoOnReasonClickedListener;
import com.teldero.main.iface.TelderoUpdateCartCountListener;
import com.teldero.main.iface.TelderoUpdateUserInfoListener;
import com.teldero.main.listener.IUserInfo;
import com.teldero.main.manager.TelderoLocationManager;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.manager.TelderoUserInfoUpdateManager;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoMyShopActivity;
import com.teldero.main.ui.brand.TelderoBrandListAreaActivity;
import com.teldero.main.ui.brand.TelderoBrandShopDetailActivity;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.teldero.main.ui.good.activity.TelderoGoodDetailActivity;
import com.teldero.main.ui.live.TelderoAnchorsVerticalActivity;
import com.teldero.main.ui.live.TelderoLiveStartActivity;
import com.teldero.main.ui.live.TelderoVisitorsEndActivity;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.ui.mine.TelderoBindingPhoneActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityHomeActivity;
import com.teldero.main.ui.samecity.activity.TelderoSameCityMyShopActivity;
import com.teldero.main.ui.user.TelderoAdvertisementActivity;
import com.teldero.main.ui.user.TelderoDialogActivity;
import com.teldero.main.ui.user.TelderoForgetPassword;
import com.teldero.main.ui.user.TelderoLoginActivity;
import com.teldero.main.ui.user.TelderoLoginPhoneActivity;
import com.teldero.main.ui.user.TelderoRegisterActivity;
import com.teldero.main.ui.user.TelderoSplashActivity;
import com.teldero.main.ui.user.TelderoVerificationCodeActivity;
import com.teldero.main.ui.user.TelderoVerificationMobileActivity;
import com.teldero.main.ui.video.TelderoFilmActivity;
import com.teldero.main.ui.video.small_video.TelderoEditSmallVideoActivity;
import com.teldero.main.ui.video.views_layout.TelderoIMListLayout;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoExpJavaScriptInterface;
import com.teldero.main.util.TelderoUtility;
import com.dialogs.Dialogs;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.ErrorCode;
import com.http.engine.TelderoEntityNoInfo;
import com.http.engine.TelderoShareHttpsUrlData;
import com.http.engine.HttpConfig;
import com.http.engine.HttpRequestEngine;
import com.http.engine.HttpsEnv;
import com.http.engine.RequestCallback;
import com.jauker.widget.BadgeView;
import com.jaltato.log.XLog;
import com.jaltato.xlocationmanager.XLocationManager;
import com.miratix.BSReceiveMessageBody;
import com.miratix.OnBSMessageNormalListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class TelderoBaseActivity extends FragmentActivity implements TelderoUpdateUserInfoListener, IUserInfo, TelderoUpdateCartCountListener {
    private static final int REQUEST_SD = 1;
    protected Context mContext;
    /**
     * getClass().toString() yields "class " plus the runtime class's full name, so each subclass
     * logs under its own name rather than this base class's.
     */
    public String TAG = getClass().toString();
    private Toast toastStatic;
    /**
     * All four callbacks are empty, so any auth flow given this listener runs without reporting
     * its start, result, error or cancel back to the activity.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * Both are set in initFragment; fragmentTransaction then collects addFragment calls until
     * commit() is called, and setCurrentFragmentByTag replaces it with a fresh transaction on each
     * switch.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Maps each tag passed to addFragment to its fragment; setCurrentFragmentByTag walks these
     * keys to hide every fragment but the chosen one. Adding a second fragment under an existing
     * tag replaces the map entry, so the older fragment is no longer hidden by later switches.
     */
    private Map<String, Fragment> fragmentMap = new HashMap<>();

    /**
     * currentTag and preFragmentTag change only in setCurrentFragmentByTag; both stay null until
     * the first switch.
     */
    public String currentTag;
    public String preFragmentTag;

    private boolean autoHideKeyboard = true;
    private View dialogView;
    /**
     * Static fields shared by all activities; every onCreate overwrites them with the current
     * display's pixel size.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Holds -1 when the platform has no "status_bar_height" dimension resource, so callers must
     * check for a negative value before using it.
     */
    public int statusBarHeight1;
    private String[] perms;

    public static int SCREEN_WIDTH;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so share and auth screens launched from any
        // subclass receive their callbacks; subclasses that override this must call super to keep
        // that.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Divides pixels by the density and adds 0.5 before the int cast, which rounds to nearest for
     * positive values. Example: 100 px at density 3 gives 33.33 + 0.5 = 33.83, returned as 33.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Multiplies by density and rounds to nearest for positive input. Example: 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same formula as dp2px; the static badge helper below uses this one.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int code;
    public static JSONObject accessJson;
    public static String msg = "";

    /**
     * Counts delayed account-reset attempts after login errors; reset to 1 on success and on error
     * 6208, incremented inside each delayed runnable.
     */
    private int loginTime = 1;

    /**
     * Logs in only when the stored user info holds both an identifier and a signature; otherwise
     * it asks the server to reset the messaging account and hands the callback to that request, so
     * the caller learns the outcome through the same callback either way.
     */
    public void LoginToBsMessage(Handler.Callback callback) {
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getTim_identifier())
                && !TextUtils.isEmpty(userInfo.getTim_usersig())) {
            TelderoMyApplication.getApplication().bsMessageManager.login(userInfo.getTim_identifier(),
                    userInfo.getTim_usersig(), new LoginNormalListener(callback));
        } else {
            TelderoCommonRequest.requestUserResetTimAccountData(mContext, callback);
        }
    }

    /**
     * Reads outWidth and outHeight, so the options must already hold the source size, typically
     * from a decode with inJustDecodeBounds. Each side's ratio is rounded and the smaller one
     * wins, so the decoded image stays near the requested size on the tighter axis. Example:
     * 4000x3000 against 1000x1000 gives widthRatio 4 and heightRatio 3, returning 3; an image
     * within both limits returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Bridges the messaging login result to a Handler.Callback: success sends what = 3, and errors
     * either retry the login or schedule an account reset through TelderoCommonRequest.
     */
    public class LoginNormalListener implements OnBSMessageNormalListener {
        private Handler.Callback callback;

        public LoginNormalListener(Handler.Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            // Restoring the counter gives any later failure a fresh set of retries.
            loginTime = 1;
            TelderoLogger.i(TAG, "登录腾讯云通讯成功");
            // Application-wide flag other code can read to know whether the messaging login
            // currently holds.
            TelderoMyApplication.LoginBsMessageSuccess = true;
            // The callback is optional; the null or empty test is delegated to
            // TelderoUtility.isNullOrEmpty.
            if (!TelderoUtility.isNullOrEmpty(callback)) {
                Message message = new Message();
                // ResetTimCallBack treats what = 3 as the end of its retry loop.
                message.what = 3;
                callback.handleMessage(message);
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            TelderoMyApplication.LoginBsMessageSuccess = false;
            TelderoLogger.i(TAG, "登录腾讯云通讯失败" + errorCode);
            // Error 6208 skips the server reset: the counter is reset and the login is repeated
            // straight away with the stored credentials.
            if (errorCode == 6208) {
                loginTime = 1;
                LoginToBsMessage(callback);
            } else {
                //拉取接口再
                if (loginTime <= 3) {
                    // new Handler() binds to the Looper of the thread running onError. The reset
                    // request runs two seconds later, and loginTime rises after each run:
                    // scheduling happens at values 1, 2 and 3, and once it reaches 4 further
                    // errors schedule nothing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TelderoCommonRequest.requestUserResetTimAccountData(mContext, callback);
                            loginTime++;
                        }
                    }, 2000);
                }
            }
        }
    }

    /**
     * Deletes only plain files directly inside the directory at path; subdirectories and the
     * directory itself stay. A path that is not a directory, or an empty directory, makes
     * listFiles return null or an empty array and the method returns at once.
     */
    public static void deleteTempPhotoFile(String path) {
        File f3 = new File(path);
        File[] listf = f3.listFiles();
        if (listf == null || listf.length <= 0) {
            return;
        }
        for (File itemFile : listf) {
            if (itemFile.exists() && itemFile.isFile()) {
                itemFile.delete();
            }
        }
    }

    /**
     * Lets pull-to-refresh start only when the list sits at its very top: the first adapter
     * position is visible and the first child's top edge is at 0. With no child views, as with an
     * empty list, refresh stays disabled.
     */
    public static void swip_listview(final ListView listView, final SwipeRefreshLayout swipeRefreshLayout) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean enable = false;
                if (listView != null && listView.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                swipeRefreshLayout.setEnabled(enable);
            }
        });
    }


    /**
     * Turns raw AppBarLayout offsets into three states and calls onStateChanged only when the
     * state changes. Offset 0 is EXPANDED, an absolute offset at or beyond getTotalScrollRange is
     * COLLAPSED, anything between is IDLE. Example with a range of 300: -120 reports IDLE (if not
     * already), -300 reports COLLAPSED, and repeated -300 offsets report nothing more.
     */
    public abstract static class TelderoAppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * Starts as IDLE, so a first offset of 0 reports EXPANDED while a first mid-range offset
         * reports nothing.
         */
        private State mCurrentState = State.IDLE;

        /**
         * Declared final so subclasses supply only onStateChanged and the transition filtering
         * cannot be bypassed.
         */
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before any content is set; subclasses call
        // setContentView after super.onCreate, which keeps this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // mContext is set before the listener, request and location calls that follow may use it.
        mContext = this;
        TelderoMyApplication.getApplication().addActivityToList(this);
        onSetStatus();
        addUserInfoUpdateListener();
        // Reads the default display's current size in pixels, which includes the orientation at
        // creation time.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }

        SCREEN_WIDTH = TelderoTools.getScreenWidth(this);

        // Location requests start only for subclasses that override isNeedRequestLocation to
        // return true; both managers are started.
        if (isNeedRequestLocation()) {
            TelderoLogger.d("[location req]", getClass().getName());
            TelderoLocationManager.getInstance().startRequestLocation();
            XLocationManager.getInstance().tryGetLocationUntilSuccess();
        }
    }

    protected boolean isNeedRequestLocation() {
        return false;
    }

    /**
     * Applies the type-specific status bar style first, then light status bar mode; every SDK
     * branch calls the same helper, so the version check does not change the outcome here.
     */
    protected void onSetStatus() {
        setHideStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelderoSystemHelper.setStatusBarLightMode(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TelderoSystemHelper.setStatusBarLightMode(this);
        } else {
            TelderoSystemHelper.setStatusBarLightMode(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before super.onDestroy so the update managers stop calling back
        // into an activity being torn down.
        removeUserInfoUpdateListener();
        // A throw from the framework's onDestroy is caught and printed so that removal from the
        // application's activity list below still runs.
        try {
            super.onDestroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        TelderoMyApplication.getApplication().removeActivityFromList(this);
    }

    /**
     * Only the layout-id overload is overridden, so subclasses using setContentView(View) get
     * neither the title wiring nor the init sequence. Returning false from
     * onIsInitWhenSetContentView also skips both, leaving the subclass to call them itself.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (onIsInitWhenSetContentView()) {
            initCommonTitle();
            init();
        }
    }

    protected boolean onIsInitWhenSetContentView() {
        return true;
    }

    /**
     * initFragment runs first so fragmentTransaction exists before initView adds fragments; the
     * requests in initRequest run last, after views, data and listeners are ready.
     */
    protected void init() {
        initFragment();
        initView();
        initBase();
        initData();
        initListener();
        initRequest();
    }

    private void initBase() {
        initBaseData();
        initBaseView();
        initBaseListener();
        initBaseRequest();
    }

    private void initBaseRequest() {

    }

    private void initBaseListener() {

    }

    private void initBaseView() {

    }

    private void initBaseData() {

    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void initRequest();

    /**
     * Picks the status bar style from the runtime class; the first matching branch wins.
     * TelderoRegisterActivity appears in two lists but always lands in the fold branch because
     * that is tested first. TelderoVisitorsHorizontalActivity gets no styling, listed screens get
     * a transparent bar, and any other activity gets R.color.status_white_bg.
     */
    public void setHideStatusBar() {
        if (this instanceof TelderoVisitorsHorizontalActivity) {

        } else if (this instanceof TelderoLoginPhoneActivity || this instanceof TelderoVerificationMobileActivity
                || this instanceof TelderoVerificationCodeActivity || this instanceof TelderoForgetPassword || this instanceof TelderoRegisterActivity) {
            setFoldStatusBar();
        } else if (this instanceof TelderoSplashActivity || this instanceof TelderoLoginActivity
                || this instanceof TelderoVisitorsVerticalActivity || this instanceof TelderoRegisterActivity
                || this instanceof TelderoEditSmallVideoActivity || this instanceof TelderoLiveStartActivity
                || this instanceof TelderoAdvertisementActivity
                || this instanceof TelderoVisitorsEndActivity
                || this instanceof TelderoAnchorsVerticalActivity
                || this instanceof TelderoFilmActivity
                || this instanceof TelderoSameCityHomeActivity
                || this instanceof TelderoMainActivity || this instanceof TelderoMainActivity || this instanceof TelderoBrandListAreaActivity || this instanceof TelderoBrandShopDetailActivity
                || this instanceof TelderoBoBaoMyShopActivity || this instanceof TelderoSameCityMyShopActivity || this instanceof TelderoBobaoShopActivity || this instanceof TelderoGoodDetailActivity) {
            TelderoSystemHelper.translucent(this, getResources().getColor(android.R.color.transparent));
        } else {
            TelderoSystemHelper.translucent(this, getResources().getColor(R.color.status_white_bg));
        }
    }

    /**
     * On API 19 and up the status bar is made translucent. On API 21 and up that flag is cleared
     * again and replaced by a transparent system-drawn bar with fullscreen-stable layout, so
     * content draws under the status bar. Below API 19 nothing changes; failures are printed and
     * swallowed.
     */
    public void setFoldStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0
                    Window window = getWindow();
                    // 清除透明状态栏和透明导航栏
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    // 设置状态栏颜色必须添加
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // 设置状态栏颜色
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * statusColor is a color resource id, resolved through getResources().getColor, not an ARGB
     * value.
     */
    public void setHideStatusBarWithColor(int statusColor) {
        TelderoSystemHelper.translucent(this, getResources().getColor(statusColor));
    }

    public void setAutoHideKeyboard(boolean autoHideKeyboard) {
        this.autoHideKeyboard = autoHideKeyboard;
    }

    /**
     * Only ACTION_DOWN is checked: when an EditText has focus and the touch lands outside it, the
     * keyboard is hidden unless setAutoHideKeyboard(false) was called. The event is always passed
     * on to super, so the touched view still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                if (autoHideKeyboard) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Requires a layout that contains R.id.lin_appbarlayout_addView. Showing appends addView on
     * each call; hiding only sets GONE and keeps any views already added.
     */
    public void setAppbarlayoutAddViewVisibility(boolean boo, View addView) {
        LinearLayout lin_appbarlayout_addView = (LinearLayout) findViewById(R.id.lin_appbarlayout_addView);
        if (boo) {
            lin_appbarlayout_addView.setVisibility(View.VISIBLE);
            if (addView != null) {
                lin_appbarlayout_addView.addView(addView);
            }
        } else {
            lin_appbarlayout_addView.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the touch's x and y with the EditText's window-relative bounds using strict
     * inequalities, so a touch exactly on an edge counts as outside. Example: a 200x50 field at
     * (20,100); a touch at (100,120) is inside and returns false, one at (100,200) returns true. A
     * null or non-EditText view returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token, as when the focused view is detached, makes this a no-op; HIDE_NOT_ALWAYS
     * leaves a keyboard that was forced open by the user.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Opens one transaction that gathers all addFragment calls from initView; the subclass must
     * call commit() to apply them.
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
    }

    /**
     * Adds and hides in the same pending transaction, so every fragment starts hidden until
     * setCurrentFragmentByTag shows one; nothing appears until commit() runs.
     */
    public void addFragment(int layoutId, Fragment fragment, String tag) {
        fragmentTransaction.add(layoutId, fragment, tag);
        fragmentMap.put(tag, fragment);
        fragmentTransaction.hide(fragment);
    }

    /**
     * Returns null for an empty or null tag and for a tag never passed to addFragment.
     */
    protected Fragment getFragmentByTagFromMap(String tag) {
        if (!TextUtils.isEmpty(tag) && fragmentMap.containsKey(tag)) {
            return fragmentMap.get(tag);
        }

        return null;
    }

    /**
     * Each switch builds its own transaction, hides every other mapped fragment and shows the
     * chosen one. commitAllowingStateLoss lets the switch run even after the activity's state has
     * been saved. A null tag changes nothing, including the stored tags.
     */
    public void setCurrentFragmentByTag(String tag) {
        if (tag != null) {
            // The outgoing tag is saved first so subclasses can return to the previous fragment.
            preFragmentTag = currentTag;
            currentTag = tag;
            fragmentTransaction = fragmentManager.beginTransaction();
            for (String itemTag : fragmentMap.keySet()) {
                if (!itemTag.equals(tag)) {
                    fragmentTransaction.hide(fragmentMap.get(itemTag));
                }
            }

            fragmentTransaction.show(fragmentMap.get(tag)).commitAllowingStateLoss();
        }
    }

    /**
     * Commits the transaction begun in initFragment; a transaction can be committed only once, so
     * this belongs after the initial addFragment calls.
     */
    public void commit() {
        fragmentTransaction.commit();
    }

    public String getCurrentTag() {
        return currentTag;
    }

    /**
     * Skips showing when the activity is finishing or the message is empty, as judged by
     * TelderoTools.isEmpty.
     */
    public void showToast(String msg) {
        if (!isFinishing() && !TelderoTools.isEmpty(msg)) {
            TelderoToast.showText(this, msg);
        }
    }

    /**
     * Resolves the string resource and goes through the String overload, which also drops empty
     * text.
     */
    public void showToast(int stringId) {
        if (!isFinishing()) {
            showToast(this.getString(stringId));
        }
    }

    public void showToastLong(String msg) {
        if (!isFinishing() && !TelderoTools.isEmpty(msg)) {
            TelderoToast.showTextLong(this, msg);
        }
    }

    /**
     * Uses this activity as the host of the loading dialog; the two-argument form with a boolean
     * also sets whether it can be cancelled.
     */
    public void showProgressDialog(String message) {
        showProgressDialog(this, message);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        Dialogs.getInstance().showLoadingDialog(this, message, cancelable);
    }

    public void showProgressDialog(Activity activity, String message) {
        Dialogs.getInstance().showLoadingDialog(activity, message);
    }

    public void closeProgressDialog() {
        Dialogs.getInstance().closeLoading();
    }

    /**
     * Every request is issued with this activity as context; clazz names the entity type the
     * response is parsed into before the callback receives it.
     */
    public void postRequest(Map<String, String> params, Type clazz, RequestCallback callback) {
        HttpRequestEngine.getInstance().postRequest(this, params, clazz, callback);
    }

    public void postFileRequest(Map<String, String> params, String key, String filePath, Type clazz, RequestCallback callback) {
        HttpRequestEngine.getInstance().postFileRequest(this, params, key, filePath, clazz, callback);
    }

    /**
     * These loaders all pass this activity to ImageEngine; the overloads with an int also pass
     * that value through, named error or bitmapPool.
     */
    public void loadImage(ImageView imageView, String url) {
        ImageEngine.display(this, imageView, url);
    }

    public void loadImage(ImageView imageView, String url, int error) {
        ImageEngine.display(this, imageView, url, error);
    }

    public void loadImageWithBlur(ImageView imageView, String url) {
        ImageEngine.displayBlurImage(this, imageView, url);
    }

    public void loadImageWithBlur(ImageView imageView, String url, int error) {
        ImageEngine.displayBlurImage(this, imageView, url, error);
    }

    public void loadImageWithCorner(ImageView imageView, String url, int bitmapPool) {
        ImageEngine.displayRoundImage(this, imageView, url, bitmapPool);
    }

    public void loadImageWithCircle(ImageView imageView, String url) {
        ImageEngine.displayCircleImage(this, imageView, url);
    }

    public void loadImageWithCircle(ImageView imageView, String url, int error) {
        ImageEngine.displayCircleImage(this, imageView, url, error);
    }

    /**
     * 0 selects development, 1 test, 2 publish, and the enum ordinal is stored so the choice
     * persists. Any other value keeps the current environment, yet the current HTTPS URL is still
     * saved and HTTP is re-initialized with the log setting.
     */
    public void _setEnvironment(int environment) {
        switch (environment) {
            case 0:
                HttpConfig.setCurrentEnvironment(HttpsEnv.HTTPS_DEV);
                TelderoShareData.saveCurrentEvnironment(this, HttpsEnv.HTTPS_DEV.ordinal());
                break;
            case 1:
                HttpConfig.setCurrentEnvironment(HttpsEnv.HTTPS_TEST);
                TelderoShareData.saveCurrentEvnironment(this, HttpsEnv.HTTPS_TEST.ordinal());
                break;
            case 2:
                HttpConfig.setCurrentEnvironment(HttpsEnv.HTTPS_PUBLISH);
                TelderoShareData.saveCurrentEvnironment(this, HttpsEnv.HTTPS_PUBLISH.ordinal());
                break;
            default:
                break;
        }
        TelderoShareHttpsUrlData.saveCurrentHttpsUrl(mContext, HttpConfig.HTTPS_URL);
        TelderoMyApplication.getApplication().initHttp(XLog.isEnabled());
    }

    /**
     * Each title-bar view is optional and is wired only if present in the inflated layout; the
     * back button finishes the activity only when onCommonBackClicked returns true.
     */
    protected void initCommonTitle() {
        View commonBack = findViewById(R.id.teldero_common_back);
        if (commonBack != null) {
            commonBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCommonBackClicked()) {
                        finish();
                    }
                }
            });
        }

        TextView commonMenu = (TextView) findViewById(R.id.teldero_common_menu);
        if (commonMenu != null) {
            commonMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommonMenuClicked();
                }
            });
        }
        ImageView imageviewMenu = (ImageView) findViewById(R.id.imageviewMenu);
        if (imageviewMenu != null) {
            imageviewMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onImageMenuClicked();
                }
            });
        }
    }

    /**
     * Subclasses return false to handle back themselves, for example to show showBackDialog first.
     */
    public boolean onCommonBackClicked() {
        return true;
    }

    public void onCommonMenuClicked() {

    }

    public void onImageMenuClicked() {

    }

    /**
     * Confirming finishes the activity passed in, which need not be this one; cancelling only
     * dismisses the dialog.
     */
    public void showBackDialog(final Activity context) {
        new TelderoConfirmDialog(context).showConfirmDialog(context, "您确定要放弃当前编辑？", null, "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                context.finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public void setCommonTitle(String title) {
        TextView titleTextView = (TextView) findViewById(R.id.teldero_common_title);
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    public void setCommonTitleLength(int length) {
        TextView titleTextView = (TextView) findViewById(R.id.teldero_common_title);
        titleTextView.setMaxEms(length);
    }

    public void setCommonMenuText(String menuText) {
        TextView menuTextView = (TextView) findViewById(R.id.teldero_common_menu);
        if (menuTextView != null) {
            menuTextView.setText(menuText);
            menuTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the dot's space in the layout, so hiding it does not shift the menu.
     */
    protected void setCommonMenuDotShow(boolean show) {
        View dotView = findViewById(R.id.teldero_common_menu_dot);
        if (dotView != null) {
            dotView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setCommonTitleViewBackgroundColor(int color) {
        View view = findViewById(R.id.commont_title_view);
        if (view != null) {
            view.setBackgroundColor(getResources().getColor(color));
        }
    }

    public void setCommonTitleColor(int color) {
        TextView commonTitle = (TextView) findViewById(R.id.teldero_common_title);
        if (commonTitle != null) {
            commonTitle.setTextColor(getResources().getColor(color));
        }
    }

    public void setCommonMenuColor(int color) {
        TextView commonMenu = (TextView) findViewById(R.id.teldero_common_menu);
        if (commonMenu != null) {
            commonMenu.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * Clears the text so only the background resource shows, and forces the menu visible.
     */
    public void setCommonMenubackGround(int Background) {
        TextView commonMenu = (TextView) findViewById(R.id.teldero_common_menu);
        if (commonMenu != null) {
            commonMenu.setText("");
            commonMenu.setBackgroundResource(Background);
            commonMenu.setVisibility(View.VISIBLE);
        }
    }

    public void setimageviewMenubackGround(int Background) {
        ImageView imageviewMenu = (ImageView) findViewById(R.id.imageviewMenu);
        if (imageviewMenu != null) {
            imageviewMenu.setImageResource(Background);
            imageviewMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets both enabled and clickable so a disabled menu neither looks active nor accepts taps.
     */
    public void setCommonMenuCheck(boolean isCheck) {
        TextView commonMenu = (TextView) findViewById(R.id.teldero_common_menu);
        if (commonMenu != null) {
            commonMenu.setEnabled(isCheck);
            commonMenu.setClickable(isCheck);
        }
    }

    public void setImageMenuCheck(boolean isCheck) {
        ImageView imageviewMenu = (ImageView) findViewById(R.id.imageviewMenu);
        if (imageviewMenu != null) {
            imageviewMenu.setEnabled(isCheck);
            imageviewMenu.setClickable(isCheck);
        }
    }

    public void setCommonBackButtonImage(int resID) {
        ImageView commonBackImageView = (ImageView) findViewById(R.id.teldero_common_back);
        if (commonBackImageView != null) {
            commonBackImageView.setImageResource(resID);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE so the title keeps its position when the menu hides.
     */
    public void setCommonMenuVisible(boolean isVisible) {
        TextView commonMenu = (TextView) findViewById(R.id.teldero_common_menu);
        if (commonMenu != null) {
            if (isVisible) {
                commonMenu.setVisibility(View.VISIBLE);
            } else {
                commonMenu.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Reads the stored user info from TelderoShareData on every call; it is not cached in the
     * activity.
     */
    public TelderoUserLoginEntity.DataBean.UserInfo getUserInfo() {
        return TelderoShareData.getUserInfo(this);
    }

    public TelderoUserLoginEntity.DataBean.UserInfo getUserInfo(Context context) {
        return TelderoShareData.getUserInfo(this);
    }

    @Override
    public TelderoUserLoginEntity.DataBean.UserInfo getLoginUserInfo() {
        return getUserInfo();
    }

    public String getToken() {
        return TelderoShareData.getUserToken(this);
    }

    /**
     * Sets this window's alpha to the given value, for example 0.5f for half opacity, and adds
     * FLAG_DIM_BEHIND before applying the attributes.
     */
    public void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Sends two independent requests whose responses may arrive in either order: one refreshes the
     * stored user info, the other only updates cart counts.
     */
    public void getLatestUserInfo() {
        postRequest(TelderoParams.getLatestUserInfoParams(), TelderoUserLoginEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                // A response that fails isSuccesses calls no hook. Inner code 0 saves the info and
                // calls onGetUserInfoSuccess; another inner code reports that code and getMsgX;
                // missing data reports the outer code and message; a transport failure reports -1.
                if (baseEntity.isSuccesses()) {
                    TelderoUserLoginEntity telderoUserLoginEntity = (TelderoUserLoginEntity) baseEntity;
                    if (telderoUserLoginEntity.getData() != null) {
                        if (telderoUserLoginEntity.getData().getCode() == 0) {
                            TelderoShareData.saveUserInfo(TelderoBaseActivity.this, telderoUserLoginEntity.getData().getInfo());
                            onGetUserInfoSuccess(telderoUserLoginEntity.getData().getInfo());
                        } else {
                            onGetUserInfoFailed(telderoUserLoginEntity.getData().getCode(), telderoUserLoginEntity.getData().getMsgX());
                        }
                    } else {
                        onGetUserInfoFailed(baseEntity.getCode(), baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                onGetUserInfoFailed(-1, errorMsg);
            }
        });

        // The cart count response is parsed as TelderoUserLoginEntity too; only a successful
        // response with data and inner code 0 updates counts, and any failure is ignored.
        postRequest(TelderoParams.getGoodsGetCartCountParams(), TelderoUserLoginEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                if (baseEntity.isSuccesses()) {
                    TelderoUserLoginEntity telderoUserLoginEntity = (TelderoUserLoginEntity) baseEntity;
                    if (telderoUserLoginEntity.getData() != null) {
                        if (telderoUserLoginEntity.getData().getCode() == 0) {
                            updateCartCount(telderoUserLoginEntity.getData());
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
            }
        });
    }

    /**
     * The default broadcasts the refreshed info to registered listeners; subclasses that override
     * this should call super to keep that broadcast.
     */
    protected void onGetUserInfoSuccess(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        TelderoUserInfoUpdateManager.updateUserInfoListener(this);
    }

    protected void onGetUserInfoFailed(int code, String msg) {
    }

    /**
     * Copies only the three cart counts from the response into the stored user info, saves it, and
     * notifies cart listeners; every other stored field is left as it was. It expects stored user
     * info to exist.
     */
    private void updateCartCount(TelderoUserLoginEntity.DataBean dataBean) {
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = dataBean.getInfo();
        if (userInfo != null) {
            TelderoUserLoginEntity.DataBean.UserInfo localUserInfo = getUserInfo();
            localUserInfo.setBobiCartCount(userInfo.getBobiCartCount());
            localUserInfo.setCityCartcount(userInfo.getCityCartcount());
            localUserInfo.setBobaoCartCount(userInfo.getBobaoCartCount());
            TelderoShareData.saveUserInfo(TelderoBaseActivity.this, localUserInfo);
            TelderoUserInfoUpdateManager.updateCartCountListener(this);
        }
    }

    /**
     * Paired with removeUserInfoUpdateListener in onDestroy; registering here in onCreate means
     * every live screen receives both kinds of updates.
     */
    private void addUserInfoUpdateListener() {
        TelderoLogger.i(TAG, "添加用户信息回调");
        TelderoUserInfoUpdateManager.addUpdateUserInfoListener(this);
        TelderoUserInfoUpdateManager.addUpdateCartCountListener(this);
    }

    private void removeUserInfoUpdateListener() {
        TelderoLogger.i(TAG, "移除用户信息回调");
        TelderoUserInfoUpdateManager.removeUpdateUserInfoListener(this);
        TelderoUserInfoUpdateManager.removeUpdateCartCountListener(this);
    }

    /**
     * The default only logs; subclasses override it to refresh user-related views.
     */
    @Override
    public void onUpdateUserInfoListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        TelderoLogger.i(TAG, "更新用户信息");
    }

    @Override
    public void onUpdateCartCountListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        TelderoLogger.i(TAG, "更新购物车信息");
    }


    /**
     * Builds an overlay rather than a Dialog: the picker layout is added to the window's decor
     * view. Cancel and commit both dismiss by calling performClick on the overlay root, whose
     * listener removes the view; tapping the overlay outside its controls dismisses it the same
     * way.
     */
    public void showCancelOrderDialog(final Object item, final TelderoOnReasonClickedListener listener) {
        dialogView = LayoutInflater.from(this).inflate(R.layout.teldero_cancel_reason_picker, null);
        final ViewGroup getRootView = (ViewGroup) getWindow().getDecorView();
        getRootView.addView(dialogView);

        final WheelPicker wheelPicker = (WheelPicker) dialogView.findViewById(R.id.cancel_reason_wheel);
        // Preselects position 1, the second of the five reasons.
        wheelPicker.setSelectedItemPosition(1);
        final List data = new ArrayList<String>();
        data.add("我不想买了");
        data.add("信息填写错误，重新拍");
        data.add("卖家缺货");
        data.add("同城见面交易");
        data.add("其它原因");
        wheelPicker.setData(data);

        dialogView.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.performClick();
            }
        });

        dialogView.findViewById(R.id.picker_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, but the listener still works because wheelPicker and data
                // are final locals, not the cleared dialogView field. Example: the wheel resting
                // at position 2 passes the third reason string.
                dialogView.performClick();
                if (listener != null) {
                    listener.onReasonClickedListener(item, (String) data.get(wheelPicker.getCurrentItemPosition()));
                }
            }
        });

        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRootView.removeView(dialogView);
                dialogView = null;
            }
        });
    }

    /**
     * The target page reads the address from the "url" extra.
     */
    public void startWebActivity(String url) {
        Intent intent = new Intent(this, TelderoWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Acts only when the stored needbind equals 1: it shows the bind-phone prompt and opens the
     * binding screen; any other value does nothing.
     */
    public void GotoBbindPhone(Activity context) {
        int needbind = getUserInfo().getNeedbind();
        if (needbind == 1) {
            showToast(getResources().getString(R.string.string_bind_phone_topay));
            TelderoBindingPhoneActivity.startBindingPhoneActivity(this);
            return;
        }
    }

    /**
     * The dialog shows the server's message and carries its code, with recharge and cancel labels
     * from resources.
     */
    public void GotoRecharge(Activity context, TelderoBaseData data) {
        TelderoCommonDialog.ToRechargeDialog(context, data.getMsg(), getResources().getString(R.string.string_to_recharge), getResources().getString(R.string.string_cancel), data.getCode());
    }

    /**
     * Starts the relogin loop with ResetTimCallBack so the retry follows whatever the login or
     * reset reports.
     */
    public void UserSigExpired() {
        LoginToBsMessage(ResetTimCallBack);
    }

    /**
     * what = 3 ends the loop. Any other message triggers another LoginToBsMessage; on
     * MESSAGE_CORRECT the new identifier and signature from msg.obj are first copied onto the
     * object returned by getUserInfo. This handler makes no saveUserInfo call, and it returns
     * false.
     */
    Handler.Callback ResetTimCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what == 3 表示登录成功，不再重试
            if (msg.what != 3) {
                if (msg.what == TelderoFinalData.MESSAGE_CORRECT) {
                    TelderoUserLoginEntity.DataBean.UserInfo UserInfo = (TelderoUserLoginEntity.DataBean.UserInfo) msg.obj;
                    TelderoUserLoginEntity.DataBean.UserInfo infoA = getUserInfo();
                    infoA.setTim_identifier(UserInfo.getTim_identifier());
                    infoA.setTim_usersig(UserInfo.getTim_usersig());
                }
                LoginToBsMessage(ResetTimCallBack);
            }
            return false;
        }
    };

    /**
     * Both callbacks are empty, so the request is sent only for its server-side effect and the
     * activity ignores the result.
     */
    public void checkToken() {
        postRequest(TelderoParams.getUserCheckTokenData(), TelderoEntityNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
            }

            @Override
            public void onRequestFailed(String errorMsg) {
            }
        });
    }

    /**
     * The dialog type sent is always "get_out_of_line", whatever type is passed.
     */
    public void showExitDialog(Activity activity, String type) {
        TelderoDialogActivity.startTelderoDialogActivity(activity, "get_out_of_line");
    }

    /**
     * Finishes any open TelderoDialogActivity first so only one prompt is on screen, then starts a
     * new one with request code 1041, whose result returns to onActivityResult.
     */
    protected void startWeakNetDialogActivity(String type) {
        // 先关闭已打开的提示弹窗
        List<Activity> allActivitys = TelderoMyApplication.getApplication().getAllActivity();
        for (int i = 0; i < allActivitys.size(); i++) {
            Activity activity = allActivitys.get(i);
            if (activity instanceof TelderoDialogActivity) {
                activity.finish();
            }
        }
        Intent intent = new Intent(mContext, TelderoDialogActivity.class);
        intent.putExtra("dialogType", type);
        startActivityForResult(intent, 1041);
    }

    public String getSystemTime() {
        // Minute precision in the default locale and time zone, formatted as year-month-day
        // hour:minute with a 24-hour clock.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * Returns the manifest versionName; if the package lookup throws, a fixed placeholder string
     * is returned instead.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "版本号";
        }
    }

    /**
     * Configures a WebView for in-app pages: an 8 MB app cache in the app's cache directory,
     * JavaScript and DOM storage on, media autoplay without a gesture on API 17 and up, mixed
     * content in compatibility mode on API 21 and up, file access on while file-URL cross access
     * is off on API 16 and up, and wide viewport zoom without on-screen controls.
     */
    public void initWebview(WebView testWebview) {
        WebSettings settings = testWebview.getSettings();
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setBlockNetworkImage(false);// 解决图片不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true); // 开启本地文件读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // 开启DOM storage API功能
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");// 设置默认为utf-8
        settings.setLoadsImagesAutomatically(true);
        // Page scripts reach the TelderoExpJavaScriptInterface object under the name "android".
        testWebview.addJavascriptInterface(new TelderoExpJavaScriptInterface(), "android");
    }

    /**
     * Height comes from messageCount in dp and padding from fixed dp values, all converted with
     * dip2px. The badge becomes visible only when mTextCount is nonzero. color goes through
     * Color.parseColor, so it must be a form like "#RRGGBB" or the call throws. top and right are
     * passed to setBadgeMargin as given, without conversion.
     */
    public static void messageBadgeView(BadgeView badgeView, View view, Context mContext, int messageCount, int mTextCount,
                                        int top, int right, String color) {
        // 设置Badgeview变量
        if (mTextCount != 0 && badgeView != null) {
            badgeView.setVisibility(View.VISIBLE);
        }
        badgeView.setBackground(12, Color.parseColor(color));
        badgeView.setText("提示");
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setIncludeFontPadding(false);
        badgeView.setHeight(dip2px(mContext, messageCount));
        badgeView.setTextSize(dip2px(mContext, 3));
        badgeView.setPadding(dip2px(mContext, 4), dip2px(mContext, 2),
                dip2px(mContext, 4), dip2px(mContext, 2));
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setBadgeCount(mTextCount);
        badgeView.setBadgeMargin(0, top, right, 0);
        badgeView.setTargetView(view);
    }

    /**
     * Stays null until getServiceTels gets a full successful response, so getTelsData callers must
     * handle null.
     */
    private TelderoCustomServiceTel.DataBean.InfoBean telInfoBean;

    public TelderoCustomServiceTel.DataBean.InfoBean getTelsData() {
        return telInfoBean;
    }

    /**
     * Overwrites telInfoBean only when the response, its data and its info are all present;
     * failures keep any earlier value.
     */
    public void getServiceTels() {
        postRequest(TelderoParams.getServiceTels(), TelderoCustomServiceTel.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                if (baseEntity.isSuccesses()) {
                    TelderoCustomServiceTel tel = (TelderoCustomServiceTel) baseEntity;
                    if (tel != null) {
                        if (tel.getData() != null) {
                            if (tel.getData().getInfo() != null) {
                                telInfoBean = tel.getData().getInfo();
                            }
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {

            }
        });
    }

    /**
     * Fetches one page of room chat history; the callback adds the converted messages to the top
     * of imListGroup, so older history lands above what is shown.
     */
    public void requestRoomMessageData(String lastId, String roomId, String count, TelderoIMListLayout imListGroup) {
        postRequest(TelderoParams.getRoomChatHistoryData(lastId, roomId, count), TelderoMessageRecordBean.class, new RoomMessageCallback(imListGroup));
    }

    /**
     * Holds the target list for one request, so concurrent requests for different lists each
     * update their own layout.
     */
    private class RoomMessageCallback implements RequestCallback {
        private TelderoIMListLayout imListGroup;

        public RoomMessageCallback(TelderoIMListLayout imListGroup) {
            this.imListGroup = imListGroup;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String result) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoMessageRecordBean) {
                    TelderoMessageRecordBean telderoMessageRecordBean = (TelderoMessageRecordBean) baseEntity;
                    if (telderoMessageRecordBean != null) {
                        if (telderoMessageRecordBean.getData() != null) {
                            if (telderoMessageRecordBean.getData().getCode() == 0) {
                                // The converted list is prepended as a block through
                                // addMessagesToHead.
                                List<TelderoMessageRecordBean.InfoBean.Message> messages = telderoMessageRecordBean.getData().getInfo().getList();
                                List<BSReceiveMessageBody> bodys = getMessageRecord(messages);
                                imListGroup.addMessagesToHead(bodys);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onRequestFailed(String errorMsg) {
        }
    }

    // 聊天记录转换为消息列表，未知类型的记录跳过
    public List<BSReceiveMessageBody> getMessageRecord(List<TelderoMessageRecordBean.InfoBean.Message> messageList) {
        List<BSReceiveMessageBody> list = new ArrayList<>();
        for (TelderoMessageRecordBean.InfoBean.Message message : messageList) {
            BSReceiveMessageBody body = new BSReceiveMessageBody();
            body.setText(message.getContent());
            // getCustomtype must not be null, since switching on a null String throws. After the
            // switch every kept record has money and giftname set to its content, so the reward
            // case's setMoney is repeated; hongbao and sendgifts keep their replaced text.
            switch (message.getCustomtype()) {
                case "reward":
                    body.setMoney(message.getContent());
                    break;
                case "hongbao":
                    body.setText("发了一个红包");
                    break;
                case "sendgifts":
                    body.setText("送了1个");
                    break;
                case "":
                case "patronize":
                case "text":
                    body.setText(message.getContent());
                    // Usertype is copied only for plain text-like records and only when present.
                    if (message.getUsertype() != null) {
                        body.setUsertype(message.getUsertype());
                    }
                    break;
                default:
                    continue;
            }
            body.setNickname(message.getNickname());
            body.setHeadimgurl(message.getHeadimgurl());
            // An empty custom type is stored as "text", so the list never holds a blank type.
            body.setCustomtype(message.getCustomtype().equals("") ? "text" : message.getCustomtype());
            body.setId(message.getId());
            body.setHbid(message.getExt());
            body.setGiftname(message.getContent());
            body.setMoney(message.getContent());
            // Index and createtime must be numeric strings; Integer.valueOf or Long.valueOf throws
            // NumberFormatException otherwise, which ends the whole conversion.
            body.setIndex(Integer.valueOf(message.getIndex()));
            body.setSendtime(Long.valueOf(message.getCreatetime()));
            list.add(body);
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to MobclickAgent analytics; onPause reports the matching pause.
        MobclickAgent.onResume(this);

        // A share-group request flagged by TelderoCommonDialog is posted from whichever screen
        // resumes next, using the stored teamId.
        if (TelderoCommonDialog.isAddShareGroupRequest) {
            TelderoCommonDialog.postAddGroupShareNumber(this, TelderoCommonDialog.teamId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Returns a new controller on every call with the value 0, so callers should keep the instance
     * they get.
     */
    public VideoProgressController getVideoProgressViewController() {
        return new VideoProgressController(0);
    }

    /**
     * Passes id first and roomChat second to getRoomSendRoomChatData. The raw result is always
     * logged, and the only reaction is a toast with the server message when the inner code is
     * ERROR_CODE_BEEN_SHUT_UP.
     */
    protected void requestRoomSendRoomChatData(String roomChat, String id) {
        postRequest(TelderoParams.getRoomSendRoomChatData(id, roomChat), TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                TelderoLogger.i("发送聊天记录返回数据", result);
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                        TelderoBaseBeanNoInfo telderoBaseBeanNoInfo = (TelderoBaseBeanNoInfo) baseEntity;
                        if (telderoBaseBeanNoInfo != null) {
                            if (telderoBaseBeanNoInfo.getData() != null) {
                                if (telderoBaseBeanNoInfo.getData().getCode() == ErrorCode.ERROR_CODE_BEEN_SHUT_UP) {
                                    showToast(telderoBaseBeanNoInfo.getData().getMsg());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
            }
        });
    }

    /**
     * Sends the operation and only logs the raw response; failures are ignored.
     */
    public void postUserCreatMemberOperation(String operation) {
        postRequest(TelderoParams.getUserCreatMemberOperation(operation), TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String result) {
                TelderoLogger.i("记录用户进入APP和分享的时间", result);
            }

            @Override
            public void onRequestFailed(String errorMsg) {
            }
        });
    }
}
