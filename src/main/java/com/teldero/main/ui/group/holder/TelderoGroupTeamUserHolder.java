/*
 * Shows one team member in a group team list: a circular avatar, nickname, join time and step
 * title, read into views found once in the constructor.
 */
package com.teldero.main.ui.group.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.group.TelderoGroupTeam;
import com.glide.engine.ImageEngine;

public class TelderoGroupTeamUserHolder extends TelderoBaseRvViewHolder<TelderoGroupTeam.Member> {

    public TelderoGroupTeamUserHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.teldero_holder_group_team_user, viewGroup);
        initView(itemView);
    }

    protected ImageView ivPortrait;
    protected TextView tvName;
    protected TextView tvJoinTime;
    protected TextView tvJoin;

    @Override
    public void bindData(int index, final TelderoGroupTeam.Member bean) {
        super.bindData(index, bean);
        // The avatar is loaded through the circle variant of ImageEngine with the default portrait
        // resource passed as its placeholder.
        ImageEngine.displayCircleImage(context, ivPortrait,  bean.getAvatar(), R.mipmap.teldero_icon_touxiang_man);
        tvName.setText(bean.getNickname());
        tvJoinTime.setText(bean.getJointime());
        tvJoin.setText(bean.getSteptitle());
    }

    /**
     * Runs from the constructor, so all four views exist before the first bindData.
     */
    private void initView(View itemView) {
        ivPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvJoinTime = (TextView) itemView.findViewById(R.id.tv_join_time);
        tvJoin = (TextView) itemView.findViewById(R.id.tv_join);
    }
}
