/*
 * EventBuilder that also keeps the screen's ActivityScreenInfo and can tag the report with the
 * activity's current orientation.
 */
package app.analytics;

import android.content.Context;
import android.content.res.Configuration;

import app.analytics.events.ConnectivityEvent;
import app.analytics.events.SyncStatusInfoEvent;

import com.selratia.base.gathering.GatheringPublisher;

public final class ScreenReport extends EventBuilder<ScreenReport> {
    public final ActivityScreenInfo screenInfo;

    public ScreenReport(ActivityScreenInfo activityScreenInfo, Context context, ConnectivityEvent connectivityEvent,
                        SyncStatusInfoEvent syncStatusInfoEvent, GatheringPublisher gatheringHelper) {
        super(context, connectivityEvent, syncStatusInfoEvent, gatheringHelper);
        this.screenInfo = activityScreenInfo;
    }

    /**
     * Adds portrait or landscape from the activity's configuration; any other value, such as
     * undefined, adds no orientation key.
     */
    public final void addOrientation() {
        String str;
        // Reads the activity held in screenInfo, not the builder's context; the two differ when
        // the report is built through createScreenBuilder.
        int orientation = this.screenInfo.activity.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                str = null;
            } else {
                str = "landscape";
            }
        } else {
            str = "portrait";
        }
        if (str != null) {
            attributes.addProperty("orientation", str);
        }
    }
}
