/*
 * Holds one anchor entry parsed with Gson; the JSON keys userid, nickname and avatar are exposed
 * as anchorId, name and portrait, while id, videotype and room_type keep their own keys. Response
 * and InfoList are empty subclasses that bind the generic base types to this class. Their generic
 * superclass records the type arguments, so the parser can be handed a concrete class.
 */
package com.teldero.main.entity.user;

import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.google.gson.annotations.SerializedName;

public class TelderoAnchor {

    /**
     * id : 用户id
     * userid : 主播id
     * nickname : 昵称
     * avatar : 头像
     * videotype : 直播视频类型：0/直播1/云录播
     */

    private String id;
    @SerializedName("userid")
    private String anchorId;
    @SerializedName("nickname")
    private String name;
    @SerializedName("avatar")
    private String portrait;
    private String videotype;

    public String getId() {
        return id;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getVideotype() {
        return videotype;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    /**
     * Declared after its accessors but mapped from the room_type key like the other fields; it is
     * the only field here with a setter.
     */
    private String room_type;


    /**
     * Parsed shape: response, then base data, then an info list of TelderoAnchor entries.
     */
    public static class Response extends TelderoBaseResponseT<TelderoBaseData<InfoList>> {}

    public static class InfoList extends TelderoBaseInfoList<TelderoAnchor> {}
}
