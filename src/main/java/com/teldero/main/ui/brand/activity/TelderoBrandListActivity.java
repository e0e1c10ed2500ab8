/*
 * Shows brands grouped under index keys, with a header row, a no-data label and a side letter
 * indicator. presenterBrand.getBrandMuseum is called once in onCreate and again on every change of
 * the search text observable. Each successful response rebuilds the groups and the indicator
 * letters. Dragging on the indicator shows the letter large in the centre for 500ms and scrolls
 * the list so that letter's group is at the top.
 */
package com.teldero.main.ui.brand.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoActivityBrandListBinding;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.presenter.TelderoBrandPresenter;
import com.teldero.main.common.presenter.view.TelderoIBrandView;
import com.teldero.main.common.presenter.view.impl.TelderoBrandViewImpl;
import com.teldero.main.entity.brand.TelderoBrandListBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;
import com.teldero.main.ui.brand.adapter.TelderoBrandAdapter;
import com.teldero.main.ui.common.holder.TelderoSearchHolder;
import com.teldero.main.ui.samecity.view.TelderoTextIndicator;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoScreenUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 品牌列表
 */

public class TelderoBrandListActivity extends TelderoBaseBindingActivity<TelderoActivityBrandListBinding> implements TelderoSearchHolder.Listener, TelderoTextIndicator.OnTextIndicatorListener {

    /**
     * Hides the centre letter after a delay. It is created on the activity's thread, so the posted
     * runnable runs there.
     */
    private Handler handler = new Handler();

    private TelderoBrandPresenter presenterBrand;
    private TelderoBrandAdapter adapter;

    private ObservableString obsTextSearch = new ObservableString();

    /**
     * Brand type sent with every list request, for both the initial load and searches.
     */
    private String brandType = "1";

    /**
     * Posted by onTouchMoveTextIndicator with a 500ms delay.
     */
    private Runnable runnHideCenterIndicator = () -> binding.tvLetter.setVisibility(View.GONE);

    private TelderoIBrandView viewBrand = new TelderoBrandViewImpl() {
        @Override
        public void onGetBrandListSuccess(Map<String, String> params, TelderoBrandListBean.InfoBean response) {
            super.onGetBrandListSuccess(params, response);
            // The no-data label is shown exactly when the response has zero brands.
            binding.tvNoData.setVisibility(response.listSize() > 0 ? View.GONE : View.VISIBLE);
            adapter.removeAllGroup();
            Set<Map.Entry<String, List<TelderoBrandListBean.Brand>>> set = response.getBrandMapData().entrySet();
            Iterator<Map.Entry<String, List<TelderoBrandListBean.Brand>>> iterator = set.iterator();
            StringBuilder builder = new StringBuilder();
            // Each map key becomes a group header of type X(3, 2) that carries the key as extra
            // data, with the key's brands as its children. Keys are joined in iteration order to
            // form the indicator text; for example, keys "A", "B", "C" give "ABC", one indicator
            // entry per char.
            while (iterator.hasNext()) {
                Map.Entry<String, List<TelderoBrandListBean.Brand>> next = iterator.next();
                TelderoViewType.X typeWithExtras = new TelderoViewType.X(3, 2);
                typeWithExtras.addExtraData(next.getKey());
                builder.append(next.getKey());
                int group = adapter.addGroup(typeWithExtras);
                adapter.addGroupChild(group, next.getValue());
            }
            // The indicator is updated only when at least one key arrived. With no groups, it
            // keeps the letters from the previous response.
            if (builder.length() > 0) {
                binding.txtIndicator.setTextArr(builder.toString().toCharArray(), -2, R.dimen.px20sp, R.color.color_212121, 1, TelderoResUtil.getDimension(R.dimen.px10dp), false);
            }
        }

        @Override
        public void onGetBrandListFailed(Map<String, String> params, int code, String msg) {
            super.onGetBrandListFailed(params, code, msg);
        }
    };

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flag is added only in that case.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TelderoBrandListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_activity_brand_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonTitle(TelderoResUtil.getString(R.string.string_brand));

        presenterBrand = new TelderoBrandPresenter(viewBrand);

        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        binding.rcv.addOnScrollListener(new TelderoPauseOnScrollListener(this));
        binding.rcv.addItemDecoration(new InnerDecoration());
        adapter = new TelderoBrandAdapter(this);
        binding.rcv.setAdapter(adapter);
        // The header row is added once, before the first request fills in the groups.
        adapter.addHeader(new TelderoViewType.X(4, 1));
        presenterBrand.getBrandMuseum("", brandType);

        binding.txtIndicator.setListener(this);

        // Every change of the search text sends a new request with that keyword. Nothing here
        // delays or merges rapid changes.
        obsTextSearch.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                presenterBrand.getBrandMuseum(obsTextSearch.getValue(), brandType);
            }
        });
    }

    @Override
    public ObservableString onGetSearchObservableText() {
        return obsTextSearch;
    }

    @Override
    public void onTouchMoveTextIndicator(int position, char text) {
        binding.tvLetter.setText(String.valueOf(text));
        binding.tvLetter.setVisibility(View.VISIBLE);
        // Removing the pending hide before posting it again restarts the 500ms timer, so the
        // letter stays visible while the finger keeps moving.
        handler.removeCallbacks(runnHideCenterIndicator);
        handler.postDelayed(runnHideCenterIndicator, 500);
        int result = adapter.getGroupAdapterPositionByText(String.valueOf(text));
        // -1 means no group matches the letter, so the list does not move. Otherwise the group row
        // is placed at the very top with zero offset.
        if (result != -1) {
            ((LinearLayoutManager) binding.rcv.getLayoutManager()).scrollToPositionWithOffset(result, 0);
        }
    }

    @Override
    public void onClickTextIndicator(int position, char text) {

    }

    /**
     * Draws a 1px line under rows of view types 3 and 2, and gives type 4 rows 15dp horizontal and
     * 10dp vertical insets.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space15, space10;
        private Paint paint;

        public InnerDecoration() {
            TelderoMyApplication application = TelderoMyApplication.getApplication();
            space15 = (int) TelderoScreenUtils.dp2px(application, 15);
            space10 = (int) TelderoScreenUtils.dp2px(application, 10);

            paint = new Paint();
            paint.setAntiAlias(true);
            // Light grey line colour shared by every divider drawn below.
            paint.setColor(Color.parseColor("#EBEBEB"));
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int pos = parent.getChildAdapterPosition(child);
                if (pos == RecyclerView.NO_POSITION) continue;
                int type = parent.getAdapter().getItemViewType(pos);
                // The line covers the child's last pixel row, from its left edge to its right
                // edge. It is drawn in onDrawOver, so it sits on top of the row content instead of
                // taking extra space.
                if (type == 3 || type == 2) {
                    c.drawRect(child.getLeft(), child.getBottom() - 1, child.getRight(), child.getBottom(), paint);
                }
            }
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // Only type 4 rows get insets; every other row type keeps the default offsets.
            if (parent.getAdapter().getItemViewType(position) == 4) {
                outRect.right = outRect.left = space15;
                outRect.bottom = outRect.top = space10;
            }
        }
    }

}
