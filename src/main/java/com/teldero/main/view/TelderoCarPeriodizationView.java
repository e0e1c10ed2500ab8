/*
 * Builds its two children in code: a description TextView on top and a horizontal RecyclerView
 * below it. The caller sets the text through getTvCartDesc() and fills the row through
 * initAdapter.
 */
package com.teldero.main.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldero.main.adapter.shop.TelderoCarPeriodizationAdapter;
import com.teldero.main.entity.shop.TelderoShopDetails;

import java.util.List;

/**
 * The goods page's car instalment plans: a description line over a row of the plans.
 */
public class TelderoCarPeriodizationView extends LinearLayout {

    private TextView tvCartDesc;
    private RecyclerView recyclerView;

    public TelderoCarPeriodizationView(Context context) {
        this(context, null);
    }

    public TelderoCarPeriodizationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12 dp converted to pixels for the current screen, e.g. 36 px at density 3. The cast
        // drops any fraction.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        tvCartDesc = new TextView(context);
        tvCartDesc.setTextColor(Color.parseColor("#333333"));
        tvCartDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tvCartDesc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Half the padding, so there are 6 dp between the text and the row.
        lp.topMargin = pad / 2;
        addView(recyclerView, lp);
    }

    public TextView getTvCartDesc() {
        return tvCartDesc;
    }

    public void initAdapter(List<TelderoShopDetails.DataBean.Info.Car> cars) {
        // Each call makes a new adapter, so calling it again with fresh data replaces the row
        // instead of adding to it.
        recyclerView.setAdapter(new TelderoCarPeriodizationAdapter(getContext(), cars));
    }
}
