// Replaces CustomTabEntity of FlycoTabLayout 2.x (com.flyco.tablayout), which no registry serves.
// One tab of a CommonTabLayout: its title and its icons (0 = no icon) when selected and when not.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
