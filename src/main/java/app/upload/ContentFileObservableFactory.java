/*
 * Builds, for one remote id, a stream that reruns a lookup whenever the uploads, attachments,
 * documents or files content URI reports a change. Each notification is mapped through a
 * CommunicationType wrapped in LambdaAdapter kind 0, which yields a Boolean. Consecutive equal
 * results are dropped, so subscribers see only changes.
 */
package app.upload;

import android.net.Uri;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.files.downloader.CommunicationType;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ContentFileObservableFactory implements FileObservableFactory {

    public final UploadDao store;
    public final ContentChangeSource uriResolver;
    public final DataSourceProvider scheduler;

    public ContentFileObservableFactory(UploadDao store,
                                        ContentChangeSource uriResolver,
                                        DataSourceProvider scheduler) {
        this.store = store;
        this.uriResolver = uriResolver;
        this.scheduler = scheduler;
    }

    @Override
    public final FlowableDistinctUntilChanged observeFile(long remoteId) {
        Uri[] uris = new Uri[4];
        Intrinsics.checkNotNullExpressionValue(uris[0] = ProviderContract.Uploads.CONTENT_URI, "CONTENT_URI");
        Intrinsics.checkNotNullExpressionValue(uris[1] = ProviderContract.Attachments.CONTENT_URI, "CONTENT_URI");
        Intrinsics.checkNotNullExpressionValue(uris[2] = ProviderContract.Documents.CONTENT_URI, "CONTENT_URI");
        Intrinsics.checkNotNullExpressionValue(uris[3] = ProviderContract.Files.CONTENT_URI, "CONTENT_URI");

        // startWith emits one value up front, so the lookup runs at subscription instead of
        // waiting for the first change. observeOn moves the lookup onto the secondary scheduler,
        // off the thread that delivers notifications.
        Flowable flowable = uriResolver.observeUris(uris, false)
                .startWith(Unit.INSTANCE)
                .observeOn(scheduler.getSecondary(), false, Flowable.bufferSize());
        CommunicationType lookup = new CommunicationType(this, remoteId, 6);
        Flowable mapped = flowable.map(new LambdaAdapter(0, lookup));
        // Keys by identity and compares with equals, so the sequence true, true, false, false
        // reaches subscribers as true, false.
        return new FlowableDistinctUntilChanged(mapped, Functions.identity(),
                ObjectHelper.equalsPredicate());
    }
}
