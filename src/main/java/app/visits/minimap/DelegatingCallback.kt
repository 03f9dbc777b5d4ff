/*
 * Adapts one object to many callback interfaces (RxJava 1 and 2, Guava, Play services Tasks,
 * OkHttp and app listeners). Within most of them, the integer kind picks a fixed action on target.
 * target is cast to the type each branch needs, so a kind that does not match its target fails
 * with ClassCastException when the callback runs, not when it is built. Some entry points ignore
 * kind: the two-argument call and apply, onAction, create and onReloaded each always take one
 * path.
 */
package app.visits.minimap

import android.os.Bundle
import android.util.Log
import app.appointments.ui.AppointmentInvitablesFragment
import app.appointments.ui.CalendarIntegrationFragment
import app.appointments.ui.EditableToNullableString
import app.cards2.AttributeCell
import app.formstate.StateStore.ReloadListener
import app.hilt2.ChainedFunction
import app.hilt2.OwnerEditHelper
import app.hilt2.ResultMapper
import app.hilt2.TaskEditFragment
import app.hilt2.TaskUsersFunction
import app.hilt2.TasksFragment
import app.hilt2.ToListFunction
import app.agenda2.InvitablesResult
import mentions.NoteContent
import app.minimap.MiniMapData
import com.selratia.base.filtering.model.FilterInterface
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.EmptyViewController
import com.selratia.base.ui.appointments.view.AndroidAppointmentView
import com.selratia.base.ui.mentions.MentionsTextView
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda
import com.selratia.base.util.UriQueryUtils
import com.google.common.base.Function
import mergetags.TrimFunction
import okhttp3.Call
import okhttp3.EventListener
import java.util.AbstractCollection
import java.util.concurrent.CountDownLatch

/**
 * Callback that runs one of several fixed actions on [target], selected by [kind].
 */
class DelegatingCallback(@JvmField val kind: Int, @JvmField val target: Any?) :
    rx.functions.Action1<Any?>,
    rx.functions.Func2<Any?, Any?, Any?>,
    com.google.android.gms.tasks.Continuation<Any?, Any?>,
    Function<Any, Any?>,
    io.reactivex.functions.Function<Any, Any?>,
    io.reactivex.functions.BiFunction<Any, Any, Any>,
    io.reactivex.functions.Consumer<Any>,
    ReloadListener,
    EmptyViewController.Listener,
    EventListener.Factory {

    /** Value-returning single-argument call; kept apart from [call] because both share one signature. */
    @JvmField val returningCall: rx.functions.Func1<Any?, Any?> = rx.functions.Func1 { o ->
        when (kind) {
            // Kind 0 hands the value to a MinimapActionHandler; every other kind treats target as
            // a ContactEditLambda.
            0 -> (target as MinimapActionHandler).invoke(o)
            else -> (target as ContactEditLambda).invoke(o)
        }
    }

    override fun apply(o: Any): Any? {
        return when (kind) {
            // Kind 10 maps a list position to the calendars adapter's item id, or returns null
            // when no adapter is set.
            10 -> {
                val position = o as Int
                val layout = (target as CalendarIntegrationFragment).calendarsList
                val adapter = layout.adapter
                if (adapter != null) adapter.getItemId(position) else null
            }
            11 -> (target as EditableToNullableString).invoke(o)
            // Kinds 16 and 24 to 27 all cast target to a one-argument Kotlin function, the same as
            // the else branch.
            16 -> (target as Function1<Any?, Any?>).invoke(o)
            17 -> (target as TrimFunction).invoke(o)
            18 -> (target as ContactEditLambda).invoke(o)
            21 -> (target as TaskUsersFunction).invoke(o)
            24 -> (target as Function1<Any?, Any?>).invoke(o)
            25 -> (target as Function1<Any?, Any?>).invoke(o)
            26 -> (target as Function1<Any?, Any?>).invoke(o)
            27 -> (target as Function1<Any?, Any?>).invoke(o)
            else -> (target as Function1<Any?, Any?>).invoke(o)
        }
    }

    override fun call(o: Any?, o1: Any?): Any? {
        // Ignores o and target and returns the second argument as MiniMapData, failing if it is
        // null or of another type.
        return o1 as MiniMapData
    }

    override fun call(o: Any?) {
        // Kinds 1 to 3 each pass the value to a MinimapActionHandler; any other kind pushes null
        // into the appointment view's editSubject.
        when (kind) {
            1 -> {
                (target as MinimapActionHandler).invoke(o)
            }
            2 -> {
                (target as MinimapActionHandler).invoke(o)
            }
            3 -> {
                (target as MinimapActionHandler).invoke(o)
            }
            else -> (target as AndroidAppointmentView).editSubject.onNext(null)
        }
    }

    override fun apply(o: Any, o1: Any): Any {
        // Because of the !!, a null result from the function throws NullPointerException instead
        // of being returned.
        return (target as Function2<Any?, Any?, Any?>).invoke(o, o1)!!
    }

    /**
     * Resets the tasks filter state and reloads the filters: the stored preferences are cleared,
     * the intent is stripped, the filters are torn down, and then loader 1 is restarted.
     */
    override fun onAction() {
        val fragment = (target as TasksFragment).filterController
        val store = fragment.filterStorage
        val key = fragment.contentType
        // apply() updates the preferences in memory at once and writes them to disk in the
        // background.
        store.preferences.edit().remove(key).apply()
        val intent = fragment.activity!!.intent
        val data = intent.data
        val notificationsUri = ProviderContract.Notifications.CONTENT_URI
        // The activity's intent is changed in place, so later reads of it no longer see the batch
        // notification ids or the show-all extra.
        intent.data = UriQueryUtils.removeQueryParameters(data, "extra_batch_notification_id", "extra_batch_email_score_notification_id")
        intent.removeExtra("extra_show_all")
        val filters = fragment.filters
        if (filters != null) {
            // Each filter is destroyed and detached from its parent fragment before the whole
            // collection is dropped.
            for (filter in filters as AbstractCollection<FilterInterface>) {
                filter.destroy()
                filter.setParentFragment(null)
            }
            fragment.filters = null
        }
        fragment.changedFilters = HashSet<Any>()
        fragment.filterSyncer = fragment.FilterSyncer()
        fragment.loaded = false
        // Loaders 2 and 432 are destroyed before loader 1 is started again with a
        // fresh copy of the filter arguments.
        fragment.loaderManager.destroyLoader(2)
        fragment.loaderManager.destroyLoader(432)
        val bundle = Bundle()
        // The loader gets a separate Bundle built from arg_filter_arguments; if the fragment has
        // no arguments, !! throws here.
        bundle.putAll(fragment.arguments!!.getBundle("arg_filter_arguments"))
        fragment.loaderManager.restartLoader(1, bundle, fragment.filtersLoaderCallbacks)
    }

    override fun accept(o: Any) {
        when (kind) {
            // Kind 5 shows the note text with its mentions in the cell body, which must be a
            // MentionsTextView.
            5 -> {
                val note = o as NoteContent
                val cell = target as AttributeCell
                val body = cell.body
                (body as MentionsTextView).setTextWithMentions(note.note, note.mentions)
            }
            12 -> {
                (target as ContactEditLambda).invoke(o)
            }
            // Kind 13 ends the loading state, fills the adapter and, when the result came from
            // offline fallback data, shows the offline message.
            13 -> {
                val result = o as InvitablesResult
                val fragment = target as AppointmentInvitablesFragment
                fragment.emptyView.setLoading(false)
                fragment.adapter.setItems(result.invitables)
                if (result.offlineFallbackData) {
                    fragment.appointmentInvitablesPicker.showOfflineMessage()
                }
            }
            20 -> {
                (target as TaskUsersFunction).invoke(o)
            }
            else -> {
                // Any other kind treats o as a list for an OwnerEditHelper. A null list is stored
                // and then makes list!! throw before the items are shown.
                val list = o as List<*>?
                val section = target as OwnerEditHelper
                section.items = list
                section.setLoading(false)
                section.showItems(list!!)
            }
        }
    }

    override fun create(call: Call): EventListener {
        // Every call gets the same EventListener instance; the Call argument is not used.
        return target as EventListener
    }

    override fun onReloaded() {
        val fragment = target as TaskEditFragment
        // Each time the form state reloads, the due-date picker is opened.
        fragment.taskDueDateController.showPicker()
    }

    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        // Kind 7 returns true for any successful task, whether or not its report file could be
        // deleted, and false when the task failed. Every other kind counts down target as a
        // CountDownLatch, releasing threads waiting on it, and returns null.
        when (kind) {
            7 -> {
                val deleted: Boolean
                if (task.isSuccessful()) {
                    val report = task.getResult() as com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                    val file = report.getReportFile()
                    if (file.delete()) {
                        file.path
                        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                    } else {
                        file.path
                    }
                    deleted = true
                } else {
                    task.getException()
                    deleted = false
                }
                return deleted
            }
            else -> {
                (target as CountDownLatch).countDown()
                return null
            }
        }
    }
}
