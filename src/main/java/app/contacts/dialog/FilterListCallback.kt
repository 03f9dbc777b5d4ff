/*
 * Refreshable that filters a ListView's adapter by the controller's current text. On completion,
 * the filter reports to a ListFilterCompleteListener built from that list and the dialog.
 */
package app.contacts.dialog

import android.widget.Filterable
import android.widget.ListView
import com.selratia.base.ui.dialogs.ListFilterCompleteListener
import com.selratia.base.ui.dialogs.SingleSelectCustomFieldDialogFragment
import com.selratia.base.util.Refreshable
import app.ui.main.NameFilterController

class FilterListCallback(val dialogFragment: SingleSelectCustomFieldDialogFragment,
                         val listView: ListView, val filterSource: NameFilterController) : Refreshable {
    override fun refresh() {
        val currentFilter = filterSource.filterText
        // The adapter must implement Filterable, or the cast below throws.
        val adapter = listView.adapter
        (adapter as Filterable).filter.filter(currentFilter, ListFilterCompleteListener(listView, dialogFragment))
    }
}
