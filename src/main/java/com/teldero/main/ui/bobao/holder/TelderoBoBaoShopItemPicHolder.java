/*
 * Shows one goods picture in a list row. The picture comes from the remote thumbnail when one is
 * present, otherwise from a local drawable resource id. Otherwise the slot is left blank but still
 * takes its space. A tap only notifies a ToBoBaoShopDetailListener passed in as listener, and no
 * id or position is sent with it. The nested InnerDecoration gives each item the same margin on
 * all sides.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.listener.ToBoBaoShopDetailListener;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

public class TelderoBoBaoShopItemPicHolder extends TelderoBaseRvViewHolder<TelderoShop.Good> {
    protected ImageView imageviewPic;

    public TelderoBoBaoShopItemPicHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.teldero_item_bobao_shop_pic, parent, listener);
        initView(itemView);
    }

    private void initView(View view) {
        imageviewPic = (ImageView) view.findViewById(R.id.imageviewPic);
    }

    @Override
    public void bindData(int position, TelderoShop.Good data) {
        super.bindData(position, data);
        // Reset to VISIBLE first because a recycled holder may still be INVISIBLE from an earlier
        // item that had no picture.
        imageviewPic.setVisibility(View.VISIBLE);
        if (!TelderoTools.isEmpty(data.getThumb())) {
            ImageEngine.displayRoundImage(context, imageviewPic, data.getThumb(), 10);
        } else if (data.getImageresouce() != 0) {
            imageviewPic.setImageResource(data.getImageresouce());
        } else {
            imageviewPic.setVisibility(View.INVISIBLE);
        }
        imageviewPic.setOnClickListener(new ShopClickListener(data.getId(), position));
    }

    class ShopClickListener implements View.OnClickListener {

        private int adapterPosition;
        private String id;

        public ShopClickListener(String id, int adapterPosition) {
            this.id = id;
            this.adapterPosition = adapterPosition;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageviewPic://图集
                    if (listener != null && listener instanceof ToBoBaoShopDetailListener) {
                        ((ToBoBaoShopDetailListener) listener).onItemCheck();
                    }
                    break;

            }
        }
    }

    /**
     * As a non-static inner class, an instance needs an enclosing holder. It adds space1 on every
     * side of each item, so two neighbouring items end up two space1 apart.
     */
    public class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1 = TelderoResUtil.getDimension(R.dimen.px4dp);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildAdapterPosition(view);
            // NO_POSITION is returned for a view that has no adapter position; such a view gets no
            // offset.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            outRect.top = outRect.left = outRect.right = outRect.bottom = space1;
        }

    }
}
