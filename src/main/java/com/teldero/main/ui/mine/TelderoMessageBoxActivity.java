/*
 * Shows the message box screen: a server-loaded list of messages under a header with logistics,
 * notice and announcement rows. initRequest fetches the service phone numbers, the system notices
 * and the list. Pull to refresh fetches notices and list again, while onRestart and each
 * successful delete fetch only the list. The header is built in initView and attached in initData,
 * and each list response shows or hides its message area depending on whether the adapter holds
 * any rows. Tapping a row either opens the custom service dialog or starts a consult session built
 * from that message.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bf.get.future.R;
import com.teldero.main.adapter.mine.TelderoMessageBoxListAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.mine.TelderoMessageBoxListBean;
import com.teldero.main.entity.mine.TelderoMessageBoxSystemBean;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.entity.user.TelderoSystemMessages;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.cservice.TelderoCustomService;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;

/**
 * 消息盒子
 */
public class TelderoMessageBoxActivity extends TelderoBaseActivity {

    /**
     * Inflated with no parent in initView and attached later through addHeaderView, so all the
     * header widgets below are looked up in this view rather than in the activity layout.
     */
    private View viewMessageBoxHeader;//列表头布局

    private TelderoRecyclerContentLayout recyclerContentLayoutContent;//消息列表内容
    private TelderoMessageBoxListAdapter messageBoxListAdapter;

    private TextView textViewLogisticsTime, textViewLogisticsNote;
    private LinearLayout linearLayoutLogisticsItem;

    private TextView textViewNoticeTime, textViewNoticeNote;
    private LinearLayout linearLayoutNoticeItem;

    private TextView textViewAnnouncementTime, textViewAnnouncementNote;
    private LinearLayout linearLayoutAnnouncementItem;

    /**
     * Lives inside the header; set to GONE when the adapter holds no messages and VISIBLE
     * otherwise, after every list response that passes the code check.
     */
    private RelativeLayout relativeLayoutMessageContent;//消息区域整体

    /**
     * No extras are put on the intent, so the screen always builds its content from server
     * requests.
     */
    public static void startMessageBoxActivity(Context context) {
        Intent intent = new Intent(context, TelderoMessageBoxActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_message_box);
        setCommonTitle(getString(R.string.string_message_box_title));
    }

    /**
     * Coming back to this stopped activity reloads only the list; the announcement row keeps
     * whatever text it had.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        requestMessageBoxList();
    }

    @Override
    public void initView() {
        // No parent is given because the view is handed to the recycler view as a header in
        // initData.
        viewMessageBoxHeader = LayoutInflater.from(this).inflate(R.layout.teldero_message_box_header, null);

        recyclerContentLayoutContent = findViewById(R.id.xrcl_message_box_content);

        textViewLogisticsTime = viewMessageBoxHeader.findViewById(R.id.tv_message_box_logistics_time);
        textViewLogisticsNote = viewMessageBoxHeader.findViewById(R.id.tv_message_box_logistics_note);
        linearLayoutLogisticsItem = viewMessageBoxHeader.findViewById(R.id.ll_message_box_logistics_item);
        textViewNoticeTime = viewMessageBoxHeader.findViewById(R.id.tv_message_box_notice_time);
        textViewNoticeNote = viewMessageBoxHeader.findViewById(R.id.tv_message_box_notice_note);
        linearLayoutNoticeItem = viewMessageBoxHeader.findViewById(R.id.ll_message_box_notice_item);
        textViewAnnouncementTime = viewMessageBoxHeader.findViewById(R.id.tv_message_box_announcement_time);
        textViewAnnouncementNote = viewMessageBoxHeader.findViewById(R.id.tv_message_box_announcement_note);
        linearLayoutAnnouncementItem = viewMessageBoxHeader.findViewById(R.id.ll_message_box_announcement_item);

        relativeLayoutMessageContent = viewMessageBoxHeader.findViewById(R.id.rl_message_box_message_content);
    }

    @Override
    public void initData() {
        //消息列表
        messageBoxListAdapter = new TelderoMessageBoxListAdapter(this);
        // verticalLayoutManager returns the recycler view, so setAdapter chains on it; the adapter
        // must exist here before initListener registers its click listener on it.
        recyclerContentLayoutContent.getRecyclerView().verticalLayoutManager(this).setAdapter(messageBoxListAdapter);
        // Needs initView to have run first, since viewMessageBoxHeader is inflated there.
        recyclerContentLayoutContent.getRecyclerView().addHeaderView(viewMessageBoxHeader);

        //客服电话
        getServiceTels();
    }

    @Override
    public void initListener() {
        //点击事件
        linearLayoutLogisticsItem.setOnClickListener(new ClickListener());
        // Each row gets its own listener instance, but onClick dispatches on the view id, so a
        // single instance would behave the same.
        linearLayoutNoticeItem.setOnClickListener(new ClickListener());
        linearLayoutAnnouncementItem.setOnClickListener(new ClickListener());
        //列表项点击与删除消息
        messageBoxListAdapter.setOnListClickListener(new MessageBoxClickListener());
        //下拉刷新
        recyclerContentLayoutContent.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
    }

    @Override
    public void initRequest() {
        // The three requests are posted one after another; their responses can arrive in any
        // order, and each callback touches only its own views.
        getServiceTels();
        requestMessageBoxSystem();
        requestMessageBoxList();
    }

    //消息盒子的系统通知
    private void requestMessageBoxSystem() {
        // The response is parsed as TelderoSystemMessages, and MessageBoxSystemCallback fills only
        // the announcement row from it.
        postRequest(TelderoParams.getMessageBoxSystemParams("1"), TelderoSystemMessages.class, new MessageBoxSystemCallback());
    }

    //消息盒子列表
    private void requestMessageBoxList() {
        // On success MessageBoxListCallback replaces the adapter's whole data set rather than
        // appending to it.
        postRequest(TelderoParams.getMessageBoxListParams(), com.teldero.main.entity.mine.TelderoMessageBoxListBean.class, new MessageBoxListCallback());
    }

    //删除消息
    private void requestMessageBoxDelete(String messageId) {
        // The row is not removed locally; a successful delete reloads the full list instead.
        postRequest(TelderoParams.getMessageBoxDeleteParams(messageId), TelderoBaseBeanNoInfo.class, new MessageBoxDeleteCallback());
    }

    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {
        @Override
        public void onRefresh() {
            // Refresh reloads both the announcement row and the list.
            requestMessageBoxSystem();
            requestMessageBoxList();
        }

        @Override
        public void onLoadMore(int page) {

        }
    }

    private class MessageBoxClickListener implements TelderoMessageBoxListAdapter.ListClickListener {

        @Override
        public void onItemClick(int position) {
            // Any flag value other than the string "1", null included, since "1".equals(null) is
            // false, shows the service phone dialog and ends the tap there.
            if (!"1".equals(getUserInfo().getIs_skill_android())) {
                new TelderoCustomService(TelderoMessageBoxActivity.this).showDialog(getTelsData());
                return;
            }
            // A NullPointerException thrown anywhere in this block, for example by a missing user
            // info object, is caught with no action, so the tap simply does nothing.
            try {
                // position is used as an index straight into the adapter's data source.
                com.teldero.main.entity.mine.TelderoMessageBoxListBean.Message message = messageBoxListAdapter.getDataSource().get(position);
                // The extra bean carries the message id, merchant name, skill group name and id,
                // and the current uid, and travels to startConsultService as its last argument.
                TelderoServiceCardExtraBean extraBean = new TelderoServiceCardExtraBean();
                extraBean.setId(message.getId());
                extraBean.setName(message.getMerchname());
                extraBean.setSkill(message.getSkill_group_name());
                extraBean.setSign(message.getSkill_group());
                extraBean.setUserId(getUserInfo().getUid());
                // Skill group name and id go in both as separate arguments and inside extraBean;
                // the empty strings fill the remaining text parameters.
                TelderoTools.startConsultService(TelderoMessageBoxActivity.this, true,
                        message.getSkill_group_name(), message.getSkill_group(),
                        "", "", "", "",
                        "", "", getUserInfo().getNickname(), getUserInfo().getUid(), 6, extraBean);
            } catch (NullPointerException e) {
            }
        }

        @Override
        public void onViewClick(View view, int position) {
            // No confirmation is asked; the delete request is sent at once for the message at this
            // position.
            com.teldero.main.entity.mine.TelderoMessageBoxListBean.Message message = messageBoxListAdapter.getDataSource().get(position);
            requestMessageBoxDelete(message.getId());
        }
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The logistics and notice cases do nothing; only the announcement row opens
            // TelderoMsgActivity, with null as its second argument.
            switch (v.getId()) {
                case R.id.ll_message_box_logistics_item:
                    break;
                case R.id.ll_message_box_notice_item:
                    break;
                case R.id.ll_message_box_announcement_item:
                    TelderoMsgActivity.startMsgActivity(TelderoMessageBoxActivity.this, null);
                    break;
            }
        }
    }

    private class MessageBoxListCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String responseString) {
            // Success needs three checks in turn: isSuccesses on the entity, the expected bean
            // type, and an inner data code of 0. A failed first check toasts the outer message and
            // a nonzero code toasts the inner one; a wrong type shows nothing.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof com.teldero.main.entity.mine.TelderoMessageBoxListBean) {
                    com.teldero.main.entity.mine.TelderoMessageBoxListBean bean = (com.teldero.main.entity.mine.TelderoMessageBoxListBean) baseEntity;
                    if (null != bean && null != bean.getData() && bean.getData().getCode() == 0) {
                        // A missing info object or list is treated as an empty list, so the
                        // adapter is still reset and the message area hidden, and no stale rows
                        // are left behind.
                        if (null != bean.getData().getInfo() && null != bean.getData().getInfo().getList()) {
                            messageBoxListAdapter.setData(bean.getData().getInfo().getList());
                            // For example, three returned messages make size 3 and show the area,
                            // while an empty list gives 0 and hides it.
                            if (messageBoxListAdapter.getDataSource().size() == 0) {
                                relativeLayoutMessageContent.setVisibility(View.GONE);
                            } else {
                                relativeLayoutMessageContent.setVisibility(View.VISIBLE);
                            }
                            // Reports page 1 of 1 to the recycler view in both branches, because
                            // the whole list arrives in one request.
                            recyclerContentLayoutContent.getRecyclerView().setPage(1, 1);
                        } else {
                            messageBoxListAdapter.setData(new ArrayList<>());
                            if (messageBoxListAdapter.getDataSource().size() == 0) {
                                relativeLayoutMessageContent.setVisibility(View.GONE);
                            } else {
                                relativeLayoutMessageContent.setVisibility(View.VISIBLE);
                            }
                            recyclerContentLayoutContent.getRecyclerView().setPage(1, 1);
                        }
                    } else {
                        // With a nonzero code the server message is toasted only when present, and
                        // the list is left as it was.
                        if (null != bean && null != bean.getData() && null != bean.getData().getMsg()) {
                            showToast(bean.getData().getMsg());
                        }
                    }
                }
            } else {
                // The outer message is toasted only when non-null, so a failure without a message
                // passes silently.
                if (null != baseEntity.getMsg()) {
                    showToast(baseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String failedString) {
            // Transport failures show the failure string and leave the list unchanged.
            showToast(failedString);
        }
    }

    //系统消息
    private class MessageBoxSystemCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String responseString) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoSystemMessages) {
                    TelderoSystemMessages systemMessages = (TelderoSystemMessages) baseEntity;
                    // Only the first entry (index 0) is shown in the announcement row; an empty or
                    // missing list leaves the row's previous text in place.
                    if (null != systemMessages && null != systemMessages.getData() && systemMessages.getData().getCode() == 0) {
                        if (null != systemMessages.getData().getInfo() && null != systemMessages.getData().getInfo().getList()
                                && systemMessages.getData().getInfo().getList().size() > 0) {
                            textViewAnnouncementTime.setText(systemMessages.getData().getInfo().getList().get(0).getCreatetime());
                            textViewAnnouncementNote.setText(systemMessages.getData().getInfo().getList().get(0).getContent());
                        }
                    }
                }
            } else {
                if (null != baseEntity.getMsg()) {
                    showToast(baseEntity.getMsg());
                }
            }
        }

        /**
         * As with the list, a failed notice request only toasts and keeps the current header text.
         */
        @Override
        public void onRequestFailed(String failedString) {
            showToast(failedString);
        }
    }

    /**
     * Fills all three header rows from a TelderoMessageBoxSystemBean with no null checks, so data,
     * info and each of logistics, notice and announcement must be non-null or a
     * NullPointerException follows.
     */
    private void updateSystemMessageHeaderView(TelderoMessageBoxSystemBean telderoMessageBoxSystemBean) {
        textViewLogisticsTime.setText(telderoMessageBoxSystemBean.getData().getInfo().getLogistics().getCreatetime());
        textViewLogisticsNote.setText(telderoMessageBoxSystemBean.getData().getInfo().getLogistics().getContent());

        textViewNoticeTime.setText(telderoMessageBoxSystemBean.getData().getInfo().getNotice().getCreatetime());
        textViewNoticeNote.setText(telderoMessageBoxSystemBean.getData().getInfo().getNotice().getContent());

        textViewAnnouncementTime.setText(telderoMessageBoxSystemBean.getData().getInfo().getAnnouncement().getCreatetime());
        textViewAnnouncementNote.setText(telderoMessageBoxSystemBean.getData().getInfo().getAnnouncement().getContent());
    }

    //删除消息
    private class MessageBoxDeleteCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String responseString) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo result = (TelderoBaseBeanNoInfo) baseEntity;
                    if (null != result && null != result.getData() && result.getData().getCode() == 0) {
                        // A successful delete refreshes only the list, which also re-evaluates
                        // whether the message area is shown.
                        requestMessageBoxList();
                    } else {
                        if (null != result && null != result.getData() && null != result.getData().getMsg()) {
                            showToast(result.getData().getMsg());
                        }
                    }
                }
            } else {
                if (null != baseEntity.getMsg()) {
                    showToast(baseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String failedString) {
            // On failure the list is not reloaded, so the row the user tried to delete stays
            // visible.
            showToast(failedString);
        }
    }
}
