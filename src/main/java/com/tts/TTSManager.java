/*
 * Speaks text through the platform TextToSpeech engine, which is created on the first call with
 * the application context. Until the engine reports success, only the latest text is kept in
 * sPending, and it is spoken as soon as init finishes; calls made after that speak at once. If
 * init fails the engine is dropped, so the next call creates a new one and keeps its text pending.
 */
package com.tts;

import android.speech.tts.TextToSpeech;

import com.teldero.main.application.TelderoMyApplication;

import java.util.Locale;

/**
 * 语音播报（系统 TextToSpeech）；引擎没准备好时记下最后一句，准备好后播
 */
public class TTSManager {

    private static TextToSpeech sTextToSpeech;
    private static boolean sReady;
    /**
     * Holds one text only: a second call made before init replaces the first.
     */
    private static String sPending;

    public static void startPlay(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (sReady) {
            // QUEUE_FLUSH stops whatever is being spoken and drops any queued text, so the newest
            // call always wins.
            sTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            return;
        }
        sPending = text;
        if (sTextToSpeech == null) {
            sTextToSpeech = new TextToSpeech(TelderoMyApplication.getApplication(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        sTextToSpeech.setLanguage(Locale.CHINA);
                        sReady = true;
                        if (sPending != null) {
                            sTextToSpeech.speak(sPending, TextToSpeech.QUEUE_FLUSH, null, null);
                            sPending = null;
                        }
                    } else {
                        // Clearing the engine lets the next startPlay build a new one; sReady
                        // stays false.
                        sTextToSpeech = null;
                    }
                }
            });
        }
    }
}
