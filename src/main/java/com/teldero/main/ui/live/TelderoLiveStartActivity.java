/*
 * Sets up a live broadcast before it starts: a camera preview runs through a TXLivePusher while
 * the user enters a title, picks a cover (camera or gallery, then cropped and uploaded), selects
 * goods, chooses a viewing permission, beauty levels, an optional share platform and, in
 * landscape, a topic category. initView must bind the views before initData, because initData
 * configures the pusher against txCloudVideoView and creates mSelectedGoods. Results from the
 * camera, gallery, crop, topic and goods screens come back through onActivityResult and update
 * shared fields such as Infofm, cateId and mSelectedGoods. startLive validates those fields and
 * posts a create-room request. On success it either opens the anchor screen directly or shares
 * first and opens it from the share callbacks or onResume.
 */
package com.teldero.main.ui.live;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.live.TelderoGoodsToServer;
import com.teldero.main.entity.live.TelderoStartLive;
import com.teldero.main.entity.live.TelderoUpload;
import com.teldero.main.entity.live.TelderoWareGoodsType;
import com.teldero.main.listener.OnPictureSelectedListener;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TelderoGenericFileProvider;
import com.teldero.main.util.TelderoUnableCopyUtils;
import com.google.gson.Gson;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.kevin.crop.UCrop;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jaltato.l.L;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 说明:开播页面
 */
public class TelderoLiveStartActivity extends TelderoBaseActivity implements ITXLivePushListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener {


    private RelativeLayout rlSwitch, rlOrientation, rlAddCover, rlAddShop, rlTop, rlAddedShop, rlPermissionContent;
    private ImageView ivClose, ivShareSina, ivShareWechat, ivShareFriends, ivShareQQ, ivShareQzone, ivOrientation, ivHideBeauty;
    private TXCloudVideoView txCloudVideoView;
    private TXLivePusher mLivePusher;
    /**
     * True while the broadcast is portrait. It picks the crop type, which checks startLive
     * applies, the "1"/"0" flag sent to the server and which anchor activity is opened.
     */
    private boolean isVertical = true;
    private TXLivePushConfig mLivePushConfig;
    private TextView tvOrientation, tvBeauty, tvGhfm, tvAddGoodsHint, tvAddedEdit, tvAddGoodsCount, tvSuyuan;
    /**
     * Viewing permission chosen in onCheckedChanged: 0 open, 1 paid, 2 password. It stays 0 until
     * a radio button is checked.
     */
    private int allowtype;
    private View viewHideBeauty;
    private EditText etTitle, etPermissionValue, etPermissionPsd;
    private RoundedImageView ivCover;
    private Button btnStartLive;
    private LinearLayout llStartLive, llShare, llAdjustBeauty, llAdjustBeautyLand;
    private SeekBar sbBeauty, sbBeautyLand, sbWhite, sbWhiteLand;
    public static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    public static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    private static final int REQUEST_SD = 1;

    private AlertDialog mAlertDialog;


    public static final int GALLERY_REQUEST_CODE = 0;
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int TO_SELECT_PHOTO = 3;
    private PopupWindow popupWindow;
    /**
     * Uri returned by the gallery pick; it is handed straight to startCropActivity.
     */
    private Uri photoUri;
    /**
     * Path the camera app writes the captured photo to; it is cleared before each capture and
     * after each crop result or crop error.
     */
    private String mTempPhotoPath;
    private OnPictureSelectedListener mOnPictureSelectedListener;
    /**
     * Crop output file in the app cache dir; handleCropResult reads the cropped image back from
     * here.
     */
    private Uri mDestinationUri;
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 2;
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;
    /**
     * -1 means no topic category has been chosen; startLive refuses a landscape broadcast while it
     * is still -1.
     */
    private int cateId = -1;
    /**
     * 0 means no share platform; the share icons set 1 Sina, 2 QQ, 3 WeChat, 4 WeChat moments, 5
     * Qzone, and a non-zero value makes startLive share before opening the anchor screen.
     */
    private int shareType;
    /**
     * Goods chosen in the selection screen; it is replaced as a whole on each SELECT_GOODS result
     * and serialized by formatSelectedGoods.
     */
    private List<TelderoHomePageGoodsBean.Goods> mSelectedGoods;
    private TextView tvCate;
    private List<TelderoGoodsToServer> goodsToServerList;
    /**
     * Goods type list from getWareGoodsType; it stays null until that request succeeds and is
     * passed unchanged to the goods selection screen.
     */
    private List<TelderoWareGoodsType.DataBean.InfoBean.ListData> mListData;
    /**
     * Upper goods limit shown in the hints and forwarded to the selection screen, taken from the
     * launching intent or "10".
     */
    private String maxGoodsCount;
    private boolean isCouldLive = true;//是否能开启直播
    /**
     * Room info returned by the create-room request; startActivity() hands it to the anchor
     * screen.
     */
    private TelderoStartLive.DataBean.InfoBean infoData;
    private String picPath = null;
    private Space space2, space3, space4, space5;
    private int customModeType = 0;
    /**
     * Set when a crop started from a camera capture, so onRestart knows to restart the preview
     * that takePhoto stopped.
     */
    private boolean isCameraAndCrop;
    private Bitmap fmBitmap;
    /**
     * Image the pusher shows while paused, decoded in initData and recycled in onDestroy.
     */
    private Bitmap Lbitmap;
    private final int SELECT_TOPIC = 17;
    private final int SELECT_GOODS = 18;
    /**
     * Beauty and whitening levels start at 5 and 3, follow the seek bars, and are passed on to the
     * anchor activity.
     */
    private int beautyLevel = 5;
    private int whiteLevel = 3;
    /**
     * Keeps the category label while in portrait, where the label is hidden and overwritten, so
     * switching back to landscape can restore it.
     */
    private String cacheTvCate;
    private TextView textViewFengmian;
    /**
     * Tracks which camera is live. Each preview restart calls switchCamera once when this is
     * false, to bring back the back camera.
     */
    private boolean isFrontCamera;

    private RadioGroup rgPermission;
    private TextView tvPermissionTitle;

    /**
     * A null context is ignored. goodsCount arrives in initView as maxGoodsCount, with "10" used
     * when it is empty.
     */
    public static void startLiveStartActivity(Context from, String goodsCount) {
        if (from == null) return;
        Intent intent = new Intent(from, TelderoLiveStartActivity.class);
        intent.putExtra("goodscount", goodsCount);
        from.startActivity(intent);
    }

    /**
     * Two-pass decode: the first pass only fills the image bounds without allocating pixels,
     * calculateInSampleSize turns them and the 570 by 300 target into a sample size, and the
     * second pass decodes at that reduced size.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        // 获取这个图片的宽和高
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int width = 570;
        int height = 300;
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen starts in portrait to match isVertical = true; the orientation button later
        // requests landscape and back.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The preview starts on the front camera state, so no switchCamera call is made until the
        // user toggles it.
        isFrontCamera = true;
        setContentView(R.layout.teldero_live_start_activity);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Display rotation 0 maps to render rotation 0 and rotation 90 to 270; any other rotation
        // leaves the current render rotation as it is.
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                mLivePusher.setRenderRotation(0);
                break;
            case Surface.ROTATION_90:
                mLivePusher.setRenderRotation(270);
                break;
            default:
                break;
        }
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(txCloudVideoView);
        // A restarted preview needs one switchCamera call to return to the back camera when the
        // user had switched to it.
        if (!isFrontCamera) {
            if (null != mLivePusher) {
                mLivePusher.switchCamera();
            }
        }
        // Landscape uses the smaller spacer values (5, 5, 7, 5 dp) and portrait the larger ones
        // (30, 25, 20, 20 dp).
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeSpaceHeight(space2, 5);
            changeSpaceHeight(space3, 5);
            changeSpaceHeight(space4, 7);
            changeSpaceHeight(space5, 5);
        } else {
            changeSpaceHeight(space2, 30);
            changeSpaceHeight(space3, 25);
            changeSpaceHeight(space4, 20);
            changeSpaceHeight(space5, 20);
        }
    }

    private void changeSpaceHeight(View spaceView, int dpHeight) {
        spaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
    }

    @Override
    public void initView() {
        // An empty or missing extra falls back to a limit of 10 goods in the hint text and in the
        // selection screen.
        maxGoodsCount = getIntent().getStringExtra("goodscount");
        tvAddGoodsHint = (TextView) findViewById(R.id.tv_add_shop);
        if (TextUtils.isEmpty(maxGoodsCount)) maxGoodsCount = "10";
        tvAddGoodsHint.setText("添加直播间售卖商品(最少添加1款，最多添加" + maxGoodsCount + "款)");
        txCloudVideoView = (TXCloudVideoView) findViewById(R.id.tx_video_view);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        rlSwitch = (RelativeLayout) findViewById(R.id.rl_switch);
        rlSwitch.setOnClickListener(this);
        rlOrientation = (RelativeLayout) findViewById(R.id.rl_orientation);
        rlOrientation.setOnClickListener(this);
        ivOrientation = (ImageView) findViewById(R.id.iv_orientation);
        tvOrientation = (TextView) findViewById(R.id.tv_orientation);
        tvGhfm = (TextView) findViewById(R.id.tv_ghfm);
        ivCover = (RoundedImageView) findViewById(R.id.iv_cover);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        rlAddCover = (RelativeLayout) findViewById(R.id.rl_cover);
        rlAddCover.setOnClickListener(this);
        etTitle = (EditText) findViewById(R.id.et_title);
        tvCate = (TextView) findViewById(R.id.tv_cate);
        tvCate.setOnClickListener(this);
        rlAddShop = (RelativeLayout) findViewById(R.id.rl_add_shop);
        rlAddShop.setOnClickListener(this);
        rlAddedShop = (RelativeLayout) findViewById(R.id.rl_added_shop);
        rlPermissionContent = (RelativeLayout) findViewById(R.id.rl_permission_content);
        tvPermissionTitle = (TextView) findViewById(R.id.tv_permission_title);
        etPermissionValue = (EditText) findViewById(R.id.et_permission_value);
        etPermissionPsd = (EditText) findViewById(R.id.et_permission_value_psd);
        // The password field is passed to psdEditTextLitmit with 6, the same length startLive
        // later insists on for a password room.
        TelderoUnableCopyUtils.psdEditTextLitmit(etPermissionPsd,6);
        ivShareSina = (ImageView) findViewById(R.id.iv_share_sina);
        ivShareSina.setOnClickListener(this);
        ivShareWechat = (ImageView) findViewById(R.id.iv_share_wechat);
        ivShareWechat.setOnClickListener(this);
        ivShareFriends = (ImageView) findViewById(R.id.iv_share_friends);
        ivShareFriends.setOnClickListener(this);
        ivShareQQ = (ImageView) findViewById(R.id.iv_share_qq);
        ivShareQQ.setOnClickListener(this);
        ivShareQzone = (ImageView) findViewById(R.id.iv_share_qzone);
        ivShareQzone.setOnClickListener(this);
        tvBeauty = (TextView) findViewById(R.id.rl_beauty);
        tvBeauty.setOnClickListener(this);
        btnStartLive = (Button) findViewById(R.id.btn_start_live);
        btnStartLive.setOnClickListener(this);
        llStartLive = (LinearLayout) findViewById(R.id.ll_start_live);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        llAdjustBeauty = (LinearLayout) findViewById(R.id.ll_adjust_beauty);
        sbBeauty = (SeekBar) findViewById(R.id.beauty_seekbar);
        sbBeauty.setOnSeekBarChangeListener(this);
        sbWhite = (SeekBar) findViewById(R.id.whiting_seekbar);
        sbWhite.setOnSeekBarChangeListener(this);

        sbBeautyLand = (SeekBar) findViewById(R.id.beauty_seekbar_land);
        sbBeautyLand.setOnSeekBarChangeListener(this);
        sbWhiteLand = (SeekBar) findViewById(R.id.whiting_seekbar_land);
        sbWhiteLand.setOnSeekBarChangeListener(this);

        ivHideBeauty = (ImageView) findViewById(R.id.iv_hide_beauty);
        ivHideBeauty.setOnClickListener(this);
        viewHideBeauty = findViewById(R.id.view_hide_beauty);
        viewHideBeauty.setOnClickListener(this);

        rgPermission = findViewById(R.id.rg_permission);
        rgPermission.setOnCheckedChangeListener(this);

        tvAddedCheck = findViewById(R.id.tv_added_check);
        tvAddedCheck.setOnClickListener(this);
        tvAddGoodsCount = findViewById(R.id.tv_added_goods_count);

        tvAddedEdit = findViewById(R.id.tv_added_edit);
        tvAddedEdit.setOnClickListener(this);

        textViewFengmian = findViewById(R.id.textViewFengmian);

        llAdjustBeautyLand = findViewById(R.id.ll_adjust_beauty_land);
        tvSuyuan = findViewById(R.id.tv_suyuan);
        space2 = findViewById(R.id.space2);
        space3 = findViewById(R.id.space3);
        space4 = findViewById(R.id.space4);
        space5 = findViewById(R.id.space5);
        tvSuyuan.setOnClickListener(this);
        // The traceability toggle is hidden only when the user's use_traceability value is exactly
        // "0"; any other value, null included, shows it.
        String useTraceability = getUserInfo().getUse_traceability();
        if ("0".equals(useTraceability)) {
            tvSuyuan.setVisibility(View.GONE);
        } else {
            tvSuyuan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        pd = new ProgressDialog(mContext);
        pd.setMessage("请稍候...");
        pd.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });

    }

    @Override
    public void initData() {
        // The pause image is decoded at its resource density by decodeResource and handed to the
        // push config below.
        Lbitmap = decodeResource(getResources(), R.mipmap.teldero_img_anchor_leave_b_l);
        // Cropped images always go to the same cache file, so each crop overwrites the previous
        // one.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "teldero_cropImage.jpg"));
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "teldero_photo.jpeg";
        // Every successful crop ends here through handleCropResult, which turns the cropped file
        // into an upload of the cover image.
        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri imageFilePath, Bitmap bitmap) {
                //关键代码 解决uri 传住中文 经过编码以后的路径（ %E5%20%8B）
                String path = Uri.decode(imageFilePath.getEncodedPath());
                TelderoLogger.d("图片已经保存到", path);
                toUploadFile(path);
            }
        });
        // Created here because startLive and formatSelectedGoods read it without a null check, so
        // it must exist before any click can start a broadcast.
        mSelectedGoods = new ArrayList<>();
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();

        mLivePushConfig.setTouchFocus(false);
        txCloudVideoView.disableLog(true);
        mVideoPublish = false;
        mLivePusher.setMirror(true);
        // The config holds the home orientation, custom mode, pause image, pause flag and beauty
        // values, and only takes effect once setConfig applies it below.
        mLivePushConfig.setHomeOrientation(1);
        mLivePusher.setRenderRotation(0);
        mLivePushConfig.setCustomModeType(customModeType);
        mLivePushConfig.setPauseImg(300, 10);
        mLivePusher.setVideoQuality(2, true, true);
        mLivePushConfig.setPauseImg(Lbitmap);
        mLivePushConfig.setPauseFlag(3);
        // The config gets the starting levels 5 and 3; onProgressChanged later changes them on the
        // pusher directly.
        mLivePushConfig.setBeautyFilter(beautyLevel, whiteLevel, 0);
        // Registers this activity for onPushEvent and onNetStatus; stopPublishRtmp removes the
        // listener again.
        mLivePusher.setPushListener(this);
        mLivePusher.setConfig(mLivePushConfig);

        // The camera preview starts 500 ms after initData. Rotation 0 and home orientation 1 are
        // set again and the config reapplied just before it starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLivePusher.setRenderRotation(0);
                mLivePushConfig.setHomeOrientation(1);
                mLivePusher.setConfig(mLivePushConfig);
                mLivePusher.startCameraPreview(txCloudVideoView);
            }
        }, 500);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {
        // The only request made on entry is the goods type list needed by the goods selection
        // screen.
        getWareGoodsType();
    }

    /**
     * 获取商品分类列表
     */
    private void getWareGoodsType() {
        // Sends TelderoParams.addShopmemberCart("0") and parses the reply as TelderoWareGoodsType.
        // Only a successful entity with data code 0 fills mListData. Other codes show the server's
        // msgX, an unsuccessful entity shows its msg, and a null entity is ignored.
        postRequest(TelderoParams.addShopmemberCart("0"), TelderoWareGoodsType.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String message_str) {
                TelderoLogger.i(TAG, message_str);
                if (entity != null) {
                    if (entity.isSuccesses()) {
                        if (entity instanceof TelderoWareGoodsType) {
                            TelderoWareGoodsType response = (TelderoWareGoodsType) entity;
                            if (response != null && response.getData() != null && response.getData().getCode() == 0) {
                                mListData = response.getData().getInfo().getList();
                            } else if (response != null && response.getData() != null) {
                                showToast(response.getData().getMsgX());
                            }
                        }
                    } else {
                        showToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String message) {
                showToast(message);
            }
        });
    }

    @Override
    protected boolean isNeedRequestLocation() {
        return true;
    }

    /**
     * Results reach the share SDK first, for every request code, so its callbacks fire. Below
     * that, a failed crop and RESULT_OK results are handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared on every result, so only the camera branch below can mark the coming crop as
        // camera-sourced.
        isFromCamera = false;
        TelderoLogger.i(TAG, "requestCode" + requestCode + "resultCode" + resultCode);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture never reaches the crop flow, so the preview that takePhoto
        // stopped is restarted here instead of in onRestart.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            mLivePusher.setConfig(mLivePushConfig);
            mLivePusher.startCameraPreview(txCloudVideoView);
            if (!isFrontCamera) {
                mLivePusher.switchCamera();
            }
        }
        // A crop failure arrives with RESULT_ERROR rather than RESULT_OK, so it is caught before
        // the RESULT_OK switch and returns early.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
            return;
        }
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    if (data == null) {
                        showToast("选择图片文件出错");
                        return;
                    }
                    photoUri = data.getData();
                    if (photoUri == null) {
                        showToast("选择图片文件出错");
                        return;
                    }
                    startCropActivity(photoUri);
                    break;
                case CAMERA_REQUEST_CODE:
                    isFromCamera = true;
                    // The camera app has written to mTempPhotoPath, so that file becomes the crop
                    // input.
                    startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
                    break;
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR:
                    handleCropError(data);
                    break;
                case SELECT_TOPIC:
                    // A missing cate_id reads as 0, which is not -1, so startLive's category check
                    // treats it as chosen. The label changes only when a name came back as well.
                    cateId = data.getIntExtra("cate_id", 0);
                    String cateName = data.getStringExtra("cate_name");
                    if (!TextUtils.isEmpty(cateName) && cateId > -1) {
                        tvCate.setText(cateName);
                        tvCate.setTextColor(ContextCompat.getColor(this, R.color.white));
                    }
                    break;
                case SELECT_GOODS:
                    // The returned list replaces the old selection. An empty list shows the add
                    // button again. A null list leaves the selection cleared without changing the
                    // views.
                    List<TelderoHomePageGoodsBean.Goods> selectGoods = (List<TelderoHomePageGoodsBean.Goods>) data.getSerializableExtra("select_list");
                    if (mSelectedGoods != null) mSelectedGoods.clear();
                    if (selectGoods != null) {
                        mSelectedGoods.addAll(selectGoods);
                        // Example: three goods returned hide rl_add_shop, show rl_added_shop and
                        // set the count text to 已选 3 个商品.
                        if (mSelectedGoods.size() > 0) {
                            rlAddShop.setVisibility(View.GONE);
                            rlAddedShop.setVisibility(View.VISIBLE);
                            tvAddGoodsCount.setText("已选 " + mSelectedGoods.size() + " 个商品");
                        } else {
                            rlAddShop.setVisibility(View.VISIBLE);
                            rlAddedShop.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (txCloudVideoView != null) {
            txCloudVideoView.onResume();
        }
        if (mLivePusher != null) {
            mLivePusher.resumePusher();
        }
        if (isshare) {
            startActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fmBitmap != null) {
            fmBitmap.recycle();
        }
        if (Lbitmap != null) {
            Lbitmap.recycle();
        }
        stopPublishRtmp();
        if (txCloudVideoView != null) {
            txCloudVideoView.onDestroy();
        }
        deleteTempPhotoFile(TelderoMyApplication.coverPatch);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isCameraAndCrop) {
            mLivePusher.setConfig(mLivePushConfig);
            mLivePusher.startCameraPreview(txCloudVideoView);
            if (!isFrontCamera) {
                if (null != mLivePusher) {
                    mLivePusher.switchCamera();
                }
            }
            isCameraAndCrop = false;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (txCloudVideoView != null) {
            txCloudVideoView.onPause();
        }
        if (mLivePusher != null) {
            mLivePusher.pausePusher();
        }
    }

    /**
     * Treats path as a directory and deletes only the regular files directly inside it. If path is
     * a file or does not exist, listFiles returns null and nothing happens. Other code calls
     * TelderoBaseActivity.deleteTempPhotoFile by name for the single camera file.
     */
    public static void deleteTempPhotoFile(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f.exists() && f.isFile()) {
                    f.delete();
                }
            }
        }
    }

    private TextView tvAddedCheck;

    /**
     * Clears all five share icons so that, once the caller selects its own, only one platform
     * appears chosen.
     */
    private void resetShareImageView() {
        ivShareFriends.setSelected(false);
        ivShareQQ.setSelected(false);
        ivShareQzone.setSelected(false);
        ivShareSina.setSelected(false);
        ivShareWechat.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // Any click first hides the soft keyboard for the focused view, unless the window's soft
        // input mode is SOFT_INPUT_STATE_HIDDEN.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.rl_switch:
                // Debounced by isFastDoubleClick; isFrontCamera flips only when the switch really
                // happens, keeping it in step with the pusher.
                if (!isFastDoubleClick()) {
                    mLivePusher.switchCamera();
                    isFrontCamera = !isFrontCamera;
                }
                break;
            case R.id.rl_orientation:
                if (!isFastDoubleClick()) {
                    // The preview is stopped here and restarted in onConfigurationChanged once the
                    // new orientation is applied.
                    mLivePusher.stopCameraPreview(true);
                    tvGhfm.setVisibility(View.GONE);
                    ivCover.setImageBitmap(null);
                    // The cover is reset when the orientation changes. Infofm becomes null, which
                    // TextUtils.isEmpty treats as empty, so startLive asks for a new cover, which
                    // startCropActivity then crops to the new orientation's type.
                    Infofm = null;
                    textViewFengmian.setVisibility(View.VISIBLE);
                    if (isVertical) {
                        tvCate.setVisibility(View.VISIBLE);
                        tvOrientation.setText(getResources().getString(R.string.user_home_page_p));
                        // The landscape hint drops the minimum of one item because startLive
                        // requires goods only for portrait broadcasts.
                        tvAddGoodsHint.setText("添加直播间售卖商品(最多添加" + maxGoodsCount + "款)");
                        ivOrientation.setImageDrawable(getResources().getDrawable(R.mipmap.teldero_list_icon_hegnping));
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        if (!TextUtils.isEmpty(cacheTvCate)) {
                            tvCate.setText(cacheTvCate);
                        } else {
                            tvCate.setText("话题分类");
                        }

                        isVertical = false;
                    } else {
                        tvOrientation.setText(getResources().getString(R.string.user_home_page_h));
                        tvAddGoodsHint.setText("添加直播间售卖商品(最少添加1款，最多添加" + maxGoodsCount + "款)");
                        ivOrientation.setImageDrawable(getResources().getDrawable(R.mipmap.teldero_list_icon_hengshu));
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        // The landscape label is saved before being replaced, and the category
                        // view is hidden because only landscape broadcasts need a topic.
                        cacheTvCate = tvCate.getText().toString();
                        tvCate.setText(getResources().getString(R.string.user_home_page_p));
                        tvCate.setVisibility(View.INVISIBLE);
                        isVertical = true;
                    }
                }
                break;
            case R.id.rl_cover:
                showPopupWindow();
                break;
            case R.id.rl_add_shop:
                // Opens goods selection with the current selection, goods types and traceability
                // flag; the result returns as SELECT_GOODS.
                Intent intent = new Intent(this, TelderoLiveStartSelectGoodsActivity.class);
                intent.putExtra("goodscount", maxGoodsCount);
                intent.putExtra("select_list", (Serializable) mSelectedGoods);
                intent.putExtra("goodsTypeList", (Serializable) mListData);
                intent.putExtra("is_traceability",is_traceability);
                startActivityForResult(intent, SELECT_GOODS);
                break;
            case R.id.iv_share_sina:
                // Each share icon sets the platform, a package name from sharePackage (index 0
                // WeChat, 1 QQ, 2 Weibo) and shareType, then selects only its own icon.
                share_media = SHARE_MEDIA.SINA;
                shareName = sharePackage[2];
                shareType = 1;
                resetShareImageView();
                ivShareSina.setSelected(true);
                break;
            case R.id.iv_share_wechat:
                shareName = sharePackage[0];
                share_media = SHARE_MEDIA.WEIXIN;

                shareType = 3;
                resetShareImageView();
                ivShareWechat.setSelected(true);
                break;
            case R.id.iv_share_friends:
                shareName = sharePackage[0];
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                shareType = 4;
                resetShareImageView();
                ivShareFriends.setSelected(true);
                break;
            case R.id.iv_share_qq:
                shareName = sharePackage[1];
                share_media = SHARE_MEDIA.QQ;
                resetShareImageView();
                shareType = 2;
                ivShareQQ.setSelected(true);
                break;
            case R.id.iv_share_qzone:
                shareName = sharePackage[1];
                share_media = SHARE_MEDIA.QZONE;
                shareType = 5;
                resetShareImageView();
                ivShareQzone.setSelected(true);
                break;
            case R.id.btn_start_live:
                TelderoLogger.i(TAG, "isCouldLive" + isCouldLive);
                // isShowStartLive is cleared by startLive once validation passes, so repeated taps
                // cannot send a second create-room request while one is pending.
                if (isShowStartLive) {
                    startLive();
                }
                break;
            case R.id.tv_cate:
                // Topic categories can only be picked in landscape; the result comes back as
                // SELECT_TOPIC.
                if (!isVertical) {
                    startActivityForResult(new Intent(this, TelderoTopicCategoriesActivity.class), SELECT_TOPIC);
                }
                break;
            case R.id.iv_hide_beauty:
            case R.id.view_hide_beauty:
                showAfterBeauty();
                break;
            case R.id.rl_beauty:
                hideForBeauty();
                break;
            case R.id.tv_added_check:
                // Shows the current selection without expecting a result, so nothing there changes
                // mSelectedGoods.
                Intent intentCheck = new Intent(this, TelderoShowSelectedGoodsActivity.class);
                intentCheck.putExtra("select_list", (Serializable) mSelectedGoods);
                startActivity(intentCheck);
                break;
            case R.id.tv_added_edit:
                Intent intentAdd = new Intent(this, TelderoLiveStartSelectGoodsActivity.class);
                intentAdd.putExtra("goodscount", maxGoodsCount);
                intentAdd.putExtra("select_list", (Serializable) mSelectedGoods);
                intentAdd.putExtra("goodsTypeList", (Serializable) mListData);
                intentAdd.putExtra("is_traceability",is_traceability);
                startActivityForResult(intentAdd, SELECT_GOODS);
                break;
            case R.id.tv_suyuan:
                // Toggles between "0" and "1" and mirrors the value in the view's selected state;
                // the value goes to the goods selection screen and the create-room request.
                if(is_traceability.equals("0")){
                    is_traceability="1";
                    tvSuyuan.setSelected(true);
                }else {
                    is_traceability="0";
                    tvSuyuan.setSelected(false);
                }
                break;
        }
    }
    /**
     * Set only when the result being handled is a camera capture, just before startCropActivity
     * reads it.
     */
    private boolean isFromCamera;//是否从相机拍照获得
    /**
     * True from the moment a share starts after the room was created until startActivity() runs.
     */
    private boolean isshare;
    private boolean isShowStartLive = true;
    /**
     * Traceability flag as the string "0" or "1", starting at "0".
     */
    private String is_traceability = "0";

    /**
     * Hides the setup controls and shows the beauty panel that matches the current orientation.
     * Both pairs of seek bars are set to the stored levels so either panel shows them; setProgress
     * calls onProgressChanged when a value changes, which reapplies the same levels.
     */
    private void hideForBeauty() {
        viewHideBeauty.setVisibility(View.VISIBLE);
        ivHideBeauty.setVisibility(View.VISIBLE);
        rlOrientation.setVisibility(View.INVISIBLE);
        rlSwitch.setVisibility(View.INVISIBLE);
        ivClose.setVisibility(View.INVISIBLE);
        rlTop.setVisibility(View.INVISIBLE);
        rlPermissionContent.setVisibility(View.INVISIBLE);
        rgPermission.setVisibility(View.INVISIBLE);
        llStartLive.setVisibility(View.INVISIBLE);
        llShare.setVisibility(View.INVISIBLE);

        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            llAdjustBeauty.setVisibility(View.VISIBLE);
            llAdjustBeautyLand.setVisibility(View.GONE);
        }else {
            llAdjustBeauty.setVisibility(View.GONE);
            llAdjustBeautyLand.setVisibility(View.VISIBLE);
        }

        sbBeautyLand.setProgress(beautyLevel);
        sbBeauty.setProgress(beautyLevel);

        sbWhiteLand.setProgress(whiteLevel);
        sbWhite.setProgress(whiteLevel);
    }

    /**
     * Restores the setup controls. The permission input comes back only for paid or password
     * rooms, since onCheckedChanged hides it for open ones.
     */
    private void showAfterBeauty() {
        viewHideBeauty.setVisibility(View.GONE);
        ivHideBeauty.setVisibility(View.GONE);
        llAdjustBeauty.setVisibility(View.GONE);
        llAdjustBeautyLand.setVisibility(View.GONE);
        rlOrientation.setVisibility(View.VISIBLE);
        rlSwitch.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        rgPermission.setVisibility(View.VISIBLE);
        rlTop.setVisibility(View.VISIBLE);
        if (allowtype != 0)
            rlPermissionContent.setVisibility(View.VISIBLE);
        llStartLive.setVisibility(View.VISIBLE);
        llShare.setVisibility(View.VISIBLE);
    }

    /**
     * Starts at construction time, so a debounced click within 1200 ms of the activity being
     * created is also ignored.
     */
    public long lastClickTime = System.currentTimeMillis();
    public final int TIME_DURATION = 1200;

    /**
     * Example: last accepted click at 1000 ms, a click at 1800 ms gives 800, which is at most
     * 1200, so it returns true and is ignored. A click at 2500 ms gives 1500, returns false and
     * becomes the new reference. A negative difference also returns false and resets the
     * reference.
     */
    public boolean isFastDoubleClick() {
        long curTime = System.currentTimeMillis();
        long timeD = curTime - lastClickTime;
        if (timeD >= 0 && timeD <= TIME_DURATION) {
            return true;
        } else {
            lastClickTime = curTime;
            return false;
        }
    }

    /**
     * URL of the uploaded cover. It starts empty, is set by toUploadFile and is set to null on an
     * orientation change; startLive refuses to go on while it is empty.
     */
    private String Infofm = "";

    /**
     * 上传图片
     *
     * @param pathUrl
     */
    private void toUploadFile(String pathUrl) {
        showProgressDialog(getResources().getString(R.string.waiting));
        L.GL.i("pathUrl:%s", pathUrl);
        postFileRequest(TelderoParams.upLoad(), "file", pathUrl, TelderoUpload.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String message_str) {
                L.GL.i("onRequestSuccess = " + message_str);
                closeProgressDialog();
                if (entity.isSuccesses()) {
                    if (entity instanceof TelderoUpload) {
                        TelderoUpload response = (TelderoUpload) entity;
                        if (response != null && response.getData() != null && response.getData().getUrl() != null) {
                            Infofm = response.getData().getUrl();
                            loadImage(ivCover, response.getData().getUrl(), R.mipmap.teldero_icon_touxiang_man);
                            tvGhfm.setVisibility(View.VISIBLE);
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                } else {
                    showToast(entity.getMsg());
                    closeProgressDialog();
                }
            }

            @Override
            public void onRequestFailed(String message) {
                showToast(message);
                closeProgressDialog();
            }
        });
    }

    //选择上传
    public void showPopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.teldero_layout_camera_control, null);
        layout.findViewById(R.id.btn_open_camera).setOnClickListener(btnlistener);
        layout.findViewById(R.id.btn_choose_img).setOnClickListener(btnlistener);
        layout.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        TextView title = (TextView) layout.findViewById(R.id.dialoa_camera_title);
        title.setText("设置封面");
        popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Nulls the window after dismissing, so repeated calls do nothing and showPopupWindow always
     * builds a fresh one.
     */
    public void dismissPopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * The previous capture file is deleted before the camera opens, so the crop step reads only
     * what this capture writes. Without camera permission on API 23 and up, it only requests the
     * permission and returns, leaving the popup open.
     */
    private void takePhoto() {
        TelderoBaseActivity.deleteTempPhotoFile(mTempPhotoPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(new String[]{Manifest.permission.CAMERA},
                    getString(R.string.permission_write_camera), REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
            return;
        }
        dismissPopupWindow();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 the photo path is shared with the camera app as a content Uri from
        // TelderoGenericFileProvider, using the package name as authority; older versions pass a
        // plain file Uri.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String applicationId = mContext.getApplicationContext().getPackageName();
            File photoFile = new File(mTempPhotoPath);
            Uri imageUri = TelderoGenericFileProvider.getUriForFile(mContext, applicationId, photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
        }
        // If starting the camera throws, the exception is caught before stopPublishRtmp runs, so
        // the preview keeps running.
        try {
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
            stopPublishRtmp();
        } catch (Exception e) {
        }
    }

    /**
     * Without read storage permission on API 23 and up, it only requests the permission and
     * returns. Otherwise it opens an image picker whose result comes back as GALLERY_REQUEST_CODE.
     */
    private void pickPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    getString(R.string.permission_read_storage_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            return;
        }
        dismissPopupWindow();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
        } catch (Exception e) {
        }
    }

    /**
     * Taking a photo leaves this screen, so the preview is stopped once the camera opens. onRestart starts it
     * again once the crop flow sets isCameraAndCrop.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_open_camera:
                    takePhoto();
                    break;
                case R.id.btn_choose_img:
                    pickPhoto();
                    break;
                case R.id.btn_cancel:
                    dismissPopupWindow();
                    break;
                default:
                    break;
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void requestPermission(final String[] permission, String rationale, final int requestCode) {
        if (shouldShowRequestPermissionRationale(permission[0])) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(permission, requestCode);
                        }
                    }, getString(R.string.sure1), null, getString(R.string.cancel));
        } else {
            requestPermissions(permission, requestCode);
        }
    }

    public void showAlertDialog(@Nullable String title, @Nullable String message,
                                @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
                                @NonNull String positiveText,
                                @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
                                @NonNull String negativeText) {

        // The most recently shown dialog is kept in mAlertDialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositiveButtonClickListener)
                .setNegativeButton(negativeText, onNegativeButtonClickListener)
                .show();
        mAlertDialog = alertDialog;
    }

    public void setOnPictureSelectedListener(OnPictureSelectedListener listener) {
        mOnPictureSelectedListener = listener;
    }

    /**
     * A camera-sourced crop sets isCameraAndCrop so onRestart restarts the preview afterwards. The
     * crop type is 9 in portrait and 7 in landscape, and the output always goes to
     * mDestinationUri.
     */
    public void startCropActivity(Uri uri) {
        if (isFromCamera) {
            isCameraAndCrop = true;
        } else {
            isFromCamera = false;
        }
        Intent it = new Intent(this, TelderoCropActivity.class);
        if (isVertical) {
            it.putExtra("cropType", 9);
        } else {
            it.putExtra("cropType", 7);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, uri);
        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, mDestinationUri);
        it.putExtras(bundle);
        startActivityForResult(it, UCrop.REQUEST_CROP);
    }

    /**
     * Reads the cropped file back as a bitmap and passes it, with its Uri, to the picture
     * listener, which uploads the file. The bitmap may be null if decoding failed, and it is
     * recycled right after the call, so the listener may use it only during the call.
     */
    private void handleCropResult(Intent result) {
        TelderoBaseActivity.deleteTempPhotoFile(mTempPhotoPath);
        if (mDestinationUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), mDestinationUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(mDestinationUri, bitmap);
            if (bitmap != null) {
                bitmap.recycle();
            }
        } else {
            showToast("无法剪切选择图片");
        }
    }

    /**
     * Clears the camera temp file and shows the crop error's message, or a fixed message when
     * UCrop gives no error.
     */
    private void handleCropError(Intent result) {
        TelderoBaseActivity.deleteTempPhotoFile(mTempPhotoPath);
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            TelderoLogger.i(TAG, "handleCropError: " + cropError);
            showToast(cropError.getMessage());
        } else {
            showToast("无法剪切选择图片");
        }
    }

    /*加载视频推流参数*/
    private void startLive() {
        String coverUrl = Infofm;
        List<TelderoHomePageGoodsBean.Goods> tempList = new ArrayList<>();
        tempList.addAll(mSelectedGoods);
        String videoTile = etTitle.getText().toString();

        if (TextUtils.isEmpty(videoTile)) {
            showToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(coverUrl)) {
            showToast("请先设置封面");
            return;
        }
        if (tempList.size() < 1 && isVertical) {
            showToast("最少添加1款商品");
            return;
        }
        if (allowtype == 1) {
            // paycredit1 and password are fields, so a value stored by an earlier attempt is still
            // sent after the permission type changes.
            paycredit1 = etPermissionValue.getText().toString();
            if (TextUtils.isEmpty(paycredit1)) {
                showToast("请输入价格");
                return;
            }
        }else if(allowtype == 2){
            password = etPermissionPsd.getText().toString();
            if(TextUtils.isEmpty(password)){
                showToast("请输入六位数密码");
                return;
            }else {
                if(password.length() != 6){
                    showToast("密码必须为6位");
                    return;
                }
            }
        }
        if (cateId == -1 && !isVertical) {
            showToast("请选择话题分类");
            return;
        }

        // From here until a response, the button is disabled and isShowStartLive is false; failure
        // paths restore both, and success leaves them for startActivity().
        btnStartLive.setEnabled(false);
        isShowStartLive = false;
        showProgressDialog(getResources().getString(R.string.waiting));
        String selectShop = formatSelectedGoods();
        // The last known location is converted by bd09_To_Gps84. A missing province or city is
        // sent as an empty string, and latitude and longitude are sent as strings.
        BDLocation gps84 = TelderoTools.bd09_To_Gps84(TelderoMyApplication.getApplication().getLocationClient().getLastKnownLocation());
        String address_pid = (gps84.getProvince() == null) ? "" : gps84.getProvince();
        String address_cid = (gps84.getCity() == null) ? "" : gps84.getCity();
        String lat = String.valueOf(gps84.getLatitude());
        String lng = String.valueOf(gps84.getLongitude());

        // cateId is sent twice and isVertical becomes "1" for portrait and "0" for landscape;
        // selectShop is the JSON produced by formatSelectedGoods.
        postRequest(
                TelderoParams.CreatMerchRoom(
                        videoTile,
                        coverUrl,
                        String.valueOf(cateId),
                        address_pid,
                        address_cid,
                        isVertical ? "1" : "0",
                        String.valueOf(cateId),
                        selectShop,
                        String.valueOf(allowtype),
                        paycredit1,
                        password,
                        lat,
                        lng,
                        is_traceability),
                TelderoStartLive.class, new RequestCallback() {
                    @Override

                    public void onRequestSuccess(BaseEntity entity, String message_str) {
                        closeProgressDialog();
                        TelderoLogger.i(TAG, message_str);
                        if (entity != null) {
                            if (entity.isSuccesses()) {
                                if (entity instanceof TelderoStartLive) {
                                    TelderoStartLive response = (TelderoStartLive) entity;
                                    // Data code 0 with room info goes to the anchor screen at once
                                    // when no platform was chosen. Otherwise isshare is set and
                                    // the share starts; the share callbacks or onResume continue
                                    // from there.
                                    if (response != null && response.getData() != null && response.getData().getCode() == 0) {
                                        infoData = response.getData().getInfo();
                                        if (infoData != null) {
                                            if (shareType == 0) {
                                                startActivity();
                                            } else {
                                                isshare = true;
                                                initShare(infoData);
                                            }
                                        }
                                    } else if (response != null && response.getData() != null) {
                                        isShowStartLive = true;
                                        btnStartLive.setEnabled(true);
                                        showToast(response.getData().getMsgX());
                                    }
                                } else {
                                    isShowStartLive = true;
                                    btnStartLive.setEnabled(true);
                                    showToast(entity.getMsg());
                                }
                            } else {
                                isShowStartLive = true;
                                btnStartLive.setEnabled(true);
                                showToast(entity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onRequestFailed(String message) {
                        closeProgressDialog();
                        showToast(message);
                        isShowStartLive = true;
                        btnStartLive.setEnabled(true);
                    }
                });
    }

    private SHARE_MEDIA share_media;

    /**
     * Shares the room's title, description, icon and URL to the chosen platform, with shareName as
     * the target app package and shareListener receiving the outcome.
     */
    private void initShare(TelderoStartLive.DataBean.InfoBean room_info) {
        TelderoTools.doShareWork(TelderoLiveStartActivity.this, room_info.getShare_title(), room_info.getShare_des(), room_info.getShare_icon(), room_info.getShare_url(), share_media, shareListener, shareName);
    }

    /**
     * Resets the start flags, then opens the vertical or horizontal anchor screen with the room
     * info, beauty levels, camera side and share choice. It finishes this screen in both cases.
     */
    private void startActivity() {
        isshare = false;
        isShowStartLive = true;
        btnStartLive.setEnabled(true);

        if (isVertical) {
            TelderoAnchorsVerticalActivity.startAnchorsVerticalActivity(TelderoLiveStartActivity.this, infoData, false, beautyLevel, whiteLevel, isFrontCamera, share_media, shareType);
            finish();
        } else {
            startAnchorsHorizontalActivity(infoData);
        }
    }

    /**
     * Passes shareType 0 when no platform was ever chosen, and the entry time in whole seconds
     * since the epoch.
     */
    private void startAnchorsHorizontalActivity(TelderoStartLive.DataBean.InfoBean roomInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtra("beautyLevel",beautyLevel);
        intent.putExtra("whiteLevel",whiteLevel);
        intent.putExtra("isFrontCamera",isFrontCamera);
        if(share_media == null){
            intent.putExtra("shareType",0);
        }else {
            intent.putExtra("shareType",shareType);
        }
        intent.putExtra("locaenterTime",System.currentTimeMillis() / 1000);
        bundle.putSerializable("roominfo", roomInfo);
        intent.putExtras(bundle);
        TelderoLogger.i("创建房间用户id", roomInfo.getMerchid());
        TelderoLogger.i("推流地址livepushurlstr", roomInfo.getLivepushurlstr());
        intent.setClass(TelderoLiveStartActivity.this, TelderoAnchorsHorizontalActivity.class);
        startActivity(intent);
        TelderoLiveStartActivity.this.finish();
    }

    /**
     * Reuses one list across calls. Each item gets the parsed numeric id (a non-numeric id throws
     * NumberFormatException), the ware type as t and its selection index as o, and the list is
     * then reversed. Example: A, B, C become C(o=2), B(o=1), A(o=0) in the JSON.
     */
    private String formatSelectedGoods() {
        if (goodsToServerList == null) {
            goodsToServerList = new ArrayList<>();
        } else {
            goodsToServerList.clear();
        }
        TelderoGoodsToServer item = null;
        for (int i = 0; i < mSelectedGoods.size(); i++) {
            item = new TelderoGoodsToServer();
            TelderoHomePageGoodsBean.Goods goods = mSelectedGoods.get(i);
            TelderoLogger.i("id:", "" + goods.getId());
            item.setId(Integer.parseInt(goods.getId()));
            item.setT(goods.getWaretype());
            item.setO(i);
            goodsToServerList.add(item);
        }
        Collections.reverse(goodsToServerList);
        Gson gson = new Gson();
        return gson.toJson(goodsToServerList);
    }

    String password ="";
    String paycredit1="";

    /**
     * Target app package names, indexed by the share click handlers.
     */
    final String[] sharePackage = {"com.tencent.mm",
            "com.tencent.mobileqq",
            "com.sina.weibo"};
    String shareName = "";

    //推流事件回调
    @Override
    public void onPushEvent(int event, Bundle param) {
        if (event == 1103) {
            mLivePushConfig.setHardwareAcceleration(0);
            mLivePusher.setConfig(mLivePushConfig);
            mHWVideoEncode = false;
        }
    }

    //回调函数
    @Override
    public void onNetStatus(Bundle param) {
        param.getInt("VIDEO_FPS");
    }

    /**
     * A successful share only reports operation "2"; onResume then sees isshare and opens the
     * anchor screen. An error or cancel opens the anchor screen directly.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功了");
            ((TelderoBaseActivity) mContext).postUserCreatMemberOperation("2");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败" + t.getMessage());
            startActivity();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消了");
            startActivity();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    UMImage imageurl;
    ProgressDialog pd;

    /**
     * 停止推流
     */
    private void stopPublishRtmp() {
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopScreenCapture();
        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();
        if (mLivePushConfig != null) mLivePushConfig.setPauseImg(null);
    }

    /**
     * 读取Bitmap对象
     *
     * @param res
     * @param resId
     * @return
     */
    private Bitmap decodeResource(Resources res, int resId) {
        Bitmap result = null;
        try {
            TypedValue value = new TypedValue();
            res.openRawResource(resId, value).close();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inTargetDensity = value.density;
            result = BitmapFactory.decodeResource(res, resId, opts);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 标识
     */
    private boolean mHWVideoEncode = false;
    private boolean mVideoPublish = false;


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_open:
                allowtype = 0;
                rlPermissionContent.setVisibility(View.GONE);
                break;
            case R.id.rb_pay:
                allowtype = 1;
                etPermissionPsd.setVisibility(View.GONE);
                etPermissionValue.setVisibility(View.VISIBLE);
                rlPermissionContent.setVisibility(View.VISIBLE);
                tvPermissionTitle.setText("设置付费余额");
                etPermissionValue.setText("");
                etPermissionValue.setHint("请输入余额");
                break;
            case R.id.rb_password:
                allowtype = 2;
                etPermissionPsd.setVisibility(View.VISIBLE);
                etPermissionValue.setVisibility(View.GONE);
                rlPermissionContent.setVisibility(View.VISIBLE);
                tvPermissionTitle.setText("设置观看密码");
                etPermissionPsd.setText("");
                etPermissionPsd.setHint("数字或字母组成（6位）");
                break;
        }
    }

    private boolean matchPsd(String psd){
        return psd.matches("^[A-Za-z0-9]+$");
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        switch (seekbar.getId()) {
            case R.id.beauty_seekbar:
                beautyLevel = progress;
                break;
            case R.id.whiting_seekbar:
                whiteLevel = progress;
                break;
            case R.id.beauty_seekbar_land:
                beautyLevel = progress;
                break;
            case R.id.whiting_seekbar_land:
                whiteLevel = progress;
                break;
        }

        if (mLivePusher != null && !mLivePusher.setBeautyFilter(0, beautyLevel, whiteLevel, 0)) {
            showToast("当前机型的性能无法支持美颜功能");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}
