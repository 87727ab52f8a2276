package app.navigation;

/**
 * Pairs the singleton and activity-retained components returned by ActivityRetainedComponent.
 */
public final class ComponentHolder {
    public final SingletonComponent singleton;
    public final ActivityRetainedComponent activityRetained;

    public ComponentHolder(SingletonComponent singleton, ActivityRetainedComponent activityRetained) {
        this.singleton = singleton;
        this.activityRetained = activityRetained;
    }
}
