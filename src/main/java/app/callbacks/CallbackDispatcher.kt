/*
 * Adapts one wrapped target to RxJava 1 and 2 callback interfaces and to a toolbar menu listener,
 * so a single class can stand in for many small callbacks. Most interface methods choose how to
 * cast and invoke the target from kind, while the two-argument call, onMenuItemClick and run
 * ignore it. The creator must pair each kind with a target of the matching type. A mismatch only
 * throws ClassCastException when the callback fires.
 */
package app.callbacks

import app.adapters2.PairComponentSelector
import app.adapters2.PairCreator
import android.text.format.Formatter
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import com.selratia.base.R
import com.selratia.base.ui.settings.HeaderWithButtonPreference
import com.selratia.base.ui.settings.documents.DocumentsSettingsFragment
import com.selratia.base.ui.things.edit.view.EditViewEvent as ThingEditEvent
import com.selratia.base.ui.things.edit.view.ToolbarDropdownController as ThingEditPresenter
import app.currency2.CurrencyActionFunction
import app.documentsettings.DocumentsSettingsData
import app.documentsettings.FileChangeObserver
import app.documentsettings.FileOrSizeFunction
import app.documentsettings.MissingUuidCountFunction
import app.nameFilter.StickyNameFilterPresenter
import milatro.ViewEventToModelEvent
import app.lambdas.DispatchLambda

/**
 * Adapts a wrapped function [target] to several callback interfaces; [kind] selects
 * which wrapped function type is expected and how it is invoked.
 */
class CallbackDispatcher(val kind: Int, val target: Any) : rx.functions.Func1<Any?, Any?>, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Action, Toolbar.OnMenuItemClickListener, rx.functions.Func2<Any?, Any?, Any?> {

    /**
     * Kinds 0, 2, 19, 21, 25 and 26 invoke the target as a plain Function1, while 3, 5, 18 and 27
     * use specific types. Any other kind, for example 9, falls through to PairComponentSelector.
     */
    override fun call(o: Any?): Any? = when (kind) {
        0 -> (target as Function1<Any?, Any?>).invoke(o)
        2 -> (target as Function1<Any?, Any?>).invoke(o)
        3 -> (target as DispatchLambda).invoke(o)
        5 -> (target as StickyNameFilterPresenter.NonBlankPredicate).invoke(o)
        18 -> (target as ViewEventToModelEvent).invoke(o)
        19 -> (target as Function1<Any?, Any?>).invoke(o)
        21 -> (target as Function1<Any?, Any?>).invoke(o)
        25 -> (target as Function1<Any?, Any?>).invoke(o)
        26 -> (target as Function1<Any?, Any?>).invoke(o)
        27 -> (target as PairCreator).invoke(o)
        else -> (target as PairComponentSelector).invoke(o)
    }

    /**
     * Every kind invokes the wrapped two-argument function for the two-argument call.
     */
    override fun call(o: Any?, o1: Any?): Any? = (target as Function2<Any?, Any?, Any?>).invoke(o, o1)


    override fun accept(o: Any?) {
        when (kind) {
            // Kind 9 casts the emitted value to DocumentsSettingsData and the target to
            // DocumentsSettingsFragment. It then refreshes the documents header and turns off the
            // loading indicator.
            9 -> {
                (o as DocumentsSettingsData).let { data ->
                    (target as DocumentsSettingsFragment).let { fragment ->
                        fragment.isClearingCache = data.hasOngoingUploads
                        (fragment.findPreference<Preference>("documents_header") as HeaderWithButtonPreference)
                            .apply {
                                // A null storageUsed leaves the subtitle null; otherwise the byte
                                // count is formatted for the fragment's context.
                                subtitle = data.storageUsed?.toLong()
                                    ?.let { Formatter.formatFileSize(fragment.requireContext(), it) }
                                // The button is enabled only for positive usage, so a null or 0
                                // value disables it.
                                buttonEnabled = data.storageUsed?.toLong()?.let { it > 0 } ?: false
                                // Runs after subtitle and buttonEnabled are both assigned.
                                updateButton()
                            }
                        fragment.loadingIndicator.setLoading(false)
                    }
                    Unit
                }
            }
            // Kinds 11 and 23 and every kind except 9 and 14 go to CurrencyActionFunction, while
            // 14 uses a plain Function1.
            11 -> (target as CurrencyActionFunction).invoke(o)
            14 -> (target as Function1<Any?, Any?>).invoke(o)
            23 -> (target as CurrencyActionFunction).invoke(o)
            else -> (target as CurrencyActionFunction).invoke(o)
        }
    }

    /**
     * Kind 10 counts missing UUIDs, 12 resolves a file or size, and any other kind uses
     * CurrencyActionFunction.
     */
    override fun apply(o: Any): Any? = when (kind) {
        10 -> (target as MissingUuidCountFunction).invoke(o)
        12 -> (target as FileOrSizeFunction).invoke(o)
        else -> (target as CurrencyActionFunction).invoke(o)
    }

    /**
     * The done item emits Confirm. Any other id emits its mapped event only when the selection map
     * has that id, so unmapped ids emit nothing.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (target as ThingEditPresenter).let { thingEditPresenter ->
            val itemId = item.itemId
            thingEditPresenter.events.apply {
                when (itemId) {
                    R.id.menu_item_done -> onNext(ThingEditEvent.Confirm.INSTANCE)
                    else -> if ((thingEditPresenter.selection as Map<*, *>).containsKey(itemId)) {
                        onNext((thingEditPresenter.selection as Map<*, *>)[item.itemId]!! as ThingEditEvent)
                    }
                }
            }
        }
        // Returns true for every item, including unmapped ones, so each click counts as handled.
        return true
    }

    /**
     * Ignores kind and always treats the target as a FileChangeObserver.
     */
    override fun run() {
        (target as FileChangeObserver).stopWatching()
    }
}
