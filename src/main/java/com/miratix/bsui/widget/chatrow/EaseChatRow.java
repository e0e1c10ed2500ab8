/*
 * An abstract chat-row view that fixes the steps for building and binding a message row and leaves
 * layout, view lookup and content to subclasses. The constructor stores the message, position,
 * adapter and flags, then runs initView. initView calls onInflateView, looks up the shared views,
 * then calls onFindViewById. setUpView rebinds the row to a message: it fills in the avatar, the
 * name and their visibility, then calls onSetUpView.
 */
package com.miratix.bsui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.bumptech.glide.Glide;
import com.glide.engine.ImageEngine;
import com.miratix.BSReceiveMessageBody;
import com.miratix.bsui.adapter.EaseMessageAdapter;
import com.miratix.bsui.widget.EaseChatMessageList;

public abstract class EaseChatRow extends LinearLayout {

    protected static final String TAG = EaseChatRow.class.getSimpleName();

    protected boolean isAnchor = false;
    protected boolean isPortraitLive = false;
    protected boolean isHongBao = false;
    protected LayoutInflater inflater;
    protected Context context;
    protected Activity activity;
    protected BSReceiveMessageBody message;
    protected int position;

    protected TextView percentageView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;

    protected TextView usernickView;

    protected EaseMessageAdapter adapter;

    protected View bubble;

    protected TextView username;

    protected boolean isLoading;

    /**
     * Copied from message.isCloseID() on each bind; when true, the user name is hidden.
     */
    protected boolean  closeId;

    protected EaseChatOpenHBListener OpenHBlistener;

    /**
     * Builds a drawable name from the message type, for example msgtype 3 gives video_icon_3, and
     * looks it up in the com.bf.get.future package; getIdentifier returns 0 when no such drawable
     * exists.
     */
    public static int setVideoIconGifID(Context context, int msgtype) {
        String strID="video_icon_"+msgtype;
        int id = context.getResources().getIdentifier(strID, "drawable", "com.bf.get.future");
        return id;
    }

    /**
     * 实现抢红包事件
     * @param listener
     */
    public void setChatOpenHBListener(EaseChatOpenHBListener listener){
        this.OpenHBlistener=listener;
    }

    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, BSReceiveMessageBody message, int position, EaseMessageAdapter adapter, boolean isAnchor, boolean isLive) {
        super(context);
        this.isAnchor = isAnchor;
        this.context = context;
        // Throws ClassCastException if the context is not an Activity.
        this.activity = (Activity) context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.isPortraitLive = isLive;
        inflater = LayoutInflater.from(context);
        // This runs inside the superclass constructor chain of any subclass, so the subclass's own
        // field initializers have not run yet when onInflateView and onFindViewById are called.
        initView();
    }

    private void initView() {
        // Subclasses must inflate their layout into this view first, since the lookups below
        // search its children; views absent from that layout come back null.
        onInflateView();
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        usernickView = (TextView) findViewById(R.id.tv_userid);
        username = (TextView) findViewById(R.id.tv_username);
        // bubbleLayout and bubble use the same id, so both refer to the same view.
        bubble = findViewById(R.id.bubble);
        onFindViewById();
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onUpdateView();

    protected abstract void onBubbleClick();

    /**
     * Can be called again on an existing row; onSetUpView runs after the shared avatar and name
     * views are filled, so subclasses may override those settings.
     */
    public void setUpView( BSReceiveMessageBody message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    protected abstract void onSetUpView();

    private void setUpBaseView() {
        closeId=message.isCloseID();
        String avatarStr = message.getHeadimgurl();

        String nick = message.getNickname();
        if(userAvatarView != null){
            if (avatarStr != null && !avatarStr.equals("")) {
                // A numeric string is treated as a drawable resource id. Any other string makes
                // parseInt throw, and the catch loads it as an image address with the logo as
                // placeholder.
                try {
                    int avatarResId = Integer.parseInt(avatarStr);
                    Glide.with(context).load(avatarResId).into(userAvatarView);
                } catch (Exception e) {
                    //not a resource id, load it as an image url
                    ImageEngine.display(context, userAvatarView, avatarStr, R.drawable.teldero_logo);
                }
            } else {
                // A null or empty avatar falls back to the logo.
                Glide.with(context).load(R.drawable.teldero_logo).into(userAvatarView);
            }
        }

        if(nick != null && !nick.isEmpty()) {
            username.setText(nick);
        }else{
            username.setText("游客");
        }
        // Only the exact usertype admin gets the red name color; every other value, including
        // null, gets the normal color.
        if(message.getUsertype()!=null && "admin".equals(message.getUsertype())){
            username.setTextColor(ContextCompat.getColor(context, R.color.color_f54549));
        }else{
            username.setTextColor(ContextCompat.getColor(context, R.color._hue));
        }
        if (username != null) {
            if (message.isCloseID()) {
                // INVISIBLE keeps the name's space in the row, but the block below replaces this
                // with GONE or VISIBLE whenever an avatar view exists.
                username.setVisibility(INVISIBLE);
            }else {
                username.setVisibility(VISIBLE);
            }
        }
        // The field is already typed EaseMessageAdapter, so this check fails only when adapter is
        // null.
        if(adapter instanceof EaseMessageAdapter){
            if(userAvatarView != null){
                if(adapter.isShowAvatar()){
                    userAvatarView.setVisibility(View.VISIBLE);
                }else{
                    userAvatarView.setVisibility(View.GONE);
                }
            }
            if(usernickView != null){
                if(adapter.isShowUserNick()){
                    usernickView.setVisibility(View.VISIBLE);
                }else{
                    usernickView.setVisibility(View.GONE);
                }
            }
            // Runs after the adapter flags and overrides them. In portrait live, the name and
            // avatar are both GONE. Otherwise the avatar is shown whatever isShowAvatar returned,
            // and the name is hidden only when closeId is set.
            if(userAvatarView != null){

                if(isPortraitLive){
                    username.setVisibility(GONE);
                    userAvatarView.setVisibility(GONE);
                }else{
                    userAvatarView.setVisibility(VISIBLE);
                    if (closeId) {
                        username.setVisibility(GONE);
                    }else {
                        username.setVisibility(VISIBLE);
                    }
                }
            }

        }
    }

    private void setClickListener(){
    }

    /**
     * Stored by setChatOpenHBListener in OpenHBlistener; this class never calls it, so firing it
     * is left to subclasses.
     */
    public interface EaseChatOpenHBListener{
        void onOpenHB(String hbID,String hbMessage);
    }

}
