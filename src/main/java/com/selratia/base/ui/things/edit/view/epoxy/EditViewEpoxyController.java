/*
 * Turns a list of ViewData field descriptions into Epoxy models for an edit form, one model per
 * recognised field type, framed by a top and a bottom divider. setData stores the list and asks
 * Epoxy for a rebuild, and buildModels then walks the list in order, so rows appear in the order
 * the caller supplied. Every model receives the same EditViewEvents instance, so input from any
 * row reaches one listener whose event stream is exposed as an rx Observable. buildModels expects
 * setData to have supplied a list before the first build runs.
 */
package com.selratia.base.ui.things.edit.view.epoxy;

import kotlin.jvm.functions.Function1;
import com.airbnb.epoxy.EpoxyController;
import com.selratia.base.ui.things.edit.view.EditViewEvent;

import app.edit.epoxy.AutoCompleteTextModel;
import app.edit.epoxy.ClearableLabelModel;
import app.edit.epoxy.DecimalInputModel;
import app.edit.epoxy.DropDownModel;
import app.edit.epoxy.EditDividers;
import app.edit.epoxy.EditSpinnerModel;
import app.edit.epoxy.EditHeaderModel;
import app.edit.epoxy.EditSwitchModel;
import app.edit.epoxy.EditClickableTextModel;
import app.edit.epoxy.EditTextWithLabelModel;
import app.edit.epoxy.MoneyEditModel;
import app.edit.epoxy.ReadOnlyInfoModel;

import java.util.List;

import rx.internal.operators.OperatorAsObservable;

import tg.EditViewEvents;
import tg.TextViewSecondaryAction;
import tg.ViewData;

public final class EditViewEpoxyController extends EpoxyController {

    /**
     * Created once with the controller and handed to every model in every build, so subscribers to
     * getEditViewEventsObservable keep receiving events after later rebuilds.
     */
    private final EditViewEvents editViewEventListener = new EditViewEvents();
    private List<? extends ViewData> fieldsData;

    @Override
    public void buildModels() {
        add(EditDividers.topDivider);
        // Reads the field into a local once, so this loop keeps iterating the list it started with
        // even if setData assigns a new list during the build.
        List<? extends ViewData> data = fieldsData;
        for (ViewData viewData : data) {
            // Only the first matching branch adds a model, and a ViewData of any type not listed
            // here adds nothing and is skipped without error.
            if (viewData instanceof ViewData.EditTextViewData) {
                ViewData.EditTextViewData field = (ViewData.EditTextViewData) viewData;
                add(new EditTextWithLabelModel(field.id, field.label, field.value, field.inputType, editViewEventListener, field.caption, field.required, field.editViewEvent, field.inputFilters, field.enabled, field.isFocused));
            } else if (viewData instanceof ViewData.TextViewData) {
                ViewData.TextViewData field = (ViewData.TextViewData) viewData;
                // When the field has no secondary action, both the icon resource and the action
                // event go to the model as null.
                final TextViewSecondaryAction secondaryAction = field.secondaryAction;
                add(new EditClickableTextModel(field.id, field.label, field.value,
                        field.subtitle, editViewEventListener, field.caption,
                        field.hint, field.required, field.clickEvent,
                        field.enabled, secondaryAction != null ? secondaryAction.iconResId : null,
                        secondaryAction != null ? secondaryAction.event : null,
                        field.clearEvent, field.clearOption));
            } else if (viewData instanceof ViewData.DropDownViewData) {
                ViewData.DropDownViewData field = (ViewData.DropDownViewData) viewData;
                add(new EditSpinnerModel(field.id, field.label, field.value,
                        field.options, field.emptyOption, editViewEventListener, field.caption,
                        field.required, field.enabled, field.editViewEvent));
            } else if (viewData instanceof ViewData.MoneyViewData) {
                ViewData.MoneyViewData field = (ViewData.MoneyViewData) viewData;
                // Built from two child models that share the listener but raise separate events, a
                // decimal input for scopeValue and a currency drop-down, and the row is keyed by
                // scopeId.
                add(new MoneyEditModel(field.scopeId, field.label,
                        new DecimalInputModel(field.scopeValue, editViewEventListener, field.scopeEditViewEvent),
                        new DropDownModel(field.currencyValue, field.currencyOptions, editViewEventListener, field.currencyEditViewEvent),
                        field.caption, field.required, field.isFocused));
            } else if (viewData instanceof ViewData.SwitchViewData) {
                ViewData.SwitchViewData field = (ViewData.SwitchViewData) viewData;
                add(new EditSwitchModel(field.id, field.label,
                        field.value, editViewEventListener, field.editViewEvent));
            } else if (viewData instanceof ViewData.DateTimeViewData) {
                // Date and time render as two EditClickableTextModel rows under one clearable label. Each
                // row has its own id (dateId and timeId) and its own picker event, and both share the
                // enabled flag.
                ViewData.DateTimeViewData dateTimeField = (ViewData.DateTimeViewData) viewData;
                add(new ClearableLabelModel(
                        dateTimeField.label,
                        new EditClickableTextModel(
                                dateTimeField.dateId, dateTimeField.dateValue, editViewEventListener,
                                dateTimeField.dateHint, dateTimeField.dateClickEvent,
                                dateTimeField.enabled),
                        new EditClickableTextModel(
                                dateTimeField.timeId, dateTimeField.timeValue,
                                editViewEventListener, dateTimeField.timeHint,
                                dateTimeField.timeClickEvent, dateTimeField.enabled),
                        dateTimeField.caption,
                        dateTimeField.required,
                        editViewEventListener,
                        dateTimeField.clearEvents,
                        dateTimeField.clearOption));
            } else if (viewData instanceof ViewData.HeaderViewData) {
                ViewData.HeaderViewData field = (ViewData.HeaderViewData) viewData;
                // The header's event is passed through a raw Function1 cast to match the model's
                // parameter type.
                add(new EditHeaderModel(field.id, field.label, field.checked,
                        field.divider, (Function1) field.editViewEvent, editViewEventListener));
            } else if (viewData instanceof ViewData.ReadonlyInfoViewData) {
                ViewData.ReadonlyInfoViewData field = (ViewData.ReadonlyInfoViewData) viewData;
                // Read-only info and description rows share ReadOnlyInfoModel. This branch passes
                // the field's value and true as the last argument.
                add(new ReadOnlyInfoModel(field.id, field.label, field.value, true));
            } else if (viewData instanceof ViewData.DescriptionViewData) {
                ViewData.DescriptionViewData field = (ViewData.DescriptionViewData) viewData;
                // A description passes no value and false as the last argument, so only its id and
                // label reach the model.
                add(new ReadOnlyInfoModel(field.id, field.label, null, false));
            } else if (viewData instanceof ViewData.AutoCompleteTextViewData) {
                ViewData.AutoCompleteTextViewData field = (ViewData.AutoCompleteTextViewData) viewData;
                add(new AutoCompleteTextModel(field.id,
                        field.label,
                        field.value,
                        field.inputType,
                        field.suggestions,
                        editViewEventListener,
                        field.caption,
                        field.required,
                        field.editViewEvent,
                        field.isFocused));
            }
        }
        // Added even when the list is empty, in which case the form holds just the two dividers.
        add(EditDividers.bottomDivider);
    }

    /**
     * Exposes the shared listener's events through the operator from OperatorAsObservable.instance(). The stream is
     * tied to this controller's listener, so it outlives any single model build.
     */
    public final rx.Observable<EditViewEvent> getEditViewEventsObservable() {
        OperatorAsObservable<EditViewEvent> operator = OperatorAsObservable.instance();
        // The operator is applied with lift to the listener's events stream, so each call returns
        // a new Observable over the same source.
        return editViewEventListener.events.lift(operator);
    }

    /**
     * Stores the list and then calls requestModelBuild, in that order, so the build Epoxy
     * schedules reads the new list.
     */
    public final void setData(final List<? extends ViewData> data) {
        fieldsData = data;
        requestModelBuild();
    }
}
