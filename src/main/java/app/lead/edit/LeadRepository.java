/*
 * Reads lead custom field definitions through a content resolver and observer factory and exposes
 * them as a lazily built value; it also converts stored field records into
 * LeadCustomFieldDefinition models. LeadFieldIndex reads that lazy value as an Observable and
 * blocks for its first list.
 */
package app.lead.edit;

import android.content.ContentResolver;
import app.customfields.CustomFieldType;
import app.reactive.ContentUriObserverFactory;
import com.selratia.base.api.model.CompanyField;
import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class LeadRepository {

    public final ContentUriObserverFactory dataHolder;

    public final ContentResolver contentResolver;

    /**
     * Built by LeadFieldsSource from this repository the first time getValue is called, then
     * reused for later calls.
     */
    public final Lazy leadFields;

    public LeadRepository(ContentResolver contentResolver, ContentUriObserverFactory dataHolder) {
        this.dataHolder = dataHolder;
        this.contentResolver = contentResolver;
        this.leadFields = LazyKt.lazy(new LeadFieldsSource(this));
    }

    /**
     * Fields that must be present are checked with Intrinsics, so a record with no server id, type
     * or name throws instead of producing a model.
     */
    public static final LeadCustomFieldDefinition toLeadModel(LeadRepository leadRepository, TransferPermissions userValuesProvider) {
        long localId = userValuesProvider.localId;
        Number number = userValuesProvider.serverId;
        Intrinsics.checkNotNullExpressionValue(number, "id");
        long longValue = number.longValue();
        String typeName = userValuesProvider.type;
        Intrinsics.checkNotNullExpressionValue(typeName, "type");
        CustomFieldType fromTypeName = CustomFieldType.CustomFieldTypeLookup.fromTypeName(typeName);
        String companyFieldName = userValuesProvider.meaning;
        // A record without a meaning gives a null company field instead of a lookup.
        CompanyField companyField = companyFieldName != null ? CompanyField.CompanyFieldFactory.fromName(companyFieldName) : null;
        String label = userValuesProvider.settings;
        String name = userValuesProvider.name;
        Intrinsics.checkNotNullExpressionValue(name, "name");
        boolean required = userValuesProvider.valueEditableOnlyByAdmin;
        // Position is narrowed from long to int; e.g. 3 stays 3, while a value outside int range
        // keeps only its low 32 bits.
        int position = (int) userValuesProvider.position.longValue();
        return new LeadCustomFieldDefinition(localId, longValue, fromTypeName, companyField, label, name, required, position);
    }
}
