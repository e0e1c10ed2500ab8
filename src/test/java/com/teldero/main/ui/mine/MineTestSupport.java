package com.teldero.main.ui.mine;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.ui.main.TelderoMainActivity;

import org.robolectric.Robolectric;

/** What the mine-area job tests share beside JobTestSupport: the user as the server has it, finding a shown text, tapping a mine page cell. */
public final class MineTestSupport {

    private MineTestSupport() {
    }

    /** The user as the app's user-info request reads it from the server. */
    public static TelderoUserLoginEntity.DataBean.UserInfo userInfo() throws InterruptedException {
        return ((TelderoUserLoginEntity) JobTestSupport.request(TelderoParams.getLatestUserInfoParams(), TelderoUserLoginEntity.class)).getData().getInfo();
    }

    /** The shown view whose text is exactly text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the main screen on its 我的 tab and taps the cell showing word, scrolled into view: the intent of the screen it starts. */
    public static Intent tapMineCell(String word) throws InterruptedException {
        TelderoMainActivity main = Robolectric.buildActivity(TelderoMainActivity.class).setup().get();
        JobTestSupport.settle();
        JobTestSupport.shown(main.findViewById(R.id.linearLayoutHomeMine)).performClick();
        JobTestSupport.settle();
        View cell = findText(main.getWindow().getDecorView(), word);
        cell.requestRectangleOnScreen(new Rect(0, 0, cell.getWidth(), cell.getHeight()), true);
        JobTestSupport.shown(cell);
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        JobTestSupport.shown(cell).performClick();
        return JobTestSupport.waitForStart();
    }
}
