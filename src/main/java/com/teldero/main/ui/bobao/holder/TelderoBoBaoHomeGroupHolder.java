/*
 * Renders a home section header with a title and an optional "more" link. An empty header or a
 * blank title collapses the root view to zero height; otherwise the root wraps its content. The
 * more link compares the title with four localized strings and opens either a goods list or a shop
 * list with a matching header. Any other title does nothing on click.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.samecity.TelderoHomeTitle;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoGoodsListActivity;
import com.teldero.main.ui.bobao.activity.TelderoBoBaoShopListActivity;

/**
 * 组头
 */
public class TelderoBoBaoHomeGroupHolder extends TelderoBaseRvViewHolder<TelderoHomeTitle> {

    private TextView tvTitle;
    private TextView tvMore;

    public TelderoBoBaoHomeGroupHolder(Context context, ViewGroup parent, Object tag) {
        super(context, R.layout.teldero_holder_bobao_group, parent, tag);

        initView(itemView);
    }


    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvMore = view.findViewById(R.id.tv_more);
    }

    @Override
    public void bindData(int position, TelderoHomeTitle data) {
        super.bindData(position, data);

        if (data.isEmpty() || TelderoTools.isEmpty(data.getTitle())) {
            // Collapses by height instead of visibility; the next bind sets WRAP_CONTENT again, so
            // a recycled row reappears.
            setBoBaoItemViewHeight(itemView.findViewById(R.id.root), 0);
            return;
        }

        setBoBaoItemViewHeight(itemView.findViewById(R.id.root), ViewGroup.LayoutParams.WRAP_CONTENT);

        tvTitle.setText(data.getTitle());

        // The more link appears only when there is a subheading, and the subheading is also its
        // text.
        if (!TelderoTools.isEmpty(data.getSubheading())) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }

        tvMore.setText(data.getSubheading());

        // Matching uses the title text against string resources, so a title must equal the
        // localized string exactly to navigate.
        tvMore.setOnClickListener((view) -> {
            if(getString(R.string.string_hot_selling).equals(data.getTitle())){
                // The two goods lists differ in their icon and in which of the first two numeric
                // arguments is 1: hot selling passes 1, 0 and hot goods passes 0, 1.
                TelderoBoBaoGoodsListActivity.startTelderoBoBaoGoodsListActivity(context, getString(R.string.string_hot_selling), R.mipmap.icon_rcommend_title, 1, 0, 0);
            }else if(getString(R.string.string_hot_goods).equals(data.getTitle())){
                TelderoBoBaoGoodsListActivity.startTelderoBoBaoGoodsListActivity(context, getString(R.string.string_hot_goods), R.mipmap.icon_bobao_hot_title, 0, 1, 0);
            }else if(getString(R.string.string_recommend_new_shop).equals(data.getTitle())){
                // Both shop titles open the same shop list with all numeric arguments at zero;
                // only the header text differs.
                TelderoBoBaoShopListActivity.startTelderoBoBaoShopListActivity(context, getString(R.string.string_more_shop), 0, 0, 0, 0, 0, 0, 0);
            }else if(getString(R.string.string_recommended_shop).equals(data.getTitle())){
                TelderoBoBaoShopListActivity.startTelderoBoBaoShopListActivity(context, getString(R.string.string_popularity_shop), 0, 0, 0, 0, 0, 0, 0);
            }
        });

    }
}
