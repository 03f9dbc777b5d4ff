/*
 * Builds one row of the info list that previews a lead's active enrollment: a "see all" link
 * carrying the enrollment count, a summary of the enrollment, and details of its next step.
 * createView inflates the layout, checks that each required child exists and stores the resulting
 * binding in the root view's tag. bindView later reads that tag, so createView must have run on
 * the view first. Inside bindView, the kind of the next step (unknown, task or email) selects the
 * icon, title and secondary text, or hides the detail views for any other kind.
 */
package app.ui.tasks

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.enrollment2.EnrollmentStep
import app.enrollment2.MergeTagsValidationResult
import engage.ui.StepDetailsBindings as EnrollmentStepBinder
import engage.ui.StepScheduleText as StepTextFormatter
import com.selratia.base.engage.views.StepDetailsView
import app.sequence.model.ActionType
import app.sequence.model.EnrollmentStatus
import app.timeformat.RuleBasedInstantFormatter
import app.ui.binding.context
import app.ui.binding.resources
import com.selratia.base.R
import app.engage.ui.EngageStepBinding
import com.selratia.base.databinding.InfoActiveEnrollmentPreviewBinding
import com.selratia.base.ui.details.leads.EnrollmentLaunchAction
import com.selratia.base.ui.details.leads.OpenEnrollmentsAction
import com.selratia.base.ui.details.leads.OpenTaskAction

/**
 * The listeners are invoked on click and never stored elsewhere; totalCount only feeds the "see
 * all" text, and formatter is passed to the step text builders.
 */
class ActiveEnrollmentPreviewItem(
        private val totalCount: Int,
        private val enrollment: EnrollmentStep.ActiveStep,
        private val formatter: RuleBasedInstantFormatter,
        @JvmField val leadsListener: EnrollmentLaunchAction,
        @JvmField val detailsListener: OpenEnrollmentsAction,
        private val actionListener: OpenTaskAction) : InfoAdapter.InfoItem() {

    override fun getIntent(): Intent? = null

    /**
     * FinishedEnrollmentPreviewItem has view type 7, so a recycled view always comes from this
     * layout.
     */
    override fun getViewType() = 8

    /**
     * The cast needs the InfoActiveEnrollmentPreviewBinding that createView put in the tag; a view
     * inflated any other way fails here with a ClassCastException.
     */
    override fun bindView(view: View) {
        val bindings = view.tag as InfoActiveEnrollmentPreviewBinding
        // totalCount is the format argument of the string resource, so a count of 3 is placed into
        // that string's placeholder.
        val text: String = view.resources.getString(R.string.engage_info_see_all_enrollments, totalCount)
        val seeAllTextView: TextView = bindings.titleText
        seeAllTextView.text = text

        seeAllTextView.setOnClickListener { _ -> leadsListener() }

        val stepBinding: EngageStepBinding = bindings.contentBinding
        // A tap anywhere on the enrollment content opens the details, while the title text above
        // opens the leads action.
        stepBinding.root.setOnClickListener { _ -> detailsListener() }
        val enrollment = enrollment
        EnrollmentStepBinder.bindEnrollmentSummary(
                stepBinding,
                enrollment.title,
                enrollment.currentStep,
                enrollment.totalSteps
        )

        // The when has no else branch, so the compiler requires every ActionType value to be
        // covered; adding a value to the enum makes this stop compiling until it gets an icon.
        @DrawableRes
        fun engageIcon(stepType: ActionType): Int {
            return when (stepType) {
                ActionType.AUTOMATED_EMAIL -> R.drawable.ic_material_email
                ActionType.TASK -> R.drawable.ic_material_tasks
                ActionType.UNKNOWN -> R.drawable.ic_baseline_help_outline_24
            }
        }

        // Only the three known step kinds produce data; any other ActiveStep subtype falls to null
        // and hides the step details below.
        val stepViewData: StepViewData? = when (enrollment) {
            is EnrollmentStep.ActiveStep.UnknownStep -> {
                // This branch passes the Resources object, not a Context, because buildDelayText
                // takes Resources in this position.
                val context = stepBinding.resources
                @DrawableRes val stepIcon = engageIcon(ActionType.UNKNOWN)
                val text = StepTextFormatter.buildDelayText(
                        false,
                        null,
                        formatter,
                        EnrollmentStatus.ACTIVE,
                        context,
                        enrollment.delay,
                        enrollment.delayUnit
                )
                // An unknown step has no title, so only the icon and the delay text are shown.
                StepViewData(actionIcon = stepIcon, stepTitle = null, secondaryTitle = text)
            }
            is EnrollmentStep.ActiveStep.TaskStep -> {
                val context = stepBinding.context
                @DrawableRes val stepIcon = engageIcon(ActionType.TASK)
                val text = StepTextFormatter.buildDueDateText(context, enrollment.nextStepEstimateDateTime)
                StepViewData(actionIcon = stepIcon, stepTitle = enrollment.nextStepTitle, secondaryTitle = text)
            }
            is EnrollmentStep.ActiveStep.EmailStep -> {
                val context = stepBinding.context
                @DrawableRes val stepIcon: Int = engageIcon(ActionType.AUTOMATED_EMAIL)

                val description = enrollment.nextStepAutomatedEmailFailureReason

                // A failure reason outranks missing merge tags: an email with both gets the error
                // icon, and one with only missing merge tags gets the warning icon.
                val emailStatusIcon = when {
                    description != null -> R.drawable.ic_engage_error
                    enrollment.mergeTagsValidationResult is MergeTagsValidationResult.MissingMergeTags -> R.drawable.ic_engage_warning
                    else -> null
                }

                // The failure flag and the missing-merge-tags flag passed here are computed the
                // same way as the icon above, so the status text and the extra icon agree.
                val text = StepTextFormatter.buildStepStatusText(
                        context,
                        description != null,
                        false,
                        enrollment.nextStepEstimateDateTime,
                        formatter,
                        EnrollmentStatus.ACTIVE,
                        context.resources,
                        enrollment.delay,
                        enrollment.delayUnit,
                        enrollment.mergeTagsValidationResult is MergeTagsValidationResult.MissingMergeTags
                )

                StepViewData(actionIcon = stepIcon, stepExtraIcon = emailStatusIcon, stepTitle = enrollment.nextStepTitle, secondaryTitle = text)
            }
            else -> null
        }
        // Visibility is set both ways on every bind, so a recycled view that showed step details
        // for an earlier item hides them when this item has none.
        with(stepBinding.details) {
            isVisible = stepViewData != null
        }
        stepBinding.secondary.isVisible = stepViewData != null
        // The details view is cast to StepDetailsView, so the layout must use that class for it or
        // this cast fails.
        stepViewData?.let { viewData ->
            EnrollmentStepBinder.bindStepDetails(
                    stepBinding.details as StepDetailsView,
                    viewData.stepTitle,
                    viewData.actionIcon,
                    viewData.stepExtraIcon,
                    viewData.secondaryTitle,
                    actionListener
            )
        }

    }

    /**
     * Inflates without attaching to the parent, then stores the binding in the root's tag for
     * bindView to read.
     */
    override fun createView(layoutInflater: LayoutInflater, viewGroup: ViewGroup): View {
        val view = layoutInflater.inflate(R.layout.info_active_enrollment_preview, viewGroup, false)
        // Required children are checked in order; the first one missing is reported.
        var missingId = R.id.guideline2
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2) != null) {
            missingId = R.id.item_enrollment_active
            val content: View? = ViewBindings.findChildViewById(view, R.id.item_enrollment_active)
            if (content != null) {
                // The nested content is bound as soon as it is found; if a later child is missing,
                // the method still throws and this binding is dropped.
                val contentBinding = EngageStepBinding.bindEnrollmentActive(content)
                missingId = R.id.text_see_all
                val toolbar = ViewBindings.findChildViewById<TextView>(view, R.id.text_see_all)
                if (toolbar != null) {
                    missingId = R.id.text_title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.text_title) != null) {
                        missingId = R.id.title_barrier
                        if (ViewBindings.findChildViewById<Barrier>(view, R.id.title_barrier) != null) {
                            val root = view as ConstraintLayout
                            root.tag = InfoActiveEnrollmentPreviewBinding(root, contentBinding, toolbar)
                            return root
                        }
                    }
                }
            }
        }
        // missingId holds the first check that failed; for example, with guideline2 present but
        // item_enrollment_active absent, the message names item_enrollment_active.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * stepExtraIcon defaults to null, so only the email branch, which passes it, can show an extra
     * status icon.
     */
    private data class StepViewData(
            @DrawableRes
            val actionIcon: Int,
            @DrawableRes
            val stepExtraIcon: Int? = null,
            val stepTitle: String?,
            val secondaryTitle: CharSequence?
    )
}
