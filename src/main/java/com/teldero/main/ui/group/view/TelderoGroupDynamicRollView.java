/*
 * Supplies the base roll view with a row layout and binds each TelderoGroupTeamDynamic entry into
 * a row as a portrait and a content text.
 */
package com.teldero.main.ui.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.group.TelderoGroupTeamDynamic;
import com.teldero.main.ui.common.TelderoBaseGroupRollView;
import com.glide.engine.ImageEngine;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TelderoGroupDynamicRollView extends TelderoBaseGroupRollView<TelderoGroupTeamDynamic>{

    public TelderoGroupDynamicRollView(Context context) {
        super(context);
    }

    public TelderoGroupDynamicRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindData(View view, TelderoGroupTeamDynamic telderoGroupTeamDynamic) {
        // A new holder is made on every bind, so the two views are looked up again each time and
        // nothing is cached on the row.
        ViewHolder viewHolder = new ViewHolder(getContext(), view);
        viewHolder.onBindData(telderoGroupTeamDynamic);
    }

    @Override
    protected int onGetViewLayoutRes() {
        return R.layout.teldero_view_group_team_dynamic;
    }

    private static class ViewHolder{
        private Context context;
        private ImageView ivPortrait;
        private TextView tvName;

        public ViewHolder(Context context, View view) {
            this.context = context;
            ivPortrait = view.findViewById(R.id.iv_portrait);
            tvName = view.findViewById(R.id.tv_join_group);
        }

        private void onBindData(TelderoGroupTeamDynamic bean){
            // The portrait is loaded with only its left corners rounded, using the value 10 for
            // the rounding. It falls back to the group avatar icon.
            ImageEngine.displayRoundImageSizeByView(context,ivPortrait,bean.getHeadimg(), 10, RoundedCornersTransformation.CornerType.LEFT ,R.mipmap.icon_group_avatar);
            tvName.setText(bean.getContent());
        }
    }
}
