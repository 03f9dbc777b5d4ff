/*
 * Sorts attribute values by choosing a comparator for each pair from the runtime types of both
 * values, then applying it in the configured direction. Each call to compare builds that
 * comparator afresh, after checking that both values have the same class. Named values are
 * compared by recursing into the data they wrap. The comparator used by the most recent compare
 * call is kept only so toString can show it.
 */
package app.almetec

import app.filters.DateTimeParameter
import app.filters.FilterAttribute
import app.filters.HybridEntityValue
import app.filters.ListAttributeData
import app.filters.NameAndCompanyFlag
import app.filters.NamedAttributeData
import app.filters.NextEmailAttributeData
import app.filters.NextTaskAttributeData
import app.filters.NumberParameter
import app.filters.NumericAttributeData
import app.filters.StringValue
import app.filters.UserAttributeData
import app.telderen.sorting.ComparableSelector
import app.telderen.sorting.CompareBy
import app.telderen.sorting.CompareValuesBy
import app.telderen.sorting.CompareValuesByWithComparator
import app.telderen.sorting.ContentSelector
import app.telderen.sorting.DisplayNameSelector
import app.telderen.sorting.EntityNameSelector
import app.telderen.sorting.ExtractedValueSelector
import app.telderen.sorting.HasDateTimeSelector
import app.telderen.sorting.NameSelector
import app.telderen.sorting.OptionalValueSelector
import app.telderen.sorting.ThenByDescending
import app.telderen.sorting.ValueSelector
import app.telderen.sorting.ZeroComparator
import com.selratia.base.provider.phonelookup.ValueComparator
import filters.ListItemEntry
import java.text.Collator
import java.util.Collections
import java.util.Comparator

/**
 * Comparator for comparison of two [FilterAttribute.Visitable]s.
 */
class AttributeDataComparator(
    private val collator: Collator,
    private val sortOrder: ListItemEntry.SortDirection
) : Comparator<FilterAttribute.Visitable> {

    /**
     * Overwritten on every compare call and read only by toString.
     */
    private var lastComparator: Comparator<FilterAttribute.Visitable>? = null

    /**
     * Branches are tried in order and the first match wins. A value that is Comparable therefore
     * uses its natural ordering even if it is also, for example, a StringValue.
     */
    fun comparatorFor(a: FilterAttribute.Visitable, b: FilterAttribute.Visitable): Comparator<FilterAttribute.Visitable> {
        @Suppress("USELESS_CAST")
        val comparator = when {
            a is Comparable<*> && b is Comparable<*> -> CompareBy<FilterAttribute.Visitable>(ComparableSelector(a.javaClass) as (FilterAttribute.Visitable) -> Comparable<*>) as Comparator<FilterAttribute.Visitable>
            // The text-based cases all go through ValueComparator with the shared collator, so
            // ordering follows the collator's locale rules rather than raw character codes.
            a is StringValue && b is StringValue -> ValueComparator(10, collator, ContentSelector.INSTANCE)
            a is HybridEntityValue && b is HybridEntityValue -> ValueComparator(10, collator, DisplayNameSelector.INSTANCE)
            a is NumericAttributeData && b is NumericAttributeData -> CompareValuesBy<FilterAttribute.Visitable>(ValueSelector.INSTANCE as (FilterAttribute.Visitable) -> Comparable<*>)
            a is NameAndCompanyFlag && b is NameAndCompanyFlag -> ValueComparator(10, collator, NameSelector.INSTANCE)
            a is UserAttributeData && b is UserAttributeData -> ValueComparator(10, collator, EntityNameSelector.INSTANCE)
            // The comparator is picked by recursing on the wrapped data of both values, so a
            // NamedAttributeData holding StringValues ends up using the StringValue branch.
            a is NamedAttributeData && b is NamedAttributeData -> {
                val first = a.data
                val second = b.data
                CompareValuesByWithComparator<FilterAttribute.Visitable, FilterAttribute.Visitable>(comparatorFor(first, second))
            }
            a is DateTimeParameter && b is DateTimeParameter -> CompareValuesBy<FilterAttribute.Visitable>(OptionalValueSelector.INSTANCE as (FilterAttribute.Visitable) -> Comparable<*>)
            a is NumberParameter && b is NumberParameter -> CompareValuesBy<FilterAttribute.Visitable>(ExtractedValueSelector.INSTANCE as (FilterAttribute.Visitable) -> Comparable<*>)
            // Ordering here comes from HasDateTimeSelector, with the resulting comparator passed
            // to ThenByDescending.
            a is ListAttributeData && b is ListAttributeData -> ThenByDescending<FilterAttribute.Visitable>(CompareBy<FilterAttribute.Visitable>(HasDateTimeSelector.INSTANCE as (FilterAttribute.Visitable) -> Comparable<*>))
            a is NextTaskAttributeData && b is NextTaskAttributeData -> FeedItemStyles.STYLE_PRIMARY
            // Compares only scheduledFor. Kotlin's compareValues ranks a null scheduledFor before
            // any non-null value.
            a is NextEmailAttributeData && b is NextEmailAttributeData -> NextEmailDateComparator<FilterAttribute.Visitable>()
            else -> ZeroComparator<FilterAttribute.Visitable>(a.javaClass)
        } as Comparator<FilterAttribute.Visitable>

        return comparator
    }

    override fun compare(lhs: FilterAttribute.Visitable, rhs: FilterAttribute.Visitable): Int {
        // Only same-class pairs can be sorted. Mixing, say, a StringValue with a
        // NumericAttributeData throws instead of falling through to ZeroComparator.
        if (lhs.javaClass != rhs.javaClass) {
            throw IllegalStateException("Cannot compare AttributeData of different types: $lhs, $rhs")
        }

        val comparator = when (sortOrder) {
            ListItemEntry.SortDirection.ASCENDING -> comparatorFor(lhs, rhs)
            // Next-task values use STYLE_SECONDARY for descending order instead of reversing
            // STYLE_PRIMARY. Every other type is reversed with Collections.reverseOrder, which
            // flips the sign of the ascending result.
            ListItemEntry.SortDirection.DESCENDING -> if (lhs is NextTaskAttributeData && rhs is NextTaskAttributeData) {
                FeedItemStyles.STYLE_SECONDARY as Comparator<FilterAttribute.Visitable>
            } else {
                Collections.reverseOrder(comparatorFor(lhs, rhs))
            }
        }
        lastComparator = comparator

        return comparator.compare(lhs, rhs)
    }

    /**
     * Casts both arguments without checking. It is selected only when both values are
     * NextEmailAttributeData.
     */
    private class NextEmailDateComparator<T> : Comparator<FilterAttribute.Visitable> {
        override fun compare(lhs: FilterAttribute.Visitable, rhs: FilterAttribute.Visitable): Int =
            compareValues((lhs as NextEmailAttributeData).scheduledFor, (rhs as NextEmailAttributeData).scheduledFor)
    }

    override fun toString(): String {
        return "AttributeDataComparator(comparator=$lastComparator)"
    }
}
