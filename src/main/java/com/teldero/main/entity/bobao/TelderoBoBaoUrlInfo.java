/*
 * Extends the base info type with a single read-only string, ht_merch_url.
 */
package com.teldero.main.entity.bobao;

import com.teldero.main.entity.base.TelderoBaseInfo;

public class TelderoBoBaoUrlInfo extends TelderoBaseInfo {

    private String ht_merch_url;

    public String getHt_merch_url() {
        return ht_merch_url;
    }
}
