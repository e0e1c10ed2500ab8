/*
 * Shows one film comment as a list row: the constructor looks up the row's views once, and each
 * bindData call fills the circular avatar, nickname, comment text and creation time from a
 * TelderoFilmComment.
 */
package com.teldero.main.ui.video.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.video.TelderoFilmComment;
import com.glide.engine.ImageEngine;

public class TelderoFilmCommentViewHolder extends TelderoBaseRvViewHolder<TelderoFilmComment> {

    public TelderoFilmCommentViewHolder(Context context, ViewGroup parentViewGroup) {
        super(context, R.layout.teldero_holder_film_comment, parentViewGroup);
        // The view fields are filled once per holder, so each later bindData call reuses them
        // instead of searching the layout again.
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoFilmComment commentData) {
        super.bindData(position, commentData);

        // Every bind overwrites all four views, so a recycled row keeps nothing from the comment
        // it showed before.
        ImageEngine.displayCircleImage(context, imgPortrait, commentData.getHeadimgurl());
        tvTitle.setText(commentData.getNickname());
        tvContent.setText(commentData.getContent());
        tvTime.setText(commentData.getCreatetime());
    }

    protected ImageView imgPortrait;
    protected TextView tvTitle;
    protected TextView tvContent;
    protected TextView tvTime;
    protected View vLine;

    private void initView(View view) {
        imgPortrait = (ImageView) view.findViewById(R.id.img_portrait);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        vLine = view.findViewById(R.id.v_line);
    }
}
