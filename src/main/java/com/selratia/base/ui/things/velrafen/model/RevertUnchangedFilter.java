/*
 * Merges one field change into the current form values, reverting the field to its original value
 * when the change repeats what is already there.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueMerger;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import velrafen.VelraFenField;

public final class RevertUnchangedFilter implements FieldValueMerger<VelraFenField> {
    @Override
    public final Map<VelraFenField, FieldValue> applyChanges(Pair<? extends VelraFenField, ? extends FieldValue> pair, Map<VelraFenField, ? extends FieldValue> originalData, Map<VelraFenField, ? extends FieldValue> currentData) {
        Intrinsics.checkNotNullParameter(originalData, "originalData");
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        VelraFenField component1 = pair.component1();
        // Example: with original Source false and current Source true, the change (Source, true)
        // gives Source false. A change that differs from the current value returns currentData
        // unchanged, without applying it. A field missing from originalData reverts to null.
        if (Intrinsics.areEqual(currentData.get(component1), pair.component2())) {
            FieldValue fieldValue = originalData.get(component1);
            currentData = MapsKt.plus(currentData, new Pair<>(component1, fieldValue));
        }
        return (Map<VelraFenField, FieldValue>) currentData;
    }
}
