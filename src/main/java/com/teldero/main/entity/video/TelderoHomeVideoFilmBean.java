/*
 * Wraps a reply whose info is a single TelderoHomePageVideoBean.Video rather than a list; data
 * carries only code and that video, with no msg field.
 */
package com.teldero.main.entity.video;

import com.http.engine.BaseEntity;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;

public class TelderoHomeVideoFilmBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private TelderoHomePageVideoBean.Video info;

        public int getCode() {
            return code;
        }

        public TelderoHomePageVideoBean.Video getInfo() {
            return info;
        }

        public static class InfoBean {
        }
    }
}
