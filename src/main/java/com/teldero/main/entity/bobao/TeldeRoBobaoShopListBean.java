/*
 * Maps an answer whose data holds a code, a message and an info block with a list of shops and a
 * recommendation text.
 */
package com.teldero.main.entity.bobao;

import com.google.gson.annotations.SerializedName;
import com.http.engine.BaseEntity;
import com.teldero.main.entity.samecity.TelderoShop;
import java.util.List;

public class TeldeRoBobaoShopListBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        /**
         * Gson fills msgX from the msg key.
         */
        @SerializedName("msg")
        private String msgX;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public String getMsgX() {
            return msgX;
        }

        public InfoBean getInfo() {
            return info;
        }
    }

    /**
     * Declared beside DataBean rather than inside it, and DataBean's info field uses it.
     */
    public static class InfoBean {
        /**
         * Null when the answer has no list.
         */
        private List<TelderoShop> list;
        private String recommend_desc;

        public List<TelderoShop> getList() {
            return list;
        }

        public String getRecommend_desc() {
            return recommend_desc;
        }
    }
}
