package app.viewmodel;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.y0_2;

import b.i_2;

import java.io.Closeable;
import java.util.LinkedHashSet;
import java.util.Set;

import u7.k_2;

import app.navigation.ViewModelComponent;
import app.navigation.ViewModelComponentBuilder;

/**
 * Routes view model creation by class name: listed names go to the saved-state factory, and every
 * other class goes to the delegate.
 */
public final class HiltViewModelFactory implements y0_2.b_2 {
    public final SavedStateFactory savedStateFactory;
    public final Set<String> viewModelNames;
    public final y0_2.b_2 delegate;

    public HiltViewModelFactory(Set<String> viewModelNames, y0_2.b_2 delegate, qa.a_2 factoryProvider) {
        this.viewModelNames = viewModelNames;
        this.delegate = delegate;
        this.savedStateFactory = new SavedStateFactory(factoryProvider);
    }

    /**
     * Reads the name list and factory provider from the FactoryEntryPoint of the given activity.
     */
    public static HiltViewModelFactory fromComponent(
            i_2 activity, y0_2.b_2 delegateFactory) {
        FactoryEntryPoint hiltFactoryEntryPoint =
                (FactoryEntryPoint) d6.a_2.s(activity, FactoryEntryPoint.class);
        return new HiltViewModelFactory(
                hiltFactoryEntryPoint.getViewModelNames(),
                delegateFactory,
                hiltFactoryEntryPoint.getFactoryProvider());
    }

    @Override
    public final <T extends w0_2> T a(Class<T> modelClass) {
        // Matching uses the fully qualified name. A renamed or moved class falls through to the
        // delegate unless the name list changes with it.
        return viewModelNames.contains(modelClass.getName())
                ? savedStateFactory.a(modelClass)
                : delegate.a(modelClass);
    }

    @Override
    public final w0_2 b(Class modelClass, i4.b_2 extras) {
        // The extras variant uses the same name check as the variant above.
        return viewModelNames.contains(modelClass.getName())
                ? savedStateFactory.b(modelClass, extras)
                : delegate.b(modelClass, extras);
    }

    /**
     * Supplies the listed view model names and the builder that carries the parent components.
     */
    public interface FactoryEntryPoint {
        u7.f_2 getViewModelNames();

        ViewModelComponentBuilder getFactoryProvider();
    }

    /**
     * Exposes the map from class name to provider of a ViewModelComponent.
     */
    public interface ViewModelMapEntryPoint {
        k_2 getViewModelMap();
    }

    /**
     * Creates each listed view model from a fresh ViewModelComponent bound to that view model's
     * saved-state handle.
     */
    public static final class SavedStateFactory extends androidx.lifecycle.a_2 {
        public final qa.a_2 factoryProvider;

        public SavedStateFactory(qa.a_2 factoryProvider) {
            this.factoryProvider = factoryProvider;
        }

        @Override
        public final <T extends w0_2> T d(String key, Class<T> modelClass, k0_2 handle) {
            CloseableRegistry closeableRegistry = new CloseableRegistry();
            ViewModelComponentBuilder builder = (ViewModelComponentBuilder) factoryProvider;
            builder.getClass();
            handle.getClass();
            builder.getClass();
            builder.getClass();
            xa.a_2 viewModelProvider =
                    (xa.a_2) ((ViewModelMapEntryPoint)
                            d6.a_2.s(
                                    new ViewModelComponent(builder.singleton, builder.activityRetained, handle),
                                    ViewModelMapEntryPoint.class))
                            .getViewModelMap()
                            .get(modelClass.getName());
            // A listed name with no map entry means the name list and the provider map are out of
            // step.
            if (viewModelProvider == null) {
                throw new IllegalStateException(
                        "Expected the @HiltViewModel-annotated class '"
                                + modelClass.getName()
                                + "' to be available in the multi-binding of @HiltViewModelMap but none was"
                                + " found.");
            }
            w0_2 viewModel = (w0_2) viewModelProvider.get();
            Closeable closeable = closeableRegistry::clear;
            // A cleared view model closes the registry at once; otherwise it is closed when the view model is cleared.
            if (viewModel.c) {
                w0_2.b(closeable);
            } else {
                LinkedHashSet closeables = viewModel.b;
                // When the closeable set is null, the registry is not attached.
                if (closeables != null) {
                    synchronized (closeables) {
                        viewModel.b.add(closeable);
                    }
                }
            }
            return (T) viewModel;
        }
    }
}
