/*
 * Holds one dispute record, with dispute_time, dispute_sn and id as strings filled from JSON and
 * read through getters only.
 */
package com.teldero.main.entity.shop;

import java.io.Serializable;

public class TelderoDisputeApply implements Serializable {
    private String dispute_time;
    private String dispute_sn;
    private String id;

    public String getDispute_time() {
        return dispute_time;
    }

    public String getDispute_sn() {
        return dispute_sn;
    }

    public String getId() {
        return id;
    }
}
