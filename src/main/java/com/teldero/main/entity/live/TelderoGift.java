package com.teldero.main.entity.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import com.teldero.main.util.TelderoAnimatorShow;

import java.util.List;

/**
 * A gift shown in the live room. Gifts wait in a queue; when the animation of one ends, its handler
 * takes it off the queue and starts the animation of the next.
 */
public class TelderoGift {
    private int id;
    private int index;
    private Handler handler;

    public TelderoGift(final Context context, final LinearLayout display, int id, int index, final List<TelderoGift> queue) {
        this.id = id;
        this.index = index;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                queue.remove(TelderoGift.this);
                if (!queue.isEmpty()) {
                    TelderoGift next = queue.get(0);
                    TelderoAnimatorShow.startAnimatorDisplay(context, display, next.getIndex(), next.getHandler());
                }
            }
        };
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public Handler getHandler() {
        return handler;
    }
}
