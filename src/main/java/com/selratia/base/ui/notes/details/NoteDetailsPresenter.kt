/*
 * Drives a note details screen. On start it renders a loading state, then joins four inputs into
 * one state: the note, the contact, deal or lead found for the note's notable, edit and delete
 * permissions, and the activity-tagging feature flag. That state is rendered on the UI scheduler.
 * View events are split by type into separate subscriptions that toggle importance or restriction,
 * update tags, open the editor, delete, or open a linked entity. Every subscription goes into one
 * CompositeSubscription, which stop() clears and which a delete clears before the note is removed.
 */
package com.selratia.base.ui.notes.details

import android.content.Intent
import android.widget.Toast
import com.selratia.base.R
import com.selratia.base.api.model.EntityType
import com.selratia.base.provider.ProviderContract
import com.selratia.base.util.CurrencyFormats
import com.selratia.base.util.Optional
import com.selratia.base.util.map
import com.google.common.collect.FluentIterable
import com.google.common.collect.ImmutableList
import app.timeformat.DatePattern as DateFormatPattern
import app.timeformat.DayRule as FormatRule
import app.timeformat.ZoneClock
import app.timeformat.DateBucket as TimeRange
import noteedit.NoteFeaturesHolder
import hu.akarnokd.rxjava.interop.RxJavaInterop as RxInterop
import io.reactivex.BackpressureStrategy
import app.features.BooleanMetadataStorer
import rx.Observable
import rx.subscriptions.CompositeSubscription
import app.reactive.RxSchedulers
import rx.lang.kotlin.plusAssign
import app.reactive.shareLatest
import app.reactive.subscribeWithCancel
import app.reactive.toV1Observable
import app.reactive.zipLatest
import app.loaders.VisitNotifier

class NoteDetailsPresenter(
    private val model: NoteDetailsViewModel,
    private val view: NoteDetailsView,
    private val formatter: NoteDetailsDependencies,
    private val navigator: NoteEntityRouter,
    private val host: VisitNotifier,
    private val schedulers: RxSchedulers,
    private val state: ActionsVisibility,
    private val tagStore: NoteSelectionListener,
    private val settings: NoteFeaturesHolder

) : Lifecycle {

    /**
     * Collects every subscription made in start(). clear() unsubscribes them but keeps the
     * composite usable, so a later start() can add to it again.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Each call adds a fresh set of subscriptions to the shared composite.
     */
    override fun start() {
        // Rendered before anything is subscribed, so the view shows progress until the first Ready
        // state replaces it.
        view.render(NoteDetailsState.LoadingState.INSTANCE)

        // This one shared note stream feeds the tag-store report, the notable lookup and the
        // combined note-with-association stream below.
        val observableNoteState = model.observeNote().shareLatest()
        // When actions are not visible, the remote id of the first present note is reported once.
        // first() ends this subscription after one value, so later note updates are not reported.
        if (!state.visible) {
            subscriptions += observableNoteState
                    .filter { it is Optional.Present }
                    .map { it as Optional.Present<NoteData> }
                    .first()
                    .subscribe { tagStore.onNoteSelected(it.value.remoteId) }
        }

        // Reduces each note to its (notableType, localNotableId) pair, and an absent note to
        // absent. distinctUntilChanged means edits to text or tags start no new association
        // search; only a changed notable does.
        val observableNotable = observableNoteState
                .map { noteState -> noteState.map { it.notableType to it.localNotableId } }
                .distinctUntilChanged()

        // switchMap abandons the previous search whenever the notable changes, and an absent note
        // yields Association.Empty. combineLatest emits nothing until both the note and an
        // association have arrived once.
        val observableNote = Observable.combineLatest(
                observableNoteState,
                observableNotable.switchMap { notable ->
                    when (notable) {
                        is Optional.Present -> {
                            val (notableType, id) = notable.value
                            model.searchMentionables(id, notableType)
                        }
                        else -> Observable.just<Association>(Association.Empty.INSTANCE)
                    }
                }
        ) { noteState, association -> noteState.map { NoteWithAssociation(it, association) } }
                .shareLatest()

        val observableTitle = model.observePermissions()

        // The flag stream is converted to RxJava 2 and wrapped in NoteFeatures. It then goes back
        // to RxJava 1 with LATEST backpressure so it can be combined with the other v1 streams.
        val observableFeatures = RxInterop.toV2Observable(
                settings.featureFlags.check(BooleanMetadataStorer.Feature2.ACTIVITY_TAGGING).distinctUntilChanged())
                .map { NoteFeatures(it) }
                .toV1Observable(BackpressureStrategy.LATEST)

        // Emits only after permissions, note and features have each emitted once; after that, any
        // one of them changing re-emits the triple. observeOn moves the mapping and rendering onto
        // the UI executor.
        val observableEitherState = Observable.combineLatest(
                observableTitle,
                observableNote,
                observableFeatures
        ) { permissions, noteState, noteFeatures -> Triple(permissions, noteState, noteFeatures) }
                .observeOn(schedulers.uiExecutor)

        // Maps each triple to one of three outcomes: Error when the note is absent, Loading when
        // the association is Empty, and Ready otherwise.
        subscriptions += observableEitherState.map { (permissions, noteState, noteFeatures) ->
            when (noteState) {
                is Optional.Present -> {
                    val note = noteState.value.note
                    val association = noteState.value.association
                    // An association of Empty stops here, so the else branch below
                    // can never be reached; its throw only keeps the when exhaustive.
                    if (association == Association.Empty.INSTANCE) {
                        // This Loading is not shown as progress: the subscriber below finishes the
                        // activity when it receives it.
                        NoteDetailsViewState.Loading.INSTANCE
                    } else {
                        val context = formatter.context
                        val subtitleAssociation = when (association) {
                            is Association.Contact -> {
                                // Organisations and people get different icons.
                                val icon = if (association.isOrganisation) R.drawable.ic_material_building_inverse
                                else R.drawable.ic_material_contacts_inverse
                                val subtitle = if (association.isOrganisation) {
                                    val employeesCount = association.employeesCount
                                    // A count of 3 renders the employees_count plural with
                                    // quantity and argument 3. A null or 0 count gives no
                                    // subtitle.
                                    if (employeesCount == null || employeesCount == 0) null
                                    else context.resources.getQuantityString(R.plurals.employees_count,
                                            employeesCount, employeesCount)
                                } else {
                                    // Drops null or empty parts, then joins with ", ". Title "CTO"
                                    // with no company gives "CTO"; both missing gives an empty
                                    // string rather than null.
                                    listOf(association.title, association.companyName)
                                            .filter { !it.isNullOrEmpty() }
                                            .joinToString(", ")
                                }
                                AssociatedObjectViewData(icon, association.name, subtitle, null, EntityType.CONTACT,
                                        association.localId)
                            }
                            is Association.Deal -> {
                                // The deal value is formatted in the deal's own currency and
                                // passed as the fourth field; contacts and leads pass null there.
                                val value = CurrencyFormats.currencyFormat(association.currency)
                                        .formatDecimal(association.value)
                                AssociatedObjectViewData(R.drawable.ic_material_deals_inverse, association.name,
                                        association.entityName, value, EntityType.DEAL, association.localId)
                            }
                            is Association.Lead -> AssociatedObjectViewData(R.drawable.ic_material_leads_inverse,
                                    association.header, association.subheader, null, EntityType.LEAD, association.localId)
                            else -> throw IllegalArgumentException()
                        }
                        // The note content is converted by the formatter's listener before it goes
                        // into the view data.
                        val convertedBody = formatter.listener.renderMarkdown(note.content)

                        // The first rule whose time range contains the note date decides the date format.
                        val instantFormatter = ZoneClock.DEFAULT
                        // The same ZoneClock.DEFAULT adapter goes into every rule, and it is used
                        // both to test the range and to format.
                        val formatRules = ImmutableList.Builder<FormatRule>()
                                .add(FormatRule(TimeRange.TODAY, DateFormatPattern.TODAY_HOUR_MINUTE, instantFormatter))
                                .add(FormatRule(TimeRange.YESTERDAY, DateFormatPattern.YESTERDAY_HOUR_MINUTE,
                                        instantFormatter))
                                .add(FormatRule(TimeRange.PAST_SIX_DAYS, DateFormatPattern.WEEK_DAY_SHORT_HOUR_MINUTE,
                                        instantFormatter))
                                .add(FormatRule(TimeRange.THIS_YEAR, DateFormatPattern.MONTH_NAME_SHORT_MONTH_DAY,
                                        instantFormatter))
                        // Used when no listed rule matches: firstMatch yields an absent Guava
                        // Optional, and or() substitutes this rule.
                        val defaultRule = FormatRule(TimeRange.INFINITY, DateFormatPattern.YEAR_MONTH_NAME_MONTH_DAY,
                                instantFormatter)
                        val instant = note.createdAt.toInstant()
                        val resources = context.resources
                        val formatRule = FluentIterable.from(formatRules.build())
                                .firstMatch { it.threshold.matches(instant, it.adapter) }
                                .or(defaultRule)
                        // The chosen rule formats the instant with its own adapter and the app
                        // resources.
                        val formattedTime = formatRule.formatter.format(instant, formatRule.adapter, resources)

                        // Only HasTags carries a tag list; every other state gives an empty list.
                        // The flag passed below is whether the state is any TagsStatus, not
                        // whether tags exist.
                        val tagsState = note.noteTagInfo
                        val tags = when (tagsState) {
                            is NoteTagsState.TagsStatus.HasTags -> tagsState.tags
                            else -> emptyList()
                        }
                        val noteViewData = NoteViewData(
                                convertedBody,
                                note.userName,
                                formattedTime,
                                note.mentions,
                                tags,
                                tagsState is NoteTagsState.TagsStatus,
                                note.isImportant,
                                note.restricted
                        )
                        // The restrict action is offered only to the note's creator, and only when
                        // restricted is non-null. That same nullable value is what RestrictToggled
                        // flips.
                        val restrictVisible = note.createdByCurrentUser && note.restricted != null
                        // Action visibility combines both permissions, the tagging flag and the
                        // restrict check.
                        NoteDetailsViewState.Ready(NoteDetailsState.UiData(
                                noteViewData,
                                subtitleAssociation,
                                ViewActionsVisibility(permissions.canEdit, permissions.canDelete,
                                        noteFeatures.taggingAllowed, restrictVisible)
                        ))
                    }
                }
                else -> NoteDetailsViewState.Error.INSTANCE
            }
        }.subscribeWithCancel { result ->
            when (result) {
                // An absent note shows the no-access toast and then closes the screen.
                NoteDetailsViewState.Error.INSTANCE -> {
                    Toast.makeText(host.context, R.string.no_access_to_object_toast, Toast.LENGTH_LONG).show()
                    navigator.activity.finish()
                }
                NoteDetailsViewState.Loading.INSTANCE -> {
                    navigator.activity.finish()
                }
                is NoteDetailsViewState.Ready -> {
                    // Only Ready states reach the view; the initial LoadingState stays until the
                    // first one arrives.
                    view.render(result.uiData)
                }
            }
        }

        // Each save event is paired with the latest note state. Importance is flipped from its
        // current value: a true result dismisses, false shows the error state. An absent note is
        // ignored.
        subscriptions += view.observeEvents()
                .filter { it is NoteDetailsAction.SaveRequested }
                .map { it as NoteDetailsAction.SaveRequested }
                .zipLatest(observableNote) { _, noteState -> noteState }
                .subscribeWithCancel { noteState ->
                    if (noteState is Optional.Present) {
                        view.render(if (model.setImportant(!noteState.value.note.isImportant)) NoteDetailsState.DismissedState.INSTANCE
                        else NoteDetailsState.ErrorState.INSTANCE)
                    }
                }

        subscriptions += view.observeEvents()
                .filter { it is NoteDetailsAction.RestrictToggled }
                .map { it as NoteDetailsAction.RestrictToggled }
                .zipLatest(observableNote) { _, noteState -> noteState }
                .subscribeWithCancel { noteState ->
                    if (noteState is Optional.Present) {
                        val isRestricted = noteState.value.note.restricted
                        if (isRestricted != null) {
                            // A null restriction ignores the event, matching the hidden restrict
                            // action.
                            view.render(if (model.setRestricted(!isRestricted)) NoteDetailsState.DismissedState.INSTANCE
                            else NoteDetailsState.ErrorState.INSTANCE)
                        }
                    }
                }

        // distinctUntilChanged drops a TagsChanged that equals the previous one. The note's
        // current tags are passed to updateTags as the old set, with an empty list unless the
        // state is HasTags.
        subscriptions += view.observeEvents()
                .filter { it is NoteDetailsAction.TagsChanged }
                .map { it as NoteDetailsAction.TagsChanged }
                .distinctUntilChanged()
                .zipLatest(observableNote) { tagsChanged, noteState -> Pair(tagsChanged, noteState) }
                .subscribeWithCancel { (tagsChanged, noteState) ->
                    if (noteState is Optional.Present) {
                        val tagsState = noteState.value.note.noteTagInfo
                        val tags = when (tagsState) {
                            is NoteTagsState.TagsStatus.HasTags -> tagsState.tags
                            else -> emptyList()
                        }
                        when (model.updateTags(tagsChanged.tags, tags)) {
                            SaveResult.Invalid.INSTANCE -> view.render(NoteDetailsState.DismissedState.INSTANCE)
                            SaveResult.Unchanged.INSTANCE -> view.render(NoteDetailsState.ErrorState.INSTANCE)
                            SaveResult.Saved.INSTANCE -> Unit
                        }
                    }
                }

        // first() means only the first edit request after start() opens the editor; later requests
        // do nothing until start() runs again. The URI is built from the note id held by the
        // navigator.
        subscriptions += view.observeEvents()
                .filter { it is NoteDetailsAction.EditRequested }
                .map { it as NoteDetailsAction.EditRequested }
                .first()
                .subscribeWithCancel {
                    val intent = Intent(Intent.ACTION_EDIT)
                            .setData(ProviderContract.NoteUris.buildUri(navigator.idsProvider.noteId))
                    navigator.activity.startActivity(intent)
                }

        // Receives every action not handled above; anything other than delete, add association or
        // entity link throws inside the subscriber.
        subscriptions += view.observeEvents()
                .filter {
                    it != NoteDetailsAction.EditRequested.INSTANCE &&
                            it != NoteDetailsAction.SaveRequested.INSTANCE &&
                            it !is NoteDetailsAction.TagsChanged &&
                            it != NoteDetailsAction.RestrictToggled.INSTANCE
                }
                .subscribeWithCancel {
                    when (it) {
                        NoteDetailsAction.DeleteRequested.INSTANCE -> {
                            // Everything, this stream included, is unsubscribed before deleting.
                            // If the note stream then emits an absent note, it cannot reach the
                            // Error branch and show the no-access toast.
                            subscriptions.clear()
                            model.delete()
                            navigator.activity.finish()
                        }
                        NoteDetailsAction.AddAssociation.INSTANCE -> {
                            view.render(NoteDetailsState.EmptyState.INSTANCE)
                        }
                        is NoteDetailsAction.EntityLinked -> {
                            // Each entity type maps to its own provider URI, and the entity name
                            // travels in a "name" extra.
                            val uri = when (it.entityType) {
                                EntityType.CONTACT -> ProviderContract.ContactUris.buildUri(it.entityId)
                                EntityType.DEAL -> ProviderContract.BookingInsertUri.buildUri(it.entityId)
                                EntityType.LEAD -> ProviderContract.LeadUris.buildUri(it.entityId)
                            }
                            val intent = Intent(Intent.ACTION_VIEW, uri).putExtra("name", it.name)
                            navigator.activity.startActivity(intent)
                        }
                        else -> throw UnsupportedOperationException()
                    }
                }
    }

    override fun stop() {
        // Unsubscribes every stream from start(), leaving the composite reusable for the next
        // start().
        subscriptions.clear()
    }
}
