/*
 * Reads an order id, order type and goods list from the launching intent. When the submit button
 * is tapped, it opens the order evaluation screen with the same three values and closes itself.
 */
package com.teldero.main.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.mine.TelderoMyOrderEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.shop.order.TeldeRoOrderEvaluateActivity;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class TelderoChangeHandsActivity extends TelderoBaseActivity {

    private String orderid;
    private int currentOrderType;
    private List<TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem> dataList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_actiivty_change_hands);
        orderid = getIntent().getStringExtra("orderid");
        // Defaults to 0 when the launching intent has no "orderType" extra.
        currentOrderType = getIntent().getIntExtra("orderType", 0);
        // The cast to the goods list type is unchecked. If the "goods" extra is absent,
        // getSerializableExtra returns null and that null is passed on unchanged.
        dataList = (List<TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem>) getIntent().getSerializableExtra("goods");
    }


    @Override
    public void initView() {
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeldeRoOrderEvaluateActivity.class);
                Bundle mBundle = new Bundle();
                // The goods list goes under the same "goods" key it was read from, alongside
                // "orderid" and "orderType".
                mBundle.putSerializable("goods", (Serializable) dataList);
                intent.putExtras(mBundle);
                intent.putExtra("orderid", orderid);
                intent.putExtra("orderType", currentOrderType);
                startActivityForResult(intent, 1);
                // Finishing right after the launch removes this screen from the back stack, so
                // leaving the evaluation screen does not return here.
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }
}
