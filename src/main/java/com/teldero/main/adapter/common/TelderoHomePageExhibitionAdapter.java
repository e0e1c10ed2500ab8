/*
 * Binds goods entries to exhibition cards with a price, rounded thumbnail, title, and sold-out and
 * presale markers. initItemView first hides the presale markers, then sets markers from the
 * entry's stock total and presale status. Only after that does it choose how to lay out the title,
 * because the title branch reads the presale tag's visibility. Presale markers apply only when
 * goodsType is "0". Clicks on an item's root layout reach ExhibitionClickCallback with the bound
 * position.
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

public class TelderoHomePageExhibitionAdapter extends RecyclerView.Adapter<TelderoHomePageExhibitionAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageGoodsBean.Goods> goods;
    private TelderoHomePageExhibitionAdapter.ExhibitionClickCallback exhibitionClickCallback;
    /**
     * Compared with "0" on every bind. Any other value, including null, skips the presale switch,
     * so both presale markers stay hidden.
     */
    private String goodsType;

    public TelderoHomePageExhibitionAdapter(Context context,
                                           List<TelderoHomePageGoodsBean.Goods> goods,
                                           String goodsType,
                                           TelderoHomePageExhibitionAdapter.ExhibitionClickCallback exhibitionClickCallback) {
        this.context = context;
        this.goods = goods;
        this.goodsType = goodsType;
        this.exhibitionClickCallback = exhibitionClickCallback;
    }

    @Override
    public TelderoHomePageExhibitionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_home_page_exhibition, null, false);
        TelderoHomePageExhibitionAdapter.ViewHolder viewHolder = new TelderoHomePageExhibitionAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TelderoHomePageExhibitionAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Step order matters: the marker reset and the presale switch must run before the title
     * branch, which decides on indentation from textViewPresale's current visibility.
     */
    private void initItemView(TelderoHomePageExhibitionAdapter.ViewHolder holder, int position) {
        //判断商品是否售罄
        if (TelderoTools.parseInt(goods.get(position).getTotal()) == 0) {
            // A stock total that parses to exactly 0 shows the sold-out mark, and any other parsed
            // value hides it.
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewSellOut.setVisibility(View.GONE);
        }
        // Both presale markers are hidden first so that a recycled holder never keeps an earlier
        // entry's markers. The switch below can only show them again.
        holder.textViewPresale.setVisibility(View.GONE);
        holder.imageViewSelling.setVisibility(View.GONE);
        // credit is passed straight to setTextMoney with no fallback. TelderoHomePageGoodsAdapter,
        // by contrast, falls back to marketprice.
        CommonDataBindingAdapter.setTextMoney(holder.textViewPrice, goods.get(position).getCredit());

        //监听点击事件
        holder.linearLayoutItem.setOnClickListener(new TelderoHomePageExhibitionAdapter.ClickListener(position));
        //给商品图片 设置圆角
        ImageEngine.displayRoundImage(context,
                holder.imageViewThumb,
                TelderoTools.formatImageUrl(goods.get(position).getThumb()),
                10,
                R.mipmap.teldero_no_data_exhibition, 210, 214);
        //判断商品是否预售
        if ("0".equals(goodsType) && goods.get(position).getPresellstatus() != null) {
            // Status "1" shows only the presale text, and "2" shows it together with the selling
            // image. "0" or any unmatched value leaves both hidden from the reset above.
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
        // When the presale tag is showing, the title goes through indentTextViewContent with 64
        // and 28 so that it starts clear of the tag. Otherwise the title is set plainly.
        if (holder.textViewPresale.getVisibility() == View.VISIBLE) {
            TelderoTools.indentTextViewContent(64, 28, holder.textViewName, goods.get(position).getTitle());//缩进
        } else {
            holder.textViewName.setText(goods.get(position).getTitle());//设置标题
        }
        // Sizes relativeLayoutImage with the same 210 and 214 pair that was given to the thumbnail
        // load above, so change both together.
        TelderoTools.resizeImageSize(context, holder.relativeLayoutImage, 210, 214, 36, 36, 20, 3);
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
     * Keeps the position from bind time. Only a click on linearLayoutItem, the one view it is set
     * on, reaches the callback, and only when the callback is non-null.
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
                    if (exhibitionClickCallback != null) {
                        exhibitionClickCallback.onItemClick(position);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resolves each child view once, when the holder is created, and binds reuse the references.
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
    public interface ExhibitionClickCallback {

        void onItemClick(int position);

        void onViewClick(int position, View view);
    }
}
