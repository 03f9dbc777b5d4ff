/*
 * Lets the user pick the app language from a list and apply it with the save menu item.
 * onViewCreated builds the list with the device default first, and each tap records a pending
 * choice in selectedLanguage, which survives recreation as a language code in the saved state.
 * Saving with a pending choice builds the analytics event from the stored language, stores the new
 * one, restarts the task on SettingsActivity and then tracks the event; saving with none just
 * navigates up.
 */
package com.selratia.base.ui.settings.language

import actionbar.AppStores
import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.app.TaskStackBuilder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.selratia.base.R
import com.selratia.base.filtering2.filter_ui_parts_providers.LocalizedNameComparator
import com.selratia.base.gathering.GatheringContext
import com.selratia.base.ui.settings.SettingsActivity
import app.analytics.events.LanguageChangedEvent
import javax.inject.Inject
import translations.Language
import app.languagesettings.HiltLanguageSettingsFragment
import app.languagesettings.SupportedLanguages
import app.perf.log.Preconditions
import app.settings.state.LanguageSettingItem as LanguageChangedAnalyticsEvent
import app.error.AppUtils

class LanguageSettingsFragment : HiltLanguageSettingsFragment() {
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var availableLanguagesProvider: SupportedLanguages

    /**
     * Null means no pending change: either nothing was tapped or the tapped language equals the
     * stored one.
     */
    var selectedLanguage: Language? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().setTitle(R.string.activity_title_language)
        AppStores.requireActionBar(this).setHomeAsUpIndicator(R.drawable.ic_material_close_inverse)
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val languageCode=savedInstanceState?.getString(KEY_SELECTED_LANGUAGE_CODE)
        // languageCode is already null when there is no bundle, so a language is restored only
        // when onSaveInstanceState wrote a non-null code.
        selectedLanguage = if (savedInstanceState != null && languageCode != null) {
            Language.Lookup.fromCode(languageCode)
        } else null
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.menu_edit, menu)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            layoutInflater.inflate(R.layout.fragment_language_settings, container, false)

    override fun onOptionsItemSelected(menuItem: MenuItem) =
            when (menuItem.itemId) {
                R.id.menu_save -> {
                    val newLanguage = selectedLanguage
                    if (newLanguage != null) {
                        val languageChangedEvent = createLanguageChangedEvent(newLanguage)
                        // The language is stored before the restart so the rebuilt settings
                        // activity starts with it.
                        Preconditions.changeLanguage(requireContext(), newLanguage)

                        val upIntent = Intent(requireContext(), SettingsActivity::class.java)
                        // TaskStackBuilder.startActivities starts its first intent with
                        // FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK, so the current task
                        // is replaced by a fresh SettingsActivity.
                        TaskStackBuilder.create(requireContext()).also {
                            it.addNextIntent(upIntent)
                        }.startActivities()

                        // The event was built before the language was stored, so it reads the
                        // old language.
                        analytics.track(
                                languageChangedEvent,
                                activity
                        )
                    } else {
                        AppUtils.findNavController(this).navigateUp()
                    }
                    // Both branches return true, so the save item is always consumed here.
                    true
                }
                else -> super.onOptionsItemSelected(menuItem)
            }

    private fun createLanguageChangedEvent(newLanguage: Language): LanguageChangedAnalyticsEvent {
        val oldLanguage = Preconditions.getSelectedLanguage(requireContext())
        val deviceLocale = Preconditions.defaultLocale
        val params = AppUtils.createAnalyticsParams()
        // The value reads old, arrow, new, then the device locale tag; a device locale of en-US
        // ends it with ", deviceLocale=en-US".
        val value = LanguageChangedAnalyticsEvent.LanguageTags.formatLanguage(oldLanguage) + " -> " +
                LanguageChangedAnalyticsEvent.LanguageTags.formatLanguage(newLanguage) + ", deviceLocale=" + deviceLocale.toLanguageTag()
        AppUtils.putValue(params, "value", value)
        return LanguageChangedAnalyticsEvent(
                AnalyticsEvent.EventName("language_changed", params),
                AnalyticsEvent.EventPayload(
                        LanguageChangedEvent(oldLanguage, newLanguage, deviceLocale),
                        GatheringContext.InteractionType.UI
                )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no pending choice this stores a null code, which onCreate treats as nothing to
        // restore.
        outState.putString(KEY_SELECTED_LANGUAGE_CODE, selectedLanguage?.code)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val provider = availableLanguagesProvider
        // DEVICE_DEFAULT is prepended after sorting, so it stays first; only languages whose
        // isSupported is true follow.
        val availableLanguages =
                listOf(Language.DEVICE_DEFAULT) +
                        SupportedLanguages.supportedLanguages
                                .filter { it.isSupported() }
                                .sortedWith(LocalizedNameComparator(2, provider))
        val epoxyController = LanguageEpoxyController(
                availableLanguages,
                selectedLanguage ?: Preconditions.getSelectedLanguage(requireContext()),
                { language: Language ->
                    selectedLanguage = if (language == Preconditions.getSelectedLanguage(requireContext())) null else language
                }
        )
        (view.findViewById<View>(R.id.recycler_view) as EpoxyRecyclerView)
                .also { it.setController(epoxyController) }
                .requestModelBuild()
    }

    companion object {
        private const val KEY_SELECTED_LANGUAGE_CODE = "selected_language_code"
    }
}
