/*
 * Outcome of a location settings check: satisfied, unavailable, or a change the user must approve,
 * carried together with the ResolvableAction that starts it.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocationSettingsState {

    public static final class SettingsChangeRequired extends LocationSettingsState {

        public final LocationProviderImpl.ResolvableAction resolvable;

        /**
         * Equality compares the wrapped action, and ResolvableAction keeps Object's identity
         * equality, so two states are equal only when they hold the same action instance.
         */
        public SettingsChangeRequired(LocationProviderImpl.ResolvableAction resolvableAction) {
            this.resolvable = resolvableAction;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingsChangeRequired)) {
                return false;
            }
            return Intrinsics.areEqual(this.resolvable, ((SettingsChangeRequired) o).resolvable);
        }

        @Override
        public int hashCode() {
            return this.resolvable.hashCode();
        }

        @Override
        public String toString() {
            return "SettingsChangeRequired(resolvable=" + this.resolvable + ")";
        }
    }

    public static final class SettingsSatisfied extends LocationSettingsState {
        /**
         * The stateless outcomes are singletons and compare by identity.
         */
        public static final SettingsSatisfied INSTANCE = new SettingsSatisfied();
    }

    public static final class SettingsUnavailable extends LocationSettingsState {
        public static final SettingsUnavailable INSTANCE = new SettingsUnavailable();
    }
}
