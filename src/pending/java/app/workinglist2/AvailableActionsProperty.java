package app.workinglist2;

import kotlin.reflect.KProperty;

/**
 * Holds the available actions; any write refreshes the activity's options menu so items and
 * visibility follow the new list.
 */
public final class AvailableActionsProperty extends hv.b_2 {
    public final ManageMenuHandlerImpl handler;

    public AvailableActionsProperty(ManageMenuHandlerImpl handler) {
        super(0, su.s_2.m);
        this.handler = handler;
    }

    @Override
    public void a(KProperty property, Object oldValue, Object newValue) {
        fv.k_2.f(property, "property");
        // Runs after every assignment, even when the new list equals the old one.
        this.handler.activity.invalidateOptionsMenu();
    }
}
