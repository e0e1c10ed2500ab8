/*
 * Binds a small video tile: the title, the thumbnail with rounded top corners and a fallback
 * image, and a click that goes to the constructor's listener when it implements Listener. Only the
 * first two positions show the extra viewHolder view.
 */
package com.teldero.main.ui.video.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.glide.engine.ImageEngine;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TelderoSmallVideoHolder extends TelderoBaseRvViewHolder<TelderoHomePageVideoBean.Video> {

    public TelderoSmallVideoHolder(Context context, ViewGroup parentViewGroup, Object listener) {
        super(context, R.layout.teldero_holder_small_video, parentViewGroup, listener);
    }

    @Override
    public void bindData(int position, TelderoHomePageVideoBean.Video data) {
        super.bindData(position, data);

        textViewTitle.setText(data.getTitle());
        ImageEngine.displayRoundImageSizeByView(context, imageViewThumb, TelderoTools.formatImageUrl(data.getThumb()), 10, RoundedCornersTransformation.CornerType.TOP, R.mipmap.teldero_no_data_film);
        // A new click listener is made on every bind and captures this bind's data. Any listener
        // object that does not implement Listener makes the click do nothing.
        itemView.setOnClickListener(view -> {
            if (null != listener && listener instanceof Listener) {
                Listener l = (Listener) listener;
                l.onClickSmallVideo(data);
            }
        });

        // Only positions 0 and 1 show this view. All later positions use GONE, so the view takes
        // no space in the layout.
        if (position < 2) {
            viewHolder.setVisibility(View.VISIBLE);
        } else {
            viewHolder.setVisibility(View.GONE);
        }
    }

    private ImageView imageViewThumb;
    private TextView textViewTitle;
    private View viewHolder;

    {
        // These lookups sit in an instance initializer, which Java runs after the superclass
        // constructor and before the constructor body, so the views are ready before the first
        // bindData.
        imageViewThumb = (ImageView) itemView.findViewById(R.id.imageViewThumb);
        textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
        viewHolder = itemView.findViewById(R.id.viewHolder);
    }

    public interface Listener {
        void onClickSmallVideo(TelderoHomePageVideoBean.Video data);
    }
}
