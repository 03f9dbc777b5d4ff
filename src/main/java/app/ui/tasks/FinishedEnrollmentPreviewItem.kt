/*
 * Builds one row of the info list that previews a lead's most recently finished enrollment
 * together with a "see all" link showing the total count. createView inflates the layout, checks
 * its required children in a fixed order and keeps the binding in the root's tag; bindView reads
 * that tag back, so a view must come from createView before it is bound.
 */
package app.ui.tasks

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.enrollment2.EnrollmentStep
import engage.ui.FinishedEnrollmentBindings as FinishedStepBinder
import app.timeformat.RuleBasedInstantFormatter
import com.selratia.base.R
import com.selratia.base.databinding.InfoFinishedEnrollmentPreviewBinding
import app.engage.ui.SequenceActionBinding
import com.selratia.base.ui.details.leads.EnrollmentByIdLaunchAction
import com.selratia.base.ui.details.leads.OpenEnrollmentsUriAction

/**
 * Row showing one finished enrollment with a "see all" link. It shares the required-child checks
 * with the active row.
 */
class FinishedEnrollmentPreviewItem(private val totalCount: Int, private val enrollment: EnrollmentStep.FinishedStep, private val formatter: RuleBasedInstantFormatter, @JvmField val enrollmentListener: EnrollmentByIdLaunchAction, @JvmField val seeAllListener: OpenEnrollmentsUriAction) : InfoAdapter.InfoItem() {

    /**
     * No intent is supplied; taps are handled by the two listeners attached in bindView.
     */
    override fun getIntent(): Intent? = null

    /**
     * A view type of its own, apart from ActiveEnrollmentPreviewItem's 8, so a recycled view always
     * comes from this layout.
     */
    override fun getViewType() = 7

    /**
     * Throws a ClassCastException if the tag does not hold the
     * InfoFinishedEnrollmentPreviewBinding set by createView.
     */
    override fun bindView(view: View) {
        val panelBinding = view.tag as InfoFinishedEnrollmentPreviewBinding
        val text: String = view.resources.getString(R.string.engage_info_see_all_enrollments, totalCount)
        val seeAllTextView: TextView = panelBinding.statusText
        seeAllTextView.text = text
        // Tapping the count text calls seeAllListener, while a tap on the enrollment content below
        // calls enrollmentListener.
        seeAllTextView.setOnClickListener { _ -> seeAllListener() }

        val bindings = panelBinding.sequenceBinding
        bindings.root.setOnClickListener { _ -> enrollmentListener() }
        val enrollment = enrollment
        // The finished step, the total steps and the completion time go to the shared binder,
        // which formats the time with the injected formatter.
        FinishedStepBinder.bindFinishedEnrollment(
                bindings,
                enrollment.title,
                enrollment.finishedStep,
                enrollment.totalSteps,
                enrollment.completedAtDateTime,
                formatter
        )

    }

    /**
     * Follows the same check order as the active row, but it looks for item_enrollment_finished
     * and binds that child as a SequenceActionBinding.
     */
    override fun createView(layoutInflater: LayoutInflater, viewGroup: ViewGroup): View {
        val view = layoutInflater.inflate(R.layout.info_finished_enrollment_preview, viewGroup, false)
        // Required children are checked in order; the first one missing is reported.
        var missingId = R.id.guideline2
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2) != null) {
            missingId = R.id.item_enrollment_finished
            val content: View? = ViewBindings.findChildViewById(view, R.id.item_enrollment_finished)
            if (content != null) {
                val sequenceBinding = SequenceActionBinding.bind(content)
                missingId = R.id.text_see_all
                val toolbar = ViewBindings.findChildViewById<TextView>(view, R.id.text_see_all)
                if (toolbar != null) {
                    missingId = R.id.text_title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.text_title) != null) {
                        missingId = R.id.title_barrier
                        if (ViewBindings.findChildViewById<Barrier>(view, R.id.title_barrier) != null) {
                            val root = view as ConstraintLayout
                            // The root must be a ConstraintLayout; the text_see_all TextView found
                            // above is passed into the binding with the sequence binding.
                            root.tag = InfoFinishedEnrollmentPreviewBinding(root, sequenceBinding, toolbar)
                            return root
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first required child that was not found; for example, a
        // layout without title_barrier but with every earlier child names title_barrier.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
