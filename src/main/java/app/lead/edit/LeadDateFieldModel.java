/*
 * Supplies the lead-specific answers that ActionDialogEffectsBase asks for: how to read a field
 * definition from extras, fixed request codes for the country, multi-select and single-select
 * pickers, and how to wrap and unwrap a custom field's local id as a GalsaRaEvent. Opening an
 * address picker only marks that custom field as expanded in the shared extra state held by
 * GalsaRaStateHolder.
 */
package app.lead.edit;

import id.ThingActivityHost;
import com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldDescriptor;
import app.datepicker.PickerResultHandler;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import galsara.GalsaRaEvent;
import app.shared.StateSubject;

public final class LeadDateFieldModel extends ActionDialogEffectsBase<GalsaRaEvent> {
    /**
     * Its subject must be initialised before openAddressPicker runs.
     */
    public final GalsaRaStateHolder extraStateHandler;

    public LeadDateFieldModel(GalsaRaStateHolder extraStateHandler, PickerResultHandler datePickerModel, ThingActivityHost activityResultHelper) {
        super(datePickerModel, activityResultHelper);
        Intrinsics.checkNotNullParameter(extraStateHandler, "extraStateHandler");
        Intrinsics.checkNotNullParameter(datePickerModel, "datePickerModel");
        Intrinsics.checkNotNullParameter(activityResultHelper, "activityResultHelper");
        this.extraStateHandler = extraStateHandler;
    }

    @Override // com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase
    public final FieldDescriptor getFieldWrapper(CustomFieldExtras customFieldExtras) {
        // Extras of any other CustomFieldExtras subtype fail here with a ClassCastException.
        return ((CustomFieldExtras.LeadCustomFieldExtras) customFieldExtras).customFieldDefinition;
    }

    @Override // com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase
    public final int getCountryRequestCode() {
        // The codes 8, 7 and 9 are distinct, so results from the three pickers can be told apart.
        return 8;
    }

    @Override // com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase
    public final int getMultiSelectRequestCode() {
        return 7;
    }

    @Override // com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase
    public final int getSingleSelectRequestCode() {
        return 9;
    }

    @Override // com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase
    public final GalsaRaEvent getFieldIdentifier(long localId) {
        return new GalsaRaEvent.CustomFieldEvent(localId);
    }

    @Override // com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase
    public final long getCustomFieldLocalId(GalsaRaEvent obj) {
        GalsaRaEvent galsaRaEvent = obj;
        Intrinsics.checkNotNullParameter(galsaRaEvent, "<this>");
        // Valid only for custom field events, which isFieldShown checks for; any other event
        // throws a ClassCastException here.
        return ((GalsaRaEvent.CustomFieldEvent) galsaRaEvent).localId;
    }

    @Override // com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase
    public final boolean isFieldShown(GalsaRaEvent obj) {
        GalsaRaEvent galsaRaEvent = obj;
        Intrinsics.checkNotNullParameter(galsaRaEvent, "<this>");
        // True only for custom field events, whatever their local id; standard fields such as
        // FirstName return false.
        return galsaRaEvent instanceof GalsaRaEvent.CustomFieldEvent;
    }

    @Override // com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase
    public final void openAddressPicker(long localId) {
        GalsaRaEvent.CustomFieldEvent customFieldEvent = new GalsaRaEvent.CustomFieldEvent(localId);
        GalsaRaStateHolder galsaRaStateHolder = this.extraStateHandler;
        galsaRaStateHolder.getClass();
        StateSubject<GalsaRaExtraState> dataHolder2 = galsaRaStateHolder.subject;
        if (dataHolder2 != null) {
            // Reads the current state, adds this field's event to expandedAddressCustomFields and
            // writes the copy back; plus builds a new set, so an event already present stays in it
            // once.
            dataHolder2.setValue(GalsaRaExtraState.copy(dataHolder2.getValue(), false, SetsKt.plus(dataHolder2.getValue().expandedAddressCustomFields, customFieldEvent), 1));
        } else {
            // An unset subject throws UninitializedPropertyAccessException here, so the throw
            // after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("subject");
            throw null;
        }
    }
}
