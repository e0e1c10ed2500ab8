/*
 * Shows one filter choice as an icon and a name, and marks the name selected when it matches the
 * filter the listener reports as chosen. A tap only reports the filter to the listener. The
 * highlight changes when the item is bound again or when onChoose is called with the new choice.
 */
package com.teldero.main.ui.video.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.video.TelderoVideoFilterType;

public class TelderoVideoFilterItemHolder extends TelderoBaseRvViewHolder<TelderoVideoFilterType> {
    private TelderoVideoFilterType data;
    private ImageView imgEffect;
    private TextView tvEffect;

    public TelderoVideoFilterItemHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_holder_video_filter_item, parent, listener);
        imgEffect = itemView.findViewById(R.id.img_effect);
        tvEffect = itemView.findViewById(R.id.tv_effect);
    }

    @Override
    public void bindData(int position, TelderoVideoFilterType data) {
        super.bindData(position, data);
        // Kept for onChoose, which compares against it, so the holder must be bound before
        // onChoose is called.
        this.data = data;

        //        获取选中值
        if (listener != null && listener instanceof Listener) {
            TelderoVideoFilterType choosed = ((Listener) listener).onGetChoosedVideoFilter();
            onChoose(choosed);
        }

        // A non-positive resource clears the image, so a recycled view does not keep the previous
        // filter's icon.
        if (data.getEffectRes() > 0) {
            imgEffect.setImageResource(data.getEffectRes());
        } else
            imgEffect.setImageDrawable(null);
        tvEffect.setText(data.getNameRes());
        itemView.setOnClickListener(v -> {
            if (listener != null && listener instanceof Listener) {
                ((Listener) listener).onChooseVideoFilter(data);
            }
        });
    }

    public void onChoose(TelderoVideoFilterType filterType) {
        if (filterType == null) return;
        // Both type and index must match; the same type with another index is not selected.
        boolean isSelected = filterType.getType() == data.getType() && filterType.getIndex() == data.getIndex();
        tvEffect.setSelected(isSelected);
    }

    public interface Listener {
        TelderoVideoFilterType onGetChoosedVideoFilter();

        void onChooseVideoFilter(TelderoVideoFilterType filterType);
    }
}
