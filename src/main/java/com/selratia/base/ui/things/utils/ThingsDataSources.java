/*
 * Holds the content-provider, MicroOrm and scheduling dependencies for contact lookups and builds
 * a lazily created Flowable of contact lists. The stream reloads on each change to the
 * validation-rules configuration URI, starting with one initial load, and observeContacts maps
 * each emitted list through a ContactFieldSelectorsCollector.
 */
package com.selratia.base.ui.things.utils;

import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.lead.conversion.LambdaWrapper;
import app.fields.ValidationRulesParser;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import io.reactivex.internal.operators.flowable.FlowableMap;

public final class ThingsDataSources {

    public final ContentChangeSource provider;
    public final MicroOrm entityStore;
    public final ContentResolver resolver;
    public final ValidationRulesParser settings;
    public final DataSourceProvider scheduler;
    /**
     * Created on the first getValue through ContactSelectionListener; Kotlin's default lazy builds
     * it once, so every observeContacts call shares the same upstream Flowable object.
     */
    public final Lazy contacts;

    public ThingsDataSources(ContentChangeSource provider, MicroOrm entityStore, ContentResolver resolver, ValidationRulesParser settings, DataSourceProvider scheduler) {
        this.provider = provider;
        this.entityStore = entityStore;
        this.resolver = resolver;
        this.settings = settings;
        this.scheduler = scheduler;
        this.contacts = LazyKt.lazy(new ContactSelectionListener());
    }

    /**
     * primaryOnly is handed to the collector that processes each contact list; each call returns a
     * new mapped Flowable.
     */
    public final FlowableMap observeContacts(boolean primaryOnly) {
        io.reactivex.Flowable value = (io.reactivex.Flowable) this.contacts.getValue();
        ContactFieldSelectorsCollector collector = new ContactFieldSelectorsCollector(this, primaryOnly);
        return new FlowableMap<>(value, new LambdaWrapper(collector, 28));
    }

    final class ContactSelectionListener extends Lambda implements Function0 {

        public ContactSelectionListener() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ThingsDataSources sources = ThingsDataSources.this;
            ContentChangeSource provider = sources.provider;
            Uri[] uris = new Uri[1];
            Intrinsics.checkNotNullExpressionValue(uris[0] = ProviderContract.ValidationRulesConfigurationUris.CONTENT_URI, "CONTENT_URI");
            // startWith emits one Unit so contacts load before any change arrives; observeOn moves
            // the later map, and with it the ContactLoader query, onto the secondary scheduler
            // with the default buffer size.
            io.reactivex.Flowable changes = provider.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(sources.scheduler.getSecondary(), false, io.reactivex.Flowable.bufferSize());
            ContactLoader loader = new ContactLoader(sources);
            FlowableMap contactLists = new FlowableMap<>(changes, new LambdaWrapper(loader, 29));
            io.reactivex.functions.Function keySelector = io.reactivex.internal.functions.Functions.identity();
            // The identity key with an equals comparison drops a reloaded list equal to the
            // previous one, so unchanged data is not emitted again.
            return new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(contactLists, keySelector, io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
        }
    }
}
