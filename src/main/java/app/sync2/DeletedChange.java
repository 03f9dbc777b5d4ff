/*
 * Deleted-entity change whose payload is just the metadata's entity id.
 */
package app.sync2;

public final class DeletedChange extends SyncChange<String> {

    public DeletedChange(SyncMetadata metadata) {
        super(metadata, metadata.getEntityId());
    }

}
