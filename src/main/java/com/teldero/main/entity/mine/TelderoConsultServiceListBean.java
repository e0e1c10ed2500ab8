/*
 * Response for a list of services: data holds a code, a message and an InfoBean that wraps a List
 * of Service. Service is declared at the top level of this class, beside DataBean, and
 * TelderoConsultServiceInfoBean also uses it for its single item. Each Service keeps an id, a
 * title, a url and a skill group name and value, all as strings with getters only.
 */
package com.teldero.main.entity.mine;

import com.http.engine.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TelderoConsultServiceListBean extends BaseEntity {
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
             * Left null, not empty, when the JSON has no list key, so check it before iterating.
             */
            private List<Service> list;

            public List<Service> getList() {
                return list;
            }
        }
    }

    public static class Service implements Serializable {
        private String id;
        private String title;
        private String url;
        private String skill_group_name;
        private String skill_group;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getSkill_group_name() {
            return skill_group_name;
        }

        public String getSkill_group() {
            return skill_group;
        }
    }
}
