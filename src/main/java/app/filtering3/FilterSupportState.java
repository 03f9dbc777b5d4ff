/*
 * Closed set of three outcomes returned by WorkingListManager.getSortingAttribute: not supported
 * at all, not supported for now (with the set of field attributes involved), or supported (with a
 * list of filter definitions). Callers tell them apart with instanceof and then read the payload
 * of the two data-carrying cases.
 */
package app.filtering3;

import app.agenda.Builders;

import com.selratia.base.telderen.Attribute;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Set;

public abstract class FilterSupportState {

    /**
     * Has no equals override, so it equals only itself. Compare against INSTANCE rather than
     * creating new objects.
     */
    public static final class NotSupportedAtAll extends FilterSupportState {
        public static final NotSupportedAtAll INSTANCE = new NotSupportedAtAll();
    }

    public static final class CurrentlyNotSupported extends FilterSupportState {
        /**
         * Required non-null by the constructor. Equality and hash come straight from the set.
         */
        public final Set<Attribute> fieldAttributes;

        public CurrentlyNotSupported(Set<Attribute> fieldAttributes) {
            Intrinsics.checkNotNullParameter(fieldAttributes, "fieldAttributes");
            this.fieldAttributes = fieldAttributes;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CurrentlyNotSupported)) {
                return false;
            }
            return Intrinsics.areEqual(this.fieldAttributes, ((CurrentlyNotSupported) obj).fieldAttributes);
        }

        public int hashCode() {
            return this.fieldAttributes.hashCode();
        }

        public String toString() {
            return Builders.appendClosing(new StringBuilder("CurrentlyNotSupported(fieldAttributes="), this.fieldAttributes, ')');
        }
    }

    public static final class Supported extends FilterSupportState {
        public final ArrayList filterDefinitions;

        public Supported(ArrayList filterDefinitions) {
            // Must be non-null, because hashCode dereferences it. equals uses the null-safe
            // Intrinsics.areEqual.
            this.filterDefinitions = filterDefinitions;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Supported)) {
                return false;
            }
            return Intrinsics.areEqual(this.filterDefinitions, ((Supported) obj).filterDefinitions);
        }

        public int hashCode() {
            return this.filterDefinitions.hashCode();
        }

        public String toString() {
            return Builders.appendClosing(new StringBuilder("Supported(filterDefinitions="), this.filterDefinitions, ')');
        }
    }
}
