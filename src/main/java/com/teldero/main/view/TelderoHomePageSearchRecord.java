/*
 * Shows the user's search history as a row of tappable chips loaded from the server, and lets the
 * user wipe that history after a confirmation dialog. The host first supplies the request maps
 * through initRecordRequest and initClearRequest and the callbacks through initListener, then
 * calls initRequest. SearchRecordCallback refills the shared records list, sets visibility,
 * notifies DataCallback and rebuilds the chips. A chip tap reports only its index, which the host
 * resolves with getSearchRecordData. Confirming the dialog empties the list and hides the view at
 * once, then posts the clear request.
 */
package com.teldero.main.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.common.TelderoHomePageSearchRecordBean;
import com.teldero.main.util.TelderoConfirmDialog;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageSearchRecord extends TelderoCustomView {

    public static final String SEARCH_HISTORY_TC = "1";
    public static final String SEARCH_HISTORY_BOBAO = "2";

    /**
     * Kept for work done after construction: inflating chips, showing toasts, building the dialog
     * and posting requests.
     */
    private Context context;

    private DataCallback dataCallback;
    /**
     * Lets the host react when the history ends up empty (view hidden) or holds at least one entry
     * (view shown). It fires after each record response handled below, and onEmpty also fires
     * after a local clear.
     */
    public interface DataCallback{
        void onEmpty();

        void onUpdate();
    }

    private ImageView imageViewClear;
    private TelderoSearchFlowLayout searchFlowLayout;
    private View view_top_line;

    /**
     * Backing list for the chips. Each chip's listener captures an index into this list, so the
     * chips are rebuilt whenever the list is refilled.
     */
    private List<TelderoHomePageSearchRecordBean.Record> records;

    //搜索记录获取参数
    private Map<String, String> paramRecord;
    //清空搜索记录获取参数
    private Map<String, String> paramClear;

    /**
     * Each constructor inflates the layout into this view before initView looks up its children.
     * initData runs first, so records exists before any callback can touch it.
     */
    public TelderoHomePageSearchRecord(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search_record, this);
        initData();
        initView(view);
    }

    public TelderoHomePageSearchRecord(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search_record, this);
        initData();
        initView(view);
    }

    public TelderoHomePageSearchRecord(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_search_record, this);
        initData();
        initView(view);
    }

    private void initData() {

        records = new ArrayList<>();
    }

    private void initView(View view) {
        imageViewClear = (ImageView) view.findViewById(R.id.imageViewClear);
        searchFlowLayout = (TelderoSearchFlowLayout) view.findViewById(R.id.searchFlowLayout);
        view_top_line = view.findViewById(R.id.view_top_line);

        imageViewClear.setOnClickListener(new ClickListener());
    }

    private TelderoInterfaces.ListClickCallback listClickCallback;
    /**
     * Either argument may be null, since every use of both fields checks for null first.
     */
    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback,DataCallback dataCallback) {
        this.listClickCallback = listClickCallback;
        this.dataCallback = dataCallback;
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE.
     */
    public void setTopLineVisibile(int visibile) {
        view_top_line.setVisibility(visibile);
    }

    /**
     * The map is kept by reference and gets a "sign" key put into it each time it is sent. It must
     * be set before initRequest, because requestSearchRecordData reads it.
     */
    public void initRecordRequest(Map<String, String> param) {
        this.paramRecord = param;
    }

    /**
     * Must be set before the user confirms clearing, because DialogClickListener sends this map.
     */
    public void initClearRequest(Map<String, String> param) {
        this.paramClear = param;
    }

    public void initRequest() {
        requestSearchRecordData();
    }

    /**
     * position comes from a chip tap. ArrayList.get throws IndexOutOfBoundsException if records
     * has since shrunk below it.
     */
    public TelderoHomePageSearchRecordBean.Record getSearchRecordData(int position) {
        return records.get(position);
    }

    /**
     * put replaces any earlier "sign" value, so repeated requests never stack entries. The reply
     * is parsed as TelderoHomePageSearchRecordBean.
     */
    private void requestSearchRecordData() {
        paramRecord.put("sign", "");
        postRequest(context, paramRecord, TelderoHomePageSearchRecordBean.class, new SearchRecordCallback());
    }

    private void requestSearchClearData() {
        paramClear.put("sign", "");
        postRequest(context, paramClear, TelderoBaseBeanNoInfo.class, new SearchClearCallback());
    }

    /**
     * Rebuilds every chip from scratch. Removing the old children first keeps the chip count equal
     * to records.size().
     */
    private void updateSearchRecordView() {

        searchFlowLayout.removeAllViews();

        for (int position = 0; position < records.size(); position ++) {

            View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_search_record, null);

            TextView textViewSearchRecord = (TextView) view.findViewById(R.id.textViewSearchRecord);
            // The listener captures this loop index, so the third chip reports 2.
            textViewSearchRecord.setOnClickListener(new SearchRecordClickListener(position));
            textViewSearchRecord.setText(records.get(position).getTitle());

            searchFlowLayout.addView(view);
        }
    }

    private class SearchRecordCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String msg) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomePageSearchRecordBean) {
                    TelderoHomePageSearchRecordBean bean = (TelderoHomePageSearchRecordBean) entity;
                    // Only data code 0 replaces the list; any other code leaves the old records in
                    // place. Example: 3 records are shown and the server answers code 1 with a
                    // message. The message is toasted, records still holds 3, the view stays
                    // visible, onUpdate fires and the same 3 chips are rebuilt.
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        records.clear();
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null){
                            records.addAll(bean.getData().getInfo().getList());
                        }
                    } else {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                            TelderoTools.showToast(context, bean.getData().getMsg());
                        }
                    }

                    // An accepted reply with a null list counts as empty: the view goes GONE and
                    // onEmpty fires.
                    if (records.size() == 0) {
                        TelderoHomePageSearchRecord.this.setVisibility(GONE);
                        if (dataCallback != null){
                            dataCallback.onEmpty();
                        }
                    } else {
                        TelderoHomePageSearchRecord.this.setVisibility(VISIBLE);
                        if (dataCallback != null){
                            dataCallback.onUpdate();
                        }
                    }

                    updateSearchRecordView();
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }
            // Runs on every success path, including when the entity is not the expected bean type.
            doRefreshTask(TelderoHomePageSearchRecord.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            // The failure path also runs doRefreshTask, and it does so before the toast.
            doRefreshTask(TelderoHomePageSearchRecord.this);
            TelderoTools.showToast(context, msg);
        }
    }

    /**
     * The clear reply only produces a toast. Local state was already emptied in
     * DialogClickListener, so neither a failure nor a non-zero code brings the records back.
     */
    private class SearchClearCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String msg) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo bean = (TelderoBaseBeanNoInfo) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        TelderoTools.showToast(context, "删除成功");
                    } else {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                            TelderoTools.showToast(context, bean.getData().getMsg());
                        }
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }
            doRefreshTask(TelderoHomePageSearchRecord.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            doRefreshTask(TelderoHomePageSearchRecord.this);
            TelderoTools.showToast(context, msg);
        }
    }

    private class ClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageViewClear:
                    // Clearing happens only through DialogClickListener, handed to the dialog
                    // here. The null argument leaves the other choice with no handler in this
                    // class.
                    new TelderoConfirmDialog(context).showConfirmDialog(context, "", "是否删除历史记录", "确定", "取消", new DialogClickListener(), null);
                    break;
                default:
                    break;
            }
        }
    }

    private class DialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Clears and hides before sending the request so the screen reacts at once. records
            // stays empty, whatever the server answers, until the next initRequest reloads it.
            records.clear();
            TelderoHomePageSearchRecord.this.setVisibility(GONE);
            if (dataCallback != null){
                dataCallback.onEmpty();
            }
            requestSearchClearData();
        }
    }

    private class SearchRecordClickListener implements OnClickListener {

        private int position;

        /**
         * Stores the chip's index at creation. It is not updated if records changes later.
         */
        public SearchRecordClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (listClickCallback != null) {
                listClickCallback.onItemClick(position);
            }
        }
    }
}
