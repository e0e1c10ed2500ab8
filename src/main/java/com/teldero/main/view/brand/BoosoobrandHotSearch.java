/*
 * Shows hot search terms of one type as tappable tags in a flow layout, and pages through them
 * with the change button. The host calls initRecordRequest to pick the type and build page-1
 * params, then calls initRequest to post them. Each response replaces records, sets the view's
 * visibility, moves page forward or back to 1, and redraws the tags. A tag tap reports its index
 * through the ListClickCallback, and getSearchRecordData turns that index back into a record from
 * the same list.
 */
package com.teldero.main.view.brand;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageSearchRecordBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoSearchFlowLayout;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BoosoobrandHotSearch extends TelderoCustomView {

    /**
     * Records from the latest successful response with code 0. Tag indexes sent to the callback
     * refer to this list, and a later response with code 0 replaces its whole contents.
     */
    private List<TelderoHomePageSearchRecordBean.Record> records;
    private TelderoInterfaces.ListClickCallback listClickCallback;
    /**
     * Request params. This stays null until initRecordRequest runs, so requestSearchRecordData
     * depends on that call coming first.
     */
    private Map<String, String> paramRecord;

    private TelderoSearchFlowLayout searchFlowLayout;
    private TextView textViewChangeHot;

    private Context context;
    /**
     * Next page the change button asks for. The callback moves it forward after a full page and
     * back to 1 after a short or empty one.
     */
    private int page = 1;
    /**
     * Page size sent with each request. The callback treats a page of fewer than 8 items as the
     * last one.
     */
    private final int pagesize = 8;
    public static final String SEARCH_HOT_GOODS = "1",//商品
            SEARCH_HOT_VIDEO = "2",//视频
            SEARCH_HOT_BOBAO = "3";
    /**
     * Type sent with every request. It is kept so requestSearchChangeData can rebuild params for
     * later pages with the same type.
     */
    private String type = SEARCH_HOT_GOODS;

    public BoosoobrandHotSearch(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated into this view itself, and initView then finds its children
        // there, so inflation must come before initView.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_brand_hot_search, this);
        initData();
        initView(view);
    }

    public BoosoobrandHotSearch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_brand_hot_search, this);
        initData();
        initView(view);
    }

    public BoosoobrandHotSearch(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_brand_hot_search, this);
        initData();
        initView(view);
    }

    private void initData() {
        records = new ArrayList<>();
    }

    private void initView(View view) {
        textViewChangeHot = view.findViewById(R.id.textViewChangeHot);
        searchFlowLayout = view.findViewById(R.id.searchFlowLayout);
        textViewChangeHot.setOnClickListener(new ClickListener());
    }

    public void initListener(TelderoInterfaces.ListClickCallback listener) {
        this.listClickCallback = listener;
    }

    /**
     * Resets page to 1 and builds params without sending them; a later initRequest posts this
     * first page.
     */
    public void initRecordRequest(String type) {
        this.type = type;
        page = 1;
        paramRecord = TelderoParams.getMembergetHotSearchListParams(type, page, pagesize);
    }

    public void initRequest() {
        requestSearchRecordData();
    }

    /**
     * Looks up the record behind an index from onItemClick. An index past the list size throws
     * IndexOutOfBoundsException, for example after a newer response returns fewer records.
     */
    public TelderoHomePageSearchRecordBean.Record getSearchRecordData(int index) {
        return records.get(index);
    }

    private void requestSearchRecordData() {
        paramRecord.put("sign", "");
        postRequest(context, paramRecord, TelderoHomePageSearchRecordBean.class, new SearchRecordCallback());
    }

    /**
     * Params are rebuilt from the current page, so each tap on the change button fetches the next
     * page. context must be a TelderoBaseActivity or the dialog cast throws ClassCastException.
     */
    private void requestSearchChangeData() {
        paramRecord = TelderoParams.getMembergetHotSearchListParams(type, page, pagesize);
        paramRecord.put("sign", "");
        ((TelderoBaseActivity) context).showProgressDialog("");
        postRequest(context, paramRecord, TelderoHomePageSearchRecordBean.class, new SearchRecordCallback());
    }

    private class SearchRecordCallback implements RequestCallback {

        /**
         * Closes the progress dialog, then acts only on entity-level success of the expected bean
         * type; a failed entity just shows its message. doRefreshTask runs after every outcome,
         * the failure path below included.
         */
        @Override
        public void onRequestSuccess(BaseEntity data, String msg) {
            ((TelderoBaseActivity) context).closeProgressDialog();
            if (data.isSuccesses()) {
                if (data instanceof TelderoHomePageSearchRecordBean) {
                    TelderoHomePageSearchRecordBean bean = ((TelderoHomePageSearchRecordBean) data);
                    // Only code 0 replaces the list. Any other code shows its message and keeps
                    // the earlier records, so the page step and tag redraw below work from those
                    // old records.
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        records.clear();
                        // A missing info or list leaves records empty, and the check below then
                        // hides the view.
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null) {
                            records.addAll(bean.getData().getInfo().getList());
                        }
                    } else {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                            TelderoTools.showToast(context, bean.getData().getMsg());
                        }
                    }
                    // With pagesize 8, page 1 returning 8 items sets page to 2, and page 2
                    // returning 5 sets it back to 1, so the next tap starts over. No items at all
                    // hides the whole view.
                    if (records.size() == 0) {
                        page = 1;
                        setVisibility(GONE);
                    } else {
                        if(records.size() < 8){
                            page = 1;
                        }else{
                            page++;
                        }
                        setVisibility(VISIBLE);
                    }
                    updateSearchRecordView();
                }
            } else {
                if (data.getMsg() != null) {
                    TelderoTools.showToast(context, data.getMsg());
                }
            }
            doRefreshTask(BoosoobrandHotSearch.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            ((TelderoBaseActivity) context).closeProgressDialog();
            doRefreshTask(BoosoobrandHotSearch.this);
            TelderoTools.showToast(context, msg);
        }
    }

    /**
     * Rebuilds every tag from records in order, so tag i always shows records.get(i).
     */
    private void updateSearchRecordView() {
        searchFlowLayout.removeAllViews();
        for (int i = 0; i < records.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_search_record, null);
            TextView textView = view.findViewById(R.id.textViewSearchRecord);
            // Each listener keeps its own index i. Tags are rebuilt whenever records changes, so
            // these indexes stay in step with the list.
            textView.setOnClickListener(new SearchRecordClickListener(i));
            textView.setText(records.get(i).getTitle());
            searchFlowLayout.addView(view);
        }
    }

    private class SearchRecordClickListener implements OnClickListener {
        private int position;

        public SearchRecordClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Taps made before initListener is called are ignored.
            if(listClickCallback != null){
                listClickCallback.onItemClick(position);
            }
        }
    }

    private class ClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.textViewChangeHot) {
                requestSearchChangeData();
            }
        }
    }

    public interface DataCallback {
        /**
         * 刷新成功
         */
        void onUpdate();

        /**
         * 没有数据
         */
        void onEmpty();
    }
}
