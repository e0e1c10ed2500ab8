/*
 * Shows the local videos returned by TCVideoEditerMgr in a three-column grid inside a full-screen
 * bottom dialog, and hands a tapped video to TCVideoPreprocessActivity before closing. The base
 * dialog's onFindView hook builds the views and the adapter through initView. onInit then fills
 * that adapter through initData, so initView has to run first. The nested Adapter assigns the row
 * types, and both the span lookup and InnerDecoration depend on them.
 */
package com.teldero.main.ui.video.small_video;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;
import com.teldero.main.ui.video.small_video.choose.TCVideoEditerMgr;
import com.teldero.main.ui.video.small_video.choose.TCVideoFileInfo;
import com.teldero.main.ui.video.viewholder.TelderoVideoChooseHolder;
import com.teldero.main.util.TelderoResUtil;

import java.util.ArrayList;

public class TelderoSmallVideoGalleryFragment extends TelderoBaseBottomDialogFragment implements TelderoVideoChooseHolder.Listener {

    public static TelderoSmallVideoGalleryFragment createInstance() {
        return new TelderoSmallVideoGalleryFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_fragment_gallery_smallvideo;
    }

    /**
     * MATCH_PARENT makes the dialog window take the full screen height.
     */
    @Override
    protected int onSetWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onSetWindowFlag() {
        super.onSetWindowFlag();
        // FLAG_FULLSCREEN is passed as both value and mask, so only that bit changes and the
        // status bar is hidden while the dialog shows.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onFindView(View view) {
        rootView = view;
        initView();
    }

    @Override
    protected void onInit() {
        initData();
    }

    protected ImageView imgClose;
    protected TextView tvTitle;
    protected ConstraintLayout areaTitle;
    protected RecyclerView rcvVideo;
    protected TextView tvNext;

    protected View rootView;
    public void initView() {
        imgClose = rootView.findViewById(R.id.img_close);
        imgClose.setOnClickListener(v -> onClickClose());
        tvTitle = rootView.findViewById(R.id.tv_title);
        areaTitle = rootView.findViewById(R.id.area_title);
        rcvVideo = rootView.findViewById(R.id.rcv_video);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        // The empty row spans all three columns and every video cell spans one. The lookup reads
        // adapter, which is assigned a few lines below, but it only runs at layout time, after the
        // adapter is set.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == adapter.getEmptyViewType() ? 3 : 1;
            }
        });
        rcvVideo.setLayoutManager(manager);
        rcvVideo.addItemDecoration(new InnerDecoration());
        adapter = new Adapter(getActivity(), this);
        rcvVideo.setAdapter(adapter);
        tvNext = rootView.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(v -> onClickNext());
    }

    public void initData() {
        ArrayList<TCVideoFileInfo> videos = TCVideoEditerMgr.getInstance().getAllVideo();// 加载视频列表
        int size = 0;
        // A null list is treated the same as an empty one.
        if (videos != null) {
            size = videos.size();
        }
        // With at least one video the files are added as children; otherwise an empty row is
        // shown, which the span lookup stretches across the grid.
        if (size > 0) {
            adapter.addChild(videos);
        } else {
            adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 2));
        }
    }

    private void onClickClose() {
        dismiss();
    }

    private void onClickNext() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickLocalVideo(TCVideoFileInfo videoinfo) {
        // One tap both selects the file for preprocessing and closes the gallery.
        TCVideoPreprocessActivity.startActivityFromLocalVideoChoose(getActivity(), videoinfo);
        dismiss();
    }

    private Adapter adapter;

    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        /**
         * hspace is 4/3 of the 10dp dimension and is split into quarters below; integer division
         * drops any remainder.
         */
        private int hspace = TelderoResUtil.getDimension(R.dimen.px10dp) * 4 / 3;
        private int vspace = TelderoResUtil.getDimension(R.dimen.px20dp);


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildAdapterPosition(view);
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            outRect.top = vspace;
            // Left plus right always totals four spans, and the 3-1, 2-2, 1-3 split keeps every
            // gap equal. For example, if px10dp is 30 px, hspace is 40 and span is 10, so the
            // columns get 30/10, 20/20 and 10/30, and both inner gaps and both outer edges come to
            // 30 px.
            int span = hspace / 4;
            switch (pos % 3) {
                case 0:
                    outRect.left = span * 3;
                    outRect.right = span;
                    break;
                case 1:
                    outRect.left = span * 2;
                    outRect.right = span * 2;
                    break;
                case 2:
                    outRect.left = span;
                    outRect.right = span * 3;
                    break;
            }
        }
    }

    private static class Adapter extends TelderoBaseRvExpandableAdapter {

        public Adapter(Context context, Object listener) {
            super(context, listener);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                // Video entries get the choose holder with the fragment as its listener, since the
                // fragment implements the holder's Listener. Any other type, including the empty
                // row, is built by the base adapter.
                case ViewType.VT_VIDEO_CHOOSE:
                    holder = new TelderoVideoChooseHolder(context, parent, listener);
                    break;
                default:
                    holder = super.onCreateViewHolder(parent, viewType);
            }
            return holder;
        }

        @Override
        public int getItemViewType(Object model) {
            if (model instanceof TCVideoFileInfo) {
                return ViewType.VT_VIDEO_CHOOSE;
            }
            return super.getItemViewType(model);
        }

        /**
         * The grid's span lookup compares against this value to give the empty row the full width.
         */
        @Override
        public int getEmptyViewType() {
            return ViewType.VT_EMPTY;
        }

        public static class ViewType {
            public static final int
                    VT_VIDEO_CHOOSE = 1,
                    VT_EMPTY = 2;
        }
    }
}
