// Replaces OnBannerListener of the Youth Banner library 1.4 (com.youth.banner), which no registry serves.
// Told the 0-based index of the banner image that was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
