/*
 * Shows a list of goods as cards with thumbnail, title, price, a sold-out mark and a comment or
 * sales line. Clicking a card opens the shop details screen for that item. Two int flags given to
 * the constructor choose what the comment line shows. A boolean flag adds rank icons to the first
 * three rows in hot mode. onBindViewHolder hands each row to initView, which reads the item from
 * the inherited data list by position.
 */
package com.teldero.main.ui.bobao.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.glide.engine.ImageEngine;

public class TelderoBobaoGoodsListAdapter extends RecyclerAdapter<TelderoHomePageGoodsBean.Goods, TelderoBobaoGoodsListAdapter.ViewHolder> {

    private Context context;
    private TelderoInterfaces.ListClickCallback listener;
    /**
     * When 1, the comment line shows the comment count and rating.
     */
    private int isrecommand = 0;
    /**
     * When 1, the comment line shows the sales count, and the hot icons may show; this text
     * replaces the recommend text if both flags are 1.
     */
    private int ishot = 0;
    /**
     * Only matters when ishot is 1; it turns on the top-three rank icons.
     */
    private boolean isComprehensive = false;

    public TelderoBobaoGoodsListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public TelderoBobaoGoodsListAdapter(Context context, int isrecommand, int ishot, boolean isComprehensive) {
        super(context);
        this.context = context;
        this.isrecommand = isrecommand;
        this.ishot = ishot;
        this.isComprehensive = isComprehensive;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes on the layout's root view are
        // not applied; the RecyclerView gives the item default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_holder_bobao_item_good_list, null, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initView(holder, position);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listener) {
        this.listener = listener;
    }

    /**
     * Rows that are already bound keep their icons until they are bound again, so the caller has
     * to refresh the list for the change to show.
     */
    public void setComprehensive(boolean isComprehensive) {
        this.isComprehensive = isComprehensive;
    }


    /**
     * Every field is set again on each bind, because RecyclerView reuses holders across positions.
     */
    private void initView(ViewHolder holder, int postion) {
        // The sold-out image shows only when the stock total parses to 0; any other value hides
        // it.
        if (TelderoTools.parseInt(data.get(postion).getTotal()) == 0) {
            holder.imageViewSellOut.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewSellOut.setVisibility(View.GONE);
        }
        holder.textViewTitle.setText(data.get(postion).getTitle());
        CommonDataBindingAdapter.setTextMoney(holder.textViewPrice, data.get(postion).getCredit());
        ImageEngine.display(context, holder.imageViewThumb, data.get(postion).getThumb());
        // Reset first so a recycled holder does not keep a rank icon from an earlier top-three
        // position; only the switch below makes it visible again.
        holder.imageviewHot.setVisibility(View.GONE);
        if (isrecommand == 1) {
            holder.tv_comment.setText(data.get(postion).getCommentnum() + "条评论 " + "好评" + data.get(postion).getCommentlevel());
        }
        if (ishot == 1) {
            holder.tv_comment.setText("销量" + data.get(postion).getSales() + "件");
            //是否展示热门图标
            if (isComprehensive) {
                // The adapter position picks the icon: 0 gets icon_hot1, 1 gets icon_hot2 and 2
                // gets icon_hot3. Position 5, for example, has no case and stays GONE.
                switch (postion) {
                    case 0:
                        holder.imageviewHot.setVisibility(View.VISIBLE);
                        holder.imageviewHot.setImageResource(R.mipmap.icon_hot1);
                        break;
                    case 1:
                        holder.imageviewHot.setVisibility(View.VISIBLE);
                        holder.imageviewHot.setImageResource(R.mipmap.icon_hot2);
                        break;
                    case 2:
                        holder.imageviewHot.setVisibility(View.VISIBLE);
                        holder.imageviewHot.setImageResource(R.mipmap.icon_hot3);
                        break;
                }
            }
        }
        // The lambda captures the position at bind time and opens TelderoTCShopDetailsActivity
        // with that item's id.
        holder.constrainlayoutItem.setOnClickListener(view -> {
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, data.get(postion).getId());
        });
    }

    /**
     * Looks up the row's views once when the holder is created. The field names do not always
     * match the layout ids: the title goes to tv_desc and the price to tv_money.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewSellOut; //售完
        private ImageView imageviewHot;

        private TextView textViewTitle;
        private TextView textViewPrice;
        private ImageView imageViewThumb;
        private TextView tv_comment;

        private ConstraintLayout constrainlayoutItem;

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewSellOut = (ImageView) itemView.findViewById(R.id.imageViewSellOut);
            imageviewHot = (ImageView) itemView.findViewById(R.id.imageviewHot);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            textViewTitle = (TextView) itemView.findViewById(R.id.tv_desc);
            textViewPrice = (TextView) itemView.findViewById(R.id.tv_money);
            imageViewThumb = (ImageView) itemView.findViewById(R.id.iv_good);
            constrainlayoutItem = (ConstraintLayout) itemView.findViewById(R.id.constrainlayoutItem);
        }
    }
}
