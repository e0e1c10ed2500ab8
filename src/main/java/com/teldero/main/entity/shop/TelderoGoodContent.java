/*
 * Models a goods content block: a bodyvideourl with its bodyvideopic, and a list of text and image
 * entries, each giving its width and height as strings.
 */
package com.teldero.main.entity.shop;

import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;

import java.io.Serializable;
import java.util.List;

public class TelderoGoodContent implements Serializable {
    private String bodyvideourl;
    private List<ImgTxt> list;
    private String bodyvideopic;

    public String getBodyvideourl() {
        return bodyvideourl;
    }

    public List<ImgTxt> getList() {
        return list;
    }

    public String getBodyvideopic() {
        return bodyvideopic;
    }

    /**
     * Counts the entries and gives 0 when list is null, so callers can loop or size a view without
     * a null check.
     */
    public int getImgTxtSize() {
        return list == null ? 0 : list.size();
    }

    public static class ImgTxt implements Serializable {
        private String text;
        private String img;
        /**
         * Width and height are strings, so parse them before computing anything from them, for
         * example an aspect ratio.
         */
        private String width;
        private String height;

        public String getText() {
            return text;
        }

        public String getImg() {
            return img;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }

    public static class Response extends TelderoBaseResponseT<TelderoBaseData<TelderoGoodContent>> {
    }
}
