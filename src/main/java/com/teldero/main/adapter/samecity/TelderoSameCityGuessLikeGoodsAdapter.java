/*
 * Binds a list of goods into product cards, using one of two card layouts chosen by goodsEntrance,
 * while goodsType sets the price format, the currency icon and whether presale marks appear.
 * onCreateViewHolder inflates the card and onBindViewHolder hands each row to initItemView.
 * initItemView resets the marks, fills in price and title, loads the thumbnail and sizes the image
 * box. A tap on the card root reaches GoodsClickCallback.onItemClick with the bound position. When
 * the Context implements Listener, its answer decides whether the struck-through original price is
 * shown.
 */
package com.teldero.main.adapter.samecity;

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
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.glide.engine.ImageEngine;

import java.util.List;

/**
 * Keeps the caller's list by reference, so getItemCount and binding read whatever that list holds
 * at the time; goods must not be null.
 */
public class TelderoSameCityGuessLikeGoodsAdapter extends RecyclerView.Adapter<TelderoSameCityGuessLikeGoodsAdapter.ViewHolder> {
    /**
     * Compared with Listener.onGetWhereInside: only INSIDE_SAMECITY shows the original price, and
     * INSIDE_BOBAO or any other value hides it.
     */
    public static final int INSIDE_SAMECITY=1;
    public static final int INSIDE_BOBAO=2;
    /**
     * 0 selects the home page goods layout with a 328 by 350 thumbnail; any other value selects
     * the popularity group layout at 330 by 330.
     */
    private int goodsEntrance =0;
    private Context context;
    private List<TelderoHomePageGoodsBean.Goods> goods;
    /**
     * "0" formats the price through setTextMoney and lets presell status show; any other value,
     * null included, sets plain price text plus an icon from getCompoundDrawable.
     */
    private String goodsType;
    private GoodsClickCallback goodsClickCallback;

    public TelderoSameCityGuessLikeGoodsAdapter(Context context, List<TelderoHomePageGoodsBean.Goods> goods, String goodsType, GoodsClickCallback goodsClickCallback, int goodsEntrance) {
        this.context = context;
        this.goods = goods;
        this.goodsType = goodsType;
        this.goodsClickCallback=goodsClickCallback;
        this.goodsEntrance=goodsEntrance;
    }

    /**
     * onItemClick receives the position captured when the row was bound.
     */
    public interface GoodsClickCallback {
        void onViewClick(int posi, View view);
        void onItemClick(int posi);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // The layout depends only on goodsEntrance, so every row in one adapter uses the same card
        // and viewType is not consulted.
        if(goodsEntrance ==0) {
            v = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_goods, null, false);
        }else{
            v = LayoutInflater.from(context).inflate(R.layout.teldero_item_popularty_group_goods, null, false);
        }
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Views are looked up once per inflated card; tv_marketprice is null when the inflated layout
     * lacks that id, which initItemView checks for.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewThumb;
        private TextView textViewName;
        private TextView textViewPrice;
        private TextView tv_marketprice;
        private TextView textViewPresale;
        private ImageView imageViewSelling;
        private LinearLayout linearLayoutItem;
        private RelativeLayout relativeLayoutImage;
        private ImageView imageViewSellOut;

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewThumb = itemView.findViewById(R.id.imageViewThumb);
            textViewName = itemView.findViewById(R.id.textViewName);
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
            tv_marketprice = itemView.findViewById(R.id.tv_marketprice);
            textViewPresale = itemView.findViewById(R.id.textViewPresale);
            imageViewSelling = itemView.findViewById(R.id.imageViewSelling);
            linearLayoutItem = itemView.findViewById(R.id.linearLayoutItem);
            relativeLayoutImage = itemView.findViewById(R.id.relativeLayoutImage);
            imageViewSellOut = itemView.findViewById(R.id.imageViewSellOut);
        }
    }

    /**
     * The position is fixed at bind time, and each bind installs a new listener, so a recycled
     * card reports its current row.
     */
    private class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only the card root is given this listener, so the id check passes for every click it
            // receives.
            if (v.getId() == R.id.linearLayoutItem) {
                if(goodsClickCallback!=null){
                    goodsClickCallback.onItemClick(position);
                }
            }
        }
    }

    private void initItemView(ViewHolder viewHolder, int position) {
        // Recycled holders keep the visibility from their previous row; resetting both marks here
        // means a non-"0" type or an unlisted presell status leaves them hidden.
        viewHolder.textViewPresale.setVisibility(View.GONE);
        viewHolder.imageViewSelling.setVisibility(View.GONE);
        // Credit takes precedence and marketprice is used only when credit is null, e.g. credit
        // "12" with marketprice "15" shows 12.
        if ("0".equals(goodsType)) {
            CommonDataBindingAdapter.setTextMoney(viewHolder.textViewPrice,goods.get(position).getCredit()==null?goods.get(position).getMarketprice():goods.get(position).getCredit());
        } else {
            viewHolder.textViewPrice.setText(goods.get(position).getCredit()==null?goods.get(position).getMarketprice():goods.get(position).getCredit());
        }
        if(viewHolder.tv_marketprice!=null) {
            viewHolder.tv_marketprice.setText(goods.get(position).getProductprice());
            // OR-ing the flag keeps the paint's other flags, and setting it again on a recycled
            // card changes nothing.
            viewHolder.tv_marketprice.getPaint().setFlags(viewHolder.tv_marketprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Without a Listener context, the visibility stays as inflated or as the previous bind
            // left it.
            if (context instanceof Listener) {
                int where = ((Listener) context).onGetWhereInside();
                viewHolder.tv_marketprice.setVisibility(where==INSIDE_SAMECITY? View.VISIBLE:View.GONE);
            }
        }
        viewHolder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        // getCompoundDrawable returns 0 for unknown types, and that 0 is what
        // TelderoTools.setCompoundDrawables receives as the left drawable id.
        if (!"0".equals(goodsType)) {
            TelderoTools.setCompoundDrawables(context, viewHolder.textViewPrice, getCompoundDrawable(goodsType), 0, 0, 0);
        }
        if(goodsEntrance ==0) {
            ImageEngine.displayRoundImage(context,viewHolder.imageViewThumb, TelderoTools.formatImageUrl(goods.get(position).getThumb()), 10, R.mipmap.teldero_no_data_goods,328,350);
        }else{
            ImageEngine.displayRoundImage(context,viewHolder.imageViewThumb, TelderoTools.formatImageUrl(goods.get(position).getThumb()), 10, R.mipmap.icon_no_data330_330,330,330);
        }
        // A total that TelderoTools.parseInt turns into 0 shows the sold-out mark, and any other
        // result hides it.
        if(TelderoTools.parseInt(goods.get(position).getTotal())==0){
            viewHolder.imageViewSellOut.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imageViewSellOut.setVisibility(View.GONE);
        }
        // "1" shows only the presale label, "2" shows the label and the selling icon, and "0"
        // hides both.
        if ("0".equals(goodsType) && goods.get(position).getPresellstatus() != null) {
            switch (goods.get(position).getPresellstatus()) {
                case "0":
                    viewHolder.textViewPresale.setVisibility(View.GONE);
                    viewHolder.imageViewSelling.setVisibility(View.GONE);
                    break;
                case "1":
                    viewHolder.textViewPresale.setVisibility(View.VISIBLE);
                    viewHolder.imageViewSelling.setVisibility(View.GONE);
                    break;
                case "2":
                    viewHolder.textViewPresale.setVisibility(View.VISIBLE);
                    viewHolder.imageViewSelling.setVisibility(View.VISIBLE);
                    break;
            }
        }
        if(goodsEntrance ==0) {
            // Visibility is read after the presell switch, so the title is indented only when the
            // presale label really shows; each layout uses its own pair of indent values.
            if(viewHolder.textViewPresale.getVisibility() == View.VISIBLE)
                TelderoTools.indentTextViewContent(76, 28, viewHolder.textViewName, goods.get(position).getTitle());
            else
                viewHolder.textViewName.setText(goods.get(position).getTitle());
        }else{
            if(viewHolder.textViewPresale.getVisibility() == View.VISIBLE)
                TelderoTools.indentTextViewContent(70, 22, viewHolder.textViewName, goods.get(position).getTitle());
            else
                viewHolder.textViewName.setText(goods.get(position).getTitle());
        }
        // The image box is resized on every bind, using the same width and height as the thumbnail
        // request for that entrance.
        if(goodsEntrance ==0) {
            TelderoTools.resizeImageSize(context, viewHolder.relativeLayoutImage, 328, 350, 36, 36, 20, 2);

        }else{
            TelderoTools.resizeImageSize(context, viewHolder.relativeLayoutImage, 330, 330, 34, 34, 20, 2);

        }
    }

    /**
     * Maps goodsType to an icon resource, returning 0 for null or unknown types.
     */
    private int getCompoundDrawable(String type) {
        if (type == null) return 0;
        switch (type) {
            case "0":
                return R.mipmap.icon_bobi_28;
            case "1":
                return R.mipmap.icon_bodou_28;
            case "2":
                return R.mipmap.icon_niubodou_28;
            default:
                return 0;
        }
    }

    /**
     * Implemented by the Context rather than passed in, and queried on each bind whose card has an
     * original-price view.
     */
    public interface Listener {
        int onGetWhereInside();//from samecity or bobao
    }
}
