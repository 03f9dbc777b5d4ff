/*
 * Enum of the two hybrid query kinds, list and picker, each paired with a snake_case name, such as
 * "hybrid_list_query", that getTypeName returns.
 */
package app.background;

public enum HybridQueryType {
    HYBRID_LIST_QUERY("hybrid_list_query"),
    HYBRID_PICKER_QUERY("hybrid_picker_query");
    
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String typeName;

    private HybridQueryType(String str) {
        this.typeName = str;
    }

    public final String getTypeName() {
        return this.typeName;
    }
}
