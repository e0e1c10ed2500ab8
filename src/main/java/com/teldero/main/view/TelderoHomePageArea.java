/*
 * Lays out a row of area icons, each an image loaded through ImageEngine with a name label, and
 * reports taps through AreaClickCallback. showIcon gives each icon an equal share of the screen
 * width, five or four per row, and refills parentLayout from the shared areas list. AreaCallback
 * handles a TelderoHomePageAreaBean reply by refilling that list, taking the row count from the
 * reply, setting visibility and calling showIcon. initRequest stores the parameter map and calls
 * updateRequest, which goes through requestAreaListData.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class TelderoHomePageArea extends TelderoCustomView {
    private Context context;

    private AreaClickCallback areaClickCallback;

    private Map<String, String> param;

    /**
     * Created in every constructor and afterwards only cleared and refilled; showIcon and the
     * reply handler both work on this one list.
     */
    private List<TelderoHomePageAreaBean.Area> areas;

    private LinearLayout parentLayout;

    public TelderoHomePageArea(Context context) {
        super(context);
        this.context = context;
        // Must exist before any reply arrives, since AreaCallback clears it without a null check.
        areas = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_area, this);
        initView(view);
    }

    public TelderoHomePageArea(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        areas = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_area, this);
        initView(view);
    }

    public TelderoHomePageArea(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        areas = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_area, this);
        initView(view);
    }

    private void initView(View view) {
        parentLayout = view.findViewById(R.id.parentView);
    }

    public void initListener(AreaClickCallback areaClickCallback) {
        this.areaClickCallback = areaClickCallback;
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        requestAreaListData();
    }

    private class ClickListener implements OnClickListener {
        /**
         * Each listener holds its own Area, so the callback receives the tapped item itself rather
         * than a position.
         */
        private TelderoHomePageAreaBean.Area area;

        public ClickListener(TelderoHomePageAreaBean.Area area) {
            this.area = area;
        }

        @Override
        public void onClick(View v) {
            if (areas != null) {
                areaClickCallback.onAreaClick(area);
            }
        }

    }

    /**
     * rowNum is the row count from the reply as a string; only "5" gives five columns, and
     * anything else, null included, gives four.
     */
    private void showIcon(String rowNum) {
        int count = areas == null ? 0 : areas.size();
        // With no areas it returns before removeAllViews, so earlier icons stay in parentLayout;
        // the reply handler sets the view GONE in that case before calling here.
        if (count <= 0) {
            return;
        }
        int rowMax = "5".equals(rowNum) ? 5 : 4;
        // Integer division: on a 1081-pixel-wide screen five columns give 216 each and four give
        // 270, with 1 pixel left over either way.
        int width = TelderoBaseActivity.SCREEN_WIDTH / rowMax;
        parentLayout.removeAllViews();
        for (int index = 0; index < count; index++) {
            TelderoHomePageAreaBean.Area item = areas.get(index);
            View itemView = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_area_icon, null);
            ImageView imageId = itemView.findViewById(R.id.imageId);
            ImageEngine.display(context, imageId, item.getIcon());
            TextView textViewArea = itemView.findViewById(R.id.textViewArea);
            textViewArea.setText(item.getNavname());
            // The item is added before its width is set because an item inflated without a parent
            // has no layout params until addView gives it some; setting width first would fail.
            parentLayout.addView(itemView);
            itemView.getLayoutParams().width = width;
            itemView.requestLayout();
            itemView.setOnClickListener(new ClickListener(item));
        }
    }

    private void requestAreaListData() {

    }

    /**
     * Receives the Area bound to the tapped icon.
     */
    public interface AreaClickCallback {

        void onAreaClick(TelderoHomePageAreaBean.Area area);

    }

    private class AreaCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String requestCode) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomePageAreaBean) {
                    TelderoHomePageAreaBean homePageAreaBean = (TelderoHomePageAreaBean) entity;
                    // Stays at four columns when the reply is not code 0 or carries no list.
                    String rowNum = "4";
                    if (homePageAreaBean != null && homePageAreaBean.getData() != null && homePageAreaBean.getData().getCode() == 0) {
                        if (homePageAreaBean.getData().getInfo() != null && homePageAreaBean.getData().getInfo().getList() != null) {
                            // The row count is read and areas cleared only when info and its list
                            // are present, so a code-0 reply without a list keeps the old areas.
                            rowNum = homePageAreaBean.getData().getInfo().getRownum();
                            areas.clear();
                            if (homePageAreaBean.getData() != null && homePageAreaBean.getData().getInfo() != null && homePageAreaBean.getData().getInfo().getList() != null) {
                                areas.addAll(homePageAreaBean.getData().getInfo().getList());
                            }
                        }
                    } else {
                        if (homePageAreaBean != null && homePageAreaBean.getData() != null && homePageAreaBean.getData().getMsg() != null) {
                            TelderoTools.showToast(context, homePageAreaBean.getData().getMsg());
                        }
                    }
                    // Visibility follows the list after either branch: an empty list hides the
                    // view, while a non-zero code that keeps earlier areas leaves it visible.
                    if (areas.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                    // Runs even after an error message, redrawing any kept areas with the default
                    // four columns.
                    showIcon(rowNum);
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }
            // Runs after every success callback, whichever branch was taken; onRequestFailed calls
            // it too, before its toast.
            doRefreshTask(TelderoHomePageArea.this);
        }

        @Override
        public void onRequestFailed(String requestCode) {
            doRefreshTask(TelderoHomePageArea.this);
            TelderoTools.showToast(context, requestCode);
        }

    }

}
