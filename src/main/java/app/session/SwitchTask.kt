/*
 * Runs one of many zero-argument jobs, chosen by the selector, against a target of the type that
 * branch expects. invoke is the only entry point. It returns a value for branches 2, 6, 7 and 9
 * and Unit for the rest. As both a Kotlin Lambda of arity 0 and a () -> Any?, an instance fits
 * wherever a plain function is wanted. The secondary constructors fix the selector: a navigator
 * state maps to 8 and a bare Function0 to 4.
 */
package app.session

import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.Fragment
import contentops.BatchOperations as BatchBuilder
import contentops.DeleteBuilder as DeleteOperation
import contentops.ContentBuilderFactory as Operations
import contentops.ContentValuesHelper as ValuesUtils
import com.selratia.base.PublicContentProvider
import com.selratia.base.R
import com.selratia.base.engage.enrollment.EnrollmentCoordinator
import com.selratia.base.gathering.GatheringContract
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.emails.MappingFunction as EmailsFunctions
import com.selratia.base.ui.notes.NoteEditPresenter
import com.selratia.base.ui.notes.NoteTarget
import com.selratia.base.ui.notes.details.NoteTagsState
import mentions.MentionData
import com.selratia.base.ui.settings.documents.DocumentsSettingsFragment
import com.selratia.base.ui.settings.email.EmailSettingsFragment
import com.selratia.base.util.Country
import com.selratia.base.util.CachedValues
import com.google.common.collect.FluentIterable
import app.contacts.dialog.ClearCacheDialogFragment
import com.selratia.base.ui.ConfirmationDialogFragment
import kotlin.jvm.internal.Lambda
import locale.DataLocaleUpdater
import sql.ContentDelete as ClearTableStatement
import app.sync.SyncDatabaseAccess as SyncDataCleaner
import app.sync.SyncTimingLog as SyncTimer
import app.dashboard.ContactCountLoader as LoggerOwner

class SwitchTask(
    val selector: Int,
    val target: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * The back stack entry is not kept; branch 8 uses only the state.
     */
    constructor(entry: androidx.navigation.NavBackStackEntry, state: androidx.navigation.NavigatorState) : this(8, state)

    constructor(block: Function0<*>) : this(4, block)

    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                // Blocks new tasks, waits for the running ones and wipes the local databases.
                val manager = target as SessionManager
                // Built with every ShutdownTask value. The coordinator is paired with
                // cancelShutdown in the finally block.
                val coordinator = ShutdownCoordinator(
                    manager.context,
                    SessionManager::class.java,
                    *ShutdownTask.values()
                )
                try {
                    coordinator.ShutdownAll()
                    val tracker = manager.taskTracker
                    synchronized(tracker.lock) {
                        tracker.open = false
                    }
                    manager.eventBus.cleanup()

                    val tracker2 = manager.taskTracker
                    // The task list is copied under the lock and awaited outside it, so the lock
                    // is not held while blocking on each latch. await has no timeout, so a task
                    // that never counts down stalls this branch.
                    val tasks = synchronized(tracker2.lock) {
                        ArrayList(tracker2.tasks)
                    }
                    for (task in tasks) {
                        task.latch.await()
                    }
                    val context = manager.context
                    // The databases are cleared only after every snapshotted task has finished, so
                    // clearing never overlaps one of those tasks.
                    context.contentResolver.call(ProviderContract.BASE_CONTENT_URI, "action_clear_database", null, null)
                    context.contentResolver.call(GatheringContract.CONTENT_URI, "drop_db", null, null)
                } finally {
                    // This block runs even if shutdown, waiting or clearing throws, so the tracker
                    // is always reopened and the shutdown cancelled.
                    coordinator.cancelShutdown()
                    val tracker = manager.taskTracker
                    synchronized(tracker.lock) {
                        tracker.open = true
                    }
                }
                Unit
            }
            1 -> {
                val updater = target as DataLocaleUpdater
                val context = updater.context
                val locale = context.resources.configuration.locales.get(0)
                // orNull gives null when no data locale is stored, and null never equals a tag, so
                // a first run always rebuilds. For example, a device tag of de-DE with en-US
                // stored rebuilds the table, while de-DE stored skips everything.
                if (locale.toLanguageTag() != CachedValues.dataLocale.get().orNull()) {
                    updater.cache.clear()
                    val uri = ProviderContract.Countries.CONTENT_URI
                    // The delete of all country rows is queued ahead of the inserts, so the batch
                    // replaces the table's contents rather than adding to them.
                    val batch = BatchBuilder().add(DeleteOperation(uri))
                    // Each key of countriesByName is mapped through EmailsFunctions(28), and each
                    // result must be a Country. One insert with name and display_name is queued
                    // per country.
                    val iterator = FluentIterable.from(Country.countriesByName.keys).transform(EmailsFunctions(28)).iterator()
                    while (iterator.hasNext()) {
                        val country = iterator.next() as Country
                        val insert = Operations.insert(ProviderContract.Countries.CONTENT_URI)
                        val values = insert.values
                        ValuesUtils.put(values, country.name, "name")
                        ValuesUtils.put(values, country.displayName, "display_name")
                        batch.add(insert)
                    }
                    batch.execute(updater.resolver)
                    val languageTag = context.resources.configuration.locales.get(0).toLanguageTag()
                    val editor = updater.preferences.edit()
                    editor.putString("data_locale", languageTag)
                    // commit writes synchronously, and the cached locale is reset only when that
                    // write succeeds. A failed commit leaves the cache unchanged, so a later run
                    // can rebuild again.
                    if (editor.commit()) {
                        CachedValues.dataLocale.reset()
                    }
                }
                Unit
            }
            2 -> {
                val provider = target as PublicContentProvider
                val factory = provider.delegateFactory
                val context = provider.context
                // Returns whatever the delegate factory builds; the !! throws if the provider has
                // no context yet.
                factory.invoke(context!!)
            }
            3 -> {
                (target as EnrollmentCoordinator).onFinished.invoke()
                Unit
            }
            4 -> {
                (target as Function0<*>).invoke()
                Unit
            }
            5 -> {
                val cleaner = target as SyncDataCleaner
                // changes is cleared before not_synced_objects, both on the cleaner's database.
                val changes = ClearTableStatement()
                changes.table = "changes"
                val database = cleaner.database
                changes.execute(database)
                val notSyncedObjects = ClearTableStatement()
                notSyncedObjects.table = "not_synced_objects"
                notSyncedObjects.execute(database)
                Unit
            }
            6 -> {
                (target as SyncTimer).logger
                // The branch result is milliseconds since boot, counting deep sleep, as given by
                // SystemClock.elapsedRealtime.
                SystemClock.elapsedRealtime()
            }
            // Returns whatever the resolver creates for the fully qualified name of LoggerOwner.
            7 -> (target as LoggerOwner).resolver.create(LoggerOwner::class.java.canonicalName)
            8 -> {
                val state = target as androidx.navigation.NavigatorState
                // Every entry on the back stack is marked as having finished its transition, not
                // just the entry given to the constructor.
                for (entry in state.backStack.value as Iterable<androidx.navigation.NavBackStackEntry>) {
                    state.markTransitionComplete(entry)
                }
                Unit
            }
            // Each invoke returns a fresh iterator over the same Iterable.
            9 -> (target as Iterable<*>).iterator()
            10 -> {
                val fragment = target as DocumentsSettingsFragment
                val showWarning = fragment.isClearingCache
                val bundle = Bundle()
                bundle.putBoolean("show_not_synced_documents_warning", showWarning)
                val c = ClearCacheDialogFragment()
                c.setArguments(bundle)
                // Request code 1 routes the dialog's result back to this fragment.
                // showAllowingStateLoss lets the dialog appear even after the fragment's state has
                // been saved.
                c.setTargetFragment(fragment, 1)
                c.showAllowingStateLoss(fragment.requireFragmentManager(), "ClearCachedDocumentsDialog")
                Unit
            }
            11 -> {
                val u: Fragment = target as EmailSettingsFragment
                val s = u.getString(R.string.dialog_disable_email_integration_title)
                val s2 = u.getString(R.string.dialog_disable_email_integration_message)
                val string = u.getString(R.string.dialog_disable_email_integration_positive)
                val string2 = u.getString(R.string.dialog_disable_email_integration_negative)
                val bundle = Bundle()
                bundle.putString("arg_title", s)
                bundle.putString("arg_text", s2)
                bundle.putString("arg_positive", string)
                bundle.putString("arg_negative", string2)
                val dialog = ConfirmationDialogFragment()
                dialog.setTargetFragment(u, 1)
                dialog.setArguments(bundle)
                dialog.showAllowingStateLoss(u.requireFragmentManager(), "disable_contacts_integration")
                Unit
            }
            else -> {
                val presenter = target as NoteEditPresenter
                // Only notes being edited are refilled. Any other target leaves the form untouched
                // and still returns Unit.
                if (presenter.target is NoteTarget.EditTarget) {
                    val state = presenter.getNote()?.noteTagInfo
                    // Only HasTags yields a tag list. A null state, Initial, NoTags and any other
                    // state give an empty list.
                    val list = when (state) {
                        null, NoteTagsState.Initial.INSTANCE, NoteTagsState.TagsStatus.NoTags.INSTANCE -> emptyList()
                        is NoteTagsState.TagsStatus.HasTags -> state.tags
                        else -> emptyList()
                    }
                    // Tagging is enabled for any TagsStatus. NoTags therefore enables it with an
                    // empty list, while Initial or a missing note disables it.
                    val hasTags = presenter.getNote()?.noteTagInfo is NoteTagsState.TagsStatus
                    val d2 = presenter.fragment
                    // Missing fields fall back to empty content, no mentions and not important.
                    // restricted stays nullable and is passed as it is.
                    val content = presenter.getNote()?.content ?: ""
                    val mentions = presenter.getNote()?.mentions as List<MentionData>? ?: emptyList()
                    val isImportant = presenter.getNote()?.isImportant ?: false
                    val restricted = presenter.getNote()?.restricted
                    d2.getContentInput().setTextWithMentions(content, mentions)
                    d2.taggingSetup = d2.taggingSetup.copy(tags = list, isImportant = isImportant, taggingEnabled = hasTags)
                    d2.restrictedSetup = d2.restrictedSetup.copy(restricted)
                    // The update calls come after both setups are replaced, so each one sees the
                    // new tags, importance and restriction.
                    d2.updateImportant()
                    d2.updateTagging()
                    d2.updateRestricted()
                }
                Unit
            }
        }
    }
}
