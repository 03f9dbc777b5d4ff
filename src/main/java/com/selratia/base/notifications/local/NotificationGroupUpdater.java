/*
 * Marks as Old every stored notification whose source type is a member of the given group. It
 * builds an IN clause with one placeholder per member of the group's filter, binds the members as
 * arguments, and runs one update through the content resolver on the prepared notifications Uri.
 * RemoteException is rethrown unchecked.
 */
package com.selratia.base.notifications.local;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import java.util.Collection;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.collections.CollectionsKt;
import com.selratia.base.provider.ProviderContract;
import contentops.ContentValuesHelper;
import query.SelectionBuilder;
import kotlin.jvm.internal.Intrinsics;
import app.notifications3.NotificationType;
import uris.FuxListener;
import app.agenda.Builders;

public final class NotificationGroupUpdater {
    public final ContentResolver resolver;

    public NotificationGroupUpdater(final ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    public final void resetGroupShownState(final NotificationType group) {
        Intrinsics.checkNotNullParameter(group, "group");
        final Collection abstractCollectionMemberFilter = group.memberFilter();
        final Uri contentUri = ProviderContract.Notifications.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");
        final Uri uri = FuxListener.prepareUri(contentUri);
        final SelectionBuilder selectionBuilder = new SelectionBuilder();
        final ContentValues contentValues = new ContentValues();
        // Only show_as_notification is written, and it is set to Old for every matched row.
        ContentValuesHelper.put(contentValues, ProviderContract.NotificationState.Old.value(), "show_as_notification");
        final StringBuilder builder = new StringBuilder("source_type  IN (");
        // The placeholder count and the argument count both come from memberFilter and must be
        // equal for the selection to bind.
        final int size = group.memberFilter().size();
        final ArrayList placeholders = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            placeholders.add("?");
        }
        // A limit of -1 means joinToString never truncates, so three members give "?,?,?" between
        // the parentheses, and an empty filter gives no placeholders.
        final String selection = Builders.appendClosing(builder, CollectionsKt.joinToString(placeholders, ",", "", "", -1, "...", null), ')');
        // Copying into a String array requires each member to be a String, or toArray throws
        // ArrayStoreException.
        final String[] selectionArgs = (String[]) abstractCollectionMemberFilter.toArray(new String[0]);
        selectionBuilder.where(selection, Arrays.copyOf(selectionArgs, selectionArgs.length));
        final ContentResolver contentResolver = this.resolver;
        try {
            // keeps the checked catch clause below valid
            if (false) {
                throw (RemoteException) null;
            }
            // The returned count of updated rows is not used.
            contentResolver.update(uri, contentValues, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
        } catch (final RemoteException e) {
            // Wrapping keeps callers free of a checked throws clause.
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }
}
