package settingsstate;

public class FeatureSettingsState {

    public enum ToggleAction {
        ENABLE,
        DISABLE,
        SHOW_GO_TO_SETTINGS
    }
}
