/*
 * Fragment for topping up a phone number with either call credit or data, chosen by the
 * "rechargeType" argument ("telephone" or "flow"). Each change to the number field re-validates
 * the number. A valid number fetches its location and first-charge status and reloads the priced
 * choices through the presenter, which fills a three-column grid. Picking a choice opens a payment
 * dialog. Its Handler.Callback stores the returned order id, and the payment status of that id is
 * then polled. Polling runs right away, again in onResume, and is rescheduled through handler with
 * a retry limit and a prompt to keep waiting.
 */
package com.teldero.main.ui.mine.recharge.fragment;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.recharge.TelderoRechargeAdapter;
import com.teldero.main.adapter.shop.TelderoPayTypeAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.MobileInfoBean;
import com.teldero.main.entity.recharge.TelderoMobileBill;
import com.teldero.main.entity.recharge.TelderoPhoneRecordPromptBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.mine.recharge.TelderoRechargeCenterActivity;
import com.teldero.main.ui.mine.recharge.holder.TelderoRechargeMobileBillHolder;
import com.teldero.main.ui.mine.recharge.presenter.TelderoRechargePresenter;
import com.teldero.main.ui.mine.recharge.presenter.iview.TelderoIRechargeView;
import com.teldero.main.ui.mine.recharge.presenter.iview.impl.TelderoRechargeViewImpl;
import com.teldero.main.ui.mine.recharge.view.TelderoPhoneRecordRelativeView;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoScreenUtils;
import com.teldero.main.view.mine.TelderoRechargePayDialog;
import com.http.engine.BaseEntity;
import com.http.engine.TelderoEntityNoInfo;
import com.http.engine.RequestCallback;

public class TelderoRechargeMobileBillFragment extends TelderoBaseFragment implements TelderoRechargeMobileBillHolder.Listener,
        TelderoPayTypeAdapter.Listener {

    /**
     * Name shown in the tip line. It is set from the contacts lookup or the own-number label in
     * checkPhoneNum, and left empty when the number is not found.
     */
    private String phoneName = "";
    /**
     * Either "" or " (location)" with a leading space, so it can be appended straight after the
     * name in the tip.
     */
    private String phoneLocation = "";
    private String rechargeType = "";
    private boolean isCorrectPhone = false;
    /**
     * Set to 1 for "telephone" and 2 for "flow" in initData. Any other argument leaves 3. The
     * value is passed to the history view, the history request and the payment dialog, and it
     * selects the success title.
     */
    private int rechargeTypeInt = 3;
    /**
     * Pending order to poll; an empty string means none. onResume and RechargeCallback message -1
     * only poll when it is non-empty.
     */
    private String orderID = "";
    private String rechargePrice = "";
    /**
     * Counts pending answers in the first polling round; checkSecondTimes counts them in the round
     * started from "continue waiting".
     */
    private int checkTimes = 1;
    private int checkSecondTimes = 1;
    /**
     * True once the user chose to keep waiting, which switches CheckPayStatus to the second,
     * longer retry limit.
     */
    private boolean isSecondCheck = false;
    /**
     * Runs the re-checks of a pending payment, each 500 ms after the answer before it.
     */
    private Handler handler = new Handler();
    private EditText mEtPhone;
    private RecyclerView mRcv;
    private TextView vg_flow_group1;
    private TelderoRechargeAdapter mAdapter;
    private TelderoMobileBill mFlowSelected;
    private TelderoRechargePresenter mPresenter;
    private TextView textviewMiaoshu;
    private TelderoPhoneRecordRelativeView viewRelative;
    private TextView tv_tip;
    private static final int RECHARGE_FLOW_COUNT = 3;
    /**
     * Only "rechargeType" is stored. initData reads it back and switches on it.
     */
    public static TelderoRechargeMobileBillFragment createInstance(String rechargeType){
        TelderoRechargeMobileBillFragment fragment = new TelderoRechargeMobileBillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rechargeType", rechargeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // viewCb is passed in here, so the choice lists the presenter loads arrive in the
        // overrides below.
        mPresenter = new TelderoRechargePresenter(viewCb);
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_recharge_mobile_bill);
    }

    @Override
    public void initView() {
        textviewMiaoshu = (TextView) findViewById(R.id.textviewMiaoshu);
        viewRelative = (TelderoPhoneRecordRelativeView) findViewById(R.id.view_relative);
        vg_flow_group1 = (TextView) findViewById(R.id.vg_flow_group1);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mRcv = (RecyclerView) findViewById(R.id.rcv);
        mAdapter = new TelderoRechargeAdapter(getActivity(), this);
        mRcv.addItemDecoration(new InnerDecoration());
        // RECHARGE_FLOW_COUNT sets the number of grid columns, and InnerDecoration uses the same
        // value to choose each column's spacing.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), RECHARGE_FLOW_COUNT);
        mRcv.setLayoutManager(layoutManager);
        mRcv.setAdapter(mAdapter);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int mSpace;
        private int mSpace1;

        /**
         * 17 dp is the outer margin and the base for the gaps between columns; 20 dp is the space
         * below each row.
         */
        public InnerDecoration(){
            mSpace = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 17);
            mSpace1 = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 20);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);

            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // Columns come from the position among children, not the adapter position. This
            // requires the adapter to be a TelderoBaseRvExpandableAdapter.
            int childPosition = ((TelderoBaseRvExpandableAdapter) parent.getAdapter()).getChildPosition(position);

            outRect.bottom = mSpace1;

            // Example: if mSpace is 51 px, gap is 17. The left column gets 51 and 17, the middle
            // gets 34 and 34, and the right gets 17 and 51. Every column then loses 68 px of
            // width, so all three cells stay the same size.
            int gap = (int) (mSpace / (float)(RECHARGE_FLOW_COUNT));

            switch (childPosition % RECHARGE_FLOW_COUNT) {
                case 0:
                    outRect.left = mSpace;
                    outRect.right = gap;
                    break;
                case 1:
                    outRect.left = gap * 2;
                    outRect.right = outRect.left;
                    break;
                case 2:
                    outRect.left = gap;
                    outRect.right = mSpace;
                    break;
            }

        }
    }

    private TelderoIRechargeView viewCb = new TelderoRechargeViewImpl() {

        @Override
        public void onGetRechargeMobileBillChoicesSuccess(TelderoMobileBill.Info info) {
            super.onGetRechargeMobileBillChoicesSuccess(info);
            mAdapter.clear();
            // Every item is tagged 3 on the credit list and 1 on the data list (below) before
            // being handed to the adapter. The old list is cleared first, so each load replaces it
            // rather than adding to it.
            for (TelderoMobileBill mobileBill : info.getList()) {
                mobileBill.setRechargeTypeVtFlag(3);
            }
            mAdapter.addChild(info.getList());
        }

        @Override
        public void onDoRechargeMobileBillChoiceSuccess() {
            super.onDoRechargeMobileBillChoiceSuccess();
            closeProgressDialog();
        }

        @Override
        public void onDoRechargeMobileBillChoiceFailed(int code, String error) {
            super.onDoRechargeMobileBillChoiceFailed(code, error);
            closeProgressDialog();
        }

        @Override
        public void onGetRechargeFlowChoicesSuccess(TelderoMobileBill.Info info) {
            super.onGetRechargeFlowChoicesSuccess(info);
            mAdapter.clear();
            for (TelderoMobileBill mobileBill : info.getList()) {
                mobileBill.setRechargeTypeVtFlag(1);
            }
            mAdapter.addChild(info.getList());
        }

        @Override
        public void onDoRechargeFlowChoiceSuccess() {
            super.onDoRechargeFlowChoiceSuccess();
            closeProgressDialog();
        }

        @Override
        public void onDoRechargeFlowChoiceFailed(int code, String error) {
            super.onDoRechargeFlowChoiceFailed(code, error);
            closeProgressDialog();
        }

    };


    @Override
    public void initData() {
        rechargeType = getArguments().getString("rechargeType");
        // Each branch loads the choices with an empty number, so the grid has content before a
        // number is entered. A type other than the two cases loads nothing and keeps
        // rechargeTypeInt at 3.
        switch (rechargeType) {
            case "telephone":
                vg_flow_group1.setText(getResources().getString(R.string.string_recharge_mobile_bill));
                mPresenter.getRechargeMobileBillChoices("");
                rechargeTypeInt = 1;
                textviewMiaoshu.setVisibility(View.GONE);
                break;
            case "flow":
                vg_flow_group1.setText(getResources().getString(R.string.string_flow_yuebao));
                mPresenter.getRechargeFlowChoices("");
                rechargeTypeInt = 2;
                textviewMiaoshu.setVisibility(View.VISIBLE);
                break;
        }
        viewRelative.initListener(new BrandListClickCallback(), rechargeTypeInt);
    }

    View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.iv_contact){
                ((TelderoRechargeCenterActivity)getActivity()).getComtactsPermission(false);
            }
        }
    };

    @Override
    public void initListener() {
        // The watcher is attached before the user's own number is filled in, so that setText runs
        // checkPhoneNum and loads choices for it.
        findViewById(R.id.iv_contact).setOnClickListener(clickListener);
        mEtPhone.addTextChangedListener(new MobileTextWatcher());
        if(!TelderoTools.isEmpty(getUserInfo().getMobile())){
            mEtPhone.setText(getUserInfo().getMobile());
        }
    }

    /*获取手机运营商 省份 地址*/
    private void getMobileGetMobileInfo(final String mobile) {
        // Looks up the number's location and whether this is its first charge. The tip is redrawn
        // in every outcome, so a failed or rejected lookup still replaces the loading state.
        postRequest(TelderoParams.getMobileGetMobileInfoParams(mobile, 1), MobileInfoBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String successMsg) {
                // Redraws the tip from the name with the previous phoneLocation. A successful
                // lookup redraws it again below with the new location and first-charge flag.
                updateTip(false);
                if (baseEntity.isSuccesses()) {
                    MobileInfoBean entity = (MobileInfoBean) baseEntity;
                    if (entity != null && entity.getData() != null)
                    {
                        if (entity.getData().getCode() == 0 && entity.getData().getInfo() != null) {
                            if(!TelderoTools.isEmpty(entity.getData().getInfo().getLocation())){
                                // Example: location "X" becomes " (X)". An empty location clears
                                // the suffix, so a new number never shows an old location.
                                phoneLocation = " (" + entity.getData().getInfo().getLocation() + ")";
                            }else {
                                phoneLocation = "";
                            }
                            updateTip("1".equals(entity.getData().getInfo().getIs_first_charge()));
                        } else {
                            showToast(entity.getData().getMsgX());
                        }
                    }
                } else {
                    showToast(baseEntity.getMsg());
                }

            }

            @Override
            public void onRequestFailed(String failedMsg) {
                updateTip(false);
            }
        });
    }

    /**
     * 更新提示
     * @param  isFirstCharge;
     */
    private void updateTip(boolean isFirstCharge) {
        // Priority order: the red first-charge notice, then the known name in grey, then the red
        // not-in-contacts notice. The location suffix is appended in all three cases.
        if(isFirstCharge){
            //首次充值
            tv_tip.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3a3a));
            tv_tip.setText("首次充值" + phoneLocation);
        }else if(!TelderoTools.isEmpty(phoneName)) {
            tv_tip.setTextColor(ContextCompat.getColor(mContext, R.color.color_aaaaaa));
            tv_tip.setText(phoneName + phoneLocation);
        }else{
            tv_tip.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3a3a));
            tv_tip.setText("不在通讯录" + phoneLocation);
        }
    }

    public void updatePhoneText(String name, String mobile){
        // An invalid number is rejected with a toast and the field is left as it was. A valid one
        // is written to the field, and that runs checkPhoneNum through the watcher.
        if(!TelderoTools.isMobileNO(mobile)){
            showToast("手机号码格式错误！");
            return;
        }
        phoneName = name;
        mEtPhone.setText(mobile);
    }

    private void checkPhoneNum(String text){
        // Spaces are removed before checking, so "138 0013" counts as 7 characters. Any length
        // from 1 to 10 keeps the history suggestions visible, while empty or 11 or more characters
        // hides them.
        String newText = text.trim().replace(" ", "");
        if(newText.length() > 0 && newText.length() < 11){
            viewRelative.setVisibility(View.VISIBLE);
        }else {
            viewRelative.setVisibility(View.GONE);
        }
        if (TelderoTools.isMobileNO(newText)) {
            isCorrectPhone = true;
            phoneName = ((TelderoRechargeCenterActivity)getActivity()).getPhoneDtoName(newText);
            if(!TelderoTools.isEmpty(getUserInfo().getMobile())){
                // When the entered number equals the account's own number, the own-number label
                // replaces any contact name.
                if(newText.equals(getUserInfo().getMobile())){
                    phoneName = "账号默认号码";
                }
            }
            getMobileGetMobileInfo(newText);

            // Choices are reloaded for this specific number with the same presenter calls as
            // initData, so the prices can follow the number entered.
            switch (rechargeType) {
                case "telephone":
                    mPresenter.getRechargeMobileBillChoices(newText);
                    break;
                case "flow":
                    mPresenter.getRechargeFlowChoices(newText);
                    break;
            }
        } else {
            tv_tip.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3a3a));
            tv_tip.setText(getResources().getString(R.string.string_phone_not_correct));
            isCorrectPhone = false;
        }
        // The list is redrawn whether the number just became valid or invalid, since
        // isCorrectPhone is read back through onGetMobilePhoneFormat.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initRequest() {
       getMobileGetHistoryList();
    }

    private void getMobileGetHistoryList(){
        viewRelative.initRequest(TelderoParams.getMobileGetHistoryListParams(rechargeTypeInt));
    }

    @Override
    public TelderoMobileBill onGetSelectMobileBill() {
        return mFlowSelected;
    }

    @Override
    public void onSelectMobileBill(TelderoMobileBill mobileBill) {
        if(rechargeTypeInt == 1){
            // rechargePrice is kept only for the success dialog title: the face value for credit
            // and the data amount for data.
            rechargePrice = mobileBill.getParvalue();
        }else if(rechargeTypeInt == 2){
            rechargePrice = mobileBill.getFlow();
        }
        mFlowSelected = mobileBill;
        String phoneStr = mEtPhone.getText().toString().trim().replace(" ", "");
        if(TelderoTools.isEmpty(phoneStr)){
            showToast("手机号码不能为空!");
        }else {
            // The dialog gets the number with spaces removed. The selection is stored
            // and the list refreshed even when the phone number is empty.
            TelderoRechargePayDialog.showPaymentOrderDialogOnRecharge(getActivity(), phoneStr, mobileBill.getId(), mobileBill.getPrice(),
                    "1", "1", rechargeTypeInt, new RechargeCallback(), false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public TelderoPayTypeAdapter.ShowIn onGetPayTypeAdapterShowIn() {
        return TelderoPayTypeAdapter.ShowIn.RECHARGE_CENTER;
    }

    @Override
    public boolean onGetMobilePhoneFormat() {
        return isCorrectPhone;
    }

    class RechargeCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // -1 stores the order, resets both counters and starts polling if the id is non-empty.
            // 1 stores the order and resets the counters without polling, so the next onResume
            // starts the check. 2 drops the order and reloads the history. 0 closes the screen.
            // Returning false lets the message pass on to the default handling.
            switch (msg.what) {
                case -1:
                    orderID = (String) msg.obj;
                    checkTimes = 1;
                    checkSecondTimes = 1;
                    isSecondCheck = false;
                    if(!TelderoTools.isEmpty(orderID)){
                        CheckPayStatus();
                    }
                    break;
                case 1:
                    orderID = (String) msg.obj;
                    checkTimes = 1;
                    checkSecondTimes = 1;
                    isSecondCheck = false;
                    break;
                case 2:
                    orderID = "";
                    getMobileGetHistoryList();
                    break;
                case 0:
                    finishActivity();
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    class BrandListClickCallback implements TelderoInterfaces.ListClickCallback{

        @Override
        public void onItemClick(int position) {
                        TelderoPhoneRecordPromptBean.Mobile bean = viewRelative.getBrandSearchPromptData(position);
            if(bean != null)
            {
                updatePhoneText(bean.getContactName(), bean.getMobile());
            }
        }

        @Override
        public void onViewClick(int position, View view) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a status check whenever the screen comes back while an order is still pending,
        // for example after returning from a payment step. A pending order also gets a new check
        // from here after the retry limits have run out.
        if(!TelderoTools.isEmpty(orderID)){
            CheckPayStatus();
        }
    }

    @Override
    public void onDestroy() {
        // Drops a queued re-check so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void CheckPayStatus(){
        // Code 0 means paid. 1010020 means still pending and is retried 500 ms after each answer.
        // Any other code or a failed request shows a message and stops polling, but orderID is
        // kept for the next onResume.
        postRequest(TelderoParams.getMobileCheckPayStatusParams(orderID), TelderoEntityNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String successMsg) {
                closeProgressDialog();
                if (baseEntity.isSuccesses()) {
                    TelderoEntityNoInfo entity = (TelderoEntityNoInfo) baseEntity;
                    if (entity != null && entity.getData() != null) {
                        if(entity.getData().getCode() == 0){
                            // The order is cleared before the dialog, so onResume does not poll a
                            // finished order. "Continue" reloads the history and "back" closes the
                            // screen.
                            orderID = "";
                            String showDialogTitle = "";
                            if(rechargeTypeInt == 1){
                                showDialogTitle = "充值 " + rechargePrice + "元 话费成功";
                            }else {
                                showDialogTitle = "充值 " + rechargePrice + " 流量成功";
                            }
                            new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, "", showDialogTitle, "继续充值", "返回",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getMobileGetHistoryList();
                                        }
                                    },
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finishActivity();
                                        }
                                    });
                        }else if(entity.getData().getCode() == 1010020){
                            if(!isSecondCheck){
                                // Trace of the first round: pending answers with checkTimes 1 to 4
                                // each schedule one retry. The fifth answer opens the keep-waiting
                                // dialog and schedules nothing. That makes five requests, and
                                // later pending answers in this round only raise the counter.
                                if(checkTimes < 5){
                                    handler.postDelayed(TelderoRechargeMobileBillFragment.this::CheckPayStatus, 500);
                                }else if(checkTimes == 5){
                                    showCheckStatusDialog();
                                }
                                checkTimes++;
                            }else {
                                // In the second round, the answers with checkSecondTimes 1 to 9
                                // each schedule a retry, and the tenth shows the server message
                                // and stops. That makes ten requests in this round.
                                if(checkSecondTimes < 10){
                                    handler.postDelayed(TelderoRechargeMobileBillFragment.this::CheckPayStatus, 500);
                                }else {
                                    showToast(entity.getData().getMsg());
                                }
                                checkSecondTimes++;
                            }

                        }else {
                            showToast(entity.getData().getMsg());
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String failedMsg) {
                closeProgressDialog();
                showToast(failedMsg);
            }
        });
    }

    private void showCheckStatusDialog(){
        new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, "支付遇到问题？", "", "继续等待", "取消支付",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continue waiting: both counters reset and isSecondCheck is set, so
                        // polling restarts at once under the ten-answer limit.
                        checkTimes = 1;
                        checkSecondTimes = 1;
                        isSecondCheck = true;
                        CheckPayStatus();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel: clearing orderID stops onResume and the callback from polling
                        // this order again.
                        checkTimes = 1;
                        orderID = "";
                    }
                });
    }

    class MobileTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs checkPhoneNum on every change, including text set by code: the user's own
            // number in initListener and numbers chosen from contacts or history.
            checkPhoneNum(s.toString());
        }
    }

}
