/*
 * Builds the chat input in code: init adds a portrait text bar with a hidden seven-column emoji
 * grid beneath it, then wires the bar's callbacks and the grid's clicks. Picked emojis go back
 * into the bar as text or as a delete. Big expressions and sent text go out to the
 * ChatInputMenuListener. toggleEmojicon and resetEmojiView keep the grid's visibility, the bar's
 * state and the listener's showEmojicon call in step. resetEmojiView and requestInputSoftKeyboard
 * do nothing if called before init.
 */
package com.miratix.bsui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.miratix.bsui.adapter.EmojiconGridAdapter;
import com.miratix.bsui.domain.EaseEmojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's chat input: the primary bar (text field, emoji and send buttons) above an emoji
 * panel that the emoji button opens and closes. A sent text and the panel's changes go to the
 * ChatInputMenuListener.
 */
public class EaseChatInputMenu extends LinearLayout {

    /**
     * An emoji whose text equals this code acts as the panel's backspace instead of inserting
     * text.
     */
    private static final String DELETE_CODE = "em_delete_delete_expression";

    private EaseChatPrimaryMenuBase chatPrimaryMenu;
    private EaseExpandGridView emojiconMenu;
    private ChatInputMenuListener listener;
    /**
     * Guards init so a second call does not add a second bar and grid.
     */
    private boolean inited;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Builds the bar and the panel once.
     *
     * @param emojicons  the emoji panel's emojis (null: none)
     * @param horizontal the landscape room's bar; only the portrait bar exists, so this is unused
     * @param vertical   the portrait (vertical live) bar
     */
    public void init(List<EaseEmojicon> emojicons, boolean horizontal, boolean vertical) {
        if (inited) {
            return;
        }
        inited = true;
        chatPrimaryMenu = new EaseChatPrimaryMenuVertical(getContext());
        addView(chatPrimaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The click handler looks up the clicked position in this same list given to the adapter;
        // null becomes an empty grid.
        final List<EaseEmojicon> list = emojicons == null ? new ArrayList<EaseEmojicon>() : emojicons;
        emojiconMenu = new EaseExpandGridView(getContext());
        emojiconMenu.setNumColumns(7);
        emojiconMenu.setAdapter(new EmojiconGridAdapter(getContext(), 1, list, EaseEmojicon.Type.NORMAL));
        // Starts closed; toggleEmojicon opens it.
        emojiconMenu.setVisibility(GONE);
        addView(emojiconMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emojiconMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEmojiconClicked(list.get(position));
            }
        });
        chatPrimaryMenu.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {
            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }

            @Override
            public void onToggleEmojiconClicked(boolean isSend) {
                // After a send the panel is only closed, never opened; otherwise the button flips
                // it open or closed.
                if (isSend) {
                    resetEmojiView();
                } else {
                    toggleEmojicon();
                }
            }

            @Override
            public void onEditTextClicked() {
                // Tapping the text field closes the emoji panel before onshowJianPan(true) is
                // called.
                resetEmojiView();
                if (listener != null) {
                    listener.onshowJianPan(true);
                }
            }
        });
    }

    /**
     * The type is checked first, so a big expression always goes to the listener, even if its text
     * is the delete code; an ordinary emoji with null text does nothing.
     */
    private void onEmojiconClicked(EaseEmojicon emojicon) {
        if (emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION) {
            if (listener != null) {
                listener.onBigExpressionClicked(emojicon);
            }
        } else if (DELETE_CODE.equals(emojicon.getEmojiText())) {
            chatPrimaryMenu.onEmojiconDeleteEvent();
        } else if (emojicon.getEmojiText() != null) {
            chatPrimaryMenu.onEmojiconInputEvent(emojicon.getEmojiText());
        }
    }

    private void toggleEmojicon() {
        // Anything but VISIBLE (GONE or INVISIBLE) counts as closed, so this call opens the panel.
        boolean show = emojiconMenu.getVisibility() != VISIBLE;
        emojiconMenu.setVisibility(show ? VISIBLE : GONE);
        // The bar is told only when the panel closes, the same as in resetEmojiView.
        if (!show) {
            chatPrimaryMenu.onExtendMenuContainerHide();
        }
        if (listener != null) {
            listener.showEmojicon(show);
        }
    }

    /**
     * Closes the emoji panel.
     */
    public void resetEmojiView() {
        // Does nothing before init or when the panel is already closed, so the listener hears
        // false only on a real change.
        if (emojiconMenu != null && emojiconMenu.getVisibility() == VISIBLE) {
            emojiconMenu.setVisibility(GONE);
            chatPrimaryMenu.onExtendMenuContainerHide();
            if (listener != null) {
                listener.showEmojicon(false);
            }
        }
    }

    /**
     * Forwards only when the bar is the vertical one; before init the field is null, instanceof is
     * false and nothing happens.
     */
    public void requestInputSoftKeyboard(Context context) {
        if (chatPrimaryMenu instanceof EaseChatPrimaryMenuVertical) {
            ((EaseChatPrimaryMenuVertical) chatPrimaryMenu).requestInputSoftKeyboard(context);
        }
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public interface ChatInputMenuListener {
        void ondianzan();

        void onshare();

        void onsendgift();

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        /** The emoji panel was opened (true) or closed (false). */
        void showEmojicon(boolean isShow);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        void onSendMessage(String content);

        void onshowJianPan(boolean isShow);
    }
}
