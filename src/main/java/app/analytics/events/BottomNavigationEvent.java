/*
 * Records a bottom-navigation tap under fixed category and action strings. It keeps the source
 * activity's simple class name and a display label for the destination tab. addMetadata writes
 * both after the parent's metadata.
 */
package app.analytics.events;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import homenavigation.HomeTab;
import kotlin.NoWhenBranchMatchedException;

public final class BottomNavigationEvent extends EmailSentimentEvent {
    public final String fromScreen;
    public final String toScreen;

    public BottomNavigationEvent(HomeTab navigationItem, Activity from) {
        super("Navigation", "Bottom Navigation");


        Intrinsics.checkNotNullParameter(navigationItem, "navigationItem");
        Intrinsics.checkNotNullParameter(from, "from");
        // Uses the runtime class, so a subclassed activity reports its own simple name.
        this.fromScreen = from.getClass().getSimpleName();
        // Each known tab maps to a fixed label, and any other tab throws
        // NoWhenBranchMatchedException, so a new tab needs a case here.
        switch (navigationItem) {
            case TODAY:
                this.toScreen = "Today";
                break;
            case LEADS:
                this.toScreen = "Leads";
                break;
            case CONTACTS:
                this.toScreen = "Contacts";
                break;
            case DEALS:
                this.toScreen = "Deals";
                break;
            case SEARCH:
                this.toScreen = "Search";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        // Parent metadata goes in first, so "from" and "to" replace any keys of the same name that
        // it added.
        super.addMetadata(metadata);
        metadata.addProperty("from", fromScreen);
        metadata.addProperty("to", toScreen);
    }
}
