/*
 * Fills each goods row from a room goods item: thumbnail, title, market price, a sold-out marker
 * when stock is zero, and presale/selling markers for credit2 goods. A row view may previously
 * have shown another item, so every per-row view state is either reset first or set in both
 * branches. Rows for credit1 goods are hidden unless the current user info reports isNiu.
 */
package com.teldero.main.adapter.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.entity.video.TelderoRoomGoods;
import com.teldero.main.util.TelderoUtility;
import com.glide.engine.ImageEngine;

import java.util.List;

/**
 * Goods list adapter for the meeting room. It uses convertView recycling together with the
 * inflater and context from TelderoBaseAdapter.
 */
public class TelderoMettingGoodsAdapter extends TelderoBaseAdapter<TelderoRoomGoods.DataBean.InfoBean.ListBean> {

    public TelderoMettingGoodsAdapter(Context context, List<TelderoRoomGoods.DataBean.InfoBean.ListBean> items) {
        super(context, items);
    }


    private static class ViewHolder {
        private ImageView i_item_meeting_goodslist;
        private TextView t_title_meeting_goodslist;
        private TextView textViewPresale;
        private ImageView imageViewSelling;
        private ImageView imageViewSellOut;
        private TextView t_meeting_goodslist_m;
        private LinearLayout linearLayoutLandGoodsItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TelderoRoomGoods.DataBean.InfoBean.ListBean item = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against the parent without attaching, so the ListView applies the layout's
            // root params.
            convertView = getInflater().inflate(R.layout.teldero_item_meeting_goods_list, parent, false);

            holder.i_item_meeting_goodslist = (ImageView) convertView.findViewById(R.id.i_item_meeting_goodslist);
            holder.t_title_meeting_goodslist = (TextView) convertView.findViewById(R.id.t_title_meeting_goodslist);
            holder.textViewPresale = (TextView) convertView.findViewById(R.id.textViewPresale);
            holder.imageViewSelling = (ImageView) convertView.findViewById(R.id.imageViewSelling);
            holder.t_meeting_goodslist_m = (TextView) convertView.findViewById(R.id.t_meeting_goodslist_m);
            holder.linearLayoutLandGoodsItem = (LinearLayout) convertView.findViewById(R.id.linearLayoutLandGoodsItem);
            holder.imageViewSellOut = (ImageView) convertView.findViewById(R.id.imageViewSellOut);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (!TelderoUtility.isNullOrEmpty(item.getThumb())) {
            ImageEngine.display(getContext(), item.getThumb(), holder.i_item_meeting_goodslist, R.mipmap.i_loading);
        } else {
            // Clearing the drawable stops a recycled row from showing the previous item's
            // thumbnail when this item has none.
            holder.i_item_meeting_goodslist.setImageDrawable(null);
        }

        // Both markers start hidden, so no marker shows when the item is not credit2, its presell
        // status is null, or the status is outside "0", "1" and "2", whatever the recycled row
        // showed before.
        holder.textViewPresale.setVisibility(View.GONE);
        holder.imageViewSelling.setVisibility(View.GONE);

        // A total that TelderoTools.parseInt turns into 0 shows the sold-out marker. For example,
        // total "0" shows it and "3" hides it.
        if (TelderoTools.parseInt(item.getTotal()) == 0) {
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewSellOut.setVisibility(View.GONE);
        }

        if ("credit2".equals(item.getGoodtype()) && item.getPresellstatus() != null) {
            switch (item.getPresellstatus()) {
                case "0":
                    holder.textViewPresale.setVisibility(View.GONE);
                    holder.imageViewSelling.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.textViewPresale.setVisibility(View.VISIBLE);
                    holder.imageViewSelling.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.textViewPresale.setVisibility(View.VISIBLE);
                    holder.imageViewSelling.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The title follows the final presale visibility. When the presale label shows, the title
        // goes through TelderoTools.indentTextViewContent with fixed arguments instead of a plain
        // setText.
        if (holder.textViewPresale.getVisibility() == View.VISIBLE) {
            TelderoTools.indentTextViewContent(64, 28, holder.t_title_meeting_goodslist, item.getTitle());
        } else {
            holder.t_title_meeting_goodslist.setText(item.getTitle());
        }

        holder.t_meeting_goodslist_m.setText(item.getMarketprice());

        // Missing user info counts as not isNiu, so credit1 goods are hidden in that case.
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
        boolean isNiu = userInfo == null ? false : userInfo.getIsNiu();
        // Hiding the inner layout keeps the row in the adapter's count and only removes its
        // content. For example, a credit1 item for a non-isNiu user still occupies its position.
        if (!isNiu && item.getGoodtype().equals("credit1")) {
            holder.linearLayoutLandGoodsItem.setVisibility(View.GONE);
        } else {
            holder.linearLayoutLandGoodsItem.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
