/*
 * Owner changes are resolved against both the original and current values, with the clock
 * providing a fresh value in one case.
 */
package app.lead.edit;

import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueMerger;
import com.selratia.base.util.Clock;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import galsara.GalsaRaEvent;

/**
 * Merges a change into the current field values; only Owner is supported, and any other
 * identifier throws.
 */
public final class ValueUpdateResolver implements FieldValueMerger<GalsaRaEvent> {
    public final Clock clock;

    public ValueUpdateResolver(Clock clock) {
        this.clock = clock;
    }

    @Override // com.selratia.base.ui.things.edit.model.FieldValueMerger
    public final Map<GalsaRaEvent, FieldValue> applyChanges(Pair<? extends GalsaRaEvent, ? extends FieldValue> pair, Map<GalsaRaEvent, ? extends FieldValue> originalData, Map<GalsaRaEvent, ? extends FieldValue> currentData) {
        FieldValue fieldValue;
        Intrinsics.checkNotNullParameter(originalData, "originalData");
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        GalsaRaEvent first = pair.getFirst();
        FieldValue second = pair.getSecond();
        if (Intrinsics.areEqual(first, GalsaRaEvent.Owner.INSTANCE)) {
            // Acts only when the incoming value equals the current one; otherwise currentData is
            // returned as it is.
            if (Intrinsics.areEqual(currentData.get(first), second)) {
                if (Intrinsics.areEqual(currentData.get(first), originalData.get(first))) {
                    // If the current value still equals the original, Owner is replaced by the
                    // clock's time; for example original 5, current 5, incoming 5 gives
                    // LongValue(now).
                    fieldValue = new FieldValue.LongValue(this.clock.currentTimeMillis());
                } else {
                    // Otherwise Owner goes back to its original value; for example original 5,
                    // current 7, incoming 7 gives 5.
                    fieldValue = originalData.get(first);
                }
                // plus returns a new map, so the caller's map is left unchanged.
                currentData = MapsKt.plus(currentData, new Pair<>(first, fieldValue));
            }
            return (Map<GalsaRaEvent, FieldValue>) currentData;
        }
        // Reached for every identifier other than Owner.
        throw new UnsupportedOperationException("Unsupported operation for identifier: " + first);
    }
}
