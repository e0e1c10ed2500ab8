package com.teldero.main.ui.samecity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bf.get.future.R;

import org.robolectric.shadows.ShadowToast;

/** Looks for what a same-city screen shows: a text anywhere in the window (lists laid out first). */
final class CityViews {

    private CityViews() {
    }

    static boolean shows(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        return find(decor, text);
    }

    /** The text of the app's latest toast (TelderoToast shows it in its own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_custom_toast)).getText().toString();
    }

    /** The pager showing the given kind of adapter (shared tab-strip layouts hold other pagers with the same id). */
    static ViewPager pager(View view, Class<?> adapterType) {
        if (view instanceof ViewPager && adapterType.isInstance(((ViewPager) view).getAdapter())) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = pager(((ViewGroup) view).getChildAt(i), adapterType);
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    private static boolean find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
