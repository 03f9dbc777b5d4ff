/*
 * Builds the date picker's dialog view, presenter and model on demand from a DatePickerModule and
 * a parent component, and chains them so the model wraps the presenter and the presenter wraps the
 * view. Each provider field wraps an indexed Provider in DoubleCheck. The first get() for an index
 * runs the module call, and later calls reuse that object within this component.
 */
package app.datepicker;

import app.dialog.DateTimePickerPresenter;
import app.dialog.DialogController;
import app.dialog.DialogPresenter;

import com.selratia.base.ui.things.pickers.date.DatePickerModule;

/**
 * Each provider is wrapped by dagger.internal.DoubleCheck.b, so within one component the model, presenter and view are
 * built once and shared.
 */
public final class DatePickerComponent {
    public final DatePickerModule module;
    /**
     * The provider fields are initialised before the constructor body assigns module and parent.
     * This works only because Provider.get reads those fields lazily, so no get() may run during
     * construction.
     */
    public final dagger.internal.Provider<DateTimePickerPresenter<DateTimeValue, DateTimeValue>> viewProvider = dagger.internal.DoubleCheck.provider(new Provider<>(this, 2));
    public final Object parent;
    public final dagger.internal.Provider<DialogPresenter<DateTimeValue, DateTimeValue>> presenterProvider = dagger.internal.DoubleCheck.provider(new Provider<>(this, 1));
    public final dagger.internal.Provider<DialogController<DateTimeValue, DateTimeValue>> modelProvider = dagger.internal.DoubleCheck.provider(new Provider<>(this, 0));

    public DatePickerComponent(DatePickerModule module, PickerParentComponent parent) {
        this.module = module;
        this.parent = parent;
    }

    public static final class Provider<T> implements dagger.internal.Provider<T> {
        public final int index;
        public final DatePickerComponent owner;

        public Provider(DatePickerComponent owner, int index) {
            this.owner = owner;
            this.index = index;
        }

        @Override
        public final T get() {
            DatePickerComponent component = owner;
            switch (index) {
                case 0: {
                    // Index 0 takes the result sink from the parent, and the cast throws if the
                    // parent is not a PickerParentComponent. It then asks for the presenter, which
                    // in turn builds the view.
                    PickerResultSink resultSink = ((PickerParentComponent) component.parent).datePickerInterface();
                    dagger.internal.Preconditions.checkNotNullFromComponent(resultSink);
                    T t = (T) component.module.provideModel(resultSink, component.presenterProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(t);
                    return t;
                }
                case 1: {
                    T t = (T) component.module.providePresenter(component.viewProvider.get());
                    dagger.internal.Preconditions.checkNotNullFromProvides(t);
                    return t;
                }
                case 2: {
                    T t = (T) component.module.provideView(new PickerDialogHolder());
                    dagger.internal.Preconditions.checkNotNullFromProvides(t);
                    return t;
                }
                default:
                    // An index outside 0 to 2 is a wiring error and fails immediately with the
                    // index as the message.
                    throw new AssertionError(index);
            }
        }
    }
}
