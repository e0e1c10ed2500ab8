/*
 * Models an alphabetical brand directory reply, and every type is Serializable so the directory
 * can be passed along whole. InfoBean holds the flat brand list and, on request, regroups it by
 * each brand's letter.
 */
package com.teldero.main.entity.brand;

import android.text.TextUtils;
import com.http.engine.BaseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TelderoBrandListBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class InfoBean implements Serializable {
        private List<Brand> list;

        public List<Brand> getList() {
            return list;
        }

        /**
         * Null-safe size: returns 0 when the list was never filled.
         */
        public int listSize() {
            return list == null ? 0 : list.size();
        }

        /**
         * The brands grouped by their letter, in list order; a brand with no letter goes under "#".
         */
        public Map<String, List<Brand>> getBrandMapData() {
            // LinkedHashMap keeps keys in the order their first brand appears, so letters come out
            // in list order, not sorted: letters B, A, B give the keys B then A, with two brands
            // under B.
            Map<String, List<Brand>> map = new LinkedHashMap<>();
            if (list != null) {
                for (Brand brand : list) {
                    // TextUtils.isEmpty treats null and "" alike, so both land in the "#" group; a
                    // fresh map is built on each call.
                    String key = TextUtils.isEmpty(brand.getLetter()) ? "#" : brand.getLetter();
                    List<Brand> group = map.get(key);
                    if (group == null) {
                        group = new ArrayList<>();
                        map.put(key, group);
                    }
                    group.add(brand);
                }
            }
            return map;
        }
    }

    public static class Brand implements Serializable {
        private String letter;
        private String id;
        private String thumb;
        private String title;

        public String getLetter() {
            return letter;
        }

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }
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
    }
}
