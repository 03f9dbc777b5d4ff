/*
 * Supplies the two steps that ContentObservableProvider chains for its entity stream, chosen by
 * kind. Kind 0 takes a Context and queries the provider's content uri with the projection that
 * MicroOrm reports for the provider's type; rows are converted through MultiCallback. Any other
 * kind takes the loaded list and indexes it into a map using the provider's keyFunction. The uri,
 * type and key function are read from the provider on each call.
 */
package app.almetec;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import com.selratia.base.util.ModelRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LoaderMapper extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    public final ContentObservableProvider provider;

    public LoaderMapper(ContentObservableProvider provider, int kind) {
        super(1);
        this.kind = kind;
        this.provider = provider;
    }

    // Kind 0 loads the provider's rows for a context, any other kind maps a loaded list by its keys
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                final Context it = (Context) obj;
                ContentObservableProvider contentObservableProvider = this.provider;
                Uri uri = contentObservableProvider.contentUri;
                // No predicates or selection clauses are added, so the loader gets an empty
                // predicate list and the builder's default selection.
                ArrayList predicates = new ArrayList();
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                MicroOrm microOrm = ModelRegistry.adapters;
                Class type = contentObservableProvider.type;
                String[] projection = microOrm.getProjection(type);
                // The projection is copied with Arrays.copyOf before its columns are added, so the
                // array returned by getProjection is not handed on itself.
                String[] projectionCopy = Arrays.copyOf(projection, projection.length);
                Collections.addAll(projectionBuilder.columns, projectionCopy);
                MultiCallback multiCallback = new MultiCallback(microOrm, type);
                QueryParams queryParams = new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9);
                return new QueryLoader<>(queryParams, com.google.common.collect.ImmutableList.copyOf(predicates), new com.selratia.base.util.RowListFunction(multiCallback)).load(it);
            }
            default: {
                List list = (List) obj;
                ContentObservableProvider contentObservableProvider2 = this.provider;
                Iterable iterable = list;
                Function1 function1 = contentObservableProvider2.keyFunction;
                // mapCapacity converts the list size into a capacity that avoids rehashing at the
                // default load factor, and the floor of 16 applies to small lists. Example: 20
                // rows give 27 (20 / 0.75 + 1), used as is; 5 rows give 7, which is raised to 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                // LinkedHashMap keeps the loader's row order; a repeated key keeps the last row
                // but stays at its first position.
                Map linkedHashMap = new LinkedHashMap(initialCapacity);
                for (Object t : iterable) {
                    linkedHashMap.put(function1.invoke(t), t);
                }
                return linkedHashMap;
            }
        }
    }
}
