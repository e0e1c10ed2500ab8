package com.teldero.main.adapter.group;

import android.content.Context;

import com.teldero.main.entity.group.TelderoGroupOptionGood;

/**
 * 首页-拼团-商家拼团-热销商品
 */
public class TelderoGroupPopularGoodAdapter extends TelderoGroupAdapter {
    public TelderoGroupPopularGoodAdapter(Context context) {
        super(context);
    }

    /**
     * TelderoGroupOptionGood rows get the popular-good view type. Any other data falls back to the
     * parent's mapping.
     */
    @Override
    public int getItemViewType(Object data) {
        if(data instanceof TelderoGroupOptionGood){
            return TelderoGroupViewType.VT_SHOP_HOME_GROUP_POPULAR_GOOD;
        }
        return super.getItemViewType(data);
    }
}
