/*
 * Models a page of music tracks for small videos: data holds code, msg and info, and info holds
 * the track list, a total and an emptykey string. Each ListData keeps server strings (id, link,
 * title, duration and others). It also keeps two fields the app changes while the list is shown,
 * isPlay and select, each with a setter, so playback and choice state live in the beans
 * themselves.
 */
package com.teldero.main.entity.video;

import com.http.engine.BaseEntity;
import java.util.List;

public class TelderoSmallVideoMusicList extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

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
            private String emptykey;
            private List<ListData> list;
            /**
             * total and duration are strings, so paging or time math must parse them first.
             */
            private String total;

            public String getEmptykey() {
                return emptykey;
            }

            public List<ListData> getList() {
                return list;
            }

            public String getTotal() {
                return total;
            }

            public static class ListData {
                private String duration;
                private String id;
                // the server sends no play state: a track not played yet is stopped, not loading
                private int isPlay = com.teldero.main.manager.TelderoSmallVideoSelectMusicMannager.MUSIC_STOP;
                private String link;
                private String subtitle;
                private String thumb;
                private String title;
                private boolean select;

                public String getDuration() {
                    return duration;
                }

                public String getId() {
                    return id;
                }

                /**
                 * isPlay holds a play-state value such as MUSIC_STOP. setIsPlay accepts any int,
                 * so callers keep it to that manager's constants.
                 */
                public int getIsPlay() {
                    return isPlay;
                }

                public void setIsPlay(int isPlay) {
                    this.isPlay = isPlay;
                }

                public String getLink() {
                    return link;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getTitle() {
                    return title;
                }

                /**
                 * select starts false. Marking one track does not clear the others, so the caller
                 * must reset the earlier choice.
                 */
                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
