package app.navigation;

import com.dorlevia.app.rpgdiceroller.MainActivity;

/**
 * Injects MainActivity only on the first call. The injected flag blocks later repeats.
 */
public final class ActivityStartCallback implements d.b_2 {

    public final BaseActivity activity;

    public ActivityStartCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        if (!activity.injected) {
            activity.injected = true;
            ((MainActivityInjector) activity.d()).injectMainActivity((MainActivity) activity);
        }
    }
}
