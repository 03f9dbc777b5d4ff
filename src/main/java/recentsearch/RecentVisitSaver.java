/*
 * Records a visit to an entity URI without blocking the caller. saveVisit wraps a
 * SaveRecentVisitAction in an RxJava 1 Completable, subscribes it on the background scheduler and
 * returns at once. Completion is ignored through NoOpAction, and any failure is turned into an
 * error report.
 */
package recentsearch;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.ContentResolver;
import android.net.Uri;

import app.analytics.GatheringReporter;
import app.adapters.LambdaAdapter;
import app.analytics.events.ErrorReport;
import app.reactive.RxSchedulers;

import com.selratia.base.api.model.EntityType;

public final class RecentVisitSaver implements RecentVisitSink {
    public final ContentResolver contentResolver;
    public final RxSchedulers schedulers;
    public final GatheringReporter interactions;

    public RecentVisitSaver(final ContentResolver contentResolver, final RxSchedulers schedulers, final GatheringReporter interactions) {
        this.contentResolver = contentResolver;
        this.schedulers = schedulers;
        this.interactions = interactions;
    }

    @Override
    public void saveVisit(final EntityType entityType, final Uri uri) {
        final SaveRecentVisitAction saveRecentVisitAction = new SaveRecentVisitAction(this, entityType, uri);
        final rx.Completable saveCompletable = rx.Completable.fromAction(saveRecentVisitAction);
        final rx.Scheduler backgroundScheduler = this.schedulers.getBackgroundScheduler();
        // The insert, including its URI parsing, runs on the background scheduler instead of the
        // caller's thread.
        final rx.Completable subscribedOnBackground = saveCompletable.subscribeOn(backgroundScheduler);
        final NoOpAction noOpAction = new NoOpAction();

        final class ReportSaveError extends Lambda implements Function1 {
            ReportSaveError() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                final Throwable error = (Throwable) o;
                // Every save error, including an unsupported entity type, is reported under the
                // recently-visited save error kind.
                RecentVisitSaver.this.interactions.buildIssueReport(new ErrorReport(ErrorReport.Kind.RECENTLY_VISITED_OBJECT_SAVE_ERROR, null, error));
                return Unit.INSTANCE;
            }
        }

        final LambdaAdapter onError = new LambdaAdapter(18, new ReportSaveError());
        final rx.subscriptions.MultipleAssignmentSubscription subscription = new rx.subscriptions.MultipleAssignmentSubscription();
        // The subscription is kept only locally, so once started the save runs to completion or
        // error with no way to cancel it.
        subscription.set(subscribedOnBackground.subscribe(noOpAction, onError::callAction));
    }
}
