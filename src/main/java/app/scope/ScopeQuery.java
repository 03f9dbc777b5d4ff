/*
 * Reads deal summaries from a contact's deals URI through a ContentResolver. readScope turns the
 * first row of a cursor it is given into a single active deal, and queryScope runs its own query
 * limited to pipeline stages chosen by a predicate, mapping the number of rows to a result type.
 */
package app.scope;

import android.content.ContentResolver;
import android.net.Uri;

import app.welrorel.MatchedEntityLookup.RelatedDealsInfo;
import app.filtering.loaders.FilterPredicate;


import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.Maps;

import query.QueryBuilder;

import cursors.SafeCursor;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

import org.chalup.microorm.MicroOrm;

public final class ScopeQuery {
    public final ContentResolver resolver;

    public ScopeQuery(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Moves to the first row and reads name, currency and the scope column through the shared
     * MicroOrm column adapter as a BigDecimal; any null value throws. The cursor is left open, so
     * the caller stays responsible for closing it.
     */
    public static RelatedDealsInfo.SingleActiveDeal readScope(SafeCursor cursor) {
        cursor.moveToFirst();
        String dealName = cursor.getString(cursor.getColumnIndex("name"));
        String currencyCode = cursor.getString(cursor.getColumnIndex("currency"));
        MicroOrm orm = ModelRegistry.adapters;
        orm.getClass();
        BigDecimal scope = orm.getColumn("scope").as(BigDecimal.class).apply(cursor);
        Intrinsics.checkNotNull(scope);
        Intrinsics.checkNotNull(dealName);
        Intrinsics.checkNotNull(currencyCode);
        return new RelatedDealsInfo.SingleActiveDeal(dealName, scope, currencyCode);
    }

    public final RelatedDealsInfo queryScope(final Uri uri) {
        RelatedDealsInfo multipleInactiveDeals;
        // Queries the contact's deals URI rather than the active path, limited by the stage filter
        // below.
        Uri contactUri = ProviderContract.ContactUris.dealsUri(uri);
        QueryBuilder builder = new QueryBuilder(contactUri);
        PipelineRepository instance = PipelineRepository.getInstance();
        FilterPredicate filterPredicate = new FilterPredicate(15);
        // Restricts the query to the pipeline stage ids whose stage passes the predicate, taken
        // from a filtered view of the repository's stage map.
        builder.whereIn("pipeline_stage_id", Maps.filterValues(instance.stagesById, filterPredicate).keySet());
        SafeCursor execute = builder.query(this.resolver);
        try {
            int count = execute.getCount();
            // No rows gives NoDeals and several rows give MultipleInactiveDeals with the count
            // only; exactly one row is read fully, including its stage name.
            if (count == 0) {
                multipleInactiveDeals = RelatedDealsInfo.NoDeals.INSTANCE;
            } else if (count != 1) {
                multipleInactiveDeals = new RelatedDealsInfo.MultipleInactiveDeals(execute.getCount());
            } else {
                execute.moveToFirst();
                String dealName = execute.getString(execute.getColumnIndex("name"));
                String currencyCode = execute.getString(execute.getColumnIndex("currency"));
                String stageName = execute.getString(execute.getColumnIndex("stage_name"));
                MicroOrm orm = ModelRegistry.adapters;
                orm.getClass();
                BigDecimal scope = orm.getColumn("scope").as(BigDecimal.class).apply(execute);
                Intrinsics.checkNotNull(scope);
                Intrinsics.checkNotNull(dealName);
                Intrinsics.checkNotNull(stageName);
                Intrinsics.checkNotNull(currencyCode);
                multipleInactiveDeals = new RelatedDealsInfo.SingleInactiveDeal(dealName, stageName, scope, currencyCode);
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // Closes the cursor with the failure attached and then rethrows it; on success it
                // is closed just before returning.
                app.helpers.ArrayUtils.closeFinally(execute, e);
            }
        }
        app.helpers.ArrayUtils.closeFinally(execute, null);
        return multipleInactiveDeals;
    }
}
