/*
 * Exposes androidx Loader results as RxJava 1 Observables: observeLoader builds an Observable
 * around a LoaderSubscriber, and LoaderCallbacks creates the Loader from the owner's Context and
 * forwards each finished load to the subscriber. The LoaderManager comes from a lazily evaluated
 * provider, either a fixed manager or a function such as the one FragmentLoaderObservableFactory
 * supplies.
 */
package com.selratia.base.util;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rx.Observable;
import rx.Subscriber;

public final class LoaderObservable {

    /**
     * The loader id and args are ignored, so every loader created here comes from the same factory
     * function.
     */
    public static final class LoaderCallbacks implements LoaderManager.LoaderCallbacks {
        public final Function1<? super Context, ? extends Loader> onCreateLoader;
        public final LoaderObservable owner;
        public final Subscriber subscriber;

        public LoaderCallbacks(Function1<? super Context, ? extends Loader> onCreateLoader, LoaderObservable owner, Subscriber subscriber) {
            this.onCreateLoader = onCreateLoader;
            this.owner = owner;
            this.subscriber = subscriber;
        }

        @Override
        public Loader onCreateLoader(final int id, final Bundle args) {
            return onCreateLoader.invoke(owner.context);
        }

        @Override
        public void onLoadFinished(final Loader loader, final Object data) {
            // Results arriving after unsubscription are dropped; onLoaderReset sends nothing, so
            // no completion or error reaches the subscriber from these callbacks.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(data);
            }
        }

        @Override
        public void onLoaderReset(final Loader loader) {
        }
    }

    public static final class ConstantLoaderProvider extends Lambda<LoaderManager> implements Function0<LoaderManager> {
        public final LoaderManager loaderManager;

        public ConstantLoaderProvider(final LoaderManager loaderManager) {
            super(0);
            this.loaderManager = loaderManager;
        }

        @Override
        public LoaderManager invoke() {
            return loaderManager;
        }
    }

    public final Context context;
    public final Lazy<LoaderManager> loaderProvider;

    public LoaderObservable(final Context context, final LoaderManager loaderManager) {
        this(context, new ConstantLoaderProvider(loaderManager));
    }

    public LoaderObservable(final Context context, final Function0<? extends LoaderManager> loaderProvider) {
        this.context = context;
        // Kotlin's lazy runs the provider at most once, on the first read of its value, and caches
        // the manager it returns.
        this.loaderProvider = LazyKt.lazy(loaderProvider);
    }

    public <T> Observable<T> observeLoader(final int id, final boolean resetWhenInactive, final Function1<? super Context, ? extends Loader<T>> onCreateLoader) {
        // Subscribing and unsubscribing are both moved to the Android main thread, where
        // LoaderManager calls are expected to run, whatever thread the caller uses.
        return Observable.unsafeCreate(new LoaderSubscriber(this, onCreateLoader, resetWhenInactive, id))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .lift(new rx.internal.operators.OperatorUnsubscribeOn<>(rx.android.schedulers.AndroidSchedulers.mainThread()));
    }
}
