package com.teldero.main.ui.video.small_video.editor.bubble;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the word bubbles added to the video being edited; cleared when a new edit starts.
 */
public class TCBubbleViewInfoManager {

    private static final TCBubbleViewInfoManager instance = new TCBubbleViewInfoManager();
    private final List<String> words = new ArrayList<>();

    public static TCBubbleViewInfoManager getInstance() {
        return instance;
    }

    public void add(String word) {
        words.add(word);
    }

    public void clear() {
        words.clear();
    }
}
