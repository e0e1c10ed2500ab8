/*
 * Lists the stored small-video drafts after filtering them through TelderoTools.filterSmallVideo,
 * and lets the user open one, delete one, or clear them all after a confirm dialog. The drafts
 * list is built in initData, handed to the adapter, and after that only changed in place (clear,
 * addAll, remove), with notifyDataSetChanged telling the adapter. initData needs the views found
 * in initView, because it sets the adapter on recyclerViewDraft and touches textViewClear. Every
 * path that changes the list ends with updateClearView, so the clear button and the empty message
 * follow the list size.
 */
package com.teldero.main.ui.video.small_video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.video.TelderoSmallVideoDraftAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.dao.crud.TelderoSmallVideoDraftDao;
import com.teldero.main.dao.entity.TelderoSmallVideoDraftBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.recyclerviewutils.TelderoDividerItemDecoration;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;

import java.util.List;

public class TelderoSmallVideoDraftActivity extends TelderoBaseActivity {

    private TextView textViewClear;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmptyDraft;
    private RecyclerView recyclerViewDraft;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompatDraft;

    /**
     * Rows shown by the adapter; the positions in adapter callbacks index straight into this list.
     */
    private List<TelderoSmallVideoDraftBean> drafts;
    private TelderoSmallVideoDraftAdapter smallVideoDraftAdapter;

    public static void startSmallVideoDraftActivity(Context context) {
        context.startActivity(new Intent(context, TelderoSmallVideoDraftActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_small_video_draft);
        setCommonTitle(getString(R.string.string_small_video_draft_title));
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads from the DAO each time the activity comes back after being stopped, so the list
        // matches storage. drafts is null until initData has run.
        drafts.clear();
        drafts.addAll(TelderoTools.filterSmallVideo(TelderoSmallVideoDraftDao.queryDraftAll()));

        smallVideoDraftAdapter.notifyDataSetChanged();

        updateClearView();
    }

    @Override
    public void initView() {
        textViewClear = findViewById(R.id.textViewClear);
        recyclerViewWithEmptyDraft = findViewById(R.id.recyclerViewWithEmptyDraft);
        recyclerViewDraft = recyclerViewWithEmptyDraft.getRecyclerView();
        swipeRefreshLayoutCompatDraft = findViewById(R.id.swipeRefreshLayoutCompatDraft);
        recyclerViewDraft.addItemDecoration(new TelderoDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0));
        recyclerViewDraft.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewDraft.setItemAnimator(new DefaultItemAnimator());
        recyclerViewDraft.setHasFixedSize(true);
        recyclerViewDraft.setNestedScrollingEnabled(true);
        // A zero change duration removes the cross-fade of item change animations.
        recyclerViewDraft.getItemAnimator().setChangeDuration(0);
        recyclerViewWithEmptyDraft.setEmptyMessage(0, "暂时没有作品信息", null);
        // The empty view starts hidden; updateClearView in initData sets its real state once the
        // drafts are loaded.
        recyclerViewWithEmptyDraft.setEmptyHidden(true);
    }

    @Override
    public void initData() {
        drafts = TelderoTools.filterSmallVideo(TelderoSmallVideoDraftDao.queryDraftAll());
        smallVideoDraftAdapter = new TelderoSmallVideoDraftAdapter(this, drafts, new SmallVideoDraftClickCallback());
        recyclerViewDraft.setAdapter(smallVideoDraftAdapter);

        updateClearView();
    }

    /**
     * With 0 drafts the clear button becomes INVISIBLE, which keeps its layout space, and the
     * empty message shows; with 1 or more drafts it is the reverse.
     */
    private void updateClearView() {
        if (drafts.size() == 0) {
            textViewClear.setVisibility(View.INVISIBLE);
            recyclerViewWithEmptyDraft.setEmptyHidden(false);
        } else {
            textViewClear.setVisibility(View.VISIBLE);
            recyclerViewWithEmptyDraft.setEmptyHidden(true);
        }
    }

    @Override
    public void initListener() {
        textViewClear.setOnClickListener(new ClickListener());
        swipeRefreshLayoutCompatDraft.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {

    }

    private class SmallVideoDraftClickCallback implements TelderoSmallVideoDraftAdapter.SmallVideoDraftClickCallback {

        @Override
        public void onItemClick(int position) {
            // Relies on the adapter's positions matching the indexes of drafts.
            TCVideoPreprocessActivity.startActivityFromDrafts(mContext, drafts.get(position));
        }

        @Override
        public void onViewClick(int position, View view) {
            // Deletion waits for the dialog; the position is captured now and used only when the
            // user confirms.
            new TelderoConfirmDialog(TelderoSmallVideoDraftActivity.this)
                    .showConfirmDialog(TelderoSmallVideoDraftActivity.this, "确定删除该草稿?", "", "确定", "取消", new DeleteDialogClickListener(position), null);
        }
    }

    private class DeleteDialogClickListener implements DialogInterface.OnClickListener {
        private int position;

        public DeleteDialogClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The id must be read before remove(position) shifts the later items down by one.
            TelderoSmallVideoDraftDao.deleteDraft(drafts.get(position).getId());
            drafts.remove(position);
            smallVideoDraftAdapter.notifyDataSetChanged();

            updateClearView();
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // The reload below runs synchronously on this thread, so the spinner is stopped at
            // once.
            swipeRefreshLayoutCompatDraft.setRefreshing(false);

            drafts.clear();
            drafts.addAll(TelderoTools.filterSmallVideo(TelderoSmallVideoDraftDao.queryDraftAll()));
            smallVideoDraftAdapter.notifyDataSetChanged();

            updateClearView();
        }
    }


    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            new TelderoConfirmDialog(TelderoSmallVideoDraftActivity.this)
                    .showConfirmDialog(TelderoSmallVideoDraftActivity.this, "是否全部清空?", "", "是", "否", new ClearDialogClickListener(), null);
        }
    }

    private class ClearDialogClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Storage and the in-memory list are both emptied, so no reload is needed afterwards.
            TelderoSmallVideoDraftDao.deleteDraftAll();

            drafts.clear();
            smallVideoDraftAdapter.notifyDataSetChanged();

            updateClearView();
        }
    }
}
