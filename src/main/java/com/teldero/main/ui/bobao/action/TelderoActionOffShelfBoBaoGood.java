/*
 * Carries one good as an action object; TelderoBoBaoGoodManageActivity reacts to it by moving one
 * count from the on-sale tab to the off-shelf tab.
 */
package com.teldero.main.ui.bobao.action;

import com.teldero.main.entity.bobao.TelderoGood;

public class TelderoActionOffShelfBoBaoGood
{
    private TelderoGood good;

    public TelderoActionOffShelfBoBaoGood(TelderoGood good)
    {
        this.good = good;
    }

    public TelderoGood getGood()
    {
        return good;
    }
}
