/*
 * Renders one shop card: logo, name, notice, and a three-column grid of goods thumbnails that ends
 * with a see-all tile. The fixed setup (view lookup, nested scrolling off, spacing decoration)
 * happens once in initView. bindData builds a fresh GridLayoutManager and TelderoBobaoHomeAdapter
 * for each shop. Both the card tap and the adapter's onItemCheck callback open the shop screen for
 * the same shopid.
 */
package com.teldero.main.ui.bobao.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvViewHolder;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.listener.ToBoBaoShopDetailListener;
import com.teldero.main.ui.bobao.adapter.TelderoBobaoHomeAdapter;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.teldero.main.util.TelderoResUtil;
import com.glide.engine.ImageEngine;

public class TelderoBoBaoNewShopItemHolder extends TelderoBaseRvViewHolder<TelderoShop> {

    protected ImageView imageviewHeadimg;
    protected TextView textviewTitle;
    protected TextView textviewGonggao;
    protected RecyclerView recyclerShopGoodsPic;

    protected TelderoBobaoHomeAdapter bobaoHomeAdapter;

    public TelderoBoBaoNewShopItemHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.teldero_item_bobao_new_shop, viewGroup);
        initView(itemView);
    }

    private void initView(View parentView) {
        imageviewHeadimg = parentView.findViewById(R.id.imageviewHeadimg);
        textviewTitle = parentView.findViewById(R.id.textviewTitle);
        textviewGonggao = parentView.findViewById(R.id.textviewGonggao);
        recyclerShopGoodsPic = parentView.findViewById(R.id.recyclerShopGoodsPic);
        // With nested scrolling off, the outer list handles scroll gestures over the inner grid.
        recyclerShopGoodsPic.setNestedScrollingEnabled(false);
        // added once here so spacing does not grow each time the holder is rebound
        recyclerShopGoodsPic.addItemDecoration(new InnerDecoration());
    }

    @Override
    public void bindData(int position, TelderoShop data) {
        super.bindData(position, data);
        ImageEngine.displayRoundImage(context, imageviewHeadimg, data.getLogo(), 10);
        textviewTitle.setText(data.getCompany());
        itemView.setOnClickListener(view -> TelderoBobaoShopActivity.startBobaoShopActivity(context, data.getShopid()));
        textviewGonggao.setText(data.getNotice());
        //商品列表
        GridLayoutManager goodLayoutManager = new GridLayoutManager(context, 3);
        // Every cell takes one of the three spans, so cells fill rows of three in order.
        goodLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
        recyclerShopGoodsPic.setLayoutManager(goodLayoutManager);
        // A new adapter per bind keeps onItemCheck tied to the shop being bound, not one a
        // recycled holder showed earlier.
        bobaoHomeAdapter = new TelderoBobaoHomeAdapter(context, new ToBoBaoShopDetailListener() {
            @Override
            public void onItemCheck() {
                TelderoBobaoShopActivity.startBobaoShopActivity(context, data.getShopid());
            }
        });
        recyclerShopGoodsPic.setAdapter(bobaoHomeAdapter);
        bobaoHomeAdapter.clearChild();
        if(data.getGoods_list() != null && data.getGoods_list().size() > 0) {
            // The loop bound pads the grid to whole rows once the see-all tile is added. With 1
            // good it adds that good plus one blank Good (3 cells); with 2 goods it adds both (3
            // cells). With 4 goods it adds four plus one blank (6 cells), and with 7 goods only
            // the first five (6 cells).
            for(int i = 0; i < (data.getGoods_list().size() < 3 ? 2 : 5); i++) {
                if(data.getGoods_list() != null && i < data.getGoods_list().size()) {
                    bobaoHomeAdapter.addChild(data.getGoods_list().get(i));
                }else {
                    bobaoHomeAdapter.addChild(new TelderoShop.Good());
                }
            }
        }else {
            // With a null or empty goods list, two blank Goods plus the see-all tile still fill
            // one row.
            bobaoHomeAdapter.addChild(new TelderoShop.Good());
            bobaoHomeAdapter.addChild(new TelderoShop.Good());
        }
        TelderoShop.Good seeAll = new TelderoShop.Good();
        // The see-all tile is a Good carrying only a local image resource, and it is appended last
        // so it always closes the grid.
        seeAll.setImageresouce(R.mipmap.icon_more_pic);
        bobaoHomeAdapter.addChild(seeAll);
    }

    public class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1;

        public InnerDecoration() {
            space1 = TelderoResUtil.getDimension(R.dimen.px4dp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Views without an adapter position get no spacing. Every other cell gets space1 on
            // all four sides, so neighbouring cells end up twice space1 apart.
            if(position == RecyclerView.NO_POSITION) return;
            outRect.top = space1;
            outRect.left = space1;
            outRect.right = space1;
            outRect.bottom = space1;
        }
    }

}
