/*
 * Lets the user pick a courier from an alphabetically grouped list and hands the choice back to
 * the rest of the app. onCreate requests the list from the after-sale presenter, and its callback
 * turns each letter and its couriers into a group header followed by child rows in the adapter.
 * While the list scrolls, the letter of the first fully visible header is shown briefly over the
 * list. Choosing a courier, reported through the holder Listener, sends a select-express action
 * through the action manager and closes the screen.
 */
package com.teldero.main.ui.bobao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivityBobaoSelectExpressBinding;
import com.teldero.main.adapter.aftersale.TelderoAfterSaleAdapter;
import com.teldero.main.entity.aftersale.TelderoExpress;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.ui.aftersale.holder.TelderoAfterSaleExpressTextHolder;
import com.teldero.main.ui.aftersale.presenter.TelderoAfterSalePresenter;
import com.teldero.main.ui.aftersale.presenter.iview.TelderoIAfterSale;
import com.teldero.main.ui.aftersale.presenter.iview.impl.TelderoAfterSaleImpl;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.bobao.action.TelderoActionSelectExpress;
import com.teldero.main.util.TelderoResUtil;
import com.jaltato.recyclerview.expandable.ExpandableAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TelderoBoBaoSelectExpressActivity extends TelderoBaseBindingActivity<TelderoActivityBobaoSelectExpressBinding> implements TelderoAfterSaleExpressTextHolder.Listener {

    private TelderoAfterSalePresenter presenter;
    private TelderoAfterSaleAdapter adapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TelderoBoBaoSelectExpressActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TelderoAfterSalePresenter(viewCb);
        setCommonTitle(TelderoResUtil.getString(R.string.string_express_company_select1));
        binding.rll.setEnabled(false);
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        binding.rcv.addItemDecoration(new InnerDecoration());
        binding.rcv.setAdapter(adapter = new TelderoAfterSaleAdapter(this));
        binding.rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips callbacks with no vertical movement, so the letter only appears on real
                // vertical scrolls.
                if (dy == 0) {
                    return;
                }
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = layout.findFirstCompletelyVisibleItemPosition();
                // A value of -1 means no item is fully visible, for example while the list is
                // empty.
                if (first == -1) {
                    return;
                }
                Object object = adapter.getItem(first);
                // Only group headers carry a letter. When a courier row is the first fully visible
                // item, the letter keeps its last value and its hide timer keeps running.
                if (object instanceof TelderoViewType) {
                    String letter = ((TelderoViewType) object).getDataString();
                    // Removing the pending hide before posting a new one restarts the 300 ms
                    // timer, so the letter stays up while headers keep reaching the top and
                    // disappears 300 ms after the last one.
                    binding.tvLetter.removeCallbacks(hideLetterRunn);
                    binding.tvLetter.setText(letter);
                    binding.tvLetter.setVisibility(View.VISIBLE);
                    binding.tvLetter.postDelayed(hideLetterRunn, 300);
                }
            }
        });
        presenter.getExpressList(3);
    }

    @Override
    public void onSelectExpress(TelderoExpress express) {
        // The action carries the chosen courier to the action manager's receivers, and the screen
        // finishes right after sending it.
        TelderoActionManager.getInstance().sendAction(new TelderoActionSelectExpress(express));
        finish();
    }

    private Runnable hideLetterRunn = () -> binding.tvLetter.setVisibility(View.GONE);

    @Override
    protected void onDestroy() {
        // Drops a pending hide so the runnable does not run against the view after the activity is
        // destroyed.
        binding.tvLetter.removeCallbacks(hideLetterRunn);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_bobao_select_express;
    }

    /**
     * Draws a 2-pixel divider across the top of each courier row, starting at the px32dp inset
     * from the left and running to the row's right edge. Header rows get no line.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private Paint paint = new Paint();
        private int space;

        public InnerDecoration() {
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#e2e2e2"));
            space = TelderoResUtil.getDimension(R.dimen.px32dp);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int count = parent.getChildCount();
            // The adapter is cast to ExpandableAdapter so that each visible child's item can be
            // looked up by its adapter position.
            ExpandableAdapter adapter = (ExpandableAdapter) parent.getAdapter();
            for (int idx = 0; idx < count; idx++) {
                View child = parent.getChildAt(idx);
                int position = parent.getChildAdapterPosition(child);
                // Children that are being removed or are not yet bound report -1 and are skipped.
                if (position == -1) {
                    continue;
                }
                if (adapter.getItem(position) instanceof TelderoExpress) {
                    c.drawRect(space, child.getTop(), child.getRight(), child.getTop() + 2, paint);
                }
            }
        }
    }

    private TelderoIAfterSale viewCb = new TelderoAfterSaleImpl() {

        @Override
        public void onExpressAZListSuccess(LinkedHashMap<String, ArrayList> data) {
            super.onExpressAZListSuccess(data);
            // LinkedHashMap iteration keeps the keys' insertion order, so the groups appear in the
            // order the data holds them.
            Iterator<Map.Entry<String, ArrayList>> iterator = data.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList> entry = iterator.next();
                // addGroup returns the new group's index, which addGroupChild uses to attach that
                // letter's couriers beneath it.
                int idx = adapter.addGroup(new TelderoViewType(5, entry.getKey()));
                adapter.addGroupChild(idx, entry.getValue());
            }
        }
    };
}
