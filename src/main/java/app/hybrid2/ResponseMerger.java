package app.hybrid2;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Puts the results that a fallback fetched again back at the positions they were fetched for,
 * each merged with the result it replaces; the other positions keep their result.
 */
public final class ResponseMerger implements Function1<List<Object>, List<Object>> {
    /** Position in the full list to position in the fetched list. */
    public final Map<Integer, Integer> indicesMapping;
    public final List<?> results;
    public final FallbackFetcher<?, Object> fetcher;

    public ResponseMerger(Map<Integer, Integer> indicesMapping, List<?> results, FallbackFetcher<?, Object> fetcher) {
        this.indicesMapping = indicesMapping;
        this.results = results;
        this.fetcher = fetcher;
    }

    @Override
    public List<Object> invoke(List<Object> fetched) {
        ArrayList<Object> merged = new ArrayList<>(results.size());
        for (int i = 0; i < results.size(); i++) {
            Integer position = indicesMapping.get(i);
            merged.add(position == null ? results.get(i) : fetcher.merge.invoke(results.get(i), fetched.get(position)));
        }
        return merged;
    }
}
