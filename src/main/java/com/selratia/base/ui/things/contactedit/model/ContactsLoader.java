/*
 * Loads one contact as a Kotlin one-argument function whose Unit argument is only null-checked. It
 * queries the repository's content resolver at the stored URI with the columns the ORM maps for
 * ContactData, then maps the first row back to ContactData and wraps it for the caller.
 */
package com.selratia.base.ui.things.contactedit.model;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import kotlin.Unit;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.util.OptionalKt;

import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactsLoader extends Lambda implements Function1 {
    public final Uri uri;
    public final ContactEditRepository repository;

    public ContactsLoader(Uri uri, ContactEditRepository repository) {
        // Arity 1 matches the Function1 contract.
        super(1);
        this.uri = uri;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        Uri contactUri = uri;
        // No selection is added, so only the URI narrows the rows.
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        ContactEditRepository contactEditRepository = this.repository;
        // The projection comes from the same ORM mapping the CursorMapper below reads, so the
        // columns asked for are the ones it fills.
        String[] columns = contactEditRepository.mapper.getProjection(ContactEditRepository.ContactData.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projection.columns, columnsCopy);
        ContentResolver contentResolver = contactEditRepository.resolver;
        cursors.SafeCursor safeCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(contactUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
            safeCursor = new cursors.SafeCursor(cursor);
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked, since invoke can't declare it.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        org.chalup.microorm.MicroOrm orm = contactEditRepository.mapper;
        // A cursor with no rows yields the null default, which goes to fromNullable; rows after
        // the first are ignored.
        return OptionalKt.fromNullable(safeCursor.firstOrDefault(new mapping.CursorMapper<>(orm, ContactEditRepository.ContactData.class), null));
    }
}
