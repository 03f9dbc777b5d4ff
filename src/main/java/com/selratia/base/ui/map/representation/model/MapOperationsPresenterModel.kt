/*
 * Builds the map's filter state from two streams of operations. The current operation comes from
 * the fetcher's dataset states. Only available states are kept and their spec is loaded through
 * the model mapper. The loaded item's filter is then shared. The initial operation depends on the
 * entity type: deals and contacts get a single NoOp, while leads map the positioned items through
 * ListToFilterOperation. observeFilters pairs the latest of both, splits the current operation
 * into location and non-location parts, and labels the pair with a FilterState.
 */
package com.selratia.base.ui.map.representation.model

import com.selratia.base.api.model.EntityType
import com.selratia.base.telderen.And
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.LocationAttribute
import com.selratia.base.telderen.NoOp
import com.selratia.base.telderen.Operation
import com.selratia.base.util.CachedValues
import app.dataset.DataSetHolder
import app.dataset.QuadeNexStateFetcher
import app.almetec.QuadeNex
import app.almetec.ModelMapper
import app.working.representation.EntityTypeProvider
import filters.OperationsKt
import rx.functions.Func1
import rx.Observable
import rx.internal.util.ScalarSynchronousObservable
import app.reactive.shareLatest
import telderen.worklist.ListToFilterOperation
import telderen.worklist.FilterOperationsKt

class MapOperationsPresenterModel(fetcher: QuadeNexStateFetcher,
                                  worklistFilters: FilterOperationsKt,
                                  modelMapper: ModelMapper,
                                  entityTypeProvider: EntityTypeProvider) : MapFiltersProvider {

    /**
     * IsAvailableFilter runs before AvailableCast, so the cast only ever sees AvailableQuadeNex
     * items. With switchMap, a newer dataset state drops the load still running for the previous
     * one.
     */
    @JvmField
    val currentOperations: Observable<Operation> = fetcher.fetch()
            .filter(IsAvailableFilter.instance)
            .map(AvailableCast.instance)
            .switchMap(SearchMapper(modelMapper)::invoke)
            .map(SearchFieldSelector.instance)
            .shareLatest()

    /**
     * Because the when is used as an expression, it must cover every EntityType value. Adding a
     * type without a branch stops this from compiling.
     */
    @JvmField
    val initialOperations: Observable<Operation> = when (entityTypeProvider.entityType) {
        EntityType.DEAL,
        EntityType.CONTACT -> ScalarSynchronousObservable.create<Operation>(NoOp.INSTANCE)
        EntityType.LEAD -> CachedValues.positionedItems.observe().map(ListToFilterOperation(1)) as Observable<Operation>
    }.shareLatest()

    /**
     * combineLatest emits nothing until both streams have emitted once. After that, a new value on
     * either stream recomputes the MapFilters from the latest pair.
     */
    override fun observeFilters(): Observable<MapFiltersProvider.MapFilters> =
            Observable.combineLatest(currentOperations, initialOperations, SplitOperations.instance)

    /**
     * Loads the QuadeNex described by the holder's spec. Used through switchMap in
     * currentOperations.
     */
    private class SearchMapper(private val modelMapper: ModelMapper) : (DataSetHolder.AvailableQuadeNex) -> Observable<QuadeNex> {
        override fun invoke(dataSetHolder: DataSetHolder.AvailableQuadeNex): Observable<QuadeNex> =
                modelMapper.load(dataSetHolder.spec)
    }

    /**
     * Reduces a loaded QuadeNex to its filter operation, which becomes the current operation.
     */
    private class SearchFieldSelector : (QuadeNex) -> Operation {
        override fun invoke(searchField: QuadeNex): Operation = searchField.filter

        companion object {
            val instance = SearchFieldSelector()
        }
    }

    private class SplitOperations : (Operation, Operation) -> MapFiltersProvider.MapFilters {
        override fun invoke(currentOperation: Operation, initialOperation: Operation): MapFiltersProvider.MapFilters {
            // The first part holds only operands matching the location attribute, and the second
            // holds the rest. Both come from currentOperation, so MapFilters' initial field
            // receives the non-location part of the current operation, not initialOperation.
            val (current, initial) = splitOperation(currentOperation)
            // Order matters here. For deals and contacts both operations can be NoOp, and then the
            // first branch gives EMPTY rather than DEFAULT. A lead whose current operation equals
            // its initial one gives DEFAULT. Anything else gives APPLIED.
            val filtersState = when {
                currentOperation == NoOp.INSTANCE -> FilterState.EMPTY
                currentOperation == initialOperation -> FilterState.DEFAULT
                else -> FilterState.APPLIED
            }
            return MapFiltersProvider.MapFilters(current, initial, filtersState)
        }

        // Separates the operands matching the location attribute from all other operands.
        private fun splitOperation(currentOperation: Operation): Pair<Operation, Operation> {
            val operands = OperationsKt.getOperands(currentOperation)
            // Each partition is wrapped in an And and passed through simplifyOperation, even when
            // it has no operands. For example, with operands location and status, location goes
            // here and status goes to the other side.
            val extractedCurrentOperation = OperationsKt.simplifyOperation(operands.filter { OperationsKt.matchesAttribute(it, Attribute(LocationAttribute.LOCATION)) }.let(::And))
            val restOfTheOperations = OperationsKt.simplifyOperation(operands.filterNot { OperationsKt.matchesAttribute(it, Attribute(LocationAttribute.LOCATION)) }.let(::And))
            return extractedCurrentOperation to restOfTheOperations
        }

        companion object {
            val instance = SplitOperations()
        }
    }

    /**
     * Type parameters T and R are unused; the check accepts any value and is true only for
     * AvailableQuadeNex.
     */
    private class IsAvailableFilter<T, R> : Func1<Any?, Boolean> {
        override fun call(p0: Any?): Boolean = p0 is DataSetHolder.AvailableQuadeNex

        companion object {
            val instance = IsAvailableFilter<Any, Boolean>()
        }
    }

    /**
     * The instance fixes R to AvailableQuadeNex.
     */
    private class AvailableCast<T, R> : Func1<Any?, R> {
        /**
         * A null item makes the safe cast yield null, which becomes a NullPointerException.
         */
        override fun call(p0: Any?): R = p0 as? R
                ?: throw NullPointerException("null cannot be cast to non-null type com.selratia.base.ui.smartlist.hybrid.QuadeNexState.Available")

        companion object {
            val instance = AvailableCast<Any, DataSetHolder.AvailableQuadeNex>()
        }
    }

}
