/*
 * Rewrites a list query state to match a next-email date card: it swaps the scope attribute into
 * projection and sorting, strips earlier scope filters from the filter tree, then appends one
 * filter built from the view state's mode and date range. The current filter must be an And or
 * NoOp; anything else throws IllegalStateException. The result comes from QuadeNex.copy with the
 * three rewritten parts.
 */
package telderen.state

import app.filter3.DateFilterMode
import fn.Preconditions
import app.singlefilter.FilterStateReducer
import app.almetec.QuadeNex
import com.selratia.base.telderen.And
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.InRange
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.NoOp
import com.selratia.base.telderen.SmartAttributesKt
import com.selratia.base.telderen.values.DateLiteral
import com.selratia.base.telderen.values.DateRangeValue
import com.selratia.base.telderen.values.DynamicDateRange
import com.selratia.base.telderen.values.DynamicDateRangeValue
import com.google.common.collect.Range
import datefilter.CardFilterType
import datefilter.DatesRange
import datefilter.DatesScopeMapper
import datefilter.NextEmailViewState
import org.joda.time.DateTime
import filters.ListItemEntry as SortSpec

class SmartFilterReducer(private val store: Preconditions) : FilterStateReducer<NextEmailViewState> {
    override fun reduce(state: QuadeNex, viewState: NextEmailViewState): QuadeNex {
        val nextEmailViewState = viewState
        val projection = state.projection
            .toSet()

        val viewStateScope = nextEmailViewState.scope
        // Attribute id for the selected scope, reused for projection, sorting and the new date
        // filter.
        val scopeSmartFilter = DatesScopeMapper.toAttributeIdentifier(viewStateScope)

        // Removes the other scope's attribute before adding the view state's one, so projection
        // holds one of the pair; the set drops duplicates.
        val projectionWithLastContactAttributeSpec = projection
            .minus(AttributeMapper.toAttribute(viewStateScope))
            .plus(Attribute(scopeSmartFilter))
            .toList()

        val sortingWithLastContactAttributeSpec = state.sorting
            .map {
                // Sort entries on the other scope's attribute are rewritten to the view state's
                // scope attribute; others are kept as they are.
                if (it.getAttribute() == SmartAttributesKt.toAttributeJson(AttributeMapper.toAttribute(viewStateScope))) {
                    SortSpec.withAttribute(it, SmartAttributesKt.toAttributeJson(Attribute(DatesScopeMapper.toAttributeIdentifier(viewStateScope))))
                } else it
            }

        val filterOperation = state.filter.let { currentFilter ->
            if (currentFilter is And) {
                val outerOperations = currentFilter.operations

                // Attributes of every CardFilterType scope, so filters on any scope are removed,
                // not only the current one.
                val scopes = CardFilterType
                    .values()
                    .map { Attribute(DatesScopeMapper.toAttributeIdentifier(it)) }

                // An operation is dropped when all its attributes are scope attributes;
                // containsAll on an empty list is true, so an operation reporting no attributes is
                // dropped too.
                val innerOperations = outerOperations.filterNot { innerOperation ->
                    scopes.containsAll(store.getAttributes(innerOperation, state.filterableModel))
                }

                // Removing every operation would leave an empty And, which is normalised to NoOp.
                if (innerOperations.isEmpty()) {
                    NoOp.INSTANCE
                } else {
                    And(innerOperations)
                }
            } else if (currentFilter == NoOp.INSTANCE) {
                NoOp.INSTANCE
            } else throw IllegalStateException("Unsupported operation: $currentFilter")
        }

        val scopeAttribute = Attribute(DatesScopeMapper.toAttributeIdentifier(viewStateScope))
        val mode = nextEmailViewState.withWithout
        // Mode null gives no filter; WITH with a non-empty range gives InRange on the scope
        // attribute. WITH with an empty range and WITHOUT yield null here, so the elvis below
        // builds IsNull(false) and IsNull(true) respectively on the attribute's JSON form.
        val outerFilter: Filter? = when (mode) {
            null -> null
            DateFilterMode.WITH -> {
                val datesRange = nextEmailViewState.datesRange

                if (!datesRange.isEmpty) {
                    // Ranges that are not Fixed are cast to Dynamic and the inner value to
                    // DynamicDateRange; other types throw ClassCastException.
                    val value = when (val range = datesRange) {
                        is DatesRange.Fixed -> {
                            val from = range.value.from
                            val to = range.value.to

                            val dateRange = when {
                                // For example from = null and to = t gives (-∞, t], to = null
                                // gives [from, +∞), and both set gives the closed [from, to].
                                from == null -> Range.atMost(DateLiteral(DateTime(to)))
                                to == null -> Range.atLeast(DateLiteral(DateTime(from)))
                                else -> Range.closed(DateLiteral(DateTime(from)), DateLiteral(DateTime(to)))
                            }

                            DateRangeValue(dateRange)
                        }
                        else -> DynamicDateRangeValue((range as DatesRange.Dynamic).value.value as DynamicDateRange)
                    }
                    Filter(scopeAttribute, InRange(value))
                } else null
            }

            DateFilterMode.WITHOUT -> null
        } ?: if (mode == null) null else Filter(SmartAttributesKt.toAttributeJson(scopeAttribute), IsNull(mode == DateFilterMode.WITHOUT))

        // The new filter is appended after the kept operations, or wrapped alone in an And when
        // NoOp remained; with no new filter the stripped tree is used as is.
        val finalFilterOperation = if (outerFilter != null) {
            if (filterOperation is And) {
                And(filterOperation.operations + outerFilter)
            } else if (filterOperation == NoOp.INSTANCE) {
                And(outerFilter)
            } else {
                throw IllegalStateException("Unsupported outer filter in $filterOperation")
            }
        } else {
            filterOperation
        }

        return state
            .let { QuadeNex.copy(it, projectionWithLastContactAttributeSpec, sortingWithLastContactAttributeSpec, finalFilterOperation, null, false, 96) }
    }
}
