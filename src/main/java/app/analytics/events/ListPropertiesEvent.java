/*
 * Covers three list-property events, chosen by variant: 1 is "Filter Cleared", 2 is the search
 * "Field Adding Filtering", and other values from the first constructor are "Field Added". The
 * first constructor stores a working list and a field set, the second an entity type and a search
 * term. Both use the untyped target and value fields, which addMetadata casts back according to
 * variant.
 */
package app.analytics.events;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Set;

public final class ListPropertiesEvent extends EmailSentimentEvent {
    // Selects which event this instance reports; 2 is the search term variant.
    public final int variant;
    /**
     * Holds a WorkingList or an EntityType depending on the constructor; value holds the matching
     * field Set or search term.
     */
    public final Serializable target;
    public final Object value;

    public ListPropertiesEvent(WorkingList workingList, Set set, int variant) {
        // Variant 1 gives "Field Properties"/"Filter Cleared", and any other value gives "List
        // Properties"/"Field Added".
        super(variant == 1 ? "Field Properties" : "List Properties", variant == 1 ? "Filter Cleared" : "Field Added");
        this.variant = variant;
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        this.target = workingList;
        this.value = set;
    }

    public ListPropertiesEvent(EntityType searchScope, String searchTerm) {
        super("List Properties", "Field Adding Filtering");
        // Fixing variant at 2 sends addMetadata into the branch that casts target to EntityType
        // and value to String.
        this.variant = 2;
        this.target = searchScope;
        this.value = searchTerm;
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        // Cases 0 and 1 are identical, so for working-list events the variant changes only the
        // category and action.
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                super.addMetadata(metadata);
                EventMetadata.addWorkingList(metadata, (WorkingList) target);
                EventMetadata.addFieldAttributes(metadata, (Set) value);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                super.addMetadata(metadata);
                EventMetadata.addWorkingList(metadata, (WorkingList) target);
                EventMetadata.addFieldAttributes(metadata, (Set) value);
                return;
            default:
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                super.addMetadata(metadata);
                EventMetadata.addEntityType(metadata, (EntityType) target);
                metadata.addProperty("term", (String) value);
                return;
        }
    }
}
