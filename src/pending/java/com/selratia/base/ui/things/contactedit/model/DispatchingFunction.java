package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.SetsKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import app.contactedit.di.ContactEditEvent;
import app.fields.FieldSelector2;
import com.selratia.base.api.model.CompanyField;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.CustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.FieldDescriptor;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldsDataSpec;
import com.selratia.base.util.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

// Forwards each call to the wrapped function chosen by kind.
public final class DispatchingFunction implements rx.functions.Func1, io.reactivex.functions.Function, io.reactivex.functions.Function3, rx.functions.Func2, io.reactivex.functions.BiFunction {

    public final int kind;

    public final Object receiver;

    public DispatchingFunction(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public Object apply(Object obj) {
        // The kind given to the constructor picks both the branch and the receiver type; a kind
        // paired with the wrong receiver fails with a ClassCastException.
        switch (kind) {
            case 6: {
                Function1 listener = (Function1) receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (org.reactivestreams.Publisher) listener.invoke(obj);
            }
            case 7: {
                ContactActionFlagExtractor extractor = (ContactActionFlagExtractor) receiver;
                Intrinsics.checkNotNullParameter(extractor, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) extractor.invoke(obj);
            }
            case 8: {
                ContactEditLambda lambda = (ContactEditLambda) receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Set) lambda.invoke(obj);
            }
            case 9: {
                AppointmentInvitationsQuery mapper = (AppointmentInvitationsQuery) receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Set) mapper.invoke(obj);
            }
            // Kinds 12 and 20 both dispatch to IdLookupFunction the same way.
            case 12: {
                IdLookupFunction lookup = (IdLookupFunction) receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) lookup.invoke(obj);
            }
            case 13: {
                ContactFieldMapper mapper = (ContactFieldMapper) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) mapper.invoke(obj);
            }
            case 14: {
                RelatedContactNameMatcher matcher = (RelatedContactNameMatcher) receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (CustomFieldExtras) matcher.invoke(obj);
            }
            case 15: {
                CustomFieldModelMapper mapper = (CustomFieldModelMapper) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (CustomFieldExtras) mapper.invoke(obj);
            }
            case 20: {
                IdLookupFunction lookup = (IdLookupFunction) receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) lookup.invoke(obj);
            }
            case 21: {
                CustomFieldToStateMapper mapper = (CustomFieldToStateMapper) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (CustomFieldExtras) mapper.invoke(obj);
            }
            case 23: {
                RelatedContactMapper mapper = (RelatedContactMapper) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) mapper.invoke(obj);
            }
            // Every kind not listed falls here, including 26 as used by ContactFieldCombiner, and
            // needs a ContactFieldMapper receiver.
            default: {
                ContactFieldMapper mapper = (ContactFieldMapper) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Map) mapper.invoke(obj);
            }
        }
    }

    @Override
    public Object call(Object obj) {
        // This switch is separate from the one in apply; the same kind number can mean different
        // receivers in the two.
        switch (kind) {
            case 0:
                return (EditAction.UpdateField) ((Function1) receiver).invoke(obj);
            case 1:
                return (EditAction.UpdateField) ((Function1) receiver).invoke(obj);
            case 2: {
                Function1 mapper = (Function1) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (rx.Observable) mapper.invoke(obj);
            }
            case 3: {
                Function1 mapper = (Function1) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (EditAction.UpdateField) mapper.invoke(obj);
            }
            case 4: {
                Function1 mapper = (Function1) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (EditAction.UpdateField) mapper.invoke(obj);
            }
            case 5: {
                Function1 mapper = (Function1) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (rx.Observable) mapper.invoke(obj);
            }
            case 16:
                return (rx.Observable) ((PotentialOwnersLoader) receiver).invoke(obj);
            case 18:
                return (String) ((Function1) receiver).invoke(obj);
            case 19:
                return (rx.Observable) ((ContactAddressFieldLoader) receiver).invoke(obj);
            case 22:
                return (String) ((CustomFieldValueMapper) receiver).invoke(obj);
            case 27:
                return (Map) ((ContactFieldValueMapper) receiver).invoke(obj);
            // Every unlisted kind lands here, which needs a ResultToValueMapper receiver.
            default: {
                ResultToValueMapper mapper = (ResultToValueMapper) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (FieldValue.LongValue) mapper.invoke(obj);
            }
        }
    }

    /**
     * Used for kind 25: maps each contact field selector to its edit event and returns them as a
     * set, dropping custom fields whose definition is absent.
     */
    @Override
    public Object apply(Object obj, Object obj2) {
        Iterable fields = (Set) obj;
        Map customFieldDefinitions = (Map) obj2;
        Intrinsics.checkNotNullParameter((ContactFieldCombiner) receiver, "this$0");
        Intrinsics.checkNotNullParameter(fields, "fields");
        Intrinsics.checkNotNullParameter(customFieldDefinitions, "customFieldDefinitions");
        ArrayList events = new ArrayList<>();
        // Each fixed selector maps one to one onto the event of the same name; the branches are
        // tried in order.
        for (FieldSelector2.ContactFieldSelector selector : (Iterable<FieldSelector2.ContactFieldSelector>) fields) {
            ContactEditEvent event;
            if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Name.INSTANCE)) {
                event = ContactEditEvent.Name.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.FirstName.INSTANCE)) {
                event = ContactEditEvent.FirstName.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.LastName.INSTANCE)) {
                event = ContactEditEvent.LastName.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Title.INSTANCE)) {
                event = ContactEditEvent.Title.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Description.INSTANCE)) {
                event = ContactEditEvent.Description.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Website.INSTANCE)) {
                event = ContactEditEvent.Website.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Email.INSTANCE)) {
                event = ContactEditEvent.Email.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Phone.INSTANCE)) {
                event = ContactEditEvent.Phone.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Mobile.INSTANCE)) {
                event = ContactEditEvent.Mobile.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Fax.INSTANCE)) {
                event = ContactEditEvent.Fax.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Twitter.INSTANCE)) {
                event = ContactEditEvent.Twitter.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Facebook.INSTANCE)) {
                event = ContactEditEvent.Facebook.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Linkedin.INSTANCE)) {
                event = ContactEditEvent.LinkedIn.INSTANCE;
            } else {
                FieldSelector2.ContactFieldSelector.Industry industrySelector = FieldSelector2.ContactFieldSelector.Industry.INSTANCE;
                if (Intrinsics.areEqual(selector, industrySelector)) {
                    event = ContactEditEvent.Industry.INSTANCE;
                } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Skype.INSTANCE)) {
                    event = ContactEditEvent.Skype.INSTANCE;
                } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Street.INSTANCE)) {
                    event = ContactEditEvent.Address.INSTANCE;
                } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Owner.INSTANCE)) {
                    event = ContactEditEvent.Owner.INSTANCE;
                } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Tags.INSTANCE)) {
                    event = ContactEditEvent.Tags.INSTANCE;
                } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.ParentCompany.INSTANCE)) {
                    event = ContactEditEvent.ParentCompany.INSTANCE;
                } else if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.BillingAddress.INSTANCE)) {
                    event = ContactEditEvent.BillingAddress.INSTANCE;
                } else {
                    // Industry was already matched by the branch above, so isIndustry is always
                    // false here and the industry lookup below is never reached.
                    boolean isIndustry = Intrinsics.areEqual(selector, industrySelector);
                    Object industryDefinition = null;
                    if (isIndustry) {
                        for (Object definition : customFieldDefinitions.values()) {
                            if (Intrinsics.areEqual(((ContactCustomFieldDefinition) definition).meaning,
                                    CompanyField.IndustryField.INSTANCE)) {
                                industryDefinition = definition;
                                break;
                            }
                        }
                        ContactCustomFieldDefinition contactCustomFieldDefinition = (ContactCustomFieldDefinition) industryDefinition;
                        if (contactCustomFieldDefinition != null) {
                            event = new ContactEditEvent.CustomFieldEvent(contactCustomFieldDefinition.localId);
                        } else {
                            event = ContactEditEvent.Industry.INSTANCE;
                        }
                    } else {
                        if (!(selector instanceof FieldSelector2.ContactFieldSelector.CustomFieldSelector)) {
                            if (Intrinsics.areEqual(selector, FieldSelector2.ContactFieldSelector.Unsupported.INSTANCE)) {
                                // Unsupported selectors stop the whole mapping with an exception
                                // rather than being skipped.
                                throw new IllegalStateException("Unsupported selector: " + selector);
                            }
                            throw new NoWhenBranchMatchedException();
                        }
                        // A custom selector whose id has no definition yields no event and is left
                        // out of the result.
                        ContactCustomFieldDefinition contactCustomFieldDefinition = (ContactCustomFieldDefinition) customFieldDefinitions.get(((FieldSelector2.ContactFieldSelector.CustomFieldSelector) selector).id);
                        if (contactCustomFieldDefinition != null) {
                            event = new ContactEditEvent.CustomFieldEvent(contactCustomFieldDefinition.localId);
                        } else {
                            event = null;
                        }
                    }
                }
            }
            if (event != null) {
                events.add(event);
            }
        }
        // Duplicate events collapse into one entry in the returned set.
        return CollectionsKt.toSet(events);
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // Kind 11 and 17 have their own receivers; every other kind needs a DealStatus receiver.
        switch (kind) {
            case 11:
                return (FieldsDataSpec) ((Function2) receiver).invoke(obj, obj2);
            case 17: {
                ContactFieldValueCombiner combiner = (ContactFieldValueCombiner) receiver;
                Intrinsics.checkNotNullParameter(combiner, "$tmp0");
                return (CustomFieldExtras) combiner.invoke(obj, obj2);
            }
            default:
                return (Pair) ((UserFilterResultMapper) receiver).invoke(obj, obj2);
        }
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3) {
        Iterable staticFields = (Set) obj;
        List customFieldDefinitions = (List) obj2;
        List salesAccountCustomFieldDefinitions = (List) obj3;
        Intrinsics.checkNotNullParameter((ContactFieldsProvider) receiver, "this$0");
        Intrinsics.checkNotNullParameter(staticFields, "staticFields");
        Intrinsics.checkNotNullParameter(customFieldDefinitions, "customFieldDefinitions");
        Intrinsics.checkNotNullParameter(salesAccountCustomFieldDefinitions, "salesAccountCustomFieldDefinitions");
        Set<ContactEditEvent> companyFields = ContactFieldsProvider.companyFields;
        Iterable definitions = (Iterable) customFieldDefinitions;
        boolean hasIndustryField = false;
        // An empty collection skips the scan, leaving hasIndustryField false.
        if (!(definitions instanceof Collection) || !((Collection) definitions).isEmpty()) {
            Iterator iterator = definitions.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(((FieldDescriptor) iterator.next()).getType(), CompanyField.IndustryField.INSTANCE)) {
                    hasIndustryField = true;
                    break;
                }
            }
        }
        // The second argument is a default capacity hint for iterables whose size is not known.
        ArrayList customFields = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(definitions, 10));
        for (FieldDescriptor descriptor : (Iterable<FieldDescriptor>) definitions) {
            customFields.add(new ContactEditEvent.CustomFieldEvent(descriptor.getId()));
        }
        Set customFieldSet = CollectionsKt.toSet(customFields);
        Iterable salesAccountDefinitions = (Iterable) salesAccountCustomFieldDefinitions;
        ArrayList salesAccountFields = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(salesAccountDefinitions, 10));
        for (CustomFieldDefinition definition : (Iterable<CustomFieldDefinition>) salesAccountDefinitions) {
            salesAccountFields.add(new ContactEditEvent.SalesAccountCustomFieldEvent(definition.localId));
        }
        Set salesAccountFieldSet = CollectionsKt.toSet(salesAccountFields);
        Set result;
        // When a custom field has the Industry type, the static Industry field is dropped so
        // industry appears only once, as the custom field.
        if (hasIndustryField) {
            Set customAndSalesAccountFields = SetsKt.plus(customFieldSet, salesAccountFieldSet);
            ArrayList remainingStaticFields = new ArrayList<>();
            for (Object field : staticFields) {
                if (!Intrinsics.areEqual((ContactEditEvent) field, ContactEditEvent.Industry.INSTANCE)) {
                    remainingStaticFields.add(field);
                }
            }
            // Joining into a LinkedHashSet keeps first insertion order and drops repeats, so a
            // static field equal to an earlier custom field stays at its custom position.
            result = SetsKt.plus(customAndSalesAccountFields, remainingStaticFields);
        } else {
            result = SetsKt.plus(SetsKt.plus(customFieldSet, salesAccountFieldSet), staticFields);
        }
        return result;
    }
}
