/*
 * Builds display models for the contact edit form. The title resource depends on the action held
 * in ContactEditParams and on whether the contact is a company. A select option is built from each
 * FilteringKind constant, with the enum ordinal as its numeric id.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.model.SelectOption;
import com.selratia.base.ui.things.utils.ThingsDataSources;
import app.contactedit.di.ContactEditAction;
import app.contactedit.di.ContactEditParams;

import kotlin.NoWhenBranchMatchedException;

public final class ContactEditModelFactory {
    public final ThingsDataSources formatter;
    public final ContactEditParams contactState;

    public ContactEditModelFactory(ThingsDataSources thingsDataSources, ContactEditParams contactEditParams) {
        this.formatter = thingsDataSources;
        this.contactState = contactEditParams;
    }

    /**
     * z is true for a company. CreateAction picks a create title, while EditAction and
     * ReassignAction share the edit titles. For example, a ReassignAction with z false yields
     * title_contact_edit. Any other ContactEditAction subtype throws NoWhenBranchMatchedException.
     */
    public final FieldLabel.StringResourceLabel titleFor(boolean z) {
        int i;
        ContactEditAction contactEditAction = this.contactState.action;
        if (contactEditAction instanceof ContactEditAction.CreateAction) {
            i = z ? R.string.title_company_create : R.string.title_contact_create;
        } else if ((contactEditAction instanceof ContactEditAction.EditAction) || (contactEditAction instanceof ContactEditAction.ReassignAction)) {
            i = z ? R.string.title_company_edit : R.string.title_contact_edit;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return new FieldLabel.StringResourceLabel(i);
    }

    /**
     * The id comes from the constant's ordinal, widened to long, so ids follow declaration order
     * and reordering the enum constants changes them. A null argument fails at ordinal() with
     * NullPointerException before the switch is reached.
     */
    public static SelectOption.Option toFilterItem(FilteringKind emailTemplateOptions) {
        int ordinal = emailTemplateOptions.ordinal();
        long j = (long) ordinal;
        ItemId.NumericItemId numericItemId = new ItemId.NumericItemId(j);
        int i;
        switch (emailTemplateOptions) {
            case ALL_FIELDS:
                i = R.string.edit_filter_all_fields;
                break;
            case REQUIRED_FIELDS:
                i = R.string.edit_filter_required_fields;
                break;
            // Reached by any FilteringKind constant other than the two handled above.
            default:
                throw new NoWhenBranchMatchedException();
        }
        FieldLabel.StringResourceLabel label = new FieldLabel.StringResourceLabel(i);
        return new SelectOption.Option(numericItemId, label, null);
    }
}
