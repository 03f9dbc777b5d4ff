/*
 * Shows a pipeline stage in a deal card cell. bind() treats the attribute data as a
 * PipelineStageData and writes the stage label into the body. The header shows the pipeline name
 * when there are several pipelines, and gets a lock icon when the pipeline is disabled. A progress
 * bar sized from the pipeline's stage count is styled by the stage's category. Every lookup goes
 * through the PipelineRepository singleton by the stage's local pipeline id.
 */
package app.cards2

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.attributes3.ActionFragment
import app.attributes3.FilteringData
import app.filters.FilterAttribute
import app.filters.PipelineStageData
import com.selratia.base.R
import com.selratia.base.pipelines.PipelineInfo
import com.selratia.base.pipelines.PipelineRepository
import com.selratia.base.provider.ProviderContract
import com.selratia.base.telderen.Attribute
import com.selratia.base.util.ViewUtils

class StageAttributeCell(parent: ViewGroup) : AttributeCell(parent) {

    /**
     * Looked up once per cell, so each bind() must set its visibility, max and drawable again.
     */
    val progressBar: ProgressBar = itemView.findViewById<View>(R.id.stage_indicator) as ProgressBar

    override val layoutResId: Int
        get() = R.layout.deal_card_stage_attribute_cell

    override fun bind(
        attribute: Attribute,
        attributeData: FilterAttribute.Visitable,
        filteringData: FilteringData?,
        fragment: ActionFragment<*>,
        cardAttributeSpecProvider: AttributeCardSpecProvider
    ) {
        // The cast assumes the caller pairs this cell with stage data; any other Visitable throws
        // ClassCastException here.
        val stageData = attributeData as PipelineStageData
        (body as TextView).text = stageData.label
        // With several pipelines, the stage name alone is ambiguous, so the header names the
        // pipeline instead of using the attribute's own binder.
        if (PipelineRepository.getInstance().hasMultiplePipelines()) {
            label.text = PipelineRepository.getInstance().findPipelineByLocalId(stageData.pipelineId.toLong()).get().name
        } else {
            cardAttributeSpecProvider.specFor(attribute).binder().bind(label, attributeData)
        }

        // The drawable is cleared in the else branch because a reused cell may still carry the
        // lock icon from an earlier bind.
        val enabled = PipelineRepository.getInstance().findPipelineByLocalId(stageData.pipelineId.toLong()).get().isEnabled
        if (!enabled) {
            label.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ViewUtils.loadSizedDrawable(
                    context,
                    R.drawable.ic_material_lock,
                    R.dimen.deal_card_attribute_header_sub_text_size
                ),
                null
            )
        } else {
            label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        // Progress indicator
        val pipeline: PipelineInfo? = PipelineRepository.getInstance().findPipelineByLocalId(stageData.pipelineId.toLong()).orNull()
        // A missing pipeline or an empty stage list gives 0, which hides the bar.
        val stageCount: Int = pipeline?.stages?.size ?: 0
        if (stageCount > 0) {
            progressBar.visibility = View.VISIBLE
            // The scale leaves out two stages. For example, 6 stages give max 4, so stage position
            // 3 fills three quarters of the bar.
            progressBar.max = stageCount - 2
            // The won, lost and unqualified categories only change the drawable. Only the
            // remaining category sets progress from the stage position.
            when (stageData.category) {
                ProviderContract.PipelineCategory.WON ->
                    progressBar.progressDrawable = context.resources.getDrawable(R.drawable.stage_progress_won)
                ProviderContract.PipelineCategory.LOST ->
                    progressBar.progressDrawable = context.resources.getDrawable(R.drawable.stage_progress_lost)
                ProviderContract.PipelineCategory.UNQUALIFIED ->
                    progressBar.progressDrawable = context.resources.getDrawable(R.drawable.stage_progress_unqualified)
                else -> {
                    progressBar.progressDrawable = context.resources.getDrawable(R.drawable.stage_progress)
                    progressBar.progress = stageData.position.toInt()
                }
            }
        } else {
            progressBar.visibility = View.GONE
        }
    }
}
