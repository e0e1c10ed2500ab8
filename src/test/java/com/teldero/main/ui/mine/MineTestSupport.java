package com.teldero.main.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.user.TelderoUserLoginEntity;

/** What the mine-area job tests share beside JobTestSupport: the user as the server has it, the latest toast, finding a shown text. */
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
}
