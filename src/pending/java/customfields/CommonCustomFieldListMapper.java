package customfields;

import com.selratia.base.api.model.CustomFieldDefinition;

import ev.Function1;

import app.customfields.CustomFieldType;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;

import java.util.ArrayList;
import java.util.List;

import su.m_2;

/**
 * Converts common field definitions into CommonField descriptors with COMMON origin, keeping the
 * input order.
 */
public final class CommonCustomFieldListMapper extends Lambda implements Function1 {
    public static final CommonCustomFieldListMapper INSTANCE = new CommonCustomFieldListMapper(1);

    public CommonCustomFieldListMapper(int arity) {
        super(arity);
    }

    @Override // ev.Function1
    public final Object invoke(Object obj) {
        List<CustomFieldDefinition> list = (List) obj;
        Intrinsics.c(list);
        ArrayList arrayList = new ArrayList(m_2.p(list, 10));
        for (CustomFieldDefinition customFieldDefinition : list) {
            Intrinsics.f(customFieldDefinition, "commonCustomField");
            Number id = customFieldDefinition.id;
            // A null id, name or type fails the check instead of yielding a partial descriptor.
            Intrinsics.e(id, "id");
            long longValue = id.longValue();
            String name = customFieldDefinition.name;
            Intrinsics.e(name, "name");
            CustomFieldType.CustomFieldTypeLookup customFieldTypeLookup = CustomFieldType.Companion;
            String type = customFieldDefinition.type;
            Intrinsics.e(type, "type");
            customFieldTypeLookup.getClass();
            // Origin COMMON lets these entries be told apart after they are concatenated with
            // contact fields.
            arrayList.add(new CustomFieldDescriptor.CommonField(longValue, name, CustomFieldType.CustomFieldTypeLookup.fromTypeName(type), CustomFieldDescriptor.Origin.COMMON));
        }
        return arrayList;
    }
}
