package app.calllog;

/**
 * What made the call log synchronizer run.
 */
public enum CallEventType {
    PHONE_STATE_CHANGED_TO_IDLE,
    CALL_LOG_CHANGED
}
