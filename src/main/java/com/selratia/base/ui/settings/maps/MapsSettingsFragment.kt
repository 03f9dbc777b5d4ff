/*
 * Builds the maps settings screen from an XML resource and fills the cluster-click list with two
 * choices, each shown by a resource label and stored under its enum name. Between onStart and
 * onStop, it combines the preferred distance unit from the shared preferences store with the
 * cluster-click setting into one MapsSettingsData. Each combined value is delivered on the cache
 * scheduler to a new MapsSettingsPreferenceListener. The disposable is kept in a field so that
 * onStop can end the stream that onStart opened.
 */
package com.selratia.base.ui.settings.maps

import android.os.Bundle
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.selratia.base.R
import com.selratia.base.util.SharedPreferencesObservable
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import io.reactivex.Flowable
import app.settings.state.SettingsLoadingView
import app.reactive.DataSourceProvider
import app.reactive.subscribeOnNext
import app.sync4.CrossProcessSyncStorage
import maps.settings.BooleanToClusterClickBehavior
import maps.settings.ClusterClickBehavior
import maps.settings.HiltPreferenceFragment
import maps.settings.MapsPreferenceStore
import maps.settings.MapsSettingsData
import maps.settings.MapsSettingsPreferenceListener
import maps.settings.ClusterClickBehaviorKt.clusterClickBehaviorLabelRes

class MapsSettingsFragment : HiltPreferenceFragment() {

    @Inject
    lateinit var model: CrossProcessSyncStorage

    @Inject
    lateinit var schedulers: DataSourceProvider

    var subscription: Disposable? = null

    var loadingIndicator: SettingsLoadingView? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_maps, rootKey)
        // findPreference returns null when the key is absent, and the cast then fails, as it does
        // for any preference that is not a ListPreference, so the XML must declare this key as a
        // list.
        val clusteredClicks = findPreference<Preference>("preference_list_clustered_items") as ListPreference
        // Entries and entryValues are built from the same list in the same order, so index 0 pairs
        // the ZOOM label with the stored value "ZOOM".
        listOf(ClusterClickBehavior.ZOOM, ClusterClickBehavior.SHOW_LIST).let { availableClusterChoices ->
            clusteredClicks.entries = availableClusterChoices.map { getString(clusterClickBehaviorLabelRes(it)) }.toTypedArray()
            clusteredClicks.entryValues = availableClusterChoices.map { it.name }.toTypedArray()
        }
        clusteredClicks.onPreferenceChangeListener = MapsSettingsPreferenceListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().setTitle(R.string.settings_maps)
    }

    override fun onStart() {
        super.onStart()
        // Both the database and its delegate are cast, so onStart throws if the injected storage
        // is wired with other types.
        val storage = model.database as CrossProcessSyncStorage
        // The change callback ignores which key changed and re-reads the distance unit;
        // distinctUntilChanged then drops changes to other keys that leave the unit unchanged.
        val storageChanges = RxJavaInterop.toV2Flowable((storage.delegate as SharedPreferencesObservable).observe { _, _ -> storage.preferredDistanceUnit() })
                .distinctUntilChanged()
        // The stored setting is a boolean, and it is mapped to a ClusterClickBehavior only after
        // repeated values are dropped.
        val clickBehaviorChanges = RxJavaInterop.toV2Flowable((model.delegate as MapsPreferenceStore).clusteredItemsSetting.observeValue())
                .distinctUntilChanged()
                .map { BooleanToClusterClickBehavior.FROM_BOOLEAN.invoke(it) as ClusterClickBehavior }
        // combineLatest emits nothing until both sources have produced a value, and after that it
        // emits on each change of either source.
        subscription = Flowable.combineLatest(storageChanges, clickBehaviorChanges) { storageValue, clickBehavior -> MapsSettingsData(storageValue, clickBehavior) }
                .observeOn(schedulers.cache)
                .subscribeOnNext(MapsSettingsPreferenceListener(this))
    }

    override fun onStop() {
        super.onStop()
        // Disposing here and clearing the field means each onStart builds a fresh stream and
        // nothing is delivered while the fragment is stopped.
        subscription?.dispose()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The indicator wraps the created view and starts in the loading state.
        loadingIndicator = SettingsLoadingView(view).apply { setLoading(true) }
    }
}
