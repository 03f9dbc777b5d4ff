/*
 * Epoxy controller for a filter list. buildModels emits an optional header that carries the action
 * button, then asks each FilterModelBuilder part to add its own models, then signals on a
 * BehaviorSubject that a build has finished. Both inputs, the part list and the action button
 * settings, live in observable-property delegates whose writes schedule a new build, so callers
 * set values and never call buildModels directly. Header clicks leave through the
 * ActionButtonListener passed to the constructor.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.headers.FilteringHeaderModel;

import java.util.List;

import filtering.ui.ActionButtonMode;
import filtering.ui.ActionButtonSettings;
import filtering.ui.ActionButtonViewData;
import rx.internal.operators.OperatorAsObservable;

public class BaseSingleFilterUiController extends EpoxyController implements com.airbnb.epoxy.ModelCollector {
    // Property references used by the delegates below.
    static final KProperty<Object>[] $$delegatedProperties;
    /**
     * Receives every header action button click; SingleFilterUiView passes itself here.
     */
    private final ActionButtonListener actionButtonClickListener;
    /**
     * Receives a Unit after each buildModels; as a BehaviorSubject it lets late subscribers still
     * see that a build has run.
     */
    private final rx.subjects.BehaviorSubject<Unit> modelsInitialized;
    private final ReadWriteProperty singleFilterUiPartViewsDelegate;
    private final ReadWriteProperty actionButtonSettingsDelegate;

    static {
        // Index 0 must stay the part list and index 1 the action button settings, because the
        // getters and setters pass these entries to their delegates.
        MutablePropertyReference1Impl singleFilterUiPartViewsProperty = new MutablePropertyReference1Impl(BaseSingleFilterUiController.class, "singleFilterUiPartViews",
                "getSingleFilterUiPartViews()Ljava/util/List;", 0);
        Reflection.mutableProperty1(singleFilterUiPartViewsProperty);
        $$delegatedProperties = new KProperty[]{singleFilterUiPartViewsProperty,
                new MutablePropertyReference1Impl(BaseSingleFilterUiController.class, "actionButtonSettings",
                "getActionButtonSettings()Lcom/selratia/base/ui/filtering2/single_filter_ui/ActionButtonSettings;", 0)};
    }

    public BaseSingleFilterUiController(ActionButtonListener actionButtonClickListener) {
        Intrinsics.checkNotNullParameter(actionButtonClickListener, "actionButtonClickListener");
        this.actionButtonClickListener = actionButtonClickListener;
        this.modelsInitialized = rx.subjects.BehaviorSubject.create();
        this.singleFilterUiPartViewsDelegate = new SingleFilterUiPartViewsDelegate(this);
        // Starts with NO_OP_SETTINGS rather than null, so a header is built by default until the
        // settings are set to null.
        ActionButtonSettings noOpSettings = ActionButtonSettings.NO_OP_SETTINGS;
        this.actionButtonSettingsDelegate = new ActionButtonSettingsDelegate(noOpSettings, this);
    }

    /**
     * Made public to satisfy ModelCollector, so the parts that receive this controller in
     * buildModels can add their models to it.
     */
    @Override // com.airbnb.epoxy.EpoxyController
    public void add(EpoxyModel<?> model) {
        Intrinsics.checkNotNullParameter(model, "model");
        super.add(model);
    }

    @Override // com.airbnb.epoxy.EpoxyController
    public void buildModels() {
        ActionButtonSettings actionButtonSettings = getActionButtonSettings();
        // A null setting drops the header. setActionButtonSettings accepts null, so setting it to
        // null is how a caller hides the header.
        if (actionButtonSettings != null) {
            // Forwards clicks on the header's action button to the listener.
            final class ActionButtonClickHandler extends Lambda implements Function1 {
                public ActionButtonClickHandler() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    ActionButtonMode actionButtonMode = (ActionButtonMode) o;
                    Intrinsics.checkNotNullParameter(actionButtonMode, "actionButtonMode");
                    BaseSingleFilterUiController.this.actionButtonClickListener.onActionButtonClick(actionButtonMode);
                    return Unit.INSTANCE;
                }
            }
            // A new handler is made on each build; it only forwards the mode, so the listener
            // decides what a click does.
            ActionButtonClickHandler clickHandler = new ActionButtonClickHandler();
            ActionButtonMode mode = actionButtonSettings.mode;
            ActionButtonViewData state = actionButtonSettings.viewData;
            add(new FilteringHeaderModel(10L, mode, state, clickHandler));
        }
        // Each part adds to this controller in list order after the header; an empty list leaves
        // at most the header.
        for (FilterModelBuilder partView : getSingleFilterUiPartViews()) {
            partView.buildModels(this);
        }
        // Emitted at the end of buildModels, before Epoxy runs any interceptors on the result.
        this.modelsInitialized.onNext(Unit.INSTANCE);
    }

    public final ActionButtonSettings getActionButtonSettings() {
        return (ActionButtonSettings) this.actionButtonSettingsDelegate.getValue(this, $$delegatedProperties[1]);
    }

    /**
     * Read-only view of modelsInitialized, so callers can subscribe but cannot push values.
     */
    public final rx.Observable<Unit> getModelsInitializedObservable() {
        return this.modelsInitialized.lift(OperatorAsObservable.instance());
    }

    public final List<FilterModelBuilder> getSingleFilterUiPartViews() {
        return (List) this.singleFilterUiPartViewsDelegate.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * Each call, even with equal settings, schedules a rebuild through the delegate.
     */
    public final void setActionButtonSettings(ActionButtonSettings actionButtonSettings) {
        this.actionButtonSettingsDelegate.setValue(this, $$delegatedProperties[1], actionButtonSettings);
    }

    /**
     * Null lists are rejected; any accepted list schedules a rebuild.
     */
    public final void setSingleFilterUiPartViews(List<? extends FilterModelBuilder> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.singleFilterUiPartViewsDelegate.setValue(this, $$delegatedProperties[0], list);
    }
}
