/*
 * A goods picker fragment. It shows a two-column grid of goods that it loads page by page from the
 * server, filtered by the `type` and `cate` arguments. Three sort headers (profit, price, sales)
 * each cycle between descending and ascending, and a fourth header toggles the `isnew` filter. Any
 * change clears the list and reloads from page 1, and pull-to-refresh does the same. Scrolling to
 * the bottom fetches the next page. `page`, `isLoading` and `isRefreshing` are shared by these
 * paths so that only one load runs at a time. Tapping an item's badge or cover toggles its
 * selection, up to `maxCount`, and reports the change to the host activity through
 * `OrderChangeListener`. The host sends the full selection back through `setSelectedList`, which
 * renumbers the badges. `initView` must bind the views before `initData`, `initListener` and
 * `initRequest` use them.
 */
package com.teldero.main.ui.live;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoCustomGridLayoutManager;
import com.teldero.main.adapter.base.TelderoGridDecoration;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.refreshload.TelderoRecyclerViewTool;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoLiveStartSelectGoodsListFragment extends TelderoBaseFragment implements View.OnClickListener {


    private RecyclerView recyclerViewContent;

    private ImageView imageViewEmpty;

    private TextView textViewMultiple, textViewPrice, textViewKeep, textViewSale;
    /***
     * cate 分类
     * type 为 商品所属分类
     */
    private String type;
    /**
     * Starts as "0", but `initData` overwrites it with the "cate" argument, which is null if that
     * key was never put.
     */
    private String cate = "0";
    private int ctype = 0;
    /**
     * One-based page number. It is reset to 1 by every filter change, sort change and refresh,
     * raised by the bottom-scroll listener, and lowered again when a load-more request fails.
     */
    private int page = 1;
    /**
     * Sort direction sent to the server, "desc" or "asc", as set by `initSelectView`. It stays
     * empty until a sort header is tapped.
     */
    private String by = "";
    /**
     * Sort field sent to the server: "profit", "price" or "sales", depending on the last sort
     * header tapped.
     */
    private String order = "";
    private String isrecommand = "0";
    /**
     * Mirrors `isNewSize` as a string: "1" when the keep header is selected, "0" otherwise.
     */
    private String isnew = "0";
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompat;
    /**
     * True from the start of a pull-to-refresh until its response or failure arrives. While it is
     * true, the scroll listener will not start a load-more.
     */
    private boolean isRefreshing;
    private List<TelderoHomePageGoodsBean.Goods> mList;
    private TelderoCommonAdapter<TelderoHomePageGoodsBean.Goods> mAdapter;
    /**
     * True while a next-page request is in flight, so that further scrolling does not queue
     * duplicate page increments.
     */
    private boolean isLoading;
    private boolean isSelect = true;
    //利润： profit 销量 sales 价格 price
    //利润 2为desc 1为asc 0未选
    private int myltiple = 0;
    //价格 2为desc 1为asc 0未选
    private int price = 0;
    //销量 2为desc 1为asc 0未选
    private int sale = 0;
    /**
     * 0 or 1, flipped by each tap on the keep header.
     */
    private int isNewSize = 0;
    //选中
    private List<TelderoHomePageGoodsBean.Goods> mSelectedList;

    /**
     * Upper limit on how many goods may be selected. It comes from the "goodscount" argument,
     * falling back to `TelderoFinalData.DEFAULT_ADD_QUANTITY_GOODS`.
     */
    private int maxCount;

    /**
     * Packs "type", "cate" and "goodscount" into the arguments that `initData` reads back. No
     * "ctype" is put, so `ctype` reads as 0.
     */
    public static TelderoLiveStartSelectGoodsListFragment newInstance(String type, String cate, int goodscount) {
        TelderoLiveStartSelectGoodsListFragment fragment = new TelderoLiveStartSelectGoodsListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("cate", cate);
        args.putInt("goodscount", goodscount);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in the inherited `view` field, which `initView` searches for its children.
        view = inflater.inflate(R.layout.teldero_live_start_select_goods_list_fragment, container, false);
        return view;
    }

    @Override
    public void initView() {
        // Binds the list, the empty-state image, the refresh layout and the four sort headers.
        // Each header's surrounding layout, not its text view, receives the click, and this
        // fragment handles it in `onClick`.
        imageViewEmpty = (ImageView) view.findViewById(R.id.imageViewEmpty);
        recyclerViewContent = (RecyclerView) view.findViewById(R.id.recyclerViewContent);
        swipeRefreshLayoutCompat = (TeldeRoSwipeRefreshLayoutCompat) view.findViewById(R.id.swipeRefreshLayoutCompat);

        textViewMultiple = (TextView) view.findViewById(R.id.textViewMultiple);
        textViewPrice = (TextView) view.findViewById(R.id.textViewPrice);
        textViewKeep = (TextView) view.findViewById(R.id.textViewKeep);
        textViewSale = (TextView) view.findViewById(R.id.textViewSale);

        RelativeLayout relativeLayoutMultiple = (RelativeLayout) view.findViewById(R.id.relativeLayoutMultiple);
        RelativeLayout relativeLayoutKeep = (RelativeLayout) view.findViewById(R.id.relativeLayoutKeep);
        RelativeLayout relativeLayoutSale = (RelativeLayout) view.findViewById(R.id.relativeLayoutSale);
        RelativeLayout relativeLayoutPrice = (RelativeLayout) view.findViewById(R.id.relativeLayoutPrice);

        relativeLayoutMultiple.setOnClickListener(this);
        relativeLayoutPrice.setOnClickListener(this);
        relativeLayoutKeep.setOnClickListener(this);
        relativeLayoutSale.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each sort header clears the other two headers' icons and states, then cycles its own
        // state. From 0 or 1 it goes to 2 (up icon, "desc"); from 2 it goes to 1 (down icon,
        // "asc"). For example, price taps go 0→2→1→2. Switching to sales and back restarts price
        // at 2, because switching resets it to 0.
        switch (v.getId()) {
            case R.id.relativeLayoutMultiple:
                initDeSelect(textViewPrice);
                initDeSelect(textViewSale);
                order = "profit";
                price = 0;
                sale = 0;
                if (myltiple == 2) {
                    myltiple = 1;
                    initSelectView("down", textViewMultiple);
                } else {
                    myltiple = 2;
                    initSelectView("up", textViewMultiple);
                }
                break;
            case R.id.relativeLayoutPrice:
                initDeSelect(textViewMultiple);
                initDeSelect(textViewSale);
                order = "price";
                myltiple = 0;
                sale = 0;
                if (price == 2) {
                    price = 1;
                    initSelectView("down", textViewPrice);
                } else {
                    price = 2;
                    initSelectView("up", textViewPrice);
                }
                break;
            // The keep header is independent of the sort headers and keeps the current order and
            // direction. Here the list is cleared without a null check, so this relies on
            // `initData` having created `mList`.
            case R.id.relativeLayoutKeep:
                if (isNewSize == 0) {
                    isNewSize = 1;
                    isnew = "1";
                    textViewKeep.setSelected(true);
                } else {
                    isNewSize = 0;
                    isnew = "0";
                    textViewKeep.setSelected(false);
                }
                mList.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                getGoodsList();
                break;
            case R.id.relativeLayoutSale:
                initDeSelect(textViewMultiple);
                initDeSelect(textViewPrice);
                order = "sales";
                myltiple = 0;
                price = 0;
                if (sale == 2) {
                    sale = 1;
                    initSelectView("down", textViewSale);
                } else {
                    sale = 2;
                    initSelectView("up", textViewSale);
                }
                break;
        }
    }

    /***
     * 初始化选中
     */
    private void initSelectView(String type, TextView textView) {
        // Sets the direction and the arrow icon, then clears the list and reloads page 1. Each
        // sort tap therefore causes exactly one request.
        Drawable drawable;
        if (type.equals("up")) {
            by = "desc";
            drawable = getResources().getDrawable(R.mipmap.teldero_shop_sequence_select_up);
        } else {
            by = "asc";
            drawable = getResources().getDrawable(R.mipmap.teldero_shop_sequence_select_down);
        }
        // `setCompoundDrawables` draws with the drawable's existing bounds, so these must be set
        // first or the arrow would not show at its proper size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setSelected(true);
        if (mList != null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        page = 1;
        getGoodsList();
    }

    /***
     * 初始化未选中
     */
    private void initDeSelect(TextView textView) {
        // Only resets the icon and the selected state. Unlike `initSelectView`, it neither clears
        // the list nor sends a request.
        Drawable drawable = getResources().getDrawable(R.mipmap.teldero_shop_sequence_no_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setSelected(false);
    }

    @Override
    public void initData() {
        // The second argument gives two columns per row.
        TelderoCustomGridLayoutManager telderoCustomGridLayoutManager = new TelderoCustomGridLayoutManager(getActivity(), 2);
        recyclerViewContent.addItemDecoration(new TelderoGridDecoration(getActivity(), ContextCompat.getDrawable(getActivity(), R.color.white)));
        recyclerViewContent.setLayoutManager(telderoCustomGridLayoutManager);
        mList = new ArrayList<>();
        type = getArguments().getString("type");
        ctype = getArguments().getInt("ctype");
        cate = getArguments().getString("cate");
        // A missing "goodscount" key yields the default rather than 0, so selection is not blocked
        // outright.
        maxCount = getArguments().getInt("goodscount", TelderoFinalData.DEFAULT_ADD_QUANTITY_GOODS);
        mAdapter = new TelderoCommonAdapter<TelderoHomePageGoodsBean.Goods>(getActivity(), R.layout.teldero_item_select_goods, mList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoHomePageGoodsBean.Goods bean, int position) {
                itemView(holder, bean);
            }
        };
        recyclerViewContent.setAdapter(mAdapter);
    }

    /**
     * Binds one goods item: the profit row, the sold-out mark, the pre-sale tag, the title, the
     * price, the selection badge, and the click handlers for the badge and the cover. Every view
     * state is set explicitly because holders are recycled between items.
     */
    private void itemView(TelderoViewHolder holder, TelderoHomePageGoodsBean.Goods bean) {

        TextView tv_title = (TextView) holder.getView(R.id.tv_title);

        LinearLayout ll_bottom = (LinearLayout) holder.getView(R.id.ll_bottom);
        ImageView imageViewSellOut = (ImageView) holder.getView(R.id.imageViewSellOut);
        // The profit row shows only when `show_profit` is "1" and the profit is non-empty and not
        // exactly "0" or "0.00". For example, "0.0" would still show, while "0.00" hides the row.
        boolean isProfit = "1".equals(bean.getShow_profit());
        if (isProfit) {
            if (TextUtils.isEmpty(bean.getProfit()) || "0".equals(bean.getProfit()) || "0.00".equals(bean.getProfit())) {
                ll_bottom.setVisibility(View.INVISIBLE);
            } else {
                ll_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            ll_bottom.setVisibility(View.INVISIBLE);
        }
        //售罄判断
        int total = TelderoTools.parseInt(bean.getTotal());
        // The sold-out image shows only when the parsed stock total equals 0.
        if (total == 0) {
            imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            imageViewSellOut.setVisibility(View.GONE);
        }
        TextView tv_price_earn = (TextView) holder.getView(R.id.tv_price_earn);// 预计收益
        CommonDataBindingAdapter.setTextMoney(tv_price_earn, TextUtils.isEmpty(bean.getProfit()) ? "0" : bean.getProfit());
        ImageView iv_bobi = (ImageView) holder.getView(R.id.iv_bobi);
        ImageView iv_earn = (ImageView) holder.getView(R.id.iv_earn);
        TextView tv_pre_sale = (TextView) holder.getView(R.id.textViewPresale);// 预售标识
        ImageView imageViewSelling = (ImageView) holder.getView(R.id.imageViewSelling);// 预售状态
        // Both pre-sale views are hidden first, so any status other than "1" or "2", or a null
        // status, leaves them hidden on a recycled holder.
        tv_pre_sale.setVisibility(View.GONE);
        imageViewSelling.setVisibility(View.GONE);
        if (bean.getPresellstatus() != null) {
            switch (bean.getPresellstatus()) {
                case "0":
                    tv_pre_sale.setVisibility(View.GONE);
                    imageViewSelling.setVisibility(View.GONE);
                    break;
                case "1":
                    tv_pre_sale.setVisibility(View.VISIBLE);
                    imageViewSelling.setVisibility(View.GONE);
                    break;
                case "2":
                    tv_pre_sale.setVisibility(View.VISIBLE);
                    imageViewSelling.setVisibility(View.VISIBLE);
                    break;
            }

        }
        // When the pre-sale tag is visible, the title is indented so it does not run under the
        // tag. Otherwise the title is set plainly.
        if (tv_pre_sale.getVisibility() == View.VISIBLE) {
            TelderoTools.indentTextViewContent(64, 28, tv_title, bean.getTitle());
        } else {
            tv_title.setText(bean.getTitle());
        }

        //商品价格
        iv_bobi.setBackgroundResource(R.mipmap.icon_bobi_58);
        iv_earn.setBackgroundResource(R.mipmap.icon_bobi_58);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        CommonDataBindingAdapter.setTextMoney(tv_price, bean.getCredit());
        TextView tvOrder = (TextView) holder.getView(R.id.tv_order);
        // The selection flag and badge are cleared on every bind and then rebuilt from
        // `mSelectedList`. The host's list, not the bean flag, is therefore the source of truth
        // after each refresh.
        bean.setSelected(false);
        tvOrder.setText("");
        tvOrder.setSelected(false);
        // 再有选中的回显回来
        if (mSelectedList != null && mSelectedList.size() > 0) {
            for (int i = 0; i < mSelectedList.size(); i++) {
                TelderoHomePageGoodsBean.Goods goods = mSelectedList.get(i);
                //id相同且waretype与当前type一致才算选中
                if (bean.getId().equals(goods.getId()) && goods.getWaretype().equals(type)) {
                    tvOrder.setText("" + (mSelectedList.indexOf(goods) + 1));
                    tvOrder.setSelected(true);
                    bean.setSelected(true);
                }
            }
        }
        // Tapping the badge toggles the selection. The same `onOrderChange` call is made in both
        // directions, after `bean.isSelected()` already holds the new state. `mSelectedList`
        // itself is not changed here, so other badges are renumbered only when the host calls
        // `setSelectedList`.
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isSelected()) {
                    //选中了
                    tvOrder.setText("");
                    tvOrder.setSelected(false);
                    bean.setSelected(false);
                    if (getActivity() instanceof OrderChangeListener) {
                        OrderChangeListener fragment = (OrderChangeListener) getActivity();
                        fragment.onOrderChange(bean, bean.getWaretype());
                    }
                } else {
                    int size = mSelectedList == null ? 0 : mSelectedList.size();
                    // The limit check uses the list as the host last sent it. With `maxCount` 3
                    // and 3 selected, the tap is refused with a toast and nothing changes. With 2
                    // selected, the item is selected and its badge shows "3".
                    if (size >= maxCount) {
                        showToast(getString(R.string.string_max_goodscount, maxCount));
                        return;
                    }
                    tvOrder.setSelected(true);
                    bean.setSelected(true);
                    if (getActivity() instanceof OrderChangeListener) {
                        OrderChangeListener fragment = (OrderChangeListener) getActivity();
                        fragment.onOrderChange(bean, bean.getWaretype());
                    }
                    tvOrder.setText(String.valueOf(size + 1));
                }
            }
        });

        ImageView iv_cover = (ImageView) holder.getView(R.id.iv_cover);
        ImageEngine.displayRoundImage(getActivity(), iv_cover, bean.getThumb(), 10);
        // Tapping the cover follows exactly the same toggle and limit rules as the badge.
        iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isSelected()) {
                    tvOrder.setText("");
                    tvOrder.setSelected(false);
                    bean.setSelected(false);
                    if (getActivity() instanceof OrderChangeListener) {
                        OrderChangeListener fragment = (OrderChangeListener) getActivity();
                        fragment.onOrderChange(bean, bean.getWaretype());
                    }
                } else {
                    int size = mSelectedList == null ? 0 : mSelectedList.size();
                    if (size >= maxCount) {
                        showToast(getString(R.string.string_max_goodscount, maxCount));
                        return;
                    }
                    tvOrder.setSelected(true);
                    bean.setSelected(true);
                    if (getActivity() instanceof OrderChangeListener) {
                        OrderChangeListener fragment = (OrderChangeListener) getActivity();
                        fragment.onOrderChange(bean, bean.getWaretype());
                    }
                    tvOrder.setText(String.valueOf(size + 1));
                }
            }
        });

    }

    /**
     * Replaces the held selection with the given goods, creating the list on first use. It then
     * rebinds all visible items so that the badges and selected flags follow the new list. Passing
     * null would throw in `addAll`.
     */
    public void setSelectedList(List<TelderoHomePageGoodsBean.Goods> goods) {
        if (mSelectedList != null) {
            mSelectedList.clear();
            mSelectedList.addAll(goods);
        } else {
            mSelectedList = new ArrayList<>();
            mSelectedList.addAll(goods);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the traceability value from the host when it is `TelderoLiveStartSelectGoodsActivity`;
     * any other host yields "".
     */
    private String getIsTraceability() {
        FragmentActivity activity = getActivity();
        return activity instanceof TelderoLiveStartSelectGoodsActivity ?
                ((TelderoLiveStartSelectGoodsActivity) activity).getIs_traceability() : "";
    }

    @Override
    public void initListener() {
        swipeRefreshLayoutCompat.setOnRefreshListener(new RefreshListener());
        // Only downward scrolls trigger loading. A load-more starts when no refresh or load is
        // running and either near-bottom check passes.
        recyclerViewContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    if (!isRefreshing &&
                            !isLoading &&
                            (TelderoRecyclerViewTool.isContentNearBottom(recyclerView, 1) || TelderoRecyclerViewTool.isContentNearBottom(recyclerView))) {
                        // recyclerView滚动到底部后 加载下一页
                        swipeRefreshLayoutCompat.setEnabled(false);
                        // Pull-to-refresh stays disabled until the request callback re-enables it,
                        // so a refresh cannot run at the same time as a load-more.
                        isLoading = true;
                        page++;
                        getGoodsList();
                    }
                }
            }
        });
    }

        @Override
    public void initRequest() {
        mList.clear();
        page = 1;
        getGoodsList();
    }

    /**
     * Stores the flag and rebinds the visible items.
     */
    public void putSelect(boolean isSelect) {
        this.isSelect = isSelect;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getGoodsList() {
        // Sends the current page, filters, sort and traceability value in one request. On success
        // the list is replaced for page 1 or appended to for later pages. Both callbacks clear the
        // loading flags and re-enable pull-to-refresh.
        postRequest(TelderoParams.getWareGoodsList("", page, type, cate, by, order, isrecommand, isnew, getIsTraceability()), TelderoHomePageGoodsBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String successMsg) {
                closeProgressDialog();
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        if (baseEntity instanceof TelderoHomePageGoodsBean) {
                            TelderoHomePageGoodsBean telderoHomePageGoodsBean = (TelderoHomePageGoodsBean) baseEntity;
                            if (telderoHomePageGoodsBean != null && telderoHomePageGoodsBean.getData() != null && telderoHomePageGoodsBean.getData().getCode() == 0) {
                                if (telderoHomePageGoodsBean.getData().getInfo() != null) {
                                    if (telderoHomePageGoodsBean.getData().getInfo().getList() != null && telderoHomePageGoodsBean.getData().getInfo().getList().size() > 0) {
                                        // A page-1 result replaces whatever is shown. This is also
                                        // how a pull-to-refresh, which does not clear the list
                                        // itself, drops the old items.
                                        if (page == 1) {
                                            mList.clear();
                                        }
                                        imageViewEmpty.setVisibility(View.GONE);
                                        recyclerViewContent.setVisibility(View.VISIBLE);
                                        mList.addAll(telderoHomePageGoodsBean.getData().getInfo().getList());
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // An empty later page leaves the current list and the page
                                        // counter as they are. Only an empty first page switches
                                        // to the empty-state image.
                                        if (page == 1) {
                                            imageViewEmpty.setVisibility(View.VISIBLE);
                                            recyclerViewContent.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // A response whose data code is non-zero shows the server message
                                // instead of changing the list.
                                if (telderoHomePageGoodsBean != null && telderoHomePageGoodsBean.getData() != null) {
                                    showToast(telderoHomePageGoodsBean.getData().getMsg());
                                }
                            }
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
                // Reset after every success response, including empty or error ones, so that
                // scrolling and refresh become available again.
                isRefreshing = false;
                isLoading = false;
                swipeRefreshLayoutCompat.setEnabled(true);
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                closeProgressDialog();
                showToast(errorMsg);
                // A failed load-more rolls the page back so the next scroll retries the same page.
                // For example, if page 3 fails, `page` returns to 2, and the next bottom scroll
                // asks for 3 again.
                if (isLoading && page > 1) {
                    page--;
                }
                isRefreshing = false;
                isLoading = false;
                swipeRefreshLayoutCompat.setEnabled(true);
            }
        });
    }

    /**
     * Treats the scroll view as at its bottom when `scrollY` equals the child's height minus the
     * viewport height, provided no refresh is showing. In that case it requests the next page.
     */
    private class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // 判断是否滑动到底部
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !swipeRefreshLayoutCompat.isRefreshing()) {
                // 滑动到底部之后重新获取商品
                page++;
                getGoodsList();
            }
        }
    }


    /**
     * Marks a refresh in progress and reloads page 1. The spinner is hidden right after the
     * request is sent, but `isRefreshing` stays true until the response arrives, which blocks
     * load-more in the meantime.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            isRefreshing = true;
            page = 1;
            // 获取商品数据
            getGoodsList();
            swipeRefreshLayoutCompat.setRefreshing(false);
        }
    }

    /**
     * Implemented by the host activity. It receives each goods item whose selection was toggled,
     * together with its `waretype`.
     */
    public interface OrderChangeListener {
        void onOrderChange(TelderoHomePageGoodsBean.Goods bean, String waretype);
    }
}
