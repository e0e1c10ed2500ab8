/*
 * Binds a list of group-buy goods to RecyclerView cells. Each bound cell shows a sold-out badge
 * when the remaining count parses to zero, the group price with a coin icon picked from goodsType,
 * a struck-through market price, a rounded thumbnail and the title. The goods list and goodsType
 * are fixed at construction and the list is held by reference, so callers that change it must
 * notify the adapter themselves. Taps on a cell's item layout go through a ClickListener built for
 * that position to GoodsClickCallback.onItemClick.
 */
package com.teldero.main.adapter.group;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoPopularityGroupBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoPopularityGroupGoodsAdapter extends RecyclerView.Adapter<TelderoPopularityGroupGoodsAdapter.ViewHolder> {

    private Context context;
    private List<TelderoPopularityGroupBean.Goods> goods;
    private String goodsType;
    /**
     * Optional: ClickListener checks it for null, and with no callback set, taps are dropped.
     */
    private GoodsClickCallback goodsClickCallback;

    public interface GoodsClickCallback {
        void onViewClick(int position, View view);

        void onItemClick(int position);
    }

    /**
     * goods must be non-null, because getItemCount calls size() on it directly.
     */
    public TelderoPopularityGroupGoodsAdapter(
            Context context,
            List<TelderoPopularityGroupBean.Goods> goods,
            String goodsType,
            GoodsClickCallback goodsClickCallback,
            boolean isLodMore
    ) {
        this.context = context;
        this.goods = goods;
        this.goodsType = goodsType;
        this.goodsClickCallback = goodsClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes of the XML root are not resolved against the
        // RecyclerView.
        final View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_popularty_group_goods, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    private void initItemView(ViewHolder holder, int position) {
        // A remaining count that parses to zero shows the sold-out badge and any other value hides
        // it. Because both branches set the visibility, a recycled holder never keeps the previous
        // item's badge.
        if (TelderoTools.parseInt(goods.get(position).getRemainnum()) == 0) {// 已抢光
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewSellOut.setVisibility(View.GONE);
        }
        // The presale label and selling marker are hidden on every bind, so no recycled cell keeps
        // them.
        holder.textViewPresale.setVisibility(View.GONE);
        holder.imageViewSelling.setVisibility(View.GONE);
        holder.textViewPrice.setText(goods.get(position).getGroupsprice());
        holder.tv_marketprice.setText(goods.get(position).getMarketprice());
        // Strike-through is added to the existing paint flags, so anti-aliasing and the others stay.
        holder.tv_marketprice.getPaint().setFlags(holder.tv_marketprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A new listener is made on each bind, so a recycled holder reports the position it is
        // bound to now, not the one from its earlier use.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        // getCompoundDrawable gives the left icon of the price: for goodsType "1" it is
        // icon_bodou_28, and for null or an unmatched type the resource id passed is 0.
        TelderoTools.setCompoundDrawables(context, holder.textViewPrice, getCompoundDrawable(goodsType), 0, 0, 0);
        // The thumb path goes through formatImageUrl before loading; the no-data icon serves as
        // the placeholder.
        ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(goods.get(position).getThumb()), 10, R.mipmap.icon_no_data330_330, 330, 330);
        // Title indentation follows the presale label's visibility as set above: the indented form
        // leaves room for the label, and otherwise the plain title is set.
        if (holder.textViewPresale.getVisibility() == View.VISIBLE) {
            TelderoTools.indentTextViewContent(64.0F, 28.0F, holder.textViewName, goods.get(position).getTitle());
        } else {
            holder.textViewName.setText(goods.get(position).getTitle());
        }
        TelderoTools.resizeImageSize(context, holder.relativeLayoutImage, 328.0F, 350.0F, 36.0F, 36.0F, 20.0F, 2);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private TextView textViewName;
        private TextView textViewPrice;
        private TextView tv_marketprice;
        private TextView textViewPresale;
        private ImageView imageViewSelling;
        private LinearLayout linearLayoutItem;
        private RelativeLayout relativeLayoutImage;
        private ImageView imageViewSellOut; // 已抢光

        public ViewHolder(View view) {
            super(view);
            imageViewThumb = view.findViewById(R.id.imageViewThumb);
            textViewName = view.findViewById(R.id.textViewName);
            textViewPrice = view.findViewById(R.id.textViewPrice);
            tv_marketprice = view.findViewById(R.id.tv_marketprice);
            textViewPresale = view.findViewById(R.id.textViewPresale);
            imageViewSelling = view.findViewById(R.id.imageViewSelling);
            linearLayoutItem = view.findViewById(R.id.linearLayoutItem);
            relativeLayoutImage = view.findViewById(R.id.relativeLayoutImage);
            imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
        }
    }

    /**
     * Captures the position at bind time and acts only when the clicked view's id is
     * linearLayoutItem, so attaching it to any other view does nothing.
     */
    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.linearLayoutItem:
                    if (goodsClickCallback != null) {
                        goodsClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }

    /**
     * Maps "0", "1" and "2" to three coin icons; null returns early and any other string falls
     * through the switch, and both give 0. For example, "2" returns icon_niubodou_28.
     */
    private int getCompoundDrawable(String type) {
        int res = 0;
        if (type == null) return res;
        switch (type) {
            case "0":
                res = R.mipmap.icon_bobi_28;
                break;
            case "1":
                res = R.mipmap.icon_bodou_28;
                break;
            case "2":
                res = R.mipmap.icon_niubodou_28;
                break;
        }
        return res;
    }
}
