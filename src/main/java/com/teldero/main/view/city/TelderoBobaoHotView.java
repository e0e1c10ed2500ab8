/*
 * Lists hot items inside a LinearLayout found in this view's own inflated layout, each as an
 * inflated row with a title, note, price and thumbnail. initParam rebuilds the rows from a list
 * and hides the whole view when the list is null or empty. Each row gets its own ClickListener
 * holding that row's item.
 */
package com.teldero.main.view.city;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.city.TelderoBobaoHotBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoBobaoHotView extends LinearLayout {

    private LinearLayout linearLayoutHot;

    /**
     * Kept from the constructor for inflating rows and loading thumbnails in initParam and
     * initItem.
     */
    private Context context;

    public TelderoBobaoHotView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_hot, this);
        initView(view);
    }

    public TelderoBobaoHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_hot, this);
        initView(view);
    }

    public TelderoBobaoHotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_hot, this);
        initView(view);
    }

    public void initParam(List<TelderoBobaoHotBean.Hot> hotList) {
        if (hotList == null || hotList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Clearing first makes each call replace the previous rows instead of appending to them.
        linearLayoutHot.removeAllViews();
        for (int i = 0; i < hotList.size(); i++) {
            // Inflated without a parent and attached by addView, which supplies default layout
            // params; unlike the area view, no width is set.
            View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_hot_item, null);
            initItem(view, hotList.get(i));
            linearLayoutHot.addView(view);
            view.requestLayout();
            view.setOnClickListener(new ClickListener(hotList.get(i)));
        }
    }

    private void initView(View view) {
        // In this layout the row container also has the id linearLayoutArea.
        linearLayoutHot = (LinearLayout) view.findViewById(R.id.linearLayoutArea);
    }

    private void initItem(View view, TelderoBobaoHotBean.Hot hot) {
        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        TextView textViewNote = (TextView) view.findViewById(R.id.textViewNote);
        TextView textViewPrice = (TextView) view.findViewById(R.id.textViewPrice);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageViewThumb);
        textViewTitle.setText(hot.getTitle());
        textViewNote.setText(hot.getNote());
        textViewPrice.setText(hot.getPrice());
        // The thumbnail is loaded with the plain display call, unlike the circular icons of the
        // area view.
        ImageEngine.display(context, imageView, hot.getThumb());
    }

    private class ClickListener implements OnClickListener {

        /**
         * The row's item, captured per row so each listener refers to its own entry.
         */
        private TelderoBobaoHotBean.Hot hot;

        public ClickListener(TelderoBobaoHotBean.Hot hot) {
            this.hot = hot;
        }

        @Override
        public void onClick(View v) {
        }

    }

}
