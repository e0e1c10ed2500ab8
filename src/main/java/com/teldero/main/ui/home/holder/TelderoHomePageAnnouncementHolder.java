/*
 * Shows the home page announcements in a vertically flipping strip and, when one is tapped, opens
 * a dialog with the full list starting at the tapped item. bindData keeps the last non-empty list
 * and hands it to the flipper. The flip listener reads that same kept list, so the dialog matches
 * what the strip shows. Each tap builds a new dialog, fills it, shows it and then sizes its
 * window. A tap on the dialog's root layout closes it.
 */
package com.teldero.main.ui.home.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.view.TelderoHomePageAnnouncementShow;
import com.teldero.main.view.viewflipper.VScrollView;

import java.util.List;

/**
 * 首页公告holder
 */
public class TelderoHomePageAnnouncementHolder extends
        TelderoBaseRvViewHolder<TelderoHomePageAnnouncementBean.Announcement.InfoList> {

    private final VScrollView scrollviewAnnouncement;
    TelderoHomePageAnnouncementShow homePageAnnouncementShow;
    /**
     * Last non-empty list bound; a later bind with a null or empty list leaves it and the flipper
     * unchanged.
     */
    private List<TelderoHomePageAnnouncementBean.Announcement> announcementDatas;
    /**
     * Only the most recently opened dialog is held here, and the root-tap listener dismisses that
     * one.
     */
    private Dialog announcementContentDialog;

    public TelderoHomePageAnnouncementHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_announcenment, parent);
        scrollviewAnnouncement = itemView
                .findViewById(R.id.scrollviewAnnouncement);
    }

    @Override
    public void bindData(int position, TelderoHomePageAnnouncementBean.Announcement.InfoList
            infoList) {
        super.bindData(position, infoList);
        // The listener is set again on every bind, so clicks always act on the list last
        // shown in the flipper.
        scrollviewAnnouncement.setOnFlipListener(new FlipListener());
        List<TelderoHomePageAnnouncementBean.Announcement> newDatas = infoList.getList();
        // A null list counts as size 0, so only a list with at least one entry replaces the
        // current data.
        int announcementSize = newDatas == null ? 0 : newDatas.size();
        if (announcementSize > 0) {
            announcementDatas = newDatas;
            scrollviewAnnouncement.setDataList(announcementDatas);
        }
    }

    // 点击滚动公告时弹出公告详情
    private class FlipListener implements VScrollView.OnFlipListener {
        @Override
        public void onFlipperItemClickedListener(TelderoHomePageAnnouncementBean.Announcement pauseContent, int position) {
            // The tapped item itself is not used: the dialog receives the whole kept list plus the
            // flipper's index and starts at that entry.
            showAnnouncementContentDialog(announcementDatas, position);
        }
    }

    private void showAnnouncementContentDialog(List<TelderoHomePageAnnouncementBean.Announcement> announcementDatas, int position) {
        // A fresh dialog is created on every tap and overwrites the field.
        announcementContentDialog = new Dialog(getContext(), R.style.common_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_home_page_announcement_show, null);
        initAnnouncementView(view, announcementDatas, position);
        announcementContentDialog.setContentView(view);
        announcementContentDialog.show();
        // The window is sized after show(), so these attributes take the place of the size the
        // window would otherwise get from its layout.
        initAnnouncementLayout();
    }

    private void initAnnouncementView(View view, List<TelderoHomePageAnnouncementBean.Announcement> announcementDatas, int position) {
        homePageAnnouncementShow = view.findViewById(R.id.homePageAnnouncementShow);
        homePageAnnouncementShow.updateView(announcementDatas);
        homePageAnnouncementShow.setCurrentPosition(position);
        RelativeLayout relativeLayoutRoot = view.findViewById(R.id.relativeLayoutRoot);
        relativeLayoutRoot.setOnClickListener(new AnnouncementClickListener());
    }

    private void initAnnouncementLayout() {
        Window window = announcementContentDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the full screen width. Height is the screen height minus the px128dp dimension,
        // e.g. a 1920 px screen and a 128 px dimension give 1792. Both casts require the holder's
        // context to be an Activity.
        lp.width = TelderoTools.getScreenWidth((Activity) context);
        lp.height = (int) (TelderoTools.getScreenHeight((Activity) context) - getContext().getResources().getDimension(R.dimen.px128dp));
        window.setAttributes(lp);
    }

    private class AnnouncementClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Only the root layout is given this listener, so a click on it dismisses the
                // dialog.
                case R.id.relativeLayoutRoot:
                    announcementContentDialog.dismiss();
                    break;
            }
        }
    }

}
