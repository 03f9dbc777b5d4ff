// Stands in for the schema migrations library's sqlite_master row (written from its callers).
package bl;

public final class SchemaEntry {
    public final String type;
    public final String name;
    public final String definition;

    public SchemaEntry(String type, String name, String definition) {
        this.type = type;
        this.name = name;
        this.definition = definition;
    }
}
