/*
 * Makes an alert dialog accept keyboard input once it is shown. It sets the window to resize for
 * the soft keyboard and clears the flags that stop an input method from focusing it. Both values
 * of kind apply the same settings.
 */
package com.selratia.base.ui.voice

import android.content.DialogInterface
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog

class DialogSoftInputListener(val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                // The dialog must be an AlertDialog with a window, or the cast or the !! throws.
                val target = dialog as AlertDialog
                target.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                target.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            else -> {
                val window = (dialog as AlertDialog).window!!
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
    }
}
