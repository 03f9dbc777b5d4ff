/*
 * Defines the three row holders that LeadsAdapter creates. The footer holder wraps an existing
 * view, the header holder keeps a SpinnerBinding for a section title, and the lead holder keeps a
 * TwoLineRowBinding together with the click listener and selection resolver used when it is bound.
 * The static helpers run inside the super(...) argument, so their null checks happen before
 * RecyclerView.ViewHolder receives the view.
 */
package app.leads2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.engage.ui.SpinnerBinding;
import app.engage.ui.TwoLineRowBinding;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the adapter's optional headerView (view type 2); it has no binding, and
     * onBindViewHolder binds nothing to it.
     */
    public static final class FooterViewHolder extends ItemViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public static final class HeaderViewHolder extends ItemViewHolder {
        public final SpinnerBinding binding;

        public HeaderViewHolder(SpinnerBinding spinnerBinding) {
            super(rootOf(spinnerBinding));
            this.binding = spinnerBinding;
        }

        /**
         * Static because it runs before the instance exists; casts the binding root to
         * LinearLayout and rejects a null root.
         */
        public static LinearLayout rootOf(SpinnerBinding spinnerBinding) {
            LinearLayout root = (LinearLayout) spinnerBinding.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
    }

    public static final class LeadViewHolder extends ItemViewHolder {
        public final TwoLineRowBinding binding;
        public final LeadClickListener clickListener;
        public final LeadEntitySelectedResolver leadEntitySelectedResolver;

        public LeadViewHolder(TwoLineRowBinding twoLineRowBinding, LeadClickListener leadClickListener, LeadEntitySelectedResolver leadEntitySelectedResolver2) {
            super(checkedRoot(twoLineRowBinding, leadClickListener, leadEntitySelectedResolver2));
            this.binding = twoLineRowBinding;
            this.clickListener = leadClickListener;
            this.leadEntitySelectedResolver = leadEntitySelectedResolver2;
        }

        /**
         * Checks both collaborators for null before construction, so a missing listener or
         * resolver fails when the holder is created, not later during binding; the binding is only
         * read for its root.
         */
        public static LinearLayout checkedRoot(TwoLineRowBinding twoLineRowBinding, LeadClickListener leadClickListener, LeadEntitySelectedResolver leadEntitySelectedResolver2) {
            Intrinsics.checkNotNullParameter(leadClickListener, "clickListener");
            Intrinsics.checkNotNullParameter(leadEntitySelectedResolver2, "leadEntitySelectedResolver");
            LinearLayout root = twoLineRowBinding.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
    }

    public ItemViewHolder(View view) {
        super(view);
    }
}
