/*
 * Shows a horizontal, scrollable row of goods in a RecyclerView inflated from a layout. Each
 * constructor inflates that layout into this view, starts with an empty list and sets up the
 * RecyclerView. Callers pass a click callback through initListener and the data through
 * initRequest, which builds a new layout manager and adapter on every call. Adapter clicks travel
 * through GoodsClickListener to the callback. getBusinessData reads the same list that was given
 * to the adapter.
 */
package com.teldero.main.ui.shop.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.shop.TelderoGuessLikeGoodsAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.TelderoCustomView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoGuessLikeGoodsView extends TelderoCustomView {
    private Context context;
    private TelderoInterfaces.ListClickCallback listClickCallback;
    private LinearLayout linearLayoutRoot;
    private RecyclerView recyclerViewContent;
    private List<TelderoShopDetails.Predata> predataList;
    private TelderoGuessLikeGoodsAdapter guessLikeGoodsAdapter;
    private Map<String, String> param;
    private int pageBusiness = 1;

    public TelderoGuessLikeGoodsView(Context context) {
        super(context);
        this.context = context;
        // Because this is passed as the root, the layout is attached to this view and this view is
        // returned, so initView finds the inflated children through it.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_guess_like_view, this);
        // initData runs first, so getBusinessData called before any initRequest reads an empty
        // list rather than a null field.
        initData();
        initView(view);
    }

    public TelderoGuessLikeGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_guess_like_view, this);
        initData();
        initView(view);
    }

    public TelderoGuessLikeGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_guess_like_view, this);
        initData();
        initView(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event, the initial down included, asks the parent not to intercept, so a scrolling
        // parent never takes over a gesture that starts on this row.
        getParent().requestDisallowInterceptTouchEvent(true);//阻止父布局拦截触摸事件
        return super.dispatchTouchEvent(event);
    }

    private void initData() {
        predataList = new ArrayList<>();
    }

    private void initView(View view) {
        linearLayoutRoot = view.findViewById(R.id.linearLayoutRoot);
        recyclerViewContent = view.findViewById(R.id.recyclerViewContent);
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerViewContent.setHasFixedSize(true);
        // With nested scrolling off, this row's scrolling does not take part in a nested-scrolling
        // parent's scroll.
        recyclerViewContent.setNestedScrollingEnabled(false);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    /**
     * A null list returns at once, leaving visibility and adapter as they were. Each non-null call
     * stores the new list here and gives the row an adapter built on that list.
     */
    public void initRequest(List<TelderoShopDetails.Predata> predataList, String source) {
        this.predataList = predataList;
        if (this.predataList == null) {
            return;
        }
        // An empty list hides the whole view, but an adapter is still built for it below.
        if (this.predataList.size() == 0)
            setVisibility(GONE);
        else
            setVisibility(VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // guessLikeGoodsAdapter is null only before the first non-null call. Decorations stack, so
        // adding one on every call would widen the left gap each time.
        if (guessLikeGoodsAdapter == null) {
            recyclerViewContent.addItemDecoration(new InnerDecoration());
        }
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewContent.setLayoutManager(layoutManager);
        // A fresh adapter is built on each call and given the same list reference stored in
        // predataList, so positions from its callbacks index that list.
        guessLikeGoodsAdapter = new TelderoGuessLikeGoodsAdapter(context, this.predataList, source, new GoodsClickListener());
        recyclerViewContent.setAdapter(guessLikeGoodsAdapter);
    }

    public TelderoShopDetails.Predata getBusinessData(int position) {
        // Reads the list from the latest initRequest call. If that call passed null, this field is
        // null.
        return predataList.get(position);
    }

    /**
     * Clicks that arrive before initListener has set a callback are dropped.
     */
    private class GoodsClickListener implements TelderoGuessLikeGoodsAdapter.GoodsClickCallback {
        @Override
        public void onItemClick(int position) {
            if (listClickCallback != null) {
                listClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            if (listClickCallback != null) {
                listClickCallback.onViewClick(position, view);
            }
        }
    }

    /**
     * RecyclerView Decoration
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space = TelderoResUtil.getDimension(R.dimen.px30dp);

        public InnerDecoration() {
        }

        @Override
        public void getItemOffsets(Rect rect, View v, RecyclerView p, RecyclerView.State s) {
            super.getItemOffsets(rect, v, p, s);
            int itemPosition = p.getChildAdapterPosition(v);
            // Views with no adapter position get no offset, so rect keeps whatever the super call
            // left.
            if (itemPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Every item, the first included, gets space only on its left edge. space is read once
            // per decoration from the px30dp dimension.
            rect.left = space;
        }
    }
}
