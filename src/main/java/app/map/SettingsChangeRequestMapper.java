/*
 * Shared mapping that wraps the resolvable action of a SettingsChangeRequired state into a
 * ShowSettingsChangeDialog; LocationStateMapper applies it for an unknown location.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.location.LocationSettingsState;

public final class SettingsChangeRequestMapper extends Lambda implements Function1 {
    public static final SettingsChangeRequestMapper INSTANCE;

    static {
        INSTANCE = new SettingsChangeRequestMapper(1);
    }

    public SettingsChangeRequestMapper(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object p1) {
        // The dialog action's constructor rejects a null resolvable with NullPointerException.
        return new MapAction.ShowSettingsChangeDialog(((LocationSettingsState.SettingsChangeRequired) p1).resolvable);
    }
}
