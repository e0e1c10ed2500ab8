/*
 * Shows a two-column grid of goods for a brand search, loaded page by page through a presenter,
 * with a sort bar and a brand and category filter dialog. initView reads the type, merchant, brand
 * and shop flag from the arguments. Every refresh or load sends the current filters, sort method
 * and direction, credit type, page and page size to the presenter.
 * onGetBrandGoodsListParamsFinished fills the adapter, moves the page counter and keeps the brands
 * and categories from the latest response for the dialog. Picks made in the dialog are held in
 * SelectBrandid and SelectCateid, and they are copied into brandid and cate, followed by a
 * refresh, only when the dialog's confirm button fires.
 */
package com.teldero.main.ui.brand;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.brand.TelderoBrandScreenAdapter;
import com.teldero.main.adapter.brand.TelderoBrandSearchAdapter;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.brand.TelderoBrandSearchGoodsBean;
import com.teldero.main.entity.brand.BrandsSearchBean;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.brand.presenter.TelderoBrandSearchPresenter;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.SpaceItemDecoration;
import com.teldero.main.view.brand.TelderoBrandSearchSequence;

import java.util.ArrayList;
import java.util.List;

public class TelderoBrandSearchGoodsFragment extends TelderoBaseToTopFragment implements SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener, TelderoBrandSearchSequence.SequenceClickCallback {

    /**
     * Number of grid columns. It is also the span given to full-width rows.
     */
    private final int SPAN_COUNT = 2;

    private TelderoBrandSearchSequence sequence;
    private RecyclerView rcv;
    private TelderoRefreshLoadLayout rll;
    private TelderoBrandSearchAdapter adapter;
    private TelderoBrandSearchPresenter presenter;
    private List<TelderoBrandSearchGoodsBean.InfoBean.BrandsBean> brandsBeans;//品牌集合
    private List<TelderoBrandSearchGoodsBean.InfoBean.CatesBean> catesBeanList;//品类集合
    /**
     * These are the converted lists handed to the dialog. Positions reported by the dialog index
     * into them.
     */
    private List<BrandsSearchBean> brandBeansList;//品牌集合
    private List<BrandsSearchBean> cateBeansList;//品类合
    private TelderoBrandScreenDialogFragment brandScreenDialogFragment;

    /**
     * Numbering starts at 1 and moves forward only after a full page arrives.
     */
    private int page = 1;
    private TelderoBrandSearchSequence.Method method = TelderoBrandSearchSequence.Method.MULTIPLE;
    private TelderoBrandSearchSequence.Direction direction = TelderoBrandSearchSequence.Direction.UNDEFINED;
    private String cate = "0", brandid = "0", keywords = "";
    private String order = "", by = "asc";
    private int isnew = 0;
    private int pageSize = 12;
    private String goodsType = "";
    private int credittype;
    private int shopDetailType = 0;//商户详情类型，默认 0
    protected static final String KEY_TYPE_BOBI = "credit2";
    protected static final String KEY_TYPE_BODOU = "credit3";
    /**
     * These hold the pending dialog picks. SelectCateid starts as "0" because field initializers
     * run in order and cate is already set by then.
     */
    private String SelectBrandid = "0", SelectCateid = cate, merchid = "0";
    private boolean fromShop = false;

    public static TelderoBrandSearchGoodsFragment newInstance(String goodsType, String brandid, boolean fromShop, String merchid) {
        TelderoBrandSearchGoodsFragment _fragment = new TelderoBrandSearchGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", goodsType);
        bundle.putString("brandid", brandid);
        bundle.putString("merchid", merchid);
        bundle.putBoolean("fromShop", fromShop);
        _fragment.setArguments(bundle);
        return _fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getArguments();
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_brand_search_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rll.setRefreshing(true);
    }

    @Override
    protected boolean autoAddGoBackView() {
        return true;
    }

    @Override
    protected View getScrollableView() {
        return rcv;
    }

    @Override
    protected boolean autoAddScrollListenerWhenRecyclerView() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        presenter = new TelderoBrandSearchPresenter(this);
        sequence = (TelderoBrandSearchSequence) view.findViewById(R.id.sequence);
        sequence.initListener(this);
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Empty and loading rows take both columns, while each goods item takes one, so
                // goods sit two per row.
                int viewType = adapter.getItemViewType(position);
                return viewType == adapter.getEmptyViewType() || viewType == adapter.getLoadViewType() ? SPAN_COUNT : 1;
            }
        });
        rcv.setLayoutManager(gridLayoutManager);
        rcv.addItemDecoration(new SpaceItemDecoration(TelderoResUtil.getDimension(R.dimen.px10dp), TelderoResUtil.getDimension(R.dimen.px20dp)));
        rcv.addOnScrollListener(new TelderoPauseOnScrollListener(getActivity()));

        // This runs before brandid is read from the arguments below, so SelectBrandid is set
        // again once brandid is read.
        setGoodsType();
        adapter = new TelderoBrandSearchAdapter(getActivity());
        adapter.setOnLoadFailedListener(this);
        rcv.setAdapter(adapter);

        rll = (TelderoRefreshLoadLayout) view.findViewById(R.id.rll);
        rll.setOnRefreshListener(this);
        rll.setOnLoadListener(rcv, this);
        brandsBeans = new ArrayList<>();
        catesBeanList = new ArrayList<>();
        brandBeansList = new ArrayList<>();
        cateBeansList = new ArrayList<>();
        // The arguments are read after the adapter setup, and these values replace the field
        // defaults.
        merchid = getArguments().getString("merchid");
        brandid = getArguments().getString("brandid");
        SelectBrandid = brandid;
        fromShop = getArguments().getBoolean("fromShop", false);
        sequence.initScreenVisibity(fromShop);

    }

    private void setGoodsType() {
        // Only the two credit keys change credittype and shopDetailType. Any other type leaves
        // both at 0.
        goodsType = getArguments().getString("type");
        SelectBrandid = brandid;
        switch (goodsType) {
            case KEY_TYPE_BOBI:
                credittype = 0;
                shopDetailType = 3;
                break;
            case KEY_TYPE_BODOU:
                credittype = 1;
                shopDetailType = 4;
                break;
        }
    }

    @Override
    public void onSequenceClick(TelderoBrandSearchSequence.Method method, TelderoBrandSearchSequence.Direction direction) {
        // 4 opens the screen dialog instead of changing the sort order
        if (method.value() == 4) {
            // The dialog is built only once, so its lists are the brands and categories known when
            // it first opens. Later opens reuse it and only set fresh listeners.
            if (null == brandScreenDialogFragment) {
                brandScreenDialogFragment = new TelderoBrandScreenDialogFragment().setArgs(getBrandList(), getCateList());
            }
            brandScreenDialogFragment.show(getChildFragmentManager(), "brandScreen");
            brandScreenDialogFragment.initListener(new BrandListClickCallback(), new CateListClickCallback());
        } else {
            // Any other method stores the sort settings and reloads from page 1.
            this.method = method;
            this.direction = direction;
            onRefresh();
        }
    }

    public void onGetBrandGoodsListParamsFinished(boolean isRefresh, TelderoBrandSearchGoodsBean.InfoBean bean, String errorMsg) {
        closeProgressDialog();

        // Stays true when the response or its goods list is null, so a failed or empty refresh
        // shows the empty view.
        boolean isNoData = true;
        if (bean != null) {
            // Only a refresh clears the grid, so a load appends the new page.
            if (isRefresh)
                adapter.clear();
            // Brands and categories are cleared on every response and replaced only by non-empty
            // lists from it. A response without them therefore leaves both empty.
            if (null != brandsBeans) {
                brandsBeans.clear();
            }
            if (null != catesBeanList) {
                catesBeanList.clear();
            }

            if (bean.getList() != null) {

                int length = bean.getList().size();
                isNoData = length <= 0;

                if (!isNoData) {
                    adapter.addChild(bean.getList());
                }

                // With pageSize 12, a reply of 12 items moves page to 2 and keeps loading enabled.
                // A later reply of 5 marks no more data and leaves page unchanged.
                boolean isNoMoreData = length < pageSize;
                if (isNoMoreData)
                    rll.setStatusNoMoreData(!isRefresh);
                else {
                    page++;
                    rll.setStatusLoading(true);
                }
            }
            if (bean.getBrands() != null && bean.getBrands().size() > 0) {
                brandsBeans = bean.getBrands();
            }
            if (bean.getCates() != null && bean.getCates().size() > 0) {
                catesBeanList = bean.getCates();
            }
        }
        if (isRefresh && isNoData) {
            adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 5));
        }
        rll.onComplete(isRefresh);
    }

    /**
     * Resets paging and stores the filters so that later onLoad calls reuse them. SelectCateid
     * follows catid, but SelectBrandid is left as it is.
     */
    public void onRefresh(String merchid, String catid, String brandid, String keywords) {
        page = 1;
        cate = catid;
        SelectCateid = catid;
        this.merchid = merchid;
        this.brandid = brandid;
        this.keywords = keywords;
        presenter.getBrandGoodsListParams(merchid, catid, brandid, keywords, method.value(), direction.value(), credittype, page, pageSize, shopDetailType);
    }

    @Override
    public void onLoad() {
        // Uses the stored filters and the current page, which only the result handler moves
        // forward.
        presenter.getBrandGoodsListParams(merchid, cate, brandid, keywords, method.value(), direction.value(), credittype, page, pageSize, shopDetailType);
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }

    /**
     * Pull-to-refresh, a sort change and dialog confirm all reload through here with the stored
     * filters.
     */
    @Override
    public void onRefresh() {
        onRefresh(merchid, cate, brandid, keywords);
    }

    /**
     * A brand tap sets the pending brand, and a deselect falls back to the committed brandid.
     * Reset restores both pending values to the committed ones.
     */
    class BrandListClickCallback implements TelderoBrandScreenAdapter.BrandScreenCallback {

        @Override
        public void onItemClick(int position, boolean select) {
            if (select) {
                // The position indexes brandBeansList, which is the same list passed to the dialog
                // through setArgs.
                SelectBrandid = brandBeansList.get(position).getBrandid();
            } else {
                SelectBrandid = brandid;
            }

        }

        @Override
        public void onViewClick(int type, View v) {
            SelectBrandid = brandid;
            SelectCateid = cate;
        }

    }

    /**
     * Confirm dismisses the dialog, commits both pending picks and reloads from page 1.
     */
    class CateListClickCallback implements TelderoBrandScreenAdapter.BrandScreenCallback {

        @Override
        public void onItemClick(int position, boolean select) {
            if (select) {
                SelectCateid = cateBeansList.get(position).getCid();
            } else {
                SelectCateid = cate;
            }
        }

        @Override
        public void onViewClick(int type, View v) {
            brandScreenDialogFragment.dismiss();
            brandid = SelectBrandid;
            cate = SelectCateid;
            onRefresh();
        }

    }

    /**
     * Appends to brandBeansList without clearing it, with each entry unselected. It is called only
     * when the dialog is first created, so the list is built once.
     */
    private List<BrandsSearchBean> getBrandList() {
        if (brandsBeans.size() > 0) {
            for (TelderoBrandSearchGoodsBean.InfoBean.BrandsBean bean : brandsBeans) {
                BrandsSearchBean beans = new BrandsSearchBean();
                beans.setBrandid(bean.getBrandid());
                beans.setTitle(bean.getTitle());
                beans.setSelect(false);
                brandBeansList.add(beans);
            }
        }
        return brandBeansList;
    }

    /**
     * Builds the category list the same way as getBrandList, carrying each cid, and returns
     * cateBeansList.
     */
    private List<BrandsSearchBean> getCateList() {
        if (catesBeanList.size() > 0) {
            for (TelderoBrandSearchGoodsBean.InfoBean.CatesBean bean : catesBeanList) {
                BrandsSearchBean beans = new BrandsSearchBean();
                beans.setCid(bean.getCid());
                beans.setTitle(bean.getTitle());
                beans.setSelect(false);
                cateBeansList.add(beans);
            }
        }
        return cateBeansList;
    }


}
