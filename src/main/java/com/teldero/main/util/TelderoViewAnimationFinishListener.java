/*
 * Single-method callback interface that is handed the affected View.
 */
package com.teldero.main.util;

import android.view.View;

public interface TelderoViewAnimationFinishListener {

    void onViewAnimationFinishListener(View view);

}
