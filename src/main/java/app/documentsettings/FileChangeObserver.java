/*
 * Bridges platform file-system events for one path into a shared RxJava stream. Each event pushes
 * a Unit into a PublishSubject. The exposed stream starts watching on subscription and runs a stop
 * callback on disposal. It is published with reference counting, so all subscribers share one
 * upstream subscription. The static map lets callers keep one observer per path.
 */
package app.documentsettings;

import android.os.FileObserver;

import app.callbacks.CallbackDispatcher;

import kotlin.jvm.internal.Lambda;

import io.reactivex.internal.functions.Functions;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import io.reactivex.observables.ConnectableObservable;
import io.reactivex.internal.operators.observable.ObservableDoOnLifecycle;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;

public final class FileChangeObserver extends FileObserver {

    public final Observable changesObservable;

    public final PublishSubject<Unit> changeSubject;

    /**
     * Keyed by File and filled by DocumentsSizeProvider.observeFileSize, so one observer is reused
     * for each path.
     */
    public static final LinkedHashMap observersByPath = new LinkedHashMap();

    public FileChangeObserver(File file) {
        super(file.getPath(), 770);
        this.changeSubject = PublishSubject.create();
        final class StartWatching extends Lambda implements Function1 {
            StartWatching() {
                super(1);
            }

            @Override
            public final Object invoke(Object disposable) {
                // Runs when the inner chain is subscribed. Behind publish and refCount, that
                // happens once per connection, when the first subscriber arrives.
                FileChangeObserver.this.startWatching();
                return Unit.INSTANCE;
            }
        }
        StartWatching startWatching = new StartWatching();
        CallbackDispatcher startDispatcher = new CallbackDispatcher(14, startWatching);
        io.reactivex.functions.Action handler = Functions.EMPTY_ACTION;
        ObservableDoOnLifecycle watched = new ObservableDoOnLifecycle<>(changeSubject, startDispatcher, handler);
        // Dispose hook built from this observer. It runs when the shared connection is disposed,
        // which refCount does after the last subscriber leaves.
        CallbackDispatcher stopDispatcher = new CallbackDispatcher(15, this);
        io.reactivex.functions.Consumer delegate = Functions.emptyConsumer();
        ObservableDoOnLifecycle watchedUntilDisposed = new ObservableDoOnLifecycle<>(watched, delegate, stopDispatcher);
        AtomicReference reference = new AtomicReference<>();
        ConnectableObservable published = ObservablePublish.create(watchedUntilDisposed);
        Observable shareReplay = new ObservableRefCount<>(published);
        changesObservable = shareReplay;
    }

    @Override
    public void onEvent(int event, String str) {
        // The event type and path are ignored, so every event becomes the same Unit tick. The
        // PublishSubject drops ticks that arrive while nobody is subscribed.
        changeSubject.onNext(Unit.INSTANCE);
    }
}
