/*
 * Collects the return-shipment tracking number for one after-sale record. The user picks a courier
 * on a separate screen, types the number and supplies one photo from the camera or the gallery.
 * updateSubmitStatus pushes 0 or 1 into a LiveData that initData observes, so the submit button is
 * enabled only when all three are present. Pressing submit first uploads the photo through
 * TelderoUploadFileUtil. Only when at least one file succeeds does submit() send the number,
 * courier id and first uploaded URL through the presenter, whose success callback closes the
 * screen and whose failure callback re-enables the button. Record id, after-sale type and mode
 * come from intent extras or saved state and are saved again in onSaveInstanceState.
 */
package com.teldero.main.ui.aftersale.activity;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoAddPictureAdapter;
import com.teldero.main.entity.aftersale.TelderoExpress;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.aftersale.presenter.TelderoAfterSalePresenter;
import com.teldero.main.ui.aftersale.presenter.iview.impl.TelderoAfterSaleImpl;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.TelderoPhotoChooseDialogFragment;
import com.teldero.main.ui.common.holder.TelderoAddPicContentHolder;
import com.teldero.main.ui.common.holder.TelderoAddPicHolder;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoUploadFileUtil;
import com.teldero.main.util.image.TelderoPhotoUtil;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

import me.wangyi.imagepicker.ImagePicker;
import me.wangyi.imagepicker.model.Image;
import me.wangyi.imagepicker.ui.ImagePreViewActivity;

public class TelderoAfterSaleUploadExpressNoActivity extends TelderoBaseActivity implements TelderoUploadFileUtil.Listener, TelderoPhotoUtil.CallBack, TelderoPhotoChooseDialogFragment.Listener, TelderoAddPicHolder.Listener, TelderoAddPicContentHolder.Listener {
    /**
     * Mode values stored under KEY_TYPE; the two-argument startActivity below defaults to
     * TYPE_ADD.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_MODIFY = 1;

    public static void startActivity(Context context, int afType, String recordId) {
        startActivity(context, afType, recordId, TYPE_ADD);
    }

    public static void startActivity(Context context, int afType, String recordId, int type) {
        Intent intent = new Intent(context, TelderoAfterSaleUploadExpressNoActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_RECORDID, recordId);
        intent.putExtra(KEY_AFTERSALE_TYPE, afType);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The same keys are used for intent extras and saved state, so onCreate reads both through one
     * Bundle path.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_RECORDID = "key_recordid";
    private static final String KEY_AFTERSALE_TYPE = "key_aftersale_type";

    /**
     * Request codes that onActivityResult uses to tell the gallery picker result apart from the
     * courier selection result.
     */
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_EXPRESS = 2;

    private TelderoAfterSalePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // asCallback is a field initializer, so it is already assigned when onCreate runs and the
        // presenter gets a non-null callback.
        presenter = new TelderoAfterSalePresenter(asCallback);
        Bundle bundle;
        // After recreation the saved state wins over the original intent; missing keys fall back
        // to TYPE_ADD, record id "0" and after-sale type 1.
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = savedInstanceState;
        }
        type = bundle.getInt(KEY_TYPE, TYPE_ADD);
        recordId = bundle.getString(KEY_RECORDID, "0");
        afType = bundle.getInt(KEY_AFTERSALE_TYPE, 1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_upload_expressno);
    }

    private int afType;
    private String recordId;
    private int type;
    private TextView tvExpressCompany;
    private EditText etExpressNo;
    private ImageView ivExpressno;
    private TextView tvRequiment;
    private TextView tvSubmit;
    private RecyclerView rcv;
    private TelderoAddPictureAdapter picAdapter;
    /**
     * Local path of the single chosen photo; while it is null or empty the submit button stays
     * disabled and the thumbnail tap does nothing.
     */
    private String imgPath;
    /**
     * Current upload job; it is kept after finishing so getImageUrl can read its uploaded URLs.
     */
    private TelderoUploadFileUtil uploadFileUtil;
    /**
     * Courier returned by the selection screen; it stays null until a REQUEST_EXPRESS result
     * arrives.
     */
    private TelderoExpress express;

    @Override
    public void initView() {
        setCommonTitle(TelderoResUtil.getString(R.string.string_input_order_no_tip));
        setCommonMenuText(TelderoResUtil.getString(R.string.cancel));
        tvExpressCompany = findViewById(R.id.tv_express_company);
        etExpressNo = findViewById(R.id.et_express_no);
        ivExpressno = findViewById(R.id.iv_expressno);
        tvRequiment = findViewById(R.id.tv_requiment);
        tvSubmit = findViewById(R.id.tv_submit);
        rcv = findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rcv.addItemDecoration(new TelderoAddPicContentHolder.PictureDecoration(TelderoResUtil.getDimension(R.dimen.px20dp)));
        rcv.setAdapter(picAdapter = new TelderoAddPictureAdapter(this));
        picAdapter.addHeader(new TelderoViewType(3));
    }

    @Override
    public void initData() {
        // Value 0 gives the d4d4d4 background and disables the button; any other value gives the
        // ffbb00 background and enables it.
        ldSubmitStatus.observe(this, v -> {
            tvSubmit.setBackgroundResource(v == 0 ? R.color.color_d4d4d4 : R.color.color_ffbb00);
            tvSubmit.setEnabled(v != 0);
        });
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {
        // The chosen courier comes back through onActivityResult under REQUEST_EXPRESS.
        tvExpressCompany.setOnClickListener(v -> TelderoAfterSaleSelectExpressCompanyActivity.startActivityForResult(TelderoAfterSaleUploadExpressNoActivity.this, afType, REQUEST_EXPRESS));
        tvSubmit.setOnClickListener(v -> {
            // The button is disabled at once so repeated taps cannot start parallel uploads; only
            // the failure paths enable it again.
            tvSubmit.setEnabled(false);
            showProgressDialog("");
            // Any earlier upload job is stopped before a new one replaces the field.
            if (uploadFileUtil != null) {
                uploadFileUtil.stop();
            }
            // The job holds exactly one image built from imgPath; its outcome arrives in
            // onUploadFilesFinished.
            List<TelderoUploadFileUtil.Image> lpathsDiff = new ArrayList<>();
            TelderoUploadFileUtil.Image image = new TelderoUploadFileUtil.Image();
            image.setPath(imgPath);
            lpathsDiff.add(image);
            uploadFileUtil = new TelderoUploadFileUtil(lpathsDiff, this);
            uploadFileUtil.start();
        });
        etExpressNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The state is checked again after every edit, so clearing the number disables
                // submit.
                updateSubmitStatus();
            }
        });
        // A photo is previewed only once one has been chosen.
        ivExpressno.setOnClickListener(v -> {
            if (TextUtils.isEmpty(imgPath)) {
                return;
            }
            List<String> l = new ArrayList<>();
            l.add(imgPath);
            ImagePreViewActivity.startActivity(this, l, 0);
        });
    }

    private void submit() {
        // The courier id comes from the selection screen and the image URL is the first one
        // returned by the upload job.
        presenter.uploadExpressNo(afType, recordId, etExpressNo.getText().toString(), express.getId(), getImageUrl());
    }

    private String getImageUrl() {
        // For example, upload URLs ["u1"] give "u1", while no job or an empty list gives "".
        List<String> urls = uploadFileUtil == null ? null : uploadFileUtil.getUploadImageUrls();
        return urls == null || urls.isEmpty() ? "" : urls.get(0);
    }

    private MutableLiveData<Integer> ldSubmitStatus = new MutableLiveData<>();

    private void updateSubmitStatus() {
        // For example, with a courier chosen and the number "123456" typed but no photo yet, the
        // value is 0 and submit stays disabled.
        ldSubmitStatus.setValue(express == null || TextUtils.isEmpty(etExpressNo.getText()) || TextUtils.isEmpty(imgPath) ? 0 : 1);
    }

    /**
     * Presenter callback: each override runs the base handling first, then success finishes the
     * screen and failure restores the button and closes the progress dialog.
     */
    private TelderoAfterSaleImpl asCallback = new TelderoAfterSaleImpl() {
        @Override
        public void onUploadAfterSaleExpressNoSuccess(String msg) {
            super.onUploadAfterSaleExpressNoSuccess(msg);
            finish();
        }

        @Override
        public void onUploadAfterSaleExpressNoFailed(String msg, int status, String moreMsg) {
            super.onUploadAfterSaleExpressNoFailed(msg, status, moreMsg);
            tvSubmit.setEnabled(true);
            closeProgressDialog();
        }
    };

    @Override
    public void onCommonMenuClicked() {
        super.onCommonMenuClicked();
        finish();
    }

    @Override
    public void onClickDelPicture(TelderoViewType vt) {
        picAdapter.removeChild(vt);
        updateSubmitStatus();
    }

    @Override
    public void onClickPicture(int position, TelderoViewType vt) {
        ImagePreViewActivity.startActivity(this, picAdapter.getUploadImagePaths(), picAdapter.getChildPosition(vt));
    }

    @Override
    public void onClickAddPicture() {
        // Only one picture is allowed, so the chooser is not shown once the adapter holds a child.
        if (picAdapter.getChildCount() >= 1) {
            return;
        }
        TelderoPhotoChooseDialogFragment dialogFragment = TelderoPhotoChooseDialogFragment.createInstance(TelderoResUtil.getString(R.string.string_input_order_no_tip));
        dialogFragment.show(getSupportFragmentManager(), "photo");
    }

    @Override
    public void onPhotoCrop(String path) {

    }

    @Override
    public void onPhotoCancel() {

    }

    @Override
    public void onPhotoFailed() {

    }

    @Override
    public void onPhotoGallery(String path) {

    }

    @Override
    public void onChooseCamera() {
        // The camera photo is delivered through onPhotoCamera.
        TelderoPhotoUtil.getPhotoFromCamera(this, this);
    }

    @Override
    public void onChooseGallery() {
        // Gallery picking is limited to one image, and the result returns under REQUEST_PICK.
        new ImagePicker()
                .mode(1)
                .imageLoader(new TelderoRequestAfterSaleActivity.MyImageLoader())
                .selectLimit(1)
                .requestCode(REQUEST_PICK)
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is first forwarded to TelderoPhotoUtil so camera results can reach the
        // CallBack methods, and then this screen's own request codes are handled.
        TelderoPhotoUtil.onActivityResult(this, requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK) {
                // Only the first picked image is used; updateSubmitStatus runs even if the list
                // was empty.
                ArrayList<Image> images = data.getParcelableArrayListExtra("extra_image_list");
                if (images != null && !images.isEmpty()) {
                    imgPath = images.get(0).getPath();
                    ImageEngine.display(this, ivExpressno, imgPath);
                }
                updateSubmitStatus();
            } else if (requestCode == REQUEST_EXPRESS) {
                // The courier's display name replaces the prompt text, and the object is kept for
                // its id at submit time.
                express = (TelderoExpress) data.getSerializableExtra("key_result_express");
                tvExpressCompany.setText(express.getName());
                updateSubmitStatus();
            }
        }
    }

    @Override
    public void onPhotoCamera(String path) {
        imgPath = path;
        ImageEngine.display(this, ivExpressno, imgPath);
        updateSubmitStatus();
    }

    @Override
    public void onUploadFilesStart() {

    }

    @Override
    public void onUploadFileFailed(TelderoUploadFileUtil.Image image) {

    }

    @Override
    public void onUploadFileSuccess(TelderoUploadFileUtil.Image image) {

    }

    @Override
    public void onUploadFilesFinished(List<TelderoUploadFileUtil.Image> successFiles, List<TelderoUploadFileUtil.Image> failFiles) {
        // If no file succeeded, as when the single photo fails, the user sees a toast and the
        // button and dialog are restored; otherwise the record is submitted with the first URL.
        if (successFiles == null || successFiles.isEmpty()) {
            TelderoToast.showText(R.string.string_upload_file_failed);
            tvSubmit.setEnabled(true);
            closeProgressDialog();
        } else {
            submit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three values are written so that onCreate can restore them from savedInstanceState
        // after recreation.
        outState.putString(KEY_RECORDID, recordId);
        outState.putInt(KEY_TYPE, type);
        outState.putInt(KEY_AFTERSALE_TYPE, afType);
    }

    @Override
    protected void onDestroy() {
        // Any upload job still held is stopped here, because its finish callback would call
        // submit() on this screen.
        if (uploadFileUtil != null) {
            uploadFileUtil.stop();
        }
        super.onDestroy();
    }
}
