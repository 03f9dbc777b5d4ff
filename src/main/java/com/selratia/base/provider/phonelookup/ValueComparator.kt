/*
 * Supplies many orderings through one Comparator class and picks the one to apply by _RETURN_TYPE;
 * selector and comparator hold whatever each case casts them to. Most cases run a primary
 * comparator first and, only on a tie, compare names or ids with a second comparator, usually a
 * Collator. Other cases first map form field data to a field definition or identifier through an
 * extras map or a sections object, then compare the results. Cases 8 and 11 rank by the index of a
 * field in a fixed list. An argument of the wrong type makes its cast throw.
 */
package com.selratia.base.provider.phonelookup

import com.selratia.base.api.model.CompanyField
import com.selratia.base.quamelix.androidcontacts.ContactComparator
import com.selratia.base.ui.emails.CompositeComparator
import com.selratia.base.ui.emails.EmailWithRecipients
import com.selratia.base.ui.products.ProductComparator
import com.selratia.base.ui.things.contactedit.model.FieldOrderComparator
import com.selratia.base.ui.things.contactedit.model.ResultValueKt
import com.selratia.base.ui.things.velrafen.model.VelraFenSections
import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition
import com.selratia.base.ui.things.edit.model.CustomFieldDefinition
import com.selratia.base.ui.things.edit.model.CustomFieldExtras as FieldExtras
import com.selratia.base.ui.things.edit.model.FormFieldData
import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition
import com.selratia.base.ui.things.lead.conversion.SeldeVanField as SeldeVanFieldIdentifier
import app.contactedit.di.ContactEditEvent as ContactFieldIdentifier
import velrafen.VelraFenField as DealFieldIdentifier
import galsara.GalsaRaEvent as LeadFieldIdentifier
import app.lead.edit.GalsaRaSections
import app.geo.map.StatisticsDetailItem as ListingItem
import app.map.ByNameComparator as ListingItemComparator
import java.text.Collator
import java.util.Comparator

class ValueComparator(@JvmField val _RETURN_TYPE: Int, @JvmField val selector: Any?, @JvmField val comparator: Any?) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        when (_RETURN_TYPE) {
            0 -> {
                val cmp = (this.selector as ConversionFieldComparator).compare(a, b)
                if (cmp != 0) return cmp
                // The operands are swapped, so larger mapped values sort first: with a mapped to 5
                // and b to 2 the call is compareValues(2, 5), which is negative and puts a first.
                // A key with no value is null and goes after one that has a value.
                return compareValues((this.comparator as Lazy<Map<Any?, Any?>>).value[(b as ContextHolder.AttributeFilterConfig).key] as Comparable<Any>?, this.comparator.value[(a as ContextHolder.AttributeFilterConfig).key] as Comparable<Any>?)
            }
            1 -> {
                val cmp = (this.selector as ContactComparator).compare(a, b)
                if (cmp != 0) return cmp
                // Recipients tied by the contact comparator are ordered by contact id through the
                // product comparator.
                return (this.comparator as ProductComparator).compare((a as EmailWithRecipients.Recipient).contactId, (b as EmailWithRecipients.Recipient).contactId)
            }
            2 -> {
                val cmp = (this.selector as ValueComparator).compare(a, b)
                if (cmp != 0) return cmp
                // A recipient without a name is compared by its address instead.
                return (this.comparator as ProductComparator).compare((a as EmailWithRecipients.Recipient).name ?: a.address, (b as EmailWithRecipients.Recipient).name ?: b.address)
            }
            3 -> {
                // The extras map is keyed by the unwrapped form field; a missing entry fails the
                // non-null cast and throws.
                val selectorFields: FieldExtras.ContactCustomFieldExtras = (this.comparator as Map<Any?, Any?>)[ResultValueKt.unwrap(a as FormFieldData)] as FieldExtras.ContactCustomFieldExtras
                val comparatorFields: FieldExtras.ContactCustomFieldExtras = this.comparator[ResultValueKt.unwrap(b as FormFieldData)] as FieldExtras.ContactCustomFieldExtras
                // Ordering is delegated to another ValueComparator applied to the two custom field
                // definitions.
                return (this.selector as ValueComparator).compare(selectorFields.customFieldDefinition, comparatorFields.customFieldDefinition)
            }
            4 -> {
                val cmp = (this.selector as FieldOrderComparator).compare(a, b)
                if (cmp != 0) return cmp
                // Ties are broken by name through the Collator, which gives a locale-aware order
                // rather than a plain string order.
                return (this.comparator as Collator).compare((a as ContactCustomFieldDefinition).name, (b as ContactCustomFieldDefinition).name)
            }
            5 -> {
                val selectorFields: FieldExtras.CommonCustomFieldExtras = (this.comparator as Map<Any?, Any?>)[ResultValueKt.unwrap(a as FormFieldData)] as FieldExtras.CommonCustomFieldExtras
                val comparatorFields: FieldExtras.CommonCustomFieldExtras = this.comparator[ResultValueKt.unwrap(b as FormFieldData)] as FieldExtras.CommonCustomFieldExtras
                return (this.selector as ValueComparator).compare(selectorFields.customFieldDefinition, comparatorFields.customFieldDefinition)
            }
            6 -> {
                val cmp = (this.selector as FieldOrderComparator).compare(a, b)
                if (cmp != 0) return cmp
                return (this.comparator as Collator).compare((a as CustomFieldDefinition).name, (b as CustomFieldDefinition).name)
            }
            7 -> {
                // Both form fields are mapped through the sections object to deal custom fields
                // before the selector compares them; another field kind fails the cast.
                val selectorField: DealFieldIdentifier.CustomField = (this.comparator as VelraFenSections).fieldValueOf((a as FormFieldData)) as DealFieldIdentifier.CustomField
                val comparatorField: DealFieldIdentifier.CustomField = this.comparator.fieldValueOf((b as FormFieldData)) as DealFieldIdentifier.CustomField
                return (this.selector as Comparator<Any?>).compare(selectorField, comparatorField)
            }
            8 -> {
                // Only person and company fields are ranked; any other field kind throws
                // IllegalArgumentException.
                val selectorValue: Int = sortIndex(a as SeldeVanFieldIdentifier, when (a) {
                    is SeldeVanFieldIdentifier.PersonField -> a.identifier
                    is SeldeVanFieldIdentifier.CompanyField -> a.identifier
                    else -> throw IllegalArgumentException()
                }, this.selector as Map<Any?, Any?>, this.comparator as List<Any?>)
                val comparatorValue: Int = sortIndex(b as SeldeVanFieldIdentifier, when (b) {
                    is SeldeVanFieldIdentifier.PersonField -> b.identifier
                    is SeldeVanFieldIdentifier.CompanyField -> b.identifier
                    else -> throw IllegalArgumentException()
                }, this.selector, this.comparator)
                // Ranks sort ascending; a non-custom identifier missing from the order list ranks
                // -1 and so sorts before every listed one.
                return compareValues(selectorValue, comparatorValue)
            }
            9 -> {
                val cmp = (this.selector as ListingItemComparator<*>).compare(a, b)
                if (cmp != 0) return cmp
                return (this.comparator as Collator).compare((a as ListingItem).name, (b as ListingItem).name)
            }
            10 -> {
                // The function turns each side into a key for the Collator, whose compare on
                // Objects casts them to String, so the function must yield strings.
                return (this.selector as Collator).compare((this.comparator as (Any?) -> Any?).invoke(a), this.comparator.invoke(b))
            }
            11 -> {
                val sections = this.selector as GalsaRaSections
                val extras = this.comparator as Map<Any?, Any?>
                val selectorEvent: LeadFieldIdentifier = GalsaRaSections.extractFieldIdentifier(a as FormFieldData) as LeadFieldIdentifier
                val selectorValue: Int = when (selectorEvent) {
                    is LeadFieldIdentifier.CustomFieldEvent -> {
                        // A lead custom field is accepted only if its meaning is the industry
                        // field, otherwise require throws; it then takes the rank of the Industry
                        // entry.
                        require((extras[selectorEvent] as FieldExtras.LeadCustomFieldExtras).customFieldDefinition.meaning == CompanyField.IndustryField)
                        sections.lookupFields.indexOf(LeadFieldIdentifier.Industry)
                    }
                    else -> sections.lookupFields.indexOf(selectorEvent)
                }
                val comparatorEvent: LeadFieldIdentifier = GalsaRaSections.extractFieldIdentifier(b as FormFieldData) as LeadFieldIdentifier
                val comparatorValue: Int = when (comparatorEvent) {
                    is LeadFieldIdentifier.CustomFieldEvent -> {
                        require((extras[comparatorEvent] as FieldExtras.LeadCustomFieldExtras).customFieldDefinition.meaning == CompanyField.IndustryField)
                        sections.lookupFields.indexOf(LeadFieldIdentifier.Industry)
                    }
                    else -> sections.lookupFields.indexOf(comparatorEvent)
                }
                // Fields absent from lookupFields rank -1 and sort first.
                return compareValues(selectorValue, comparatorValue)
            }
            12 -> {
                val cmp = (this.selector as Comparator<Any?>).compare(a, b)
                if (cmp != 0) return cmp
                return (this.comparator as Collator).compare((a as LeadCustomFieldDefinition).name, (b as LeadCustomFieldDefinition).name)
            }
            else -> {
                // Every value not matched above, including negatives, lands here.
                val cmp = (this.selector as CompositeComparator).compare(a, b)
                if (cmp != 0) return cmp
                return (this.comparator as Collator).compare((a as LeadCustomFieldDefinition).name, (b as LeadCustomFieldDefinition).name)
            }
        }
    }

    override fun toString(): String {
        if (_RETURN_TYPE == 10) {
            // Only the key-function case gets a descriptive string naming its function.
            return "CompareByString(selector=" + (this.comparator as (Any?) -> Any?) + ")"
        }
        else {
            return super.toString()
        }
    }

    // Custom fields of the inline section take the slot of the inline group, unsectioned ones
    // follow the fixed order by their position, all others go last.
    private fun sortIndex(field: SeldeVanFieldIdentifier, identifier: ContactFieldIdentifier, extras: Map<Any?, Any?>, sortOrder: List<Any?>): Int {
        // sortOrder is the fixed field order; a non-custom identifier absent from it returns -1.
        if (identifier !is ContactFieldIdentifier.CustomFieldEvent) {
            return sortOrder.indexOf(identifier)
        }
        val definition: ContactCustomFieldDefinition = (extras[field] as FieldExtras.ContactCustomFieldExtras).customFieldDefinition
        val section = definition.meaning
        return if (section == CompanyField.IndustryField) {
            sortOrder.indexOf(ContactFieldIdentifier.Industry)
        } else if (section == null) {
            // With 10 entries in sortOrder and a position of 3 the rank is 13, which places the
            // field after every fixed entry and in position order among unsectioned fields.
            sortOrder.size + definition.position
        } else {
            // All such fields share one rank and so compare equal to each other.
            Int.MAX_VALUE
        }
    }
}
