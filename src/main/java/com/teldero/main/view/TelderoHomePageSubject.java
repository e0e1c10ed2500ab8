/*
 * Shows featured specials as an image banner that the user swipes by hand, with an optional title
 * bar placed above it. Sizing values from XML attributes go to TelderoTools.resizeBannerHeight
 * when the view is built. After initRequest posts the request map, SubjectCallback refills
 * specials, sets visibility and feeds each special's logo to the banner in list order. Because of
 * that order, a banner click index from BannerListener is also an index into specials, which the
 * host resolves with getSubjectData.
 */
package com.teldero.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageSpecialBean;
import com.teldero.main.util.TelderoGlideImageLoader;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageSubject extends TelderoCustomView {

    private Context context;

    /**
     * Must be created before the network callback can refill it, so every constructor sets it up
     * first.
     */
    private List<TelderoHomePageSpecialBean.Special> specials;

    private LinearLayout linearLayoutRoot;

    private TelderoBannerView bannerContent;

    /**
     * Sizing values from the HomePageSubject styleable. They stay 0 when the one-argument
     * constructor is used.
     */
    private int width;
    private int height;
    private int left;
    private int right;

    //获取专题数据参数
    private Map<String, String> param;

    public TelderoHomePageSubject(Context context) {
        super(context);
        this.context = context;

        specials = new ArrayList<>();

        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_subject, this);
        initView(view);
        initBanner();
    }

    public TelderoHomePageSubject(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        specials = new ArrayList<>();

        // Attributes are read by index, and a missing one yields 0. They must be read before
        // initView, because resizeBannerHeight uses them there.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomePageSubject);
        width = typedArray.getInt(3, 0);
        height = typedArray.getInt(0, 0);
        left = typedArray.getInt(1, 0);
        right = typedArray.getInt(2, 0);
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_subject, this);
        initView(view);
        initBanner();
    }

    public TelderoHomePageSubject(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        specials = new ArrayList<>();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomePageSubject);
        width = typedArray.getInt(3, 0);
        height = typedArray.getInt(0, 0);
        left = typedArray.getInt(1, 0);
        right = typedArray.getInt(2, 0);
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_subject, this);
        initView(view);
        initBanner();
    }

    private void initView(View view) {

        bannerContent = (TelderoBannerView)view.findViewById(R.id.bannerContent);
        linearLayoutRoot = (LinearLayout) view.findViewById(R.id.linearLayoutRoot);

        bannerContent.setOnBannerListener(new BannerListener());

        // Sizing happens once, at construction. Nothing later resizes the banner.
        TelderoTools.resizeBannerHeight(context, bannerContent, width, height, left, right);
    }

    private TelderoInterfaces.ListClickCallback listClickCallback;

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    public void initTitleBar(View titleBar) {
        linearLayoutRoot.addView(titleBar, 0);
    }

    /**
     * Stores the map and requests at once. updateRequest reuses the stored map, so it needs
     * initRequest to have run first.
     */
    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        requestSubjectListData();
    }

    public TelderoHomePageSpecialBean.Special getSubjectData(int position) {
        return specials.get(position);
    }

    private void requestSubjectListData() {
        param.put("sign", "");
        postRequest(context, param, TelderoHomePageSpecialBean.class, new SubjectCallback());
    }

    /**
     * The banner is started with no images. updateBanner supplies them once data arrives.
     */
    private void initBanner() {
        //设置图片加载器
        bannerContent.setImageLoader(new TelderoGlideImageLoader());
        //关闭自动轮播
        bannerContent.isAutoPlay(false);

        bannerContent.setBannerStyle(0);
        bannerContent.start();
    }

    /**
     * Builds the images in the same order as specials, so banner index i shows specials.get(i).
     * Example: with 2 specials, index 1 is the second special's logo. An empty list sends no
     * images while the view is hidden.
     */
    private void updateBanner() {

        List<String> images = new ArrayList<>();

        for (TelderoHomePageSpecialBean.Special special : specials){
            images.add(special.getLogo());
        }

        bannerContent.update(images);
    }

    private class SubjectCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String msg) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomePageSpecialBean) {
                    TelderoHomePageSpecialBean bean = (TelderoHomePageSpecialBean) entity;
                    // Only data code 0 replaces the list; any other code toasts the message and
                    // keeps the previous specials, which the banner then shows again.
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        specials.clear();
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null){
                            specials.addAll(bean.getData().getInfo().getList());
                        }
                    } else {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                            TelderoTools.showToast(context, bean.getData().getMsg());
                        }
                    }

                    // A null or empty list hides the whole view, title bar included.
                    if (specials.size() == 0){
                        TelderoHomePageSubject.this.setVisibility(GONE);
                    }else {
                        TelderoHomePageSubject.this.setVisibility(VISIBLE);
                    }
                    updateBanner();
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }
            // Runs on every success path, including when the entity is not the expected bean type.
            doRefreshTask(TelderoHomePageSubject.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            // The failure path also runs doRefreshTask, before the toast.
            doRefreshTask(TelderoHomePageSubject.this);
            TelderoTools.showToast(context, msg);
        }
    }

    private class BannerListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int index) {
            if (listClickCallback != null){
                listClickCallback.onItemClick(index);
            }
        }
    }
}
