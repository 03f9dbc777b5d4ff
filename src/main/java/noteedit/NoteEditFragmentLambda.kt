/*
 * Callback for presenter streams, picked by id. Id 0 shows or hides the fragment's progress. Any
 * other id copies the activity-tagging flag from a NoteFeaturesAvailability into the tagging setup
 * and refreshes tagging, and the callback returns Unit.
 */
package noteedit

import com.selratia.base.ui.notes.NoteEditPresenter
import kotlin.jvm.internal.Lambda

internal class NoteEditFragmentLambda(val presenter: NoteEditPresenter, val id: Int) :
        Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> presenter.fragment.setProgressVisible(value as Boolean)
            else -> {
                presenter.fragment.taggingSetup = presenter.fragment.taggingSetup.copy(
                        cardsFeatureAvailable = (value as NoteFeaturesAvailability).activityTaggingEnabled)
                presenter.fragment.updateTagging()
            }
        }
        return Unit
    }
}
