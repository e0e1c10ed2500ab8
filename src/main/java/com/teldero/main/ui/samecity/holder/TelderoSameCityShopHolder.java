/*
 * Binds one same-city shop card: data binding fills the shop fields, the logo is loaded, and a
 * grid of goods thumbnails is shown for some shop types. Views are looked up by id in initView
 * next to the binding. The item and grid click listeners are created once and read the holder's
 * current data when tapped, so after a rebind they act on the new shop.
 */
package com.teldero.main.ui.samecity.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoHolderSamecityHomeShopBinding;
import com.teldero.main.adapter.base.TelderoBaseRvBindingViewHolder;
import com.teldero.main.adapter.common.TelderoImageGridViewAdapter;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.util.TelderoNoScrollGridView;
import com.teldero.main.view.TelderoRatingBar;
import com.glide.engine.ImageEngine;

/**
  * 同城店铺列表holder
 */
public class TelderoSameCityShopHolder extends TelderoBaseRvBindingViewHolder<TelderoShop, TelderoHolderSamecityHomeShopBinding> {

    private ImageView ivThumb;
    private TextView tvName;
    protected TextView tvCity;
    private TextView tvNotice;
    private TextView tvNoticeContent;
    private TelderoRatingBar rbStar;
    private TextView tvStar;
    private TextView tvSales;
    protected TelderoNoScrollGridView gvGood;
    private TelderoImageGridViewAdapter adapter;
    private ImageView ivLive;

    public TelderoSameCityShopHolder(Context context, ViewGroup parent) {
        super(context, R.layout.teldero_holder_samecity_home_shop, parent);
        // Must run before the lines below, which use rbStar and gvGood; until then those fields
        // are null.
        initView(itemView);
        rbStar.setClickable(false);
        // Starts with null urls; bindData supplies the thumbnails with setUrls before the grid is
        // shown.
        adapter = new TelderoImageGridViewAdapter(context, null);
        adapter.setNoRoundImage(true);
        // Each thumbnail cell is sized to a 210:144 width-to-height ratio.
        adapter.setWidthHeightRatio("210:144");
        gvGood.setAdapter(adapter);
        // These listener fields are already set here, because instance field initializers run
        // before the rest of the constructor body.
        gvGood.setOnItemClickListener(goodClickListener);
        itemView.setOnClickListener(itemClickListener);
    }

    private void initView(View convertView) {
        ivThumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
        tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvCity = (TextView) convertView.findViewById(R.id.tv_city);
        tvNotice = convertView.findViewById(R.id.tv_notice);
        tvNoticeContent = convertView.findViewById(R.id.tv_notice_content);
        rbStar = (TelderoRatingBar) convertView.findViewById(R.id.rb_star);
        tvStar = (TextView) convertView.findViewById(R.id.tv_star);
        tvSales = (TextView) convertView.findViewById(R.id.tv_sales);
        gvGood = (TelderoNoScrollGridView) convertView.findViewById(R.id.gv_good);
        ivLive = (ImageView) convertView.findViewById(R.id.iv_live);
    }

    @Override
    public void bindData(int position, TelderoShop data) {
        super.bindData(position, data);
        binding.setShop(data);
        // Applies the data binding at once, so the bound shop's fields show in this frame instead
        // of after the next rebinding pass.
        binding.executePendingBindings();
        ImageEngine.display(context, ivThumb, data.getLogo());

        // Group type flag 1 or 2 always hides the goods grid. Any other flag shows it only when
        // the shop has at least one good, and only then are the thumbnails loaded.
        if (data.getGroupTypeVtFlag() == 2 || data.getGroupTypeVtFlag() == 1) {
            gvGood.setVisibility(View.GONE);
        } else {
            if (data.getGoodsSize() > 0) {
                gvGood.setVisibility(View.VISIBLE);
                adapter.setUrls(data.getGoodThumbs());
                // The adapter is shared across binds, so it has to be told its url list changed.
                adapter.notifyDataSetChanged();
            } else {
                gvGood.setVisibility(View.GONE);
            }
        }
        // The live badge shows only when is_live equals 1; any other value hides it.
        ivLive.setVisibility(data.getIs_live() == 1 ? View.VISIBLE : View.GONE);
    }
    /**
     * Reads data when the click happens, not when the holder is built, so it opens the shop bound
     * most recently.
     */
    private View.OnClickListener itemClickListener = view -> {
        TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(context, data.getShopid());
    };

    private AdapterView.OnItemClickListener goodClickListener = (parent, view, position, id) -> {
        // The grid position maps to a good of the bound shop; a null good does nothing.
        TelderoShop.Good good = data.getGood(position);
        if (null != good) {
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, good.getId());
        }
    };

}
