/*
 * Carries one good as an action object; TelderoBoBaoGoodManageActivity reacts to it by moving one
 * count from the off-shelf tab to the on-sale tab.
 */
package com.teldero.main.ui.bobao.action;

import com.teldero.main.entity.bobao.TelderoGood;

public class TelderoActionUpperShelfBoBaoGood
{
    private TelderoGood good;

    public TelderoActionUpperShelfBoBaoGood(TelderoGood good)
    {
        this.good = good;
    }

    public TelderoGood getGood()
    {
        return good;
    }
}
