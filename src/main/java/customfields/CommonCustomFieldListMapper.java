/*
 * Turns a list of CustomFieldDefinition records into CommonField descriptors tagged with
 * Origin.COMMON, one per record and in the same order. The repository feeds it the definitions
 * stream and appends its output after the contact fields.
 */
package customfields;

import com.selratia.base.api.model.CustomFieldDefinition;

import kotlin.jvm.functions.Function1;

import app.customfields.CustomFieldType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CommonCustomFieldListMapper extends Lambda implements Function1 {
    public static final CommonCustomFieldListMapper INSTANCE = new CommonCustomFieldListMapper(1);

    public CommonCustomFieldListMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List<CustomFieldDefinition> customFields = (List) obj;
        Intrinsics.checkNotNull(customFields);
        // Presized to the input list's size, since exactly one descriptor is added per element and
        // the array never has to grow.
        ArrayList fieldDescriptors = new ArrayList(CollectionsKt.collectionSizeOrDefault(customFields, 10));
        for (CustomFieldDefinition customFieldDefinition : customFields) {
            // A null element, or a null id, name or type on any element, fails the whole call
            // rather than skipping that record.
            Intrinsics.checkNotNullParameter(customFieldDefinition, "commonCustomField");
            Number id = customFieldDefinition.serverId;
            Intrinsics.checkNotNullExpressionValue(id, "id");
            long longValue = id.longValue();
            String name = customFieldDefinition.name;
            Intrinsics.checkNotNullExpressionValue(name, "name");
            CustomFieldType.CustomFieldTypeLookup customFieldTypeLookup = CustomFieldType.Companion;
            String type = customFieldDefinition.type;
            Intrinsics.checkNotNullExpressionValue(type, "type");
            customFieldTypeLookup.getClass();
            // The Number id is narrowed to long and the raw type string is resolved through
            // CustomFieldTypeLookup.fromTypeName before the descriptor is built.
            fieldDescriptors.add(new CustomFieldDescriptor.CommonField(longValue, name, CustomFieldType.CustomFieldTypeLookup.fromTypeName(type), CustomFieldDescriptor.Origin.COMMON));
        }
        return fieldDescriptors;
    }
}
