/*
 * Epoxy controller that turns a list of applied-attribute view data into rows and routes taps on
 * those rows into subjects on ObleTorView. For a non-empty list, buildModels emits a leading
 * MultiLayoutModel, then one AppliedAttributeModel per item in list order, then an AddFieldModel.
 * Each of the four inner function classes forwards its argument, or Unit, to one subject on the
 * view and returns Unit. Through this, a click reaches whoever subscribes to the view's
 * observables. Data arrives through setData, which ObleTorView.showAttributes calls.
 */
package com.selratia.base.ui.working_edit.view;

import com.airbnb.epoxy.TypedEpoxyController;
import com.selratia.base.ui.working_edit.view.epoxy_models.AppliedAttributeModel;

import app.attributes2.AttributeSupport;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.filtering3.SortingClick;

import app.visits.geo2.MultiLayoutModel;

import app.workinglist2.AppliedAttributeViewData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

import working.edit.AddFieldModel;

public final class ObleTorController extends TypedEpoxyController<List<AppliedAttributeViewData>> {
    /**
     * Each click reads the view's subjects through this reference at the moment it fires.
     */
    private final ObleTorView view;

    @Override
    public void buildModels(List<AppliedAttributeViewData> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // An empty list yields no models at all, not even the leading or add-field rows.
        if (!data.isEmpty()) {
            add(new MultiLayoutModel());
            for (AppliedAttributeViewData viewData : data) {
                // Fresh callbacks are built for every row and hold no per-row state; the attribute
                // or sorting click to act on arrives as the invoke argument.
                add(new AppliedAttributeModel(viewData, new AttributeClickLambda(), new SortingClickLambda(), new AttributeRemoveLambda()));
            }
            add(new AddFieldModel(new AddFieldLambda()));
        }
    }

    private final class AddFieldLambda extends Lambda implements Function0 {
        AddFieldLambda() {
            // The arity passed to Lambda matches Function0, which takes no arguments.
            super(0);
        }

        @Override
        public final Object invoke() {
            // Pushes Unit because the add-field row carries no data; subscribers only learn that
            // it was tapped.
            ObleTorController.this.view.addAttributeClicks.onNext(Unit.INSTANCE);
            return Unit.INSTANCE;
        }
    }
    private final class AttributeClickLambda extends Lambda implements Function1 {
        AttributeClickLambda() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            AttributeSupport attribute = (AttributeSupport) obj;
            // A null attribute fails here with an exception naming the parameter, before anything
            // reaches the subject.
            Intrinsics.checkNotNullParameter(attribute, "attribute");
            ObleTorController.this.view.attributeClicks.onNext(attribute);
            return Unit.INSTANCE;
        }
    }
    private final class SortingClickLambda extends Lambda implements Function1 {
        SortingClickLambda() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            SortingClick sortingClick = (SortingClick) obj;
            Intrinsics.checkNotNullParameter(sortingClick, "sortingClick");
            // Sorting clicks go to their own subject, separate from plain attribute clicks and
            // removals.
            ObleTorController.this.view.sortingClicks.onNext(sortingClick);
            return Unit.INSTANCE;
        }
    }
    private final class AttributeRemoveLambda extends Lambda implements Function1 {
        AttributeRemoveLambda() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            AttributeSupport attribute = (AttributeSupport) obj;
            Intrinsics.checkNotNullParameter(attribute, "attribute");
            ObleTorController.this.view.attributeRemoveClicks.onNext(attribute);
            return Unit.INSTANCE;
        }
    }

    /**
     * The view must be non-null; ObleTorView.bindView passes itself.
     */
    public ObleTorController(ObleTorView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }
}
