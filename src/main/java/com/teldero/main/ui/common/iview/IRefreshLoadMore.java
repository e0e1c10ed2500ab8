/*
 * Describes a screen that owns a refresh/load-more layout and an expandable adapter. Helper
 * applies one page of results, or a failure, to such a screen and then completes the layout's
 * refresh or load.
 */
package com.teldero.main.ui.common.iview;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;

import java.util.List;

public interface IRefreshLoadMore {
    TelderoRefreshLoadLayout onGetRefreshLoadMoreLayout();
    TelderoBaseRvExpandableAdapter onGetExpandableAdapter();
    int onGetPageSize();
    void onAddPageSize();

    void onShowEmpty();

    class Helper<T> {
        /**
         * On refresh the adapter is cleared before the page is added; otherwise the page is
         * appended. A page of fewer than 10 items ends paging, so 4 items stops further loads. A
         * page of 10 or more calls onAddPageSize and keeps loading enabled. An empty refresh also
         * shows the empty state.
         */
        public void onSuccess(IRefreshLoadMore ui, boolean isRefresh, List<T> beanList) {
            TelderoRefreshLoadLayout refreshLoadLayout = ui.onGetRefreshLoadMoreLayout();
            TelderoBaseRvExpandableAdapter adapter = ui.onGetExpandableAdapter();

            if(isRefresh)
                adapter.clear();

            adapter.addChild(beanList);

            int dataSize = beanList.size();
            boolean hasMore = dataSize < 10;
            if(hasMore){
                if(isRefresh && dataSize <= 0){
                    ui.onShowEmpty();
                }
                // Passes !isRefresh, so a refresh sets the no-more status with false and a
                // load-more sets it with true.
                refreshLoadLayout.setStatusNoMoreData(!isRefresh);
            }else{
                ui.onAddPageSize();
                refreshLoadLayout.setStatusLoading(true);
            }

            refreshLoadLayout.onComplete(isRefresh);
        }

        /**
         * errorCode and errorMsg are not read. The layout only gets the failed status and then
         * completes.
         */
        public void onFailed(IRefreshLoadMore ui, boolean isRefresh, int errorCode, String errorMsg) {
            TelderoRefreshLoadLayout refreshLoadLayout = ui.onGetRefreshLoadMoreLayout();
            refreshLoadLayout.setStatusFailed(true);
            refreshLoadLayout.onComplete(isRefresh);
        }
    }
}
