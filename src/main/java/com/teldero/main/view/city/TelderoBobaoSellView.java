/*
 * Shows a list of goods as a two-column grid inside this linear layout, and hides the whole view
 * when there is nothing to show. Each constructor inflates the layout into itself and then sets up
 * the grid, so the recycler is ready before initParam is called. initParam builds a fresh adapter
 * for the given list and hands the click callback to it.
 */
package com.teldero.main.view.city;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.city.TelderoBobaoSellAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;

import java.util.List;

public class TelderoBobaoSellView extends LinearLayout {

    private Context context;
    private RecyclerView recyclerViewSell;
    private TelderoBobaoSellAdapter adapter;

    public TelderoBobaoSellView(Context context) {
        super(context);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_sell, this));
    }

    public TelderoBobaoSellView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_sell, this));
    }

    public TelderoBobaoSellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_sell, this));
    }

    /**
     * Null or empty input only hides the view, and any earlier adapter stays attached. Each
     * non-empty call replaces the adapter, so the callback has to be passed again every time.
     */
    public void initParam(List<TelderoHomePageGoodsBean.Goods> list, TelderoInterfaces.ListClickCallback callback) {
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            adapter = new TelderoBobaoSellAdapter(context, list);
            recyclerViewSell.setAdapter(adapter);
            adapter.initListener(callback);
        }
    }

    private void initView(View view) {
        recyclerViewSell = view.findViewById(R.id.recyclerViewSell);
        recyclerViewSell.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerViewSell.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSell.setHasFixedSize(true);
        // Nested scrolling is off so that an enclosing scrolling parent, not the grid, handles the
        // drag.
        recyclerViewSell.setNestedScrollingEnabled(false);
    }
}
