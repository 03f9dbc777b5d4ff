package app.documentsettings;

import android.os.FileObserver;

import app.callbacks.CallbackDispatcher;

import kotlin.jvm.internal.Lambda;

import functional.FeatureSubscriber;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import observables.ConnectableStream;
import observables.DoOnLifecycleObservable;
import observables.PublishedObservable;
import observables.RefCountObservable;
import observables.SharedObservable;

import rx.subjects.PublishSubject;

/**
 * Watches one path and exposes its change events as a shared stream that watches only while
 * subscribed.
 */
public final class FileChangeObserver extends FileObserver {

    public final SharedObservable changesObservable;

    public final PublishSubject<Unit> changeSubject;

    /**
     * Shared by every caller for reuse by path; entries are never removed here.
     */
    public static final LinkedHashMap observersByPath = new LinkedHashMap();

    public FileChangeObserver(File file) {
        // 770 is the event mask passed to the platform file observer.
        super(file.getPath(), 770);
        this.changeSubject = PublishSubject.create();
        final class StartWatching extends Lambda implements Function1 {
            StartWatching() {
                super(1);
            }

            @Override
            public final Object invoke(Object disposable) {
                FileChangeObserver.this.startWatching();
                return Unit.INSTANCE;
            }
        }
        StartWatching startWatching = new StartWatching();
        CallbackDispatcher startDispatcher = new CallbackDispatcher(14, startWatching);
        FeatureSubscriber.EmptyAction handler = FeatureSubscriber.EMPTY_ACTION;
        // Watching starts on the first subscription through the shared stream.
        DoOnLifecycleObservable watched = new DoOnLifecycleObservable<>(changeSubject, startDispatcher, handler);
        CallbackDispatcher stopDispatcher = new CallbackDispatcher(15, this);
        FeatureSubscriber.EmptyConsumer delegate = FeatureSubscriber.EMPTY_CONSUMER;
        // The observer itself runs on disposal, so watching can stop when the last subscriber
        // leaves.
        DoOnLifecycleObservable watchedUntilDisposed = new DoOnLifecycleObservable<>(watched, delegate, stopDispatcher);
        AtomicReference reference = new AtomicReference<>();
        PublishedObservable.PublishSource connector = new PublishedObservable.PublishSource<>(reference);
        ConnectableStream published = new PublishedObservable<>(connector, watchedUntilDisposed, reference);
        // Ref counting connects on the first subscriber and disconnects after the last.
        SharedObservable shareReplay = new SharedObservable<>(new RefCountObservable<>(published.refCount()));
        changesObservable = shareReplay;
    }

    @Override
    public void onEvent(int event, String str) {
        // Event type and path are ignored; each event is just a change signal.
        changeSubject.onNext(Unit.INSTANCE);
    }
}
