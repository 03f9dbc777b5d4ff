/*
 * Queries visit associations for one visit, keeping only rows marked primary and not marked
 * deleted. The rows are mapped to VisitAssociation through a ModelBinding from the shared
 * MicroOrm, and the value of QueryLoader.load for the Context is returned. VisitByIdLoader reduces
 * that list to its first record.
 */
package app.loaders;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.adapters.DispatchFunction;
import binding.ModelBinding;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import loaders.QueryLoader;
import com.selratia.base.api.model.VisitAssociation;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;

import java.util.ArrayList;

public final class PrimaryContactsLoader extends Lambda implements Function1 {
    /**
     * The visit whose associations are loaded; it is bound to the visit_id column.
     */
    public final long visitId;

    public PrimaryContactsLoader(long j) {
        super(1);
        this.visitId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // A null Context is rejected before the query is assembled.
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.VisitAssociationUris.contentUri;
        ArrayList list = new ArrayList();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // The three conditions name this visit, an is_primary value of 1 and a deleted_flag value
        // of 0, with arguments in that order.
        selection.where("visit_id = ?", new Long[]{this.visitId});
        selection.where("is_primary = ?", new Integer[]{1});
        selection.where("deleted_flag = ?", new Integer[]{0});
        MicroOrm microOrm = ModelRegistry.adapters;
        // The binding maps each row to VisitAssociation using the shared adapters.
        final ModelBinding newBinding = DispatchFunction.newBinding(microOrm, microOrm, VisitAssociation.class);
        QueryLoader queryLoader = new QueryLoader(new QueryParams(uri, projectionBuilder.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(newBinding));
        return queryLoader.load(context);
    }
}
