/*
 * Setters only: o and id stay 0 and t null until set, and only reflection or serialization reads
 * them back.
 */
package com.teldero.main.entity.live;

import java.io.Serializable;

public class TelderoGoodsToServer implements Serializable {
    private int o;
    private int id;
    private String t;

    public void setO(int o) {
        this.o = o;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setT(String t) {
        this.t = t;
    }
}
