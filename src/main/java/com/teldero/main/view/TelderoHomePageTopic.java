/*
 * Shows a vertical list of topic entries fetched page by page and hides itself whenever a parsed
 * response leaves the list empty. Each constructor inflates the layout, then initData builds the
 * adapter over one list and initView attaches that adapter to the RecyclerView. A caller stores
 * the request map through initRequest or initViewData; after that, refreshViewData fetches page 1
 * and loadViewData fetches the page held in pageTopic. Each reply lands in TopicCallback, which
 * updates the list, page counter and visibility, and every outcome ends in a doRefreshTask call.
 * Adapter clicks are passed on to the listener set by initListener.
 */
package com.teldero.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoHomePageTopicAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageSpecialBean;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageTopic extends TelderoCustomView {

    private LinearLayout linearLayoutRoot;
    private RecyclerView recyclerViewContent;

    private TelderoHomePageTopicAdapter homePageTopicAdapter;
    /**
     * Handed to the adapter at construction and afterwards only cleared or appended to, never
     * reassigned.
     */
    private List<TelderoHomePageSpecialBean.Special> specials;
    private TelderoInterfaces.ListClickCallback listClickCallback;

    private Map<String, String> param;
    /**
     * Next page for loadViewData: reset to 1 by each refresh and advanced by one only when a reply
     * carries a non-empty list.
     */
    private int pageTopic = 1;
    private boolean mIsLoading = true;
    private Context context;

    /**
     * Integer attributes read by the two- and three-argument constructors and passed to the
     * adapter's initLayout; with the one-argument constructor all four stay 0.
     */
    private int width;
    private int height;
    private int left;
    private int right;

    public TelderoHomePageTopic(Context context) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_topic,
                this);
        initData();
        initView(contentView);
    }

    public TelderoHomePageTopic(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        //获取自定义属性
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.HomePageTopic);
        // Reads the styleable entries by index: 3 into width, 0 into height, 1 into left and 2
        // into right, each 0 when the attribute is absent. They must be read before initData,
        // which hands them to the adapter.
        width=typedArray.getInt(3,0);
        height=typedArray.getInt(0,0);
        left=typedArray.getInt(1,0);
        right=typedArray.getInt(2,0);
        typedArray.recycle();

        View contentView = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_topic,
                this);
        // initData must run before initView, because initView attaches the adapter that initData
        // creates.
        initData();
        initView(contentView);
    }

    public TelderoHomePageTopic(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //获取自定义属性
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.HomePageTopic);
        width=typedArray.getInt(3,0);
        height=typedArray.getInt(0,0);
        left=typedArray.getInt(1,0);
        right=typedArray.getInt(2,0);
        typedArray.recycle();
        View contentView = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_topic,
                this);
        initData();
        initView(contentView);
    }

    private void initData() {
        specials = new ArrayList<>();
        homePageTopicAdapter = new TelderoHomePageTopicAdapter(context, specials,
                new TopicClickListener());
        homePageTopicAdapter.initLayout(width,height,left,right);
    }

    private void initView(View parentView) {
        linearLayoutRoot = (LinearLayout) parentView.findViewById(R.id.linearLayoutRoot);
        recyclerViewContent = (RecyclerView) parentView.findViewById(R.id.recyclerViewContent);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        // Nested scrolling is turned off, so the list does not take part in nested scroll events.
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homePageTopicAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    /**
     * Adds the view as the first child of the root layout, ahead of the existing children; each
     * call inserts another view at the front.
     */
    public void initTitleBar(View view) {
        linearLayoutRoot.addView(view, 0);
    }

    /**
     * The same map object is kept and written into by every request, so the caller's map also
     * gains the sign and page entries.
     */
    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    /**
     * Requests page 1 and resets pageTopic, as refreshViewData does.
     */
    public void updateRequest() {
        requestTopicListData(pageTopic = 1, true);
    }

    public void initViewData(Map<String, String> param) {
        this.param = param;
        refreshViewData();
    }

    public void refreshViewData() {
        requestTopicListData(pageTopic = 1, true);
    }

    /**
     * No end-of-list check is made, so after an empty page the same page number is requested
     * again.
     */
    public void loadViewData() {
        requestTopicListData(pageTopic, false);
    }

    /**
     * Positions outside the current list throw, as ArrayList.get does.
     */
    public TelderoHomePageSpecialBean.Special getSpecialData(int position) {
        return specials.get(position);
    }

    /**
     * param must already be set through initRequest or initViewData, since the sign and page
     * entries are written straight into it; page 3 is sent as the string "3".
     */
    private void requestTopicListData(int page, boolean refresh) {
        param.put("sign", "");
        param.put("page", page + "");
        postRequest(context, param, TelderoHomePageSpecialBean.class, new TopicCallback(refresh));
    }

    private void initNativeExpressAD() {
    }

    /**
     * Handles the reply to one request; refresh marks a page-1 reload, whose reply replaces the
     * list instead of extending it.
     */
    private class TopicCallback implements RequestCallback {

        private boolean refresh;

        public TopicCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomePageSpecialBean) {
                    TelderoHomePageSpecialBean entity = (TelderoHomePageSpecialBean) baseEntity;
                    if (entity != null && entity.getData() != null &&
                            entity.getData().getCode() == 0) {
                        // Clearing happens only for a code 0 reply, so a rejected refresh leaves
                        // the old items showing.
                        if (refresh) {
                            specials.clear();
                        }
                        if (entity.getData().getInfo() != null &&
                                entity.getData().getInfo().getList() != null &&
                                entity.getData().getInfo().getList().size() > 0) {
                            // Example: a refresh returning 10 items moves pageTopic from 1 to 2
                            // and leaves those 10 in the list; an empty page changes neither.
                            pageTopic++;
                            specials.addAll(entity.getData().getInfo().getList());
                        }
                    } else {
                        if (entity != null && entity.getData() != null && entity.getData().getMsg() != null) {
                            TelderoTools.showToast(context, entity.getData().getMsg());
                        }
                    }
                    // Visibility follows the list after every parsed reply, error codes included,
                    // so a refresh that empties the list hides the whole view.
                    if (specials.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                    homePageTopicAdapter.notifyDataSetChanged();
                    specials.size();
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(context, baseEntity.getMsg());
                }
            }
            // Reached on every success path, including server-side errors and replies of another
            // type.
            doRefreshTask(TelderoHomePageTopic.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            // The list, page counter and visibility stay as they were; only doRefreshTask runs and
            // the message is shown.
            doRefreshTask(TelderoHomePageTopic.this);
            TelderoTools.showToast(context, msg);
        }
    }

    /**
     * Passes adapter clicks to the callback from initListener; clicks before it is set are
     * dropped.
     */
    private class TopicClickListener implements TelderoHomePageTopicAdapter.TopicClickCallback {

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

}
