/*
 * Shows goods and advert entries in a RecyclerView; goods rows carry a group price, a
 * struck-through market price, a count line, a sold-out marker and, when the entry has a team, an
 * avatar, a nickname and a tappable textViewGo. initItemView picks the branch by the entry's
 * runtime type and fills a possibly recycled holder. One ClickListener class, made per bind with
 * the row's position, routes taps by view id: row taps go to onItemClick, and textViewGo taps go
 * to onViewClick with the tapped view. The context, list and callback come from the constructor
 * and are read on every bind.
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
import com.teldero.main.entity.group.TelderoGroupCategoryGood;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class TelderoSearchGroupAdapter extends TelderoSearchGoodsAdapter<TelderoSearchGroupAdapter.ViewHolder> {

    private Context context;
    private List<TelderoHomePageGoodsBean.GoodsAdv> goodsAdvs;

    /**
     * The list is kept by reference, not copied; the callback may be null, which turns taps into
     * no-ops.
     */
    public TelderoSearchGroupAdapter(Context context, List<TelderoHomePageGoodsBean.GoodsAdv> goodsAdvs, GoodsClickCallback goodsClickCallback) {
        this.context = context;
        this.goodsAdvs = goodsAdvs;
        this.goodsClickCallback = goodsClickCallback;
    }

    @Override
    public TelderoSearchGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the parent passed, the root's layout params from the XML are kept.
        View v = LayoutInflater.from(context).inflate(R.layout.teldero_item_search_group, parent, false);
        return new TelderoSearchGroupAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TelderoSearchGroupAdapter.ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return goodsAdvs.size();
    }

    /**
     * Each view a branch touches is given a value on every bind, because the holder may still show
     * a previous item; entries of any other type leave the row unchanged.
     */
    private void initItemView(ViewHolder holder, int position) {
        holder.linearLayoutItem.setOnClickListener(new ClickListener(position));
        if (goodsAdvs.get(position) instanceof TelderoHomePageGoodsBean.Goods) {
            holder.linearLayoutGoods.setVisibility(View.VISIBLE);
            holder.imageViewAdv.setVisibility(View.INVISIBLE);
            TelderoHomePageGoodsBean.Goods goods = (TelderoHomePageGoodsBean.Goods) goodsAdvs.get(position);
            // Two sold-out checks run in order, and the later remainnum check overwrites this one,
            // so the marker shows only when remainnum parses to 0. Example: total "0" with
            // remainnum "3" ends hidden.
            if (TelderoTools.parseInt(goods.getTotal()) == 0) {
                holder.imageViewSellOut.setVisibility(View.VISIBLE);
            } else {
                holder.imageViewSellOut.setVisibility(View.GONE);
            }

            // The group price is shown as given, with no money formatting.
            holder.textViewPrice.setText(goods.getGroupsprice());
            ImageEngine.displayRoundImage(context, holder.imageViewThumb, TelderoTools.formatImageUrl(goods.getThumb()), 10, R.mipmap.teldero_no_data_goods, 328, 350);
            holder.textViewName.setText(goods.getTitle());
            TelderoTools.resizeImageSize(context, holder.relativeLayoutImage, 328, 350, 36, 36, 20, 2);
            if (TelderoTools.parseInt(goods.getRemainnum()) == 0) {
                holder.imageViewSellOut.setVisibility(View.VISIBLE);
            } else {
                holder.imageViewSellOut.setVisibility(View.GONE);
            }

            holder.textViewCredit.setText(goods.getMarketprice());
            // Joins two resource strings around goodsnum; with goodsnum "12" the text is
            // string_already_group + "12" + string_jian.
            holder.textViewCount.setText(TelderoResUtil.getString(R.string.string_already_group) + goods.getGoodsnum() + TelderoResUtil.getString(R.string.string_jian));

            TelderoGroupCategoryGood.Team team = goods.getTeam();
            // The avatar's visibility is copied to the nickname and go views so all three show or
            // hide together; INVISIBLE keeps their space when there is no team.
            holder.imageViewAvatar.setVisibility(team != null ? View.VISIBLE : View.INVISIBLE);
            holder.textViewNickname.setVisibility(holder.imageViewAvatar.getVisibility());
            holder.textViewGo.setVisibility(holder.imageViewAvatar.getVisibility());
            if (null != team) {
                holder.imageViewAvatar.setVisibility(View.VISIBLE);
                holder.textViewNickname.setVisibility(View.VISIBLE);
                holder.textViewGo.setVisibility(View.VISIBLE);
                ImageEngine.displayCircleImage(context, holder.imageViewAvatar, team.getAvatar(), R.mipmap.teldero_icon_touxiang_man);
                holder.textViewNickname.setText(team.getNickname());
                // Only entries with a team get a listener on textViewGo, and it carries the same
                // position as the row listener.
                holder.textViewGo.setOnClickListener(new ClickListener(position));
            }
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
        private AutofitTextView textViewCredit;
        private TextView textViewCount;
        private ImageView imageViewAvatar;
        private TextView textViewNickname;
        private TextView textViewGo;

        public ViewHolder(View view) {
            super(view);
            imageViewThumb = view.findViewById(R.id.imageViewThumb);
            imageViewAdv = view.findViewById(R.id.imageViewAdv);
            textViewName = view.findViewById(R.id.textViewName);
            textViewPrice = view.findViewById(R.id.textViewPrice);
            linearLayoutItem = view.findViewById(R.id.linearLayoutItem);
            linearLayoutGoods = view.findViewById(R.id.linearLayoutGoods);
            relativeLayoutImage = view.findViewById(R.id.relativeLayoutImage);
            imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
            textViewCredit = view.findViewById(R.id.textViewCredit);
            textViewCount = view.findViewById(R.id.textViewCount);
            imageViewAvatar = view.findViewById(R.id.imageViewAvatar);
            textViewNickname = view.findViewById(R.id.textViewNickname);
            textViewGo = view.findViewById(R.id.textViewGo);

            // Set once per holder because the flag survives rebinds. Strike-through is added to the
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
            // The same listener class serves the row and textViewGo; the view id decides which
            // callback runs, and both are skipped when the callback is null.
            switch (v.getId()) {
                case R.id.linearLayoutItem:
                    if (null != goodsClickCallback) {
                        goodsClickCallback.onItemClick(position);
                    }
                    break;
                case R.id.textViewGo:
                    if (null != goodsClickCallback) {
                        goodsClickCallback.onViewClick(position, v);
                    }
                    break;
            }
        }
    }


    /**
     * Set only by the constructor.
     */
    private GoodsClickCallback goodsClickCallback;

    /**
     * onItemClick receives a row tap; onViewClick receives a textViewGo tap together with that
     * view.
     */
    public interface GoodsClickCallback {

        void onItemClick(int position);

        void onViewClick(int position, View view);
    }
}
