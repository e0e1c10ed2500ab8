/*
 * Response model for store categories. getData().getInfo().getList() yields Category items, each a
 * name and a string id. The nesting runs Data, then InfoData, then Category, giving the type name
 * TelderoStoreCategory.Data.InfoData.Category.
 */
package com.teldero.main.entity.shop;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoStoreCategory extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private int code;
        private String msg;
        private InfoData info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public InfoData getInfo() {
            return info;
        }

        public static class InfoData implements Serializable {
            /**
             * No default is assigned, so this stays null unless the parser fills it; check it
             * before iterating.
             */
            private List<Category> list;

            public List<Category> getList() {
                return list;
            }

            public static class Category implements Serializable {
                private String name;
                private String id;

                public String getName() {
                    return name;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
