package app.navigation;

/**
 * Base type of ActivityRetainedComponent, declaring the interfaces it must implement.
 */
public abstract class ServiceComponentBase implements
    pa.a_2,
    sa.a_2.a_3,
    sa.c_2.c_3,
    va.a_2
{}
