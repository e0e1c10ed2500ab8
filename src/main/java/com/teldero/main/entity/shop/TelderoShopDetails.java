/*
 * Describes a goods detail response. data.info gathers the goods record, its comments and comment
 * total, shop details, team info with members, image and promotion arrays, cart entries and a
 * skill bean. Box1, Box2 and Box3 each wrap the same Info, so one parsed response can feed
 * separate sections of the detail page; Box2 and Box3 also carry a forceUpdate flag set by
 * chaining. Goods splits its predata and hotdata lists into pages of three. Most values stay raw
 * JSON strings; the only derived results are list sizes, three-item pages and the empty-comment
 * check.
 */
package com.teldero.main.entity.shop;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;
import com.teldero.main.entity.evaluate.TelderoEvaluateContent;
import com.teldero.main.entity.mine.TelderoSkillTeamBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TelderoShopDetails extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int code;
        private String msg;
        private Info info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public Info getInfo() {
            return info;
        }

        public static class Info implements Serializable {
            /**
             * A string count kept apart from the comment list; nothing here ties it to
             * comment.size(), so the two can disagree.
             */
            private String commenttotal;
            private List<TelderoEvaluateContent> comment;
            private Goods goods;
            private TelderoSkillTeamBean skill;
            private Teaminfo teaminfo;
            /**
             * promotions is the only array here with a setter, so it can be replaced after
             * parsing; thumbs is read-only.
             */
            private String[] promotions;
            private String[] thumbs;
            private String is_cart;
            private ShopDetail shopdetail;
            private List<Car> cart;
            private String cart_desc;

            public String getCommenttotal() {
                return commenttotal;
            }

            public List<TelderoEvaluateContent> getComment() {
                return comment;
            }

            public Goods getGoods() {
                return goods;
            }

            public TelderoSkillTeamBean getSkill() {
                return skill;
            }

            public Teaminfo getTeaminfo() {
                return teaminfo;
            }

            public String[] getPromotions() {
                return promotions;
            }

            public void setPromotions(String[] promotions) {
                this.promotions = promotions;
            }

            public String[] getThumbs() {
                return thumbs;
            }

            public String getIs_cart() {
                return is_cart;
            }

            public ShopDetail getShopdetail() {
                return shopdetail;
            }

            public List<Car> getCart() {
                return cart;
            }

            public String getCart_desc() {
                return cart_desc;
            }

            /**
             * True for a null list as well as an empty one, so callers can use it instead of
             * checking getComment() themselves. commenttotal is not consulted, so a nonzero total
             * with no list still counts as empty.
             */
            public boolean isCommentEmpty() {
                return comment == null || comment.isEmpty();
            }

            /**
             * The goods part of the detail page.
             */
            public static class Box1 implements Serializable {
                /**
                 * Holds the Info instance passed in without copying it, so changes made through
                 * Info setters show up in every box built from that Info.
                 */
                private Info info;

                public Info getInfo() {
                    return info;
                }

                public Box1(Info info) {
                    this.info = info;
                }
            }

            /**
             * The comments part of the detail page.
             */
            public static class Box2 implements Serializable {
                private Info info;
                /**
                 * Defaults to false and can only be set through setForceUpdate, which chains after
                 * the constructor, as in new Box2(info).setForceUpdate(true).
                 */
                private boolean forceUpdate;

                public Info getInfo() {
                    return info;
                }

                public boolean isForceUpdate() {
                    return forceUpdate;
                }

                public Box2(Info info) {
                    this.info = info;
                }

                /**
                 * Returns this box, not a copy, so the constructor and the chained call yield one
                 * object.
                 */
                public Box2 setForceUpdate(boolean forceUpdate) {
                    this.forceUpdate = forceUpdate;
                    return this;
                }
            }

            /**
             * The guess-you-like and hot goods part of the detail page.
             */
            public static class Box3 implements Serializable {
                private Info info;
                /**
                 * Mirrors Box2's flag and chaining setter. The two classes have identical members
                 * and differ only by type, so code can tell the sections apart by class or
                 * instanceof.
                 */
                private boolean forceUpdate;

                public Info getInfo() {
                    return info;
                }

                public boolean isForceUpdate() {
                    return forceUpdate;
                }

                public Box3(Info info) {
                    this.info = info;
                }

                public Box3 setForceUpdate(boolean forceUpdate) {
                    this.forceUpdate = forceUpdate;
                    return this;
                }
            }

            /**
             * Each cart entry keeps four strings unparsed; none of the Info methods read them.
             */
            public static class Car implements Serializable {
                private String first_price;
                private String first_profit;
                private String periodization;
                private String periodization_money;

                public String getFirst_price() {
                    return first_price;
                }

                public String getFirst_profit() {
                    return first_profit;
                }

                public String getPeriodization() {
                    return periodization;
                }

                public String getPeriodization_money() {
                    return periodization_money;
                }
            }

            /**
             * Besides getters, Goods offers derived views of predata and hotdata. Its only setters
             * are for favoriternum, goodType and isFavorite, the only Goods fields that can change
             * after parsing.
             */
            public static class Goods implements Serializable {
                private String thumb;
                private String title;
                /**
                 * Arrays are kept as the JSON sends them; nothing here checks that allprice and
                 * groupsnum have matching lengths.
                 */
                private String[] allprice;
                private String[] groupsnum;
                private String groups_goodsid;
                private String canalonebuy;
                private String id;
                /**
                 * goods_total and total are declared int, unlike nearby counts such as sales or
                 * groupstock, which are strings; a missing key leaves them at 0.
                 */
                private int goods_total;
                private String merchid;
                private String ishost;
                private String sales;
                private String groupstock;
                private String favoriternum;
                private String commentnum;
                private String commentlevel;
                private String dispatchprice;
                private String subtitle;
                private String ship_address;
                private String issendfree;
                private String groupsprice;
                private String marketprice;
                private String videourl;
                private String goodType;
                private int total;
                private String productprice;
                private String deduction_price;
                private String share_title;
                private String share_des;
                private String share_icon;
                private String share_url;
                /**
                 * predata and hotdata share the Predata item type, and both are null when absent.
                 * Both feed split3 through the 3Column getters. Only predata has a plain getter;
                 * hotdata is read only through getHotDataSize and getHotData3Column.
                 */
                private List<Predata> predata;
                private List<Predata> hotdata;
                private String deduction_subsidy;
                private String deduction_subsidy_bobi;
                private String presellstatus;
                private String isgroups;
                private String groupstext;
                private String groupsminprice;
                private String message;
                private String wantbuy;
                /**
                 * stime, etime and ntime are longs taken as sent with no conversion here; a
                 * missing key leaves 0.
                 */
                private long stime;
                private long etime;
                private long ntime;
                private String descurl;
                private String goodsdesc;
                /**
                 * An int flag that can be changed after parsing. favoriternum also has a setter,
                 * but nothing here keeps the two in step.
                 */
                private int isFavorite;
                private String area;
                private String buycount;
                private String ctype;

                public String getThumb() {
                    return thumb;
                }

                public String getTitle() {
                    return title;
                }

                public String[] getAllprice() {
                    return allprice;
                }

                public String[] getGroupsnum() {
                    return groupsnum;
                }

                public String getGroups_goodsid() {
                    return groups_goodsid;
                }

                public String getCanalonebuy() {
                    return canalonebuy;
                }

                public String getId() {
                    return id;
                }

                public int getGoods_total() {
                    return goods_total;
                }

                public String getMerchid() {
                    return merchid;
                }

                public String getIshost() {
                    return ishost;
                }

                public String getSales() {
                    return sales;
                }

                public String getGroupstock() {
                    return groupstock;
                }

                public String getFavoriternum() {
                    return favoriternum;
                }

                public void setFavoriternum(String favoriternum) {
                    this.favoriternum = favoriternum;
                }

                public String getCommentnum() {
                    return commentnum;
                }

                public String getCommentlevel() {
                    return commentlevel;
                }

                public String getDispatchprice() {
                    return dispatchprice;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getShip_address() {
                    return ship_address;
                }

                public String getIssendfree() {
                    return issendfree;
                }

                public String getGroupsprice() {
                    return groupsprice;
                }

                public String getMarketprice() {
                    return marketprice;
                }

                public String getVideourl() {
                    return videourl;
                }

                public String getGoodType() {
                    return goodType;
                }

                /**
                 * One of the three Goods setters, so after a call the value may differ from what
                 * the JSON sent.
                 */
                public void setGoodType(String goodType) {
                    this.goodType = goodType;
                }

                public int getTotal() {
                    return total;
                }

                public String getProductprice() {
                    return productprice;
                }

                public String getDeduction_price() {
                    return deduction_price;
                }

                public String getShare_title() {
                    return share_title;
                }

                public String getShare_des() {
                    return share_des;
                }

                public String getShare_icon() {
                    return share_icon;
                }

                public String getShare_url() {
                    return share_url;
                }

                public List<Predata> getPredata() {
                    return predata;
                }

                public String getDeduction_subsidy() {
                    return deduction_subsidy;
                }

                public String getDeduction_subsidy_bobi() {
                    return deduction_subsidy_bobi;
                }

                public String getPresellstatus() {
                    return presellstatus;
                }

                public String getIsgroups() {
                    return isgroups;
                }

                public String getGroupstext() {
                    return groupstext;
                }

                public String getGroupsminprice() {
                    return groupsminprice;
                }

                public String getMessage() {
                    return message;
                }

                public String getWantbuy() {
                    return wantbuy;
                }

                public long getStime() {
                    return stime;
                }

                public long getEtime() {
                    return etime;
                }

                public long getNtime() {
                    return ntime;
                }

                public String getDescurl() {
                    return descurl;
                }

                public String getGoodsdesc() {
                    return goodsdesc;
                }

                public int getIsFavorite() {
                    return isFavorite;
                }

                public void setIsFavorite(int isFavorite) {
                    this.isFavorite = isFavorite;
                }

                public String getArea() {
                    return area;
                }

                public String getBuycount() {
                    return buycount;
                }

                public String getCtype() {
                    return ctype;
                }

                /**
                 * Returns 0 for a null list instead of throwing, so a null predata and an empty
                 * one read the same.
                 */
                public int getPredataSize() {
                    return predata == null ? 0 : predata.size();
                }

                /**
                 * Same null handling as getPredataSize, applied to hotdata.
                 */
                public int getHotDataSize() {
                    return hotdata == null ? 0 : hotdata.size();
                }

                /**
                 * Builds a new page list on every call, so repeated calls return equal but
                 * separate lists, and the pages do not follow later changes to predata.
                 */
                public List<List<Predata>> getPredata3Column() {
                    return split3(predata);
                }

                public List<List<Predata>> getHotData3Column() {
                    return split3(hotdata);
                }

                /**
                 * Cuts the goods into pages of three; the last page may hold fewer.
                 */
                private static List<List<Predata>> split3(List<Predata> goods) {
                    List<List<Predata>> pages = new ArrayList<>();
                    // The null test sits in the loop condition, so a null list yields an empty
                    // result instead of throwing. i steps by 3, so seven items give start indexes
                    // 0, 3 and 6.
                    for (int i = 0; goods != null && i < goods.size(); i += 3) {
                        // Math.min clips the last page to the end of the list: for seven items the
                        // pages cover indexes 0 to 3, 3 to 6 and 6 to 7, and the last page holds
                        // one item. Copying each subList view into a new ArrayList detaches the
                        // page from goods, so later structural edits to goods cannot change or
                        // invalidate it.
                        pages.add(new ArrayList<>(goods.subList(i, Math.min(i + 3, goods.size()))));
                    }
                    // A null or empty input gives an empty outer list, never null.
                    return pages;
                }
            }

            public static class ShopDetail implements Serializable {
                private String logo;
                private String shopname;
                private String all;
                /**
                 * Gson reads the JSON key new into newX, since new is a Java keyword and cannot be
                 * a field name.
                 */
                @SerializedName("new")
                private String newX;
                private String discount;
                private List<Taglist> taglist;
                private String shopid;
                /**
                 * lat and lng are strings, so they need parsing before any numeric use; a missing
                 * key leaves them null.
                 */
                private String lat;
                private String lng;

                public String getLogo() {
                    return logo;
                }

                public String getShopname() {
                    return shopname;
                }

                public String getAll() {
                    return all;
                }

                public String getNewX() {
                    return newX;
                }

                public String getDiscount() {
                    return discount;
                }

                public List<Taglist> getTaglist() {
                    return taglist;
                }

                public String getShopid() {
                    return shopid;
                }

                public String getLat() {
                    return lat;
                }

                public String getLng() {
                    return lng;
                }

                public static class Taglist implements Serializable {
                    private String tag_name;

                    public String getTag_name() {
                        return tag_name;
                    }
                }
            }

            /**
             * The counts and the remaining time are strings; member is null when the key is
             * absent.
             */
            public static class Teaminfo implements Serializable {
                private String number;
                private String neednum;
                private String remaintime;
                private List<Member> member;

                public String getNumber() {
                    return number;
                }

                public String getNeednum() {
                    return neednum;
                }

                public String getRemaintime() {
                    return remaintime;
                }

                public List<Member> getMember() {
                    return member;
                }

                /**
                 * jointime is kept as the string sent; no date parsing happens here.
                 */
                public static class Member implements Serializable {
                    private String avatar;
                    private String nickname;
                    private String jointime;
                    private String steptitle;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public String getJointime() {
                        return jointime;
                    }

                    public String getSteptitle() {
                        return steptitle;
                    }
                }
            }
        }
    }

    /**
     * Declared at the outer level and used for both predata and hotdata in Goods. Each item holds
     * six strings: an id, a thumbnail, two prices, a title and a total.
     */
    public static class Predata implements Serializable {
        private String id;
        private String thumb;
        private String marketprice;
        private String productprice;
        private String title;
        private String total;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public String getProductprice() {
            return productprice;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal() {
            return total;
        }
    }
}
