/*
 * Holder of a username, a dashang flag and a gift title and image URL; with no setters, values
 * come only from reflective filling, and dashang stays false otherwise.
 */
package com.teldero.main.entity.live;

import java.io.Serializable;

public class TelderoDataGetGift implements Serializable {
    private String username;
    private boolean dashang;
    private String giftTitle;
    private String giftImageUrl;

    public String getUsername() {
        return username;
    }

    public boolean isDashang() {
        return dashang;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }
}
