package app.sync.changes;

/**
 * A deleted row under its type name; the entry holds the row's id as text.
 */
public final class DeletedEntry extends AbstractSyncEntry<String> {
    public boolean restored;
    public String metadata;
    public boolean hasErrors;
    public String errors;

    public DeletedEntry(String type, String id) {
        super(type, id);
    }

    @Override
    public final String getId() {
        return this.entity;
    }
}
