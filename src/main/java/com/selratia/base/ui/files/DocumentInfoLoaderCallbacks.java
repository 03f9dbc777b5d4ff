/*
 * Reads the content type, file name and size of one document Uri through a CursorLoader. The first
 * row goes to the import fragment as a one-element FileInfo list. Both public fields must be set
 * before the loader is created, and the Uri must be in the loader arguments under
 * extra_document_uri.
 */
package com.selratia.base.ui.files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.selratia.base.files.FileInfo;
import com.google.common.collect.Lists;

import java.util.ArrayList;

import checks.Preconditions;

public final class DocumentInfoLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    public ImportDocumentFragment importFragment;
    public Context context;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Fails at once when the loader is started without the Uri extra; args itself must be
        // non-null or containsKey throws.
        Preconditions.checkArgument("Document Uri was not passed", args.containsKey("extra_document_uri"));
        final CursorLoader loader = new CursorLoader(context);
        loader.setProjection(new String[] {
                "content_type",
                "file_name",
                "file_size",
        });
        loader.setUri((Uri) args.getParcelable("extra_document_uri"));
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty cursor leaves the fragment untouched, and only the first row is used
        // even if more come back.
        if (cursor != null && cursor.moveToFirst()) {
            final ArrayList<FileInfo> fileInfos = Lists.newArrayList(
                    new FileInfo(cursor.getString(cursor.getColumnIndexOrThrow("content_type")),
                                 cursor.getString(cursor.getColumnIndexOrThrow("file_name")),
                                 cursor.getLong(cursor.getColumnIndexOrThrow("file_size")))
            );
            importFragment.showFileInfos(fileInfos);
        }
    }

    /**
     * No cursor data is kept, so there is nothing to release on reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) { }
}
