/*
 * Shows a scrolling list of live-room messages. Each incoming message body goes through makeItem,
 * which picks a formatter by its custom type. The formatter builds a colored Spannable, sometimes
 * with an inline icon, and stores it on the body, and only bodies with a recognized type join
 * messageBodyList. MessageAdapter binds that same list to rows and routes row clicks to the item
 * listener. Tail additions scroll to the bottom, head additions keep the previously first row in
 * view, and ScrollListener asks MessageListCallback for more when scrolling stops at the top after
 * an onScrollDown report.
 */
package com.teldero.main.ui.video.views_layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.iface.TelderoOnIMItemClickedListener;
import com.teldero.main.view.recylelist.ChatRecyclerListView;
import com.teldero.main.view.span.CenterAlignImageSpan;
import com.miratix.BSReceiveMessageBody;
import com.miratix.bsui.utils.EaseSmileUtils;

import java.util.ArrayList;
import java.util.List;

public class TelderoIMListLayout extends LinearLayout {

    private Context mContext;

    private View parentView;
    private ChatRecyclerListView refreshLayout;
    private RecyclerView.Adapter commonAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * This is the single list the adapter reads. The add methods' parameters share its name, so
     * they reach it through this.
     */
    private List<BSReceiveMessageBody> messageBodyList = new ArrayList<>();
    /**
     * 0 until the first direction callback, then 1 after onScrollUp and 2 after onScrollDown. Only
     * the value 2 is read, in ScrollListener.
     */
    private int scrollDirection = 0;
    private TelderoOnIMItemClickedListener itemClickedListener;
    /**
     * Null until setOnMessageListCallback is called; ScrollListener checks it before each use.
     */
    private MessageListCallback messageListCallback;

    /**
     * Both constructors run initViews, so the adapter and layout manager exist before any add
     * method can use them.
     */
    public TelderoIMListLayout(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public TelderoIMListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns the root, so parentView is this layout with the
        // inflated children added to it.
        parentView = LayoutInflater.from(mContext).inflate(R.layout.teldero_imlist_layout, this, true);
        refreshLayout = (ChatRecyclerListView) parentView.findViewById(R.id.easeChatMessageListComment);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshLayout.setLayoutManager(layoutManager);
        commonAdapter = new MessageAdapter();
        refreshLayout.setAdapter(commonAdapter);
        refreshLayout.setOnScrollListener(new ScrollListener());
        refreshLayout.setOnScrollDirectionListener(new ScrollDirectionListener());
    }

    public void addMessagesToList(List<BSReceiveMessageBody> messageBodyList) {
        // Null or empty input does nothing: no notify and no scroll.
        if(messageBodyList != null && messageBodyList.size() > 0) {
            for ( BSReceiveMessageBody item : messageBodyList ) {
                // Only items that makeItem recognized are appended, in input order, with their
                // spannable set.
                if (makeItem(item) != null) {
                    this.messageBodyList.add(item);
                }
            }
            // One full refresh after the loop. It and the scroll run for any non-empty input, even
            // when makeItem dropped every item.
            commonAdapter.notifyDataSetChanged();
            refreshLayout.scrollToBottom();

        }
    }

    public void addMessagesToHead( List<BSReceiveMessageBody> messageBodyList ) {
        if(messageBodyList != null && messageBodyList.size() > 0) {
            int added = 0;
            // Walking backward while inserting at index 0 keeps the input order. For input [A,B,C]
            // and list [X], the list goes [C,X], then [B,C,X], then [A,B,C,X].
            for ( int i = messageBodyList.size() - 1; i >= 0; i -- ) {
                BSReceiveMessageBody item = messageBodyList.get(i);
                if (makeItem(item) == null) continue;
                this.messageBodyList.add(0, item);
                commonAdapter.notifyItemInserted( 0 );
                added ++;
            }
            if(added > 0) {
                // After the loop, added is the new index of the row that was first before the
                // insert (3 in the A,B,C example), so the view keeps showing that row.
                MoveToPosition(layoutManager, refreshLayout, added);
            }
        }
    }

    /**
     * Brings position n to the top of the view. When n is at or above the first visible row, or
     * below the last visible one, scrollToPosition is enough. When n is already on screen, the
     * list scrolls by that row's top offset. For first=2, last=6, n=4, it reads child 2 and
     * scrolls by its top.
     */
    public static void MoveToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecyclerView, int n) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Child indexes count from the first visible row, not from the adapter start, so the
            // first visible position is subtracted.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    public void scrollToBottom() {
        refreshLayout.scrollToBottom();
    }

    /**
     * For an empty list count is -1, and no scroll happens. Otherwise offset 0 puts the top of the
     * last row at the top edge of the list.
     */
    public void scrollToBottomByLayoutManager() {
        RecyclerView.LayoutManager layoutManager = refreshLayout.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int count = refreshLayout.getAdapter().getItemCount() - 1;
            if (count >= 0) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(count, 0);
            }
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // A load is asked only when all three hold: scrolling has stopped, row 0 is the first
            // visible row, and the last direction callback was onScrollDown.
            if(newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstVisibleItemPosition() == 0 && scrollDirection == 2) {
                if(messageListCallback != null) {
                    messageListCallback.onMessageLoad();
                }
            }
        }
    }

    private class ScrollDirectionListener implements ChatRecyclerListView.OnScrollDirectionListener {

        @Override
        public void onScrollUp() {
            scrollDirection = 1;
        }

        @Override
        public void onScrollDown() {
            scrollDirection = 2;
        }
    }

    public void addMessageToList(BSReceiveMessageBody bsReceiveMessageBody) {
        BSReceiveMessageBody item = makeItem(bsReceiveMessageBody);
        if(item != null) {
            this.messageBodyList.add(item);
            commonAdapter.notifyDataSetChanged();
            refreshLayout.scrollToBottom();
        }
    }

    public List<BSReceiveMessageBody> getMessageBodyListData() {
        return messageBodyList;
    }

    /**
     * Formats the item in place and returns that same object, or null when the item is null, has
     * no type, has an unknown type, or is a favorite message with is_favorite other than 1.
     */
    private BSReceiveMessageBody makeItem(BSReceiveMessageBody item) {
        if(item == null) return null;

        String customType = item.getCustomtype();
        // Switching on a String throws NullPointerException when getCustomtype() is null, so a
        // missing type returns null first. Unknown types return null, and addMessageToList then
        // drops them.
        if (customType == null) return null;
        switch (customType) {
            case "systemMessage": //系统消息
                addIMSystemMessage(item);
                break;
            case "text": // 聊天消息
                addIMChatMessage(item);
                break;
            case "sendgifts": // 礼物消息
                addIMGiftMessage(item);
                break;
            case "reward": // 打赏
                addIMDaShangMessage(item);
                break;
            case "explain": // 商品讲解
                addIMGoodsExplain(item);
                break;
            case "favorite": // 关注
                // This check keeps unfollow messages out of the list. addIMGuanZhu repeats it, so
                // it sets no spannable for them.
                if (item.getIs_favorite() != 1) return null;
                addIMGuanZhu(item);
                break;
            case "patronize": // 光顾
                addIMGuangGu(item);
                break;
            case "hongbao": // 发红包
                addIMHongBaoMessage(item);
                break;
            case "qianghongbao": // 抢红包
                addIMQiangHongBao(item);
                break;
            case "praise":  // 点赞
            // "praise" falls through, so both types get the same text and icon.
            case "light": // 点亮
                addIMDianLiangMessage(item);
                break;
            default:
                return null;
        }
        return item;
    }

    // 抢红包
    private void addIMQiangHongBao(BSReceiveMessageBody item) {
        String name = item.getNickname();
        // The name is the first span, in color_ffcb17. Text and icon follow in the same color.
        String contentText = item.getText() + " [红包]";
        String mainContent = name + contentText;
        SpannableString spannableString = new SpannableString(mainContent);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ffcb17));
        spannableString.setSpan(foregroundColorSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ffcb17));
        spannableString.setSpan(foregroundColorSpan, name.length(), mainContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable drawable = getResources().getDrawable(R.drawable.teldero_live_icon_hongbao);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        // The icon span covers the trailing "[红包]", four chars. For "Ann" + "抢到了" + " [红包]", the
        // name span is [0,3) and the icon covers the last four chars. lastIndexOf finds the trailing
        // "[红包]", even when the name or text holds one too.
        spannableString.setSpan(imageSpan, mainContent.lastIndexOf("[红包]"), mainContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setSpannable(spannableString);
    }

    // 聊天
    private void addIMChatMessage(BSReceiveMessageBody item) {
        // For nickname "Ann" the prefix is "Ann: ", five chars, so the name span is [0,5) and the
        // message starts at 5.
        String name = item.getNickname() + ": ";
        String contentText = item.getText();
        String mainContent = name + contentText;
        Spannable spannable = EaseSmileUtils.getSmiledText(mContext, mainContent);
        // Admin lines get one color_f54549 span over the whole line. Other lines get a
        // color_ffcb17 name and white text.
        if (item.getUsertype() != null && "admin".equals(item.getUsertype())) {
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f54549)),
                    0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ffcb17));
            spannable.setSpan(foregroundColorSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
            // The end is taken from the spannable that getSmiledText returned, not from
            // mainContent, so the span always matches the text it is set on.
            spannable.setSpan(foregroundColorSpan, name.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        item.setSpannable(spannable);
    }

    // 系统消息
    private void addIMSystemMessage(BSReceiveMessageBody item) {
        String sysMessageTitle = item.getSystemMessageTitle();
        String contentText =  item.getText();
        // The ": " separator is added only when there is body text. A title alone then shows with
        // no trailing colon.
        if (!TelderoTools.isEmpty(contentText)) {
            sysMessageTitle += ": ";
        }

        // Title "Notice" and text "hi" give "Notice: hi". The title span is [0,8) and the white
        // span is [8,10). With empty text the line is just "Notice", with one span.
        String messageContent = sysMessageTitle + (!TelderoTools.isEmpty(contentText) ? contentText : "");
        SpannableStringBuilder builder = new SpannableStringBuilder(messageContent);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ffcb17));
        builder.setSpan(foregroundColorSpan, 0, sysMessageTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TelderoTools.isEmpty(contentText)) {
            foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
            builder.setSpan(foregroundColorSpan, sysMessageTitle.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        item.setSpannable(builder);
    }

    // 送礼物
    private void addIMGiftMessage(BSReceiveMessageBody item) {
        String name = item.getNickname();
        String text = item.getText();
        // The trailing two chars "礼物" are the placeholder the gift icon span replaces.
        String contentText = name + text + " " + "礼物";
        SpannableString spannableString = new SpannableString(contentText);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ffcb17)),
                0, contentText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Any exception from the gift icon lookup is caught, so the line still gets its colored
        // text without the icon.
        try {
            Drawable drawable = getResources().getDrawable(TelderoTools.getSmallGiftIdByIndex(mContext, item.getIndex()));
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                // lastIndexOf finds the trailing placeholder even if the nickname or text also
                // holds "礼物".
                spannableString.setSpan(imageSpan, contentText.lastIndexOf("礼物"), contentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        item.setSpannable(spannableString);
    }

    // 打赏
    private void addIMDaShangMessage(BSReceiveMessageBody item) {
        String name = item.getNickname();
        // The money value is concatenated as it is, with no formatting, and the whole line is
        // white.
        String text = "打赏了主播" + item.getMoney() + "元";
        String contentText = name + text;
        SpannableString spannableString = new SpannableString(contentText);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE),
                0, contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setSpannable(spannableString);
    }

    // 发红包
    private void addIMHongBaoMessage(BSReceiveMessageBody item) {
        String name = item.getNickname();
        String text = "发了一个红包";
        String contentText = name + text;
        // The icon span below covers this trailing "[红包]", using its own red-envelope drawable.
        contentText += " [红包]";
        SpannableString spannableString = new SpannableString(contentText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ffcb17));
        spannableString.setSpan(foregroundColorSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ffcb17));
        spannableString.setSpan(foregroundColorSpan, name.length(), contentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable drawable = getResources().getDrawable(R.drawable.teldero_list_icon_qiang_v2);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(imageSpan, contentText.lastIndexOf("[红包]"), contentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setSpannable(spannableString);
    }

    //点亮
    private void addIMDianLiangMessage(BSReceiveMessageBody item) {
        String name = item.getNickname();
        String contentText = name + "点亮了直播间";
        // The four chars of "[爱心]" are covered by the icon; the whole line, icon part included,
        // carries the color_ffcb17 span.
        contentText += " [爱心]";
        SpannableString spannableString = new SpannableString(contentText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ffcb17));
        spannableString.setSpan(foregroundColorSpan, 0, contentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable drawable = getResources().getDrawable(R.drawable.teldero_list_icon_dianliang);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(imageSpan, contentText.lastIndexOf("[爱心]"), contentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setSpannable(spannableString);
    }

    // 商品讲解
    private void addIMGoodsExplain(BSReceiveMessageBody item) {
        // With an empty name, the span runs from 0 and colors the whole text in color_ffcb17.
        String name = "";
        String text = item.getText();
        String contentText = name + text;
        SpannableString spannableString = new SpannableString(contentText);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ffcb17)),
                name.length(), contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setSpannable(spannableString);
    }

    // 光顾
    private void addIMGuangGu(BSReceiveMessageBody item) {
        // Same layout as the goods explain line, but the whole text is white.
        String name = "";
        String text = item.getText();
        String contentText = name + text;
        SpannableString spannableString = new SpannableString(contentText);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE),
                name.length(), contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setSpannable(spannableString);
    }

    //关注
    private void addIMGuanZhu(BSReceiveMessageBody item) {
        // When is_favorite is not 1 no spannable is set here. makeItem returns null for such an
        // item, so it is not listed.
        if (item.getIs_favorite() == 1) {
            String name = item.getNickname();
            String text = "关注了主播";
            String contentText = name + text;
            SpannableString spannableString = new SpannableString(contentText);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ffcb17)),
                    0, contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setSpannable(spannableString);
        }
    }

    /**
     * Does the same steps as MoveToPosition: it scrolls position to the top, using scrollBy when
     * the row is already visible.
     */
    public static void moveToCurrentPosition(LinearLayoutManager manager, RecyclerView recyclerView, int position) {
        int firstVisibleItem = manager.findFirstVisibleItemPosition();
        int lastVisibleItem = manager.findLastVisibleItemPosition();
        if(position <= firstVisibleItem) {
            recyclerView.scrollToPosition(position);
        } else if( position <= lastVisibleItem ) {
            int top = recyclerView.getChildAt(position - firstVisibleItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter{

        @Override
        public TelderoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.teldero_chat_message_item, viewGroup, false);
            TelderoViewHolder viewHolder = new TelderoViewHolder(mContext, itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            TextView textViewContent = (TextView) viewHolder.itemView.findViewById(R.id.chat_item_content);
            // The default background is set on every bind before the type check. Views are reused,
            // so a row that once showed a patronize or reward line would otherwise keep that
            // background.
            textViewContent.setBackgroundResource(R.drawable.teldero_gift_animation_item_bg);
            final BSReceiveMessageBody item = messageBodyList.get(i);
            textViewContent.setText(item.getSpannable());
            // Only "patronize" and "reward" change the background. Every other type keeps the
            // default set above.
            if("patronize".equals(item.getCustomtype())) {
                textViewContent.setBackgroundResource(R.drawable.teldero_im_animation_perple_item_bg);
            } else if("reward".equals(item.getCustomtype())) {
                textViewContent.setBackgroundResource(R.drawable.teldero_im_animation_orange_item_bg);
            }
            // A new listener is made on each bind, tied to the item now shown, so a reused view
            // never reports its former item.
            viewHolder.itemView.setOnClickListener(new OnItemClickListener(item));
        }

        @Override
        public int getItemCount() {
            return messageBodyList.size();
        }
    }

    private class OnItemClickListener implements View.OnClickListener {

        private BSReceiveMessageBody item;

        public OnItemClickListener(BSReceiveMessageBody item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one set after binding still gets clicks.
            if(itemClickedListener != null) {
                itemClickedListener.onIMItemClicked(item);
            }
        }
    }

    public void setOnIMItemClickedListener(TelderoOnIMItemClickedListener listener) {
        this.itemClickedListener = listener;
    }

    /**
     * The callback set here is the one ScrollListener invokes when the list rests at its top.
     */
    public void setOnMessageListCallback(MessageListCallback listener) {
        this.messageListCallback = listener;
    }

    //======================接口================================================
    public interface MessageAddCallback {
        void onMessageDone();
    }

    /**
     * Called by ScrollListener, with no arguments, when more messages are wanted.
     */
    public interface MessageListCallback {
        void onMessageLoad();
    }
}
