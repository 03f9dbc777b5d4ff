/*
 * Zero-argument function that reads the upload info row whose upload_local_id equals the given id
 * and returns it wrapped by fromNullable. UploadRepositoryImpl.observeCounts reruns it each time
 * one of its observed URIs changes.
 */
package app.upload;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import kotlin.jvm.internal.Lambda;
import cursors.SafeCursor;
import kotlin.jvm.functions.Function0;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.OptionalKt;

import java.util.Arrays;
import java.util.Collections;

public final class UploadByIdQuery extends Lambda implements Function0 {
    public final long uploadId;
    public final UploadRepositoryImpl repository;

    public UploadByIdQuery(long uploadId, UploadRepositoryImpl repository) {
        super(0);
        this.uploadId = uploadId;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        Uri uri = ProviderContract.UploadInfos.CONTENT_URI;
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        MicroOrm orm = ModelRegistry.adapters;
        // The projection is exactly the column set MicroOrm maps for UploadInfo, so each row can
        // be turned back into that class below.
        String[] columns = orm.getProjection(UploadRepository.UploadInfo.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projection.columns, columnsCopy);
        // The id is bound as a selection argument rather than written into the where clause text.
        selection.where("upload_local_id=?", new Long[]{uploadId});
        ContentResolver resolver = repository.resolver;
        SafeCursor safeCursor;
        try {
            // Lets the RemoteException handler below compile.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, resolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // Only the first matching row is mapped and any others are ignored; when no row matches,
        // the null default is what goes to fromNullable.
        return OptionalKt.fromNullable(safeCursor.firstOrDefault(new MultiCallback(orm, UploadRepository.UploadInfo.class), null));
    }
}
