/*
 * Shows a product's comment section: the total comment count in brackets, a horizontal strip of
 * comments, and a link that opens the full evaluation screen. The constructor builds the list, its
 * spacing and its adapter once for each holder. Each bind only refills that adapter when the bound
 * item's force-update flag is set. The flag is then cleared, so binding the same item again leaves
 * the strip as it is. The link's listener reads the bound item when the link is tapped.
 */
package com.teldero.main.ui.good.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderGoodDetailCommentBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.evaluate.TelderoEvaluateAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.evaluate.activity.TelderoGoodEvaluateActivity;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoGoodDetailCommentHolder extends TelderoBaseRvBindingViewHolder<TelderoShopDetails.DataBean.Info.Box2, TelderoHolderGoodDetailCommentBinding> {

    /**
     * Created once in the constructor and reused on every bind; only its contents change.
     */
    private TelderoEvaluateAdapter adapter;

    public TelderoGoodDetailCommentHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_good_detail_comment, parent);

        ((TelderoHolderGoodDetailCommentBinding) binding).rcv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ((TelderoHolderGoodDetailCommentBinding) binding).rcv.addItemDecoration(new InnerDecoration());

        adapter = new TelderoEvaluateAdapter(context);
        ((TelderoHolderGoodDetailCommentBinding) binding).rcv.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, TelderoShopDetails.DataBean.Info.Box2 data) {
        super.bindData(position, data);
        // Refill only on a forced update, and clear the flag first. A later bind of the same item,
        // such as after scrolling back, then keeps the current list and count instead of
        // rebuilding them.
        if (data.isForceUpdate()) {

            data.setForceUpdate(false);

            ((TelderoHolderGoodDetailCommentBinding) binding).tvCommontNumberTotal.setText("(" + data.getInfo().getCommenttotal() + ")");

            // Clearing before adding stops a second forced update from appending the same comments
            // again.
            adapter.clear();
            adapter.addChild(data.getInfo().getComment());
        }

        ((TelderoHolderGoodDetailCommentBinding) binding).tvCommentAll.setOnClickListener(clickAllComment);
    }

    /**
     * Puts a fixed gap before every comment card, the first one included, and adds nothing on the
     * right or vertically.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public InnerDecoration() {
            // The dp value is converted to pixels once per decoration, using the application
            // context. For example, 15dp at a density of 2 gives 30px.
            space = (int) TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 15);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = space;
        }
    }

    /**
     * Reads the holder's data field when tapped, not when bound. If the item has no goods, the tap
     * does nothing; otherwise the evaluation screen opens with the goods id and comment level.
     */
    private View.OnClickListener clickAllComment = v -> {
        TelderoShopDetails.DataBean.Info.Goods goods = data.getInfo().getGoods();
        if (goods != null) {
            TelderoGoodEvaluateActivity.startActivityForIntegral(context, goods.getId(), goods.getCommentlevel());
        }
    };
}
