package app.navigation;

import androidx.lifecycle.y0_2;

import app.viewmodel.HiltViewModelFactory;
import app.viewmodel.ViewModelDependencies;
import app.viewmodel.ViewModelEntryPoint;

public abstract class BaseActivity extends h.d_2 implements va.b_2 {

    public volatile sa.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseActivity() {
        y(new ActivityStartCallback(this));
    }

    /**
     * Returns the generated component used to inject bindings, creating the component manager
     * on first use.
     */
    @Override
    public final Object d() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check prevents a second manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new sa.a_2(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public final y0_2.b_2 k() {
        // Wraps the default factory, so view models that are not listed still go to it.
        y0_2.b_2 delegate = super.k();
        ViewModelEntryPoint entryPoint = (ViewModelEntryPoint) d6.a_2.s(this, ViewModelEntryPoint.class);
        ViewModelDependencies dependencies = entryPoint.getDependencies();
        // These calls throw NullPointerException early if either value is null.
        dependencies.getClass();
        delegate.getClass();
        return new HiltViewModelFactory(dependencies.viewModelNames, delegate, dependencies.factoryProvider);
    }
}
