/*
 * CursorLoader that forces a reload when data under any of its URIs changes. On start it registers
 * one shared ForceLoadContentObserver for every URI. It unregisters that observer on reset, on
 * cancel, or when a result arrives after a reset.
 */
package com.selratia.base.loaders;

import android.database.Cursor;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

public class ContentObserverLoader extends CursorLoader {
    public Loader.ForceLoadContentObserver observer;
    public final Uri[] uris;

    public ContentObserverLoader(final FragmentActivity context, final Uri ... uris) {
        super(context);
        this.uris = uris;
    }

    @Override
    public final void onReset() {
        super.onReset();
        unregisterObserver();
    }

    @Override
    public final void onStartLoading() {
        super.onStartLoading();
        // One observer instance serves all URIs and is kept across starts until unregisterObserver
        // clears it.
        if (observer == null) {
            observer = new ForceLoadContentObserver();
        }
        for (final Uri uri : uris) {
            // The true flag also reports changes to descendant URIs, so a change to a child row
            // triggers a reload.
            getContext().getContentResolver().registerContentObserver(uri, true, observer);
        }
    }

    @Override
    public final void deliverResult(final Cursor data) {
        // A loader that has already been reset stops observing before the late result is passed
        // on.
        if (isReset()) {
            unregisterObserver();
        }
        super.deliverResult(data);
    }

    @Override
    public final void onCanceled(final Cursor data) {
        super.onCanceled(data);
        unregisterObserver();
    }

    /**
     * Clearing the field makes repeated calls do nothing and lets the next start create a new
     * observer.
     */
    public final void unregisterObserver() {
        if (observer != null) {
            getContext().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }
}
