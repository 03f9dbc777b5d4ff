/*
 * Checks in the background whether a ComposeEmailSection passes CursorReader.isInPresetSet, then
 * reports the answer to a listener. startLoader hands LoaderCallbacks to the LoaderManager.
 * onCreateLoader builds a FileAvailabilityLoader carrying the file, and onLoadFinished calls
 * either onFileFound or onFileMissing.
 */
package com.selratia.base.ui.files;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.util.CursorReader;
import com.getbase.android.db.loaders.AbstractLoader;

import app.api.ComposeEmailSection;

public final class FileLoader {
    public final FragmentActivity activity;
    /**
     * This field is typed Object but is only ever set from the constructor's FileLoadListener, so
     * the casts in onLoadFinished hold.
     */
    public final Object callbacks;
    public final ComposeEmailSection file;

    public final class LoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks<Boolean> {
        public LoaderCallbacks() {
        }

        @Override
        public final androidx.loader.content.Loader<Boolean> onCreateLoader(int i3, Bundle bundle) {
            FileLoader fileLoader = FileLoader.this;
            FileAvailabilityLoader loader = new FileAvailabilityLoader(fileLoader.activity);
            // The file is assigned after construction but before the manager starts the loader,
            // and loadInBackground reads it from there.
            loader.file = fileLoader.file;
            return loader;
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader<Boolean> loader, Boolean bool) {
            // Unboxing means a null result would throw here instead of reaching either listener
            // method.
            boolean booleanValue = bool.booleanValue();
            FileLoader fileLoader = FileLoader.this;
            if (booleanValue) {
                ((FileLoadListener) fileLoader.callbacks).onFileFound(fileLoader.file);
            } else {
                ((FileLoadListener) fileLoader.callbacks).onFileMissing(fileLoader.file);
            }
        }

        @Override
        public final void onLoaderReset(androidx.loader.content.Loader<Boolean> loader) {
        }
    }

    public static final class FileAvailabilityLoader extends AbstractLoader<Boolean> {
        public ComposeEmailSection file;

        public FileAvailabilityLoader(Context context) {
            super(context);
        }

        @Override
        public final Boolean loadInBackground() {
            // This value becomes the Boolean delivered to onLoadFinished.
            return CursorReader.isInPresetSet(this.file);
        }
    }

    public FileLoader(FragmentActivity fragmentActivity, ComposeEmailSection composeEmailSection, FileLoadListener fileLoadListener) {
        this.activity = fragmentActivity;
        this.file = composeEmailSection;
        this.callbacks = fileLoadListener;
    }

    public final void startLoader(androidx.loader.app.LoaderManager loaderManager, int i3) {
        // initLoader reuses an existing loader with the same id, and its last result, instead of
        // starting a new check.
        loaderManager.initLoader(i3, null, new LoaderCallbacks());
    }

    public interface FileLoadListener {
        void onFileFound(ComposeEmailSection file);

        void onFileMissing(ComposeEmailSection file);
    }
}
