/*
 * Builds, without running it, a cursor loader for the permissions of a note's association. The
 * association URI comes from the fixed entity id and is turned into a permissions URI. Unlike the
 * row loaders beside it, it returns the CursorQueryLoader itself, and its result goes through
 * ResultFunction around IdentityCursorMapper.
 */
package app.notes.loaders;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;
import app.cursors.IdentityCursorMapper;
import loaders.CursorQueryLoader;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;
import java.util.ArrayList;

public final class PermissionAwareNotesLoader extends Lambda implements Function1 {
    public final long entityId;

    public PermissionAwareNotesLoader(long j) {
        super(1);
        this.entityId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri associationUri = ProviderContract.NoteColumns.uriFor(this.entityId);
        Uri uri = PermissionsUris.permissionsUriFor(associationUri);

        ArrayList arrayList = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        // Both builders stay empty, so the query adds no columns and no selection of its own; the
        // URI alone picks the rows.
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();

        return new CursorQueryLoader<>(context, new QueryParams(
                uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9),
                ImmutableList.copyOf(arrayList), new ResultFunction(IdentityCursorMapper.INSTANCE));
    }
}
