/*
 * Holds plain types with no response envelope for a group selection list: InfoBean pairs an advert
 * picture with a list of rows, and each ListBean row carries its goods under the key field.
 */
package com.teldero.main.entity.group;

import java.util.List;

public class TelderoGroupSelect {

    public static class InfoBean {
        /**
         * transient, so Java serialization and Gson with default settings skip it; it is never
         * read from a response, changes only through its setter and defaults to 0.
         */
        private transient int groupTypeVtFlag;
        private Adv adv;
        private List<ListBean> list;

        public int getGroupTypeVtFlag() {
            return groupTypeVtFlag;
        }

        public void setGroupTypeVtFlag(int groupTypeVtFlag) {
            this.groupTypeVtFlag = groupTypeVtFlag;
        }

        public Adv getAdv() {
            return adv;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class Adv {
            private String pic;

            public String getPic() {
                return pic;
            }
        }
    }

    public static class ListBean {
        /**
         * Same transient flag as in InfoBean, kept separately for each row.
         */
        private transient int groupTypeVtFlag;
        private List<TelderoGroupCategoryGood> key;

        public int getGroupTypeVtFlag() {
            return groupTypeVtFlag;
        }

        public void setGroupTypeVtFlag(int groupTypeVtFlag) {
            this.groupTypeVtFlag = groupTypeVtFlag;
        }

        public List<TelderoGroupCategoryGood> getKey() {
            return key;
        }
    }
}
