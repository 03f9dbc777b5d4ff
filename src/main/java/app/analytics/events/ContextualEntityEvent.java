/*
 * Builds entity-related events whose category and metadata depend on which constructor ran. One
 * form is a Working Center interaction tagged with an entity type. Another is a share-button click
 * tagged with the entity's polymorphic name. The third is a Today-screen interaction whose extra
 * metadata is filled by a function the caller supplies.
 */
package app.analytics.events;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function1;

public class ContextualEntityEvent extends EmailSentimentEvent {
    /**
     * Holds an EntityType for variants 0 and 1 and a Function1 for variant 2. addMetadata casts it
     * according to the variant, so the payload type and the variant must stay in step.
     */
    public final Object payload;
    // 0: working center entity event, 1: share button, otherwise: today screen with a metadata block
    public final int variant;

    public ContextualEntityEvent(EntityType entityType, String interaction) {
        super("Working Center", interaction);
        this.variant = 0;
        this.payload = entityType;
    }

    public ContextualEntityEvent(EntityType entityType) {
        super("Share Button", "Share Button Clicked");
        this.variant = 1;
        this.payload = entityType;
    }

    public ContextualEntityEvent(Function1 block, String interaction) {
        super("Today", interaction);
        this.variant = 2;
        this.payload = block;
    }

    @Override
    public void addMetadata(JsonObject metadata) {
        switch (variant) {
            case 0:
                super.addMetadata(metadata);
                EventMetadata.addEntityType(metadata, (EntityType) this.payload);
                return;
            case 1:
                super.addMetadata(metadata);
                // Share events report the entity as resource_type, using its polymorphic name
                // rather than the EventMetadata helper used for variant 0.
                metadata.addProperty("resource_type", EntityTypeKt.toPolymorphicName((EntityType) this.payload));
                return;
            default:
                // The supplied block receives the metadata object after the parent has written its
                // fields, so it adds to them.
                super.addMetadata(metadata);
                ((Function1) this.payload).invoke(metadata);
                return;
        }
    }
}
