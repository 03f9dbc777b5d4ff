/*
 * Value object for a dropdown field: the selected option id and the option list, plus the listener
 * and mapper used to report changes. Equality and hash use only the selection and the options, so
 * two models that differ only in listener or mapper compare equal.
 */
package app.edit.epoxy;

import app.engage.DispatchingFunction;

import com.selratia.base.ui.things.edit.model.ItemId;

import java.util.ArrayList;

import tg.EditViewEvents;
import editform.EntityListFieldMapper;

import kotlin.jvm.internal.Intrinsics;

public final class DropDownModel {
    public final ItemId.StringItemId selectedOption;
    /**
     * A raw list; equality compares it element by element through ArrayList.equals, so the order
     * of options matters.
     */
    public final ArrayList options;
    public final EditViewEvents editViewEventListener;
    public final EntityListFieldMapper editViewEvent;

    public DropDownModel(ItemId.StringItemId selectedOption, ArrayList options,
                         EditViewEvents editViewEventListener, EntityListFieldMapper editViewEvent) {
        Intrinsics.checkNotNullParameter(selectedOption, "selectedOption");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(editViewEventListener, "editViewEventListener");
        Intrinsics.checkNotNullParameter(editViewEvent, "editViewEvent");
        this.selectedOption = selectedOption;
        this.options = options;
        this.editViewEventListener = editViewEventListener;
        this.editViewEvent = editViewEvent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DropDownModel)) {
            return false;
        }
        // Both must be of the same class; the fields below then decide equality.
        if (obj.getClass() != getClass()) {
            return false;
        }
        DropDownModel dropDownModel = (DropDownModel) obj;
        // editViewEventListener and editViewEvent are left out here, which matches hashCode.
        return Intrinsics.areEqual(selectedOption, dropDownModel.selectedOption)
                && Intrinsics.areEqual(options, dropDownModel.options);
    }

    public final int hashCode() {
        // Mixes options into the hash with the class hash and the selected option id, in
        // line with field equality.
        return options.hashCode() + DispatchingFunction
                .combineHash(getClass().hashCode() * 31, 31, selectedOption.id);
    }
}
