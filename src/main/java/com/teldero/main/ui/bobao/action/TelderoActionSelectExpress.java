/*
 * Holds one TelderoExpress given at construction and returns it from its getter; with no setter,
 * the reference is fixed once built.
 */
package com.teldero.main.ui.bobao.action;

import com.teldero.main.entity.aftersale.TelderoExpress;

public class TelderoActionSelectExpress
{
    private TelderoExpress express;

    public TelderoActionSelectExpress(TelderoExpress express)
    {
        this.express = express;
    }

    public TelderoExpress getExpress()
    {
        return express;
    }
}
