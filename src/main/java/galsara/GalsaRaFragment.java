/*
 * Screen node that owns a GalsaRaComponent, built from the parent AppComponent and a module around
 * this node, its params and screen info. It serves model, presenter and view from that component's
 * providers. Two attach/detach pairs manage child nodes: attach adds a date picker holder fed by
 * the incoming value, and attachSecondary adds a deal edit loader. Each child is created at most
 * once while attached, then removed and cleared on the matching detach.
 */
package galsara;

import com.selratia.base.ui.things.lead.edit.GalsaRaModule;

import app.datepicker.DatePickerComponentHolder;
import app.datepicker.DateTimeValue;

import velrafen.VelraFenLifecycle;

import id.ThingModel;
import id.ViewComponent;
import id.ViewLifecycle;
import id.ViewThing;

import app.injection.AppComponent;

import kotlin.jvm.internal.Intrinsics;

import loaders.DealEditLoader;

import app.analytics.ActivityScreenInfo;

public final class GalsaRaFragment extends ViewThing implements VelraFenLifecycle
{
    
    public final String className;

    public final GalsaRaComponent component;

    public DealEditLoader galsaRaPresenter;
    public DatePickerComponentHolder galsaRaModule;

    public GalsaRaFragment(AppComponent parentComponent, GalsaRaParams params, ActivityScreenInfo activityScreenInfo)
    {
        super();
        // The fully qualified class name serves as getId, so every instance reports the same id.
        className = GalsaRaFragment.class.getName();
        Intrinsics.checkNotNullParameter(parentComponent, "parentComponent");
        component = new GalsaRaComponent(new GalsaRaModule(this, activityResultHandler, params, activityScreenInfo), parentComponent);
    }

    @Override
    public void attach(DateTimeValue data)
    {
        // A holder that is already present makes repeat calls no-ops, and their data is ignored
        // until detach.
        if (galsaRaModule == null) {
            GalsaRaComponent component = this.component;
            Intrinsics.checkNotNullExpressionValue(component, "component");
            DatePickerComponentHolder holder = new DatePickerComponentHolder(component, data);
            addChild(holder);
            galsaRaModule = holder;
        }
    }

    @Override
    public final void detach()
    {
        DatePickerComponentHolder comp = galsaRaModule;
        if (comp != null) {
            removeChild(comp);
            // Cleared after removal so the next attach builds a fresh holder.
            galsaRaModule = null;
        }
    }

    @Override
    public final void detachSecondary()
    {
        DealEditLoader presenter = galsaRaPresenter;
        if (presenter != null) {
            removeChild(presenter);
            galsaRaPresenter = null;
        }
    }

    @Override
    public void attachSecondary()
    {
        if (galsaRaPresenter == null) {
            GalsaRaComponent component = this.component;
            Intrinsics.checkNotNullExpressionValue(component, "component");
            DealEditLoader galsaRaLoader = new DealEditLoader(component);
            addChild(galsaRaLoader);
            galsaRaPresenter = galsaRaLoader;
        }
    }

    @Override
    public String getId()
    {
        return className;
    }

    @Override
    public final ThingModel getModel()
    {
        // Each call asks the provider; whether calls share one instance depends on the provider's
        // scope.
        return component.modelProvider.get();
    }

    @Override
    public final ViewLifecycle getPresenter()
    {
        return component.presenterProvider.get();
    }

    @Override
    public final ViewComponent<?, ?> getViewComponent()
    {
        return component.viewProvider.get();
    }

}
