/*
 * Shows the comments of one film in a bottom-sheet dialog and loads them 10 at a time, using the
 * id of the last loaded comment as the cursor for the next page. onInit starts the first load as a
 * refresh. Scrolling down near the bottom calls onLoad for the next page, and the isLoading and
 * isNoMore flags stop repeat requests. The static callback reaches the fragment through wrView and
 * checks isValidFragment before it touches any state. While the view exists, the fragment is
 * registered with TelderoCommentListenerManager, so a comment sent for this film is added at the
 * top without a reload.
 */
package com.teldero.main.ui.video;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.video.TelderoFilmCommentAdapter;
import com.teldero.main.adapter.video.TelderoHomeVideoFilmAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoRequestCallback;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.refreshload.TelderoRecyclerViewTool;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.entity.video.TelderoFilmComment;
import com.teldero.main.manager.TelderoCommentListenerManager;
import com.teldero.main.ui.base.TelderoBaseBottomSheetDialogFragment;
import com.teldero.main.ui.common.TelderoCommentInputDialogFragment;
import com.teldero.main.util.TelderoDateUtils;
import com.teldero.main.util.TelderoResUtil;
import com.http.engine.BaseEntity;

public class TelderoFilmCommentFragment extends TelderoBaseBottomSheetDialogFragment implements TelderoCommentListenerManager.CommentListener, View.OnClickListener {
    private final static String KEY_ID = "key_id";
    /**
     * Film id read from the arguments; it stays 0 when no arguments are present.
     */
    private long id;
    /**
     * isLoading is set in onLoad and cleared by the callback on success or failure; isNoMore
     * becomes true once a page returns fewer than 10 comments.
     */
    private boolean isLoading, isNoMore;
    private ViewGroup vgClose; //关闭按钮
    private TextView tvCommentNum, tvComment;  //评论数，评论按钮
    private RecyclerView rcvComment;  //评论内容列表
    private TelderoFilmCommentAdapter adapter; //视频评论adapter
    /**
     * Used only when it is a TelderoHomeVideoFilmAdapter.ViewHolder, whose shown count is bumped
     * after a local comment is sent.
     */
    private Object extraArgu;
    private String content;
    /**
     * Set only by a successful refresh; while it is null, a sent comment is still listed but the
     * title count is not increased.
     */
    private TelderoFilmComment.Info commentInfo;

    /**
     * The id goes into the arguments bundle so it can be read back in onCreateView.
     */
    public static TelderoFilmCommentFragment createInstance(long id) {
        TelderoFilmCommentFragment fragment = new TelderoFilmCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CommentDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong(KEY_ID, 0);
        }
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Registration here is paired with removeListener in onDestroyView, so each created view
        // adds one listener and removes it once.
        TelderoCommentListenerManager.getInstance().addListener(this);
        return rootView;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_fragment_film_comment;
    }

    @Override
    protected void onFindView(View rootView) {
        vgClose = (ViewGroup) rootView.findViewById(R.id.area_close);
        vgClose.setOnClickListener(this);
        tvCommentNum = (TextView) rootView.findViewById(R.id.tv_commentnum);
        tvComment = (TextView) rootView.findViewById(R.id.tv_comment);
        rcvComment = (RecyclerView) rootView.findViewById(R.id.rv_comment);
        rcvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count, and nothing is requested once all pages are loaded
                // or while a request is still in flight.
                if (dy <= 0 ||
                        isNoMore || isLoading) {
                    return;
                }
                if (TelderoRecyclerViewTool.isContentNearBottom(recyclerView, 1)
                        || TelderoRecyclerViewTool.isContentNearBottom(recyclerView)) {
                    onLoad();
                }
            }
        });
        // The input dialog is created with type 1 and this film id; onSendCommentSuccess later
        // accepts only that same pair. The video id and draft text come from a Listener host, or
        // otherwise from the fields of TelderoFilmActivity.
        tvComment.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (activity instanceof Listener) {
                Listener listener = (Listener) activity;
                TelderoCommentInputDialogFragment.createInstance(1, id, listener.onGetVideoId(), listener.onGetVideoComment()).show(activity.getSupportFragmentManager(), "comment_input");
            } else {
                TelderoCommentInputDialogFragment.createInstance(1, id, ((TelderoFilmActivity)getActivity()).videoId, ((TelderoFilmActivity)getActivity()).FilmComment).show(activity.getSupportFragmentManager(), "comment_input");
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Keeps the keyboard hidden and stops the window from resizing when input appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        //底部弹窗背景透明
        getDialog().getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    private void onLoad() {
        // Set before the request so scroll events that arrive meanwhile do not start another page.
        isLoading = true;
        getData(false);
    }

    @Override
    protected void onInit() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcvComment.setLayoutManager(layoutManager);
        rcvComment.setItemAnimator(null);
        adapter = new TelderoFilmCommentAdapter(getActivity());
        rcvComment.setAdapter(adapter);
        // The first load is a refresh, which clears the list and takes the comment total from the
        // response.
        getData(true);
    }

    private static class CommentListCallBack extends TelderoRequestCallback<TelderoFilmCommentFragment> {
        private boolean refresh;

        public CommentListCallBack(TelderoFilmCommentFragment wrView) {
            super(wrView);
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String errMsg) {
            super.onRequestSuccess(entity, errMsg);
            TelderoFilmCommentFragment fragment = wrView.get();
            if(!isValidFragment(fragment)) return;
            TelderoFilmComment.Response response = null;
            // Comments are applied only when the entity succeeds, is a comment response and has
            // data code 0; any other reply leaves the list unchanged.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoFilmComment.Response) {
                    response = (TelderoFilmComment.Response) entity;
                    if (response.getData() != null && response.getData().getCode() == 0) {
                        int size = response.getCommentSize();
                        // A refresh replaces commentInfo and empties the adapter before the new
                        // page is appended.
                        if(refresh){
                            fragment.commentInfo = response.getData().getInfo();
                            fragment.adapter.clear();
                        }
                        // The page size requested in getData is 10, so a short page means the end.
                        // For example, 7 results set isNoMore and stop further scroll loads, and 0
                        // results do the same and add nothing.
                        fragment.isNoMore = size < 10;
                        if(size > 0){
                            fragment.adapter.addChild(response.getComments());
                        }
                    }
                }
            }
            // On refresh the title always updates, and shows 0 when the entity was not a comment
            // response.
            if(refresh){
                fragment.setTitleCommentNum(response == null ? 0 : response.getInfoCommentNum());
            }
            fragment.checkEmpty();
            // Cleared last, after the list is updated, so the next scroll can page again.
            fragment.isLoading = false;
        }

        @Override
        public void onRequestFailed(String errMsg) {
            super.onRequestFailed(errMsg);
            TelderoFilmCommentFragment fragment = wrView.get();
            if(!isValidFragment(fragment)) return;
            // A failed refresh may leave the list empty, so the placeholder is shown; a failed
            // page load keeps the rows and only clears isLoading so scrolling can retry.
            if(refresh){
                fragment.checkEmpty();
            }
            fragment.isLoading = false;
        }

        public CommentListCallBack setRefresh(boolean refresh){
            this.refresh = refresh;
            return this;
        }
    }

    private void getData(boolean refresh) {
        // A refresh starts from cursor 0; a later page continues from the last comment id held by
        // the adapter.
        long lastId = refresh ? 0 : adapter.getLastFilmCommentId();
        postRequest(com.teldero.main.common.TelderoParams.getFilmCommentsParam(id, 10, lastId), TelderoFilmComment.Response.class, new CommentListCallBack(this).setRefresh(refresh));
    }

    @Override
    public void onClick(View v) {
        // This local id shadows the film id field and holds the clicked view's id.
        final int id = v.getId();
        if(id == R.id.area_close) {
            dismiss();
        }
    }

    private void checkEmpty() {
        // Shows one placeholder row when there are no comments; onSendCommentSuccess removes it
        // before inserting.
        if(adapter.getChildCount() <= 0){
            adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 1));
        }
    }

    private void setTitleCommentNum(int num){
        String format = TelderoResUtil.getString(R.string.comment_num_format);
        tvCommentNum.setText(String.format(format, num));
    }

    /**
     * The comment is built locally from the stored user info and the current time. It is inserted
     * at position 0 and scrolled into view, and the count goes up by one. For example, a total of
     * 12 is stored back as "13" and shown in the title. The ViewHolder count is bumped even when
     * user info is missing.
     */
    private void onSendCommentSuccess(String content){
        TelderoFilmComment comment = new TelderoFilmComment();
        comment.setId(id);
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = TelderoShareData.getUserInfo();
        if(userInfo != null){
            adapter.removeEmpty();
            comment.setNickname(userInfo.getNickname());
            comment.setContent(content);
            comment.setHeadimgurl(userInfo.getHeadimgurl());
            comment.setCreatetime(TelderoDateUtils.formatCommentTime(System.currentTimeMillis()));
            adapter.addChild(0, comment);
            rcvComment.smoothScrollToPosition(0);
            if(commentInfo != null){
                int num = commentInfo.getInfoCommentNum();
                num += 1;
                commentInfo.setTotal(String.valueOf(num));
                setTitleCommentNum(num);
            }
        }
        if(extraArgu != null && extraArgu instanceof TelderoHomeVideoFilmAdapter.ViewHolder){
            TelderoHomeVideoFilmAdapter.ViewHolder viewHolder = (TelderoHomeVideoFilmAdapter.ViewHolder) extraArgu;
            viewHolder.addCommentNum(1);
        }
    }

    @Override
    public void onSendCommentSuccess(int type, Object dependId, String content) {
        // The event is ignored unless it is type 1 and dependId is a Long equal to this film id.
        // Because id is a primitive long, the Long is unboxed and the two are compared by value.
        if(type != 1 ||
                dependId == null ||
                !(dependId instanceof Long) ||
                ((Long)dependId) != id){
            return;
        }
        onSendCommentSuccess(content);
    }

    public void setExtraArgu(Object extraArgu) {
        this.extraArgu = extraArgu;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes away so later send events no longer reach this
        // fragment.
        TelderoCommentListenerManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    /**
     * Host activity contract that supplies the video id and draft comment text for the input
     * dialog; only the two getters are called here.
     */
    public interface Listener {
        String onGetVideoComment();

        long onGetVideoId();

        void onSetVideoComment(String comment);

        void onSetVideoId(long videoId);
    }
}
