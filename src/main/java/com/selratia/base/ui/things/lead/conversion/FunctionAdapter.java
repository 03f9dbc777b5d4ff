/*
 * Bridges Kotlin lambdas to the RxJava 1 Func1 to Func4 interfaces and to Guava's Function by
 * casting the stored target and forwarding the arguments. The one-argument call dispatches on
 * kind, so each construction must pair a kind with a target of the type that branch casts to, or
 * the first use throws a ClassCastException. The two-argument call also dispatches on kind, while
 * apply, the three-argument call and the four-argument call ignore it. The four-argument call does
 * not touch the target at all: it builds the ordered set of fields that a lead conversion form
 * covers.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.FieldDescriptor;
import com.selratia.base.ui.things.edit.model.FieldsDataSpec;
import com.selratia.base.ui.things.edit.model.FilteringResult;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.FormSection;
import com.selratia.base.util.Optional;
import com.google.common.base.Function;
import app.contactedit.di.ContactEditEvent;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// Adapts the wrapped lambda to the functional interfaces; kind selects which lambda it is.
public final class FunctionAdapter implements rx.functions.Func1, Function, rx.functions.Func4, rx.functions.Func3, rx.functions.Func2 {
    /**
     * Selects the branch of call(Object) and call(Object, Object); being final, it never changes
     * after construction.
     */
    public final int kind;
    /**
     * A null target fails on use in every branch of call(Object), either through
     * checkNotNullParameter or through the invoke made on it.
     */
    public final Lambda target;

    public FunctionAdapter(Lambda kFunction, int i) {
        this.kind = i;
        this.target = kFunction;
    }

    /**
     * Guava entry point: it always treats the target as a SeldeVanSelector and returns its result
     * as a Long, whatever kind was given.
     */
    @Override
    public final Object apply(Object obj) {
        SeldeVanSelector cursorReader = (SeldeVanSelector) target;
        Intrinsics.checkNotNullParameter(cursorReader, "$tmp0");
        return (Long) cursorReader.invoke(obj);
    }

    @Override
    public final Object call(Object p1) {
        // Each case casts the target's result to the type its consumer expects; a null result
        // passes through the cast unchanged.
        switch (kind) {
            case 0:
                return (FieldDescriptor) ((FindByIdFunction) target).invoke(p1);
            case 1:
                return (CustomFieldsConversionData) ((kotlin.jvm.functions.Function1) target).invoke(p1);
            case 2: {
                SeldeVanSelector cursorReader = (SeldeVanSelector) target;
                Intrinsics.checkNotNullParameter(cursorReader, "$tmp0");
                return (Long) cursorReader.invoke(p1);
            }
            case 4:
                return (Boolean) ((kotlin.jvm.functions.Function1) target).invoke(p1);
            case 5: {
                // The conversion form's confirmation result (ConfirmationResultMapper) as a form event.
                kotlin.jvm.functions.Function1 confirmationResultMapper = (kotlin.jvm.functions.Function1) target;
                Intrinsics.checkNotNullParameter(confirmationResultMapper, "$tmp0");
                return (FormEvent) confirmationResultMapper.invoke(p1);
            }
            case 6:
                return (EditAction.UpdateField) ((kotlin.jvm.functions.Function1) target).invoke(p1);
            case 7: {
                kotlin.jvm.functions.Function1 pickedContactIdToFieldValue = (kotlin.jvm.functions.Function1) target;
                Intrinsics.checkNotNullParameter(pickedContactIdToFieldValue, "$tmp0");
                return (EditAction.UpdateField) pickedContactIdToFieldValue.invoke(p1);
            }
            case 8:
                return (EditAction.UpdateField) ((kotlin.jvm.functions.Function1) target).invoke(p1);
            case 9:
                return (rx.Observable) ((kotlin.jvm.functions.Function1) target).invoke(p1);
            case 10:
                return (rx.Observable) ((kotlin.jvm.functions.Function1) target).invoke(p1);
            case 11:
                return (EditAction.UpdateField) ((kotlin.jvm.functions.Function1) target).invoke(p1);
            case 12:
                return (EditAction.UpdateField) ((kotlin.jvm.functions.Function1) target).invoke(p1);
            case 13:
                return (EditAction.UpdateField) ((kotlin.jvm.functions.Function1) target).invoke(p1);
            // Produces the ContactCreationConfig type that the four-argument call reads as its
            // third argument.
            case 15: {
                ContactCreationConfigMapper contactCreationConfigMapper = (ContactCreationConfigMapper) target;
                Intrinsics.checkNotNullParameter(contactCreationConfigMapper, "$tmp0");
                return (SeldeVanSelectedFieldsSource.ContactCreationConfig) contactCreationConfigMapper.invoke(p1);
            }
            case 16: {
                SeldeVanSelector cursorReader = (SeldeVanSelector) target;
                Intrinsics.checkNotNullParameter(cursorReader, "$tmp0");
                return (Set) cursorReader.invoke(p1);
            }
            case 17: {
                kotlin.jvm.functions.Function1 externalIdSpecialCaseHandler = (kotlin.jvm.functions.Function1) target;
                Intrinsics.checkNotNullParameter(externalIdSpecialCaseHandler, "$tmp0");
                return (Set) externalIdSpecialCaseHandler.invoke(p1);
            }
            case 18: {
                kotlin.jvm.functions.Function1 filterResultValue = (kotlin.jvm.functions.Function1) target;
                Intrinsics.checkNotNullParameter(filterResultValue, "$tmp0");
                // Returns the fields of the FilteringResult input directly; the target is checked
                // for null but never called.
                return ((FilteringResult) p1).fields;
            }
            case 19: {
                kotlin.jvm.functions.Function1 pipelineGetter = (kotlin.jvm.functions.Function1) target;
                Intrinsics.checkNotNullParameter(pipelineGetter, "$tmp0");
                return (Boolean) pipelineGetter.invoke(p1);
            }
            case 21: {
                kotlin.jvm.functions.Function1 clearDatabaseAction = (kotlin.jvm.functions.Function1) target;
                Intrinsics.checkNotNullParameter(clearDatabaseAction, "$tmp0");
                return (List) clearDatabaseAction.invoke(p1);
            }
            case 23: {
                kotlin.jvm.functions.Function1 textProvider = (kotlin.jvm.functions.Function1) target;
                Intrinsics.checkNotNullParameter(textProvider, "$tmp0");
                return (CustomFieldExtras) textProvider.invoke(p1);
            }
            // Pairs with ConversionLeadLoader kind 0, which maps user data through an
            // IntegrationLeadFilter wrapped with this kind.
            case 24:
                return (String) ((IntegrationLeadFilter) target).invoke(p1);
            case 25: {
                kotlin.jvm.functions.Function1 baseContentProvider = (kotlin.jvm.functions.Function1) target;
                Intrinsics.checkNotNullParameter(baseContentProvider, "$tmp0");
                return (CustomFieldExtras) baseContentProvider.invoke(p1);
            }
            case 26: {
                // The lead behind the form is gone (LeadEventMapper): the event that empties the form.
                kotlin.jvm.functions.Function1 leadEventMapper = (kotlin.jvm.functions.Function1) target;
                Intrinsics.checkNotNullParameter(leadEventMapper, "$tmp0");
                return (FormEvent) leadEventMapper.invoke(p1);
            }
            case 27:
                // Wraps DistributionSectionMapper and returns Present with the distributions
                // section, or Absent.
                return (Optional) ((DistributionSectionMapper) target).invoke(p1);
            // Any kind without a case here, such as 3, 14 or 20, treats the target as a
            // ConversionLeadLoader.
            default:
                return (rx.Observable) ((ConversionLeadLoader) target).invoke(p1);
        }
    }

    /**
     * Builds the ordered field set. A LinkedHashSet keeps insertion order and drops duplicates, so
     * a field already added by an earlier group keeps its earlier position. The order is: the five
     * seed fields, DEAL_FIELDS with the distribution fields, DEAL_STANDARD_FIELDS, then person
     * fields and company fields when the contact config asks for them.
     */
    @Override
    public final Object call(Object p1, Object p2, Object p3, Object p4) {
        List currentFields = (List) p1;
        Set distFields = (Set) p2;
        SeldeVanSelectedFieldsSource.ContactCreationConfig contactConfig = (SeldeVanSelectedFieldsSource.ContactCreationConfig) p3;
        Boolean optionalFieldEnabled = (Boolean) p4;
        SeldeVanField[] seldeVanFieldArr = {
                SeldeVanField.SpecialField.SpecialFieldThree.INSTANCE,
                SeldeVanField.SpecialField.SpecialFieldFive.INSTANCE,
                SeldeVanField.ContactNameField.INSTANCE,
                SeldeVanField.SpecialField.SpecialFieldFour.INSTANCE,
                SeldeVanField.PrimaryNameField.INSTANCE};
        // The initial capacity comes from mapCapacity for the five seed fields; later additions
        // let the set grow.
        LinkedHashSet result = new LinkedHashSet<>(MapsKt.mapCapacity(5));
        ArraysKt.toCollection(seldeVanFieldArr, result);
        Set<SeldeVanField> byId = SeldeVanSelectedFieldsSource.DEAL_FIELDS;
        // The distribution fields must be non-null on every call. The custom field list and the
        // optional flag are checked only inside the branches that read them, so either may be null
        // when its branch is skipped.
        Intrinsics.checkNotNull(distFields);
        result.addAll(SetsKt.plus(byId, distFields));
        result.addAll(SeldeVanSelectedFieldsSource.DEAL_STANDARD_FIELDS);

        // PERSON_FIELDS come first, then one PersonField per CONTACT_EVENTS entry, then one
        // PersonField per matching custom field definition, keyed by its localId.
        if (contactConfig.shouldCreatePerson) {
            Iterable contactEvents = SeldeVanSelectedFieldsSource.CONTACT_EVENTS;
            // collectionSizeOrDefault presizes the list to the event count, or to 10 when
            // CONTACT_EVENTS is not a Collection.
            ArrayList personFields = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contactEvents, 10));
            for (ContactEditEvent event : (Iterable<ContactEditEvent>) contactEvents) {
                personFields.add(new SeldeVanField.PersonField(event));
            }
            result.addAll(SetsKt.plus(SeldeVanSelectedFieldsSource.PERSON_FIELDS, personFields));
            Intrinsics.checkNotNull(currentFields);
            // Only custom field definitions shown on person contacts become person fields.
            kotlin.sequences.Sequence customFields = kotlin.sequences.SequencesKt.filter(CollectionsKt.asSequence((Iterable) currentFields), ShowOnPersonContactsSelector.INSTANCE);
            java.util.Iterator iterator = customFields.iterator();
            while (iterator.hasNext()) {
                ContactCustomFieldDefinition definition = (ContactCustomFieldDefinition) iterator.next();
                result.add(new SeldeVanField.PersonField(new ContactEditEvent.CustomFieldEvent(definition.localId)));
            }
        }

        // Company fields follow the person pattern with one difference: when optionalFieldEnabled
        // is false, the CompanyField for ParentCompany is removed. For example, with the flag
        // false and ParentCompany among CONTACT_EVENTS, every other company event still becomes a
        // field but the parent company one does not.
        if (contactConfig.shouldCreateCompany) {
            Intrinsics.checkNotNull(optionalFieldEnabled);
            boolean booleanValue = optionalFieldEnabled;
            Iterable contactEvents = SeldeVanSelectedFieldsSource.CONTACT_EVENTS;
            ArrayList companyFields = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contactEvents, 10));
            for (ContactEditEvent event : (Iterable<ContactEditEvent>) contactEvents) {
                companyFields.add(new SeldeVanField.CompanyField(event));
            }
            Set companySet = SetsKt.plus(SeldeVanSelectedFieldsSource.COMPANY_FIELDS, companyFields);
            // The removal relies on equals, so it drops only an entry that compares equal to the
            // freshly built CompanyField.
            result.addAll(!booleanValue
                    ? SetsKt.minus(companySet, new SeldeVanField.CompanyField(ContactEditEvent.ParentCompany.INSTANCE))
                    : companySet);
            Intrinsics.checkNotNull(currentFields);
            // Company custom fields are those shown on company contacts.
            kotlin.sequences.Sequence customFields = kotlin.sequences.SequencesKt.filter(CollectionsKt.asSequence((Iterable) currentFields), ShowOnCompanyContactsSelector.INSTANCE);
            java.util.Iterator iterator = customFields.iterator();
            while (iterator.hasNext()) {
                ContactCustomFieldDefinition definition = (ContactCustomFieldDefinition) iterator.next();
                result.add(new SeldeVanField.CompanyField(new ContactEditEvent.CustomFieldEvent(definition.localId)));
            }
        }
        return (Set) result;
    }

    @Override
    public final Object call(Object p1, Object p2, Object p3) {
        // Forwards all three arguments to the target as a Function3 and casts the result to
        // FieldsDataSpec, without looking at kind.
        return (FieldsDataSpec) ((kotlin.jvm.functions.Function3) target).invoke(p1, p2, p3);
    }

    @Override
    public final Object call(Object p1, Object p2) {
        // Kind 22 builds deal source select options through LeadRowsBuilder; every other kind is
        // treated as SectionMerger.
        switch (kind) {
            case 22:
                return (List) ((LeadRowsBuilder) target).invoke(p1, p2);
            default:
                SectionMerger sectionMerger = (SectionMerger) target;
                Intrinsics.checkNotNullParameter(sectionMerger, "$tmp0");
                return (FormSection.Sections) sectionMerger.invoke(p1, p2);
        }
    }
}
