/*
 * Binds a list of goods entries into rows that share one layout. For each row it sets a sold-out
 * badge from the stock total, the price through CommonDataBindingAdapter, and a rounded thumbnail
 * through ImageEngine. It then sets the presale markers and a currency icon that depend on the
 * adapter-wide goodsType, indents the title when the presale tag shows, and sets an expired label.
 * Taps on the delete text go to an optional ViewClickListener, and taps on the row go to an
 * optional ItemClickListener. Both listeners carry the position captured at bind time.
 */
package com.teldero.main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoGoodsBean;
import com.glide.engine.ImageEngine;

import java.util.List;

public class TelderoGoodsListAdapter extends RecyclerView.Adapter<TelderoGoodsListAdapter.ItemHolder> {

    private Context context;
    /**
     * goodsType is a string code that does two things: getGoodsTypeIconResourceId maps it to the
     * currency icon, and the value "0" is the only one for which presale markers can appear.
     */
    private String goodsType;
    private ItemClickListener itemClickListener;
    private ViewClickListener viewClickListener;
    /**
     * The list is kept as the reference passed in and may be null, in which case getItemCount
     * returns 0.
     */
    private List<TelderoGoodsBean.Goods> goods;

    public TelderoGoodsListAdapter(Context context, String goodsType, List<TelderoGoodsBean.Goods> goods) {
        this.context = context;
        this.goodsType = goodsType;
        this.goods = goods;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_goods_list, parent, false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        initView(holder, position);
        initListener(holder, position);
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        /**
         * textViewPresale and imageViewSelling are looked up through itemView. super(view) has
         * just set itemView to this same view, so all fields come from one row.
         */
        public ItemHolder(View view) {
            super(view);
            imageViewThumb = view.findViewById(R.id.imageViewThumb);
            textViewTitle = view.findViewById(R.id.textViewTitle);
            imageViewIcon = view.findViewById(R.id.imageViewIcon);
            textViewPrice = view.findViewById(R.id.textViewPrice);
            textViewDelete = view.findViewById(R.id.textViewDelete);
            textViewPresale = itemView.findViewById(R.id.textViewPresale);
            imageViewSelling = itemView.findViewById(R.id.imageViewSelling);
            linearLayoutItem = view.findViewById(R.id.linearLayoutItem);
            textViewInvalid = view.findViewById(R.id.textViewInvalid);
            imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
        }

        private ImageView imageViewThumb;
        private TextView textViewTitle;
        private ImageView imageViewIcon;
        private TextView textViewPrice;
        private TextView textViewDelete;
        private TextView textViewPresale;
        private ImageView imageViewSelling;
        private LinearLayout linearLayoutItem;
        private TextView textViewInvalid;
        private ImageView imageViewSellOut;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    private void initView(ItemHolder holder, int position) {
        /*售罄 "total": "0", 否则在库。*/
        int total = TelderoTools.parseInt(goods.get(position).getTotal());
        if (total == 0) {
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewSellOut.setVisibility(View.GONE);
        }
        // Both presale views are hidden first because the switch below runs only for some rows and
        // sets nothing for unknown status values. This way a recycled row never keeps a marker
        // from an earlier item.
        holder.textViewPresale.setVisibility(View.GONE);
        holder.imageViewSelling.setVisibility(View.GONE);
        CommonDataBindingAdapter.setTextMoney(holder.textViewPrice, goods.get(position).getMarketprice());
        // The thumbnail URL goes through TelderoTools.formatImageUrl before it is loaded, together
        // with a mipmap resource from this app.
        ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(goods.get(position).getThumb()),
                10, R.mipmap.teldero_no_data_goods_list, 132, 132);
        //是否是预售商品（0 不是，1 正在预售，2 预售成功）
        if ("0".equals(goodsType) && "0".equals(goods.get(position).getIs_past()) && goods.get(position).getPresellstatus() != null) {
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
        // The icon depends only on goodsType, so every row in one adapter gets the same icon.
        holder.imageViewIcon.setImageResource(getGoodsTypeIconResourceId());
        // This reads the visibility that was just decided above, so the title is indented exactly
        // when the presale tag is shown, and is set as plain text otherwise.
        if (holder.textViewPresale.getVisibility() == View.VISIBLE) {
            TelderoTools.indentTextViewContent(64.0F, 28.0F, holder.textViewTitle, goods.get(position).getTitle());
        } else {
            holder.textViewTitle.setText(goods.get(position).getTitle());
        }
        // is_past "1" shows the expired label. The same value also keeps the presale branch above
        // from running, so an expired item never shows presale markers.
        if ("1".equals(goods.get(position).getIs_past())) {
            holder.textViewInvalid.setVisibility(View.VISIBLE);
        } else {
            holder.textViewInvalid.setVisibility(View.GONE);
        }
    }

    private void initListener(ItemHolder holder, int position) {
        // New listeners are installed on each bind, so a recycled holder reports the position of
        // the item it now shows.
        holder.textViewDelete.setOnClickListener(new ClickListener(position));
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
    }

    /**
     * A null goodsType is checked first because a switch on a null String throws. Codes "0", "3"
     * and "4" share one icon, and both null and unknown codes give 0.
     */
    private int getGoodsTypeIconResourceId() {
        if (goodsType == null) {
            return 0;
        }
        switch (goodsType) {
            case "0":
                return R.mipmap.icon_bobi_26;
            case "1":
                return R.mipmap.icon_niubodou_26;
            case "2":
                return R.mipmap.icon_bodou_26;
            case "3":
                return R.mipmap.icon_bobi_26;
            case "4":
                return R.mipmap.icon_bobi_26;
            default:
                return 0;
        }
    }

    /**
     * One class serves the delete text and the row container and tells them apart by view id. Each
     * click reports the position captured at bind time.
     */
    private class ClickListener implements View.OnClickListener {

        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The delete tap passes the clicked view as well as the position, but nothing is
                // removed here. What happens is left to the ViewClickListener, and with none set
                // the tap does nothing.
                case R.id.textViewDelete:
                    if (viewClickListener != null) {
                        viewClickListener.onViewClick(v, position);
                    }
                    break;
                case R.id.linearLayoutItem:
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                    break;
            }
        }
    }

    /*item 点击监听 事件*/
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /*item 子view 点击监听*/
    public interface ViewClickListener {
        void onViewClick(View view, int position);
    }
}
