/*
 * Merges one stream of input lists with data fetched for a second stream of input lists, and emits
 * lists of outputs. Each item list is converted element by element through the adapter. Each id
 * list is turned into per-element requests through fetchIds, and those requests are resolved
 * through ZipResponsesFunction and MergeItemsFunction. Fetched outputs then replace converted
 * items that have the same toInput key. Because the fetched stream starts with an empty list,
 * converted items are emitted before any fetch completes.
 */
package app.hybrid2;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.adapters.LambdaAdapter;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import rx.Observable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ListCombiner<TIn, TData, TOut> {
    public final Adapter2<TIn, TData, TOut> adapter;
    public final ListTransformer<TData> dataFetcher;

    /**
     * The merge step uses toInput as a map key, so it must return equal keys for a fetched output
     * and the converted item it should replace.
     */
    public interface Adapter2<TIn, TData, TOut> {
        TOut convert(TIn in);
        TIn toInput(TOut out);
        Observable<CentersRequest> fetchIds(TIn in);
        Observable<List<TOut>> fetchData(List<? extends TIn> ids, Map<RequestIdentifier, ? extends HybridCenterDataLoading<? extends TData>> response);
    }

    /**
     * The cast narrows the wildcard adapter so the fields can share one TData type; it relies on
     * generic erasure and adds no runtime check.
     */
    public ListCombiner(Adapter2<TIn, ? super TData, TOut> adapter, ListTransformer<TData> dataFetcher) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(dataFetcher, "dataFetcher");
        this.adapter = (Adapter2<TIn, TData, TOut>) adapter;
        this.dataFetcher = dataFetcher;
    }

    public final Observable<List<TOut>> combineLists(Observable<List<TIn>> items, Observable<List<TIn>> ids) {
        final class ConvertItems extends Lambda implements Function1 {
            ConvertItems() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                List inputs = (List) obj;
                Intrinsics.checkNotNull(inputs);
                Iterable iterable = (Iterable) inputs;
                // collectionSizeOrDefault presizes the list to the collection size, or to 10 when
                // the iterable is not a Collection.
                ArrayList converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object element : iterable) {
                    converted.add(ListCombiner.this.adapter.convert((TIn) element));
                }
                return converted;
            }
        }
        Observable convertedItems = items.map(new LambdaAdapter(26, new ConvertItems()));
        // Consecutive equal id lists are dropped, so re-emitting the same ids does not restart the
        // fetch chain below.
        Observable convertedIds = ids.lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());

        final class FetchData extends Lambda implements Function1 {
            FetchData() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                List data = (List) obj;
                Intrinsics.checkNotNull(data);
                Iterable iterable = (Iterable) data;
                ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object element : iterable) {
                    mapped.add(adapter.fetchIds((TIn) element));
                }

                Observable requestsToObservable;
                // combineLatest over no sources would emit nothing, so an empty id list gets a
                // single empty request list instead, and the chain still emits.
                if (mapped.isEmpty()) {
                    requestsToObservable = rx.internal.util.ScalarSynchronousObservable.create(EmptyList.INSTANCE);
                } else {
                    // Emits only after every per-id request observable has emitted at least once,
                    // then again on each change of any of them.
                    requestsToObservable = Observable.combineLatest(mapped, RequestListConverter.REQUESTS);
                }

                // Deduplicating before switchMap stops identical request lists from refetching.
                // switchMap drops responses for an outdated request list. Deduplicating after it
                // stops identical response maps from re-merging.
                Observable zipResponsesFunction = requestsToObservable.lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                        .switchMap(new LambdaAdapter(29, new ZipResponsesFunction(ListCombiner.this)))
                        .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
                return zipResponsesFunction.switchMap(new MergeItemsFunction(ListCombiner.this, data)::invoke);
            }
        }
        // A new id list cancels the fetch chain started for the previous one.
        Observable fetched = convertedIds.switchMap(new LambdaAdapter(27, new FetchData()));

        // The empty start value lets the combineLatest below emit converted items immediately
        // rather than waiting for the first fetch.
        fetched = fetched.startWith(EmptyList.INSTANCE);

        final class MergeResults extends Lambda implements Function2 {
            MergeResults() {
                super(2);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                List list = (List) obj;
                List fetchedResponses = (List) obj2;
                Intrinsics.checkNotNull(fetchedResponses);
                Iterable iterable = (Iterable) fetchedResponses;
                // Sizes the map for the element count at the default load factor, with a floor of
                // 16 buckets.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                int initial = 16;
                if (capacity >= 16) {

                    initial = capacity;
                }
                // Keyed by toInput of each fetched output; if two outputs share a key, the later
                // one wins.
                LinkedHashMap responseMap = new LinkedHashMap(initial);
                for (Object element : iterable) {
                    responseMap.put(adapter.toInput((TOut) element), element);
                }

                Intrinsics.checkNotNull(list);
                Iterable inputs = (Iterable) list;
                ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(inputs, 10));
                // Example: converted items [a, b] and fetched [b2] with toInput(b2) equal to
                // toInput(b) give [a, b2]; items with no fetched match pass through unchanged.
                for (Object item : inputs) {
                    Object response = responseMap.get(adapter.toInput((TOut) item));
                    result.add(response != null ? response : item);
                }
                return (List<TOut>) result;
            }
        }
        // Emits on every change of either the converted items or the fetched outputs, using the
        // latest value of each.
        return Observable.combineLatest(convertedItems, fetched, new LambdaAdapter(28, new MergeResults()));
    }
}
