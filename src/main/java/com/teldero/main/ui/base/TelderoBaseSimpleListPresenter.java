/*
 * Turns each paged list response into updates on an adapter and a refresh/load layout. On success
 * it checks the result code, clears the adapter on a refresh, appends the page, then either marks
 * no more data or advances the page number. On failure it marks the layout as failed. The view
 * held by the base callback must implement Listener to supply the layout and adapter. Subclasses
 * supply result parsing, page size, refresh mode and page advancing.
 */
package com.teldero.main.ui.base;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.http.engine.BaseEntity;

import java.util.List;

public abstract class TelderoBaseSimpleListPresenter<V, RESULT, LISTDATA>
        extends TelderoBasePresenter<V> {

    private final String TAG = TelderoBaseSimpleListPresenter.class.getName();

    public interface Listener {
        TelderoRefreshLoadLayout onGetRefreshLoadLayout();

        TelderoBaseRvExpandableAdapter onGetExpandableAdapter();
    }

    public TelderoBaseSimpleListPresenter(V view) {
        super(view);
    }

    @Override
    public void onRequestSuccess(BaseEntity baseEntity, String url) {
        super.onRequestSuccess(baseEntity, url);

        // Results that arrive after isValidV rejects the held view are dropped.
        if (!isValidV(wrView.get())) return;

        RESULT result = (RESULT) baseEntity;
        // Any nonzero result code goes down the failure path with empty content.
        if (getResultCode(result) != 0) {
            onRequestFailed("");
            return;
        }

        List<LISTDATA> rawList = getResultInfoListData(result);

        int rawListSize = rawList == null ? 0 : rawList.size();
        // For example, with a page size of 20, a full page of 20 items keeps loading enabled and
        // advances the page number, while 7 items counts as the last page.
        boolean isLastPage = rawListSize < onGetPageSize();

        boolean isRefresh = isRefresh();

        TelderoRefreshLoadLayout refreshLoadLayout = getRefreshLoadLayout();
        TelderoBaseRvExpandableAdapter expandableAdapter = getExpandableAdapter();
        if (isRefresh) {
            expandableAdapter.clear();
        }
        if (rawListSize > 0) {
            expandableAdapter.addChild(rawList);

            if (isLastPage) {
                // The flag is true only when loading more, not on a refresh.
                refreshLoadLayout.setStatusNoMoreData(!isRefresh);
            } else {
                refreshLoadLayout.setStatusLoading(true);
                onAddPageNo();
            }
        } else {
            if (isRefresh) {
                // An empty refresh shows a placeholder built from getEmptyModuleId. An empty
                // load-more only marks that no more data exists.
                expandableAdapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0,
                        getEmptyModuleId()));
            } else {
                refreshLoadLayout.setStatusNoMoreData(true);
            }
        }

        refreshLoadLayout.onComplete(isRefresh);
    }

    @Override
    public void onRequestFailed(String content) {
        super.onRequestFailed(content);

        if (!isValidV(wrView.get())) return;

        boolean isRefresh = isRefresh();
        TelderoRefreshLoadLayout refreshLoadLayout = getRefreshLoadLayout();
        refreshLoadLayout.setStatusFailed(true);
        refreshLoadLayout.onComplete(isRefresh);
    }

    /**
     * This returns null if the view is gone or does not implement Listener, logging the latter
     * case. Both request paths use the result directly, so the view must implement Listener.
     */
    private TelderoRefreshLoadLayout getRefreshLoadLayout() {
        V view = wrView.get();
        if (view == null) {
            return null;
        } else if (view instanceof Listener) {
            return ((Listener) view).onGetRefreshLoadLayout();
        } else {
            TelderoLogger.e(TAG, String.format("Class [%s] should implements " +
                    "TelderoBaseSimpleListPresenter.Listener", view.getClass().getName()));
            return null;
        }
    }

    private TelderoBaseRvExpandableAdapter getExpandableAdapter() {
        V view = wrView.get();
        if (view == null) {
            return null;
        } else if (view instanceof Listener) {
            return ((Listener) view).onGetExpandableAdapter();
        } else {
            TelderoLogger.e(TAG, String.format("Class [%s] should implements " +
                    "TelderoBaseSimpleListPresenter.Listener", view.getClass().getName()));
            return null;
        }
    }

    protected abstract int getResultCode(RESULT result);

    protected abstract List<LISTDATA> getResultInfoListData(RESULT result);

    protected abstract boolean isRefresh();

    protected abstract void onAddPageNo();

    protected abstract int onGetPageSize();

    protected abstract int getEmptyModuleId();
}
