/*
 * Shows a bottom dialog in which the user picks whether a small video is public or private, and
 * reports the choice back. A caller sets the current type and a confirm callback before the dialog
 * builds its view. onFindView then binds the radio group and button, and onInit preselects the
 * matching radio button and wires the confirm button. Confirming passes PERMISSION_PUBLIC or
 * PERMISSION_PRIVATE to the callback and dismisses the dialog.
 */
package com.teldero.main.ui.video.small_video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.bf.get.future.R;
import com.teldero.main.ui.base.TelderoBaseBottomDialogFragment;

public class TelderoSmallVideoPermissionDialogFragment extends TelderoBaseBottomDialogFragment {
    public static final int PERMISSION_PUBLIC = 1;
    public static final int PERMISSION_PRIVATE = 2;
    private RadioGroup radioGroupPermission;
    private Button buttonPermissionConfirm;

    /**
     * Read once by updateView, so it must be set before onInit runs; the default 0 matches neither
     * constant and leaves the radio group as the layout defines it.
     */
    private int permissionType;
    /**
     * May stay null; the click handler then just dismisses without reporting a choice.
     */
    private PermissionConfirmCallback permissionConfirmCallback;

    public TelderoSmallVideoPermissionDialogFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_layout_small_video_permission;
    }

    @Override
    protected void onFindView(View contentView) {
        initView(contentView);
    }

    @Override
    protected void onInit() {
        updateView();
    }

    public void setCurrentPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public void setOnPermissionConfirmCallback(PermissionConfirmCallback permissionConfirmCallback) {
        this.permissionConfirmCallback = permissionConfirmCallback;
    }

    private void initView(View contentView) {
        buttonPermissionConfirm = contentView.findViewById(R.id.buttonPermissionConfirm);
        radioGroupPermission = contentView.findViewById(R.id.radioGroupPermission);
    }

    /**
     * Needs onFindView to have run first, since it uses the views bound there. Example:
     * permissionType 2 checks radioButtonPrivate; any value other than 1 or 2 checks nothing.
     */
    private void updateView() {
        switch (permissionType) {
            case PERMISSION_PUBLIC:
                radioGroupPermission.check(R.id.radioButtonPublic);
                break;

            case PERMISSION_PRIVATE:
                radioGroupPermission.check(R.id.radioButtonPrivate);
                break;
        }

        buttonPermissionConfirm.setOnClickListener(new ClickListener());
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With no button checked the id is -1, no case matches, and the dialog stays open.
            switch (radioGroupPermission.getCheckedRadioButtonId()) {
                case R.id.radioButtonPublic:
                    if (null != permissionConfirmCallback) {
                        permissionConfirmCallback.onPermissionConfirm(PERMISSION_PUBLIC);
                    }

                    dismiss();
                    break;

                case R.id.radioButtonPrivate:
                    if (null != permissionConfirmCallback) {
                        permissionConfirmCallback.onPermissionConfirm(PERMISSION_PRIVATE);
                    }

                    dismiss();
                    break;
            }
        }
    }

    public interface PermissionConfirmCallback {
        void onPermissionConfirm(int pCurrentPermissionType);
    }
}
