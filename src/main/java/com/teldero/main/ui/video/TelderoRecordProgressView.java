/*
 * Each draw paints the filled progress first, then an overlay over the last clip when it is
 * selected, then a 2-pixel white tick at each clip end and one at minDuration. Every x position is
 * the value scaled by width / maxDuration, and progress beyond maxDuration is clamped to the full
 * width. clipEnds holds cumulative end times in recording order, so each clip spans from the
 * previous end to its own.
 */
package com.teldero.main.ui.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress bar of a small-video recording: one segment per recorded clip, a mark at the minimum
 * duration, the current clip growing with setProgress (total recorded milliseconds).
 */
public class TelderoRecordProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ascending cumulative ends; clipComplete appends the current progress, so calling it twice
     * without new progress adds a zero-length clip.
     */
    private final List<Integer> clipEnds = new ArrayList<>();
    private int minDuration;
    /**
     * Starts at 1, and setMaxDuration keeps it at least 1, so the divisions in onDraw never divide
     * by zero.
     */
    private int maxDuration = 1;
    private int progress;
    private boolean lastSelected;

    public TelderoRecordProgressView(Context context) {
        super(context);
    }

    public TelderoRecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
        invalidate();
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = Math.max(1, maxDuration);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Any new progress clears the selection, so recording again cancels a pending delete
        // highlight.
        lastSelected = false;
        invalidate();
    }

    /** Ends the current clip at the current progress. */
    public void clipComplete() {
        clipEnds.add(progress);
        invalidate();
    }

    /** Marks the last clip for deletion (drawn in another colour). */
    public void selectLast() {
        // Selects only when a clip exists, which lets onDraw read the last end without checking
        // for an empty list.
        lastSelected = !clipEnds.isEmpty();
        invalidate();
    }

    public void deleteLast() {
        if (!clipEnds.isEmpty()) clipEnds.remove(clipEnds.size() - 1);
        lastSelected = false;
        invalidate();
    }

    /**
     * Resets state without invalidate, so the bar shows the old drawing until something else
     * triggers a redraw.
     */
    public void release() {
        clipEnds.clear();
        progress = 0;
        lastSelected = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        paint.setColor(Color.parseColor("#FF2F60"));
        canvas.drawRect(0, 0, w * Math.min(progress, maxDuration) / (float) maxDuration, h, paint);
        if (lastSelected) {
            // The selected clip runs from the previous end, or 0 for the first clip, to the last
            // end; e.g. ends 3000 and 7000 with max 15000 on a 300 px bar highlight 60 to 140 px.
            int start = clipEnds.size() > 1 ? clipEnds.get(clipEnds.size() - 2) : 0;
            paint.setColor(Color.parseColor("#FFC000"));
            canvas.drawRect(w * start / (float) maxDuration, 0, w * clipEnds.get(clipEnds.size() - 1) / (float) maxDuration, h, paint);
        }
        paint.setColor(Color.WHITE);
        for (int end : clipEnds) {
            float x = w * end / (float) maxDuration;
            canvas.drawRect(x - 1, 0, x + 1, h, paint);
        }
        // The minimum mark is drawn even when minDuration is 0, at the left edge.
        float minX = w * minDuration / (float) maxDuration;
        canvas.drawRect(minX - 1, 0, minX + 1, h, paint);
    }
}
