/*
 * Base for sync changes: the metadata plus a payload typed by Data.
 */
package app.sync2;

public abstract class SyncChange<Data> {

    public final SyncMetadata metadata;
    public final Data data;

    public SyncChange(SyncMetadata metadata, Object data) {
        this.metadata = metadata;
        this.data = (Data) data;
    }

}
