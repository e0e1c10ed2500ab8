/*
 * Acts as the view-type table for goods detail and spec lists on top of
 * TelderoBaseRvExpandableAdapter. getItemViewType(Object) maps a row object to a number, and
 * onCreateViewHolder maps that number to a new holder. Anything either method does not know goes
 * back to the base class. getEmptyViewType and getLoadViewType hand the base its empty and loading
 * numbers, which have no case in the switch, so their holders come from the base.
 */
package com.teldero.main.ui.good.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.shop.TelderoGoodContent;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.good.holder.TelderoGoodDetailCommentHolder;
import com.teldero.main.ui.good.holder.TelderoGoodDetailGuessLikeHotRecommendGoodHolder;
import com.teldero.main.ui.good.holder.TelderoGoodDetailGuessLikeHotRecommendHolder;
import com.teldero.main.ui.good.holder.TelderoGoodDetailImgtxtHolder;
import com.teldero.main.ui.good.holder.TelderoGoodDetailInfoHolder;
import com.teldero.main.ui.good.holder.TelderoGoodDetailLine3GoodHolder;
import com.teldero.main.ui.good.holder.TelderoGoodDetailTitleGroupHolder;
import com.teldero.main.ui.good.holder.TelderoGoodDetailVideoHolder;
import com.teldero.main.ui.good.holder.TelderoGoodDetailVideoPictureHolder;
import com.teldero.main.ui.good.holder.TelderoGoodSpecItemHolder;
import com.teldero.main.ui.good.holder.TelderoGoodSpecItemItemHolder;
import com.teldero.main.ui.good.holder.TelderoGoodSpecNumberModifyHolder;

/**
 * Maps the goods detail and spec beans to view types and view types to holders. The numbers are
 * the ones the detail page and its holders look rows up by (3 pictures, 4 info, 5 comments,
 * 6 guess-like goods, 7 guess-like box, 8 three goods in a row, 9 detail title, 13 goods number).
 */
public class TelderoGoodAdapter extends TelderoBaseRvExpandableAdapter {

    /**
     * The values must stay distinct: onCreateViewHolder switches on them, and two equal values
     * would fail to compile as case labels.
     */
    public static final int VT_LOAD = 1;
    public static final int VT_EMPTY = 2;
    public static final int VT_VIDEO_PICTURE = 3;
    public static final int VT_INFO = 4;
    public static final int VT_COMMENT = 5;
    public static final int VT_GUESS_LIKE_GOOD = 6;
    public static final int VT_GUESS_LIKE = 7;
    public static final int VT_LINE3_GOOD = 8;
    public static final int VT_TITLE_GROUP = 9;
    public static final int VT_VIDEO = 10;
    public static final int VT_IMGTXT = 11;
    public static final int VT_SPEC = 12;
    public static final int VT_GOOD_NUM = 13;
    public static final int VT_SPEC_ITEM = 14;

    public TelderoGoodAdapter(Context context) {
        super(context);
    }

    /**
     * The listener is passed on only to the two spec holders (types 12 and 14).
     */
    public TelderoGoodAdapter(Context context, Object listener) {
        super(context, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case builds a new holder for the parent. Types with no case, 1, 2 or any unknown
        // number, go to the base class.
        switch (viewType) {
            case VT_VIDEO_PICTURE:
                return new TelderoGoodDetailVideoPictureHolder(context, parent);
            case VT_INFO:
                return new TelderoGoodDetailInfoHolder(context, parent);
            case VT_COMMENT:
                return new TelderoGoodDetailCommentHolder(context, parent);
            case VT_GUESS_LIKE_GOOD:
                return new TelderoGoodDetailGuessLikeHotRecommendGoodHolder(context, parent);
            case VT_GUESS_LIKE:
                return new TelderoGoodDetailGuessLikeHotRecommendHolder(context, parent);
            case VT_LINE3_GOOD:
                return new TelderoGoodDetailLine3GoodHolder(context, parent);
            case VT_TITLE_GROUP:
                return new TelderoGoodDetailTitleGroupHolder(context, parent);
            case VT_VIDEO:
                return new TelderoGoodDetailVideoHolder(context, parent);
            case VT_IMGTXT:
                return new TelderoGoodDetailImgtxtHolder(context, parent);
            case VT_SPEC:
                // For example, a TelderoGoodsSpecs.DataBean.InfoBean.Specs row gets 12 from
                // getItemViewType, lands here, and its holder receives the listener.
                return new TelderoGoodSpecItemHolder(context, parent, listener);
            case VT_GOOD_NUM:
                return new TelderoGoodSpecNumberModifyHolder(context, parent);
            case VT_SPEC_ITEM:
                return new TelderoGoodSpecItemItemHolder(context, parent, listener);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemViewType(Object o) {
        // Checks run top to bottom and the first match returns, so if one of these classes extends
        // another, keep the subtype above its parent. Types 8, 9 and 13 are not returned by these
        // checks.
        if (o instanceof TelderoShopDetails.DataBean.Info) return VT_VIDEO_PICTURE;
        if (o instanceof TelderoShopDetails.DataBean.Info.Box1) return VT_INFO;
        if (o instanceof TelderoShopDetails.DataBean.Info.Box2) return VT_COMMENT;
        if (o instanceof TelderoShopDetails.DataBean.Info.Box3) return VT_GUESS_LIKE;
        if (o instanceof TelderoShopDetails.Predata) return VT_GUESS_LIKE_GOOD;
        // A TelderoGoodContent object itself becomes a video row (10), while each ImgTxt becomes
        // an image-text row (11).
        if (o instanceof TelderoGoodContent) return VT_VIDEO;
        if (o instanceof TelderoGoodContent.ImgTxt) return VT_IMGTXT;
        if (o instanceof TelderoGoodsSpecs.DataBean.InfoBean.Specs) return VT_SPEC;
        if (o instanceof TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item) return VT_SPEC_ITEM;
        // Objects of any other class get whatever number the base class gives them.
        return super.getItemViewType(o);
    }

    @Override
    public int getEmptyViewType() {
        // Given to the base class as the empty-row type. It must differ from every row type above,
        // or an empty row and a data row would share a holder.
        return VT_EMPTY;
    }

    @Override
    public int getLoadViewType() {
        return VT_LOAD;
    }
}
