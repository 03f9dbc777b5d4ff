package app.map;

import app.location.LocationSettingsState;

/**
 * Turns a settings change requirement into the action that shows the resolution dialog.
 */
public final class SettingsChangeRequestMapper extends fv.l_2 implements ev.l_2 {
    public static final SettingsChangeRequestMapper INSTANCE;

    static {
        INSTANCE = new SettingsChangeRequestMapper(1);
    }

    public SettingsChangeRequestMapper(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object p1) {
        // The input must already be SettingsChangeRequired; other states throw ClassCastException.
        return new MapAction.ShowSettingsChangeDialog(((LocationSettingsState.SettingsChangeRequired) p1).resolvable);
    }
}
