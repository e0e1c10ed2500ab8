/* Stand-in for the Tencent LiteAV UGC SDK (com.tencent.ugc): no camera, encoder or decoder here; written from the app's callers. */
package com.tencent.ugc;

import java.util.ArrayList;
import java.util.List;

/** The recorded parts. Nothing is ever recorded here, so the list stays empty. */
public class TXUGCPartsManager {
    private final List<String> partsPathList = new ArrayList<>();

    TXUGCPartsManager() {
    }

    public List<String> getPartsPathList() {
        return new ArrayList<>(partsPathList);
    }

    public int getDuration() {
        return 0;
    }

    public void deleteLastPart() {
        if (!partsPathList.isEmpty()) {
            partsPathList.remove(partsPathList.size() - 1);
        }
    }

    public void deleteAllParts() {
        partsPathList.clear();
    }
}
