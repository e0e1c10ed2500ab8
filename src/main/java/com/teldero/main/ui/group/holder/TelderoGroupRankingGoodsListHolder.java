/*
 * Binds one goods row of a group ranking list. Each bind sets the sold-out overlay, image, title,
 * price, sold count, a progress bar scaled from the rate, and the hot degree. It then picks a
 * medal icon or a printed sort number from the row index and wires a tap to the group shop detail
 * page. Each visible state is set in both branches because the holder is reused for other rows.
 */
package com.teldero.main.ui.group.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupCategoryGood;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.glide.engine.ImageEngine;

/**
 * 拼团排行榜列表item展示
 */
public class TelderoGroupRankingGoodsListHolder extends TelderoBaseRvViewHolder<TelderoGroupCategoryGood> {

    public TelderoGroupRankingGoodsListHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.teldero_holder_group_ranking_good, viewGroup);
        initView(itemView);
    }

    private ConstraintLayout ctlGroupGoodsItem;
    protected ImageView ivRanking;
    protected ImageView ivThumb;
    protected TextView tvName;
    protected TextView tvPriceNow;
    protected TextView tvAlreadyGroup;
    protected ProgressBar pbGroup;
    private TextView tvHotdegree;
    private TextView tvNum;
    private ImageView imageViewSellOut;

    private void initView(View itemView) {
        ivRanking = (ImageView) itemView.findViewById(R.id.iv_group_ranking);
        ivThumb = (ImageView) itemView.findViewById(R.id.iv_group_ranking_thumb);
        tvName = (TextView) itemView.findViewById(R.id.tv_ranking_title);
        tvPriceNow = (TextView) itemView.findViewById(R.id.tv_ranking_price);
        tvAlreadyGroup = (TextView) itemView.findViewById(R.id.tv_already_group);
        pbGroup = (ProgressBar) itemView.findViewById(R.id.pb_group);
        tvHotdegree = itemView.findViewById(R.id.tv_hotdegree);
        tvNum = itemView.findViewById(R.id.tv_num);
        ctlGroupGoodsItem = itemView.findViewById(R.id.ctl_group_goods_item);
        imageViewSellOut = itemView.findViewById(R.id.imageViewSellOut);
    }

    @Override
    public void bindData(int index, final TelderoGroupCategoryGood data) {
        super.bindData(index, data);
        // A remaining count that parses to 0 shows the sold-out overlay; any other value hides it.
        if (TelderoTools.parseInt(data.getRemainnum()) == 0) {
            imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            imageViewSellOut.setVisibility(View.GONE);
        }
        ImageEngine.display(context, ivThumb, data.getThumb(), R.mipmap.teldero_no_data_goods);
        tvName.setText(data.getTitle());
        tvPriceNow.setText(data.getGroupsprice());
        tvAlreadyGroup.setText(TelderoResUtil.getString(R.string.string_already_group) + data.getGoodsnum() + "件");
        // The rate is a fraction scaled to a whole percent and truncated, so "0.456" gives 45.6
        // and then 45.
        int rate = (int) (TelderoStringUtil.doubleValue(data.getRate()) * 100);
        // Rates up to 10 percent, including 0 and negative values, get a different progress
        // drawable than higher rates.
        if(rate <= 10){
            pbGroup.setProgressDrawable(context.getResources().getDrawable(R.drawable.teldero_group_pb_bg_10));
        }else{
            pbGroup.setProgressDrawable(context.getResources().getDrawable(R.drawable.teldero_group_pb_bg));
        }
        pbGroup.setProgress(rate);
        tvHotdegree.setText(context.getResources().getString(R.string.string_hotdegree) + data.getHotdegree());
        // Indices 1 to 3 show medal icons from setIvRanking, so the sort number is hidden;
        // INVISIBLE keeps its space. Index 0 also hides the number but gets the default icon.
        if (index <= 3) {
            tvNum.setVisibility(View.INVISIBLE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(data.getSort());
        }
        setIvRanking(index);
        // A new listener replaces the old one on each bind, so a tap opens the goods id of the row
        // now shown.
        ctlGroupGoodsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelderoGroupShopDetailsActivity.startShopDetailsActivity(context, data.getGoodsid());
            }
        });
    }

    /**
     * Only indices 1, 2 and 3 get their own icons; every other index, including 0, falls to the
     * shared default image.
     */
    private void setIvRanking(int index) {
        if (ivRanking != null) {
            switch (index) {
                case 1:
                    ivRanking.setImageResource(R.mipmap.icon_group_ranking1);
                    break;
                case 2:
                    ivRanking.setImageResource(R.mipmap.icon_group_ranking2);
                    break;
                case 3:
                    ivRanking.setImageResource(R.mipmap.icon_group_ranking3);
                    break;
                default:
                    ivRanking.setImageResource(R.mipmap.icon_group_ranking_other);
                    break;
            }
        }
    }

}
