/*
 * Groups a content resolver, a data source provider and a content change source with a
 * PublishSubject used for Unit signals.
 */
package app.ui.main;

import android.content.ContentResolver;

import kotlin.Unit;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import rx.subjects.PublishSubject;

public final class SyncController {

    public final ContentResolver resolver;
    public final DataSourceProvider syncState;
    public final ContentChangeSource syncClient;
    public final PublishSubject<Unit> observers;

    public SyncController(ContentResolver resolver, DataSourceProvider syncState, ContentChangeSource syncClient) {
        this.syncState = syncState;
        this.resolver = resolver;
        this.syncClient = syncClient;
        // A PublishSubject passes a subscriber only the signals emitted after it subscribes;
        // earlier ones are not replayed.
        observers = PublishSubject.create();
    }
}
