/*
 * Builds the UI parts for a product filter: a with/without toggle and a multi-select list of
 * product templates. Three loader streams on one LoaderObservable, keyed 0, 1 and 2, are merged
 * with combineLatest, so the parts are rebuilt whenever any of them emits and nothing is emitted
 * until all three have emitted once. Selected ids that match no loaded item are kept as
 * removed-product placeholders.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import app.agenda2.LambdaDispatcher
import rx.Observable
import com.selratia.base.R
import com.selratia.base.util.LoaderObservableFactory
import app.filter3.FilterItem.BooleanItem
import app.filter3.FilterUi
import app.filter3.FilterUi.MultiSelectListUi
import app.filter3.FilterUi.WithWithoutValueUi
import app.filter3.FilterValues
import app.filter3.FilterValues.AnyAllValues
import app.filter3.FilterValues.WithWithoutValue
import app.filter3.DateFilterMode.WITH
import app.filter3.DateFilterMode.WITHOUT
import org.chalup.microorm.annotations.Column
import rx.internal.operators.OperatorDistinctUntilChanged

class ProductFilterPartsProvider(
    private val context: Context,
    loaderFactory: LoaderObservableFactory
) : FilterUiPartsProvider {

    @JvmField val queries = loaderFactory.create("javaClass")
    data class ProductTemplateInfo(
        @Column("id") val id: String,
        @Column("name") val name: String
    )

    data class ProductOrderInfo(
        @Column("products_order_id") val orderId: Long,
        @Column("product_template_id") val templateId: String)

    override fun createParts(filter: FilterValues?): Observable<List<FilterUi>> {
        val filterValues = filter as? AnyAllValues<*>
        val productIds = filterValues?.values?.map { it as String } ?: emptyList()
        val withWithoutValue = (filter as? WithWithoutValue)?.value ?: if (productIds.isNotEmpty()) WITH else null

        // Stream 1 is deduplicated and mapped by NamesGroupedById; stream 2 goes through switchMap
        // and is deduplicated; ExcludeKeysFlattener combines the two into availableIds.
        val remoteNames = queries.observeLoader(1, true, ProductTemplateLoader.INSTANCE)
                .lift(OperatorDistinctUntilChanged.instance())
                .map(NamesGroupedById.INSTANCE)
        val deletedIds = queries.observeLoader(2, true, DeletedIdsQuery.INSTANCE)
                .switchMap(LambdaDispatcher(16, this) as (List<Long>) -> Observable<List<Long>>)
                .lift(OperatorDistinctUntilChanged.instance())
        val namesObservable = Observable.combineLatest(remoteNames, deletedIds, ExcludeKeysFlattener.INSTANCE)
        val schemaNames = queries.observeLoader(0, true, NameAndIdUnionLoader.INSTANCE)
                .map(NamedPairsToFilterItems.INSTANCE)
                .lift(OperatorDistinctUntilChanged.instance())
        return Observable.combineLatest(namesObservable, schemaNames, { availableIds, schemaNames ->
            // Selected ids without a loaded item are shown as removed products
            val emptyNames = productIds.map { id ->
                schemaNames.find { it.id == id } ?: BooleanItem(true, context.getString(R.string.filter_removed_product), id)
            }
            // Loaded items whose id is in availableIds come first, then only those selected
            // entries whose id is not already there. Example: schema items a, b, c, available {a,
            // b} and selection [c, x] give a, b, c, x.
            val allNames = schemaNames.filter { it.id in availableIds }.let { loaded -> loaded + emptyNames.filter { e -> loaded.none { it.id == e.id } } }
            allNames.toList() to emptyNames
        }).map { (names, emptyNames) ->
            listOf(
                WithWithoutValueUi(withWithoutValue),
                MultiSelectListUi(null, null, emptyNames,
                        names, null,
                        true,
                        filterValues?.anyAll,
                        withWithoutValue === WITHOUT, 3)
            )
        }
    }
}
