/*
 * Wraps the two outcomes of a place autocomplete widget as values on one rx stream: an ErrorEvent
 * holding the failure Status, or a PlaceSelectedEvent holding the chosen Place.
 */
package app.locationpicker;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public abstract class PlaceSelectionEvent {

    public static final class ErrorEvent extends PlaceSelectionEvent {
        public final Status status;

        public ErrorEvent(Status status) {
            // Rejects a null status up front, so hashCode can read it without a null check.
            Intrinsics.checkNotNullParameter(status, "status");
            this.status = status;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                // The same instance is equal; otherwise only another ErrorEvent with an equal
                // status matches.
                return (obj instanceof ErrorEvent) && Intrinsics.areEqual(this.status, ((ErrorEvent) obj).status);
            }
            return true;
        }

        public final int hashCode() {
            return this.status.hashCode();
        }

        public final String toString() {
            // Prints as Error(...) here and PlaceSelected(...) below, not by the class names,
            // which matters when searching logs.
            return "Error(status=" + this.status + ")";
        }
    }

    public static final class PlaceSelectedEvent extends PlaceSelectionEvent {
        public final Place place;

        public PlaceSelectedEvent(Place place) {
            Intrinsics.checkNotNullParameter(place, "place");
            this.place = place;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof PlaceSelectedEvent) || !Intrinsics.areEqual(this.place, ((PlaceSelectedEvent) obj).place)) {
                    return false;
                }
            }
            return true;
        }

        public final int hashCode() {
            return this.place.hashCode();
        }

        public final String toString() {
            return "PlaceSelected(place=" + this.place + ")";
        }
    }
}
