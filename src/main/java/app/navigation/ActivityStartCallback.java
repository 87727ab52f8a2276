/*
 * Injects the activity once, when its context first becomes available. The injected flag blocks
 * repeats, and the casts require the component to be a MainActivityInjector and the activity a
 * MainActivity.
 */
package app.navigation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorlevia.app.rpgdiceroller.MainActivity;

public final class ActivityStartCallback implements OnContextAvailableListener {

    public final BaseActivity activity;

    public ActivityStartCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((MainActivityInjector) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
        }
    }
}
