/*
 * Records a participation request for the signed-in user against an item, and reports changes to
 * collaborators to analytics. requestAccess inserts a participation-request row with the current
 * user as requester and a pending status. It then calls notifyCollaboratorsChanged with that user
 * as the only added id. notifyCollaboratorsChanged counts the added and removed ids, checks
 * whether the current user is among them, and tracks a "collaborators_changed" event through the
 * bus. Every static helper returns the given URI with the include-deactivated query parameter set
 * to "true".
 */
package app.participation;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import app.analytics.events.ChangeEvent;

import com.selratia.base.api.model.ParticipationRequest;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;

public final class AccessRequester {
    public final Activity activity;
    public final Analytics bus;

    public AccessRequester(final Activity activity, final Analytics bus) {
        this.activity = activity;
        this.bus = bus;
    }

    /**
     * Uri is immutable, so buildUpon works on a copy and the caller's URI is left as it was.
     */
    public static Uri appendIncludeDeactivated(final Uri uri) {
        return uri.buildUpon().appendQueryParameter(
                ProviderContract.ParticipantUriParams.INCLUDE_DEACTIVATED,
                Boolean.TRUE.toString()).build();
    }

    /**
     * The callers' names for appendIncludeDeactivated.
     */
    public static Uri prepareUri(final Uri uri) {
        return appendIncludeDeactivated(uri);
    }

    public static Uri buildInsertUri(final Uri uri) {
        return appendIncludeDeactivated(uri);
    }

    public static Uri prepareInsertUri(final Uri uri) {
        return appendIncludeDeactivated(uri);
    }

    public final void requestAccess(Uri itemUri) {
        // Assumes the cached current user is available; both get calls must yield a value before
        // the insert can be built.
        Long currentUserId = CachedValues.currentUser.get().get().id;

        // ProviderContract.forModel maps the item URI to the ParticipationRequest model's URI, so
        // the new row belongs to that item.
        ContentInsertBuilder builder = ContentBuilderFactory.insert(ProviderContract.forModel(itemUri, ParticipationRequest.class));
        ContentValues values = builder.values;
        ContentValuesHelper.put(values, currentUserId, "requester_id");
        ContentValuesHelper.put(values, ProviderContract.ParticipationStatus.PENDING.value(), "status");
        // The insert runs with the application context, and the analytics event below is sent only
        // after execute returns.
        builder.execute(activity.getApplicationContext());

        // Example: for current user 42 this passes added {42} and an empty removed array, so the
        // event reports 1 added, 0 removed, current user added true and current user removed
        // false.
        notifyCollaboratorsChanged(ChangeEvent.REQUESTED_ACCESS, new long[] {currentUserId}, new long[0]);
    }

    /**
     * Both arrays must be non-null; scenario is passed to the payload unchanged.
     */
    public final void notifyCollaboratorsChanged(final ChangeEvent scenario, final long[] added, final long[] removed) {
        final long currentUserId = CachedValues.currentUser.get().get().id;

        // Each scan stops at the first match, so a duplicate id does not change the flag.
        boolean isCurrentUserAdded = false;
        for (long id : added) {
            if (id == currentUserId) {
                isCurrentUserAdded = true;
                break;
            }
        }
        boolean isCurrentUserRemoved = false;
        for (long id : removed) {
            if (id == currentUserId) {
                isCurrentUserRemoved = true;
                break;
            }
        }

        AnalyticsEvent.EventName eventName = new AnalyticsEvent.EventName("collaborators_changed");
        // The counts are plain array lengths, so duplicate ids are counted twice.
        app.analytics.events.CollaboratorsChangedEvent payload = new app.analytics.events.CollaboratorsChangedEvent(scenario, added.length, removed.length, isCurrentUserAdded, isCurrentUserRemoved);
        AnalyticsEvent.EventPayload eventPayload = new AnalyticsEvent.EventPayload(payload, GatheringContext.InteractionType.UI);
        // Wraps the name and payload in this package's CollaboratorsChangedEvent, which differs
        // from the payload class of the same simple name in app.analytics.events.
        bus.track(new CollaboratorsChangedEvent(eventName, eventPayload), activity);
    }
}
