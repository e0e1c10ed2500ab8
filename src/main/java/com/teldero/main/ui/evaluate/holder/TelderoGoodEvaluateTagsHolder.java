/*
 * Binds a header row that holds the review tag chips and the overall goods rating. The tags go
 * into a nested RecyclerView that lays chips out horizontally and left-aligned. The holder's
 * listener is passed to that inner adapter so chip taps reach the same object. The rating string
 * comes from the listener's onGetGoodCommentLevel, not from the bound data.
 */
package com.teldero.main.ui.evaluate.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodEvaluateTagsBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.evaluate.TelderoEvaluateAdapter;
import com.teldero.main.entity.evaluate.TelderoEvaluateTag;
import com.teldero.main.util.TelderoResUtil;

public class TelderoGoodEvaluateTagsHolder extends TelderoBaseRvBindingViewHolder<TelderoEvaluateTag.Info, TelderoHolderGoodEvaluateTagsBinding> {

    private TelderoEvaluateAdapter adapter;

    public TelderoGoodEvaluateTagsHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_good_evaluate_tags, parent, listener);
        // Every chip gets fixed left and top spacing from InnerDecoration.
        binding.rcv.addItemDecoration(new InnerDecoration());
        binding.rcv.setLayoutManager(ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setChildGravity(Gravity.LEFT)
                .build());
        // The adapter is created once per holder and refilled on each bind.
        binding.rcv.setAdapter(adapter = new TelderoEvaluateAdapter(context, listener));
    }

    @Override
    public void bindData(int position, TelderoEvaluateTag.Info data) {
        super.bindData(position, data);
        // The chips are replaced only for non-empty info. An empty Info leaves a recycled holder
        // showing its previous chips.
        if (!(data.isEmpty())) {
            adapter.clear();
            adapter.addChild(data.getList());
        }
        String commentLevel = getCommentLevel();
        // The rating text and stars hide when the level is empty or at most 0. For example, 4.5
        // shows 4.5 stars and 0 hides both.
        binding.tvCommentLevel.setVisibility(TextUtils.isEmpty(commentLevel) || floatValue(commentLevel) <= 0 ? View.GONE : View.VISIBLE);
        binding.rb.setVisibility(binding.tvCommentLevel.getVisibility());
        binding.rb.setStar(floatValue(commentLevel));
    }

    private String getCommentLevel() {
        // Without a Listener the level is empty, which hides the rating.
        return listener instanceof Listener ? ((Listener) listener).onGetGoodCommentLevel() : "";
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        /**
         * Dimensions are resolved once when the decoration is created. Only the left and top
         * offsets are set, so chips get no right or bottom spacing.
         */
        private int spaceLeft = (int) TelderoResUtil.getDimension(R.dimen.px25dp);
        private int spaceTop = (int) TelderoResUtil.getDimension(R.dimen.px20dp);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = spaceLeft;
            outRect.top = spaceTop;
        }
    }

    public interface Listener {
        String onGetGoodCommentLevel();
    }
}
