/*
 * Bundles a data state with a map of per-field CustomFieldExtras keyed by field identifier. Both
 * parts take part in equality and hashing, so two bundles built from equal states and equal maps
 * are equal.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ValuesWithExtras<FieldIdentifier> {
    public final DataState<FieldIdentifier> dataState;
    public final Map<FieldIdentifier, CustomFieldExtras> extras;

    @SuppressWarnings("unchecked")
    public ValuesWithExtras(DataState<FieldIdentifier> dataState, Map<FieldIdentifier, ? extends CustomFieldExtras> extras) {
        // Only dataState is checked for null; extras is stored as given.
        Intrinsics.checkNotNullParameter(dataState, "dataState");
        this.dataState = dataState;
        // The wildcard map is cast to the exact value type without copying, so later changes to
        // the caller's map show through this object and its hash.
        this.extras = (Map<FieldIdentifier, CustomFieldExtras>) extras;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValuesWithExtras)) {
            return false;
        }
        ValuesWithExtras valuesWithExtras = (ValuesWithExtras) obj;
        if (!Intrinsics.areEqual(this.dataState, valuesWithExtras.dataState)) {
            return false;
        }
        return Intrinsics.areEqual(this.extras, valuesWithExtras.extras);
    }

    public int hashCode() {
        // Computed as dataState hash times 31 plus extras hash, so a bundle with the same parts in
        // the other roles hashes differently.
        return this.extras.hashCode() + (this.dataState.hashCode() * 31);
    }

    public String toString() {
        return "ValuesWithExtras(dataState=" + this.dataState + ", extras=" + this.extras + ")";
    }
}
