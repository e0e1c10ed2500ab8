/*
 * Renders one review tag chip that can be selected. The holder stores no selection itself. Each
 * bind asks the constructor's listener for the selected tag and styles the chip from that answer.
 * A tap reports this tag back through the same listener. Colors and backgrounds come from the
 * Context when it implements ThemeListener, and from fixed resources otherwise.
 */
package com.teldero.main.ui.evaluate.holder;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.evaluate.TelderoEvaluateTag;
import com.teldero.main.util.TelderoResUtil;

public class TelderoGoodEvaluateTagHolder extends TelderoBaseRvViewHolder<TelderoEvaluateTag> {

    private TextView tvTagName;

    public TelderoGoodEvaluateTagHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_good_evaluate_tag, parent, listener);
        tvTagName = itemView.findViewById(R.id.tv_tag_name);
    }

    @Override
    public void bindData(int position, TelderoEvaluateTag data) {
        super.bindData(position, data);
        tvTagName.setText(data.getFormatTitle());
        TelderoEvaluateTag selectedTag = getSelectedEvalauteTag();
        // This compares by reference, so an equal but separate tag object shows as unselected.
        boolean isTagSelected = selectedTag != null && selectedTag == data;
        tvTagName.setBackgroundResource(getBackground(isTagSelected));
        tvTagName.setTextColor(TelderoResUtil.getColor(getTextColor(isTagSelected)));
        // The click passes the data field, which is the item bound at tap time. The chip restyles
        // only when it is bound again.
        itemView.setOnClickListener(view -> notifySelectedEvaluateTagChanged());
    }

    private int getBackground(boolean state) {
        // A ThemeListener context supplies both drawables. Without one, the built-in selected and
        // unselected backgrounds are used.
        return context instanceof ThemeListener ? state ? ((ThemeListener) context).onGetTagSelectedBackground() : ((ThemeListener) context).onGetTagUnSelectedBackground() : state ? R.drawable.teldero_bg_ffb400_radius30 : R.drawable.teldero_bg_ffffff_29radius_dddddd_stroke;
    }

    private int getTextColor(boolean state) {
        // This returns a color resource id, not a color value. TelderoResUtil.getColor resolves it
        // in bindData.
        return context instanceof ThemeListener ? state ? ((ThemeListener) context).onGetTagSelectedTextColor() : ((ThemeListener) context).onGetTagUnSelectedTextColor() : state ? android.R.color.white : R.color.color_212121;
    }

    private void notifySelectedEvaluateTagChanged() {
        // Taps do nothing unless the listener implements Listener.
        if (listener != null && listener instanceof Listener) {
            ((Listener) listener).onSelectedEvaluateTagChanged(data);
        }
    }

    /**
     * Returning null means no chip is drawn as selected.
     */
    private TelderoEvaluateTag getSelectedEvalauteTag() {
        if (listener != null && listener instanceof Listener) {
            return ((Listener) listener).onGetSelectedEvaluateTag();
        }
        return null;
    }

    public interface Listener {
        TelderoEvaluateTag onGetSelectedEvaluateTag();

        void onSelectedEvaluateTagChanged(TelderoEvaluateTag evaluateTag);
    }

    public interface ThemeListener {
        @ColorRes
        int onGetTagSelectedTextColor();

        @ColorRes
        int onGetTagUnSelectedTextColor();

        @DrawableRes
        int onGetTagSelectedBackground();

        @DrawableRes
        int onGetTagUnSelectedBackground();
    }
}
