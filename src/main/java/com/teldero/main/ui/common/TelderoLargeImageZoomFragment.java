/*
 * Shows one image in a PhotoView, taking its address from the "thumb" argument that
 * TelderoLargeImageZoomActivity sets on each page.
 */
package com.teldero.main.ui.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.view.photoview.PhotoView;
import com.glide.engine.ImageEngine;

public class TelderoLargeImageZoomFragment extends TelderoBaseFragment {

    private PhotoView photoViewZoom;
    private String thumb;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_large_image_zoom_fragment);
    }

    @Override
    public void initView() {
        photoViewZoom = (PhotoView) findViewById(R.id.pv_zoom);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Arguments are required here. The image loads only when TelderoTools.isEmpty reports the
        // address non-empty; otherwise the view stays blank.
        thumb = getArguments().getString("thumb");
        if (!TelderoTools.isEmpty(thumb)) {
            ImageEngine.display(getContext(), photoViewZoom, thumb);
        }
    }

    @Override
    public void initRequest() {

    }
}
