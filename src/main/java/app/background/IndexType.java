/*
 * Enum of three index kinds, DEALS, CONTACTS and LEADS, each holding a lower-case name, such as
 * "leads", that getTypeName returns.
 */
package app.background;

public enum IndexType {
    DEALS("deals"),
    CONTACTS("contacts"),
    LEADS("leads");
    
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String typeName;

    private IndexType(String str) {
        this.typeName = str;
    }

    public final String getTypeName() {
        return this.typeName;
    }
}
