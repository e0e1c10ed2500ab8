/*
 * Groups the callback interfaces that list adapters use to report back to their page: item clicks
 * by position, clicks on views inside an item, nested child positions, category ids, shop and
 * goods clicks in same-city search, and video items with an orientation.
 */
package com.teldero.main.common;

import android.view.View;

import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.samecity.TelderoSameSearchBean;

/**
 * 列表点击回调
 */
public class TelderoInterfaces {

    /** 列表项点击、项内控件点击 */
    public interface ListClickCallback {
        void onItemClick(int position);

        void onViewClick(int position, View view);
    }

    /** 分类列表：点击分类、点击控件 */
    public interface CateListClickCallback {
        void onItemClick(int position, String cateId);

        void onViewClick(int position, View view);
    }

    /** 两级列表项点击 */
    public interface ItemClickCallback {
        void onItemClick(int position, int childPosition);
    }

    /** 列表项、子项和控件点击 */
    public interface ItemClickListener {
        void onItemClick(int position);

        void onChildClick(int position, int childPosition);

        void onViewClick(int position, View view);
    }

    /** 同城搜索结果：点击店铺、点击店铺里的商品 */
    public interface SameCityShopClickCallback {
        void onShopClick(TelderoSameSearchBean.ListBean listBean);

        void onGoodsClick(TelderoSameSearchBean.ListBean listBean, String goodsId);
    }

    /** 视频列表点击 */
    public interface VideoListClickCallback {
        /**
         * orientation is passed through exactly as the caller gives it.
         */
        void onItemClick(TelderoHomePageVideoBean.Video video, int orientation);
    }
}
