/*
 * Callback that receives the updated brands as one string.
 */
package com.teldero.main.listener;

public interface BrandsUpdateCallback {
    void onBrandsUpdate(String brands);
}
