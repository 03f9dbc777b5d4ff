/*
 * Builds a reactive stream from the documents directory and the email attachment directory.
 * observeFileSize keeps one FileChangeObserver per path in the static observersByPath map and
 * emits one immediate tick, then change events debounced by one second. It moves that work to the
 * secondary scheduler and maps each tick through a callback built from the directory.
 * observeDocumentsSize combines the two per-directory streams and wraps each combined Long as an
 * optional. It turns any error into an absent value and suppresses consecutive equal values.
 */
package app.documentsettings;

import app.callbacks.CallbackDispatcher;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.emails.attachments.EmailAttachmentFileDirectory;
import com.selratia.base.files.DocumentsDirectory;
import com.selratia.base.files.FileDirectory;
import com.selratia.base.util.Optional;

import app.crashreport.SettingsStore;

import io.reactivex.internal.util.ErrorMode;

import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.internal.operators.flowable.FlowableDoOnEach;
import io.reactivex.internal.operators.flowable.FlowableOnErrorReturn;
import io.reactivex.Flowable;
import io.reactivex.Flowable;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import app.currency2.CurrencyActionFunction;

import kotlin.Unit;

import io.reactivex.internal.operators.observable.ObservableFromArray;
import io.reactivex.internal.operators.observable.ObservableConcatMap;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableDebounceTimed;

import app.reactive.DataSourceProvider;

import app.content.sources.SwitchFunction;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.ObservableSource;

public final class DocumentsSizeProvider {

    public final DocumentsDirectory files;

    public final EmailAttachmentFileDirectory attachmentStore;

    public final SettingsStore preferences;

    public final DataSourceProvider schedulers;

    public DocumentsSizeProvider(DataSourceProvider schedulers, DocumentsDirectory files, EmailAttachmentFileDirectory attachmentStore, SettingsStore preferences) {
        this.schedulers = schedulers;
        this.files = files;
        this.attachmentStore = attachmentStore;
        this.preferences = preferences;
    }

    /**
     * Because observers are cached by path, repeated calls for the same directory reuse one
     * FileChangeObserver and its shared change stream rather than creating a second one.
     */
    public final Flowable observeFileSize(FileDirectory directory) {
        File file = new File(directory.getDirectoryPath());
        LinkedHashMap observers = FileChangeObserver.observersByPath;
        Object observer = observers.get(file);
        // The first request for this path creates the observer and stores it for later calls.
        if (observer == null) {
            observer = new FileChangeObserver(file);
            observers.put(file, observer);
        }
        Observable observable = ((FileChangeObserver) observer).changesObservable;
        Intrinsics.checkNotNullExpressionValue(observable, "observable");
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler primary = this.schedulers.getPrimary();
        ObjectHelper.requireNonNull(unit, "unit is null");
        // Debouncing collapses a burst of file events into a single tick, emitted once one second
        // passes with no new event and timed on the primary scheduler. For example, ten writes
        // within half a second give one tick.
        ObservableDebounceTimed delayedChanges = new ObservableDebounceTimed<>(observable, 1L, unit, primary);
        Unit initial = Unit.INSTANCE;
        ObjectHelper.requireNonNull(initial, "item is null");
        // Emit once right away, then on every change
        ObservableSource[] sources = {Observable.just(initial), delayedChanges};
        // Concatenation keeps the immediate tick ahead of any change ticks, so subscribers get a
        // first value without waiting for a file event. DROP discards ticks that arrive while
        // downstream has no outstanding request. observeOn with a buffer of one moves downstream
        // work to the secondary scheduler.
        Flowable observeChanges = new ObservableConcatMap(new ObservableFromArray<>(sources), Functions.identity(), Flowable.bufferSize(), ErrorMode.BOUNDARY)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(this.schedulers.getSecondary(), false, 1);
        CurrencyActionFunction directorySize = new CurrencyActionFunction(5, directory);
        // Each tick is a bare Unit, so every emitted value comes from the directory-based callback
        // and not from the event itself.
        return observeChanges.map(new CallbackDispatcher(13, directorySize));
    }

    /**
     * combineLatest emits nothing until both directories have produced a value. The immediate tick
     * in observeFileSize makes that happen on subscription.
     */
    public final FlowableDistinctUntilChanged observeDocumentsSize() {
        Flowable combineMedia = Flowable.combineLatest(observeFileSize(this.files), observeFileSize(this.attachmentStore), new SwitchFunction(15));
        CurrencyActionFunction providerCallback = new CurrencyActionFunction(6, this);
        CallbackDispatcher dispatcher = new CallbackDispatcher(11, providerCallback);
        io.reactivex.functions.Consumer noOpConsumer = Functions.emptyConsumer();
        io.reactivex.functions.Action noOpAction = Functions.EMPTY_ACTION;
        // In this operator's argument order the dispatcher sits in the error slot, so the
        // provider-based callback runs only when an error reaches this point. Values pass through
        // unchanged to the map, which wraps each Long as an optional.
        Flowable sizes = new FlowableDoOnEach<>(combineMedia, noOpConsumer, dispatcher, noOpAction, noOpAction)
                .map(new CallbackDispatcher(12, FileOrSizeFunction.FORMAT_SIZE));
        Optional.Absent absent = Optional.Absent.INSTANCE;
        ObjectHelper.requireNonNull(absent, "item is null");
        io.reactivex.functions.Function fallback = Functions.justFunction(absent);
        // Any upstream error becomes a single Absent value, after which the stream completes.
        // Subscription itself happens on the secondary scheduler.
        Flowable subscribed = new FlowableOnErrorReturn<>(sizes, fallback).subscribeOn(this.schedulers.getSecondary());
        io.reactivex.functions.Function subscribeWith = Functions.identity();
        // Drops a value equal to the one just before it, so an unchanged total after a file event
        // is not emitted again.
        return new FlowableDistinctUntilChanged<>(subscribed, subscribeWith, ObjectHelper.equalsPredicate());
    }
}
