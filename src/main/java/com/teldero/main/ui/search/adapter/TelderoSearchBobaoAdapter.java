/*
 * Shows a mixed list of goods and advert entries in a RecyclerView, with one row layout that
 * switches between a goods panel and an advert image for each item. onCreateViewHolder inflates
 * the row and onBindViewHolder hands it to initItemView. initItemView checks the entry's runtime
 * type, then either fills the goods fields (price, thumbnail, sold-out marker, presale badges,
 * title) or loads the advert image. It also attaches a ClickListener that holds the row's
 * position, so a tap on the row reaches the GoodsClickCallback as onItemClick. The context, list,
 * goodsType and callback are fixed by the constructor and read on every bind.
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

public class TelderoSearchBobaoAdapter extends TelderoSearchGoodsAdapter<TelderoSearchBobaoAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageGoodsBean.GoodsAdv> goodsAdvs;
    /**
     * Compared with "0" on each bind; only for that value are the presale badges looked at, and
     * any other value, null included, leaves them hidden.
     */
    private String goodsType;

    /**
     * The list is stored by reference, not copied, so a caller's later edits show only after the
     * adapter is notified; the callback may be null.
     */
    public TelderoSearchBobaoAdapter(Context context, List<TelderoHomePageGoodsBean.GoodsAdv> goodsAdvs, String goodsType, GoodsClickCallback goodsClickCallback) {
        this.context = context;
        this.goodsAdvs = goodsAdvs;
        this.goodsType = goodsType;
        this.goodsClickCallback = goodsClickCallback;
    }

    @Override
    public TelderoSearchBobaoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent keeps the root's layout_width and layout_height from the item XML;
        // the view is not attached here because RecyclerView adds it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.teldero_item_search_bobao, parent, false);
        return new TelderoSearchBobaoAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TelderoSearchBobaoAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        // Each entry becomes one row, adverts included.
        return goodsAdvs.size();
    }

    /**
     * Fills a possibly recycled row from the entry at position, so every view a branch changes is
     * set in each of its states; an entry that is neither Goods nor Adv leaves the row as it was
     * last bound.
     */
    private void initItemView(ViewHolder holder, int position) {
        // A new listener is made on each bind to carry the current position; that position is
        // fixed then, so rows must be rebound after items move.
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        if (goodsAdvs.get(position) instanceof TelderoHomePageGoodsBean.Goods) {
            holder.linearLayoutGoods.setVisibility(View.VISIBLE);
            holder.imageViewAdv.setVisibility(View.INVISIBLE);
            TelderoHomePageGoodsBean.Goods goods = (TelderoHomePageGoodsBean.Goods) goodsAdvs.get(position);

            // A total that parses to 0 shows the sold-out marker; both branches set it so a reused
            // row never keeps the marker.
            if (TelderoTools.parseInt(goods.getTotal()) == 0) {
                holder.imageViewSellOut.setVisibility(View.VISIBLE);
            } else {
                holder.imageViewSellOut.setVisibility(View.GONE);
            }

            //设置预售状态
            holder.textViewPresale.setVisibility(View.GONE);
            holder.imageViewSelling.setVisibility(View.GONE);
            CommonDataBindingAdapter.setTextMoney(holder.textViewPrice, goods.getMarketprice());
            ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(goods.getThumb()), 10, R.mipmap.teldero_no_data_goods, 328, 350);
            // With status "1" only textViewPresale shows, with "2" both it and imageViewSelling
            // show; "0", null or any other status keeps the hidden state set above.
            if ("0".equals(goodsType)) {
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
            }

            // Must follow the presale switch because it reads the visibility that switch left.
            // Example: goodsType "0" with status "2" leaves textViewPresale visible, so the title
            // goes through indentTextViewContent(76, 28, ...); goodsType "1" gives plain setText.
            if (holder.textViewPresale.getVisibility() == View.VISIBLE) {
                TelderoTools.indentTextViewContent(76, 28, holder.textViewName, goods.getTitle());
            } else {
                holder.textViewName.setText(goods.getTitle());
            }
            TelderoTools.resizeImageSize(context, holder.relativeLayoutImage, 328, 350, 36, 36, 20, 2);
        } else if (goodsAdvs.get(position) instanceof TelderoHomePageGoodsBean.Adv) {
            holder.linearLayoutGoods.setVisibility(View.INVISIBLE);
            holder.imageViewAdv.setVisibility(View.VISIBLE);
            TelderoHomePageGoodsBean.Adv adv = (TelderoHomePageGoodsBean.Adv) goodsAdvs.get(position);
            ImageEngine.displayRoundImage(context, holder.imageViewAdv, TelderoTools.formatImageUrl(adv.getThumb()), 10);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private ImageView imageViewAdv;
        private TextView textViewName;
        private TextView textViewPrice;
        private LinearLayout linearLayoutItem;
        private LinearLayout linearLayoutGoods;
        private RelativeLayout relativeLayoutImage;
        private ImageView imageViewSellOut;
        private TextView textViewPresale;
        private ImageView imageViewSelling;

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

    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only the row root gets this listener here, so every tap it handles becomes
            // onItemClick.
            switch (v.getId()) {
                case R.id.linearLayoutItem:
                    if (null != goodsClickCallback) {
                        goodsClickCallback.onItemClick(position);
                    }
                    break;
            }
        }
    }


    /**
     * Set only by the constructor; when null, ClickListener ignores taps.
     */
    private GoodsClickCallback goodsClickCallback;

    public interface GoodsClickCallback {

        void onItemClick(int position);

        void onViewClick(int position, View view);
    }
}
