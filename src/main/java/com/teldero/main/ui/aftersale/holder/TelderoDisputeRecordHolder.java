/*
 * Renders one dispute record on the same card layout as the after-sale record holder, using the
 * dispute number, status title and description instead of the after-sale fields. bindData fills
 * the card and sets the first button's label from the dispute status; the card and either
 * recognised label open the dispute details screen with the cached after-sale type and the record
 * id. The type is read once from an optional Listener when the holder is built.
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
import com.teldero.main.ui.aftersale.presenter.TelderoAfterSalePresenter;
import com.teldero.main.ui.aftersale.presenter.iview.impl.TelderoAfterSaleImpl;
import com.teldero.main.ui.shop.complaint.TelderoDisputeDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TelderoDisputeRecordHolder extends TelderoBaseRvViewHolder<TelderoRecord> {

    private TextView tvTip, tvServiceNo, tvStatus;
    private ImageView ivGoodThumb;
    private TextView tvGoodName, tvSpec;
    private TextView tvPrice, tvRefundMoney;
    private TextView tvRefundNum;
    private TextView tvAction2, tvAction1;
    private View vLine;

    private TelderoAfterSalePresenter presenter;
    private TelderoAfterSaleImpl asCallback;
    /**
     * Assigned only in the constructor, so it stays 0 when the listener is not a Listener and
     * ignores any later change in the listener's answer.
     */
    private int afType;

    public TelderoDisputeRecordHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_aftersale_record_holder, parent, listener);
        // The anonymous callback overrides nothing, so presenter results get only
        // TelderoAfterSaleImpl's own handling.
        asCallback = new TelderoAfterSaleImpl() {

        };
        presenter = new TelderoAfterSalePresenter(asCallback);
        initView(itemView);
        if (listener != null && listener instanceof Listener) {
            afType = ((Listener) listener).getAfterSaleType();
        }
    }

    @Override
    public void bindData(int position, TelderoRecord record) {
        super.bindData(position, record);
        // An empty or null dispute description hides the tip and, through vLine, the divider.
        tvTip.setVisibility(TextUtils.isEmpty(record.getDispute_status_desc()) ? View.GONE : View.VISIBLE);
        tvTip.setText(record.getDispute_status_desc());
        vLine.setVisibility(tvTip.getVisibility());
        // The dispute number follows a fixed literal prefix rather than a string resource.
        tvServiceNo.setText("纠纷号：" + record.getDispute_sn());
        tvGoodName.setText(record.getTitle());
        tvSpec.setText(record.getOptionname());
        tvPrice.setText(record.getRealprice());
        tvRefundNum.setText(TelderoResUtil.getString(R.string.string_change_quit_good_num) + record.getGoods_num());
        tvRefundMoney.setText(TelderoResUtil.getString(R.string.string_request_refund_money) + "¥" + record.getMoney());
        tvStatus.setText(record.getDispute_status_title());
        ImageEngine.displayRoundImageSizeByView(context, ivGoodThumb, record.getThumb(), TelderoResUtil.getDimension(R.dimen.px2dp), RoundedCornersTransformation.CornerType.ALL, 0);
        updateActionUi(record.getDispute_status());
        // Both buttons share onClickAction, which matches on their label text.
        tvAction1.setOnClickListener(onClickAction);
        tvAction2.setOnClickListener(onClickAction);
        // The card tap opens the same details screen as the action labels.
        itemView.setOnClickListener(view -> {
            TelderoDisputeDetailsActivity.startDisputeDetailsActivity(context, afType, record.getId());
        });
    }

    /**
     * The progress branch compares against the string_dispute_progress resource while
     * updateActionUi writes a literal, so it matches only when that resource reads the same; both
     * branches open the same screen anyway. Any other label does nothing.
     */
    private View.OnClickListener onClickAction = v -> {
        String action = ((TextView) v).getText().toString();
        if (action.equals(getString(R.string.string_dispute_progress))) {
            // 纠纷进度
            TelderoDisputeDetailsActivity.startDisputeDetailsActivity(context, afType, data.getId());
        } else if (action.equals("查看详情")) {
            // 查看详情
            TelderoDisputeDetailsActivity.startDisputeDetailsActivity(context, afType, data.getId());
        }
    };

    // 按纠纷状态设置操作按钮
    private void updateActionUi(String disputeStatus) {
        // Only tvAction2's visibility and tvAction1's text are set here. An unlisted status is
        // treated like the details statuses. A null status
        // throws NullPointerException.
        switch (disputeStatus) {
            // Example: status "0" gives the progress label; "-1", "1", "2", "3" and every other
            // status give the details label.
            case "-1":
                tvAction2.setVisibility(View.GONE);
                tvAction1.setText("查看详情");
                break;
            case "0":
                tvAction2.setVisibility(View.GONE);
                tvAction1.setText("纠纷进度");
                break;
            case "1":
                tvAction2.setVisibility(View.GONE);
                tvAction1.setText("查看详情");
                break;
            case "2":
                tvAction2.setVisibility(View.GONE);
                tvAction1.setText("查看详情");
                break;
            case "3":
                tvAction2.setVisibility(View.GONE);
                tvAction1.setText("查看详情");
                break;
            default:
                tvAction2.setVisibility(View.GONE);
                tvAction1.setText("查看详情");
                break;
        }
    }

    /**
     * Same view ids as the after-sale record holder, since both inflate the same layout.
     */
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
     * Queried once in the constructor to fill afType.
     */
    public interface Listener {
        int getAfterSaleType();
    }
}
