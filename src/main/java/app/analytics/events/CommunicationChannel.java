package app.analytics.events;

/**
 * What a call or a text was started through: the phone's own line (GSM) or the app. Events report
 * it under "Launched With".
 */
public enum CommunicationChannel {
    GSM,
    Base
}
