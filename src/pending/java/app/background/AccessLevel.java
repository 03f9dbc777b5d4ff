package app.background;

public enum AccessLevel {
    /**
     * The string is the permission name sent over the wire, returned by getPermissionName().
     */
    READ("read"),
    EDIT("edit");
    
    private static final yu.a_2 $ENTRIES = rj.j_2.d(values());
    private final String permissionName;

    private AccessLevel(String str) {
        this.permissionName = str;
    }

    public final String getPermissionName() {
        return this.permissionName;
    }
}
