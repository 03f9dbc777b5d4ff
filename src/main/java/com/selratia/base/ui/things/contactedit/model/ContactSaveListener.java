/*
 * Reacts to contact edit form lifecycle events with analytics. On reset in create mode, it reports
 * entry into the new-contact form. On a successful save, it compares saved values with the
 * original ones and turns the changed keys into a set of API names. It then dispatches a combined
 * event named by mode and contact kind. Field changes and field errors are only null-checked and
 * otherwise ignored.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import analytics.AnalyticsEvent;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.EditFormListener;
import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;
import app.contactedit.di.ContactEditAction;
import app.contactedit.di.ContactEditEvent;
import app.contactedit.di.ContactEditParams;
import app.analytics.events.EnteredFormEvent;
import app.analytics.ScreenReport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class ContactSaveListener implements EditFormListener<ContactEditEvent> {
    public final ContactEditDataSources dependencies;
    public final ContactEditParams state;

    public ContactSaveListener(ContactEditDataSources dependencies, ContactEditParams contactEditParams) {
        this.dependencies = dependencies;
        this.state = contactEditParams;
    }

    @Override
    public final void onReset() {
        ContactEditAction contactEditAction = this.state.action;
        // Edit and reassign are excluded, so only a CreateAction reports entry into the form.
        if ((contactEditAction instanceof ContactEditAction.EditAction ? false : !(contactEditAction instanceof ContactEditAction.ReassignAction)) && (contactEditAction instanceof ContactEditAction.CreateAction)) {
            ContactEditDataSources dependencies = this.dependencies;
            EnteredFormEvent enteredFormEvent = new EnteredFormEvent(EnteredFormEvent.FormType.NEW_CONTACT);
            // The screen report is built from the contact and account sources, and the event must
            // be applied to it before it is sent.
            ScreenReport dataSource = dependencies.contactDataSource.createScreenBuilder(dependencies.accountDataSource, GatheringContext.InteractionType.UI);
            dataSource.applyEvent(enteredFormEvent);
            dataSource.sendEvent();
        }
    }

    @Override
    public final void onFieldChanged(EditAction.UpdateField<? extends ContactEditEvent> updateField) {
        Intrinsics.checkNotNullParameter(updateField, "action");
    }

    @Override
    public final void onFieldErrors(Map<ContactEditEvent, ? extends FieldValidationError> map) {
        Intrinsics.checkNotNullParameter(map, "errors");
    }

    @Override
    public final void onSaveResult(FormEvent formEvent, Map<ContactEditEvent, ? extends FieldValue> originalValues, Map<ContactEditEvent, ? extends FieldValue> savedValues) {
        ContactActionAnalyticsEvent.EditMode contactActionAnalyticsEvent;
        Intrinsics.checkNotNullParameter(formEvent, "saveResult");
        Intrinsics.checkNotNullParameter(originalValues, "originalData");
        Intrinsics.checkNotNullParameter(savedValues, "saveData");
        if (formEvent instanceof FormEvent.SaveSuccess) {
            ContactEditDataSources dependencies = this.dependencies;
            // The mode is read from the field registry's action, not from the params passed to the
            // constructor; edit and reassign both count as EDIT.
            ContactEditAction action = dependencies.fieldRegistry.action;
            if (action instanceof ContactEditAction.EditAction) {
                contactActionAnalyticsEvent = ContactActionAnalyticsEvent.EditMode.EDIT;
            } else if (action instanceof ContactEditAction.ReassignAction) {
                contactActionAnalyticsEvent = ContactActionAnalyticsEvent.EditMode.EDIT;
            } else if (action instanceof ContactEditAction.CreateAction) {
                contactActionAnalyticsEvent = ContactActionAnalyticsEvent.EditMode.CREATE;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            Map<ContactEditEvent, FieldValue> changedFields = new LinkedHashMap<>();
            for (Map.Entry<ContactEditEvent, ? extends FieldValue> entry : savedValues.entrySet()) {
                // A key counts as changed when its saved value differs by equals from the
                // original, or when it has no original; keys found only in the original map are
                // never reported. E.g. original {Email=a, City=b} and saved {Email=a, City=c,
                // Fax=d} give City and Fax.
                if (!Intrinsics.areEqual(entry.getValue(), originalValues.get(entry.getKey()))) {
                    changedFields.put(entry.getKey(), entry.getValue());
                }
            }
            ArrayList changedApiNames = new ArrayList();
            for (Map.Entry<ContactEditEvent, FieldValue> changedEntry : changedFields.entrySet()) {
                // Keys whose API name is null are left out of the list.
                String apiNameOf = ContactFieldKeysKt.apiNameOf(changedEntry.getKey());
                if (apiNameOf != null) {
                    changedApiNames.add(apiNameOf);
                }
            }
            // The set removes duplicate names, e.g. two changed custom fields add custom_field
            // only once.
            Set set = CollectionsKt.toSet(changedApiNames);
            ContactActionAnalyticsEvent contactActionAnalyticsEvent2 = new ContactActionAnalyticsEvent(contactActionAnalyticsEvent, set);
            AnalyticsEvent.EventPayload eventPayload = new AnalyticsEvent.EventPayload(contactActionAnalyticsEvent2, GatheringContext.InteractionType.UI);
            // Company or person is read from the original IsOrganization value, so a save that
            // changes that flag is named by its state before the edit.
            boolean isCompany = ValueExtensionsKt.asBoolean(originalValues.get(ContactEditEvent.IsOrganization.INSTANCE));
            String eventName;
            if (action instanceof ContactEditAction.CreateAction) {
                eventName = isCompany ? "company_created" : "person_created";
            } else if (action instanceof ContactEditAction.EditAction || action instanceof ContactEditAction.ReassignAction) {
                eventName = isCompany ? "company_edited" : "person_edited";
            } else {
                throw new NoWhenBranchMatchedException();
            }
            AnalyticsEvent.CombinedEvent analyticsEvent = new AnalyticsEvent.CombinedEvent(new AnalyticsEvent.EventName(eventName), eventPayload);
            dependencies.resultCache.dispatch(analyticsEvent, null);
        }
    }
}
