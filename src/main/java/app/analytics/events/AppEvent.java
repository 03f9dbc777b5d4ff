/*
 * Five simple analytics events share this class, and the integer variant passed to the constructor
 * picks the event name, extras and metadata. Variant 3 adds a boolean extra to the Bundle. Variant
 * 2 adds a fixed app version string to the metadata. The other variants add nothing. Any value
 * outside 0 to 3 uses the default name.
 */
package app.analytics.events;

import android.os.Bundle;

import com.google.gson.JsonObject;

public final class AppEvent extends BaseAnalyticsEvent {
    /**
     * Values 0 to 3 match their own cases. Every other value, negative ones included, falls to the
     * default branch of each switch.
     */
    public final int variant;

    @Override
    public final String name() {
        switch (this.variant) {
            case 0:
                return "RemoteCallableFetched";
            case 1:
                return "CallSummaryEnteredEditCallSummary";
            case 2:
                return "application_info";
            case 3:
                return "DashboardEnteredMultiPipelinesDashboard";
            default:
                return "VisitsEnteredEditVisitSummary";
        }
    }

    @Override
    public void addExtras(Bundle bundle) {
        switch (this.variant) {
            case 3:
                bundle.putBoolean("dashboard_entered", true);
                return;
            default:
                return;
        }
    }

    @Override
    public void addMetadata(JsonObject metadata) {
        switch (this.variant) {
            case 2:
                metadata.addProperty("app_version", "5.41.0");
                return;
            default:
                return;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Variant 0 instances are equal to any other variant 0 AppEvent, while other
        // variants use the inherited equality. The hashCode below keeps the same split.
        switch (this.variant) {
            case 0: {
                boolean equal = true;
                if (this != obj) {
                    Class otherClass = obj != null ? obj.getClass() : null;
                    // A null obj gives a null class, which fails the class test, so equals(null)
                    // is false. The exact-class test can only match AppEvent because the class is
                    // final.
                    if (!AppEvent.class.equals(otherClass) || ((AppEvent) obj).variant != this.variant) {
                        equal = false;
                    }
                }
                return equal;
            }
            default:
                return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        switch (this.variant) {
            case 0:
                // The class hash is shared by every variant 0 instance, which keeps hashing
                // consistent with equals treating them as equal.
                return AppEvent.class.hashCode();
            default:
                return super.hashCode();
        }
    }

    public AppEvent(int variant) {
        this.variant = variant;
    }
}
