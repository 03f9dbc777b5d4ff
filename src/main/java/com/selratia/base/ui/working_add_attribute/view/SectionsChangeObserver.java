/*
 * Backs the controller's sectionsWithAttributes property: the value starts as an empty list, and
 * each assignment asks the controller to rebuild its models.
 */
package com.selratia.base.ui.working_add_attribute.view;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.List;

public final class SectionsChangeObserver extends kotlin.properties.ObservableProperty {
    public final WorkingAddAttributeController controller;

    public SectionsChangeObserver(WorkingAddAttributeController controller) {
        super(EmptyList.INSTANCE);
        this.controller = controller;
    }

    /**
     * Ignores both the old and the new list and only requests a rebuild; buildModels then reads
     * the current value through the getter, so the new sections appear on that build.
     */
    @Override
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter(property, "property");
        final List sections = (List) obj2;
        List oldSections = (List) obj;
        final WorkingAddAttributeController controller = this.controller;
        controller.requestModelBuild();
    }
}
