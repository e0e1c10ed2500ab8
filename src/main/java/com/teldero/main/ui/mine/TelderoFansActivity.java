/*
 * Shows a paged list of fans for the current user's merchant id, each row showing a round avatar
 * and a nickname. getData posts a page request, and its callback parses a FansEntity into mList,
 * which the adapter renders. Page 1 replaces the list and later pages append to it.
 * Pull-to-refresh and the recycler's bottom callback both call getData, and refreshSeq,
 * refreshPending, page and lastPage coordinate them so that stale replies are dropped and
 * load-more waits for a refresh to finish.
 */
package com.teldero.main.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.google.gson.annotations.SerializedName;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.view.TelderoSuperRecycler;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The fans of the user's own merchant page (Merch.MerchFansList), paged, with pull-to-refresh
 * and load-more at the bottom. Opened from TelderoPersonalPageActivity.
 */
public class TelderoFansActivity extends TelderoBaseActivity {
    private TeldeRoSwipeRefreshLayoutCompat srlRefresh;
    private TextView tvEmpty;
    private TelderoSuperRecycler rvContent;

    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<FansEntity.DataBean.InfoBean.ListBean> mList = new ArrayList<>();
    private TelderoCommonAdapter<FansEntity.DataBean.InfoBean.ListBean> mAdapter;
    private int page = 1;
    /**
     * Highest page that returned rows. The next load-more asks for lastPage + 1, and empty or
     * failed replies roll page back to it.
     */
    private int lastPage = page;
    /**
     * Incremented on each pull-to-refresh. Every request captures the value, so replies that
     * belong to an earlier sequence can be recognised and ignored.
     */
    private int refreshSeq;
    /**
     * Set by a pull-to-refresh and cleared by its page-1 reply, whether it succeeds or fails.
     * While it is set, bottom hits send no request.
     */
    private boolean refreshPending;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_fans_activity);
        setCommonTitle("粉丝");
    }

    @Override
    public void initView() {
        srlRefresh = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.srl_refresh);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TelderoCommonAdapter<FansEntity.DataBean.InfoBean.ListBean>(this, R.layout.teldero_item_my_attention, mList) {
            @Override
            protected void convert(TelderoViewHolder holder, FansEntity.DataBean.InfoBean.ListBean bean, int position) {
                ImageView ivHeader = holder.getView(R.id.iv_header);
                ImageEngine.displayRoundImage(TelderoFansActivity.this, ivHeader, TelderoTools.formatImageUrl(bean.getAvatar()), 10, R.mipmap.icon_teldero_logo_85_10radius, 85, 85);
                TextView tvNickname = holder.getView(R.id.tv_nickname);
                tvNickname.setText(bean.getNickname());
                // Hidden on every bind, so no recycled row shows the layout's switch button.
                holder.getView(R.id.btn_switch).setVisibility(View.GONE);
            }
        };
        rvContent.setAdapter(mAdapter);
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                if (refreshPending)
                    return;
                // Derived from lastPage rather than page, so an empty or failed page is retried.
                // With lastPage 2, a bottom hit asks for 3. If 3 comes back empty, lastPage stays
                // 2 and the next bottom hit asks for 3 again.
                page = lastPage + 1;
                getData(page);
            }
        });
    }

    @Override
    public void initData() {
        getData(1);
    }

    @Override
    public void initListener() {
        srlRefresh.setOnRefreshListener(() -> {
            // Bumping the sequence before the request marks any load-more or earlier refresh still
            // in flight as stale.
            refreshSeq++;
            refreshPending = true;
            page = 1;
            getData(1);
        });
    }

    @Override
    public void initRequest() {
    }

    private void getData(final int pageNum) {
        // With no user info, the request is still sent, using an empty merchant id.
        String merchid = getUserInfo() == null ? "" : getUserInfo().getMerchid();
        final int seq = refreshSeq;
        postRequest(TelderoParams.getMemberMemberFansListData(merchid, String.valueOf(pageNum)), FansEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String content) {
                // A reply from before a later refresh is dropped without touching the list, the
                // spinner or the page counters.
                if (seq != refreshSeq)
                    return;
                // The initial load also requests page 1, so its reply clears the flag as well.
                if (pageNum == 1)
                    refreshPending = false;
                srlRefresh.setRefreshing(false);
                // The instanceof check guards the cast below. A null or unsuccessful entity takes
                // the else branch.
                if (entity != null && entity.isSuccesses() && entity instanceof FansEntity) {
                    FansEntity.DataBean data = ((FansEntity) entity).getData();
                    List<FansEntity.DataBean.InfoBean.ListBean> list = data == null || data.getInfo() == null ? null : data.getInfo().getList();
                    // Page 1 clears the list even when its reply has no rows, which then leaves
                    // tvEmpty visible.
                    if (pageNum == 1)
                        mList.clear();
                    if (list != null && !list.isEmpty()) {
                        mList.addAll(list);
                        lastPage = pageNum;
                    } else {
                        page = lastPage;
                    }
                    mAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    page = lastPage;
                    // A failed reply with a null entity rolls back page but shows no toast.
                    if (entity != null)
                        showToast(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String error) {
                if (seq != refreshSeq)
                    return;
                if (pageNum == 1)
                    refreshPending = false;
                srlRefresh.setRefreshing(false);
                page = lastPage;
                showToast(error);
            }
        });
    }

    /**
     * The answer of Merch.MerchFansList.
     */
    public static class FansEntity extends BaseEntity {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private int code;
            private InfoBean info;
            /**
             * Gson fills this field from the JSON key "msg".
             */
            @SerializedName("msg")
            private String msgX;

            public InfoBean getInfo() {
                return info;
            }

            public static class InfoBean implements Serializable {
                private List<ListBean> list;

                public List<ListBean> getList() {
                    return list;
                }

                public static class ListBean implements Serializable {
                    private String uid;
                    private String avatar;
                    private String nickname;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getNickname() {
                        return nickname;
                    }
                }
            }
        }
    }
}
