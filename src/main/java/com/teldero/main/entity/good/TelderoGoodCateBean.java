/*
 * Models a goods-category response as a two-level tree. info holds an adv banner with an image and
 * a link, plus a list of Top categories. Each Top has a name and a son list of Son entries
 * carrying id, name and thumb. code and msg sit beside info in DataBean.
 */
package com.teldero.main.entity.good;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoGoodCateBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Only Son carries an id; Top holds just its name and its children.
     */
    public static class Son {
        private String id;
        private String name;
        private String thumb;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }
    }

    public static class Top {
        private List<Son> son;
        private String name;

        public List<Son> getSon() {
            return son;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * None of the classes in this bean implements Serializable, unlike the beans in the common
     * package, so they cannot be passed where a Serializable is required.
     */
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
            private Adv adv;
            private List<TelderoGoodCateBean.Top> list;

            public Adv getAdv() {
                return adv;
            }

            public List<TelderoGoodCateBean.Top> getList() {
                return list;
            }

            /**
             * Not the same type as TelderoHomePageGoodsBean.Adv: it holds only an image and a URL,
             * with no click trio.
             */
            public static class Adv {
                private String advimg;
                private String advurl;

                public String getAdvimg() {
                    return advimg;
                }

                public String getAdvurl() {
                    return advurl;
                }
            }
        }
    }
}
