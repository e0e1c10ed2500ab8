/*
 * A parsed list of home page goods entries plus one transient flag that callers set after parsing,
 * since Gson skips transient fields.
 */
package com.teldero.main.entity.bobao;

import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;

public class TelderoRecommendGoods extends TelderoBaseInfoList<TelderoHomePageGoodsBean.Goods> {
    private transient int groupTypeVtFlag;

    public int getGroupTypeVtFlag() {
        return groupTypeVtFlag;
    }

    public void setGroupTypeVtFlag(int groupTypeVtFlag) {
        this.groupTypeVtFlag = groupTypeVtFlag;
    }
}
