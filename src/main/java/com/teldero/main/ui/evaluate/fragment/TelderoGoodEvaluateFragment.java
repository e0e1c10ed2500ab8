/*
 * Shows the evaluations of one good, grouped under a header of evaluation tags. It first asks the
 * presenter for the tags and selects the first one, then pages that tag's evaluations into the
 * adapter. The tag holders read the selected tag and the comment level through the listener
 * methods, and report a new selection, which reloads from page 1. Responses whose tag no longer
 * matches the selection are dropped, so results for an earlier tag never mix into the list. Swipe
 * refresh is disabled, so only load-more and tag changes fetch data.
 */
package com.teldero.main.ui.evaluate.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.evaluate.TelderoEvaluateAdapter;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.evaluate.TelderoEvaluateContent;
import com.teldero.main.entity.evaluate.TelderoEvaluateTag;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.evaluate.holder.TelderoGoodEvaluateTagHolder;
import com.teldero.main.ui.evaluate.holder.TelderoGoodEvaluateTagsHolder;
import com.teldero.main.ui.evaluate.presenter.TelderoEvaluatePresenter;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;

public class TelderoGoodEvaluateFragment extends TelderoBaseFragment implements TelderoGoodEvaluateTagsHolder.Listener, TelderoGoodEvaluateTagHolder.Listener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener {

    public static final String KEY_GOOD_ID = "key_good_id";

    public static final String KEY_GOOD_TYPE = "key_good_type";

    public static final String KEY_GOOD_COMMENT_LEVEL = "key_good_comment_level";

    private RecyclerView rcv;

    private TelderoRefreshLoadLayout rll;

    private String goodId;

    private String goodType;

    private String goodCommentLevel;

    private TelderoEvaluatePresenter presenter;

    private TelderoEvaluateAdapter adapter;

    private int page = 1;

    /**
     * Stays null until the tags load successfully. onLoad and refresh read its tag, so they depend
     * on it being set first.
     */
    private TelderoEvaluateTag selectedEvaluateTag;

    /**
     * Only "1" and "2" are swapped; any other value, null included, passes through unchanged.
     */
    public static TelderoGoodEvaluateFragment createInstanceFromShopDetail(String goodType, String goodId) {
        // the shop detail page uses "1" and "2" the other way round
        return createInstance("1".equals(goodType) ? "2" : "2".equals(goodType) ? "1" : goodType, goodId);
    }

    public static TelderoGoodEvaluateFragment createInstance(String goodType, String goodId) {
        // An empty comment level is stored when none is given.
        return createInstance(goodType, goodId, "");
    }

    public static TelderoGoodEvaluateFragment createInstance(String goodType, String goodId, String commentLevel) {
        TelderoGoodEvaluateFragment fragment = new TelderoGoodEvaluateFragment();
        Bundle args = new Bundle();
        args.putString(KEY_GOOD_TYPE, goodType);
        args.putString(KEY_GOOD_ID, goodId);
        args.putString(KEY_GOOD_COMMENT_LEVEL, commentLevel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments; both hold the same three keys because
        // onSaveInstanceState writes them back.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        goodType = args.getString(KEY_GOOD_TYPE, "");
        goodId = args.getString(KEY_GOOD_ID, "");
        // Unlike the other two keys this has no default, so it can be null when the key is absent.
        goodCommentLevel = args.getString(KEY_GOOD_COMMENT_LEVEL);
        presenter = new TelderoEvaluatePresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_good_evaluate);
    }

    @Override
    public void initView() {
        rll = (TelderoRefreshLoadLayout) findViewById(R.id.rll);
        // Turns off the pull gesture, so new data comes only from the tag request, tag changes and
        // load-more.
        rll.setEnabled(false);
        rcv = (RecyclerView) findViewById(R.id.rcv);
        rcv.addItemDecoration(new InnerDecoration());
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Removing the item animator means clearing rows and redrawing the header happen without
        // change animations.
        rcv.setItemAnimator(null);
        adapter = new TelderoEvaluateAdapter(getActivity(), this);
        adapter.setOnLoadFailedListener(this);
        rcv.setAdapter(adapter);
        rll.setOnLoadListener(rcv, this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initData() {
        // Only the tag request starts here; evaluations are requested from
        // onGetEvaluateTagsSuccess once a tag can be selected.
        presenter.getGoodEvalauteTags(goodType, goodId);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_GOOD_TYPE, goodType);
        outState.putString(KEY_GOOD_ID, goodId);
        outState.putString(KEY_GOOD_COMMENT_LEVEL, goodCommentLevel);
    }

    public void onGetEvaluateTagsSuccess(TelderoEvaluateTag.Info result) {
        // The list counts as empty when there are no tags at all, or when the only tag's total,
        // converted by intValue, is 0 or below, for example a single tag whose total is "0".
        if (result.isEmpty() || (result.size() == 1 && TelderoStringUtil.intValue(result.getList().get(0).getTotal()) <= 0)) {
            adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 7));
        } else {
            // The first tag becomes the default selection before the header is added and the first
            // page is requested.
            selectedEvaluateTag = result.getList().get(0);
            adapter.addHeader(result);
            refresh();
        }
    }

    public void onGetEvaluateTagsFailed(int code, String msg) {
        showToast(msg);
        adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 7));
    }

    public void onGetEvaluateByTagSuccess(TelderoBaseInfoList<TelderoEvaluateContent> result, TelderoEvaluatePresenter.EvaluateParam param) {
        if (selectedEvaluateTag == null) {
            return;
        }
        // A response for an earlier tag that arrives after the user switched tags is ignored here.
        if (!selectedEvaluateTag.getTag().equals(param.tag)) {
            return;
        }
        boolean firstPage = param.page == 1;
        if (firstPage) {
            // On page 1 the old child rows and the placeholder are removed first, and the
            // placeholder comes back only if this page is empty.
            adapter.clearChild();
            adapter.removeEmpty();
            if (result.isEmpty()) {
                adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 7));
            }
        }
        adapter.addChild(result.getList());
        // With pageSize 20, a full 20 items moves page to 2 and keeps loading on, while 5 items
        // ends paging. The flag is false on page 1 and true on later pages.
        if (result.size() < param.pageSize) {
            rll.setStatusNoMoreData(!firstPage);
        } else {
            page++;
            rll.setStatusLoading(true);
        }
        rll.onComplete(firstPage);
    }

    public void onGetEvaluateByTagFailed(int code, String msg, TelderoEvaluatePresenter.EvaluateParam param) {
        // Applies the same stale-tag filter as the success path. The page is not advanced, so a
        // retry repeats the same page.
        if (selectedEvaluateTag == null || !selectedEvaluateTag.getTag().equals(param.tag)) {
            return;
        }
        boolean firstPage = param.page == 1;
        rll.setStatusFailed(!firstPage);
        rll.onComplete(firstPage);
    }

    @Override
    public TelderoEvaluateTag onGetSelectedEvaluateTag() {
        return selectedEvaluateTag;
    }

    @Override
    public void onSelectedEvaluateTagChanged(TelderoEvaluateTag newTag) {
        selectedEvaluateTag = newTag;
        // Redraws header position 0 so the tag holders show the new selection before its
        // evaluations arrive.
        adapter.notifyHeaderChanged(0);
        refresh();
    }

    private void refresh() {
        page = 1;
        presenter.getGoodEvaluateByTag(goodType, goodId, selectedEvaluateTag.getTag(), page);
    }

    @Override
    public void onLoad() {
        presenter.getGoodEvaluateByTag(goodType, goodId, selectedEvaluateTag.getTag(), page);
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }

    @Override
    public String onGetGoodCommentLevel() {
        return goodCommentLevel;
    }

    /**
     * Paints a px2dp-tall strip in color_f7f7f7 across the top edge of each visible child. It adds
     * no offsets, so the strip is drawn over the child's own content.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int lineHeight;

        private Paint paint = new Paint();

        public InnerDecoration() {
            paint.setAntiAlias(true);
            paint.setColor(TelderoResUtil.getColor(R.color.color_f7f7f7));
            lineHeight = TelderoResUtil.getDimension(R.dimen.px2dp);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = parent.getChildAt(i);
                c.drawRect(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + lineHeight, paint);
            }
        }
    }
}
