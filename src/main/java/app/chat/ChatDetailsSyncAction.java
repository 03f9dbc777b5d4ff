/*
 * Function holding two unrelated behaviours, selected by the constructor that built it. Built with
 * a repository, variant 0 maps the fetcher's Optional to a FeedResult for
 * ChatDetailsRepository.fetchRemote. Built with an OnlineSearchController, variant 1 records an
 * online search event for each search result and, when the result was not found locally, schedules
 * follow-up work. The shared fields are reused by both forms, so their meaning depends on the
 * variant.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.analytics.GatheringReporter;

import android.os.Parcelable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.feeder.provider.FeedResult;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.util.Optional;

import events.OnlineSearchEvent;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import onlinesearch.OnlineSearchController;


import app.seeker.SearchResult;

import tasks.TaskRunnable;

public final class ChatDetailsSyncAction extends Lambda implements Function1 {
    /**
     * Set only by the constructors: 0 for the repository form and 1 for the search form. invoke
     * treats every value other than 0 as the search form.
     */
    public final int variant;
    public final Object receiver;
    public final long startTime;
    public final Parcelable metadata;

    public ChatDetailsSyncAction(OnlineSearchController controller, long startTime, OnlineSearchMetadata metadata) {
        super(1);
        this.variant = 1;
        this.receiver = controller;
        this.startTime = startTime;
        this.metadata = metadata;
    }

    public ChatDetailsSyncAction(ChatDetailsRepository repository, EntityType entityType, long entityId) {
        super(1);
        this.variant = 0;
        this.receiver = repository;
        // In the repository form, metadata holds the EntityType and startTime holds the entity id,
        // not a time.
        this.metadata = entityType;
        this.startTime = entityId;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                {
                    Optional fetched = (Optional) value;
                    Intrinsics.checkNotNullParameter(fetched, "fetched");
                    ((ChatDetailsRepository) this.receiver).getClass();
                    FeedResult result;
                    if (fetched instanceof Optional.Present) {
                        result = ChatDetailsRepository.toFeedResult((ChatFeedItemResponse) ((Optional.Present) fetched).value, (EntityType) metadata, startTime);
                    } else {
                        // The Optional is expected to be Present or the Absent singleton; anything
                        // else throws.
                        if (!fetched.equals(Optional.Absent.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        result = new FeedResult.Empty<>();
                    }
                    return result;
                }
            default:
                {
                    boolean found = ((SearchResult) value).foundLocally;
                    OnlineSearchController controller = (OnlineSearchController) this.receiver;
                    // A locally found result is tracked without an elapsed time and schedules
                    // nothing.
                    if (found) {
                        controller.interactions.track(new OnlineSearchEvent());
                    } else {
                        GatheringReporter interactions = controller.interactions;
                        // Wall-clock milliseconds since startTime; for example, a start 1200 ms
                        // ago gives an elapsedMillis of 1200.
                        long elapsed = System.currentTimeMillis() - startTime;
                        OnlineSearchEvent event = new OnlineSearchEvent();
                        event.elapsedMillis = elapsed;
                        interactions.track(event);
                        // TaskRunnable 26 runs on the primary scheduler after 5 seconds when the
                        // metadata asks for a delayed sync, and with no delay otherwise.
                        controller.schedulers.getPrimary()
                                .scheduleDirect(new TaskRunnable(26, controller), ((OnlineSearchMetadata) metadata).getDelaySync() ? 5L : 0L,
                                TimeUnit.SECONDS);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
