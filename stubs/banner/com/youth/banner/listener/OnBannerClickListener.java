// Replaces OnBannerClickListener of the Youth Banner library 1.4 (com.youth.banner), which no registry serves.
// The older click listener: told the 1-based page index of the banner image that was tapped.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
