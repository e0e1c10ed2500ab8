/*
 * A RecyclerView row holder that inflates the group notice layout and keeps the announcement view
 * found in it. On each bind it gives that view a logo and a request built from TelderoParams.
 */
package com.teldero.main.ui.group.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.view.group.TelderoGroupAnnouncement;

public class TelderoGroupNoticeListHolder extends TelderoBaseRvViewHolder<TelderoHomePageAnnouncementBean> {

    public TelderoGroupNoticeListHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.teldero_holder_group_notice, viewGroup);
        initView(itemView);
    }

    private TelderoGroupAnnouncement groupAnnouncement;

    private void initView(View itemview) {
        groupAnnouncement = (TelderoGroupAnnouncement) itemview.findViewById(R.id.groupAnnouncement);
    }

    @Override
    public void bindData(int index, TelderoHomePageAnnouncementBean bean) {
        // Logo and request are set again on every bind. The bean passed in only goes to the base
        // class and is not read here.
        super.bindData(index, bean);
        groupAnnouncement.initLogoView(R.mipmap.teldero_group_announcement_logo_home);
        groupAnnouncement.initRequest(TelderoParams.getAnnouncementListParams("2"));
    }
}
