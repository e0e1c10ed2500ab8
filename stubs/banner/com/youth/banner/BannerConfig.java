// Replaces BannerConfig of the Youth Banner library 1.4 (com.youth.banner), which no registry serves.
// Only the constant the app uses: the banner style without page indicator.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
