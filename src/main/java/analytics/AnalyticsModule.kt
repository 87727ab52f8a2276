package analytics

/**
 * The singleton component's analytics module; the component builds the [AnalyticsRepository]
 * itself.
 */
class AnalyticsModule
