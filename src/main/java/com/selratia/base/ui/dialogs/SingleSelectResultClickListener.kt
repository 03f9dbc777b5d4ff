/*
 * Turns a click in the single-select dialog into an OK result for the host activity, then
 * dismisses the dialog; click position which reads adapter entry which - 1.
 */
package com.selratia.base.ui.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import app.contacts.dialog.ActivityResultHandler as ActivityResultListener
import android.widget.ArrayAdapter

class SingleSelectResultClickListener(val adapter: ArrayAdapter<*>,
                                      val fragment: SingleSelectCustomFieldDialogFragment,
                                      val item: SingleSelectCustomFieldDialogFragment.Item)
    : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Position 0 maps to no adapter entry here, since it would read index -1, so it throws
        // instead.
        if (which == 0) {
            throw IllegalArgumentException()
        }

        // The first entry resolves to no value when it equals the given item
        val value: SingleSelectCustomFieldDialogFragment.Item? =

                if (which == 1) {
                    (adapter.getItem(which - 1) as SingleSelectCustomFieldDialogFragment.Item)
                            .takeIf { it != item }
                } else {
                    // Later positions always yield their entry, even when it equals item.
                    adapter.getItem(which - 1) as SingleSelectCustomFieldDialogFragment.Item
                }

        fragment.activity.let {
            (it as ActivityResultListener).onActivityResult(fragment.args.value.requestCode, Activity.RESULT_OK,
                    Intent().putExtra("result", SingleSelectCustomFieldDialogFragment.Result(
                            fragment.args.value.customFieldLocalId, value))
            )
        }

        // Dismissal follows the callback, so the host receives the result before the dialog
        // closes.
        fragment.dismiss()
    }
}
