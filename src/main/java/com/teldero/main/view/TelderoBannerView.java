package com.teldero.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.view.group.TelderoGroupBannerView;
import com.youth.banner.BannerConfig;

/**
 * The image carousel of the home and shop pages: the group pages' banner, whose page dots can be
 * hidden with the banner style BannerConfig.NOT_INDICATOR.
 */
public class TelderoBannerView extends TelderoGroupBannerView {

    public TelderoBannerView(Context context) {
        super(context);
    }

    public TelderoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TelderoBannerView setBannerStyle(int bannerStyle) {
        View indicator = findViewById(R.id.radioGroup_group_area);
        if (indicator != null) {
            indicator.setVisibility(bannerStyle == BannerConfig.NOT_INDICATOR ? View.GONE : View.VISIBLE);
        }
        return this;
    }
}
