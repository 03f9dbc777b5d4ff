/*
 * Loads related-address rows for a visit given by URI, as a function of a Context. The visit URI
 * is rebuilt through ProviderContract.forUri and then turned into a Geolocation entity URI with
 * forEntity. That URI alone decides which rows come back, since the selection has no conditions
 * and no projection columns are added. Rows bind to RelatedEntityAddress through
 * DispatchFunction.newBinding and RowListFunction.
 */
package app.visits.geo;

import android.content.Context;
import android.net.Uri;

import app.adapters.DispatchFunction;
import binding.ModelBinding;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import geolocation.Geolocation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class RelatedAddressQuery extends Lambda implements Function1 {
    /**
     * Visit URI the addresses are looked up for; it is fixed at construction.
     */
    public final Uri visitUri;

    public RelatedAddressQuery(final Uri visitUri) {
        super(1);
        this.visitUri = visitUri;
    }

    @Override
    public final Object invoke(final Object o) {
        final Context it = (Context) o;
        Intrinsics.checkNotNullParameter(it, "it");

        Uri baseUri = visitUri;
        final Uri uri = ProviderContract.forUri(baseUri).build();

        final Uri relatedUri = ProviderContract.RelatedAddressUris.uri;
        // The query target is derived from the visit URI, not from the related-address base URI
        // above it.
        final Uri entityUri = ProviderContract.forEntity(uri, Geolocation.class);

        // Stays empty and is passed to the loader as its notification list.
        final ArrayList requests = new ArrayList();
        final SelectionBuilder selection = new SelectionBuilder();
        final ProjectionBuilder projection = new ProjectionBuilder();

        final MicroOrm orm = ModelRegistry.adapters;

        // The ORM goes in twice, as in the primary-link query.
        final ModelBinding instance = DispatchFunction.newBinding(orm, orm, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.RelatedEntityAddress.class);

        final QueryParams params = new QueryParams(entityUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9);
        final RowListFunction callback = new RowListFunction(instance);
        final QueryLoader queryLoader = new QueryLoader<>(params, ImmutableList.copyOf(requests), callback);
        return queryLoader.load(it);
    }
}
