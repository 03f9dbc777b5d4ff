/*
 * Shows the steps of an enrollment sequence as a RecyclerView list and binds each step type to its
 * own row layout and holder. The public items list holds SequenceStep values. getItemViewType maps
 * each value to an integer type. onCreateViewHolder builds a matching holder for that type and
 * hands it a formatter or callback. onBindViewHolder works the type out again from items, then
 * casts both the holder and the step to the classes for that type. The three instant formatters
 * are built once in init and shared by every holder of their type. The callbacks passed to the
 * constructor are only forwarded into holders.
 */
package com.selratia.base.engage.enrollment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.context
import app.ui.binding.resources
import com.selratia.base.R
import android.widget.TextView
import app.engage.ui.EngageStepBinding
import app.engage.ui.SequenceActionBinding
import app.engage.ui.TwoRowBinding
import com.selratia.base.engage.views.StepDetailsView
import app.mailmerge.tags.MergeTag
import com.selratia.base.engage.enrollment.EnrollmentItem.EditLeadItem
import com.selratia.base.engage.enrollment.EnrollmentItem.ErrorItem
import com.selratia.base.engage.enrollment.EnrollmentItem.ExpandableHeaderItem
import com.selratia.base.engage.enrollment.EnrollmentItem.FinishedItem
import com.selratia.base.engage.enrollment.EnrollmentItem.FormattedItem
import com.selratia.base.engage.enrollment.EnrollmentItem.LoadingItem
import com.selratia.base.engage.enrollment.EnrollmentItem.RetryFormattedItem
import com.selratia.base.engage.enrollment.EnrollmentItem.RetryItem
import com.selratia.base.engage.enrollment.EnrollmentItem as ViewHolder
import com.google.common.collect.ImmutableList
import app.enrollment.EnrollmentHolder
import app.sequence.model.EnrollmentStatus
import app.sequence.model.ActionType
import app.sequence.model.AutomatedEmailFailureReason
import engage.ui.StepDetailsBindings.bindStepDetails
import engage.ui.StepScheduleText.buildStepStatusText as emailStepDescription
import engage.ui.StepScheduleText.buildDueDateText as taskStepDescription
import engage.ui.StepScheduleText.buildDelayText as unknownStepDescription
import app.timeformat.DateBucket
import app.timeformat.DatePattern
import app.timeformat.DayRule
import app.timeformat.FormatterFactory
import app.timeformat.RuleBasedInstantFormatter
import app.timeformat.TemplateFormatter
import app.timeformat.ZoneClock

/**
 * listener receives the new expanded state from the completed-steps header, dateFormatter is
 * handed to the missing-fields rows, and stepListener is handed to the scheduled-step rows;
 * formatterFactory is read only once, in init, to pick the scheduled-email formatter.
 */
class EnrollmentAdapter(
    private val activity: EnrollmentActivity,
    private val dateFormatter: (List<MergeTag>) -> Unit,
    private val listener: (Boolean) -> Unit,
    private val stepListener: () -> Unit,
    formatterFactory: EnrollmentHolder
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * One inflater, tied to the activity context, serves every onCreateViewHolder call.
     */
    private val inflater = LayoutInflater.from(activity)
    /**
     * All three formatters are assigned in init: this one goes to completed-step rows,
     * primaryFormatter to scheduled emails, and missingFieldsFormatter to scheduled unknown steps.
     */
    private val sentStatusFormatter: RuleBasedInstantFormatter
    private val primaryFormatter: RuleBasedInstantFormatter
    private val missingFieldsFormatter: RuleBasedInstantFormatter

    /**
     * Callers replace this list as a whole, and every bind reads it directly, so a row's view type
     * and content always come from the current list.
     */
    @JvmField var items = emptyList<SequenceStep>()

    /**
     * The cast is unchecked, so asking for the wrong subtype fails with ClassCastException only
     * where the returned value is used as that type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : SequenceStep> getItem(position: Int): T = items[position] as T

    override fun getItemCount() = items.size

    /**
     * Example: emails at positions 2 (with an error), 4 and 6 (with an error) give 6, and emails
     * with no error give null.
     */
    companion object {
        // Number of the last email step that has an error, or null when none has.
        fun findErrorStepNumber(itemss: List<SequenceStep>): Int? =
            itemss.filterIsInstance<SequenceStep.Scheduled.Email>().fold<SequenceStep.Scheduled.Email, Int?>(null) { errorStepNumber, item ->
                when {
                    // The fold walks the list in order and lets a later error overwrite an earlier
                    // one, so the result follows list order, not the largest position.
                    item.errorReason != null -> item.position
                    else -> errorStepNumber
                }
            }
    }

    /**
     * The when has no else branch, so every SequenceStep subtype must be listed; these same
     * numbers must stay in step with onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is SequenceStep.Scheduled.Email -> 6
            is SequenceStep.Error -> 1
            is SequenceStep.Scheduled.Unknown -> 7
            is SequenceStep.Warning -> 2
            is SequenceStep.CompletedStepsHeader -> 3
            is SequenceStep.CompletedStep -> 4
            is SequenceStep.NotCompletedStepsHeader -> 5
            is SequenceStep.Scheduled.Task2 -> 8
        }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder made for the same number,
     * which holds only while items is unchanged between create and bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder) {
            when (getItemViewType(position)) {
                3 -> {
                    val item = getItem<SequenceStep.CompletedStepsHeader>(position)
                    // The flag is true whenever any CompletedStep row is in the list. A click
                    // passes its negation, so with completed rows showing, a click calls
                    // updateExpanded(false).
                    val isCollapsed = items.any { it is SequenceStep.CompletedStep }
                    (this as ExpandableHeaderItem).let { header ->
                        header.binding.run {
                            labelText.text = header.context.getString(R.string.engage_completed_steps, item.stepsCount)
                            root.isActivated = isCollapsed
                            root.setOnClickListener { header.updateExpanded(!isCollapsed) }
                            // A 180 degree rotation flips the arrow icon while completed rows are
                            // listed.
                            iconView.rotation = if (isCollapsed) 180f else 0f
                        }
                    }
                }
                6 -> {
                    val item = getItem<SequenceStep.Scheduled.Email>(position)
                    // This is recomputed on every bind by scanning all items, so each email row is
                    // compared against the current last failing email.
                    val duePerStepNumber = findErrorStepNumber(items)
                    // An error icon wins over the warning icon when a step has both an error and
                    // missing merge tags.
                    val warningError =
                        when {
                            item.errorReason != null -> R.drawable.ic_engage_error
                            item.missingMergeTags -> R.drawable.ic_engage_warning
                            else -> null
                        }
                    // Example: if the last failing email is step 3, step 5 gets true, while step 3
                    // itself and any step with no failing email get false.
                    val isOutside = duePerStepNumber != null && item.position > duePerStepNumber
                    this as RetryItem
                    val formattedOverflow =
                        emailStepDescription(
                            binding.context,
                            item.errorReason != null,
                            isOutside,
                            item.scheduledAt,
                            formatter,
                            item.enrollmentState,
                            binding.context.resources,
                            item.delay,
                            item.delayUnit,
                            item.missingMergeTags
                        )
                    this.binding.run {
                        val resources = this.resources
                        // A step with no title shows the shared "unknown" string instead.
                        val title = item.title ?: resources.getString(R.string.engage_unknown)
                        bindStepDetails(details as StepDetailsView, title, R.drawable.ic_material_email, warningError, formattedOverflow, null)
                        secondary.let {
                            // The retry button shows only for a failed step that allows resuming;
                            // its click listener is set either way.
                            it.visibility = if (item.errorReason != null && item.resumeAllowed) View.VISIBLE else View.GONE
                            it.setOnClickListener { retryClickListener() }
                        }
                        // The title view holds the step number, while the step title goes into the
                        // details view.
                        this.title.text = item.position.toString()
                    }
                }

                4 -> {
                    val item = getItem<SequenceStep.CompletedStep>(position)
                    // The last CompletedStep in list order is found so that only its row gets
                    // extra bottom padding.
                    val lastCompletedStep = items.findLast { it is SequenceStep.CompletedStep } as SequenceStep.CompletedStep?
                    (this as FormattedItem).let { holder ->
                        holder.binding.run {
                            // getDimension returns pixels as a float, and toInt drops the
                            // fraction.
                            val defaultPadding = resources.getDimension(R.dimen.engage_step_padding_bottom_top).toInt()
                            // Example: if the dimension is 8 px, the last completed row gets 16 px
                            // and every other one gets 8 px.
                            val lastExtraPadding = if (lastCompletedStep != null && item.position == lastCompletedStep.position) defaultPadding * 2 else defaultPadding
                            // Bottom padding is set on every bind because recycled views keep the
                            // previous row's padding.
                            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, lastExtraPadding)
                            secondary.visibility = View.GONE
                            title.text = item.position.toString()
                            (details as StepDetailsView).let {
                                val resources = this.resources
                                bindStepDetails(
                                    it,
                                    item.title ?: resources.getString(R.string.engage_unknown),
                                    when (item.stepActionType) {
                                        // The when covers all three action types, so each
                                        // completed step gets an icon.
                                        ActionType.AUTOMATED_EMAIL -> R.drawable.ic_material_email
                                        ActionType.TASK -> R.drawable.ic_material_tasks
                                        ActionType.UNKNOWN -> R.drawable.ic_baseline_help_outline_24
                                    },
                                    null,
                                    item.executedAt?.toInstant()?.let { instant -> holder.formatter.format(instant, holder.binding.resources) },
                                    null
                                )
                            }
                            // Completed rows tint the subtitle with the finished background color.
                            subtitle.backgroundTintList = ContextCompat.getColorStateList(context, R.color.engage_finished_background_color)
                        }
                    }
                }

                2 -> (this as EditLeadItem).let { leadItem ->
                    val item = getItem<SequenceStep.Warning>(position)
                    item.missingMergeTags.run {
                        leadItem.binding.run {
                            // Each merge tag is turned into a label by MergeTagLabelMapper, and
                            // the labels are joined with the localized divider string.
                            val fields = joinToString(separator = leadItem.context.getString(R.string.engage_missing_fields_divider), transform = MergeTagLabelMapper(leadItem))
                            // The count is passed both to choose the plural form and as the format
                            // argument.
                            title.text = leadItem.context.resources.getQuantityString(R.plurals.engage_warning_missing_fields_details, size, size)
                            (subtitle as TextView).text = fields
                            secondary.run {
                                // The edit button and the details view are both hidden when
                                // editing is not allowed.
                                visibility = if (item.editAllowed) View.VISIBLE else View.GONE
                                // The click hands the full list of missing merge tags to the
                                // holder's edit handler.
                                setOnClickListener { leadItem.editLeadClick(item.missingMergeTags) }
                            }
                            details.visibility = if (item.editAllowed) View.VISIBLE else View.GONE
                        }
                    }
                }

                1 -> (this as LoadingItem).let {
                    val item = getItem<SequenceStep.Error>(position)
                    // The generic hint is hidden when a Warning row is present in the list.
                    val showHint = items.any { it is SequenceStep.Warning }
                    val error =
                        when (item.automatedEmailFailureReason) {
                            AutomatedEmailFailureReason.MISSING_MERGE_TAGS -> R.string.engage_error_missing_fields
                            else -> R.string.engage_error_generic
                        }
                    it.binding.run {
                        (primaryText as TextView).setText(error)
                        secondaryText.visibility = if (showHint) View.GONE else View.VISIBLE
                    }
                    Unit
                }

                7 -> {
                    val item = getItem<SequenceStep.Scheduled.Unknown>(position)
                    // Unknown steps use the same cutoff as emails, so a step after the last
                    // failing email is marked in the same way.
                    val duePerStepNumber = findErrorStepNumber(items)
                    val isOutside = duePerStepNumber != null && item.position > duePerStepNumber
                    this as RetryFormattedItem
                    this.binding.run {
                        // formatter here is missingFieldsFormatter, injected in onCreateViewHolder
                        // for type 7.
                        val formattedOverflow = unknownStepDescription(isOutside, item.scheduledAt, formatter, item.enrollmentState, context.resources, item.delay, item.delayUnit)
                        val resources = this.resources
                        // The step number, not a title, labels unknown steps.
                        bindStepDetails(details as StepDetailsView, resources.getString(R.string.engage_step_no, item.position), R.drawable.ic_baseline_help_outline_24, null, formattedOverflow, null)
                        // The retry button stays hidden for unknown steps even though a click
                        // listener is attached.
                        secondary.visibility = View.GONE
                        title.text = item.position.toString()
                        secondary.setOnClickListener { retryClickListener() }
                    }
                }

                8 -> {
                    val item = getItem<SequenceStep.Scheduled.Task2>(position)
                    (this as ErrorItem).let { taskItem ->
                        taskItem.binding.run {
                            // Task text is built only from scheduledAt, with no error or
                            // enrollment state involved.
                            val formattedOverflow = taskStepDescription(context, item.scheduledAt)
                            bindStepDetails(details as StepDetailsView, item.title, R.drawable.ic_material_tasks, null, formattedOverflow, null)
                            secondary.visibility = View.GONE
                            title.text = item.position.toString()
                            secondary.setOnClickListener { taskItem.retryClickListener() }
                        }
                    }
                }

                5 -> (this as FinishedItem).let {
                    // The secondary text appears only when the list also has a completed-steps
                    // header.
                    val hasCompletedSteps = items.any { it is SequenceStep.CompletedStepsHeader }
                    val item = getItem<SequenceStep.NotCompletedStepsHeader>(position)
                    it.binding.run {
                        // The primary text reads as cancelled steps for a finished enrollment and
                        // as scheduled steps otherwise.
                        secondaryText.visibility = if (hasCompletedSteps) View.VISIBLE else View.GONE
                        (primaryText as TextView).setText(if (item.enrollmentState == EnrollmentStatus.FINISHED) R.string.engage_cancelled_steps else R.string.engage_scheduled_steps)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Types 4, 6, 7 and 8 inflate the same step layout but get different holder classes and
     * formatters; an unknown type throws IllegalStateException through error().
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            1 -> LoadingItem(SequenceActionBinding.inflateSequenceError(inflater, parent))
            // The lambda forwards the header's expansion state to the adapter's listener
            // unchanged.
            3 -> ExpandableHeaderItem(TwoRowBinding.inflateCompletedHeader(inflater, parent), activity) { expanded: Boolean -> listener(expanded) }
            4 -> FormattedItem(EngageStepBinding.inflateEngageStep(inflater, parent), sentStatusFormatter)
            5 -> FinishedItem(SequenceActionBinding.inflateScheduledHeader(inflater, parent))
            2 -> EditLeadItem(EngageStepBinding.inflateSequenceWarning(inflater, parent), activity, dateFormatter)
            // Scheduled emails get the formatter chosen by enrollment mode in init.
            6 -> RetryItem(EngageStepBinding.inflateEngageStep(inflater, parent), primaryFormatter, stepListener)
            7 -> RetryFormattedItem(EngageStepBinding.inflateEngageStep(inflater, parent), missingFieldsFormatter, stepListener)
            8 -> ErrorItem(EngageStepBinding.inflateEngageStep(inflater, parent), stepListener)
            else -> error("ViewType $viewType is not known type")
        }

    /**
     * Property initializers such as the inflater run before this block, and each formatter val
     * must be assigned here before the adapter can be used.
     */
    init {
        // Every day rule shares this default zone, so today and yesterday are judged in the same
        // zone for all rows.
        val zoneId = ZoneClock.DEFAULT
        val builder = ImmutableList.Builder<DayRule>()
        builder.add(DayRule(DateBucket.TODAY, TemplateFormatter(R.string.engage_email_sent_today), zoneId))
        builder.add(DayRule(DateBucket.YESTERDAY, TemplateFormatter(R.string.engage_email_sent_yesterday), zoneId))
        // This formatter holds a today rule and a yesterday rule plus an INFINITY rule that
        // formats the sent date with the year, month name and day pattern.
        sentStatusFormatter =
            RuleBasedInstantFormatter(
                builder.build(),
                DayRule(DateBucket.INFINITY, TemplateFormatter(R.string.engage_email_sent_at, DatePattern.YEAR_MONTH_NAME_MONTH_DAY), zoneId)
            )
        // The when is exhaustive over the enrollment modes, so creating and editing each get their
        // own schedule text formatter.
        primaryFormatter = when (formatterFactory.enrollment) {
            EnrollmentMode.CREATE -> FormatterFactory.engageScheduleText()
            EnrollmentMode.EDIT -> FormatterFactory.engageEmailScheduledText()
        }
        // With an empty rule list, this formatter is built from only the INFINITY rule using the
        // year, month name and day pattern.
        missingFieldsFormatter =
            RuleBasedInstantFormatter(
                ImmutableList.builder<DayRule>().build(),
                DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, zoneId)
            )
    }
}
