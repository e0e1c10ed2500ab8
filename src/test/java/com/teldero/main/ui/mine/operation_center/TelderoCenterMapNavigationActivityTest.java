/*
 * Checks that the map screen, launched through its static starter, centres the map on the
 * coordinates it was given and shows the area line with its route and call buttons. A plain host
 * Activity calls the starter, Robolectric records the Intent it started, and that Intent builds
 * the map activity, so the extras round trip is covered along with the layout.
 */
package com.teldero.main.ui.mine.operation_center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The district operation centre's map screen, against the Baidu map stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoCenterMapNavigationActivityTest {

    @Test
    public void mapIsCentredOnTheCentreItWasOpenedFor() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The last two arguments are longitude then latitude, 116.404 then 39.915, which the
        // checks below read back as target.longitude and target.latitude.
        TelderoCenterMapNavigationActivity.startCenterMapNavigationActivity(host, "张三", "zhangsan", "13800000000",
                "东长安街1号", "北京市", "", "东城区", "1.2km", 116.404, 39.915);
        // No activity actually starts in Robolectric; the shadow only records the Intent, which is
        // then built by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();

        TelderoCenterMapNavigationActivity activity =
                Robolectric.buildActivity(TelderoCenterMapNavigationActivity.class, intent).setup().get();

        MapStatus status = ((MapView) activity.findViewById(R.id.mv_center)).getMap().getMapStatus();
        assertEquals(39.915, status.target.latitude, 1e-9);
        assertEquals(116.404, status.target.longitude, 1e-9);
        // An empty city gets no separator of its own.
        assertEquals("代理区域：北京市·东城区", ((TextView) JobTestSupport.shown(activity, R.id.tv_center_area)).getText().toString());
        JobTestSupport.shown(activity, R.id.iv_center_route);
        JobTestSupport.shown(activity, R.id.iv_center_call);
    }
}
