package com.teldero.main.entity.good;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoGoodCateBean extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }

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
}
