/*
 * Turns a QuadeNex data set into a NextEmailViewState. It finds the first top-level filter on one
 * of the two next-email attributes, visits its values into a fixed or dynamic date range, and
 * derives the with/without mode from that range. The card type comes from which of the two
 * attributes appears in the projection. No state is kept between calls.
 */
package telderen.state

import app.filter3.DateFilterMode
import app.filter3.FilterValues as SelectedValues
import app.singlefilter.ViewStateMapper
import app.almetec.QuadeNex
import com.selratia.base.filtering2.values_providers.`DateRangeValuesMapper$Visitor` as DateRangeValuesVisitor
import com.selratia.base.telderen.And
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.SmartAttributesKt
import com.selratia.base.telderen.values.DynamicDateRange
import datefilter.CardFilterType
import datefilter.DatesRange
import datefilter.DatesRange.Dynamic
import datefilter.DatesRange.Fixed
import datefilter.NextEmailViewState
import smartfilter.FilterParameterVisitor
import org.joda.time.DateTime

class SmartFilterConverter : ViewStateMapper<NextEmailViewState> {

    companion object {
        /**
         * Used when no matching filter yields range or single values.
         */
        val defaultRange: DatesRange = Dynamic.EMPTY

        val acceptedAttributes = setOf(
                LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE,
                LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE
        )
    }

    override fun toViewState(dataSet: QuadeNex): NextEmailViewState {
        // Take the first filter set on one of the accepted attributes.
        val subfilters = (dataSet.filter as? And)?.operations ?: emptyList()
        // A top-level filter that is not an And leaves the list empty, so firstFilter is null and
        // the default range applies.
        val firstFilter = subfilters.filterIsInstance<Filter>().firstOrNull {
            // Filters are matched by comparing attribute JSON. The accepted set is rebuilt for
            // each candidate filter.
            val attributes = acceptedAttributes.map { Attribute(it) }
            val attributeJsons = attributes.map { SmartAttributesKt.toAttributeJson(it) }.toSet()
            attributeJsons.contains(it.attributeJson)
        }

        val filterValues = firstFilter?.accept(FilterParameterVisitor(DateRangeValuesVisitor(3), 1))
        // RangeValues become a Fixed range, and a SingleValue becomes Dynamic, or Dynamic.EMPTY if
        // its value is null. A null or other result falls to defaultRange, which is also
        // Dynamic.EMPTY.
        val datesRange = when (filterValues) {
            is SelectedValues.RangeValues<*> -> Fixed(filterValues as SelectedValues.RangeValues<DateTime?>)
            is SelectedValues.SingleValue<*> -> filterValues.value?.let {
                Dynamic(SelectedValues.SingleValue(it as DynamicDateRange))
            } ?: Dynamic.EMPTY
            else -> defaultRange
        }
        // A non-empty range forces WITH. Otherwise the mode comes from a WithWithoutValue result,
        // or is null when the visitor returned anything else.
        val dateFilterMode = if (datesRange.isEmpty()) {
            (filterValues as? SelectedValues.WithWithoutValue)?.value
        } else {
            DateFilterMode.WITH
        }

        val cardFilterType = dataSet
                .projection
                .map { it.identifier }
                .single {
                    // single throws unless exactly one projection identifier is one of the two
                    // attributes, so zero or both present is an error.
                    it in listOf(
                            LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE,
                            LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE)
                }
                .let {
                    when (it) {
                        // The next-email attribute maps to MY and the account attribute to
                        // EVERYONE.
                        LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE -> CardFilterType.MY
                        LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE -> CardFilterType.EVERYONE
                        else -> throw IllegalArgumentException("Acceptable attributes: " +
                                "NextEmail, NextEmailAccount. Got: $it")
                    }
                }

        return NextEmailViewState(
                cardFilterType,
                dateFilterMode,
                datesRange
        )
    }

}
