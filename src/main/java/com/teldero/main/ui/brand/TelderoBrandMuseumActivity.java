/*
 * Lists brands in a vertical list filled by a single brand-museum request. A letter sidebar jumps
 * to a section, and tapping a row opens that brand's goods screen. The request is sent from
 * initRequest, from pull-to-refresh and from the empty view's refresh callback. Each reply goes
 * through BrandMuseumCallback, which replaces the whole list and toggles the empty view. Dragging
 * over the sidebar scrolls to the first row whose sort value equals the touched character and
 * shows that character in an overlay. A Handler hides the overlay 500 ms after the last move.
 * Load-more does nothing.
 */
package com.teldero.main.ui.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bf.get.future.R;
import com.teldero.main.adapter.brand.TelderoBrandMuseumAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.brand.TelderoBrandMuseumBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.samecity.view.TelderoTextIndicator;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.TelderoEmptyView;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

/**
 * @Description:品牌馆
 */
@Deprecated
public class TelderoBrandMuseumActivity extends TelderoBaseActivity {
    /**
     * Starts the screen from a context that can launch activities directly. The NewTask variant
     * adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a
     * non-activity context.
     */
    public static void startBrandMuseumActivity(Context context) {
        context.startActivity(new Intent(context, TelderoBrandMuseumActivity.class));
    }

    public static void startBrandMuseumActivityNewTask(Context context) {
        Intent intent = new Intent(context, TelderoBrandMuseumActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_brand_museum);
        setCommonTitle("品牌馆");
    }

    /**
     * Large overlay that shows the character under the finger, hidden again by
     * runnableBrandLetter.
     */
    private TextView textViewLetter;
    private TelderoTextIndicator textIndicatorLetter;

    private TelderoEmptyView emptyViewBrandList;
    private TelderoRecyclerContentLayout recyclerContentLayoutList;

    @Override
    public void initView() {
        textViewLetter = (TextView) findViewById(R.id.tv_brand_letter);
        textIndicatorLetter = (TelderoTextIndicator) findViewById(R.id.ti_brand_letter);
        emptyViewBrandList = (TelderoEmptyView) findViewById(R.id.ev_brand_list);
        recyclerContentLayoutList = (TelderoRecyclerContentLayout) findViewById(R.id.xrcl_brand_list);
    }

    private TelderoBrandMuseumAdapter brandMuseumAdapter;

    /**
     * Created in initData on the calling thread's looper. runnableBrandLetter is the only task
     * posted, so removeCallbacks can cancel the pending hide.
     */
    private Handler handlerBrandLetter;
    private Runnable runnableBrandLetter;

    @Override
    public void initData() {
        handlerBrandLetter = new Handler();
        runnableBrandLetter = new BrandLetterRunnable();
        brandMuseumAdapter = new TelderoBrandMuseumAdapter(this);
        recyclerContentLayoutList.getRecyclerView().verticalLayoutManager(this).setAdapter(brandMuseumAdapter);
        // The sidebar gets the 26 letters A to Z followed by '#'. The other arguments set size,
        // colour and spacing values from resources.
        textIndicatorLetter.setTextArr("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray(), WindowManager.LayoutParams.WRAP_CONTENT,
                R.dimen.px28sp, R.color.color_565656, 1, TelderoResUtil.getDimension(R.dimen.px10dp), false);
    }

    @Override
    public void initListener() {
        emptyViewBrandList.setOnRefreshListener(new RefreshListener());
        brandMuseumAdapter.setOnListClickListener(new ListClickListener());
        recyclerContentLayoutList.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
        textIndicatorLetter.setListener(new TextIndicatorListener());
    }

    @Override
    public void initRequest() {
        // The progress dialog is shown only for this first load. Later refreshes skip it, but the
        // callback closes it every time.
        showProgressDialog("");
        requestBrandMuseum();
    }

    private class RefreshListener implements TelderoEmptyView.RefreshCallback {
        @Override
        public void onRefresh() {
            requestBrandMuseum();
        }
    }

    private class TextIndicatorListener implements TelderoTextIndicator.OnTextIndicatorListener {
        @Override
        public void onTouchMoveTextIndicator(int index, char text) {
            // Cancels the pending hide first, so the overlay stays up while the finger moves. For
            // example, moves at 0 ms and 300 ms hide it at 800 ms, not at 500 ms.
            handlerBrandLetter.removeCallbacks(runnableBrandLetter);
            textViewLetter.setText(String.valueOf(text));
            textViewLetter.setVisibility(View.VISIBLE);
            handlerBrandLetter.postDelayed(runnableBrandLetter, 500);
            // A linear scan that stops at the first row whose getSort() equals the character. If
            // no row matches, for example '#' when no row uses it, the list stays where it is.
            for (int i = 0; i < brandMuseumAdapter.getDataSource().size(); i++) {
                // An offset of 0 puts the matching row at the top edge of the list.
                if (String.valueOf(text).equals(brandMuseumAdapter.getDataSource().get(i).getSort())) {
                    ((LinearLayoutManager) recyclerContentLayoutList.getRecyclerView().getLayoutManager())
                            .scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        }

        @Override
        public void onClickTextIndicator(int index, char text) {

        }
    }

    /**
     * Posted 500 ms after each move and cancelled by the next move, so only the last move hides
     * the overlay.
     */
    private class BrandLetterRunnable implements Runnable {
        @Override
        public void run() {
            textViewLetter.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh reloads the whole list. Load-more is left empty because this screen sends no
     * page number.
     */
    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {
        @Override
        public void onRefresh() {
            requestBrandMuseum();
        }

        @Override
        public void onLoadMore(int currPage) {

        }
    }

    private class ListClickListener implements TelderoBrandMuseumAdapter.ListClickListener {
        @Override
        public void onItemClick(int position) {
            // position indexes the adapter's current rows. The brand's id and title are passed to
            // the goods screen.
            TelderoBrandGoodsShowActivity.startBrandGoodsShowActivity(TelderoBrandMuseumActivity.this,brandMuseumAdapter.getDataSource().get(position).getId(),
                    brandMuseumAdapter.getDataSource().get(position).getTitle());
        }
    }

    private void requestBrandMuseum() {
        // Sends an empty first parameter and "0" as the second, and parses the reply as
        // TelderoBrandMuseumBean.
        postRequest(TelderoParams.getBrandMuseumParams("", "0"), TelderoBrandMuseumBean.class, new BrandMuseumCallback());
    }

    private class BrandMuseumCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String message) {
            // A failed reply shows its message. Code 0 with a non-null list replaces the rows. Any
            // other code shows the inner message, if present.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBrandMuseumBean) {
                    TelderoBrandMuseumBean museumBean = (TelderoBrandMuseumBean) baseEntity;
                    if (museumBean != null && museumBean.getData() != null && museumBean.getData().getCode() == 0) {
                        if (museumBean.getData().getInfo() != null && museumBean.getData().getInfo().getList() != null) {
                            // Always replaces the rows and never appends, since no paged request
                            // is made here.
                            brandMuseumAdapter.setData(museumBean.getData().getInfo().getList());
                            // The empty view shows only when the reply holds no rows. Its own
                            // refresh callback sends the request again.
                            if (brandMuseumAdapter.getDataSource().size() == 0) {
                                emptyViewBrandList.setVisibility(View.VISIBLE);
                            } else {
                                emptyViewBrandList.setVisibility(View.GONE);
                            }
                            // Marks page 1 as loaded, with 1 as the second argument, after every
                            // successful load.
                            recyclerContentLayoutList.getRecyclerView().setPage(1, 1);
                        }
                    } else if (museumBean != null && museumBean.getData() != null && museumBean.getData().getMsg() != null) {
                        showToast(museumBean.getData().getMsg());
                    }
                }
            } else if (baseEntity.getMsg() != null) {
                showToast(baseEntity.getMsg());
            }
            // Closed on every success branch, including a null list that leaves the rows
            // unchanged.
            closeProgressDialog();
        }

        @Override
        public void onRequestFailed(String errorMessage) {
            // Shows the failure text and closes the dialog. The list keeps whatever rows it had
            // before.
            showToast(errorMessage);
            closeProgressDialog();
        }
    }
}
