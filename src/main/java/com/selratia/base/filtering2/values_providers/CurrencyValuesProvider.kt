/*
 * Produces display labels for the selected currencies. valuesFor loads the ISO codes that match
 * the selection, converts them to sorted display names and hands them to SelectionLabels with a
 * matcher and a fallback label.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import rx.Observable
import com.selratia.base.R
import com.selratia.base.provider.ProviderContract
import com.selratia.base.util.CurrencyCode
import com.selratia.base.util.LoaderObservable
import app.filter3.FilterValues
import loaders.QueryLoader
import query.QueryBuilder
import app.filter5.SelectionLabels
import cursors.SortOrder

class CurrencyValuesProvider(private val context: Context, private val cache: LoaderObservable) : ValuesProvider {
    override fun valuesFor(selectedValues: FilterValues): Observable<List<CharSequence>> {

        val strings = selectedValues as FilterValues.AnyAllValues<*>
        // The loader id comes from the class, so every instance of this provider shares one cached
        // loader.
        val currencies = cache.observeLoader(CurrencyValuesProvider::class.java.hashCode(), true, {
            val uri = ProviderContract.Currency.CONTENT_URI
            val transforms = arrayListOf<Any>()
            val query = QueryBuilder(uri)
            query.select("iso")
            // Only rows whose iso appears in the current selection are read, ordered by iso.
            query.whereIn("iso", strings.values)
            val sort = SortOrder("iso", 0)
            QueryLoader(query.build(), com.google.common.collect.ImmutableList.copyOf(transforms), com.selratia.base.util.RowListFunction(sort)).load(it)
        })

        return SelectionLabels.buildSelectionLabels(context,
                currencies.map({
                    // Display names are sorted again because their order can differ from that of
                    // the ISO codes.
                    it.map { currencyIso -> CurrencyCode(currencyIso as String).getDisplayName(context.resources) }.sorted()
                                        }),
                selectedValues,
                {
                    // A label matches a selected value when it equals that code's display name.
                    str, value ->  str == CurrencyCode(value as String).getDisplayName(context.resources)
                },
                IdentityStringMapper,
                { context.getString(R.string.filter_removed_currency, CurrencyCode(it as String).getDisplayName(context.resources) ) }).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
    }
}
