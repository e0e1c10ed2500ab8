/*
 * Builds a shop home screen as a two-column grid fed by an expandable adapter of headers and
 * groups. initData seeds four placeholder headers and eight groups in a fixed order, and the
 * POS_GROUP_ indexes depend on that order. onRefresh fires presenter requests whose callbacks fill
 * those headers and groups. Either outcome of the new-shops request chains into fetching
 * guess-like categories; that result selects the first category and requests page 1 of its goods,
 * and load-more then pages through the selected category using categoryGoodPageNo. Favorite
 * changes made elsewhere reach the screen through a listener registered in initData and removed in
 * onDestroy.
 */
package com.teldero.main.ui.bobao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.bobao.TelderoRecommendGoods;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.samecity.TelderoHomeTitle;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.iface.TelderoUpdateBoBaoFavoriteListener;
import com.teldero.main.listener.BobaoHomeRecyclerListener;
import com.teldero.main.manager.TelderoBoBaoUpdateManager;
import com.teldero.main.manager.TelderoSameCityCityChangedListenerManager;
import com.teldero.main.ui.base.TelderoBaseToTopActivity;
import com.teldero.main.ui.bobao.adapter.TelderoBobaoHomeAdapter;
import com.teldero.main.ui.bobao.holder.TelderoBobaoGoodCategoryGroupHolder;
import com.teldero.main.ui.bobao.presenter.TelderoBoBaoHomePresenter;
import com.teldero.main.ui.bobao.view.TelderoBoBaoTitleBar;
import com.teldero.main.ui.samecity.holder.TelderoSameCityHomeShopHolder;
import com.teldero.main.util.TelderoResUtil;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.jauker.widget.BadgeView;
import com.jaltato.recyclerview.expandable.ExpandableAdapter;

import java.util.List;

/**
 * 播宝首页
 */
public class TelderoBoBaoHomeActivity extends TelderoBaseToTopActivity implements TelderoSameCityHomeShopHolder.Listener,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        TelderoRefreshLoadLayout.OnLoadFailedListener,
        TelderoRefreshLoadLayout.OnLoadListener,
        BobaoHomeRecyclerListener,
        TelderoUpdateBoBaoFavoriteListener {

    /**
     * Opens this screen from any Context. When the caller is not an Activity there is no task to
     * join, so FLAG_ACTIVITY_NEW_TASK is added; Android rejects such a launch without it.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TelderoBoBaoHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sets per-row spacing by adapter view type: one top gap for type 3, two-column gutters for
     * types 7 and 16, and padding for types 11 and 12.
     */
    public static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space1;
        private int space2;
        private int space3;
        private int space4;

        {
            // Dimensions are resolved once in the instance initializer, so the single decoration
            // added in initView reads resources only at construction.
            space1 = TelderoResUtil.getDimension(R.dimen.px80dp);
            space2 = TelderoResUtil.getDimension(R.dimen.px40dp);
            space3 = TelderoResUtil.getDimension(R.dimen.px20dp);
            space4 = TelderoResUtil.getDimension(R.dimen.px30dp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view that no longer maps to an adapter item, for example while it is being
            // removed, gets no offsets.
            int p = parent.getChildAdapterPosition(view);
            if (p == RecyclerView.NO_POSITION) {
                return;
            }
            // The case values match the getSpanSize lookup in initView: types 7 and 16 are the
            // half-width cells, so only they need left and right gutters based on their column.
            switch (parent.getAdapter().getItemViewType(p)) {
                case 3:
                    outRect.top = space3;
                    break;
                case 7:
                case 16:
                    caseHotGood((ExpandableAdapter) parent.getAdapter(), p, outRect);
                    break;
                case 11:
                    outRect.left = space3;
                    outRect.top = space3;
                    outRect.bottom = space3;
                    break;
                case 12:
                    // Each type 12 item gets half the gap on each side, so adjacent items together
                    // show one full space3 gap.
                    outRect.left = space3 / 2;
                    outRect.right = space3 / 2;
                    outRect.bottom = space4;
                    break;
                default:
                    break;
            }
        }

        /**
         * Spaces a half-width cell by its child index inside its group. Even children sit in the
         * left column and odd children in the right. If space4 were 30 px, spanSpaceH would be 10.
         * An even child would then get left 30 and right 10, and an odd child left 10 and right
         * 30. The outer edges stay at 30 and the middle gutter totals 20.
         */
        private void caseHotGood(ExpandableAdapter adapter, int p, Rect outRect) {
            int[] g = adapter.getGroupChildPosition(p);
            // Returns with no offsets if the adapter cannot resolve a group and child for this
            // position.
            if (g[0] == RecyclerView.NO_POSITION || g[1] == RecyclerView.NO_POSITION) {
                return;
            }
            int spanSpaceH = space4 / 3;
            int isOddNumber = g[1] % 2;
            switch (isOddNumber) {
                case 0:
                    outRect.left = spanSpaceH * 3;
                    outRect.right = spanSpaceH;
                    break;
                case 1:
                    outRect.left = spanSpaceH;
                    outRect.right = spanSpaceH * 3;
                    break;
                default:
                    break;
            }
            outRect.bottom = space3;
            // Children 0 and 1 form the first row of the group, so only they get a top gap. This
            // relies on HOT_GOOD_SPAN_COUNT matching the grid's two spans.
            if (g[1] < HOT_GOOD_SPAN_COUNT) {
                outRect.top = space3;
            }
        }
    }

    /**
     * Must match the span count of 2 given to the GridLayoutManager; otherwise first-row detection
     * in caseHotGood would be wrong.
     */
    private static final int HOT_GOOD_SPAN_COUNT = 2;

    /**
     * Group indexes in the adapter. They are valid only while initData adds groups in this exact
     * order: title, recommend goods, three titles, new-shop group, title, category Param.
     */
    private final int POS_GROUP_RECOMMEND_GOOD_TITLE = 0;
    private final int POS_GROUP_RECOMMEND_GOOD = 1;
    private final int POS_GROUP_HOT_GOOD = 2;
    private final int POS_GROUP_RECOMMEND_SHOP = 3;
    private final int POS_GROUP_NEW_SHOP_TITLE = 4;
    private final int POS_GROUP_NEW_SHOP = 5;
    public static final int POS_GROUP_GUESS_LIKE_GOODS_TITLE = 6;
    public static final int POS_GROUP_GUESS_LIKE_GOODS = 7;

    private TextView textViewBackToTop;
    private TelderoBoBaoTitleBar bobao_title;
    private BadgeView badgeViewMessage;

    private TelderoRefreshLoadLayout refreshLayout;
    private RecyclerView recyclerview;
    private TelderoBobaoHomeAdapter adapter;
    private TelderoBoBaoHomePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_bobao_home);
    }

    @Override
    public void initView() {

        bobao_title = findViewById(R.id.bobao_title);
        // The search field in the title bar is hidden on this screen.
        bobao_title.setSearchViewVisibility(View.GONE);
        textViewBackToTop = findViewById(R.id.textViewBackToTop);


        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerview = findViewById(R.id.rcv);
        // Load-more is tied to the RecyclerView, so scrolling to its end calls onLoad.
        refreshLayout.setOnLoadListener(recyclerview, this);
        GridLayoutManager layoutManager;
        recyclerview.setLayoutManager(layoutManager = new GridLayoutManager(this, 2));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the adapter field. That field is assigned a few lines below,
                // before any layout pass can call this method. Types 7 and 16 take one of two
                // spans and so sit two per row; every other type spans the full width.
                switch (adapter.getItemViewType(position)) {
                    case 7:
                    case 16:
                        return 1;
                    default:
                        return 2;
                }
            }
        });
        recyclerview.addItemDecoration(new InnerDecoration());
        recyclerview.addOnScrollListener(new TelderoPauseOnScrollListener(this));
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reports scroll deltas to the base class, which uses them for the back-to-top
                // view returned by getToTopView.
                onToTopScroll(dx, dy);
            }
        });
        adapter = new TelderoBobaoHomeAdapter(this, this);
        adapter.setOnLoadFailedListener(this);
        recyclerview.setAdapter(adapter);

        // The presenter is created last, once the adapter exists, because its callbacks write into
        // the adapter.
        presenter = new TelderoBoBaoHomePresenter(this);
    }

    @Override
    public void initData() {
        super.initData();

        // Registers for favorite updates made on other screens. onDestroy removes it again, so the
        // finished activity stays out of the manager.
        TelderoBoBaoUpdateManager.addUpdateBobaoListener(this);

        bobao_title.setTitleContent(R.color.color_EF1113, getResources().getString(R.string.string_shop_bobao));

        // The recommend-goods group and the new-shop group start empty but carry their group type
        // flags (6 and 10). This lets the adapter lay them out before any data arrives.
        TelderoRecommendGoods recommendGoods = new TelderoRecommendGoods();
        recommendGoods.setGroupTypeVtFlag(6);
        TelderoShop.BobaoShopGroup newShopGroup = new TelderoShop.BobaoShopGroup();
        newShopGroup.setGroupTypeVtFlag(10);

        // Placeholder headers of view types 15, 1, 2 and 3, in that order. The banner and category
        // callbacks later find these by view type and replace them in place.
        adapter.addHeader(new TelderoViewType(15));
        adapter.addHeader(new TelderoViewType(1));
        adapter.addHeader(new TelderoViewType(2));
        adapter.addHeader(new TelderoViewType(3));
        // Group order fixes the meaning of every POS_GROUP_ index. Inserting, removing or
        // reordering a group here means those constants and caseHotGood's assumptions must change
        // too.
        adapter.addGroup(new TelderoHomeTitle());
        adapter.addGroup(recommendGoods);
        adapter.addGroup(new TelderoHomeTitle());
        adapter.addGroup(new TelderoHomeTitle());
        adapter.addGroup(new TelderoHomeTitle());
        adapter.addGroup(newShopGroup);
        adapter.addGroup(new TelderoHomeTitle());
        adapter.addGroup(new TelderoBobaoGoodCategoryGroupHolder.Param());

        // Puts the layout into its refreshing state as soon as the placeholders are in place.
        refreshLayout.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-fetches user info on every resume, so the cart count is current after the user
        // returns from another screen.
        setShopCarCount();
    }

    private void setShopCarCount() {
        getLatestUserInfo();
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected boolean isNeedRequestLocation() {
        return true;
    }

    @Override
    public void onUpdateCartCountListener(TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        super.onUpdateCartCountListener(userInfo);
        // The badge changes only when the reported cart count is non-empty; an empty value leaves
        // the last shown count.
        if (!TelderoTools.isEmpty(userInfo.getBobaoCartCount())) {
            bobao_title.UpdateShopCartCount(userInfo.getBobaoCartCount());
        }
    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return recyclerview;
    }

    /**
     * Maps the banner request type to a header view type and insert index. Type 0 uses view type 1
     * at index 1, and type 4 uses view type 3 at index 3. Any other type leaves view type -1 and
     * index 1.
     */
    public void onGetBannerSuccess(int type, TelderoBaseInfoList<TelderoClickBean> bannerBeanList) {
        int group = -1;
        int pos = 1;
        switch (type) {
            case 0:
                group = 1;
                pos = 1;
                break;
            case 4:
                group = 3;
                pos = 3;
                break;
        }

        int first = adapter.findHeaderFirstPositionByViewType(group);
        TelderoViewType vt = new TelderoViewType(group, bannerBeanList.getList());
        // An existing header of that view type is replaced, and a missing one is inserted.
        // Repeated refreshes therefore never stack duplicate banners.
        if (first == RecyclerView.NO_POSITION) {
            adapter.addHeader(pos, vt);
        } else {
            adapter.updateHeader(first, vt);
        }
    }

    /**
     * Categories always use header view type 2 and index 2, with the same replace-or-insert rule
     * as banners.
     */
    public void onGetCategoriesSuccess(TelderoBaseInfoList<TelderoHomePageAreaBean.Area> homeCategoryListBaseInfoList) {
        int group = 2;
        int first = adapter.findHeaderFirstPositionByViewType(group);
        TelderoViewType vt = new TelderoViewType(group, homeCategoryListBaseInfoList.getList());
        if (first == RecyclerView.NO_POSITION) {
            adapter.addHeader(2, vt);
        } else {
            adapter.updateHeader(first, vt);
        }
    }

    /**
     * Jumps straight to the first row with zero offset and no smooth scroll.
     */
    private void onTop() {
        RecyclerView.LayoutManager layoutManager = recyclerview.getLayoutManager();
        ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
    }

    public void onGetRecommendGoodsSuccess(TelderoRecommendGoods recommendGoods) {
        // An empty result blanks both title strings, so the section header shows no text when
        // there are no goods.
        adapter.updateGroup(POS_GROUP_RECOMMEND_GOOD_TITLE, new TelderoHomeTitle(
                recommendGoods.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_hot_selling),
                recommendGoods.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_more_goods)
        ));
        adapter.updateGroup(POS_GROUP_RECOMMEND_GOOD, recommendGoods);
    }

    public void onGetRecommendGoodsFailed(TelderoRecommendGoods recommendGoods) {
        // The failure path renders whatever goods object the presenter passes, using the same
        // blank-when-empty title rule as success.
        adapter.updateGroup(POS_GROUP_RECOMMEND_GOOD_TITLE, new TelderoHomeTitle(
                recommendGoods.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_hot_selling),
                recommendGoods.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_more_goods)
        ));
        adapter.updateGroup(POS_GROUP_RECOMMEND_GOOD, recommendGoods);
    }

    public void onGetHotGoodsSuccess(TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods> homeTelderoGoodList) {
        adapter.updateGroup(POS_GROUP_HOT_GOOD, new TelderoHomeTitle(
                homeTelderoGoodList.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_hot_goods),
                homeTelderoGoodList.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_more_hot)
        ));
        // Children are cleared before adding, so a refresh replaces the hot goods list rather than
        // appending to it.
        adapter.clearGroupChild(POS_GROUP_HOT_GOOD);
        adapter.addGroupChild(POS_GROUP_HOT_GOOD, homeTelderoGoodList.getList());
    }

    public void onGetRecommendShopsSuccess(TelderoBaseInfoList<TelderoShop> homeShopList) {
        adapter.updateGroup(POS_GROUP_RECOMMEND_SHOP, new TelderoHomeTitle(
                homeShopList.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_recommended_shop),
                homeShopList.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_more_shop)
        ));
        // Recommended shops are replaced the same way, and onUpdateBoBaoFavoriteListener later
        // reads them from this group.
        adapter.clearGroupChild(POS_GROUP_RECOMMEND_SHOP);
        adapter.addGroupChild(POS_GROUP_RECOMMEND_SHOP, homeShopList.getList());
    }

    public void onGetNewShopsFailed(int code, String msg) {
        // Failure still continues the chain, so the guess-like section loads even when the
        // new-shops request fails.
        presenter.getGuessLikeGoodCategory();
    }

    //关注或者取关店铺
    public void favoriteShop(String shopid, String favorite, int position, TelderoShop shop) {
        TelderoLogger.e("播宝店关注1", favorite);
        // Follows or unfollows a shop on the server. The local shop and its row change only after
        // the server confirms.
        postRequest(TelderoParams.favoriteShop(shopid, favorite), TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String userCode) {
                closeProgressDialog();
                TelderoLogger.i("播宝店铺详情关注:", userCode);
                // A null entity ends the callback silently after closing the dialog, with no
                // toast.
                if (entity != null) {
                    if (entity.isSuccesses()) {
                        if (entity instanceof TelderoBaseBeanNoInfo) {
                            TelderoBaseBeanNoInfo bean = (TelderoBaseBeanNoInfo) entity;
                            // Success requires the outer entity to succeed and the inner data code
                            // to be 0. Only then is the shop's favorite flag set and the row
                            // redrawn, with the shop passed as the change payload.
                            if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                                shop.setIs_favorite(favorite);
                                adapter.notifyItemChanged(position, shop);
                                showToast(bean.getData().getMsg());
                                TelderoLogger.e("播宝店关注2", favorite);
                            } else {
                                // When data is null the inner code is not checked, and the outer
                                // message is shown instead.
                                showToast(bean.getMsg());
                            }
                        } else {
                            showToast(entity.getMsg());
                        }
                    } else {
                        showToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMessageString) {
                closeProgressDialog();
                showToast(errorMessageString);
            }
        });
    }

    public void onGetNewShopsSuccess(TelderoShop.BobaoShopGroup homeNewShopGroup) {
        adapter.updateGroup(POS_GROUP_NEW_SHOP_TITLE, new TelderoHomeTitle(
                homeNewShopGroup.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_recommend_new_shop),
                homeNewShopGroup.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_more_shop)
        ));
        adapter.updateGroup(POS_GROUP_NEW_SHOP, homeNewShopGroup);
        // Guess-like categories are requested only after new shops arrive or fail, so the sections
        // fill in this order.
        presenter.getGuessLikeGoodCategory();
    }

    public void onGetHomeLikeGoodCategoryFinish(TelderoBaseInfoList<TelderoHomePageClassBean.Class> goodCategoryList) {
        adapter.updateGroup(POS_GROUP_GUESS_LIKE_GOODS_TITLE, new TelderoHomeTitle(
                goodCategoryList.isEmpty() ? "" : TelderoResUtil.getString(R.string.string_group_like_title),
                ""
        ));
        // The category group is located by view type 8 rather than by POS_GROUP_GUESS_LIKE_GOODS,
        // so it is still found if the group index shifts.
        int pos = adapter.getGroupPositionByViewType(8);
        if (!goodCategoryList.isEmpty()) {
            TelderoBobaoGoodCategoryGroupHolder.Param p = new TelderoBobaoGoodCategoryGroupHolder.Param();
            p.setCategories(goodCategoryList.getList());
            // The Param carries the new category list with refresh set to true. The select call
            // below re-reads the same group and sets refresh back to false, so the flag is true
            // only for this one update.
            p.setRefresh(true);
            adapter.updateGroup(pos, p);
        }
        if (!goodCategoryList.isEmpty()) {
            // Clearing the current category bypasses the same-id check in
            // onRecommendGoodCategorySelect. A refresh therefore reloads goods even when the first
            // category id has not changed.
            currentSelectGoodCategory = null;
            onRecommendGoodCategorySelect(
                    TelderoBobaoGoodCategoryGroupHolder.Type.Default,
                    0,
                    goodCategoryList.getList().get(0));
        }
    }

    @Override
    public void onAttentionShop(String shopid, String favorite, int position, TelderoShop shop) {
        favoriteShop(shopid, favorite, position, shop);
    }

    /**
     * The category whose goods are being shown. It is null until categories load, and while null
     * onLoad refuses to page.
     */
    private TelderoHomePageClassBean.Class currentSelectGoodCategory;

    /**
     * 猜你喜欢选择分类
     */
    @Override
    public void onRecommendGoodCategorySelect(TelderoBobaoGoodCategoryGroupHolder.Type creator,
                                              int selectTabPosition,
                                              TelderoHomePageClassBean.Class currentSelectGoodCategory) {
        int pos = adapter.getGroupPositionByViewType(8);
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        // The tab position is stored and the group redrawn before the duplicate check. Tapping the
        // already-selected tab still updates the tab state but sends no request.
        TelderoBobaoGoodCategoryGroupHolder.Param p = (TelderoBobaoGoodCategoryGroupHolder.Param) adapter.getGroup(pos);
        p.setRefresh(false);
        p.setSelectTabPosition(selectTabPosition);
        adapter.updateGroup(pos, p);

        if (this.currentSelectGoodCategory != null
                && this.currentSelectGoodCategory.getId().equals(currentSelectGoodCategory.getId())) {
            return;
        }
        // Ends any load-more in progress, so its state does not carry over to the new category.
        if (refreshLayout.isLoading()) {
            refreshLayout.onComplete(false);
        }
        this.currentSelectGoodCategory = currentSelectGoodCategory;

        // A new category always starts from page 1.
        categoryGoodPageNo = 1;
        presenter.getGuessLikeGoodList(String.valueOf(categoryGoodPageNo), "", 1, this.currentSelectGoodCategory.getId(), 6);
    }

    /**
     * Next page number for load-more. It advances only when a full page arrives, so a failed or
     * short page leaves it unchanged.
     */
    private int categoryGoodPageNo = 1;

    public void onGetHomeRecommendGoodsSuccess(TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods> recommendGoodsBeanBaseInfoList, TelderoBoBaoHomePresenter.BoBaoParam boBaoParam) {
        String selectCategoryId = boBaoParam.cate;
        // Responses for a category the user has since switched away from are dropped. This keeps
        // slow replies from mixing goods into another category's list.
        if (currentSelectGoodCategory != null
                && !selectCategoryId.equals(currentSelectGoodCategory.getId())) {
            return;
        }

        int pos = adapter.getGroupPositionByViewType(8);
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }

        boolean isFirstPage = boBaoParam.page == 1;
        int size = recommendGoodsBeanBaseInfoList.size();
        // The requested page size, not a total count; it is compared with the returned size to
        // decide whether more pages exist.
        int total = boBaoParam.pageSize;

        if (isFirstPage) {
            // Page 1 replaces the group's children, and later pages append to them.
            adapter.clearGroupChild(pos);
        }
        adapter.addGroupChild(pos, recommendGoodsBeanBaseInfoList.getList());

        if (isFirstPage) {
            if (recommendGoodsBeanBaseInfoList.size() <= 0) {
                // Page 1 with no goods shows the adapter's empty row in place of the list.
                adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(18, 13));
            } else {
                adapter.removeEmpty();
            }
        }
        // A short page ends paging; a full one advances the page and keeps loading.
        if (size < total) {
            refreshLayout.setStatusNoMoreData(!isFirstPage);
        } else {
            // If pageSize is 6 and page 1 returns 6 goods, categoryGoodPageNo becomes 2, so the
            // next onLoad requests "2". A reply of 4 goods would instead end paging.
            categoryGoodPageNo = boBaoParam.page + 1;
            refreshLayout.setStatusLoading(true);
        }
        refreshLayout.onComplete(isFirstPage, 0L);
    }

    public void onGetHomeRecommendGoodsFailed(int code, String msg, TelderoBoBaoHomePresenter.BoBaoParam boBaoParam) {
        String selectCategoryId = boBaoParam.cate;
        // Stale failures are ignored by the same category check as successes.
        if (currentSelectGoodCategory != null
                && !selectCategoryId.equals(currentSelectGoodCategory.getId())) {
            return;
        }

        boolean isFirstPage = boBaoParam.page == 1;
        // The failed state is passed only for pages after the first, so onRetryLoad retries the
        // same page because categoryGoodPageNo was not advanced.
        refreshLayout.setStatusFailed(!isFirstPage);
        refreshLayout.onComplete(isFirstPage);
    }

    @Override
    public void onRefresh() {
        // Reloads every section in parallel. Guess-like categories are not requested here; they
        // follow from the new-shops callbacks.
        presenter.getHomeBanners(0);
        presenter.getHomeCategories();

        presenter.getHomeBanners(4);
        presenter.getRecommendedGoodList(0);
        presenter.getHotGoodList(0);
        presenter.getNewShopList("", "", 0, 0);
        presenter.getBoBaoRecommendShopListParams(0, 0);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onLoad() {
        // Without a selected category there is nothing to page, so the load is completed as
        // unsuccessful straight away.
        if (currentSelectGoodCategory == null) {
            refreshLayout.onComplete(false);
            return;
        }
        presenter.getGuessLikeGoodList(String.valueOf(categoryGoodPageNo), "", 1, currentSelectGoodCategory.getId(), 6);
    }

    @Override
    public void onRetryLoad() {
        // Retry repeats onLoad with the unchanged page number.
        onLoad();
    }

    @Override
    protected void onDestroy() {
        // Both manager registrations are removed before super.onDestroy, so neither manager calls
        // back into the finished activity.
        TelderoBoBaoUpdateManager.removeUpdateBobaoListener(this);
        TelderoSameCityCityChangedListenerManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public String getGroupTitlePosition(int pos, TelderoShop shop) {
        // Returns the title of the group that contains the shop, or an empty string when the shop
        // is not found in any group.
        int[] g = adapter.getGroupChildPosition(shop);
        if (g[0] == RecyclerView.NO_POSITION || g[1] == RecyclerView.NO_POSITION) {
            return "";
        }
        TelderoHomeTitle homeTitle = (TelderoHomeTitle) adapter.getGroup(g[0]);
        return homeTitle.getTitle();
    }

    @Override
    public void onUpdateBoBaoFavoriteListener(String shopid, String favorites) {
        // Only the recommended-shop group is updated. Every shop with a matching id gets the new
        // flag, and the whole group is then redrawn once.
        List<TelderoShop> list = adapter.getGroupChilds(POS_GROUP_RECOMMEND_SHOP);
        for (TelderoShop telderoShop : list) {
            if (telderoShop.getShopid().equals(shopid)) {
                telderoShop.setIs_favorite(favorites);
            }
        }
        adapter.notifyGroupChanged(POS_GROUP_RECOMMEND_SHOP);
    }
}
