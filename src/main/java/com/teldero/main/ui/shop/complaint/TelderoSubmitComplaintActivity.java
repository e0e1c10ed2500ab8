/*
 * Lets a buyer escalate an after-sale record into a dispute. The record id and type from the
 * Intent choose which backend action family is used (city service for 3, group buy for 4, order
 * otherwise), both to load the record detail and to post the dispute. Loading the detail fills the
 * goods summary and keeps the record and its address id for later steps. Pictures from the camera
 * or gallery go into a horizontal adapter capped at three. On submit, any pictures are uploaded
 * first, and the upload-finished callback calls submit so the uploaded URLs travel with the
 * dispute request.
 */
package com.teldero.main.ui.shop.complaint;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoAddPictureAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.aftersale.TelderoRecordDetailInfo;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.entity.shop.TelderoDisputeApply;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.TelderoPhotoChooseDialogFragment;
import com.teldero.main.ui.common.holder.TelderoAddPicContentHolder;
import com.teldero.main.ui.common.holder.TelderoAddPicHolder;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoUploadFileUtil;
import com.teldero.main.util.image.TelderoPhotoUtil;
import com.bumptech.glide.Glide;
import com.glide.engine.ImageEngine;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.wangyi.imagepicker.ImagePicker;
import me.wangyi.imagepicker.model.Image;
import me.wangyi.imagepicker.ui.ImagePreViewActivity;

public class TelderoSubmitComplaintActivity extends TelderoBaseActivity implements View.OnClickListener, TelderoPhotoUtil.CallBack
        , TelderoAddPicHolder.Listener, TelderoAddPicContentHolder.Listener, TelderoUploadFileUtil.Listener, TelderoPhotoChooseDialogFragment.Listener {

    /**
     * Request code handed to ImagePicker in onChooseGallery. onActivityResult uses it to tell
     * gallery results apart from camera results.
     */
    private static final int REQUEST_PICK = 1;
    private TextView tvSubmit;
    private EditText etContent;
    private Button btnPayRelation;
    private ImageView ivGoods;
    private TextView tvTitle;
    private TextView tvSpec;
    private TextView tvGoodsNum;
    private TextView tvExpresssn;
    private TextView tvMoney;
    private TextView tvPrice;
    private TextView tvStoreName;
    private TextView tvComplaintSn;
    private TextView tvDisputeType;
    private TextView tvName;
    private TextView tvAddressName;
    private RelativeLayout rlAddress;
    private RecyclerView rcvPic;
    /**
     * The same cap both stops the add-picture action and shrinks the gallery selection limit.
     * Example: with 2 pictures already added, the picker allows only 1 more.
     */
    private final int MAX_PICTURE_COUNT = 3;
    /**
     * Null when the last submission had no pictures. getImageUrls relies on that to send a null
     * image list.
     */
    private TelderoUploadFileUtil uploadFileUtil;
    private String address_id;//买家地址ID
    /**
     * Null until getDetail succeeds. The contact-merchant handler reads fields from it inside a
     * NullPointerException catch for exactly that window.
     */
    private TelderoRecordDetailInfo data;
    private int afType;
    private TelderoAddPictureAdapter picAdapter;
    private String id;

    public static void startSubmitComplaintActivity(Context context, int afType, String id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("type", afType);
        intent.setClass(context, TelderoSubmitComplaintActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_actiivty_submit_complaint);
    }

    @Override
    public void initView() {
        setCommonTitle("交易申诉");
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        etContent = (EditText) findViewById(R.id.et_content);
        btnPayRelation = (Button) findViewById(R.id.btn_pay_relation);
        ivGoods = (ImageView) findViewById(R.id.iv_goods);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSpec = (TextView) findViewById(R.id.tv_spec);
        tvGoodsNum = (TextView) findViewById(R.id.tv_goods_num);
        tvExpresssn = (TextView) findViewById(R.id.tv_expresssn);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        tvComplaintSn = (TextView) findViewById(R.id.tv_complaint_sn);
        tvDisputeType = (TextView) findViewById(R.id.tv_dispute_type);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvAddressName = (TextView) findViewById(R.id.tv_address_name);
        rlAddress = (RelativeLayout) findViewById(R.id.rl_address);
        rcvPic = (RecyclerView) findViewById(R.id.rcv_pic);
        rcvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The spacing comes from a dimension resource, so the gap between thumbnails follows the
        // app's resources rather than a number fixed in code.
        rcvPic.addItemDecoration(new TelderoAddPicContentHolder.PictureDecoration(TelderoResUtil.getDimension(R.dimen.px20dp)));
        rcvPic.setItemAnimator(null);
        picAdapter = new TelderoAddPictureAdapter(this);
        rcvPic.setAdapter(picAdapter);
        // A header of view type 3 sits ahead of the picture children, which are added later as
        // type 2. getChildCount is what the cap checks, so the header does not count toward the
        // three pictures.
        picAdapter.addHeader(new TelderoViewType(3));
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        // A missing "type" falls back to 1. Because 1 is neither 3 nor 4, both action switches
        // then pick the OrderAftersale actions.
        afType = getIntent().getIntExtra("type", 1);
    }


    /**
     * Picks the detail action from afType and posts it with the record id. Examples: afType 3
     * gives CityreceptionAftersale.Detail, 4 gives GroupBuyAftersale.Detail, and 1 or any other
     * value gives OrderAftersale.Detail. It depends on initData having already set id and afType.
     */
    private void getDetail() {
        String action;
        switch (afType) {
            case 3:
                //城市服务
                action = "CityreceptionAftersale.Detail";
                break;
            case 4:
                //拼团
                action = "GroupBuyAftersale.Detail";
                break;
            default:
                action = "OrderAftersale.Detail";
                break;
        }
        postRequest(TelderoParams.getAfterSaleDetal(action, id),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoRecordDetailInfo>>>() {
                }.getType(), new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity baseResponse, String successfulMessage) {
                        // Closes the progress dialog that initRequest opened. The failure callback
                        // does the same, so the dialog is dismissed on every outcome.
                        closeProgressDialog();
                        // Three separate checks have to pass before the record is kept: the raw
                        // entity, the typed response, and the inner data's own success flag. Each
                        // failure shows that level's message, and data stays unchanged.
                        if (baseResponse.isSuccesses()) {
                            TelderoBaseResponseT<TelderoBaseData<TelderoRecordDetailInfo>> response =
                                    (TelderoBaseResponseT<TelderoBaseData<TelderoRecordDetailInfo>>) baseResponse;
                            if (response.isSuccesses()) {
                                if (response.getData().isSuccess()) {
                                    data = response.getData().getInfo();
                                    setData();
                                } else {
                                    showToast(response.getMsg());
                                }
                            } else {
                                showToast(response.getMsg());
                            }
                        } else {
                            showToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onRequestFailed(String failedMessage) {
                        closeProgressDialog();
                        showToast(failedMessage);
                    }
                });
    }

    /**
     * Copies the loaded record into the views and keeps the address id for the dispute request. It
     * reads data.getAddress() without a check, so the detail is expected to carry an address.
     */
    private void setData() {
        address_id = data.getAddress().getId();
        tvTitle.setText(data.getTitle());
        tvSpec.setText(data.getOptionname());
        ImageEngine.display(mContext, ivGoods, data.getThumb());
        tvComplaintSn.setText("服务单号：" + data.getAftersale_sn());
        tvDisputeType.setText("退款原因：" + data.getDispute_type_title());
        tvGoodsNum.setText("申请数量：" + data.getGoods_num());
        tvMoney.setText("退款金额：" + data.getMoney());
        // The logistics number row is shown only when the record has one and is removed from the
        // layout otherwise.
        if (!TelderoTools.isEmpty(data.getExpresssn())) {
            tvExpresssn.setText("物流单号：" + data.getExpresssn());
            tvExpresssn.setVisibility(View.VISIBLE);
        } else {
            tvExpresssn.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        tvSubmit.setOnClickListener(this);
        btnPayRelation.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
    }

    @Override
    public void initRequest() {
        // The dialog opened here is closed by either of getDetail's callbacks.
        showProgressDialog("加載中...");
        getDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_relation:

                break;
            case R.id.tv_submit:
                // In this call, the first listener handles contacting the merchant and the second
                // one runs the submission.
                new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, "", "是否再次与商家联系？", "联系商家"
                        , "提交申诉", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Every field here comes from the loaded detail, its skill object
                                // and the user info. If any of them is still null, for example
                                // before getDetail has answered, the catch shows a "still loading"
                                // toast instead of opening the chat. An open_status of "0" is
                                // passed as true.
                                try {
                                    final TelderoServiceCardExtraBean telderoServiceCardExtraBean = new TelderoServiceCardExtraBean();
                                    telderoServiceCardExtraBean.setId(data.getMerchid());
                                    telderoServiceCardExtraBean.setName(data.getMerchname());
                                    telderoServiceCardExtraBean.setSkill(data.getSkill().getMerchGroupName());
                                    telderoServiceCardExtraBean.setSign(data.getSkill().getSkillGroup());
                                    telderoServiceCardExtraBean.setUserId(getUserInfo().getUid());
                                    TelderoTools.startConsultService(TelderoSubmitComplaintActivity.this, "0".equals(data.getSkill().getOpen_status()), data.getSkill().getMerchGroupName(), data.getSkill().getSkillGroup(),
                                            data.getSkill().getKf_mobile(), data.getThumb(), "订单编号：" + data.getOrdersn(), "订单金额：" + data.getMoney(), "下单时间：" + data.getOrder_createtime(), "",
                                            getUserInfo().getNickname(), getUserInfo().getUid(), 2, telderoServiceCardExtraBean);
                                } catch (NullPointerException e) {
                                    showToast("商家信息加载中，请稍后再试");
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The submit view stays disabled until submit() either rejects
                                // empty content or one of its request callbacks re-enables it.
                                // This keeps repeated taps from starting parallel submissions.
                                tvSubmit.setEnabled(false);
                                showProgressDialog("正在提交中...");
                                // With no pictures, any earlier upload is stopped and the field is
                                // cleared, so getImageUrls returns null and submit posts at once.
                                if (picAdapter.getChildCount() == 0) {
                                    //没有需要上传的图片
                                    if (uploadFileUtil != null) uploadFileUtil.stop();
                                    uploadFileUtil = null;
                                    submit();
                                } else {
                                    // With pictures, any earlier upload is stopped before a new
                                    // one starts over the adapter's images. submit() is not called
                                    // here; it runs from onUploadFilesFinished once the upload
                                    // ends.
                                    if (uploadFileUtil != null) uploadFileUtil.stop();
                                    uploadFileUtil = new TelderoUploadFileUtil(picAdapter.getUploadImages(),
                                            TelderoSubmitComplaintActivity.this);
                                    uploadFileUtil.start();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Posts the dispute using the typed description, the uploaded image URLs and the stored
     * address id. Because this runs after the upload, empty content with pictures attached still
     * uploads them first, and only then is rejected here with the button re-enabled.
     */
    private void submit() {
        String content = etContent.getText().toString();
        if (TelderoTools.isEmpty(content)) {
            closeProgressDialog();
            tvSubmit.setEnabled(true);
            showToast("申诉问题描述不能为空");
            return;
        }
        String action;
        // Same afType mapping as getDetail, but with the DisputeApply actions. The two switches
        // must stay in step so that the detail and the dispute go to the same module.
        switch (afType) {
            case 3:
                //城市服务
                action = "CityreceptionAftersale.DisputeApply";
                break;
            case 4:
                //拼团
                action = "GroupBuyAftersale.DisputeApply";
                break;
            default:
                action = "OrderAftersale.DisputeApply";
                break;
        }

        // The image list is null when no pictures are attached for this submit.
        postRequest(TelderoParams.addAfterSaleDisputeApply(action, id, content, getImageUrls(), address_id),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoDisputeApply>>>() {
                }.getType(), new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity baseResponse, String successfulMessage) {
                        closeProgressDialog();
                        // On full success, the success screen opens with the server's dispute
                        // time, dispute number and id, along with this screen's afType, and this
                        // activity finishes.
                        if (baseResponse.isSuccesses()) {
                            TelderoBaseResponseT<TelderoBaseData<TelderoDisputeApply>> response =
                                    (TelderoBaseResponseT<TelderoBaseData<TelderoDisputeApply>>) baseResponse;
                            if (response.isSuccesses()) {
                                if (response.getData().isSuccess()) {
                                    showToast(response.getMsg());
                                    TelderoDisputeApply telderoDisputeApply = (TelderoDisputeApply) response.getData().getInfo();
                                    TelderoComplaintSubmitSuccessActivity.startComplaintSubmitSuccess(mContext,afType, telderoDisputeApply.getDispute_time(), telderoDisputeApply.getDispute_sn(),telderoDisputeApply.getId());
                                    finish();
                                } else {
                                    showToast(response.getMsg());
                                }
                            } else {
                                showToast(response.getMsg());
                            }
                        } else {
                            showToast(baseResponse.getMsg());
                        }
                        // Runs on every success-callback branch, including after finish(). A
                        // rejected response therefore leaves the button ready for another try.
                        tvSubmit.setEnabled(true);
                    }

                    @Override
                    public void onRequestFailed(String failedMessage) {
                        closeProgressDialog();
                        showToast(failedMessage);
                        tvSubmit.setEnabled(true);
                    }
                });
    }

    /**
     * Null when no upload was made for this submission. Otherwise it returns whatever list the
     * upload utility reports.
     */
    private List<String> getImageUrls() {
        return uploadFileUtil == null ? null : uploadFileUtil.getUploadImageUrls();
    }

    @Override
    public void onClickDelPicture(TelderoViewType pictureItem) {
        picAdapter.removeChild(pictureItem);
    }

    @Override
    public void onClickPicture(int position, TelderoViewType pictureItem) {
        // The index is the picture's position among the children, which matches the order of the
        // path list given to the preview.
        ImagePreViewActivity.startActivity(this, picAdapter.getUploadImagePaths(), picAdapter.getChildPosition(pictureItem));
    }

    @Override
    public void onClickAddPicture() {
        // Silently ignores the tap once three pictures are present, so the chooser never opens
        // past the cap.
        if (picAdapter.getChildCount() >= MAX_PICTURE_COUNT) return;
        TelderoPhotoChooseDialogFragment.createInstance("上传图片").show(getSupportFragmentManager(), "photo");
    }

    @Override
    public void onUploadFilesStart() {
        TelderoLogger.d(TAG, "onUploadFilesStart");
    }

    @Override
    public void onUploadFileSuccess(TelderoUploadFileUtil.Image image) {
        TelderoLogger.i(TAG, String.format(Locale.getDefault(), "upload picture[%s] success, url[%s]", image.getPath(), image.getUrl()));
    }

    @Override
    public void onUploadFileFailed(TelderoUploadFileUtil.Image image) {
        TelderoLogger.w(TAG, String.format(Locale.getDefault(), "upload picture[%s] failed", image.getPath()));
    }

    @Override
    public void onUploadFilesFinished(List<TelderoUploadFileUtil.Image> successImages, List<TelderoUploadFileUtil.Image> failedImages) {
        TelderoLogger.d(TAG, "onUploadFilesFinished");
        submit();
    }

    @Override
    public void onPhotoCancel() {

    }

    @Override
    public void onPhotoGallery(String imagePath) {

    }

    @Override
    public void onPhotoCamera(String imagePath) {
        // The camera adds a single picture with no count check here. The cap is applied earlier,
        // when onClickAddPicture decides whether to open the chooser.
        picAdapter.addChild(new TelderoViewType(2, imagePath));
    }

    @Override
    public void onPhotoCrop(String imagePath) {

    }

    @Override
    public void onPhotoFailed() {

    }

    @Override
    public void onChooseCamera() {
        TelderoPhotoUtil.getPhotoFromCamera(this, this);
    }

    @Override
    public void onChooseGallery() {
        // The gallery may return several images, so the limit is whatever space is left. Example:
        // 1 picture present gives selectLimit(3 - 1) = 2.
        int selectCount = picAdapter.getChildCount();
        new ImagePicker()
                .mode(1)
                .imageLoader(new MyImageLoader())
                .selectLimit(MAX_PICTURE_COUNT - selectCount)
                .requestCode(REQUEST_PICK)
                .start(this);
    }

    /**
     * Loads picker thumbnails by file path with Glide. As a static nested class it keeps no
     * reference to the activity.
     */
    private static class MyImageLoader implements ImagePicker.ImageLoader {

        @Override
        public void displayImage(ImageView iv, Image image) {
            Glide.with(iv.getContext())
                    .load(image.getPath())
                    .into(iv);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TelderoPhotoUtil handles camera results. Gallery picks come back under REQUEST_PICK
        // below.
        TelderoPhotoUtil.onActivityResult(this, requestCode, resultCode, data);
        // Gallery picks are handled only for RESULT_OK with REQUEST_PICK. Each returned image
        // under "extra_image_list" is added as a type 2 child.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("extra_image_list");
            if (images != null && !images.isEmpty()) {
                for (Image image : images) {
                    picAdapter.addChild(new TelderoViewType(2, image.getPath()));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases TelderoPhotoUtil's state before the base class finishes destroying the
        // activity.
        TelderoPhotoUtil.onDestroy();
        super.onDestroy();
    }
}
