/*
 * Serializable base for the filter values an attribute can carry. Its one variant here holds a
 * location "within" string. That variant compares and hashes by that string only, so two instances
 * with equal strings are interchangeable as map keys.
 */
package app.attributes3;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.io.Serializable;

public abstract class FilteringData implements Serializable {

    public static final class LocationFilteringData extends FilteringData {

        public final String withinString;

        public LocationFilteringData(String str) {
            this.withinString = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LocationFilteringData)) {
                return false;
            }
            LocationFilteringData locationFilteringData = (LocationFilteringData) obj;
            // Intrinsics.areEqual treats two null strings as equal.
            return Intrinsics.areEqual(this.withinString, locationFilteringData.withinString);
        }

        @Override
        public final int hashCode() {
            return this.withinString.hashCode();
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("LocationFilteringData(withinString="), this.withinString, ')');
        }
    }
}
