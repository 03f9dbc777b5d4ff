/*
 * Drives the phonebook settings screen of an AndroidPhonebookSettingsFragment. Toggling the
 * contact-integration switch does not change it directly; it opens a confirmation dialog that
 * targets the fragment with request code 1 (enable) or 2 (disable). accept later receives a
 * PhonebookSettingsData, sets the switch and the import preference from it, and ends the loading
 * state. A preference click emits Unit on the fragment's quameLixClicks.
 */
package app.settings.phonebook

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import io.reactivex.functions.Consumer
import com.selratia.base.R
import com.selratia.base.ui.settings.androidphonebook.AndroidPhonebookSettingsFragment
import app.contacts.dialog.ConfirmDialogFragment
import java.io.Serializable

class PhonebookSettingsListener(private val fragment: AndroidPhonebookSettingsFragment) :
    Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, Consumer<Any> {

    override fun onPreferenceChange(preference: Preference, serializable: Any?): Boolean {
        // The lambda is invoked at once and only picks which dialog to build.
        val dialog: ConfirmDialogFragment = {
            if (serializable !is Boolean) {
                // Any new value that is not a Boolean throws here, before a dialog is shown.
                throw IllegalArgumentException("Failed requirement.".toString())
            }

            if (serializable) {
                val title = fragment.getString(R.string.dialog_enable_contacts_integration_title)
                val text = fragment.getString(R.string.dialog_enable_contacts_integration_message)
                val positive = fragment.getString(R.string.dialog_enable_contacts_integration_positive)
                val negative = fragment.getString(R.string.dialog_disable_contacts_integration_negative)

                val bundle = Bundle()
                bundle.putString("arg_title", title)
                bundle.putString("arg_text", text)
                bundle.putString("arg_positive", positive)
                bundle.putString("arg_negative", negative)

                ConfirmDialogFragment().apply {
                    // The request code tells the fragment, as dialog target, whether the
                    // confirmation was for enabling (1) or disabling (2).
                    setTargetFragment(fragment, 1)
                    arguments = bundle
                }
            } else {
                val title = fragment.getString(R.string.dialog_disable_contacts_integration_title)
                val text = fragment.getString(R.string.dialog_disable_contacts_integration_message)
                val positive = fragment.getString(R.string.dialog_disable_contacts_integration_positive)
                val negative = fragment.getString(R.string.dialog_disable_contacts_integration_negative)

                val bundle = Bundle()
                bundle.putString("arg_title", title)
                bundle.putString("arg_text", text)
                bundle.putString("arg_positive", positive)
                bundle.putString("arg_negative", negative)

                ConfirmDialogFragment().apply {
                    setTargetFragment(fragment, 2)
                    arguments = bundle
                }
            }
        }()
        dialog.show(fragment.requireFragmentManager(), "contacts_integration")

        // Returning false leaves the switch as it was; its checked state is set later by accept.
        return false
    }

    override fun accept(what: Any) {
        // Any argument other than PhonebookSettingsData throws ClassCastException; its first two
        // components are destructured.
        val (contactsIntegrationEnabled, hasCreateContactPermission) = what as PhonebookSettingsData

        with(fragment) {
            // The `!!` requires this key to exist in the preference hierarchy.
            findPreference<Preference>("import_contacts_from_phone")!!.setEnabled(hasCreateContactPermission)

            val integration = findPreference<Preference>("enable_contact_integration") as SwitchPreferenceCompat
            integration.isChecked = contactsIntegrationEnabled

            // Loading is turned off only after both preferences reflect the new data.
            viewHelper.setLoading(false)
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.quameLixClicks.onNext(Unit)
        // Returning true marks the click as handled.
        return true
    }

}
