/*
 * Shows one boolean form field as an Epoxy row with a labeled SwitchCompat. bind writes the
 * formatted label and checked state into the holder's switch, then attaches a new listener. When
 * the user toggles the switch, the CheckedChanged callback maps the new Boolean through the
 * BooleanFieldMapper and emits the result to the EditViewEvents listener. equals and hashCode use
 * only the base model, the label and the checked flag, so the two callback fields never count as a
 * change when Epoxy diffs models.
 */
package app.edit.epoxy;

import android.content.res.Resources;
import android.view.ViewParent;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import tg.EditViewEvents;
import editform.BooleanFieldMapper;
import com.selratia.base.ui.emails.CheckedChangeListener;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.view.ChoiceLabelFormatter;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.things.edit.view.epoxy.SwitchHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditSwitchModel extends BaseEpoxyModel<SwitchHolder> {
    public final boolean checked;
    public final EditViewEvents eventListener;
    public final BooleanFieldMapper editViewEvent;
    public final FieldLabel label;

    /**
     * Label, listener and mapper are null-checked here, so a null fails at construction rather
     * than at bind or toggle time; j2 goes straight to the base constructor.
     */
    public EditSwitchModel(long j2, FieldLabel fieldLabel, boolean z10, EditViewEvents editViewEvents, BooleanFieldMapper booleanFieldMapper) {
        super(j2);
        Intrinsics.checkNotNullParameter(fieldLabel, "label");
        Intrinsics.checkNotNullParameter(editViewEvents, "editViewEventListener");
        Intrinsics.checkNotNullParameter(booleanFieldMapper, "editViewEvent");
        this.label = fieldLabel;
        this.checked = z10;
        this.eventListener = editViewEvents;
        this.editViewEvent = booleanFieldMapper;
    }

    /**
     * Equality needs base state, label and checked to match; eventListener and editViewEvent are
     * left out, so models that differ only in their callbacks compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z10 = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditSwitchModel)) {
            return false;
        }
        if (super.equals(obj)) {
            EditSwitchModel editSwitchModel2 = (EditSwitchModel) obj;
            if (Intrinsics.areEqual(this.label, editSwitchModel2.label) && this.checked == editSwitchModel2.checked) {
                z10 = true;
            }
        }
        return z10;
    }

    @Override
    public final int getDefaultLayout() {
        return com.selratia.base.R.layout.edit_view_switch_model;
    }

    /**
     * Folds the base hash, the label hash and the checked flag in that order. Example: base 1,
     * label 10, checked true gives ((1*31+10)*31) + 1231 = 2502.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.checked) + ((this.label.hashCode() + (super.hashCode() * 31)) * 31);
    }

    /**
     * parent is only null-checked; every call returns a new, empty SwitchHolder.
     */
    @Override
    public final SwitchHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new SwitchHolder();
    }

    /**
     * Order matters: label text first, then the old listener is removed, the checked state is set,
     * and only then the new listener goes on. A null content view at any of the three reads throws
     * through throwUninitializedPropertyAccessException.
     */
    @Override
    public final void bind(SwitchHolder switchHolder) {
        Intrinsics.checkNotNullParameter(switchHolder, "holder");
        FieldLabel fieldLabel = this.label;
        Intrinsics.checkNotNullParameter(fieldLabel, "labelText");
        SwitchCompat switchCompat = switchHolder.content;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        Resources resources = switchCompat.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        switchCompat.setText(ChoiceLabelFormatter.format(fieldLabel, resources));
        SwitchCompat switchCompat2 = switchHolder.content;
        if (switchCompat2 != null) {
            // Any previous listener is cleared before setChecked, so a recycled view does not
            // fire the old listener for this new value.
            switchCompat2.setOnCheckedChangeListener(null);
            switchCompat2.setChecked(this.checked);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        // A new callback is built on every bind, and it captures this model, so toggles always
        // reach the listener and mapper of the model bound last.
        CheckedChanged checkedChanged = new CheckedChanged();
        CompoundButton compoundButton = switchHolder.content;
        if (compoundButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        compoundButton.setOnCheckedChangeListener(new CheckedChangeListener(6, checkedChanged));
    }

    /** Turns the new checked state into an edit event and hands it to the listener. */
    final class CheckedChanged extends Lambda implements Function1 {
        public CheckedChanged() {
            super(1);
        }

        /**
         * Casts the argument to Boolean and passes it to the mapper. The mapper's result is cast
         * to EditViewEvent, so any other type throws ClassCastException before emit. Unit.INSTANCE
         * is returned because Function1 must yield a value.
         */
        @Override
        public final Object invoke(Object obj) {
            Boolean bool = (Boolean) obj;
            EditSwitchModel editSwitchModel2 = EditSwitchModel.this;
            editSwitchModel2.eventListener.emit((EditViewEvent) editSwitchModel2.editViewEvent.invoke(bool));
            return Unit.INSTANCE;
        }
    }
}
