/*
 * Hosts ManageWorkingListFragment for the working list named in the launching intent. While the
 * list view reports itself sortable, back turns filtering off instead of closing the activity.
 * Once the list is not sortable, back behaves normally.
 */
package com.selratia.base.ui.working_edit.view

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.selratia.base.ui.navigation.BaseSinglePaneActivity
import com.selratia.base.ui.working.WorkingListIdentifier
import com.selratia.base.util.CursorHelpers
import app.workinglist2.ManageWorkingListFragment

class ObleTorActivity : BaseSinglePaneActivity() {
    companion object {
        const val INITIAL_STATE: Int = 0
    }

    override fun onBackPressed() {
        val fragment = this.fragment as ManageWorkingListFragment
        if (fragment.manageWorkingListView.isSortable()) {
            fragment.manageWorkingListView.setFilteringEnabled(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun createFragment(): Fragment = ManageWorkingListFragment().apply {
        // The intent must carry a working_list_identifier extra, or the !! throws. The identifier
        // is copied into the fragment's arguments under the same key.
        val identifier = intent.getParcelableExtra<Parcelable>("working_list_identifier")!! as WorkingListIdentifier
        CursorHelpers.updateArguments(this, { args: Bundle -> args.putParcelable("working_list_identifier", identifier) })
    }
}
