/*
 * Binds a TelderoPayType into a list row through data binding and reports a tap to the hosting
 * context when that context implements Listener. The nested decoration adds vertical spacing only
 * above the first row and below the last row.
 */
package com.teldero.main.ui.common.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderPaytypeBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.common.TelderoPayType;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoPayTypeHolder extends TelderoBaseRvBindingViewHolder<TelderoPayType, TelderoHolderPaytypeBinding> {
    /**
     * One listener instance is reused across binds. It reads data at tap time, so a recycled
     * holder reports the bean it currently shows. A host that doesn't implement Listener gets no
     * callback.
     */
    private View.OnClickListener clickItem = v ->{
        if(context instanceof Listener){
            ((Listener)context).onSelectPayType(data);
        }
    };

    public TelderoPayTypeHolder(Context context, ViewGroup parent){
        super(context, R.layout.teldero_holder_paytype, parent);
    }

    @Override
    public void bindData(int position, TelderoPayType bean) {
        super.bindData(position, bean);

        binding.setPay(bean);
        binding.executePendingBindings();

        itemView.setOnClickListener(clickItem);
    }

    public static class PayTypeDecoration extends RecyclerView.ItemDecoration{
        /**
         * 10dp is converted to pixels once for each decoration instance, using the application
         * context.
         */
        private int space1 = (int)TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 10);
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            if(position == RecyclerView.NO_POSITION)
                return;

            // The first item gets top spacing and the last gets bottom spacing. For example, with
            // 5 items, position 0 gets the top space and position 4 gets the bottom space.
            if(position == 0){
                outRect.top = space1;
            }else if(position == parent.getAdapter().getItemCount() - 1){
                outRect.bottom = space1;
            }

            // With a single item, the else-if above never runs because position 0 matched first,
            // so this adds the bottom space and that item gets both.
            if(parent.getAdapter().getItemCount() == 1){
                outRect.bottom = space1;
            }

        }
    }

    public interface Listener {
        void onSelectPayType(TelderoPayType bean);
    }
}
