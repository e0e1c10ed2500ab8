/*
 * A section view that shows a header image and a vertical list of group-buy goods, filled from a
 * TelderoGroupOptionGood.Info result. onRefresh asks the presenter, which is built with a
 * reference to this view, to load the goods. onGetGroupOptionGoodsFinished takes a result:
 * non-empty data shows the view, sets the ad image when there is one, and replaces the list
 * contents. Null or empty data logs a warning and hides the whole view. Tapping the subtitle opens
 * the group home screen.
 */
package com.teldero.main.ui.group.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoGroupAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.entity.group.TelderoGroupOptionGood;
import com.teldero.main.ui.group.activity.TelderoGroupHomeActivity;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

public class TelderoGroupOptionGoodsView extends FrameLayout{

    private final String TAG = getClass().getName();
    protected TextView tvTitle;
    protected TextView tvSubtitle;
    protected ImageView ivThumb;
    protected RecyclerView rcvGroups;
    protected View rootView;

    private TelderoGroupPresenter presenter;
    private TelderoGroupAdapter adapter;

    public TelderoGroupOptionGoodsView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public TelderoGroupOptionGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TelderoGroupOptionGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        Context context = getContext();
        // The layout is inflated straight into this FrameLayout, and initView must set the fields
        // before the RecyclerView setup below uses them.
        initView(LayoutInflater.from(context).inflate(R.layout.teldero_view_shop_bestgroup, this, true));
        rcvGroups.setHasFixedSize(true);
        // With nested scrolling off, the list does not dispatch nested scroll events to an
        // enclosing scrolling parent.
        rcvGroups.setNestedScrollingEnabled(false);
        rcvGroups.setLayoutManager(new LinearLayoutManager(context));
        rcvGroups.addItemDecoration(new InnerDecoration());
        rcvGroups.setAdapter(adapter = new TelderoGroupAdapter(context));
        tvSubtitle.setOnClickListener(view -> {
            TelderoGroupHomeActivity.startTelderoGroupHomeActivity(context);
        });
        presenter = new TelderoGroupPresenter(TelderoGroupOptionGoodsView.this);
    }

    private void initView(View rootView){
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvSubtitle = (TextView) rootView.findViewById(R.id.tv_subtitle);
        ivThumb = (ImageView) rootView.findViewById(R.id.iv_thumb);
        rcvGroups = (RecyclerView) rootView.findViewById(R.id.rcv_groups);
    }

    public void onRefresh(){
        presenter.getGroupOptionGoods();
    }

    public void onGetGroupOptionGoodsFinished(TelderoGroupOptionGood.Info info,String msg){
        if(info!=null && !info.isEmpty()){
            TelderoGroupOptionGood.Info.Ad ad = info.getAdv();
            // The thumbnail image and its click handler are set only when an ad is present. A
            // later result without an ad leaves the earlier image and handler in place.
            if(ad!=null){
                ImageEngine.display(getContext() , ivThumb , ad.getPic());
                ivThumb.setOnClickListener(v -> {
                    // An ad with an empty or null URL is still displayed, but a tap on it does
                    // nothing.
                    if(!TextUtils.isEmpty(ad.getUrl())){
                        TelderoWebActivity.startWebActivity(getContext() , ad.getUrl());
                    }
                });
            }
            TelderoGroupOptionGoodsView.this.setVisibility(VISIBLE);
            // Clearing before adding makes each result replace the list rather than append to it.
            adapter.clear();
            adapter.addChild(info.getList());
        }else{
            TelderoLogger.w(TAG , "商城获取优选拼单，数据为空");
            TelderoGroupOptionGoodsView.this.setVisibility(GONE);
        }
    }

    /**
     * Gives every row equal left and right insets of space1 and half of space1 below. Integer
     * division rounds down, so an odd value such as 41 gives a bottom inset of 20.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration{

        private int space1 = TelderoResUtil.getDimension(R.dimen.px20dp);

        public InnerDecoration() {
            super();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = space1;
            outRect.right = space1;
            outRect.bottom = space1/2;
        }
    }
}
