/*
 * Holds the delete item's visibility flag and the subject that carries menu navigation actions for
 * the visit screen. Changes to the flag invalidate the activity's options menu.
 */
package daldetor.visit;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.selratia.base.ui.visits.daldetor.DaldeTorVisitActivity;

import kotlin.reflect.KProperty;

import rx.subjects.BehaviorSubject;

import visit.daldetor.VisitGeoView;

public final class OptionsMenuController {
    /**
     * The single property reference for deleteVisitVisible, passed as index 0 to getValue and
     * setValue.
     */
    public static final KProperty<Object>[] PROPERTIES;

    public final DaldeTorVisitActivity activity;
    public final ObservableMenuProperty deleteVisitVisible;

    /**
     * Created empty, so subscribers get nothing until a menu item emits.
     */
    public final BehaviorSubject<VisitGeoView.VisitGeoNavigation> actions;

    static {
        MutablePropertyReference1Impl propertyReference = new MutablePropertyReference1Impl(OptionsMenuController.class, "deleteVisitVisible", "getDeleteVisitVisible()Z", 0);
        Reflection.mutableProperty1(propertyReference);
        PROPERTIES = new KProperty[]{propertyReference};
    }

    public OptionsMenuController(DaldeTorVisitActivity activity) {
        this.activity = activity;
        this.deleteVisitVisible = new ObservableMenuProperty(this);
        this.actions = BehaviorSubject.create();
    }
}
