/*
 * Runs a QR scanner screen that reads a code from the live camera or from a gallery image, then
 * routes the decoded text to a matching screen or request. The camera path opens CameraManager
 * once a surface exists and creates a CaptureActivityHandler bound to this activity. The gallery
 * path decodes a down-sampled bitmap on a worker thread and posts the result back to the UI
 * thread. Both paths end in DecodeSuccess, which checks the text for a city-shop marker, two pay
 * paths and the user's own domain, and otherwise shows the raw result. onResume and onPause pair
 * up to open and close the camera driver and handler, and onDestroy frees the timer and beep
 * player.
 */
package com.teldero.main.ui.shop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.user.TelderoQRCodePayBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.samecity.activity.TelderoQRCodePayActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.ui.user.TelderoScanningResultActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.http.engine.BaseEntity;
import com.http.engine.TelderoEntityNoInfo;
import com.http.engine.RequestCallback;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.decoding.RGBLuminanceSource;
import com.zxing.util.UriUtil;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class TelderoCaptureActivity extends TelderoBaseActivity implements SurfaceHolder.Callback {
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Recomputed on each onResume from the ringer mode; when false, initBeepSound builds no player
     * and no beep plays.
     */
    private boolean playBeep;
    private boolean vibrate;
    private InactivityTimer inactivityTimer;
    private String characterSet;
    private MediaPlayer mediaPlayer;
    private ImageButton back;
    private ImageButton btnFlash;
    private boolean isFlashOn = false;
    /**
     * Set to null on each onResume and handed, together with characterSet, to a new
     * CaptureActivityHandler; nothing in this class assigns another value to either.
     */
    private Vector<BarcodeFormat> decodeFormats;

    /**
     * Non-null only while the camera is open: created in initCamera, then quit and cleared in
     * onPause, so the next onResume builds a fresh one.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;

    private Context mContext;
    private static final int REQUEST_CODE_SCAN_GALLERY = 100;
    private Button btnAlbum;
    private ProgressDialog mProgress;
    private String photo_path;
    /**
     * Last bitmap decoded by scanningImage; it is written from the worker thread started in
     * handleAlbumPic.
     */
    private Bitmap scanBitmap;
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    //相册扫描二维码图片
    private View.OnClickListener albumOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Lets any app that handles GET_CONTENT supply an image; the chosen Uri comes back
            // through onActivityResult under REQUEST_CODE_SCAN_GALLERY.
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_SCAN_GALLERY);
        }
    };

    /**
     * Rewinds the beep after each play, so the next start call replays it from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * 启动扫码界面
     *
     * @param context 当前环境的Context
     */
    public static void startCaptureActivity(Context context) {
        Intent intent = new Intent(context, TelderoCaptureActivity.class);
        context.startActivity(intent);
    }

    /**
     * These overrides are left empty; this screen does its setup in onCreate and onResume instead.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_scanner);
        // Must run before any CameraManager.get() call made by initCamera, onPause or the flash
        // button.
        CameraManager.init(getApplication()); //初始化 CameraManager
        viewfinderView = findViewById(R.id.viewfinder_content);

        //返回
        back = (ImageButton) findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //闪光灯
        btnFlash = (ImageButton) findViewById(R.id.btn_flash);
        btnFlash.setOnClickListener(flashListener);

        //相册
        btnAlbum = findViewById(R.id.btn_album);
        btnAlbum.setOnClickListener(albumOnClick);

        // The surface does not exist yet at this point; onResume decides whether to wait for
        // surfaceCreated.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick is handled; a cancelled gallery pick leaves the scanner running as
        // it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //处理相册选取的图片
                case REQUEST_CODE_SCAN_GALLERY:
                    handleAlbumPic(data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleAlbumPic(Intent data) {
        // The Uri is turned into a file path because scanningImage decodes from a path; if no path
        // comes back, scanningImage returns null and the failure toast is shown.
        Uri uri=data.getData();
        photo_path = UriUtil.getRealPathFromUri(this, uri);
        mProgress = new ProgressDialog(TelderoCaptureActivity.this);
        mProgress.setMessage("正在扫描...");
        mProgress.setCancelable(false);
        mProgress.show();
        // Decoding runs off the UI thread. The dialog cannot be cancelled, so it stays up until
        // the posted UI task dismisses it, which happens before any routing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Result result = scanningImage(photo_path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.dismiss();
                        if (result != null) {
                            DecodeSuccess(result.getText());
                        } else {
                            showToast(getResources().getString(R.string.string_scan_fail));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 扫描二维码图片的方法
     */
    public Result scanningImage(String path) {
        // A null or empty path gives null, which the caller reports as a scan failure.
        if(TextUtils.isEmpty(path)){
            return null;
        }
        Hashtable<DecodeHintType, String> hts = new Hashtable<>();
        hts.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 先获取原大小
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        // The shrink factor is the original height divided by 200, with the fraction dropped. A
        // 1000-pixel-high photo gives 5; any image under 200 pixels gives 0, which is raised to 1
        // to keep full size.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        // This second decode, with inJustDecodeBounds off, produces the actual pixels; null here
        // means the file could not be decoded as an image.
        scanBitmap = BitmapFactory.decodeFile(path, options);
        if (scanBitmap == null) {
            return null;
        }
        RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            // Each of the three decode exceptions is only logged and falls through to null, so the
            // caller cannot tell a missing code from a damaged one.
            return reader.decode(bitmap1, hts);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the surface survived the pause, the camera is reopened now; otherwise registering the
        // callback makes surfaceCreated open it later.
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.scanner_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder); //Camera初始化
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off for
        // this resume; vibration stays on regardless.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }

        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is quit before the driver is closed, so decoding stops before the camera
        // goes away; nulling it lets initCamera create a new one on resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // The timer and beep player live for the whole activity, so they are released here rather
        // than in onPause.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Public entry for a decoded camera frame; the handler built in initCamera receives this
     * activity. The barcode bitmap is not used, and empty text gives the failure toast instead of
     * routing.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();                      //播放声音以及震动
        String resultString = result.getText();
        if (TextUtils.isEmpty(resultString)) {
            showToast(getResources().getString(R.string.string_scan_fail));
        } else {
            DecodeSuccess(resultString);
        }
    }

    /**
     * The checks run in order and the first match wins: city-shop marker, quick-pay path, prepay
     * path, a link on the user's domain, then everything else. Only the city-shop branch finishes
     * this screen; the others leave it open beneath the screen they start.
     */
    private void DecodeSuccess(String resultString){
        //返回的是云店二维码
        if (resultString.contains("is_teldero_city_shop=1")) {
            // With the marker but no shopid, nothing happens and the scanner stays up. The query
            // parameters are parsed again for each lookup.
            if (!TelderoTools.isEmpty(TelderoClickEvent.getClickParams(resultString).get("shopid"))) {
                //绑定商户
                //判断是否存在 shopid 与mid
                TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(mContext, TelderoClickEvent.getClickParams(resultString).get("shopid"));
                //判断是否存在mid,则绑定用户与商户
                if (!TelderoTools.isEmpty(TelderoClickEvent.getClickParams(resultString).get("mid"))) {
                    // finish is left to the bind request's callbacks, which close the screen on
                    // both success and failure.
                    BindUserMid(TelderoClickEvent.getClickParams(resultString).get("mid"));
                }else{
                    //无需绑定时直接关闭
                    finish();
                }
            }
        } else if (resultString.contains("/shoppay?")) {//获取快速买单的mcode
            // The quick-pay and prepay branches differ only in their request parameters and in the
            // pay type passed to the callback; an empty mcode does nothing.
            if(!TelderoTools.isEmpty(TelderoClickEvent.getPayClickParams(resultString, "mcode"))){
                //获取快速买单信息
                postRequest(TelderoParams.getEntityCheckQrcodeReceiptParams(TelderoClickEvent.getPayClickParams(resultString, "mcode"), "0"), TelderoQRCodePayBean.class, new CheckQrcodeReceiptCallback(TelderoClickEvent.getPayClickParams(resultString, "mcode"), TelderoQRCodePayActivity.QRCODE_PAY_TYPE));
            }
        } else if (resultString.contains("/boosoopay/prepay/pay")) {//获取预付买单的mcode
            if(!TelderoTools.isEmpty(TelderoClickEvent.getPayClickParams(resultString, "mcode"))){
                //获取预付买单信息
                postRequest(TelderoParams.getEntityCheckQrcodeADVReceiptParams(TelderoClickEvent.getPayClickParams(resultString, "mcode"), "0"), TelderoQRCodePayBean.class, new CheckQrcodeReceiptCallback(TelderoClickEvent.getPayClickParams(resultString, "mcode"), TelderoQRCodePayActivity.QRCODE_PAY_TYPE_ADV));
            }
        } else if (getUserInfo() != null && !TelderoTools.isEmpty(getUserInfo().getDomainUrl()) && isDomainLink(resultString, getUserInfo().getDomainUrl())) {
            TelderoWebActivity.startWebActivity(mContext, resultString);
        } else {
            TelderoScanningResultActivity.startTelderoScanningResultActivity(mContext, resultString);
        }
    }

    /** Whether the link's host is the domain's host (the domain may be given with or without its scheme) or one under it. */
    private static boolean isDomainLink(String link, String domain) {
        // A domain containing a scheme is parsed for its host; a bare domain is compared as
        // written. For domain host d, a link host of d or x.d matches, but xd does not, because
        // the suffix must start with a dot.
        String domainHost = domain.contains("://") ? Uri.parse(domain).getHost() : domain;
        // A link with no host, such as plain text, yields null and never matches.
        String host = Uri.parse(link).getHost();
        return host != null && domainHost != null && (host.equalsIgnoreCase(domainHost) || host.toLowerCase().endsWith("." + domainHost.toLowerCase()));
    }

    private void BindUserMid(String mid){
        // The response is not inspected: the screen closes whether binding succeeds or fails.
        postRequest(TelderoParams.getUserBindUserMidParams(mid), TelderoEntityNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String resulet) {
                finish();
            }

            @Override
            public void onRequestFailed(String message) {
                finish();
            }
        });
    }
    /**
     * Carries the mcode and pay type from DecodeSuccess, so a successful lookup opens the pay
     * screen with the same values.
     */
    private class CheckQrcodeReceiptCallback implements RequestCallback {
        private String mCode;
        private String isAdvance;

        public CheckQrcodeReceiptCallback(String mCode, String isAdvance){
            this.isAdvance = isAdvance;
            this.mCode = mCode;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String resulet) {
            // Success is checked at two levels: isSuccesses on the entity, then a data code of 0.
            // An entity failure shows getMsg, a data failure shows getMsgX, and a success without
            // info shows nothing.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoQRCodePayBean) {
                    TelderoQRCodePayBean payBean = (TelderoQRCodePayBean)entity;
                    if (payBean != null && payBean.getData() != null && payBean.getData().getCode() == 0) {
                        if (payBean.getData().getInfo() != null) {
                            TelderoQRCodePayActivity.startTelderoQRCodePayActivity(mContext, mCode, payBean.getData().getInfo(), isAdvance);
                        }
                    } else {
                        if (payBean != null && payBean.getData() != null && payBean.getData().getMsgX() != null) {
                            showToast(payBean.getData().getMsgX());
                        }
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    showToast(entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String message) {
            showToast(message);
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // Either failure returns before a handler exists, so no decoding starts and no message
            // is shown.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Creating the handler only when null keeps it to one if initCamera runs again before
        // onPause.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops initCamera running twice for the same surface; surfaceDestroyed clears
        // it, so the next surface opens the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null while the camera is closed, that is, after onPause or after a failed
     * initCamera.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // The player is built once per activity, and later resumes with playBeep true reuse it. On
        // IOException it is dropped, so playBeepSoundAndVibrate skips the sound.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // BEEP_VOLUME of 0.10 sets both channels to a tenth of full scale.
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // The duration is in milliseconds, so each camera decode vibrates for 200 ms.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 闪光灯开启，关闭
     */
    private View.OnClickListener flashListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The manager is asked for the opposite of the current state. The flag and icon
                // change only when it reports success, and any exception is just logged, so both
                // then keep the old state.
                if (CameraManager.get().setFlashLight(!isFlashOn)) {
                    if (isFlashOn) {
                        btnFlash.setImageResource(R.drawable.flash_off);
                        isFlashOn = false;
                    } else {
                        btnFlash.setImageResource(R.drawable.flash_on);
                        isFlashOn = true;
                    }
                } else {
                    Toast.makeText(TelderoCaptureActivity.this, "暂时无法开启闪光灯", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

}
