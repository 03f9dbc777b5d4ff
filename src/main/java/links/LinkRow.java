package links;

/**
 * A row id read from a cursor, paired with the id of the parent it links to.
 */
public final class LinkRow {
    public final long id;
    public final long parentId;

    public LinkRow(long id, long parentId) {
        this.id = id;
        this.parentId = parentId;
    }
}
