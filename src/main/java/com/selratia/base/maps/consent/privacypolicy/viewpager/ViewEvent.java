/*
 * One-shot events that the view model emits for the fragment: CloseEvent asks it to leave the
 * screen, and NavigateTo asks it to open the URL for a legal destination. NavigationEventHandler
 * tells them apart with instanceof.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

import kotlin.jvm.internal.Intrinsics;
import nordetix.LegalDestination;

public abstract class ViewEvent {

    /**
     * Singleton sent by CloseActionHandler once the proceed completable finishes.
     */
    public static final class CloseEvent extends ViewEvent {
        public static final CloseEvent INSTANCE = new CloseEvent();
    }

    public static final class NavigateTo extends ViewEvent {
        public final LegalDestination destination;

        public NavigateTo(LegalDestination destination) {
            Intrinsics.checkNotNullParameter(destination, "destination");
            this.destination = destination;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NavigateTo)) {
                return false;
            }
            NavigateTo navigateTo = (NavigateTo) obj;
            // Reference comparison of destination, matching the equality that OpenDestination
            // uses.
            return this.destination == navigateTo.destination;
        }

        @Override
        public final int hashCode() {
            return this.destination.hashCode();
        }

        @Override
        public final String toString() {
            return "NavigateTo(destination=" + this.destination + ")";
        }
    }
}
