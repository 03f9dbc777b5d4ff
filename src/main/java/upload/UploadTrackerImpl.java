package upload;

import app.reactive.DataSourceProvider;
import app.upload.HasLinkedUploadPredicate;
import app.upload.LambdaAdapter;
import app.upload.UploadGroup;
import app.upload.UploadGroupMapper;
import app.upload.UploadNotifier;
import app.upload.UploadOptionalMapper;
import app.upload.UploadRepository;
import app.upload.UploadStateCombiner;
import app.upload.UploadStateConsumer;
import app.upload.UploadTracker;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * The upload notifications processor (written from its callers): turns the uploader's lifecycle
 * callbacks into the notifications that the notifier shows, reading the uploads from the
 * repository. UploadStateConsumer runs the notification side of each stream.
 */
public final class UploadTrackerImpl implements UploadTracker {
    public final UploadRepository repository;
    public final UploadNotifier notifier;
    public final DataSourceProvider schedulers;
    public final BehaviorProcessor<Integer> progressSubject = BehaviorProcessor.create();
    public Long currentUploadId;
    public Disposable progressJob;

    public UploadTrackerImpl(UploadRepository repository, UploadNotifier notifier, DataSourceProvider schedulers) {
        this.repository = repository;
        this.notifier = notifier;
        this.schedulers = schedulers;
    }

    @Override
    public final void onUploadStarted() {
        new UploadStateConsumer(this, 0).accept(Event.Started.INSTANCE);
    }

    @Override
    public final synchronized void onUploadCancelled() {
        stopProgress();
    }

    /**
     * Completed uploads linked to a resource are grouped into one completed notification and then
     * marked as notified.
     */
    @Override
    public final void onUploadFinished() {
        repository.observeUploads()
                .filter(new LambdaAdapter(6, HasLinkedUploadPredicate.INSTANCE))
                .map(new LambdaAdapter(7, UploadGroupMapper.INSTANCE))
                .map(group -> new Event.Completed(((UploadGroup) group).info, ((UploadGroup) group).uploadServerIds))
                .subscribe(new UploadStateConsumer(this, 0));
    }

    @Override
    public final synchronized void onUploadFailed() {
        stopProgress();
    }

    /**
     * An upload dropped after a server or network error shows the failed notification for it.
     */
    @Override
    public final synchronized void onUploadRemoved(long uploadLocalId) {
        stopProgress();
        ((Flowable<?>) repository.observeCounts(uploadLocalId)).firstElement()
                .map(new LambdaAdapter(5, UploadOptionalMapper.INSTANCE))
                .subscribe(new UploadStateConsumer(this, 2));
    }

    /**
     * One progress job per upload: the upload's row, the counts of all uploads and the percent
     * give the ongoing notification, at most once a second.
     */
    @Override
    public final synchronized void onProgressChanged(int percent, long uploadLocalId) {
        if (currentUploadId != null && currentUploadId != uploadLocalId) {
            stopProgress();
        }
        if (progressJob == null) {
            currentUploadId = uploadLocalId;
            progressJob = Flowable.combineLatest((Flowable<?>) repository.observeCounts(uploadLocalId),
                            (Flowable<?>) repository.observeTotalCounts(), progressSubject,
                            new UploadStateCombiner(uploadLocalId, System.currentTimeMillis()))
                    .distinctUntilChanged()
                    .throttleLatest(1L, java.util.concurrent.TimeUnit.SECONDS, schedulers.getPrimary())
                    .subscribe(new UploadStateConsumer(this, 1));
        }
        progressSubject.onNext(percent);
    }

    private void stopProgress() {
        if (progressJob != null) {
            progressJob.dispose();
        }
        progressJob = null;
        currentUploadId = null;
        notifier.cancelProgressNotification();
    }

    /**
     * What the upload flow reports: a started upload run, or a group of completed uploads.
     */
    public abstract static class Event {

        public static final class Started extends Event {
            public static final Started INSTANCE = new Started();
        }

        public static final class Completed extends Event {
            public final UploadNotifier.CompletedUploadNotificationInfo info;
            public final ArrayList<Long> id;

            public Completed(UploadNotifier.CompletedUploadNotificationInfo info, List<Long> uploadServerIds) {
                this.info = info;
                this.id = new ArrayList<>(uploadServerIds);
            }
        }
    }
}
