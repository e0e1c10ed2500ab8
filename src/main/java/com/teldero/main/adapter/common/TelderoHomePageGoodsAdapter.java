/*
 * Binds goods entries to product cards for two screens, chosen by goodsEntrance. 0 uses the
 * home-page layout and sizes, and any other value uses the cart layout and sizes. Each bind resets
 * the sold-out and presale markers, sets them from stock and presale status, and picks a price
 * with a fallback. It then lays out the title, indenting it when the presale tag is visible.
 * Clicks on the item root report the bound position to GoodsClickCallback.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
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
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.glide.engine.ImageEngine;

import java.util.List;

/**
 * @ Descroption:     推荐的商品  使用在首页 和 购物车的猜你喜欢
 */
public class TelderoHomePageGoodsAdapter extends RecyclerView.Adapter<TelderoHomePageGoodsAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageGoodsBean.Goods> goods;
    private GoodsClickCallback goodsClickCallback;
    private String goodsType;
    /**
     * Overwritten by the constructor, then read in onCreateViewHolder and on every bind. Because
     * it never changes afterwards, one adapter never mixes the two layouts.
     */
    private int goodsEntrance = 0;//0 首页 1 购物车

    public TelderoHomePageGoodsAdapter(Context context,
                                      List<TelderoHomePageGoodsBean.Goods> goods,
                                      String goodsType,
                                      GoodsClickCallback goodsClickCallback, int goodsEntrance) {
        this.context = context;
        this.goods = goods;
        this.goodsType = goodsType;
        this.goodsClickCallback = goodsClickCallback;
        this.goodsEntrance = goodsEntrance;
    }

    @Override
    public TelderoHomePageGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any value other than 0 picks the cart layout, so for example 2 behaves exactly like 1.
        View view = goodsEntrance == 0 ? LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_goods, null, false) :
                LayoutInflater.from(context).inflate(R.layout.teldero_item_cart_like_goods, null, false);
        TelderoHomePageGoodsAdapter.ViewHolder viewHolder = new TelderoHomePageGoodsAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TelderoHomePageGoodsAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Step order matters: the marker reset and the presale switch run before the title branch,
     * which reads textViewPresale's visibility.
     */
    private void initItemView(TelderoHomePageGoodsAdapter.ViewHolder holder, int position) {
        //判断商品是否售罄
        if (TelderoTools.parseInt(goods.get(position).getTotal()) == 0) {
            // A stock total that parses to exactly 0 shows the sold-out mark, and any other parsed
            // value hides it.
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewSellOut.setVisibility(View.GONE);
        }
        // Both presale markers are hidden up front so that a recycled holder cannot keep an
        // earlier entry's markers. The switch below can only show them again.
        holder.textViewPresale.setVisibility(View.GONE);
        holder.imageViewSelling.setVisibility(View.GONE);

        // credit wins whenever it is non-null, even if it is empty. Only a null credit falls back
        // to marketprice; for example, a null credit with marketprice "99" passes "99".
        String credit = goods.get(position).getCredit() == null ? goods.get(position).getMarketprice() : goods.get(position).getCredit();
        CommonDataBindingAdapter.setTextMoney(holder.textViewPrice, credit);
        //监听点击事件
        holder.linearLayoutItem.setOnClickListener(new TelderoHomePageGoodsAdapter.ClickListener(position));
        //给商品图片 设置圆角

        // 购物车 0是首页 1是购物车
        if (goodsEntrance == 0) {
            // Home cards use 328 and 350 with the goods mipmap, and cart cards use 330 and 330
            // with another mipmap. Each pair matches the resizeImageSize call at the end of this
            // method.
            ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(goods.get(position).getThumb()), 10, R.mipmap.teldero_no_data_goods, 328, 350);
        } else {
            ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(goods.get(position).getThumb()), 10, R.mipmap.icon_no_data330_330, 330, 330);
        }
        //判断商品是否预售
        if ("0".equals(goodsType) && goods.get(position).getPresellstatus() != null) {
            // Status "1" shows only the presale text, and "2" also shows the selling image. "0" or
            // any unmatched value keeps both hidden from the reset.
            switch (goods.get(position).getPresellstatus()) {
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
        // The indent arguments differ per screen: 76 and 28 on the home page, 70 and 22 in the
        // cart. Without the presale tag, both screens set the title directly.
        if (goodsEntrance == 0) {
            if (holder.textViewPresale.getVisibility() == View.VISIBLE) {
                TelderoTools.indentTextViewContent(76, 28, holder.textViewName, goods.get(position).getTitle());//缩进
            } else {
                holder.textViewName.setText(goods.get(position).getTitle());//设置标题
            }
        } else {
            if (holder.textViewPresale.getVisibility() == View.VISIBLE) {
                TelderoTools.indentTextViewContent(70, 22, holder.textViewName, goods.get(position).getTitle());
            } else {
                holder.textViewName.setText(goods.get(position).getTitle());//设置标题
            }
        }

        // Uses the same size pair as the thumbnail load for the same screen, so the two calls must
        // change together.
        if (goodsEntrance == 0) {
            TelderoTools.resizeImageSize(context, holder.relativeLayoutImage, 328, 350, 36, 36, 20, 2);
        } else {
            TelderoTools.resizeImageSize(context, holder.relativeLayoutImage, 330, 330, 34, 34, 20, 2);
        }


    }

    /**
     * Maps a pay code to a mipmap id. "0", "1" and "2" each map to an icon, while null or any
     * other value yields 0.
     */
    private int getCompoundDrawable(String pay) {
        if (pay == null) {
            return 0;
        }
        int result = 0;
        switch (pay) {
            case "0":
                result = R.mipmap.icon_bobi_28;
                break;
            case "1":
                result = R.mipmap.icon_bodou_28;
                break;
            case "2":
                result = R.mipmap.icon_niubodou_28;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Keeps the position from bind time. Only a click on linearLayoutItem reaches the callback,
     * and only when the callback is non-null.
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
                default:
                    break;
            }
        }
    }

    /**
     * Both layouts must provide every id looked up here, because the same holder serves either
     * screen.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb, imageViewSellOut, imageViewSelling;
        private TextView textViewName, textViewPrice, textViewPresale;
        private LinearLayout linearLayoutItem;
        private RelativeLayout relativeLayoutImage;// 图片布局

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewThumb = itemView.findViewById(R.id.imageViewThumb);
            textViewName = itemView.findViewById(R.id.textViewName);// 名称
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
            textViewPresale = itemView.findViewById(R.id.textViewPresale);
            imageViewSelling = itemView.findViewById(R.id.imageViewSelling);
            linearLayoutItem = itemView.findViewById(R.id.linearLayoutItem);
            relativeLayoutImage = itemView.findViewById(R.id.relativeLayoutImage);
            imageViewSellOut = itemView.findViewById(R.id.imageViewSellOut);// 售罄标志
        }
    }

    /**
     * The host receives item clicks through onItemClick, with the position captured at bind time.
     */
    public interface GoodsClickCallback {

        void onItemClick(int position);

        void onViewClick(int position, View view);
    }
}
