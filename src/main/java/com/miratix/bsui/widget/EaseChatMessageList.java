package com.miratix.bsui.widget;

/**
 * Stand-in for the Easemob UI chat message list: the app uses only its row click listener type,
 * whose clicks no code of the app handles.
 */
public class EaseChatMessageList {

    /**
     * The listener the chat rows carry.
     */
    public interface MessageListItemClickListener {
    }
}
