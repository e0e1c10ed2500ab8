/*
 * Moves an ad view held by the item into this holder's frame, taking it from any container it
 * currently sits in.
 */
package com.teldero.main.ui.video.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.bf.get.future.databinding.VideoHolderAdBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.video.TelderoHomeVideoFilmAdapter;

public class VideoAdHolder extends TelderoBaseRvBindingViewHolder<TelderoHomeVideoFilmAdapter.FilmVideo.AdVideo, VideoHolderAdBinding> {

    public VideoAdHolder(Context context, ViewGroup parent, Object listener) {
        super(context, R.layout.video_holder_ad, parent, listener);
    }

    @Override
    public void bindData(int position, TelderoHomeVideoFilmAdapter.FilmVideo.AdVideo data) {
        super.bindData(position, data);
        binding.fl.removeAllViews();
        // A View can have only one parent and addView throws otherwise; this empties the whole old
        // container, not only the ad view.
        if (data.getView().getParent() != null)
            ((ViewGroup) data.getView().getParent()).removeAllViews();
        binding.fl.addView(data.getView());
    }
}
