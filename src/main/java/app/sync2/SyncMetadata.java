/*
 * Identifies one synced entity by its id, type and ack key, which Gson reads from JSON under the
 * snake_case names entity_id, entity_type and ack_key.
 */
package app.sync2;

import com.google.gson.annotations.SerializedName;

public final class SyncMetadata {

    @SerializedName("entity_id")
    private final String entityId;

    @SerializedName("entity_type")
    private final String entityType;

    @SerializedName("ack_key")
    private final String ackKey;

    /**
     * Values are stored unchecked, so any of them may be null.
     */
    public SyncMetadata(String entityId, String entityType, String ackKey) {
        this.entityId = entityId;
        this.entityType = entityType;
        this.ackKey = ackKey;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getAckKey() {
        return ackKey;
    }
}
