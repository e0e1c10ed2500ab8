/*
 * Holds recommendation entries: Info fills TelderoBaseInfoList with InfoBean, and each InfoBean
 * carries click body, click type, click value and an image as strings.
 */
package com.teldero.main.entity.home;

import com.teldero.main.entity.base.TelderoBaseInfoList;

public class TelderoHomeRecommend {

    /**
     * Empty: the subclass fixes the type argument in its declaration, where it stays readable at
     * runtime despite erasure.
     */
    public static class Info extends TelderoBaseInfoList<InfoBean> {
    }

    public static class InfoBean {
        private String clickbody;
        private String clicktype;
        private String clickvalue;
        private String img;

        public String getClickbody() {
            return clickbody;
        }

        public String getClicktype() {
            return clicktype;
        }

        public String getClickvalue() {
            return clickvalue;
        }

        public String getImg() {
            return img;
        }
    }
}
