/*
 * Loads, for a given Context, the name column of every named entity whose id is in a list captured
 * at construction, sorted by name. Each call builds a fresh query that projects "name" and filters
 * on the current ids, then hands the query to a QueryLoader whose load result is returned.
 */
package app.fields;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import loaders.QueryLoader;
import query.QueryBuilder;
import cursors.SortOrder;

public final class FieldIdsProvider extends Lambda implements Function1 {
    /**
     * Stored by reference without copying, so changes made to the list after construction show up
     * in later calls.
     */
    public final ArrayList ids;

    public FieldIdsProvider(ArrayList list) {
        super(1);
        this.ids = list;
    }

    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // A null context throws here, before any query is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.NamedEntities.CONTENT_URI;
        ArrayList arrayList = new ArrayList();
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        queryBuilder.project("name");
        queryBuilder.whereIn("id", this.ids);
        SortOrder sortOrder = new SortOrder("name", 0);
        // The query is built only after the projection and the id filter are set, so every call
        // reflects the ids the list holds at that moment.
        return new QueryLoader(queryBuilder.build(), ImmutableList.copyOf(arrayList), new RowListFunction(sortOrder)).load(context);
    }
}
