/*
 * Deletes the stored reassignment-error rows for the tasks in the list it receives. It matches
 * rows by the task code in related_entity_type and by the errors' local ids in entity_local_id. As
 * a one-argument Kotlin function it fits the callback that
 * ReassignmentNotifier.handleReassignmentErrors invokes with INVALID errors. It runs the delete
 * through the notifier lookup's ContentResolver.
 */
package com.selratia.base.notifications.system;

import contentops.DeleteBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.post.reassignmenterrors.ReassignmentPermissionError;

import java.util.ArrayList;
import java.util.List;

import sync.reassignment.RelatedEntityType;
import uris.FuxListener;

public final class TaskNotificationDismisser extends Lambda implements Function1 {
    /**
     * Only the notifier's lookup.resolver is read, to execute the delete.
     */
    public final ReassignmentNotifier notifier;

    public TaskNotificationDismisser(ReassignmentNotifier reassignmentNotifier) {
        super(1);
        this.notifier = reassignmentNotifier;
    }

    @Override
    public final Object invoke(Object obj) {
        List<? extends ReassignmentPermissionError> errors = (List) obj;
        Intrinsics.checkNotNullParameter(errors, "it");
        ReassignmentNotifier.NameLookup lookup = this.notifier.lookup;
        Uri CONTENT_URI = ProviderContract.ReassignmentErrorUris.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(CONTENT_URI, "CONTENT_URI");
        // Rows are deleted through the URI that FuxListener.toNotifyUri derives from the
        // reassignment error CONTENT_URI.
        Uri notifyUri = FuxListener.toNotifyUri(CONTENT_URI);
        DeleteBuilder deleteQb = new DeleteBuilder(notifyUri);
        String[] entityTypes = {RelatedEntityType.TASK.getCode()};
        deleteQb.selection.where("related_entity_type =?", entityTypes);
        Iterable<? extends ReassignmentPermissionError> iterable = errors;
        // The list is presized to the error count (10 only for a non-Collection iterable) and gets
        // one boxed local id per error, duplicates included.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ReassignmentPermissionError error : iterable) {
            arrayList.add(Long.valueOf(error.getLocalId()));
        }
        deleteQb.whereIn("entity_local_id", arrayList);
        // Both the type filter and the id list must match, so appointment rows that share a local
        // id survive.
        deleteQb.delete(lookup.resolver);
        return Unit.INSTANCE;
    }
}
