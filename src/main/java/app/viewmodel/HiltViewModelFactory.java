/*
 * Routes view-model creation. A class whose name is in the supplied set is built by
 * SavedStateFactory through a new ViewModelComponent; any other class goes to the delegate
 * factory. The name set and component builder come either from ViewModelDependencies via
 * BaseActivity, or from the activity's FactoryEntryPoint via fromComponent. Each created view
 * model gets a CloseableRegistry whose clear runs when the view model closes its closeables.
 */
package app.viewmodel;

import android.app.Activity;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;

import java.io.Closeable;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.navigation.ViewModelComponent;
import app.navigation.ViewModelComponentBuilder;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public final SavedStateFactory savedStateFactory;
    public final Set<String> viewModelNames;
    public final ViewModelProvider.Factory delegate;

    public HiltViewModelFactory(Set<String> viewModelNames, ViewModelProvider.Factory delegate, dagger.hilt.android.internal.builders.ViewModelComponentBuilder componentBuilder) {
        this.viewModelNames = viewModelNames;
        this.delegate = delegate;
        // The builder must be an app.navigation.ViewModelComponentBuilder, because
        // SavedStateFactory.create casts it to that class to read its components.
        this.savedStateFactory = new SavedStateFactory(componentBuilder);
    }

    /**
     * Reads the name list and component builder from the FactoryEntryPoint of the given activity.
     */
    public static HiltViewModelFactory fromComponent(
            Activity activity, ViewModelProvider.Factory delegateFactory) {
        FactoryEntryPoint hiltFactoryEntryPoint =
                EntryPoints.get(activity, FactoryEntryPoint.class);
        return new HiltViewModelFactory(
                hiltFactoryEntryPoint.getViewModelKeys(),
                delegateFactory,
                hiltFactoryEntryPoint.getViewModelComponentBuilder());
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Example: com.dorlevia.feature.rolldice.DiceViewModel is in the set ActivityComponent
        // supplies, so it goes to savedStateFactory. A class not listed goes to delegate
        // unchanged.
        return viewModelNames.contains(modelClass.getName())
                ? savedStateFactory.create(modelClass)
                : delegate.create(modelClass);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // Uses the same routing, passing the creation extras through to whichever factory is
        // chosen.
        return viewModelNames.contains(modelClass.getName())
                ? savedStateFactory.create(modelClass, extras)
                : delegate.create(modelClass, extras);
    }

    public interface FactoryEntryPoint {
        Set<String> getViewModelKeys();

        ViewModelComponentBuilder getViewModelComponentBuilder();
    }

    public interface ViewModelMapEntryPoint extends ViewModelFactoriesEntryPoint {
        Map<String, Provider<ViewModel>> getHiltViewModelMap();
    }

    public static final class SavedStateFactory extends AbstractSavedStateViewModelFactory {
        public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder componentBuilder;

        public SavedStateFactory(dagger.hilt.android.internal.builders.ViewModelComponentBuilder componentBuilder) {
            this.componentBuilder = componentBuilder;
        }

        @Override
        protected final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
            CloseableRegistry closeableRegistry = new CloseableRegistry();
            ViewModelComponentBuilder builder = (ViewModelComponentBuilder) componentBuilder;
            // A fresh ViewModelComponent is made per view model and receives the handle directly,
            // so only the builder's singleton and retained components are used.
            Provider<ViewModel> viewModelProvider =
                            EntryPoints.get(
                                    new ViewModelComponent(builder.singleton, builder.activityRetained, handle),
                                    ViewModelMapEntryPoint.class)
                            .getHiltViewModelMap()
                            .get(modelClass.getName());
            // Reached when a name is in the routing set but has no map key; the exception names
            // that class.
            if (viewModelProvider == null) {
                throw new IllegalStateException(
                        "Expected the @HiltViewModel-annotated class '"
                                + modelClass.getName()
                                + "' to be available in the multi-binding of @HiltViewModelMap but none was"
                                + " found.");
            }
            // Each get builds a new view model, since ViewModelComponent's providers are not
            // memoized.
            ViewModel viewModel = viewModelProvider.get();
            Closeable closeable = closeableRegistry::clear;
            // A cleared view model closes the registry at once; otherwise it is closed when the view model is cleared.
            viewModel.addCloseable(closeable);
            // This is an unchecked cast. The map key was the class name, so the provider's result
            // is taken to be of modelClass.
            return (T) viewModel;
        }
    }
}
