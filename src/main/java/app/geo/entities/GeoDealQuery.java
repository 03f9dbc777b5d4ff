/*
 * Builds and runs the deal query for a Context. The loader's uri, the output of an empty
 * ProjectionBuilder and an empty selection go into QueryParams. QueryLoader then loads with a
 * MultiCallback over GeoDeal.class wrapped in RowListFunction, and that result is what
 * GeoDealLoader's loaderObservables receives.
 */
package app.geo.entities;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import account.QueryParams;
import com.selratia.base.engage.EngageValueFunction;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import loaders.QueryLoader;

import java.util.ArrayList;

public final class GeoDealQuery extends Lambda implements Function1 {
    public final Uri uri;
    public final GeoDealLoader loader;

    public GeoDealQuery(Uri uri, GeoDealLoader loader) {
        super(1);
        this.uri = uri;
        this.loader = loader;
    }

    @Override
    public Object invoke(Object obj) {
        Context context = (Context) obj;
        ArrayList engageObservables = EngageValueFunction.createList(context, "context");

        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();

        MicroOrm resolver = loader.resolver;
        MultiCallback orm = new MultiCallback(resolver, GeoDealLoader.GeoDeal.class);
        // Unlike the contact queries, no columns are added to projectionBuilder here, so
        // projections is whatever an empty builder builds.
        String[] projections = projectionBuilder.build();
        // selectionBuilder also stays empty, so the bounds and filter reach the query only through
        // uri.
        String queryString = selectionBuilder.getSelection();
        String[] queryArgs = selectionBuilder.getSelectionArgs();

        QueryParams queryParams =
            new QueryParams(uri, projections, queryString, queryArgs, null, 9);
        ImmutableList engageObservableList = ImmutableList.copyOf(engageObservables);

        RowListFunction newCallback = new RowListFunction(orm);
        Object entityChanges =
            new QueryLoader<>(queryParams, engageObservableList, newCallback).load(context);
        return entityChanges;
    }
}
