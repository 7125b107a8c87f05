package app.event;

/**
 * The alert context a notification carries: a camera alert (AlertEventInfo) or an integration
 * device event (AdcIntegrationEventInfo).
 */
public interface EventInfo {
}
