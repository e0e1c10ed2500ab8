package com.teldero.main.entity.samecity;

import android.text.TextUtils;

public class TelderoHomeTitle {
    private int viewType;
    private String subheading;
    private String title;

    public int getViewType() {
        return viewType;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getTitle() {
        return title;
    }

    public TelderoHomeTitle() {
    }

    public TelderoHomeTitle(String title) {
        this.title = title;
    }

    public TelderoHomeTitle(String title, String subheading) {
        this.title = title;
        this.subheading = subheading;
    }

    /**
     * Sets the holder type the adapter uses for this title (0 keeps the plain title row).
     */
    public TelderoHomeTitle setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    /**
     * A title with no text is shown as a row of no height.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(title);
    }
}
