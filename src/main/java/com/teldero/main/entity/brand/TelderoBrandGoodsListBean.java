/*
 * Models the reply for a brand's goods listing together with the filter choices offered around it.
 * DataBean.InfoBean carries four lists: brand, category and spec filters, plus the goods
 * themselves, and each Specs group holds its own Items. Brands, Cates and Items extend SiftBean,
 * which gives them mutable disable and selected flags. A filter screen can therefore mark its
 * choices on the very objects it received, without keeping a separate state list.
 */
package com.teldero.main.entity.brand;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.base.TelderoBaseInfo;
import java.util.List;

public class TelderoBrandGoodsListBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class Specs {
        private String title;
        private List<Items> items;

        public String getTitle() {
            return title;
        }

        public List<Items> getItems() {
            return items;
        }

        /**
         * Counts items without failing when the group came without them: a null list gives 0, and
         * a list of three gives 3.
         */
        public int size() {
            return items == null ? 0 : items.size();
        }
    }

    public static class Brand {
        private String content;
        private String on_sale_count;
        private String poster;
        private String thumb;
        private String title;

        public String getContent() {
            return content;
        }

        public String getOn_sale_count() {
            return on_sale_count;
        }

        public String getPoster() {
            return poster;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Binds the generic TelderoBaseInfo to this Brand type.
         */
        public static class Info extends TelderoBaseInfo<Brand> {
        }
    }

    /**
     * A brand filter option: brandid identifies it, and the inherited flags record whether it is
     * disabled or selected.
     */
    public static class Brands extends SiftBean {
        private String brandid;
        private String title;

        public String getBrandid() {
            return brandid;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Cates extends SiftBean {
        private String cid;
        private String title;

        public String getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A goods entry in the listing; price stays a string exactly as received, so it must be parsed
     * before any comparison or sum.
     */
    public static class Goods {

        private String goodstype;


        public String getGoodstype() {

            return goodstype;

        }

        private String id;
        private String price;
        private String thumb;
        private String title;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One selectable value inside a Specs group, with the same disable and selected flags as the
     * other filter options.
     */
    public static class Items extends SiftBean {
        private String ids;
        private String title;

        public String getIds() {
            return ids;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Both flags start false on a new object and change through the setters, so a caller that
     * reuses these objects sees the last values it set.
     */
    public static class SiftBean {
        private boolean disable;
        private boolean selected;

        public boolean isDisable() {
            return disable;
        }

        public void setDisable(boolean disable) {
            this.disable = disable;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class DataBean {
        private int code;
        private String msg;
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

        public static class InfoBean {
            /**
             * The getters return these fields unchecked, so a list that was never filled stays
             * null; only Specs offers a null-safe size.
             */
            private List<TelderoBrandGoodsListBean.Brands> brands;
            private List<TelderoBrandGoodsListBean.Cates> cates;
            private List<TelderoBrandGoodsListBean.Goods> list;
            private List<TelderoBrandGoodsListBean.Specs> specs;

            public List<TelderoBrandGoodsListBean.Brands> getBrands() {
                return brands;
            }

            public List<TelderoBrandGoodsListBean.Cates> getCates() {
                return cates;
            }

            public List<TelderoBrandGoodsListBean.Goods> getList() {
                return list;
            }

            public List<TelderoBrandGoodsListBean.Specs> getSpecs() {
                return specs;
            }
        }
    }
}
