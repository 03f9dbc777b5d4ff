/*
 * Hosts the contact-edit screen. The constructor builds a ContactEditComponent from a
 * ContactEditModule and the parent app component, and the lifecycle callbacks add or remove two
 * child objects built from that component. attach and attachSecondary create their child only when
 * none is held. detach and detachSecondary remove it and clear the field, so each pair tolerates
 * repeated calls and the next attach makes a fresh child.
 */
package app.contactedit.di;

import app.analytics.ActivityScreenInfo;
import com.selratia.base.ui.things.contactedit.ContactEditModule;
import app.datepicker.DatePickerComponentHolder;
import app.datepicker.DateTimeValue;
import velrafen.VelraFenLifecycle;
import app.injection.AppComponent;
import loaders.DealEditLoader;
import id.ThingModel;
import id.ViewComponent;
import id.ViewLifecycle;
import id.ViewThing;

public final class ContactEditPresenterHost extends ViewThing implements VelraFenLifecycle {
    public DealEditLoader companyPresenter;
    public DatePickerComponentHolder contactPresenter;
    /**
     * Every instance reports this same id, the fully qualified class name, because getId returns
     * it.
     */
    public final String className = ContactEditPresenterHost.class.getName();
    public final ContactEditComponent component;

    public ContactEditPresenterHost(AppComponent parentComponent, ContactEditParams editParams, ActivityScreenInfo screenInfo) {
        // Passes this host to the module before the component exists; the component field is
        // assigned only on the next line.
        ContactEditModule module = new ContactEditModule(this, activityResultHandler, editParams, screenInfo);
        this.component = new ContactEditComponent(module, parentComponent);
    }

    @Override
    public final void attach(DateTimeValue dateTime) {
        if (this.contactPresenter == null) {
            ContactEditComponent component = this.component;
            DatePickerComponentHolder loader = new DatePickerComponentHolder(component, dateTime);
            addChild(loader);
            this.contactPresenter = loader;
        }
    }

    @Override
    public final void detach() {
        DatePickerComponentHolder it = this.contactPresenter;
        if (it != null) {
            removeChild(it);
            this.contactPresenter = null;
        }
    }

    @Override
    public final void detachSecondary() {
        DealEditLoader it = this.companyPresenter;
        if (it != null) {
            removeChild(it);
            this.companyPresenter = null;
        }
    }

    @Override
    public final void attachSecondary() {
        if (this.companyPresenter == null) {
            ContactEditComponent component = this.component;
            DealEditLoader editLoader = new DealEditLoader(component);
            addChild(editLoader);
            this.companyPresenter = editLoader;
        }
    }

    @Override
    public final String getId() {
        return this.className;
    }

    @Override
    public final ThingModel getModel() {
        // Each getter calls get() on the component's field at the moment of the call instead of
        // caching the result here.
        return this.component.editModel.get();
    }

    @Override
    public final ViewLifecycle getPresenter() {
        return this.component.lifecycle.get();
    }

    @Override
    public final ViewComponent<?, ?> getViewComponent() {
        return this.component.view.get();
    }
}
