package app.navigation;

/**
 * Base type of SingletonComponent, including the application injector interface.
 */
public abstract class ViewModelComponentBase implements
    ApplicationInjector,
    sa.c_2.a_2,
    va.a_2
{}
