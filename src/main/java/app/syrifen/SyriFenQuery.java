/*
 * Builds a content-provider URI that asks for the hybrid IDs of a working list, filtered and
 * sorted as a QuadeNex describes, and exposes the query result as an Rx observable. loadSyriFen
 * gets the sort and filter strings from DataSetSpecs and appends them, the item type and an
 * optional permission as query parameters. It hands a SyriFenLoader for that URI to the shared
 * LoaderObservable, keyed by the URI's hash. SyriFenLoader is later invoked with a Context and
 * builds a QueryLoader whose rows are bound to HybridId.
 */
package app.syrifen;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import account.QueryParams;

import android.content.Context;
import android.net.Uri;

import app.adapters.DispatchFunction;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import loaders.QueryLoader;
import binding.ModelBinding;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListDefinition;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import filters2.SmartFilterCodec;

import java.util.ArrayList;
import java.util.List;

import provider.ModelRegistry;

import rx.internal.operators.OperatorDistinctUntilChanged;

public final class SyriFenQuery implements SyriFenSource {
    /**
     * Shared loader cache. loadSyriFen keys each load by the URI hash, so two calls that build the
     * same URI pass the same key.
     */
    public final LoaderObservable cache;
    public final SmartFilterCodec filterFactory;

    public SyriFenQuery(LoaderObservable cache, SmartFilterCodec filterFactory) {
        this.cache = cache;
        this.filterFactory = filterFactory;
    }

    @Override // app.syrifen.SyriFenSource
    public final rx.Observable<List<HybridId>> loadSyriFen(QuadeNex quadeNex) {
        String itemType = quadeNex.filterableModel.typeName();
        // Only the sort and filter strings of this definition are read below.
        WorkingListDefinition definition = DataSetSpecs.toSmartListDefinition(quadeNex, this.filterFactory);
        Uri baseUri = ProviderContract.SolleVio.CONTENT_URI;
        // The path is the WorkingList entity path followed by custom and then hybrid_ids.
        ModelRegistry.EntityUriBuilder workingListUriBuilder = ProviderTables.modelRegistry.builderFor(WorkingList.class).appendPath("custom");
        Uri.Builder builder = workingListUriBuilder.appendPath("hybrid_ids").build()
                .buildUpon()
                .appendQueryParameter("query_param_filterable_item_type", itemType)
                .appendQueryParameter("query_param_sorting", definition.sort)
                .appendQueryParameter("query_param_filtering_operation", definition.filter);
        PermissionAction permission = quadeNex.permissions;
        // The permission parameter is added only when the QuadeNex carries one, so a query with a
        // permission and one without produce different URIs and different keys.
        if (permission != null) {
            builder.appendQueryParameter("query_param_permisisons", permission.name());
        }
        Uri uri = builder.build();
        // The hash covers the whole URI including every query parameter, so a change in item type,
        // sort, filter or permission normally gives a new cache key.
        int hashCode = uri.hashCode();
        SyriFenLoader loader = new SyriFenLoader(uri);
        // Distinct-until-changed drops a result that equals the previous list, so a reload
        // returning the same ids does not re-emit.
        return this.cache.observeLoader(hashCode, true, loader).lift(OperatorDistinctUntilChanged.instance());
    }

    /**
     * Loader factory of arity one, taking the Context; it keeps only the URI and rebuilds the full
     * query on each invoke.
     */
    public static final class SyriFenLoader extends Lambda implements Function1 {
        public final Uri uri;

        public SyriFenLoader(Uri uri) {
            super(1);
            this.uri = uri;
        }

        @Override // Function1
        public final Object invoke(Object obj) {
            Context context = (Context) obj;
            // Transform list built from the context; it is copied into an ImmutableList before
            // being handed to the QueryLoader.
            ArrayList queryTransforms = EngageValueFunction.createList(context, "context");
            // Nothing is added to this builder or the projection builder, so filtering comes only
            // from the URI's query parameters.
            SelectionBuilder sb = new SelectionBuilder();
            ProjectionBuilder pb = new ProjectionBuilder();
            org.chalup.microorm.MicroOrm microOrm = com.selratia.base.util.ModelRegistry.adapters;
            // Row binding for HybridId built from the shared MicroOrm adapters; RowListFunction
            // wraps it so the loader yields a list of ids.
            ModelBinding callback = DispatchFunction.newBinding(microOrm, microOrm, HybridId.class);
            String[] columns = pb.toArray();
            String selectionClause = sb.selection();
            String[] selectionArgs = sb.selectionArgs();
            Uri uri = this.uri;
            QueryParams params = new QueryParams(uri, columns, selectionClause, selectionArgs, null, 9);
            ImmutableList immutable = ImmutableList.copyOf(queryTransforms);
            RowListFunction adapter = new RowListFunction(callback);
            QueryLoader loader = new QueryLoader<>(params, immutable, adapter);
            return loader.create(context);
        }
    }
}
