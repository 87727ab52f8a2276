/*
 * Connects an AppCompat activity to the activity component. The constructor registers
 * ActivityStartCallback so that fields are injected once the context exists. generatedComponent
 * creates the ActivityComponentManager on first demand, and the default view-model factory sends
 * listed view models to that component.
 */
package app.navigation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.HiltViewModelFactory;
import app.viewmodel.ViewModelDependencies;
import app.viewmodel.ViewModelEntryPoint;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseActivity() {
        addOnContextAvailableListener(new ActivityStartCallback(this));
    }

    /**
     * Returns the generated component used to inject bindings, creating the component manager
     * on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets other threads see the manager once it is
        // assigned, and the re-check under the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
        // EntryPoints.get reaches this activity's component through generatedComponent and casts
        // it to ViewModelEntryPoint, which ActivityComponentBase implements. Unlisted classes
        // still go to the superclass factory.
        ViewModelEntryPoint entryPoint = EntryPoints.get(this, ViewModelEntryPoint.class);
        ViewModelDependencies dependencies = entryPoint.getDependencies();
        return new HiltViewModelFactory(dependencies.viewModelNames, delegate, dependencies.componentBuilder);
    }
}
