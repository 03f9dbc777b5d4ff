/*
 * Maps one custom-field model to a StaticMergeTag: variant 0 reads ContactCustomField rows and
 * builds contact keys, and every other variant reads TransferPermissions rows and builds lead
 * keys. For a contact field with server id 42 and name " Size ", invoke returns a tag with id 42,
 * key {{receiver.custom_field.contact.42}} and name Size.
 */
package mergetags2;

import app.mailmerge.tags.StaticMergeTag;

import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.TransferPermissions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class MergeTagMapper extends Lambda implements Function1 {

    /**
     * Variant 0 expects ContactCustomField rows and builds contact tag keys.
     */
    public static final MergeTagMapper CONTACT_MAPPER = new MergeTagMapper(1, 0);

    /**
     * Variant 1 takes the default branch, reading TransferPermissions rows.
     */
    public static final MergeTagMapper LEAD_MAPPER = new MergeTagMapper(1, 1);
    public final int variant;

    /**
     * The arity goes to Kotlin's Lambda; both shared instances use 1 for the single row argument.
     */
    public MergeTagMapper(int arity, int mapperVariant) {
        super(arity);
        this.variant = mapperVariant;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only variant 0 is tested; any other value falls to the lead branch.
        switch (this.variant) {
            case 0:
                // The cast fails if a non-ContactCustomField row reaches variant 0. The checks below
                // fail on a null row, id or name.
                ContactCustomField customField2 = (ContactCustomField) obj;
                Intrinsics.checkNotNull(customField2);
                Number id = customField2.serverId;
                Intrinsics.checkNotNullExpressionValue(id, "id");
                String concat = "{{receiver.custom_field.contact.".concat(Long.toString(id.longValue())).concat("}}");
                Number id2 = customField2.serverId;
                Intrinsics.checkNotNullExpressionValue(id2, "id");
                long longValue = id2.longValue();
                Intrinsics.checkNotNull(concat);
                String name = customField2.name;
                Intrinsics.checkNotNullExpressionValue(name, "name");
                // The tag keeps the numeric id, the template key and the field name, passed
                // through StringsKt.trim.
                return new StaticMergeTag(longValue, concat, StringsKt.trim(name).toString());
            default:
                // Same checks and shape as variant 0; a lead field with server id 7 gets the key
                // {{receiver.custom_field.lead.7}}.
                TransferPermissions transferPermissions = (TransferPermissions) obj;
                Intrinsics.checkNotNull(transferPermissions);
                Number id3 = transferPermissions.serverId;
                Intrinsics.checkNotNullExpressionValue(id3, "id");
                String concat2 = "{{receiver.custom_field.lead.".concat(Long.toString(id3.longValue())).concat("}}");
                Number id4 = transferPermissions.serverId;
                Intrinsics.checkNotNullExpressionValue(id4, "id");
                long longValue2 = id4.longValue();
                Intrinsics.checkNotNull(concat2);
                String name2 = transferPermissions.name;
                Intrinsics.checkNotNullExpressionValue(name2, "name");
                return new StaticMergeTag(longValue2, concat2, StringsKt.trim(name2).toString());
        }
    }
}
