/*
 * Callback pair: each text change, then input filling every box.
 */
package com.teldero.main.view.edittext;

public interface TelderoEditCallback {

    void onEditing(String value);
    void onEditFinished(String value);

}
