/*
 * Shows one after-sale dispute record and lets the buyer close the dispute, contact the merchant
 * or file an appeal with up to three pictures. The opening intent carries a record id and a type,
 * and the type picks which backend action family each request uses. getDetail loads the record
 * into the data field, and setData renders it, including one inflated row per return step and per
 * earlier dispute. Closing a dispute reloads the record through getDetail. An appeal first uploads
 * any chosen pictures through TelderoUploadFileUtil, then calls submit, which posts the text and
 * the uploaded URLs and opens the success screen.
 */
package com.teldero.main.ui.shop.complaint;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoAddPictureAdapter;
import com.teldero.main.adapter.common.TelderoImageGridViewAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.aftersale.TelderoRecordDetailInfo;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.entity.shop.TelderoDisputeApply;
import com.teldero.main.ui.aftersale.activity.TelderoAfterSaleDetailActivity;
import com.teldero.main.ui.aftersale.view.TelderoAfterSaleStepView;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.TelderoPhotoChooseDialogFragment;
import com.teldero.main.ui.common.holder.TelderoAddPicContentHolder;
import com.teldero.main.ui.common.holder.TelderoAddPicHolder;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoNoScrollGridView;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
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

public class TelderoDisputeDetailsActivity extends TelderoBaseActivity implements View.OnClickListener,
        TelderoPhotoUtil.CallBack,
        TelderoAddPicHolder.Listener,
        TelderoAddPicContentHolder.Listener,
        TelderoUploadFileUtil.Listener,
        TelderoPhotoChooseDialogFragment.Listener {
    private RecyclerView rcvPic;
    private TelderoAddPictureAdapter picAdapter;
    /**
     * Cap on attached pictures, checked in onClickAddPicture; with three children the add action
     * does nothing.
     */
    private final int MAX_PICTURE_COUNT = 3;
    /**
     * Request code under which ImagePicker results come back to onActivityResult.
     */
    private static final int REQUEST_PICK = 1;

    private ImageView ivGoods;
    private TextView tvTitle,tvSpec,tvGoodsNum,tvExpresssn,tvMoney,tvDisputeType,tv_jfdh,tv_jfsj,tv_shdh,tv_ddbh;
    private TelderoAfterSaleStepView viewStep;
    private LinearLayout l_after_list;
    private LinearLayout l_dispute_list;
    private TelderoImageGridViewAdapter commentAppendAdapter;
    private Button down_btn,order_function_btn_0,order_function_btn_1;
    private ScrollView scrollView;
    private TextView tv_type_desc;
    private TextView tvSubmit,etContent;

    /**
     * Entry point for other screens; the two extras it sets are the ones initData reads back, so
     * their keys must stay in step.
     */
    public static void startDisputeDetailsActivity(Context mContext,int type,String id) {
        Intent intent=new Intent();
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.setClass(mContext, TelderoDisputeDetailsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_dispute_details);
    }

    @Override
    public void initView() {
        setCommonTitle("纠纷详情");
        ivGoods = (ImageView) findViewById(R.id.iv_goods);
        tvTitle = (TextView) findViewById(R.id.tv_goods_title);
        tvSpec = (TextView)findViewById(R.id.tv_spec);
        tvGoodsNum = (TextView) findViewById(R.id.tv_goods_num);
        tvExpresssn = (TextView) findViewById(R.id.tv_expresssn);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvDisputeType = (TextView) findViewById(R.id.tv_dispute_type);
        viewStep = (TelderoAfterSaleStepView) findViewById(R.id.view_step);
        tv_jfdh= (TextView) findViewById(R.id.tv_jfdh);
        tv_jfsj= (TextView) findViewById(R.id.tv_jfsj);
        tv_shdh= (TextView) findViewById(R.id.tv_shdh);
        tv_ddbh= (TextView) findViewById(R.id.tv_ddbh);
        down_btn= (Button) findViewById(R.id.down_btn);
        scrollView= (ScrollView) findViewById(R.id.scrollView);
        tv_type_desc= (TextView) findViewById(R.id.tv_type_desc);
        order_function_btn_0= (Button) findViewById(R.id.order_function_btn_0);
        order_function_btn_1= (Button) findViewById(R.id.order_function_btn_1);
        tvSubmit=(TextView)findViewById(R.id.tv_submit);
        etContent = (TextView) findViewById(R.id.et_content);
        l_after_list= (LinearLayout) findViewById(R.id.l_after_list);
        l_dispute_list= (LinearLayout) findViewById(R.id.l_dispute_list);
        rcvPic = (RecyclerView) findViewById(R.id.rcv_pic);
        // Pictures sit in a single horizontal row, with spacing from PictureDecoration; the item
        // animator is removed, so adding or deleting a picture shows no animation.
        rcvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcvPic.addItemDecoration(new TelderoAddPicContentHolder.PictureDecoration(TelderoResUtil.getDimension(R.dimen.px20dp)));
        rcvPic.setItemAnimator(null);
        picAdapter = new TelderoAddPictureAdapter(this);
        rcvPic.setAdapter(picAdapter);
        // The adapter holds one header model built from TelderoViewType(3), followed by picture
        // children of TelderoViewType(2, path) added in onPhotoCamera and onActivityResult.
        TelderoViewType buttonModel = new TelderoViewType(3);
        picAdapter.addHeader(buttonModel);
    }
    /**
     * Record id from the intent, sent with the detail, close and appeal requests.
     */
    private String id;
    /**
     * Selects the backend action family: 4 and 3 each map to their own prefix, and any other value
     * uses the OrderAftersale actions. It defaults to 1 when the extra is missing.
     */
    private int afType;
    @Override
    public void initData() {
        // getDetail, getCloseDispute and submit all read id and afType, so this must run before
        // any request is made.
        id=getIntent().getStringExtra("id");
        afType=getIntent().getIntExtra("type",1);
    }
    /**
     * Fetches the record for id and hands it to setData. Each result level (transport entity,
     * response wrapper, inner data) is checked in turn, and the message from the first level that
     * fails is shown as a toast.
     */
    private void getDetail(){

        String action="OrderAftersale.Detail";
        // For example, afType 3 sends CityreceptionAftersale.Detail, and afType 1 keeps the
        // OrderAftersale.Detail default.
        switch (afType){
            case 4://团购
                action="GroupBuyAftersale.Detail";
                break;
            case 3:
                action="CityreceptionAftersale.Detail";
                break;
        }
        postRequest(TelderoParams.getAfterSaleDetal(action,id),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoRecordDetailInfo>>>() {
                }.getType(), new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String msg) {
                // The progress dialog shown by initRequest or by the close flow is dismissed here
                // on every outcome.
                closeProgressDialog();
                if (entity.isSuccesses()) {
                    TelderoBaseResponseT<TelderoBaseData<TelderoRecordDetailInfo>> responseT = (TelderoBaseResponseT<TelderoBaseData<TelderoRecordDetailInfo>>) entity;
                    if (responseT.isSuccesses()) {
                        if (responseT.getData().isSuccess()){
                            // The record is kept in a field because the click handlers later read
                            // its ids, merchant data and order details.
                            data=responseT.getData().getInfo();
                            setData();
                        }else showToast(responseT.getMsg());
                    } else showToast(responseT.getMsg());
                } else showToast(entity.getMsg());
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
                showToast(msg);
            }
        });
    }
    /**
     * Closes the dispute for id using the same afType-to-action mapping as getDetail.
     */
    private void getCloseDispute(){

        String action="OrderAftersale.closeDispute";
        switch (afType){
            case 4://团购
                action="GroupBuyAftersale.closeDispute";
                break;
            case 3:
                action="CityreceptionAftersale.closeDispute";
                break;
        }
        postRequest(TelderoParams.getAfterSaleCloseDispute(id,action),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData>>() {
                }.getType(), new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String msg) {
                closeProgressDialog();
                if (entity.isSuccesses()) {
                    TelderoBaseResponseT<TelderoBaseData> responseT = (TelderoBaseResponseT<TelderoBaseData>) entity;
                    if (responseT.isSuccesses()) {
                        if (responseT.getData().isSuccess()){
                            showToast(responseT.getMsg());
                            // On success the record is fetched again so that the status, steps and
                            // lists reflect the closed state; this reload does not show a new
                            // progress dialog.
                            getDetail();
                        }else showToast(responseT.getMsg());
                    } else showToast(responseT.getMsg());
                } else showToast(entity.getMsg());
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
                showToast(msg);
            }
        });
    }

    private TelderoRecordDetailInfo data;
    /**
     * Does nothing until a record has loaded. It fills the header texts, then rebuilds both step
     * lists and scrolls back to the top.
     */
    private void setData(){

        if(data==null)return;
        tv_type_desc.setText(data.getType_desc());
        tvTitle.setText(data.getTitle());
        tvSpec.setText(data.getOptionname());
        ImageEngine.display(mContext,ivGoods,data.getThumb());
        tvDisputeType.setText("退款原因："+data.getDispute_type_title());
        tvGoodsNum.setText("申请数量："+data.getGoods_num());
        tvMoney.setText("退款金额："+data.getMoney());
        // The logistics number row is hidden when the record has no express number.
        if(!TelderoTools.isEmpty(data.getExpresssn())) {
            tvExpresssn.setText("物流单号："+data.getExpresssn());
            tvExpresssn.setVisibility(View.VISIBLE);
        }else tvExpresssn.setVisibility(View.GONE);
        tv_jfdh.setText("纠纷单号："+data.getDispute_sn());
        tv_jfsj.setText("申请时间："+data.getUser_time());
        tv_shdh.setText("售后单号："+data.getAftersale_sn());
        tv_ddbh.setText("订单编号："+data.getOrdersn());
        // A record type of "0" tells the step view that no goods are returned; any other value,
        // null included, means goods are returned.
        viewStep.setIsNeedReturnGood(!"0".equals(data.getType()));
        viewStep.setTitle(data.getChecked_status_desc());
        // Progress is zero-based in the record, but the step view counts from one, so progress "2"
        // becomes step 3. The four timestamps are passed in order: applied, checked, sent back,
        // finished.
        int step = TelderoStringUtil.intValue(data.getProgress()) +1 ;
        viewStep.setStep(step, new String[]{data.getUser_time(), data.getChecked_time(), data.getBack_time(), data.getFinish_time()});
        List<TelderoRecordDetailInfo.Detail> detail = data.getDetail();
        // A reload (after 关闭纠纷) fills the step lists afresh rather than appending to them.
        l_after_list.removeAllViews();
        l_dispute_list.removeAllViews();
        // Each Detail entry becomes one inflated row in l_after_list; a null or empty list hides
        // the whole block.
        if(detail!=null&&detail.size()>0){
            l_after_list.setVisibility(View.VISIBLE);
            for (TelderoRecordDetailInfo.Detail detailBean : detail) {
                makeItem(detailBean);
            }
        }else l_after_list.setVisibility(View.GONE);


        List<TelderoRecordDetailInfo.Dispute> detail_dispute = data.getDetail_dispute();
        // Dispute entries are handled the same way in l_dispute_list, using makeDisputeItem.
        if(detail_dispute!=null&&detail_dispute.size()>0){
            l_dispute_list.setVisibility(View.VISIBLE);
            for (TelderoRecordDetailInfo.Dispute disputeBean : detail_dispute) {
                makeDisputeItem(disputeBean);
            }
        }else l_dispute_list.setVisibility(View.GONE);
        // Without this, a reload after closing a dispute could leave the view scrolled to wherever
        // the old content had been.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Reuses the return-step row layout for an earlier dispute. The title is fixed, and the
     * section with id layout is hidden, because a dispute entry has no seller review to show.
     */
    private void makeDisputeItem( TelderoRecordDetailInfo.Dispute data) {
        View item = LayoutInflater.from(this).inflate(R.layout.teldero_layout_after_list_item, null);
        l_dispute_list.addView(item);
        TelderoNoScrollGridView gv=item. findViewById(R.id.gv_comment_append);
        TextView tv_user_remark= item.findViewById(R.id.tv_user_remark);
        TextView tv_title= item.findViewById(R.id.tv_title);
        TextView tv_user_time= item.findViewById(R.id.tv_user_time);
        LinearLayout layout= item.findViewById(R.id.layout);
        tv_user_remark.setText(data.getUser_remark());
        tv_user_time.setText(data.getUser_time());
        tv_title.setText("买家发起纠纷申请");
        layout.setVisibility(View.GONE);
        addImgs(gv,data.getUser_image());
    }


    /**
     * Builds one return-step row, showing the buyer's remark, time and pictures together with the
     * seller's review result, time and reason.
     */
    private void makeItem( TelderoRecordDetailInfo.Detail data) {
        View item = LayoutInflater.from(this).inflate(R.layout.teldero_layout_after_list_item, null);
        l_after_list.addView(item);
        TelderoNoScrollGridView gv=item. findViewById(R.id.gv_comment_append);
        TextView tv_user_remark= item.findViewById(R.id.tv_user_remark);
        TextView tv_title= item.findViewById(R.id.tv_title);
        TextView tv_user_time= item.findViewById(R.id.tv_user_time);
        TextView tv_checked_time= item.findViewById(R.id.tv_checked_time);
        TextView tv_checked_status= item.findViewById(R.id.tv_checked_status);
        TextView tv_checked_remark= item.findViewById(R.id.tv_checked_remark);
        tv_user_remark.setText(data.getUser_remark());
        tv_user_time.setText(data.getUser_time());
        tv_title.setText("买家发起退货");
        String status="卖家审核：";
        // Status codes map "0" to passed, "1" to not reviewed and "2" to rejected; any other code
        // leaves only the label prefix shown.
        switch (data.getChecked_status()){
            case "0":
                status+="通过";
                break;
            case "1":
                status+="未审核";
                break;
            case "2":
                status+="不通过";
                break;
        }
        tv_checked_status.setText(status);
        tv_checked_time.setText(data.getChecked_time());
        tv_checked_remark.setText("理由："+data.getChecked_remark());
        addImgs(gv,data.getUser_image());
    }
    /**
     * Gives each grid its own adapter with square, unrounded images. The shared
     * commentAppendAdapter field ends up pointing at the last grid built.
     */
    private void addImgs(TelderoNoScrollGridView gv,final List<String> data) {
        commentAppendAdapter=new TelderoImageGridViewAdapter(mContext, null);
        commentAppendAdapter.setWidthHeightRatio("1:1");
        commentAppendAdapter.setNoRoundImage(true);
        gv.setAdapter(commentAppendAdapter);
        // A null or empty URL list hides the grid and never calls setUrls.
        boolean isNull=data==null||data.isEmpty();
        gv.setVisibility(isNull?View.GONE:View.VISIBLE);
        if(!isNull){
            commentAppendAdapter.setUrls(data);
            commentAppendAdapter.notifyDataSetChanged();
        }
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The preview needs an ArrayList, so the row's URL list is copied, and it opens at
                // the tapped index.
                ImagePreViewActivity.startActivity(mContext, new ArrayList<String>(data), position);
            }
        });
    }
    @Override
    public void initListener() {
        // All four controls share the switch in onClick.
        order_function_btn_0.setOnClickListener(this);
        order_function_btn_1.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        down_btn.setOnClickListener(this);
    }

    @Override
    public void initRequest() {
        // The detail request finishes by closing this dialog in both of its callbacks.
        showProgressDialog("加載中...");
        getDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.down_btn:
                // Jumps to the bottom of the page, the reverse of the scroll to the top at the end
                // of setData.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            case R.id.order_function_btn_0:
                TelderoConfirmDialog confirmDialog=new TelderoConfirmDialog(mContext);
                // The dispute is closed only after the user confirms; the empty title and null
                // cancel listener just dismiss the dialog.
                confirmDialog.showConfirmDialog(mContext, "", "确定关闭纠纷单吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        showProgressDialog("正在关闭...");
                        getCloseDispute();
                    }
                }, null);
                break;
            case R.id.order_function_btn_1:
                // Opens the after-sale detail screen using the id of the loaded record rather than
                // the intent id.
                TelderoAfterSaleDetailActivity.startActivity(mContext,afType,data.getId());
                break;
            case R.id.tv_submit:
                {
                    TelderoConfirmDialog confirmDialog2=new TelderoConfirmDialog(mContext);
                    // The dialog's two buttons lead to different actions: the confirm button
                    // contacts the merchant, and the second button, labelled as the appeal submit,
                    // runs the upload and submit flow.
                    confirmDialog2.showConfirmDialog(mContext, "", "是否再次与商家联系？", "联系商家", "提交申诉", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Any NullPointerException while building the service card or starting
                            // the consult, for example when the record has no skill data or no
                            // user info is available, is reduced to a toast saying the merchant
                            // cannot be contacted now.
                            try {
                                TelderoServiceCardExtraBean serviceCardExtraBean=new TelderoServiceCardExtraBean();
                                serviceCardExtraBean.setId(data.getMerchid());
                                serviceCardExtraBean.setName(data.getMerchname());
                                serviceCardExtraBean.setSkill(data.getSkill().getMerchGroupName());
                                serviceCardExtraBean.setSign(data.getSkill().getSkillGroup());
                                serviceCardExtraBean.setUserId((getUserInfo().getUid()));
                                TelderoTools.startConsultService(TelderoDisputeDetailsActivity.this,
                                        "0".equals(data.getSkill().getOpen_status()),
                                        data.getSkill().getMerchGroupName(),
                                        data.getSkill().getSkillGroup(),
                                        data.getSkill().getKf_mobile(),
                                        data.getThumb(),
                                        "订单编号："+data.getOrdersn(),
                                        "订单金额："+data.getMoney(),
                                        "下单时间："+data.getOrder_createtime(),
                                        "",
                                        getUserInfo().getNickname(),
                                        getUserInfo().getUid(),2, serviceCardExtraBean);
                            }catch (NullPointerException e){
                                showToast("暂时无法联系商家");
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The button stays disabled until submit either rejects empty text or
                            // receives a response, which blocks duplicate appeals while an upload
                            // is in flight.
                            tvSubmit.setEnabled(false);
                            showProgressDialog("正在提交中...");
                            // With no pictures, any earlier upload helper is stopped and dropped,
                            // so getImageUrls returns null and submit sends no image list.
                            if (picAdapter.getChildCount() == 0) {
                                if (uploadFileUtil != null) {
                                    uploadFileUtil.stop();
                                }
                                uploadFileUtil = null;
                                submit();
                            } else {
                                // With pictures, a previous upload is stopped before a fresh
                                // helper uploads the adapter's current images; submit then runs
                                // from onUploadFilesFinished.
                                if (uploadFileUtil != null) {
                                    uploadFileUtil.stop();
                                }
                                uploadFileUtil = new TelderoUploadFileUtil(picAdapter.getUploadImages(), TelderoDisputeDetailsActivity.this);
                                uploadFileUtil.start();
                            }
                        }
                    });

                }

                break;
            default:
                break;
        }
    }
    /**
     * Posts the appeal text and the uploaded image URLs for the record. It is reached either
     * directly or after the upload finishes, and it is always entered with tvSubmit disabled and
     * the progress dialog showing.
     */
    private void submit(){
        String content = etContent.getText().toString();
        // An empty description aborts before any request and undoes the disabled button and the
        // progress dialog.
        if(TelderoTools.isEmpty(content)){
            showToast("申诉问题描述不能为空");
            closeProgressDialog();
            tvSubmit.setEnabled(true);
            return;
        }
        //  提交

        String action="OrderAftersale.DisputeApply";
        switch (afType){
            case 4://团购
                action="GroupBuyAftersale.DisputeApply";
                break;
            case 3:
                action="CityreceptionAftersale.DisputeApply";
                break;
        }

        postRequest(TelderoParams.addAfterSaleDisputeApply(action,id,content,getImageUrls(),""),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoDisputeApply>>>() {
                }.getType(), new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String msg) {
                closeProgressDialog();
                if (entity.isSuccesses()) {
                    TelderoBaseResponseT<TelderoBaseData<TelderoDisputeApply>> responseT = (TelderoBaseResponseT<TelderoBaseData<TelderoDisputeApply>>) entity;
                    if (responseT.isSuccesses()) {
                        if (responseT.getData().isSuccess()){
                                showToast(responseT.getMsg());
                                // This local data is the appeal result. The record id passed to
                                // the success screen still comes from the activity's data field,
                                // reached through the qualified this.
                                TelderoDisputeApply data=responseT.getData().getInfo();
                                //成功
                                TelderoComplaintSubmitSuccessActivity.startComplaintSubmitSuccess(mContext,afType,data.getDispute_time(),data.getDispute_sn(),TelderoDisputeDetailsActivity.this.data.getId());
                                finish();
                        }else showToast(responseT.getMsg());
                    } else showToast(responseT.getMsg());
                } else showToast(entity.getMsg());
                // The button is re-enabled on every success callback, whether or not the activity
                // is finishing.
                tvSubmit.setEnabled(true);
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
                showToast(msg);
                tvSubmit.setEnabled(true);
            }
        });
    }

    /**
     * Returns null when no upload helper exists, which is the case when the appeal has no
     * pictures.
     */
    private List<String> getImageUrls() {
        if(uploadFileUtil == null) return null;
        return uploadFileUtil.getUploadImageUrls();
    }


    @Override
    public void onClickDelPicture(TelderoViewType model) {
        picAdapter.removeChild(model);
    }

    /**
     * The preview index comes from the model's place among the picture children rather than from
     * the position argument.
     */
    @Override
    public void onClickPicture(int position, TelderoViewType model) {

        ArrayList<String> images = picAdapter.getUploadImagePaths();
        int index = picAdapter.getChildPosition(model);
        ImagePreViewActivity.startActivity(this, images, index);
    }

    @Override
    public void onClickAddPicture() {
        // Nothing happens once three pictures are attached, so the chooser never opens.
        if(picAdapter.getChildCount() >= MAX_PICTURE_COUNT) return;
        TelderoPhotoChooseDialogFragment.createInstance("上传图片").show(getSupportFragmentManager(), "photo");
    }

    /**
     * Holds the upload in progress, or the last one, which submit reads URLs back from. It is
     * replaced on each appeal attempt and set to null when no pictures are sent.
     */
    private TelderoUploadFileUtil uploadFileUtil;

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
    public void onUploadFilesFinished(List<TelderoUploadFileUtil.Image> uploadImages, List<TelderoUploadFileUtil.Image> filterImages) {
        TelderoLogger.d(TAG, "onUploadFilesFinished");
        submit();
    }

    @Override
    public void onChooseCamera() {
        TelderoPhotoUtil.getPhotoFromCamera(this, this);
    }

    @Override
    public void onChooseGallery() {
        // The picker may add only the slots still free; with one picture attached, selectLimit is
        // 2.
        int selectLimit = 3 - picAdapter.getChildCount();
        new ImagePicker()
                .mode(1)
                .imageLoader(new MyImageLoader())
                .selectLimit(selectLimit)
                .requestCode(REQUEST_PICK)
                .start(this);
    }

    @Override
    public void onPhotoCamera(String photoPath) {
        // Camera photos are added as the same child model type that gallery picks use in
        // onActivityResult.
        picAdapter.addChild(new TelderoViewType(2, photoPath));
    }

    @Override
    public void onPhotoCancel() {

    }

    @Override
    public void onPhotoGallery(String photoPath) {

    }

    @Override
    public void onPhotoFailed() {

    }

    @Override
    public void onPhotoCrop(String photoPath) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to TelderoPhotoUtil first, so its camera flow can complete; the
        // switch below handles only picker results.
        TelderoPhotoUtil.onActivityResult(this, requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:
                    // Every picked image path becomes one picture child. A null or empty list adds
                    // nothing.
                    ArrayList<Image> pickImages = data.getParcelableArrayListExtra("extra_image_list");
                    if (pickImages != null && !pickImages.isEmpty()) {
                        for (Image image : pickImages) {
                            picAdapter.addChild(new TelderoViewType(2, image.getPath()));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases TelderoPhotoUtil's static state before the activity is torn down.
        TelderoPhotoUtil.onDestroy();
        super.onDestroy();
    }

    /**
     * A static nested loader, so the picker holds no reference to this activity; it loads each
     * image by its local path through Glide.
     */
    private static class MyImageLoader implements ImagePicker.ImageLoader {

        @Override
        public void displayImage(ImageView imageView, Image image) {
            Glide.with(imageView.getContext()).load(image.getPath()).into(imageView);
        }
    }
}
