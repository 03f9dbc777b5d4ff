/*
 * Tells whether an EntityType is LEAD.
 */
package com.selratia.base.engage;

import com.selratia.base.api.model.EntityType;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class EntityTypeChecks {
    public static final boolean isLeadType(EntityType entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        // LEAD keeps true; CONTACT and DEAL set false; any other constant throws
        // NoWhenBranchMatchedException instead of returning a value.
        boolean isLead = true;
        switch (entityType) {
            case LEAD:
                break;
            case CONTACT:
            case DEAL:
                isLead = false;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return isLead;
    }
}
