/*
 * Shows a list of area entries inside a LinearLayout found in this view's own inflated layout,
 * each as an inflated item with a circular icon and a title. Every constructor inflates the same
 * layout into this view and looks up that container. initParam then rebuilds the items from a
 * list, and hides the whole view when the list is null or empty. Tapping an item hands that area's
 * click type, body and value to TelderoClickEvent.conversionToActivity.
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
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoBobaoAreaView extends LinearLayout {

    private LinearLayout linearLayoutArea;

    /**
     * Kept from the constructor so initParam and initItem can inflate items and load icons with
     * it.
     */
    private Context context;

    public TelderoBobaoAreaView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_area, this);
        initView(view);
    }

    public TelderoBobaoAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_area, this);
        initView(view);
    }

    public TelderoBobaoAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_area, this);
        initView(view);
    }

    public void initParam(List<TelderoHomePageAreaBean.Area> areaList) {
        if (areaList == null || areaList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Clearing first makes repeated calls replace the items rather than append to them.
        linearLayoutArea.removeAllViews();
        for (int i = 0; i < areaList.size(); i++) {
            // Inflated with no parent, so the item gets layout params only when addView attaches
            // it; that is why the width is set after addView.
            View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_bobao_area_item, null);
            initItem(view, areaList.get(i));
            linearLayoutArea.addView(view);
            // Each item takes a third of SCREEN_WIDTH whatever the item count, e.g. 1080 / 3 = 360
            // by integer division.
            view.getLayoutParams().width = TelderoBaseActivity.SCREEN_WIDTH / 3;
            view.requestLayout();
            view.setOnClickListener(new ClickListener(areaList.get(i)));
        }
    }

    private void initView(View view) {
        linearLayoutArea = (LinearLayout) view.findViewById(R.id.linearLayoutArea);
    }

    private void initItem(View view, TelderoHomePageAreaBean.Area area) {
        ImageView imageView = (ImageView) view.findViewById(R.id.imageViewThumb);
        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        ImageEngine.displayCircleImage(context, imageView, area.getIcon());
        textViewTitle.setText(area.getNavname());
    }

    private class ClickListener implements OnClickListener {

        private TelderoHomePageAreaBean.Area area;

        public ClickListener(TelderoHomePageAreaBean.Area area) {
            this.area = area;
        }

        @Override
        public void onClick(View v) {
            TelderoClickEvent.conversionToActivity(getContext(), area.getClicktype(), area.getClickbody(), area.getClickvalue(), false);
        }
    }

}
