/*
 * Renders one received live-room chat message as a row, choosing one of three layouts from
 * isPortraitLive and isAnchor. onSetUpView relies on the views bound in onFindViewById, which in
 * turn needs the layout inflated by onInflateView. onSetUpView reads the message's fields and
 * then, by customtype, shows or hides sections and fills in text or colored spans. For hongbao
 * rows it wires clicks to the inherited OpenHBlistener with hbid and the message text.
 */
package com.miratix.bsui.widget.chatrow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoUtility;
import com.miratix.BSReceiveMessageBody;
import com.miratix.bsui.adapter.EaseMessageAdapter;
import com.miratix.bsui.utils.EaseSmileUtils;

/**
 * Text-message row; the layout flags and the message are handed to EaseChatRow unchanged.
 */
public class EaseChatRowText extends EaseChatRow {

    private TextView contentView;
    private ImageView iv_portrait_light, iv_qianghongbao, i_received_hongbao;
    private View bubble;
    private LinearLayout l_dashang_record, l_room_loading2, l_room_patronize,l_message_item,l_message_item_bubble;
    private TextView t_room_loading, t_dashang_money, tv_patronize, t_room_loading2;
    /**
     * Taken from the freshly inflated content view, so the landscape branches can restore the
     * layout's own color before an admin message may turn it red.
     */
    private ColorStateList defaultTextColors;
    /**
     * customtype is reset before each read, but giftname and hbid are only assigned for their own
     * types, so otherwise they keep whatever an earlier call left.
     */
    private String customtype = "", giftname, hbid = "",nickname1="";

    public EaseChatRowText(Context context, final BSReceiveMessageBody message, int position, EaseMessageAdapter adapter, boolean isAnchor, boolean isPortraitLive) {
        super(context, message, position, adapter, isAnchor, isPortraitLive);
    }


    @Override
    protected void onInflateView() {
        Log.d(TAG,"消息列表isAnchor"+isAnchor);
        // Any failure during inflation, errors included, is printed and not rethrown.
        try {
            // Portrait takes precedence: its layout is used whatever isAnchor is.
            if(isPortraitLive){
                inflater.inflate(R.layout.teldero_received_port_message, this);
            }else {
                if (isAnchor) {

                    inflater.inflate(R.layout.teldero_anchor_received_message, this);
                } else {
                    inflater.inflate(R.layout.teldero_received_land_message, this);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onFindViewById() {
        // findViewById searches this row's inflated children; an id the chosen layout lacks yields
        // null.
        l_dashang_record = findViewById(R.id.l_dashang_record);
        i_received_hongbao = findViewById(R.id.i_received_hongbao);
        iv_qianghongbao = findViewById(R.id.iv_qianghongbao);
        iv_portrait_light = findViewById(R.id.iv_portrait_light);
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        // Read right after lookup, before onSetUpView changes any color, so it holds the layout's
        // default.
        defaultTextColors = contentView.getTextColors();
        tv_patronize = findViewById(R.id.tv_patronize);
        t_room_loading = findViewById(R.id.t_room_loading);

        l_message_item = findViewById(R.id.l_message_item);
        l_message_item_bubble = findViewById(R.id.l_message_item_bubble);
        t_dashang_money = findViewById(R.id.t_dashang_money);

        t_room_loading2 = findViewById(R.id.t_room_loading2);
        l_room_loading2 = findViewById(R.id.l_room_loading2);
        l_room_patronize = findViewById(R.id.l_room_patronize);

        bubble = findViewById(R.id.bubble);


    }

    /**
     * Colors the first size characters. size must not exceed the text length or setSpan throws;
     * for example "Ann送了1个" with size 3 colors just "Ann".
     */
    private SpannableStringBuilder SetSpannableString(Context context,String nickname,int size,int color){
        SpannableStringBuilder builder = new SpannableStringBuilder(nickname);
        // 前 size 个字符着色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context, color));
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the colored range.
        builder.setSpan(redSpan, 0, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void onSetUpView() {
        Log.d("收到消息message", message + "");

        // Defaults used when the type carries no money or gift index; an index of 0 later means no
        // gift icon.
        String money = "";
        int index = 0;
        // An exception here is printed, and fields keep whatever was assigned before it was
        // thrown.
        try {
            nickname1 = message.getNickname();

            customtype = "";
            customtype = message.getCustomtype();

            // Only these four types read extra fields from the message.
            if (customtype.equals("sendgifts")) {
                giftname = message.getGiftname();
                index = message.getIndex();

            }else if (customtype.equals("qianghongbao")) {
                money = message.getMoney();
            } else if (customtype.equals("reward")) {
                money = message.getMoney();
            } else if (customtype.equals("hongbao")) {
                hbid = message.getHbid();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "customtype=" + customtype);
        Log.d(TAG, "money=" + money);
        Log.d(TAG, "index=" + index);
        Log.d(TAG, "hbid=" + hbid);

        // Null or empty text becomes "" so the smiley conversion always gets a string.
        String txtcontent = message.getText();
        if (TelderoUtility.isNullOrEmpty(txtcontent)) {
            txtcontent = "";
        }
        // Final because the hongbao click listeners capture it.
        final Spannable span = EaseSmileUtils.getSmiledText(context, txtcontent);
        // The portrait branch first hides every optional section and shows the bubble, so each
        // type only turns on what it needs.
        if (isPortraitLive) {
            l_message_item.setVisibility(VISIBLE);
            bubble.setVisibility(VISIBLE);
            l_dashang_record.setVisibility(GONE);
            l_room_loading2.setVisibility(GONE);
            l_room_patronize.setVisibility(GONE);
            iv_portrait_light.setVisibility(GONE);
            iv_qianghongbao.setVisibility(GONE);
            i_received_hongbao.setVisibility(GONE);

            // Disabled by default; only the hongbao branch re-enables it, where it also gets a
            // click listener.
            contentView.setEnabled(false);
            contentView.setTextColor(ContextCompat.getColor(context, R.color.color_white));

                // Default bubble, replaced by the patronize and hongbao branches.
                bubble.setBackgroundResource(R.drawable.teldero_shape_item_chatrow);

                if (customtype.equals("light")) {
                    iv_portrait_light.setVisibility(VISIBLE);
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.color_portrait_message));
                    if (!TelderoUtility.isNullOrEmpty(span)) {
                        // Concatenating with a String uses span.toString(), so any spans in span
                        // are dropped and the whole text takes the single light color.
                        contentView.setText(nickname1+span);
                    } else {
                        contentView.setText(nickname1);
                    }
                } else if (customtype.equals("patronize")) {
                    bubble.setBackgroundResource(R.drawable.teldero_shape_portrait_patronize);
                    if (!TelderoUtility.isNullOrEmpty(span)) {
                        // ""+span flattens the spannable to plain text.
                        contentView.setText(""+span);
                    }
                } else if (customtype.equals("sendgifts")) {
                    // A nonzero index selects an icon through the inherited setVideoIconGifID; 0
                    // leaves the icon hidden.
                    if (index != 0) {
                        iv_qianghongbao.setVisibility(VISIBLE);
                        iv_qianghongbao.setBackgroundResource(setVideoIconGifID(context, index));
                    }
                    // Only the nickname is colored; the gift name read earlier is not shown in
                    // this layout.
                    SpannableStringBuilder builder = SetSpannableString(context,nickname1+"送了1个",nickname1.length(),R.color.color_portrait_message);
                    contentView.setText(builder);

                } else if (customtype.equals("qianghongbao")) {
                    iv_qianghongbao.setVisibility(VISIBLE);
                    iv_qianghongbao.setBackgroundResource(R.drawable.teldero_live_icon_hongbao);
                    if (!TelderoUtility.isNullOrEmpty(span)) {
                        // length+1 colors the nickname and the colon but not the space after it,
                        // e.g. "Bo: hi" with size 3 colors "Bo:".
                        SpannableStringBuilder builder = SetSpannableString(context,nickname1+": "+span,nickname1.length()+1,R.color.color_portrait_message);
                                contentView.setText(builder);
                    }
                } else if (customtype.equals("reward")) {
                    // Reward text is one plain string in the patronize color, with no spans.
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.color_portrait_patronize));
                    contentView.setText(nickname1+": 打赏了主播 "+money);
                } else if (customtype.equals("hongbao")) {
                    i_received_hongbao.setVisibility(VISIBLE);
                    bubble.setBackgroundResource(R.drawable.teldero_shape_portrait_received_hongbao);
                    // Asks for a new layout pass so the row is measured again with the new
                    // background.
                    bubble.requestLayout();

                    // length+1 covers the nickname and the colon.
                    SpannableStringBuilder builder = SetSpannableString(context,nickname1+": 发了1个红包",nickname1.length()+1,R.color.color_portrait_message);

                    contentView.setText(builder);

                    // Both the icon and the text open the same hongbao with the same arguments.
                    contentView.setEnabled(true);
                    i_received_hongbao.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // hbid is read from the field when clicked, so it reflects the most
                            // recent onSetUpView call on this row, not necessarily the value at
                            // bind time.
                            OpenHBlistener.onOpenHB(hbid, span.toString());
                        }
                    });
                    contentView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OpenHBlistener.onOpenHB(hbid, span.toString());
                        }
                    });

                } else if (customtype.equals("systemMessage")) {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.color_portrait_message));
                    if (!TelderoUtility.isNullOrEmpty(span)) {
                        contentView.setText(""+span);
                    }

                } else if (customtype.equals("text")) {
                    // Joins nickname and text with a full-width colon before the smiley
                    // conversion.
                    final Spannable spanname = EaseSmileUtils.getSmiledText(context,nickname1+"："+ txtcontent);
                    try {

                        // length+1 colors the nickname plus the full-width colon.
                        spanname.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_portrait_message)),  0, nickname1.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Set in finally so the text still appears if coloring fails.
                        contentView.setText(spanname);
                    }
                } else {
                    // Any other customtype, including "light"-less unknown ones, hides the row's
                    // content entirely.
                    l_message_item.setVisibility(GONE);
                    bubble.setVisibility(GONE);
                }



        } else {
            // Anchor landscape: hide the optional sections, show the plain message view, and reset
            // its color.
            if (isAnchor) {


                l_dashang_record.setVisibility(GONE);

                l_message_item.setVisibility(VISIBLE);

                i_received_hongbao.setVisibility(GONE);
                l_room_loading2.setVisibility(GONE);
                l_room_patronize.setVisibility(GONE);
                contentView.setVisibility(VISIBLE);
                contentView.setTextColor(defaultTextColors);
                // Patronize messages go to their own section and tv_patronize instead of the
                // message view.
                if (customtype.equals("patronize")) {
                    l_room_patronize.setVisibility(VISIBLE);
                    l_message_item.setVisibility(GONE);
                    contentView.setVisibility(GONE);
                    if (!TelderoUtility.isNullOrEmpty(span)) {
                        tv_patronize.setText(""+span);
                    }

                } else if (customtype.equals("tentative_news")) {
                    // tentative_news hides the row's content.
                    l_message_item.setVisibility(GONE);
                    contentView.setVisibility(GONE);
                } else {

                    // Other types show only the smiley text, without a nickname; with an empty
                    // span the view keeps whatever text it had.
                    if (!TelderoUtility.isNullOrEmpty(span)) {


                        contentView.setText(span, TextView.BufferType.SPANNABLE);
                        if(message.getUsertype()!=null){
                            // Messages whose usertype is "admin" are shown in red.
                            if ("admin".equals(message.getUsertype())){
                                contentView.setTextColor(ContextCompat.getColor(context, R.color.color_f54549));
                            }
                        }


                    }
                }
            } else {

                // Viewer landscape: the patronize and joining sections start hidden and each type
                // turns on its own.
                l_room_patronize.setVisibility(GONE);
                l_room_loading2.setVisibility(GONE);
                if (customtype.equals("joining")) {

                    l_room_loading2.setVisibility(VISIBLE);
                    // joining shows only the nickname in its loading strip.
                    t_room_loading2.setText(nickname1);

                    l_dashang_record.setVisibility(GONE);
                    t_dashang_money.setVisibility(GONE);
                    l_dashang_record.setBackgroundResource(R.drawable.teldero_bgd_loading_gift);
                    l_message_item.setVisibility(GONE);
                }else if (customtype.equals("sendgifts")) {

                    l_dashang_record.setVisibility(VISIBLE);
                    l_message_item.setVisibility(GONE);
                    l_dashang_record.setBackgroundResource(R.drawable.teldero_bgd_loading_gift);
                    t_dashang_money.setVisibility(VISIBLE);
                    // Gift name followed by the literal "X1".
                    t_dashang_money.setText(giftname + "X1");
                    t_room_loading.setText(nickname1+"送出了");

                } else if (customtype.equals("qianghongbao")) {

                    l_dashang_record.setVisibility(VISIBLE);
                    l_message_item.setVisibility(GONE);
                    l_dashang_record.setBackgroundResource(R.drawable.teldero_bgd_loading_gift);
                    t_dashang_money.setVisibility(VISIBLE);
                    // Amount followed by a literal suffix.
                    t_dashang_money.setText(money + "余额");
                    t_room_loading.setText(nickname1+"领取了");

                } else if (customtype.equals("reward")) {
                    l_dashang_record.setVisibility(VISIBLE);
                    l_message_item.setVisibility(GONE);
                    // reward uses its own background; sendgifts and qianghongbao share the gift
                    // one.
                    l_dashang_record.setBackgroundResource(R.drawable.teldero_bgd_dashang_record);
                    t_dashang_money.setVisibility(VISIBLE);
                    t_dashang_money.setText(money + "余额");
                    t_room_loading.setText(nickname1+"打赏了主播");

                } else if (customtype.equals("hongbao")) {

                    l_dashang_record.setVisibility(GONE);
                    l_message_item.setVisibility(VISIBLE);
                        i_received_hongbao.setVisibility(VISIBLE);
                        // Only the icon is visible; the message text is used just as the click
                        // argument.
                        contentView.setVisibility(GONE);

                    i_received_hongbao.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // String.valueOf(span) flattens the span to plain text before it is
                            // passed.
                            OpenHBlistener.onOpenHB(hbid,""+String.valueOf(span));
                        }
                    });

                } else if (customtype.equals("tentative_news") || customtype.equals("favorite")) {
                    // tentative_news and favorite hide all of the row's content.
                    l_dashang_record.setVisibility(GONE);
                    l_message_item.setVisibility(GONE);
                        i_received_hongbao.setVisibility(GONE);
                        contentView.setVisibility(GONE);


                } else if (customtype.equals("patronize")) {
                    // As in the anchor branch, the text goes to tv_patronize.
                    l_room_patronize.setVisibility(VISIBLE);
                    l_dashang_record.setVisibility(GONE);
                    t_dashang_money.setVisibility(GONE);
                    l_dashang_record.setBackgroundResource(R.drawable.teldero_bgd_loading_gift);
                    l_message_item.setVisibility(GONE);

                    if (!TelderoUtility.isNullOrEmpty(span)) {
                        tv_patronize.setText(""+span);
                    }

                } else {
                    l_dashang_record.setVisibility(GONE);
                    l_message_item.setVisibility(VISIBLE);

                        i_received_hongbao.setVisibility(GONE);
                        // username is inherited; it is hidden because the nickname, when shown, is
                        // part of the message text.
                        username.setVisibility(GONE);
                        contentView.setVisibility(VISIBLE);
                        contentView.setTextColor(defaultTextColors);
                    // With isCloseID only the message text is shown; otherwise the nickname is
                    // prefixed.
                    if (message.isCloseID()) {
                        if (!TelderoUtility.isNullOrEmpty(span)) {
                            contentView.setText(span, TextView.BufferType.SPANNABLE);
                            if(message.getUsertype()!=null){
                                if ("admin".equals(message.getUsertype())){
                                    contentView.setTextColor(ContextCompat.getColor(context, R.color.color_f54549));
                                }
                            }
                        }
                    }else {
                        // "+ span" flattens the earlier span to text before it is converted again
                        // together with the nickname.
                        final Spannable spanname = EaseSmileUtils.getSmiledText(context,nickname1+" "+ span);
                        try {

                            // Colors the nickname but not the following space; for admin a second
                            // span covering the whole text is added on top.
                            spanname.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ffc000)),  0, nickname1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            if(message.getUsertype()!=null){
                                if ("admin".equals(message.getUsertype())){
                                    spanname.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_f54549)),  0, spanname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Set in finally so the text still appears if a span cannot be
                            // applied.
                            contentView.setText(spanname);
                        }

                    }
                }
            }
        }
    }


    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole adapter, not only this row.
        adapter.notifyDataSetChanged();
    }

}
