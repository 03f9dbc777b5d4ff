/*
 * Produces labels for a selection of visit outcome ids by loading the matching outcome rows
 * through a loader observable and pairing them with the selected ids. The no-visit marker is
 * stripped before the query, and its title is put back at the front of each emitted list. Ids with
 * no matching row get the removed-outcome text. Consecutive identical label lists are dropped, so
 * subscribers see only changes.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import org.chalup.microorm.annotations.Column
import com.selratia.base.R
import com.selratia.base.provider.ProviderContract
import com.selratia.base.util.LoaderObservable
import com.selratia.base.util.ModelRegistry
import com.google.common.collect.ImmutableList
import com.selratia.base.util.RowListFunction
import filtering.TalvaVio
import app.filter3.FilterValues
import app.filter3.FilterValues.AnyAllValues
import loaders.QueryLoader
import mapping.CursorMapper
import query.QueryBuilder
import rx.Observable
import rx.internal.operators.OperatorDistinctUntilChanged
import app.filter5.SelectionLabels

class OutcomeValuesProvider(private val context: Context,
                            private val loader: LoaderObservable) : ValuesProvider {

    /**
     * Row shape read from the outcomes query. The column names must match those the query
     * requests.
     */
    data class IdText(
            @Column("id") val id: Long,
            @Column("name") val name: String)

    override fun valuesFor(selectedValues: FilterValues): Observable<List<CharSequence>> {
        val values = selectedValues as AnyAllValues<*>
        // The "no visit" marker has no row in the outcomes table, so it is left out of the query
        val valuesWithoutNoOutcomeValue = AnyAllValues(values.values.filter { it != TalvaVio.NO_VISIT_OUTCOME_ITEM.value() }, values.anyAll)

        /**
         * The loader id is derived from the class, so every instance of this provider uses the
         * same id.
         */
        val outcomes = loader.observeLoader(OutcomeValuesProvider::class.hashCode(), true) { ctx ->
            val orm = ModelRegistry.adapters
            val converter = CursorMapper(orm, IdText::class.java)
            QueryLoader(
                    QueryBuilder(ProviderContract.Outcomes.CONTENT_URI).apply {
                        columns("id", "name")
                        // Rows come back ordered by their position column, not by selection order.
                        orderBy = "position"
                        whereIn("id", valuesWithoutNoOutcomeValue.values)
                    }.build(),
                    ImmutableList.copyOf(arrayListOf<Any>()),
                    RowListFunction(converter)).load(ctx)
        }

        /**
         * Selected values are Strings holding numeric ids, parsed with toLong to compare against
         * row ids. A non-numeric value throws NumberFormatException.
         */
        return SelectionLabels.buildSelectionLabels(context, outcomes, valuesWithoutNoOutcomeValue,
                { outcome, value -> (outcome as IdText).id == (value as String).toLong() },
                { (it as IdText).name },
                { context.getString(R.string.filter_removed_visit_outcome) })
                .map { labels ->
                    val list = labels.toMutableList()
                    // Checks the unfiltered selection, because the marker was removed from the
                    // query input.
                    if (selectedValues.values.contains(TalvaVio.NO_VISIT_OUTCOME_ITEM.value())) {
                        list.add(0, context.getString(R.string.no_visit_title))
                    }
                    list.toList()
                }
                .lift(OperatorDistinctUntilChanged.instance())
    }

}
