/*
 * Two events share this class, and the constructor chooses between them. Variant 0 is a discovery
 * action on an entity type, and variant 1 is opening an item from the recent objects in search.
 * The variant decides how payload is cast: an EntityType for 0 and a Uri for 1. Position is sent
 * unchanged as an impression for variant 0 and shifted to 1-based for variant 1.
 */
package app.analytics.events;

import android.net.Uri;
import android.os.Bundle;

import app.dashboard.ActionItem;
import com.selratia.base.api.model.EntityType;
import com.google.gson.JsonObject;

import kotlin.NoWhenBranchMatchedException;

public final class DiscoveryFuxEvent extends EmailSentimentEvent {
    public final int variant;
    public final int position;
    public final Object payload;

    /**
     * Maps the action to the label passed to the parent. NONE throws IllegalArgumentException, so
     * the variant 0 constructor fails for it.
     */
    private static String labelFor(ActionItem actionItem) {
        switch (actionItem) {
            case EDIT:
                return "Firefly List Properties";
            case CENTER:
                return "Firefly Center";
            case REPRESENTATION:
                return "Firefly Representations";
            case NONE:
                throw new IllegalArgumentException();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void addExtras(Bundle bundle) {
        switch (this.variant) {
            case 1:
                // Only variant 1 adds an extra. The cast depends on the constructor that sets
                // variant 1 having stored a Uri in payload.
                bundle.putParcelable("entity_uri_resolver", (Uri) this.payload);
                return;
            default:
                return;
        }
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        switch (this.variant) {
            case 0:
                super.addMetadata(metadata);
                EventMetadata.addEntityType(metadata, (EntityType) this.payload);
                // The 0-based position is sent as is under "impression".
                metadata.addProperty("impression", this.position);
                return;
            default:
                super.addMetadata(metadata);
                // Shifts to 1-based, so position 0 is sent as positionOnRecents 1.
                metadata.addProperty("positionOnRecents", this.position + 1);
                return;
        }
    }

    public DiscoveryFuxEvent(ActionItem actionItem, EntityType entityType, int position) {
        super("Discovery FUX", labelFor(actionItem));
        this.variant = 0;
        this.payload = entityType;
        this.position = position;
    }

    public DiscoveryFuxEvent(int position, Uri uri) {
        super("Search", "Recent Objects Used");
        this.variant = 1;
        this.position = position;
        this.payload = uri;
    }
}
