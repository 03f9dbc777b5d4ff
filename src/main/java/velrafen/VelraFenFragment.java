/*
 * Builds the dependency graph for one deal edit screen and manages two child objects inside the
 * view framework. The constructor creates a VelraFenModule from the params, the inherited result
 * handler and this fragment, then builds a VelraFenComponent from that module and the parent. Each
 * attach pair creates its child from the component on the first call and adds it, then removes it
 * and sets it to null on the matching detach, so repeated calls do nothing.
 */
package velrafen;

import com.selratia.base.ui.things.velrafen.VelraFenModule;

import app.datepicker.DatePickerComponentHolder;
import app.datepicker.DateTimeValue;
import loaders.DealEditLoader;
import app.injection.AppComponent;
import id.ThingModel;
import id.ViewComponent;
import id.ViewLifecycle;
import id.ViewThing;

public final class VelraFenFragment extends ViewThing implements VelraFenLifecycle {

    public DatePickerComponentHolder presenter;
    public DealEditLoader loader;

    /**
     * Every instance returns this same id from getId: the class name.
     */
    public final String tag = VelraFenFragment.class.getName();

    public final VelraFenComponent component;

    public VelraFenFragment(AppComponent parentComponent, VelraFenParams params) {
        // activityResultHandler is inherited from ViewThing
        final VelraFenModule module =
                new VelraFenModule(params, activityResultHandler, this);

        component = new VelraFenComponent(
                module, parentComponent);
    }

    @Override
    public final void attach(DateTimeValue dateTimeValue) {
        if (presenter == null) {
            presenter = new DatePickerComponentHolder(component, dateTimeValue);
            addChild(presenter);
        }
    }

    @Override
    public final void detach() {
        if (presenter != null) {
            removeChild(presenter);
            presenter = null;
        }
    }

    @Override
    public final void detachSecondary() {
        if (loader != null) {
            removeChild(loader);
            loader = null;
        }
    }

    @Override
    public final void attachSecondary() {
        if (loader == null) {
            loader = new DealEditLoader(component);
            addChild(loader);
        }
    }

    @Override
    public final String getId() {
        return tag;
    }

    @Override
    public final ThingModel getModel() {
        // Model, presenter and view all come from the component's providers, so they share the
        // graph built in the constructor.
        return component.modelProvider.get();
    }

    @Override
    public final ViewLifecycle getPresenter() {
        return component.presenterProvider.get();
    }

    @Override
    public final ViewComponent<?, ?> getViewComponent() {
        return component.viewProvider.get();
    }

}
