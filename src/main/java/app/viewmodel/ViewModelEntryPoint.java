package app.viewmodel;

/**
 * Entry point that exposes view model names and the factory provider together.
 */
public interface ViewModelEntryPoint {
    ViewModelDependencies getDependencies();
}
