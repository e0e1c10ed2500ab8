// Replaces WeakHandler of the Youth Banner library 1.4 (com.youth.banner), which no registry serves.
// A main-thread Handler whose queued messages reach the posted Runnables only through weak references: the
// WeakHandler (held by its owner) keeps them alive, so a queued task never keeps a dead owner in memory.
package com.youth.banner;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.IdentityHashMap;
import java.util.Map;

public class WeakHandler {

    private final Handler handler;
    private final Map<Runnable, WeakRunnable> posted = new IdentityHashMap<>();

    public WeakHandler() {
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public final boolean post(Runnable r) {
        return handler.post(wrap(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrap(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        synchronized (posted) {
            WeakRunnable weak = posted.remove(r);
            if (weak != null) {
                handler.removeCallbacks(weak);
            }
        }
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
        if (token == null) {
            synchronized (posted) {
                posted.clear();
            }
        }
    }

    private WeakRunnable wrap(Runnable r) {
        synchronized (posted) {
            WeakRunnable weak = posted.get(r);
            if (weak == null) {
                weak = new WeakRunnable(r);
                posted.put(r, weak);
            }
            return weak;
        }
    }

    private static final class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> target;

        WeakRunnable(Runnable target) {
            this.target = new WeakReference<>(target);
        }

        @Override
        public void run() {
            Runnable r = target.get();
            if (r != null) {
                r.run();
            }
        }
    }
}
