/*
 * Closed set of states the reassign dialog renders. Loading and Error are singletons with identity
 * equality, so handlers compare them against `INSTANCE`. `ShowReassignOptionsState` carries a map
 * from each action to its visibility, and `ProceedWithReassignState` carries the chosen action.
 * The two value-carrying states base `equals` and `hashCode` on their single field.
 */
package app.appointments.ui;

import java.util.LinkedHashMap;

import appointments.AppointmentAction;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReassignState {

    public static final class LoadingState extends ReassignState {
        public static final LoadingState INSTANCE = new LoadingState();
    }

    public static final class ShowReassignOptionsState extends ReassignState {
        /**
         * Holds per-action visibility; the dialog treats actions absent from this map as HIDDEN.
         */
        public final LinkedHashMap<AppointmentAction, ReassignVisibility> options;

        public ShowReassignOptionsState(LinkedHashMap<AppointmentAction, ReassignVisibility> options) {
            this.options = options;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShowReassignOptionsState)) {
                return false;
            }
            ShowReassignOptionsState other = (ShowReassignOptionsState) o;
            // `Map.equals` ignores insertion order, so two states with the same entries in
            // different orders are equal.
            return Intrinsics.areEqual(options, other.options);
        }

        @Override
        public final int hashCode() {
            // Throws `NullPointerException` if `options` is null.
            return options.hashCode();
        }

        @Override
        public final String toString() {
            return "ShowReassignOptions(options=" + options + ")";
        }
    }

    public static final class ErrorState extends ReassignState {
        public static final ErrorState INSTANCE = new ErrorState();
    }

    public static final class ProceedWithReassignState extends ReassignState {
        public final AppointmentAction option;

        public ProceedWithReassignState(AppointmentAction option) {
            this.option = option;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ProceedWithReassignState)) {
                return false;
            }
            ProceedWithReassignState other = (ProceedWithReassignState) o;
            // Enum constants are singletons, so `==` is a full equality check.
            return option == other.option;
        }

        @Override
        public final int hashCode() {
            // Throws `NullPointerException` if `option` is null.
            return option.hashCode();
        }

        @Override
        public final String toString() {
            return "ProceedWithReassign(option=" + option + ")";
        }
    }
}
