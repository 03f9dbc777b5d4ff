/*
 * Merges a form change through the injected change applier, then adds default values for related
 * fields. Only a FieldKey naming the close date or the pipeline produces defaults. Those defaults
 * are computed from the data as it was before the change, not from the applier's result. Because
 * the defaults are added last, they override whatever the applier put under the same keys.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.things.velrafen.model.VelraFenChangeApplier;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.FieldMerger;
import com.selratia.base.ui.things.edit.model.FieldValue;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import org.joda.time.DateTimeField;

import java.util.LinkedHashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.base.BaseDateTime;

public final class ConversionDefaultValues implements FieldMerger<SeldeVanField> {
    public final VelraFenChangeApplier<SeldeVanField> defaultUserUpdateProcessor;

    public ConversionDefaultValues(VelraFenChangeApplier<SeldeVanField> defaultUserUpdateProcessor) {
        Intrinsics.checkNotNullParameter(defaultUserUpdateProcessor, "defaultUserUpdateProcessor");
        this.defaultUserUpdateProcessor = defaultUserUpdateProcessor;
    }

    @Override
    public final Map merge(Map currentData, Pair error) {
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        final ViewIdentifier fieldError = (ViewIdentifier) error.getFirst();
        final FieldValue newValue = (FieldValue) error.getSecond();
        final Map<SeldeVanField, FieldValue> defaultValue = new LinkedHashMap<>();

        // Other identifier kinds add no defaults, so the result is the applier's merge alone.
        if (fieldError instanceof ViewIdentifier.UnsupportedChange) {
        } else if (fieldError instanceof ViewIdentifier.DateChange) {
        } else if (fieldError instanceof ViewIdentifier.FieldKey) {
            SeldeVanField identifier = (SeldeVanField) ((ViewIdentifier.FieldKey) fieldError).key;
            if (Intrinsics.areEqual(identifier, SeldeVanField.CloseDateField.INSTANCE)) {
                // Clearing the close date (a null value) sets the amount entry to LongValue 60.
                // Giving it a value fills the pipeline, but only when the pipeline is currently
                // empty.
                if (newValue == null) {
                    defaultValue.put(SeldeVanField.AmountField.INSTANCE, new FieldValue.LongValue(60L));
                } else {
                    SeldeVanField pipeline = SeldeVanField.PipelineField.INSTANCE;
                    if (currentData.get(pipeline) == null) {
                        DateTime dateTime = new DateTime();
                        DateTimeField timeField = dateTime.getChronology().hourOfDay();
                        // Rounds the current time down to the whole hour in the default zone; for
                        // example, 14:37:12 becomes 14:00:00, and the LocalTime keeps only that
                        // time of day.
                        BaseDateTime rounded = dateTime.property(timeField.getType()).roundFloorCopy();
                        LocalTime time = new LocalTime(rounded.getMillis(), rounded.getChronology());
                        defaultValue.put(pipeline, new FieldValue.TimeValue(time));
                    }
                }
            } else if (Intrinsics.areEqual(identifier, SeldeVanField.PipelineField.INSTANCE)) {
                // Setting a non-null pipeline fills an empty close date with today's date;
                // clearing the pipeline adds nothing.
                if (newValue != null && currentData.get(SeldeVanField.CloseDateField.INSTANCE) == null) {
                    LocalDate localDate = new LocalDate();
                    defaultValue.put(SeldeVanField.CloseDateField.INSTANCE, new FieldValue.DateValue(localDate));
                }
            }
        } else {
            boolean isMultipleAddressChange = fieldError instanceof ViewIdentifier.AddressChange;
        }

        return MapsKt.plus(defaultUserUpdateProcessor.merge(currentData, error), defaultValue);
    }
}
