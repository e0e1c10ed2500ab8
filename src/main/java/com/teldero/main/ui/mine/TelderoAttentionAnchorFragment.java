/*
 * Lists the merchants the current user follows, in pages, with pull-to-refresh and load-more when
 * the list reaches the bottom. page holds the page most recently requested and lastPage the last
 * page whose data was applied. Each failed or unusable reply sets page back to lastPage, and
 * replies for a page beyond the current one are dropped. The unfollow button asks for
 * confirmation, sends the request, and on success removes that merchant from mList. Tapping a row
 * opens the merchant's personal page.
 */
package com.teldero.main.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoSpacesItemDecoration;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoCancelAttentionEntity;
import com.teldero.main.entity.mine.TelderoMyAttentionEntity;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.view.TelderoSuperRecycler;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoAttentionAnchorFragment extends TelderoBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private TeldeRoSwipeRefreshLayoutCompat srlRefresh;
    private TextView tvEmpty;
    private TelderoSuperRecycler rvContent;

    /**
     * mList is the same list instance the adapter draws from; it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<TelderoMyAttentionEntity.DataBean.InfoBean.ListBean> mList;
    private TelderoCommonAdapter<TelderoMyAttentionEntity.DataBean.InfoBean.ListBean> mAdapter;

    /**
     * Raised by loadMore, reset to 1 by onRefresh, and set back to lastPage whenever a reply
     * cannot be applied.
     */
    private int page = 1;
    /**
     * Advanced only in dealGetAttentionResponse after a valid list is added.
     */
    private int lastPage = page;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_attention_anchor_fragment);
    }

    @Override
    public void initView() {
        // Must exist before the adapter is built, because the adapter is given this very list.
        mList = new ArrayList<>();
        srlRefresh = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.srl_refresh);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // A 3dp vertical gap between rows, converted to pixels.
        rvContent.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 3f), LinearLayoutManager.VERTICAL));
        mAdapter = new TelderoCommonAdapter<TelderoMyAttentionEntity.DataBean.InfoBean.ListBean>(mContext, R.layout.teldero_item_my_attention, mList) {

            @Override
            protected void convert(TelderoViewHolder holder, TelderoMyAttentionEntity.DataBean.InfoBean.ListBean listBean, int position) {
                convertRecycler(holder, listBean, position);
            }
        };
        rvContent.setAdapter(mAdapter);
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                loadMore();
            }
        });
    }

    @Override
    public void initData() {
        // Loads page 1 without touching page, which already starts at 1.
        getData(1);
    }

    @Override
    public void initListener() {
        srlRefresh.setOnRefreshListener(this);
    }

    private void convertRecycler(TelderoViewHolder holder, TelderoMyAttentionEntity.DataBean.InfoBean.ListBean listBean, final int position) {
        LinearLayout ll_item = holder.getView(R.id.ll_item);
        ImageView iv_header = holder.getView(R.id.iv_header);
        // Round avatar at 85x85 with radius 10; the logo placeholder is shown until the image
        // loads.
        ImageEngine.displayRoundImage(mContext, iv_header, TelderoTools.formatImageUrl(listBean.getLogo()), 10, R.mipmap.icon_teldero_logo_85_10radius,85,85);
        TextView tv_nickname = holder.getView(R.id.tv_nickname);
        tv_nickname.setText(listBean.getMerchname());
        Button button = holder.getView(R.id.btn_switch);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is passed on, but the removal after a successful unfollow is done by
                // listBean, not by position.
                cancelAttention(listBean, position);
            }
        });

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),TelderoPersonalPageActivity.class);
                intent.putExtra("march_id",listBean.getMerchid());
                // Opens the personal page, passing the merchant id under the extra "march_id".
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * 用户关注商家列表
     */
    private void getData(final int pageNum) {
        // pageNum is captured so the reply can be compared with the page field as it stands when
        // the reply arrives.
        postRequest(TelderoParams.getMemberMemberFocusListData(TelderoShareData.getUserInfo(mContext).getUid(),
                String.valueOf(pageNum)), TelderoMyAttentionEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String content) {
                TelderoLogger.i("获取关注返回：", content);
                closeProgressDialog();
                // A reply for a page past the current one was overtaken by a refresh or a
                // rollback; an earlier load-more page still appends.
                if (pageNum > page) {
                    return;
                }
                // The refresh spinner is stopped only for replies that pass the stale check above.
                if (srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
                if (entity != null) {
                    if (entity.isSuccesses()) {
                        dealGetAttentionResponse(entity);
                    } else {
                        showToast(entity.getMsg());
                        // Rollback lets the next load-more ask for the same page again. For
                        // example, with lastPage 2 and page 3 failing, page returns to 2 and the
                        // next bottom reach asks for page 3 again.
                        page = lastPage;
                    }
                } else {
                    page = lastPage;
                }
            }

            @Override
            public void onRequestFailed(String error) {
                closeProgressDialog();
                // Same guard as on success. For example, loadMore raises page to 4 and onRefresh
                // then resets it to 1; a failure for page 4 (4 > 1) is ignored, so it cannot roll
                // page back over the refresh.
                if (pageNum > page) {
                    return;
                }
                if (srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
                page = lastPage;
                showToast(error);
            }
        });
    }

    /**
     * 弹窗确认取消关注
     */
    private void cancelAttention(final TelderoMyAttentionEntity.DataBean.InfoBean.ListBean listBean, final int position) {
        // The cancel button's listener does nothing, so dismissing the dialog leaves the list
        // unchanged.
        new TelderoConfirmDialog(getContext()).showConfirmDialog(getContext(), null, "确定取消关注该主播吗？", "确定", "取消"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doUnAttention(listBean, position);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * 执行取关操作
     */
    private void doUnAttention(final TelderoMyAttentionEntity.DataBean.InfoBean.ListBean listBean, final int position) {
        showProgressDialog(getString(R.string.waiting));
        // Sends the merchant id as a string together with "0". The progress dialog is closed in
        // both callbacks.
        postRequest(TelderoParams.getMerchTogglemerchData(String.valueOf(listBean.getMerchid()), "0"),
                TelderoCancelAttentionEntity.class, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity entity, String content) {
                        TelderoLogger.i("取消关注返回：", content);
                        closeProgressDialog();
                        if (entity != null) {
                            if (entity.isSuccesses()) {
                                TelderoCancelAttentionEntity cancelAttentionEntity = (TelderoCancelAttentionEntity) entity;
                                if (cancelAttentionEntity.getData() != null) {
                                    TelderoCancelAttentionEntity.DataBean data = cancelAttentionEntity.getData();
                                    if (data.getCode() == 0) {
                                        showToast(getResources().getString(R.string.cancel_attention_success));
                                        // The unfollowed anchor itself is removed, wherever it
                                        // sits by now.
                                        mList.remove(listBean);
                                        // When the last followed merchant is removed, the empty
                                        // text replaces the list.
                                        if (mList.size() == 0) {
                                            tvEmpty.setVisibility(View.VISIBLE);
                                            rvContent.setVisibility(View.GONE);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // Falls back to the local "failed" string when the server
                                        // gives no message.
                                        showToast(TextUtils.isEmpty(data.getMsgX()) ? getString(R.string.cancel_attention_failed) : data.getMsgX());
                                    }
                                }
                            } else {
                                showToast(entity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onRequestFailed(String error) {
                        closeProgressDialog();
                        showToast(error);
                    }
                });
    }

    /**
     * 处理获取关注接口返回数据
     */
    private void dealGetAttentionResponse(BaseEntity entity) {
        // The cast holds because this method is only called from getData's callback, which
        // requests TelderoMyAttentionEntity.
        TelderoMyAttentionEntity myAttentionEntity = (TelderoMyAttentionEntity) entity;
        TelderoMyAttentionEntity.DataBean data = myAttentionEntity.getData();
        if (data == null) {
            page = lastPage;
            return;
        }
        if (data.getCode() == 0) {
            if (data.getInfo() != null) {
                List<TelderoMyAttentionEntity.DataBean.InfoBean.ListBean> list =
                        data.getInfo().getList();
                if (list == null) {
                    page = lastPage;
                    return;
                }
                // Page 1 replaces the contents and later pages append to them. For example, after
                // onRefresh the list is cleared and refilled; a page 3 from loadMore is added
                // after the existing rows.
                if (page == 1) {
                    mList.clear();
                }
                // lastPage moves up only once a non-null list has arrived, so later rollbacks
                // return to this page.
                lastPage = page;
                mList.addAll(list);
                // The combined list decides visibility, so an empty later page keeps the earlier
                // rows showing.
                if (mList.size() != 0) {
                    this.tvEmpty.setVisibility(View.GONE);
                    rvContent.setVisibility(View.VISIBLE);
                } else {
                    this.tvEmpty.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                page = lastPage;
            }
        } else {
            showToast(data.getMsgX());
            page = lastPage;
        }
    }

    private void loadMore() {
        // page is raised before the request, so both the stale check and the rollback in getData
        // measure against this new value.
        page++;
        getData(page);
    }

    @Override
    public void onRefresh() {
        // Only page is reset here; lastPage keeps its value, so a failed refresh sets page back to
        // the last page that succeeded.
        page = 1;
        getData(page);
    }

    @Override
    public void initRequest() {
    }

}
