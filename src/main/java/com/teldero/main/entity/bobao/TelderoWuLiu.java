/*
 * Holds one time and step string pair, listed by TelderoOrder's wuliu.
 */
package com.teldero.main.entity.bobao;

public class TelderoWuLiu {
    private String time;
    private String step;

    public String getTime() {
        return time;
    }

    public String getStep() {
        return step;
    }
}
