/*
 * Loads and shows a paged list of followed shops for the type passed in "shoptype", and lets the
 * user follow, unfollow or delete a row after a confirm dialog. initRequest and pull-to-refresh
 * load page 1 in DROPDOWN state, which replaces the list on success; stopping at the last row
 * loads the next page in PULLUP state. requestState lets only one list request run at a time. An
 * action button is disabled when tapped, and is re-enabled by the negative button, by a dismissal
 * with no pending request, or by the request's reply, with requestingViews linking these paths.
 * The fragment registers with TelderoBoBaoUpdateManager in initData and unregisters in onDestroy,
 * so favorite changes reported there update matching rows.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.mine.TelderoAttentionShopListAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.shop.TelderoLocalShopListBean;
import com.teldero.main.iface.TelderoUpdateBoBaoFavoriteListener;
import com.teldero.main.manager.TelderoBoBaoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @describe 关注店铺内容片段Fragment
 */
public class TelderoAttentionShopItemFragment extends TelderoBaseFragment implements TelderoUpdateBoBaoFavoriteListener {

    //当前状态
    private static final int IDLE = 0;//空闲
    /**
     * Set while a page-1 reload is running; a successful reply in this state clears the list
     * before adding rows.
     */
    private static final int DROPDOWN = 1;//下拉刷新
    /**
     * Set while a next-page load is running; the existing rows are kept and new ones appended.
     */
    private static final int PULLUP = 2;//上拉加载更多

    private TextView textViewEmpty;//空视图
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompatContent;//刷新视图
    private TelderoDirectionRecyclerView recyclerViewContent;//内容视图
    private TelderoAttentionShopListAdapter attentionShopListAdapter;//关注店铺列表
    private List<TelderoLocalShopListBean.Shop> shops;//店铺数据源

    /**
     * Next page number to request. It starts at 1 and goes up only when a page returns at least
     * one shop, so after an empty page the next load-more asks for the same page again.
     */
    private int pageItem = 1;//分页
    /**
     * Refreshed by onScrolled and compared against the adapter's item count when scrolling stops.
     */
    private int lastVisibleItem = 0;//最后一个可见条目
    /**
     * IDLE means no list request is pending. Refresh and load-more start only from IDLE, and both
     * callback methods set it back.
     */
    private int requestState = IDLE;//请求状态
    /**
     * Replaced in initData by the argument; onItemClick picks the details activity from it.
     */
    private String shoptype = "0";//店铺类型
    /**
     * Action views whose confirmed request has been posted but not yet answered.
     */
    private final List<View> requestingViews = new ArrayList<>();//已确认且请求未返回的按钮

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_item_attention_shop_fragment);
    }

    @Override
    public void initView() {
        textViewEmpty = (TextView) findViewById(R.id.tv_shop_empty);
        swipeRefreshLayoutCompatContent = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.srl_shop_content);
        recyclerViewContent = (TelderoDirectionRecyclerView) findViewById(R.id.rv_shop_content);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(true);
        // A zero change duration plus disabled change animations make notifyItemChanged after a
        // favorite toggle redraw the row at once, without a crossfade.
        recyclerViewContent.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerViewContent.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        // Requires the parent to have set arguments holding "shoptype", as
        // TelderoAttentionShopFragment does.
        shoptype = getArguments().getString("shoptype");
        TelderoBoBaoUpdateManager.addUpdateBobaoListener(this);
        shops = new ArrayList<>();
        //设置适配器和数据源
        attentionShopListAdapter = new TelderoAttentionShopListAdapter(getContext(), shops);
        recyclerViewContent.setAdapter(attentionShopListAdapter);
    }

    @Override
    public void initListener() {
        //适配器条目点击监听器
        attentionShopListAdapter.setOnListClickListener(new ListClickListener());
        swipeRefreshLayoutCompatContent.setOnRefreshListener(new RefreshListener());
        recyclerViewContent.setOnScrollListener(new ScrollListener());
    }

    @Override
    public void initRequest() {
        // The first load turns the spinner on itself, because the refresh listener fires only on a
        // user pull.
        pageItem = 1;
        requestState = DROPDOWN;
        swipeRefreshLayoutCompatContent.setRefreshing(true);
        requestAttentionShopList(pageItem);
    }

    /**
     * @describe 请求关注的店铺列表
     */
    private void requestAttentionShopList(int pageNum) {
        // Asks for pages of "8" shops of this fragment's type; the reply goes to
        // AttentionShopListCallBack.
        postRequest(TelderoParams.getAttentionShopListParams(String.valueOf(pageNum), "8", shoptype), TelderoLocalShopListBean.class, new AttentionShopListCallBack());
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // A pull during a running request is ignored; the spinner it shows is turned off when
            // that request's callback runs.
            if (requestState == IDLE) {
                pageItem = 1;
                requestState = DROPDOWN;
                requestAttentionShopList(pageItem);
            }
        }
    }

    private class AttentionShopListCallBack implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity entity, String msg) {
            if (entity.isSuccesses()) {//请求成功
                if (entity instanceof TelderoLocalShopListBean) {//数据类型判断
                    TelderoLocalShopListBean bean = (TelderoLocalShopListBean) entity;
                    if (null != bean && null != bean.getData() && bean.getData().getCode() == 0) {//数据结构判断
                        // Clearing only on a successful reply keeps the old rows visible during a
                        // refresh and after one that fails.
                        if (requestState == DROPDOWN) {//下拉清空数据
                            shops.clear();
                        }
                        // For example, with pageItem 1, a reply holding 8 shops appends them and
                        // sets pageItem to 2; an empty or missing list leaves pageItem unchanged.
                        if (null != bean.getData().getInfo() && null != bean.getData().getInfo().getList() && bean.getData().getInfo().getList().size() != 0) {//后台返回数据
                            pageItem++;
                            shops.addAll(bean.getData().getInfo().getList());
                        }
                        if (shops.size() != 0) {//无数据判断
                            textViewEmpty.setVisibility(View.GONE);
                        } else {
                            textViewEmpty.setVisibility(View.VISIBLE);
                        }
                        attentionShopListAdapter.notifyDataSetChanged();
                    } else {
                        if (null != bean && null != bean.getData() && bean.getData().getMsg() != null) {//提示信息
                            TelderoTools.showToast(getContext(), bean.getData().getMsg());
                        }
                    }
                }
            } else {
                if (entity.getMsg() != null) {//异常信息
                    TelderoTools.showToast(getContext(), entity.getMsg());
                }
            }
            // Reached on every success path, including a reply of another entity type, so the
            // state always returns to IDLE and the spinner stops.
            requestState = IDLE;
            swipeRefreshLayoutCompatContent.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String message) {
            requestState = IDLE;
            swipeRefreshLayoutCompatContent.setRefreshing(false);
            TelderoTools.showToast(getContext(), message);
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //滚动停止、空闲且滑到最后一条时加载更多
            if (newState == RecyclerView.SCROLL_STATE_IDLE && requestState == IDLE && recyclerViewContent.getScrollDirection() == 1 && lastVisibleItem + 1 == attentionShopListAdapter.getItemCount()) {
                requestState = PULLUP;
                requestAttentionShopList(pageItem);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // Only a LinearLayoutManager can report this; initView installs one.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        }
    }

    private class ListClickListener implements TelderoAttentionShopListAdapter.ListClickListener {

        @Override
        public void onItemClick(int position) {
            // Type "0" and type "1" open different details activities with the row's shop id; any
            // other type does nothing.
            switch (shoptype) {
                case "0":
                    TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(getContext(), shops.get(position).getShopid());
                    break;
                case "1":
                    TelderoBobaoShopActivity.startBobaoShopActivity(getContext(), shops.get(position).getShopid());
                    break;
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            switch (view.getId()) {
                case R.id.btn_attention_shop_operation_click://是否关注
                case R.id.tv_attention_shop_delete://删除
                    //重复请求限制
                    view.setEnabled(false);
                    // The view's tag is read as a String action code: "0", "1" or "2".
                    requestAttentionShopFocus(view, position, (String) view.getTag());
                    break;
            }
        }
    }

    /**
     * @describe 请求关注店铺操作
     */
    private void requestAttentionShopFocus(View view, int position, String focusParam) {
        TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(getContext());
        switch (focusParam) {
            case "0"://点击关注
                // The same listener class is passed for both buttons; its onClick branches on
                // which button was pressed.
                confirmDialog.showConfirmDialog(getContext(), null, "确定关注该店铺吗？", "确定", "取消",
                        new DialogClickListener(view, position, focusParam),
                        new DialogClickListener(view, position, focusParam));
                break;
            case "1"://点击不关注
                confirmDialog.showConfirmDialog(getContext(), null, "确定取消关注该店铺吗？", "确定", "取消",
                        new DialogClickListener(view, position, focusParam),
                        new DialogClickListener(view, position, focusParam));
                break;
            case "2"://点击删除
                confirmDialog.showConfirmDialog(getContext(), null, "确定删除该店铺吗？", "确定", "取消",
                        new DialogClickListener(view, position, focusParam),
                        new DialogClickListener(view, position, focusParam));
                break;
        }
        // Re-enables the button however the dialog closes, including ways that click neither
        // button, unless a confirmed request for it is still waiting for a reply.
        confirmDialog.setOnDismissListener(new DismissListener(view));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        TelderoBoBaoUpdateManager.removeUpdateBobaoListener(this);
    }

    @Override
    public void onUpdateBoBaoFavoriteListener(String shopId, String favorite) {
        // Linear search by shop id that stops at the first match.
        int favoritePosition = -1;
        for (int i = 0; i < shops.size(); i++) {
            if (shopId.equals(shops.get(i).getShopid())) {
                favoritePosition = i;
                break;
            }
        }
        // Updates for shops not in this page's list are ignored.
        if (favoritePosition == -1) {
            return;
        }
        // Only "0" and "1" change a row; any other value is ignored.
        switch (favorite) {
            case "0"://关注
                shops.get(favoritePosition).setFavorite("0");
                attentionShopListAdapter.notifyItemChanged(favoritePosition);
                break;
            case "1"://取消关注
                shops.get(favoritePosition).setFavorite("1");
                attentionShopListAdapter.notifyItemChanged(favoritePosition);
                break;
        }
    }

    private class DialogClickListener implements DialogInterface.OnClickListener {

        private View view;
        private int position;
        /**
         * The action code, "0", "1" or "2", sent with the request.
         */
        private String favorite;

        public DialogClickListener(View view, int position, String favorite) {
            this.view = view;
            this.position = position;
            this.favorite = favorite;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            switch (i) {
                case DialogInterface.BUTTON_POSITIVE:
                    // The shop is looked up by the position captured when the dialog was opened.
                    Map<String, String> params = TelderoParams.favoriteShop(shops.get(position).getShopid(), favorite);
                    // Recorded before posting so DismissListener finds the view and leaves it
                    // disabled while the reply is pending.
                    requestingViews.add(view);
                    postRequest(params, TelderoBaseBeanNoInfo.class, new AttentionShopFocusCallBack(view, position, favorite));
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    // Cancelling re-enables the button straight away, since no request was made.
                    view.setEnabled(true);
                    break;
            }
        }
    }

    private class AttentionShopFocusCallBack implements RequestCallback {

        private View view;
        private int position;
        private String favorite;
        /**
         * Captured when the request is sent so the reply can find the row by identity, even if
         * positions shift in the meantime.
         */
        private TelderoLocalShopListBean.Shop shop;

        public AttentionShopFocusCallBack(View view, int position, String favorite) {
            this.view = view;
            this.position = position;
            this.favorite = favorite;
            this.shop = shops.get(position);
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String message) {
            if (entity.isSuccesses()) {//请求成功
                if (entity instanceof TelderoBaseBeanNoInfo) {//数据类型判断
                    TelderoBaseBeanNoInfo bean = (TelderoBaseBeanNoInfo) entity;
                    if (null != bean && null != bean.getData() && bean.getData().getCode() == 0) {//数据结构判断
                        // Only type "1" broadcasts the new favorite state through the manager.
                        if ("1".equals(shoptype)) {//波宝
                            //发送通知刷新状态
                            TelderoBoBaoUpdateManager.updateBobaoListener(shop.getShopid(), favorite);
                        }
                        // Finds the row again. If it is gone, for example because a refresh
                        // cleared the list, indexOf gives -1 and no row is changed.
                        position = shops.indexOf(shop);
                        if (position != -1) switch (favorite) {
                            case "0"://点击关注
                                shops.get(position).setFavorite("0");
                                attentionShopListAdapter.notifyItemChanged(position);
                                break;
                            case "1"://点击取消关注
                                shops.get(position).setFavorite("1");
                                attentionShopListAdapter.notifyItemChanged(position);
                                break;
                            case "2"://点击删除
                                // Removal shifts every later row, so the whole list is redrawn.
                                shops.remove(position);
                                attentionShopListAdapter.notifyDataSetChanged();
                                // A delete can only shrink the list, so the empty view is only
                                // ever shown here, never hidden.
                                if (shops.size() == 0) {//无数据判断
                                    textViewEmpty.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    } else {
                        if (null != bean && null != bean.getData() && bean.getData().getMsg() != null) {//提示信息
                            TelderoTools.showToast(getContext(), bean.getData().getMsg());
                        }
                    }
                }
            } else {
                if (entity.getMsg() != null) {//异常信息
                    TelderoTools.showToast(getContext(), entity.getMsg());
                }
            }
            // Runs on every success path, so the button is always released whatever the reply
            // contains.
            requestingViews.remove(view);
            view.setEnabled(true);
        }

        @Override
        public void onRequestFailed(String message) {
            // On failure the button is released as well, so the user can retry.
            requestingViews.remove(view);
            view.setEnabled(true);
            TelderoTools.showToast(getContext(), message);
        }
    }

    private class DismissListener implements DialogInterface.OnDismissListener {

        private View view;

        public DismissListener(View view) {
            this.view = view;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // A dialog closed by its positive button leaves the button disabled until the reply
            // arrives; any other way of closing it re-enables the button.
            if (!requestingViews.contains(view)) {
                view.setEnabled(true);
            }
        }
    }
}
