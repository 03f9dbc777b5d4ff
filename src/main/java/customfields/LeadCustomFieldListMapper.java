/*
 * Turns a list of TransferPermissions records into LeadField descriptors tagged with Origin.LEAD,
 * keeping order and count. The repository uses it for the lead field stream, which is fed from
 * getTransferPermissions.
 */
package customfields;

import com.selratia.base.api.model.TransferPermissions;

import kotlin.jvm.functions.Function1;

import app.customfields.CustomFieldType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LeadCustomFieldListMapper extends Lambda implements Function1 {
    public static final LeadCustomFieldListMapper INSTANCE = new LeadCustomFieldListMapper(1);

    public LeadCustomFieldListMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List<TransferPermissions> customFields = (List) obj;
        Intrinsics.checkNotNull(customFields);
        // Capacity equals the input size because every element yields exactly one descriptor.
        ArrayList fieldDescriptors = new ArrayList(CollectionsKt.collectionSizeOrDefault(customFields, 10));
        for (TransferPermissions leadCustomField : customFields) {
            // Any null element, id, name or type aborts the whole list rather than dropping only
            // that record.
            Intrinsics.checkNotNullParameter(leadCustomField, "leadCustomField");
            Number id = leadCustomField.serverId;
            Intrinsics.checkNotNullExpressionValue(id, "id");
            long longValue = id.longValue();
            String name = leadCustomField.name;
            Intrinsics.checkNotNullExpressionValue(name, "name");
            CustomFieldType.CustomFieldTypeLookup customFieldTypeLookup = CustomFieldType.Companion;
            String type = leadCustomField.type;
            Intrinsics.checkNotNullExpressionValue(type, "type");
            customFieldTypeLookup.getClass();
            // The Number id becomes a long and the type string goes through fromTypeName before
            // the descriptor is built.
            fieldDescriptors.add(new CustomFieldDescriptor.LeadField(longValue, name, CustomFieldType.CustomFieldTypeLookup.fromTypeName(type), CustomFieldDescriptor.Origin.LEAD));
        }
        return fieldDescriptors;
    }
}
