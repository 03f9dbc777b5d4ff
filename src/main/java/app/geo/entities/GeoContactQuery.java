/*
 * Builds and runs the contact query for the Context it is given. GeoContact's projection from
 * resolver, the loader's uri and an empty selection go into QueryParams. QueryLoader then loads
 * with MultiCallback wrapped in RowListFunction, and its result is returned to the
 * loaderObservables that GeoContactLoader gave this query to.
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

public final class GeoContactQuery extends Lambda implements Function1 {
    public final Uri uri;
    /**
     * Only its resolver field is read, both for the projection and for MultiCallback.
     */
    public final GeoContactLoader loader;

    public GeoContactQuery(Uri uri, GeoContactLoader loader) {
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

        GeoContactLoader geoContactLoader = loader;
        String[] projection = geoContactLoader.resolver.getProjection(GeoContactLoader.GeoContact.class);
        // The columns come from resolver's projection for GeoContact and are copied by
        // Arrays.copyOf before they are added.
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(projection, projection.length));

        MicroOrm resolver = geoContactLoader.resolver;
        MultiCallback orm = new MultiCallback(resolver, GeoContactLoader.GeoContact.class);
        String[] projections = projectionBuilder.build();
        String queryString = selectionBuilder.getSelection();
        // selectionBuilder is left empty, so the query carries no selection beyond what the uri
        // holds.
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
