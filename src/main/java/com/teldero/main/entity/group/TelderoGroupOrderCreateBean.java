/*
 * Models the data for confirming a team order. data carries code, a msg that Gson's
 * @SerializedName maps onto msgX, and an InfoBean. InfoBean holds canpay, dispatch and order
 * prices, a delivery address, the goods list and team info with its members. Every class is
 * Serializable, so the whole tree can be passed as one object. The only setters are setAddress on
 * InfoBean and setId on AddressBean, so a caller can replace the address or its id while
 * everything else keeps its stored values.
 */
package com.teldero.main.entity.group;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class TelderoGroupOrderCreateBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private InfoBean info;
        /**
         * Maps the JSON key msg onto msgX; renaming the field without this annotation would leave
         * it null.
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

        public static class InfoBean implements Serializable {
            /**
             * canpay, dispatchprice and orderprice are all Strings. canpay is not a boolean, so
             * callers must read its text.
             */
            private String canpay;
            private String dispatchprice;
            private String orderprice;
            private AddressBean address;
            private List<GoodsBean> goods;
            private TeaminfoBean teaminfo;

            public String getCanpay() {
                return canpay;
            }

            public String getDispatchprice() {
                return dispatchprice;
            }

            public String getOrderprice() {
                return orderprice;
            }

            public AddressBean getAddress() {
                return address;
            }

            /**
             * Replaces the whole address object and leaves the goods and team info unchanged.
             */
            public void setAddress(AddressBean address) {
                this.address = address;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public TeaminfoBean getTeaminfo() {
                return teaminfo;
            }

            /**
             * province, city, area and address are separate fields, and nothing here joins them.
             */
            public static class AddressBean implements Serializable {
                private String address;
                private String area;
                private String city;
                private String id;
                private String mobile;
                private String province;
                private String realname;

                public String getAddress() {
                    return address;
                }

                public String getArea() {
                    return area;
                }

                public String getCity() {
                    return city;
                }

                public String getId() {
                    return id;
                }

                /**
                 * The only setter in AddressBean. It changes the id alone, so the other fields
                 * keep the values of the address they came with.
                 */
                public void setId(String id) {
                    this.id = id;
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
            }

            /**
             * count, credit and stock are Strings. iserror is a String too, so an item's error
             * state must be read from text rather than a boolean.
             */
            public static class GoodsBean implements Serializable {
                private String count;
                private String credit;
                private String fromid;
                private String fromtype;
                private String groups_goodsid;
                private String iserror;
                /**
                 * optionid and optiontitle come as a pair of Strings, and nothing here checks that
                 * they match.
                 */
                private String optionid;
                private String optiontitle;
                private String stock;
                private String thumb;
                private String title;
                private String edunareas;

                public String getCount() {
                    return count;
                }

                public String getCredit() {
                    return credit;
                }

                public String getFromid() {
                    return fromid;
                }

                public String getFromtype() {
                    return fromtype;
                }

                public String getGroups_goodsid() {
                    return groups_goodsid;
                }

                public String getIserror() {
                    return iserror;
                }

                public String getOptionid() {
                    return optionid;
                }

                public String getOptiontitle() {
                    return optiontitle;
                }

                public String getStock() {
                    return stock;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getTitle() {
                    return title;
                }

                public String getEdunareas() {
                    return edunareas;
                }
            }

            /**
             * neednumber and number are Strings, and teammember holds the member entries
             * themselves. Nothing here checks the list size against number.
             */
            public static class TeaminfoBean implements Serializable {
                private String neednumber;
                private String number;
                private String remaintime;
                private List<TeammemberBean> teammember;
                private String teamid;

                public String getNeednumber() {
                    return neednumber;
                }

                public String getNumber() {
                    return number;
                }

                public String getRemaintime() {
                    return remaintime;
                }

                public List<TeammemberBean> getTeammember() {
                    return teammember;
                }

                public String getTeamid() {
                    return teamid;
                }

                /**
                 * Each member has an avatar, a nickname, a jointime and a steptitle; jointime
                 * stays a String and is not parsed here.
                 */
                public static class TeammemberBean implements Serializable {
                    private String avatar;
                    private String jointime;
                    private String nickname;
                    private String steptitle;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getJointime() {
                        return jointime;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public String getSteptitle() {
                        return steptitle;
                    }
                }
            }
        }
    }
}
