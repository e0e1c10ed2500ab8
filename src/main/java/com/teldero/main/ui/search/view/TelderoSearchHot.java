/*
 * A hot-search keyword panel that fetches one page of keywords and shows each as a clickable text
 * chip in a flow layout. The host must supply the request map with initRequest(Map) before calling
 * initRequest(), which fetches page 1. The "change" text fetches the page stored in the page
 * field. SearchHotCallback replaces the hots list with each code-0 response and sets the next page
 * from the result size. It also shows or hides the panel, notifies DataCallback and rebuilds the
 * chips. Chip clicks report their index in hots to the host's ListClickCallback.
 */
package com.teldero.main.ui.search.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.ui.search.entity.TelderoSearchBean;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoSearchFlowLayout;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：自定义热门搜索
 */
public class TelderoSearchHot extends TelderoCustomView {
    /**
     * Full-page size: a response with fewer keywords than this counts as the last page.
     */
    public static final int COUNT = 8;

    private TextView textViewChange;
    private TelderoSearchFlowLayout searchFlowLayout;

    private List<TelderoSearchBean.Item> hots;

    /**
     * Next page to request, which wraps back to 1 after a short or empty page.
     */
    private int page = 1;

    private Context context;
    /**
     * Must be set before any request, including a change click, because requestSearchHotData
     * writes into it directly.
     */
    private Map<String, String> paramHot;

    private TelderoInterfaces.ListClickCallback listClickCallback;
    private DataCallback dataCallback;

    public TelderoSearchHot(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_search_hot, this);
        initData();
        initView(view);
    }

    public TelderoSearchHot(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_search_hot, this);
        initData();
        initView(view);
    }

    public TelderoSearchHot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_search_hot, this);
        initData();
        initView(view);
    }

    private void initData() {
        hots = new ArrayList<>();
    }

    private void initView(View view) {
        textViewChange = (TextView) view.findViewById(R.id.textViewChange);
        searchFlowLayout = (TelderoSearchFlowLayout) view.findViewById(R.id.searchFlowLayout);

        textViewChange.setOnClickListener(new ClickListener());
    }

    public void initListener(TelderoInterfaces.ListClickCallback listCallback, DataCallback dataCallback) {
        this.listClickCallback = listCallback;
        this.dataCallback = dataCallback;
    }

    /**
     * Only stores the map, and fetching starts with the no-argument overload.
     */
    public void initRequest(Map<String, String> param) {
        this.paramHot = param;
    }

    public void initRequest() {
        page = 1;
        requestSearchHotData();
    }

    /**
     * Uses ArrayList.get, so a position outside hots throws IndexOutOfBoundsException.
     */
    public TelderoSearchBean.Item getSearchHotData(int position) {
        return hots.get(position);
    }

    private void requestSearchHotData() {
        paramHot.put("sign", "");
        paramHot.put("page", String.valueOf(page));
        postRequest(context, paramHot, TelderoSearchBean.class, new SearchHotCallback());
    }

    public interface DataCallback {
        void onEmpty();

        void onUpdate();
    }

    private class SearchHotCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoSearchBean) {
                    TelderoSearchBean searchBean = (TelderoSearchBean) baseEntity;

                    if (searchBean != null && searchBean.getData() != null && searchBean.getData().getCode() == 0) {
                        // Each valid response replaces the keywords instead of appending them.
                        hots.clear();
                        if (searchBean.getData().getInfo() != null && searchBean.getData().getInfo().getList() != null) {
                            hots.addAll(searchBean.getData().getInfo().getList());
                        }
                    } else {
                        if (searchBean != null && searchBean.getData() != null && searchBean.getData().getMsg() != null) {
                            TelderoTools.showToast(context, searchBean.getData().getMsg());
                        }
                    }
                    if (hots.size() == 0) {
                        page = 1;
                        setVisibility(View.GONE);
                        if (dataCallback != null) {
                            dataCallback.onEmpty();
                        }
                    } else {
                        // Example: page 1 brings 8 items, so page becomes 2. Page 2 brings 5
                        // items, so page goes back to 1 and the next change shows the first batch
                        // again.
                        if (hots.size() < COUNT) {
                            page = 1;
                        } else {
                            page++;
                        }
                        setVisibility(View.VISIBLE);
                        if (dataCallback != null) {
                            dataCallback.onUpdate();
                        }
                    }
                    // The chips are rebuilt even after an error code, in which case they show the
                    // unchanged hots.
                    updateSearchHotView();
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(context, baseEntity.getMsg());
                }
            }
            doRefreshTask(TelderoSearchHot.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            doRefreshTask(TelderoSearchHot.this);
            TelderoTools.showToast(context, msg);
        }
    }

    private void updateSearchHotView() {
        // Clearing first keeps chip positions lined up with indexes in hots.
        searchFlowLayout.removeAllViews();
        for (int i = 0; i < hots.size(); i++) {
            View viewSearch = LayoutInflater.from(context).inflate(R.layout.teldero_item_search, null);
            TextView textViewSearch = (TextView) viewSearch.findViewById(R.id.textViewSearch);
            // Each listener keeps its own index, which getSearchHotData can resolve.
            textViewSearch.setOnClickListener(new SearchHotClickListener(i));
            textViewSearch.setText(hots.get(i).getTitle());
            searchFlowLayout.addView(viewSearch);
        }
    }

    private class SearchHotClickListener implements OnClickListener {
        private int position;

        public SearchHotClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (listClickCallback != null) {
                listClickCallback.onItemClick(position);
            }
        }
    }

    private class ClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.textViewChange:
                    // Requests the stored page without resetting it, so repeated clicks cycle
                    // through the pages.
                    requestSearchHotData();
                    break;
            }
        }
    }
}
