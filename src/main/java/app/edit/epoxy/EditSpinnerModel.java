/*
 * Drives a dropdown field in the Epoxy edit form. bind shows the optional floating label, hands
 * the choices and current value to SpinnerViewHolder, shows any error and wires selection. A
 * selected ItemId is turned into an EditViewEvent by the EntityFieldMapper and emitted to
 * EditViewEvents, but only while the model is enabled. The listener, mapper and empty option are
 * left out of equals and hashCode, so models that differ only in those compare equal.
 */
package app.edit.epoxy;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewParent;
import android.widget.Spinner;

import app.agenda.Builders;
import tg.DropDownEmptyOption;
import tg.EditViewEvents;
import editform.EntityFieldMapper;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FieldMessage;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.view.ChoiceLabelFormatter;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.things.edit.view.FloatingErrorLayout;
import com.selratia.base.widget.EditScreenLayout;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditSpinnerModel extends BaseEpoxyModel<SpinnerViewHolder> {
    public final FieldLabel label;
    public final ItemId value;
    /**
     * Choices are handed to the holder as they are and compared with ArrayList equality, element
     * by element.
     */
    public final ArrayList options;
    /**
     * Passed to setChoices together with the options; it is not part of equality.
     */
    public final DropDownEmptyOption selectionListener;
    public final EditViewEvents eventListener;
    public final FieldMessage error;
    public final boolean showLabel;
    public final boolean enabled;
    /**
     * Maps the selected ItemId to the event that gets emitted; must be non-null.
     */
    public final EntityFieldMapper editViewEvent;

    /**
     * options, the listener and the mapper must be non-null; the label, value, empty option and
     * error may be null.
     */
    public EditSpinnerModel(long j2, FieldLabel fieldLabel, ItemId itemId, ArrayList arrayList, DropDownEmptyOption dropDownEmptyOption, EditViewEvents editViewEvents, FieldMessage fieldMessage, boolean z10, boolean z11, EntityFieldMapper entityFieldMapper) {
        super(j2);
        Intrinsics.checkNotNullParameter(arrayList, "options");
        Intrinsics.checkNotNullParameter(editViewEvents, "editViewEventListener");
        Intrinsics.checkNotNullParameter(entityFieldMapper, "editViewEvent");
        this.label = fieldLabel;
        this.value = itemId;
        this.options = arrayList;
        this.selectionListener = dropDownEmptyOption;
        this.eventListener = editViewEvents;
        this.error = fieldMessage;
        this.showLabel = z10;
        this.enabled = z11;
        this.editViewEvent = entityFieldMapper;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z10 = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditSpinnerModel)) {
            return false;
        }
        if (super.equals(obj)) {
            EditSpinnerModel editSpinnerModel = (EditSpinnerModel) obj;
            // Compares label, value, options, error, showLabel and enabled; the listener, empty
            // option and mapper are ignored.
            if (Intrinsics.areEqual(this.label, editSpinnerModel.label) && Intrinsics.areEqual(this.value, editSpinnerModel.value) && Intrinsics.areEqual(this.options, editSpinnerModel.options) && Intrinsics.areEqual(this.error, editSpinnerModel.error) && this.showLabel == editSpinnerModel.showLabel && this.enabled == editSpinnerModel.enabled) {
                z10 = true;
            }
        }
        return z10;
    }

    @Override
    public final int getDefaultLayout() {
        // A null label selects the spinner layout without a label.
        return this.label == null ? com.selratia.base.R.layout.edit_view_spinner_layout : com.selratia.base.R.layout.edit_view_spinner_with_label_layout;
    }

    @Override
    public final int hashCode() {
        // Folds label, value, options, error, showLabel and enabled, the same fields equals
        // compares, through the Builders helpers with factor 31.
        int iHashCode = super.hashCode() * 31;
        FieldLabel fieldLabel = this.label;
        int iHashCode2 = (iHashCode + (fieldLabel != null ? fieldLabel.hashCode() : 0)) * 31;
        ItemId itemId = this.value;
        int iHashArrayList = Builders.hashObject(this.options, (iHashCode2 + (itemId != null ? itemId.hashCode() : 0)) * 31, 31);
        FieldMessage fieldMessage = this.error;
        return Boolean.hashCode(this.enabled) + Builders.hashBoolean((iHashArrayList + (fieldMessage != null ? fieldMessage.hashCode() : 0)) * 31, 31, this.showLabel);
    }

    @Override
    public final SpinnerViewHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The holder starts empty; its views come from its bindView.
        return new SpinnerViewHolder();
    }

    @Override
    public final void bind(SpinnerViewHolder spinnerViewHolder) {
        EditScreenLayout editScreenLayout;
        FloatingErrorLayout floatingErrorLayout;
        Intrinsics.checkNotNullParameter(spinnerViewHolder, "holder");
        FieldLabel fieldLabel = this.label;
        // The label is set only when it is present and the layout provided screenLayout; the
        // exception text names the spinner "content".
        if (fieldLabel != null && (editScreenLayout = spinnerViewHolder.screenLayout) != null) {
            View view = spinnerViewHolder.spinner;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            Resources resources = view.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            editScreenLayout.setHintText(ChoiceLabelFormatter.format(fieldLabel, resources), this.showLabel);
        }
        ItemId itemId = this.value;
        ArrayList arrayList = this.options;
        DropDownEmptyOption dropDownEmptyOption = this.selectionListener;
        // The value, the choices and the empty option go to the holder in a single call.
        spinnerViewHolder.setChoices(itemId, arrayList, dropDownEmptyOption);
        FieldMessage fieldMessage = this.error;
        if ((floatingErrorLayout = spinnerViewHolder.errorLayout) != null) {
            // The error is shown only when the layout has an error view.
            ChoiceLabelFormatter.showMessage(floatingErrorLayout, fieldMessage);
        }
        Spinner spinner = spinnerViewHolder.spinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        boolean z10 = this.enabled;
        spinner.setEnabled(z10);
        // A disabled spinner also gets a null selection callback, so it emits no event. An enabled
        // bind creates a new ItemSelected each time.
        if (z10) {
            spinnerViewHolder.setOnChoiceSelected(new ItemSelected());
        } else {
            spinnerViewHolder.setOnChoiceSelected(null);
        }
    }

    /** Turns a selected item into an edit event and hands it to the listener. */
    final class ItemSelected extends Lambda implements Function1 {
        public ItemSelected() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // Casts the selected value to ItemId, maps it with editViewEvent and emits the result.
            // It returns Unit because it implements a Kotlin function.
            ItemId itemId = (ItemId) obj;
            EditSpinnerModel editSpinnerModel = EditSpinnerModel.this;
            editSpinnerModel.eventListener.emit((EditViewEvent) editSpinnerModel.editViewEvent.invoke(itemId));
            return Unit.INSTANCE;
        }
    }
}
