/*
 * Describes one tappable item (click type, body and value, image, video and merchant details) and
 * the wrappers that carry lists of them. There are two list types. InfoList sits on the Teldero
 * base, adds a forced-refresh flag and can stamp one view type onto every item. InfoListN sits
 * inside the com.app.model response. Transient fields hold local state, a decoded SVGA animation
 * and a view type, which Gson and Java serialization both leave out.
 */
package com.teldero.main.entity.base;

import com.app.model.BaseData;
import com.app.model.BaseInfoList;
import com.app.model.BaseResponse;
import com.teldero.main.ui.common.action.TelderoActionT;
import com.google.gson.annotations.SerializedName;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.Serializable;

public class TelderoClickBean implements Serializable {
    /**
     * Binds the generic action type to this bean.
     */
    public static class Action extends TelderoActionT<TelderoClickBean> {
    }

    /**
     * Uses the com.app.model base types, while InfoList uses the Teldero base; the same items parse
     * through either wrapper.
     */
    public static class ResponseList extends BaseResponse<BaseData<InfoListN>> {
    }

    public static class InfoListN extends BaseInfoList<TelderoClickBean> {
    }

    public static class InfoList extends TelderoBaseInfoList<TelderoClickBean> {
        /**
         * Local flag, not parsed, and false unless setForceUpdate sets it.
         */
        private transient boolean forceUpdate;

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        /**
         * Writes the same view type into each item. With a null or empty list the size check skips
         * the loop, so nothing changes.
         */
        public void setViewType(int viewType) {
            if (size() > 0) {
                for (TelderoClickBean bean : getList()) {
                    bean.setViewType(viewType);
                }
            }
        }
    }

    private String clicktype;
    private String clickbody;
    private String clickvalue;
    private String id;
    /**
     * Gson reads either a thumb or an icon key into this field.
     */
    @SerializedName(value = "thumb", alternate = "icon")
    private String thumb;
    private String videocode;
    private String title;
    private String videotype;
    private String merch_name;
    private String merch_logo;
    private String viewcount;
    private String zhibo_id;
    /**
     * Image width and height arrive as strings, so layout code must parse them and handle null
     * before use.
     */
    private String thumb_width;
    private String thumb_height;

    /**
     * Holds a decoded animation in memory only; transient keeps it out of the serialized bean.
     */
    private transient SVGAVideoEntity svgaVideoEntity;

    /**
     * Defaults to 0 until setViewType or InfoList.setViewType assigns it.
     */
    private transient int mViewType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getClicktype() {
        return clicktype;
    }

    public void setClicktype(String clicktype) {
        this.clicktype = clicktype;
    }

    public String getClickbody() {
        return clickbody;
    }

    public void setClickbody(String clickbody) {
        this.clickbody = clickbody;
    }

    public String getClickvalue() {
        return clickvalue;
    }

    public void setClickvalue(String clickvalue) {
        this.clickvalue = clickvalue;
    }

    public String getVideocode() {
        return videocode;
    }

    public void setVideocode(String videocode) {
        this.videocode = videocode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideotype() {
        return videotype;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }

    public String getMerch_name() {
        return merch_name;
    }

    public void setMerch_name(String merch_name) {
        this.merch_name = merch_name;
    }

    public String getMerch_logo() {
        return merch_logo;
    }

    public void setMerch_logo(String merch_logo) {
        this.merch_logo = merch_logo;
    }

    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    public String getZhibo_id() {
        return zhibo_id;
    }

    public SVGAVideoEntity getSvgaVideoEntity() {
        return svgaVideoEntity;
    }

    public void setSvgaVideoEntity(SVGAVideoEntity svgaVideoEntity) {
        this.svgaVideoEntity = svgaVideoEntity;
    }

    public String getThumb_width() {
        return thumb_width;
    }

    public String getThumb_height() {
        return thumb_height;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int mViewType) {
        this.mViewType = mViewType;
    }
}
