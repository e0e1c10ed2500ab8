/*
 * Models a home-page goods response as nested beans. The outer object holds data, and data holds
 * code and msg beside an info block. The info block carries the goods list, one inserted advert
 * and a recommendation text. Goods and Adv both extend the empty GoodsAdv, so a List<GoodsAdv> can
 * mix them, while GoodsAd stands apart with its own position and thumbnail size. Goods also nests
 * list wrappers and response types built on TelderoBaseInfoList or BaseInfoList, and InfoList
 * turns its selected brand, category and spec entries into id strings. Apart from a few setters on
 * Goods and GoodsAd, every member only returns its stored value.
 */
package com.teldero.main.entity.common;

import com.app.model.BaseData;
import com.app.model.BaseInfoList;
import com.app.model.BaseResponse;
import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.entity.group.TelderoGroupCategoryGood;

import java.io.Serializable;
import java.util.List;

public class TelderoHomePageGoodsBean extends BaseEntity {
    /**
     * Has no setter, and getData returns it unchecked, so callers must handle null before reaching
     * code or info.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        /**
         * code and msg sit at the same level as info, and this bean does no check on code itself.
         */
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean implements Serializable {
            private List<Goods> list;
            /**
             * One advert held beside the list rather than inside it. Because Adv extends GoodsAdv,
             * it can be merged into a List<GoodsAdv> together with the goods.
             */
            private Adv insert_adv;
            private String recommend_desc;

            /**
             * Returned as stored and possibly null; unlike InfoList, this block has no size
             * helper.
             */
            public List<Goods> getList() {
                return list;
            }

            public Adv getInsert_adv() {
                return insert_adv;
            }

            public String getRecommend_desc() {
                return recommend_desc;
            }
        }
    }

    /**
     * An advert placed among the goods of a list.
     */
    public static class Adv extends GoodsAdv {
        /**
         * clicktype, clickbody and clickvalue travel together as one click action. GoodsAd and
         * TelderoHomePageSpecialBean.Special carry the same three fields.
         */
        private String clicktype;
        private String clickbody;
        private String clickvalue;
        private String thumb;

        public String getClicktype() {
            return clicktype;
        }

        public String getClickbody() {
            return clickbody;
        }

        public String getClickvalue() {
            return clickvalue;
        }

        public String getThumb() {
            return thumb;
        }
    }

    /**
     * One goods entry. Most fields are Strings, including prices, counts and sales, so callers
     * must parse them before doing arithmetic and must expect null where a value was not set.
     */
    public static class Goods extends GoodsAdv {

        private String goodstype;


        public String getGoodstype() {

            return goodstype;

        }

        private String id;
        private String total;
        private String title;
        private String credit;
        private String thumb;
        /**
         * Changed only through setGroupTypeVtFlag. TelderoGroupCategoryGood keeps a field of the
         * same name but marks it transient.
         */
        private int groupTypeVtFlag;
        private boolean theSecond;
        private String commentnum;
        private String commentlevel;
        private String sales;
        private String marketprice;
        private String price;
        private String subtitle;
        /**
         * Reuses the Team type of TelderoGroupCategoryGood, so avatar, nickname and id come in the
         * same shape in both beans.
         */
        private TelderoGroupCategoryGood.Team team;
        private String presellstatus;
        private String groupsprice;
        private String remainnum;
        private String goodsnum;
        /**
         * Starts at 1 when a Goods is built through its constructor; an instance created without
         * running it would hold 0. setGoodNumberToBuy accepts any int, with no lower or upper
         * bound.
         */
        private int goodNumberToBuy = 1;
        private int extraType;
        private int position;
        private String productprice;
        private String rate;
        private String show_profit;
        private String profit;
        /**
         * selected, extraType, theSecond, groupTypeVtFlag and goodNumberToBuy are the only fields
         * with setters; position, for example, can only be read.
         */
        private boolean selected;
        private String waretype;
        private String bonus_desc;
        private String sales_desc;
        private String bonus_remark;
        private String url;

        public String getId() {
            return id;
        }

        public String getTotal() {
            return total;
        }

        public String getTitle() {
            return title;
        }

        public String getCredit() {
            return credit;
        }

        public String getThumb() {
            return thumb;
        }

        public int getGroupTypeVtFlag() {
            return groupTypeVtFlag;
        }

        public void setGroupTypeVtFlag(int groupTypeVtFlag) {
            this.groupTypeVtFlag = groupTypeVtFlag;
        }

        public boolean isTheSecond() {
            return theSecond;
        }

        public void setTheSecond(boolean theSecond) {
            this.theSecond = theSecond;
        }

        public String getCommentnum() {
            return commentnum;
        }

        public String getCommentlevel() {
            return commentlevel;
        }

        public String getSales() {
            return sales;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public String getPrice() {
            return price;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public TelderoGroupCategoryGood.Team getTeam() {
            return team;
        }

        public String getPresellstatus() {
            return presellstatus;
        }

        public String getGroupsprice() {
            return groupsprice;
        }

        public String getRemainnum() {
            return remainnum;
        }

        public String getGoodsnum() {
            return goodsnum;
        }

        public int getGoodNumberToBuy() {
            return goodNumberToBuy;
        }

        public void setGoodNumberToBuy(int goodNumberToBuy) {
            this.goodNumberToBuy = goodNumberToBuy;
        }

        public int getExtraType() {
            return extraType;
        }

        public void setExtraType(int extraType) {
            this.extraType = extraType;
        }

        public int getPosition() {
            return position;
        }

        public String getProductprice() {
            return productprice;
        }

        public String getRate() {
            return rate;
        }

        public String getShow_profit() {
            return show_profit;
        }

        public String getProfit() {
            return profit;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getWaretype() {
            return waretype;
        }

        public String getBonus_desc() {
            return bonus_desc;
        }

        public String getSales_desc() {
            return sales_desc;
        }

        public String getBonus_remark() {
            return bonus_remark;
        }

        public String getUrl() {
            return url;
        }

        /**
         * A goods page together with the filters (brands, categories, specs) the server offers for it.
         */
        public static class InfoList extends TelderoBaseInfoList<Goods> {
            /**
             * Each of the three filter lists may be null. The size helpers below turn null into 0,
             * so the scanning loops need no separate null check.
             */
            private List<TelderoBrandGoodsListBean.Cates> cates;
            private List<TelderoBrandGoodsListBean.Brands> brands;
            private List<TelderoBrandGoodsListBean.Specs> specs;

            public List<TelderoBrandGoodsListBean.Cates> getCates() {
                return cates;
            }

            public List<TelderoBrandGoodsListBean.Brands> getBrands() {
                return brands;
            }

            public List<TelderoBrandGoodsListBean.Specs> getSpecs() {
                return specs;
            }

            public int cateSize() {
                return cates == null ? 0 : cates.size();
            }

            public int brandSize() {
                return brands == null ? 0 : brands.size();
            }

            public int specSize() {
                return specs == null ? 0 : specs.size();
            }

            /**
             * Scans brands in list order and returns the first one marked selected. With two
             * selected brands, only the earlier one is reported; the result is null when none is
             * selected or brands is null.
             */
            public TelderoBrandGoodsListBean.Brands getSelectBrand() {
                for (int i = 0; i < brandSize(); i++) {
                    if (brands.get(i).isSelected()) {
                        return brands.get(i);
                    }
                }
                return null;
            }

            public TelderoBrandGoodsListBean.Cates getSelectedCate() {
                // Same first-match scan as getSelectBrand, run over cates.
                for (int i = 0; i < cateSize(); i++) {
                    if (cates.get(i).isSelected()) {
                        return cates.get(i);
                    }
                }
                return null;
            }

            public String getSelectedBrandId() {
                TelderoBrandGoodsListBean.Brands brand = getSelectBrand();
                // Gives the empty string rather than null when nothing is selected, so the id can
                // be used without a null check.
                return brand == null ? "" : brand.getBrandid();
            }

            public String getSelectedCateId() {
                TelderoBrandGoodsListBean.Cates cate = getSelectedCate();
                // Same empty-string fallback as getSelectedBrandId, applied to the selected
                // category's cid.
                return cate == null ? "" : cate.getCid();
            }

            /**
             * The ids of every selected spec item, joined by commas.
             */
            public String getSelectedSpecId() {
                // Walks every spec and every item within it, appending getIds of each selected
                // item. For specs [[a selected with ids 3, b not], [c selected with ids 7]] the
                // result is 3,7; with nothing selected it is the empty string.
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < specSize(); i++) {
                    List<TelderoBrandGoodsListBean.Items> items = specs.get(i).getItems();
                    // items is tested in the loop condition, so a spec with a null item list is
                    // skipped instead of throwing.
                    for (int j = 0; items != null && j < items.size(); j++) {
                        if (items.get(j).isSelected()) {
                            // The comma is added only once ids already holds text, so the result
                            // never starts with a separator.
                            if (ids.length() > 0) {
                                ids.append(",");
                            }
                            ids.append(items.get(j).getIds());
                        }
                    }
                }
                return ids.toString();
            }

            public boolean isSelectSomething() {
                // True if any brand, category or spec item is selected. The brand and category
                // checks short-circuit, so the spec string is built only when both of them return
                // null.
                return getSelectBrand() != null || getSelectedCate() != null || getSelectedSpecId().length() > 0;
            }
        }

        public static class InfoList1 extends TelderoBaseInfoList<Goods> {
            /**
             * Alongside the paged goods, holds adverts and extra goods to insert. These adverts
             * are GoodsAd, which does not extend GoodsAdv, unlike Adv.
             */
            private List<GoodsAd> insert_adv_list;
            private List<Goods> insert_goods_list;

            public List<GoodsAd> getInsert_adv_list() {
                return insert_adv_list;
            }

            public List<Goods> getInsert_goods_list() {
                return insert_goods_list;
            }
        }

        /**
         * A named subclass with no members of its own; ResponseList uses it as its type argument.
         */
        public static class InfoListN extends BaseInfoList<Goods> {
        }

        /**
         * Nests InfoList1 in TelderoBaseData inside TelderoBaseResponseT. ResponseList below
         * instead nests InfoListN in the BaseData and BaseResponse types of com.app.model.
         */
        public static class Response extends TelderoBaseResponseT<TelderoBaseData<InfoList1>> {
        }

        public static class ResponseList extends BaseResponse<BaseData<InfoListN>> {
        }
    }

    /**
     * An advert inserted into the recommended goods list at position.
     */
    public static class GoodsAd implements Serializable {
        /**
         * Not a GoodsAdv subtype, so it cannot be stored in a List<GoodsAdv> as is.
         */
        private String clicktype;
        private String clickbody;
        private String clickvalue;

        public String getClicktype() {
            return clicktype;
        }

        public String getClickbody() {
            return clickbody;
        }

        public String getClickvalue() {
            return clickvalue;
        }

        /**
         * extraType is the only field here with a setter; position can only be read.
         */
        private int extraType;
        private int position;
        /**
         * Thumbnail width and height arrive as Strings and must be parsed before they are used as
         * numbers.
         */
        private String thumb_width;
        private String thumb_height;
        private String thumb;

        public int getExtraType() {
            return extraType;
        }

        public void setExtraType(int extraType) {
            this.extraType = extraType;
        }

        public int getPosition() {
            return position;
        }

        public String getThumb_width() {
            return thumb_width;
        }

        public String getThumb_height() {
            return thumb_height;
        }

        public String getThumb() {
            return thumb;
        }
    }

    /**
     * The common type of the goods and adverts one list shows.
     */
    public static class GoodsAdv implements Serializable {
    }
}
