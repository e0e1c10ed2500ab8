/*
 * Models a comment-list response parsed with Gson: Response holds Data, Data holds Info, and Info
 * holds one list of TelderoFilmComment entries plus count, endid and total strings. Response
 * offers shortcut getters that walk this chain. Several of them return 0 or an empty string when a
 * link is missing. Numeric strings are parsed only on request, and a parse failure is reported as
 * 0.
 */
package com.teldero.main.entity.video;

import com.teldero.main.entity.base.TelderoBaseBean;

import java.util.List;

public class TelderoFilmComment {

    /**
     * id : 系统生成id
     * nickname : 用户昵称
     * headimgurl : 用户头像
     * content : 评论内容
     * createtime : 发送时间(时间戳)
     * isself : 是否是自己发的空字符串为别人的评论 1为自己
     */

    private long id;
    private String nickname;
    private String headimgurl;
    private String content;
    private String createtime;
    private String isself;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    /**
     * Long.parseLong throws for null or non-numeric text such as "abc"; the trace is printed and 0
     * is returned, so callers cannot tell a real 0 from an unreadable value.
     */
    public long getCreatetimeLong() {
        try {
            return Long.parseLong(createtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getIsself() {
        return isself;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setIsself(String isself) {
        this.isself = isself;
    }


    public static class Response extends TelderoBaseBean {
        private Data data;

        public Data getData() {
            return data;
        }

        /**
         * Counts the parsed entries in the list, which can differ from the total string that
         * getInfoCommentNum parses.
         */
        public int getCommentSize() {
            return data == null || data.getInfo() == null ? 0 : data.getInfo().getCommentSize();
        }

        public List<TelderoFilmComment> getComments() {
            return data.getInfo().getList();
        }

        /**
         * Returns empty text only when data itself is missing; otherwise whatever data.getMsg()
         * gives is passed through unchanged.
         */
        public String getDataMessage() {
            return data == null ? "" : data.getMsg();
        }

        public int getInfoCommentNum() {
            return data == null || data.getInfo() == null ? 0 : data.getInfo().getInfoCommentNum();
        }
    }

    public static class Data extends TelderoBaseBean {
        private Info info;

        public Info getInfo() {
            return info;
        }
    }


    public static class Info {
        private String count;
        private String endid;
        private List<TelderoFilmComment> list;
        private String total;

        public String getCount() {
            return count;
        }

        public String getEndid() {
            return endid;
        }

        public List<TelderoFilmComment> getList() {
            return list;
        }

        public int getCommentSize() {
            return list == null ? 0 : list.size();
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Parses total: "35" gives 35, while null, "" or "35.0" make parseInt throw and give 0
         * after the trace is printed.
         */
        public int getInfoCommentNum() {
            int totalNum;
            try {
                totalNum = Integer.parseInt(total);
            } catch (Exception e) {
                totalNum = 0;
                e.printStackTrace();
            }
            return totalNum;
        }
    }
}
