/*
 * Watches the data behind one download request and emits values as they change. It picks the
 * content URIs for the request's source, adds the files URI, and listens for changes to any of
 * them; each change, plus one initial tick, is mapped by DownloadTaskFunction on the secondary
 * scheduler, repeated values are dropped, and the stream ends once notActive accepts a value.
 */
package com.selratia.base.files.downloader;

import android.net.Uri;

import kotlin.collections.CollectionsKt;
import com.selratia.base.engage.enrollment.LambdaAdapter;
import com.selratia.base.provider.ProviderContract;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import kotlin.Unit;
import io.reactivex.internal.operators.flowable.FlowableTakeUntilPredicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class FileRequestFetcher implements FileFetcher {
    public final ContentChangeSource dataSource;
    public final DownloadStateSink repository;
    public final DataSourceProvider schedulers;

    public FileRequestFetcher(DownloadStateSink repository, ContentChangeSource contentChangeSource, DataSourceProvider dataSourceProvider) {
        this.repository = repository;
        this.dataSource = contentChangeSource;
        this.schedulers = dataSourceProvider;
    }

    @Override
    public final FlowableTakeUntilPredicate fetchFiles(DownloadRequestIdentifier downloadRequest) {
        List listListOf;
        switch (downloadRequest.source) {
            case DOCUMENT:
                listListOf = CollectionsKt.listOf(new Uri[]{ProviderContract.Documents.URI, ProviderContract.Attachments.URI});
                break;
            case EMAIL_ATTACHMENT:
                listListOf = CollectionsKt.listOf(new Uri[]{ProviderContract.EmailAttachments.URI, ProviderContract.EmailAttachmentFiles.URI, ProviderContract.EmailAttachmentsRemote.URI});
                break;
            default:
                // Any source other than these two throws, so a new source type needs its own URI
                // list here.
                throw new NoWhenBranchMatchedException();
        }
        List arrayListPlus = CollectionsKt.plus((Collection) listListOf, ProviderContract.Files.URI);
        // startWith makes the first value be computed at once rather than after the first change;
        // observeOn moves the mapping onto the secondary scheduler.
        io.reactivex.Flowable changes = this.dataSource.observeUriIterable(arrayListPlus, false).startWith(Unit.INSTANCE).observeOn(this.schedulers.getSecondary(), false, io.reactivex.Flowable.bufferSize());
        DownloadTaskFunction downloadTaskFunction = new DownloadTaskFunction(this, downloadRequest);
        io.reactivex.Flowable mapped = changes.map(new LambdaAdapter(23, downloadTaskFunction));
        io.reactivex.functions.Function selector = io.reactivex.internal.functions.Functions.identity();
        // Compares each item with the previous one using equals: true, true, false comes out as
        // true, false.
        io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged filtered = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(mapped, selector, io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
        LambdaAdapter notActiveAdapter = new LambdaAdapter(24, DownloadPredicates.notActive);
        // takeUntil passes on the matching item before completing; notActive negates a Boolean, so
        // the first false both reaches subscribers and ends the stream.
        return new FlowableTakeUntilPredicate<>(filtered, notActiveAdapter);
    }
}
