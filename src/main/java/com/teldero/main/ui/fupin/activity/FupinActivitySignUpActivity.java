/*
 * Opens a screen whose content comes from its layout resource through the base binding activity.
 * start() builds the launching intent. It adds FLAG_ACTIVITY_NEW_TASK when the caller's context is
 * not an Activity, because Android needs that flag to start an activity from such a context.
 */
package com.teldero.main.ui.fupin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bf.get.future.R;
import com.bf.get.future.databinding.FupinActivityActivitysignupBinding;
import com.teldero.main.ui.base.TelderoBaseBindingActivity;

public class FupinActivitySignUpActivity extends TelderoBaseBindingActivity<FupinActivityActivitysignupBinding> {

    public static void start(Context context) {
        Intent intent = new Intent(context, FupinActivitySignUpActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fupin_activity_activitysignup;
    }
}
