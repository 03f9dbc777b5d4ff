/*
 * Holds a lookup table, filled once at class load, that turns an EntityType ordinal into a fixed
 * case number: LEAD 1, CONTACT 2, DEAL 3.
 */
package com.selratia.base.engage;

import com.selratia.base.api.model.EntityType;

public final class EntityTypeSwitchMap {
    public static final int[] $SwitchMap$com$selratia$base$api$model$EntityType;

    static {
        // Sized to all EntityType constants; any not assigned below, or missing at run time and
        // caught as NoSuchFieldError, stays 0.
        int[] iArr = new int[EntityType.values().length];
        try {
            iArr[EntityType.LEAD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[EntityType.CONTACT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[EntityType.DEAL.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$selratia$base$api$model$EntityType = iArr;
    }
}
