/*
 * Stateless helpers used across pages, plus a little shared state: one reusable toast and two
 * click timestamps. The parsing helpers never throw on bad text and return a default instead. Most
 * of them rely on isEmpty, which also treats blank text and the word null as empty. Layout helpers
 * scale sizes from a 750 px design width to the real screen width, so a design value of 375 is
 * half the screen. The remaining helpers wrap platform calls for the keyboard, clipboard,
 * permissions, files, location conversion, sharing, gift icons, video frames and the large-image
 * page.
 */
package com.teldero.main.common;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import android.graphics.Bitmap;
import android.view.TextureView;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.util.map.TelderoGps;
import com.teldero.main.util.map.TelderoPositionUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teldero.main.dao.entity.TelderoSmallVideoDraftBean;
import com.teldero.main.util.TelderoSimpleCrypto;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * 通用工具：提示、尺寸换算、数字解析、格式化、输入检查、键盘、动画、复制、权限等。
 */
public class TelderoTools {

    private static final String TAG = "TelderoTools";

    /** 设计稿宽度（px），布局里的尺寸都按它换算 */
    private static final float DESIGN_WIDTH = 750f;

    private static final String LARGE_IMAGE_ACTIVITY = "com.teldero.main.ui.common.TelderoLargeImageZoomActivity";

    /**
     * Times of the last accepted click for isFastDoubleClick and isFastDoubleClick2. They start at
     * zero, so the first click is always accepted.
     */
    private static long lastClickTime;
    private static long lastClickTime2;

    /**
     * Kept so the next showToast can cancel a toast that is still on screen.
     */
    private static Toast sToast;

    // ---------------- 提示 ----------------

    public static void showToast(Context context, String msg) {
        // A null context or empty text, including the word null, shows nothing.
        if (context == null || isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // Uses the application context, so the toast does not keep the calling page alive.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId));
    }

    public static Message getMessageData(int what, Object obj) {
        // Message.obtain takes a message from the platform pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        return message;
    }

    // ---------------- 字符串和数字 ----------------

    public static boolean isEmpty(String str) {
        // For example null, "", "  " and " NULL " are all empty, while "0" is not.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static int parseInt(String str) {
        return getIntValue(str, 0);
    }

    public static int getIntValue(String str, int defValue) {
        if (isEmpty(str)) {
            return defValue;
        }
        try {
            // Falls back to parsing as a double and truncating: "3.9" gives 3 and "-2.5" gives -2.
            // Too large a value such as 3000000000 clamps to Integer.MAX_VALUE through the int
            // cast. Text that is neither number gives defValue.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return defValue;
            }
        }
    }

    public static float parseFloat(String str) {
        if (isEmpty(str)) {
            return 0f;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static double convertToDouble(String str, double defValue) {
        if (isEmpty(str)) {
            return defValue;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** 保留两位小数（四舍五入），如 "3.1" -> "3.10" */
    public static String setTwoDecimal(String number) {
        // Unlike the parsers above, this throws on null or non-numeric text. For example "2.345"
        // gives "2.35" and "2.344" gives "2.34".
        return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 图片地址：去掉首尾空格，//开头的补上 https: */
    public static String formatImageUrl(String url) {
        if (isEmpty(url)) {
            return "";
        }
        url = url.trim();
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    /** 手机号中间四位打码：13800000000 -> 138****0000 */
    public static String formatPhoneNumber(String phone) {
        // null, or anything not exactly 11 characters, or text that already contains *, comes back
        // unchanged.
        if (phone == null || phone.length() != 11 || phone.contains("*")) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** 播放时间：毫秒 -> mm:ss，超过一小时为 HH:mm:ss */
    public static String formatPlayTime(long timeMs) {
        // For example 3723000 ms is 3723 s, which formats as 01:02:03, and 65000 ms gives 01:05.
        // Fractions of a second are dropped.
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /** 毫秒时长按格式取出时、分、秒（按 GMT，不受时区影响），如 (3723000, "HH") -> "01" */
    public static String convertMilliSecondToTimeZone(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // HH shows only the hour of the day, so durations of 24 hours or more wrap: 90000000 ms
        // (25 h) gives "01".
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return format.format(new Date(millis));
    }

    /** 扫码收款的商户码加密后上传 */
    public static String setEncryption(String code) {
        return TelderoSimpleCrypto.Encrypt(code, TelderoSimpleCrypto.masterPassword);
    }

    // ---------------- 输入检查 ----------------

    /** 手机号：1 开头的 11 位数字 */
    public static boolean checkMobile(String mobile) {
        // The whole string must match: "13800000000" passes, while a number with a country prefix
        // or spaces fails.
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }

    public static boolean isMobileNO(String mobile) {
        return checkMobile(mobile);
    }

    /** 密码：6-16 位字母或数字 */
    public static boolean checkPassword(String pwd) {
        // Only ASCII letters and digits are allowed; any symbol, or a length outside 6 to 16,
        // fails.
        return pwd != null && Pattern.matches("^[A-Za-z0-9]{6,16}$", pwd);
    }

    public static boolean isEmailId(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /** 两次点击间隔小于 800ms 算重复点击 (a clock moved back counts as a new click) */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Rejected clicks do not move the timestamp, so tapping every 500 ms is accepted at 0,
        // 1000, 2000 ms and so on.
        if (time >= lastClickTime && time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** 同 isFastDoubleClick，单独计时，间隔 1500ms */
    public static boolean isFastDoubleClick2() {
        long time = System.currentTimeMillis();
        // Has its own timestamp, so the two checks never block each other.
        if (time >= lastClickTime2 && time - lastClickTime2 < 1500) {
            return true;
        }
        lastClickTime2 = time;
        return false;
    }

    // ---------------- 尺寸 ----------------

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel for positive values: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so the result follows that setting.
        return pxValue / fontScale;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private static float designToPx(Context context, float designPx) {
        // For example 30 design px on a 1080 px wide screen is 30 * 1080 / 750 = 43.2 px.
        return designPx * context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    /**
     * 横幅按设计稿宽高比设置高度：宽度为屏宽减去左右边距（设计稿 px）
     */
    public static void resizeBannerHeight(Context context, View view, int width, int height, int left, int right) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Example: a 750x300 banner with design margins of 30 and 30 on a 1080 px screen. The
        // margins become 86.4 px, the view width is 993 and the height is 993 * 300 / 750 = 397.
        int viewWidth = (int) (screenWidth - designToPx(context, left + right));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The integer math truncates, and a zero width gives height 0 instead of dividing by zero.
        params.height = width == 0 ? 0 : viewWidth * height / width;
        view.setLayoutParams(params);
    }

    /**
     * 网格里的图片按设计稿尺寸换算：columns 列，左右边距和列间距（设计稿 px）之外平分屏宽，高按宽高比
     */
    public static void resizeImageSize(Context context, View view, float width, float height, float left, float right, float space, int columns) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Example: two columns, margins 20 + 20 and spacing 10 on a 1080 px screen. That is 50
        // design px, or 72 px, so each item is (1080 - 72) / 2 = 504 wide, and a square image is
        // 504 high.
        float itemWidth = (screenWidth - designToPx(context, left + right + space * (columns - 1))) / columns;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) itemWidth;
        params.height = (int) (itemWidth * height / width);
        view.setLayoutParams(params);
    }

    // ---------------- 文本控件 ----------------

    /**
     * 首行缩进给前面的标签留位置：标签宽 tagWidth 加间距 space（设计稿 px）
     */
    public static void indentTextViewContent(float tagWidth, float space, TextView textView, String content) {
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        int indent = (int) designToPx(textView.getContext(), tagWidth + space);
        // The margin applies to the first line only; the later lines start at 0.
        spannable.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannable);
    }

    public static void setCompoundDrawables(Context context, TextView textView, int left, int top, int right, int bottom) {
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /** 提示文字单独设字号（px） */
    public static void setHintTextSize(EditText editText, String hint, int textSizePx) {
        SpannableString spannable = new SpannableString(hint == null ? "" : hint);
        // The false flag means textSizePx is in pixels. The span sits on the hint text only, so
        // typed text keeps its normal size.
        spannable.setSpan(new AbsoluteSizeSpan(textSizePx, false), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(spannable);
    }

    /** 密码明文/密文切换，光标放到末尾 */
    public static void setPasswordWordsSwitch(EditText editText, boolean show) {
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end after switching, so typing continues after the last
        // character.
        editText.setSelection(editText.getText().length());
    }

    // ---------------- 键盘 ----------------

    public static void closeKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (view != null) {
            hideKeyBoard(activity, view);
        }
    }

    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---------------- 动画 ----------------

    /** 匀速旋转（音乐封面），一圈 3 秒 */
    public static void speedAnimation(Context context, View view) {
        rotate(view, 3000);
    }

    /** 匀速旋转，一圈 5 秒 */
    public static void speedAnimation5000(Context context, View view) {
        rotate(view, 5000);
    }

    private static void rotate(View view, long duration) {
        // The pivot is the view's centre, and the linear interpolator with infinite repeat gives a
        // steady spin with no easing at each turn.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    /** 从右侧滑入 */
    public static void translationAnimation(View view) {
        // Starts one screen width to the right and moves to 0 over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", view.getResources().getDisplayMetrics().widthPixels, 0);
        animator.setDuration(300);
        animator.start();
    }

    // ---------------- 复制 ----------------

    public static void copyTextToClipboard(Context context, String label, String text, String toast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The toast shows only when the clipboard service was found; an empty toast text shows
        // nothing, through showToast.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
            showToast(context, toast);
        }
    }

    public static void doCopy(Context context, String text) {
        copyTextToClipboard(context, "text", text, "复制成功");
    }

    // ---------------- 系统 ----------------

    public static String getVersion(Context context) {
        try {
            // Any failure returns an empty string instead of throwing.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** 设备号，没有权限时为空 */
    @SuppressWarnings("MissingPermission")
    public static String getIMEI(Context context) {
        // Without READ_PHONE_STATE this returns empty at once. A null id, or any exception from
        // the telephony call, also gives an empty string.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean checkApkExist(Context context, String packageName) {
        if (isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 only checks that the package is present; NameNotFoundException means it is
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 没有权限时申请（6.0 以上） */
    public static void checkPermissionAbove23(Context context, String permission, int requestCode) {
        // Does nothing below Android 6.0, for a context that is not an Activity, or when the
        // permission is already granted. The result arrives in the activity's
        // onRequestPermissionsResult with requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context instanceof Activity
                && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
    }

    /** 打开本应用的系统设置页 */
    public static void startPermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Starting from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 弹出电话号码，确定后拨号 */
    public static void showPhoneDialog(Activity activity, String phone) {
        showPhoneDialog(activity, phone, null);
    }

    public static void showPhoneDialog(final Activity activity, final String phone, DialogInterface.OnDismissListener dismissListener) {
        if (isEmpty(phone)) {
            showToast(activity, "暂无联系电话");
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .create();
        // dismissListener may be null. It runs after either button, and also when the dialog is
        // cancelled.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    // ---------------- 文件 ----------------

    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Deletes the children first, because File.delete fails on a non-empty directory. When
        // listFiles returns null, the child step is skipped.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /** 通知相册有新文件 */
    public static void updateMediaFile(Context context, String path) {
        if (isEmpty(path)) {
            return;
        }
        // Wraps the path as a file URI for the media scanner broadcast.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /** 只留视频文件还在的草稿 */
    public static List<TelderoSmallVideoDraftBean> filterSmallVideo(List<TelderoSmallVideoDraftBean> drafts) {
        List<TelderoSmallVideoDraftBean> result = new ArrayList<>();
        if (drafts == null) {
            return result;
        }
        for (TelderoSmallVideoDraftBean draft : drafts) {
            // Drafts with an empty path, or whose file no longer exists, are dropped; the input
            // list is not changed.
            if (!isEmpty(draft.getFilmUrl()) && new File(draft.getFilmUrl()).exists()) {
                result.add(draft);
            }
        }
        return result;
    }

    // ---------------- 定位 ----------------

    /**
     * 百度坐标（bd09ll）转 GPS（WGS84），省市区照抄；没有定位时为 (0, 0)
     */
    public static BDLocation bd09_To_Gps84(BDLocation location) {
        // Copies the location so the address fields carry over, then overwrites only latitude and
        // longitude.
        BDLocation gps = location == null ? new BDLocation() : new BDLocation(location);
        if (location != null) {
            TelderoGps wgs = TelderoPositionUtil.bd09_To_Gps84(location.getLatitude(), location.getLongitude());
            gps.setLatitude(wgs.getWgLat());
            gps.setLongitude(wgs.getWgLon());
        } else {
            gps.setLatitude(0);
            gps.setLongitude(0);
        }
        return gps;
    }

    // ---------------- 分享 ----------------

    /** 草稿里保存的分享平台：0 不分享，1 微信，2 朋友圈，3 QQ空间，4 QQ，5 微博 */
    public static int convertDraftShare(SHARE_MEDIA media) {
        if (media == null) {
            return 0;
        }
        switch (media) {
            case WEIXIN:
                return 1;
            case WEIXIN_CIRCLE:
                return 2;
            case QZONE:
                return 3;
            case QQ:
                return 4;
            case SINA:
                return 5;
            // Any other platform is saved as 0, the same as not sharing.
            default:
                return 0;
        }
    }

    public static SHARE_MEDIA convertDraftShare(int media) {
        switch (media) {
            case 1:
                return SHARE_MEDIA.WEIXIN;
            case 2:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 3:
                return SHARE_MEDIA.QZONE;
            case 4:
                return SHARE_MEDIA.QQ;
            case 5:
                return SHARE_MEDIA.SINA;
            // 0 or any unknown number gives null, meaning no share.
            default:
                return null;
        }
    }

    /**
     * 分享到平台，结果交给 listener。
     */
    public static void doShareWork(Activity activity, String title, String desc, String icon, String url,
                                   SHARE_MEDIA media, UMShareListener listener, String packageName) {
        TelderoLogger.i(TAG, "share " + media + " " + title + " " + url);
        // Shares a web link with title and description, and adds a thumbnail only when icon is not
        // empty.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (!isEmpty(icon)) {
            web.setThumb(new UMImage(activity, icon));
        }
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(listener).share();
    }

    // ---------------- 客服 ----------------

    /**
     * 联系客服。在线客服的 SDK 不在本工程里，有客服电话时弹出电话，没有时提示。
     */
    public static void startConsultService(Activity activity, boolean closed, String groupName, String skillGroup, String kfMobile,
                                           String thumb, String title, String price, String time, String url,
                                           String nickname, String uid, int type, TelderoServiceCardExtraBean extra) {
        // Decides on kfMobile alone: a non-empty number opens showPhoneDialog, otherwise a toast
        // says support is offline.
        if (!isEmpty(kfMobile)) {
            showPhoneDialog(activity, kfMobile);
        } else {
            showToast(activity, "客服暂时不在线");
        }
    }

    // ---------------- 礼物 ----------------

    /** 礼物飘屏图标（mipmap teldero_gift_pop_N），没有时用应用图标 */
    public static int getPopGiftIdByIndex(Context context, int index) {
        // For example index 3 looks up mipmap teldero_gift_pop_3.
        return getMipmap(context, "teldero_gift_pop_" + index);
    }

    /** 礼物小图标（mipmap teldero_gift_small_N），没有时用应用图标 */
    public static int getSmallGiftIdByIndex(Context context, int index) {
        return getMipmap(context, "teldero_gift_small_" + index);
    }

    private static int getMipmap(Context context, String name) {
        // getIdentifier returns 0 when no resource has that name, and that 0 is mapped to the
        // launcher icon.
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id != 0 ? id : R.mipmap.ic_launcher;
    }

    // ---------------- 视频封面 ----------------

    /**
     * 视频按比例放进 viewWidth x viewHeight 里的显示尺寸，"width"/"height" 为 Float
     */
    public static Map<String, Object> getVideoViewSize(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
        Map<String, Object> size = new HashMap<>();
        // Fits the video inside the view and keeps its aspect ratio. A 1920x1080 video in a
        // 1080x1920 view uses min(0.5625, 1.78) = 0.5625, giving 1080x607.5. If either video side
        // is zero or negative, the scale stays 1, and any such side takes the view's size.
        float scale = (videoWidth <= 0 || videoHeight <= 0) ? 1f
                : Math.min((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
        size.put("width", videoWidth > 0 ? videoWidth * scale : (float) viewWidth);
        size.put("height", videoHeight > 0 ? videoHeight * scale : (float) viewHeight);
        return size;
    }

    /**
     * 截取预览画面中间 width x height 的部分
     */
    public static Bitmap getVideoScreenshot(Activity activity, View container, TextureView texture, float width, float height) {
        Bitmap frame = texture.getBitmap();
        if (frame == null) {
            return null;
        }
        // Limits the crop to between 1 px and the frame size, so a larger request gives the full
        // frame width or height.
        int w = Math.max(1, Math.min(frame.getWidth(), (int) width));
        int h = Math.max(1, Math.min(frame.getHeight(), (int) height));
        // Centres the crop: a 1080x1920 frame cropped to 1080x1080 starts at (0, 420).
        return Bitmap.createBitmap(frame, (frame.getWidth() - w) / 2, (frame.getHeight() - h) / 2, w, h);
    }

    // ---------------- 大图 ----------------

    /**
     * 打开大图页，带共享元素转场
     */
    @SafeVarargs
    public static void transitionLargeImage(Activity activity, ArrayList<String> thumbs, ArrayList<String> transitionNames, int position, Pair<View, String>... pairs) {
        // Opens the page by class name and passes the start position and both lists as extras.
        Intent intent = new Intent().setClassName(activity, LARGE_IMAGE_ACTIVITY);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("thumbs", thumbs);
        intent.putStringArrayListExtra("transitionNames", transitionNames);
        // Each pair links a view on this page to a transition name for the shared-element
        // animation.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }
}
