/* Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): no camera, encoder or network stream here; written from the app's callers. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
