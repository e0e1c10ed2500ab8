/*
 * Binds the animated anchor row: an anchor animation view, a play icon and click handling. The
 * anchors and play image are rebound only when the `Data` object's `forceUpdate` flag is set, and
 * the flag is then cleared on that same object. Later rebinds, such as after scrolling, therefore
 * leave the running view alone. Clicks on the row or the right icon go to the hosting context if
 * it implements `Listener`.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderHomeAnchorAnimatorBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.entity.user.TelderoAnchor;
import com.bumptech.glide.Glide;

import java.util.List;

public class TelderoHomeAnchorAnimatorHolder extends TelderoBaseRvBindingViewHolder<TelderoHomeAnchorAnimatorHolder.Data, TelderoHolderHomeAnchorAnimatorBinding> {
    public TelderoHomeAnchorAnimatorHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_anchor_animator, parent);
    }

    @Override
    public void bindData(int position, TelderoHomeAnchorAnimatorHolder.Data data) {
        super.bindData(position, data);
        // Clearing the flag on the shared `Data` instance makes this block run once per `Data`
        // object; to refresh, a caller supplies `Data` with the flag set again.
        if (data.forceUpdate) {
            data.forceUpdate = false;
            binding.vAnchor.update(data.anchors);
            Glide.with(context).load(Integer.valueOf(R.mipmap.home_anchor_play)).into(binding.ivPlay);
        }
        // Listeners are set on every bind, even when the content update is skipped.
        binding.ivRight.setOnClickListener(clickChannel);
        itemView.setOnClickListener(clickChannel);
    }

    /**
     * The click does nothing unless the holder's context implements `Listener`.
     */
    private View.OnClickListener clickChannel = view -> {
        if (context instanceof Listener) {
            ((Listener) context).onGoToVideoChannel();
        }
    };

    public static class Data {
        private boolean forceUpdate;
        private List<TelderoAnchor> anchors;

        public Data(boolean forceUpdate, List<TelderoAnchor> anchors) {
            this.forceUpdate = forceUpdate;
            this.anchors = anchors;
        }
    }

    public interface Listener {
        void onGoToVideoChannel();
    }
}
