/*
 * Binds picker rows to views. The finished and not active holders each fill a two-line row and
 * report the row's localId to the click listener on a tap. A plain holder wraps any other binding
 * and binds no data.
 */
package com.selratia.base.engage.sequencepicker;

import android.content.res.Resources;

import com.selratia.base.R;
import org.joda.time.DateTime;

import androidx.viewbinding.ViewBinding;

import com.selratia.base.util.viewbinding.BindingViewHolder;

import app.engage.ui.TwoLineRowBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.timeformat.RuleBasedInstantFormatter;
import app.ui.binding.ViewBindingsKt;

public abstract class SequenceViewHolder extends BindingViewHolder {

    public static final class FinishedViewHolder extends SequenceViewHolder {

        public final TwoLineRowBinding binding;

        public final RuleBasedInstantFormatter formatter;

        public final Function1 clickListener;

        public FinishedViewHolder(TwoLineRowBinding twoLineRowBinding, RuleBasedInstantFormatter ruleBasedInstantFormatter, Function1 clickListener) {
            super(twoLineRowBinding);
            // Only the formatter and the listener are null-checked; the binding goes straight to
            // the superclass.
            Intrinsics.checkNotNullParameter(ruleBasedInstantFormatter, "formatter");
            Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            this.binding = twoLineRowBinding;
            this.formatter = ruleBasedInstantFormatter;
            this.clickListener = clickListener;
        }

        /**
         * The sequence's name over the day it was completed; a tap reports the sequence's id.
         */
        public final void bind(SequenceItem.FinishedSequence item) {
            binding.primaryText.setText(item.name);
            // The completion time is converted to a Joda instant and formatted with the resources
            // of the row's root view.
            binding.secondaryText.setText(formatter.format(item.completedAtDateTime.toInstant(), binding.root.getResources()));
            // Each bind replaces the previous listener, so a recycled row reports the item it now
            // shows.
            binding.root.setOnClickListener(view -> clickListener.invoke(item.localId));
        }
    }

    public static final class NotActiveViewHolder extends SequenceViewHolder {

        public final TwoLineRowBinding binding;

        public final RuleBasedInstantFormatter formatter;

        public final Function1 clickListener;

        public final Resources resources;

        public NotActiveViewHolder(TwoLineRowBinding twoLineRowBinding, RuleBasedInstantFormatter ruleBasedInstantFormatter, Function1 onClick) {
            super(twoLineRowBinding);
            Intrinsics.checkNotNullParameter(ruleBasedInstantFormatter, "formatter");
            Intrinsics.checkNotNullParameter(onClick, "clickListener");
            this.binding = twoLineRowBinding;
            this.formatter = ruleBasedInstantFormatter;
            this.clickListener = onClick;
            // Resources are read once, at construction, and reused for every bind.
            this.resources = ViewBindingsKt.getResources(twoLineRowBinding);
        }

        /**
         * The sequence's name over its step count and, when known, when its first step would run;
         * a tap reports the sequence's id.
         */
        public final void bind(SequenceItem.NotActiveSequence item) {
            binding.primaryText.setText(item.name);
            // stepsCount both selects the plural form and fills the number in it; in English, 1
            // and 3 select different forms.
            String steps = resources.getQuantityString(R.plurals.engage_sequence_steps, item.stepsCount, item.stepsCount);
            DateTime firstStep = item.estimatedFirstStepExecutionDateTime;
            // With an estimate, the text is the step text, a comma and a space, then the formatted
            // time; without one, it is the step text alone.
            binding.secondaryText.setText(firstStep == null ? steps : steps + ", " + formatter.format(firstStep.toInstant(), resources));
            binding.root.setOnClickListener(view -> clickListener.invoke(item.localId));
        }
    }

    public static final class SimpleViewHolder extends SequenceViewHolder {
        /**
         * Has no bind method, so its view is shown just as it was inflated.
         */
        public SimpleViewHolder(ViewBinding viewBinding) {
            super(viewBinding);
        }
    }

    public SequenceViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
