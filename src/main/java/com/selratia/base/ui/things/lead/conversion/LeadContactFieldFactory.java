/*
 * Builds the form-field descriptions that one lead-conversion contact field shows on screen.
 * createFields uses the SeldeVanField identifier to look up the field's current value, extras and
 * validation error, and turns any error into a message through the FieldErrorMapper. It then picks
 * a branch by the ContactEditEvent and returns a list of FormFieldData. Most events give one
 * EditableTextFieldData. Company and ParentCompany give a TextFieldData holding a related object's
 * name, Address gives nothing, and custom field events go to ThingCustomFieldItemFactory with an
 * expanded flag read from SeldeVanExtraState. The class keeps no state between calls apart from
 * its two collaborators.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.DataType;
import com.selratia.base.ui.things.edit.model.FieldEnabledState;
import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FieldMessage;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FormFieldData;
import com.selratia.base.ui.things.edit.model.InputType;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.ui.things.edit.model.ThingCustomFieldItemFactory;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;
import com.selratia.base.util.Country;
import app.contactedit.di.ContactEditEvent;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

/**
 * Each createFields call depends only on its arguments, the two collaborators set in the
 * constructor and the static Country lookup, so one instance can serve any number of fields in any
 * order.
 */
public final class LeadContactFieldFactory {
    /**
     * Used only in the custom field branch, where it may return more than one item for a single
     * identifier.
     */
    public final ThingCustomFieldItemFactory fieldFactory;
    /**
     * Consulted only when the errors map holds an entry for the identifier being built, so fields
     * without errors never reach it.
     */
    public final FieldErrorMapper errorMessageFactory;

    /**
     * Stores both collaborators without checking them; a null here only fails later, when a branch
     * that needs the collaborator runs.
     */
    public LeadContactFieldFactory(ThingCustomFieldItemFactory fieldFactory, FieldErrorMapper errorMessageFactory) {
        this.fieldFactory = fieldFactory;
        this.errorMessageFactory = errorMessageFactory;
    }

    /**
     * Returns an empty list for Address and for a custom field with no
     * ContactCustomFieldDefinition, one element for each built-in event, and whatever
     * fieldFactory.createItems gives for a custom field. All parameters except allExtras are
     * null-checked on entry. An event that no branch matches, or a custom field whose identifier
     * is neither a PersonField nor a CompanyField, ends in an exception instead of a list.
     */
    public final List<FormFieldData> createFields(SeldeVanField identifier, ContactEditEvent contactFieldIdentifier, Map<SeldeVanField, ? extends FieldValue> values, final Map<SeldeVanField, ? extends CustomFieldExtras> allExtras, Map<SeldeVanField, ? extends FieldValidationError> errors, RequiredFieldsData<SeldeVanField> requiredFields, SeldeVanExtraState state) {
        // Each branch that does not throw assigns this exactly once before the single return at
        // the end.
        List<FormFieldData> listOf;
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(contactFieldIdentifier, "contactFieldIdentifier");
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(requiredFields, "requiredFields");
        Intrinsics.checkNotNullParameter(state, "state");
        // This is null when values has no entry for the identifier, and it is passed on as it is.
        // Text branches hand it to asStringOrNull, and ParentCompany uses its presence as a flag.
        FieldValue fieldValue = values.get(identifier);
        CustomFieldExtras customFieldExtras = allExtras.get(identifier);
        // allExtras must hold an entry for every identifier passed in, even for events such as
        // FirstName or Phone whose branch never reads extra. A missing entry throws here, before
        // any branch is chosen.
        Intrinsics.checkNotNull(customFieldExtras);
        CustomFieldExtras extra = customFieldExtras;
        // Each field reads at most one validation error, keyed by the same identifier as its value
        // and extras.
        FieldValidationError fieldError2 = errors.get(identifier);
        // Stays null when there is no error, so the built field carries no message at all rather
        // than an empty one.
        FieldMessage fieldMessage = null;
        if (fieldError2 != null) {
            // The mapper gets the identifier and extras together with the error, so the same error
            // kind can produce different text for different fields. The one message is reused by
            // whichever field the chosen branch builds.
            fieldMessage = new FieldMessage.Error(this.errorMessageFactory.resolveError(identifier, extra, fieldError2));
        }
        // One immutable empty list serves two purposes: it is the final argument of every
        // EditableTextFieldData, and it is the whole result for Address and for custom fields
        // without a definition.
        List emptyList = EmptyList.INSTANCE;
        // Built-in events are matched with equals against their singleton instances.
        // CustomFieldEvent, which can have many instances, is matched by type only after every
        // singleton check has failed.
        if (contactFieldIdentifier.equals(ContactEditEvent.FirstName.INSTANCE)) {
            ViewIdentifier.FieldKey key = new ViewIdentifier.FieldKey<>(identifier);
            FieldLabel.StringResourceLabel stringResourceLabel = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_person_name_first_hint);
            String asStringOrNull = ValueExtensionsKt.asStringOrNull(fieldValue);
            InputType inputType = InputType.TEXT;
            FieldEnabledState fieldEnabledState = FieldEnabledState.ENABLED;
            // FirstName is the only branch that asks requiredFields whether the identifier is
            // required. Every other built-in branch passes the literal true in this position of
            // the field data.
            boolean isRequiredField = RequiredFieldsKt.isRequiredField(requiredFields, identifier);
            DataType dataType = DataType.STRING;
            // CollectionsKt.listOf with one argument wraps the single field in a read-only list.
            listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key, stringResourceLabel, asStringOrNull, inputType, dataType, fieldEnabledState, isRequiredField, fieldMessage, emptyList));
        } else if (contactFieldIdentifier.equals(ContactEditEvent.LastName.INSTANCE)) {
            // LastName is built the same way as FirstName apart from its label and the required
            // flag, which is fixed to true.
            ViewIdentifier.FieldKey key2 = new ViewIdentifier.FieldKey<>(identifier);
            FieldLabel.StringResourceLabel stringResourceLabel2 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_person_name_last_hint);
            String asStringOrNull2 = ValueExtensionsKt.asStringOrNull(fieldValue);
            InputType inputType = InputType.TEXT;
            FieldEnabledState fieldEnabledState2 = FieldEnabledState.ENABLED;
            DataType dataType = DataType.STRING;
            listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key2, stringResourceLabel2, asStringOrNull2, inputType, dataType, fieldEnabledState2, true, fieldMessage, emptyList));
        } else if (contactFieldIdentifier.equals(ContactEditEvent.Company.INSTANCE)) {
            // The company is shown through the related object's name in extra, not through the
            // stored value. Extras of any other kind give a null name here.
            CustomFieldExtras.RelatedObjectExtras relatedObjectExtras = extra instanceof CustomFieldExtras.RelatedObjectExtras ? (CustomFieldExtras.RelatedObjectExtras) extra : null;
            ViewIdentifier.FieldKey key3 = new ViewIdentifier.FieldKey<>(identifier);
            FieldLabel.StringResourceLabel stringResourceLabel3 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_person_company);
            String companyName = relatedObjectExtras != null ? relatedObjectExtras.name : null;
            // A missing name falls back to an empty string, so this field never receives null
            // text, unlike the Country field. A second string-resource label is passed after the
            // text, and the trailing false and 544 are passed unchanged.
            listOf = CollectionsKt.listOf(new FormFieldData.TextFieldData<>(key3, stringResourceLabel3, companyName != null ? companyName : "", null, new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_associate_with_a_company), null, FieldEnabledState.ENABLED, true, fieldMessage, false, 544));
        } else if (contactFieldIdentifier.equals(ContactEditEvent.Title.INSTANCE)) {
            // Title, Name and the later plain-text events differ only in their label resource and
            // in the InputType they pass.
            ViewIdentifier.FieldKey key4 = new ViewIdentifier.FieldKey<>(identifier);
            FieldLabel.StringResourceLabel stringResourceLabel4 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_person_title_hint);
            String asStringOrNull3 = ValueExtensionsKt.asStringOrNull(fieldValue);
            InputType inputType = InputType.TEXT;
            FieldEnabledState fieldEnabledState3 = FieldEnabledState.ENABLED;
            DataType dataType = DataType.STRING;
            listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key4, stringResourceLabel4, asStringOrNull3, inputType, dataType, fieldEnabledState3, true, fieldMessage, emptyList));
        } else if (contactFieldIdentifier.equals(ContactEditEvent.Name.INSTANCE)) {
            // Name uses the company-name label, yet it reads its text from the same values map as
            // the person fields.
            ViewIdentifier.FieldKey key5 = new ViewIdentifier.FieldKey<>(identifier);
            FieldLabel.StringResourceLabel stringResourceLabel5 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_company_name);
            String asStringOrNull4 = ValueExtensionsKt.asStringOrNull(fieldValue);
            InputType inputType = InputType.TEXT;
            FieldEnabledState fieldEnabledState4 = FieldEnabledState.ENABLED;
            DataType dataType2 = DataType.STRING;
            listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key5, stringResourceLabel5, asStringOrNull4, inputType, dataType2, fieldEnabledState4, true, fieldMessage, emptyList));
        } else if (contactFieldIdentifier.equals(ContactEditEvent.Phone.INSTANCE)) {
            ViewIdentifier.FieldKey key6 = new ViewIdentifier.FieldKey<>(identifier);
            FieldLabel.StringResourceLabel stringResourceLabel6 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_phone_hint);
            FieldEnabledState fieldEnabledState5 = FieldEnabledState.ENABLED;
            String asStringOrNull5 = ValueExtensionsKt.asStringOrNull(fieldValue);
            // Phone and Mobile request InputType.PHONE while keeping DataType.STRING, so the
            // entered number is stored as text.
            InputType inputType = InputType.PHONE;
            DataType dataType3 = DataType.STRING;
            listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key6, stringResourceLabel6, asStringOrNull5, inputType, dataType3, fieldEnabledState5, true, fieldMessage, emptyList));
        } else {
            if (contactFieldIdentifier.equals(ContactEditEvent.Mobile.INSTANCE)) {
                ViewIdentifier.FieldKey key7 = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringResourceLabel stringResourceLabel7 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_mobile_hint);
                FieldEnabledState fieldEnabledState6 = FieldEnabledState.ENABLED;
                String asStringOrNull6 = ValueExtensionsKt.asStringOrNull(fieldValue);
                InputType inputType = InputType.PHONE;
                DataType dataType4 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key7, stringResourceLabel7, asStringOrNull6, inputType, dataType4, fieldEnabledState6, true, fieldMessage, emptyList));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.Email.INSTANCE)) {
                ViewIdentifier.FieldKey key8 = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringResourceLabel stringResourceLabel8 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_email_hint);
                FieldEnabledState fieldEnabledState7 = FieldEnabledState.ENABLED;
                String asStringOrNull7 = ValueExtensionsKt.asStringOrNull(fieldValue);
                // Only the Email branch requests InputType.EMAIL.
                InputType inputType = InputType.EMAIL;
                DataType dataType5 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key8, stringResourceLabel8, asStringOrNull7, inputType, dataType5, fieldEnabledState7, true, fieldMessage, emptyList));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.Website.INSTANCE)) {
                ViewIdentifier.FieldKey key9 = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringResourceLabel stringResourceLabel9 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_website_hint);
                FieldEnabledState fieldEnabledState8 = FieldEnabledState.ENABLED;
                String asStringOrNull8 = ValueExtensionsKt.asStringOrNull(fieldValue);
                // Website asks for URI input, but its value still passes through asStringOrNull
                // like every other text field.
                InputType inputType = InputType.URI;
                DataType dataType6 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key9, stringResourceLabel9, asStringOrNull8, inputType, dataType6, fieldEnabledState8, true, fieldMessage, emptyList));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.Skype.INSTANCE)) {
                ViewIdentifier.FieldKey key10 = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringResourceLabel stringResourceLabel10 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_other_skype_hint);
                FieldEnabledState fieldEnabledState9 = FieldEnabledState.ENABLED;
                String asStringOrNull9 = ValueExtensionsKt.asStringOrNull(fieldValue);
                InputType inputType = InputType.TEXT;
                DataType dataType7 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key10, stringResourceLabel10, asStringOrNull9, inputType, dataType7, fieldEnabledState9, true, fieldMessage, emptyList));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.Fax.INSTANCE)) {
                ViewIdentifier.FieldKey key11 = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringResourceLabel stringResourceLabel11 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_fax_hint);
                FieldEnabledState fieldEnabledState10 = FieldEnabledState.ENABLED;
                String asStringOrNull10 = ValueExtensionsKt.asStringOrNull(fieldValue);
                // Fax requests InputType.NUMBER rather than PHONE, yet its DataType remains
                // STRING, so the stored value is still text.
                InputType inputType = InputType.NUMBER;
                DataType dataType8 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key11, stringResourceLabel11, asStringOrNull10, inputType, dataType8, fieldEnabledState10, true, fieldMessage, emptyList));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.Address.INSTANCE)) {
                // This identifier has no field of its own.
                listOf = emptyList;
            } else if (contactFieldIdentifier.equals(ContactEditEvent.Country.INSTANCE)) {
                // The country value is only shown when it is a known country name. A name that is
                // not in Country.countriesByName gives a null display text instead of reaching
                // Country.ofName.
                ViewIdentifier.FieldKey key12 = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringResourceLabel stringResourceLabel12 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_country_hint);
                // This stays null both when there is no stored value and when the stored name is
                // not a key of countriesByName. In both cases the field gets null text rather than
                // an empty string.
                String countryName = null;
                String asStringOrNull12 = ValueExtensionsKt.asStringOrNull(fieldValue);
                if (asStringOrNull12 != null) {
                    // Checking containsKey first means Country.ofName is only ever called with a
                    // name present in countriesByName.
                    if (!Country.countriesByName.containsKey(asStringOrNull12)) {
                        asStringOrNull12 = null;
                    }
                    if (asStringOrNull12 != null) {
                        // The field shows the displayName of the matched Country, not the stored
                        // name itself, so the stored key and the shown text can differ.
                        countryName = Country.ofName(asStringOrNull12).displayName;
                    }
                }
                // Unlike the Company field, no hint label is passed here; the two nulls around the
                // label slot are left empty.
                listOf = CollectionsKt.listOf(new FormFieldData.TextFieldData<>(key12, stringResourceLabel12, countryName, null, null, null, FieldEnabledState.ENABLED, true, fieldMessage, false, 544));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.City.INSTANCE)) {
                // City, Street, PostalCode and Region are each built as separate plain text
                // fields, and Address itself contributes none of them.
                ViewIdentifier.FieldKey key13 = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringResourceLabel stringResourceLabel13 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_city_hint);
                String asStringOrNull13 = ValueExtensionsKt.asStringOrNull(fieldValue);
                InputType inputType = InputType.TEXT;
                FieldEnabledState fieldEnabledState11 = FieldEnabledState.ENABLED;
                DataType dataType9 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key13, stringResourceLabel13, asStringOrNull13, inputType, dataType9, fieldEnabledState11, true, fieldMessage, emptyList));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.Street.INSTANCE)) {
                ViewIdentifier.FieldKey key14 = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringResourceLabel stringResourceLabel14 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_street_hint);
                String asStringOrNull14 = ValueExtensionsKt.asStringOrNull(fieldValue);
                InputType inputType = InputType.TEXT;
                FieldEnabledState fieldEnabledState12 = FieldEnabledState.ENABLED;
                DataType dataType10 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key14, stringResourceLabel14, asStringOrNull14, inputType, dataType10, fieldEnabledState12, true, fieldMessage, emptyList));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.PostalCode.INSTANCE)) {
                ViewIdentifier.FieldKey key15 = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringResourceLabel stringResourceLabel15 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_zipcode_hint);
                String asStringOrNull15 = ValueExtensionsKt.asStringOrNull(fieldValue);
                // PostalCode uses InputType.TEXT, so codes that contain letters can still be
                // typed.
                InputType inputType = InputType.TEXT;
                FieldEnabledState fieldEnabledState13 = FieldEnabledState.ENABLED;
                DataType dataType11 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key15, stringResourceLabel15, asStringOrNull15, inputType, dataType11, fieldEnabledState13, true, fieldMessage, emptyList));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.Region.INSTANCE)) {
                ViewIdentifier.FieldKey key16 = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringResourceLabel stringResourceLabel16 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_region_hint);
                String asStringOrNull16 = ValueExtensionsKt.asStringOrNull(fieldValue);
                InputType inputType = InputType.TEXT;
                FieldEnabledState fieldEnabledState14 = FieldEnabledState.ENABLED;
                DataType dataType12 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key16, stringResourceLabel16, asStringOrNull16, inputType, dataType12, fieldEnabledState14, true, fieldMessage, emptyList));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.Industry.INSTANCE)) {
                ViewIdentifier.FieldKey key17 = new ViewIdentifier.FieldKey<>(identifier);
                // Industry is free text here and is not backed by a list of choices.
                FieldLabel.StringResourceLabel stringResourceLabel17 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_industry_hint);
                FieldEnabledState fieldEnabledState15 = FieldEnabledState.ENABLED;
                String asStringOrNull17 = ValueExtensionsKt.asStringOrNull(fieldValue);
                InputType inputType = InputType.TEXT;
                DataType dataType13 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key17, stringResourceLabel17, asStringOrNull17, inputType, dataType13, fieldEnabledState15, true, fieldMessage, emptyList));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.Description.INSTANCE)) {
                ViewIdentifier.FieldKey key18 = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringResourceLabel stringResourceLabel18 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_description_hint);
                FieldEnabledState fieldEnabledState16 = FieldEnabledState.ENABLED;
                String asStringOrNull18 = ValueExtensionsKt.asStringOrNull(fieldValue);
                // Description is the only branch that requests MULTILINE_TEXT input.
                InputType inputType = InputType.MULTILINE_TEXT;
                DataType dataType14 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key18, stringResourceLabel18, asStringOrNull18, inputType, dataType14, fieldEnabledState16, true, fieldMessage, emptyList));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.LinkedIn.INSTANCE)) {
                ViewIdentifier.FieldKey key19 = new ViewIdentifier.FieldKey<>(identifier);
                // LinkedIn, Twitter and Facebook share one layout, with plain text input and a
                // label of their own.
                FieldLabel.StringResourceLabel stringResourceLabel19 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_other_linkedin_hint);
                FieldEnabledState fieldEnabledState17 = FieldEnabledState.ENABLED;
                String asStringOrNull19 = ValueExtensionsKt.asStringOrNull(fieldValue);
                InputType inputType = InputType.TEXT;
                DataType dataType15 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key19, stringResourceLabel19, asStringOrNull19, inputType, dataType15, fieldEnabledState17, true, fieldMessage, emptyList));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.Twitter.INSTANCE)) {
                ViewIdentifier.FieldKey key20 = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringResourceLabel stringResourceLabel20 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_other_twitter_hint);
                FieldEnabledState fieldEnabledState18 = FieldEnabledState.ENABLED;
                String asStringOrNull20 = ValueExtensionsKt.asStringOrNull(fieldValue);
                InputType inputType = InputType.TEXT;
                DataType dataType16 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key20, stringResourceLabel20, asStringOrNull20, inputType, dataType16, fieldEnabledState18, true, fieldMessage, emptyList));
            } else if (contactFieldIdentifier.equals(ContactEditEvent.Facebook.INSTANCE)) {
                ViewIdentifier.FieldKey key21 = new ViewIdentifier.FieldKey<>(identifier);
                FieldLabel.StringResourceLabel stringResourceLabel21 = new FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_other_facebook_hint);
                FieldEnabledState fieldEnabledState19 = FieldEnabledState.ENABLED;
                String asStringOrNull21 = ValueExtensionsKt.asStringOrNull(fieldValue);
                InputType inputType = InputType.TEXT;
                DataType dataType17 = DataType.STRING;
                listOf = CollectionsKt.listOf(new FormFieldData.EditableTextFieldData<>(key21, stringResourceLabel21, asStringOrNull21, inputType, dataType17, fieldEnabledState19, true, fieldMessage, emptyList));
            } else {
                // This is declared before the ParentCompany check and starts empty, so the field
                // shows an empty string when extra is not RelatedObjectExtras or carries no name.
                String parentCompanyName = "";
                if (contactFieldIdentifier.equals(ContactEditEvent.ParentCompany.INSTANCE)) {
                    ViewIdentifier.FieldKey key22 = new ViewIdentifier.FieldKey<>(identifier);
                    FieldLabel.StringResourceLabel stringResourceLabel22 = new FieldLabel.StringResourceLabel(R.string.parent_company_label);
                    // As with Company, the shown text comes from the related object's name in
                    // extra and not from the stored value.
                    CustomFieldExtras.RelatedObjectExtras relatedObjectExtras2 = extra instanceof CustomFieldExtras.RelatedObjectExtras ? (CustomFieldExtras.RelatedObjectExtras) extra : null;
                    String relatedName = relatedObjectExtras2 != null ? relatedObjectExtras2.name : null;
                    if (relatedName != null) {
                        parentCompanyName = relatedName;
                    }
                    // The last boolean is true whenever values holds an entry for the identifier,
                    // whether or not a name was found in extra. The trailing number here is 32
                    // rather than the 544 used by the other TextFieldData calls.
                    listOf = CollectionsKt.listOf(new FormFieldData.TextFieldData<>(key22, stringResourceLabel22, parentCompanyName, null, new FieldLabel.StringResourceLabel(R.string.parent_company_hint), null, FieldEnabledState.ENABLED, true, fieldMessage, fieldValue != null, 32));
                } else if (contactFieldIdentifier instanceof ContactEditEvent.CustomFieldEvent) {
                    CustomFieldExtras.ContactCustomFieldExtras contactCustomFieldExtras = extra instanceof CustomFieldExtras.ContactCustomFieldExtras ? (CustomFieldExtras.ContactCustomFieldExtras) extra : null;
                    // Extras of any kind other than ContactCustomFieldExtras leave this null, and
                    // the custom field then contributes an empty list instead of failing.
                    ContactCustomFieldDefinition customFieldDefinition = contactCustomFieldExtras != null ? contactCustomFieldExtras.customFieldDefinition : null;
                    if (customFieldDefinition != null) {
                        // A field counts as expanded only when the relevant set in state contains
                        // its event. It stays false for any event that has not been added.
                        boolean isExpanded = false;
                        if (identifier instanceof SeldeVanField.PersonField) {
                            // The check below uses the event stored inside the identifier, not the
                            // contactFieldIdentifier argument, so the two must agree on being a
                            // custom field.
                            ContactEditEvent contactEditEvent = ((SeldeVanField.PersonField) identifier).identifier;
                            if (!(contactEditEvent instanceof ContactEditEvent.CustomFieldEvent)) {
                                // A PersonField whose own event is not a CustomFieldEvent throws
                                // here with the message "Failed requirement.", before state is
                                // consulted.
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            // Person and company custom fields keep separate expanded sets, so
                            // expanding a field on one side does not expand the field with the
                            // same event on the other.
                            if (state.expandedAddressPersonCustomFields.contains(contactEditEvent)) {
                                isExpanded = true;
                            }
                        } else if (identifier instanceof SeldeVanField.CompanyField) {
                            ContactEditEvent contactEditEvent2 = ((SeldeVanField.CompanyField) identifier).identifier;
                            if (!(contactEditEvent2 instanceof ContactEditEvent.CustomFieldEvent)) {
                                // The same requirement applies to a CompanyField, and it is
                                // checked against the company's own event.
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            if (state.expandedAddressCompanyCustomFields.contains(contactEditEvent2)) {
                                isExpanded = true;
                            }
                        } else {
                            // Only PersonField and CompanyField identifiers can reach a custom
                            // field. Any other kind of SeldeVanField fails here.
                            throw new IllegalStateException();
                        }
                        // The required flag is always true for custom fields. The value, message
                        // and expanded flag all pass through unchanged, and the returned list
                        // becomes the result as it is.
                        listOf = this.fieldFactory.createItems(identifier, customFieldDefinition, fieldValue, true, fieldMessage, isExpanded);
                    } else {
                        listOf = emptyList;
                    }
                } else {
                    // Any event that matches no branch throws here, so each new ContactEditEvent
                    // needs its own branch above before it can reach this factory.
                    throw new IllegalArgumentException();
                }
            }
        }
        // The returned list is either a single-element list from listOf, the shared empty list, or
        // the list from createItems.
        return listOf;
    }
}
