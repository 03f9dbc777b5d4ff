/*
 * Fills a chip group with tag chips, keeping only as many as fit its current width and adding a
 * trailing chip that counts the hidden ones. addTagChips first takes tags from the front while
 * their running width stays under the group width. It then drops shown tags from the end until
 * they and the count chip fit together. The count chip is measured again on each pass because its
 * text changes with the hidden count.
 */
package com.selratia.base.widget.chip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selratia.base.R
import com.google.android.material.chip.ChipGroup

class TagsGroup(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ChipGroup(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * One count chip is created on first use and reused on later calls; its text is set again
     * before each measure.
     */
    private val moreTagsChip: TextView by lazy {
        val morePadding = resources.getDimensionPixelSize(R.dimen.tags_group_chip_more_padding)
        (inflater.inflate(R.layout.item_tag_chip, this, false) as TextView).apply {
            setPadding(morePadding, 0, 0, 0)
            setTextColor(ContextCompat.getColor(context, R.color.grey_700))
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }
    }

    private fun addTagChips(tags: List<String>, padding: Int) {
        removeAllViews()
        val fittingTags: MutableList<Pair<TextView, Int>> = ArrayList()
        // If the group has not been laid out yet this is 0, so no tag fits and only the count chip
        // is added.
        val tagsGroupWidth = width

        var sumWidth = 0

        for (text in tags) {
            val tagView = inflater.inflate(R.layout.item_tag_chip, this, false) as TextView
            with(tagView) {
                setPadding(padding,0, padding, 0)
                setText(text)
                // A spec of 0 is MeasureSpec.UNSPECIFIED, so measuredWidth is the chip's natural
                // width for its text and padding.
                measure(0, 0)
                val width = measuredWidth + chipSpacingHorizontal

                sumWidth += width
                // The sum keeps growing past a tag that does not fit, so no later tag is shown
                // even if it is shorter.
                if (sumWidth < tagsGroupWidth) fittingTags += Pair(this, width)
            }
        }

        var hiddenTagsCount = tags.size - fittingTags.size
        var tagsWidthMap: List<Pair<TextView, Int>> = fittingTags

        var shownTagsWidth: Int
        var pillWidth: Int

        // Drops tags from the end until the shown tags and the "more" chip fit into the group
        while (true) {
            shownTagsWidth = tagsWidthMap.sumOf(Pair<TextView, Int>::second)
            pillWidth = 0
            if (hiddenTagsCount > 0) {
                moreTagsChip.text = resources.getQuantityString(R.plurals.tags_more, hiddenTagsCount, hiddenTagsCount)
                moreTagsChip.measure(0, 0)
                pillWidth = moreTagsChip.measuredWidth
            }
            val widthOfAllTags = shownTagsWidth + pillWidth
            // Stops when nothing is left to drop, even if the count chip alone is wider than the
            // group.
            if (tagsWidthMap.isNotEmpty() && widthOfAllTags > tagsGroupWidth) {
                var remainingSpace = widthOfAllTags - tagsGroupWidth
                // For example, with width 300, shown widths 120 and 100 and a count chip of 90,
                // the overflow of 10 drops the 100 tag, leaving 120 shown and the hidden count one
                // higher.
                val filteredSubList = tagsWidthMap.dropLastWhile { (_, width) ->
                    if (remainingSpace > 0) {
                        remainingSpace -= width
                        true
                    } else {
                        false
                    }
                }
                hiddenTagsCount += tagsWidthMap.size - filteredSubList.size
                tagsWidthMap = filteredSubList
            } else {
                break
            }
        }

        tagsWidthMap.forEach { addView(it.first) }

        // pillWidth is nonzero only if the last pass measured the count chip for at least one
        // hidden tag.
        if (pillWidth > 0) {
            addView(moreTagsChip)
        }
    }

    companion object {
        /** Lays out the tags as chips with the given padding (posted once the group has a width). */
        @JvmStatic
        fun applyTags(group: TagsGroup, tags: List<String>, padding: Int) = group.addTagChips(tags, padding)
    }
}
