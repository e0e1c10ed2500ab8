/*
 * Models a listing answer whose InfoBean carries three lists side by side: ListBean items,
 * BannerBean images and CateBean categories. DataBean wraps them with a code and a message. Both
 * banners and items carry the clicktype, clickbody and clickvalue trio, so a caller can route a
 * tap the same way for either. Apart from ListBean's type field, every field is read-only from
 * outside.
 */
package com.teldero.main.entity.mine;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoSaleCouponListBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private InfoBean info;
        /**
         * The Gson annotation maps the JSON key "msg" onto the field msgX. Renaming the field
         * therefore leaves parsing unchanged, while removing the annotation would leave msgX null.
         */
        @SerializedName("msg")
        private String msgX;

        public int getCode() {
            return code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getMsgX() {
            return msgX;
        }
    }

    public static class BannerBean implements Serializable {
        private String imgurl;
        private String clicktype;
        private String clickbody;
        private String clickvalue;

        public String getImgurl() {
            return imgurl;
        }

        public String getClicktype() {
            return clicktype;
        }

        public String getClickbody() {
            return clickbody;
        }

        public String getClickvalue() {
            return clickvalue;
        }
    }

    public static class CateBean implements Serializable {
        private String cateid;
        private String catename;

        public String getCateid() {
            return cateid;
        }

        public String getCatename() {
            return catename;
        }
    }

    /**
     * Any of the three lists may be null when the answer lacks that key.
     */
    public static class InfoBean implements Serializable {
        private List<ListBean> list;
        private List<BannerBean> banner;
        private List<CateBean> cate;

        public List<ListBean> getList() {
            return list;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<CateBean> getCate() {
            return cate;
        }

        /**
         * Treats a missing banner list and an empty one alike. For example, null gives true, an
         * empty list gives true, and a list of one banner gives false. The name is spelled as it
         * stands, and callers depend on that spelling.
         */
        public boolean isBannarEmpty() {
            return banner == null || banner.isEmpty();
        }
    }

    /**
     * Every field is text, including num, deduct and enough, so a caller has to parse them before
     * comparing or computing with them.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String type;
        private String clickbody;
        private String clicktype;
        private String clickvalue;
        private String goodsid;
        private String couponname;
        private String kind;
        private String thumb;
        private String deduct;
        private String enough;
        private String num;
        private String desc;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        /**
         * The only setter in this file, so type is the one field a caller can overwrite after the
         * object is built.
         */
        public void setType(String type) {
            this.type = type;
        }

        public String getClickbody() {
            return clickbody;
        }

        public String getClicktype() {
            return clicktype;
        }

        public String getClickvalue() {
            return clickvalue;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getCouponname() {
            return couponname;
        }

        public String getKind() {
            return kind;
        }

        public String getThumb() {
            return thumb;
        }

        public String getDeduct() {
            return deduct;
        }

        public String getEnough() {
            return enough;
        }

        public String getNum() {
            return num;
        }

        public String getDesc() {
            return desc;
        }
    }
}
