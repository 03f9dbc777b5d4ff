/*
 * Implements ScreenStateView through the soft keyboard. showStateMessage treats its argument as a
 * view id and shows the keyboard for that view. hideStateMessage hides the keyboard using the
 * fragment view's window token. Both do nothing while the fragment has no view.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.selratia.base.util.ViewUtils

class SoftKeyboardController(val activity: Activity, val fragment: Fragment) : ScreenStateView {

    // Shows the keyboard only when the view with the given id currently has focus.
    override fun showStateMessage(viewId: Int) {
        val view = fragment.view ?: return
        val targetView: View = view.findViewById(viewId) ?: return
        if (targetView.isFocused) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE, and SHOW_IMPLICIT asks
            // for the keyboard without forcing it.
            val systemService = activity.getSystemService("input_method")
            (systemService as InputMethodManager).showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun hideStateMessage() {
        val view = fragment.view
        if (view != null) {
            ViewUtils.hideKeyboard(activity, view.windowToken)
        }
    }
}
