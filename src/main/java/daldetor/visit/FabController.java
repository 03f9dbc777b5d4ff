/*
 * Drives the button through a Kotlin observable property: each setValue goes through
 * ObservableProperty and ends in afterChange, which calls show or hide. PROPERTIES supplies the
 * reflected property reference that is passed as the key.
 */
package daldetor.visit;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Shows the visit screen's edit button while the rendered state allows editing and hides it
 * otherwise; the button starts hidden.
 */
public final class FabController {
    // PROPERTIES[0] is the key passed to setValue for visibility.
    public static final KProperty<Object>[] PROPERTIES = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(FabController.class, "visible", "getVisible()Z", 0))};

    public final FloatingActionButton fab;
    public final Visibility visibility;

    public FabController(FloatingActionButton fab) {
        this.fab = fab;
        this.visibility = new Visibility(this);
    }

    public static final class Visibility extends ObservableProperty<Boolean> {
        public final FabController controller;

        public Visibility(FabController controller) {
            // The property starts at false without calling afterChange, so the button keeps its
            // own initial state until the first set.
            super(Boolean.FALSE);
            this.controller = controller;
        }

        public final void setValue(KProperty<?> property, boolean visible) {
            // Passes null as the owner; afterChange does not use the owner, so only the new value
            // matters.
            setValue(null, property, visible);
        }

        @Override
        protected void afterChange(KProperty<?> property, Boolean oldValue, Boolean newValue) {
            // This runs on every set, even when the value has not changed, so setting true twice
            // calls show twice.
            if (newValue.booleanValue()) {
                controller.fab.show();
            } else {
                controller.fab.hide();
            }
        }
    }
}
