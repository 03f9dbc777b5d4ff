package app.settings.state;

/**
 * Presenter of the telephony integration setting; its actions are handled by
 * telephony.overlay.TelephonyActionHandler.
 */
public final class TelephonySettingsPresenter {

    /** What the user asked for on the telephony integration setting. */
    public enum Action {
        ENABLE,
        DISABLE,
        SHOW_GO_TO_SETTINGS
    }
}
