/*
 * Pages through a list of teams fetched by POST and shows them in a vertical RecyclerView, hiding
 * the whole view whenever there are no rows. A refresh sends an empty starttime and replaces the
 * rows; a load sends the lasttime cursor kept from the previous response that had pages, and
 * appends. Row taps go from the adapter to GroupClickListener, which forwards them to a
 * ListClickCallback when one is set. closeTime passes a stop request on to the adapter.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoGroupTeamListAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupTeamListBean;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Team list shown in a dialog. Rows come from the teams list, which is shared with the adapter.
 * Every response ends with doRefreshTask.
 */
public class TelderoGroupTeamDialogPageList extends TelderoCustomView
{
    /**
     * Paging cursor: empty for the first page, then the lasttime of the last response that had
     * pages; refreshViewData resets it.
     */
    private String starttime = "";
    private List<TelderoGroupTeamListBean.TeamList> teams;
    private Context context;
    private Map<String, String> param;

    private LinearLayout linearLayoutRoot;
    private RecyclerView recyclerViewContent;

    private TelderoGroupTeamListAdapter homePageBusinessAdapter;

    private TelderoInterfaces.ListClickCallback listClickCallback;

    public TelderoGroupTeamDialogPageList(Context context)
    {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_team_list, this);
        // initData runs before initView because setAdapter needs the adapter built there.
        initData();
        initView(view);
    }

    public TelderoGroupTeamDialogPageList(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_team_list, this);
        initData();
        initView(view);
    }

    public TelderoGroupTeamDialogPageList(Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_team_list, this);
        initData();
        initView(view);
    }

    private void initData()
    {
        teams = new ArrayList<>();
        // The adapter holds this same list instance. Clearing or filling teams shows up after
        // notifyDataSetChanged without handing over a new list.
        homePageBusinessAdapter = new TelderoGroupTeamListAdapter(context, teams, new GroupClickListener(), R.layout.teldero_item_group_team_list);
    }

    private void initView(View view)
    {
        linearLayoutRoot = (LinearLayout) view.findViewById(R.id.linearLayoutRoot);
        recyclerViewContent = (RecyclerView) view.findViewById(R.id.recyclerViewContent);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(true);
        // A zero change duration removes the animation on rows that are only changed.
        recyclerViewContent.getItemAnimator().setChangeDuration(0);
        recyclerViewContent.setAdapter(homePageBusinessAdapter);
    }

    /**
     * 关闭倒计时
     */
    public void closeTime()
    {
        if (homePageBusinessAdapter != null)
        {
            homePageBusinessAdapter.cancelAllTimers();
        }
    }

    /**
     * 添加回调
     */
    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback)
    {
        this.listClickCallback = listClickCallback;
    }

    /**
     * 创建titleBar
     */
    public void initTitleBar(View view)
    {
        // Inserts the given view at index 0 of the root layout, before the list.
        linearLayoutRoot.addView(view, 0);
    }

    /**
     * 初始化请求
     */
    public void initRequest(Map<String, String> param)
    {
        this.param = param;

        updateRequest();
    }

    /**
     * 更新请求
     */
    public void updateRequest()
    {
        // Unlike refreshViewData, leaves the stored cursor as it is; it only moves when this
        // response has pages.
        requestGroupListData("", true);
    }

    /**
     * 刷新请求
     */
    public void initViewData(Map<String, String> param)
    {
        this.param = param;

        refreshViewData();
    }

    /**
     * 刷新请求
     */
    public void refreshViewData()
    {
        starttime = "";
        requestGroupListData("", true);
    }

    /**
     * 加载请求
     */
    public void loadViewData()
    {
        // Sends the kept cursor; the rows that come back are appended, not replaced.
        requestGroupListData(starttime, false);
    }

    /**
     * 数据
     */
    public TelderoGroupTeamListBean.TeamList getGroupData(int postion)
    {
        // postion must be within 0 to teams.size() - 1, or get throws IndexOutOfBoundsException.
        return teams.get(postion);
    }

    /**
     * 获取数据
     */
    private void requestGroupListData(String starttime, boolean isRefresh)
    {
        // Both keys are written into the stored map each time, so the caller's map holds the
        // values last sent; postRequest is inherited from TelderoCustomView.
        param.put("starttime", starttime);
        param.put("sign", "");
        postRequest(context, param, TelderoGroupTeamListBean.class, new GroupCallback(isRefresh));
    }

    private class GroupCallback implements RequestCallback
    {
        private boolean isRefresh;

        public GroupCallback(boolean isRefresh)
        {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String url)
        {
            if (baseEntity.isSuccesses())
            {
                if (baseEntity instanceof TelderoGroupTeamListBean)
                {
                    TelderoGroupTeamListBean bean = (TelderoGroupTeamListBean) baseEntity;

                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0)
                    {
                        // Rows are cleared only once a code-0 payload arrives, so a failed refresh
                        // keeps the old rows.
                        if (isRefresh)
                        {
                            teams.clear();
                        }

                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null)
                        {
                            // The payload is a list of pages; each page's teams are appended in
                            // order, e.g. pages of 2 and 3 teams add 5 rows.
                            for (List<TelderoGroupTeamListBean.TeamList> page : bean.getData().getInfo().getList())
                            {
                                teams.addAll(page);
                            }
                            // The cursor moves when at least one page came back, even if those
                            // pages were empty.
                            if (bean.getData().getInfo().getList().size() > 0)
                            {
                                starttime = bean.getData().getInfo().getLasttime();
                            }
                        }
                    }
                    else
                    {
                        if (bean != null && bean.getData() != null && bean.getData().getMsg() != null)
                        {
                            TelderoTools.showToast(context, bean.getData().getMsg());
                        }
                    }
                    // Visibility follows the row count after any payload of this type, error
                    // payloads included, so old rows stay shown after a rejected refresh.
                    if (teams.size() == 0)
                    {
                        setVisibility(GONE);
                    }
                    else
                    {
                        setVisibility(VISIBLE);
                    }
                    homePageBusinessAdapter.notifyDataSetChanged();
                }
            }
            else
            {
                if (baseEntity.getMsg() != null)
                {
                    TelderoTools.showToast(context, baseEntity.getMsg());
                }
            }
            doRefreshTask(TelderoGroupTeamDialogPageList.this);
        }

        @Override
        public void onRequestFailed(String url)
        {
            doRefreshTask(TelderoGroupTeamDialogPageList.this);
            TelderoTools.showToast(context, url);
        }

    }

    private class GroupClickListener implements TelderoGroupTeamListAdapter.BusinessClickCallback
    {
        @Override
        public void onItemClick(int position)
        {
            // Positions pass through unchanged; getGroupData maps them back to a team.
            if (listClickCallback != null)
            {
                listClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View view)
        {
            if (listClickCallback != null)
            {
                listClickCallback.onViewClick(position, view);
            }
        }

    }

}
