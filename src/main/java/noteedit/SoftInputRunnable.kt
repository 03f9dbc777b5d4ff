/*
 * Shows or hides the soft keyboard for one view when run. SHOW_IMPLICIT requests the keyboard
 * without forcing it, and hiding uses the view's window token.
 */
package noteedit

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class SoftInputRunnable(val view: View, val show: Boolean) : Runnable {
    override fun run() {
        val mgr = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            mgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            mgr.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
