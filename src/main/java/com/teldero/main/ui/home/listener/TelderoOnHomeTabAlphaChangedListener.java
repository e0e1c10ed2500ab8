/*
 * Declares a callback that receives an object and a float alpha.
 */
package com.teldero.main.ui.home.listener;

public interface TelderoOnHomeTabAlphaChangedListener {
    void onHomeTabAlphaChanged(Object object, float alpha);
}
