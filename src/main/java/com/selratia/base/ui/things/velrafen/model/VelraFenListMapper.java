/*
 * Joins deal custom fields with their pipeline placements into DealCustomFieldDefinition objects.
 * It first indexes the placements by custom field id, each id collecting its (pipeline id,
 * position) pairs in encounter order. It then walks the custom fields in their given order,
 * resolving the type and optional company field and attaching the placements found under the
 * field's server id. VelraFenLoader feeds it through combineLatest, and it returns a new list with
 * one definition per field, so the output has as many entries as the first argument.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.selratia.base.api.model.CompanyField;
import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.api.model.PipelineCustomField;
import com.selratia.base.ui.things.edit.model.DealCustomFieldDefinition;
import app.customfields.CustomFieldType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VelraFenListMapper extends Lambda implements Function2 {
    public static final VelraFenListMapper INSTANCE = new VelraFenListMapper(2);

    public VelraFenListMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Iterable customFields = (Iterable) obj;
        Iterable pipelineCustomFields = (Iterable) obj2;
        Intrinsics.checkNotNull(pipelineCustomFields);
        // LinkedHashMap keeps the order in which custom field ids first appear among the
        // placements.
        LinkedHashMap placementsByField = new LinkedHashMap<>();
        for (PipelineCustomField pipelineCustomField : (Iterable<PipelineCustomField>) pipelineCustomFields) {
            Long customFieldId = pipelineCustomField.customFieldId;
            Object fieldPlacements = placementsByField.get(customFieldId);
            // Creates the per-field list the first time an id is seen, so later placements for the
            // same field append to it.
            if (fieldPlacements == null) {
                fieldPlacements = new ArrayList<>();
                placementsByField.put(customFieldId, fieldPlacements);
            }
            List list = (List) fieldPlacements;
            Long pipelineId = pipelineCustomField.pipelineId;
            Integer pipelinePosition = pipelineCustomField.position;
            // For example, placements (pipeline 3, position 2) and (pipeline 5, position 0) for
            // field 7 leave key 7 mapped to [(3, 2), (5, 0)].
            list.add(new Pair(pipelineId, pipelinePosition));
        }
        Intrinsics.checkNotNull(customFields);
        // Presizes to the field count when customFields is a Collection, and to 10 otherwise.
        ArrayList fieldDefinitions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(customFields, 10));
        for (DealCustomField dealCustomField : (Iterable<DealCustomField>) customFields) {
            long localId = dealCustomField.localId;
            Number serverIdNumber = dealCustomField.serverId;
            // Server id, type and name are required; a null in any of them throws at its check.
            Intrinsics.checkNotNullExpressionValue(serverIdNumber, "id");
            long serverId = serverIdNumber.longValue();
            CustomFieldType.CustomFieldTypeLookup customFieldTypeLookup = CustomFieldType.Companion;
            String type = dealCustomField.type;
            Intrinsics.checkNotNullExpressionValue(type, "type");
            customFieldTypeLookup.getClass();
            CustomFieldType fromTypeName = CustomFieldType.CustomFieldTypeLookup.fromTypeName(type);
            String meaning = dealCustomField.meaning;
            // A field with no meaning gets a null company field.
            CompanyField fromName = meaning != null ? CompanyField.CompanyFieldFactory.fromName(meaning) : null;
            String settings = dealCustomField.settings;
            String name = dealCustomField.name;
            Intrinsics.checkNotNullExpressionValue(name, "name");
            boolean valueEditableOnlyByAdmin = dealCustomField.valueEditableOnlyByAdmin;
            // Placements are looked up by the field's server id, while the index is keyed on
            // customFieldId; a field with no placements gets an empty map.
            List pipelinesForCustomField = (List) placementsByField.get(dealCustomField.serverId);
            // toMap keeps the last position for a repeated pipeline id; for [(3, 2), (5, 0)] the
            // map is {3=2, 5=0}.
            Map positionsByPipeline = pipelinesForCustomField != null ? MapsKt.toMap((Iterable) pipelinesForCustomField) : MapsKt.emptyMap();
            fieldDefinitions.add(new DealCustomFieldDefinition(localId, serverId, fromTypeName, fromName, settings, name, valueEditableOnlyByAdmin, positionsByPipeline));
        }
        return CollectionsKt.toList(fieldDefinitions);
    }
}
