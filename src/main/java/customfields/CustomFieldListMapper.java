/*
 * Turns a list of ContactCustomField records into ContactField descriptors tagged with
 * Origin.CONTACT, keeping order and count. In the repository its output comes first in the
 * combined contact list.
 */
package customfields;

import com.selratia.base.api.model.ContactCustomField;

import kotlin.jvm.functions.Function1;

import app.customfields.CustomFieldType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CustomFieldListMapper extends Lambda implements Function1 {
    public static final CustomFieldListMapper INSTANCE = new CustomFieldListMapper(1);

    public CustomFieldListMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List<ContactCustomField> customFields = (List) obj;
        Intrinsics.checkNotNull(customFields);
        // Presized to the input size, since exactly one descriptor is added per element.
        ArrayList fieldDescriptors = new ArrayList(CollectionsKt.collectionSizeOrDefault(customFields, 10));
        for (ContactCustomField field : customFields) {
            // A null element, or a null id, name or type, fails the mapping of the whole list.
            Intrinsics.checkNotNullParameter(field, "customField");
            Number id = field.serverId;
            Intrinsics.checkNotNullExpressionValue(id, "id");
            long longValue = id.longValue();
            String name = field.name;
            Intrinsics.checkNotNullExpressionValue(name, "name");
            CustomFieldType.CustomFieldTypeLookup customFieldTypeLookup = CustomFieldType.Companion;
            String type = field.type;
            Intrinsics.checkNotNullExpressionValue(type, "type");
            customFieldTypeLookup.getClass();
            // The id is narrowed from Number to long and fromTypeName resolves the type string.
            fieldDescriptors.add(new CustomFieldDescriptor.ContactField(longValue, name, CustomFieldType.CustomFieldTypeLookup.fromTypeName(type), CustomFieldDescriptor.Origin.CONTACT));
        }
        return fieldDescriptors;
    }
}
