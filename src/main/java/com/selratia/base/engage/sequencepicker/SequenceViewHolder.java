package com.selratia.base.engage.sequencepicker;

import android.content.res.Resources;

import androidx.viewbinding.ViewBinding;

import com.selratia.base.util.viewbinding.BindingViewHolder;

import app.engage.ui.TwoLineRowBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.timeformat.RuleBasedInstantFormatter;
import app.ui.binding.ViewBindingsKt;

/**
 * Holders for the picker rows; the two sequence kinds use a two-line row and keep the formatter
 * and click callback they need.
 */
public abstract class SequenceViewHolder extends BindingViewHolder {

    public static final class FinishedViewHolder extends SequenceViewHolder {

        public final TwoLineRowBinding binding;

        public final RuleBasedInstantFormatter formatter;

        public final Function1 clickListener;

        public FinishedViewHolder(TwoLineRowBinding twoLineRowBinding, RuleBasedInstantFormatter ruleBasedInstantFormatter, Function1 clickListener) {
            super(twoLineRowBinding);
            Intrinsics.checkNotNullParameter(ruleBasedInstantFormatter, "formatter");
            Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            this.binding = twoLineRowBinding;
            this.formatter = ruleBasedInstantFormatter;
            this.clickListener = clickListener;
        }
    }

    public static final class NotActiveViewHolder extends SequenceViewHolder {

        public final TwoLineRowBinding binding;

        public final RuleBasedInstantFormatter formatter;

        public final Function1 onClick;

        public final Resources resources;

        public NotActiveViewHolder(TwoLineRowBinding twoLineRowBinding, RuleBasedInstantFormatter ruleBasedInstantFormatter, Function1 onClick) {
            super(twoLineRowBinding);
            Intrinsics.checkNotNullParameter(ruleBasedInstantFormatter, "formatter");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.binding = twoLineRowBinding;
            this.formatter = ruleBasedInstantFormatter;
            this.onClick = onClick;
            // Resources are read once from the row's binding at construction rather than on every
            // bind.
            this.resources = ViewBindingsKt.getResources(twoLineRowBinding);
        }
    }

    public static final class SimpleViewHolder extends SequenceViewHolder {
        /**
         * For rows that need no data or click handling, such as the divider.
         */
        public SimpleViewHolder(ViewBinding viewBinding) {
            super(viewBinding);
        }
    }

    public SequenceViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
