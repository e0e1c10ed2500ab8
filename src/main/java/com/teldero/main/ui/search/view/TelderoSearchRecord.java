/*
 * Shows the user's search history as tappable tags in a flow layout and lets the user delete it.
 * Callers supply two parameter maps, one through initRecordRequest for loading and one through
 * initClearRequest for clearing. Each map must be set before the request that uses it, because the
 * request step writes into it. SearchRecordCallback refills records, hides the whole view when the
 * list is empty, reports through DataCallback and rebuilds one tag per record. Confirming the
 * clear dialog empties records, hides the view and reports onEmpty before the clear request is
 * sent, and SearchClearCallback then only shows toasts.
 */
package com.teldero.main.ui.search.view;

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
import com.teldero.main.ui.search.entity.TelderoSearchBean;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.TelderoSearchFlowLayout;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoSearchRecord extends TelderoCustomView {

    private Context context;
    private ImageView imageViewClear;
    private TelderoSearchFlowLayout searchFlowLayout;
    /**
     * Maps given by the caller; a sign entry is added to each one before it is posted, so the
     * caller's maps are changed.
     */
    private Map<String, String> paramRecord;
    private Map<String, String> paramClear;
    private DataCallback dataCallback;
    private TelderoInterfaces.ListClickCallback listClickCallback;
    /**
     * Records from the last successful load; tag i in the flow layout shows records.get(i), so
     * positions passed to listClickCallback index into this list.
     */
    private List<TelderoSearchBean.Item> records;

    public TelderoSearchRecord(Context context) {
        super(context);
        this.context = context;
        // The layout is attached to this view as root, so the findViewById calls in initView find
        // its children.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_search_record, this);
        initData();
        initView(view);
    }

    public TelderoSearchRecord(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_search_record, this);
        initData();
        initView(view);
    }

    public TelderoSearchRecord(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_search_record, this);
        initData();
        initView(view);
    }

    private void initData() {
        records = new ArrayList<>();
    }

    private void initView(View view) {
        imageViewClear = view.findViewById(R.id.imageViewClear);
        searchFlowLayout = view.findViewById(R.id.searchFlowLayout);
        // Only the clear icon gets a listener here; tag listeners are added each time the tags are
        // rebuilt.
        imageViewClear.setOnClickListener(new ClickListener());
    }

    /**
     * Either argument may be null, and the matching events are then skipped.
     */
    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback, DataCallback dataCallback) {
        this.listClickCallback = listClickCallback;
        this.dataCallback = dataCallback;
    }

    public void initRecordRequest(Map<String, String> paramRecord) {
        this.paramRecord = paramRecord;
    }

    public void initClearRequest(Map<String, String> paramClear) {
        this.paramClear = paramClear;
    }

    /**
     * paramRecord must already be set by initRecordRequest, because the request step writes into
     * it.
     */
    public void initRequest() {
        requestSearchRecordData();
    }

    public TelderoSearchBean.Item getSearchRecordData(int position) {
        // There is no bounds check, so a position outside records throws. After a clear is
        // confirmed, records is empty and every index throws until the next load.
        return records.get(position);
    }

    private class ClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            // Switches on the view id; only the clear icon is wired to this listener.
            switch (view.getId()) {
                case R.id.imageViewClear:
                    TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(context);
                    // Asks for confirmation first; records are cleared only from
                    // DialogClickListener.
                    confirmDialog.showConfirmDialog(context, "", "是否删除历史记录", "确定", "取消",
                            new DialogClickListener(), null);
                    break;
            }
        }
    }

    private class DialogClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The list is emptied and the view hidden right away, before the server answers; a
            // failed clear request does not bring them back, only a later load does.
            records.clear();
            setVisibility(View.GONE);

            if (dataCallback != null) {
                dataCallback.onEmpty();
            }

            // paramClear must be set by initClearRequest before the user confirms, because the
            // request step writes into it.
            requestSearchClearData();
        }
    }

    private void requestSearchRecordData() {
        paramRecord.put("sign", "");
        postRequest(context, paramRecord, TelderoSearchBean.class, new SearchRecordCallback());
    }

    private void requestSearchClearData() {
        paramClear.put("sign", "");
        postRequest(context, paramClear, TelderoBaseBeanNoInfo.class, new SearchClearCallback());
    }

    private class SearchRecordCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String result) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoSearchBean) {
                    TelderoSearchBean bean = (TelderoSearchBean) entity;

                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // Each successful load replaces the list; a missing info or list leaves it
                        // empty.
                        records.clear();

                        if (bean.getData().getInfo() != null) {
                            if (bean.getData().getInfo().getList() != null) {
                                records.addAll(bean.getData().getInfo().getList());
                            }
                        }
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(context, bean.getData().getMsg());
                    }

                    // Visibility applies to this whole view, so empty history hides the clear icon
                    // as well.
                    if (records.size() == 0) {
                        setVisibility(View.GONE);

                        if (dataCallback != null) {
                            dataCallback.onEmpty();
                        }
                    } else {
                        setVisibility(View.VISIBLE);

                        if (dataCallback != null) {
                            dataCallback.onUpdate();
                        }
                    }

                    // Tags are rebuilt on every typed success response, including one with a
                    // non-zero code, which redraws the previous records.
                    updateSearchRecordView();
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }

            doRefreshTask(TelderoSearchRecord.this);
        }

        @Override
        public void onRequestFailed(String result) {
            doRefreshTask(TelderoSearchRecord.this);
            TelderoTools.showToast(context, result);
        }
    }

    /**
     * Only reports the outcome in a toast; local state was already cleared when the dialog was
     * confirmed.
     */
    private class SearchClearCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String result) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo info = (TelderoBaseBeanNoInfo) entity;

                    if (info != null && info.getData() != null && info.getData().getCode() == 0) {
                        TelderoTools.showToast(context, "删除成功");
                    } else if (info != null && info.getData() != null && info.getData().getMsg() != null) {
                        TelderoTools.showToast(context, info.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }

            doRefreshTask(TelderoSearchRecord.this);
        }

        @Override
        public void onRequestFailed(String result) {
            doRefreshTask(TelderoSearchRecord.this);
            TelderoTools.showToast(context, result);
        }
    }

    private void updateSearchRecordView() {
        // All tags are removed first, so a rebuild never duplicates them; with 0 records the
        // layout stays empty.
        searchFlowLayout.removeAllViews();

        for (int i = 0; i < records.size(); i++) {
            // With a null root, the layout_ attributes on the item's root view are not kept as
            // layout parameters.
            View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_search, null);
            TextView textView = view.findViewById(R.id.textViewSearch);
            // The listener keeps the index i, e.g. the third tag reports position 2, which matches
            // records.get(2).
            textView.setOnClickListener(new SearchRecordClickListener(i));
            textView.setText(records.get(i).getTitle());
            searchFlowLayout.addView(view);
        }
    }

    private class SearchRecordClickListener implements OnClickListener {
        /**
         * Index fixed when the tag was built; a rebuild creates new tags with new listeners.
         */
        private int position;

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

    /**
     * Reports whether the history ended empty or has items; onEmpty also fires when a clear is
     * confirmed.
     */
    public interface DataCallback {

        void onEmpty();

        void onUpdate();
    }
}
