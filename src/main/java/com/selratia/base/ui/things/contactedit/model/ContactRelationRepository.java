/*
 * Observes the CompanyHierarchyRelation data under one contact's URI and emits a freshly mapped
 * result whenever that data changes. The repository keeps its content resolver, MicroOrm and
 * scheduler source so the mapping, which receives this repository, can use them.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.content.ContentResolver;
import android.net.Uri;

import app.dispatch2.DispatchLambda;
import com.selratia.base.api.model.CompanyHierarchyRelation;
import com.selratia.base.provider.ProviderContract;
import org.chalup.microorm.MicroOrm;
import io.reactivex.Flowable;
import kotlin.Unit;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public final class ContactRelationRepository {
    public final ContentResolver contentResolver;
    public final ContentChangeSource reactiveProvider;
    public final DataSourceProvider scheduler;
    public final MicroOrm syncCache;

    public ContactRelationRepository(ContentChangeSource contentChangeSource, MicroOrm microOrm, ContentResolver contentResolver, DataSourceProvider dataSourceProvider) {
        this.reactiveProvider = contentChangeSource;
        this.syncCache = microOrm;
        this.contentResolver = contentResolver;
        this.scheduler = dataSourceProvider;
    }

    public final FlowableDistinctUntilChanged observeParentCompany(long contactId) {
        Uri uri = ProviderContract.getUri(ProviderContract.ContactUris.getContactUri(contactId), CompanyHierarchyRelation.class);
        // startWith(Unit) yields a first result without waiting for a change; mapping runs on the
        // secondary scheduler; the DispatchLambda gets the URI and this repository, and equal
        // consecutive results are suppressed.
        return new FlowableDistinctUntilChanged<>(this.reactiveProvider.observeUris(new Uri[]{uri}, false).startWith(Unit.INSTANCE).observeOn(this.scheduler.getSecondary(), false, Flowable.bufferSize()).map(new MappingFunction(new DispatchLambda(17, uri, this), 21)), io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
    }
}
