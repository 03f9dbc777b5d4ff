package app.notes.loaders;

import android.content.Context;
import android.net.Uri;
import app.cursors.CursorFunction;
import app.loaders.CursorQueryLoader;
import account.QueryParams;
import app.selection.ProjectionBuilder;
import app.selection.SelectionBuilder;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.i1_2;
import com.google.common.collect.v2_2;
import java.util.ArrayList;

/**
 * One-argument function that builds a cursor loader for the permissions of one note.
 */
public final class PermissionAwareNotesLoader extends fv.l_2 implements ev.l_2 {
    public final long entityId;

    public PermissionAwareNotesLoader(long j) {
        super(1);
        this.entityId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        fv.k_2.f(context, "context");
        Uri associationUri = ProviderContract.NoteColumns.uriFor(this.entityId);
        // The note's URI is wrapped into a permissions URI, so the query returns permission rows
        // rather than the note itself.
        Uri uri = PermissionsUris.permissionsUriFor(associationUri);

        ArrayList arrayList = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();

        // The loader is returned without being started. The projection and selection are both left
        // empty.
        return new CursorQueryLoader<>(context, new QueryParams(
                uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9),
                i1_2.p(arrayList), new v2_2(CursorFunction.INSTANCE));
    }
}
