/*
 * Loads and shows one paged list of balance records for a single tab of the record screen. Its
 * arguments select the server operation, the credit field and the income or consumption side. The
 * first page replaces the list, and reaching the bottom appends the next page. dataList backs the
 * adapter, and the list view is shown or hidden according to whether it holds rows.
 */
package com.teldero.main.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoSpacesItemDecoration;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoRechargeLogListEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.view.TelderoSuperRecycler;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoRechargeLogListFragment extends TelderoBaseToTopFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set from the "pageType" argument, using the TelderoRechargeLogListActivity constants 0–6.
     */
    private int pageType = 0;//0 充值记录 1明细
    /**
     * Tab index from the "type" argument. It is sent with each request and picks the time label in
     * each row.
     */
    private int type = 0;//0 收入 1消费
    private TelderoBaseActivity parent;
    private TelderoSuperRecycler rvContent;
    private SwipeRefreshLayout srlRefresh;
    private List<TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem> dataList;
    private TelderoCommonAdapter mAdapter;
    /**
     * Page to request next. It resets to 1 on refresh, rises in the bottom callback and drops
     * again after a network failure.
     */
    private int currentPage = 1;
    private TextView textViewBackToTop;
    /**
     * Stays null when pageType is outside 0–6 or when no arguments were given.
     */
    String credittype;  //获取明细credit1索果，credit3果果。默认是余额


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_recharge_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initRequest() {

    }


    @Override
    public void initView() {

        textViewBackToTop = findViewById(R.id.textViewBackToTop);
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);

        // The spinner is switched on at once so it covers the first load started in initData. It
        // goes off when a page-1 success arrives.
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setDistanceToTriggerSync(100);
        srlRefresh.setSize(SwipeRefreshLayout.LARGE);
        srlRefresh.setColorSchemeResources(R.color.color_ffc000);
        srlRefresh.setProgressViewOffset(false, 0, TelderoBaseActivity.dip2px(mContext, 24));
        srlRefresh.setRefreshing(true);

        dataList = new ArrayList<>();
        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 15), LinearLayoutManager.VERTICAL));
        // The adapter wraps dataList itself, so showData changes that list and then only needs
        // notifyDataSetChanged.
        mAdapter = new TelderoCommonAdapter<TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem>(mContext, R.layout.teldero_recharge_loglist_item, dataList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem arg, int position) {
                initItemView(holder, arg, position);
            }
        };
        rvContent.setAdapter(mAdapter);
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                // The page counter is advanced before the request and stepped back if the request
                // fails, so the next bottom event asks for the page that is still missing.
                currentPage++;
                getData(currentPage);
            }
        });
        // Scroll deltas go to the inherited back-to-top handling.
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onToTopScroll(dx, dy);
            }
        });
    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return rvContent;
    }


    /**
     * Reads the arguments and derives credittype before the first request, because getData sends
     * credittype and picks its operation from pageType.
     */
    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
            type = bundle.getInt("type");

            // Maps pageType to the credit field sent to the server. pageType 4 is tested before 3,
            // so the branches are not in numeric order.
            if (pageType == 0 || pageType == 1) {
                credittype = "credit9";
            } else if (pageType == 2) {
                credittype = "credit3";
            } else if (pageType == 4) {
                credittype = "credit1";
            } else if (pageType == 3) {
                credittype = "credit4";
            } else if (pageType == 5) {
                credittype = "credit9";
            } else if (pageType == 6) {
                credittype = "credit10";
            }

        }
        currentPage = 1;
        getData(currentPage);
    }

    @Override
    public void initListener() {
    }

    /**
     * Pull-to-refresh reloads page 1, which showData turns into a full replacement of the list.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        getData(currentPage);
    }

    /**
     * Recharge records (pageType 0) show the money amount with the 余额 unit. Detail types show the
     * signed num with a unit chosen by pageType, and a non-empty money_remark replaces that amount
     * text entirely.
     */
    private void initItemView(TelderoViewHolder holder, TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem bean, int position) {
        TextView tvTitle = holder.getView(R.id.tv_num);
        TextView tvCreateTime = holder.getView(R.id.tv_createtime);
        TextView tvSingleprice = holder.getView(R.id.tv_money);

        if (pageType == 0) {//充值记录
            tvTitle.setText(bean.getTitle());

            tvSingleprice.setText(bean.getMoney() + "余额");
            if (type == 0) {
                tvCreateTime.setText(getString(R.string.string_recharge_time, bean.getCreatetime()));
            } else {
                tvCreateTime.setText(getString(R.string.string_withdraw_time, bean.getCreatetime()));
            }
        } else {//明细
            tvTitle.setText(bean.getTitle());
            // Only positive values get a leading "+"; negatives carry their own minus, and zero
            // has no sign. For example, on MINGXI_BODOU, num 5 reads "+5果果" and -3 reads "-3果果".
            boolean doType = bean.getNum() > 0 ? true : false;

            if (pageType == TelderoRechargeLogListActivity.MINGXI_BODOU) {
                tvSingleprice.setText((doType ? "+" : "") + bean.getNum() + "果果");
            } else if (pageType == TelderoRechargeLogListActivity.MINGXI_NIUBODOU) {
                tvSingleprice.setText((doType ? "+" : "") + bean.getNum() + "索果");
            } else if (pageType == TelderoRechargeLogListActivity.MINGXI_BOZUAN) {
                tvSingleprice.setText((doType ? "+" : "") + bean.getNum() + "索钻");
            } else {
                // MINGXI_BOBI, MINGXI_JINBEI and MINGXI_YINBEI all land here and use the 余额 unit.
                tvSingleprice.setText((doType ? "+" : "") + bean.getNum() + "余额");
            }

            // Checked after the amount text is set, so the remark wins whenever the server sends
            // one.
            if (!TextUtils.isEmpty(bean.getMoney_remark())) {
                tvSingleprice.setText(bean.getMoney_remark());
            }

            if (type == 0) {
                tvCreateTime.setText(getString(R.string.string_add_time, bean.getCreatetime()));
            } else {
                tvCreateTime.setText(getString(R.string.string_consumption_time, bean.getCreatetime()));
            }
        }

    }

    /**
     * Nothing is requested without user info. pageType 0 uses the recharge-log operation and every
     * other page type uses the log operation; both send type, credittype and page.
     */
    private void getData(final int page) {
        TelderoLogger.e("teldero", page + "------");
        if (getUserInfo() != null) {
            String oporation = "";
            if (pageType == 0) {
                oporation = "Member.GetRechargeLogList";
            } else {
                oporation = "Member.GetLogcList";
            }
            postRequest(TelderoParams.getRechargeLogList(type, credittype, page, oporation), TelderoRechargeLogListEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity baseEntity, String msg) {
                    if (baseEntity.isSuccesses()) {
                        // Page 1 replaces the list and any later page appends. A null info skips
                        // the list update, but page 1 still stops the spinner and updates
                        // visibility.
                        TelderoRechargeLogListEntity model = (TelderoRechargeLogListEntity) baseEntity;
                        TelderoRechargeLogListEntity.DataBean.InfoBean infoBean = model.getData().getInfo();
                        if (infoBean != null) {
                            List<TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem> data = infoBean.getList();
                            if (page == 1) {
                                showData(1, data);
                            } else {
                                showData(2, data);
                            }
                        }
                        if (page == 1) {
                            srlRefresh.setRefreshing(false);
                            if (dataList.size() > 0) {
                                rvContent.setVisibility(View.VISIBLE);
                            } else {
                                rvContent.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }

                @Override
                public void onRequestFailed(String error) {
                    // The counter never steps below its value at page 1. A response for an older
                    // page does not roll back a newer counter. For example, a failed page 3 while
                    // currentPage is 3 returns it to 2, so the next bottom event asks for 3 again.
                    // A non-success response takes the toast branch above and keeps the advanced
                    // counter.
                    if (page > 1 && page == currentPage) {
                        currentPage--;
                    }
                    showToast(error);
                }
            });
        }

    }

    /**
     * loadType 1 clears and refills the list and stops the spinner even when the page is empty.
     * loadType 2 appends and redraws only when the page has rows, so an empty last page leaves the
     * list untouched.
     */
    private void showData(int loadType, List<TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem> data) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (loadType == 1) {
            dataList.clear();
            if (data != null && data.size() > 0) {
                dataList.addAll(data);
            }
            mAdapter.notifyDataSetChanged();
            srlRefresh.setRefreshing(false);
        } else {
            if (data != null && data.size() > 0) {
                dataList.addAll(data);
                mAdapter.notifyDataSetChanged();

            }
        }
        if (dataList.size() > 0) {
            rvContent.setVisibility(View.VISIBLE);
        } else {
            rvContent.setVisibility(View.GONE);
        }
    }
}
