/*
 * Shows the email settings screen, whose header button unlinks the account and whose composer
 * preference forwards clicks to EmailSettingsEvents. An OK result for request code 1 checks
 * connectivity first: online, it rewrites the latest cached email profile to the basic sync level,
 * flags it as modified and leaves the screen; offline, it only shows a toast. Between onStart and
 * onStop one subscription maps the observed email profile through EmailAddressMapper, drops
 * repeats and delivers on the cache scheduler to EmailSettingsEvents.
 */
package com.selratia.base.ui.settings.email

import app.session.SwitchTask as FragmentAction
import app.adapters2.LambdaAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.preference.Preference
import app.hilt2.ClickHandler
import com.selratia.base.R
import com.selratia.base.api.model.EmailProfile
import provider.ModelRegistry
import com.selratia.base.ui.settings.HeaderWithButtonPreference
import com.selratia.base.util.CachedValues
import com.selratia.base.util.ConnectivityMonitor
import contentops.ContentUpdate
import contentops.ContentValuesHelper
import formatting.EmailFormatter
import app.emailsettings.EmailAddressMapper
import app.emailsettings.EmailSettingsEvents
import app.emailsettings.EmailSettingsFragmentBase
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.reactive.DataSourceProvider
import app.reactive.ObservableExtensionsKt.subscribeTo
import app.settings.state.SettingsLoadingView
import com.selratia.base.provider.ProviderTables
import app.error.AppUtils

class EmailSettingsFragment : EmailSettingsFragmentBase() {

    @Inject
    lateinit var emailFormatter: EmailFormatter

    @Inject
    lateinit var networkInfoProvider: ConnectivityMonitor

    @Inject
    lateinit var schedulers: DataSourceProvider

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_email, rootKey)

        // The !! throws if settings_email has no email_composer preference.
        findPreference<Preference>("email_composer")!!.also { pref ->
            pref.onPreferenceClickListener = EmailSettingsEvents(this)
        }

        val headerPreference = findPreference<Preference>("email_header") as HeaderWithButtonPreference
        headerPreference.apply {
            buttonTextRes = R.string.settings_email_unlink_account
            buttonTintRes = R.color.warning_color
            clickListener = ClickHandler(FragmentAction(11, this@EmailSettingsFragment))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().setTitle(R.string.settings_email)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            UNLINK_EMAIL_RESULT_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (networkInfoProvider.isConnected()) {
                        // orNull yields null when nothing is cached; then no update is written,
                        // yet the screen is still left.
                        val emailProfile = CachedValues.latestRecord.get().orNull()
                        if (emailProfile != null) {
                            // The URI carries the profile's localId, so the update targets that
                            // one row.
                            val uri = ProviderTables.modelRegistry.builderFor(EmailProfile::class.java)
                                    .withId(emailProfile.localId)
                                    .build()
                            val update = ContentUpdate(uri)
                            val values = update.values
                            // In these calls the value comes before the column name:
                            // integration_type gets the BASIC type and modified_flag gets true.
                            ContentValuesHelper.put(values, EmailProfile.SyncLevel.BASIC.type, "integration_type")
                            ContentValuesHelper.put(values, true, "modified_flag")
                            update.update(activity)
                        }
                        AppUtils.findNavController(this).navigateUp() // navigate to previous settings screen
                    } else {
                        // Offline, the profile is left unchanged and the screen stays open.
                        Toast.makeText(activity, R.string.no_network_try_again_later, Toast.LENGTH_SHORT)
                                .show()
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStart() {
        super.onStart()

        // subscription is declared further down; this assignment is what onStop later disposes.
        subscription = subscribeTo(
                emailFormatter.observeEmailProfile()
                        .map(LambdaAdapter(3, EmailAddressMapper.INSTANCE))
                        .distinctUntilChanged()
                        .observeOn(schedulers.cache),
                EmailSettingsEvents(this)
        )
    }

    override fun onStop() {
        super.onStop()
        subscription?.dispose()
        subscription = null
    }

    @JvmField
    var headerPresenter: SettingsLoadingView? = null
    private var subscription: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerPresenter = SettingsLoadingView(view).apply {
            setLoading(true)
        }
    }

    private companion object {
        const val UNLINK_EMAIL_RESULT_CODE = 1
    }
}
