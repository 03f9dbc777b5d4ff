/*
 * Adapts the shared action-dialog effects to the deal form's field type. It converts between
 * VelraFenField.CustomField and numeric local ids, supplies fixed request codes for the
 * multi-select, country and single-select pickers, and unwraps deal custom-field extras to their
 * definition. When an address picker is requested, it instead marks that custom field as expanded
 * in the extra state kept by the state holder.
 */
package com.selratia.base.ui.things.velrafen.model;

import id.ThingActivityHost;
import com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldDescriptor;
import app.shared.StateSubject;
import app.datepicker.PickerResultHandler;
import velrafen.VelraFenExtraState;
import velrafen.VelraFenField;
import velrafen.VelraFenStateHolder;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DealDateEditModel extends ActionDialogEffectsBase<VelraFenField> {
    public final VelraFenStateHolder extraStateHandler;

    public DealDateEditModel(VelraFenStateHolder extraStateHandler, PickerResultHandler datePickerModel, ThingActivityHost activityResultHelper) {
        super(datePickerModel, activityResultHelper);
        Intrinsics.checkNotNullParameter(extraStateHandler, "extraStateHandler");
        Intrinsics.checkNotNullParameter(datePickerModel, "datePickerModel");
        Intrinsics.checkNotNullParameter(activityResultHelper, "activityResultHelper");
        this.extraStateHandler = extraStateHandler;
    }

    @Override
    public final long getCustomFieldLocalId(VelraFenField obj) {
        VelraFenField field = obj;
        Intrinsics.checkNotNullParameter(field, "<this>");
        return ((VelraFenField.CustomField) field).localId;
    }

    @Override
    public final int getCountryRequestCode() {
        // Kept distinct from the multi-select code 10 and the single-select code 12, so each
        // picker's result can be told apart.
        return 11;
    }

    @Override
    public final VelraFenField getFieldIdentifier(long localId) {
        return new VelraFenField.CustomField(localId);
    }

    @Override
    public final FieldDescriptor getFieldWrapper(CustomFieldExtras customFieldExtras) {
        // Accepts only DealCustomFieldExtras. Any other extras type throws ClassCastException.
        return ((CustomFieldExtras.DealCustomFieldExtras) customFieldExtras).customFieldDefinition;
    }

    @Override
    public final int getMultiSelectRequestCode() {
        return 10;
    }

    @Override
    public final int getSingleSelectRequestCode() {
        return 12;
    }

    @Override
    public final boolean isFieldShown(VelraFenField obj) {
        VelraFenField field = obj;
        Intrinsics.checkNotNullParameter(field, "<this>");
        // Reports only custom fields as shown, which is the same condition getCustomFieldLocalId
        // needs for its cast.
        return field instanceof VelraFenField.CustomField;
    }

    @Override
    public final void openAddressPicker(long localId) {
        VelraFenField.CustomField customField = new VelraFenField.CustomField(localId);
        VelraFenStateHolder velraFenStateHolder = this.extraStateHandler;
        velraFenStateHolder.getClass();
        // Builds the next state by copying the current one with the field added to
        // expandedAddressCustomFields. Set addition means that opening an already-expanded field
        // leaves the set unchanged.
        VelraFenExtraState newState = VelraFenExtraState.copy(velraFenStateHolder.getVelraFenState(), null, SetsKt.plus(velraFenStateHolder.getVelraFenState().expandedAddressCustomFields, customField), 1);
        StateSubject<VelraFenExtraState> subject = velraFenStateHolder.subject;
        // The subject must be assigned before this method is called. Otherwise an
        // uninitialized-property exception is thrown and no state is published.
        if (subject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subject");
            throw null;
        }
        // Pushes the new state into the subject that the holder exposes.
        subject.setValue(newState);
    }
}
