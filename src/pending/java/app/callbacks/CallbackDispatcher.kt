package app.callbacks

import adapters.AdapterFilters
import app.adapters2.PairComponentSelector
import app.adapters2.PairCreator
import android.text.format.Formatter
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import com.selratia.base.R
import com.selratia.base.ui.settings.HeaderWithButtonPreference
import com.selratia.base.ui.settings.documents.DocumentsSettingsFragment
import com.selratia.base.ui.things.edit.view.ThingEditEvent
import com.selratia.base.ui.things.edit.view.ThingEditPresenter
import app.currency2.CurrencyActionFunction
import app.documentsettings.DocumentsSettingsData
import app.documentsettings.FileChangeObserver
import app.documentsettings.FileOrSizeFunction
import app.documentsettings.MissingUuidCountFunction
import filters.NameFilter
import geovisits.MilaTroModels
import app.lambdas.DispatchLambda
import listing.ListingFunctions

/**
 * Adapts a wrapped function [target] to several callback interfaces; [kind] selects
 * which wrapped function type is expected and how it is invoked.
 */
class CallbackDispatcher(val kind: Int, val target: Any) : rx.functions.Func1<Any?>, rx.functions.Action1, io.reactivex.functions.Consumer<Any?, Any?>, io.reactivex.functions.Function<Any?, Any?, Any?>, io.reactivex.functions.Action<Any?>, Toolbar.OnMenuItemClickListener, rx.functions.Func2<Any, Any> {

    /**
     * The kind value selects the cast, so a kind routed to a different interface method than
     * expected fails with ClassCastException; kinds with no explicit branch here fall to
     * PairComponentSelector.
     */
    override fun call_2(o: Any?): Any? = when (kind) {
        0 -> (target as DaldeTiaPresenter.StagesWithSelectionMapper).invoke(o)
        2 -> (target as AttributeFilterConfig).invoke(o)
        3 -> (target as DispatchLambda).invoke(o)
        5 -> (target as NameFilter.NonBlankPredicate).invoke(o)
        18 -> (target as MilaTroModels.ViewEventToModelEvent).invoke(o)
        19 -> (target as ListingFunctions.ItemsFunction).invoke(o)
        21 -> (target as ContactSelectionListener).invoke(o)
        25 -> (target as AdapterFilters.Predicate).invoke(o)
        26 -> (target as OnOverflowClickListener).invoke(o)
        27 -> (target as PairCreator).invoke(o)
        else -> (target as PairComponentSelector).invoke(o)
    }

    /**
     * Every kind uses ContactSelectionListener for the two-argument call.
     */
    override fun call(o: Any?, o1: Any?): Any? = (target as ContactSelectionListener).combine(o, o1)

    /**
     * Kinds with no explicit branch fall to PairCreator.
     */
    override fun call(o: Any?) {
        when (kind) {
            1 -> (target as ItemClickListener).invoke(o)
            4 -> (target as ContactSelectionListener).invoke(o)
            6 -> (target as OnRemoveAttributeClickListener).invoke(o)
            7 -> (target as DismissListener).invoke(o)
            8 -> (target as ValueListener).invoke(o)
            16 -> (target as CurrencyActionFunction).invoke(o)
            20 -> (target as OnOverflowClickListener).invoke(o)
            else -> (target as PairCreator).invoke(o)
        }
    }

    /**
     * Kinds 11, 23 and any other kind without a branch all go to CurrencyActionFunction.
     */
    override fun accept(o: Any?) {
        when (kind) {
            9 -> {
                (o as DocumentsSettingsData).let { data ->
                    (target as DocumentsSettingsFragment).let { fragment ->
                        fragment.isClearingCache = data.hasOngoingUploads
                        (fragment.findPreference<Preference>("documents_header") as HeaderWithButtonPreference)
                            .apply {
                                // Subtitle stays null when storageUsed is null, so the header
                                // shows no size until a value arrives.
                                subtitle = data.storageUsed?.toLong()
                                    ?.let { Formatter.formatFileSize(fragment.requireContext(), it) }
                                // The clear button is enabled only for a known, positive storage
                                // size; null or zero disables it.
                                buttonEnabled = data.storageUsed?.toLong()?.let { it > 0 } ?: false
                                updateButton()
                            }
                        // Loading is turned off only after the header is updated, so the indicator
                        // covers the whole refresh.
                        fragment.loadingIndicator.setLoading(false)
                    }
                    Unit
                }
            }
            11 -> (target as CurrencyActionFunction).invoke(o)
            14 -> (target as ContactSelectionListener).invoke(o)
            23 -> (target as CurrencyActionFunction).invoke(o)
            else -> (target as CurrencyActionFunction).invoke(o)
        }
    }

    /**
     * Kinds with no explicit branch fall to CurrencyActionFunction.
     */
    override fun apply(o: Any): Any = when (kind) {
        10 -> (target as MissingUuidCountFunction).invoke(o)
        12 -> (target as FileOrSizeFunction).invoke(o)
        else -> (target as CurrencyActionFunction).invoke(o)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        (target as ThingEditPresenter).let { thingEditPresenter ->
            val itemId = item.itemId
            thingEditPresenter.events.apply {
                when (itemId) {
                    R.id.menu_item_done -> onNext(ThingEditEvent.Done)
                    else -> if (thingEditPresenter.menuItems.containsKey(itemId)) {
                        // Only ids present in menuItems emit an event; unknown ids are ignored,
                        // and the containsKey check keeps the non-null assertion from throwing.
                        onNext(thingEditPresenter.menuItems[item.itemId]!!.clickEvent)
                    }
                }
            }
        }
        // Every click is reported as handled, including ids that matched nothing.
        return true
    }

    override fun run() {
        (target as FileChangeObserver).stopWatching()
    }
}
