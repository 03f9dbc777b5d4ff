package app.filter.value

import android.content.Context
import android.net.Uri
import app.filter3.DateFilterMode
import app.filter3.FilterDefinition
import app.filter3.FilterValues
import app.filter3.contentUriOf
import app.filter3.isSalesAccountAttribute
import app.filter5.selectionLabels
import rx.Observable
import com.selratia.base.R
import com.selratia.base.filtering2.values_providers.ValuesProvider
import com.selratia.base.util.LoaderObservable
import rx.internal.util.ScalarSynchronousObservable

/** Provides readable labels for the values selected in a filter. */
class FilterValueTextProvider(
    val context: Context,
    val valueCache: LoaderObservable,
    val fieldSelector: FilterDefinition,
) : ValuesProvider {

    /**
     * Resolved once at construction from the field selector and reused by both loaders.
     */
    val uri: Uri = contentUriOf(fieldSelector)

    override fun valuesFor(selectedValues: FilterValues): Observable<List<CharSequence>> =
        when (selectedValues) {
            is FilterValues.SingleValue -> {
                // The cast throws ClassCastException if a single value holds anything but a
                // Boolean.
                val isSingleValue = selectedValues.value as Boolean
                val text = context.getString(if (isSingleValue)
                    R.string.filter_by_with_value
                else
                    R.string.filter_by_without_value)
                // Emits the one label as a list so every branch yields the same shape.
                ScalarSynchronousObservable.create(listOf<CharSequence>(text))
            }
            is FilterValues.AnyAllValues -> {
                // Chooses which loader supplies the candidate values; both are keyed identically,
                // so only one kind can be cached per attribute name.
                val isSalesAccountAttribute = fieldSelector.attribute.isSalesAccountAttribute()
                selectionLabels(
                    context,
                    (if(isSalesAccountAttribute) {
                        // The loader id comes from the attribute name's hash, so filters on the
                        // same attribute share one cached sticky loader.
                        valueCache.observeLoader(fieldSelector.attribute.name.hashCode(), isSticky = true) {
                            // Sales account attributes read their values through a dedicated
                            // loader; other attributes read distinct values from the same uri.
                            SalesAccountValuesLoader(context, uri)
                        }
                    } else {
                        valueCache.observeLoader(fieldSelector.attribute.name.hashCode(), isSticky = true) {
                            DistinctValuesLoader(context, uri)
                        }
                    }).map(TextValuesFilter(selectedValues)),
                    selectedValues = selectedValues,
                    predicate = String::equals,
                    valueToString = { it },
                    valueToText = FilterRemovedText(this))
            }
            is FilterValues.WithWithoutValue -> ScalarSynchronousObservable.create(
                listOf<CharSequence>(
                    when (selectedValues.value) {
                        // Only WITH and WITHOUT have labels; any other mode fails fast instead of
                        // showing an empty label.
                        DateFilterMode.WITH -> context.getString(R.string.with_value)
                        DateFilterMode.WITHOUT -> context.getString(R.string.without_value)
                        else -> error("Trying to get readable value of not supported value: " + selectedValues.value)
                    })
            )
            else -> throw IllegalArgumentException("Wrong values type + $selectedValues")
        }


}
