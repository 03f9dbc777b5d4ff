/*
 * Keeps a rolling user session record in the content provider. recordSession reads the newest
 * session on the secondary scheduler. If that session was written at most 30 minutes ago, it moves
 * its timestamp to now; otherwise it inserts a new session row stamped now. Each write is a
 * content operation that insertSession wraps into a Completable on the same scheduler. RxUtils
 * starts the whole chain, so recordSession returns before the query or the write has run.
 */
package app.crashreport;

import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.Optional;
import com.selratia.base.util.UriQueryUtils;

import app.background.TaskCallable;
import app.clock.DefaultClock;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dispatch.CallbackDispatcher;
import kotlin.jvm.functions.Function1;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;
import app.reporting.periods.FunctionAdapter;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.Completable;
import io.reactivex.Single;

import org.joda.time.DateTime;
import org.joda.time.Instant;
import org.joda.time.Minutes;

public final class SessionSynchronizer {
    public final ContentResolver resolver;
    public final DataSourceProvider schedulers;
    public final DefaultClock clock;

    public SessionSynchronizer(ContentResolver resolver, DataSourceProvider dataSourceProvider, DefaultClock defaultClock) {
        this.resolver = resolver;
        this.schedulers = dataSourceProvider;
        this.clock = defaultClock;
    }

    /**
     * Wraps the given insert, update or delete as a Completable that runs on the secondary
     * scheduler, off the caller's thread.
     */
    public final Completable insertSession(ContentBuilderFactory contentBuilderFactory) {
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(23, contentBuilderFactory, this);
        // Building the Completable does no I/O; the operation runs only when a subscriber, such as
        // the flatMap in recordSession, subscribes.
        return new CompletableFromCallable(callbackDispatcher).subscribeOn(this.schedulers.getSecondary());
    }

    public final void recordSession() {
        // TaskCallable is handed LatestSessionQuery and this synchronizer, and the resulting
        // Single emits the Optional that SyncResultMapper unwraps.
        TaskCallable taskCallable = new TaskCallable(LatestSessionQuery.INSTANCE, this);
        Single subscribeOn = new SingleFromCallable(taskCallable).subscribeOn(this.schedulers.getSecondary());
        // Refreshes the latest session if it was active within the last 30 minutes, otherwise starts a new one.
        final class SyncResultMapper extends Lambda implements Function1 {
            SyncResultMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                UserSession userSession = null;
                Optional optional = (Optional) obj;
                Intrinsics.checkNotNullParameter(optional, "it");
                Optional.Present present = null;
                // An empty Optional, or any value that is not Present, leaves userSession null,
                // which falls through to inserting a new session.
                if (optional instanceof Optional.Present) {
                    present = (Optional.Present) optional;
                }
                if (present != null) {
                    userSession = (UserSession) present.value;
                }
                SessionSynchronizer sessionSynchronizer = SessionSynchronizer.this;
                if (userSession != null) {
                    sessionSynchronizer.getClass();
                    DateTime dateTime = new DateTime(userSession.getTimestamp());
                    Instant instant = new Instant();
                    // minutesBetween counts whole minutes. A session stamped 30 min 59 s ago
                    // therefore counts as 30 and is refreshed, while one stamped 31 minutes ago
                    // leads to a new row.
                    if (Minutes.minutesBetween(dateTime, instant).getMinutes() <= 30) {
                        long rowId = userSession.getRowId();
                        Uri uri = ProviderContract.UserSessions.CONTENT_URI;
                        ProviderContract.forSession(rowId);
                        // The update targets only this session's row, addressed by its _id through
                        // the model registry.
                        Uri build = ProviderTables.modelRegistry.builderFor(UserSession.class).withId(rowId).build();
                        ContentUpdate update = new ContentUpdate(UriQueryUtils.withPreventInstantSync(build));
                        // Only the timestamp column is written, set to the current time in epoch
                        // milliseconds; the row keeps its _id.
                        ContentValuesHelper.putValue(update.values, new Instant().getMillis(), "timestamp");
                        // insertSession runs any content operation it is given, so this update
                        // goes through it too.
                        return sessionSynchronizer.insertSession(update);
                    }
                }
                sessionSynchronizer.getClass();
                // The new row gets only a timestamp; its URI carries the same
                // withPreventInstantSync marker as the update path.
                ContentInsertBuilder insertBuilder = ContentBuilderFactory.insert(UriQueryUtils.withPreventInstantSync(ProviderContract.UserSessions.CONTENT_URI));
                ContentValuesHelper.putValue(insertBuilder.values, new Instant().getMillis(), "timestamp");
                return sessionSynchronizer.insertSession(insertBuilder);
            }
        }
        // flatMapCompletable subscribes the Completable returned by the mapper once the query's
        // Single emits; RxUtils.subscribeCompletable starts the whole chain.
        RxUtils.subscribeCompletable(new SingleFlatMapCompletable(subscribeOn, new FunctionAdapter(29, new SyncResultMapper())));
    }
}
