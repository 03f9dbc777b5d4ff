/*
 * Enumerates the entity list, tab and picker screens, each paired with a lowercase snake_case name
 * returned by getFriendlyName. The $ENTRIES field backs Kotlin's entries view and is built once
 * from values() in declaration order.
 */
package app.list.filters;

public enum EntityListType {
    LEADS_STATIC_LIST("leads_static_list"),
    CONTACTS_STATIC_LIST("contacts_static_list"),
    DEALS_STATIC_LIST("deals_static_list"),
    CHILD_COMPANY_PICKER("child_company_picker"),
    CONTACTS_PICKER("contacts_picker"),
    LEADS_PICKER("leads_picker"),
    CONTACTS_SMART_LIST("contacts_smart_list"),
    DEALS_SMART_LIST("deals_smart_list"),
    LEADS_SMART_LIST("leads_smart_list"),
    DEAL_PRIMARY_CONTACT_PICKER("deal_primary_contact_picker"),
    PARENT_COMPANY_PICKER("parent_company_picker"),
    COMPANY_HIERARCHY_TAB("company_hierarchy_tab"),
    PEOPLE_PICKER("people_picker"),
    PEOPLE_TAB("people_tab");

    /**
     * Fixed per constant at declaration; for CONTACTS_PICKER it is "contacts_picker".
     */
    private final String friendlyName;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public String getFriendlyName() {
        return this.friendlyName;
    }

    EntityListType(String friendlyName) {
        this.friendlyName = friendlyName;
    }
}
