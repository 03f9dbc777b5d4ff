/*
 * Owns the dependency component for the lead conversion screen and exposes its view, model and
 * presenter, each fetched from the component's providers on every call. It also attaches and
 * detaches two child holders on demand, a date picker and a deal edit loader, both built from the
 * same component. Each attach and detach is guarded by the stored child field. Repeated calls
 * therefore neither add a second child nor remove one twice.
 */
package com.selratia.base.ui.things.lead.conversion;

import app.datepicker.DatePickerComponentHolder;
import app.datepicker.DateTimeValue;
import velrafen.VelraFenLifecycle;
import id.ThingModel;
import id.ViewComponent;
import id.ViewLifecycle;
import id.ViewThing;
import kotlin.jvm.internal.Intrinsics;
import loaders.DealEditLoader;
import app.injection.AppComponent;

public final class SeldeVanComponentHolder
        extends ViewThing
        implements VelraFenLifecycle
{
    public final String tag;
    public final SeldeVanComponent component;
    public DatePickerComponentHolder datePickerComponentHolder;
    public DealEditLoader velraFenLoader;

    public SeldeVanComponentHolder(AppComponent singletonEntryPoint, SeldeVanParams params) {
        Intrinsics.checkNotNullParameter(singletonEntryPoint, "singletonEntryPoint");
        // The class name serves as this holder's fixed id, so every instance reports the same id.
        this.tag = SeldeVanComponentHolder.class.getName();
        // The module gets this holder as well as the activity result handler and params.
        this.component = new SeldeVanComponent(new SeldeVanModule(activityResultHandler, params, this), singletonEntryPoint);
    }

    @Override
    public String getId() {
        return this.tag;
    }

    @Override
    public ViewComponent<?, ?> getViewComponent() {
        return this.component.view.get();
    }

    @Override
    public ThingModel getModel() {
        return this.component.thingModel.get();
    }

    @Override
    public ViewLifecycle getPresenter() {
        return this.component.thingPresenter.get();
    }

    /**
     * The date value is used only when no picker is attached; a second attach while one exists is
     * ignored rather than replacing it.
     */
    @Override
    public void attach(DateTimeValue dateTimeValue) {
        if (this.datePickerComponentHolder == null) {
            SeldeVanComponent seldeVanComponent = this.component;
            Intrinsics.checkNotNullExpressionValue(seldeVanComponent, "component");
            DatePickerComponentHolder holder = new DatePickerComponentHolder(seldeVanComponent, dateTimeValue);
            this.addChild(holder);
            this.datePickerComponentHolder = holder;
        }
    }

    @Override
    public void detach() {
        if (this.datePickerComponentHolder != null) {
            this.removeChild(this.datePickerComponentHolder);
            this.datePickerComponentHolder = null;
        }
    }


    /**
     * Paired with attachSecondary; clearing the field lets a later attach build a new loader.
     */
    @Override
    public void detachSecondary() {
        if (this.velraFenLoader != null) {
            this.removeChild(this.velraFenLoader);
            this.velraFenLoader = null;
        }
    }

    @Override
    public void attachSecondary() {
        if (this.velraFenLoader == null) {
            SeldeVanComponent seldeVanComponent = this.component;
            Intrinsics.checkNotNullExpressionValue(seldeVanComponent, "component");
            DealEditLoader holder = new DealEditLoader(seldeVanComponent);
            this.addChild(holder);
            this.velraFenLoader = holder;
        }
    }
}
