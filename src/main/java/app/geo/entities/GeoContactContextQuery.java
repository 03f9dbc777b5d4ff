/*
 * Runs the contact-context query for one Context. It takes GeoContactContext's projection from the
 * loader's resolver and combines the loader's uri, that projection and an empty selection in
 * QueryParams. It then returns what QueryLoader.load yields, with rows read through MultiCallback
 * wrapped in RowListFunction. The loader creates one of these per load call and gives it to
 * loaderObservables.observeLoader.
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
import java.util.Arrays;
import java.util.Collections;

public final class GeoContactContextQuery extends Lambda implements Function1 {
    /**
     * Already carries the map bounds and the filter operation, and nothing in invoke changes it.
     */
    public final Uri uri;
    public final GeoContactContextLoader loader;

    public GeoContactContextQuery(Uri uri, GeoContactContextLoader loader) {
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

        GeoContactContextLoader geoContactLoader = loader;
        String[] projection = geoContactLoader.resolver.getProjection(GeoContactContextLoader.GeoContactContext.class);
        // Arrays.copyOf copies the projection before its columns are added, so projectionBuilder
        // never holds the array that resolver returned.
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(projection, projection.length));

        MicroOrm resolver = geoContactLoader.resolver;
        MultiCallback orm = new MultiCallback(resolver, GeoContactContextLoader.GeoContactContext.class);
        String[] projections = projectionBuilder.build();
        // No clauses are added to selectionBuilder, so the selection and its arguments come from
        // an empty builder.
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
