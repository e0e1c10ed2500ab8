/*
 * Loads and shows a vertically flipping list of announcements. Each constructor inflates the
 * layout, creates the list and wires a flip listener that forwards item clicks to the callback
 * from initListener. initRequest stores the parameter map and posts a request through the
 * inherited postRequest; updateRequest repeats the request with the stored map.
 * AnnouncementCallback refreshes the list, hides the whole view when the list is empty, passes the
 * list to the VScrollView and finally calls doRefreshTask on both success and failure.
 */
package com.teldero.main.view.group;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.view.TelderoCustomView;
import com.teldero.main.view.viewflipper.VScrollView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoGroupAnnouncement extends TelderoCustomView {

    private Context context;
    /**
     * Set by initRequest. updateRequest needs initRequest to have run first, because the request
     * writes into this map.
     */
    private Map<String, String> param;
    private TelderoInterfaces.ListClickCallback listClickCallback;
    /**
     * One instance for the view's lifetime, refilled in place, so getAnnouncementListData returns
     * this same list.
     */
    private List<TelderoHomePageAnnouncementBean.Announcement> announcements;

    private ImageView imageViewLogo;
    private VScrollView scrollviewAnnouncement;

    public TelderoGroupAnnouncement(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_announcement, this);
        initData();
        initView(view);
    }

    public TelderoGroupAnnouncement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_announcement, this);
        initData();
        initView(view);
    }

    public TelderoGroupAnnouncement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_group_announcement, this);
        initData();
        initView(view);
    }

    private void initData() {
        announcements = new ArrayList<>();
    }

    private void initView(View view) {
        imageViewLogo = view.findViewById(R.id.imageViewLogo);
        scrollviewAnnouncement = view.findViewById(R.id.scrollviewAnnouncement);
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

    public List<TelderoHomePageAnnouncementBean.Announcement> getAnnouncementListData() {
        return announcements;
    }

    public void initLogoView(int logoId) {
        imageViewLogo.setImageResource(logoId);
    }

    private class FlipListener implements VScrollView.OnFlipListener {
        @Override
        public void onFlipperItemClickedListener(TelderoHomePageAnnouncementBean.Announcement item, int position) {
            if (listClickCallback != null) {
                listClickCallback.onItemClick(position);
            }
        }
    }

    private void requestAnnouncementListData() {
        // Writes a "sign" entry into the caller's own map on every request, so the map passed to
        // initRequest must be mutable.
        param.put("sign", "");
        postRequest(context, param, TelderoHomePageAnnouncementBean.class, new AnnouncementCallback());
    }

    private class AnnouncementCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String msg) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomePageAnnouncementBean) {
                    TelderoHomePageAnnouncementBean announcementBean = (TelderoHomePageAnnouncementBean) entity;
                    // Code 0 replaces the list, leaving it empty when info or its list is missing.
                    // Any other code keeps the previous items and shows the server message as a
                    // toast when there is one.
                    if (announcementBean != null && announcementBean.getData() != null && announcementBean.getData().getCode() == 0) {
                        announcements.clear();
                        if (announcementBean.getData().getInfo() != null && announcementBean.getData().getInfo().getList() != null) {
                            announcements.addAll(announcementBean.getData().getInfo().getList());
                        }
                    } else if (announcementBean != null && announcementBean.getData() != null && announcementBean.getData().getMsg() != null) {
                        TelderoTools.showToast(context, announcementBean.getData().getMsg());
                    }

                    // Visibility follows the list after either branch, so an empty list hides this
                    // whole view, even after a failed code when there were no earlier items.
                    if (announcements.size() == 0) {
                        setVisibility(View.GONE);
                    } else {
                        setVisibility(View.VISIBLE);
                    }
                    scrollviewAnnouncement.setDataList(announcements);

                }
            } else {
                // Responses not marked successful leave the list and visibility unchanged.
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }
            // Runs after every onRequestSuccess path, including server-reported failures.
            doRefreshTask(TelderoGroupAnnouncement.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            // On a failed request the refresh task runs before the error toast, and the list keeps
            // its old items.
            doRefreshTask(TelderoGroupAnnouncement.this);
            TelderoTools.showToast(context, msg);
        }
    }

}
