/*
 * Loads carousel entries from a server request and shows their thumbnails in a
 * TelderoGroupBannerView. initRequest stores the request parameters and triggers the request;
 * RollCallback replaces clickBeans with the returned list, hides the whole view when the list is
 * empty, and pushes the thumbnails into the banner. Until the first response the banner shows its
 * placeholder. doRefreshTask is called after every response, whether it succeeds or fails.
 */
package com.teldero.main.view.group;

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
import com.teldero.main.util.TelderoGlideGroupImageLoader;
import com.teldero.main.view.TelderoCustomView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wraps a TelderoGroupBannerView that autoplays every 3 s and is filled from a request. A click
 * reports the 0-based image index, which is also the index for getRollData.
 */
public class TelderoGroupPageRoll extends TelderoCustomView {
    private Context context;
    private TelderoGroupBannerView bannerContent;

    /**
     * Read from the HomePageRoll attributes as plain integers (default 0) and passed to
     * resizeBannerHeight.
     */
    private int width;
    private int height;
    private int left;
    private int right;

    private Map<String, String> param;
    private TelderoInterfaces.ListClickCallback listClickCallback;

    /**
     * Kept in the same order as the banner images, so a click index selects the matching entry.
     */
    private List<TelderoClickBean> clickBeans;


    ////////////////////////////////////////////构造函数////////////////////////////////////////////

    public TelderoGroupPageRoll(Context context) {
        // This constructor reads no attributes, so the sizing values passed to resizeBannerHeight
        // are all 0.
        super(context);
        this.context = context;
        clickBeans = new ArrayList<>();
        View mParent  = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_page_roll,this);
        initView(mParent);
        initBanner();

    }

    public TelderoGroupPageRoll(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        clickBeans = new ArrayList<>();
        // Attributes must be read before initView, which sizes the banner from them.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.HomePageRoll);
        width = attr.getInt(3, 0);
        height = attr.getInt(0, 0);
        left = attr.getInt(1, 0);
        right = attr.getInt(2, 0);
        attr.recycle();
        View mParent = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_page_roll,this);
        initView(mParent);
        initBanner();
    }

    public TelderoGroupPageRoll(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        clickBeans = new ArrayList<>();
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.HomePageRoll);
        width = attr.getInt(3, 0);
        height = attr.getInt(0, 0);
        left = attr.getInt(1, 0);
        right = attr.getInt(2, 0);
        attr.recycle();
        View mParent = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_page_roll,this);
        initView(mParent);
        initBanner();
    }

    private void initView(View parent) {
        bannerContent = (TelderoGroupBannerView) parent.findViewById(R.id.bannerContent);

        bannerContent.setOnBannerListener(new BannerListener());

        // Sizes the banner from the four attribute values.
        TelderoTools.resizeBannerHeight(context, bannerContent, width, height, left, right);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        // Old entries are dropped first, so a new parameter set never shows data from the previous
        // one.
        if (null != clickBeans)
            clickBeans.clear();
        updateRequest();
    }

    public void updateRequest() {
        requestRollListData();
    }

    /**
     * Takes the 0-based index reported by a banner click; an index outside clickBeans throws
     * IndexOutOfBoundsException.
     */
    public TelderoClickBean getRollData(int position) {
        TelderoClickBean bean = clickBeans.get(position);
        return bean;
    }


    ////////////////////////////////////////////请求数据////////////////////////////////////////////

    /**
     * 获取滚动图片数据
     */
    private void requestRollListData() {
        // Nothing is requested until initRequest has supplied parameters.
        if (param == null) {
            return;
        }
        // Writes into the caller's map, replacing any existing "sign" entry.
        param.put("sign", "");

        postRequest(context, param, TelderoHomePageBannerBean.class,
                new RollCallback());
    }

    private class RollCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity bean, String tag) {
            // Errors can arrive at two levels: the outer entity's status and the inner code of its
            // data.
            if (bean.isSuccesses()) {       //判断 BaseEntity 中的状态值
                if (bean instanceof TelderoHomePageBannerBean) {
                    //类型转换为 TelderoHomePageBannerBean 类
                    TelderoHomePageBannerBean banner = (TelderoHomePageBannerBean) bean;
                    if (banner != null && banner.getData() != null &&
                            banner.getData().getCode() == 0) {
                        // A successful response without a list keeps the previous entries.
                        if (banner.getData().getInfo() != null && banner.getData().getInfo().getList() != null) {
                            clickBeans.clear();
                            clickBeans.addAll(banner.getData().getInfo().getList());
                        }
                    } else if (banner != null && banner.getData() != null &&
                            banner.getData().getMsg() != null) { // 请求失败
                        TelderoTools.showToast(context, banner.getData().getMsg());
                    }
                    // The whole view is hidden when there is nothing to show.
                    if (clickBeans.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                    // Runs whenever the entity has the banner type, so the banner always matches
                    // clickBeans.
                    updateBanner();
                }
            } else {  //直接 bean.getMsg() 请求失败的提示信息即可
                if (bean.getMsg() != null)
                    TelderoTools.showToast(context, bean.getMsg());
            }
            // Called once per response, whatever its outcome.
            doRefreshTask(TelderoGroupPageRoll.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            // On failure the previous entries and visibility are kept.
            doRefreshTask(TelderoGroupPageRoll.this);
            TelderoTools.showToast(context, msg);
        }
    }


    ////////////////////////////////////////////公用方法////////////////////////////////////////////

    private void initBanner() {
        //设置图片加载器
        bannerContent.setImageLoader(new TelderoGlideGroupImageLoader());

        bannerContent.isAutoPlay(true);
        bannerContent.setDelayTime(3000);
        // Starts with an empty image list, so the placeholder shows until the request returns.
        bannerContent.start();
    }

    private void updateBanner() {
        // One thumbnail per entry, in clickBeans order.
        List<String> images = new ArrayList<>();
        for (TelderoClickBean bean : clickBeans) {
            images.add(bean.getThumb());
        }
        bannerContent.update(images);
    }

    private class BannerListener implements OnBannerListener {
        @Override
        public void OnBannerClick(int position) {
            // Clicks are ignored until initListener has set a callback.
            if (listClickCallback != null)
                listClickCallback.onItemClick(position);
        }
    }
}
