/*
 * Shows one after-sale request in detail and lets the user act on it. The record id and type
 * arrive through startActivity or saved state, initRequest asks the presenter for the detail, and
 * the asCallback success handler stores it in infoDetail and fills every view through
 * updateUiAfterGetDetail. Which action buttons appear depends on the loaded status, and their
 * click handlers read recordId, afType and infoDetail. The activity also subscribes to
 * TelderoDataChangeManager, so a modify notification for the same record triggers a fresh fetch.
 */
package com.teldero.main.ui.aftersale.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoAddPictureAdapter;
import com.teldero.main.entity.aftersale.TelderoRecordDetailInfo;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.manager.TelderoDataChangeManager;
import com.teldero.main.ui.aftersale.TelderoAfterSaleAction;
import com.teldero.main.ui.aftersale.adapter.TelderoAftersaleAdapter;
import com.teldero.main.ui.aftersale.fragment.TelderoAfterSaleCommentDFragment;
import com.teldero.main.ui.aftersale.presenter.TelderoAfterSalePresenter;
import com.teldero.main.ui.aftersale.presenter.iview.impl.TelderoAfterSaleImpl;
import com.teldero.main.ui.aftersale.view.TelderoAfterSaleStepView;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.holder.TelderoAddPicContentHolder;
import com.teldero.main.ui.shop.complaint.TelderoSubmitComplaintActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.bumptech.glide.Glide;
import com.glide.engine.ImageEngine;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.wangyi.imagepicker.ImagePicker;
import me.wangyi.imagepicker.model.Image;
import me.wangyi.imagepicker.ui.ImagePreViewActivity;

public class TelderoAfterSaleDetailActivity extends TelderoBaseActivity implements
        TelderoDataChangeManager.Listener,
        TelderoAddPicContentHolder.Listener{

    private static final String KEY_AFTERSALE_TYPE = "key_aftersale_type";
    private static final String KEY_RECORDID = "key_recordid";

    private String recordId;

    private TelderoAfterSalePresenter presenter;



    private RecyclerView rcvHistory;
    private RecyclerView rcv;
    private TelderoAftersaleAdapter afAdapter;
    private TelderoAddPictureAdapter picAdapter;
    private TelderoAfterSaleStepView viewStep;
    private TextView tvEvaluate;
    private TextView tvDispute;
    private TextView tvReRequest;

    /**
     * Packs type and record id under the same keys that onCreate and onSaveInstanceState use. A
     * non-Activity context has no task to launch into, so FLAG_ACTIVITY_NEW_TASK is added in that
     * case.
     */
    public static void startActivity(Context context, int type, String recordId) {
        Intent intent = new Intent(context, TelderoAfterSaleDetailActivity.class);
        intent.putExtra(KEY_AFTERSALE_TYPE, type);
        intent.putExtra(KEY_RECORDID, recordId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Presenter callbacks, created with the instance so the object already exists when onCreate
     * hands it to the presenter. Success stores the detail before redrawing because the click
     * handlers read infoDetail; cancel success closes the screen; failure only runs the base
     * handling.
     */
    private TelderoAfterSaleImpl asCallback = new TelderoAfterSaleImpl() {


        @Override
        public void onGetAfterSaleRequestDetailSuccess(TelderoRecordDetailInfo entity) {
            super.onGetAfterSaleRequestDetailSuccess(entity);

            infoDetail = entity;

            updateUiAfterGetDetail();

        }

        @Override
        public void onGetAfterSaleRequestDetailFailed(int errorCode, String showMessage) {
            super.onGetAfterSaleRequestDetailFailed(errorCode, showMessage);

        }

        @Override
        public void onCancelAfterSaleRequestSuccess(String message) {
            super.onCancelAfterSaleRequestSuccess(message);

            finish();
        }
    };
    private NestedScrollView nsvRoot;
    private TextView tvAddressTitle;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvServiceNo;
    private TextView tvTime;
    private ImageView ivGoodThumb;
    private TextView tvGoodName;
    private TextView tvSpec;
    private TextView tvPrice;
    private View vLine2;
    private TextView tvNum;
    private TextView tvRefundMoney;
    private TextView tvMoneyValue;
    private TextView tvReceiver;
    private TextView tvPhoneReceive;
    private TextView tvAddressReceiver;
    private TextView tvDescriptionTitle;
    private TextView tvDescription;
    private TextView tvExpressNo;
    private TextView tvExpressNoReturn;
    private TextView tvReqModifiy;
    private TextView tvReqCancel;
    private ConstraintLayout clBaddress;
    private TextView tvReason;
    /**
     * Type code passed to every presenter call and to each screen opened from here; defaults to 1
     * when no extra supplies it.
     */
    private int afType;

    /**
     * Last loaded detail; null until the first successful fetch, which is why the re-request and
     * dispute handlers return early on null.
     */
    private TelderoRecordDetailInfo infoDetail;
    private TextView tvOrderNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Replaces the image picker's static loader with the Glide-backed one below each time this
        // screen is created.
        ImagePicker.imageLoader = new MyImageLoader();
        // Saved state wins over the intent, so a recreated activity reads back the id and type
        // written in onSaveInstanceState; missing values fall back to record id "0" and type 1.
        Bundle extras = savedInstanceState;
        if(extras == null) {
            extras = getIntent().getExtras();
        }
        recordId = extras.getString(KEY_RECORDID, "0");
        afType = extras.getInt(KEY_AFTERSALE_TYPE, 1);

        presenter = new TelderoAfterSalePresenter(asCallback);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_aftersale_detail);


        // 订阅售后数据更改
        TelderoDataChangeManager.getInstance().addListener(this);
    }

    @Override
    public void initView() {
        setCommonTitle(TelderoResUtil.getString(R.string.string_aftersale_detail));

        nsvRoot = (NestedScrollView) findViewById(R.id.nsv);
        viewStep = (TelderoAfterSaleStepView) findViewById(R.id.view_step);
        tvAddressTitle = (TextView) findViewById(R.id.tv_address_title);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvServiceNo = (TextView) findViewById(R.id.tv_service_no);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivGoodThumb = (ImageView) findViewById(R.id.iv_good_thumb);
        tvGoodName = (TextView) findViewById(R.id.tv_good_name);
        tvSpec = (TextView) findViewById(R.id.tv_spec);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        vLine2 = findViewById(R.id.v_line2);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvRefundMoney = (TextView) findViewById(R.id.tv_refund_money);
        tvMoneyValue = (TextView) findViewById(R.id.tv_money_value);
        tvReceiver = (TextView) findViewById(R.id.tv_receiver);
        tvPhoneReceive = (TextView) findViewById(R.id.tv_phone_receive);
        tvAddressReceiver = (TextView) findViewById(R.id.tv_address_receiver);

        tvExpressNo = (TextView) findViewById(R.id.tv_express_no);
        tvDescriptionTitle = (TextView) findViewById(R.id.tv_description_title);
        tvDescription = (TextView) findViewById(R.id.tv_description);
        rcv = (RecyclerView) findViewById(R.id.rcv);
        tvExpressNoReturn = (TextView) findViewById(R.id.tv_express_no_return);
        tvReqModifiy = (TextView) findViewById(R.id.tv_req_modifiy);
        tvReqCancel = (TextView) findViewById(R.id.tv_req_cancel);
        clBaddress = (ConstraintLayout) findViewById(R.id.cl_baddress);


        tvReason = (TextView) findViewById(R.id.tv_reason_title_value);
        tvEvaluate = (TextView) findViewById(R.id.tv_evaluate);
        tvDispute = (TextView) findViewById(R.id.tv_dispute);
        tvReRequest = (TextView) findViewById(R.id.tv_re_request);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);


        rcvHistory = (RecyclerView) findViewById(R.id.rcv_history_request);


        nsvRoot.setNestedScrollingEnabled(false);
        // Attached pictures scroll horizontally, spaced by the shared picture decoration.
        rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcv.addItemDecoration(new TelderoAddPicContentHolder.PictureDecoration(TelderoResUtil.getDimension(R.dimen.px20dp)));
        picAdapter = new TelderoAddPictureAdapter(this);
        rcv.setAdapter(picAdapter);

        // History entries stack vertically, each pushed down by the top offset of
        // InnerHistoryDecoration.
        rcvHistory.setLayoutManager(new LinearLayoutManager(this));
        rcvHistory.setHasFixedSize(true);
        rcvHistory.addItemDecoration(new InnerHistoryDecoration());
        afAdapter = new TelderoAftersaleAdapter(this);
        rcvHistory.setAdapter(afAdapter);
    }

    @Override
    public void initListener() {

        // Cancel goes straight to the presenter, and its success callback finishes the activity.
        // Modify opens the request screen in edit mode for this record; a later modify action
        // broadcast for this id makes onDataChanged reload.
        tvReqCancel.setOnClickListener(v -> presenter.cancelAfterSaleRequest(afType, recordId));
        tvReqModifiy.setOnClickListener(v -> TelderoRequestAfterSaleActivity.startActivityForModity
                (this, afType, recordId));
        tvEvaluate.setOnClickListener(v -> {
            TelderoAfterSaleCommentDFragment.createInstance(afType, recordId).show(getSupportFragmentManager(), "evaluate");
        });
        // Re-request and dispute need the order ids or detail id from the loaded record, so they
        // do nothing until a detail has arrived.
        tvReRequest.setOnClickListener(v -> {
            if (infoDetail == null) {
                return;
            }
            TelderoRequestAfterSaleActivity.startActivityForAdd
                    (this, afType, infoDetail.getOrderid(), infoDetail.getOrder_goodsid());
        });
        tvDispute.setOnClickListener(v -> {
            if (infoDetail == null) {
                return;
            }
            TelderoSubmitComplaintActivity.startSubmitComplaintActivity(this, afType, infoDetail.getId());
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public void initRequest() {
        // The only request at start; every view keeps its layout defaults until the callback fills
        // it.
        presenter.getAfterSaleDetail(afType, recordId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_RECORDID, recordId);
        outState.putInt(KEY_AFTERSALE_TYPE, afType);
    }

    /**
     * Maps the loaded detail onto the views. Lists are cleared before refilling, so a reload after
     * a modification replaces earlier content rather than appending to it.
     */
    private void updateUiAfterGetDetail() {
        if (infoDetail == null) {
            return;
        }


        // type为0时仅退款，无需退货
        boolean justReturn = "0".equals(infoDetail.getType());



        // Refund-only requests (type "0") tell the step view there is no goods-return stage, and
        // the receiver lines below are hidden.
        viewStep.setIsNeedReturnGood(!justReturn);
        viewStep.setTitle(infoDetail.getChecked_status_desc());


        // Progress is zero-based in the data while the step view counts from one, so progress "2"
        // gives step 3. The user, checked, back and finish times are passed in that order.
        int progress = TelderoStringUtil.intValue(infoDetail.getProgress());
        int step = progress + 1;
        viewStep.setStep(step, new String[]{infoDetail.getUser_time(),
                infoDetail.getChecked_time(), infoDetail.getBack_time(), infoDetail.getFinish_time()});


        tvReceiver.setVisibility(justReturn ? View.GONE : View.VISIBLE);
        tvPhoneReceive.setVisibility(justReturn ? View.GONE : View.VISIBLE);
        tvAddressReceiver.setVisibility(justReturn ? View.GONE : View.VISIBLE);


        // checked_status为0时可修改、撤销申请，为-1时可申诉或重新申请
        boolean justSet = "0".equals(infoDetail.getChecked_status());


        // Modify and cancel share one visibility, and dispute and re-request share another; a
        // status other than "0" or "-1" hides all four buttons.
        tvReqModifiy.setVisibility(justSet ? View.VISIBLE : View.GONE);
        tvReqCancel.setVisibility(tvReqModifiy.getVisibility());


        tvDispute.setVisibility("-1".equals(infoDetail.getChecked_status()) ? View.VISIBLE : View.GONE);
        tvReRequest.setVisibility(tvDispute.getVisibility());


        infoDetail.getBack_address();

        tvServiceNo.setText(TelderoResUtil.getString(R.string.string_service_no1) + "：" + infoDetail.getAftersale_sn());
        tvGoodName.setText(infoDetail.getTitle());
        tvSpec.setText(infoDetail.getOptionname());
        tvPrice.setText(infoDetail.getRealprice());
        ImageEngine.displayRoundImageSizeByView(this, ivGoodThumb, infoDetail.getThumb(), TelderoResUtil.getDimension(R.dimen.px4dp),
                RoundedCornersTransformation.CornerType.ALL, 0);
        tvNum.setText(TelderoResUtil.getString(R.string.string_request_num) + infoDetail.getGoods_num());
        // The amount is shown as received after a yuan sign, with no number formatting.
        tvMoneyValue.setText("¥" + infoDetail.getMoney());


        // Receiver lines and both express numbers are rewritten only when an address exists; with
        // a null address they keep whatever text and visibility they already had.
        TelderoRecordDetailInfo.Address address = infoDetail.getAddress();
        if (address != null) {
            tvReceiver.setText(TelderoResUtil.getString(R.string.string_request_people) + address.getRealname());
            tvPhoneReceive.setText(TelderoResUtil.getString(R.string.string_request_phone) + address.getMobile());
            tvAddressReceiver.setText(TelderoResUtil.getString(R.string.string_request_address) + address.getProvince()
                    + " " + address.getCity() + " " + address.getArea() + " " + address.getAddress());
            // The outgoing express line appears only when the express field is non-empty, and it
            // then shows the express number.
            if (!TextUtils.isEmpty(infoDetail.getExpress())) {
                tvExpressNo.setVisibility(View.VISIBLE);
                tvExpressNo.setText(TelderoResUtil.getString(R.string.string_request_express_no) + infoDetail.getExpresssn());
            } else {
                tvExpressNo.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(infoDetail.getBack_expresssn())) {
                tvExpressNoReturn.setVisibility(View.GONE);
            } else {
                tvExpressNoReturn.setVisibility(View.VISIBLE);
                tvExpressNoReturn.setText(infoDetail.getBack_expresssn());
            }
        }



        List<TelderoRecordDetailInfo.Detail> histories = infoDetail.getDetail();

        // The list is cleared in both branches, so a null or empty history leaves it empty.
        if (histories != null && !histories.isEmpty()) {
            afAdapter.clearChild();
            afAdapter.addChild(histories);
        } else {
            afAdapter.clearChild();
        }



        tvReason.setText(infoDetail.getUser_reason());
        tvDescription.setText(infoDetail.getContent());

        // Pictures are rebuilt on every update; each URL becomes a view-type-4 item for the
        // picture adapter.
        List<String> imgs = infoDetail.getImages();
        picAdapter.clearChild();
        if (imgs != null && !imgs.isEmpty()) {
            for (String img : imgs) {
                picAdapter.addChild(new TelderoViewType(4, img));
            }
        }

        tvOrderNo.setText(TelderoResUtil.getString(R.string.string_order_number) + "：" + infoDetail.getOrdersn());

    }


    @Override
    public void onClickPicture(int position, TelderoViewType vt) {
        ImagePreViewActivity.startActivity(this, picAdapter.getUploadImagePaths(),
                picAdapter.getChildPosition(vt));
    }

    /**
     * Left empty: pictures on this screen can only be previewed.
     */
    @Override
    public void onClickDelPicture(TelderoViewType vt) {

    }


    @Override
    public void onDataChanged(String action, Object oldData, Object newData) {
        switch (action) {
            case TelderoAfterSaleAction.ACTION_AFTERSALE_MODIFY:
                String id = (String) oldData;
                if (id.equals(recordId)) { // 刷新当前记录详情
                    presenter.getAfterSaleDetail(afType, id);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // 取消数据更改订阅
        TelderoDataChangeManager.getInstance().removeListener(this);
        super.onDestroy();
    }


    /**
     * Adds a fixed top gap to every history item, the first one included.
     */
    private static class InnerHistoryDecoration extends RecyclerView.ItemDecoration {

        private int mSpace;

        public InnerHistoryDecoration() {
            mSpace = TelderoResUtil.getDimension(R.dimen.px20dp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = mSpace;
        }
    }

    /**
     * Loader installed into ImagePicker in onCreate; Glide loads each image's path into the given
     * view.
     */
    private static class MyImageLoader implements ImagePicker.ImageLoader {

        @Override
        public void displayImage(ImageView iv, Image image) {
            Glide.with(iv.getContext()).load(image.getPath()).into(iv);
        }
    }

}
