/*
 * Plain entity for one saved video draft, holding text, media links, a goods JSON string and
 * sharing settings. The DAO maps each field to one table column, and equals compares drafts field
 * by field.
 */
package com.teldero.main.dao.entity;

import java.io.Serializable;

/*
用户草稿箱草稿
 */
public class TelderoSmallVideoDraftBean implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * Null until inserted; the DAO then fills it with the row id the database assigns.
     */
    private Long id;//主键自增长

    private String head;//头

    private String text;//文本

    private String musicId;//音乐id

    private String filmUrl;//视频链接

    private String thumbUrl;//视频缩略图

    private String shareName;//视频分享名称

    /**
     * The only string the DAO lets be null, stored as a NULL column; every other string maps to a
     * NOT NULL column.
     */
    private String goodsJson;//商品json

    /**
     * Stored as 1 or 0 in the SAVE column.
     */
    private boolean save;//是否保存

    private int permission;//权限

    /**
     * Plain int with no range check; the DRFAT_SHARE_MEDIA_ constants below name the values 1 to
     * 5.
     */
    private int shareMedia;//共享媒体类型
    /*
    共享媒体类型
     */
    public static final int DRFAT_SHARE_MEDIA_WECHAT = 1;
    public static final int DRFAT_SHARE_MEDIA_FRIENDS = 2;
    public static final int DRFAT_SHARE_MEDIA_ZONE = 3;
    public static final int DRFAT_SHARE_MEDIA_QQ = 4;
    public static final int DRFAT_SHARE_MEDIA_MICROBLOG = 5;

    /*
    判断bean是否一样
     */
    @Override
    public boolean equals(Object obj) {
        // The argument is cast directly, so it must be a non-null TelderoSmallVideoDraftBean.
        TelderoSmallVideoDraftBean bean = (TelderoSmallVideoDraftBean) obj;
        // id and goodsJson are compared null-safely, while head, text, musicId and shareName call
        // equals on this bean's values, which therefore must be non-null. filmUrl and thumbUrl are
        // not compared, so two drafts that differ only in those links are equal.
        return (this.getId() == null ? bean.getId() == null : this.getId().equals(bean.getId())) && this.getHead().equals(bean.getHead()) && this.getText().equals(bean.getText()) && this.getMusicId().equals(bean.getMusicId()) && this.getShareName().equals(bean.getShareName())
            && (this.getGoodsJson() == null ? bean.getGoodsJson() == null : this.getGoodsJson().equals(bean.getGoodsJson())) && this.getSave() == bean.getSave() && this.getPermission() == bean.getPermission() && this.getShareMedia() == bean.getShareMedia();
    }

    /**
     * Argument order matches the column order the DAO reads in readEntity, from id at 0 to
     * shareMedia at 10.
     */
    public TelderoSmallVideoDraftBean(Long id, String head,
            String text, String musicId,
            String filmUrl, String thumbUrl,
            String shareName, String goodsJson, boolean save,
            int permission, int shareMedia) {
        this.id = id;
        this.head = head;
        this.text = text;
        this.musicId = musicId;
        this.filmUrl = filmUrl;
        this.thumbUrl = thumbUrl;
        this.shareName = shareName;
        this.goodsJson = goodsJson;
        this.save = save;
        this.permission = permission;
        this.shareMedia = shareMedia;
    }

    /**
     * Leaves id and all strings null, so every field backed by a NOT NULL string column must be
     * set before insert.
     */
    public TelderoSmallVideoDraftBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHead() {
        return this.head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMusicId() {
        return this.musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getFilmUrl() {
        return this.filmUrl;
    }

    public void setFilmUrl(String filmUrl) {
        this.filmUrl = filmUrl;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getShareName() {
        return this.shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getGoodsJson() {
        return this.goodsJson;
    }

    public void setGoodsJson(String goodsJson) {
        this.goodsJson = goodsJson;
    }

    public boolean getSave() {
        return this.save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public int getPermission() {
        return this.permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getShareMedia() {
        return this.shareMedia;
    }

    public void setShareMedia(int shareMedia) {
        this.shareMedia = shareMedia;
    }

}
