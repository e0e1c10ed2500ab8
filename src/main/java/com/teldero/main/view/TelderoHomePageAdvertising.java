/*
 * Shows a paged image banner whose items are fetched with a POST through the parent's postRequest,
 * and hides itself whenever the fetched list is empty. Layout attributes supply the size values
 * and whether the banner cycles. initView passes the size values to resizeBannerHeight, then
 * initData binds an adapter over clickBeans; this order matters because the adapter is built with
 * the pager. After initListener and initRequest, each updateRequest refills clickBeans in the
 * response callback, notifies the adapter and calls doRefreshTask on both success and failure.
 */
package com.teldero.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoHomePageImageLoopAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageBannerBean;
import com.teldero.main.util.component.TelderoOnItemClickListener;
import com.teldero.main.util.component.TelderoRollPagerView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageAdvertising extends TelderoCustomView {

    private Context context;
    private TelderoRollPagerView rollPagerViewContent;
    private TelderoHomePageImageLoopAdapter homePageImageLoopAdapter;
    private TelderoInterfaces.ListClickCallback listClickCallback;

    private int width;
    private int height;
    private int left;
    private int right;
    /**
     * The one-argument constructor reads no attributes, so the sizes stay 0 and cyclePlay is
     * false, the Java default. This differs from the true default used when attributes are read.
     */
    private boolean cyclePlay;

    private List<TelderoClickBean> clickBeans;
    private Map<String, String> param;

    public TelderoHomePageAdvertising(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_advertising, this);
        initView(view);
        initData();
    }

    public TelderoHomePageAdvertising(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // attribute indices of the HomePageAdvertising styleable
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomePageAdvertising);
        // Each size falls back to 0 when its attribute is absent, while cyclePlay falls back to
        // true. The values are read before inflation because initView uses them straight away.
        width = typedArray.getInt(4, 0);
        height = typedArray.getInt(1, 0);
        left = typedArray.getInt(2, 0);
        right = typedArray.getInt(3, 0);
        cyclePlay = typedArray.getBoolean(0, true);
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_advertising, this);
        initView(view);
        initData();
    }

    public TelderoHomePageAdvertising(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attribute indices of the HomePageAdvertising styleable
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomePageAdvertising);
        width = typedArray.getInt(4, 0);
        height = typedArray.getInt(1, 0);
        left = typedArray.getInt(2, 0);
        right = typedArray.getInt(3, 0);
        cyclePlay = typedArray.getBoolean(0, true);
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_advertising, this);
        initView(view);
        initData();
    }

    private void initView(View view) {
        rollPagerViewContent = view.findViewById(R.id.rollPagerViewContent);
        rollPagerViewContent.setOnItemClickListener(new RollPagerViewItemClickListener());
        rollPagerViewContent.setCyclePlay(cyclePlay);
        // Pages advance every 3 * 1000 = 3000 ms.
        rollPagerViewContent.setPlayDelay(3 * 1000);
        TelderoTools.resizeBannerHeight(context, rollPagerViewContent, width, height, left, right);
    }

    private void initData() {
        clickBeans = new ArrayList<>();
        // The adapter is given the clickBeans list, which the request callback later clears and
        // refills in place before calling notifyDataSetChanged.
        homePageImageLoopAdapter = new TelderoHomePageImageLoopAdapter(rollPagerViewContent, context, clickBeans, width, height, R.mipmap.teldero_no_data_advertising);
        rollPagerViewContent.setAdapter(homePageImageLoopAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    /**
     * Keeps the caller's map for every later updateRequest. It must be called before
     * updateRequest, which would otherwise dereference a null param.
     */
    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        requestAdvertisingListData();
    }

    public TelderoClickBean getAdvertisingData(int position) {
        // position must be below the current clickBeans size, or List.get throws
        // IndexOutOfBoundsException. The list's contents change after each response with code 0.
        return clickBeans.get(position);
    }

    private void requestAdvertisingListData() {
        // Writes the sign entry into the caller's own map, so the change stays in that map across
        // requests.
        param.put("sign", "");
        postRequest(context, param, TelderoHomePageBannerBean.class, new AdvertisingCallback());
    }

    private class AdvertisingCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String debug) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomePageBannerBean) {
                    TelderoHomePageBannerBean bean = (TelderoHomePageBannerBean) baseEntity;
                    // Only a data code of 0 replaces the list. Any other code shows its message if
                    // there is one and keeps the previous items.
                    if(bean!=null&&bean.getData()!=null&&bean.getData().getCode()==0){
                        clickBeans.clear();
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null) {
                            // With cycling on, every returned item is shown; with it off, only the
                            // first is kept. A response of 5 items therefore gives 5 pages or 1.
                            if (cyclePlay) {
                                clickBeans.addAll(bean.getData().getInfo().getList());
                            } else if (bean.getData().getInfo().getList().size() > 0) {
                                clickBeans.add(bean.getData().getInfo().getList().get(0));
                            }
                        }
                    }else if(bean!=null&&bean.getData()!=null&&bean.getData().getMsg()!=null){
                        TelderoTools.showToast(context, bean.getData().getMsg());
                    }
                    // Visibility follows the list size whatever the code. For example, a non-zero
                    // code after an earlier empty result keeps the view GONE.
                    if(clickBeans.size()==0){
                        setVisibility(GONE);
                    }else{
                        setVisibility(VISIBLE);
                    }
                    homePageImageLoopAdapter.notifyDataSetChanged();
                }
            } else if (baseEntity.getMsg() != null) {
                TelderoTools.showToast(context, baseEntity.getMsg());
            }
            // Runs on both success branches and is also called from onRequestFailed, so each
            // response or failure leads to one doRefreshTask call.
            doRefreshTask(TelderoHomePageAdvertising.this);
        }

        @Override
        public void onRequestFailed(String s) {
            doRefreshTask(TelderoHomePageAdvertising.this);
            TelderoTools.showToast(context, s);
        }
    }

    private class RollPagerViewItemClickListener implements TelderoOnItemClickListener {
        @Override
        public void onItemClick(int position) {
            if (listClickCallback != null) {
                // Only the position is forwarded; the listener can look up the item with
                // getAdvertisingData.
                listClickCallback.onItemClick(position);
            }
        }
    }

}
