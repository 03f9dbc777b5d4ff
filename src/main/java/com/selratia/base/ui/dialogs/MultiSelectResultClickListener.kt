/*
 * Reports the multi-select dialog's picks to its host activity on click, as an OK result carrying
 * the custom field id.
 */
package com.selratia.base.ui.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import app.contacts.dialog.ActivityResultHandler as ActivityResultListener

class MultiSelectResultClickListener(val fragment: MultiSelectCustomFieldDialogFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        (fragment.activity as ActivityResultListener).let {
            // Filters args.items by selectedItems, so the result keeps the items' order and omits
            // picks not in items.
            it.onActivityResult(fragment.args.requestCode, Activity.RESULT_OK,
                    Intent().putExtra("result", MultiSelectCustomFieldDialogFragment.Result(
                            fragment.args.customFieldLocalId,
                            fragment.args.items.filter { fragment.selectedItems.contains(it) }))
            )
        }
    }

}
