/*
 * Carries a single total price text, read through its nested Response envelope; it has no setter.
 */
package com.teldero.main.entity;

import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;

public class GoodCaculate {
    private String totalprice_desc;

    public String getTotalprice_desc() {
        return totalprice_desc;
    }

    public static class Response extends TelderoBaseResponseT<TelderoBaseData<GoodCaculate>>{}
}
