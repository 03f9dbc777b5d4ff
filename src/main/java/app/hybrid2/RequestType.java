package app.hybrid2;

/**
 * The kind of a hybrid centers request; the value is the "type" the request's meta carries.
 */
public enum RequestType {
    CONTACTS_SMARTLIST("contacts_smartlist"),
    DEALS_COUNT_BY_STAGE("deals_count_by_stage"),
    DEALS_SMARTLIST("deals_smartlist"),
    LEADS_COUNT_BY_STATUS("leads_count_by_status");

    private final String value;

    RequestType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
