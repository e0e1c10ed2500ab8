/*
 * Callbacks for a home recycler: one for selecting a goods category, given the group holder type,
 * its position and the class; one for shop attention, given a special shop id, a pay type string,
 * the position and the shop.
 */
package com.teldero.main.listener;

import com.teldero.main.entity.common.TelderoHomePageClassBean;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.ui.bobao.holder.TelderoBobaoGoodCategoryGroupHolder;

public interface BobaoHomeRecyclerListener {
    void onRecommendGoodCategorySelect(TelderoBobaoGoodCategoryGroupHolder.Type type, int position, TelderoHomePageClassBean.Class clazz);
    void onAttentionShop(String specialShopId, String payType, int position, TelderoShop shop);
}
