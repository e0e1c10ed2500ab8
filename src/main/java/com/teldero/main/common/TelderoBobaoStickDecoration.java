/*
 * After each draw pass, finds the adapter position of the first visible child and reports to the
 * adapter through onStick whether any position from there back to 0 answers true to isStick.
 */
package com.teldero.main.common;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teldero.main.adapter.city.TelderoBobaoShowAdapter;

public class TelderoBobaoStickDecoration extends RecyclerView.ItemDecoration {

    private TelderoBobaoShowAdapter adapter;

    public TelderoBobaoStickDecoration(TelderoBobaoShowAdapter adapter) {
        this.adapter = adapter;
        // The check comes before any drawing can run, so a missing adapter fails at construction.
        if (adapter == null) throw new RuntimeException("please set Decoration after set adapter");
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        View topView = parent.getChildAt(0);
        if (topView == null) return;
        int topPosition = parent.getChildViewHolder(topView).getPosition();
        boolean stick = false;
        // Scans every position down to 0 without stopping at a match; for example, top position 5
        // with isStick true only at 2 gives true.
        for (int i = topPosition; i >= 0; i--) {
            if (adapter.isStick(i))
                stick = true;
        }
        adapter.onStick(stick);
    }
}
