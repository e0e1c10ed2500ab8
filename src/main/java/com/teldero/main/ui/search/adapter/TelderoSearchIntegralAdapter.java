/*
 * Shows goods and advert entries in a RecyclerView; goods rows show a credit value as the main
 * price, a struck-through money price, a sold-out marker and an exchange button. initItemView
 * chooses the goods or advert branch by runtime type and fills a possibly recycled holder. It
 * attaches position-holding ClickListeners to the row and, for goods, to textViewExchange. The
 * listener routes by view id: row taps go to onItemClick, and exchange taps go to onViewClick with
 * the tapped view. The context, list and callback are set once in the constructor.
 */
package com.teldero.main.ui.search.adapter;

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
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoSearchIntegralAdapter extends TelderoSearchGoodsAdapter<TelderoSearchIntegralAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageGoodsBean.GoodsAdv> goodsAdvs;

    /**
     * The list is kept by reference, not copied; the callback may be null, and taps are then
     * ignored.
     */
    public TelderoSearchIntegralAdapter(Context context, List<TelderoHomePageGoodsBean.GoodsAdv> goodsAdvs, GoodsClickCallback goodsClickCallback) {
        this.context = context;
        this.goodsAdvs = goodsAdvs;
        this.goodsClickCallback = goodsClickCallback;
    }

    @Override
    public TelderoSearchIntegralAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the parent passed, the item root's XML layout params are kept.
        View v = LayoutInflater.from(context).inflate(R.layout.teldero_item_search_integral, parent, false);
        return new TelderoSearchIntegralAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TelderoSearchIntegralAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return goodsAdvs.size();
    }

    /**
     * Each view a branch changes is set on every bind, so no value from a previous item stays on a
     * reused row; an entry of another type leaves the row as it was.
     */
    private void initItemView(ViewHolder holder, int position) {
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        if (goodsAdvs.get(position) instanceof TelderoHomePageGoodsBean.Goods) {
            holder.linearLayoutGoods.setVisibility(View.VISIBLE);
            holder.imageViewAdv.setVisibility(View.INVISIBLE);
            TelderoHomePageGoodsBean.Goods goods = (TelderoHomePageGoodsBean.Goods) goodsAdvs.get(position);
            // A total that parses to 0 shows the sold-out marker, and both branches set it so
            // reuse never keeps a stale marker.
            if (TelderoTools.parseInt(goods.getTotal()) == 0) {
                holder.imageViewSellOut.setVisibility(View.VISIBLE);
            } else {
                holder.imageViewSellOut.setVisibility(View.GONE);
            }

            // textViewPrice shows the credit value while textViewCredit shows the price with 元
            // appended: price "20" becomes "20元".
            holder.textViewPrice.setText(goods.getCredit());
            holder.textViewCredit.setText(goods.getPrice() + "元");
            // The exchange listener is attached only for goods and carries the same position as
            // the row listener.
            holder.textViewExchange.setOnClickListener(new ClickListener(position));
            ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(goods.getThumb()), 10, R.mipmap.teldero_no_data_goods, 328, 350);
            holder.textViewName.setText(goods.getTitle());
            TelderoTools.resizeImageSize(context, holder.relativeLayoutImage, 328, 350, 36, 36, 20, 2);
        } else if (goodsAdvs.get(position) instanceof TelderoHomePageGoodsBean.Adv) {
            // Advert rows show only their rounded image; INVISIBLE hides the goods panel without
            // removing it from the layout.
            holder.linearLayoutGoods.setVisibility(View.INVISIBLE);
            holder.imageViewAdv.setVisibility(View.VISIBLE);
            TelderoHomePageGoodsBean.Adv adv = (TelderoHomePageGoodsBean.Adv) goodsAdvs.get(position);
            ImageEngine.displayRoundImage(context, holder.imageViewAdv, TelderoTools.formatImageUrl(adv.getThumb()), 10);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private ImageView imageViewAdv;
        private TextView textViewName, textViewPrice;
        private TextView textViewExchange, textViewCredit;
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
            textViewExchange = view.findViewById(R.id.textViewExchange);
            textViewCredit = view.findViewById(R.id.textViewCredit);
            linearLayoutItem = view.findViewById(R.id.linearLayoutItem);
            linearLayoutGoods = view.findViewById(R.id.linearLayoutGoods);
            relativeLayoutImage = view.findViewById(R.id.relativeLayoutImage);
            imageViewSellOut = view.findViewById(R.id.imageViewSellOut);

            // Set once per holder because the flag persists across rebinds. It is added to the
            // existing paint flags.
            textViewCredit.setPaintFlags(textViewCredit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // One listener class serves both the row and textViewExchange, and the clicked view's
            // id decides which callback method runs.
            switch (v.getId()) {
                case R.id.linearLayoutItem:
                    if (null != goodsClickCallback) {
                        goodsClickCallback.onItemClick(position);
                    }
                    break;
                case R.id.textViewExchange:
                    if (null != goodsClickCallback) {
                        goodsClickCallback.onViewClick(position, v);
                    }
                    break;
            }
        }
    }


    /**
     * Set only by the constructor; when null, both click paths do nothing.
     */
    private GoodsClickCallback goodsClickCallback;

    /**
     * onItemClick receives a row tap; onViewClick receives a textViewExchange tap with that view.
     */
    public interface GoodsClickCallback {

        void onItemClick(int position);

        void onViewClick(int position, View view);
    }
}
