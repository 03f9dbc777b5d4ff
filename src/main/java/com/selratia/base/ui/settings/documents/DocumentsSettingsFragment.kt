/*
 * Shows the documents settings screen: preferences come from settings_documents, and the header's
 * clear-cache button gets a click handler bound to this fragment. Between onStart and onStop one
 * subscription combines the observed documents size with a value recomputed through
 * MissingUuidCountFunction on each files content URI change, and delivers it on the cache
 * scheduler to a CallbackDispatcher for this fragment. An OK result for request code 1 starts
 * DeleteAllFilesService.
 */
package com.selratia.base.ui.settings.documents

import app.session.SwitchTask as FragmentAction
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import app.callbacks.CallbackDispatcher
import app.hilt2.ClickHandler
import com.selratia.base.R
import com.selratia.base.files.DeleteAllFilesService
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.settings.HeaderWithButtonPreference
import app.documentsettings.DocumentsSettingsDependencies
import app.documentsettings.HiltDocumentsSettingsFragment
import app.documentsettings.MissingUuidCountFunction
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.reactive.DataSourceProvider
import app.reactive.ObservableExtensionsKt.subscribeTo
import app.settings.state.SettingsLoadingView
import app.content.sources.SwitchFunction

class DocumentsSettingsFragment : HiltDocumentsSettingsFragment() {
    lateinit var loadingIndicator: SettingsLoadingView
    /**
     * Set in onStart and cleared in onStop, so it is non-null only while the fragment is started.
     */
    private var subscription: Disposable? = null

    var isClearingCache: Boolean = false

    @Inject
    lateinit var model: DocumentsSettingsDependencies

    @Inject
    lateinit var schedulers: DataSourceProvider


    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_documents, rootKey)
        // The cast throws if the key is missing from the XML or names a preference of another
        // type.
        val headerPreference = findPreference<Preference>("documents_header") as HeaderWithButtonPreference
        headerPreference.apply {
            buttonTextRes = R.string.settings_documents_clear_cache
            // Inside apply, this is the preference, so the fragment is named with this@.
            clickListener = ClickHandler(FragmentAction(10, this@DocumentsSettingsFragment))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().setTitle(R.string.settings_documents)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            CREATE_FILE_RESULT_CODE -> {
                // Any other result, such as a cancel, leaves the files untouched.
                if (resultCode == Activity.RESULT_OK) {
                    val context = requireContext()
                    context.startService(Intent(context, DeleteAllFilesService::class.java))
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStart() {
        super.onStart()

        val model = model
        // combineLatest emits nothing until both sources have emitted once; startWith(Unit) makes
        // the URI branch compute its value at once instead of waiting for the first change. Both
        // distinctUntilChanged calls drop repeats, so an unchanged pair never reaches the
        // callback.
        subscription = subscribeTo(
                Flowable.combineLatest(
                        model.sizeProvider.observeDocumentsSize(),
                        model.executor.observeUris(arrayOf(ProviderContract.Files.CONTENT_URI), false)
                                .startWith(Unit)
                                .observeOn(model.schedulers.secondary)
                                .map(CallbackDispatcher(10, MissingUuidCountFunction(model)))
                                .distinctUntilChanged(),
                        SwitchFunction(14)
                ).distinctUntilChanged().observeOn(schedulers.cache),
                CallbackDispatcher(9, this)
        )
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart: each start opens a fresh subscription, and nothing is delivered
        // while stopped.
        subscription?.dispose()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingIndicator = SettingsLoadingView(view).apply {
            setLoading(true)
        }
    }

    companion object {
        private const val CREATE_FILE_RESULT_CODE = 1
    }
}
