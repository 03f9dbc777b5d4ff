/*
 * Serves four custom-field lists as RxJava 1 Observables, each built on first request and then
 * reused. The constructor wraps one FetcherProvider per list kind in a Kotlin lazy. The first call
 * to a getter runs that provider, which asks the shared LoaderObservable to observe a
 * content-provider loader. Later calls get the same Observable instance back.
 */
package com.selratia.base.customfields;

import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.CustomFieldDefinition;
import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

public final class BaseCustomFieldsFetcher implements CustomFieldsFetcher {
    /**
     * Created by the factory from the string "BaseCustomFieldsFetcher". Every FetcherProvider
     * reads it when building its stream, so all four lists go through this one LoaderObservable.
     */
    public final LoaderObservable logger;

    /**
     * Kotlin lazy initializes under a lock by default, so concurrent first calls still build only
     * one Observable per list.
     */
    public final Lazy transferPermissionsFetch;

    public final Lazy customField2Fetch;

    public final Lazy customFieldDefinitionsFetch;

    public final Lazy dealCustomFieldsFetch;

    public BaseCustomFieldsFetcher(LoaderObservableFactory loaderObservableFactory) {
        LoaderObservable create = loaderObservableFactory.create("BaseCustomFieldsFetcher");
        this.logger = create;
        // These kind numbers must match the switch in FetcherProvider: 0 definitions, 1
        // ContactCustomField, 2 deal fields, and any other value transfer permissions.
        this.transferPermissionsFetch = LazyKt.lazy(new FetcherProvider(this, 3));
        this.customField2Fetch = LazyKt.lazy(new FetcherProvider(this, 1));
        this.customFieldDefinitionsFetch = LazyKt.lazy(new FetcherProvider(this, 0));
        this.dealCustomFieldsFetch = LazyKt.lazy(new FetcherProvider(this, 2));
    }

    @Override
    public final Observable<List<DealCustomField>> getDealCustomFields() {
        return (Observable) this.dealCustomFieldsFetch.getValue();
    }

    @Override
    public final Observable<List<ContactCustomField>> getCustomFields2() {
        return (Observable) this.customField2Fetch.getValue();
    }

    @Override
    public final Observable<List<CustomFieldDefinition>> getCustomFieldDefinitions() {
        // Only this getter checks the lazily built value for null before casting; the other three
        // cast it directly.
        Object value = this.customFieldDefinitionsFetch.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Observable) value;
    }

    @Override
    public final Observable<List<TransferPermissions>> getTransferPermissions() {
        return (Observable) this.transferPermissionsFetch.getValue();
    }
}
