/*
 * Represents one shop in a same-city listing, as an observable whose @Bindable getters feed
 * layouts. It also derives display values: a distance label, a shortened city name and a list of
 * goods thumbnails. Nested types cover a Popularity subclass compared by shop id, wrapper types
 * for parsing lists of shops on two different base-class families, a BobaoShopGroup of shops, and
 * Good, the product rows in goods_list.
 */
package com.teldero.main.entity.samecity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.app.model.BaseData;
import com.app.model.BaseInfoList;
import com.app.model.BaseResponse;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;

import java.util.ArrayList;
import java.util.List;

public class TelderoShop extends BaseObservable {

    /**
     * Starts as an empty string, so getShopid is non-null unless null is set or parsed in.
     * Popularity.equals calls equals on this value and depends on that.
     */
    private String shopid = "";
    private String company;
    private String notice;
    private String sales;
    private String star;
    private double distance;
    private String lat;
    private String lng;
    private String province;
    private String city;
    private String area;
    private String displayorder;
    private String new_shop_img;
    private String popularity_shop_img;
    private String videotype;
    private String viewcount;
    private String room_type;
    private String roomid;
    private String chatroomid_tim;
    private String chatroomid;
    private int is_live;
    private int isbigImg;
    private String logo;
    private String thumb;
    private String is_favorite;
    private String tradetime_desc;
    private String discount_desc;
    private String sales_desc;
    private List<TelderoShop.Good> goods_list;
    private String distance_desc;
    private transient int groupTypeVtFlag;

    /**
     * The description getters have no setters, so these values change only through parsing.
     */
    @Bindable
    public String getDistance_desc() {
        return distance_desc;
    }

    @Bindable
    public String getSales_desc() {
        return sales_desc;
    }

    @Bindable
    public String getTradetime_desc() {
        return tradetime_desc;
    }

    @Bindable
    public String getDiscount_desc() {
        return discount_desc;
    }

    public int getGroupTypeVtFlag() {
        return groupTypeVtFlag;
    }

    public void setGroupTypeVtFlag(int groupTypeVtFlag) {
        this.groupTypeVtFlag = groupTypeVtFlag;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    @Bindable
    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    @Bindable
    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    @Bindable
    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Bindable
    public double getDistance() {
        return distance;
    }

    // distance is in km; anything under 500 m is shown as "<500m"
    public String getSameCityFormatDistance() {
        // Multiplies by 1000 to compare in metres. For 0.3, 300 < 500 gives "<500m". For 0.5, 500
        // is not below 500, so it gives "0.50km". For 1.2345 it gives "1.23km". String.format uses
        // the default locale, so the decimal separator can differ between devices.
        if (distance * 1000 < 500) {
            return "<500m";
        }
        return String.format("%.2fkm", distance);
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public String getLimitedCity() {
        // A null city counts as length 0 and is returned as null. Names of up to 3 UTF-16
        // characters are returned unchanged, and longer ones keep 3 characters plus an ellipsis,
        // so "ABCD" becomes "ABC...".
        int cityChar = city == null ? 0 : city.length();
        if (cityChar <= 3) {
            return city;
        }
        return city.substring(0,3)+"...";
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(String displayorder) {
        this.displayorder = displayorder;
    }

    public String getNew_shop_img() {
        return new_shop_img;
    }

    public void setNew_shop_img(String new_shop_img) {
        this.new_shop_img = new_shop_img;
    }

    public String getPopularity_shop_img() {
        return popularity_shop_img;
    }

    public void setPopularity_shop_img(String popularity_shop_img) {
        this.popularity_shop_img = popularity_shop_img;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getChatroomid() {
        return chatroomid;
    }

    public void setChatroomid(String chatroomid) {
        this.chatroomid = chatroomid;
    }

    public String getChatroomid_tim() {
        return chatroomid_tim;
    }

    public void setChatroomid_tim(String chatroomid_tim) {
        this.chatroomid_tim = chatroomid_tim;
    }

    public String getVideotype() {
        return videotype;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }

    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    public int getIsbigImg() {
        return isbigImg;
    }

    public void setIsbigImg(int isbigImg) {
        this.isbigImg = isbigImg;
    }

    public List<TelderoShop.Good> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<TelderoShop.Good> goods_list) {
        this.goods_list = goods_list;
    }

    public int getGoodsSize() {
        return goods_list == null ? 0 : goods_list.size();
    }

    /**
     * Returns null for positions at or past the end, and for every position when goods_list is
     * null. A negative position is not checked and reaches List.get, which throws.
     */
    public TelderoShop.Good getGood(int position) {
        if (position >= getGoodsSize()) {
            return null;
        }
        return goods_list.get(position);
    }

    /**
     * Returns a new list with one entry per good, in order, and null thumbs are kept. The result
     * is never null, and it is empty when there are no goods.
     */
    public List<String> getGoodThumbs() {
        int goodSize = getGoodsSize();
        List<String> thumbs = new ArrayList<>();
        for (int i = 0; i<goodSize; i++){
            thumbs.add(getGood(i).thumb);
        }
        return thumbs;
    }

    /**
     * Two Popularity objects are equal when their shop ids are equal, so equals-based list
     * operations such as contains or indexOf match Popularity entries by shop id. Any other
     * argument falls back to the inherited equals.
     */
    public static class Popularity extends TelderoShop{
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TelderoShop.Popularity){
                // The other object's shop id must be non-null, or this call throws.
                return ((TelderoShop.Popularity)obj).getShopid().equals(getShopid());
            }
            return super.equals(obj);
        }

        /**
         * Popularity list and response use the Teldero base types, unlike the com.app.model
         * wrappers further down.
         */
        public static class InfoList extends TelderoBaseInfoList<TelderoShop.Popularity> {}

        public static class Response extends TelderoBaseResponseT<TelderoBaseData<TelderoShop.Popularity.InfoList>> {}
    }

    /**
     * A group of shops. Its flag is transient, so as in TelderoShop it is client-only and 0 after
     * parsing.
     */
    public static class BobaoShopGroup extends TelderoBaseInfoList<TelderoShop> {
        private transient int groupTypeVtFlag;

        public int getGroupTypeVtFlag() {
            return groupTypeVtFlag;
        }

        public void setGroupTypeVtFlag(int groupTypeVtFlag) {
            this.groupTypeVtFlag = groupTypeVtFlag;
        }
    }

    /**
     * These wrappers use the com.app.model bases, while Popularity's wrappers use the Teldero
     * bases. Pick the one that matches the response being parsed.
     */
    public static class InfoList extends BaseInfoList<TelderoShop> {}

    public static class Response extends BaseResponse<BaseData<InfoList>> {}

    /**
     * Product row in goods_list. Its fields have no defaults, so a missing thumb stays null, and
     * getGoodThumbs passes that null through.
     */
    public static class Good {

        private String id;
        private String title;
        private String thumb;
        private String marketprice;
        private String total;
        /**
         * An int, unlike the String fields around it, so it reads as 0 when unset.
         */
        private int imageresouce;
        public int getImageresouce() {
            return imageresouce;
        }

        public void setImageresouce(int imageresouce) {
            this.imageresouce = imageresouce;
        }
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(String marketprice) {
            this.marketprice = marketprice;
        }
    }
}
