/*
 * Fills one video card: an optional corner icon, a thumbnail with rounded top corners, title,
 * store name, view count, a live dot and a state label. Tapping the card opens the vertical viewer
 * with the video's id and thumbnail. The live dot and the state label both come from the video
 * type string.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TelderoHomeBoyGirlItemHolder extends TelderoBaseRvViewHolder<TelderoHomePageVideoBean.Video> {
    protected TextView tvLiveValue;
    protected View vCircle;
    private LinearLayout tvLiving;
    private ImageView ivThumb;
    private ImageView iv_zhibo_icon;

    public TelderoHomeBoyGirlItemHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_boygirl_item, parent);
        initView(itemView);
    }

    @Override
    public void bindData(int position, TelderoHomePageVideoBean.Video video) {
        super.bindData(position, video);
        // The icon view is hidden when the URL is empty, so a recycled card does not keep an
        // earlier icon.
        if (!TelderoTools.isEmpty(video.getZhibo_icon())) {
            iv_zhibo_icon.setVisibility(View.VISIBLE);
            ImageEngine.display(context, iv_zhibo_icon, video.getZhibo_icon());
        } else iv_zhibo_icon.setVisibility(View.GONE);

        // Rounds only the top corners, using the px10dp dimension as the radius.
        ImageEngine.displayRoundImageSizeByView(context, ivThumb, video.getThumb(), TelderoResUtil.getDimension(R.dimen.px10dp), RoundedCornersTransformation.CornerType.TOP, 0);
        tvTitle.setText(video.getTitle());
        tvName.setText(video.getStorename());
        tvNum.setText(video.getViewcount());
        // Only type "0" shows the dot; every other type hides it.
        if ("0".equals(video.getVideotype())) vCircle.setVisibility(View.VISIBLE);
        else vCircle.setVisibility(View.GONE);
        tvLiveValue.setText(getVideoState(video.getVideotype()));

        itemView.setOnClickListener(v -> TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(context, video.getId(), false, video.getThumb()));
    }

    /**
     * Maps "0", "1" and "2" to the live, on-demand and preview labels, and any other value falls
     * back to the live label. A null state throws NullPointerException, because Java's string
     * switch calls hashCode.
     */
    private String getVideoState(String state) {
        switch (state) {
            case "0":
                return "直播中";
            case "1":
                return "点播";
            case "2":
                return "预告";
        }
        return "直播中";
    }

    private TextView tvNum;
    private TextView tvName;
    private TextView tvTitle;

    /**
     * Runs once from the constructor, so views are looked up once, not on every bind. It also
     * assigns fields declared after bindData.
     */
    private void initView(View itemView) {
        iv_zhibo_icon = itemView.findViewById(R.id.iv_zhibo_icon);

        ivThumb = itemView.findViewById(R.id.iv_thumb);
        tvLiving = itemView.findViewById(R.id.tv_living);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvName = itemView.findViewById(R.id.tv_name);
        tvNum = itemView.findViewById(R.id.tv_num);
        vCircle = itemView.findViewById(R.id.v_circle);
        tvLiveValue = itemView.findViewById(R.id.tv_live_value);


    }
}
