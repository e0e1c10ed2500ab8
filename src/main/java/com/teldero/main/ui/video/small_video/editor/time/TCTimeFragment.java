/*
 * Supplies the editor's time-effect panel as a fragment whose whole view comes from one layout.
 */
package com.teldero.main.ui.video.small_video.editor.time;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;

/**
 * 时间特效 panel of the small-video editor.
 */
public class TCTimeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // False here because the fragment manager attaches the view itself; the container only
        // lends layout parameters.
        return inflater.inflate(R.layout.teldero_fragment_edit_time, container, false);
    }
}
