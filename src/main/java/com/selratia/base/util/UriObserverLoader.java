/*
 * ObservingLoader that watches a fixed list of content URIs, registering its single observer on
 * each one with the Context's ContentResolver.
 */
package com.selratia.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;

public abstract class UriObserverLoader<T> extends ObservingLoader<T> {

    public final List<Uri> uris;

    public UriObserverLoader(FragmentActivity activity, Uri... uris) {
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        this(activity, Arrays.asList(uris));
    }

    public UriObserverLoader(Context context, List<Uri> uris) {
        super(context);
        this.uris = uris;
    }

    @Override
    public final void unregisterObserver(ContentObserver observer) {
        getContext().getContentResolver().unregisterContentObserver(observer);
    }

    @Override
    public final void registerObserver(ContentObserver observer) {
        ContentResolver resolver = getContext().getContentResolver();
        for (Uri uri : uris) {
            // Passing true also reports changes to descendants of each URI; an empty list
            // registers nothing, and one unregister call removes the observer from all URIs.
            resolver.registerContentObserver(uri, true, observer);
        }
    }
}
