/*
 * Turns a list of DealCustomField records into DealField descriptors tagged with Origin.DEAL, one
 * per record and in the same order. The repository applies it to the fetcher's deal custom field
 * stream.
 */
package customfields;

import com.selratia.base.api.model.DealCustomField;

import kotlin.jvm.functions.Function1;

import app.customfields.CustomFieldType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DealCustomFieldListMapper extends Lambda implements Function1 {
    public static final DealCustomFieldListMapper INSTANCE = new DealCustomFieldListMapper(1);

    public DealCustomFieldListMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List<DealCustomField> customFields = (List) obj;
        Intrinsics.checkNotNull(customFields);
        // Capacity equals the input size because every element yields exactly one descriptor.
        ArrayList fieldDescriptors = new ArrayList(CollectionsKt.collectionSizeOrDefault(customFields, 10));
        for (DealCustomField dealCustomField : customFields) {
            // Any null element, id, name or type aborts the whole list rather than dropping only
            // that record.
            Intrinsics.checkNotNullParameter(dealCustomField, "dealCustomField");
            Number id = dealCustomField.serverId;
            Intrinsics.checkNotNullExpressionValue(id, "id");
            long longValue = id.longValue();
            String name = dealCustomField.name;
            Intrinsics.checkNotNullExpressionValue(name, "name");
            CustomFieldType.CustomFieldTypeLookup customFieldTypeLookup = CustomFieldType.Companion;
            String type = dealCustomField.type;
            Intrinsics.checkNotNullExpressionValue(type, "type");
            customFieldTypeLookup.getClass();
            // The Number id becomes a long and the type string goes through fromTypeName before
            // the descriptor is built.
            fieldDescriptors.add(new CustomFieldDescriptor.DealField(longValue, name, CustomFieldType.CustomFieldTypeLookup.fromTypeName(type), CustomFieldDescriptor.Origin.DEAL));
        }
        return fieldDescriptors;
    }
}
