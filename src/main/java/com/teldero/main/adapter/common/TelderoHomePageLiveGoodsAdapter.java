/*
 * Builds the grid cells of a live broadcast's goods in code, without layout inflation. Each cell
 * is a vertical stack with a square-ish thumbnail, a two-line title and a price.
 * onCreateViewHolder hands the three views straight to the holder, so onBindViewHolder only fills
 * them. Taps on a cell call the GoodsClickCallback's onItemClick with the bound position.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.glide.engine.ImageEngine;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoVideoGoodsEntity;

import java.util.List;

/**
 * The goods of a live broadcast in the two-column list: picture, title and price; a tap calls
 * the GoodsClickCallback.
 */
public class TelderoHomePageLiveGoodsAdapter extends RecyclerView.Adapter<TelderoHomePageLiveGoodsAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and must not be null; the caller changes it and then notifies the adapter.
     */
    private List<TelderoVideoGoodsEntity.DataBean.InfoBean.ListBean> goods;
    private GoodsClickCallback goodsClickCallback;

    public TelderoHomePageLiveGoodsAdapter(Context context, List<TelderoVideoGoodsEntity.DataBean.InfoBean.ListBean> goods, GoodsClickCallback goodsClickCallback) {
        this.context = context;
        this.goods = goods;
        this.goodsClickCallback = goodsClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        // 4 dp of padding on every side; at density 3 that is 12 px.
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        // RecyclerView.LayoutParams are needed here because the cell is the item's root view.
        item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Half the screen width is used as the thumbnail height. On a 1080 px screen every
        // thumbnail is 540 px high, whatever the padding and the picture's own shape.
        int columnWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        item.addView(thumb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, columnWidth));
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Long titles stop at two lines and end with an ellipsis.
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        item.addView(title);
        TextView price = new TextView(context);
        price.setTextColor(Color.parseColor("#FF2E4C"));
        price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.addView(price);
        return new ViewHolder(item, thumb, title, price);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TelderoVideoGoodsEntity.DataBean.InfoBean.ListBean good = goods.get(position);
        holder.textViewTitle.setText(good.getTitle());
        // The market price gets a yuan sign in front and no further formatting.
        holder.textViewPrice.setText("¥" + good.getMarketprice());
        ImageEngine.display(context, holder.imageViewThumb, TelderoTools.formatImageUrl(good.getThumb()));
        // The whole cell takes the tap; the position is the one captured when the cell was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsClickCallback != null) {
                    goodsClickCallback.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the count follows the caller's changes once it
        // notifies.
        return goods.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewThumb;
        private TextView textViewTitle;
        private TextView textViewPrice;

        /**
         * Takes the views that onCreateViewHolder built, so no findViewById lookup is needed.
         */
        public ViewHolder(View itemView, ImageView imageViewThumb, TextView textViewTitle, TextView textViewPrice) {
            super(itemView);
            this.imageViewThumb = imageViewThumb;
            this.textViewTitle = textViewTitle;
            this.textViewPrice = textViewPrice;
        }
    }

    public interface GoodsClickCallback {

        void onItemClick(int position);

        /**
         * Not called by this adapter; only onItemClick is.
         */
        void onViewClick(int position, View view);
    }
}
