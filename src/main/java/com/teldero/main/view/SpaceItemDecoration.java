/*
 * Item decoration that spaces RecyclerView items by fixed pixel amounts, choosing the sides by
 * orientation. The layout manager must be a LinearLayoutManager or a subclass such as
 * GridLayoutManager, because getItemOffsets casts to it.
 */
package com.teldero.main.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom){
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();
        int orientation = layoutManager.getOrientation();
        // Vertical lists get top, left and right on every item and bottom only on the last, so
        // with topBottom 10 and three items each has 10 above and the third also 10 below, giving
        // 10 between neighbours, not 20.
        if (orientation == LinearLayoutManager.VERTICAL) {
            int bottom;
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1){
                bottom = topBottom;
                outRect.bottom = bottom;
            }
            outRect.top = topBottom;
            outRect.right = leftRight;
            outRect.left = leftRight;
        }else{
            // Horizontal lists mirror this: every item gets left, top and bottom, and only the
            // last item also gets right.
            int right;
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1){
                right = leftRight;
                outRect.right = right;
            }
            outRect.bottom = topBottom;
            outRect.top = topBottom;
            outRect.left = leftRight;
        }
    }
}
