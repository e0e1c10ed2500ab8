/*
 * Back-press hook for a fragment, which returns a boolean for its caller to act on.
 */
package com.teldero.main.listener;

public interface FragmentBackListener {
    boolean onFragmentBackPressed();
}
