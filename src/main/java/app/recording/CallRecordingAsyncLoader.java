/*
 * Runs a CallRecordingLoader off the main thread and reloads whenever phone calls, the current
 * user, contacts or leads change. The loader is built once in the constructor and reused for each
 * background load. The observer hooks connect content changes to reloads.
 */
package app.recording;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ObservingLoader;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import provider.uris.CurrentUserTable;

public final class CallRecordingAsyncLoader extends ObservingLoader {
    public final CallRecordingLoader loader;

    public CallRecordingAsyncLoader(Context context, Uri uri) {
        super(context);
        // Uses the loader's application context so the loader does not hold the fragment context.
        this.loader = new CallRecordingLoader(getContext(), uri);
    }

    @Override
    public final Object loadInBackground() {
        return loader.loadRecording();
    }

    @Override
    public final void registerObserver(ContentObserver observer) {
        // Registers the same observer on four content URIs with descendant notification on, so a
        // change to any row beneath them triggers a reload.
        UnmodifiableListIterator<Uri> iterator = ImmutableList.of(
                ProviderContract.PhoneCalls.CONTENT_URI,
                CurrentUserTable.CONTENT_URI,
                ProviderContract.ContactUris.CONTENT_URI,
                ProviderContract.LeadUris2.CONTENT_URI)
                .listIterator(0);
        while (iterator.hasNext()) {
            Uri uri = iterator.next();
            getContext().getContentResolver().registerContentObserver(uri, true, observer);
        }
    }

    @Override
    public final void unregisterObserver(ContentObserver observer) {
        // One call is enough because the resolver drops this observer from every URI it was
        // registered on.
        getContext().getContentResolver().unregisterContentObserver(observer);
    }
}
