/*
 * Keeps the on-cleared listeners for a view model and notifies them when clear runs.
 * HiltViewModelFactory registers clear as a closeable on each view model it creates.
 */
package app.viewmodel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;

public final class CloseableRegistry implements ViewModelLifecycle {
    public final HashSet<RetainedLifecycle.OnClearedListener> closeables = new HashSet<>();

    @Override
    public final void addOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        // The HashSet means adding the same listener twice registers it once.
        closeables.add(listener);
    }

    @Override
    public final void removeOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        closeables.remove(listener);
    }

    public final void clear() {
        // Requires the caller to be on the main thread.
        ThreadUtil.ensureMainThread();
        // Listeners run in HashSet order, and the set is not emptied, so another clear call
        // notifies them again.
        for (RetainedLifecycle.OnClearedListener closeable : closeables) {
            closeable.onCleared();
        }
    }
}
