/*
 * Epoxy model for a switch row that turns a fixed date range on or off. The model keeps its own
 * state, seeded from initState. Each bind path syncs the holder's SwitchCompat to that state and
 * installs two listeners, one for the switch and one for taps on its container. Both routes end in
 * updateState, which stores the value and calls onStateChanged only when it differs. equals and
 * hashCode use initState and the callback, not the live state.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.date_range;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;
import com.selratia.base.ui.emails.CheckedChangeListener;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import hashing.HashCodes;

import app.chat.DispatchingClickListener;

import kotlin.Unit;

import app.agenda.Builders;

public final class FixedDateRangeSwitchModel extends BaseEpoxyModel {
    /**
     * Starting value given by the caller; it stays fixed and is what equals and hashCode compare.
     */
    public final boolean initState;
    public final Lambda onStateChanged;
    /**
     * Current value, changed only through updateState; it persists across rebinds of this model
     * instance and appears in toString.
     */
    public boolean state;

    public FixedDateRangeSwitchModel(boolean initState, Function1<? super Boolean, Unit> onStateChanged) {
        super(4L);
        this.initState = initState;
        // The cast requires the callback to be a Lambda subclass, or construction fails with
        // ClassCastException; hashCode dereferences it, so it must not be null.
        this.onStateChanged = (Lambda) onStateChanged;
        this.state = initState;
    }

    @Override
    public final void bind(Object holder) {
        bind((EpoxyHolder) holder);
    }

    @Override
    public final void bind(EpoxyHolder epoxyHolder) {
        FixedDateRangeSwitchModel.FixedDateRangeHolder holder = (FixedDateRangeSwitchModel.FixedDateRangeHolder) epoxyHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The checked listener is removed first so setChecked below does not fire whatever
        // listener the holder kept from an earlier bind.
        holder.getSwitchView().setOnCheckedChangeListener(null);
        holder.getSwitchView().setChecked(this.state);
        // Unlike the rebind path, the container's click listener is not cleared first;
        // setListeners replaces both listeners anyway.
        SwitchStateListener listener = new SwitchStateListener(this);
        holder.setListeners(new SwitchToggleAction(this, holder), listener);
    }

    /**
     * Both overloads that take a previously bound model route to the typed rebind method below,
     * which checks previouslyBoundModel as non-null but otherwise ignores it.
     */
    @Override
    public final void bind(EpoxyHolder holder, EpoxyModel previouslyBoundModel) {
        bind((FixedDateRangeSwitchModel.FixedDateRangeHolder) holder, previouslyBoundModel);
    }

    @Override
    public final void bind(Object holder, EpoxyModel previouslyBoundModel) {
        bind((FixedDateRangeSwitchModel.FixedDateRangeHolder) holder, previouslyBoundModel);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FixedDateRangeSwitchModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            FixedDateRangeSwitchModel otherModel = (FixedDateRangeSwitchModel) other;
            // Only initState and the callback are compared, so two models with the same starting
            // value but different live state are equal.
            if (this.initState != otherModel.initState) {
                return false;
            } else {
                return Intrinsics.areEqual(this.onStateChanged, otherModel.onStateChanged);
            }
        }
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.custom_date_range_switch;
    }

    @Override
    public final int hashCode() {
        // Mixes the base hash with initState, then adds the callback's hash; state is left out,
        // matching equals.
        int result = HashCodes.combineBoolean(super.hashCode() * 31, 31, this.initState);
        return this.onStateChanged.hashCode() + result;
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new FixedDateRangeSwitchModel.FixedDateRangeHolder();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FixedDateRangeSwitchModel(initState=").append(this.initState).append(", state=");
        return Builders.appendBoolean(builder, this.state, ')');
    }

    // Rebinding: detach the old listeners before syncing the switch so the toggle does not report back.
    public final void bind(FixedDateRangeSwitchModel.FixedDateRangeHolder holder, EpoxyModel<?> previouslyBoundModel) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(previouslyBoundModel, "previouslyBoundModel");
        holder.getSwitchView().setOnCheckedChangeListener(null);
        View switchContainer = holder.switchContainer;
        if (switchContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchContainer");
            throw null;
        } else {
            switchContainer.setOnClickListener(null);
            // toggle is called only on a mismatch, so a switch already showing the right value is
            // left untouched.
            if (holder.getSwitchView().isChecked() != this.state) {
                holder.getSwitchView().toggle();
            }

            // Same behavior as SwitchStateListener: a direct change to the switch is fed to
            // updateState with the widget's new value.
            final class BoundStateListener extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object arg) {
                    boolean it = (Boolean) arg;
                    FixedDateRangeSwitchModel.updateState(FixedDateRangeSwitchModel.this, it);
                    return Unit.INSTANCE;
                }

                public BoundStateListener() {
                    super(1);
                }
            }

            BoundStateListener listener = new BoundStateListener();
            // Same behavior as SwitchToggleAction, capturing the holder passed to this call.
            final class BoundToggleAction extends Lambda implements Function0 {
                @Override
                public final Object invoke() {
                    FixedDateRangeSwitchModel model = FixedDateRangeSwitchModel.this;
                    // A container click flips the model's state rather than reading the widget.
                    // The switch is then synced to match, and the guard in updateState stops a
                    // second notification.
                    FixedDateRangeSwitchModel.updateState(model, !model.state);
                    holder.getSwitchView().setChecked(model.state);
                    return Unit.INSTANCE;
                }

                public BoundToggleAction() {
                    super(0);
                }
            }

            // Listeners are attached only after the switch is synced, so the toggle above reaches
            // no listener.
            holder.setListeners(new BoundToggleAction(), listener);
        }
    }

    // Stores the new state and notifies the callback only when it actually changed.
    public static final void updateState(FixedDateRangeSwitchModel model, boolean isChecked) {
        // Example: with state false, isChecked true sets state to true and calls the callback with
        // true; a second call with true finds them equal and does nothing.
        if (model.state != isChecked) {
            model.state = isChecked;
            ((Function1) model.onStateChanged).invoke(Boolean.valueOf(isChecked));
        }

    }

    /**
     * View holder for the switch row; ButterKnife.bind in bindView fills both fields, and they
     * stay null until then.
     */
    public static final class FixedDateRangeHolder extends EpoxyHolder {
        @BindView(R.id.custom_date_range_enable)
        public View switchContainer;
        @BindView(R.id.custom_date_range_switch)
        public SwitchCompat switchView;

        @Override
        public final void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ButterKnife.bind(this, itemView);
        }

        /**
         * Throws the uninitialized-property exception instead of returning null when the holder
         * has not been bound.
         */
        public final SwitchCompat getSwitchView() {
            SwitchCompat switchView = this.switchView;
            if (switchView != null) {
                return switchView;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("switchView");
                throw null;
            }
        }

        /**
         * Wraps onChecked for the switch's checked-change events and onClick, together with this
         * holder, for container clicks; each call replaces any listener already set.
         */
        public final void setListeners(Function0 onClick, Function1 onChecked) {
            this.getSwitchView().setOnCheckedChangeListener(new CheckedChangeListener(onChecked));
            View switchContainer = this.switchContainer;
            if (switchContainer != null) {
                switchContainer.setOnClickListener(new DispatchingClickListener(onClick, this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("switchContainer");
                throw null;
            }
        }
    }
}
