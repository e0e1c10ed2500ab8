/*
 * Binds a list of BSReceiveMessageBody messages to a RecyclerView, building a fresh
 * EaseChatRowText for each bound row inside the item's linearLayoutRoot. All refresh and scroll
 * requests pass through a Handler on the thread that created the adapter. refresh posts a redraw.
 * refreshSelectLast posts a redraw and, 100 ms later, a conditional jump to the last message.
 * refreshSeekTo posts a redraw and a scroll to a given position. Each redraw first stamps the
 * current closeId flag onto every message, and red-packet open events from rows are forwarded to
 * the listener set through setChatOpenHBListener.
 */
package com.miratix.bsui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.miratix.BSReceiveMessageBody;
import com.miratix.bsui.widget.EaseChatMessageList;
import com.miratix.bsui.widget.chatrow.EaseChatRow;
import com.miratix.bsui.widget.chatrow.EaseChatRowText;
import com.miratix.bsui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

public class EaseMessageAdapter extends RecyclerView.Adapter {

    private static final String TAG = "EaseMessageAdapter";
    private String customtype="";
    private boolean hasMessage = true;
    private Drawable myBubbleBg;
    private Drawable otherBuddleBg;
    private boolean isfrist = true;
    /**
     * The first refreshList clears this, and that first refresh is the only time the list scrolls
     * to the end unconditionally.
     */
    private boolean isfrist1 = true;

    private boolean closeId = false;  //判断id是否关闭

    private boolean isAddMessage = true;
    /**
     * Set by refreshSelectLast; when true, the delayed select-last step scrolls to the end even if
     * the list is not already at the bottom.
     */
    private boolean TolastMessage = false;

    private EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private RecyclerView listView;
    private Context context;

    private boolean showUserNick;
    private boolean showAvatar;
    private EaseCustomChatRowProvider customRowProvider;

    public int itemTypeCount;

    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;

    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_SENT_LOCATION = 3;
    private static final int MESSAGE_TYPE_RECV_LOCATION = 4;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
    private static final int MESSAGE_TYPE_SENT_VOICE = 6;
    private static final int MESSAGE_TYPE_RECV_VOICE = 7;
    private static final int MESSAGE_TYPE_SENT_VIDEO = 8;
    private static final int MESSAGE_TYPE_RECV_VIDEO = 9;
    private static final int MESSAGE_TYPE_SENT_FILE = 10;
    private static final int MESSAGE_TYPE_RECV_FILE = 11;
    private static final int MESSAGE_TYPE_SENT_EXPRESSION = 12;
    private static final int MESSAGE_TYPE_RECV_EXPRESSION = 13;
    List<BSReceiveMessageBody> messages;
    private boolean isAnchor;
    private boolean isVerticalLive;

    private String toChatUsername;

    /**
     * Leaves messages null, so getItemCount returns 0 until refreshSelectLast supplies a list;
     * isAnchor and isVerticalLive stay false.
     */
    public EaseMessageAdapter(Context context, String username, int chatType, RecyclerView listView) {
        this.context = context;
        this.listView = listView;
        toChatUsername = username;
        hasMessage = false;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list appear on the next
     * refresh without being passed in again.
     */
    public EaseMessageAdapter(List<BSReceiveMessageBody> messages, Context context, String username, int chatType, RecyclerView listView, boolean isAnchor,
                              boolean isVerticalLive) {
        this.isAnchor = isAnchor;
        this.isVerticalLive = isVerticalLive;
        this.context = context;
        this.listView = listView;
        toChatUsername = username;
        this.messages = messages;
        hasMessage = true;
    }

    /**
     * Returns true when the visible extent plus the scroll offset reaches the total range, for
     * example extent 800 plus offset 1200 against range 2000. A list whose content fits without
     * scrolling also counts as at the bottom, because its offset is 0 and its extent equals its
     * range.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated with a null parent, so layout params declared on the item root are not applied;
        // the holder then gives linearLayoutRoot MATCH_PARENT width and WRAP_CONTENT height.
        View view = mInflater.inflate(R.layout.teldero_bschat_chat_message_item, null);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BSReceiveMessageBody message = getItem(position);
        EaseChatRow chatRow =null;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);


        // Builds a new row view on every bind instead of reusing one held by the holder.
        chatRow = createChatRow(context, message, position);

        Log.d("更新消息message", message + "");


        // The row receives the item click listener in place at bind time, so a later
        // setItemClickListener only reaches rows bound after that call.
        chatRow.setUpView(message, position, itemClickListener);

        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        // Clearing earlier children stops a recycled holder from stacking its old row under the
        // new one, so each container holds exactly one row.
        if (messageViewHolder.linearLayoutRoot.getChildCount() > 0) {
            messageViewHolder.linearLayoutRoot.removeAllViews();
        }
        messageViewHolder.linearLayoutRoot.addView(chatRow, lp);
    }

    private class MessageViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayoutRoot;

        public MessageViewHolder(View itemView) {
            super(itemView);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutRoot = (LinearLayout) itemView.findViewById(R.id.linearLayoutRoot);
            linearLayoutRoot.setLayoutParams(lp);
        }
    }

    public void refresh() {
        // Skips posting while a refresh is already queued, so a burst of calls collapses into a
        // single redraw.
        if (handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            return;
        }
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendMessage(msg);
    }

    public void refreshSelectLast(boolean closeIDN, boolean isAddMessage, boolean toLastMessage) {
        closeId = closeIDN;
        TolastMessage = toLastMessage;
        this.isAddMessage = isAddMessage;
        // Cancels any queued refresh and scroll, so rapid calls restart the 100 ms delay and only
        // the flags from the last call take effect. Both messages share the same delay and the
        // refresh is posted first, so notifyDataSetChanged runs before the bottom check.
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);
    }

    public void refreshSelectLast(List<BSReceiveMessageBody> msgs, boolean closeIDN, boolean isAddMessage, boolean toLastMessage) {
        closeId = closeIDN;
        TolastMessage = toLastMessage;
        // Replaces the list reference before the delayed refresh, so the delayed refresh draws the
        // new data.
        messages = msgs;
        this.isAddMessage = isAddMessage;
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);
    }

    public void refreshSeekTo(int position) {
        // Unlike refresh, this posts even when a refresh is already queued; the seek is queued
        // after it, so the scroll happens after the data has been redrawn.
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));

        Message msg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    public BSReceiveMessageBody getItem(int position) {
        // Returns null both when no list is set and when the position is at or past the end of the
        // list.
        if (messages == null || position >= messages.size()) {
            return null;
        }
        return messages.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        BSReceiveMessageBody message = getItem(position);
        if (message == null) {
            return -1;
        }

        return -1;
    }

    /**
     * create chat row
     *
     * @param context
     * @param cmsgList
     * @param position
     */
    protected EaseChatRow createChatRow(Context context, BSReceiveMessageBody cmsgList, int position) {
        // Every message gets the text row; the adapter itself is passed in, along with the anchor
        // and vertical-live flags.
        EaseChatRow chatRow = new EaseChatRowText(context, cmsgList, position, this, isAnchor, isVerticalLive);
        chatRow.setChatOpenHBListener(new EaseChatRow.EaseChatOpenHBListener() {
            @Override
            public void onOpenHB(String id, String userId) {
                // The field is read when a row fires the event, not when the row is created, so a
                // listener set later still receives events from rows that already exist.
                if (OpenHBlistener != null)
                    OpenHBlistener.onOpenHongBao(id, userId);
            }
        });
        return chatRow;
    }

    private OpenHBListener OpenHBlistener;

    public void setChatOpenHBListener(OpenHBListener VIPDialogClickListener) {
        this.OpenHBlistener = VIPDialogClickListener;
    }

    public interface OpenHBListener {
        public void onOpenHongBao(String id, String userId);
    }


    public interface TouchItemClickListener {
        void itemClick();
    }

    // refresh ui
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs on the looper of the thread that constructed the adapter, because the Handler
            // was built with no explicit looper; all list and scroll work therefore happens on
            // that thread.
            switch (msg.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:

                    refreshList();
                    break;
                case HANDLER_MESSAGE_SELECT_LAST:
                    if (messages != null && messages.size() > 0) {
                        // 如果已在底部或要求跳到最后一条,就跳转至最底部
                        if (isSlideToBottom(listView)||TolastMessage) {
                            listView.scrollToPosition(messages.size() - 1);
                        }
                    }
                    break;
                case HANDLER_MESSAGE_SEEK_TO:
                    int position = msg.arg1;
                    listView.scrollToPosition(position);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 刷新页面
     */
    private void refreshList() {
        // With no list, this only notifies, so an empty adapter still redraws.
        if (messages == null) {
            notifyDataSetChanged();
            return;
        }
        // Copies the adapter-wide closeId onto each message, so the rows built during the coming
        // rebind all read the same flag; null entries are skipped.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i) != null) {
                messages.get(i).setCloseID(closeId);
            }
        }
        notifyDataSetChanged();

        // Runs once per adapter: the first refresh jumps to the last message even if the user was
        // not at the bottom.
        if (isfrist1) {
            isfrist1 = false;
            if (messages.size() > 0) {

                listView.scrollToPosition(messages.size() - 1);
            }
        }
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    public void setItemClickListener(EaseChatMessageList.MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * set custom chat row provider
     *
     * @param rowProvider
     */
    public void setCustomChatRowProvider(EaseCustomChatRowProvider rowProvider) {
        customRowProvider = rowProvider;
    }

    public boolean isShowUserNick() {
        return showUserNick;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public Drawable getMyBubbleBg() {
        return myBubbleBg;
    }

    public void setMyBubbleBg(Drawable myBubbleBg) {
        this.myBubbleBg = myBubbleBg;
    }

    public Drawable getOtherBuddleBg() {
        return otherBuddleBg;
    }

    public void setOtherBuddleBg(Drawable otherBuddleBg) {
        this.otherBuddleBg = otherBuddleBg;
    }
}
