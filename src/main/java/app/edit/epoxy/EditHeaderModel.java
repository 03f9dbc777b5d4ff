package app.edit.epoxy;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.ui.emails.CheckedChangeListener;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.view.ChoiceLabelFormatter;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import tg.EditViewEvents;
import hashing.HashCodes;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.list.items.ViewClickListener;

/**
 * Epoxy model for a labelled row with an optional switch. A null checked value hides the switch
 * and detaches both click handlers.
 */
public final class EditHeaderModel extends BaseEpoxyModel {
    public final Boolean checked;
    public final EditViewEvents eventListener;
    public final FieldLabel.StringResourceLabel label;
    public final boolean showDivider;
    /**
     * Maps the new checked state to the event sent to eventListener; it is invoked by
     * CheckedChangeHandler.
     */
    public final Lambda checkedProvider;

    public EditHeaderModel(long id, FieldLabel.StringResourceLabel fieldLabel, Boolean checked, boolean showDivider, Function1 editViewEvent, EditViewEvents editViewEvents) {
        super(id);
        Intrinsics.checkNotNullParameter(fieldLabel, "label");
        Intrinsics.checkNotNullParameter(editViewEvent, "editViewEvent");
        Intrinsics.checkNotNullParameter(editViewEvents, "editViewEventListener");
        this.label = fieldLabel;
        this.checked = checked;
        this.showDivider = showDivider;
        this.checkedProvider = (Lambda) editViewEvent;
        this.eventListener = editViewEvents;
    }

    @Override
    public final void bind(Object obj) {
        bind((SwitchItemHolder) obj);
    }

    @Override
    public final void bind(EpoxyHolder epoxyHolder) {
        bind((SwitchItemHolder) epoxyHolder);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new SwitchItemHolder();
    }

    /**
     * Both listeners are cleared so a recycled holder cannot report changes to a model that is no
     * longer bound.
     */
    @Override
    public final void unbind(Object obj) {
        SwitchItemHolder switchItemHolder = (SwitchItemHolder) obj;
        Intrinsics.checkNotNullParameter(switchItemHolder, "holder");
        SwitchCompat switchCompat = switchItemHolder.switcher;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switch");
            throw null;
        }
        switchCompat.setOnCheckedChangeListener(null);
        TextView textView = switchItemHolder.textView;
        if (textView != null) {
            textView.setOnClickListener(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
    }

    @Override
    public final void unbind(EpoxyHolder epoxyHolder) {
        SwitchItemHolder switchItemHolder = (SwitchItemHolder) epoxyHolder;
        Intrinsics.checkNotNullParameter(switchItemHolder, "holder");
        SwitchCompat switchCompat = switchItemHolder.switcher;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switch");
            throw null;
        }
        switchCompat.setOnCheckedChangeListener(null);
        TextView textView = switchItemHolder.textView;
        if (textView != null) {
            textView.setOnClickListener(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
    }

    public final void bind(SwitchItemHolder switchItemHolder) {
        Intrinsics.checkNotNullParameter(switchItemHolder, "holder");
        FieldLabel.StringResourceLabel stringResourceLabel = this.label;
        TextView textView = switchItemHolder.textView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        Resources resources = textView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        textView.setText(ChoiceLabelFormatter.format(stringResourceLabel, resources));
        View view = switchItemHolder.divider;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("divider");
            throw null;
        }
        // Visibility 0 is VISIBLE and 8 is GONE, so a hidden divider takes no space.
        view.setVisibility(this.showDivider ? View.VISIBLE : View.GONE);
        Boolean checked = this.checked;
        // The switch is only shown when there is a checked state
        int switchVisibility = 8;
        if (checked != null) {
            switchVisibility = 0;
        }
        SwitchCompat switchCompat = switchItemHolder.switcher;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switch");
            throw null;
        }
        switchCompat.setVisibility(switchVisibility);
        if (checked != null) {
            boolean booleanValue = checked.booleanValue();
            SwitchCompat switchCompat2 = switchItemHolder.switcher;
            if (switchCompat2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switch");
                throw null;
            }
            // The state is set before the listener is attached, so binding does not fire a change
            // event for the initial value. It also cannot fire into a stale listener, because the
            // listener was cleared on unbind.
            switchCompat2.setChecked(booleanValue);
            CheckedChangeHandler checkedChangeHandler = new CheckedChangeHandler();
            SwitchCompat switchCompat3 = switchItemHolder.switcher;
            if (switchCompat3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switch");
                throw null;
            }
            switchCompat3.setOnCheckedChangeListener(new CheckedChangeListener(5, checkedChangeHandler));
            TextView textView2 = switchItemHolder.textView;
            if (textView2 != null) {
                // Tapping the label text is wired through the holder, which presumably toggles the
                // same switch.
                textView2.setOnClickListener(new ViewClickListener(10, switchItemHolder));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
        }
        // Reached only when checked is null. Listeners are cleared so a reused holder keeps no
        // handlers from an earlier bind.
        SwitchCompat switchCompat4 = switchItemHolder.switcher;
        if (switchCompat4 != null) {
            switchCompat4.setOnCheckedChangeListener(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("switch");
            throw null;
        }
        TextView textView3 = switchItemHolder.textView;
        if (textView3 != null) {
            textView3.setOnClickListener(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.edit_view_header_layout;
    }

    /**
     * checkedProvider and eventListener are left out, so two models that differ only in their
     * callbacks compare equal and Epoxy may skip the rebind.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditHeaderModel)) {
            return false;
        }
        EditHeaderModel editSwitchModel = (EditHeaderModel) obj;
        FieldLabel.StringResourceLabel stringResourceLabel = editSwitchModel.label;
        FieldLabel.StringResourceLabel stringResourceLabel2 = this.label;
        if (!Intrinsics.areEqual(stringResourceLabel2, stringResourceLabel) || !super.equals(obj)) {
            return false;
        }
        if (Intrinsics.areEqual(this.checked, editSwitchModel.checked) && this.showDivider == editSwitchModel.showDivider) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int labelHash = HashCodes.combine(this.label.labelResId, super.hashCode() * 31, 31);
        Boolean bool = this.checked;
        return Boolean.hashCode(this.showDivider) + ((labelHash + (bool == null ? 0 : bool.hashCode())) * 31);
    }

    /**
     * Forwards a switch change as the event built by checkedProvider. isChecked.getClass() throws
     * on a null value before anything is dispatched.
     */
    public class CheckedChangeHandler extends Lambda implements Function1 {
        public CheckedChangeHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object value) {
            Boolean isChecked = (Boolean) value;
            isChecked.getClass();
            EditHeaderModel model = EditHeaderModel.this;
            model.eventListener.emit((EditViewEvent) ((Function1) model.checkedProvider).invoke(isChecked));
            return Unit.INSTANCE;
        }
    }
}
