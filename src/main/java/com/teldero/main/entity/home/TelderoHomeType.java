package com.teldero.main.entity.home;

import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import java.util.List;

public class TelderoHomeType {
    private String type;

    public String getType() {
        return type;
    }

    public static class InfoList extends TelderoBaseInfoList<TelderoHomeType> {
        private List<TelderoHomeType> list;
        private boolean empty;

        public List<TelderoHomeType> getList() {
            return list;
        }

        public boolean isEmpty() {
            return empty;
        }
    }

    public static class Response extends TelderoBaseResponseT<TelderoBaseData<InfoList>> {
    }
}
