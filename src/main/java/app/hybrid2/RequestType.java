package app.hybrid2;

public enum RequestType {
    CONTACTS_SMARTLIST,
    DEALS_COUNT_BY_STAGE,
    DEALS_SMARTLIST,
    LEADS_COUNT_BY_STATUS
}
