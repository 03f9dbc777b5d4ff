/*
 * Holds the MicroOrm and LoaderObservableFactory for local map objects and creates its
 * LoaderObservable lazily, named by this class's canonical name, on first access to
 * loaderObservable.
 */
package com.selratia.base.ui.map.representation.model;

import java.util.HashMap;

import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import filters2.SmartFilterCodec;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;

public final class LocalObjectsSource {

    public final MicroOrm microOrm;

    public final LoaderObservableFactory loaderObservableFactory;

    /**
     * Kotlin's default lazy is synchronized, so the factory is called once even under concurrent
     * first access; that happens after the constructor has set loaderObservableFactory.
     */
    public final Lazy loaderObservable = LazyKt.lazy(new LoaderObservableProvider());

    public static final class ColumnIndexes {
        /**
         * Starts empty; nothing in this class fills it.
         */
        public final HashMap<String, Integer> indexes = new HashMap<>();
    }

    public LocalObjectsSource(LoaderObservableFactory loaderObservableFactory, MicroOrm microOrm, SmartFilterCodec smartFilterCodec) {
        this.loaderObservableFactory = loaderObservableFactory;
        this.microOrm = microOrm;
    }
    private final class LoaderObservableProvider extends Lambda implements Function0 {
        LoaderObservableProvider() {
            super(0);
        }

        @Override
        public LoaderObservable invoke() {
            return loaderObservableFactory.create(LocalObjectsSource.class.getCanonicalName());
        }
    }
}
