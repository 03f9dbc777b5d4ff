/*
 * Listens to a lead-conversion edit form and reports analytics through the reporter held in
 * dependencies. A reset reports LEAD_CONVERSION_ENTERED, and every save result reports CONVERT. A
 * change to the contact-name field reports OWNER_CHANGED. Validation errors are turned into a list
 * of field names and sent as a ValidationErrorEvent serialized with the shared Gson. No state is
 * kept between calls apart from the dependencies.
 */
package app.seldevan;

import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.things.contactedit.model.ContactFieldKeysKt;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.EditFormListener;
import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.lead.conversion.SeldeVanField;

import velrafen.events.DealFieldNames;

import app.analytics.events.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;


public final class SeldeVanFormCallbacks implements EditFormListener<SeldeVanField> {
    public final SeldeVanDependencies dependencies;

    public SeldeVanFormCallbacks(SeldeVanDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final void onReset() {
        this.dependencies.interactions.report(AnalyticsEvent.SeldeVan.LEAD_CONVERSION_ENTERED);
    }

    @Override
    public final void onFieldChanged(EditAction.UpdateField<? extends SeldeVanField> updateField) {
        Intrinsics.checkNotNullParameter(updateField, "action");
        ViewIdentifier<? extends SeldeVanField> fieldViewIdentifier = updateField.viewIdentifier;

        if (fieldViewIdentifier instanceof ViewIdentifier.FieldKey) {
            SeldeVanField lcField = (SeldeVanField) ((ViewIdentifier.FieldKey) fieldViewIdentifier).key;

            if (lcField instanceof SeldeVanField.ContactNameField) {
                this.dependencies.interactions.report(AnalyticsEvent.SeldeVan.OWNER_CHANGED);
            } else if (!((lcField instanceof SeldeVanField.CompanyField) ||
                    (lcField instanceof SeldeVanField.DealField) ||
                    Intrinsics.areEqual(lcField, SeldeVanField.SpecialField.SpecialFieldOne.INSTANCE) ||
                    Intrinsics.areEqual(lcField, SeldeVanField.SpecialField.SpecialFieldTwo.INSTANCE) ||
                    Intrinsics.areEqual(lcField, SeldeVanField.SpecialField.SpecialFieldThree.INSTANCE) ||
                    Intrinsics.areEqual(lcField, SeldeVanField.SpecialField.SpecialFieldFour.INSTANCE) ||
                    Intrinsics.areEqual(lcField, SeldeVanField.SpecialField.SpecialFieldFive.INSTANCE) ||
                    Intrinsics.areEqual(lcField, SeldeVanField.SpecialField.SpecialFieldSix.INSTANCE) ||
                    Intrinsics.areEqual(lcField, SeldeVanField.SpecialField.SpecialFieldSeven.INSTANCE) ||
                    Intrinsics.areEqual(lcField, SeldeVanField.PrimaryNameField.INSTANCE) ||
                    (lcField instanceof SeldeVanField.PersonField) ||
                    Intrinsics.areEqual(lcField, SeldeVanField.AmountField.INSTANCE) ||
                    Intrinsics.areEqual(lcField, SeldeVanField.ProbabilityField.INSTANCE)) ||
                    Intrinsics.areEqual(lcField, SeldeVanField.CloseDateField.INSTANCE)) {
                // Other field changes are not reported.
                Intrinsics.areEqual(lcField, SeldeVanField.PipelineField.INSTANCE);
            }
        } else if (!(fieldViewIdentifier instanceof ViewIdentifier.AddressChange) &&
                   !(fieldViewIdentifier instanceof ViewIdentifier.UnsupportedChange)) {
            boolean isDateChange = fieldViewIdentifier instanceof ViewIdentifier.DateChange;
        }
    }

    @Override
    public final void onSaveResult(FormEvent saveResult, Map<SeldeVanField, ? extends FieldValue> originalData, Map<SeldeVanField, ? extends FieldValue> saveData) {
        Intrinsics.checkNotNullParameter(saveResult, "saveResult");
        Intrinsics.checkNotNullParameter(originalData, "originalData");
        Intrinsics.checkNotNullParameter(saveData, "saveData");

        this.dependencies.interactions.report(AnalyticsEvent.SeldeVan.CONVERT);
    }

    @Override
    public final void onFieldErrors(Map<SeldeVanField, ? extends FieldValidationError> errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");

        Iterable missingFieldKeys = errors.keySet();
        SeldeVanDependencies seldeVanDependencies = this.dependencies;
        Intrinsics.checkNotNullParameter(missingFieldKeys, "missingFields");

        // Sized to the key count, since a key set is a collection. An empty error map still
        // reports an event with an empty list.
        ArrayList missingFieldNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(missingFieldKeys, 10));
        Iterator it2 = missingFieldKeys.iterator();
        while (it2.hasNext()) {
            SeldeVanField field = (SeldeVanField) it2.next();
            String apiFieldName;

            // Person and company fields get a prefix before their API name. For example, a person
            // field whose apiNameOf gives "email" becomes "person:email".
            if (field instanceof SeldeVanField.PersonField) {
                apiFieldName = "person:";
                apiFieldName = apiFieldName + ContactFieldKeysKt.apiNameOf(((SeldeVanField.PersonField) field).identifier);
            } else if (field instanceof SeldeVanField.CompanyField) {
                apiFieldName = "company:";
                apiFieldName = apiFieldName + ContactFieldKeysKt.apiNameOf(((SeldeVanField.CompanyField) field).identifier);
            } else if (field instanceof SeldeVanField.DealField) {
                apiFieldName = DealFieldNames.fieldName(((SeldeVanField.DealField) field).identifier);
            } else if (Intrinsics.areEqual(field, SeldeVanField.ProbabilityField.INSTANCE)) {
                // The fixed strings below are used exactly as written. For example, errors keyed
                // by ContactNameField and CloseDateField yield "owner" and "task due date", in the
                // map's key order.
                apiFieldName = "task description";
            } else if (Intrinsics.areEqual(field, SeldeVanField.CloseDateField.INSTANCE)) {
                apiFieldName = "task due date";
            } else if (Intrinsics.areEqual(field, SeldeVanField.PipelineField.INSTANCE)) {
                apiFieldName = "task due time";
            } else if (Intrinsics.areEqual(field, SeldeVanField.AmountField.INSTANCE)) {
                apiFieldName = "task alert";
            } else if (Intrinsics.areEqual(field, SeldeVanField.ContactNameField.INSTANCE)) {
                apiFieldName = "owner";
            } else if (Intrinsics.areEqual(field, SeldeVanField.PrimaryNameField.INSTANCE) ||
                        (field instanceof SeldeVanField.SpecialField)) {
                // These fields are treated as never failing validation, so meeting one here throws
                // IllegalStateException.
                throw new IllegalStateException("Field " + field + " cannot be missing");
            } else {
                throw new NoWhenBranchMatchedException();
            }

            missingFieldNames.add(apiFieldName);
        }

        // Variant 0 is passed, and it gives the same name and metadata as any other variant.
        seldeVanDependencies.interactions.report(new ValidationErrorEvent(seldeVanDependencies.gson, missingFieldNames, 0));
    }
}
