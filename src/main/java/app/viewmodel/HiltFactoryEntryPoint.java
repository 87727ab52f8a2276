package app.viewmodel;

/**
 * Lets components be reached as a FactoryEntryPoint under this type.
 */
public interface HiltFactoryEntryPoint extends HiltViewModelFactory.FactoryEntryPoint {}
