/*
 * Exposes one DatePickerComponent as a ViewThing, handing out its shared model, presenter and
 * view. Each holder creates its own component from the initial value and the parent.
 */
package app.datepicker;

import com.selratia.base.ui.things.pickers.date.DatePickerModule;

import kotlin.jvm.internal.Intrinsics;

import id.ThingModel;
import id.ViewComponent;
import id.ViewLifecycle;
import id.ViewThing;

public final class DatePickerComponentHolder extends ViewThing {
    public final DatePickerComponent component;
    public final String tag;

    public DatePickerComponentHolder(PickerParentComponent datePickerParentComponent, DateTimeValue value) {
        Intrinsics.checkNotNullParameter(datePickerParentComponent, "datePickerParentComponent");
        DatePickerModule datePickerModule = new DatePickerModule(value);
        this.component = new DatePickerComponent(datePickerModule, datePickerParentComponent);
        // The id is the class name, so every holder reports the same id regardless of value.
        this.tag = DatePickerComponentHolder.class.getName();
    }

    @Override // id.ViewThing
    public final String getId() {
        return this.tag;
    }

    @Override // id.ViewThing
    public final ThingModel getModel() {
        // Each getter goes through a cached provider, so repeated calls return the same instance.
        // Fetching the model also builds the presenter and the view.
        return this.component.modelProvider.get();
    }

    @Override // id.ViewThing
    public final ViewLifecycle getPresenter() {
        return this.component.presenterProvider.get();
    }

    @Override // id.ViewThing
    public final ViewComponent getViewComponent() {
        return this.component.viewProvider.get();
    }
}
