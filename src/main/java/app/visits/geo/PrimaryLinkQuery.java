/*
 * Loads the visit-link rows of one visit that are flagged primary and not flagged deleted, binding
 * each row to VisitAssociation. Unlike the sibling queries, it adds no projection columns and
 * builds its binding with DispatchFunction.newBinding instead of a MultiCallback. QueryLoader.load
 * runs the query for the given Context.
 */
package app.visits.geo;

import android.content.Context;
import android.net.Uri;

import app.adapters.DispatchFunction;
import binding.ModelBinding;
import com.selratia.base.api.model.VisitAssociation;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class PrimaryLinkQuery extends Lambda implements Function1 {
    /**
     * Visit whose links are loaded; it is fixed at construction.
     */
    public final long visitId;

    public PrimaryLinkQuery(long visitId) {
        super(1);
        this.visitId = visitId;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri;
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        uri = ProviderContract.VisitLinkUris.uri;
        ArrayList notificationUris = new ArrayList();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        // Three conditions are added in turn, so the selection arguments line up as visitId, 1, 0.
        // A visit with no link flagged primary yields no rows.
        selection.where("visit_id = ?", new Long[]{ visitId });
        selection.where("is_primary = ?", new Integer[]{ 1 });
        selection.where("deleted_flag = ?", new Integer[]{ 0 });
        MicroOrm orm = ModelRegistry.adapters;
        // The same ORM instance goes in as both of the first two arguments.
        ModelBinding newBinding = DispatchFunction.newBinding(orm, orm, VisitAssociation.class);
        return new QueryLoader(new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(notificationUris), new RowListFunction(newBinding)).load(context);
    }
}
