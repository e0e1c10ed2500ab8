/*
 * Read-only share payload (title, text, image, link) filled by deserialization; it implements
 * Serializable and every field is a plain String.
 */
package com.teldero.main.entity.evaluate;

import java.io.Serializable;

/**
 * 评价追加
 */

public class TelderoEvaluateAppend implements Serializable {
    private String sharetitle;//分享的标题
    private String sharetext;//分享的内容
    private String sharethumb;//分享的图片
    private String shareurl;//分享的链接
    public String getSharetitle() {
        return sharetitle;
    }
    public String getSharetext() {
        return sharetext;
    }
    public String getSharethumb() {
        return sharethumb;
    }
    public String getShareurl() {
        return shareurl;
    }
}
