package com.teldero.main.ui.video.small_video.editor.bubble.utils;

import com.teldero.main.util.TelderoScreenUtils;

/**
 * The editor's name for the screen helpers; the sizes and dp conversion are TelderoScreenUtils'.
 */
public class ScreenUtils extends TelderoScreenUtils {
}
