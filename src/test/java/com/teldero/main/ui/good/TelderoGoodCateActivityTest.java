package com.teldero.main.ui.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.http.engine.BaseEntity;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.ui.good.activity.TelderoGoodCateActivity;
import com.teldero.main.ui.samecity.CityViews;
import com.teldero.main.ui.search.activity.TelderoHomeSearchActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.ApiServer;

/** The goods category page shows its classes in a column beside a top category's sub-categories; one opens the goods search of that category. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TelderoGoodCateActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void start() {
        server = JobTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        JobTestSupport.stopServer(server);
    }

    @Test
    public void aSubCategoryOpensItsGoodsSearch() throws Exception {
        // the test sets the stand-in's stock of 示例手机 X1 to 0, so it is sold out: through the goods management's shelf
        // request, with num 0 put in by hand (the app's params carry a stock only above 0)
        JobTestSupport.logIn();
        Map<String, String> stock = TelderoParams.getBoBaoGoodUpdateStatusParams("1", 1, 0, 1);
        stock.put("num", "0");
        JobTestSupport.request(stock, BaseEntity.class);
        // the intent TelderoGoodCateActivity.startGoodCateActivity builds (it needs an Activity to start it)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoGoodCateActivity.class);
        TelderoGoodCateActivity activity = Robolectric.buildActivity(TelderoGoodCateActivity.class, intent).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(activity, "good_cate");
        // the classes stand in a column at the left, the chosen class's page to its right
        RecyclerView column = JobTestSupport.shown(activity, R.id.recyclerViewCate);
        View pager = JobTestSupport.shown(activity, R.id.viewPagerContent);
        int[] left = new int[2], right = new int[2];
        column.getLocationInWindow(left);
        pager.getLocationInWindow(right);
        assertTrue(left[0] + column.getWidth() <= right[0] && left[1] == right[1]);
        assertEquals("数码", JobTestSupport.<TextView>shown(column.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("服饰", JobTestSupport.<TextView>shown(column.getChildAt(1).findViewById(R.id.textViewTitle)).getText().toString());
        RecyclerView groups = activity.findViewById(R.id.recyclerViewSort);
        View group = groups.getChildAt(0);
        View son = ((RecyclerView) group.findViewById(R.id.recyclerViewType)).getChildAt(0);
        // the group's name stands above its sub-class cells
        TextView title = JobTestSupport.shown((TextView) group.findViewById(R.id.textViewTitle));
        assertEquals("数码", title.getText().toString());
        assertTrue(title.getBottom() <= group.findViewById(R.id.recyclerViewType).getTop());
        assertEquals("手机", JobTestSupport.shown((TextView) son.findViewById(R.id.textViewTitle)).getText().toString());
        JobTestSupport.shown(son.findViewById(R.id.linearLayoutItem)).performClick();
        Intent search = JobTestSupport.waitForStart();
        assertEquals(TelderoHomeSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("3", search.getStringExtra("cate"));
        // the category's goods list marks the sold-out goods' picture 已售罄
        TelderoHomeSearchActivity list = Robolectric.buildActivity(TelderoHomeSearchActivity.class, search).setup().get();
        // the window focuses its search box as it opens (Robolectric keeps the activity's focus apart from the views')
        shadowOf(list).setCurrentFocus(list.findViewById(R.id.editTextContent));
        JobTestSupport.settle();
        JobTestSupport.save(list, "good_cate_goods");
        View cell = JobTestSupport.shown(CityViews.text(list, "示例手机 X1"));
        while (cell.getId() != R.id.linearLayoutItem) {
            cell = (View) cell.getParent();
        }
        JobTestSupport.shown(cell.findViewById(R.id.imageViewSellOut));
    }
}
