package com.fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the served JieCaoVideoPlayer (fm.jiecao:jiecaovideoplayer 5.5.4): the app's
 * calls JCVideoPlayer.releaseAllVideos(), backPress() and clearSavedProgress(..) are the served
 * player's own static methods, so they act on the served players the screens show.
 */
public abstract class JCVideoPlayer extends fm.jiecao.jcvideoplayer_lib.JCVideoPlayer {

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
