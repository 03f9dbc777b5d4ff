/*
 * Turns the contact edit form's inputs (field values, validation errors, per-field extras and
 * required-field specs) into a stream of FieldsDataSpec, each holding the form rows to render and
 * the menu items. combine joins the filtering-result stream with the editor's expand/collapse
 * state stream. On every joint emission it maps each listed field through one large when to zero
 * or more rows, then drops nulls, flattens and removes duplicates. The contact, billing and
 * shipping address groups each collapse into one summary row placed at their Country field, unless
 * that group is expanded or the result is filtered. Companion helpers build PostalAddress values
 * and test phone presence and required status, while fieldError and addressHint supply row
 * messages and hints.
 */
package com.selratia.base.ui.things.contactedit.model

import app.customfields.AddressFormatter
import app.consent.MapsConsentStateModel
import com.selratia.base.R
import com.selratia.base.maps.PostalAddress
import com.selratia.base.maps.utils.GeocodedAddress
import com.selratia.base.ui.things.edit.model.DataType
import com.selratia.base.ui.things.edit.model.FieldEnabledState
import com.selratia.base.ui.things.edit.model.FieldValidationError as FieldError
import com.selratia.base.ui.things.edit.model.CustomFieldExtras as FieldExtras
import com.selratia.base.ui.things.edit.model.ViewIdentifier as FieldIdentifier
import com.selratia.base.ui.things.edit.model.FieldLabel
import com.selratia.base.ui.things.edit.model.FieldMessage
import com.selratia.base.ui.things.edit.model.FieldSpec
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FieldsDataSpec
import com.selratia.base.ui.things.edit.model.FilteringResult
import com.selratia.base.ui.things.edit.model.FormFieldData
import com.selratia.base.ui.things.edit.model.InputType
import com.selratia.base.ui.things.edit.model.MenuItemField
import com.selratia.base.ui.things.edit.model.ModelCombiner
import com.selratia.base.ui.things.edit.model.PickLocationEffect
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import com.selratia.base.ui.things.edit.model.MenuItem as TagsState
import com.selratia.base.ui.things.edit.model.ThingCustomFieldItemFactory
import com.selratia.base.ui.things.utils.asBoolean
import com.selratia.base.ui.things.utils.asStringOrNull
import com.selratia.base.util.Country as Countries
import app.contactedit.di.CompanyOrPersonParams
import app.contactedit.di.ContactEditAction
import app.contactedit.di.ContactEditParams
import app.contactedit.di.ContactEditEvent as ContactField
import fn.Preconditions as FeatureChecks
import maps.address.LocationError as LocationErrorType
import contacts2.CustomerStatus
import contacts2.ProspectStatus
import app.loaders.VisitNotifier as StatusLabelLoader

/**
 * Holds the collaborators that combine reads on each emission. state gives the edit action, which
 * decides the Company row's enabled state and the address hint. contactExtraStateHandler supplies
 * the expand/collapse state stream. customFieldBuilder and dynamicFieldBuilder turn custom-field
 * definitions into rows. fieldErrorMessageProvider maps validation errors to labels,
 * statusLabelLoader resolves customer and prospect status labels, and viewHelper's consent store
 * decides whether the contact summary row gets a pick-location effect.
 */
class ContactFieldStateBuilder(
    val state: ContactEditParams,
    val contactExtraStateHandler: ContactEditStateHolder,
    val customFieldBuilder: ThingCustomFieldItemFactory,
    val dynamicFieldBuilder: CommonCustomFieldFactory,
    val fieldErrorMessageProvider: FieldErrorMessageMapper,
    val statusLabelLoader: StatusLabelLoader,
    val viewHelper: MapsConsentStateModel,
) : ModelCombiner<ContactField> {
    /**
     * values, fieldExtras, requiredFields and errors are plain arguments read inside the combiner
     * on every emission. New specs are driven only by filteringResult and the extra-state stream.
     * Rows built with fieldError need an entry in fieldExtras for their own field, because that
     * lookup uses !! and throws NullPointerException when the entry is absent. Any exception
     * thrown in the combiner reaches the subscriber of the returned Observable as an error and
     * ends the stream.
     */
    override fun combine(
        values: Map<ContactField, FieldValue>,
        filteringResult: rx.Observable<FilteringResult<ContactField>>,
        fieldExtras: Map<ContactField, FieldExtras>,
        requiredFields: RequiredFieldsData<ContactField>,
        errors: Map<ContactField, FieldError>
    ): rx.Observable<FieldsDataSpec<ContactField>> {
        // Adapts the holder's RxJava 2 subject into an RxJava 1 Observable so combineLatest can
        // join it with filteringResult. The cast to BehaviorSubject is checked at runtime for the
        // class, but not for the element type ContactEditExtraState, hence the suppression. hide()
        // wraps the subject so that only a plain Observable is passed on. LATEST keeps only the
        // newest pending state when the consumer falls behind, and the combiner uses only the
        // latest state anyway.
        @Suppress("UNCHECKED_CAST")
        val extraStates = hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Observable(
            (contactExtraStateHandler.stateSubject.subject as io.reactivex.subjects.BehaviorSubject<ContactEditExtraState>).hide(),
            io.reactivex.BackpressureStrategy.LATEST
        )
        // combineLatest emits nothing until both streams have produced a value, then rebuilds the
        // whole spec whenever either one emits. A BehaviorSubject replays its current value to
        // each new subscriber. So once the holder has a state, a single filteringResult emission
        // is enough for the first spec to appear.
        return rx.Observable.combineLatest(filteringResult, extraStates) { currentResult, currentExtraState ->
            val result = currentResult!!
            val extraState = currentExtraState!!
            // Rows come only from result.fields, in that order. values is looked up per field, so
            // a listed field with no value still gets a row, with a null value. Tags and
            // IsOrganization are removed before the when, so neither can hit its else branch. A
            // field that matches no branch throws IllegalArgumentException naming the field, so
            // any new ContactField that can appear in result.fields needs its own branch below.
            val formFields = result.fields
                .map { field -> field to values[field] }
                .filter { (field, _) -> field != ContactField.Tags && field != ContactField.IsOrganization }
                .mapNotNull { (field, value) ->
                    val items: Iterable<FormFieldData>? = when (field) {
                        // These keys never render a row; returning null lets mapNotNull drop them.
                        ContactField.ContactType, ContactField.FilteringKindField -> null
                        // The editable text rows share one shape: the key, a label resource, the
                        // value read through asStringOrNull, an input type, DataType.STRING,
                        // always enabled, the required flag from the SimpleField specs, the error
                        // message from errors, and an empty trailing list.
                        ContactField.FirstName -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_person_name_first_hint),
                                value.asStringOrNull(),
                                InputType.TEXT,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // Last-name text row, same shape as FirstName.
                        ContactField.LastName -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_person_name_last_hint),
                                value.asStringOrNull(),
                                InputType.TEXT,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // Company is a read-only text row. Its text is the related object's name
                        // from RelatedObjectExtras, not the raw field value. When the extras are
                        // of another type, the safe cast gives null and the text falls back to an
                        // empty string. getValue still throws NoSuchElementException if
                        // fieldExtras has no Company entry at all.
                        ContactField.Company -> {
                            val extra = fieldExtras.getValue(field) as? FieldExtras.RelatedObjectExtras
                            // In create mode the row is enabled only for PersonParams whose
                            // canEditCompany is true. Any other params make the safe cast yield
                            // null, and null == true is false, so the row is disabled. Example:
                            // CreateAction with PersonParams(canEditCompany = false) gives
                            // DISABLED, while EditAction gives ENABLED.
                            listOf(
                                FormFieldData.TextFieldData(
                                    FieldIdentifier.FieldKey(field),
                                    FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_person_company),
                                    extra?.name ?: "",
                                    secondaryText = null,
                                    hint = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_associate_with_a_company),
                                    isEnabled = when (val action = state.action) {
                                        is ContactEditAction.CreateAction -> {
                                            (action.contactParams as? CompanyOrPersonParams.PersonParams)?.canEditCompany == true
                                        }
                                        is ContactEditAction.EditAction -> {
                                            // Editing an existing contact always allows changing
                                            // the company.
                                            true
                                        }
                                        is ContactEditAction.ReassignAction -> {
                                            // The Company row must not be built under a reassign
                                            // action. Reaching this branch throws
                                            // IllegalStateException, which ends the returned
                                            // stream with an error.
                                            throw IllegalStateException()
                                        }
                                    }.let { if (it) FieldEnabledState.ENABLED else FieldEnabledState.DISABLED },
                                    isRequired = isRequired(requiredFields, field),
                                    message = fieldError(errors, field, fieldExtras[field]!!)
                                )
                            )
                        }
                        // Job title text row, same shape as FirstName.
                        ContactField.Title -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_person_title_hint),
                                value.asStringOrNull(),
                                InputType.TEXT,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // Name is labelled with the company-name resource; same editable text
                        // shape as FirstName.
                        ContactField.Name -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_company_name),
                                value.asStringOrNull(),
                                InputType.TEXT,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // ParentCompany mirrors Company but is always enabled. Its text also comes
                        // from RelatedObjectExtras.name, so an empty string shows when the extras
                        // are of another type.
                        ContactField.ParentCompany -> {
                            val extra = fieldExtras.getValue(field) as? FieldExtras.RelatedObjectExtras
                            // isClearable follows the raw value, not the displayed name. A
                            // non-null parent value makes the row clearable even when its extras
                            // carry no name. A null value makes it non-clearable.
                            listOf(
                                FormFieldData.TextFieldData(
                                    FieldIdentifier.FieldKey(field),
                                    FieldLabel.StringResourceLabel(R.string.parent_company_label),
                                    extra?.name ?: "",
                                    secondaryText = null,
                                    hint = FieldLabel.StringResourceLabel(R.string.parent_company_hint),
                                    isEnabled = FieldEnabledState.ENABLED,
                                    isRequired = isRequired(requiredFields, field),
                                    message = fieldError(errors, field, fieldExtras[field]!!),
                                    isClearable = value != null
                                )
                            )
                        }
                        // Description is the only row in this builder with MULTILINE_TEXT input.
                        ContactField.Description -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_description_hint),
                                value.asStringOrNull(),
                                InputType.MULTILINE_TEXT,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // Phone and Mobile both use PHONE input while storing a string. Whether
                        // either has an entry in values also decides whether the DontLogCalls
                        // toggle is built.
                        ContactField.Phone -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_phone_hint),
                                value.asStringOrNull(),
                                InputType.PHONE,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // Mobile row; same shape and input type as Phone.
                        ContactField.Mobile -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_mobile_hint),
                                value.asStringOrNull(),
                                InputType.PHONE,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // The toggle carries neither a required flag nor an error message, unlike
                        // the text rows. Its presence follows hasPhoneNumber, which checks only
                        // for map entries. Example: values holding only Mobile gives the toggle,
                        // and values with neither Phone nor Mobile gives none.
                        ContactField.DontLogCalls -> {
                            // Call actions only make sense when some phone number is present
                            if (hasPhoneNumber(values)) {
                                listOf(
                                    FormFieldData.BooleanFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_callactions),
                                        value.asBoolean(),
                                        FieldEnabledState.ENABLED
                                    )
                                )
                            } else {
                                // Returning null drops the toggle entirely rather than showing it
                                // disabled.
                                null
                            }
                        }
                        // Email row with EMAIL input; the value is still kept as a string.
                        ContactField.Email -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_email_hint),
                                value.asStringOrNull(),
                                InputType.EMAIL,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // Website row with URI input.
                        ContactField.Website -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_website_hint),
                                value.asStringOrNull(),
                                InputType.URI,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // Skype row with plain TEXT input.
                        ContactField.Skype -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_other_skype_hint),
                                value.asStringOrNull(),
                                InputType.TEXT,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // Fax uses NUMBER input but keeps DataType.STRING, so the stored value
                        // stays a string.
                        ContactField.Fax -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_fax_hint),
                                value.asStringOrNull(),
                                InputType.NUMBER,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // LinkedIn row with plain TEXT input, same shape as FirstName.
                        ContactField.LinkedIn -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_other_linkedin_hint),
                                value.asStringOrNull(),
                                InputType.TEXT,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // Twitter row with plain TEXT input, same shape as FirstName.
                        ContactField.Twitter -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_other_twitter_hint),
                                value.asStringOrNull(),
                                InputType.TEXT,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // Facebook row with plain TEXT input, same shape as FirstName.
                        ContactField.Facebook -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_other_facebook_hint),
                                value.asStringOrNull(),
                                InputType.TEXT,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // Address never renders a row of its own. Its value is read only in the
                        // Country branch, as the geocoded address passed to addressHint.
                        ContactField.Address -> null

                        // Country has two roles. When the contact group is collapsed and the
                        // result is unfiltered, it emits the group's only row. Otherwise it emits
                        // its own country row. Example: isExpandedAddress = false and isFiltered =
                        // false gives one summary row. Setting either of them to true gives
                        // separate rows for each of the five parts that result.fields lists.
                        ContactField.Country -> {
                            // A collapsed address is shown as one summary field standing for the whole group
                            if (!extraState.isExpandedAddress && !result.isFiltered) {
                                // The summary text is built from all five parts in values, even
                                // though their rows are hidden. For the group error further down,
                                // the first field in FilterTabsHost.companyFields order that has
                                // an entry in errors supplies the message, and any later errors in
                                // the group are not shown. Example: if City precedes Street in
                                // that list and both have errors, only City's message appears.
                                val address = contactAddress(values)
                                // A missing Address entry gives null. An entry that is not a
                                // ParcelableValue, or whose payload is not a GeocodedAddress,
                                // throws ClassCastException.
                                val geocodedAddress =
                                    (values[ContactField.Address] as FieldValue.ParcelableValue?)?.value as GeocodedAddress?
                                val groupError = FilterTabsHost.companyFields
                                    .mapNotNull { groupField -> errors[groupField]?.let { groupField to it } }
                                    .firstOrNull()
                                    ?.let { (errorField, error) ->
                                        FieldMessage.Error(
                                            fieldErrorMessageProvider.getErrorMessage(
                                                errorField,
                                                error,
                                                fieldExtras[field]!!
                                            )
                                        )
                                    }
                                // The effect is attached only when FeatureChecks.isEnabled returns
                                // true for the consent held by viewHelper's consent store. It is
                                // keyed to Address rather than to Country.
                                val pickLocationEffect =
                                    if (FeatureChecks.isEnabled(viewHelper.consentStore.consent)) {
                                        PickLocationEffect.PickLocation(FieldIdentifier.FieldKey(ContactField.Address))
                                    } else {
                                        // Without the effect the summary row still renders, just
                                        // with no effect attached.
                                        null
                                    }
                                // The summary is keyed by UnsupportedChange over the whole group
                                // set instead of a single FieldKey. AddressFormatter joins the
                                // parts with newlines, and the row is required when any part of
                                // the group is required.
                                listOf(
                                    FormFieldData.TextFieldData(
                                        FieldIdentifier.UnsupportedChange(FilterTabsHost.companyFields.toSet()),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_hint),
                                        AddressFormatter.formatAddress(address, "\n"),
                                        secondaryText = null,
                                        hint = addressHint(address, geocodedAddress),
                                        effect = pickLocationEffect,
                                        isEnabled = FieldEnabledState.ENABLED,
                                        isRequired = FilterTabsHost.companyFields.any { isRequired(requiredFields, it) },
                                        message = groupError
                                    )
                                )
                            } else {
                                // In the expanded or filtered case, the country row shows a
                                // display name only for codes that Countries.isKnown accepts. An
                                // unknown or absent code gives null text rather than the raw code.
                                // The row is read-only text, not an editable field.
                                listOf(
                                    FormFieldData.TextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_country_hint),
                                        value.asStringOrNull()?.takeIf { Countries.isKnown(it) }
                                            ?.let { code -> Countries.ofName(code).displayName },
                                        secondaryText = null,
                                        hint = null,
                                        isEnabled = FieldEnabledState.ENABLED,
                                        isRequired = isRequired(requiredFields, field),
                                        message = fieldError(errors, field, fieldExtras[field]!!)
                                    )
                                )
                            }
                        }
                        // City, Street, PostalCode and Region each return null under the same
                        // collapse condition as Country, so the summary is the only row for the
                        // group. Keep these conditions identical to Country's, or parts would be
                        // hidden with no summary, or shown alongside it.
                        ContactField.City -> {
                            if (!extraState.isExpandedAddress && !result.isFiltered) {
                                null
                            } else {
                                listOf(
                                    FormFieldData.EditableTextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_city_hint),
                                        value.asStringOrNull(),
                                        InputType.TEXT,
                                        DataType.STRING,
                                        FieldEnabledState.ENABLED,
                                        isRequired(requiredFields, field),
                                        fieldError(errors, field, fieldExtras[field]!!),
                                        emptyList()
                                    )
                                )
                            }
                        }
                        // Street row, hidden under the same contact-group condition as City.
                        ContactField.Street -> {
                            if (!extraState.isExpandedAddress && !result.isFiltered) {
                                null
                            } else {
                                listOf(
                                    FormFieldData.EditableTextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_street_hint),
                                        value.asStringOrNull(),
                                        InputType.TEXT,
                                        DataType.STRING,
                                        FieldEnabledState.ENABLED,
                                        isRequired(requiredFields, field),
                                        fieldError(errors, field, fieldExtras[field]!!),
                                        emptyList()
                                    )
                                )
                            }
                        }
                        // Postal code row, hidden under the same contact-group condition.
                        ContactField.PostalCode -> {
                            if (!extraState.isExpandedAddress && !result.isFiltered) {
                                null
                            } else {
                                listOf(
                                    FormFieldData.EditableTextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_zipcode_hint),
                                        value.asStringOrNull(),
                                        InputType.TEXT,
                                        DataType.STRING,
                                        FieldEnabledState.ENABLED,
                                        isRequired(requiredFields, field),
                                        fieldError(errors, field, fieldExtras[field]!!),
                                        emptyList()
                                    )
                                )
                            }
                        }
                        // Region row, hidden under the same contact-group condition.
                        ContactField.Region -> {
                            if (!extraState.isExpandedAddress && !result.isFiltered) {
                                null
                            } else {
                                listOf(
                                    FormFieldData.EditableTextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_region_hint),
                                        value.asStringOrNull(),
                                        InputType.TEXT,
                                        DataType.STRING,
                                        FieldEnabledState.ENABLED,
                                        isRequired(requiredFields, field),
                                        fieldError(errors, field, fieldExtras[field]!!),
                                        emptyList()
                                    )
                                )
                            }
                        }

                        // BillingCountry repeats the Country pattern for the billing group, driven
                        // by isExpandedBillingAddress and FilterTabsHost.billingFields. Unlike the
                        // contact summary, the billing summary has no hint and no pick-location
                        // effect.
                        ContactField.BillingCountry -> {
                            if (!extraState.isExpandedBillingAddress && !result.isFiltered) {
                                // Built through billingAddress from the five Billing* values,
                                // whatever their rows show.
                                val address = billingAddress(values)
                                // As with the contact group, only the first field in billingFields
                                // order that has an error supplies the message.
                                val groupError = FilterTabsHost.billingFields
                                    .mapNotNull { groupField -> errors[groupField]?.let { groupField to it } }
                                    .firstOrNull()
                                    ?.let { (errorField, error) ->
                                        FieldMessage.Error(
                                            fieldErrorMessageProvider.getErrorMessage(
                                                errorField,
                                                error,
                                                fieldExtras[field]!!
                                            )
                                        )
                                    }
                                // Keyed by UnsupportedChange over the billing field set; the row
                                // is required when any billing part is required.
                                listOf(
                                    FormFieldData.TextFieldData(
                                        FieldIdentifier.UnsupportedChange(FilterTabsHost.billingFields.toSet()),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_hint),
                                        AddressFormatter.formatAddress(address, "\n"),
                                        secondaryText = null,
                                        hint = null,
                                        isEnabled = FieldEnabledState.ENABLED,
                                        isRequired = FilterTabsHost.billingFields.any { isRequired(requiredFields, it) },
                                        message = groupError
                                    )
                                )
                            } else {
                                // Expanded or filtered billing country row; an unknown or absent
                                // code shows no text.
                                listOf(
                                    FormFieldData.TextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_country_hint),
                                        value.asStringOrNull()?.takeIf { Countries.isKnown(it) }
                                            ?.let { code -> Countries.ofName(code).displayName },
                                        secondaryText = null,
                                        hint = null,
                                        isEnabled = FieldEnabledState.ENABLED,
                                        isRequired = isRequired(requiredFields, field),
                                        message = fieldError(errors, field, fieldExtras[field]!!)
                                    )
                                )
                            }
                        }
                        // BillingCity, BillingStreet, BillingPostalCode and BillingRegion hide
                        // under exactly the billing condition used by BillingCountry.
                        ContactField.BillingCity -> {
                            if (!extraState.isExpandedBillingAddress && !result.isFiltered) {
                                null
                            } else {
                                listOf(
                                    FormFieldData.EditableTextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_city_hint),
                                        value.asStringOrNull(),
                                        InputType.TEXT,
                                        DataType.STRING,
                                        FieldEnabledState.ENABLED,
                                        isRequired(requiredFields, field),
                                        fieldError(errors, field, fieldExtras[field]!!),
                                        emptyList()
                                    )
                                )
                            }
                        }
                        // Billing street row, same billing collapse rule.
                        ContactField.BillingStreet -> {
                            if (!extraState.isExpandedBillingAddress && !result.isFiltered) {
                                null
                            } else {
                                listOf(
                                    FormFieldData.EditableTextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_street_hint),
                                        value.asStringOrNull(),
                                        InputType.TEXT,
                                        DataType.STRING,
                                        FieldEnabledState.ENABLED,
                                        isRequired(requiredFields, field),
                                        fieldError(errors, field, fieldExtras[field]!!),
                                        emptyList()
                                    )
                                )
                            }
                        }
                        // Billing postal code row, same billing collapse rule.
                        ContactField.BillingPostalCode -> {
                            if (!extraState.isExpandedBillingAddress && !result.isFiltered) {
                                null
                            } else {
                                listOf(
                                    FormFieldData.EditableTextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_zipcode_hint),
                                        value.asStringOrNull(),
                                        InputType.TEXT,
                                        DataType.STRING,
                                        FieldEnabledState.ENABLED,
                                        isRequired(requiredFields, field),
                                        fieldError(errors, field, fieldExtras[field]!!),
                                        emptyList()
                                    )
                                )
                            }
                        }
                        // Billing region row, same billing collapse rule.
                        ContactField.BillingRegion -> {
                            if (!extraState.isExpandedBillingAddress && !result.isFiltered) {
                                null
                            } else {
                                listOf(
                                    FormFieldData.EditableTextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_region_hint),
                                        value.asStringOrNull(),
                                        InputType.TEXT,
                                        DataType.STRING,
                                        FieldEnabledState.ENABLED,
                                        isRequired(requiredFields, field),
                                        fieldError(errors, field, fieldExtras[field]!!),
                                        emptyList()
                                    )
                                )
                            }
                        }
                        // A plain toggle with no required flag or error. It is built whether or
                        // not the billing group is collapsed.
                        ContactField.BillingSameAsAddress -> listOf(
                            FormFieldData.BooleanFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.duplicate_contact_address),
                                value.asBoolean(),
                                FieldEnabledState.ENABLED
                            )
                        )

                        // ShippingCountry repeats the pattern for the shipping group, driven by
                        // isExpandedShippingAddress and FilterTabsHost.shippingFields. Like
                        // billing, it has no hint and no effect.
                        ContactField.ShippingCountry -> {
                            if (!extraState.isExpandedShippingAddress && !result.isFiltered) {
                                // Built through shippingAddress from the five Shipping* values.
                                val address = shippingAddress(values)
                                // Only the first field in shippingFields order that has an error
                                // supplies the group message.
                                val groupError = FilterTabsHost.shippingFields
                                    .mapNotNull { groupField -> errors[groupField]?.let { groupField to it } }
                                    .firstOrNull()
                                    ?.let { (errorField, error) ->
                                        FieldMessage.Error(
                                            fieldErrorMessageProvider.getErrorMessage(
                                                errorField,
                                                error,
                                                fieldExtras[field]!!
                                            )
                                        )
                                    }
                                // Keyed by UnsupportedChange over the shipping field set; the row
                                // is required when any shipping part is required.
                                listOf(
                                    FormFieldData.TextFieldData(
                                        FieldIdentifier.UnsupportedChange(FilterTabsHost.shippingFields.toSet()),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_hint),
                                        AddressFormatter.formatAddress(address, "\n"),
                                        secondaryText = null,
                                        hint = null,
                                        isEnabled = FieldEnabledState.ENABLED,
                                        isRequired = FilterTabsHost.shippingFields.any { isRequired(requiredFields, it) },
                                        message = groupError
                                    )
                                )
                            } else {
                                // Expanded or filtered shipping country row; an unknown or absent
                                // code shows no text.
                                listOf(
                                    FormFieldData.TextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_country_hint),
                                        value.asStringOrNull()?.takeIf { Countries.isKnown(it) }
                                            ?.let { code -> Countries.ofName(code).displayName },
                                        secondaryText = null,
                                        hint = null,
                                        isEnabled = FieldEnabledState.ENABLED,
                                        isRequired = isRequired(requiredFields, field),
                                        message = fieldError(errors, field, fieldExtras[field]!!)
                                    )
                                )
                            }
                        }
                        // The four Shipping* parts hide under the same condition as
                        // ShippingCountry.
                        ContactField.ShippingCity -> {
                            if (!extraState.isExpandedShippingAddress && !result.isFiltered) {
                                null
                            } else {
                                listOf(
                                    FormFieldData.EditableTextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_city_hint),
                                        value.asStringOrNull(),
                                        InputType.TEXT,
                                        DataType.STRING,
                                        FieldEnabledState.ENABLED,
                                        isRequired(requiredFields, field),
                                        fieldError(errors, field, fieldExtras[field]!!),
                                        emptyList()
                                    )
                                )
                            }
                        }
                        // Shipping street row, same shipping collapse rule.
                        ContactField.ShippingStreet -> {
                            if (!extraState.isExpandedShippingAddress && !result.isFiltered) {
                                null
                            } else {
                                listOf(
                                    FormFieldData.EditableTextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_street_hint),
                                        value.asStringOrNull(),
                                        InputType.TEXT,
                                        DataType.STRING,
                                        FieldEnabledState.ENABLED,
                                        isRequired(requiredFields, field),
                                        fieldError(errors, field, fieldExtras[field]!!),
                                        emptyList()
                                    )
                                )
                            }
                        }
                        // Shipping postal code row, same shipping collapse rule.
                        ContactField.ShippingPostalCode -> {
                            if (!extraState.isExpandedShippingAddress && !result.isFiltered) {
                                null
                            } else {
                                listOf(
                                    FormFieldData.EditableTextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_zipcode_hint),
                                        value.asStringOrNull(),
                                        InputType.TEXT,
                                        DataType.STRING,
                                        FieldEnabledState.ENABLED,
                                        isRequired(requiredFields, field),
                                        fieldError(errors, field, fieldExtras[field]!!),
                                        emptyList()
                                    )
                                )
                            }
                        }
                        // Shipping region row, same shipping collapse rule.
                        ContactField.ShippingRegion -> {
                            if (!extraState.isExpandedShippingAddress && !result.isFiltered) {
                                null
                            } else {
                                listOf(
                                    FormFieldData.EditableTextFieldData(
                                        FieldIdentifier.FieldKey(field),
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_address_region_hint),
                                        value.asStringOrNull(),
                                        InputType.TEXT,
                                        DataType.STRING,
                                        FieldEnabledState.ENABLED,
                                        isRequired(requiredFields, field),
                                        fieldError(errors, field, fieldExtras[field]!!),
                                        emptyList()
                                    )
                                )
                            }
                        }
                        // Toggle labelled with the duplicate_billing_address resource, whereas
                        // BillingSameAsAddress uses duplicate_contact_address. It is built
                        // regardless of the shipping collapse state.
                        ContactField.ShippingSameAsAddress -> listOf(
                            FormFieldData.BooleanFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.duplicate_billing_address),
                                value.asBoolean(),
                                FieldEnabledState.ENABLED
                            )
                        )

                        // Owner row text comes from OwnerFieldExtras.name, and its enabled state
                        // from canEditOwner.
                        ContactField.Owner -> {
                            // Hard cast: a missing entry or extras of another type throw here, so
                            // Owner always needs OwnerFieldExtras.
                            val extra = fieldExtras[field] as FieldExtras.OwnerFieldExtras
                            listOf(
                                FormFieldData.TextFieldData(
                                    FieldIdentifier.FieldKey(field),
                                    FieldLabel.StringResourceLabel(R.string.edit_owner_header),
                                    extra.name,
                                    secondaryText = null,
                                    hint = null,
                                    isEnabled = if (extra.canEditOwner) FieldEnabledState.ENABLED else FieldEnabledState.DISABLED,
                                    isRequired = isRequired(requiredFields, field),
                                    message = fieldError(errors, field, fieldExtras[field]!!)
                                )
                            )
                        }
                        // Industry row with plain TEXT input, same shape as FirstName.
                        ContactField.Industry -> listOf(
                            FormFieldData.EditableTextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_industry_hint),
                                value.asStringOrNull(),
                                InputType.TEXT,
                                DataType.STRING,
                                FieldEnabledState.ENABLED,
                                isRequired(requiredFields, field),
                                fieldError(errors, field, fieldExtras[field]!!),
                                emptyList()
                            )
                        )
                        // Read-only row showing a label resolved from the stored code. The code
                        // string goes through CustomerStatus.Lookup.fromCode, and the result is
                        // passed to statusLabelLoader.
                        ContactField.CustomerStatus -> listOf(
                            FormFieldData.TextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.section_customer_status),
                                statusLabelLoader.resolveCustomerStatusLabel(CustomerStatus.Lookup.fromCode(value.asStringOrNull())),
                                secondaryText = null,
                                hint = null,
                                isEnabled = FieldEnabledState.ENABLED,
                                isRequired = isRequired(requiredFields, field),
                                message = fieldError(errors, field, fieldExtras[field]!!)
                            )
                        )
                        // Same as CustomerStatus, using the prospect status lookup and label.
                        ContactField.ProspectStatus -> listOf(
                            FormFieldData.TextFieldData(
                                FieldIdentifier.FieldKey(field),
                                FieldLabel.StringResourceLabel(R.string.section_prospect_status),
                                statusLabelLoader.resolveProspectStatusLabel(ProspectStatus.Lookup.fromCode(value.asStringOrNull())),
                                secondaryText = null,
                                hint = null,
                                isEnabled = FieldEnabledState.ENABLED,
                                isRequired = isRequired(requiredFields, field),
                                message = fieldError(errors, field, fieldExtras[field]!!)
                            )
                        )
                        is ContactField.CustomFieldEvent -> {
                            // A contact custom field renders only when its extras are
                            // ContactCustomFieldExtras carrying a definition; otherwise the field
                            // is silently dropped.
                            val definition = (fieldExtras[field] as? FieldExtras.ContactCustomFieldExtras)?.customFieldDefinition
                            if (definition != null) {
                                // The builder may return several rows for one field. The last
                                // argument is whether this field is in the extra state's
                                // expandedAddressCustomFields set, so toggling that set triggers a
                                // rebuild through the extra-state stream.
                                customFieldBuilder.createItems(
                                    field,
                                    definition,
                                    value,
                                    isRequired(requiredFields, field),
                                    fieldError(errors, field, fieldExtras[field]!!),
                                    extraState.expandedAddressCustomFields.contains(field)
                                )
                            } else {
                                null
                            }
                        }
                        is ContactField.SalesAccountCustomFieldEvent -> {
                            // Sales-account custom fields follow the same pattern, with
                            // CommonCustomFieldExtras, dynamicFieldBuilder and the
                            // expandedAddressSalesAccountCustomFields set.
                            val definition = (fieldExtras[field] as? FieldExtras.CommonCustomFieldExtras)?.customFieldDefinition
                            if (definition != null) {
                                dynamicFieldBuilder.createItems(
                                    field,
                                    definition,
                                    value,
                                    isRequired(requiredFields, field),
                                    fieldError(errors, field, fieldExtras[field]!!),
                                    extraState.expandedAddressSalesAccountCustomFields.contains(field)
                                )
                            } else {
                                null
                            }
                        }
                        else -> throw IllegalArgumentException(field.toString())
                    }
                    // A null drops the field, and a list contributes each of its rows. flatten
                    // joins the lists, and toSet removes equal rows while keeping first-seen
                    // order, so the form follows the order of result.fields.
                    items
                }
                .flatten()
                .toSet()
            // Tags are shown as a menu item instead of a form field
            val menuItems = result.fields
                .map { field -> field to values[field] }
                .filter { (field, _) -> field == ContactField.Tags }
                .map { (field, value) ->
                    when (field) {
                        // The menu state records only whether any tags exist: a non-empty
                        // collection gives TAGS_FILLED, and a null or empty one gives TAGS.
                        ContactField.Tags -> {
                            // A Tags value of any type other than StringCollectionValue throws
                            // ClassCastException.
                            val tags = value as FieldValue.StringCollectionValue?
                            MenuItemField(
                                FieldIdentifier.FieldKey(field),
                                if (tags != null && tags.value.isNotEmpty()) {
                                    TagsState.TAGS_FILLED
                                } else {
                                    TagsState.TAGS
                                }
                            )
                        }
                        else -> throw IllegalArgumentException(field.toString())
                    }
                }.toSet()
            // Pairs the row set with the menu set. If Tags is not in result.fields, the menu set
            // is empty.
            FieldsDataSpec(formFields, menuItems)
        }
    }

    /**
     * Gives a hint only for an empty contact address in create mode with an initial location. A
     * non-empty address, an action other than CreateAction, or a null initialLocation all give
     * null.
     */
    fun addressHint(address: PostalAddress, geocodedAddress: GeocodedAddress?): FieldLabel.StringResourceLabel? {
        val stringResource =
            if (!address.isEmpty()) {
                // Any filled part suppresses the hint.
                null
            } else {
                (state.action as? ContactEditAction.CreateAction)
                    ?.initialLocation
                    ?.let { locationData ->
                        if (geocodedAddress == locationData.geocodedAddress) {
                            // The current geocoded address still equals the one from the initial
                            // location, so the recorded location error picks the message resource.
                            when (locationData.error) {
                                LocationErrorType.IO_ERROR -> R.string.no_address_but_coordinates_given_lead_edit_no_connection
                                LocationErrorType.NON_IO_ERROR -> R.string.no_address_but_coordinates_given_lead_edit_other_error
                                LocationErrorType.NO_ADDRESS_ERROR -> R.string.no_address_but_coordinates_given_lead_edit_no_error_shown
                                // No recorded error means no hint.
                                null -> null
                            }
                        } else {
                            // The geocoded address differs from the initial one, including when
                            // only one of them is null, so the generic resource is used whatever
                            // error was recorded. Example: initial location geocoded to A with
                            // IO_ERROR while the Address value now holds B gives this resource,
                            // not the no-connection one.
                            R.string.no_address_but_coordinates_given_lead_edit_no_error_shown
                        }
                    }
            }
        // Wraps the chosen resource as a label; a null resource gives no hint.
        return stringResource?.let { FieldLabel.StringResourceLabel(it) }
    }

    /**
     * Builds the message for one field from errors. A field with no entry gives null, so no
     * message is shown. The extras are passed on to the provider along with the field and its
     * error.
     */
    fun fieldError(
        errors: Map<ContactField, FieldError>,
        field: ContactField,
        extras: FieldExtras
    ): FieldMessage.Error? = errors[field]?.let {
        val label: FieldLabel.StringResourceLabel = fieldErrorMessageProvider.getErrorMessage(field, it, extras)
        FieldMessage.Error(label)
    }

    /**
     * These helpers read only their arguments, so they can be called without an instance.
     */
    companion object {
        /**
         * Reads the five billing parts through asStringOrNull. PostalAddress takes them in the
         * order street, city, region, postal code, country, which differs from the order they are
         * read in.
         */
        fun billingAddress(values: Map<ContactField, FieldValue>): PostalAddress {
            val street = values[ContactField.BillingStreet].asStringOrNull()
            val country = values[ContactField.BillingCountry].asStringOrNull()
            val postalCode = values[ContactField.BillingPostalCode].asStringOrNull()
            val region = values[ContactField.BillingRegion].asStringOrNull()
            val city = values[ContactField.BillingCity].asStringOrNull()
            return PostalAddress(street, city, region, postalCode, country)
        }

        /**
         * Same assembly from the contact address keys; it feeds the contact summary text and the
         * addressHint emptiness check.
         */
        fun contactAddress(values: Map<ContactField, FieldValue>): PostalAddress {
            val street = values[ContactField.Street].asStringOrNull()
            val country = values[ContactField.Country].asStringOrNull()
            val postalCode = values[ContactField.PostalCode].asStringOrNull()
            val region = values[ContactField.Region].asStringOrNull()
            val city = values[ContactField.City].asStringOrNull()
            return PostalAddress(street, city, region, postalCode, country)
        }

        /**
         * Same assembly from the shipping keys, feeding the shipping summary text.
         */
        fun shippingAddress(values: Map<ContactField, FieldValue>): PostalAddress {
            val street = values[ContactField.ShippingStreet].asStringOrNull()
            val country = values[ContactField.ShippingCountry].asStringOrNull()
            val postalCode = values[ContactField.ShippingPostalCode].asStringOrNull()
            val region = values[ContactField.ShippingRegion].asStringOrNull()
            val city = values[ContactField.ShippingCity].asStringOrNull()
            return PostalAddress(street, city, region, postalCode, country)
        }

        /**
         * True when either key has a non-null entry in values; the content of the value is not
         * inspected.
         */
        fun hasPhoneNumber(values: Map<ContactField, FieldValue>): Boolean =
            values[ContactField.Mobile] != null || values[ContactField.Phone] != null

        /**
         * Only SimpleField specs count: a field is required when any such spec's identifier equals
         * it. Other FieldSpec kinds never mark a field required here, and an empty spec list makes
         * nothing required.
         */
        fun isRequired(requiredFields: RequiredFieldsData<ContactField>, field: ContactField): Boolean =
            requiredFields.fields.any { it is FieldSpec.SimpleField && it.identifier == field }
    }
}
