package app.viewmodel;

/**
 * Entry point that exposes view model names and the component builder together.
 */
public interface ViewModelEntryPoint {
    ViewModelDependencies getDependencies();
}
