package com.teldero.main.view.cardgallery;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a card gallery: each card is the list's width less a strip at both sides
 * where the neighbouring cards show, and the first and last cards get a side margin so that they
 * too can stand in the middle.
 */
public class CardAdapterHelper {

    /** dp between a card and the next */
    static final int PAGE_PADDING = 8;
    /** dp of a neighbouring card left visible at each side */
    static final int SHOW_LEFT_CARD_WIDTH = 20;

    private static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = parent.getWidth() - dp(parent, 2 * (PAGE_PADDING + SHOW_LEFT_CARD_WIDTH));
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dp(itemView, PAGE_PADDING);
        int sideMargin = dp(itemView, PAGE_PADDING + SHOW_LEFT_CARD_WIDTH);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        int left = position == 0 ? sideMargin : padding / 2;
        int right = position == itemCount - 1 ? sideMargin : padding / 2;
        lp.setMargins(left, lp.topMargin, right, lp.bottomMargin);
        itemView.setLayoutParams(lp);
    }
}
