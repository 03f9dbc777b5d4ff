/*
 * Mapper whose behavior is picked by $id, using one long value captured at construction. Selectors
 * 1 to 4 build content-provider inserts linking an entity to the note, task, visit or appointment
 * with that id. The default selector reads the next Cursor row into a LinkRow. DownloadScheduler
 * uses the three-argument apply regardless of selector. It merges a download record, counts and
 * progress into an optional ongoing-notification description, using the long as a timestamp.
 */
package com.selratia.base.files.downloader;

import android.content.ContentValues;
import android.database.Cursor;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.google.common.base.Function;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import functions.Reducers;
import kotlin.jvm.internal.Intrinsics;
import links.LinkRow;
import app.relations.EntityKey;

public final class ResourceLinkMapper implements io.reactivex.functions.Function3, Function, Reducers.Reducer {
    public final int $id;
    /**
     * Parent row id for the link inserts and cursor rows, but a start time in milliseconds when
     * the three-argument apply is used.
     */
    public final long parentId;

    public ResourceLinkMapper(int i, long j) {
        this.$id = i;
        this.parentId = j;
    }

    @Override
    public final Object apply(Object obj) {
        switch ($id) {
            case 1:
                return ResourceLinkMapper.apply$lambda$1(this, (EntityKey) obj);
            case 2:
                return ResourceLinkMapper.apply$lambda$3(this, (EntityKey) obj);
            case 3:
                return ResourceLinkMapper.apply$lambda$5(this, (EntityKey) obj);
            case 4:
                return ResourceLinkMapper.apply$lambda$7(this, (Long) obj);
            default:
                // Advances one row before reading, so the cursor must sit just before the wanted
                // row. Column 0 is read as a long and paired with parentId.
                Cursor cursor = (Cursor) obj;
                cursor.moveToNext();
                return new LinkRow(cursor.getLong(0), this.parentId);
        }
    }

    /**
     * Each note link row stores the resource id and type from the EntityKey and marks the link as
     * not primary with 0.
     */
    private static final ContentInsertBuilder apply$lambda$1(ResourceLinkMapper resourceLinkMapper, EntityKey entityKey) {
        ContentInsertBuilder builder = ContentBuilderFactory.insert(ProviderContract.NoteResourceLinks.CONTENT_URI);
        Long parentId = resourceLinkMapper.parentId;
        ContentValues values = builder.values;
        ContentValuesHelper.put(values, parentId, "note_id");
        ContentValuesHelper.put(values, entityKey.entityId, "resource_id");
        ContentValuesHelper.put(values, entityKey.entityType, "resource_type");
        ContentValuesHelper.put(values, 0, "is_primary");
        return builder;
    }

    private static final ContentInsertBuilder apply$lambda$3(ResourceLinkMapper resourceLinkMapper, EntityKey entityKey) {
        ContentInsertBuilder builder = ContentBuilderFactory.insert(ProviderContract.TaskResourceLinks.CONTENT_URI);
        Long parentId = resourceLinkMapper.parentId;
        ContentValues values = builder.values;
        ContentValuesHelper.put(values, parentId, "task_id");
        ContentValuesHelper.put(values, entityKey.entityId, "resource_id");
        ContentValuesHelper.put(values, entityKey.entityType, "resource_type");
        ContentValuesHelper.put(values, 0, "is_primary");
        return builder;
    }

    private static final ContentInsertBuilder apply$lambda$5(ResourceLinkMapper resourceLinkMapper, EntityKey entityKey) {
        ContentInsertBuilder builder = ContentBuilderFactory.insert(ProviderContract.VisitResourceLinks.CONTENT_URI);
        Long parentId = resourceLinkMapper.parentId;
        ContentValues values = builder.values;
        ContentValuesHelper.put(values, parentId, "visit_id");
        ContentValuesHelper.put(values, entityKey.entityId, "resource_id");
        ContentValuesHelper.put(values, entityKey.entityType, "resource_type");
        ContentValuesHelper.put(values, 0, "is_primary");
        return builder;
    }

    /**
     * Appointment links take a bare Long id, always write the literal resource type Contact, and
     * set no is_primary value.
     */
    private static final ContentInsertBuilder apply$lambda$7(ResourceLinkMapper resourceLinkMapper, Long l) {
        ContentInsertBuilder builder = ContentBuilderFactory.insert(ProviderContract.AppointmentResourceLinks.CONTENT_URI);
        Long parentId = resourceLinkMapper.parentId;
        ContentValues values = builder.values;
        ContentValuesHelper.put(values, parentId, "appointment_id");
        ContentValuesHelper.put(values, l, "resource_id");
        ContentValuesHelper.put(values, "Contact", "resource_type");
        return builder;
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3) {
        Optional optional = (Optional) obj;
        DownloadRepository.DownloadCounts downloadCounts = (DownloadRepository.DownloadCounts) obj2;
        int num = (Integer) obj3;
        Intrinsics.checkNotNullParameter(optional, "downloadInfo");
        Intrinsics.checkNotNullParameter(downloadCounts, "counts");
        // Example: counts (3, 3) or an Absent record give Absent. Counts (1, 4) with a present
        // record and progress 40 give a Present info with progress 40, total 4, completed 1 and
        // this object's long as timestamp.
        if (downloadCounts.completed >= downloadCounts.total || !(optional instanceof Optional.Present)) {
            return Optional.Absent.INSTANCE;
        } else {
            return OptionalKt.map(optional, new ProgressFilter(downloadCounts, num, this.parentId));
        }
    }
}
