/*
 * Renders the tile for adding a picture. Tapping it calls onClickAddPicture on the hosting Context
 * when that Context implements Listener; otherwise the tap does nothing.
 */
package com.teldero.main.ui.common.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.common.TelderoViewType;

public class TelderoAddPicHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    public interface Listener {

        void onClickAddPicture();
    }

    public TelderoAddPicHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_add_pic, parent);
    }

    @Override
    public void bindData(int itemPosition, TelderoViewType viewType) {
        super.bindData(itemPosition, viewType);
        // Only type 3 sets a background here; other types keep the background from the layout or
        // from an earlier bind of this holder.
        if (viewType.getType() == 3) {
            itemView.setBackgroundResource(R.color.color_f4f4f4);
        }
        itemView.setOnClickListener(v -> {
            if (null != context && context instanceof TelderoAddPicHolder.Listener) {
                ((TelderoAddPicHolder.Listener) context).onClickAddPicture();
            }
        });
    }
}
