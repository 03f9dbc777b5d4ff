/*
 * Narrows a map of deal custom field values to the fields that belong to a given pipeline, using
 * the current custom field definitions from the deal field source.
 */
package com.selratia.base.ui.things.lead.conversion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.selratia.base.ui.things.velrafen.model.DealFieldsSource;
import com.selratia.base.ui.things.edit.model.DealCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.FieldValue;
import velrafen.VelraFenField;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

public final class SeldeVanDealFilter {

    public final DealFieldsSource dealFieldsSource;

    public SeldeVanDealFilter(DealFieldsSource dealFieldsSource) {
        this.dealFieldsSource = dealFieldsSource;
    }

    /**
     * Keeps only the values whose custom field is positioned in the given pipeline. Every key in
     * dealValues must be a VelraFenField.CustomField, otherwise the cast throws.
     */
    public final LinkedHashMap<VelraFenField.CustomField, FieldValue> filterByPipelineId(final long pipelineId, Map dealValues) {
        // Blocks the calling thread until the field source emits its first list, so this must not
        // run where blocking is not allowed. If the source completes without emitting, first()
        // throws.
        final Observable fields = dealFieldsSource.getFields();
        final List customFieldDefinitions = (List) rx.observables.BlockingObservable.from(fields).first();
        Intrinsics.checkNotNull(customFieldDefinitions);
        final ArrayList<DealCustomFieldDefinition> allowedCustomFieldDefinitions = new ArrayList<>();
        for (Object definition : customFieldDefinitions) {
            // A definition is kept when its position map has an entry keyed by this pipeline id,
            // whatever the position value is.
            if (((DealCustomFieldDefinition) definition).positionByPipelineId.keySet().contains(pipelineId)) {
                allowedCustomFieldDefinitions.add((DealCustomFieldDefinition) definition);
            }
        }
        final ArrayList<Long> allowedCustomFieldIds =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allowedCustomFieldDefinitions, 10));
        for (DealCustomFieldDefinition definition : allowedCustomFieldDefinitions) {
            allowedCustomFieldIds.add(definition.localId);
        }

        final LinkedHashMap filteredValues = new LinkedHashMap<>();
        // The input's insertion order is kept. For example, with definitions for ids 5 and 9 where
        // only 5 is positioned in pipeline 2, values for fields 5 and 9 reduce to the value for 5.
        for (Map.Entry entry : (Set<Map.Entry>) dealValues.entrySet()) {
            if (allowedCustomFieldIds.contains(((VelraFenField.CustomField) entry.getKey()).localId)) {
                filteredValues.put(entry.getKey(), entry.getValue());
            }
        }
        return filteredValues;
    }

}
