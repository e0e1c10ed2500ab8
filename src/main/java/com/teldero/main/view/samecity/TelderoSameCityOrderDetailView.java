/*
 * Shows a same-city order's number and timestamps. initParam fills the labels and shows the pay
 * time for a status above 0 and the finish time only for status 3. The copy label puts the order
 * number on the clipboard.
 */
package com.teldero.main.view.samecity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.samecity.TelderoSameCityOrderDetailBean;

public class TelderoSameCityOrderDetailView extends LinearLayout {

    private Context context;
    private TextView textViewSameCitySn;//订单编号
    private TextView textViewSameCityCreate;//创建时间
    private TextView textViewSameCityPay;//付款时间
    private TextView textViewSameCityDone;//成交时间
    private TextView textViewSameCityCopy;//复制按钮

    public TelderoSameCityOrderDetailView(Context context) {
        super(context);
        this.context = context;
        this.initView(LayoutInflater.from(this.context).inflate(R.layout.teldero_view_same_city_order_detail, this));
    }

    public TelderoSameCityOrderDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView(LayoutInflater.from(this.context).inflate(R.layout.teldero_view_same_city_order_detail, this));
    }

    public TelderoSameCityOrderDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView(LayoutInflater.from(this.context).inflate(R.layout.teldero_view_same_city_order_detail, this));
    }

    /**
     * getStatus must parse as an integer here too, and it is parsed twice. Examples: "0" hides pay
     * and finish time, "1" shows pay time only, and "3" shows both.
     */
    public void initParam(TelderoSameCityOrderDetailBean.Detail detail) {
        textViewSameCitySn.setText("订单编号：" + detail.getOrdersn());
        textViewSameCityCreate.setText("创建时间：" + detail.getCreatetime());
        textViewSameCityPay.setText("付款时间：" + detail.getPaytime());
        textViewSameCityDone.setText("成交时间：" + detail.getFinishtime());
        // The listener stores the order number current at this call. Calling initParam again
        // replaces it with the new number.
        textViewSameCityCopy.setOnClickListener(new ClickListener(detail.getOrdersn()));
        if (Integer.valueOf(detail.getStatus()) > 0) {//不为未付款
            textViewSameCityPay.setVisibility(VISIBLE);
        } else {
            textViewSameCityPay.setVisibility(GONE);
        }
        if (Integer.valueOf(detail.getStatus()) == 3) {//已完成
            textViewSameCityDone.setVisibility(VISIBLE);
        } else {
            textViewSameCityDone.setVisibility(GONE);
        }
    }

    private void initView(View view) {
        textViewSameCitySn = view.findViewById(R.id.tv_same_city_sn);
        textViewSameCityCreate = view.findViewById(R.id.tv_same_city_create);
        textViewSameCityPay = view.findViewById(R.id.tv_same_city_pay);
        textViewSameCityDone = view.findViewById(R.id.tv_same_city_done);
        textViewSameCityCopy = view.findViewById(R.id.tv_same_city_copy);
    }

    /**
     * Routes by view id; only the copy label is handled.
     */
    private class ClickListener implements OnClickListener {

        private String sn;

        public ClickListener(String sn) {
            this.sn = sn;
        }

        @Override
        public void onClick(View view) {
            switch(view.getId()) {
                case R.id.tv_same_city_copy:
                    // Copies sn with "订单编号" as the clip label, and the last argument is the
                    // confirmation text.
                    TelderoTools.copyTextToClipboard(context, "订单编号", sn, "已复制订单编号至剪贴板");
                    break;
            }
        }
    }
}
