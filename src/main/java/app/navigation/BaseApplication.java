package app.navigation;

import android.app.Application;

import com.dorlevia.app.rpgdiceroller.RollTheDiceApplication;

public abstract class BaseApplication extends Application implements va.b_2 {
    public final sa.d_2 componentManager = new sa.d_2(new sa.e_2() {});

    public boolean injected = false;

    /** Returns the generated component. */
    @Override
    public final Object d() {
        return componentManager.d();
    }

    @Override
    public final void onCreate() {
        // Injects before calling super.onCreate. The flag limits injection to one run.
        if (!injected) {
            injected = true;
            ApplicationInjector component = (ApplicationInjector) d();
            RollTheDiceApplication application = (RollTheDiceApplication) this;
            component.injectApplication();
        }
        super.onCreate();
    }
}
