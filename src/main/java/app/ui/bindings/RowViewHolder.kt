package app.ui.bindings

import androidx.recyclerview.widget.RecyclerView
import app.engage.ui.EmptyStateBinding
import app.engage.ui.EngageStepBinding
import app.engage.ui.SequenceActionBinding
import app.timeformat.RuleBasedInstantFormatter
import engage.ui.StepDetailsBindings

/**
 * One holder class per enrollment row kind of EnrollmentsAdapter; a tap on a row hands the row's
 * enrollment id to the listener.
 */
sealed class RowViewHolder(binding: androidx.viewbinding.ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /** An active enrollment whose next step is an email. */
    class FormattedRowHolder(val binding: EngageStepBinding, val formatter: RuleBasedInstantFormatter, val listener: (Long) -> Unit) : RowViewHolder(binding)

    /** A finished enrollment. */
    class EventRowHolder(val binding: SequenceActionBinding, val formatter: RuleBasedInstantFormatter, val listener: (Long) -> Unit) : RowViewHolder(binding)

    /** The lead is not enrolled in any sequence. */
    class PlainRowHolder(val binding: EmptyStateBinding) : RowViewHolder(binding)

    /** An active enrollment whose next step is of an unknown kind. */
    class FormattedActionRowHolder(val binding: EngageStepBinding, val formatter: RuleBasedInstantFormatter, val listener: (Long) -> Unit) : RowViewHolder(binding)

    /** An active enrollment whose next step is a task. */
    class ActionRowHolder(val binding: EngageStepBinding, val listener: (Long) -> Unit) : RowViewHolder(binding)

    /** An active enrollment with no step left. */
    class ClickableRowHolder(val binding: EngageStepBinding, val listener: (Long) -> Unit) : RowViewHolder(binding)

    companion object {
        /** Shows the sequence name and how far the enrollment has got. */
        @JvmStatic
        fun bindHeader(binding: EngageStepBinding, item: EnrollmentState.ActiveEnrollment) {
            StepDetailsBindings.bindEnrollmentSummary(binding, item.enrollmentName, item.currentStep, item.totalSteps)
        }
    }
}
