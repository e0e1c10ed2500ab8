package com.teldero.main.ui.good;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.JobTestSupport;
import com.bf.get.future.R;
import com.teldero.main.ui.good.activity.TelderoGoodCateActivity;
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

import server.ApiServer;

/** J17: the goods category page shows a top category's sub-categories; one opens the goods search of that category. */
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
        // the intent TelderoGoodCateActivity.startGoodCateActivity builds (it needs an Activity to start it)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelderoGoodCateActivity.class);
        TelderoGoodCateActivity activity = Robolectric.buildActivity(TelderoGoodCateActivity.class, intent).setup().get();
        JobTestSupport.settle();
        JobTestSupport.save(activity, "good_cate");
        RecyclerView groups = activity.findViewById(R.id.recyclerViewSort);
        View group = groups.getChildAt(0);
        View son = ((RecyclerView) group.findViewById(R.id.recyclerViewType)).getChildAt(0);
        assertEquals("手机", JobTestSupport.shown((TextView) son.findViewById(R.id.textViewTitle)).getText().toString());
        JobTestSupport.shown(son.findViewById(R.id.linearLayoutItem)).performClick();
        Intent search = JobTestSupport.waitForStart();
        assertEquals(TelderoHomeSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("3", search.getStringExtra("cate"));
    }
}
