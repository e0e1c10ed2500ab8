/*
 * Loads a paged list of videos and shows it in a two-column grid inside this custom view. The
 * adapter is created and attached in the constructor, so a caller only needs initListener, and
 * optionally initTitleBar, before calling initRequest or initViewData. Either of those stores the
 * request map and loads page 1, and loadViewData then appends the next page. RecommentCallback
 * updates the videos list, the page counter and the view's visibility when a response arrives.
 * RecommentClickListener relays adapter clicks to the listener from initListener.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoHomePageRecommentAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.util.TelderoBanScrollStaggeredGridLayoutManager;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageRecomment extends TelderoCustomView {

    private LinearLayout linearLayoutRoot;
    private RecyclerView recyclerViewContent;
    private TelderoHomePageRecommentAdapter homePageRecommentAdapter;

    /**
     * Created once and passed to the adapter in initData; afterwards it is only cleared or
     * appended to.
     */
    private List<TelderoHomePageVideoBean.Video> videos;

    /**
     * Must be set through initRequest or initViewData before any load, since
     * requestRecommentListData writes into it without a check.
     */
    private Map<String, String> param;
    private Context context;

    /**
     * Next page to request; it is reset to 1 on refresh and goes up by one only after a non-empty
     * page.
     */
    private int pageRecomment = 1;

    private TelderoInterfaces.ListClickCallback listClickCallback;

    public TelderoHomePageRecomment(Context context) {
        super(context);
        this.context = context;
        // context is stored before initData because the adapter built there receives it. initData
        // runs before initView because initView attaches that adapter.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_recomment, this);
        initData();
        initView(view);
    }

    public TelderoHomePageRecomment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_recomment, this);
        initData();
        initView(view);
    }

    public TelderoHomePageRecomment(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_recomment, this);
        initData();
        initView(view);
    }

    private void initData() {
        videos = new ArrayList<>();
        homePageRecommentAdapter = new TelderoHomePageRecommentAdapter(context, videos, new RecommentClickListener());
    }

    private void initView(View view) {
        linearLayoutRoot = view.findViewById(R.id.linearLayoutRoot);
        recyclerViewContent = view.findViewById(R.id.recyclerViewContent);

        // Two columns stacked vertically, laid out by TelderoBanScrollStaggeredGridLayoutManager
        // rather than the plain StaggeredGridLayoutManager.
        recyclerViewContent.setLayoutManager(new TelderoBanScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        // 禁止嵌套渲染，界面整体滑动
        recyclerViewContent.setNestedScrollingEnabled(false);
        // The adapter already exists from initData, so responses can be shown at any time after
        // construction.
        recyclerViewContent.setAdapter(homePageRecommentAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listener) {
        listClickCallback = listener;
    }

    /**
     * Adds the view as the first child of linearLayoutRoot.
     */
    public void initTitleBar(final View viewTitle) {
        linearLayoutRoot.addView(viewTitle, 0);
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    // 请求第一页，重置页码
    public void updateRequest() {
        // After page 1 returns items, pageRecomment becomes 2, so the next loadViewData asks for
        // page 2.
        pageRecomment = 1;
        requestRecommentListData(pageRecomment, true);
    }

    // 更新数据并刷新
    public void initViewData(Map<String, String> param) {
        // Has the same effect as initRequest: it stores the map, resets to page 1 and reloads.
        this.param = param;
        refreshViewData();
    }

    public void refreshViewData() {
        pageRecomment = 1;
        requestRecommentListData(pageRecomment, true);
    }

    /**
     * Appends without clearing; an empty page leaves pageRecomment unchanged, so the next call
     * asks for the same page again.
     */
    public void loadViewData() {
        requestRecommentListData(pageRecomment, false);
    }

    /**
     * index must be from 0 to videos.size() - 1, or List.get throws IndexOutOfBoundsException.
     */
    public TelderoHomePageVideoBean.Video getRecommentData(int index) {
        return videos.get(index);
    }

    private void requestRecommentListData(int page, boolean reload) {
        //创建默认的请求参数
        param.put("sign", "");
        // Overwrites any earlier page value in the shared map.
        param.put("page", String.valueOf(page));

        //创建任务并执行
        postRequest(context, param, TelderoHomePageVideoBean.class, new RecommentCallback(reload));
    }

    /**
     * Keeps the reload flag of its own request, so replacing or appending is decided per request.
     */
    private class RecommentCallback implements RequestCallback {
        private boolean reload;

        public RecommentCallback(boolean reload) {
            this.reload = reload;
        }

        @Override
        public void onRequestSuccess(BaseEntity apiResponse, String extension) {
            // A failed base response only toasts its message; the list, page and visibility stay
            // as they were.
            if (apiResponse.isSuccesses()) {
                if (apiResponse instanceof TelderoHomePageVideoBean) {
                    TelderoHomePageVideoBean tempBean = (TelderoHomePageVideoBean) apiResponse;
                    // Only code 0 touches the list; any other code keeps it, even on reload, and
                    // toasts the data message when there is one.
                    if (tempBean != null && tempBean.getData() != null && tempBean.getData().getCode() == 0) {
                        if (reload) {
                            videos.clear();
                        }
                        if (tempBean.getData().getInfo() != null && tempBean.getData().getInfo().getList() != null && tempBean.getData().getInfo().getList().size() > 0) {
                            pageRecomment += 1;
                            videos.addAll(tempBean.getData().getInfo().getList());
                        }
                    } else if (tempBean != null && tempBean.getData() != null && tempBean.getData().getMsg() != null) {
                        TelderoTools.showToast(context, tempBean.getData().getMsg());
                    }

                    // Visibility follows the list size after every response of the expected type,
                    // whatever its code.
                    if (videos.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                    homePageRecommentAdapter.notifyDataSetChanged();
                }
            } else {
                if (apiResponse.getMsg() != null) {
                    TelderoTools.showToast(context, apiResponse.getMsg());
                }
            }
            // Reached on every success path, including responses of another type.
            doRefreshTask(TelderoHomePageRecomment.this);
        }

        @Override
        public void onRequestFailed(String error) {
            // A failed request leaves the list and page unchanged, and doRefreshTask runs before
            // the error toast.
            doRefreshTask(TelderoHomePageRecomment.this);
            TelderoTools.showToast(context, error);
        }
    }


    /**
     * Forwards clicks with their position when a listener has been set; otherwise they are
     * dropped.
     */
    private class RecommentClickListener implements TelderoHomePageRecommentAdapter.RecommentClickCallback {

        @Override
        public void onItemClick(int position) {
            if (null != listClickCallback) {
                listClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View v) {
            if (null != listClickCallback) {
                listClickCallback.onViewClick(position, v);
            }
        }
    }
}
