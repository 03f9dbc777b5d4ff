/*
 * Builds, for one PendingUpload, either a cancel record or the Completable that uploads the file
 * through an UploadCoordinator. In upload mode, the file's size, Uri and name go to the
 * coordinator's scheduler, and the returned state stream starts on the store's secondary
 * scheduler. That stream is mapped to progress and merged with the first stored file record for
 * the upload's local id. The result is filtered, mapped, observed on the same scheduler and
 * reduced to a Completable. Along the way, each item goes to a DispatchLambda and each error to
 * UploadErrorHandler.
 */
package app.upload;

import android.net.Uri;

import app.reactive.DataSourceProvider;
import app.lambdas.DispatchLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.internal.operators.flowable.FlowableDoOnEach;
import io.reactivex.internal.operators.flowable.FlowableElementAtMaybe;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import io.reactivex.internal.operators.flowable.FlowableIgnoreElementsCompletable;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableMergeWithMaybe;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybePeek;
import io.reactivex.internal.operators.maybe.MaybeMap;

/**
 * A one-argument function whose behaviour is picked by mode: 0 records a cancelled upload, any
 * other value builds the upload pipeline for the given PendingUpload.
 */
public final class UploadAction extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke: 0 for cancel, any other value for upload.
     */
    public final int mode;
    public final UploadCoordinator controller;

    public UploadAction(UploadCoordinator uploadCoordinator, int i) {
        super(1);
        this.mode = i;
        this.controller = uploadCoordinator;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            // Calls onUploadCancelled before onUploadFinished and returns Unit; the cast still
            // fails for a non-PendingUpload argument.
            case 0:
                PendingUpload upload = (PendingUpload) obj;
                UploadCoordinator uploadCoordinator = this.controller;
                uploadCoordinator.notifier.onUploadCancelled();
                uploadCoordinator.notifier.onUploadFinished();
                return Unit.INSTANCE;
            default:
                PendingUpload upload2 = (PendingUpload) obj;
                Intrinsics.checkNotNullParameter(upload2, "upload");
                UploadCoordinator uploadCoordinator2 = this.controller;
                // getClass() is only a null check on the coordinator.
                uploadCoordinator2.getClass();
                String filename = upload2.getFilename();
                long fileSize = upload2.getFileSize();
                Uri fileLocalUri = upload2.getFileLocalUri();
                // FileInfo2 takes size, Uri, name, in that order.
                UploadRequester.FileInfo2 fileInfo = new UploadRequester.FileInfo2(fileSize, fileLocalUri, filename);
                Flowable uploadStates = uploadCoordinator2.scheduler.enqueueUpload(fileInfo);
                DataSourceProvider dataSourceProvider = uploadCoordinator2.uploadStore;
                // subscribeOn makes the scheduler's upload stream start on the store's secondary
                // scheduler rather than the caller's thread.
                Flowable subscribed = uploadStates.subscribeOn(dataSourceProvider.getSecondary());
                ProgressStatusMapper progressStatusMapper = new ProgressStatusMapper(uploadCoordinator2, upload2);
                // ProgressStatusMapper receives the coordinator and this upload and turns each
                // upload state into the item merged below.
                Flowable progress = subscribed.map(new ActionableItemsInsertHandler(16, progressStatusMapper));
                Flowable observeFile = uploadCoordinator2.settings.observeFile(upload2.getLocalId());
                UploadPredicates notNullCheck = UploadPredicates.NOT_NULL_CHECK;
                Flowable filtered = observeFile.filter(new ActionableItemsInsertHandler(11, notNullCheck));
                // Takes element 0 as a Maybe: it succeeds with the first non-null file record, or
                // ends empty if the observed stream completes without one.
                FlowableElementAtMaybe firstFile = new FlowableElementAtMaybe<>(filtered, 0L);
                IdleStateMapper idleStateMapper = IdleStateMapper.INSTANCE;
                ActionableItemsInsertHandler idleMapper = new ActionableItemsInsertHandler(12, idleStateMapper);
                MaybeMap mappedFile = new MaybeMap<>(firstFile, idleMapper);
                ExecutePendingUploads executePendingUploads = new ExecutePendingUploads(uploadCoordinator2);
                ActionableItemsInsertHandler actionableItemsInsertHandler = new ActionableItemsInsertHandler(17, executePendingUploads);
                Consumer emptyConsumer = Functions.emptyConsumer();
                Action emptyAction = Functions.EMPTY_ACTION;
                // In MaybePeek's argument order the handler sits in the onSuccess slot, so
                // ExecutePendingUploads runs once, when the mapped file record arrives; every
                // other hook is a no-op.
                MaybePeek pendingUploads = new MaybePeek<>(mappedFile, emptyConsumer, actionableItemsInsertHandler, emptyConsumer, emptyAction, emptyAction, emptyAction);
                // The merged stream completes only after both the progress stream and the Maybe
                // have finished.
                FlowableMergeWithMaybe merged = new FlowableMergeWithMaybe<>(progress, pendingUploads);
                IsCompletedPredicate completedFilter = IsCompletedPredicate.COMPLETED_FILTER;
                ActionableItemsInsertHandler completedPredicate = new ActionableItemsInsertHandler(18, completedFilter);
                // Only the InProgress states pass, so the mapper below reads their percent.
                Flowable untilCompleted = new FlowableFilter<>(merged, completedPredicate);
                CompletedUriMapper completedUriMapper = CompletedUriMapper.INSTANCE;
                // delayError false lets an error overtake items still buffered for the secondary
                // scheduler.
                Flowable observed = untilCompleted.map(new ActionableItemsInsertHandler(10, completedUriMapper)).observeOn(dataSourceProvider.getSecondary(), false, Flowable.bufferSize());
                DispatchLambda dispatchLambda = new DispatchLambda(24, uploadCoordinator2, upload2);
                ActionableItemsInsertHandler onNextHandler = new ActionableItemsInsertHandler(19, dispatchLambda);
                // Runs the DispatchLambda, built with code 24, the coordinator and this upload,
                // for every item that gets this far.
                FlowableDoOnEach doOnNext = new FlowableDoOnEach<>(observed, onNextHandler, emptyConsumer, emptyAction, emptyAction);
                UploadErrorHandler uploadErrorHandler = new UploadErrorHandler(uploadCoordinator2, upload2);
                ActionableItemsInsertHandler onErrorHandler = new ActionableItemsInsertHandler(20, uploadErrorHandler);
                // UploadErrorHandler sees every error before the predicate below decides whether
                // it ends the Completable.
                FlowableDoOnEach doOnError = new FlowableDoOnEach<>(doOnNext, emptyConsumer, onErrorHandler, emptyAction, emptyAction);
                // Items are discarded; only completion or an error survives.
                FlowableIgnoreElementsCompletable completable = new FlowableIgnoreElementsCompletable<>(doOnError);
                UploadPredicates fileNotFoundCheck = UploadPredicates.FILE_NOT_FOUND_CHECK;
                ActionableItemsInsertHandler errorPredicate = new ActionableItemsInsertHandler(21, fileNotFoundCheck);
                // An error accepted by FILE_NOT_FOUND_CHECK completes normally. Any other error,
                // or a predicate that throws, still fails the Completable.
                return new CompletableOnErrorComplete(completable, errorPredicate);
        }
    }
}
