/*
 * Shows the signed-in user's profile settings and lets them change the avatar and WeChat QR-code
 * images, nickname, phone, password, address and bindings, or log out. A picture change runs as a
 * chain. A do* handler stores an OnPictureSelectedListener and opens a bottom popup. The popup
 * button's tag picks the request code for camera or gallery. onActivityResult sends the image to
 * the crop screen, and the crop result reaches the stored listener, which uploads the file and
 * posts the returned URL to the matching profile request. onResume asks for the latest user info,
 * and onUpdateUserInfoListener redraws the views through initData.
 */
package com.teldero.main.ui.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
import com.teldero.main.entity.live.TelderoUpload;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.live.TelderoCropActivity;
import com.teldero.main.ui.shop.address.TelderoManageAddressActivity;
import com.teldero.main.ui.user.TelderoLoginActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoGenericFileProvider;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.kevin.crop.UCrop;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class TelderoMineSettingsActivity extends TelderoBaseActivity {
    /**
     * Avatar requests use gallery 0 and camera 1, and QR-code requests use gallery 2 and camera 3.
     * onActivityResult switches on these four together with UCrop.REQUEST_CROP, so each value has
     * to stay different from the others.
     */
    public static final int CAMERA_REQUEST_AVATAR_CODE = 0X01;
    public static final int CAMERA_REQUEST_WECHAT_CODE = 0X03;
    public static final int GALLERY_REQUEST_AVATAR_CODE = 0X00;
    public static final int GALLERY_REQUEST_WECHAT_CODE = 0X02;
    /**
     * These codes go to requestPermissions: 101 for the gallery's read permission, and 102 for the
     * camera request in takePhoto.
     */
    public static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    public static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    /**
     * The picture type is set as the tag on both popup source buttons, and takePhoto and pickPhoto
     * map it to one of the request codes above.
     */
    private static final int PIC_TYPE_AVATAR = 1;
    private static final int PIC_TYPE_CODE = 2;

    private ImageView photo;
    private ImageView code;
    private TextView tvNickname;
    private TextView tvUserId;
    private TextView tvMobile;
    private TextView tv178Share;
    private TextView tvAgentId;
    //绑定牛牛推帮
    private TextView tvBindNNTB;
    private TextView tvIsBindWChat;
    private LinearLayout lin_bind_nntb; // is_nntb_bind 为 1 时显示
    private TextView tvReferrer;
    /**
     * Fixed crop output file in the app cache directory, used by every crop, so each crop
     * overwrites the previous result.
     */
    private Uri mDestinationUri;
    /**
     * Holds the chooser popup that was last created. dismissPopupWindow sets it to null, but a
     * dismiss from an outside tap leaves it set.
     */
    private PopupWindow popupWindow;
    private AlertDialog mAlertDialog;

    /**
     * Only one listener is held at a time: the last doUpdatePhoto or doUpdateCode call decides
     * what handleCropResult does with the cropped image.
     */
    private OnPictureSelectedListener mOnPictureSelectedListener;


    /**
     * Camera output path on external storage. It is deleted before each capture and again when a
     * crop succeeds or fails.
     */
    private String mTempPhotoPath;

    /**
     * Gets the cropped file Uri and a bitmap decoded from it. The bitmap may be null and is
     * recycled as soon as the callback returns, so it must not be kept.
     */
    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_mine_settings_activity);
    }

    @Override
    public void initView() {
        // Both paths are fixed once here and are reused by takePhoto, onActivityResult and
        // startCropActivity.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "teldero_cropImage.jpg"));
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "teldero_photo.jpeg";
        setCommonTitle(getString(R.string.string_mine_settings));
        photo = findViewById(R.id.iv_photo);
        code = findViewById(R.id.iv_code);
        tvNickname = findViewById(R.id.tv_nickname);
        tvUserId = findViewById(R.id.tv_id);
        tvMobile = findViewById(R.id.tv_mobile);
        tvBindNNTB = findViewById(R.id.tv_bind_nntb);
        tvIsBindWChat = findViewById(R.id.isBindWChat);
        lin_bind_nntb = findViewById(R.id.lin_bind_nntb);
        tvReferrer = findViewById(R.id.tv_referrer);
        tv178Share = findViewById(R.id.tv_178share);
        tvAgentId = findViewById(R.id.tv_agentid);

    }

    @Override
    public void initData() {
        // Takes the user info held by the base class. If it is null, every view keeps its previous
        // contents.
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            tvNickname.setText(userInfo.getNickname());
            tvUserId.setText(userInfo.getUid());
            // An empty mobile number shows the same string resource as the unbound state of the
            // NNTB and WeChat rows.
            if (TelderoTools.isEmpty(userInfo.getMobile())) {
                tvMobile.setText(R.string.string_settings_bind_nntb_0);
            } else {
                tvMobile.setText(userInfo.getMobile());
            }
            if (!TelderoTools.isEmpty(userInfo.getHeadimgurl())) {
                loadImageWithCircle(photo, userInfo.getHeadimgurl(), R.mipmap.teldero_icon_touxiang_man);
            }
            if (!TelderoTools.isEmpty(userInfo.getCodeurl())) {
                loadImage(code, userInfo.getCodeurl(), 0);
            }
            // The two flags have opposite defaults. Is_niu shows the _0 text only for "0", so null
            // or any other value shows _1. IsBindWChat shows _1 only for "1". The constant-first
            // equals makes a null flag safe.
            if ("0".equals(userInfo.getIs_niu())) {
                tvBindNNTB.setText(R.string.string_settings_bind_nntb_0);
            } else {
                tvBindNNTB.setText(R.string.string_settings_bind_nntb_1);
            }
            if ("1".equals(userInfo.getIsBindWChat())) {
                tvIsBindWChat.setText(R.string.string_settings_bind_nntb_1);
            } else {
                tvIsBindWChat.setText(R.string.string_settings_bind_nntb_0);
            }
            // The NNTB row is shown only when Is_nntb_bind is exactly "1"; null or any other value
            // hides it.
            if ("1".equals(userInfo.getIs_nntb_bind())) {
                lin_bind_nntb.setVisibility(View.VISIBLE);
            } else {
                lin_bind_nntb.setVisibility(View.GONE);
            }
            tvReferrer.setText(userInfo.getParent_nickname());
            tv178Share.setText(userInfo.getShare_178());
            tvAgentId.setText(userInfo.getAgentid());

        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so edits made on the nickname, phone or binding
        // screens show up once the refreshed user info arrives.
        getLatestUserInfo();
    }

    /**
     * 修改昵称
     */
    public void doUpdateNickName(View view) {
        startActivity(new Intent(this, TelderoMineUpdateNicknameActivity.class));
    }

    /**
     * 修改手机号
     */
    public void doUpdateMobile(View view) {
        // The literal "updataPhone" is passed as given as the mode for the binding screen.
        TelderoBindingPhoneActivity.startBindingPhoneActivity(this, "updataPhone");
    }


    //绑定微信
    public void doUpdateWChat(View view) {

        // Reads the stored user info directly rather than the base-class copy used in initData.
        TelderoUserLoginEntity.DataBean.UserInfo dataEntry = TelderoShareData.getUserInfo(this);
        if (dataEntry != null) {
            // Only a user who is not bound is sent to the web page at bdurl; for a bound user the
            // tap does nothing.
            if (!dataEntry.getIsBindWChat().equals("1")) {
                Intent intent = new Intent(TelderoMineSettingsActivity.this, TelderoWebActivity.class);
                intent.putExtra("url", dataEntry.getBdurl());
                startActivity(intent);
            }
        }

    }

    /**
     * 修改微信二维码
     */
    public void doUpdateCode(View view) {
        // On the QR-code path the cropped file is uploaded first, and only the URL from a
        // successful upload is passed on to updateUserCode.
        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                // The crop output is a file Uri, so decoding its encoded path gives a file-system
                // path for the upload, e.g. a cache path containing %20 turns back into a space.
                String toChooseFile = Uri.decode(fileUri.getEncodedPath());
                TelderoMineSettingsActivity.this.toUploadFile(toChooseFile, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        TelderoMineSettingsActivity.this.updateUserCode((String)message.obj);
                        // The return value is not read by toUploadFile.
                        return false;
                    }
                });
                TelderoLogger.d("图片已经保存到", toChooseFile);
            }
        });
        showPopupWindow("设置微信二维码", PIC_TYPE_CODE);
    }

    /**
     * 修改二级密码
     */
    public void doUpdatePwd(View view) {
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
        // The mobile number is trimmed before the second emptiness check and before it is handed
        // to the password screen.
        String mobile = userInfo == null ? null : userInfo.getMobile();
        if (!TelderoTools.isEmpty(mobile)) {
            mobile = mobile.trim();
        }
        // With no mobile number the user gets a toast and the phone-binding screen. Otherwise the
        // password screen opens with type 1 and the trimmed number.
        if (TelderoTools.isEmpty(mobile)) {
            showToast(R.string.string_not_bind_phone);
            TelderoBindingPhoneActivity.startBindingPhoneActivity(this);
        } else {
            Intent intent = new Intent(this, TelderoSafePsdActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("mobile", mobile);
            startActivity(intent);
        }
    }

    public void doMyAddress(View view) {
        TelderoManageAddressActivity.startManageAddressActivity(mContext);
    }

    /**
     * 绑定牛牛推帮
     */
    public void doBindNNTB(View view) {
        TelderoMineBindNNTBActivity.startMineBindNNTBActivity(this);
    }

    /**
     * 退出登录
     */
    public void doExit(View view) {
        // Only the positive "是" button logs out; the negative listener is empty, so it just closes
        // the dialog.
        new TelderoConfirmDialog(this).showConfirmDialog(this, null, "是否退出登录", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                _doExit();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    private void _doExit() {
        // Clears the login flag, the stored user info, the WeChat login message and the token (set
        // to "") before the login screen is opened, so the new screen sees a logged-out state.
        TelderoMyApplication.LoginBsMessageSuccess = false;
        TelderoShareData.saveUserInfo(this, null);
        TelderoShareData.saveWChatLoginMsg(mContext, null);
        TelderoShareData.saveUserToken(this, "");
        startActivity(new Intent(this, TelderoLoginActivity.class));
        // Closes every tracked activity, this one included, after the login screen has been
        // started.
        TelderoMyApplication.getApplication().exitAllActivity();
        // Revokes the WeChat third-party authorisation with a null listener, so its result is not
        // observed.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);//退出微信第三方登录
    }

    @Override
    public void onUpdateUserInfoListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        // The base handler runs first, and then the views are redrawn from the updated info.
        super.onUpdateUserInfoListener(userInfo);
        initData();
    }

    /**
     * 修改头像
     */
    public void doUpdatePhoto(View view) {
        // Same chain as doUpdateCode, but the uploaded URL ends in updateUserAvater.
        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                //上传到服务器
                String toChooseFile = Uri.decode(fileUri.getEncodedPath());

                TelderoMineSettingsActivity.this.toUploadFile(toChooseFile, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        TelderoMineSettingsActivity.this.updateUserAvater((String)message.obj);
                        return false;
                    }
                });
                TelderoLogger.d("图片已经保存到", toChooseFile);
            }
        });
        showPopupWindow("设置头像", PIC_TYPE_AVATAR);
    }

    /**
     * Each call inflates a new popup and replaces the popupWindow field.
     */
    public void showPopupWindow(String title, int picType) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.teldero_layout_camera_control, null);

        // The picture type rides on both source buttons as their tag. The cancel button gets no
        // tag.
        contentView.findViewById(R.id.btn_open_camera).setTag(picType);
        contentView.findViewById(R.id.btn_choose_img).setTag(picType);

        contentView.findViewById(R.id.btn_open_camera).setOnClickListener(btnlistener);
        contentView.findViewById(R.id.btn_choose_img).setOnClickListener(btnlistener);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        TextView tilate = (TextView) contentView.findViewById(R.id.dialoa_camera_title);
        LinearLayout linearlayoutMain = (LinearLayout) contentView.findViewById(R.id.l_view);
        tilate.setText(title);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the sheet spans the screen
        // bottom.
        popupWindow = new PopupWindow(contentView, -1, -2);
        // Focusable and outside-touchable, together with a background drawable, let a tap outside
        // or Back dismiss the popup. The dismiss listener then restores full window opacity.
        popupWindow.setFocusable(true);
        // Dims the activity window to 40% opacity while the popup is shown.
        backgroundAlpha(0.4f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of this activity's whole window, from 0.0 (transparent) to 1.0 (opaque),
        // and adds FLAG_DIM_BEHIND.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Shared by the three popup buttons. The tag is unboxed only for the two source buttons, which
     * are the ones that carry it.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    dismissPopupWindow();
                    break;
                case R.id.btn_open_camera:
                    takePhoto((Integer) v.getTag());
                    break;
                case R.id.btn_choose_img:
                    pickPhoto((Integer) v.getTag());
                    break;
            }
        }
    };

    /**
     * 从相机获取照片
     */
    private void takePhoto(int picType) {
        // Removes any earlier capture so that the crop step cannot pick up an old photo.
        deleteTempPhotoFile(mTempPhotoPath);

        // Without the CAMERA permission on Android M and later, only the permission request runs,
        // the popup stays open and no capture is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(new String[]{Manifest.permission.CAMERA}, getString(R.string.permission_write_storage_rationale), REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        } else {
            dismissPopupWindow();
            Intent pickIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, TelderoGenericFileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName(), new File(mTempPhotoPath)));
            } else {
                pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
            }
            // Any exception from starting the camera, such as no app handling the intent, is
            // dropped, and the popup is already dismissed.
            try {
                if (picType == PIC_TYPE_AVATAR) {
                    startActivityForResult(pickIntent, CAMERA_REQUEST_AVATAR_CODE);
                } else if (picType == PIC_TYPE_CODE) {
                    startActivityForResult(pickIntent, CAMERA_REQUEST_WECHAT_CODE);
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * 从相册获取照片
     */
    private void pickPhoto(int picType) {
        // Without the read permission on Android M and later, only the permission request runs and
        // the popup stays open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, getString(R.string.permission_read_storage_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            dismissPopupWindow();
            // Asks any content picker for an image; the picked item comes back as the data Uri in
            // onActivityResult.
            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            try {
                if (picType == PIC_TYPE_AVATAR) {
                    startActivityForResult(pickIntent, GALLERY_REQUEST_AVATAR_CODE);
                } else if (picType == PIC_TYPE_CODE) {
                    startActivityForResult(pickIntent, GALLERY_REQUEST_WECHAT_CODE);
                }
            } catch (Exception e) {
            }
        }
    }

    public void dismissPopupWindow() {
        // Setting the field to null makes a repeat call a no-op.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * requestPermissions and shouldShowRequestPermissionRationale are API 23 methods, and both
     * callers guard with an SDK check before calling this.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void requestPermission(@NonNull final String[] permission, String rationale, final int requestCode) {
        // Only the first permission in the array decides whether the rationale dialog is shown
        // first. Its positive button then makes the same request.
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
                                @NonNull String positiveText, @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
                                @NonNull String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        // show() both builds and displays the dialog, which is kept in mAlertDialog.
        mAlertDialog = builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TelderoLogger.i(TAG, "requestCode" + requestCode + "resultCode" + resultCode);
        // A crop error is handled before the RESULT_OK check, because the error code is not
        // RESULT_OK and would otherwise be ignored.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
            return;
        }
        // Any other result that is not OK, such as a cancelled picker, camera or crop, is ignored
        // here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A gallery result must carry an intent with a data Uri; if either is null the
                // user sees a toast and no crop starts.
                case GALLERY_REQUEST_AVATAR_CODE: {
                    // 处理原图
                    if (data == null) {
                        showToast("选择图片文件出错");
                        return;
                    }
                    Uri selectedUri = data.getData();
                    if (selectedUri == null) {
                        showToast("选择图片文件出错");
                        return;
                    }
                    // Crop type 4 is passed on the avatar path and 5 on the QR-code path.
                    startCropActivity(selectedUri, 4);
                }
                break;
                // The camera result carries no Uri, because EXTRA_OUTPUT told the camera to write
                // to mTempPhotoPath, so that file is cropped.
                case CAMERA_REQUEST_AVATAR_CODE: {
                    // 相机摄影的图片
                    File photoFile = new File(mTempPhotoPath);
                    startCropActivity(Uri.fromFile(photoFile), 4);
                }
                break;
                case GALLERY_REQUEST_WECHAT_CODE: {
                    // 处理原图
                    if (data == null) {
                        showToast("选择图片文件出错");
                        return;
                    }
                    Uri selectedUri = data.getData();
                    if (selectedUri == null) {
                        showToast("选择图片文件出错");
                        return;
                    }
                    startCropActivity(selectedUri, 5);
                }
                break;
                case CAMERA_REQUEST_WECHAT_CODE: {
                    // 相机摄影的图片
                    File photoFile = new File(mTempPhotoPath);
                    startCropActivity(Uri.fromFile(photoFile), 5);
                }
                break;
                // A successful crop. Its output is at mDestinationUri and is handled with the
                // listener that was stored last.
                case UCrop.REQUEST_CROP:
                    //获取裁剪后的图片
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR:
                    handleCropError(data);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleCropError(Intent result) {
        // Removes the camera photo even when the image came from the gallery; deleting a path that
        // is not there is presumably harmless.
        deleteTempPhotoFile(mTempPhotoPath);

        // Shows the crop library's own error message when there is one, and a generic message
        // otherwise.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            TelderoLogger.i(TAG, "handleCropError: " + cropError);
            showToast(cropError.getMessage());
        } else {
            showToast("无法剪切选择图片");
        }
    }

    private void handleCropResult(Intent result) {
        // The camera photo is deleted before use because the cropped image is a separate file in
        // the cache directory.
        deleteTempPhotoFile(mTempPhotoPath);

        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            try {
                // A decode failure is only logged, and the listener is still called with a null
                // bitmap.
                bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
            // Recycled right after the listener returns, which is why listeners must not keep the
            // bitmap.
            if (bitmap != null) {
                bitmap.recycle();
            }
        } else {
            // Shown both when the crop returned no output Uri and when no listener was set.
            showToast("无法剪切选择图片");
        }
    }

    public void setOnPictureSelectedListener(OnPictureSelectedListener onPictureSelectedListener) {
        mOnPictureSelectedListener = onPictureSelectedListener;
    }

    public void startCropActivity(Uri fileUri, int cropType) {
        // The crop screen gets the crop type plus input and output Uris in extras keyed under the
        // crop library's package name. The output is always the fixed cache file.
        Intent dstIntent = new Intent(TelderoMineSettingsActivity.this, TelderoCropActivity.class);
        dstIntent.putExtra("cropType", cropType);
        Bundle options = new Bundle();
        options.putParcelable("com.kevin.crop.InputUri", fileUri);
        options.putParcelable("com.kevin.crop.OutputUri", mDestinationUri);
        dstIntent.putExtras(options);
        // Started with UCrop.REQUEST_CROP so that onActivityResult routes its result to
        // handleCropResult or handleCropError.
        startActivityForResult(dstIntent, UCrop.REQUEST_CROP);
    }

    /**
     * Posts the file as the "file" form field. The callback runs directly, with the URL in
     * message.obj, only when the response succeeds, is a TelderoUpload and carries a non-null URL.
     * Every other outcome just shows a toast and the callback is not called. The callback's return
     * value is ignored.
     */
    private void toUploadFile(String filePath, final Handler.Callback callback) {
        postFileRequest(TelderoParams.upLoad(), "file", filePath, TelderoUpload.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String jsonString) {
                TelderoLogger.i(TAG, "onRequestSuccess = " + jsonString);
                if (baseEntity.isSuccesses()) {
                    // A successful response that is not a TelderoUpload does nothing: no callback
                    // and no toast.
                    if (baseEntity instanceof TelderoUpload) {
                        TelderoUpload result = (TelderoUpload) baseEntity;
                        if (result != null && result.getData() != null && result.getData().getUrl() != null) {
                            String url = result.getData().getUrl();
                            Message message = new Message();
                            message.obj = url;
                            callback.handleMessage(message);
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                } else {
                    showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String error) {
                showToast(error);
            }
        });
    }

    private void updateUserAvater(final String avatarUrl) {
        // Runs only while user info is stored; otherwise the uploaded URL is dropped and nothing
        // is shown.
        if (TelderoShareData.getUserInfo(this) != null) {
            showProgressDialog(getString(R.string.string_settings_update_commit_ing));
            postRequest(TelderoParams.updateUserAvater(avatarUrl), TelderoCommonDataEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity baseEntity, String jsonString) {
                    // The progress dialog is closed first in both callbacks, so it never stays
                    // open after a response or a failure.
                    closeProgressDialog();
                    if (baseEntity.isSuccesses()) {
                        TelderoCommonDataEntity result = (TelderoCommonDataEntity) baseEntity;
                        // Success needs both the top-level isSuccesses and a data code of 0. The
                        // avatar view is then redrawn from the new URL without fetching the
                        // profile again.
                        if (result.getData().getCode() == 0) {
                            loadImageWithCircle(photo, avatarUrl, R.mipmap.teldero_icon_touxiang_man);
                            showToast("修改头像成功");
                        } else {
                            showToast(result.getData().getMsgX());
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }

                @Override
                public void onRequestFailed(String error) {
                    closeProgressDialog();
                    showToast(error);
                }
            });
        }
    }

    private void updateUserCode(final String codeUrl) {
        // Same steps as updateUserAvater, but it updates the QR-code request and redraws the image
        // with loadImage, using 0 as the placeholder.
        if (TelderoShareData.getUserInfo(this) != null) {
            showProgressDialog(getString(R.string.string_settings_update_commit_ing));
            postRequest(TelderoParams.updateUserCode(codeUrl), TelderoCommonDataEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity baseEntity, String jsonString) {
                    closeProgressDialog();
                    if (baseEntity.isSuccesses()) {
                        TelderoCommonDataEntity result = (TelderoCommonDataEntity) baseEntity;
                        // A code other than 0 shows the server's data message instead, and the
                        // QR-code view keeps its old image.
                        if (result.getData().getCode() == 0) {
                            loadImage(code, codeUrl, 0);
                            showToast("修改微信二维码成功");
                        } else {
                            showToast(result.getData().getMsgX());
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }

                @Override
                public void onRequestFailed(String error) {
                    closeProgressDialog();
                    showToast(error);
                }
            });
        }
    }
}
