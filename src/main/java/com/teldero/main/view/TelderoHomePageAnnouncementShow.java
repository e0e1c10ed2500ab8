/*
 * Turns a list of announcements into one inflated page each and shows them in a TelderoViewPager,
 * letting the caller jump to a given page. updateView builds the pages and binds title, content
 * and creation time; each page's underlined more link is visible only when its announcement has a
 * link, and tapping it opens TelderoWebActivity with that link. Inflation errors in the
 * constructors are caught and printed rather than thrown.
 */
package com.teldero.main.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.view.viewpager.TelderoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows announcements as pages in a TelderoViewPager, with one inflated item view per announcement.
 */
public class TelderoHomePageAnnouncementShow extends TelderoCustomView {
    private Context context;

    /**
     * The list last passed to updateView, kept by reference so each ClickListener can look up its
     * link by position at tap time.
     */
    private List<TelderoHomePageAnnouncementBean.Announcement> announcements;

    /**
     * Rebuilt from scratch on every updateView; earlier pages are dropped rather than reused.
     */
    private List<View> views;

    private TelderoViewPager viewPagerAnnouncement;

    public TelderoHomePageAnnouncementShow(Context context) {
        super(context);
        this.context = context;
        // Any Throwable from inflating or finding children is caught and printed, so construction
        // still completes, but viewPagerAnnouncement is then left unset.
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_announcement_show, this);
            initView(view);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public TelderoHomePageAnnouncementShow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_announcement_show, this);
            initView(view);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public TelderoHomePageAnnouncementShow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_announcement_show, this);
            initView(view);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {
        viewPagerAnnouncement = view.findViewById(R.id.viewPagerAnnouncement);
    }

    public void updateView(List<TelderoHomePageAnnouncementBean.Announcement> announcements) {
        views = new ArrayList<>();
        this.announcements = announcements;
        // Entry i of the list becomes page i, so the index stored in each ClickListener matches
        // both the pager page and the list entry.
        for (int index = 0; index < announcements.size(); index++) {
            TelderoHomePageAnnouncementBean.Announcement announcement = announcements.get(index);
            // Inflated without a parent; the page is only placed by handing the views list to the
            // pager.
            View itemView = LayoutInflater.from(context).inflate(R.layout.teldero_view_home_page_announcement_show, null);
            updateItemView(index, itemView, announcement);
            views.add(itemView);
        }
        viewPagerAnnouncement.setViewPagerViews(views);
    }

    public void setCurrentPosition(int position) {
        viewPagerAnnouncement.setCurrentPosition(position);
    }

    private void updateItemView(int position, View itemView, TelderoHomePageAnnouncementBean.Announcement announcement) {
        TextView textViewTitle = itemView.findViewById(R.id.textViewTitle);
        TextView textViewContent = itemView.findViewById(R.id.textViewContent);
        TextView textViewMore = itemView.findViewById(R.id.textViewMore);
        TextView textViewTime = itemView.findViewById(R.id.textViewTime);
        textViewTitle.setText(announcement.getTitle());
        textViewContent.setText(announcement.getContent());
        textViewTime.setText(announcement.getCreatetime());
        // INVISIBLE rather than GONE keeps the link's space in the layout, so pages with and
        // without a link share the same arrangement.
        if (TelderoTools.isEmpty(announcement.getLink())) {
            textViewMore.setVisibility(INVISIBLE);
        } else {
            textViewMore.setVisibility(VISIBLE);
        }
        // The underline flag is added to the paint's other flags.
        textViewMore.getPaint().setFlags(textViewMore.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The listener is attached even when the link is hidden; an invisible view receives no
        // taps, so it only fires on pages that show the link.
        textViewMore.setOnClickListener(new ClickListener(position));
    }

    /**
     * Carries the page index so one listener class serves every page.
     */
    private class ClickListener implements OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.textViewMore) {
                // Reads the link at tap time from the stored list, so it follows whatever list the
                // last updateView kept.
                TelderoWebActivity.startWebActivity(context, announcements.get(position).getLink());
            }
        }
    }
}
