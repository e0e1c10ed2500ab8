/*
 * Shows a store's goods as a swipeable card carousel, made visible only after a non-empty goods
 * list arrives. Each constructor inflates the layout, configures the ViewPager and attaches an
 * adapter backed by the shared views list. initParams(storeId) then posts the goods request. On
 * success, SmallVideoGoodsCallback passes the list to updateAdapter, which pads short lists,
 * inflates one page per item, refreshes the adapter and jumps to a start position before the view
 * is shown. Each page sends clicks either to a web page or to the shop details screen, depending
 * on the goods type.
 */
package com.teldero.main.view.video;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.adapter.video.TelderoSmallVideoGoodsAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.smallvideo.TelderoSmallVideoGoodsBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.ZoomOutPageTransformer;
import com.teldero.main.view.TelderoCustomView;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoSmallVideoGoods extends TelderoCustomView {
    public static final int COUNT = 1000;
    private Context context;
    private ViewPager viewPagerGoods;
    /**
     * Pages shown by the adapter. The same list instance is handed to the adapter in initApapter
     * and refilled in place by updateAdapter, so notifyDataSetChanged picks up the new pages
     * without creating a new adapter.
     */
    private List<View> views;
    private TelderoSmallVideoGoodsAdapter adapter;

    /**
     * These widget fields are reassigned for every item bound in initItemView, so after
     * updateAdapter they refer only to the last page's widgets.
     */
    private ImageView imageViewThumb;
    private TextView textViewTitle;
    private TextView textViewPrice;
    private TextView textViewBuy;
    /**
     * 是否售完
     */
    private ImageView imageViewSellOut;

    public TelderoSmallVideoGoods(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_small_video_goods, this);
        initView(view);
        initApapter();
    }

    public TelderoSmallVideoGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_small_video_goods, this);
        initView(view);
        initApapter();
    }

    public TelderoSmallVideoGoods(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_small_video_goods, this);
        initView(view);
        initApapter();
    }

    /**
     * The result arrives asynchronously in SmallVideoGoodsCallback. Each successful non-empty
     * response replaces all pages.
     */
    public void initParams(String storeId) {
        Map<String, String> parmas = TelderoParams.getSmallVideoGoodsParams(storeId);
        HttpRequestEngine.getInstance().postRequest(context, parmas, TelderoSmallVideoGoodsBean.class, new SmallVideoGoodsCallback());
    }

    private class SmallVideoGoodsCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String requestCode) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoSmallVideoGoodsBean) {
                    TelderoSmallVideoGoodsBean smallVideoGoodsBean = (TelderoSmallVideoGoodsBean) baseEntity;
                    if (smallVideoGoodsBean != null && smallVideoGoodsBean.getData() != null) {
                        // Status is checked at two levels: the entity's isSuccesses, then the
                        // payload code, where only 0 carries goods. Other codes toast the server
                        // message when one is present.
                        if (smallVideoGoodsBean.getData().getCode() == 0) {
                            if (smallVideoGoodsBean.getData().getInfo() != null) {
                                if (smallVideoGoodsBean.getData().getInfo().getList() != null) {
                                    // An empty or missing list leaves the pages and visibility
                                    // untouched. This also guarantees updateAdapter never divides
                                    // by a zero page count.
                                    if (smallVideoGoodsBean.getData().getInfo().getList().size() > 0) {
                                        List<TelderoSmallVideoGoodsBean.Goods> list = smallVideoGoodsBean.getData().getInfo().getList();
                                        updateAdapter(list);
                                        TelderoSmallVideoGoods.this.setVisibility(VISIBLE);
                                    }
                                }
                            }
                        } else if (smallVideoGoodsBean != null && smallVideoGoodsBean.getData() != null) {
                            if (smallVideoGoodsBean.getData().getMsg() != null) {
                                TelderoTools.showToast(context, smallVideoGoodsBean.getData().getMsg());
                            }
                        }
                    }
                }
            } else if (baseEntity.getMsg() != null) {
                TelderoTools.showToast(context, baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String failedMsg) {
            TelderoTools.showToast(context, failedMsg);
        }
    }

    private void initView(View view) {
        viewPagerGoods = view.findViewById(R.id.vp_small_video_goods);
        // Clipping is turned off and pages get a 15dp margin, so the ZoomOutPageTransformer's
        // scaled pages can draw outside their bounds. An offscreen limit of 2 keeps two pages on
        // each side of the current one alive.
        viewPagerGoods.setClipChildren(false);
        viewPagerGoods.setPageMargin(TelderoBaseActivity.dp2px(this.context, 15f));
        viewPagerGoods.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPagerGoods.setOnPageChangeListener(new PageChangeListener());
        viewPagerGoods.setOffscreenPageLimit(2);
    }

    private void initApapter() {
        views = new ArrayList<>();
        adapter = new TelderoSmallVideoGoodsAdapter(views);
        viewPagerGoods.setAdapter(adapter);
    }

    /**
     * Appends to the list it receives, which is the response bean's own list, not a copy. Lists
     * under five items are repeated: 1 item becomes 5 copies, 2 become 6 (A B A B A B), 3 become 6
     * and 4 become 8. The checks are sequential, but each block grows the size past every later
     * check, so at most one runs.
     */
    private void updateAdapter(List<TelderoSmallVideoGoodsBean.Goods> list) {
        views.clear();
        if (list.size() < 5){
            if (list.size() == 1){
                list.add(list.get(0));
                list.add(list.get(0));
                list.add(list.get(0));
                list.add(list.get(0));
            }
            if (list.size() == 2){
                list.add(list.get(0));
                list.add(list.get(1));
                list.add(list.get(0));
                list.add(list.get(1));
            }
            if (list.size() == 3){
                list.add(list.get(0));
                list.add(list.get(1));
                list.add(list.get(2));
            }
            if (list.size() == 4){
                list.add(list.get(0));
                list.add(list.get(1));
                list.add(list.get(2));
                list.add(list.get(3));
            }
        }

        for (int i = 0; i < list.size(); i++) {
            // Every entry gets its own inflated page, including the padded duplicates.
            View view = LayoutInflater.from(context).inflate(R.layout.teldero_item_small_video_goods, null);
            initItemView(view, list.get(i));
            views.add(view);
        }
        adapter.notifyDataSetChanged();
        // The start index is the largest multiple of the page count not above 500. With 6 pages,
        // 500 / 6 = 83 and 83 × 6 = 498, which is 0 modulo the page count. Passing false makes the
        // jump without animation.
        viewPagerGoods.setCurrentItem((500 / views.size()) * views.size(), false);
    }

    private void initItemView(View view, TelderoSmallVideoGoodsBean.Goods goods) {
        imageViewThumb = view.findViewById(R.id.iv_small_video_goods_thumb);
        textViewTitle = view.findViewById(R.id.tv_small_video_goods_title);
        textViewPrice = view.findViewById(R.id.tv_small_video_goods_price);
        textViewBuy = view.findViewById(R.id.tv_small_video_goods_buy);
        imageViewSellOut = view.findViewById(R.id.imageViewSellOut);
        textViewTitle.setText(goods.getTitle());
        CommonDataBindingAdapter.setTextMoney(textViewPrice, goods.getMarketprice());
        textViewBuy.setOnClickListener(new ClickListener(goods));
        ImageEngine.displayRoundImage(context, imageViewThumb, goods.getThumb());
        // A total that parses to 0 shows the sold-out badge; any other value hides it.
        int realtotal = TelderoTools.parseInt(goods.getTotal());
        if (realtotal == 0) {
            imageViewSellOut.setVisibility(VISIBLE);
        } else {
            imageViewSellOut.setVisibility(GONE);
        }
        // Tapping the card acts only for the city_group type. The buy button handles both types.
        view.setOnClickListener(v -> {
            if ("city_group".equals(goods.getType())){
                TelderoWebActivity.startWebActivity(context,goods.getUrl());
            }
        });
    }

    /**
     * Keeps the goods for one page, so each buy button opens its own item. city_group goods open
     * their url in the web activity; anything else opens shop details by goods id.
     */
    private class ClickListener implements View.OnClickListener {
        private TelderoSmallVideoGoodsBean.Goods goods;

        public ClickListener(TelderoSmallVideoGoodsBean.Goods goods) {
            this.goods = goods;
        }

        @Override
        public void onClick(View v) {
            if ("city_group".equals(goods.getType())){
                TelderoWebActivity.startWebActivity(context,goods.getUrl());
            }else {
                TelderoTCShopDetailsActivity.startTCShopDetailsActivity(context, goods.getId());
            }
        }
    }

    /**
     * Registered in initView, but every callback is empty, so page changes have no side effect.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }
    }

}
