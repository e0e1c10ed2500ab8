/*
 * Gson model of one group-buy goods option: thumbnail and wide image, title, group price against
 * market price, group size, people still waiting, stock and success rate. Info wraps a list of
 * these with one optional advert made of a link and a picture. Prices, counts and rates stay the
 * Strings the server sends, except groupstock, which is an int.
 */
package com.teldero.main.entity.group;

import com.teldero.main.entity.base.TelderoBaseInfoList;

/**
 * 拼团规格
 */

public class TelderoGroupOptionGood {
    /**
     * gid has only a getter, unlike most fields here, so only deserialization fills it.
     */
    private String gid;
    public String getGid() {
        return gid;
    }
    private String thumb;
    private String title;
    private String groupsprice;
    private String groupnum;
    private String remainnum;//拼团中等待的人数
    /**
     * Being an int, a missing key leaves it 0 instead of null.
     */
    private int groupstock;
    private String rate;//成团率
    private String marketprice;//原价
    private String goodsbigthumb;//宽幅图
    public String getGoodsbigthumb() {
        return goodsbigthumb;
    }

    /**
     * Transient, so Gson neither reads nor writes it; it stays false until setTheLast is called.
     */
    private transient boolean theLast;

    public boolean isTheLast() {
        return theLast;
    }

    public void setTheLast(boolean theLast) {
        this.theLast = theLast;
    }
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupsprice() {
        return groupsprice;
    }

    public void setGroupsprice(String groupsprice) {
        this.groupsprice = groupsprice;
    }

    public String getGroupnum() {
        return groupnum;
    }

    public void setGroupnum(String groupnum) {
        this.groupnum = groupnum;
    }

    public String getRemainnum() {
        return remainnum;
    }

    public void setRemainnum(String remainnum) {
        this.remainnum = remainnum;
    }

    public int getGroupstock() {
        return groupstock;
    }

    public void setGroupstock(int groupstock) {
        this.groupstock = groupstock;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public static class Info extends TelderoBaseInfoList<TelderoGroupOptionGood> {
        /**
         * Null when the response carries no adv object, so callers must check it before reading
         * url or pic.
         */
        private Ad adv;

        public Ad getAdv() {
            return adv;
        }

        public void setAdv(Ad adv) {
            this.adv = adv;
        }

        public static class Ad {
            private String url;
            private String pic;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
