package app.navigation;

/**
 * Carries the singleton and activity-retained components used to build each ViewModelComponent.
 */
public final class ViewModelComponentBuilder implements qa.a_2 {
    public final SingletonComponent singleton;
    public final ActivityRetainedComponent activityRetained;

    public ViewModelComponentBuilder(
            SingletonComponent singleton,
            ActivityRetainedComponent activityRetained
    ) {
        this.singleton = singleton;
        this.activityRetained = activityRetained;
    }
}
