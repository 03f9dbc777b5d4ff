/*
 * Splits the contact edit form into ordered, labelled groups of fields, built anew from the
 * current values, field set and per-field extras on each validate call. validate lays out a fixed
 * sequence of Section descriptors. Regular sections list their identifiers explicitly, while
 * Dynamic sections pick fields with a predicate over (identifier, extras) and sort them with a
 * comparator built from the extras map. Each section is then matched against the supplied fields,
 * empty results are dropped, and the rest are emitted once as a single list.
 * PositionLookupComparator reads the companion's personFields to order the Information section.
 */
package com.selratia.base.ui.things.contactedit.model

import com.selratia.base.R
import com.selratia.base.api.model.CompanyField
import com.selratia.base.provider.phonelookup.ValueComparator
import com.selratia.base.ui.things.edit.model.ViewIdentifier as FieldError
import com.selratia.base.ui.things.edit.model.CustomFieldExtras as FieldExtras
import com.selratia.base.ui.things.edit.model.FieldGroup
import com.selratia.base.ui.things.edit.model.FieldLabel
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FormFieldData
import com.selratia.base.ui.things.edit.model.ValidationSource
import com.selratia.base.ui.things.utils.asBoolean
import app.contactedit.di.ContactEditAction
import app.contactedit.di.ContactEditParams
import app.contactedit.di.ContactEditEvent as ContactFieldIdentifier
import rx.Observable
import java.text.Collator

class FilterTabsHost(
    val source: ContactEditParams
) : ValidationSource<ContactFieldIdentifier> {
    /**
     * Which sections appear and what they hold depends on values (the organization flag, account
     * presence and the two same-as-address toggles) and on source.action, so the result must be
     * recomputed when these change. Every field that reaches a Dynamic section must have an entry
     * in extras, or the !! in the filter throws.
     */
    override fun validate(values: Map<ContactFieldIdentifier, FieldValue>, fields: Set<FormFieldData>, extras: Map<ContactFieldIdentifier, FieldExtras>): Observable<List<FieldGroup>> {
        val sections = listOf(
                Section.Regular(
                        identifier = ContactFieldIdentifier.ContactEditStatusEvent.General,
                        label = null,
                        fields = listOf(
                                ContactFieldIdentifier.Name,
                                ContactFieldIdentifier.FirstName,
                                ContactFieldIdentifier.LastName,
                                ContactFieldIdentifier.ParentCompany,
                                ContactFieldIdentifier.Owner,
                                ContactFieldIdentifier.Status
                        )
                ),
                Section.Regular(
                        identifier = ContactFieldIdentifier.ContactEditStatusEvent.Phones,
                        label = FieldLabel.StringResourceLabel(R.string.fragment_edit_contact_section_phones),
                        fields = when {
                            // Only a create action carrying an initial location puts companyFields
                            // first. In that case the list reads Street, City, PostalCode, Region,
                            // Country, Phone, Mobile and so on, while every other case starts with
                            // Phone.
                            source.action is ContactEditAction.CreateAction && source.action.initialLocation != null -> companyFields + nameFields
                            else -> nameFields + companyFields
                        }
                ),
                Section.Dynamic(
                        identifier = ContactFieldIdentifier.ContactEditStatusEvent.Information,
                        label = FieldLabel.StringResourceLabel(if (values[ContactFieldIdentifier.IsOrganization].asBoolean()) R.string.fragment_edit_contact_section_company_information else R.string.fragment_edit_contact_section_person_information),
                        fieldPredicate = visibilityPredicate,
                        fieldComparatorProvider = orderComparatorProvider
                ),
                Section.Regular(
                        identifier = ContactFieldIdentifier.ContactEditStatusEvent.Billing,
                        label = FieldLabel.StringResourceLabel(R.string.edit_card_billing_information),
                        fields = if (ContactAccounts.hasAccount(values)) {
                            // Billing rows appear only for contacts with an account, and only once
                            // a BillingSameAsAddress value is present; otherwise the list is empty
                            // and the section is dropped below.
                            if (values.containsKey(ContactFieldIdentifier.BillingSameAsAddress)) {
                                // When the toggle is on, only the toggle is shown; when it is off,
                                // the five billing fields follow it, so this list has either one
                                // or six entries.
                                if (values[ContactFieldIdentifier.BillingSameAsAddress].asBoolean()) {
                                    listOf(ContactFieldIdentifier.BillingSameAsAddress)
                                } else {
                                    listOf(ContactFieldIdentifier.BillingSameAsAddress) + billingFields
                                }
                            } else emptyList<ContactFieldIdentifier>()
                        } else emptyList<ContactFieldIdentifier>()
                ),
                Section.Regular(
                        identifier = ContactFieldIdentifier.ContactEditStatusEvent.Shipping,
                        label = FieldLabel.StringResourceLabel(R.string.edit_card_shipping_information),
                        fields = if (ContactAccounts.hasAccount(values)) {
                            // Same rule as billing: no account or no ShippingSameAsAddress value
                            // gives an empty, dropped section; on gives one entry, and off gives
                            // the toggle plus five shipping fields.
                            if (values.containsKey(ContactFieldIdentifier.ShippingSameAsAddress)) {
                                if (values[ContactFieldIdentifier.ShippingSameAsAddress].asBoolean()) {
                                    listOf(ContactFieldIdentifier.ShippingSameAsAddress)
                                } else {
                                    listOf(ContactFieldIdentifier.ShippingSameAsAddress) + shippingFields
                                }
                            } else emptyList<ContactFieldIdentifier>()
                        } else emptyList<ContactFieldIdentifier>()
                ),
                Section.Regular(
                        identifier = ContactFieldIdentifier.ContactEditStatusEvent.Other,
                        label = FieldLabel.StringResourceLabel(R.string.fragment_contact_edit_section_other),
                        fields = listOf(
                                ContactFieldIdentifier.Tags,
                                ContactFieldIdentifier.Source,
                                ContactFieldIdentifier.Description
                        )
                ),
                Section.Dynamic(
                        identifier = ContactFieldIdentifier.ContactEditStatusEvent.CustomFields,
                        label = FieldLabel.StringResourceLabel(R.string.fragment_contact_edit_section_custom_fields),
                        fieldPredicate = customFieldPredicate,
                        fieldComparatorProvider = nameComparatorProvider
                ),
                Section.Dynamic(
                        identifier = ContactFieldIdentifier.ContactEditStatusEvent.Remaining,
                        label = null,
                        fieldPredicate = FieldValuesPredicate(1, values),
                        fieldComparatorProvider = collatedComparatorProvider
                )
        )
        // Sections are resolved in declaration order, and mapNotNull removes any section that ends
        // up with no fields, so the emitted list can be shorter than the section list but keeps
        // its order.
        val groups = sections.mapNotNull { section ->
            when (section) {
                is Section.Regular -> {
                    // Order comes from the section's identifier list, not from fields. Identifiers
                    // with no matching form field are skipped, and if several form fields unwrap
                    // to the same identifier, only the first one found is used.
                    section.fields.mapNotNull {
                        fields.find { fieldData ->
                            ResultValueKt.unwrap(fieldData) == it
                        }
                    }.takeUnless { it.isEmpty() }
                            ?.let { FieldGroup.RegularFieldGroup(FieldError.FieldKey(section.identifier), section.label, it) }
                }
                is Section.Dynamic -> {
                    // Unlike a Regular section, this scans every supplied field, so any field the
                    // predicate accepts lands here, and its position comes only from the
                    // comparator.
                    fields.filter {
                        // The cast throws if a field unwraps to anything other than a contact
                        // identifier.
                        val field = ResultValueKt.unwrap(it) as ContactFieldIdentifier
                        section.fieldPredicate(field to extras[field]!!)
                    }.takeUnless { it.isEmpty() }?.sortedWith(section.fieldComparatorProvider(extras))?.let {
                            FieldGroup.RegularFieldGroup(FieldError.FieldKey(section.identifier), section.label, it)
                        }
                }
            }
        }

        // Observable.just emits this one list and completes; all the grouping above has already
        // run synchronously before anyone subscribes.
        return Observable.just(groups)
    }

    /**
     * Describes a group before it is matched against the actual fields. The when over these
     * subtypes in validate needs no else branch because the class is sealed.
     */
    sealed class Section {
        data class Regular(val identifier: ContactFieldIdentifier.ContactEditStatusEvent,
                                          val label: FieldLabel.StringResourceLabel?,
                                          val fields: List<ContactFieldIdentifier>) : Section()

        /**
         * fieldComparatorProvider receives the extras map at validate time and must return a
         * comparator over FormFieldData.
         */
        data class Dynamic(val identifier: ContactFieldIdentifier.ContactEditStatusEvent,
                                          val label: FieldLabel.StringResourceLabel?,
                                          val fieldPredicate: (Pair<ContactFieldIdentifier, FieldExtras>) -> Boolean,
                                          val fieldComparatorProvider: (Map<ContactFieldIdentifier, FieldExtras>) -> Comparator<in FormFieldData>) : Section()
    }

    companion object {
        /**
         * Custom fields are kept only when their definition's meaning is IndustryField, and
         * built-in fields only when listed in personFields. The cast throws if a custom field's
         * extras are not ContactCustomFieldExtras.
         */
        @JvmField
        val visibilityPredicate: (Pair<ContactFieldIdentifier, FieldExtras>) -> Boolean = { (field, extras) ->
            when (field) {
                is ContactFieldIdentifier.CustomFieldEvent -> (extras as FieldExtras.ContactCustomFieldExtras).customFieldDefinition.meaning == CompanyField.IndustryField
                else -> personFields.contains(field)
            }
        }

        /**
         * Mode 0 sorts by index in personFields, so the order is Title, Department,
         * CustomerStatus, Industry, ProspectStatus. A custom industry field takes Industry's index
         * 3 and ties with it; the tie keeps the input order because sortedWith is stable.
         */
        @JvmField
        val orderComparatorProvider: (Map<ContactFieldIdentifier, FieldExtras>) -> Comparator<in FormFieldData> = { extras -> PositionLookupComparator(extras, 0) }

        // Custom fields without a company field or with the "other" company field
        @JvmField
        val customFieldPredicate: (Pair<ContactFieldIdentifier, FieldExtras>) -> Boolean = { (field, extras) ->
            when (field) {
                is ContactFieldIdentifier.CustomFieldEvent -> (extras as FieldExtras.ContactCustomFieldExtras).customFieldDefinition.meaning.let { it == null || it is CompanyField.OtherField }
                else -> false
            }
        }

        /**
         * Differs from collatedComparatorProvider only in the integer arguments passed to
         * ValueComparator and FieldOrderComparator. Each call gets a fresh Collator for the
         * default locale.
         */
        @JvmField
        val nameComparatorProvider: (Map<ContactFieldIdentifier, FieldExtras>) -> Comparator<in FormFieldData> = { extras ->
            ValueComparator(3, ValueComparator(4, FieldOrderComparator(0), Collator.getInstance()), extras)
        }

        /**
         * Orders the Remaining section, whose fields are chosen by FieldValuesPredicate over the
         * current values.
         */
        @JvmField
        val collatedComparatorProvider: (Map<ContactFieldIdentifier, FieldExtras>) -> Comparator<in FormFieldData> = { extras ->
            ValueComparator(5, ValueComparator(6, FieldOrderComparator(1), Collator.getInstance()), extras)
        }

        /**
         * Contact-channel identifiers for the Phones section, placed before or after companyFields
         * depending on the create action.
         */
        @JvmField
        val nameFields = listOf(
                ContactFieldIdentifier.Phone,
                ContactFieldIdentifier.Mobile,
                ContactFieldIdentifier.Email,
                ContactFieldIdentifier.Fax,
                ContactFieldIdentifier.Website,
                ContactFieldIdentifier.Skype,
                ContactFieldIdentifier.Twitter
        )
        @JvmField
        val personFields = listOf(
                ContactFieldIdentifier.Title,
                ContactFieldIdentifier.Department,
                ContactFieldIdentifier.CustomerStatus,
                ContactFieldIdentifier.Industry,
                ContactFieldIdentifier.ProspectStatus
        )
        /**
         * Postal address identifiers, shown together with nameFields in the Phones section.
         */
        @JvmField
        val companyFields = listOf(
                ContactFieldIdentifier.Street,
                ContactFieldIdentifier.City,
                ContactFieldIdentifier.PostalCode,
                ContactFieldIdentifier.Region,
                ContactFieldIdentifier.Country
        )
        /**
         * Shown after BillingSameAsAddress only when the contact has an account and that toggle is
         * off.
         */
        @JvmField
        val billingFields = listOf(
                ContactFieldIdentifier.BillingStreet,
                ContactFieldIdentifier.BillingCity,
                ContactFieldIdentifier.BillingPostalCode,
                ContactFieldIdentifier.BillingRegion,
                ContactFieldIdentifier.BillingCountry
        )
        /**
         * Shown after ShippingSameAsAddress only when the contact has an account and that toggle
         * is off.
         */
        @JvmField
        val shippingFields = listOf(
                ContactFieldIdentifier.ShippingStreet,
                ContactFieldIdentifier.ShippingCity,
                ContactFieldIdentifier.ShippingPostalCode,
                ContactFieldIdentifier.ShippingRegion,
                ContactFieldIdentifier.ShippingCountry
        )
    }
}
