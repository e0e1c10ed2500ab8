/*
 * A row of five share choices inflated from a layout, where at most one can be selected at a time.
 * Tapping a choice selects it and stores its SHARE_MEDIA value together with a package name.
 * Tapping the selected choice again clears both the selection and the stored data. Callers can
 * read the stored choice, set one from outside and then call updateShareView to show it.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TelderoShareView extends LinearLayout {

    /**
     * Each package name is used by two buttons: index 0 by textViewWeChat and textViewFriends,
     * index 1 by textViewZone and textViewQQ, and index 2 by textViewMicroBlog.
     */
    private static final String[] sharePackage = {"com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"};
    private TextView textViewWeChat;
    private TextView textViewFriends;
    private TextView textViewZone;
    private TextView textViewQQ;
    private TextView textViewMicroBlog;
    /**
     * An empty shareName together with a null shareMedia means that nothing is chosen.
     */
    private String shareName = "";
    private SHARE_MEDIA shareMedia;

    public TelderoShareView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.teldero_share_view, this);
        initView(view);
        initListener();
    }

    public TelderoShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.teldero_share_view, this);
        initView(view);
        initListener();
    }

    public TelderoShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.teldero_share_view, this);
        initView(view);
        initListener();
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareMedia(SHARE_MEDIA shareMedia) {
        this.shareMedia = shareMedia;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    /**
     * Clears every selection, then selects only the button that matches shareMedia; with null, or
     * a value not listed below, every button stays unselected.
     */
    public void updateShareView() {
        resetShareView();
        if (shareMedia == null) return;
        switch (shareMedia) {
            case WEIXIN:
                textViewWeChat.setSelected(true);
                break;
            case WEIXIN_CIRCLE:
                textViewFriends.setSelected(true);
                break;
            case QZONE:
                textViewZone.setSelected(true);
                break;
            case QQ:
                textViewQQ.setSelected(true);
                break;
            case SINA:
                textViewMicroBlog.setSelected(true);
                break;
        }
    }

    private void initView(View view) {
        textViewWeChat = view.findViewById(R.id.textViewWeChat);
        textViewFriends = view.findViewById(R.id.textViewFriends);
        textViewZone = view.findViewById(R.id.textViewZone);
        textViewQQ = view.findViewById(R.id.textViewQQ);
        textViewMicroBlog = view.findViewById(R.id.textViewMicroBlog);
    }

    /**
     * initView must run first, or these fields are still null; each button gets its own listener,
     * but all of them run the same toggle.
     */
    private void initListener() {
        textViewWeChat.setOnClickListener(new ClickListener());
        textViewFriends.setOnClickListener(new ClickListener());
        textViewZone.setOnClickListener(new ClickListener());
        textViewQQ.setOnClickListener(new ClickListener());
        textViewMicroBlog.setOnClickListener(new ClickListener());
    }

    private void resetShareData() {
        shareName = "";
        shareMedia = null;
    }

    private void resetShareView() {
        textViewWeChat.setSelected(false);
        textViewFriends.setSelected(false);
        textViewZone.setSelected(false);
        textViewQQ.setSelected(false);
        textViewMicroBlog.setSelected(false);
    }

    /**
     * The view id decides both fields; an id not listed leaves the values set by resetShareData.
     */
    private void updateShareData(View view) {
        switch (view.getId()) {
            case R.id.textViewWeChat:
                shareName = sharePackage[0];
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.textViewFriends:
                shareName = sharePackage[0];
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.textViewZone:
                shareName = sharePackage[1];
                shareMedia = SHARE_MEDIA.QZONE;
                break;
            case R.id.textViewQQ:
                shareName = sharePackage[1];
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case R.id.textViewMicroBlog:
                shareName = sharePackage[2];
                shareMedia = SHARE_MEDIA.SINA;
                break;
        }
    }

    private class ClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            // Example: textViewWeChat is selected and textViewFriends is tapped, so selected is
            // false, everything is reset and textViewFriends ends up selected with WEIXIN_CIRCLE;
            // tapping it again finds selected true, so after the reset it stays unselected and the
            // data stays cleared.
            boolean selected = view.isSelected();
            resetShareData();
            resetShareView();
            view.setSelected(!selected);
            if (view.isSelected()) updateShareData(view);
        }
    }
}
