package app.geo.entities;

import android.content.Context;
import android.net.Uri;

import al.ProjectionBuilder;
import al.SelectionBuilder;
import account.QueryParams;
import com.selratia.base.engage.EngageValueFunction;
import com.google.common.collect.i1_2;
import com.google.common.collect.v2_2;
import app.onboarding.MultiCallback;
import mw.MicroOrm;
import zk.QueryLoader;

import java.util.ArrayList;

/**
 * Builds and runs the provider query for GeoDeal rows at the given URI. invoke must receive a
 * Context.
 */
public final class GeoDealQuery extends fv.l_2 implements ev.l_2 {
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

        // No selection is added, so only the bounds and the filter in the URI limit the rows.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();

        MicroOrm resolver = loader.resolver;
        // The rows are read back as GeoDeal through the MultiCallback.
        MultiCallback orm = new MultiCallback(resolver, GeoDealLoader.GeoDeal.class);
        String[] projections = projectionBuilder.build();
        String queryString = selectionBuilder.getSelection();
        String[] queryArgs = selectionBuilder.getSelectionArgs();

        QueryParams queryParams =
            new QueryParams(uri, projections, queryString, queryArgs, null, 9);
        i1_2 engageObservableList = i1_2.p(engageObservables);

        v2_2 newCallback = new v2_2(orm);
        Object entityChanges =
            new QueryLoader<>(queryParams, engageObservableList, newCallback).load(context);
        return entityChanges;
    }
}
