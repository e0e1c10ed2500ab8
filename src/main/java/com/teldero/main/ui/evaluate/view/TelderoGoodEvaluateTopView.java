/*
 * Shows a product's pinned comments: a "total" label, a "see all" link and a list of comments that
 * fills from a shop-details info object. setInfo either fills the label and the list and shows the
 * view, or hides the whole view when there is nothing to show. A tap on the link goes to the
 * optional Listener. Each list row gets a thin rule painted across its top edge by the inner
 * decoration.
 */
package com.teldero.main.ui.evaluate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.evaluate.TelderoEvaluateAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.util.TelderoResUtil;

import java.util.Locale;

public class TelderoGoodEvaluateTopView extends FrameLayout {

    private final String TAG = TelderoGoodEvaluateTopView.class.getName();

    private Listener listener;
    private TextView tvTotal, tvSeeTotal;
    private RecyclerView rcv;
    private TelderoEvaluateAdapter adapter;

    public TelderoGoodEvaluateTopView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public TelderoGoodEvaluateTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TelderoGoodEvaluateTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * All three constructors call this method. Inflating with attachToRoot true puts the layout
     * inside this FrameLayout, so the view it returns is this view, and the findViewById calls
     * search its new children.
     */
    private void init(AttributeSet attrs) {
        Context context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_view_evaluate_top, this, true);
        tvTotal = view.findViewById(R.id.tv_total);
        tvSeeTotal = view.findViewById(R.id.tv_see_total);
        // The listener is read at click time, not here, so setListener can be called after
        // construction. While it is null, a tap does nothing.
        tvSeeTotal.setOnClickListener(v -> {
            if (listener != null)
                listener.onClickSeeTotalEvaluate();
        });
        rcv = view.findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.addItemDecoration(new InnerDecoration());
        // With nested scrolling off, the list does not take part in a scrolling parent's nested
        // scrolling. With fixed size set, RecyclerView treats its own size as not depending on the
        // adapter's contents.
        rcv.setNestedScrollingEnabled(false);
        rcv.setHasFixedSize(true);
        adapter = new TelderoEvaluateAdapter(context);
        rcv.setAdapter(adapter);
    }

    /**
     * A null info, or one whose isCommentEmpty() is true, sets the view to GONE so it takes no
     * layout space, and logs a warning. Otherwise the label reads "<label> (n)", for example
     * "<label> (12)" when getCommenttotal() returns 12. The adapter is cleared before the new
     * comments are added.
     */
    public void setInfo(TelderoShopDetails.DataBean.Info info) {
        if (info != null && !info.isCommentEmpty()) {
            setVisibility(VISIBLE);
            tvTotal.setText(String.format(Locale.getDefault(), "%s (%s)", TelderoResUtil.getString(R.string.string_evaluate_good), info.getCommenttotal()));
            adapter.clearChild();
            adapter.addChild(info.getComment());
        } else {
            setVisibility(GONE);
            TelderoLogger.w(TAG, "没有商品置顶评价");
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClickSeeTotalEvaluate();
    }

    /**
     * Paints a rectangle over each attached child, from the child's left edge to its right edge
     * and from its top down by lineHeight pixels. onDrawOver runs after the children draw, so the
     * rule sits on top of the row content. getItemOffsets is not overridden, so no extra space is
     * reserved for it.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private Paint paint;
        private int lineHeight;

        public InnerDecoration() {
            super();
            paint = new Paint();
            paint.setAntiAlias(true);
            this.paint.setColor(TelderoResUtil.getColor(R.color.color_f7f7f7));
            lineHeight = TelderoResUtil.getDimension(R.dimen.px2dp);
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(canvas, parent, state);
            // Only the children currently attached are visited, so the rules are recomputed on
            // every draw as rows scroll.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                float left = childView.getLeft();
                float top = childView.getTop();
                float right = childView.getRight();
                float bottom = childView.getTop() + lineHeight;
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
