/*
 * Singleton relay that passes a what code, an object and the comment content to every registered
 * listener, in the order they were added.
 */
package com.teldero.main.manager;

import android.support.annotation.UiThread;

/**
 * 刷新评论列表数据。
 */
public class TelderoCommentListenerManager extends TelderoBaseListenerManager<TelderoCommentListenerManager.CommentListener> {

    private static TelderoCommentListenerManager sInstance;

    public static TelderoCommentListenerManager getInstance() {
        if (sInstance == null) {
            synchronized (TelderoCommentListenerManager.class) {
                if (sInstance == null) {
                    sInstance = new TelderoCommentListenerManager();
                }
            }
        }

        return sInstance;
    }


    @UiThread
    public void notifyCommentSuccess(int what, Object obj, String content) {
        // Uses a for-each iterator, so a listener that removes itself inside onSendCommentSuccess
        // makes this loop throw ConcurrentModificationException. This differs from the reverse
        // index loops in the action and data-change managers.
        for (CommentListener listener : listeners) {
            listener.onSendCommentSuccess(what, obj,content);
        }
    }

    public interface CommentListener {
        void onSendCommentSuccess(int what, Object obj, String content);
    }

}
