/*
 * Response shape whose data holds a code, a message and an InfoBean with a single isfavorite
 * value.
 */
package com.teldero.main.entity.mine;

import com.http.engine.BaseEntity;

import java.io.Serializable;

public class TelderoFavoriteBean extends BaseEntity {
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
             * Kept as a String here, unlike the int isfavorite in TelderoCancelAttentionEntity.
             * Callers therefore compare it as text, and it is null, not 0, when the key is
             * missing.
             */
            private String isfavorite;

            public String getIsfavorite() {
                return isfavorite;
            }
        }
    }
}
