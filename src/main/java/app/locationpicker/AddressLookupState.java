/*
 * Models the state of a lookup that yields a CoordinatesAddressInfo as a closed hierarchy: Idle
 * before any request, Searching while one runs, Success carrying the result, and several Failure
 * kinds. States without data are singletons reached through INSTANCE, while UnexpectedCode and
 * Success are value types compared by their field.
 */
package app.locationpicker;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilderHelper;

import com.selratia.base.ui.map.location_picker.LocationPickerMvp.CoordinatesAddressInfo;

public abstract class AddressLookupState {

    /**
     * Groups the failure outcomes so callers can test for any failure with a single instanceof
     * Failure check.
     */
    public abstract static class Failure extends AddressLookupState {

        public static final class UnexpectedCode extends Failure {
            /**
             * The code that matched no expected case; it alone decides equality and hash.
             */
            public final int code;

            public UnexpectedCode(int code) {
                this.code = code;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof UnexpectedCode)) {
                    return false;
                }
                return this.code == ((UnexpectedCode) obj).code;
            }

            public final int hashCode() {
                return Integer.hashCode(this.code);
            }

            public final String toString() {
                StringBuilder sb = new StringBuilder("UnexpectedCodeError(code=");
                // Prints as UnexpectedCodeError(code=...), not by the class name; the helper is
                // given the builder, the code and the closing ')' to finish the text.
                return StringBuilderHelper.appendWithSuffix(sb, this.code, ')');
            }
        }

        /**
         * Field-less singleton with no equals override, so only INSTANCE compares equal to itself;
         * the same holds for the other no-data states.
         */
        public static final class Denied extends Failure {
            public static final Denied INSTANCE = new Denied();
        }

        public static final class NoConnection extends Failure {
            public static final NoConnection INSTANCE = new NoConnection();
        }

        public static final class NotFound extends Failure {
            public static final NotFound INSTANCE = new NotFound();
        }

        public static final class Timeout extends Failure {
            public static final Timeout INSTANCE = new Timeout();
        }

        public static final class Unknown extends Failure {
            public static final Unknown INSTANCE = new Unknown();
        }
    }

    public static final class Idle extends AddressLookupState {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Searching extends AddressLookupState {
        public static final Searching INSTANCE = new Searching();
    }

    public static final class Success extends AddressLookupState {
        public final CoordinatesAddressInfo info;

        public Success(CoordinatesAddressInfo info) {
            this.info = info;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            // Equality rests solely on info, so two Success states with equal infos match.
            return Intrinsics.areEqual(this.info, ((Success) obj).info);
        }

        public final int hashCode() {
            return this.info.hashCode();
        }

        public final String toString() {
            return "Success(info=" + this.info + ")";
        }
    }
}
