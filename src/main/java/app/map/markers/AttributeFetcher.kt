/*
 * Turns one JSON object into a stream of parsed results. It runs one parser for each projected
 * attribute, caching the parsers per attribute, and merges their outputs with combineLatest. Each
 * merged emission becomes either the first failure found or a map from attribute to successful
 * value, which is handed to dataFetcher. With an empty projection, dataFetcher parses the JSON at
 * once with an empty map.
 */
package app.map.markers

import app.hybrid.smartlists.HybridGeoEntityKt
import app.almetec.JsonParser
import app.almetec.ParserFactory
import app.almetec.Result
import app.almetec.ResultListsKt
import app.filters.FilterAttribute
import com.selratia.base.telderen.Attribute
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource

class AttributeFetcher<T>(
    private val parsersFactory: ParserFactory,
    private val projection: List<Attribute>,
    private val geoEntityType: HybridGeoDataSource.GeoEntityType,
    private val dataFetcher: EntityParser<T>
) {

    /**
     * Filled lazily by fetch, so each attribute's parser is built once per AttributeFetcher and
     * reused on later calls.
     */
    private val parserCache: MutableMap<Attribute, JsonParser> = hashMapOf()

    fun fetch(json: com.google.gson.JsonObject): rx.Observable<Result<T>> = if (projection.isEmpty()) {
        rx.internal.util.ScalarSynchronousObservable.create(dataFetcher.parse(json, emptyMap()))
    } else {
        projection
            .map { attribute ->
                parserCache.getOrPut(attribute) {
                    // If the factory returns null, error throws IllegalStateException while the
                    // parser list is being built, before any Observable exists.
                    parsersFactory.create(attribute, HybridGeoEntityKt.toEntityType(geoEntityType))
                        ?: error("No parser for Attribute: $attribute and geoEntityType: $geoEntityType")
                }
            }
            .map { parser -> parser.parse(json) }
            .let { observables ->

                if (observables.isEmpty()) {
                    rx.internal.util.ScalarSynchronousObservable.create(emptyList<Result<*>>())
                } else {
                    // combineLatest emits only after every parser stream has emitted, and then
                    // again whenever any one of them emits.
                    rx.Observable.combineLatest(observables, ResultListCombiner)
                }
            }
            .map { results ->

                val combinedFailureResult = ResultListsKt.failures(results)
                    .firstOrNull() as Result.Failure<*>?

                if (combinedFailureResult != null) {
                    // Only the first failure is kept; a new Failure is built from its error and
                    // details.
                    Result.Failure(combinedFailureResult.error, combinedFailureResult.details)
                } else {

                    // The zip pairs attributes with values by position. This works because no
                    // failure means every result is a success, so the counts match: projection [a,
                    // b] with successes [x, y] gives {a=x, b=y}.
                    val combinedSuccessfulResults = projection.zip(ResultListsKt.successes(results) as List<FilterAttribute.Visitable>).toMap()
                    dataFetcher.parse(json, combinedSuccessfulResults)
                }
            }
    }

    // Casts each zipped value back to a parser result.
    private object ResultListCombiner : rx.functions.FuncN<List<Result<*>>> {
        /**
         * FuncN delivers the latest values as untyped args, in the order of the source list.
         */
        override fun call(vararg args: Any?): List<Result<*>> =
            args.map { it as Result<*> }
    }
}
