/*
 * Binds the child views of a chat card row and styles them by the static KfStartHelper.entrance
 * value. initBaseHolder looks up each child view once and stores it in a field, then sets the send
 * label and layout. The getters hand those same views to the code that fills in the card's data.
 * The context from the constructor supplies colors and text size conversion, so initBaseHolder
 * must run after construction and before the getters return any non-null view.
 */
package com.m7.imkfsdk.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.m7.imkfsdk.KfStartHelper;

public class CardViewHolder extends BaseHolder {

    private RelativeLayout mRelativeLayout;
    private View view1;
    private View view2;
    private TextView send;
    private ImageView icon;
    private TextView title;
    private TextView name;
    private TextView content;

    /**
     * Kept for the resource color lookups and px2sp conversions in initBaseHolder.
     */
    private Context context;

    public RelativeLayout getRelativeLayout() {
        return mRelativeLayout;
    }

    public TextView getSend() {
        return send;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * Returns the name view, under this spelling.
     */
    public TextView getMame() {
        return name;
    }

    public TextView getContent() {
        return content;
    }

    public CardViewHolder(Context context, int type) {
        super(type);
        this.context = context;
    }

    public BaseHolder initBaseHolder(View contentView, boolean isLeftView) {
        // Base setup runs first, then each child is looked up; a missing id leaves that field
        // null, and the setText or setVisibility calls below would then throw.
        super.initBaseHolder(contentView);
        view1 = contentView.findViewById(R.id.kf_chat_card_view_1);
        view2 = contentView.findViewById(R.id.kf_chat_card_view_2);
        icon = (ImageView) contentView.findViewById(R.id.kf_chat_card_icon);
        title = (TextView) contentView.findViewById(R.id.kf_chat_card_title);
        name = (TextView) contentView.findViewById(R.id.kf_chat_card_name);
        content = (TextView) contentView.findViewById(R.id.kf_chat_card_content);
        send = (TextView) contentView.findViewById(R.id.kf_chat_card_send);
        mRelativeLayout = (RelativeLayout) contentView.findViewById(R.id.kf_chat_card_re);
        // Entrance 1 or 3 gets the short send label and 2 or 4 the order label; any other value
        // keeps the text from the layout.
        switch (KfStartHelper.entrance) {
            case 1:
            case 3:
                send.setText("发送");
                break;
            case 2:
            case 4:
                send.setText("发送订单");
                break;
        }
        // Values 1 and 3 hide view2 and content and use a two-line title at 45 px with a 36 px
        // name in color_ff6600. Values 2 and 4 show all three, with a one-line title and 40 px for
        // every text. Other values keep the inflated styles.
        switch (KfStartHelper.entrance) {
            case 1:
            case 3:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                title.setLines(2);
                title.setTextSize(TelderoTools.px2sp(context, 45f));
                title.setTextColor(context.getResources().getColor(R.color.color_212121));
                name.setTextSize(TelderoTools.px2sp(context, 36f));
                name.setTextColor(context.getResources().getColor(R.color.color_ff6600));
                content.setTextSize(TelderoTools.px2sp(context, 36f));
                content.setTextColor(context.getResources().getColor(R.color.color_212121));
                break;
            case 2:
            case 4:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                content.setVisibility(View.VISIBLE);
                title.setLines(1);
                title.setTextSize(TelderoTools.px2sp(context, 40f));
                title.setTextColor(context.getResources().getColor(R.color.color_212121));
                name.setTextSize(TelderoTools.px2sp(context, 40f));
                name.setTextColor(context.getResources().getColor(R.color.color_212121));
                content.setTextSize(TelderoTools.px2sp(context, 40f));
                content.setTextColor(context.getResources().getColor(R.color.color_212121));
                break;
        }
        // Returns this holder so the caller can keep it as a BaseHolder.
        return this;
    }

}
