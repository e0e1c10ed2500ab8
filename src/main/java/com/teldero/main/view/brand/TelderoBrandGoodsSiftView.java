/*
 * Shows a titled three-column grid of filter options for brand goods and lets the user expand or
 * collapse it. initParams() takes the option list, decides from it whether the expand toggle
 * appears and its starting state, and installs a new TelderoBrandGoodsSiftAdapter carrying the two
 * update callbacks; a toggle tap swaps in another adapter over the same list. The list object is
 * shared: clearGoodsSift() changes its selections in place and getGoodsSift() returns it.
 * Callbacks should be set before initParams(), and initParams() must run before clearGoodsSift().
 */
package com.teldero.main.view.brand;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.brand.TelderoBrandGoodsSiftAdapter;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.listener.BrandsUpdateCallback;
import com.teldero.main.listener.CatesUpdateCallback;

import java.util.List;

public class TelderoBrandGoodsSiftView extends LinearLayout{

    private Context context;
    private TextView textViewSiftTitle;
    private TextView textViewSiftShow;
    private RecyclerView recyclerViewSiftList;

    /**
     * The caller's list itself; selection changes made here or through the adapter are seen by
     * anyone holding it.
     */
    private List<TelderoBrandGoodsListBean.SiftBean> sifts;
    private TelderoBrandGoodsSiftAdapter brandGoodsSiftAdapter;
    private BrandsUpdateCallback brandsUpdateListener;
    private CatesUpdateCallback catesUpdateListener;

    public TelderoBrandGoodsSiftView(Context context) {
        super(context);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_layout_brand_goods_sift, this));
    }

    public TelderoBrandGoodsSiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_layout_brand_goods_sift, this));
    }

    public TelderoBrandGoodsSiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_layout_brand_goods_sift, this));
    }

    public void initTitle(String title) {
        this.textViewSiftTitle.setText(title);
    }

    /**
     * Only stored; it reaches an adapter when initParams() or a toggle tap builds one, so setting
     * it later leaves the current adapter without it.
     */
    public void initBrandsUpdateListener(BrandsUpdateCallback brandsUpdateListener) {
        this.brandsUpdateListener = brandsUpdateListener;
    }

    public void initCatesUpdateListener(CatesUpdateCallback catesUpdateListener) {
        this.catesUpdateListener = catesUpdateListener;
    }

    public void initParams(List<TelderoBrandGoodsListBean.SiftBean> sifts) {
        this.sifts = sifts;
        // More than 3 options means more than one row of the 3-column grid, so only then is the
        // toggle shown.
        if(this.sifts.size() > 3) {
            textViewSiftShow.setVisibility(VISIBLE);
        }else {
            textViewSiftShow.setVisibility(GONE);
        }
        // selectStatus stays true unless a selected option sits at index 3 or later, past the
        // first row. Example: 5 options with index 4 selected give selectStatus false, the toggle
        // set selected, and the adapter built with false, the same state a toggle tap to selected
        // produces.
        boolean selectStatus = true;
        for(int i = 0; i < this.sifts.size(); i++) {
            if(this.sifts.get(i).isSelected() && i >= 3) {
                selectStatus = false;
                break;
            }
        }
        // The toggle's selected state is kept as the inverse of the flag handed to the adapter;
        // ClickListener keeps the same pairing.
        textViewSiftShow.setSelected(!selectStatus);
        brandGoodsSiftAdapter = new TelderoBrandGoodsSiftAdapter(context, this.sifts, selectStatus);
        brandGoodsSiftAdapter.initBrandsUpdateListener(this.brandsUpdateListener);
        brandGoodsSiftAdapter.initCatesUpdateListener(this.catesUpdateListener);
        recyclerViewSiftList.setAdapter(brandGoodsSiftAdapter);
        // An empty list hides this whole view, title included.
        if(sifts.size() == 0) {
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Needs initParams() first, since sifts and the adapter are null before it. Disabled options
     * keep their selection.
     */
    public void clearGoodsSift() {
        for(int i = 0; i < sifts.size(); i++) {
            if(!sifts.get(i).isDisable()) {
                sifts.get(i).setSelected(false);
            }
        }
        brandGoodsSiftAdapter.notifyDataSetChanged();
    }

    public List<TelderoBrandGoodsListBean.SiftBean> getGoodsSift() {
        return sifts;
    }

    private void initView(View view) {
        textViewSiftTitle = view.findViewById(R.id.tv_brand_goods_sift_title);
        textViewSiftShow = findViewById(R.id.tv_brand_goods_sift_show);
        recyclerViewSiftList = view.findViewById(R.id.rv_brand_goods_sift_list);
        // Three columns, matching the threshold of 3 used in initParams().
        recyclerViewSiftList.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewSiftList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewSiftList.setHasFixedSize(true);
        recyclerViewSiftList.setNestedScrollingEnabled(false);
        textViewSiftShow.setOnClickListener(new ClickListener());
    }

    private class ClickListener implements OnClickListener{
        @Override
        public void onClick(View v) {
            // Flips the toggle, then builds a new adapter with the inverse flag, passing both
            // callbacks again since they live on the adapter, and requests layout for the new
            // content.
            textViewSiftShow.setSelected(!textViewSiftShow.isSelected());
            if(textViewSiftShow.isSelected()) {
                brandGoodsSiftAdapter = new TelderoBrandGoodsSiftAdapter(context, sifts, false);
                brandGoodsSiftAdapter.initBrandsUpdateListener(brandsUpdateListener);
                brandGoodsSiftAdapter.initCatesUpdateListener(catesUpdateListener);
                recyclerViewSiftList.setAdapter(brandGoodsSiftAdapter);
                requestLayout();
            }else {
                brandGoodsSiftAdapter = new TelderoBrandGoodsSiftAdapter(context, sifts, true);
                brandGoodsSiftAdapter.initBrandsUpdateListener(brandsUpdateListener);
                brandGoodsSiftAdapter.initCatesUpdateListener(catesUpdateListener);
                recyclerViewSiftList.setAdapter(brandGoodsSiftAdapter);
                requestLayout();
            }
        }
    }
}
