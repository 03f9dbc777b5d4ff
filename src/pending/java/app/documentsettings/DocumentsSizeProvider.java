package app.documentsettings;

import app.callbacks.CallbackDispatcher;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.emails.attachments.DialogState;
import com.selratia.base.files.DocumentsDirectory;
import com.selratia.base.files.FileDirectory;
import com.selratia.base.util.Optional;

import app.crashreport.SettingsStore;

import errors.ErrorMode;

import flowables.DistinctFlowable;
import flowables.DoOnEachFlowable;
import flowables.ErrorReturnFlowable;
import flowables.MappedFlowable;
import flowables.SubscribedOnFlowable;

import functional.FeatureErrorHandler;
import functional.FeatureSubscriber;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import lambdas.DocumentsLambda;

import kotlin.Unit;

import observables.ArrayObservable;
import observables.ConcatMapObservable;
import observables.SharedObservable;
import observables.TimeWindowObservable;

import app.reactive.DataSourceProvider;

import app.content.sources.SwitchFunction;

import io.reactivex.BackpressureStrategy;
import streamcore.FlowableStream;
import streamcore.ObservableStream;
import streamcore.StreamScheduler;
import streamcore.StreamSource;

/**
 * Streams the combined size of documents and attachments, refreshing when either directory
 * changes.
 */
public final class DocumentsSizeProvider {

    public final DocumentsDirectory files;

    public final DialogState attachmentStore;

    public final SettingsStore preferences;

    public final DataSourceProvider schedulers;

    public DocumentsSizeProvider(DataSourceProvider schedulers, DocumentsDirectory files, DialogState attachmentStore, SettingsStore preferences) {
        this.schedulers = schedulers;
        this.files = files;
        this.attachmentStore = attachmentStore;
        this.preferences = preferences;
    }

    /**
     * Emits a directory size now and again after each burst of file changes.
     */
    public final MappedFlowable observeFileSize(FileDirectory directory) {
        File file = new File(directory.getDirectoryPath());
        LinkedHashMap observers = FileChangeObserver.observersByPath;
        Object observer = observers.get(file);
        // One observer per path, shared across callers so a directory is watched only once.
        if (observer == null) {
            observer = new FileChangeObserver(file);
            observers.put(file, observer);
        }
        SharedObservable observable = ((FileChangeObserver) observer).changesObservable;
        Intrinsics.checkNotNullExpressionValue(observable, "observable");
        TimeUnit unit = TimeUnit.SECONDS;
        StreamScheduler primary = this.schedulers.getPrimary();
        FeatureErrorHandler.requireNonNull(unit, "unit is null");
        // Changes are grouped into one-second windows so a burst of file events does not trigger a
        // size scan per event.
        TimeWindowObservable delayedChanges = new TimeWindowObservable<>(observable, 1L, unit, primary);
        Unit initial = Unit.INSTANCE;
        FeatureErrorHandler.requireNonNull(initial, "item is null");
        // Emit once right away, then on every change
        StreamSource[] sources = {ObservableStream.just(initial), delayedChanges};
        FlowableStream observeChanges = new ConcatMapObservable<>(new ArrayObservable<>(sources), FlowableStream.BUFFER_SIZE, ErrorMode.BOUNDARY)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(this.schedulers.getSecondary(), 1);
        DocumentsLambda directorySize = new DocumentsLambda(5, directory);
        return observeChanges.map(new CallbackDispatcher(13, directorySize));
    }

    public final DistinctFlowable observeDocumentsSize() {
        // Recomputes when either directory changes, only once both have emitted a first value.
        FlowableStream combineMedia = FlowableStream.combineLatest(observeFileSize(this.files), observeFileSize(this.attachmentStore), new SwitchFunction(15));
        DocumentsLambda providerCallback = new DocumentsLambda(6, this);
        CallbackDispatcher dispatcher = new CallbackDispatcher(11, providerCallback);
        FeatureSubscriber.EmptyConsumer noOpConsumer = FeatureSubscriber.EMPTY_CONSUMER;
        FeatureSubscriber.EmptyAction noOpAction = FeatureSubscriber.EMPTY_ACTION;
        MappedFlowable sizes = new DoOnEachFlowable<>(combineMedia, noOpConsumer, dispatcher, noOpAction)
                .map(new CallbackDispatcher(12, FileOrSizeFunction.FORMAT_SIZE));
        Optional.Absent absent = Optional.Absent.INSTANCE;
        FeatureErrorHandler.requireNonNull(absent, "item is null");
        FeatureSubscriber.JustValue fallback = new FeatureSubscriber.JustValue<>(absent);
        // Any error becomes an absent size instead of ending the stream.
        SubscribedOnFlowable subscribed = new ErrorReturnFlowable<>(sizes, fallback).subscribeOn(this.schedulers.getSecondary());
        FeatureSubscriber.Identity subscribeWith = FeatureSubscriber.IDENTITY;
        // Passes on only changed values, so repeated equal sizes are not re-sent.
        return new DistinctFlowable<>(subscribed, subscribeWith, FeatureErrorHandler.EQUALS);
    }
}
