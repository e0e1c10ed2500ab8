/*
 * Binds a tappable date-choice row that has no data of its own. A tap is forwarded to the host
 * only when the listener implements Listener, and is otherwise ignored.
 */
package com.teldero.main.ui.mine.recharge.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.RechargeHolderDateChoiceBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;

public class RechargeDateChoiceHolder extends TelderoBaseRvBindingViewHolder<Object, RechargeHolderDateChoiceBinding> {

    /**
     * One lambda instance is created per holder and reattached on every bind, so rebinding
     * allocates no new listener.
     */
    private View.OnClickListener mClickListenerItem = v -> {
        if (listener instanceof Listener) {
            ((Listener) listener).onClickRechageDateChoice();
        }
    };

    public RechargeDateChoiceHolder(Context context, ViewGroup viewGroup, Object listener) {
        super(context, R.layout.recharge_holder_date_choice, viewGroup, listener);
    }

    @Override
    public void bindData(int position, Object data) {
        super.bindData(position, data);
        itemView.setOnClickListener(mClickListenerItem);
    }

    public interface Listener {
        void onClickRechageDateChoice();
    }
}
