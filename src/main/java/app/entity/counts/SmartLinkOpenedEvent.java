/*
 * Analytics event whose category, name and metadata depend on which constructor built it. The
 * smart-link constructor fixes variant 0 and stores the link's remote id, while the other
 * constructor takes a variant and names the event from it. addMetadata always adds the base
 * metadata first, then the fields for the variant.
 */
package app.entity.counts;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.google.gson.JsonObject;

import app.analytics.events.EmailSentimentEvent;
import app.analytics.events.EventMetadata;

public final class SmartLinkOpenedEvent extends EmailSentimentEvent {

    public final int variant;

    public final long linkId;
    public final EntityType entityType;

    public SmartLinkOpenedEvent(EntityType entityType, long linkId, int variant) {
        // Variant 2 is named "FUX List Properties"; any other variant is named "FUX Center".
        super("Discovery FUX", variant == 2 ? "FUX List Properties" : "FUX Center");
        this.variant = variant;
        this.linkId = linkId;
        this.entityType = entityType;
    }

    public SmartLinkOpenedEvent(long smartLinkRemoteId, EntityType entityType) {
        super("Smart Link", "Smart Link Opened");
        this.variant = 0;
        this.linkId = smartLinkRemoteId;
        this.entityType = entityType;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {

        // Variant 0 writes resource_type and smart_link_id; every other variant writes the entity
        // type through EventMetadata and the stored long under impressionTime.
        switch (variant) {
            case 0:
                super.addMetadata(metadata);
                metadata.addProperty("resource_type", EntityTypeKt.toPolymorphicName(entityType));
                metadata.addProperty("smart_link_id", linkId);
                break;
            case 1:
                super.addMetadata(metadata);
                EventMetadata.addEntityType(metadata, entityType);
                metadata.addProperty("impressionTime", linkId);
                break;
            default:
                super.addMetadata(metadata);
                EventMetadata.addEntityType(metadata, entityType);
                metadata.addProperty("impressionTime", linkId);
                break;
        }
    }
}
