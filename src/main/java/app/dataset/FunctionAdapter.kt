/*
 * Packs many small callbacks into one class: the selector fixed at construction picks, inside each
 * entry point, how target and the incoming argument are cast and used. Every callback interface
 * from RxJava 1, RxJava 2 and Guava is implemented, so one instance can be handed to any of them,
 * but only the branches of the entry point actually called matter. A selector paired with a target
 * of the wrong type fails with a ClassCastException when the callback runs, not at construction.
 */
package app.dataset

import androidx.appcompat.app.AlertDialog
import app.account.SkuViewModel as SkuHolder
import com.selratia.base.api.model.EmailProfile
import com.selratia.base.api.model.GsmPhoneNumber
import com.selratia.base.auth.sku.LoginResult as SyncUnitKey
import com.selratia.base.telderen.Operation
import com.selratia.base.telephony.CallableInfo
import com.selratia.base.telephony.ContactInfo
import com.google.common.base.Function
import com.google.common.base.Optional as Option
import concurrent.Tasks
import app.communication.IgnoredNumbersFragment as ContactCommunicationFragment
import app.communication.CommunicationFeedsFragment as ContactEmailsFragment
import app.communication.ConflictLogsFragment as ContactPhonesFragment
import filters.FilterListVisitor as FilterExtractor
import translations.SettingsSyncer as DataLocaleUpdater
import app.permission.AndroidPermissionResult as LookupResult
import app.cards.ConflictCard as PhoneGroupItem
import dialogs.EditTemplateNameDialog as SelectionDialogFragment
import dialogs.NameValidationResult as SelectionModel
import dialogs.NameValidationFunction as SelectionReducer
import app.session.SwitchTask

/**
 * The two-argument apply and run ignore selector and always cast target to one fixed type.
 */
class FunctionAdapter(val selector: Int, val target: Any?) :
    rx.functions.Action1<Any?>, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.BiFunction<Any?, Any?, Any?>, io.reactivex.functions.Action,
    Function<Any, Any?> {

    /**
     * BiFunction entry: the !! turns a null reducer result into a NullPointerException, because
     * this override returns a non-null Any.
     */
    override fun apply(o: Any, o1: Any): Any {
        val reducer = target as SelectionReducer
        return reducer.invoke(o, o1)!!
    }

    /**
     * Plain method, not an override. Selectors 0, 2, 4, 5, 15 to 20 and 22 pass o to target as a
     * one-argument function and return its result. Any other selector ignores target and returns
     * resultType of o cast to LookupResult.
     */
    fun call_2(o: Any?): Any? {
        when (selector) {
            0 -> return (target as (Any?) -> Any?).invoke(o)
            2 -> return (target as (Any?) -> Any?).invoke(o)
            4 -> return (target as (Any?) -> Any?).invoke(o)
            5 -> return (target as (Any?) -> Any?).invoke(o)
            15 -> return (target as (Any?) -> Any?).invoke(o)
            16 -> return (target as (Any?) -> Any?).invoke(o)
            17 -> return (target as (Any?) -> Any?).invoke(o)
            18 -> return (target as (Any?) -> Any?).invoke(o)
            19 -> return (target as (Any?) -> Any?).invoke(o)
            20 -> return (target as (Any?) -> Any?).invoke(o)
            22 -> return (target as (Any?) -> Any?).invoke(o)
            else -> return (o as LookupResult).resultType
        }
    }

    /**
     * One override serves both the RxJava 2 and the Guava Function, whose apply signatures
     * coincide. Selectors 7, 11 and 12 delegate to target, and 14 lets target visit an Operation.
     * The rest build cards for a fragment's activity.
     */
    override fun apply(o: Any): Any? {
        when (selector) {
            7 -> return (target as (Any?) -> Any?).invoke(o)
            11 -> return (target as (Any?) -> Any?).invoke(o)
            12 -> return (target as (Any?) -> Any?).invoke(o)
            14 -> {
                val operation = o as Operation
                return operation.accept(target as FilterExtractor)
            }
            25 -> {
                // Expects an entry keyed by one GsmPhoneNumber whose value is all its
                // CallableInfo, and turns the pair into one PhoneGroupItem.
                val entry = o as Map.Entry<*, *>
                return PhoneGroupItem(
                    (target as ContactPhonesFragment).activity,
                    entry.key as GsmPhoneNumber,
                    entry.value as Collection<CallableInfo>
                )
            }
            26 -> {
                val entry = o as Map.Entry<*, *>
                val fragment = target as ContactCommunicationFragment
                return fragment.IgnoredNumberCallCard(fragment.activity, entry.key as GsmPhoneNumber, entry.value as CallableInfo)
            }
            27 -> {
                val entry = o as Map.Entry<*, *>
                val section = target as ContactCommunicationFragment
                val fragment = section
                return fragment.IgnoredNumberTelephonyCard(
                    fragment.activity,
                    entry.key as GsmPhoneNumber,
                    entry.value as ContactInfo,
                    section
                )
            }
            28 -> {
                // Unlike the other card branches, o here is a bare GsmPhoneNumber rather than a
                // map entry.
                val number = o as GsmPhoneNumber
                val fragment = target as ContactCommunicationFragment
                return fragment.IgnoredNumberCard(fragment.activity, number, fragment)
            }
            else -> {
                // Every selector not listed above lands here, so it must receive an entry with a
                // GsmPhoneNumber key and a Collection of CallableInfo as its value.
                val entry = o as Map.Entry<*, *>
                val fragment = target as ContactCommunicationFragment
                return fragment.IgnoredNumbersCollectionCard(fragment.activity, entry.key as GsmPhoneNumber, entry.value as Collection<CallableInfo>)
            }
        }
    }

    /**
     * RxJava 1 entry: selectors 1, 3 and 21 call target and drop its result. All others update the
     * emails fragment's feed view.
     */
    override fun call(o: Any?) {
        when (selector) {
            1 -> (target as (Any?) -> Any?).invoke(o)
            3 -> (target as (Any?) -> Any?).invoke(o)
            21 -> (target as (Any?) -> Any?).invoke(o)
            else -> {
                val option = o as Option<*>
                val adapter = (target as ContactEmailsFragment).feedsView
                // The teaser is hidden only when the Option holds an active EmailProfile. An
                // absent Option gives false, so the teaser shows.
                adapter.teaserHidden = option.isPresent() && (option.get() as EmailProfile).isActive()
                adapter.updateVisibility()
            }
        }
    }

    /**
     * RxJava 2 Consumer entry: selector 6 publishes the key into skuLiveData, and 8 calls target.
     * Any other selector treats o as a validation result for the dialog fragment.
     */
    override fun accept(o: Any?) {
        when (selector) {
            6 -> {
                val key = o as SyncUnitKey
                (target as SkuHolder).skuLiveData.setValue(key)
            }
            8 -> (target as (Any?) -> Any?).invoke(o)
            else -> {
                val model = o as SelectionModel?
                val fragment = target as SelectionDialogFragment
                // Loading is cleared and the positive button re-enabled before the result is
                // stored and shown, so the dialog is usable again once validation returns.
                fragment.setLoading(false)
                val dialog = fragment.dialog
                (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                fragment.currentResult = model
                fragment.showValidationError(model!!, false)
            }
        }
    }

    /**
     * RxJava 2 Action entry: wraps target in a SwitchTask with selector 1 and schedules it through
     * Tasks.runOn on the target's backgroundTaskManager.
     */
    override fun run() {
        val updater = target as DataLocaleUpdater
        val task = SwitchTask(1, updater)
        Tasks.runOn(updater.backgroundTaskManager, task)
    }
}
