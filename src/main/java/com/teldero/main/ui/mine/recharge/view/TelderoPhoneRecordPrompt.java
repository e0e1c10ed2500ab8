/*
 * Shows a list of previously used phone numbers for recharge, with a button to clear that history.
 * Each constructor inflates the layout into this view, builds the adapter, then sets up the
 * RecyclerView. The caller passes its click callback and recharge type through initListener, then
 * the request map through initRequest, which loads the list. Both the load and clear responses
 * update the shared adapter, hide the view when no items remain, and always end with doRefreshTask
 * on this view, on success and on failure alike.
 */
package com.teldero.main.ui.mine.recharge.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.recharge.TelderoRechargeAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.recharge.TelderoPhoneRecordPromptBean;
import com.teldero.main.ui.mine.recharge.holder.TelderoRechargeRecordHolder;
import com.teldero.main.view.TelderoCustomView;
import com.http.engine.BaseEntity;
import com.http.engine.TelderoEntityNoInfo;
import com.http.engine.RequestCallback;

import java.util.Map;

public class TelderoPhoneRecordPrompt extends TelderoCustomView {
    private Context context;
    private RecyclerView recyclerViewPhone;
    private TextView textviewClear;
    private TelderoRechargeAdapter phoneAdapter;
    private TelderoInterfaces.ListClickCallback listClickCallback;
    /**
     * Request map kept from initRequest; the same map object is sent and gets a "sign" entry added
     * before sending.
     */
    private Map<String, String> param;
    /**
     * Set only by initListener and used to build the clear-history request; it stays 0 if
     * initListener was never called.
     */
    private int rechargeType;

    public TelderoPhoneRecordPrompt(Context context) {
        super(context);
        this.context = context;
        // Inflating with this as the parent attaches the layout to this view, so rootView is this
        // view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.teldero_layout_phone_record_prompt, this);
        // The adapter must exist before initView, because initViewBrand attaches it to the
        // RecyclerView.
        initData();
        initView(rootView);
    }

    public TelderoPhoneRecordPrompt(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.teldero_layout_phone_record_prompt, this);
        initData();
        initView(rootView);
    }

    public TelderoPhoneRecordPrompt(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.teldero_layout_phone_record_prompt, this);
        initData();
        initView(rootView);
    }

    private void initData() {
        phoneAdapter = new TelderoRechargeAdapter(context, new RecordPromptClickListener());
    }

    private void initView(View rootView) {
        recyclerViewPhone = (RecyclerView) rootView.findViewById(R.id.recyclerViewPhone);
        textviewClear = (TextView) rootView.findViewById(R.id.textviewClear);
        textviewClear.setOnClickListener(onClickListener);
        initViewBrand();
    }

    private void initViewBrand() {
        recyclerViewPhone.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewPhone.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPhone.setHasFixedSize(true);
        // Nested scrolling is off, so scrolling is handled by an outer scroll container rather
        // than by this list.
        recyclerViewPhone.setNestedScrollingEnabled(false);
        recyclerViewPhone.setAdapter(phoneAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback, int rechargeType) {
        this.rechargeType = rechargeType;
        this.listClickCallback = listClickCallback;
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        requestSearchPromptListData();
    }

    @Nullable
    public TelderoPhoneRecordPromptBean.Mobile getBrandSearchPromptData(int index) {
        // Returns null when the adapter has no list or the index is past the end; for example,
        // with 3 items, index 3 gives null and index 2 gives the third record.
        return phoneAdapter.getChilds() == null || index >= phoneAdapter.getChildCount() ? null : (TelderoPhoneRecordPromptBean.Mobile) phoneAdapter.getChild(index);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.textviewClear) {
                // The delete request is built from the recharge type given to initListener, so
                // only that type's history is targeted.
                Map<String, String> param = TelderoParams.getMobileDeleteHistoryParams(rechargeType);
                postRequest(context, param, TelderoEntityNoInfo.class, new DelectRecordCallback());
            }
        }
    };

    private void requestSearchPromptListData() {
        // Sets "sign" in the caller's map, replacing any value already there.
        param.put("sign", "");
        postRequest(context, param, TelderoPhoneRecordPromptBean.class, new SearchPromptCallback());
    }

    private class SearchPromptCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity responseEntity, String tag) {
            if (responseEntity.isSuccesses()) {
                if (responseEntity instanceof TelderoPhoneRecordPromptBean) {
                    TelderoPhoneRecordPromptBean bean = (TelderoPhoneRecordPromptBean) responseEntity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        bean.getData().getInfo();
                        // Clearing first makes each load replace the list instead of appending to
                        // it.
                        phoneAdapter.clear();
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null) {
                            phoneAdapter.addChild(bean.getData().getInfo().getList());
                        }
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(context, bean.getData().getMsg());
                    }
                    // Runs whether the load succeeded or showed an error, so an empty adapter
                    // hides the whole prompt in both cases.
                    if (phoneAdapter.getChildCount() == 0)
                        setVisibility(GONE);
                    phoneAdapter.notifyDataSetChanged();
                }
            } else if (responseEntity.getMsg() != null) {
                TelderoTools.showToast(context, responseEntity.getMsg());
            }
            // Reached for every response, including unsuccessful ones and those of an unexpected
            // type.
            doRefreshTask(TelderoPhoneRecordPrompt.this);
        }

        @Override
        public void onRequestFailed(String failedMessage) {
            doRefreshTask(TelderoPhoneRecordPrompt.this);
            TelderoTools.showToast(context, failedMessage);
        }
    }

    private class RecordPromptClickListener implements TelderoRechargeRecordHolder.Listener {
        @Override
        public void onSelectPhoneRecord(int position) {
            // Forwards the tapped row position to the callback from initListener, which must have
            // been set before any row is tapped.
            listClickCallback.onItemClick(position);
        }
    }

    private class DelectRecordCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity responseEntity, String tag) {
            if (responseEntity.isSuccesses()) {
                if (responseEntity instanceof TelderoEntityNoInfo) {
                    TelderoEntityNoInfo data = (TelderoEntityNoInfo) responseEntity;
                    if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                        // A successful clear empties the adapter locally and sends no new load
                        // request.
                        phoneAdapter.clear();
                    } else if (data != null && data.getData() != null && data.getData().getMsg() != null) {
                        TelderoTools.showToast(context, data.getData().getMsg());
                    }
                    if (phoneAdapter.getChildCount() == 0)
                        setVisibility(GONE);
                    phoneAdapter.notifyDataSetChanged();
                }
            } else if (responseEntity.getMsg() != null) {
                TelderoTools.showToast(context, responseEntity.getMsg());
            }
            doRefreshTask(TelderoPhoneRecordPrompt.this);
        }

        @Override
        public void onRequestFailed(String failedMessage) {
            doRefreshTask(TelderoPhoneRecordPrompt.this);
            TelderoTools.showToast(context, failedMessage);
        }
    }
}
