/*
 * Holds a shop profile response: TelderoShopInfo wraps a Data with a message, an int code and an
 * InfoData. InfoData carries id, company, contact, location, live, sharing and image fields as
 * strings, plus photo and licence lists. Beyond the accessors there is no logic; what matters is
 * which getters normalize nulls. Most string getters return "" for null and both list getters
 * return a new empty list. roomid, mobile, customer_service, fansnum, merchGroupName, skillGroup,
 * open_status, kf_mobile, msgnum and the four share_ text fields come back as stored and may be
 * null.
 */
package com.teldero.main.entity.shop;

import com.teldero.main.entity.base.TelderoBaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extends TelderoBaseBean, whose members are not declared here; this class adds only the data
 * field.
 */
public class TelderoShopInfo extends TelderoBaseBean {

    /**
     * Null until set, and getData substitutes no default, so getData().getInfo() needs a null
     * check at each step.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Data and InfoData implement Serializable and hold only Strings, an int, ArrayList<String>
     * and InfoData, so a Data object can go through Java serialization whole. Neither declares
     * serialVersionUID, so the JVM derives one from the class shape; adding or removing a member
     * makes previously serialized copies unreadable.
     */
    public static class Data implements Serializable {

        /**
         * Returned as stored, with no "" default, unlike most InfoData getters.
         */
        private String msg;
        private InfoData info;
        /**
         * An int, so an absent code reads as 0 and cannot be told apart from a real 0.
         */
        private int code;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public static class InfoData implements Serializable {
            /**
             * roomid is declared apart from the other fields and has a getter but no setter, and
             * that getter returns null rather than "" when unset.
             */
            private String roomid;

            public String getRoomid() {
                return roomid;
            }


            /**
             * Most string getters below map null to "", so callers can call length() or equals()
             * on the result without a null check; check each getter, since several skip this.
             */
            private String id;
            private String company;
            private String introduction;
            private String notice;
            private String logo;
            private String thumb;
            private String mobile;
            private String customer_service;
            private String address;
            private String chatroomid;
            private String viewcount;
            private String is_favorite;
            private String is_live;
            private String room_type;
            private String chatroomid_tim;
            private String popularity_shop_img;
            private String new_shop_img;
            private String identifier;
            private String msgnum;
            private String business_licence;
            private String distance;//距离
            private String lat;//纬度
            private String lng;//经度
            private String province;//省
            private String city;//市
            private String area;//区
            private String scope;//服务范围
            private String share_qrcode;//分享二维码
            private String videotype;
            private String fansnum;
            private String live_title;
            private String live_thumb;
            /**
             * Typed as ArrayList rather than List, so setLicence and setPhotos accept only
             * ArrayList instances.
             */
            private ArrayList<String> licence;
            private ArrayList<String> photos;
            private String merchGroupName;

            private String open_status;
            private String kf_mobile;
            private String skillGroup;
            private String share_desc;
            private String share_link;
            private String share_title;
            private String share_icon;

            public String getId() {
                return id == null ? "" : id;
            }

            /**
             * Setters store null as given; the getter above turns it back into "" on read, so the
             * field itself can still hold null.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getCompany() {
                return company == null ? "" : company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getIntroduction() {
                return introduction == null ? "" : introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getNotice() {
                return notice == null ? "" : notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            public String getLogo() {
                return logo == null ? "" : logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getThumb() {
                return thumb == null ? "" : thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            /**
             * Returns the raw field, null when unset, unlike most getters here; the same holds for
             * customer_service below.
             */
            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getCustomer_service() {
                return customer_service;
            }

            public void setCustomer_service(String customer_service) {
                this.customer_service = customer_service;
            }

            public String getNew_shop_img() {
                return new_shop_img == null ? "" : new_shop_img;
            }

            public void setNew_shop_img(String new_shop_img) {
                this.new_shop_img = new_shop_img;
            }

            public String getPopularity_shop_img() {
                return popularity_shop_img == null ? "" : popularity_shop_img;
            }

            public void setPopularity_shop_img(String popularity_shop_img) {
                this.popularity_shop_img = popularity_shop_img;
            }

            public String getIdentifier() {
                return identifier == null ? "" : identifier;
            }

            public void setIdentifier(String identifier) {
                this.identifier = identifier;
            }

            /**
             * Distance comes back as text and as "" when unset, so any numeric comparison needs an
             * empty check and a parse.
             */
            public String getDistance() {
                return distance == null ? "" : distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            /**
             * Returns "" when unset, so Double.parseDouble on the result throws
             * NumberFormatException for a missing coordinate, where a null would have thrown
             * NullPointerException; check isEmpty() before parsing. getLng behaves the same way.
             */
            public String getLat() {
                return lat == null ? "" : lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng == null ? "" : lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getProvince() {
                return province == null ? "" : province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city == null ? "" : city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area == null ? "" : area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address == null ? "" : address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getScope() {
                return scope == null ? "" : scope;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }

            public String getShare_qrcode() {
                return share_qrcode == null ? "" : share_qrcode;
            }

            public void setShare_qrcode(String share_qrcode) {
                this.share_qrcode = share_qrcode;
            }

            /**
             * business_licence is a single string, separate from the licence list read by
             * getLicence; the two are set and read independently.
             */
            public String getBusiness_licence() {
                return business_licence == null ? "" : business_licence;
            }

            public void setBusiness_licence(String business_licence) {
                this.business_licence = business_licence;
            }

            /**
             * Flags such as is_live, is_favorite and room_type are strings rather than booleans or
             * ints, so compare the returned text with equals; an absent value reads as "".
             */
            public String getIs_live() {
                return is_live == null ? "" : is_live;
            }

            public void setIs_live(String is_live) {
                this.is_live = is_live;
            }

            public String getVideotype() {
                return videotype == null ? "" : videotype;
            }

            public void setVideotype(String videotype) {
                this.videotype = videotype;
            }

            public String getRoom_type() {
                return room_type == null ? "" : room_type;
            }

            public void setRoom_type(String room_type) {
                this.room_type = room_type;
            }

            /**
             * chatroomid and chatroomid_tim are separate fields with separate getters, and each
             * returns "" when unset, independently of the other.
             */
            public String getChatroomid() {
                return chatroomid == null ? "" : chatroomid;
            }

            public void setChatroomid(String chatroomid) {
                this.chatroomid = chatroomid;
            }

            public String getChatroomid_tim() {
                return chatroomid_tim == null ? "" : chatroomid_tim;
            }

            public void setChatroomid_tim(String chatroomid_tim) {
                this.chatroomid_tim = chatroomid_tim;
            }

            public String getViewcount() {
                return viewcount == null ? "" : viewcount;
            }

            public void setViewcount(String viewcount) {
                this.viewcount = viewcount;
            }

            /**
             * Raw field, so null when unset, while the neighbouring viewcount getter returns "";
             * handle the two differently when displaying them.
             */
            public String getFansnum() {
                return fansnum;
            }

            public void setFansnum(String fansnum) {
                this.fansnum = fansnum;
            }

            public String getLive_title() {
                return live_title == null ? "" : live_title;
            }

            public void setLive_title(String live_title) {
                this.live_title = live_title;
            }

            public String getLive_thumb() {
                return live_thumb == null ? "" : live_thumb;
            }

            public void setLive_thumb(String live_thumb) {
                this.live_thumb = live_thumb;
            }

            public String getIs_favorite() {
                return is_favorite == null ? "" : is_favorite;
            }

            public void setIs_favorite(String is_favorite) {
                this.is_favorite = is_favorite;
            }

            /**
             * From here through getMsgnum every String getter returns the field as stored, null
             * included.
             */
            public String getMerchGroupName() {
                return merchGroupName;
            }

            public void setMerchGroupName(String merchGroupName) {
                this.merchGroupName = merchGroupName;
            }

            public String getSkillGroup() {
                return skillGroup;
            }

            public void setSkillGroup(String skillGroup) {
                this.skillGroup = skillGroup;
            }

            public String getOpen_status() {
                return open_status;
            }

            public void setOpen_status(String open_status) {
                this.open_status = open_status;
            }


            /**
             * kf_mobile and mobile are separate fields, and both getters return null when unset.
             */
            public String getKf_mobile() {
                return kf_mobile;
            }

            public void setKf_mobile(String kf_mobile) {
                this.kf_mobile = kf_mobile;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
            }

            public String getShare_icon() {
                return share_icon;
            }

            public void setShare_icon(String share_icon) {
                this.share_icon = share_icon;
            }

            public String getShare_link() {
                return share_link;
            }

            public void setShare_link(String share_link) {
                this.share_link = share_link;
            }

            public String getMsgnum() {
                return msgnum;
            }

            public void setMsgnum(String msgnum) {
                this.msgnum = msgnum;
            }

            /**
             * When photos is null, a new empty list is returned and not kept, so anything added to
             * it is lost; call setPhotos to store a list. When set, the stored list itself is
             * returned, so edits through it change this object. getLicence below behaves the same
             * way.
             */
            public ArrayList<String> getPhotos() {
                return photos == null ? new ArrayList<String>() : photos;
            }

            public void setPhotos(ArrayList<String> photos) {
                this.photos = photos;
            }

            public ArrayList<String> getLicence() {
                return licence == null ? new ArrayList<String>() : licence;
            }

            public void setLicence(ArrayList<String> licence) {
                this.licence = licence;
            }
        }
    }
}
