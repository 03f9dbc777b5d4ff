package app.api;

/**
 * An account feature, enabled when the features table holds an enabled row with its key.
 */
public enum ComposeEmailSection {
    PRODUCTS("products"),
    VOICE("voice"),
    CALL_SCRIPTS("call_scripts"),
    DOCUMENT_REPOSITORY("document_repository"),
    FORECASTING("forecasting"),
    ENGAGE_EMAIL_SEQUENCING("engage_email_sequencing"),
    APPOINTMENTS_ON_BEHALF("appointments_on_behalf");

    private final String key;

    ComposeEmailSection(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
