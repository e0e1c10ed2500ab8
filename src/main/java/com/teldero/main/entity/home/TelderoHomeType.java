/*
 * Holds a home type string; InfoList and Response are empty subclasses that pin the base classes'
 * generic arguments in their declarations, where they stay readable at runtime.
 */
package com.teldero.main.entity.home;

import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;

public class TelderoHomeType {
    private String type;

    public String getType() {
        return type;
    }

    public static class InfoList extends TelderoBaseInfoList<TelderoHomeType> {
    }

    public static class Response extends TelderoBaseResponseT<TelderoBaseData<InfoList>> {
    }
}
