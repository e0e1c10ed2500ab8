package com.teldero.main.ui.samecity;

import com.bf.get.future.JobTestSupport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Looks for what a same-city or bobao screen shows: a text anywhere in the window (laid out tall, so long lists bind their rows). */
public final class CityViews {

    private CityViews() {
    }

    public static boolean shows(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 6400);
        return find(decor, text) != null;
    }

    /** The text view showing the text as the screen is laid out now (for JobTestSupport.shown). */
    public static TextView text(Activity activity, String text) {
        return (TextView) find(activity.getWindow().getDecorView(), text);
    }

    /** Draws the window once, as the display does: a pager's page change scrolls into place while it is drawn. */
    public static void draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Taps what the user taps to open the cell showing the text: its nearest clickable view. */
    public static void tap(Activity activity, String text) {
        shows(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        JobTestSupport.shown(view).performClick();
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

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
