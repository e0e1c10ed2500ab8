/*
 * Shows the teldero_layout_visitors_vertical_shop layout as a full-width popup at the bottom of
 * the activity's window. The layout is inflated once in the constructor and reused, while
 * showRoomShop builds a new PopupWindow on each call.
 */
package com.teldero.main.view.shop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bf.get.future.R;

@Deprecated
public class TelderoVisitorsVerticalShopView {
    private Activity context;
    private LinearLayout viewShopRoom;
    private PopupWindow popupWindow;

    public TelderoVisitorsVerticalShopView(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // With a null parent the root's layout parameters are not applied, so the popup sets width
        // and height instead.
        viewShopRoom = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.teldero_layout_visitors_vertical_shop, null);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            view.getId();
        }
    };

    public void showRoomShop() {
        if (viewShopRoom != null) {
            popupWindow = new PopupWindow(viewShopRoom, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable together with outside-touchable lets a tap outside the popup or the Back
            // key close it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
            // Anchored to the activity's decor view; bottom and horizontal-centre gravity with
            // zero offsets pin it to the bottom edge.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
