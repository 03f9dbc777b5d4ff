/*
 * Shows sequence items in a RecyclerView as three row kinds. getItemViewType picks the kind for
 * each position, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from
 * items. Not-active and finished sequences share the two-line row but get different time
 * formatters, while dividers use the empty-state layout.
 */
package com.selratia.base.engage.sequencepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.engage.ui.EmptyStateBinding
import app.engage.ui.TwoLineRowBinding
import app.timeformat.FormatterFactory
import app.timeformat.RuleBasedInstantFormatter

/**
 * The listener goes to both sequence row holders; the activity only supplies the inflater.
 */
class SequencesAdapter(
        activity: SequencePickerActivity,
        private val listener: (Long) -> Unit
) : RecyclerView.Adapter<SequenceViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView, so the caller must trigger the
     * refresh.
     */
    var items = emptyList<SequenceItem>()

    override fun getItemCount(): Int = items.size

    private val inflater = LayoutInflater.from(activity)

    private val timeFormatter: RuleBasedInstantFormatter = FormatterFactory.engageScheduleText()

    private val completedSequenceFormatter: RuleBasedInstantFormatter = FormatterFactory.engageCompletedText()

    override fun getItemViewType(position: Int): Int =
            when (val item = items[position]) {
                is SequenceItem.NotActiveSequence -> ITEM_NOT_ACTIVE
                is SequenceItem.FinishedSequence -> ITEM_FINISHED
                // Divider shares the message view type.
                is SequenceItem.Divider -> ITEM_MESSAGE
            }

    /**
     * The casts assume items still matches what getItemViewType saw for this position; divider
     * rows bind nothing.
     */
    override fun onBindViewHolder(holder: SequenceViewHolder, position: Int) {
        when (holder) {
            is SequenceViewHolder.NotActiveViewHolder -> holder.bind(items[position] as SequenceItem.NotActiveSequence)
            is SequenceViewHolder.FinishedViewHolder -> holder.bind(items[position] as SequenceItem.FinishedSequence)
            is SequenceViewHolder.SimpleViewHolder -> {}
        }
    }

    /**
     * An unknown type throws; for example, type 2 creates a finished row that uses the
     * completed-sequence formatter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SequenceViewHolder =
            when (type) {
                ITEM_NOT_ACTIVE -> SequenceViewHolder.NotActiveViewHolder(TwoLineRowBinding.inflate(inflater, parent, false), timeFormatter, listener)
                ITEM_FINISHED -> SequenceViewHolder.FinishedViewHolder(TwoLineRowBinding.inflate(inflater, parent, false), completedSequenceFormatter, listener)
                ITEM_MESSAGE -> SequenceViewHolder.SimpleViewHolder(EmptyStateBinding.inflate(inflater, parent))
                else -> throw IllegalArgumentException("View type $type is not recognized as valid item")
            }

    companion object {
        private const val ITEM_NOT_ACTIVE = 1
        private const val ITEM_FINISHED = 2
        private const val ITEM_MESSAGE = 3
    }

}
