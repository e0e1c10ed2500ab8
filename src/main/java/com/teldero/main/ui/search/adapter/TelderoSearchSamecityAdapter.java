/*
 * Binds same-city search results, a mixed list of goods and advert entries, into one shared item
 * layout, showing the goods panel or the advert image according to each entry's runtime type.
 * onBindViewHolder calls initItemView, which fills goods rows with the thumbnail, price, title,
 * stock marker and presale markers, and loads only a rounded image for adverts. A goodsType string
 * fixed at construction decides whether presale markers can appear at all. Each bind attaches a
 * ClickListener holding the row position, which forwards item taps to the GoodsClickCallback.
 */
package com.teldero.main.ui.search.adapter;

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
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoSearchSamecityAdapter extends TelderoSearchGoodsAdapter<TelderoSearchSamecityAdapter.ViewHolder> {
    private Context context;
    private List<TelderoHomePageGoodsBean.GoodsAdv> goodsAdvs;
    /**
     * May be null; taps are then ignored.
     */
    private GoodsClickCallback goodsClickCallback;
    /**
     * Compared with "0" on each bind; null or any other value keeps the presale markers hidden on
     * every row.
     */
    private String goodsType;

    public TelderoSearchSamecityAdapter(Context context, List<TelderoHomePageGoodsBean.GoodsAdv> goodsAdvs, String goodsType, GoodsClickCallback goodsClickCallback) {
        this.context = context;
        this.goodsAdvs = goodsAdvs;
        this.goodsType = goodsType;
        this.goodsClickCallback = goodsClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_search_samecity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list throws here.
        return goodsAdvs.size();
    }

    private void initItemView(ViewHolder holder, int position) {
        // The listener is replaced on every bind, so a recycled holder reports its current
        // position.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        // Both branches set the goods panel and advert image visibility, because holders are
        // recycled across row kinds; INVISIBLE keeps the hidden part's layout space.
        if (goodsAdvs.get(position) instanceof TelderoHomePageGoodsBean.Goods) {
            holder.linearLayoutGoods.setVisibility(View.VISIBLE);
            holder.imageViewAdv.setVisibility(View.INVISIBLE);
            TelderoHomePageGoodsBean.Goods goods = (TelderoHomePageGoodsBean.Goods) goodsAdvs.get(position);
            // A total that parses to zero shows the sold-out image, for example "0".
            if (TelderoTools.parseInt(goods.getTotal()) == 0) {
                holder.imageViewSellOut.setVisibility(View.VISIBLE);
            } else {
                holder.imageViewSellOut.setVisibility(View.GONE);
            }
            // Both markers are reset first, so a skipped or unmatched switch leaves them hidden,
            // including in views recycled from presale rows.
            holder.textViewPresale.setVisibility(View.GONE);
            holder.imageViewSelling.setVisibility(View.GONE);
            CommonDataBindingAdapter.setTextMoney(holder.textViewPrice, goods.getMarketprice());
            // Rounded thumbnail load with teldero_no_data_goods passed as the placeholder
            // argument.
            ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(goods.getThumb()), 10, R.mipmap.teldero_no_data_goods, 328, 350);
            // presale markers only apply to goods type "0"
            if ("0".equals(goodsType) && goods.getPresellstatus() != null) {
                // For example, goodsType "0" with status "2" shows both the tag and the selling
                // image, while goodsType "1" with the same status leaves both at the GONE set
                // above.
                switch (goods.getPresellstatus()) {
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
            // indent the title to leave room for the presale tag
            if (holder.textViewPresale.getVisibility() == View.VISIBLE) {
                // This check must run after the switch, because it reads the tag visibility the
                // switch set; a visible tag gets an indented title.
                TelderoTools.indentTextViewContent(76, 28, holder.textViewName,goods.getTitle());
            } else {
                holder.textViewName.setText(goods.getTitle());
            }
            // Resized on every bind with the same 328 and 350 values used for the thumbnail load.
            TelderoTools.resizeImageSize(context, holder.relativeLayoutImage, 328, 350, 36, 36, 20, 2);
        } else if (goodsAdvs.get(position) instanceof TelderoHomePageGoodsBean.Adv) {
            holder.linearLayoutGoods.setVisibility(View.INVISIBLE);
            holder.imageViewAdv.setVisibility(View.VISIBLE);
            TelderoHomePageGoodsBean.Adv adv = (TelderoHomePageGoodsBean.Adv) goodsAdvs.get(position);
            // Adverts leave price, title and markers untouched; they stay hidden because the goods
            // panel is INVISIBLE.
            ImageEngine.displayRoundImage(context, holder.imageViewAdv, TelderoTools.formatImageUrl(adv.getThumb()), 10);
        }
    }

    /**
     * Looks up every child view once per inflated row; the goods views and the advert image share
     * the same layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewThumb;
        private ImageView imageViewAdv;
        private TextView textViewName;
        private TextView textViewPrice;
        private TextView textViewPresale;
        private ImageView imageViewSelling;
        private LinearLayout linearLayoutItem;
        private LinearLayout linearLayoutGoods;
        private RelativeLayout relativeLayoutImage;
        private ImageView imageViewSellOut;

        public ViewHolder(View view) {
            super(view);
            imageViewThumb = view.findViewById(R.id.imageViewThumb);
            imageViewAdv = view.findViewById(R.id.imageViewAdv);
            textViewName = view.findViewById(R.id.textViewName);
            textViewPrice = view.findViewById(R.id.textViewPrice);
            textViewPresale = view.findViewById(R.id.textViewPresale);
            imageViewSelling = view.findViewById(R.id.imageViewSelling);
            linearLayoutItem = view.findViewById(R.id.linearLayoutItem);
            linearLayoutGoods = view.findViewById(R.id.linearLayoutGoods);
            relativeLayoutImage = view.findViewById(R.id.relativeLayoutImage);
            imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
        }
    }

    /**
     * Captures the position at bind time; the id check matches linearLayoutItem, the only view it
     * is attached to.
     */
    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.linearLayoutItem) {
                if (goodsClickCallback != null) goodsClickCallback.onItemClick(position);
            }
        }
    }

    /**
     * Reports taps by position, which indexes the list given to the constructor.
     */
    public interface GoodsClickCallback {
        void onItemClick(int position);

        void onViewClick(int position, View view);
    }
}
