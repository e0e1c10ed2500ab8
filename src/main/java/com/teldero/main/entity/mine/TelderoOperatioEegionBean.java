/*
 * Wraps a nested InfoBean holding one region_id string; the outer class has no fields of its own.
 */
package com.teldero.main.entity.mine;

import java.io.Serializable;

public class TelderoOperatioEegionBean implements Serializable {
    public static class InfoBean implements Serializable {
        private String region_id;

        public String getRegion_id() {
            return region_id;
        }
    }
}
