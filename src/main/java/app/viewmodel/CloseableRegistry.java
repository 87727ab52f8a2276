package app.viewmodel;

import android.os.Looper;

import java.util.HashSet;

/**
 * Collects closeables and closes all of them on clear. Clear is allowed only on the main thread.
 */
public final class CloseableRegistry implements oa.a_2 {
    public final HashSet<ua.a_2> closeables = new HashSet<>();

    public final void clear() {
        // Caches the main thread on first use, then requires the caller to be on it.
        if (d6.a_2.f == null) {
            d6.a_2.f = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != d6.a_2.f) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        for (ua.a_2 closeable : closeables) {
            closeable.a();
        }
    }
}
