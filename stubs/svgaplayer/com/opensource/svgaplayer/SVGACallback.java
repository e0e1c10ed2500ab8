// Replaces SVGACallback of SVGAPlayer-Android 2.x (com.opensource.svgaplayer), which no registry serves.
// Told about an SVGAImageView's playback: each frame shown, each loop restarted, the end of play, a pause.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
