/*
 * Shows a ranked list of entries, each inflated from an item layout and filled with rank, title,
 * star grade, monthly sales, note, category and a thumbnail loaded through ImageEngine. initParam
 * rebuilds the whole list from the given data, or hides the view when there is none. initItem
 * fills one row, and each row gets its own click listener holding the entry it was built from.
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
import com.teldero.main.entity.city.TelderoBobaoTopBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoBobaoTopView extends LinearLayout {

    private Context context;
    private LinearLayout linearLayoutTop;

    public TelderoBobaoTopView(Context context) {
        super(context);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_top, this));
    }

    public TelderoBobaoTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_top, this));
    }

    public TelderoBobaoTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_top, this));
    }

    /**
     * Null or empty input hides the view but leaves any previously built rows in place.
     */
    public void initParam(List<TelderoBobaoTopBean.Top> lstTop) {
        if (lstTop == null || lstTop.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Cleared first so that a repeated call replaces the rows instead of appending to
            // them.
            linearLayoutTop.removeAllViews();
            for (int i = 0; i < lstTop.size(); i++) {
                // Inflated without a parent, so layout attributes on the item's root are not
                // applied, and addView gives the row the container's default layout parameters.
                View itemView = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_top_item, null);
                initItem(itemView, lstTop.get(i));
                linearLayoutTop.addView(itemView);
                itemView.requestLayout();
                itemView.setOnClickListener(new ClickListener(lstTop.get(i)));
            }
        }
    }

    private void initView(View view) {
        linearLayoutTop = view.findViewById(R.id.linearLayoutTop);
    }

    private void initItem(View view, TelderoBobaoTopBean.Top top) {
        TextView textViewOrder = view.findViewById(R.id.textViewOrder);
        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        TextView textViewGrade = view.findViewById(R.id.textViewGrade);
        TextView textViewSale = view.findViewById(R.id.textViewSale);
        TextView textViewNote = view.findViewById(R.id.textViewNote);
        TextView textViewCategory = view.findViewById(R.id.textViewCategory);
        ImageView imageViewThumb = view.findViewById(R.id.imageViewThumb);
        ImageView imageViewGrade1 = view.findViewById(R.id.imageViewGrade1);
        ImageView imageViewGrade2 = view.findViewById(R.id.imageViewGrade2);
        ImageView imageViewGrade3 = view.findViewById(R.id.imageViewGrade3);
        ImageView imageViewGrade4 = view.findViewById(R.id.imageViewGrade4);
        ImageView imageViewGrade5 = view.findViewById(R.id.imageViewGrade5);
        LinearLayout linearLayoutGrade = view.findViewById(R.id.linearLayoutGrade);
        // The rank is parsed as an integer and padded to two digits below ten, so "3" shows as
        // "03" while "12" stays "12"; a rank that does not parse throws NumberFormatException.
        textViewOrder.setText(Integer.valueOf(top.getOrder()) < 10 ? "0" + top.getOrder() : top.getOrder());
        textViewTitle.setText(top.getTitle());
        // The labels are fixed Chinese text giving the star suffix and the monthly sales and
        // category prefixes.
        textViewGrade.setText(top.getGrade() + "星");
        textViewSale.setText("月销：" + top.getSale());
        textViewNote.setText(top.getNote());
        textViewCategory.setText("品类：" + top.getCategory());
        ImageEngine.display(context, imageViewThumb, top.getThumb());
        // order holds the grade converted to an int and drives the checks below. Each branch also
        // sets linearLayoutGrade, so only the last check (order > 0) decides that row's
        // visibility: it shows for grade 1 or more, even though an earlier branch may have hidden
        // it.
        int order = Integer.valueOf(top.getGrade());
        // The number of visible star images equals the grade, capped at five. For example, grade 3
        // shows images 1 to 3, and grade 7 shows all five. A grade of zero or less hides them
        // all.
        if (order > 4) {
            imageViewGrade5.setVisibility(VISIBLE);
            linearLayoutGrade.setVisibility(VISIBLE);
        } else {
            imageViewGrade5.setVisibility(GONE);
            linearLayoutGrade.setVisibility(GONE);
        }
        if (order > 3) {
            imageViewGrade4.setVisibility(VISIBLE);
            linearLayoutGrade.setVisibility(VISIBLE);
        } else {
            imageViewGrade4.setVisibility(GONE);
            linearLayoutGrade.setVisibility(GONE);
        }
        if (order > 2) {
            imageViewGrade3.setVisibility(VISIBLE);
            linearLayoutGrade.setVisibility(VISIBLE);
        } else {
            imageViewGrade3.setVisibility(GONE);
            linearLayoutGrade.setVisibility(GONE);
        }
        if (order > 1) {
            imageViewGrade2.setVisibility(VISIBLE);
            linearLayoutGrade.setVisibility(VISIBLE);
        } else {
            imageViewGrade2.setVisibility(GONE);
            linearLayoutGrade.setVisibility(GONE);
        }
        if (order > 0) {
            imageViewGrade1.setVisibility(VISIBLE);
            linearLayoutGrade.setVisibility(VISIBLE);
        } else {
            imageViewGrade1.setVisibility(GONE);
            linearLayoutGrade.setVisibility(GONE);
        }
    }

    /**
     * Holds the entry of the row it is attached to, one instance per row.
     */
    private class ClickListener implements View.OnClickListener {

        private TelderoBobaoTopBean.Top top;

        public ClickListener(TelderoBobaoTopBean.Top top) {
            this.top = top;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
