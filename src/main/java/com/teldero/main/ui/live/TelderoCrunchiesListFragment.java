/*
 * Shows a contribution ranking for one merchant and ranking type. It requests the list, moves up
 * to the first three entries into a podium header, and leaves the rest in the recycler list below.
 * newInstance supplies merchid and type as arguments. initData builds the adapter over dataList
 * and wraps it for the header. Every load path clears dataList and calls postMemberList. The
 * callback appends the response and rebuilds the header through initHeader, which also shows the
 * no-data view when nothing came back.
 */
package com.teldero.main.ui.live;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoHeaderAndFooterWrapper;
import com.teldero.main.adapter.live.TelderoCrunchiesListAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.live.TelderoCrunchiesList;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyRecyclerView;
import com.teldero.main.util.recyclerviewutils.TelderoOnRefreshListener;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoCrunchiesListFragment extends TelderoBaseFragment implements TelderoOnRefreshListener {
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    private TelderoEmptyRecyclerView recylierCrunchies;
    /**
     * Ranking kind sent with merchid in the contribution-top request.
     */
    private int type;
    /**
     * Rows shown below the header. The top entries are removed from this list once they move into
     * the header.
     */
    private List<TelderoCrunchiesList.DataBean.InfoBean.ListData> dataList;
    private TelderoCrunchiesListAdapter crunchiesAdapter;
    private TelderoHeaderAndFooterWrapper<TelderoCrunchiesList.DataBean.InfoBean.ListData> headerAndFooterWrapper;
    /**
     * Entries placed in the header on the last build; cleared on each rebuild.
     */
    private List<TelderoCrunchiesList.DataBean.InfoBean.ListData> headerDataList = new ArrayList<>();
    private Fragment eptView_Crunchies;
    private RelativeLayout rl_no_data;
    private String merchid;

    /**
     * Stores type and merchid as fragment arguments, so initView can read them back even after the
     * fragment is recreated.
     */
    public static TelderoCrunchiesListFragment newInstance(int type, String merchid) {
        TelderoCrunchiesListFragment fragment = new TelderoCrunchiesListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("merchid", merchid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_crunchies_list_fragment);
    }

    @Override
    public void initView() {
        type = getArguments().getInt("type");
        merchid = getArguments().getString("merchid");
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        recylierCrunchies = (TelderoEmptyRecyclerView) findViewById(R.id.swipe_target);
        recylierCrunchies.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutCompat);
    }

    @Override
    public void initData() {
        // dataList is the list handed to the adapter, so it is cleared and filled in place rather
        // than replaced.
        dataList = new ArrayList<>();
        crunchiesAdapter = new TelderoCrunchiesListAdapter(mContext, dataList);
        headerAndFooterWrapper = new TelderoHeaderAndFooterWrapper<>(crunchiesAdapter);
        recylierCrunchies.setAdapter(headerAndFooterWrapper);
    }

    private void initHeader() {

        // An empty result shows rl_no_data and hides the list instead of building a header.
        if (dataList != null && dataList.size() > 0) {
            rl_no_data.setVisibility(View.GONE);
            recylierCrunchies.setVisibility(View.VISIBLE);
            // The old header is removed first, so repeated loads do not stack headers.
            headerAndFooterWrapper.removeHeaderView();
            headerDataList.clear();
            // The header layout is inflated into view, which initHeaderView reads. It must
            // therefore be set before those calls.
            view = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_live_reward_list_top, recylierCrunchies, false);
            // With at least three entries, all three podium slots are filled. For example, five
            // entries give a header of three and a list of the remaining two, starting from the
            // fourth.
            if (dataList.size() > 3 || dataList.size() == 3) {
                headerDataList.add(dataList.get(0));
                headerDataList.add(dataList.get(1));
                headerDataList.add(dataList.get(2));
                dataList.remove(0);//从最前面删除数据
                dataList.remove(0);//从最前面删除数据
                dataList.remove(0);//从最前面删除数据
                //注意，和size()紧密相关！
                initHeaderView(R.id.l_layout1, R.id.tv_name1, R.id.tv_get1, R.id.iv_img1, headerDataList.get(0));
                initHeaderView(R.id.l_layout2, R.id.tv_name2, R.id.tv_get2, R.id.iv_img2, headerDataList.get(1));
                initHeaderView(R.id.l_layout3, R.id.tv_name3, R.id.tv_get3, R.id.iv_img3, headerDataList.get(2));
            } else if (dataList.size() > 2 || dataList.size() == 2) {
                headerDataList.add(dataList.get(0));
                headerDataList.add(dataList.get(1));
                dataList.remove(0);//从最前面删除数据
                dataList.remove(0);//从最前面删除数据
                //注意，和size()紧密相关！
                initHeaderView(R.id.l_layout1, R.id.tv_name1, R.id.tv_get1, R.id.iv_img1, headerDataList.get(0));
                initHeaderView(R.id.l_layout2, R.id.tv_name2, R.id.tv_get2, R.id.iv_img2, headerDataList.get(1));

            } else if (dataList.size() > 1 || dataList.size() == 1) {
                headerDataList.add(dataList.get(0));
                dataList.remove(0);//从最前面删除数据
                //注意，和size()紧密相关！
                initHeaderView(R.id.l_layout1, R.id.tv_name1, R.id.tv_get1, R.id.iv_img1, headerDataList.get(0));
            }
            // The header is added even when the list part ends up empty.
            headerAndFooterWrapper.addHeaderView(view);
            headerAndFooterWrapper.notifyDataSetChanged();
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
            recylierCrunchies.setVisibility(View.GONE);
        }
    }

    /**
     * Makes one slot's container visible and fills its name, amount and circular avatar. Slots not
     * passed here keep the visibility the layout gives them.
     */
    private void initHeaderView(int layout, int textview, int textview1, int imgView, TelderoCrunchiesList.DataBean.InfoBean.ListData listData) {
        LinearLayout main_imageTip = view.findViewById(layout);
        main_imageTip.setVisibility(View.VISIBLE);
        TextView tv_name = view.findViewById(textview);
        TextView tv_get = view.findViewById(textview1);
        ImageView iv_img = view.findViewById(imgView);

        tv_name.setText(listData.getName());
        tv_get.setText(listData.getGet());
        ImageEngine.displayCircleImage(mContext, iv_img, listData.getAvatar());

    }

    @Override
    public void initListener() {
        // The swipe gesture goes through RefreshListener, while onRefresh below serves the
        // TelderoOnRefreshListener interface. Both paths clear the list and reload.
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
        }
        postMemberList();
    }

    @Override
    public void onRefresh() {
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
        }
        postMemberList();
    }

    /**
     * All three load paths call this, and the response always lands in RoomContriTopListCallback.
     */
    private void postMemberList() {
        postRequest(TelderoParams.getRoomContriTop(merchid, type), TelderoCrunchiesList.class, new RoomContriTopListCallback());
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            if (dataList != null && dataList.size() > 0) {
                dataList.clear();
                // Only this path notifies the adapter after clearing, so the old rows vanish while
                // the reload runs.
                headerAndFooterWrapper.notifyDataSetChanged();
            }
            postMemberList();
        }
    }

    private class RoomContriTopListCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity resultEntity, String successMessage) {
            // The refresh spinner is stopped on every outcome, in both callbacks.
            swipeRefreshLayoutCompat.setRefreshing(false);
            if (resultEntity.isSuccesses()) {
                if (resultEntity instanceof TelderoCrunchiesList) {
                    TelderoCrunchiesList telderoCrunchiesList = (TelderoCrunchiesList) resultEntity;
                    // A code of 0 with info present appends the list, if any, and rebuilds the
                    // header. initHeader then shows the no-data view when nothing was appended. A
                    // nonzero code shows the msgX text instead.
                    if (telderoCrunchiesList != null && telderoCrunchiesList.getData() != null && telderoCrunchiesList.getData().getCode() == 0 && telderoCrunchiesList.getData().getInfo() != null) {
                        if (telderoCrunchiesList.getData().getInfo().getList() != null) {
                            dataList.addAll(telderoCrunchiesList.getData().getInfo().getList());
                        }
                        initHeader();
                    } else if (telderoCrunchiesList != null && telderoCrunchiesList.getData() != null) {
                        showToast(telderoCrunchiesList.getData().getMsgX());
                    }
                }
            } else {
                // When the entity's own success flag is false, its message is shown and the list
                // is left untouched.
                showToast(resultEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String failedMessage) {
            showToast(failedMessage);
            swipeRefreshLayoutCompat.setRefreshing(false);
        }
    }


}
