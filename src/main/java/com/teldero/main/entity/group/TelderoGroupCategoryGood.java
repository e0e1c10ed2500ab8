/*
 * Describes one goods entry of a category listing. Its price, stock, sort and timing fields are
 * all kept as Strings. A nested Team holds an avatar, a nickname and an id. The class is not
 * Serializable, and TelderoHomePageGoodsBean.Goods reuses Team for its own team field.
 */
package com.teldero.main.entity.group;

public class TelderoGroupCategoryGood {
    private String goodsid;
    private String goodsnum;
    private String groupsprice;
    private String groupstock;
    private String hotdegree;
    private String marketprice;
    private String pstarttime;
    private String rate;
    private String remainnum;
    private String sort;
    private String stockdesc;
    private String thumb;
    private String title;
    /**
     * Marked transient, so serializers that honour the modifier skip it. Its value is only what
     * setGroupTypeVtFlag stored, 0 by default.
     */
    private transient int groupTypeVtFlag;
    private Team team;

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodsnum() {
        return goodsnum;
    }

    public String getGroupsprice() {
        return groupsprice;
    }

    public String getGroupstock() {
        return groupstock;
    }

    public String getHotdegree() {
        return hotdegree;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public String getPstarttime() {
        return pstarttime;
    }

    public String getRate() {
        return rate;
    }

    public String getRemainnum() {
        return remainnum;
    }

    public String getSort() {
        return sort;
    }

    public String getStockdesc() {
        return stockdesc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getGroupTypeVtFlag() {
        return groupTypeVtFlag;
    }

    public void setGroupTypeVtFlag(int groupTypeVtFlag) {
        this.groupTypeVtFlag = groupTypeVtFlag;
    }

    public Team getTeam() {
        return team;
    }

    /**
     * Public nested type shared with TelderoHomePageGoodsBean.Goods, so changing its fields
     * changes both beans.
     */
    public static class Team {
        private String avatar;
        private String nickname;
        private String id;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getId() {
            return id;
        }
    }
}
