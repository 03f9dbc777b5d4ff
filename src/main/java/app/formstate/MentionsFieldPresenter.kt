/*
 * Keeps a MentionsEditText in step with a TextWithMentions value. applyValue pushes text and
 * mentions into the widget, readValue rebuilds a value from the widget text and the mentions set,
 * and saveState/restoreState carry both the original and current values through a Bundle.
 */
package app.formstate

import android.os.Bundle
import com.selratia.base.ui.mentions.MentionsEditText
import mentions.MentionData

class MentionsFieldPresenter(textView: MentionsEditText) : ValueWrapper<MentionsEditText, TextWithMentions>(TextWithMentions("", emptyList<MentionData>()), textView) {
    /**
     * Ordered copy of the last applied mentions; readValue takes mentions from here, not from the
     * widget.
     */
    val mentions = LinkedHashSet<MentionData>()

    override fun hasChanged(): Boolean {
        val original = value
        val current = readValue()
        // Only the text is compared, so a change to the mention list alone reports no change.
        return original.content != current.content
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // The original value is restored first, then the widget is overwritten with the saved
        // current value.
        setValue(bundle.getSerializable("original_value") as TextWithMentions, true)
        val current = bundle.getSerializable("current_value") as TextWithMentions
        subject.setTextWithMentions(
                current.content,
                current.mentions
        )
        mentions.clear()
        mentions.addAll(current.mentions)
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putSerializable("original_value", value)
        outState.putSerializable("current_value", readValue())
    }

    override fun applyValue(value: TextWithMentions) {
        subject.setTextWithMentions(value.content, value.mentions)
        mentions.clear()
        mentions.addAll(value.mentions)
    }

    override fun readValue(): TextWithMentions {
        return TextWithMentions(
                subject.text.toString(),
                mentions.toList()
        )
    }
}
