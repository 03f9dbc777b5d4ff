/*
 * Turns a list of EnrollmentState values into RecyclerView rows, one layout and holder kind per
 * state subtype. getItemViewType maps each state subtype to a number from 1 to 6.
 * onCreateViewHolder maps that number to a RowViewHolder subtype with its binding, the click
 * listener and, for some kinds, a shared formatter. onBindViewHolder then dispatches on the holder
 * subtype and casts the item at that position to the matching state. The two number maps must stay
 * in step, because each holder subtype is created for exactly one state subtype and that is what
 * keeps the unchecked cast in getItem correct. Row clicks report the item's localId to the
 * listener.
 */
package app.ui.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import engage.ui.FinishedEnrollmentBindings.bindFinishedEnrollment
import engage.ui.StepDetailsBindings.bindStepDetails
import engage.ui.StepScheduleText.buildStepStatusText as emailStepDescription
import engage.ui.StepScheduleText.buildDelayText as genericStepDescription
import engage.ui.StepScheduleText.buildDueDateText as taskStepDescription
import app.engage.ui.EmptyStateBinding
import app.engage.ui.EngageStepBinding
import app.engage.ui.SequenceActionBinding
import app.sequence.model.ActionType
import app.sequence.model.EnrollmentStatus
import app.timeformat.DateBucket
import app.timeformat.DatePattern
import app.timeformat.DayRule
import app.timeformat.FormatterFactory
import app.timeformat.RuleBasedInstantFormatter
import app.timeformat.ZoneClock
import com.selratia.base.R
import com.selratia.base.engage.enrolled.EnrollmentsActivity
import com.selratia.base.engage.views.StepDetailsView
import com.google.common.collect.ImmutableList

internal class EnrollmentsAdapter(context: EnrollmentsActivity, private val listener: (Long) -> Unit) : RecyclerView.Adapter<RowViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Formatters are built once per adapter and shared by every holder of the row kind they are
     * passed to in onCreateViewHolder.
     */
    private val activeEmailFormatter = FormatterFactory.engageEmailScheduledText()
    private val completedSequenceFormatter = FormatterFactory.engageCompletedText()
    /**
     * Built with an empty DayRule list plus one DayRule on DateBucket.INFINITY with the year,
     * month name and day pattern. It is handed only to UnknownEnrollment rows.
     */
    private val genericStepFormatter = RuleBasedInstantFormatter(
        ImmutableList.builder<DayRule>().build(),
        DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, ZoneClock.DEFAULT)
    )

    /**
     * A plain property with no setter logic, so assigning a new list does not refresh the view;
     * the caller must also call the adapter's notify methods.
     */
    var items: List<EnrollmentState> = listOf()

    /**
     * T is erased, so this cast never fails here. A mismatch surfaces as a ClassCastException
     * where the caller uses the result as its concrete type, so T must match the subtype chosen by
     * getItemViewType for this position.
     */
    fun <T : EnrollmentState> getItem(position: Int): T {
        @Suppress("UNCHECKED_CAST")
        return (items[position] as T)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so it relies on every EnrollmentState subtype being listed. For
     * example, a TaskEnrollment yields 5, which onCreateViewHolder turns into an ActionRowHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is EnrollmentState.ActiveEnrollment.EmailEnrollment -> 1
            is EnrollmentState.FinishedEnrollment -> 2
            is EnrollmentState.NotEnrolled -> 3
            is EnrollmentState.ActiveEnrollment.UnknownEnrollment -> 4
            is EnrollmentState.ActiveEnrollment.TaskEnrollment -> 5
            is EnrollmentState.ActiveEnrollment.NoNextStepEnrollment -> 6
        }
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        when (holder) {
            is RowViewHolder.FormattedRowHolder -> {
                val item = getItem<EnrollmentState.ActiveEnrollment.EmailEnrollment>(position)
                val binding = holder.binding
                binding.root.setOnClickListener { holder.listener(item.localId) }
                // An email step counts as failed whenever a failure reason is present, whatever
                // its content.
                val hasError = item.nextStepAutomatedEmailFailureReason != null
                RowViewHolder.bindHeader(binding, item)
                val stepType = ActionType.AUTOMATED_EMAIL
                val icon = when (stepType) {
                    ActionType.AUTOMATED_EMAIL -> R.drawable.ic_material_email
                    ActionType.TASK -> R.drawable.ic_material_tasks
                    ActionType.UNKNOWN -> R.drawable.ic_baseline_help_outline_24
                }
                // An error takes precedence over a warning.
                val statusIcon: Int? = if (hasError) {
                    R.drawable.ic_engage_error
                } else if (item.nextStepMissingMergeTags) {
                    R.drawable.ic_engage_warning
                } else {
                    null
                }
                val stepDetails = binding.details as StepDetailsView
                val context = stepDetails.context
                val resources = stepDetails.context.resources
                // Arguments are positional. The literal false and EnrollmentStatus.ACTIVE are the
                // same for every email row, while the rest come from the item and from the
                // holder's formatter.
                val description = emailStepDescription(
                    context, hasError, false, item.nextStepEstimateDateTime, holder.formatter,
                    EnrollmentStatus.ACTIVE, resources, item.nextStepDelay, item.nextStepDelayUnit, item.nextStepMissingMergeTags
                )
                // Both views are made visible on each bind, matching the NoNextStepEnrollment
                // branch, which hides the same views in its own rows.
                binding.secondary.visibility = View.VISIBLE
                stepDetails.visibility = View.VISIBLE
                bindStepDetails(stepDetails, item.nextStepTitle, icon, statusIcon, description, null)
            }
            is RowViewHolder.ActionRowHolder -> {
                val item = getItem<EnrollmentState.ActiveEnrollment.TaskEnrollment>(position)
                val binding = holder.binding
                binding.root.setOnClickListener { holder.listener(item.localId) }
                RowViewHolder.bindHeader(binding, item)
                val stepType = ActionType.TASK
                val icon = when (stepType) {
                    ActionType.AUTOMATED_EMAIL -> R.drawable.ic_material_email
                    ActionType.TASK -> R.drawable.ic_material_tasks
                    ActionType.UNKNOWN -> R.drawable.ic_baseline_help_outline_24
                }
                val stepDetails = binding.details as StepDetailsView
                val context = stepDetails.context
                // The due-date text uses only the context and the estimated date, which is why
                // ActionRowHolder is created without a formatter.
                val description = taskStepDescription(context, item.nextStepEstimateDateTime)
                binding.secondary.visibility = View.VISIBLE
                stepDetails.visibility = View.VISIBLE
                // Task rows never show a status icon, since no error or missing-merge-tag check is
                // made for them.
                bindStepDetails(stepDetails, item.nextStepTitle, icon, null, description, null)
            }
            is RowViewHolder.EventRowHolder -> {
                val item = getItem<EnrollmentState.FinishedEnrollment>(position)
                holder.binding.root.setOnClickListener { holder.listener(item.localId) }
                // Finished rows skip bindHeader. bindFinishedEnrollment fills the whole row from
                // the name, step counts and completion time, using the completed-sequence
                // formatter.
                bindFinishedEnrollment(holder.binding, item.enrollmentName, item.finishedStep, item.totalSteps, item.completedAtDateTime, holder.formatter)
            }
            is RowViewHolder.FormattedActionRowHolder -> {
                val item = getItem<EnrollmentState.ActiveEnrollment.UnknownEnrollment>(position)
                val binding = holder.binding
                binding.root.setOnClickListener { holder.listener(item.localId) }
                RowViewHolder.bindHeader(binding, item)
                val stepType = ActionType.UNKNOWN
                val icon = when (stepType) {
                    ActionType.AUTOMATED_EMAIL -> R.drawable.ic_material_email
                    ActionType.TASK -> R.drawable.ic_material_tasks
                    ActionType.UNKNOWN -> R.drawable.ic_baseline_help_outline_24
                }
                val stepDetails = binding.details as StepDetailsView
                val resources = stepDetails.context.resources
                // The date argument is null, so the text can only be built from the step delay and
                // its unit.
                val description = genericStepDescription(
                    false, null, holder.formatter, EnrollmentStatus.ACTIVE, resources, item.nextStepDelay, item.nextStepDelayUnit
                )
                binding.secondary.visibility = View.VISIBLE
                stepDetails.visibility = View.VISIBLE
                // No step title is passed, so these rows show only the generic icon and the delay
                // text.
                bindStepDetails(stepDetails, null, icon, null, description, null)
            }
            is RowViewHolder.ClickableRowHolder -> {
                val item = getItem<EnrollmentState.ActiveEnrollment.NoNextStepEnrollment>(position)
                val binding = holder.binding
                binding.root.setOnClickListener { holder.listener(item.localId) }
                RowViewHolder.bindHeader(binding, item)
                // With no next step, only the header is shown. The secondary line and step details
                // are removed from the layout rather than left blank.
                binding.secondary.visibility = View.GONE
                binding.details.visibility = View.GONE
            }
            is RowViewHolder.PlainRowHolder -> Unit
        }
    }

    /**
     * Any number not produced by getItemViewType reaches the else branch and throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        when (viewType) {
            1 -> RowViewHolder.FormattedRowHolder(EngageStepBinding.inflateEnrollmentActive(inflater, parent), activeEmailFormatter, listener)
            // Unlike the other kinds, the finished row is inflated from its layout first and then
            // wrapped with SequenceActionBinding.bind.
            2 -> RowViewHolder.EventRowHolder(SequenceActionBinding.bind(inflater.inflate(R.layout.item_enrollment_finished, parent, false)), completedSequenceFormatter, listener)
            // NotEnrolled rows get no formatter or listener, and onBindViewHolder binds nothing
            // into them.
            3 -> RowViewHolder.PlainRowHolder(EmptyStateBinding.inflate(inflater, parent))
            // Types 4, 5 and 6 reuse the active-enrollment layout and differ only in holder kind
            // and formatter, so each branch of onBindViewHolder sets the visibility it needs.
            4 -> RowViewHolder.FormattedActionRowHolder(EngageStepBinding.inflateEnrollmentActive(inflater, parent), genericStepFormatter, listener)
            5 -> RowViewHolder.ActionRowHolder(EngageStepBinding.inflateEnrollmentActive(inflater, parent), listener)
            6 -> RowViewHolder.ClickableRowHolder(EngageStepBinding.inflateEnrollmentActive(inflater, parent), listener)
            else -> throw IllegalArgumentException("View type $viewType is not recognized as valid item")
        }
}
