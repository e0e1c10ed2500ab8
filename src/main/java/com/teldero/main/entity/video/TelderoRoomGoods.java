/*
 * Models the goods list for a live room: data holds code, msg and info, and info holds ListBean
 * entries with ids, prices, stock, type, links and a list of specs from TelderoGoodsSpecs.
 * DataBean, InfoBean and ListBean each implement Serializable, so a DataBean can be passed through
 * Java serialization. Each ListBean can also carry a countdown timer from TelderoLiveGoodsAdapter,
 * attached after parsing through its setter, which ties the timer to its goods row.
 */
package com.teldero.main.entity.video;

import com.http.engine.BaseEntity;
import com.teldero.main.adapter.video.TelderoLiveGoodsAdapter;
import com.teldero.main.entity.shop.TelderoGoodsSpecs;

import java.io.Serializable;
import java.util.List;

public class TelderoRoomGoods extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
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

        public static class InfoBean implements Serializable {
            /**
             * The element type is written fully qualified as
             * TelderoRoomGoods.DataBean.InfoBean.ListBean. The list is null when the reply has
             * none.
             */
            private List<TelderoRoomGoods.DataBean.InfoBean.ListBean> list;

            public List<TelderoRoomGoods.DataBean.InfoBean.ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                private String beans_id;
                private String createtime;
                private String credit;
                private String goodtype;
                private String id;
                private String marketprice;
                private String presellstatus;
                private String thumb;
                private String title;
                private String total;
                private String type;
                private String url;
                /**
                 * transient keeps the timer out of Java serialization. After a ListBean is
                 * serialized and read back, countDownTimer is null and must be set again.
                 */
                private transient TelderoLiveGoodsAdapter.ExplainCountDownTimer countDownTimer;
                /**
                 * The spec type is borrowed from another reply class, so a change to
                 * TelderoGoodsSpecs changes what this bean holds.
                 */
                private List<TelderoGoodsSpecs.DataBean.InfoBean.Specs> specs;

                public String getBeans_id() {
                    return beans_id;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public String getCredit() {
                    return credit;
                }

                public String getGoodtype() {
                    return goodtype;
                }

                public String getId() {
                    return id;
                }

                public String getMarketprice() {
                    return marketprice;
                }

                public String getPresellstatus() {
                    return presellstatus;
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

                public String getUrl() {
                    return url;
                }

                public TelderoLiveGoodsAdapter.ExplainCountDownTimer getCountDownTimer() {
                    return countDownTimer;
                }

                public void setCountDownTimer(TelderoLiveGoodsAdapter.ExplainCountDownTimer countDownTimer) {
                    this.countDownTimer = countDownTimer;
                }

                public List<TelderoGoodsSpecs.DataBean.InfoBean.Specs> getSpecs() {
                    return specs;
                }
            }
        }
    }
}
