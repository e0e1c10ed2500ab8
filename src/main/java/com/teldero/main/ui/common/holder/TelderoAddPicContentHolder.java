/*
 * Shows one picture thumbnail in a RecyclerView with a delete control, and forwards taps to the
 * hosting Context when that Context implements Listener. bindData loads the image from a String
 * payload, then chooses whether the delete view is shown and which icon it uses from the item's
 * type. It installs fresh click handlers on every bind. PictureDecoration spaces the thumbnails
 * apart horizontally.
 */
package com.teldero.main.ui.common.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.common.TelderoViewType;
import com.glide.engine.ImageEngine;

public class TelderoAddPicContentHolder extends TelderoBaseRvViewHolder<TelderoViewType> {

    /**
     * Implemented by the Context passed to the constructor; when the context does not implement
     * it, both clicks do nothing.
     */
    public interface Listener {

        void onClickDelPicture(TelderoViewType viewType);

        void onClickPicture(int itemPosition, TelderoViewType viewType);
    }

    private ImageView ivPic;
    private View vDel;

    public TelderoAddPicContentHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_add_pic_content, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int itemPosition, TelderoViewType viewType) {
        super.bindData(itemPosition, viewType);
        Object data = viewType.getData();
        // Only a String payload is loaded as an image URL; any other data leaves ivPic untouched.
        if (null != data && data instanceof String) {
            String url = (String)data;
            ImageEngine.display(context, ivPic, url);
        }
        // Type 4 hides the delete control and type 5 swaps its icon; every other type shows the
        // default delete icon.
        vDel.setVisibility(viewType.getType() == 4 ? View.GONE : View.VISIBLE);
        vDel.setBackgroundResource(viewType.getType() == 5 ? R.mipmap.teldero_aftersale_close : R.mipmap.teldero_evaluate_del);

        // Handlers are set again on every bind so the lambdas capture this bind's viewType and
        // itemPosition, not the ones from an earlier item that used this holder.
        vDel.setOnClickListener(v -> {
            if (null != context && context instanceof TelderoAddPicContentHolder.Listener) {
                ((TelderoAddPicContentHolder.Listener) context).onClickDelPicture(viewType);
            }
        });
        itemView.setOnClickListener(v -> {
            if (null != context && context instanceof TelderoAddPicContentHolder.Listener) {
                ((TelderoAddPicContentHolder.Listener) context).onClickPicture(itemPosition, viewType);
            }
        });
    }

    private void initView(View contentView) {
        ivPic = (ImageView) contentView.findViewById(R.id.iv_pic);
        vDel = contentView.findViewById(R.id.v_del);
    }

    public static class PictureDecoration extends RecyclerView.ItemDecoration {

        private int leftSpace;

        public PictureDecoration(int leftSpace) {
            this.leftSpace = leftSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // A view being removed or not yet bound has no adapter position, so it gets no offset.
            if (childAdapterPosition == RecyclerView.NO_POSITION) return;
            // The first item gets no left offset, so spacing appears only between items; for
            // example, three pictures get a gap before the second and before the third.
            if (childAdapterPosition > 0) {
                outRect.left = leftSpace;
            }
        }
    }
}
