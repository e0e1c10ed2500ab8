/*
 * motionCount starts at 0, goes up with each tap on the add view and down with
 * delectCurrentMotion, and never drops below 0. showCount writes the count to the text view.
 * setIsNewEditMotion(true) resets the count to 0; false only records the flag and keeps the count.
 */
package com.teldero.main.ui.video.small_video.editor.motion;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;

/**
 * 特效 panel of the small-video editor. Keeps the count of motion effects added in this edit; the
 * activity's delete button removes the newest one.
 */
public class TCMotionFragment extends Fragment {

    /**
     * A field of the fragment, so the count survives the view being recreated for as long as the
     * fragment instance lives.
     */
    private int motionCount = 0;
    private boolean isNewEditMotion = false;
    private TextView textViewMotion;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teldero_fragment_edit_motion, container, false);
        textViewMotion = (TextView) view.findViewById(R.id.textViewMotionCount);
        view.findViewById(R.id.textViewMotionAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                motionCount++;
                showCount();
            }
        });
        showCount();
        return view;
    }

    public void setIsNewEditMotion(boolean isNewEditMotion) {
        this.isNewEditMotion = isNewEditMotion;
        if (isNewEditMotion) {
            motionCount = 0;
            showCount();
        }
    }

    public void delectCurrentMotion() {
        if (motionCount > 0) motionCount--;
        showCount();
    }

    private void showCount() {
        // The text view is null before onCreateView, so earlier calls only change the count;
        // onCreateView then shows the current value.
        if (textViewMotion != null) textViewMotion.setText(String.valueOf(motionCount));
    }
}
