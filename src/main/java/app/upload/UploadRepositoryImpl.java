/*
 * Upload repository backed by the content provider. The observe methods build Flowables that emit
 * once on subscription and again on each change notification for a set of URIs. Each time, they
 * rerun a query on the secondary scheduler and pass on a result only when it differs from the
 * previous one. removeUploads marks rows as notified, and observeUploads runs a one-shot callable
 * as a Single on the secondary scheduler.
 */
package app.upload;

import android.content.ContentResolver;
import android.net.Uri;

import app.dispatch2.DispatchingCallable;
import kotlin.jvm.functions.Function0;
import app.hilt2.ChainedFunction;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import kotlin.Unit;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import com.selratia.base.util.UriQueryUtils;

import com.selratia.base.provider.ProviderContract;

import java.util.ArrayList;
import java.util.Arrays;

public final class UploadRepositoryImpl implements UploadRepository {
    public final DataSourceProvider uploadStore;
    public final ContentChangeSource uploadIdStore;
    public final ContentResolver resolver;

    public UploadRepositoryImpl(ContentResolver contentResolver, ContentChangeSource contentChangeSource, DataSourceProvider dataSourceProvider) {
        this.uploadStore = dataSourceProvider;
        this.uploadIdStore = contentChangeSource;
        this.resolver = contentResolver;
    }

    @Override
    public final FlowableDistinctUntilChanged observeCounts(long uploadId) {
        // The query reruns on a change to any of these five URIs, not only the uploads table.
        Flowable changes = observeUris(new Uri[]{ProviderContract.Uploads.CONTENT_URI, ProviderContract.AttachmentUris.CONTENT_URI, ProviderContract.ContactUris.CONTENT_URI, ProviderContract.LeadUris2.CONTENT_URI, ProviderContract.BookingInsertUri.CONTENT_URI}, new UploadByIdQuery(uploadId, this));
        io.reactivex.functions.Function holder = Functions.identity();
        // The identity key with an equals comparison passes a value only when it differs from the
        // last one, so an unrelated notification that leaves the query result unchanged emits
        // nothing.
        return new FlowableDistinctUntilChanged<>(changes, holder, ObjectHelper.equalsPredicate());
    }

    @Override
    public final void removeUploads(ArrayList uploadServerIds) {
        Uri contentUri = ProviderContract.Uploads.CONTENT_URI;
        Uri uri = UriQueryUtils.withDontSync(contentUri);
        ContentUpdate contentUpdate = new ContentUpdate(uri);
        Integer notified = 1;
        ContentValuesHelper.put(contentUpdate.values, notified, "notified");
        contentUpdate.whereIn("id", uploadServerIds);
        contentUpdate.execute(this.resolver);
    }

    @Override
    public final Single observeUploads() {
        DispatchingCallable callable = new DispatchingCallable(13, this);
        // Nothing runs until subscription; the callable then executes on the secondary scheduler.
        return new SingleFromCallable(callable).subscribeOn(this.uploadStore.getSecondary());
    }

    @Override
    public final FlowableDistinctUntilChanged observeTotalCounts() {
        Flowable changes = observeUris(new Uri[]{ProviderContract.Uploads.CONTENT_URI}, new UploadStatsQuery(this));
        io.reactivex.functions.Function holder = Functions.identity();
        return new FlowableDistinctUntilChanged<>(changes, holder, ObjectHelper.equalsPredicate());
    }

    /**
     * Shared by both observe methods: listens for changes on the copied URIs and maps every
     * signal, the initial one included, to a fresh result of the given query.
     */
    public final Flowable observeUris(Uri[] uriArr, Function0 query) {
        Uri[] urisCopy = Arrays.copyOf(uriArr, uriArr.length);
        // startWith triggers the first query at subscription instead of waiting for a change, and
        // observeOn moves that query work onto the secondary scheduler.
        Flowable changes = this.uploadIdStore.observeUris(urisCopy, false).startWith(Unit.INSTANCE).observeOn(this.uploadStore.getSecondary(), false, Flowable.bufferSize());
        ChainedFunction chainedFunction = new ChainedFunction(2, query);
        return changes.map(new LambdaAdapter(8, chainedFunction));
    }
}
