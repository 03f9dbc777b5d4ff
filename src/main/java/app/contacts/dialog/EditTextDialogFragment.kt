/*
 * Shows an AlertDialog with one text field, prefilled from the arguments. Its OK button is enabled
 * only while the text is not blank. A click on OK sends the text to the target fragment's
 * onActivityResult under EXTRA_NEW_NAME. Both subscriptions are created in onStart and cleared in
 * onStop.
 */
package app.contacts.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.selratia.base.R
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges

import io.reactivex.BackpressureStrategy

import app.reactive.addSubscription
import app.reactive.toV1Observable as toObservable

import rx.subscriptions.CompositeSubscription

class EditTextDialogFragment : RequestCodeDialogFragment() {

    /**
     * clear() unsubscribes the current subscriptions but leaves the composite usable for the next
     * onStart.
     */
    private val disposables = CompositeSubscription()
    private lateinit var editText: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(activity)
        val inflatedView = layoutInflater.inflate(R.layout.fragment_edit_text_dialog, null)

        editText = inflatedView.findViewById<EditText>(R.id.edit_text).apply {
            setHint(R.string.working_edit_text_hint)
            // Puts the cursor at the end of any prefilled text.
            arguments?.getString(EDIT_TEXT_CONTENT)?.let {
                setText(it)
                setSelection(it.length)
            }
        }

        val dialogBuilder = AlertDialog.Builder(activity!!).apply {
            setNegativeButton(R.string.cancel, null)
            setPositiveButton(R.string.button_message_ok, null)
            // A missing arguments bundle throws here.
            setTitle(arguments?.getInt(EXTRA_DIALOG_TITLE)!!)
            setView(inflatedView)
        }

        val alertDialog = dialogBuilder.create()
        // Makes the keyboard appear when the dialog opens.
        alertDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return alertDialog
    }

    override fun onStart() {
        super.onStart()

        // DialogFragment shows the dialog in super.onStart(), so the buttons exist from here on.
        // textChanges emits the current text on subscribe, so an empty prefill disables OK at
        // once.
        editText.textChanges()
                .toObservable(BackpressureStrategy.LATEST)
                .subscribe {
                    (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !it.isBlank()
                }.let { disposables.addSubscription(it) }

        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                .clicks()
                .toObservable(BackpressureStrategy.LATEST)
                .subscribe {
                    // Subscribing to clicks replaces the button's own click handling, so the
                    // dialog's automatic dismiss no longer runs and dismiss() is called below.
                    val editTextValue = editText.text.toString()

                    // A target fragment must be set, or this throws.
                    targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK,
                            Intent().putExtra(EXTRA_NEW_NAME, editTextValue))

                    dismiss()
                }.let { disposables.addSubscription(it) }
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    companion object {
        const val EXTRA_NEW_NAME = "extra_new_name"
        private const val EDIT_TEXT_CONTENT = "edit_text_content"
        private const val EXTRA_DIALOG_TITLE = "dialog_title"
    }
}
