/*
 * Binds one group-buy product row in the home page's popular group list. It shows the image,
 * title, group price, struck-through market price, group count and a progress bar. It also shows a
 * sold-out badge when nothing remains. Both the go button and the whole row open the group product
 * detail for the item's gid. The last row gets a background rounded at the bottom.
 */
package com.teldero.main.ui.home.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupOptionGood;
import com.teldero.main.ui.group.TelderoGroupShopDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.glide.engine.ImageEngine;

public class TelderoHomePopuGroupItemHolder extends TelderoBaseRvViewHolder<TelderoGroupOptionGood> {

    private ImageView imageViewSellOut;
    private ImageView ivThumb;
    private TextView tvName;
    private TextView tvCount;
    private TextView tvPin;
    private TextView tvGo;
    private TextView tvCurrentPrice;
    private TextView tvRealPrice;
    private ProgressBar pbGroup;

    public TelderoHomePopuGroupItemHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_home_popu_group_good_item, parent);
        initView(itemView);
        // The strike-through flag is OR-ed into the existing paint flags once at construction, so
        // other flags stay set and every later setText keeps the line.
        tvRealPrice.getPaint().setFlags(tvRealPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void bindData(int position, TelderoGroupOptionGood data) {
        super.bindData(position, data);
        // When the remaining count parses to zero the sold-out badge shows. Otherwise it is hidden
        // explicitly, because a reused holder may still show it from a previous item.
        if (TelderoTools.parseInt(data.getRemainnum()) == 0) {
            imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            imageViewSellOut.setVisibility(View.GONE);
        }
        ImageEngine.display(context, ivThumb, data.getThumb());
        tvName.setText(data.getTitle());
        tvCurrentPrice.setText(data.getGroupsprice());
        // The market price gets a currency sign prefix; the group price above is shown as given.
        tvRealPrice.setText("¥" + data.getMarketprice());
        // Label text, then the group count, then a fixed unit character, with no spaces between
        // them.
        tvCount.setText(TelderoResUtil.getString(R.string.string_already_group) + data.getGroupnum() + "件");
        // The rate is treated as a fraction and scaled by 100, then truncated by the int cast,
        // e.g. "0.456" becomes 45.6 and then 45.
        int progress = (int) (TelderoStringUtil.doubleValue(data.getRate()) * 100);
        pbGroup.setProgress(progress);
        // Both listeners are set again on every bind so they capture the current item's gid rather
        // than a recycled one's.
        tvGo.setOnClickListener(v -> TelderoGroupShopDetailsActivity.startShopDetailsActivity(context, String.valueOf(data.getGid())));
        itemView.setOnClickListener(v -> TelderoGroupShopDetailsActivity.startShopDetailsActivity(context, String.valueOf(data.getGid())));
        // Both branches set a background so a recycled row does not keep the rounded bottom of an
        // earlier last item.
        if (data.isTheLast()) {
            itemView.setBackgroundResource(R.drawable.teldero_white_r30_bottom);
        } else {
            itemView.setBackgroundResource(R.color.white);
        }
    }

    private void initView(View view) {
        ivThumb = view.findViewById(R.id.iv_thumb);
        tvName = view.findViewById(R.id.tv_name);
        pbGroup = view.findViewById(R.id.pb_group);
        tvCount = view.findViewById(R.id.tv_count);
        tvPin = view.findViewById(R.id.tv_pin);
        tvCurrentPrice = view.findViewById(R.id.tv_current_price);
        tvGo = view.findViewById(R.id.tv_go);
        tvRealPrice = view.findViewById(R.id.tv_real_price);
        imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
    }
}
