/*
 * Shows an auto-playing image carousel whose slides come from a posted request. initRequest stores
 * the caller's parameter map and posts it, RollCallback replaces clickBeans with the returned
 * list, and updateBanner turns each bean's thumb into the banner's image list. The view hides
 * itself when the list ends up empty and shows itself otherwise. Slide taps are forwarded by
 * position to the callback set through initListener, and getRollData maps that position back to
 * its bean because the image list and clickBeans share one order.
 */
package com.teldero.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageBannerBean;
import com.teldero.main.util.TelderoGlideImageLoader;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageRoll extends TelderoCustomView {
    private Context context;
    private TelderoBannerView bannerContent;

    /**
     * Holds the beans behind the current slides in slide order; it is cleared and refilled in
     * place, so index n here matches slide n.
     */
    private List<TelderoClickBean> clickBeans;

    private TelderoInterfaces.ListClickCallback listClickCallback;
    private Map<String, String> param;

    /**
     * Four sizes read from styled attributes and passed to TelderoTools.resizeBannerHeight; with
     * the one-argument constructor they all stay 0.
     */
    private int width;
    private int height;
    private int left;
    private int right;

    public TelderoHomePageRoll(Context context) {
        super(context);
        this.context = context;
        clickBeans = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_roll, this);
        initView(view);
        initBanner();
    }

    public TelderoHomePageRoll(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        clickBeans = new ArrayList<>();
        // Attributes are read before inflation because initView passes these fields to
        // resizeBannerHeight; reversing the order would size the banner with zeros.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomePageRoll);
        this.width = ta.getInt(3, 0);
        this.height = ta.getInt(0, 0);
        this.left = ta.getInt(1, 0);
        this.right = ta.getInt(2, 0);
        ta.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_roll, this);
        initView(view);
        initBanner();
    }

    public TelderoHomePageRoll(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        clickBeans = new ArrayList<>();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomePageRoll);
        this.width = ta.getInt(3, 0);
        this.height = ta.getInt(0, 0);
        this.left = ta.getInt(1, 0);
        this.right = ta.getInt(2, 0);
        ta.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_roll, this);
        initView(view);
        initBanner();
    }

    private void initView(View view) {
        bannerContent = (TelderoBannerView) view.findViewById(R.id.bannerContent);
        bannerContent.setOnBannerListener(new BannerListener());

        TelderoTools.resizeBannerHeight(context, bannerContent, width, height, left, right);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    /**
     * Keeps a reference to the caller's map, which requestRollListData later writes into, so
     * updateRequest resends that same map.
     */
    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        requestRollListData();
    }

    /**
     * Relies on ArrayList.get, so a position outside 0 to size-1 throws IndexOutOfBoundsException
     * rather than returning null.
     */
    public TelderoClickBean getRollData(int pos) {
        return clickBeans.get(pos);
    }

    private void requestRollListData() {
        // Without a prior initRequest call there is nothing to send, so updateRequest does
        // nothing.
        if(param == null) {
            return;
        }
        // Overwrites the "sign" entry of the caller's map on every request.
        param.put("sign", "");
        postRequest(context, param, TelderoHomePageBannerBean.class, new RollCallback());
    }

    private class RollCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity responseDataEntity, String successMsg) {
            if (responseDataEntity.isSuccesses()) {
                if (responseDataEntity instanceof TelderoHomePageBannerBean) {
                    TelderoHomePageBannerBean res = (TelderoHomePageBannerBean) responseDataEntity;
                    // Only a zero code replaces the list; any other code shows its message and
                    // leaves the previous slides in place.
                    if (res != null && res.getData() != null && res.getData().getCode() == 0) {
                        clickBeans.clear();

                        if (res.getData().getInfo() != null && res.getData().getInfo().getList() != null) {
                            clickBeans.addAll(res.getData().getInfo().getList());
                        }
                    } else if (res != null && res.getData() != null && res.getData().getMsg() != null) {
                        TelderoTools.showToast(context, res.getData().getMsg());
                    }

                    // Visibility follows the list after this response: a zero-code response with
                    // no list hides the view, while a failing code after an earlier load keeps it
                    // shown.
                    if(clickBeans.size() == 0) {
                        setVisibility(View.GONE);
                    } else {
                        setVisibility(View.VISIBLE);
                    }

                    updateBanner();
                }
            } else if (responseDataEntity.getMsg() != null) {
                TelderoTools.showToast(context, responseDataEntity.getMsg());
            }

            // Reached for successful and non-successful responses alike, and onRequestFailed calls
            // it too, so each finished request runs the refresh task once.
            doRefreshTask(TelderoHomePageRoll.this);
        }

        @Override
        public void onRequestFailed(String message) {
            doRefreshTask(TelderoHomePageRoll.this);

            TelderoTools.showToast(context, message);
        }
    }

    private void initBanner() {
        bannerContent.setImageLoader(new TelderoGlideImageLoader());
        bannerContent.isAutoPlay(true);
        // Slides advance automatically every 3000 milliseconds; start runs once here with no
        // images, and later loads go through update.
        bannerContent.setDelayTime(3000);
        bannerContent.setBannerStyle(0);
        bannerContent.start();
    }

    private void updateBanner() {
        // Builds the image list in clickBeans order, so slide n shows the thumb of
        // clickBeans.get(n).
        List<String> clickImgs = new ArrayList<>();
        for(TelderoClickBean clickBean : clickBeans) {
            clickImgs.add(clickBean.getThumb());
        }
        bannerContent.update(clickImgs);
    }

    private class BannerListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int position) {
            // Taps are ignored until initListener has supplied a callback.
            if(listClickCallback != null) {
                listClickCallback.onItemClick(position);
            }
        }
    }
}
