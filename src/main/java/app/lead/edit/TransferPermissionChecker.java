/*
 * Observes the transfer permission for one lead. It builds the permissions URI for the lead's item
 * URI, observes changes to it, and on each change re-checks the TRANSFER permission through
 * PermissionTransferMapper. Each call creates a new Observable for the given lead id, and nothing
 * is cached between calls.
 */
package app.lead.edit;

import android.content.ContentResolver;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import galsara.GalsaRaParams;
import app.reactive.ContentUriObserver;
import app.reactive.ContentUriObserverFactory;
import rx.Observable;

public final class TransferPermissionChecker {

    public final GalsaRaParams formState;
    public final ContentResolver resolver;
    public final ContentUriObserverFactory query;


    public TransferPermissionChecker(ContentResolver resolver, ContentUriObserverFactory query, GalsaRaParams formState) {
        this.formState = formState;
        this.resolver = resolver;
        this.query = query;
    }

    public final Observable<Boolean> hasTransferPermission(long leadId) {
        Uri uri = PermissionsUris.permissionsUriFor(ProviderContract.LeadUris2.forId(leadId));
        // A null permissions URI fails here with NullPointerException before any observation
        // starts.
        Intrinsics.checkNotNull(uri);
        Observable changes = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(query, uri));
        return changes.map(new FunctionAdapter(12, new PermissionTransferMapper(uri, this)));
    }
}
