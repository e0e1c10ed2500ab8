/*
 * Binds a mixed list of goods and advert entries into rows that all use one shared item layout,
 * showing either the goods panel or the advert image for each row. onBindViewHolder hands each row
 * to initItemView, which checks the entry's runtime type. Goods rows fill the thumbnail, price,
 * title and the sold-out, presale and selling markers. Advert rows only load a rounded image.
 * Every bind attaches a fresh ClickListener holding the row position, which forwards taps on the
 * item container to the GoodsClickCallback given at construction. The list is kept by reference,
 * so row count and binding follow whatever the caller's list holds.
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

public class TelderoSearchMallAdapter extends TelderoSearchGoodsAdapter<TelderoSearchMallAdapter.ViewHolder> {
    private Context context;
    /**
     * Entries are expected to be Goods or Adv; an entry of any other type only gets its click
     * listener, and its recycled views keep whatever state they had before.
     */
    private List<TelderoHomePageGoodsBean.GoodsAdv> goodsAdvs;
    /**
     * May be null; taps are then ignored.
     */
    private GoodsClickCallback goodsClickCallback;

    public TelderoSearchMallAdapter(Context context, List<TelderoHomePageGoodsBean.GoodsAdv> goodsAdvs, GoodsClickCallback goodsClickCallback) {
        this.context = context;
        this.goodsAdvs = goodsAdvs;
        this.goodsClickCallback = goodsClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_search_mall, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list passed to the constructor throws here.
        return goodsAdvs.size();
    }

    private void initItemView(ViewHolder holder, int position) {
        // The listener is replaced on every bind, so a recycled holder reports the position it was
        // last bound to.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        // Both branches set the goods panel and advert image visibility explicitly, because
        // holders are recycled between rows of different kinds; INVISIBLE keeps the hidden part's
        // layout space.
        if (goodsAdvs.get(position) instanceof TelderoHomePageGoodsBean.Goods) {
            holder.linearLayoutGoods.setVisibility(View.VISIBLE);
            holder.imageViewAdv.setVisibility(View.INVISIBLE);
            TelderoHomePageGoodsBean.Goods goods = (TelderoHomePageGoodsBean.Goods) goodsAdvs.get(position);
            // A total that parses to zero marks the item sold out; for example, "0" shows the
            // sold-out image.
            if (TelderoTools.parseInt(goods.getTotal()) == 0) {
                holder.imageViewSellOut.setVisibility(View.VISIBLE);
            } else {
                holder.imageViewSellOut.setVisibility(View.GONE);
            }
            // Both markers are reset before the status switch, so a null or unrecognised status
            // leaves them hidden even in a view recycled from a presale row.
            holder.textViewPresale.setVisibility(View.GONE);
            holder.imageViewSelling.setVisibility(View.GONE);
            CommonDataBindingAdapter.setTextMoney(holder.textViewPrice, goods.getMarketprice());
            // Loads the formatted thumbnail URL as a rounded image; this adapter passes 0 in the
            // argument where the same-city adapter passes a placeholder drawable.
            ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(goods.getThumb()), 10, 0, 328, 350);
            // presell status: "1" shows the presale tag, "2" also shows the selling marker
            if (goods.getPresellstatus() != null) {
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
                // This check must come after the switch because it reads the visibility the switch
                // just set: status "1" shows the tag and indents the title, while status "0" sets
                // the title directly.
                TelderoTools.indentTextViewContent(76, 28, holder.textViewName, goods.getTitle());
            } else {
                holder.textViewName.setText(goods.getTitle());
            }
            // The image container is resized on every bind, using the same 328 and 350 values
            // passed when the thumbnail was loaded.
            TelderoTools.resizeImageSize(context, holder.relativeLayoutImage, 328, 350, 36, 36, 20, 2);
        } else if (goodsAdvs.get(position) instanceof TelderoHomePageGoodsBean.Adv) {
            holder.linearLayoutGoods.setVisibility(View.INVISIBLE);
            holder.imageViewAdv.setVisibility(View.VISIBLE);
            TelderoHomePageGoodsBean.Adv adv = (TelderoHomePageGoodsBean.Adv) goodsAdvs.get(position);
            // Price, title and markers are not touched for adverts; they are hidden only because
            // the goods panel is INVISIBLE.
            ImageEngine.displayRoundImage(context, holder.imageViewAdv, TelderoTools.formatImageUrl(adv.getThumb()), 10);
        }
    }

    /**
     * Looks up every child view once per inflated row, so binding makes no findViewById calls. The
     * goods views and the advert image share one layout.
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
     * Captures the row position at bind time. The id check matches linearLayoutItem, the only view
     * this listener is set on.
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
     * Reports taps back to the host by position, which indexes the list passed to the constructor.
     */
    public interface GoodsClickCallback {
        void onItemClick(int position);

        void onViewClick(int position, View view);
    }
}
