/*
 * Hosts a SingleFilterUiFragment in a single-pane activity with an empty title, and asks its
 * filter view to refresh after back has been handled.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selratia.base.ui.navigation.BaseSinglePaneActivity

class SingleFilterUiActivity : BaseSinglePaneActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        // The cast relies on createFragment below, and the refresh runs only after
        // super.onBackPressed has finished.
        val singleFilterUiFragment = fragment as SingleFilterUiFragment
        singleFilterUiFragment.filterView.requestRefresh()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setTitle("")
    }

    override fun createFragment(): Fragment = SingleFilterUiFragment()
}
