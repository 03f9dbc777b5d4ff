/*
 * Enum of two access levels, READ and EDIT, each holding a lower-case permission name, such as
 * "edit", that getPermissionName returns.
 */
package app.background;

public enum AccessLevel {
    READ("read"),
    EDIT("edit");
    
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String permissionName;

    private AccessLevel(String str) {
        this.permissionName = str;
    }

    public final String getPermissionName() {
        return this.permissionName;
    }
}
