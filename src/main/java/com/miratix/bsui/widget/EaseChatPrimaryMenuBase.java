package com.miratix.bsui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Base of the chat input's primary bar (the text field and its buttons): it reports the user's
 * actions to its EaseChatPrimaryMenuListener and takes emoji input from the emoji panel.
 */
public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {

    protected EaseChatPrimaryMenuListener listener;

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseChatPrimaryMenuBase(Context context) {
        super(context);
    }

    public void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    /** An emoji was picked: its text goes into the field. */
    public abstract void onEmojiconInputEvent(CharSequence emojiContent);

    /** The emoji panel's delete key: removes the character before the cursor. */
    public abstract void onEmojiconDeleteEvent();

    public abstract void onExtendMenuContainerHide();

    public abstract void clearEditFous();

    public abstract void onTextInsert(CharSequence text);

    public abstract EditText getEditText();

    public interface EaseChatPrimaryMenuListener {
        void onSendBtnClicked(String content);

        /** isSend: the toggle follows a sent message, so the emoji panel closes. */
        void onToggleEmojiconClicked(boolean isSend);

        void onEditTextClicked();
    }
}
