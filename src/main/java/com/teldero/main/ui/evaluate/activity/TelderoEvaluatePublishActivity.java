/*
 * Collects a product review and sends it through TelderoEvaluatePresenter. The review is either a
 * first review with three star ratings or a follow-up review tied to an existing comment id. One
 * of the two static launchers puts the mode and its ids into the intent, onCreate reads them back,
 * and initView hides the rating rows in follow-up mode. Up to MAX_PICTURE_COUNT images arrive from
 * the camera callback or the gallery picker's activity result and are held as child items of
 * picAdapter. On submit the input is checked. With no pictures, submit() runs at once; otherwise
 * TelderoUploadFileUtil uploads them and onUploadFilesFinished calls submit(), which passes the
 * uploaded URLs to the presenter.
 */
package com.teldero.main.ui.evaluate.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoAddPictureAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.evaluate.TelderoEvaluateAppend;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.TelderoPhotoChooseDialogFragment;
import com.teldero.main.ui.common.holder.TelderoAddPicContentHolder;
import com.teldero.main.ui.common.holder.TelderoAddPicHolder;
import com.teldero.main.ui.evaluate.presenter.TelderoEvaluatePresenter;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoUploadFileUtil;
import com.teldero.main.util.image.TelderoPhotoUtil;
import com.bumptech.glide.Glide;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.wangyi.imagepicker.ImagePicker;
import me.wangyi.imagepicker.model.Image;
import me.wangyi.imagepicker.ui.ImagePreViewActivity;

/**
 * 发表评价界面
 */

public class TelderoEvaluatePublishActivity extends TelderoBaseActivity implements TelderoPhotoUtil.CallBack
        , TelderoAddPicHolder.Listener, TelderoAddPicContentHolder.Listener
        , TelderoUploadFileUtil.Listener
        , TelderoPhotoChooseDialogFragment.Listener {

    /**
     * Intent extra keys shared by the two static launchers and onCreate; renaming one in only one
     * place makes onCreate read null or 0 for that value.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_ORDERID = "key_orderid";
    private static final String KEY_GOODSID = "key_goodsid";
    private static final String KEY_ORDERTYPE = "key_ordertype";
    private static final String KEY_COMMENTID = "key_commentid";//订单评论Id
    private static final String KEY_GOODTHUMB = "key_goodthumb";
    private static final String KEY_GOODNAME = "key_goodname";

    /**
     * Mode values; TYPE_PUBLISH is 0, which is also what onCreate gets when KEY_TYPE is missing
     * from the intent.
     */
    private static final int TYPE_PUBLISH = 0;//正常评价
    private static final int TYPE_APPEND = 1;//追加评价

    private final String TAG = this.getClass().getName();
    private TelderoEvaluatePresenter presenter;

    private ImageView ivThumb;
    private TextView tvName;
    private TextView tvDesc;
    private RatingBar rbDesc;
    private TextView tvLogistics;
    private RatingBar rbLogistics;
    private TextView tvService;
    private RatingBar rbService;
    private EditText etContent;
    private RecyclerView rcvPic;
    private TextView tvSubmit;

    private TelderoAddPictureAdapter picAdapter;
    /**
     * Limit on attached pictures, enforced in onClickAddPicture and used to size the gallery
     * picker's selection limit.
     */
    private final int MAX_PICTURE_COUNT = 3;

    //上传文件工具类
    private TelderoUploadFileUtil uploadFileUtil;

    private int type = TYPE_PUBLISH;
    private String orderid;//订单编号
    private String goodsid;//商品Id
    private int ordertype;//订单类型
    private String commentid;//订单评论Id
    private String goodthumb;
    private String goodname;

    /**
     * Request code given to the gallery picker and matched in onActivityResult.
     */
    private static final int REQUEST_PICK = 0x1;

    /**
     * Opens the screen in follow-up mode: only the comment id and the product display fields are
     * sent, so orderid, goodsid and ordertype come back as null or 0 in onCreate.
     */
    public static void startActivityAppend(Context context, String commentid
            , String goodthumb, String goodname) {
        Intent intent = new Intent(context, TelderoEvaluatePublishActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_TYPE, TYPE_APPEND);
        intent.putExtra(KEY_COMMENTID, commentid);
        intent.putExtra(KEY_GOODTHUMB, goodthumb);
        intent.putExtra(KEY_GOODNAME, goodname);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in first-review mode with the order and product ids that submitEvaluate
     * needs; commentid is left unset.
     */
    public static void startActivity(Context context, int ordertype, String orderid, String goodsid
            , String goodthumb, String goodname) {
        Intent intent = new Intent(context, TelderoEvaluatePublishActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_TYPE, TYPE_PUBLISH);
        intent.putExtra(KEY_ORDERID, orderid);
        intent.putExtra(KEY_GOODSID, goodsid);
        intent.putExtra(KEY_ORDERTYPE, ordertype);
        intent.putExtra(KEY_GOODTHUMB, goodthumb);
        intent.putExtra(KEY_GOODNAME, goodname);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Absent extras fall back to 0 or null, and a type of 0 selects first-review mode.
            type = intent.getIntExtra(KEY_TYPE, 0);
            orderid = intent.getStringExtra(KEY_ORDERID);
            goodsid = intent.getStringExtra(KEY_GOODSID);
            ordertype = intent.getIntExtra(KEY_ORDERTYPE, 0);
            commentid = intent.getStringExtra(KEY_COMMENTID);
            goodthumb = intent.getStringExtra(KEY_GOODTHUMB);
            goodname = intent.getStringExtra(KEY_GOODNAME);
        }
        presenter = new TelderoEvaluatePresenter(this);
        setContentView(R.layout.teldero_activity_evaluate_publish);
    }

    @Override
    public void initView() {
        // Title and input hint are both chosen by mode.
        setCommonTitle(TelderoResUtil.getString((type == TYPE_PUBLISH) ? R.string.string_evaluate_publish : R.string.string_evaluate_append1));
        ivThumb = (ImageView) findViewById(R.id.iv_thumb);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        rbDesc = (RatingBar) findViewById(R.id.rb_desc);
        tvLogistics = (TextView) findViewById(R.id.tv_logistics);
        rbLogistics = (RatingBar) findViewById(R.id.rb_logistics);
        tvService = (TextView) findViewById(R.id.tv_service);
        rbService = (RatingBar) findViewById(R.id.rb_service);
        etContent = (EditText) findViewById(R.id.et_content);
        etContent.setHint((type == TYPE_PUBLISH) ? R.string.string_evaluate_hint_p : R.string.string_evaluate_hint);
        rcvPic = (RecyclerView) findViewById(R.id.rcv_pic);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        // Pictures are laid out in a horizontal row; the null item animator turns off item
        // animations when thumbnails are added or removed.
        rcvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcvPic.addItemDecoration(new TelderoAddPicContentHolder.PictureDecoration(
                TelderoResUtil.getDimension(R.dimen.px20dp)));
        rcvPic.setItemAnimator(null);
        rcvPic.setAdapter(picAdapter = new TelderoAddPictureAdapter(this));
        // 1: "add picture" header item
        picAdapter.addHeader(new TelderoViewType(1));

        // In follow-up mode all three rating rows are hidden; the other five views copy tvDesc's
        // visibility, so changing this one line switches them all.
        tvDesc.setVisibility((type == TYPE_APPEND) ? View.GONE : View.VISIBLE);
        rbDesc.setVisibility(tvDesc.getVisibility());
        tvLogistics.setVisibility(tvDesc.getVisibility());
        rbLogistics.setVisibility(tvDesc.getVisibility());
        tvService.setVisibility(tvDesc.getVisibility());
        rbService.setVisibility(tvDesc.getVisibility());
    }

    @Override
    public void initData() {
        ImageEngine.display(this, ivThumb, goodthumb);
        tvName.setText(goodname);
    }

    @Override
    public void initListener() {
        tvSubmit.setOnClickListener(v -> {
            if (!checkInput()) {
                return;
            }

            // Disabling the button and showing the progress dialog blocks a second submission
            // while the request or upload runs; only the failure callbacks re-enable it, because
            // the success callbacks finish the activity.
            tvSubmit.setEnabled(false);
            showProgressDialog("");

            //1.没有图片，发送请求提交评价
            //2.上传图片
            if (picAdapter.getChildCount() == 0) {
                submit();
            } else {
                // A previous upload utility, left over from a failed attempt, is stopped before
                // being replaced.
                if (uploadFileUtil != null) {
                    uploadFileUtil.stop();
                }
                // This activity is the upload listener, so onUploadFilesFinished carries the
                // submission on once uploading ends.
                uploadFileUtil = new TelderoUploadFileUtil(picAdapter.getUploadImages(), this);
                uploadFileUtil.start();
            }
        });
    }

    @Override
    public void initRequest() {

    }

    /**
     * Returns null when no upload has run, which is the case whenever submit() is reached with no
     * pictures; otherwise it returns whatever URLs the upload utility collected.
     */
    private List<String> getImageUrls() {
        return uploadFileUtil == null ? null : uploadFileUtil.getUploadImageUrls();
    }

    /**
     * Ratings are truncated to int, so a 0.5-star rating becomes 0 and is rejected like no rating.
     * Follow-up mode requires only text. TextUtils.isEmpty lets whitespace-only text through.
     */
    private boolean checkInput() {
        String content = etContent.getText().toString();
        int rating1 = (int) rbDesc.getRating();
        int rating2 = (int) rbLogistics.getRating();
        int rating3 = (int) rbService.getRating();
        if (type == TYPE_PUBLISH) {
            if (rating1 <= 0 || rating2 <= 0 || rating3 <= 0) {
                showToast(R.string.string_evaluate_rating_tip);
                return false;
            }

            if (TextUtils.isEmpty(content)) {
                showToast(R.string.string_evaluate_comment_tip);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(content)) {
                showToast(R.string.string_evaluate_comment_tip);
                return false;
            }
        }
        return true;
    }

    /**
     * 提交评价
     */
    private void submit() {
        // The text is read again here because submit() is also reached from onUploadFilesFinished.
        // Ratings are truncated as in checkInput, so 4.5 stars is sent as 4.
        String content = etContent.getText().toString();
        if (type == TYPE_PUBLISH) {
            int rating1 = (int) rbDesc.getRating();
            int rating2 = (int) rbLogistics.getRating();
            int rating3 = (int) rbService.getRating();
            presenter.submitEvaluate(orderid, goodsid, ordertype, rating1, rating2, rating3, content, getImageUrls());
        } else if (type == TYPE_APPEND) {
            presenter.submitEvaluateAppend(commentid, content, getImageUrls());
        }
    }

    /**
     * Called after a first review is accepted: it closes the dialog, opens the share screen with
     * the returned entity and finishes this screen.
     */
    public void onEvaluateSubmitSuccess(TelderoEvaluateAppend entity) {
        showToast(R.string.string_evaluate_submit_success);
        closeProgressDialog();
        TelderoEvaluateShareActivity.startActivity(this, entity);
        finish();
    }

    /**
     * Only the message is shown; errorCode is not used. Re-enabling the button allows a retry,
     * which rebuilds the upload utility if pictures are attached.
     */
    public void onEvaluateSubmitFailed(int errorCode, String errorMsg) {
        showToast(errorMsg);
        closeProgressDialog();
        tvSubmit.setEnabled(true);
    }

    public void onAppendEvaluateSuccess(TelderoEvaluateAppend entity) {
        showToast(R.string.string_evaluate_submit_success);
        closeProgressDialog();
        TelderoEvaluateShareActivity.startActivity(this, entity);
        finish();
    }

    public void onAppendEvaluateFailed(int errorCode, String errorMsg) {
        showToast(errorMsg);
        closeProgressDialog();
        tvSubmit.setEnabled(true);
    }

    /**
     * The camera photo path is added as a child item with view type 2, the same type the gallery
     * result uses.
     */
    @Override
    public void onPhotoCamera(String photoPath) {
        // 2: picture content item
        picAdapter.addChild(new TelderoViewType(2
                , photoPath));
    }

    @Override
    public void onPhotoGallery(String photoPath) {

    }

    @Override
    public void onPhotoCrop(String cropPath) {

    }

    @Override
    public void onPhotoFailed() {

    }

    @Override
    public void onPhotoCancel() {

    }

    @Override
    public void onClickDelPicture(TelderoViewType data) {
        // Removing the child frees a slot, so onClickAddPicture accepts a new picture again below
        // the limit.
        picAdapter.removeChild(data);
    }

    @Override
    public void onClickPicture(int position, TelderoViewType data) {
        // The position argument is not used; the preview index comes from getChildPosition, so it
        // lines up with the list of upload image paths.
        ImagePreViewActivity.startActivity(this, picAdapter.getUploadImagePaths()
                , picAdapter.getChildPosition(data));
    }

    @Override
    public void onClickAddPicture() {
        // With 3 pictures attached, the tap is ignored and no chooser dialog opens.
        if (picAdapter.getChildCount() >= MAX_PICTURE_COUNT) {
            return;
        }
        TelderoPhotoChooseDialogFragment.createInstance(TelderoResUtil.getString(R.string.string_evaluate))
                .show(getSupportFragmentManager(), "photo");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first handed to TelderoPhotoUtil; only the gallery request is handled
        // below.
        TelderoPhotoUtil.onActivityResult(this, requestCode, resultCode, data);
        // Every result is also passed to TelderoPhotoUtil above, so camera results reach
        // onPhotoCamera through that path and not through this switch.
        switch (requestCode) {
            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns its selection under "extra_image_list"; each image
                    // becomes a child item in the order returned.
                    ArrayList<Image> images = data.getParcelableArrayListExtra("extra_image_list");
                    if (images != null && !images.isEmpty()) {
                        for (Image image : images) {
                            picAdapter.addChild(new TelderoViewType(2
                                    , image.getPath()));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onUploadFilesStart() {
        // The start and per-file upload callbacks only log; the submission itself waits for
        // onUploadFilesFinished.
        TelderoLogger.d(TAG, "onUploadFilesStart");
    }

    @Override
    public void onUploadFileSuccess(TelderoUploadFileUtil.Image image) {
        TelderoLogger.i(TAG, String.format(Locale.getDefault(), "upload picture[%s] success, url[%s]"
                , image.getPath(), image.getUrl()));
    }

    @Override
    public void onUploadFileFailed(TelderoUploadFileUtil.Image image) {
        TelderoLogger.w(TAG, String.format(Locale.getDefault(), "upload picture[%s] failed"
                , image.getPath()));
    }

    @Override
    public void onUploadFilesFinished(List<TelderoUploadFileUtil.Image> successImages
            , List<TelderoUploadFileUtil.Image> failedImages) {
        TelderoLogger.d(TAG, "onUploadFilesFinished");
        // submit() runs once uploading ends, whatever the counts of successful and failed images;
        // getImageUrls then supplies the URLs the utility holds.
        submit();
    }

    @Override
    public void onChooseCamera() {
        TelderoPhotoUtil.getPhotoFromCamera(this, this);
    }

    @Override
    public void onChooseGallery() {
        // The picker's limit is the remaining room: with 1 picture attached it allows 3 - 1 = 2
        // more.
        int hasImagesCount = picAdapter.getChildCount();
        new ImagePicker()
                .mode(1)
                .imageLoader(new MyImageLoader())
                .selectLimit(MAX_PICTURE_COUNT - hasImagesCount)
                .requestCode(REQUEST_PICK)
                .start(this);
    }

    @Override
    protected void onDestroy() {
        // TelderoPhotoUtil is released before the base teardown.
        TelderoPhotoUtil.onDestroy();
        // Any upload still running is stopped when the screen is destroyed.
        if (uploadFileUtil != null) {
            uploadFileUtil.stop();
        }
        super.onDestroy();
    }

    /**
     * Thumbnail loader for the picker; it loads each image from its file path with Glide, using
     * the image view's own context.
     */
    private class MyImageLoader implements ImagePicker.ImageLoader {
        @Override
        public void displayImage(ImageView imageView, Image image) {
            Glide.with(imageView.getContext()).load(image.getPath()).into(imageView);
        }
    }
}
