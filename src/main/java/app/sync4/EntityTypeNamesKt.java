/*
 * Gives the table name for an entity type: LEAD maps to leads, CONTACT to contacts and DEAL to
 * deals.
 */
package app.sync4;

import com.selratia.base.api.model.EntityType;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class EntityTypeNamesKt {
    public static final String toTableName(EntityType entityType) {
        Intrinsics.checkNotNullParameter(entityType, "<this>");

        switch (entityType) {
            case LEAD:
                return "leads";
            case CONTACT:
                return "contacts";
            case DEAL:
                return "deals";
            // Any other EntityType constant throws NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
