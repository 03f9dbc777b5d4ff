/*
 * Builds a stream of a lead repository's writable custom field definitions that reloads whenever
 * the transfer permissions content URI changes.
 */
package app.lead.edit;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.reactive.ContentUriObserver;
import app.reactive.ObservableExtensionsKt;
import app.reactive.ContentUriObserverFactory;
import rx.Observable;

public final class LeadFieldsSource extends Lambda implements Function0 {
    public final LeadRepository owner;

    public LeadFieldsSource(LeadRepository owner) {
        super(0);
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LeadRepository leadRepository = this.owner;
        ContentUriObserverFactory database = leadRepository.dataHolder;
        Uri uri = ProviderContract.TransferPermissionsUris.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        // Emits on each change notification for that URI, using the repository's observer factory.
        Observable newQueryOnUri = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(database, uri));
        WritableFieldsLoader writableFieldsLoader = new WritableFieldsLoader(leadRepository);
        // Each notification reruns WritableFieldsLoader; distinctUntilChanged drops a reload equal
        // to the previous list, and the result is passed through shareLatest.
        return ObservableExtensionsKt.shareLatest(newQueryOnUri.map(new FunctionAdapter(7, writableFieldsLoader)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()));
    }
}
