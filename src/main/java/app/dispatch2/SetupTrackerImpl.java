/*
 * Implements SetupTracker by keeping the setup start time in EmailSetupPrefs. markSetupStarted
 * stores the current epoch milliseconds as a string, cancel and clear store null, and
 * completeIfSucceeded may send a success event before clearing.
 */
package app.dispatch2;

import kotlin.jvm.internal.Intrinsics;
import app.session.PreferenceFile;

import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.util.CachedValues;

import org.joda.time.Duration;
import org.joda.time.Instant;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import analytics.EmailSetupPrefs;

public final class SetupTrackerImpl implements SetupTracker {
    public final EmailSetupPrefs preferences;
    public final Analytics analytics;

    public SetupTrackerImpl(EmailSetupPrefs preferences, Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.preferences = preferences;
        this.analytics = analytics;
    }

    @Override
    public final void markSetupStarted() {
        this.preferences.saveEmailSetupTime(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public final void cancel() {
        clear();
    }

    @Override
    public final void clear() {
        this.preferences.saveEmailSetupTime(null);
    }

    @Override
    public final void completeIfSucceeded() {
        EmailSetupPrefs preferences = this.preferences;
        // Read back from the email_setup_initiated_at key of the analytics metadata preferences; a
        // missing value skips tracking, and a non-numeric one makes parseLong throw.
        String initiatedAt = PreferenceFile.ANALYTICS_METADATA.getPreferences(preferences.context).getString("email_setup_initiated_at", null);
        if (initiatedAt != null) {
            Instant startedAt = new Instant(Long.parseLong(initiatedAt));
            // Only a setup started recently is reported
            if ((startedAt.compareTo(new Instant().withDurationAdded(Duration.standardHours(1L), -1)) <= 0 ? null : startedAt) != null) {
                EmailProfile profile = CachedValues.latestRecord.get().orNull();
                // The event also needs the latest cached profile to exist and to be full sync.
                if (profile != null && profile.isFullSync()) {
                    AnalyticsEvent.EventName event = new AnalyticsEvent.EventName("email_integration_setup_successful");
                    this.analytics.track(event, null);
                }
            }
        }
        // Cleared on every path, whether or not the event was sent.
        preferences.saveEmailSetupTime(null);
    }
}
