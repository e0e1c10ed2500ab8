/*
 * Carries the full detail of one after-sale record: identifiers, goods and order data, check
 * status and times, return shipping, dispute content, images, an address and a Skill object. Every
 * field is only read through a getter, and every scalar is a string, so times, amounts and counts
 * arrive unparsed. Nested Detail and Dispute lists hold per-step and per-dispute notes with
 * images, while Address and Skill are single nested objects. Nothing here fills in defaults, so
 * any value absent from the source stays null.
 */
package com.teldero.main.entity.aftersale;

import java.util.List;

public class TelderoRecordDetailInfo {
    /**
     * Record identifiers, kept as plain strings.
     */
    private String aftersale_sn;
    private String back_address;
    private String back_expresssn;
    private String back_time;
    /**
     * Check status comes in three forms, a raw value, a description and a title; nothing here maps
     * one to another.
     */
    private String checked_status;
    private String checked_status_desc;
    private String checked_status_title;
    private String checked_time;
    private String content;
    /**
     * Step-by-step notes, each with its own check status and user images; null when absent.
     */
    private List<TelderoRecordDetailInfo.Detail> detail;
    /**
     * Dispute entries, each with a remark, a time and images; null when absent.
     */
    private List<TelderoRecordDetailInfo.Dispute> detail_dispute;
    /**
     * Image lists hold plain strings; nothing here checks them.
     */
    private List<String> dispute_image;
    private String dispute_sn;
    private String dispute_type_title;
    private String express;
    private String expresssn;
    private String finish_time;
    /**
     * Count kept as a string, so parse it before doing arithmetic.
     */
    private String goods_num;
    private String id;
    private List<String> images;
    private String merchid;
    private String merchname;
    /**
     * Amounts are strings, so any formatting in the source is kept as is.
     */
    private String money;
    private String optionname;
    private String order_createtime;
    private String order_goodsid;
    private String orderid;
    private String ordersn;
    private String progress;
    private String realprice;
    private String status;
    private String thumb;
    private String title;
    private String total;
    private String type;
    private String type_desc;
    private String user_reason;
    private String user_time;
    /**
     * Single nested objects; null when absent.
     */
    private Address address;
    private Skill skill;

    public String getAftersale_sn() {
        return aftersale_sn;
    }

    public String getBack_address() {
        return back_address;
    }

    public String getBack_expresssn() {
        return back_expresssn;
    }

    public String getBack_time() {
        return back_time;
    }

    public String getChecked_status() {
        return checked_status;
    }

    public String getChecked_status_desc() {
        return checked_status_desc;
    }

    public String getChecked_status_title() {
        return checked_status_title;
    }

    public String getChecked_time() {
        return checked_time;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this record.
     */
    public List<TelderoRecordDetailInfo.Detail> getDetail() {
        return detail;
    }

    public List<TelderoRecordDetailInfo.Dispute> getDetail_dispute() {
        return detail_dispute;
    }

    public List<String> getDispute_image() {
        return dispute_image;
    }

    public String getDispute_sn() {
        return dispute_sn;
    }

    public String getDispute_type_title() {
        return dispute_type_title;
    }

    public String getExpress() {
        return express;
    }

    public String getExpresssn() {
        return expresssn;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getMerchid() {
        return merchid;
    }

    public String getMerchname() {
        return merchname;
    }

    public String getMoney() {
        return money;
    }

    public String getOptionname() {
        return optionname;
    }

    public String getOrder_createtime() {
        return order_createtime;
    }

    public String getOrder_goodsid() {
        return order_goodsid;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getProgress() {
        return progress;
    }

    public String getRealprice() {
        return realprice;
    }

    public String getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public String getType_desc() {
        return type_desc;
    }

    public String getUser_reason() {
        return user_reason;
    }

    public String getUser_time() {
        return user_time;
    }

    public Address getAddress() {
        return address;
    }

    public Skill getSkill() {
        return skill;
    }

    /**
     * Address block with province, city and area kept apart from the address line, plus a contact
     * name, a mobile and an id, all strings.
     */
    public static class Address {
        private String address;
        private String area;
        private String city;
        private String mobile;
        private String province;
        private String realname;
        private String id;

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getRealname() {
            return realname;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * One step of the record: remarks and times from the user and from the check, a check status,
     * a title and user images.
     */
    public static class Detail {
        private String checked_remark;
        private String checked_status;
        private String checked_time;
        private String title;
        private List<String> user_image;
        private String user_remark;
        private String user_time;

        public String getChecked_remark() {
            return checked_remark;
        }

        public String getChecked_status() {
            return checked_status;
        }

        public String getChecked_time() {
            return checked_time;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getUser_image() {
            return user_image;
        }

        public String getUser_remark() {
            return user_remark;
        }

        public String getUser_time() {
            return user_time;
        }
    }

    /**
     * Holds only images, a remark and a time, the same user fields that Detail carries.
     */
    public static class Dispute {
        private List<String> user_image;
        private String user_remark;
        private String user_time;

        public List<String> getUser_image() {
            return user_image;
        }

        public String getUser_remark() {
            return user_remark;
        }

        public String getUser_time() {
            return user_time;
        }
    }

    /**
     * Four string values; open_status is kept raw, with no mapping to a boolean here.
     */
    public static class Skill {
        private String merchGroupName;
        private String skillGroup;
        private String open_status;
        private String kf_mobile;

        public String getMerchGroupName() {
            return merchGroupName;
        }

        public String getSkillGroup() {
            return skillGroup;
        }

        public String getOpen_status() {
            return open_status;
        }

        public String getKf_mobile() {
            return kf_mobile;
        }
    }
}
