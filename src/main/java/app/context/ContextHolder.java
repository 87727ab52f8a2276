/*
 * Keeps the application instance, typed as an Android Context, in one final field.
 */
package app.context;

import android.content.Context;

import app.navigation.BaseApplication;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(BaseApplication baseApplication) {
        this.context = baseApplication;
    }
}
