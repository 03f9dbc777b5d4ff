/*
 * Names four kinds of database schema objects, each carrying its lowercase type name string.
 */
package app.dbschema;

public enum SchemaObjectType {
    TABLE("table"),
    VIEW("view"),
    INDEX("index"),
    TRIGGER("trigger");

    private final String mTypeName;

    SchemaObjectType(String typeName) {
        mTypeName = typeName;
    }

    public final String getTypeName() {
        return mTypeName;
    }
}
