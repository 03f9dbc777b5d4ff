/*
 * Builds the cursor loader that fetches card rows for a batch of hybrid ids once it is given an
 * Android Context. It derives a WorkingListDefinition from the QuadeNex and the data source's
 * codec. It then encodes the ids, the filterable content type and that definition's projection as
 * query parameters on a content URI. It hands the query to a CursorQueryLoader along with a
 * RemovalRequest row mapper that holds the source, the QuadeNex and the local-to-remote id map. No
 * columns or selection clauses are added to the builders.
 */
package app.syrifen;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

import com.google.common.collect.Iterables;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListDefinition;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.files.downloader.RemovalRequest;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import com.google.common.collect.ImmutableList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;

import com.google.common.base.Joiner;

import com.selratia.base.provider.ProviderTables;

import loaders.CursorQueryLoader;

public final class ContextQueryLoader
extends Lambda
implements Function1 {
    public final QuadeNex $quadeNex;
    /**
     * This is traversed again here after loadCards has already walked it to fill the id map, so it
     * must be an iterable that can be traversed more than once.
     */
    public final Iterable<HybridId> $ids;
    /**
     * Local id to remote id map built by loadCards; it is passed on to the row mapper.
     */
    public final LinkedHashMap $remoteIds;
    public final HybridCardDataSource this$0;

    public ContextQueryLoader(QuadeNex quadeNex, HybridCardDataSource hybridCardDataSource, Iterable iterable, LinkedHashMap linkedHashMap) {
        super(1);
        this.$quadeNex = quadeNex;
        this.this$0 = hybridCardDataSource;
        this.$ids = iterable;
        this.$remoteIds = linkedHashMap;
    }

    @Override
    public final Object invoke(Object value) {
        Context context = (Context)value;
        Intrinsics.checkNotNullParameter(context, "context");
        QuadeNex quadeNex = this.$quadeNex;
        String contentType = quadeNex.filterableModel.getContentType();
        HybridCardDataSource source = this.this$0;
        WorkingListDefinition definition = DataSetSpecs.toSmartListDefinition(quadeNex, source.cardRepository);
        Uri solleVioUri = ProviderContract.SolleVio.CONTENT_URI;
        // Starts from the WorkingList index path, appends custom and then data, and reopens the
        // result as a builder for the query parameters.
        Uri.Builder builder = ((ProviderTables.indexLookup.builderFor(WorkingList.class))
                .appendPath("custom")).appendPath("data").build().buildUpon();
        Joiner joiner = Joiner.on(",");
        EngageValueFunction idFunction = new EngageValueFunction(24);
        // Each id goes through the EngageValueFunction and the results are joined with commas, so
        // three ids give one value of the form a,b,c; the Guava transform is lazy and runs during
        // join.
        Uri uri = builder.appendQueryParameter("query_param_ids", joiner.join(Iterables.transform(this.$ids, idFunction)))
                .appendQueryParameter("query_param_filterable_item_type", contentType)
                .appendQueryParameter("query_param_projection", definition.projection).build();
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        RemovalRequest rowMapper = new RemovalRequest(source, quadeNex, this.$remoteIds, 4);
        QueryParams queryParams = new QueryParams(uri, projectionBuilder.buildProjection(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9);
        // This is a copy of an empty list.
        ImmutableList uris = ImmutableList.copyOf(list);
        // The row mapper reads the whole cursor into the cards of the page.
        com.google.common.base.Function<android.database.Cursor, Object> rowMappers = rowMapper::apply;
        return new CursorQueryLoader<>(context, queryParams, uris, rowMappers);
    }
}
