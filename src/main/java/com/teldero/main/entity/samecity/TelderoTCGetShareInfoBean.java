/*
 * Models an answer carrying share content. A DataBean with a code and an InfoBean leads to
 * ShareBean, which holds one Weixin block with a title, a description, an icon and a url. All
 * fields are read-only text, and every level may be null.
 */
package com.teldero.main.entity.samecity;

import com.http.engine.BaseEntity;

public class TelderoTCGetShareInfoBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Unlike the sibling answer beans, this DataBean has no message field.
     */
    public static class DataBean {
        private int code;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private ShareBean share;

            public ShareBean getShare() {
                return share;
            }

            /**
             * The only channel modeled here is the weixin block, so code that reads share data
             * reads the title, description, icon and url from it.
             */
            public static class ShareBean {
                private Weixin weixin;

                public Weixin getWeixin() {
                    return weixin;
                }

                public static class Weixin {
                    private String title;
                    private String desc;
                    private String icon;
                    private String url;

                    public String getTitle() {
                        return title;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
