package com.teldero.main.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup of a layout, placed beside an anchor view as its LayoutGravity says. Subclasses find
 * their views in initView and set their listeners in initEvent.
 */
public abstract class CommonPopupWindow {

    protected Context context;
    protected View contentView;
    protected PopupWindow mInstance;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        initView();
        initEvent();
        mInstance = new PopupWindow(contentView, width, height, true);
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mInstance.setOutsideTouchable(true);
    }

    protected abstract void initView();

    protected abstract void initEvent();

    public View getContentView() {
        return contentView;
    }

    /**
     * Shows the popup beside the anchor: the horizontal and vertical parts of the gravity say where
     * (aligned with an edge of the anchor, outside it, or centred), then xOff, yOff move it.
     */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xOff, int yOff) {
        int[] offset = layoutGravity.getOffset(anchor, mInstance);
        mInstance.showAsDropDown(anchor, offset[0] + xOff, offset[1] + yOff);
    }

    public void dismiss() {
        mInstance.dismiss();
    }

    /**
     * Where the popup goes relative to its anchor. The horizontal flags are ALIGN_LEFT,
     * ALIGN_RIGHT, TO_LEFT, TO_RIGHT and CENTER_HORI; the vertical ones ALIGN_ABOVE, ALIGN_BOTTOM,
     * TO_ABOVE, TO_BOTTOM and CENTER_VERT.
     */
    public static class LayoutGravity {
        public static final int ALIGN_LEFT = 0x1;
        public static final int ALIGN_ABOVE = 0x2;
        public static final int ALIGN_RIGHT = 0x4;
        public static final int ALIGN_BOTTOM = 0x8;
        public static final int TO_LEFT = 0x10;
        public static final int TO_ABOVE = 0x20;
        public static final int TO_RIGHT = 0x40;
        public static final int TO_BOTTOM = 0x80;
        public static final int CENTER_HORI = 0x100;
        public static final int CENTER_VERT = 0x200;

        private static final int HORI_MASK = ALIGN_LEFT | ALIGN_RIGHT | TO_LEFT | TO_RIGHT | CENTER_HORI;
        private static final int VERT_MASK = ALIGN_ABOVE | ALIGN_BOTTOM | TO_ABOVE | TO_BOTTOM | CENTER_VERT;

        private int layoutGravity;

        public LayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        public void setHoriGravity(int gravity) {
            layoutGravity = (layoutGravity & ~HORI_MASK) | (gravity & HORI_MASK);
        }

        public void setVertGravity(int gravity) {
            layoutGravity = (layoutGravity & ~VERT_MASK) | (gravity & VERT_MASK);
        }

        /**
         * The offset from the anchor's bottom-left corner, where showAsDropDown puts the popup.
         */
        int[] getOffset(View anchor, PopupWindow window) {
            int anchorWidth = anchor.getWidth();
            int anchorHeight = anchor.getHeight();
            int winWidth = window.getWidth();
            int winHeight = window.getHeight();
            int x = 0;
            int y = -anchorHeight;
            int hori = layoutGravity & HORI_MASK;
            int vert = layoutGravity & VERT_MASK;
            if (hori == ALIGN_RIGHT) {
                x = anchorWidth - winWidth;
            } else if (hori == TO_LEFT) {
                x = -winWidth;
            } else if (hori == TO_RIGHT) {
                x = anchorWidth;
            } else if (hori == CENTER_HORI) {
                x = (anchorWidth - winWidth) / 2;
            }
            if (vert == ALIGN_BOTTOM) {
                y += anchorHeight - winHeight;
            } else if (vert == TO_ABOVE) {
                y += -winHeight;
            } else if (vert == TO_BOTTOM) {
                y += anchorHeight;
            } else if (vert == CENTER_VERT) {
                y += (anchorHeight - winHeight) / 2;
            }
            return new int[]{x, y};
        }
    }
}
