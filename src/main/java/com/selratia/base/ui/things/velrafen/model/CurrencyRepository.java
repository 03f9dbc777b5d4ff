/*
 * Streams the account's currency codes as CurrencyCode lists sorted by display name. Each change
 * to the account currency URI reruns a query for the iso column, and unchanged results are
 * dropped. An empty result is swapped for a fallback stream, and the codes are then wrapped and
 * sorted. The context serves the name lookup, the resolver the query, and the store the change
 * notifications.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.contactedit.model.MappingFunction;
import com.selratia.base.util.CurrencyCode;
import kotlin.collections.CollectionsKt;
import cursors.SafeCursor;
import app.reactive.ContentUriObserverFactory;
import kotlin.jvm.functions.Function1;
import app.reactive.ContentUriObserver;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CurrencyRepository implements ItemsProvider {
    public final ContentUriObserverFactory store;
    public final ContentResolver resolver;
    public final Context context;

    public CurrencyRepository(ContentUriObserverFactory dataHolder, ContentResolver contentResolver, Context context) {
        this.store = dataHolder;
        this.resolver = contentResolver;
        this.context = context;
    }

    @Override
    public final Observable<List<CurrencyCode>> observeItems() {
        Uri uri = ProviderContract.AccountCurrencyCodes.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        // Change notifications drive the pipeline, and each emission triggers a fresh query in
        // IsoCodesQuery below.
        Observable observeChanges = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(this.store, uri));
        // Ignores its input and reads every row's iso value from the provider, returning the
        // values in cursor order as a FluentIterable.
        final class IsoCodesQuery extends Lambda implements Function1 {
            public IsoCodesQuery() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Uri uri2 = ProviderContract.AccountCurrencyCodes.CONTENT_URI;
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                // Only the iso column is projected, and the selection builder is left empty, so no
                // rows are filtered out.
                String[] columns = {"iso"};
                Collections.addAll(projectionBuilder.columns, columns);
                ContentResolver contentResolver = CurrencyRepository.this.resolver;
                CursorWrapper wrapper;
                try {
                    // Keeps the RemoteException handler valid for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor cursor = new QueryExecutor(1, contentResolver).query(uri2, projectionBuilder.build(),
                            selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
                    wrapper = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                IsoCodeReader reader = IsoCodeReader.INSTANCE;
                // The cursor is closed in the finally block even if reading a row throws.
                try {
                    ArrayList list = new ArrayList<>();
                    // Walks positions from 0 until moveToPosition fails, so an empty cursor yields
                    // an empty list.
                    for (int i = 0; wrapper.moveToPosition(i); i++) {
                        Intrinsics.checkNotNullParameter(reader, "$tmp0");
                        list.add((String) reader.invoke(wrapper));
                    }
                    return com.google.common.collect.FluentIterable.from(list);
                } finally {
                    wrapper.close();
                }
            }
        }
        IsoCodesQuery isoCodesQuery = new IsoCodesQuery();
        // Distinct-until-changed stops re-emitting when a notification leaves the code list
        // unchanged. switchMap drops the previous fallback stream when a new list arrives, so only
        // the latest query result is followed.
        Observable isoCodes = observeChanges.map(new MappingFunction(isoCodesQuery, 28))
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                .switchMap(new MappingFunction(EmptyFallback.INSTANCE, 29));
        // Turns each iso string into a CurrencyCode and sorts the codes with a name comparator
        // built on this repository; for example, if EUR's display name sorts before USD's, [USD,
        // EUR] becomes [EUR, USD].
        final class CurrencySorter extends Lambda implements Function1 {
            public CurrencySorter() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Iterable iterable = (Iterable) o;
                Intrinsics.checkNotNull(iterable);
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (String code : (Iterable<String>) iterable) {
                    // A null code in the list throws here before conversion.
                    Intrinsics.checkNotNull(code);
                    list.add(CurrencyCode.Factory.of(code));
                }
                return CollectionsKt.sortedWith(list, new CurrencyNameFormatter(CurrencyRepository.this));
            }
        }
        CurrencySorter currencySorter = new CurrencySorter();
        return isoCodes.map(new LambdaAdapter(currencySorter, 0));
    }
}
