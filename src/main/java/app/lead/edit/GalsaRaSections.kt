/*
 * Builds the grouped layout of a lead edit form from a fixed, ordered list of sections. A Regular
 * section lists its field identifiers in display order. A Dynamic section picks fields with a
 * predicate over identifier and extras, then sorts them with a comparator built from the extras
 * map. validate walks the sections in declaration order, turns each section that matches at least
 * one field into a RegularFieldGroup keyed by the section identifier, drops empty ones, and emits
 * the list as a single-value Observable. extractFieldIdentifier turns each form field back into
 * the identifier that the sections match against.
 */
package app.lead.edit

import com.selratia.base.R
import com.selratia.base.api.model.CompanyField
import com.selratia.base.api.model.CompanyField.CompanyProfileField
import com.selratia.base.provider.phonelookup.ValueComparator
import com.selratia.base.ui.emails.CompositeComparator
import com.selratia.base.ui.things.edit.model.CustomFieldExtras as FieldExtras
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.CustomFieldExtras.LeadCustomFieldExtras
import com.selratia.base.ui.things.edit.model.FieldGroup
import com.selratia.base.ui.things.edit.model.FieldGroup.RegularFieldGroup
import com.selratia.base.ui.things.edit.model.FieldLabel.StringResourceLabel
import com.selratia.base.ui.things.edit.model.FormFieldData
import com.selratia.base.ui.things.edit.model.ValidationSource
import com.selratia.base.ui.things.edit.model.ViewIdentifier
import com.selratia.base.ui.things.edit.model.ViewIdentifierKt.viewIdentifierOf
import com.selratia.base.ui.things.lead.conversion.LeadFieldComparator
import galsara.GalsaRaAction
import galsara.GalsaRaParams
import galsara.GalsaRaEvent as LeadFieldIdentifier
import rx.Observable
import rx.internal.util.ScalarSynchronousObservable
import java.text.Collator
import leadsections.LeadFieldOrderComparator

/**
 * params is read only while the sections list is built; after construction every list here is
 * fixed.
 */
class GalsaRaSections(params: GalsaRaParams) : ValidationSource<LeadFieldIdentifier> {

    /**
     * These address fields and secondaryFields make up the Contact section together, in one of two
     * orders.
     */
    private val primaryFields: List<LeadFieldIdentifier> = listOf(
        LeadFieldIdentifier.Street,
        LeadFieldIdentifier.City,
        LeadFieldIdentifier.Region,
        LeadFieldIdentifier.Zip,
        LeadFieldIdentifier.Country
    )

    private val secondaryFields: List<LeadFieldIdentifier> = listOf(
        LeadFieldIdentifier.Phone,
        LeadFieldIdentifier.Mobile,
        LeadFieldIdentifier.Email,
        LeadFieldIdentifier.DontLogCalls,
        LeadFieldIdentifier.Website,
        LeadFieldIdentifier.Skype,
        LeadFieldIdentifier.Fax
    )

    /**
     * The LeadInfo predicate matches non-custom identifiers against this list; a custom field
     * joins LeadInfo only when its definition meaning equals IndustryField.
     */
    val lookupFields: List<LeadFieldIdentifier> = listOf(
        LeadFieldIdentifier.Status,
        LeadFieldIdentifier.UnqualifiedReason,
        LeadFieldIdentifier.Source,
        LeadFieldIdentifier.Owner,
        LeadFieldIdentifier.Industry,
        LeadFieldIdentifier.Description
    )

    /**
     * validate keeps this order, so it is the order of the emitted groups; Header alone has a null
     * label.
     */
    private val sections = listOf(
        Section.Regular(
            identifier = LeadFieldIdentifier.GroupedEvent.Header,
            label = null,
            fields = listOf(
                LeadFieldIdentifier.FirstName,
                LeadFieldIdentifier.LastName,
                LeadFieldIdentifier.CompanyName,
                LeadFieldIdentifier.Title
            )
        ),
        Section.Regular(
            identifier = LeadFieldIdentifier.GroupedEvent.Contact,
            label = StringResourceLabel(R.string.fragment_edit_contact_section_phones),
            // The primary fields come first only when the create action carries an initial location
            fields = if (params.action.let { it is GalsaRaAction.CreateAction && it.initialLocation != null }) {
                // With an initial location the Contact section runs Street, City, Region, Zip,
                // Country, then Phone through Fax, twelve identifiers in all.
                primaryFields + secondaryFields
            } else {
                // Every other action gets Phone through Fax first, with the five address fields
                // after them.
                secondaryFields + primaryFields
            }
        ),

        Section.Dynamic(
            identifier = LeadFieldIdentifier.GroupedEvent.LeadInfo,
            label = StringResourceLabel(R.string.fragment_lead_edit_section_lead_info),
            fieldPredicate = { (event, extras) ->
                if (event is LeadFieldIdentifier.CustomFieldEvent) {
                    (extras as LeadCustomFieldExtras).customFieldDefinition.meaning == CompanyField.IndustryField
                } else
                    lookupFields.contains(event)
            },
            fieldComparatorProvider = { extras -> ValueComparator(11, this, extras) }
        ),
        Section.Regular(
            identifier = LeadFieldIdentifier.GroupedEvent.Other,
            label = StringResourceLabel(R.string.fragment_contact_edit_section_other),
            fields = listOf(
                LeadFieldIdentifier.LinkedIn,
                LeadFieldIdentifier.Twitter,
                LeadFieldIdentifier.Facebook
            )
        ),
        Section.Dynamic(
            identifier = LeadFieldIdentifier.GroupedEvent.CustomFields,
            label = StringResourceLabel(R.string.fragment_contact_edit_section_custom_fields),
            fieldPredicate = NullableCustomFieldPredicate,
            fieldComparatorProvider = { extras ->
                LeadFieldComparator(
                    ValueComparator(
                        12,
                        LeadFieldOrderComparator(),
                        Collator.getInstance()
                    ),
                    extras,
                    this,
                    1,
                )
            }
        ),
        Section.Dynamic(
            identifier = LeadFieldIdentifier.GroupedEvent.Organization,
            label = StringResourceLabel(R.string.fragment_lead_edit_section_company_info),
            fieldPredicate = TypedCustomFieldPredicate,
            fieldComparatorProvider = { extras ->
                LeadFieldComparator(
                    ValueComparator(
                        13,
                        CompositeComparator(
                            4,
                            listOf(
                                CompanyProfileField.PhoneField,
                                CompanyProfileField.EmailField,
                                CompanyProfileField.WebsiteField,
                                CompanyProfileField.AddressField,
                                CompanyProfileField.CityField,
                                CompanyProfileField.RegionField,
                                CompanyProfileField.ZipField,
                                CompanyProfileField.CountryField,
                                CompanyProfileField.DescriptionField,
                                CompanyProfileField.LinkedInField,
                                CompanyProfileField.TwitterField,
                                CompanyProfileField.FacebookField
                            )
                        ),
                        Collator.getInstance()
                    ),
                    extras,
                    this,
                    2,
                )
            }
        )
    )

    /**
     * For a Regular section, each listed identifier in turn collects every form field whose
     * extracted identifier equals it, so output follows the section list, not the set's iteration
     * order. Identifiers without a field are skipped, and several fields sharing one identifier
     * are all kept. For a Dynamic section, the whole field set is filtered, then sorted with a
     * comparator made from the current extras map. A field that no section accepts appears in no
     * group, and values is not read.
     */
    override fun validate(
        values: Map<LeadFieldIdentifier, FieldValue>,
        fields: Set<FormFieldData>,
        extras: Map<LeadFieldIdentifier, FieldExtras>
    ): Observable<List<FieldGroup>> =
        sections.mapNotNull { section ->
            when (section) {
                is Section.Regular -> section.fields
                    .map { event -> fields.filter { field -> extractFieldIdentifier(field) == event } }
                    .flatten()
                    .takeIf(List<FormFieldData>::isNotEmpty)
                    ?.let { fields ->
                        RegularFieldGroup(
                            ViewIdentifier.FieldKey(section.identifier),
                            section.label,
                            fields
                        )
                    }
                is Section.Dynamic -> fields
                    .filter { field ->
                        val event = extractFieldIdentifier(field) as LeadFieldIdentifier
                        // Every Dynamic section tests every field, so extras must hold an entry
                        // for each field's identifier, or the !! throws a NullPointerException.
                        // The cast throws if an extracted key is not a LeadFieldIdentifier.
                        section.fieldPredicate(event to extras[event]!!)
                    }
                    .takeIf(List<FormFieldData>::isNotEmpty)
                    ?.let { fields ->
                        RegularFieldGroup(
                            ViewIdentifier.FieldKey(section.identifier),
                            section.label,
                            fields.sortedWith(section.fieldComparatorProvider(extras))
                        )
                    }
            }
        }.let { ScalarSynchronousObservable.create(it) }

    /**
     * The two subclasses are all the cases that validate's when handles.
     */
    private sealed class Section {

        /**
         * fields sets both which identifiers belong here and the order in which their fields are
         * emitted.
         */
        final data class Regular(
            val identifier: LeadFieldIdentifier.GroupedEvent,
            val label: StringResourceLabel?,
            val fields: List<LeadFieldIdentifier>
        ) : Section()

        /**
         * Unlike Regular, the label is required. The comparator provider receives the full extras
         * map on each validate call, so ordering can use custom field definitions.
         */
        final data class Dynamic(
            val identifier: LeadFieldIdentifier.GroupedEvent,
            val label: StringResourceLabel,
            val fieldPredicate: (Pair<LeadFieldIdentifier, FieldExtras>) -> Boolean,
            val fieldComparatorProvider: (Map<out LeadFieldIdentifier, FieldExtras>) -> Comparator<in FormFieldData>
        ) : Section()
    }

    /**
     * Feeds the Organization section: only custom field events whose definition meaning is a
     * CompanyProfileField subtype pass, and every non-custom identifier is rejected.
     */
    private object TypedCustomFieldPredicate : (Pair<LeadFieldIdentifier, FieldExtras>) -> Boolean {
        override fun invoke(value: Pair<LeadFieldIdentifier, FieldExtras>): Boolean {
            val (key, extras) = value
            // For a custom field event, the extras are cast to LeadCustomFieldExtras, so a
            // different extras type here throws a ClassCastException.
            return if (key is LeadFieldIdentifier.CustomFieldEvent) {
                (extras as LeadCustomFieldExtras).customFieldDefinition.meaning is CompanyProfileField
            } else false
        }
    }

    // Custom fields without a company mapping, or mapped to the "other" company field
    private object NullableCustomFieldPredicate : (Pair<LeadFieldIdentifier, FieldExtras>) -> Boolean {
        override fun invoke(value: Pair<LeadFieldIdentifier, FieldExtras>): Boolean {
            val (event, extras) = value
            // Non-custom identifiers never reach the CustomFields section, even when none of the
            // Regular sections lists them.
            return if (event is LeadFieldIdentifier.CustomFieldEvent) {
                (extras as LeadCustomFieldExtras).customFieldDefinition.meaning.let {
                    // A meaning equal to IndustryField fails this test, so such a field goes to
                    // LeadInfo and not to CustomFields.
                    it == null || it is CompanyField.OtherField
                }
            } else false
        }
    }

    /**
     * Public so that code outside the class can key form fields the same way validate does.
     */
    companion object {

        /**
         * Reads the identifier from the view identifier of the field: FieldKey gives its key,
         * AddressChange and DateChange give their id, and UnsupportedChange gives the first
         * element of its value, which throws if that collection is empty. The result type is
         * inferred from the four branches, so callers compare it by equality or cast it, as
         * validate does.
         */
        fun extractFieldIdentifier(field: FormFieldData) =
            when (val id = viewIdentifierOf(field)) {
                is ViewIdentifier.FieldKey<*> -> id.key
                is ViewIdentifier.UnsupportedChange<*> -> id.value.first()
                is ViewIdentifier.AddressChange<*> -> id.id
                is ViewIdentifier.DateChange<*> -> id.id
            }
    }
}
