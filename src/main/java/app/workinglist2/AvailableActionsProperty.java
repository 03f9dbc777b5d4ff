/*
 * Holds the handler's list of available manage actions, starting as an empty list. After every
 * assignment it asks the owning handler's activity to invalidate its options menu, so the menu is
 * rebuilt from the new list.
 */
package app.workinglist2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlin.reflect.KProperty;

public final class AvailableActionsProperty extends kotlin.properties.ObservableProperty {
    public final ManageMenuHandlerImpl handler;

    public AvailableActionsProperty(ManageMenuHandlerImpl handler) {
        super(EmptyList.INSTANCE);
        this.handler = handler;
    }

    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        this.handler.activity.invalidateOptionsMenu();
    }
}
