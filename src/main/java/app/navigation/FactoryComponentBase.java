package app.navigation;

import app.viewmodel.HiltViewModelFactory;

/**
 * Base type of ViewModelComponent, exposing its provider map.
 */
public abstract class FactoryComponentBase implements HiltViewModelFactory.ViewModelMapEntryPoint, va.a_2 {}
