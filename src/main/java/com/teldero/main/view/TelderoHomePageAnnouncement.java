/*
 * Loads a list of announcements over the network and feeds it to a vertically flipping
 * VScrollView, hiding the whole view when the list comes back empty. A caller first calls
 * initRequest with the request parameters, which stores the map and posts the request;
 * updateRequest posts again with the stored map. AnnouncementCallback refills the shared
 * announcements list on a code-0 reply, sets visibility and hands that same list to the flipper.
 * Taps on a flipped item are forwarded by position to the ListClickCallback set through
 * initListener.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.view.viewflipper.VScrollView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageAnnouncement extends TelderoCustomView {
    /**
     * Kept for posting requests and for showing toasts from inside the callback.
     */
    private Context context;

    private TelderoInterfaces.ListClickCallback listClickCallback;

    /**
     * Set by initRequest and reused by every later updateRequest; it is null until initRequest
     * runs, so updateRequest must not be called first.
     */
    private Map<String, String> param;

    /**
     * Created once in initData and afterwards only cleared and refilled, so the list returned by
     * getAnnouncementListData and the one given to the flipper stay the same object across
     * reloads.
     */
    private List<TelderoHomePageAnnouncementBean.Announcement> announcements;

    private ImageView imageViewLogo;
    private LinearLayout lBackground;
    private View vLine;
    private VScrollView scrollviewAnnouncement;

    public TelderoHomePageAnnouncement(Context context) {
        super(context);
        this.context = context;
        // With this view as root, the layout is attached to it and inflate returns this view, so
        // findViewById in initView searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_announcement, this);
        // initData must run before any request so the callback has a list to clear; initView then
        // finds the children and wires the flipper.
        initData();
        initView(view);
    }

    public TelderoHomePageAnnouncement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_announcement, this);
        initData();
        initView(view);
    }

    public TelderoHomePageAnnouncement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_announcement, this);
        initData();
        initView(view);
    }

    private void initData() {
        announcements = new ArrayList<>();
    }

    private void initView(View rootView) {
        imageViewLogo = rootView.findViewById(R.id.imageViewLogo);
        lBackground = rootView.findViewById(R.id.l_background);
        vLine = rootView.findViewById(R.id.v_line);
        scrollviewAnnouncement = rootView.findViewById(R.id.scrollviewAnnouncement);
        scrollviewAnnouncement.setOnFlipListener(new FlipListener());
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        requestAnnouncementListData();
    }

    /**
     * Returns the live list, not a copy; a position from the click callback indexes into it, and
     * its contents change when a later reply arrives.
     */
    public List<TelderoHomePageAnnouncementBean.Announcement> getAnnouncementListData() {
        return announcements;
    }

    private class FlipListener implements VScrollView.OnFlipListener {

        @Override
        public void onFlipperItemClickedListener(TelderoHomePageAnnouncementBean.Announcement announcement, int position) {
            if (listClickCallback != null) {
                listClickCallback.onItemClick(position);
            }
        }
    }

    public void initLogoView(int resourceId) {
        imageViewLogo.setImageResource(resourceId);
    }

    public void initBackground(int resourceId) {
        lBackground.setBackgroundResource(resourceId);
    }

    public void initLine(int color) {
        vLine.setBackgroundColor(color);
    }

    /**
     * Writes a sign entry into the caller's map in place, then posts with
     * TelderoHomePageAnnouncementBean as the expected reply type and a fresh callback.
     */
    private void requestAnnouncementListData() {
        param.put("sign", "");
        postRequest(context, param, TelderoHomePageAnnouncementBean.class, new AnnouncementCallback());
    }

    private class AnnouncementCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String requestCode) {
            // An unsuccessful entity only shows its own message; a successful one of the right
            // type either refills the list on code 0 or shows the data message and keeps the old
            // list.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomePageAnnouncementBean) {
                    TelderoHomePageAnnouncementBean homePageAnnouncementBean = (TelderoHomePageAnnouncementBean) entity;
                    if (homePageAnnouncementBean != null && homePageAnnouncementBean.getData() != null && homePageAnnouncementBean.getData().getCode() == 0) {
                        // Cleared even when info or its list is null, so a code-0 reply without a
                        // list empties the view.
                        announcements.clear();
                        if (homePageAnnouncementBean.getData().getInfo() != null && homePageAnnouncementBean.getData().getInfo().getList() != null) {
                            announcements.addAll(homePageAnnouncementBean.getData().getInfo().getList());
                        }
                    } else {
                        if (homePageAnnouncementBean != null && homePageAnnouncementBean.getData() != null && homePageAnnouncementBean.getData().getMsg() != null) {
                            TelderoTools.showToast(context, homePageAnnouncementBean.getData().getMsg());
                        }
                    }
                    // Visibility follows the list after either branch: a code-0 reply with no list
                    // leaves size 0 and the view goes GONE, while a non-zero code keeps the
                    // earlier items and stays visible.
                    if (announcements.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                    scrollviewAnnouncement.setDataList(announcements);
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }
            // Runs after every success callback, whichever branch was taken; onRequestFailed calls
            // it too, before its toast.
            doRefreshTask(TelderoHomePageAnnouncement.this);
        }

        @Override
        public void onRequestFailed(String requestCode) {
            doRefreshTask(TelderoHomePageAnnouncement.this);
            // The request code itself is used as the toast text.
            TelderoTools.showToast(context, requestCode);
        }

    }

}
