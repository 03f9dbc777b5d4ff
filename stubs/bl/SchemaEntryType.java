// Stands in for the schema migrations library's sqlite_master entry types (written from its callers).
package bl;

public enum SchemaEntryType {
    TABLE("table"),
    INDEX("index"),
    VIEW("view"),
    TRIGGER("trigger");

    private final String value;

    SchemaEntryType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
