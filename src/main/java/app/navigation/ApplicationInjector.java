package app.navigation;

/**
 * Implemented by SingletonComponent to inject the application.
 */
public interface ApplicationInjector {
    void injectApplication();
}
