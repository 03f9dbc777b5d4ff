/*
 * Zero-argument query that loads every upload info row not yet marked notified and returns three
 * counts. They are: rows with a negative server id and no uuid, rows with a negative server id and
 * a uuid, and rows with a positive server id and a uuid. UploadRepositoryImpl.observeTotalCounts
 * reruns it whenever the uploads URI changes. A row with server id 0, or with a positive id and no
 * uuid, falls in none of the counts.
 */
package app.upload;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import kotlin.jvm.internal.Lambda;
import cursors.SafeCursor;
import kotlin.jvm.functions.Function0;
import org.chalup.microorm.MicroOrm;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public final class UploadStatsQuery extends Lambda implements Function0 {
    public final UploadRepositoryImpl repository;

    public UploadStatsQuery(UploadRepositoryImpl repository) {
        super(0);
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        Uri uri = ProviderContract.UploadInfos.CONTENT_URI;
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        MicroOrm orm = ModelRegistry.adapters;
        // Projection is the column set MicroOrm maps for UploadInfo, the same as in
        // UploadByIdQuery, so each row can be mapped back below.
        String[] columns = orm.getProjection(UploadRepository.UploadInfo.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projection.columns, columnsCopy);
        // Declared early but filled only by the third loop.
        int countOnServer = 0;
        // Rows with notified=1 are skipped; removeUploads in UploadRepositoryImpl sets that flag,
        // which drops those rows from every count here.
        selection.where("notified=?", new Integer[]{0});
        ContentResolver resolver = repository.resolver;
        CursorWrapper wrapper;
        try {
            // Lets the RemoteException handler below compile.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, resolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
            wrapper = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable uploads;
        try {
            ArrayList list = new ArrayList<>();
            // moveToPosition returns false once past the last row, which ends the loop; each row
            // is converted to UploadInfo through MicroOrm.
            for (int position = 0; wrapper.moveToPosition(position); position++) {
                list.add(orm.fromCursor(wrapper, UploadRepository.UploadInfo.class));
            }
            uploads = FluentIterable.from(list);
        } finally {
            // Runs even when mapping a row throws, so the cursor is released on every path.
            wrapper.close();
        }
        ImmutableList<UploadRepository.UploadInfo> uploadList = uploads.toList();
        int countWithoutUuid;
        // An empty list gives 0 for all three counts without iterating.
        if (uploadList.isEmpty()) {
            countWithoutUuid = 0;
        } else {
            Iterator<UploadRepository.UploadInfo> iterator = uploadList.iterator();
            countWithoutUuid = 0;
            while (iterator.hasNext()) {
                UploadRepository.UploadInfo info = iterator.next();
                // Example: rows with server ids -1 and no uuid, -2 with a uuid, and 7 with a uuid
                // give counts 1, 1 and 1. The check for a negative value after incrementing is
                // true only if the int wraps past Integer.MAX_VALUE, and then the code throws
                // instead of returning a negative count.
                if (info.getUploadServerId() < 0L && info.getUuid() == null && ++countWithoutUuid < 0) {
                    // throwCountOverflow always throws
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        int countWithUuid;
        if (uploadList.isEmpty()) {
            countWithUuid = 0;
        } else {
            Iterator<UploadRepository.UploadInfo> iterator = uploadList.iterator();
            countWithUuid = 0;
            while (iterator.hasNext()) {
                UploadRepository.UploadInfo info = iterator.next();
                // Same overflow guard as above, applied to the negative-id rows that already have
                // a uuid.
                if (info.getUploadServerId() < 0L && info.getUuid() != null && ++countWithUuid < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        if (!uploadList.isEmpty()) {
            for (UploadRepository.UploadInfo info : uploadList) {
                // Strictly positive server ids only; a uuid is still required, so a positive id
                // without one is not counted.
                if (info.getUploadServerId() > 0L && info.getUuid() != null && ++countOnServer < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        // Passed in the order: without uuid, with uuid, on server.
        return new UploadRepository.UploadCounts(countWithoutUuid, countWithUuid, countOnServer);
    }
}
