/*
 * Builds a currency multi-select filter: currency codes loaded through the repository are turned
 * into CurrencyCode values, ordered and named by two mappers, and then combined with the codes
 * already selected in the incoming filter values. Each new distinct list from the loader produces
 * a new single-element list of FilterUi.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import app.agenda2.LambdaDispatcher
import com.selratia.base.R
import com.selratia.base.util.CurrencyCode
import com.selratia.base.util.LoaderObservable
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues

class CurrencyUiPartsProvider(
    @JvmField val context: Context,
    private val repository: LoaderObservable
) : FilterUiPartsProvider {
    override fun createParts(values: FilterValues?): rx.Observable<List<FilterUi>> {
        // values must be null or an AnyAllValues holding strings, or the cast throws; null means
        // nothing is selected.
        val selected = (values as FilterValues.AnyAllValues<*>?)?.values?.map { it as String } ?: emptyList()
        return repository
            .observeLoader(javaClass.hashCode(), true, IsoCodeQuery.INSTANCE)
            .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
            .map { codes -> codes.map { CurrencyCode(it) } }
            // Sorted by the currencies' localized names, then shown under those names.
            .map(LambdaDispatcher(15, this) as (List<CurrencyCode>) -> List<CurrencyCode>)
            .map(NamedItemsMapper(this) as (List<CurrencyCode>) -> List<FilterItem.BooleanItem<String>>)
            .map { items ->
                // Selected currencies missing from the loaded ones are shown as removed
                val selectedCurrencies = selected.map { currencyCode ->
                    items.firstOrNull { it.id == currencyCode } ?: FilterItem.BooleanItem(
                        true,
                        context.getString(
                            R.string.filter_removed_currency,
                            CurrencyCode(currencyCode).getDisplayName(context.resources)
                        ),
                        currencyCode
                    )
                }
                // Selected currencies missing from the loaded ones are appended to the loaded items
                // in possibleValues.
                listOf(
                    FilterUi.MultiSelectListUi(null, null,
                        selectedCurrencies,
                        (items + selectedCurrencies.filterNot { s -> items.any { it.id == s.id } }).toList(),
                        null,
                        false,
                        null, false, 131
                    )
                )
            }
    }
}
