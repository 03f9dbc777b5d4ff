package app.background;

public enum HybridQueryType {
    /**
     * The string is the query type name sent in requests, returned by getTypeName().
     */
    HYBRID_LIST_QUERY("hybrid_list_query"),
    HYBRID_PICKER_QUERY("hybrid_picker_query");
    
    private static final yu.a_2 $ENTRIES = rj.j_2.d(values());
    private final String typeName;

    private HybridQueryType(String str) {
        this.typeName = str;
    }

    public final String getTypeName() {
        return this.typeName;
    }
}
