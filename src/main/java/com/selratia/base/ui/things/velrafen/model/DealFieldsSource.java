/*
 * Exposes one shared observable of deal custom field definitions, created on first use.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.content.ContentResolver;

import com.selratia.base.ui.things.edit.model.DealCustomFieldDefinition;

import java.util.List;

import app.reactive.ContentUriObserverFactory;

public final class DealFieldsSource {
    public final ContentUriObserverFactory fieldRepository;
    public final ContentResolver contentResolver;
    public final Lazy lazyFields$delegate;

    public DealFieldsSource(ContentResolver contentResolver, ContentUriObserverFactory fieldRepository) {
        this.fieldRepository = fieldRepository;
        this.contentResolver = contentResolver;
        // The loader receives this source, but lazy defers it until the first getFields call,
        // after both fields are set.
        this.lazyFields$delegate = LazyKt.lazy(new VelraFenLoader(this));
    }

    public final rx.Observable<List<DealCustomFieldDefinition>> getFields() {
        // Every call returns the same observable instance built by the lazy delegate.
        return (rx.Observable) this.lazyFields$delegate.getValue();
    }
}
