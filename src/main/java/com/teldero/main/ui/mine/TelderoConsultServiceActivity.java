/*
 * Shows a one-page list of consult services for the category passed in the "type" extra, and
 * reloads it on pull-to-refresh. The launcher puts the type into the Intent. initData reads it
 * back, builds the adapter and picks the title. initListener then attaches tap and refresh
 * handlers to that adapter and list, so initData has to run first. Every fetch goes through
 * requestConsultServiceList, whose callback replaces the whole adapter data or shows the server's
 * message as a toast.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bf.get.future.R;
import com.teldero.main.adapter.mine.TelderoConsultServiceListAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.mine.TelderoConsultServiceListBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;

public class TelderoConsultServiceActivity extends TelderoBaseActivity {
    /**
     * Category sent to the server; 1 and 2 are the defined values, and it is 0 when the launching
     * Intent carries no "type" extra.
     */
    private int type;
    private TelderoRecyclerContentLayout recyclerContentLayoutContent;
    private TelderoConsultServiceListAdapter consultServiceListAdapter;

    public static final int TYPE_CONSULT_SERVICE_TYPE_CUSTOMER = 1;
    public static final int TYPE_CONSULT_SERVICE_TYPE_INVESTMENT = 2;

    /**
     * Pass TYPE_CONSULT_SERVICE_TYPE_CUSTOMER or TYPE_CONSULT_SERVICE_TYPE_INVESTMENT; initData
     * reads the value back under the same "type" key.
     */
    public static void startConsultServiceActivity(Context context, int type){
        Intent intent = new Intent(context, TelderoConsultServiceActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_consult_service);
    }

    @Override
    public void initView() {
        recyclerContentLayoutContent = findViewById(R.id.xrcl_consult_service_content);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        consultServiceListAdapter = new TelderoConsultServiceListAdapter(this);
        recyclerContentLayoutContent.getRecyclerView().verticalLayoutManager(this).setAdapter(consultServiceListAdapter);

        // Any other value, such as the default 0, leaves the title unset, yet the list is still
        // requested with that value.
        switch (type){
            case TYPE_CONSULT_SERVICE_TYPE_CUSTOMER:
                setCommonTitle("客服咨询");
                break;
            case TYPE_CONSULT_SERVICE_TYPE_INVESTMENT:
                setCommonTitle("招商咨询");
                break;
        }
    }

    @Override
    public void initListener() {
        consultServiceListAdapter.setOnListClickListener(new ConsultServiceClickListener());
        recyclerContentLayoutContent.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
    }

    @Override
    public void initRequest() {
        requestConsultServiceList();
    }

    private class ConsultServiceClickListener implements TelderoConsultServiceListAdapter.ListClickListener{

        @Override
        public void onViewClick(View view, int position) {

        }

        @Override
        public void onItemClick(int position) {
            // The data source items are Service rows. A row opens the detail screen only when
            // it has both an id and a title; other taps are ignored.
            TelderoConsultServiceListBean.Service service = consultServiceListAdapter.getDataSource().get(position);
            if (service != null && service.getId() != null && service.getTitle() != null){
                TelderoServiceDetailActivity.startServiceDetailActivity(TelderoConsultServiceActivity.this, service);
            }
        }
    }

    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener{

        @Override
        public void onRefresh() {
            // A refresh refetches the full list; since onLoadMore does nothing, no data is fetched
            // beyond this single response.
            requestConsultServiceList();
        }

        @Override
        public void onLoadMore(int page) {

        }
    }

    private void requestConsultServiceList(){
        // The int type is turned into a string for the request parameters, for example 2 becomes
        // "2".
        postRequest(TelderoParams.getConsultServiceListParams(String.valueOf(type)), TelderoConsultServiceListBean.class, new ConsultServiceListCallback());
    }

    private class ConsultServiceListCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity response, String infoCode) {
            // Errors are checked at two levels: first the entity's success flag, then the payload
            // code, where only 0 counts as success; each failing path shows whatever message it
            // has.
            if (response.isSuccesses()){
                if (response instanceof TelderoConsultServiceListBean){
                    TelderoConsultServiceListBean bean = (TelderoConsultServiceListBean) response;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0){
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null){
                            consultServiceListAdapter.setData(bean.getData().getInfo().getList());
                            // The list is marked as page 1 of 1 after every successful load, in
                            // both the filled and the empty branch.
                            recyclerContentLayoutContent.getRecyclerView().setPage(1, 1);
                        }else {
                            // A missing info or list clears the adapter with an empty list instead
                            // of keeping the rows from an earlier load.
                            consultServiceListAdapter.setData(new ArrayList<TelderoConsultServiceListBean.Service>());
                            recyclerContentLayoutContent.getRecyclerView().setPage(1, 1);
                        }

                    }else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null){
                        showToast(bean.getData().getMsg());
                    }
                }
            }else {
                if (response.getMsg() != null){
                    showToast(response.getMsg());
                }
            }


        }

        @Override
        public void onRequestFailed(String failedMsg) {
            showToast(failedMsg);
        }
    }

}
