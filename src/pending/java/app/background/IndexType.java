package app.background;

public enum IndexType {
    /**
     * The string is the server name of the index, returned by getTypeName().
     */
    DEALS("deals"),
    CONTACTS("contacts"),
    LEADS("leads");
    
    private static final yu.a_2 $ENTRIES = rj.j_2.d(values());
    private final String typeName;

    private IndexType(String str) {
        this.typeName = str;
    }

    public final String getTypeName() {
        return this.typeName;
    }
}
