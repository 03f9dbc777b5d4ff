/*
 * Immutable pair of a view state and a note cursor state, both required non-null at construction,
 * with value-based equality, hashing and a readable string form.
 */
package app.visits.geo2;

import com.selratia.base.ui.visits.geo.view.NoteCursorState;

import kotlin.jvm.internal.Intrinsics;

import ui.callbacks.MilaTroData;

public final class MilaTroViewData {

    public final NoteCursorState action;
    public final MilaTroData.ViewState viewModel;

    public MilaTroViewData(MilaTroData.ViewState viewModel, NoteCursorState action) {
        super();
        // Both arguments are checked before assignment, so a null viewModel or action throws at
        // construction and neither field is ever null afterwards, which equals and hashCode rely
        // on.
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(action, "action");
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof MilaTroViewData)) {
            return false;
        }

        MilaTroViewData data = (MilaTroViewData) other;
        // Compares with Intrinsics.a on both fields, so two instances are equal only when viewModel and
        // action both match.
        if(!Intrinsics.areEqual(this.viewModel, data.viewModel)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.action, data.action)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as action + viewModel * 31, so equal pairs hash alike; for
        // example an action hash of 2 and a viewModel hash of 5 give 2 + 5 * 31 = 157.
        return this.action.hashCode() + this.viewModel.hashCode() * 0x1F;
    }

    @Override
    public String toString() {
        return "MilaTroViewData(viewModel=" + this.viewModel + ", action=" + this.action + ")";
    }
}
