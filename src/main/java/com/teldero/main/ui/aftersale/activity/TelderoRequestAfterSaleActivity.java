/*
 * Collects and submits an after-sale request for one ordered good, either as a new request (order
 * and good ids come from the intent) or as an edit of an existing record (a record id). onCreate
 * reads the ids from saved state or intent extras. initRequest then asks the after-sale presenter
 * for preload data or record detail, and the asImpl callbacks store the result and fill the form.
 * The chosen request type lives in the ldAsType LiveData, whose observer restyles the three type
 * buttons and recomputes whether submit is enabled. On submit, attached pictures are first
 * uploaded through TelderoUploadFileUtil, whose finished callback calls submit to send the form
 * with the uploaded URLs; success opens the record list and finishes the screen.
 */
package com.teldero.main.ui.aftersale.activity;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoAddPictureAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.entity.aftersale.TelderoAddInfo;
import com.teldero.main.entity.aftersale.TelderoEditGoodNumInfo;
import com.teldero.main.entity.aftersale.TelderoRecordDetailInfo;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.shop.TelderoMyAddressList;
import com.teldero.main.entity.shop.TelderoOrderDetail;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoDataChangeManager;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.aftersale.TelderoAfterSaleAction;
import com.teldero.main.ui.aftersale.fragment.TelderoRefundReasonsBDFragment;
import com.teldero.main.ui.aftersale.holder.TelderoRefundReasonHolder;
import com.teldero.main.ui.aftersale.presenter.TelderoAddressPresenter;
import com.teldero.main.ui.aftersale.presenter.TelderoAfterSalePresenter;
import com.teldero.main.ui.aftersale.presenter.iview.TelderoIAddress;
import com.teldero.main.ui.aftersale.presenter.iview.impl.TelderoAfterSaleImpl;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.TelderoPhotoChooseDialogFragment;
import com.teldero.main.ui.common.holder.TelderoAddPicContentHolder;
import com.teldero.main.ui.common.holder.TelderoAddPicHolder;
import com.teldero.main.ui.shop.address.TelderoManageAddressActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.util.TelderoUploadFileUtil;
import com.teldero.main.util.image.TelderoPhotoUtil;
import com.teldero.main.view.TelderoNumAddMinusView;
import com.bumptech.glide.Glide;
import com.glide.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.wangyi.imagepicker.ImagePicker;
import me.wangyi.imagepicker.model.Image;
import me.wangyi.imagepicker.ui.ImagePreViewActivity;

public class TelderoRequestAfterSaleActivity extends TelderoBaseActivity implements TelderoDataChangeManager.Listener,
        TelderoNumAddMinusView.Listener, TelderoIAddress, TelderoRefundReasonHolder.Listener, TelderoPhotoUtil.CallBack,
        TelderoAddPicHolder.Listener, TelderoAddPicContentHolder.Listener, TelderoUploadFileUtil.Listener,
        TelderoPhotoChooseDialogFragment.Listener {

    /**
     * Upper bound on attached pictures: onClickAddPicture opens nothing once this many are
     * attached, and the gallery picker's limit is this minus the current count, e.g. 3 - 1 = 2.
     */
    private final int MAX_PICTURE_COUNT = 3;
    /**
     * Keys shared by the launch intents and onSaveInstanceState, so onCreate reads either source
     * through the same names.
     */
    private static final String KEY_AFTERSALE_TYPE = "key_aftersale_type";
    private static final String KEY_ORDERID = "key_orderid";
    private static final String KEY_GOODID = "key_goodid";
    public static final String KEY_RECORDID = "key_recordid";
    private static final String KEY_TYPE = "key_type";
    /**
     * Values of type; they decide which ids onCreate reads, which load initRequest starts, which
     * data getOrderStatus uses, and which notification follows a successful submit.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_MODIFY = 1;
    /**
     * Passed unchanged to every presenter call; onCreate defaults it to 1 when the bundle lacks
     * it.
     */
    private int afType;
    private int type;
    private String orderId;
    private String recordId;
    private String goodId;
    /**
     * Filled from the preload data, the record detail or the default-address callback, whichever
     * arrives last, and sent with the request.
     */
    private String addressId;
    private TelderoAfterSalePresenter afterSalePresenter;
    private TelderoAddressPresenter addressPresenter;
    /**
     * Holds "0", "1" or "2" for the refund, refund-and-return and return buttons, or null until
     * one is picked; updateSubmitState requires it to be non-empty.
     */
    private MutableLiveData<String> ldAsType;
    private TextView tvType;
    private TextView tvRefund;
    private TextView tvRefundReturngood;
    private TextView tvReturngood;
    private TextView tvTip;
    private ImageView ivGoodThumb;
    private TextView tvGoodName;
    private TextView tvSpec;
    private TextView tvPrice;
    private TextView tvNum;
    private TelderoNumAddMinusView namNum;
    private TextView tvReason;
    private TextView tvReasonValue;
    private TextView tvMoneyNum;
    private TextView tvMoneyValue;
    private TextView tvDescription;
    private EditText etReason;
    private RecyclerView rcvPic;
    private TextView tvAddressTitle;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvSubmit;
    private TelderoAddPictureAdapter picAdapter;
    private TelderoUploadFileUtil uploadFileUtil;
    private ImageView ivAddressMore;
    /**
     * Each emission marks the matching button selected and the other two unselected, so only the
     * selected one rewrites the tip; a value matching none leaves all three unselected and the tip
     * unchanged.
     */
    private Observer<String> typeObserver = value -> {
        selectType(tvRefund, value.equals("0"), R.string.string_refund_tip);
        selectType(tvRefundReturngood, value.equals("1"), R.string.string_refund_returngood_tip);
        selectType(tvReturngood, value.equals("2"), R.string.string_returngood_tip);
        updateSubmitState();
        // The address block is hidden only for "0"; any other value shows it.
        this.clAddress.setVisibility(value.equals("0") ? View.GONE : View.VISIBLE);
    };
    private ViewGroup clAddress;

    /**
     * Builds a TYPE_ADD intent with the order and good ids; no record id is set, so onCreate
     * leaves recordId null in this mode.
     */
    public static void startActivityForAdd(Context context, int aftertype, String orderId, String goodId) {
        Intent i = new Intent(context, TelderoRequestAfterSaleActivity.class);
        i.putExtra(KEY_AFTERSALE_TYPE, aftertype);
        i.putExtra(KEY_TYPE, TYPE_ADD);
        i.putExtra(KEY_ORDERID, orderId);
        i.putExtra(KEY_GOODID, goodId);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    /**
     * The modify intent carries only the record id; orderId and goodId are filled later by
     * onGetAfterSaleRequestDetailSuccess.
     */
    public static void startActivityForModity(Context context, int aftertype, String recordId) {
        Intent i = new Intent(context, TelderoRequestAfterSaleActivity.class);
        i.putExtra(KEY_AFTERSALE_TYPE, aftertype);
        i.putExtra(KEY_TYPE, TYPE_MODIFY);
        i.putExtra(KEY_RECORDID, recordId);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh launch there is no saved state, so the intent extras are read through the
        // same keys; after recreation the values written by onSaveInstanceState are used instead.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        // Missing keys fall back to afType 1, TYPE_ADD, and "0" for each id string.
        afType = savedInstanceState.getInt(KEY_AFTERSALE_TYPE, 1);
        type = savedInstanceState.getInt(KEY_TYPE, TYPE_ADD);
        // Only the ids for the current mode are read; a value other than the two types reads none,
        // and initRequest then makes no request.
        switch (type) {
            case TYPE_ADD:
                orderId = savedInstanceState.getString(KEY_ORDERID, "0");
                goodId = savedInstanceState.getString(KEY_GOODID, "0");
                break;
            case TYPE_MODIFY:
                recordId = savedInstanceState.getString(KEY_RECORDID, "0");
                break;
            default:
                break;
        }
        addressPresenter = new TelderoAddressPresenter(this);
        // asImpl is assigned by a field initializer, which runs before onCreate, so it is already
        // non-null here.
        afterSalePresenter = new TelderoAfterSalePresenter(asImpl);
        setContentView(R.layout.teldero_activity_request_aftersale);
        // Registers for data-change notifications; onDestroy removes this listener again.
        TelderoDataChangeManager.getInstance().addListener(this);
    }

    @Override
    public void initView() {
        setCommonTitle(TelderoResUtil.getString(R.string.string_request_aftersale));
        tvType = findViewById(R.id.tv_type);
        tvRefund = findViewById(R.id.tv_refund);
        tvRefundReturngood = findViewById(R.id.tv_refund_returngood);
        tvReturngood = findViewById(R.id.tv_returngood);
        tvTip = findViewById(R.id.tv_tip);
        ivGoodThumb = findViewById(R.id.iv_good_thumb);
        tvGoodName = findViewById(R.id.tv_good_name);
        tvSpec = findViewById(R.id.tv_spec);
        tvPrice = findViewById(R.id.tv_price);
        tvNum = findViewById(R.id.tv_num);
        namNum = findViewById(R.id.nam_num);
        namNum.setListener(this);
        tvReason = findViewById(R.id.tv_reason);
        tvReasonValue = findViewById(R.id.tv_reason_value);
        tvMoneyNum = findViewById(R.id.tv_money_num);
        tvMoneyValue = findViewById(R.id.tv_money_value);
        tvDescription = findViewById(R.id.tv_description);
        etReason = findViewById(R.id.et_reason);
        rcvPic = findViewById(R.id.rcv_pic);
        tvAddressTitle = findViewById(R.id.tv_address_title);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvAddress = findViewById(R.id.tv_address);
        tvSubmit = findViewById(R.id.tv_submit);
        ivAddressMore = findViewById(R.id.tv_address_more);
        clAddress = findViewById(R.id.cl_address);
        // Pictures scroll horizontally; with the item animator set to null, adds and removes
        // appear without animation.
        rcvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcvPic.addItemDecoration(new TelderoAddPicContentHolder.PictureDecoration(TelderoResUtil.getDimension(R.dimen.px20dp)));
        rcvPic.setItemAnimator(null);
        rcvPic.setAdapter(picAdapter = new TelderoAddPictureAdapter(this));
        // The list starts with one header item; picture counts throughout use getChildCount.
        picAdapter.addHeader(new TelderoViewType(3));
    }

    @Override
    public void initData() {
        // Observing with this activity as lifecycle owner means typeObserver only receives values
        // while the activity is active and is detached when it is destroyed.
        ldAsType = new MutableLiveData<>();
        ldAsType.observe(this, typeObserver);
        namNum.setTipSmaller(TelderoResUtil.getString(R.string.string_aftersale_smaller_count));
        namNum.setTipBigger(TelderoResUtil.getString(R.string.string_aftersale_bigger_count));
    }

    /**
     * Reads the status from whichever data the current mode loaded; before that load finishes it
     * returns "", which each type button treats as a reason to ignore the click.
     */
    private String getOrderStatus() {
        String orderStatus = "";
        switch (type) {
            case TYPE_ADD:
                if (infoBefore != null) {
                    orderStatus = infoBefore.getStatus();
                }
                break;
            case TYPE_MODIFY:
                if (infoDetail != null) {
                    orderStatus = infoDetail.getStatus();
                }
                break;
            default:
                orderStatus = "";
                break;
        }
        return orderStatus;
    }

    @Override
    public void initListener() {
        // The refund button accepts only statuses other than "2" and "3"; the other two buttons
        // accept only "2" or "3". So with status "2" only "1" or "2" can be chosen, and with
        // status "1" only "0".
        tvRefund.setOnClickListener(v -> {
            if (TextUtils.isEmpty(getOrderStatus())) {
                return;
            }
            String orderStatus = getOrderStatus();
            if (!"2".equals(orderStatus) && !"3".equals(orderStatus)) {
                ldAsType.setValue("0");
            } else {
                // A rejected choice shows a toast naming the refused type and leaves ldAsType
                // unchanged.
                TelderoToast.showText(TelderoResUtil.getString(R.string.string_aftersale_order_tip) +
                        TelderoResUtil.getString(R.string.string_only_refund));
            }
        });
        tvRefundReturngood.setOnClickListener(v -> {
            String orderStatus = getOrderStatus();
            if (TextUtils.isEmpty(orderStatus)) {
                return;
            }
            if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                ldAsType.setValue("1");
            } else {
                TelderoToast.showText(TelderoResUtil.getString(R.string.string_aftersale_order_tip) +
                        TelderoResUtil.getString(R.string.string_refund_returngood));
            }
        });
        tvReturngood.setOnClickListener(v -> {
            String orderStatus = getOrderStatus();
            if (TextUtils.isEmpty(orderStatus)) {
                return;
            }
            if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                ldAsType.setValue("2");
            } else {
                TelderoToast.showText(TelderoResUtil.getString(R.string.string_aftersale_order_tip) +
                        TelderoResUtil.getString(R.string.string_only_returngood));
            }
        });
        // The chosen reason comes back through onSelectReason.
        tvReasonValue.setOnClickListener(v -> new TelderoRefundReasonsBDFragment().show(getSupportFragmentManager(), "reason"));
        // A change to the default address made there comes back through onDataChanged.
        ivAddressMore.setOnClickListener(v -> TelderoManageAddressActivity.startManageAddressActivity(TelderoRequestAfterSaleActivity.this));
        // Disabling the button first blocks a second tap; it is re-enabled only in
        // onAddAfterSaleRequestFailed. With no pictures the form is sent at once. Otherwise any
        // earlier upload is stopped, a new upload over all current pictures starts, and submit
        // runs later from onUploadFilesFinished.
        tvSubmit.setOnClickListener(v -> {
            tvSubmit.setEnabled(false);
            showProgressDialog("");
            if (picAdapter.getChildCount() == 0) {
                submit();
            } else {
                if (uploadFileUtil != null) {
                    uploadFileUtil.stop();
                }
                uploadFileUtil = new TelderoUploadFileUtil(
                        picAdapter.getUploadImages(), TelderoRequestAfterSaleActivity.this);
                uploadFileUtil.start();
            }
        });
    }

    /**
     * Sends the form as displayed: the type from ldAsType, the reason and money from their
     * TextViews (the money text includes the "¥" prefix set elsewhere), the count from namNum and
     * the text from etReason. In modify mode orderId and goodId are the ones copied from the
     * record detail.
     */
    private void submit() {
        showProgressDialog("");
        afterSalePresenter.addAfterSaleRequest(afType,
                ldAsType.getValue(),
                orderId,
                goodId,
                tvReasonValue.getText().toString(),
                namNum.getNum(),
                getImageUrls(),
                etReason.getText().toString(),
                tvMoneyValue.getText().toString(),
                addressId);
    }

    /**
     * Returns null when the request has no pictures or no upload was started.
     */
    @Nullable
    private List<String> getImageUrls() {
        // Null when no upload was started or when every picture was removed since; otherwise the
        // URLs the upload utility reports.
        if (uploadFileUtil == null || picAdapter.getChildCount() == 0) {
            return null;
        }
        return uploadFileUtil.getUploadImageUrls();
    }

    /**
     * Starts the load for the current mode; results arrive in onAddAfterSaleRequestBeforeSuccess
     * or onGetAfterSaleRequestDetailSuccess of asImpl.
     */
    @Override
    public void initRequest() {
        switch (type) {
            case TYPE_ADD:
                afterSalePresenter.getAfterSaleBeforeData(afType, orderId, goodId);
                break;
            case TYPE_MODIFY:
                afterSalePresenter.getAfterSaleDetail(afType, recordId);
                break;
            default:
                break;
        }
    }

    /**
     * Preload data for add mode; null until its callback runs, and getOrderStatus returns "" while
     * it is null.
     */
    private TelderoAddInfo infoBefore;

    /**
     * Presenter callbacks, written as an anonymous inner class so they can read and update this
     * activity's fields and views directly.
     */
    private TelderoAfterSaleImpl asImpl = new TelderoAfterSaleImpl() {

        @Override
        public void onGetAfterSaleRequestDetailSuccess(TelderoRecordDetailInfo info) {
            // The detail's address, order and good ids are adopted so that later count changes and
            // submit use them.
            TelderoRequestAfterSaleActivity.this.infoDetail = info;
            if (infoDetail != null) {
                if (infoDetail.getAddress() != null) {
                    addressId = infoDetail.getAddress().getId();
                }
                orderId = infoDetail.getOrderid();
                goodId = infoDetail.getOrder_goodsid();
            }
            updateUiAfterGetDetail();
        }

        @Override
        public void onAddAfterSaleRequestSuccess(String orderid, String rid) {
            // Add mode broadcasts an action carrying orderId and the new record id; modify mode
            // notifies data-change listeners with "action_aftersale_modify" and recordId. Both
            // then show success, open the record list and close this screen.
            switch (type) {
                case TYPE_ADD:
                    TelderoActionManager.getInstance().sendAction(
                            new TelderoAfterSaleAction.AfterSaleIng(orderId, rid));
                    break;
                case TYPE_MODIFY:
                    TelderoDataChangeManager.getInstance().notifyDataChanged(
                            "action_aftersale_modify", recordId, null);
                    break;
                default:
                    break;

            }
            closeProgressDialog();
            TelderoToast.showText(R.string.string_aftersale_success);
            TelderoAfterSaleRecordActivity.startActivity(TelderoRequestAfterSaleActivity.this);
            finish();
        }

        @Override
        public void onAddAfterSaleRequestFailed(String rid, String oid, int errno, String error) {
            // After the base handling, the dialog closes and the submit button, disabled on click,
            // becomes usable again.
            super.onAddAfterSaleRequestFailed(rid, oid, errno, error);
            closeProgressDialog();
            tvSubmit.setEnabled(true);
        }

        @Override
        public void onAddAfterSaleRequestBeforeSuccess(TelderoAddInfo info) {
            // The preload address id is taken first; a later onGetDefaultAddress call replaces it.
            infoBefore = info;
            if (infoBefore != null) {
                if (infoBefore.getAddress() != null) {
                    addressId = infoBefore.getAddress().getId();
                }
            }
            updateUiAfterGetBeforeData();
        }

        @Override
        public void onAfterSaleEditGoodNumSuccess(TelderoEditGoodNumInfo info) {
            // The server's recalculated total for the new count replaces the displayed money, and
            // submit later sends this same text.
            tvMoneyValue.setText("¥" + info.getTotal_money());
        }
    };
    /**
     * Record detail for modify mode; null until its callback runs.
     */
    private TelderoRecordDetailInfo infoDetail;

    /**
     * Switches one button between the selected and unselected background and text color; the tip
     * changes only for the selected button, so unselecting never clears it.
     */
    private void selectType(TextView tv, boolean selected, @StringRes int res) {
        tv.setBackgroundResource(selected ? R.drawable.teldero_bg_ffb400_radius30 : R.drawable.teldero_bg_ffffff_29radius_dddddd_stroke);
        tv.setTextColor(TelderoResUtil.getColor(selected ? android.R.color.white : R.color.color_212121));
        if (selected) {
            tvTip.setText(res);
        }
    }

    @Override
    public void onSelectReason(String reason) {
        tvReasonValue.setText(reason);
        updateSubmitState();
    }

    /**
     * Enabled only when a reason other than the "please choose" placeholder is shown and a type is
     * set. For example, with type "1" chosen but the placeholder still showing, submit stays
     * disabled.
     */
    private void updateSubmitState() {
        tvSubmit.setEnabled(!TextUtils.isEmpty(tvReasonValue.getText())
                && !TelderoResUtil.getString(R.string.string_please_choose).equals(tvReasonValue.getText())
                && !TextUtils.isEmpty(ldAsType.getValue()));
    }

    @Override
    public void onClickDelPicture(TelderoViewType viewType) {
        picAdapter.removeChild(viewType);
    }

    @Override
    public void onClickPicture(int position, TelderoViewType viewType) {
        // The preview starts at the tapped picture's index among the adapter's children, looked up
        // with getChildPosition.
        ImagePreViewActivity.startActivity(this, picAdapter.getUploadImagePaths(), picAdapter.getChildPosition(viewType));
    }

    @Override
    public void onClickAddPicture() {
        // At the limit the photo chooser is not shown at all.
        int childCount = picAdapter.getChildCount();
        if (childCount >= MAX_PICTURE_COUNT) {
            return;
        }
        TelderoPhotoChooseDialogFragment.createInstance(TelderoResUtil.getString(R.string.string_request_aftersale))
                .show(getSupportFragmentManager(), "photo");
    }

    @Override
    public void onChooseCamera() {
        TelderoPhotoUtil.getPhotoFromCamera(this, this);
    }

    @Override
    public void onChooseGallery() {
        // The picker may return at most the remaining slots, e.g. 3 - 2 = 1 with two attached;
        // request code 1 is matched in onActivityResult.
        int childCount = picAdapter.getChildCount();
        new ImagePicker()
                .mode(1)
                .imageLoader(new MyImageLoader())
                .selectLimit(MAX_PICTURE_COUNT - childCount)
                .requestCode(1)
                .start(TelderoRequestAfterSaleActivity.this);
    }

    @Override
    public void onGetAddressList(List<TelderoMyAddressList.DataBean.InfoBean.ListBean> list) {

    }

    @Override
    public void onGetDefaultAddress(TelderoMyAddressList.DataBean.InfoBean.ListBean list) {
        // A null default address leaves the current address fields and addressId as they are.
        if (list == null) {
            return;
        }
        addressId = list.getId();
        tvName.setText(list.getRealname());
        tvPhone.setText(list.getMobile());
        // Uses the same "province city area address" layout as the preload and detail paths.
        tvAddress.setText(list.getProvince() + " " + list.getCity() + " "
                + list.getArea() + " " + list.getAddress());
    }

    @Override
    public void onAddNum(int num) {
        // Each count change asks the server for a recalculated money amount, which arrives in
        // onAfterSaleEditGoodNumSuccess.
        afterSalePresenter.getAfterSaleEditGoodNum(afType, orderId, goodId, num);
    }

    @Override
    public void onMinusNum(int num) {
        // Same request as onAddNum, with the lowered count.
        afterSalePresenter.getAfterSaleEditGoodNum(afType, orderId, goodId, num);
    }

    @Override
    public void onDataChanged(String action, Object arg0, Object arg1) {
        // Only the default-address change is handled; the reload answers through the
        // TelderoIAddress callbacks of this activity.
        if (action.equals("ACTION_DEFAULT_ADDRESS_CHANGED")) {
            addressPresenter.getAddressList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to TelderoPhotoUtil first, and the gallery result is handled
        // below.
        TelderoPhotoUtil.onActivityResult(this, requestCode, resultCode, data);
        // Request code 1 matches the gallery picker; each returned image is added by its path as
        // the same child kind used for camera photos and detail images.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("extra_image_list");
            if (images != null && !images.isEmpty()) {
                for (Image image : images) {
                    picAdapter.addChild(new TelderoViewType(5, image.getPath()));
                }
            }
        }
    }

    @Override
    public void onPhotoCamera(String photoPath) {
        // The camera path adds one picture without a count check; the limit applies earlier, in
        // onClickAddPicture.
        picAdapter.addChild(new TelderoViewType(5, photoPath));
    }

    @Override
    public void onPhotoCancel() {

    }

    @Override
    public void onPhotoCrop(String photoPath) {

    }

    @Override
    public void onPhotoFailed() {

    }

    @Override
    public void onPhotoGallery(String photoPath) {

    }

    @Override
    public void onUploadFilesStart() {
        TelderoLogger.d(TAG, "onUploadFilesStart");
    }

    @Override
    public void onUploadFileSuccess(TelderoUploadFileUtil.Image uploaded) {
        TelderoLogger.i(TAG, String.format(Locale.getDefault(), "upload picture[%s] success, url[%s]",
                uploaded.getPath(), uploaded.getUrl()));
    }

    @Override
    public void onUploadFileFailed(TelderoUploadFileUtil.Image upload) {
        // A failed file is only logged here.
        TelderoLogger.w(TAG, String.format(Locale.getDefault(), "upload picture[%s] failed", upload.getPath()));
    }

    @Override
    public void onUploadFilesFinished(List<TelderoUploadFileUtil.Image> processed, List<TelderoUploadFileUtil.Image> unprocessed) {
        TelderoLogger.d(TAG, "onUploadFilesFinished");
        // submit runs whatever unprocessed holds, so the request goes out with the URLs
        // getUploadImageUrls returns at this point.
        submit();
    }

    /**
     * Static, so it keeps no reference to the activity; Glide loads each picker thumbnail by its
     * file path.
     */
    public static class MyImageLoader implements ImagePicker.ImageLoader {

        @Override
        public void displayImage(ImageView imageView, Image image) {
            Glide.with(imageView.getContext()).load(image.getPath()).into(imageView);
        }
    }

    /**
     * Saves both mode values and all ids, including nulls, so onCreate can rebuild the same mode
     * after recreation without the intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_ORDERID, orderId);
        outState.putString(KEY_GOODID, goodId);
        outState.putInt(KEY_AFTERSALE_TYPE, afType);
        outState.putString(KEY_RECORDID, recordId);
        outState.putInt(KEY_TYPE, type);
    }

    /**
     * Unregistering here stops TelderoDataChangeManager from holding a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        TelderoDataChangeManager.getInstance().removeListener(this);
        // Stopping any upload still running ties its lifetime to this activity.
        if (uploadFileUtil != null) {
            uploadFileUtil.stop();
        }
        super.onDestroy();
    }

    /**
     * Fills the good and address sections from the preload data, then recomputes the submit state;
     * it returns early when the preload was null.
     */
    private void updateUiAfterGetBeforeData() {
        if (infoBefore == null) {
            return;
        }
        TelderoOrderDetail.DataBean.InfoBean.GoodsBean good = infoBefore.getGoods();
        if (good != null) {
            tvGoodName.setText(good.getTitle());
            tvSpec.setText(good.getOptionname());
            tvPrice.setText(good.getRealprice());
            // The counter starts at the ordered total, parsed from its string form.
            namNum.setNum(TelderoStringUtil.intValue(good.getTotal()));
            ImageEngine.displayRoundImageSizeByView(this,
                    ivGoodThumb, good.getThumb(),
                    TelderoResUtil.getDimension(R.dimen.px4dp),
                    RoundedCornersTransformation.CornerType.ALL, 0);
            tvMoneyValue.setText("¥" + good.getTotal_money());
        }
        TelderoOrderDetail.DataBean.InfoBean.AddressBean addr = infoBefore.getAddress();
        if (addr != null) {
            tvName.setText(addr.getRealname());
            tvPhone.setText(addr.getMobile());
            tvAddress.setText(new StringBuffer().append(addr.getProvince())
                    .append(" ")
                    .append(addr.getCity())
                    .append(" ")
                    .append(addr.getArea())
                    .append(" ")
                    .append(addr.getAddress()));
        }
        updateSubmitState();
    }

    private void updateUiAfterGetDetail() {
        if (infoDetail == null) {
            return;
        }
        // Setting the type here runs typeObserver, which selects the record's type button and
        // shows or hides the address block.
        ldAsType.setValue(infoDetail.getType());
        tvGoodName.setText(infoDetail.getTitle());
        tvSpec.setText(infoDetail.getOptionname());
        tvPrice.setText(infoDetail.getRealprice());
        namNum.setNum(TelderoStringUtil.intValue(infoDetail.getTotal()));
        ImageEngine.displayRoundImageSizeByView(this,
                ivGoodThumb, infoDetail.getThumb(),
                TelderoResUtil.getDimension(R.dimen.px4dp),
                RoundedCornersTransformation.CornerType.ALL, 0);
        tvMoneyValue.setText("¥" + infoDetail.getMoney());
        TelderoRecordDetailInfo.Address addr = infoDetail.getAddress();
        if (addr != null) {
            tvName.setText(addr.getRealname());
            tvPhone.setText(addr.getMobile());
            tvAddress.setText(new StringBuffer().append(addr.getProvince())
                    .append(" ")
                    .append(addr.getCity())
                    .append(" ")
                    .append(addr.getArea())
                    .append(" ")
                    .append(addr.getAddress()));
        }
        // The record's reason is shown, so the final updateSubmitState can enable submit straight
        // away.
        tvReasonValue.setText(infoDetail.getUser_reason());
        etReason.setText(infoDetail.getContent());
        if (!TextUtils.isEmpty(infoDetail.getContent())) {
            // Puts the cursor after the pre-filled text.
            etReason.setSelection(infoDetail.getContent().length());
        }
        List<String> images = infoDetail.getImages();
        // Existing images are added by their stored path strings, so on submit they go to
        // TelderoUploadFileUtil with any new pictures.
        if (images != null && !images.isEmpty()) {
            for (String path : images) {
                picAdapter.addChild(new TelderoViewType(5, path));
            }
        }
        updateSubmitState();
    }
}
