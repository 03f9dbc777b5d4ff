package app.analytics.events;

/**
 * Diagnostic events reported under their own name, such as the steps of a voice token refresh.
 */
public enum TelemetryEvent implements NamedEvent {
    VoiceTwilioTokenRefreshStarting,
    VoiceTwilioTokenRefreshSucceeded,
    VoiceTwilioTokenRefreshFailed
}
