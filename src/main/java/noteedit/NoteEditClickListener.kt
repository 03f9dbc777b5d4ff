/*
 * Handles three click actions on the note edit screen, chosen by id. Id 0 flips the restricted
 * flag, id 1 opens the tag list for a result, and any other id toggles the important star. Each
 * toggle copies the fragment's setup object, stores it back, and then asks the fragment to refresh
 * that part of the screen.
 */
package noteedit

import android.content.Intent
import android.view.View
import com.selratia.base.api.model.Tag
import com.selratia.base.ui.TagsListActivity
import com.selratia.base.ui.notes.NoteAnalyticsEvent
import com.selratia.base.ui.notes.NoteEditFragment

class NoteEditClickListener(val fragment: NoteEditFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> fragment.apply {
                restrictedSetup.restricted.let {
                    // A null restricted value stays null, while true and false swap.
                    restrictedSetup = restrictedSetup.copy(if (it != null) !it else null)
                    updateRestricted()
                }
            }
            1 -> fragment.apply {
                eventTracker.analytics.track(NoteAnalyticsEvent.TagButtonTapped.INSTANCE, null)
                startActivityForResult(Intent(context, TagsListActivity::class.java).apply {
                    putExtra("tags_app_id", Tag.TagAppId.ACTIVITIES.appId)
                    // The current tags go as a HashSet extra, and the result comes back under
                    // request code 103.
                    putExtra("tags_current", taggingSetup.tags.toHashSet())
                }, 103)
            }
            else -> fragment.apply {
                taggingSetup.isImportant.let {
                    taggingSetup = taggingSetup.copy(isImportant = !it)
                    updateImportant()
                    // it holds the old value, so true means the star has just been cleared.
                    if(it) {
                        eventTracker.analytics.track(NoteAnalyticsEvent.StarUnselected.INSTANCE, null)
                    } else {
                        eventTracker.analytics.track(NoteAnalyticsEvent.StarSelected.INSTANCE, null)
                    }
                }
            }
        }
    }
}
