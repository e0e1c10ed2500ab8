package com.teldero.main.entity.home;

import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import java.util.List;

public class TelderoRecommendCategory {
    private String sub_title;
    private String title;
    private String type;
    private boolean selected;

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class InfoList extends TelderoBaseInfoList<TelderoRecommendCategory> {
        private boolean empty;
        private boolean forceUpdate;

        public boolean isEmpty() {
            return empty;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }
    }

    public static class Response extends TelderoBaseResponseT<TelderoBaseData<InfoList>> {
    }
}
