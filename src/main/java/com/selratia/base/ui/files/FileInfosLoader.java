/*
 * Turns each given content uri into a FileInfo on a background thread. The display name and size
 * come from the provider's openable columns, and the MIME type comes from the resolver. Any
 * exception ends the whole load and returns a failed TaskResult instead of a partial list.
 */
package com.selratia.base.ui.files;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.selratia.base.files.FileInfo;
import com.selratia.base.files.Filename;
import com.selratia.base.util.TaskResult;

import java.util.ArrayList;
import java.util.List;

import loader.AsyncTaskLoader;

public final class FileInfosLoader extends AsyncTaskLoader<TaskResult<List<FileInfo>>> {

    private final List<Uri> uris;

    public FileInfosLoader(Context context, List<Uri> uris) {
        super(context);
        this.uris = uris;
    }

    @Override
    public final TaskResult<List<FileInfo>> loadInBackground() {
        try {
            final ContentResolver contentResolver = getContext().getContentResolver();
            final ArrayList<FileInfo> fileInfos = new ArrayList<>();
            for (final Uri uri : uris) {
                String name = null;
                long size = 0L;
                final Cursor cursor = contentResolver.query(uri, new String[] {
                        OpenableColumns.DISPLAY_NAME,
                        OpenableColumns.SIZE,
                }, null, null, null);
                // A null cursor or a cursor with no rows leaves the name null, which gives a null
                // Filename, and the size 0.
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            name = cursor.getString(0);
                            size = cursor.getLong(1);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                final String contentType = contentResolver.getType(uri);
                // When the resolver knows no type, the generic binary type
                // application/octet-stream is used.
                fileInfos.add(new FileInfo(uri, contentType != null ? contentType : "application/octet-stream",
                        name != null ? new Filename(name) : null, size, null));
            }
            return new TaskResult<List<FileInfo>>(fileInfos);
        } catch (Exception e) {
            return new TaskResult<List<FileInfo>>(e);
        }
    }
}
