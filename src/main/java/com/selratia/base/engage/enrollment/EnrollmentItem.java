/*
 * View holders for the rows of the enrollment list, one subclass per row kind. Each holds its
 * generated view binding and what its row needs to react: the EnrollmentActivity for resources, a
 * RuleBasedInstantFormatter for instants, or callbacks for retry, toggling and lead editing.
 * Constructors store these references and null-check the non-binding arguments, except the toggle
 * callback. ExpandableHeaderItem is the only holder with behaviour: updateExpanded drives
 * ExpandArrowClickListener, so a state change set from code animates the arrow and calls onToggle
 * the same way a tap does.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import android.view.ViewPropertyAnimator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.selratia.base.util.viewbinding.BindingViewHolder;
import app.timeformat.RuleBasedInstantFormatter;
import app.engage.ui.EngageStepBinding;
import app.engage.ui.SequenceActionBinding;
import app.engage.ui.TwoRowBinding;

public abstract class EnrollmentItem extends BindingViewHolder {

    /**
     * Hands the binding to BindingViewHolder; each subclass also keeps it in its own field typed
     * to its layout binding.
     */
    public EnrollmentItem(ViewBinding binding) {
        super(binding);
    }

    public static final class EditLeadItem extends EnrollmentItem {
        public final EngageStepBinding binding;
        public final EnrollmentActivity context;
        /**
         * One-argument callback for editing the lead, required non-null; MergeTagLabelMapper reads
         * this holder's context to resolve merge tag labels.
         */
        public final Function1 editLeadClick;

        public EditLeadItem(EngageStepBinding binding, EnrollmentActivity enrollmentActivity, Function1 onOverflowClickListener) {
            super(binding);
            Intrinsics.checkNotNullParameter(enrollmentActivity, "context");
            Intrinsics.checkNotNullParameter(onOverflowClickListener, "editLeadClick");
            this.binding = binding;
            this.context = enrollmentActivity;
            this.editLeadClick = onOverflowClickListener;
        }
    }

    public static final class ExpandableHeaderItem extends EnrollmentItem {
        /**
         * Rotation most recently started by ExpandArrowClickListener, kept so the next toggle can
         * cancel it before starting a new one; null until the first toggle.
         */
        public ViewPropertyAnimator arrowAnimator;
        public final TwoRowBinding binding;
        public final EnrollmentActivity context;
        /**
         * Receives the new expanded state each time ExpandArrowClickListener runs, after the arrow
         * animation has started.
         */
        public final Function1 onToggle;

        public ExpandableHeaderItem(TwoRowBinding binding, EnrollmentActivity enrollmentActivity, Function1 switchTask) {
            super(binding);
            Intrinsics.checkNotNullParameter(enrollmentActivity, "context");
            this.binding = binding;
            this.context = enrollmentActivity;
            this.onToggle = switchTask;
        }

        /**
         * Turns the arrow towards the new state and reports it to the toggle callback.
         */
        public final void updateExpanded(boolean expanded) {
            // The listener negates its flag, so expanded = true rotates the arrow to 180 and calls
            // onToggle(true), while expanded = false rotates it to 0 and calls onToggle(false).
            new ExpandArrowClickListener(!expanded, this).onClick(this.binding.root);
        }
    }

    public static final class ErrorItem extends EnrollmentItem {
        public final EngageStepBinding binding;
        /**
         * No-argument retry callback, required non-null; this holder has no formatter, unlike the
         * two retry holders below.
         */
        public final Function0 retryClickListener;

        public ErrorItem(EngageStepBinding binding, Function0 retryClickListener) {
            super(binding);
            Intrinsics.checkNotNullParameter(retryClickListener, "retryClickListener");
            this.binding = binding;
            this.retryClickListener = retryClickListener;
        }
    }

    public static final class FinishedItem extends EnrollmentItem {
        /**
         * Holds only a SequenceActionBinding, with no callback or formatter, so this row has
         * nothing to react to.
         */
        public final SequenceActionBinding binding;

        public FinishedItem(SequenceActionBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    public static final class FormattedItem extends EnrollmentItem {
        public final EngageStepBinding binding;
        /**
         * Formats instants for this row, required non-null; unlike RetryFormattedItem this holder
         * has no retry callback.
         */
        public final RuleBasedInstantFormatter formatter;

        public FormattedItem(EngageStepBinding binding, RuleBasedInstantFormatter ruleBasedInstantFormatter) {
            super(binding);
            Intrinsics.checkNotNullParameter(ruleBasedInstantFormatter, "formatter");
            this.binding = binding;
            this.formatter = ruleBasedInstantFormatter;
        }
    }

    public static final class LoadingItem extends EnrollmentItem {
        /**
         * Holds only a SequenceActionBinding, with no callback, like FinishedItem.
         */
        public final SequenceActionBinding binding;

        public LoadingItem(SequenceActionBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    /**
     * Same fields and null checks as RetryItem: a step binding, a required formatter and a
     * required retry callback.
     */
    public static final class RetryFormattedItem extends EnrollmentItem {
        public final EngageStepBinding binding;
        public final RuleBasedInstantFormatter formatter;
        public final Function0 retryClickListener;

        public RetryFormattedItem(EngageStepBinding binding, RuleBasedInstantFormatter ruleBasedInstantFormatter, Function0 retryClickListener) {
            super(binding);
            Intrinsics.checkNotNullParameter(ruleBasedInstantFormatter, "formatter");
            Intrinsics.checkNotNullParameter(retryClickListener, "retryClickListener");
            this.binding = binding;
            this.formatter = ruleBasedInstantFormatter;
            this.retryClickListener = retryClickListener;
        }
    }

    public static final class RetryItem extends EnrollmentItem {
        public final EngageStepBinding binding;
        public final RuleBasedInstantFormatter formatter;
        public final Function0 retryClickListener;

        public RetryItem(EngageStepBinding binding, RuleBasedInstantFormatter ruleBasedInstantFormatter, Function0 retryClickListener) {
            super(binding);
            Intrinsics.checkNotNullParameter(ruleBasedInstantFormatter, "formatter");
            Intrinsics.checkNotNullParameter(retryClickListener, "retryClickListener");
            this.binding = binding;
            this.formatter = ruleBasedInstantFormatter;
            this.retryClickListener = retryClickListener;
        }
    }
}
