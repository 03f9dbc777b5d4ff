/*
 * Routes analytics events to two sinks: Firebase Analytics for named events with parameters, and a
 * GatheringReporter for decorated events keyed by interaction type. dispatch picks the path by the
 * event's subclass, and a combined event goes to both, the named part first. The single-argument
 * track and logEvent pass a null Activity, so UI payloads fall back to the report without an
 * activity and MESSAGE payloads throw. setProperty sends "user_id" to Firebase's user ID and every
 * other key to a user property.
 */
package analytics;

import android.app.Activity;
import android.os.Bundle;

import com.selratia.base.gathering.GatheringContext;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.events.NamedEvent;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.EventBuilder;
import app.analytics.GatheringReporter;

public final class Analytics {
    public final FirebaseAnalytics analytics;
    public final GatheringReporter interactions;

    public Analytics(FirebaseAnalytics firebaseAnalytics, GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.analytics = firebaseAnalytics;
        this.interactions = interactions;
    }

    /**
     * Chooses the reporter call from the payload's interaction type. UI prefers the activity-bound
     * report when an Activity is given. MESSAGE insists on an Activity. PERF goes through a report
     * builder. SUMMARY throws. Any type not listed falls to default and returns without reporting
     * anything.
     */
    public final void logDecoratedEvent(AnalyticsEvent.EventPayload eventPayload, Activity activity) {
        NamedEvent decorator = eventPayload.decorator;
        GatheringReporter gatheringReporter = this.interactions;
        Intrinsics.checkNotNullParameter(gatheringReporter, "<this>");
        Intrinsics.checkNotNullParameter(decorator, "decorator");
        GatheringContext.InteractionType type = eventPayload.type;
        Intrinsics.checkNotNullParameter(type, "type");
        // Only read by the MESSAGE branch.
        boolean hasActivity = false;
        switch (type) {
            case UI:
                if (activity == null) {
                    gatheringReporter.buildUiReport(decorator);
                    return;
                } else {
                    gatheringReporter.buildActivityUiReport(activity, decorator);
                    return;
                }
            case SYSTEM:
                gatheringReporter.buildSystemReport(decorator);
                return;
            case ERROR:
                gatheringReporter.buildErrorReport(decorator);
                return;
            case ISSUE:
                gatheringReporter.buildIssueReport(decorator);
                return;
            case MESSAGE:
                if (activity != null) {
                    hasActivity = true;
                }
                // A MESSAGE payload sent through logEvent or the one-argument track has a null
                // activity and fails here with IllegalArgumentException("Failed requirement.").
                if (!hasActivity) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // The builder steps must run in this order: create for the activity, apply the
                // decorator, then sendEvent last to emit it.
                EventBuilder builder = gatheringReporter.createActivityBuilder(activity, GatheringContext.InteractionType.MESSAGE);
                builder.applyEvent(decorator);
                builder.sendEvent();
                return;
            case PERF:
                // PERF needs no Activity; the builder is created from the interaction type alone.
                EventBuilder builder2 = gatheringReporter.createReportBuilder(GatheringContext.InteractionType.PERF);
                builder2.applyEvent(decorator);
                builder2.sendEvent();
                return;
            case SUMMARY:
                // The message includes the enum's text, for example "SUMMARY is not supported".
                throw new IllegalStateException(type + " is not supported");
            default:
                return;
        }
    }

    /**
     * Copies the params into a Bundle, keeping String, Integer, Long and Boolean as their own
     * Bundle types. Any other value is stored as its toString, so a Double 2.5 arrives as the
     * string "2.5". A null value reaches toString and throws NullPointerException.
     */
    public final void logNamedEvent(AnalyticsEvent.EventName eventName) {
        String name = eventName.name;
        AnalyticsParams params = eventName.params;
        Intrinsics.checkNotNullParameter(params, "<this>");
        // The map is a raw LinkedHashMap, so entries are visited in insertion order and each key
        // is cast to String.
        Iterable entries = params.map.entrySet();
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, ((Boolean) value).booleanValue());
            } else {
                bundle.putString(key, value.toString());
            }
        }
        // An EventName built without params yields an empty Bundle here.
        this.analytics.logEvent(name, bundle);
    }

    /**
     * Arguments come value first, then key. Only the exact key "user_id" goes to setUserId; both
     * paths pass the value's toString.
     */
    public final void setProperty(Object propertyValue, String propertyKey) {
        Intrinsics.checkNotNullParameter(propertyKey, "key");
        Intrinsics.checkNotNullParameter(propertyValue, "value");
        if (propertyKey.equals("user_id")) {
            String userIdText = propertyValue.toString();
            this.analytics.setUserId(userIdText);
            return;
        }
        String valueText = propertyValue.toString();
        this.analytics.setUserProperty(propertyKey, valueText);
    }

    /**
     * For a combined event, the named part is logged before the decorated part. If the decorated
     * part then throws, for example MESSAGE with a null activity, the Firebase event has already
     * been sent. Subclasses other than these three are ignored.
     */
    public final void dispatch(AnalyticsEvent analyticsEvent, Activity activity) {
        Intrinsics.checkNotNullParameter(analyticsEvent, "event");
        if (analyticsEvent instanceof AnalyticsEvent.CombinedEvent) {
            AnalyticsEvent.CombinedEvent combinedEvent = (AnalyticsEvent.CombinedEvent) analyticsEvent;
            logNamedEvent(combinedEvent.namedEvent);
            logDecoratedEvent(combinedEvent.decoratedEvent, activity);
        } else if (analyticsEvent instanceof AnalyticsEvent.EventName) {
            logNamedEvent((AnalyticsEvent.EventName) analyticsEvent);
        } else if (analyticsEvent instanceof AnalyticsEvent.EventPayload) {
            logDecoratedEvent((AnalyticsEvent.EventPayload) analyticsEvent, activity);
        }
    }

    /**
     * Always dispatches without an Activity.
     */
    public final void logEvent(AnalyticsEvent analyticsEvent) {
        Intrinsics.checkNotNullParameter(analyticsEvent, "event");
        dispatch(analyticsEvent, null);
    }

    public final void track(AnalyticsEvent analyticsEvent) {
        logEvent(analyticsEvent);
    }

    /**
     * The only public entry that forwards an Activity, which MESSAGE payloads require.
     */
    public final void track(AnalyticsEvent analyticsEvent, Activity activity) {
        dispatch(analyticsEvent, activity);
    }
}
