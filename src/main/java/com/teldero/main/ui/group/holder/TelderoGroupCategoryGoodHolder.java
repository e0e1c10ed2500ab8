/*
 * Binds one group-buy goods card: image, title, current price, struck-through market price, the
 * count already grouped, and a sold-out badge when remaining stock parses to zero. If the goods
 * has an open team, the card also shows the owner's avatar and nickname with a join button that
 * opens the offered-team details. A tap anywhere on the card opens the goods details by goods id.
 */
package com.teldero.main.ui.group.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupCategoryGood;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

public class TelderoGroupCategoryGoodHolder extends TelderoBaseRvViewHolder<TelderoGroupCategoryGood> {

    private ImageView ivThumb;
    private TextView tvName;
    private ImageView ivPin;
    private TextView tvPriceNow;
    private TextView tvPriceOrigion;
    private TextView tvAlreadyGroup;
    private ImageView ivPortrait;
    private TextView tvUserName;
    private TextView tvGoGroup;
    private ImageView imageViewSellOut;

    public TelderoGroupCategoryGoodHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_group_category_good, parent);
        initView(itemView);
        // Set once at construction rather than in bindData. Strike-through is added to the
        // paint's existing flags.
        tvPriceOrigion.setPaintFlags(tvPriceOrigion.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void initView(View view) {
        ivThumb = view.findViewById(R.id.iv_thumb);
        tvName = view.findViewById(R.id.tv_name);
        ivPin = view.findViewById(R.id.iv_pin);
        tvPriceNow = view.findViewById(R.id.tv_price_now);
        tvPriceOrigion = view.findViewById(R.id.tv_price_origion);
        tvAlreadyGroup = view.findViewById(R.id.tv_already_group);
        ivPortrait = view.findViewById(R.id.iv_portrait);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvGoGroup = view.findViewById(R.id.tv_go_group);
        imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
    }

    @Override
    public void bindData(int position, TelderoGroupCategoryGood data) {
        super.bindData(position, data);
        // A remainnum of 0 shows the sold-out badge; any other value hides it, so a recycled card
        // never keeps a stale badge.
        int remainnum = TelderoTools.parseInt(data.getRemainnum());
        if (remainnum == 0) {
            imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            imageViewSellOut.setVisibility(View.GONE);
        }
        ImageEngine.display(context, ivThumb, data.getThumb(), R.mipmap.teldero_no_data_goods);
        tvName.setText(data.getTitle());
        tvPriceNow.setText(data.getGroupsprice());
        tvPriceOrigion.setText(data.getMarketprice());
        // Built by concatenation: the already-grouped label, then goodsnum, then the unit string,
        // e.g. label + "12" + unit.
        tvAlreadyGroup.setText(TelderoResUtil.getString(R.string.string_already_group) + data.getGoodsnum() + TelderoResUtil.getString(R.string.string_jian));
        TelderoGroupCategoryGood.Team team = data.getTeam();
        // Portrait, nickname and join button share one visibility: all GONE without a team, all
        // VISIBLE with one, so a recycled card does not show a previous team.
        ivPortrait.setVisibility(team != null ? View.VISIBLE : View.GONE);
        tvUserName.setVisibility(ivPortrait.getVisibility());
        tvGoGroup.setVisibility(ivPortrait.getVisibility());

        if (team != null) {
            ivPortrait.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.VISIBLE);
            tvGoGroup.setVisibility(View.VISIBLE);
            ImageEngine.displayCircleImage(context, ivPortrait, team.getAvatar(), R.mipmap.teldero_icon_touxiang_man);
            tvUserName.setText(team.getNickname());
            // This only opens when a team exists. A listener left from an earlier bind stays on
            // the view, but the view is GONE and cannot be clicked. The cast requires the holder's
            // context to be a TelderoBaseActivity.
            tvGoGroup.setOnClickListener(v -> {
                TelderoGroupShopDetailsActivity.startOfferedShopDetailsActivity((TelderoBaseActivity) context, data.getTeam().getId());
            });
        }

        // Replaced on every bind so the tap always uses the goods id of the most recently bound
        // data.
        itemView.setOnClickListener(v -> {
            TelderoGroupShopDetailsActivity.startShopDetailsActivity(context, data.getGoodsid());
        });
    }
}
