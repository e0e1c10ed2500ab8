/*
 * Renders one after-sale record as a card and turns the record's checked status into up to two
 * action buttons. bindData fills the text and thumbnail, then updateActionUi decides which buttons
 * show and what they read; onClickAction later reads the tapped button's label to choose between
 * opening a screen and calling the presenter. The presenter reports back through asCallback, which
 * broadcasts an UpdateRecord action after a confirm or hurry succeeds so the list can refresh that
 * record. The after-sale type sent with every screen and request comes from an optional Listener.
 */
package com.teldero.main.ui.aftersale.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.aftersale.TelderoRecord;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.aftersale.TelderoAfterSaleAction;
import com.teldero.main.ui.aftersale.activity.TelderoAfterSaleDetailActivity;
import com.teldero.main.ui.aftersale.activity.TelderoAfterSaleUploadExpressNoActivity;
import com.teldero.main.ui.aftersale.activity.TelderoRequestAfterSaleActivity;
import com.teldero.main.ui.aftersale.fragment.TelderoAfterSaleCommentDFragment;
import com.teldero.main.ui.aftersale.presenter.TelderoAfterSalePresenter;
import com.teldero.main.ui.aftersale.presenter.iview.impl.TelderoAfterSaleImpl;
import com.teldero.main.ui.shop.complaint.TelderoDisputeDetailsActivity;
import com.teldero.main.ui.shop.complaint.TelderoSubmitComplaintActivity;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TelderoAfterSaleRecordHolder extends TelderoBaseRvViewHolder<TelderoRecord> {

    private TextView tvTip, tvServiceNo, tvStatus;
    private ImageView ivGoodThumb;
    private TextView tvGoodName, tvSpec;
    private TextView tvPrice, tvRefundMoney;
    private TextView tvRefundNum;
    private TextView tvAction2, tvAction1;
    private View vLine;

    private TelderoAfterSalePresenter presenter;
    private TelderoAfterSaleImpl asCallback;

    public TelderoAfterSaleRecordHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_aftersale_record_holder, parent, listener);
        // Only the confirm and hurry results gain behaviour here; each runs the superclass
        // handling first, then sends UpdateRecord carrying the same record id.
        asCallback = new TelderoAfterSaleImpl() {
            @Override
            public void onAfterSaleConfirmSuccess(String recordId) {
                super.onAfterSaleConfirmSuccess(recordId);
                TelderoActionManager.getInstance().sendAction(new TelderoAfterSaleAction.UpdateRecord(recordId));
            }

            @Override
            public void onAfterSaleHurryOrderSuccess(String recordId) {
                super.onAfterSaleHurryOrderSuccess(recordId);
                TelderoActionManager.getInstance().sendAction(new TelderoAfterSaleAction.UpdateRecord(recordId));
            }
        };
        // Built once per holder, so one presenter serves every record this holder is bound to over
        // its life.
        presenter = new TelderoAfterSalePresenter(asCallback);
        initView(itemView);
    }

    /**
     * Asked again on every tap rather than cached, so it follows the listener's current answer;
     * with no Listener, a null listener included, the type is 1.
     */
    private int getAfterSaleType() {
        if (listener instanceof Listener) {
            return ((Listener) listener).getAfterSaleType();
        }
        return 1;
    }

    @Override
    public void bindData(int position, TelderoRecord record) {
        super.bindData(position, record);
        // An empty or null description hides the tip, and vLine copies the tip's visibility so the
        // divider appears and disappears with it.
        tvTip.setVisibility(TextUtils.isEmpty(record.getChecked_status_desc()) ? View.GONE : View.VISIBLE);
        tvTip.setText(record.getChecked_status_desc());
        vLine.setVisibility(tvTip.getVisibility());
        // Each label is a resource string with the value appended directly; the refund amount gets
        // a ¥ sign between label and money.
        tvServiceNo.setText(getString(R.string.string_service_no) + record.getAftersale_sn());
        tvGoodName.setText(record.getTitle());
        tvSpec.setText(record.getOptionname());
        tvPrice.setText(record.getRealprice());
        tvRefundNum.setText(getString(R.string.string_change_quit_good_num) + record.getGoods_num());
        tvRefundMoney.setText(getString(R.string.string_request_refund_money) + "¥" + record.getMoney());
        tvStatus.setText(record.getChecked_status_title());
        ImageEngine.displayRoundImageSizeByView(context, ivGoodThumb, record.getThumb(), TelderoResUtil.getDimension(R.dimen.px2dp), RoundedCornersTransformation.CornerType.ALL, 0);
        // The labels chosen here are what onClickAction dispatches on when either button is
        // tapped.
        updateActionUi(record);
        tvAction1.setOnClickListener(onClickAction);
        tvAction2.setOnClickListener(onClickAction);
        // Tapping the card opens the after-sale detail screen with the current type and this
        // record's id.
        itemView.setOnClickListener(view -> {
            TelderoAfterSaleDetailActivity.startActivity(context, getAfterSaleType(), record.getId());
        });
    }

    /**
     * Dispatches on the visible label text, not a view id, so each getString comparison must match
     * the resource updateActionUi set for that status; a label matching no branch does nothing. It
     * reads the inherited data field rather than the bind parameter.
     */
    private View.OnClickListener onClickAction = v -> {
        String action = ((TextView) v).getText().toString();
        // Example: status "4" labels tvAction2 with the hurry-order text, so tapping it calls
        // presenter.hurryOrder with the record id. Re-requesting is the one branch that passes the
        // order id and order goods id instead of the record id.
        if (action.equals(getString(R.string.string_evaluate))) {
            // 评价商品
            if ("1".equals(data.getChecked_status()) && "0".equals(data.getComment_level())) {
                // With any comment level other than "0" the evaluate button still shows but a tap
                // does nothing; the dialog is shown under the tag "evaluate".
                TelderoAfterSaleCommentDFragment.createInstance(getAfterSaleType(), data.getId())
                        .show(getFragmentManager(), "evaluate");
            }
        } else if (action.equals(getString(R.string.string_re_request_aftersale))) {
            // 重新申请售后
            TelderoRequestAfterSaleActivity.startActivityForAdd(context, getAfterSaleType(), data.getOrderid(), data.getOrder_goodsid());
        } else if (action.equals(getString(R.string.string_input_order_no_tip))) {
            // 填写快递单号
            TelderoAfterSaleUploadExpressNoActivity.startActivity(context, getAfterSaleType(), data.getId());
        } else if (action.equals(getString(R.string.string_cancel_request))) {
            // 取消申请
            presenter.cancelAfterSaleRequest(getAfterSaleType(), data.getId());
        } else if (action.equals(getString(R.string.string_dispute_progress))) {
            // 纠纷进度
            TelderoDisputeDetailsActivity.startDisputeDetailsActivity(context, getAfterSaleType(), data.getId());
        } else if (action.equals(getString(R.string.string_deal_request))) {
            // 处理申请
            TelderoSubmitComplaintActivity.startSubmitComplaintActivity(context, getAfterSaleType(), data.getId());
        } else if (action.equals(getString(R.string.string_request_modify))) {
            // 修改申请
            TelderoRequestAfterSaleActivity.startActivityForModity(context, getAfterSaleType(), data.getId());
        } else if (action.equals(getString(R.string.string_order_list_item_delivery))) {
            // 确认收货
            presenter.confirmGood(data.getId());
        } else if (action.equals(getString(R.string.string_hurry_order))) {
            // 催单
            presenter.hurryOrder(data.getId());
        }
    };

    // 按审核状态显示操作按钮
    private void updateActionUi(TelderoRecord record) {
        // A null checked status throws NullPointerException here. Every case sets both
        // visibilities, so a reused holder does not keep an earlier record's buttons.
        switch (record.getChecked_status()){
            case "0":
                tvAction2.setVisibility(View.VISIBLE);
                tvAction2.setText(R.string.string_request_modify);
                tvAction1.setVisibility(View.VISIBLE);
                tvAction1.setText(R.string.string_cancel_request);
                break;
            case "-1":
                tvAction2.setVisibility(View.VISIBLE);
                tvAction2.setText(R.string.string_re_request_aftersale);
                tvAction1.setVisibility(View.VISIBLE);
                tvAction1.setText(R.string.string_deal_request);
                break;
            case "-2":
                tvAction2.setVisibility(View.GONE);
                tvAction1.setVisibility(View.GONE);
                break;
            case "1":
                tvAction2.setVisibility(View.GONE);
                tvAction1.setVisibility(View.VISIBLE);
                tvAction1.setText(R.string.string_evaluate);
                break;
            case "3":
                // A type of "0" hides the express-number button in this status, leaving only
                // cancel; any other type shows both.
                tvAction2.setVisibility("0".equals(record.getType()) ? View.GONE : View.VISIBLE);
                tvAction2.setText(R.string.string_input_order_no_tip);
                tvAction1.setVisibility(View.VISIBLE);
                tvAction1.setText(R.string.string_cancel_request);
                break;
            case "9":
                tvAction2.setVisibility(View.GONE);
                tvAction1.setVisibility(View.VISIBLE);
                tvAction1.setText(R.string.string_order_list_item_delivery);
                break;
            case "4":
                tvAction2.setVisibility(View.VISIBLE);
                tvAction2.setText(R.string.string_hurry_order);
                tvAction1.setVisibility(View.VISIBLE);
                tvAction1.setText(R.string.string_cancel_request);
                break;
            case "8":
                tvAction2.setVisibility(View.GONE);
                tvAction1.setVisibility(View.VISIBLE);
                tvAction1.setText(R.string.string_dispute_progress);
                break;
            // Any unlisted status, "2" for example, hides both buttons.
            default:
                tvAction2.setVisibility(View.GONE);
                tvAction1.setVisibility(View.GONE);
                break;
        }
    }

    private void initView(View v) {
        tvTip = (TextView) v.findViewById(R.id.tv_tip);
        tvServiceNo = (TextView) v.findViewById(R.id.tv_service_no);
        tvStatus = (TextView) v.findViewById(R.id.tv_status);
        ivGoodThumb = (ImageView) v.findViewById(R.id.iv_good_thumb);
        tvGoodName = (TextView) v.findViewById(R.id.tv_good_name);
        tvSpec = (TextView) v.findViewById(R.id.tv_spec);
        tvPrice = (TextView) v.findViewById(R.id.tv_price);
        tvRefundMoney = (TextView) v.findViewById(R.id.tv_refund_money);
        tvRefundNum = (TextView) v.findViewById(R.id.tv_refund_num);
        tvAction2 = (TextView) v.findViewById(R.id.tv_action2);
        tvAction1 = (TextView) v.findViewById(R.id.tv_action1);
        vLine = v.findViewById(R.id.v_line);
    }

    /**
     * Implemented by the object passed as listener to supply the type for every action; without it
     * the type is 1.
     */
    public interface Listener {
        int getAfterSaleType();
    }
}
