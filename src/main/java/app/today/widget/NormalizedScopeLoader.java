/*
 * Given an Android context, builds a cursor loader that reads the normalized_scope column from the
 * booking insert content URI for rows whose pipeline_stage_id is among the captured ids. Rows are
 * mapped by a ResultFunction that wraps the shared currency formatter.
 * PipelineStageStatsStore.fetchIds passes an instance to its loader observable, which calls it
 * with a context.
 */
package app.today.widget;

import account.QueryParams;
import android.content.Context;
import android.net.Uri;
import loaders.CursorQueryLoader;
import query.QueryBuilder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.MappingFunction;
import com.selratia.base.util.CurrencyFormats;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NormalizedScopeLoader extends Lambda implements Function1 {
    /**
     * Stage ids for the IN filter, stored as given rather than copied.
     */
    public final Collection<Long> ids;

    public NormalizedScopeLoader(final Collection<Long> ids) {
        super(1);
        this.ids = ids;
    }

    @Override
    public final Object invoke(final Object p1) {
        final Context it = (Context) p1;
        // A null context throws before any query is built.
        Intrinsics.checkNotNullParameter(it, "context");
        final Uri baseUri = ProviderContract.BookingInsertUri.CONTENT_URI;
        final ArrayList list = new ArrayList<>();
        final QueryBuilder qb = new QueryBuilder(baseUri);
        qb.select("normalized_scope");
        qb.whereIn("pipeline_stage_id", ids);
        final MappingFunction formatter = CurrencyFormats.formatter;
        final QueryParams params = qb.build();
        final ImmutableList projection = ImmutableList.copyOf(list);
        final ResultFunction mapper = new ResultFunction(formatter);
        return new CursorQueryLoader<>(it, params, projection, mapper);
    }
}
