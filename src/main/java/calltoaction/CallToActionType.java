package calltoaction;

/**
 * The five call-to-action buttons; the order is the button slot order of CallsToActionWidget.
 */
public enum CallToActionType {
    CALL,
    EMAIL,
    LOG_A_VISIT,
    MESSAGE,
    START_SEQUENCE
}
