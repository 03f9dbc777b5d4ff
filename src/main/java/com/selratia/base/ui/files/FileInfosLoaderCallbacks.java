/*
 * Loader callbacks that read FileInfo for a set of Uris in the background and report the outcome
 * to an import view. The Uris are copied into a new list each time a loader is created. A failed
 * TaskResult is turned back into its exception, so success and failure both reach the view through
 * a single try block.
 */
package com.selratia.base.ui.files;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selratia.base.files.FileInfo;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.TaskResult;

import java.util.Collection;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unchecked")
public final class FileInfosLoaderCallbacks implements LoaderManager.LoaderCallbacks<TaskResult<List<FileInfo>>> {

    private final Context context;
    private final IntentFragment view;
    private final Collection<Uri> uris;

    public FileInfosLoaderCallbacks(Context context, ImportDocumentView view,
                                    Collection<Uri> uris) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The view is held as an IntentFragment and cast back to ImportDocumentView in each
        // callback, so the object passed in must be both types.
        this.view = (IntentFragment) view;
        this.uris = uris;
    }

    @Override
    public final Loader<TaskResult<List<FileInfo>>> onCreateLoader(int id,
            Bundle args) {
        return (Loader<TaskResult<List<FileInfo>>>) (Loader) new FileInfosLoader(context, new ArrayList<Uri>(uris));
    }

    @Override
    public final void onLoaderReset(Loader<TaskResult<List<FileInfo>>> loader) {
        Intrinsics.checkNotNullParameter(loader, "loader");
    }

    @Override
    public final void onLoadFinished(Loader<TaskResult<List<FileInfo>>> loader,
            TaskResult<List<FileInfo>> data) {
        Intrinsics.checkNotNullParameter(loader, "loader");
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            if(!data.failed) {
                ((ImportDocumentView) view).showFileInfos(data.result);
            } else {
                // Rethrowing the stored exception sends failures to showLoadError, and an
                // exception thrown by showFileInfos ends up there as well.
                throw data.exception;
            }
        } catch (Exception e) {
            ((ImportDocumentView) view).showLoadError(e);
        }
    }
}
