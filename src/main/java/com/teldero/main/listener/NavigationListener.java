/*
 * Callback that reports the selected navigation item as an int.
 */
package com.teldero.main.listener;

public interface NavigationListener{
    void onSelected(int which);
}
