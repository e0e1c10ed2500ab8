/*
 * Bottom sheet for picking a photo source, created with an optional title through createInstance.
 * The camera and gallery buttons dismiss the sheet and then report the choice to the hosting
 * activity through the nested Listener interface. Cancel only dismisses.
 */
package com.teldero.main.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;

public class TelderoPhotoChooseDialogFragment extends TelderoBaseBottomDialogFragment {

    private static final String KEY_TITLE = "key_title";

    public static TelderoPhotoChooseDialogFragment createInstance(String title) {
        TelderoPhotoChooseDialogFragment fragment = new TelderoPhotoChooseDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private TextView dialoaCameraTitle;
    private Button btnOpenCamera, btnChooseImg, btnCancel;
    private LinearLayout lView;

    private String title;

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_layout_camera_control;
    }

    @Override
    protected void onFindView(View root) {
        initView(root);
    }

    @Override
    protected void onInit() {
        // An empty or missing title leaves the layout's own title text in place.
        title = getArguments().getString(KEY_TITLE, "");
        if (!TextUtils.isEmpty(title)) {
            dialoaCameraTitle.setText(title);
        }

        btnOpenCamera.setOnClickListener(v -> {
            dismiss();
            Activity activity = getActivity();
            // The choice is reported only when the host activity is still alive and implements
            // Listener; otherwise the tap just closes the sheet.
            if (activity != null
                    && !activity.isFinishing()
                    && activity instanceof Listener) {
                ((Listener) activity).onChooseCamera();
            }
        });
        btnChooseImg.setOnClickListener(v -> {
            dismiss();
            Activity activity = getActivity();
            if (activity != null
                    && !activity.isFinishing()
                    && activity instanceof Listener) {
                ((Listener) activity).onChooseGallery();
            }
        });
        btnCancel.setOnClickListener(v -> dismiss());
    }

    private void initView(View rootView) {
        dialoaCameraTitle = rootView.findViewById(R.id.dialoa_camera_title);
        btnOpenCamera = rootView.findViewById(R.id.btn_open_camera);
        btnChooseImg = rootView.findViewById(R.id.btn_choose_img);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        lView = rootView.findViewById(R.id.l_view);

    }

    /**
     * Implemented by the activity that shows this sheet. Each method is called once per matching
     * tap, after the sheet has been dismissed.
     */
    public interface Listener {

        void onChooseCamera();

        void onChooseGallery();

    }

}
