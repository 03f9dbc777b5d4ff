/*
 * Routes focus changes from several unrelated inputs through one listener, with kind choosing the
 * branch and target cast to the type that branch expects. The branches update a numeric range
 * holder, toggle an editor toolbar, refresh input icon delegates, or show a clear button and
 * restart loaders. A kind paired with a target of the wrong type throws a ClassCastException on
 * the first focus change. Unknown kinds fall through to the last branch.
 */
package app.filter2

import android.view.View
import com.selratia.base.R
import com.selratia.base.ui.TagsListActivity
import com.selratia.base.ui.filtering2.single_filter_ui.view.range.NumericalRangeHolder
import com.selratia.base.ui.voice.summary.CallSummaryFragment
import inputicons.TextIconDelegate
import inputicons.ToggleIconDelegate
import interactions.InteractionEvent
import app.filter3.FilterValues

class FocusChangeHandler(val kind: Int, val target: Any) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val holder = target as NumericalRangeHolder
                // The view's tag must be a FieldTag, and lastFocused is updated on losing focus as
                // well as gaining it.
                holder.lastFocused = view.tag as NumericalRangeHolder.FieldTag
                // The range becomes null when matches() is true, so nothing is written into the
                // fields then.
                val range = (holder.currentRange.invoke() as FilterValues.RangeValues<*>)
                    .takeUnless { it.matches() }
                // Show the stored bound in the field that just gained focus
                if (range != null && hasFocus) {
                    when (holder.lastFocused) {
                        NumericalRangeHolder.FieldTag.FROM -> holder.from.setText(range.from?.toString())
                        NumericalRangeHolder.FieldTag.TO -> holder.to.setText(range.to?.toString())
                        else -> {}
                    }
                }
                // This runs on both gain and loss, after any text has been written.
                holder.updateFocus(arrayOf(holder.lastFocused), hasFocus)
            }
            1 -> {
                val fragment = target as CallSummaryFragment
                val logger = fragment.summaryNavigator
                // An interaction is reported on every focus change, gain or loss alike.
                logger.interactions.buildActivityUiReport(logger.activity, InteractionEvent(1))
                fragment.requireActivity().findViewById<View>(R.id.editor_toolbar).visibility =
                    if (hasFocus) View.VISIBLE else View.GONE
                // The mentions tip is shown on a focus change while the user has not seen it yet.
                if (fragment.mentionsFuxController.shouldShow()) {
                    fragment.mentionsFuxController.show(null)
                }
            }
            2 -> {
                val delegate = target as TextIconDelegate
                // hasFocus is ignored here, and visibility comes only from the delegate's own
                // check.
                delegate.setIconVisible(delegate.shouldShowIcon())
            }
            3 -> {
                val delegate = target as ToggleIconDelegate
                // This is set before refreshIcon so the refresh sees the current focus.
                delegate.editTextFocused = hasFocus
                delegate.refreshIcon()
                // Losing focus unchecks the icon and clears the dirty flag.
                if (!hasFocus) {
                    delegate.setIconChecked(false)
                    delegate.stateDirty = false
                }
            }
            else -> {
                val activity = target as TagsListActivity
                // INVISIBLE keeps the button's layout space, and loaders restart on every change.
                activity.cleanButton.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
                activity.restartLoaders()
            }
        }
    }
}
