/*
 * Shows a paged list of favorited goods of the kind given by the "goodsType" argument, and lets
 * the user open an entry or remove it. The list reloads from page 1 in onStart, when the fragment
 * becomes visible, and on swipe-to-refresh. Stopping a scroll at the last row while idle asks for
 * the next page. The isRefreshItem state (DROPDOWN, PULLUP or IDLE) is shared by the listeners and
 * the callbacks: it decides whether a reply replaces or extends goodsItem, blocks touches during a
 * reload, and holds back a second page load until the current one answers. Deletion goes through a
 * confirm dialog, then a request whose endpoint depends on goodsType; the row is removed by goods
 * id once the reply reports it as no longer a favorite.
 */
package com.teldero.main.ui.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.mine.TelderoGoodsListAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoFavoriteBean;
import com.teldero.main.entity.mine.TelderoGoodsBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.recyclerviewutils.TelderoDividerItemDecoration;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoGoodsListFragment extends TelderoBaseFragment {

    /**
     * Holds the next page to request. A reload resets it to 1, and each reply with a non-empty
     * page adds one, so page 1 returning items leaves it at 2 for the next pull-up.
     */
    private int pageItem = 1; //list接口默认从第一页开始请求

    private TelderoDirectionRecyclerView recyclerViewItem; //自定义recyclerView实现上下滑动事件
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty; //recyclerView显示空页面，并把事件转移到自定义recyclerView完成
    private TelderoGoodsListAdapter adapterItem; //recyclerView适配器
    /**
     * The adapter gets this same list in initData, so callbacks edit it in place and then call
     * notifyDataSetChanged to show the change.
     */
    private List<TelderoGoodsBean.Goods> goodsItem;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutContent;

    private static final int IDLE = 0; //空闲状态
    private static final int DROPDOWN = 1; //下拉状态
    private static final int PULLUP = 2; //上拉状态
    private String goodsType = ""; //商品类型，"3"、"4"走同城商品接口

    /**
     * Set in onScrolled from the layout manager and read when scrolling stops.
     */
    private int lastVisibleItem = 0; //列表拉到底部自动请求分页判断
    /**
     * Starts as DROPDOWN, so touches on the list are blocked until the first list reply arrives.
     */
    private int isRefreshItem = DROPDOWN; //下拉刷新或上拉加载标识

    /**
     * Each GoodsListCallBack takes the next value when it is created. A refresh sent while the
     * first request is pending makes ids 1 and 2, and the reply tagged 1 is then dropped.
     */
    private int listRequestId = 0; //最近一次列表请求的序号，旧请求的回调不再处理

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_goods_list_fragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads from page 1 and replaces the rows shown.
        isRefreshItem = DROPDOWN;
        pageItem = 1;
        requestGoodsList(pageItem);
    }

    @Override
    public void initView() {
        // The inner recycler comes from the empty-view wrapper, so the wrapper must be looked up
        // first.
        recyclerViewWithEmpty = (TelderoRecyclerViewWithEmpty) findViewById(R.id.recyclerViewWithEmpty);
        recyclerViewItem = recyclerViewWithEmpty.getRecyclerView();
        swipeRefreshLayoutContent = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutContent);

        //添加分割线
        recyclerViewItem.addItemDecoration(new TelderoDividerItemDecoration(getContext(),
                1, 0));
        recyclerViewItem.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewItem.setItemAnimator(new DefaultItemAnimator());
        recyclerViewItem.setHasFixedSize(true);
        recyclerViewItem.setNestedScrollingEnabled(true);
        // Together with turning off change animations below, rows that change are redrawn in place
        // without a fade.
        recyclerViewItem.getItemAnimator().setChangeDuration(0);

        recyclerViewWithEmpty.setEmptyMessage(R.mipmap.teldero_img_no_goods, null, null);
        // The empty image stays hidden until a list reply leaves no rows.
        recyclerViewWithEmpty.setEmptyHidden(true);

        //关闭item变化动画
        ((SimpleItemAnimator) recyclerViewItem.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        // Uses recyclerViewItem, so initView must run first. The fragment must be created with
        // arguments that hold goodsType.
        goodsItem = new ArrayList<>();
        goodsType = getArguments().getString("goodsType");
        adapterItem = new TelderoGoodsListAdapter(getContext(), goodsType, goodsItem);
        recyclerViewItem.setAdapter(adapterItem);
    }

    @Override
    public void initListener() {
        // Scrolling drives paging, the touch listener holds the list still during a reload, and
        // swiping triggers the reload. One listener class handles both row taps and the delete
        // button.
        recyclerViewItem.setOnScrollListener(new ScrollListener());
        recyclerViewItem.setOnTouchListener(new TouchListener());
        swipeRefreshLayoutContent.setOnRefreshListener(new RefreshListener());
        adapterItem.setOnItemClickListener(new GoodsAdapterClickListener());
        adapterItem.setOnViewClickListener(new GoodsAdapterClickListener());
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isAdded() stops a reload from running when the hint arrives before the fragment is
        // attached.
        if (isVisibleToUser && isAdded()) {
            isRefreshItem = DROPDOWN;
            pageItem = 1;
            requestGoodsList(pageItem);
        }
    }

    /***
     * 获取我的收藏列表
     */
    private void requestGoodsList(int pageItem) {
        // The parameter shadows the field, so the caller picks the page, and only the reply
        // callback advances the field. Building the callback here claims a new listRequestId.
        postRequest(TelderoParams.getCollectionGoodsParams(goodsType, String.valueOf(pageItem)), TelderoGoodsBean.class, new GoodsListCallBack());
    }

    /***
     * 删除收藏商品
     */
    private void requestDeleteGoods(String goodsid, int position) {
        // Types "3" and "4" go to the city favorite toggle with "0". Every other value, including
        // "1" and "2", uses the general delete call together with goodsType.
        switch (goodsType) {
            case "4":
            case "3":
                postRequest(TelderoParams.CityToggleFavoriteGoods(goodsid, "0"),
                        TelderoFavoriteBean.class, new GoodsDeleteCallBack(position));
                break;
            case "1":
            case "2":
            default:
                postRequest(TelderoParams.getCollectionGoodsDeleteParams(goodsid, goodsType, "0"),
                        TelderoFavoriteBean.class, new GoodsDeleteCallBack(position));
                break;
        }

    }

    /***
     * 删除收藏商品弹窗
     */
    private void showDeleteGoodsDialog(final int position) {
        new TelderoConfirmDialog(mContext).showConfirmDialog(mContext,
                "确定删除该商品？", "","确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index is checked again at confirm time because a reload may have
                        // shrunk the list while the dialog was open.
                        int len = goodsItem == null ? 0 : goodsItem.size();
                        if (position >= 0 && position < len) //位置仍在列表范围内才删除
                            requestDeleteGoods(goodsItem.get(position).getGoodsid(), position);
                    }
                }, null);
    }

    private class GoodsAdapterClickListener implements TelderoGoodsListAdapter.ViewClickListener, TelderoGoodsListAdapter.ItemClickListener {

        @Override
        public void onViewClick(View view, int position) {
            // Only the delete button is handled; clicks on other child views do nothing.
            if (view.getId() == R.id.textViewDelete) {
                showDeleteGoodsDialog(position);
            }
        }

        @Override
        public void onItemClick(int position) {
            // A row whose is_past is "1" ignores taps. Other rows open the city details screen for
            // types "3" and "4", or the general details screen with goodsType passed as an
            // integer.
            if (!"1".equals(goodsItem.get(position).getIs_past())) {
                if ("4".equals(goodsType) || goodsType.equals("3")) {
                    TelderoTCShopDetailsActivity.startTCShopDetailsActivity(mContext,
                            goodsItem.get(position).getGoodsid());
                } else {
                    TelderoShopDetailsActivity.startShopDetailsActivity(getContext(),
                            Integer.valueOf(goodsType), goodsItem.get(position).getGoodsid());
                }
            }
        }
    }

    /***
     * 获取我的收藏商品请求回调
     */
    private class GoodsListCallBack implements RequestCallback {
        /**
         * The field initializer runs when requestGoodsList builds the callback, so the field holds
         * that request's sequence number.
         */
        private final int requestId = ++listRequestId;

        @Override
        public void onRequestSuccess(BaseEntity entity, String statusCode) {
            // A newer list request has been sent, and handling this reply would mix an old page
            // into the current list.
            if (requestId != listRequestId) {
                return;
            }
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoGoodsBean) {
                    final TelderoGoodsBean bean = (TelderoGoodsBean) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // A reload replaces the rows; a pull-up keeps them and appends.
                        if (isRefreshItem == DROPDOWN) {
                            goodsItem.clear();
                        }
                        if (bean.getData().getInfo() != null) {
                            // The page advances only when rows arrive, so an empty page leaves
                            // pageItem unchanged and the next pull-up asks for the same page
                            // again.
                            if (bean.getData().getInfo().getList() != null && bean.getData().getInfo().getList().size() != 0) {
                                pageItem++;
                                goodsItem.addAll(bean.getData().getInfo().getList());
                            }
                        }

                        if (goodsItem.size() == 0) {
                            recyclerViewWithEmpty.setEmptyHidden(false);
                        } else {
                            recyclerViewWithEmpty.setEmptyHidden(true);
                        }

                        isRefreshItem = IDLE;
                        adapterItem.notifyDataSetChanged();
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), entity.getMsg());
                }
            }
            // Reset after every reply that gets this far, including error ones, so paging and
            // touches work again and the spinner stops.
            isRefreshItem = IDLE;
            swipeRefreshLayoutContent.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String failMsg) {
            if (requestId != listRequestId) {
                return;
            }
            // A failed reload empties the list, while a failed pull-up keeps the rows already
            // shown.
            if (isRefreshItem == DROPDOWN) {
                goodsItem.clear();
            }
            isRefreshItem = IDLE;
            adapterItem.notifyDataSetChanged();
            swipeRefreshLayoutContent.setRefreshing(false);
            TelderoTools.showToast(getContext(), failMsg);
        }
    }

    /***
     * 删除收藏商品请求回调
     */
    private class GoodsDeleteCallBack implements RequestCallback {

        private int position;
        private String goodsid;

        public GoodsDeleteCallBack(int position) {
            // The goods id at this position is captured when the request is sent, and the
            // response removes the row with that id.
            this.position = position;
            // Reading goodsItem here needs position to be in range, which showDeleteGoodsDialog
            // checks before sending.
            this.goodsid = goodsItem.get(position).getGoodsid();
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String statusCode) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoFavoriteBean) {
                    final TelderoFavoriteBean bean = (TelderoFavoriteBean) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // Only a reply with isfavorite "0" removes a row. The loop drops the first
                        // row with the captured id, so after a reload the item goes wherever it
                        // now sits, or nothing is removed if it is gone.
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getIsfavorite().equals("0")) { //更新UI
                            for (int i = 0; i < goodsItem.size(); i++) {
                                if (goodsid != null && goodsid.equals(goodsItem.get(i).getGoodsid())) {
                                    goodsItem.remove(i);
                                    break;
                                }
                            }
                            if (goodsItem.size() == 0) {
                                recyclerViewWithEmpty.setEmptyHidden(false);
                            } else {
                                recyclerViewWithEmpty.setEmptyHidden(true);
                            }
                            adapterItem.notifyDataSetChanged();
                        }
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String failMsg) {
            // A failed delete only shows the message, and the row stays.
            showToast(failMsg);
        }
    }

    private class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the touch, so the list cannot be scrolled or tapped during a
            // reload; PULLUP and IDLE let touches through.
            if (isRefreshItem == DROPDOWN) {
                return true;
            }
            return false;
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            isRefreshItem = DROPDOWN;
            pageItem = 1;
            requestGoodsList(pageItem);
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads the next page when scrolling stops with the last row visible: with 10 rows and
            // lastVisibleItem 9, 9 + 1 == 10 passes. The IDLE check and the switch to PULLUP hold
            // back a second request until the reply resets the state. The custom view must also
            // report direction 1.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isRefreshItem == IDLE &&
                    recyclerViewItem.getScrollDirection() == 1 &&
                    lastVisibleItem + 1 == adapterItem.getItemCount()) {
                isRefreshItem = PULLUP;
                requestGoodsList(pageItem);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // Keeps the adapter index of the last visible row for the check in
                // onScrollStateChanged.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        }
    }
}
