/*
 * Builds one of two visit queries on the stored uri, chosen by kind. Kind 0 derives the
 * permissions URI and returns a CursorQueryLoader without running it, with IdentityCursorMapper
 * handling the cursor. Every other kind queries uri itself, maps the rows to Visit through a
 * ModelBinding, and returns the result of load at once.
 */
package app.loaders;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.adapters.DispatchFunction;
import app.cursors.IdentityCursorMapper;
import binding.ModelBinding;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import loaders.CursorQueryLoader;
import loaders.QueryLoader;
import com.selratia.base.api.model.Visit;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;

import java.util.ArrayList;

public final class VisitUriLoader extends Lambda implements Function1 {
    public final Uri uri;

    /**
     * The kind chooses between the permissions loader and the visit query, and the uri is the
     * visit URI used by both.
     */
    public VisitUriLoader(int i, Uri uri2) {
        super(1);
        this.kind = i;
        this.uri = uri2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = (Context) obj;
                // A null Context is rejected before the permissions URI is derived.
                Intrinsics.checkNotNullParameter(context, "context");
                Uri permissionsUri = PermissionsUris.permissionsUriFor(this.uri);
                ArrayList list = new ArrayList();
                SelectionBuilder selection = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                // No columns or conditions are added, so the query uses empty builders.
                QueryParams queryParams = new QueryParams(permissionsUri, projectionBuilder.build(), selection.getSelection(), selection.getSelectionArgs(), (String) null, 9);
                ImmutableList immutableList = ImmutableList.copyOf(list);
                IdentityCursorMapper cursorMapper = IdentityCursorMapper.INSTANCE;
                ResultFunction resultFunction = new ResultFunction(cursorMapper);
                // Returns the loader object itself rather than loaded data, unlike the other
                // branch.
                return new CursorQueryLoader(context, queryParams, immutableList, resultFunction);
            default:
                Context context2 = (Context) obj;
                ArrayList list2 = EngageValueFunction.createList(context2, "context");
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder2 = new ProjectionBuilder();
                MicroOrm microOrm = ModelRegistry.adapters;
                // The binding maps each row to Visit using the shared adapters.
                final ModelBinding newBinding = DispatchFunction.newBinding(microOrm, microOrm, Visit.class);
                // Queries the stored uri directly, with no selection added.
                QueryParams queryParams2 = new QueryParams(this.uri, projectionBuilder2.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), (String) null, 9);
                ImmutableList immutableList2 = ImmutableList.copyOf(list2);
                RowListFunction v2_22 = new RowListFunction(newBinding);
                // The query runs here, and its result is returned.
                return new QueryLoader(queryParams2, immutableList2, v2_22).load(context2);
        }
    }


    /**
     * Fixed at construction; 0 selects the permissions loader.
     */
    public final int kind;
}
