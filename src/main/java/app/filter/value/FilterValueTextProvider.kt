/*
 * Produces readable text for the values chosen in one filter, as an observable list of labels.
 * Boolean single values and with/without date modes map straight to string resources and emit a
 * single list. Any/all selections load the distinct values of the filter's attribute through a
 * cached loader and filter them with TextValuesFilter for the selection. SelectionLabels then
 * builds the labels from them, comparing values with String.equals.
 */
package app.filter.value

import android.content.Context
import android.net.Uri
import app.filter3.DateFilterMode
import app.filter3.FilterDefinition
import app.filter3.FilterValues
import androidx.loader.content.Loader
import app.filter3.FilterAttributeUris
import app.filter5.SelectionLabels
import rx.Observable
import com.selratia.base.R
import com.selratia.base.filtering2.values_providers.ValuesProvider
import com.selratia.base.util.LoaderObservable
import rx.internal.util.ScalarSynchronousObservable

/** Provides readable labels for the values selected in a filter. */
class FilterValueTextProvider(
    @JvmField val context: Context,
    val valueCache: LoaderObservable,
    @JvmField val fieldSelector: FilterDefinition,
) : ValuesProvider {

    /**
     * Content uri derived from the filter definition once, at construction.
     */
    @JvmField val uri: Uri = FilterAttributeUris.contentUriOf(fieldSelector)

    /**
     * Dispatches on the kind of FilterValues; any kind not handled below throws
     * IllegalArgumentException.
     */
    override fun valuesFor(selectedValues: FilterValues): Observable<List<CharSequence>> =
        when (selectedValues) {
            is FilterValues.SingleValue<*> -> {
                // The value must be a Boolean, or the cast fails; true selects the with-value text
                // and false the without-value text.
                val isSingleValue = selectedValues.value as Boolean
                val text = context.getString(if (isSingleValue)
                    R.string.filter_by_with_value
                else
                    R.string.filter_by_without_value)
                ScalarSynchronousObservable.create(listOf<CharSequence>(text))
            }
            is FilterValues.AnyAllValues<*> -> {
                // The two branches differ only in the loader mode: 0 for sales account attributes,
                // 1 otherwise.
                val isSalesAccountAttribute = FilterAttributeUris.isSalesAccountAttribute(fieldSelector.attribute)
                SelectionLabels.buildSelectionLabels(
                    context,
                    (if(isSalesAccountAttribute) {
                        // The loader id is the hash of the attribute name, so every request for
                        // the same attribute uses the same loader id, whichever branch runs.
                        valueCache.observeLoader(fieldSelector.attribute.name.hashCode(), true,
                            DistinctValuesLoader(this, 0) as (Context) -> Loader<List<String>>
                        )
                    } else {
                        valueCache.observeLoader(fieldSelector.attribute.name.hashCode(), true,
                            DistinctValuesLoader(this, 1) as (Context) -> Loader<List<String>>
                        )
                    }).map(TextValuesFilter(selectedValues) as (List<String>) -> List<String>),
                    selectedValues,
                    String::equals,
                    { it },
                    FilterRemovedText(this) as (Any?) -> String)
            }
            is FilterValues.WithWithoutValue -> ScalarSynchronousObservable.create(
                listOf<CharSequence>(
                    when (selectedValues.value) {
                        // Only WITH and WITHOUT are supported; any other mode throws
                        // IllegalStateException through error.
                        DateFilterMode.WITH -> context.getString(R.string.with_value)
                        DateFilterMode.WITHOUT -> context.getString(R.string.without_value)
                        else -> error("Trying to get readable value of not supported value: " + selectedValues.value)
                    })
            )
            else -> throw IllegalArgumentException("Wrong values type + $selectedValues")
        }


}
