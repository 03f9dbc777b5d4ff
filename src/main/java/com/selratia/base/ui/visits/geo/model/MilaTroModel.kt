/*
 * Builds and maintains the state of the visit geo screen. It loads one of three argument kinds
 * (local insert, remote insert or local edit) and, for inserts, may run location verification,
 * then pushes each resulting state to the presenter through applyState. reload wires every
 * subscription: presenter actions, location-resolution results, mention picks and outcome picks
 * each rewrite the shared state field by copying the current state. initialState keeps a baseline
 * for change detection, and saved stops an insert from being saved twice. All subscriptions are
 * collected in one CompositeSubscription, which destroy releases.
 */
package com.selratia.base.ui.visits.geo.model

import app.maps.consent2.SettingsStream
import app.maps.consent2.CoordinatesMapper
import app.notes.mentions.MentionsFuxCondition
import app.reactive.RxSchedulers
import app.reactive.RxUtils
import app.visits.geo.ActivitySource
import app.visits.geo.GeoStateMerger
import app.visits.geo.InsertDataLoader
import app.visits.geo.MentionPickerSource
import app.visits.geo.TrackingOptions
import app.visits.geo.UserMention
import app.visits.outcome.VisitPicker
import com.selratia.base.api.model.Label
import com.selratia.base.ui.map.representation.model.MarkerRepository
import com.selratia.base.ui.mentions.UserData
import com.selratia.base.ui.visits.VisitNote
import com.selratia.base.ui.visits.geo.MilaTroMvp
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.Effect
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.Action
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.TalvaVioData
import com.selratia.base.ui.visits.geo.MilaTroStateHolder
import com.selratia.base.ui.visits.geo.model.MilaTroModelArgsProvider.MilaTroModelArg
import com.selratia.base.util.CachedValues
import hu.akarnokd.rxjava.interop.RxJavaInterop
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription
import ui.callbacks.DismissListener
import ui.callbacks.RetryListener
import ui.callbacks.SelectionListener
import ui.callbacks.VisibilityListener
import visit.daldetor.VisitGeoFabListener

class MilaTroModel(
  val presenter: MilaTroStateHolder,
  val argsProvider: MilaTroModelArgsProvider,
  val localInsertRepository: LocalInsertDataFetcher,
  val remoteInsertRepository: RemoteInsertDataFetcher,
  val editRepository: EditMilaTroModel,
  val saveUseCase: InsertDataLoader,
  val locationResolver: ActivitySource,
  val loadingView: VisitGeoFabListener,
  val editTracker: MilaTroStore,
  val outcomeSelector: VisitPicker,
  val visitOutcomesFetcher: MarkerRepository,
  val locationVerifier: SelectionListener,
  val analytics: MilaTroView,
  val visitCreator: DismissListener,
  settingsStream: SettingsStream,
  val scheduler: RxSchedulers,
  val locationPermissionHandler: RetryListener,
  val relatedEntityLinker: MentionPickerSource,
  val featureFlags: MentionsFuxCondition
) : MilaTroMvp.Model, VisibilityListener {

  /**
   * Set once by the state subscription from the first non-Loading state, or replaced by
   * updateState. CloseNote compares against it in edit mode, and getLastState returns it.
   */
  private var initialState: ModelState? = null

  /**
   * Current screen state. applyState, updateState and the UpdateNote branch write it; UpdateNote
   * skips the presenter.
   */
  private var state: ModelState? = null

  override fun reload() {
    // A model that already holds a state shows that state again; only a fresh model starts from
    // Loading.
    applyState(state ?: ModelState.Loading)

    val modelArg = argsProvider.getModelArg()
    // switchMap over a single argument chooses the repository by argument type. Any other type
    // throws inside the stream instead of loading.
    val loadedStates = Observable.just(modelArg)
      .switchMap { arg ->
        when (arg) {
          is MilaTroModelArg.LocalInsert -> localInsertRepository.loadLocalInsert(arg)
          is MilaTroModelArg.RemoteInsert -> remoteInsertRepository.loadRemoteInsert(arg)
          is MilaTroModelArg.LocalEdit -> editRepository.loadLocalEdit(arg)
          else -> throw NoWhenBranchMatchedException()
        }
      }

    // Location verification runs only for inserted visits and only when enabled in the settings
    val verifiedStates = Observable.combineLatest(
      loadedStates.distinctUntilChanged(),
      CachedValues.visitAccountPreferences.observe().map { CoordinatesMapper.INSTANCE.invoke(it) as TrackingOptions }.distinctUntilChanged(),
      StatePairer
    ).switchMap { (modelState, trackingOptions) ->
      when (modelState) {
        is InsertMilaTroDataLoaded ->
          if (trackingOptions.trackingEnabled) {
            // The verification stream receives finishedSubject and the configured radius, and its
            // states replace the loaded insert state.
            saveUseCase.verifyLocation(finishedSubject, modelState, trackingOptions.trackingRadius) as Observable<ModelState>
          } else {
            Observable.just(modelState)
          }
        // Null, Loading and edit states are passed through unverified whatever the tracking
        // settings are.
        null, ModelState.Loading, is EditMilaTroDataLoaded -> Observable.just(modelState)
      }
    }

    // Each verified state is mapped through a GeoStateMerger built from this model and the same
    // stream. distinctUntilChanged drops equal consecutive results, and the observer runs on the
    // UI executor.
    val stateSubscription = verifiedStates
      .map(GeoStateMerger(this, verifiedStates))
      .distinctUntilChanged()
      .observeOn(scheduler.getUiExecutor())
      .subscribe { modelState ->
        if (modelState == null) {
          // A null result only makes the FAB visible; state is left as it was.
          loadingView.setFabVisible(true)
        } else {
          // Only the first loaded state becomes the baseline; later emissions never overwrite it.
          if (initialState == null && modelState != ModelState.Loading) {
            initialState = modelState
          }
          if (modelState is InsertMilaTroDataLoaded) {
            val locationVerification = modelState.locationVerification
            if (locationVerification is LocationVerificationState.LocationDisabled &&
              locationVerification.resolvable != null
            ) {
              // Only a disabled-location result that carries a resolvable is handed on. The
              // resolver's outcome then arrives through the resolution subscription further down.
              locationResolver.resolve(locationVerification.resolvable)
            }
          }
          if (modelState is InsertMilaTroDataLoaded && modelState.locationPermissionDeniedDontAsk) {
            locationPermissionHandler.onRetry()
          }
          // Side effects for disabled location or denied permission run before the state itself is
          // applied.
          applyState(modelState)
        }
      }
    RxUtils.addSubscription(subscriptions, stateSubscription)

    val eventsSubscription = presenter.observeEvents()
      .observeOn(scheduler.getUiExecutor())
      .subscribe { event ->
        when (event) {
          is Action.UpdateNote -> {
            // Empty text removes the note entirely. Non-empty text replaces only the content and
            // keeps the mentioned users. For example, a null note with text "hi" becomes
            // VisitNote("hi", emptySet()).
            val currentState = state
            state = when (currentState) {
              null, ModelState.Loading -> throw IllegalStateException("Note updated when model is loading")
              is InsertMilaTroDataLoaded -> {
                val note = currentState.note
                val text = event.noteContent
                currentState.copy(
                  note = if (text.isNotEmpty()) note?.copy(content = text) ?: VisitNote(text, emptySet()) else null
                )
              }
              is EditMilaTroDataLoaded -> {
                val note = currentState.note
                val text = event.noteContent
                currentState.copy(
                  note = if (text.isNotEmpty()) note?.copy(content = text) ?: VisitNote(text, emptySet()) else null
                )
              }
            }
          }
          // Shows the current state through analytics and emits on finishedSubject, the same pair
          // of steps the location-resolution subscription performs.
          Action.ReopenNote -> {
            analytics.showState(state)
            finishedSubject.onNext(Unit)
          }
          // For inserts the checks run in order. A missing outcome only flags a validation error,
          // an in-progress verification calls onClear, and anything else saves. For edits the
          // argument must be LocalEdit, otherwise require throws.
          Action.ClearNote -> {
            when (val currentState = state) {
              is InsertMilaTroDataLoaded -> when {
                currentState.outcome == null ->
                  applyState(currentState.copy(validationError = true))
                currentState.locationVerification == LocationVerificationState.InProgress ->
                  locationVerifier.onClear()
                else -> saveVisit(currentState)
              }
              is EditMilaTroDataLoaded -> {
                val modelArg = argsProvider.getModelArg()
                require(modelArg is MilaTroModelArg.LocalEdit)
                editTracker.update(modelArg, currentState)
                analytics.showEditMilaTro(
                  modelArg,
                  currentState.note?.mentionedUsers?.isNotEmpty() == true
                )
                loadingView.setFabVisible(false)
              }
              null, ModelState.Loading -> Unit
            }
          }
          Action.SaveNote -> {
            val currentState = state
            // Only Loading fails this check. A null state passes and opens no dialog.
            check(currentState != ModelState.Loading) { "Outcome picked when model is loading" }
            if (currentState is InsertMilaTroDataLoaded) {
              // An insert may have no outcome yet, so a null id is passed; an edit always has one.
              outcomeSelector.showDialog(currentState.outcome?.serverId)
            } else if (currentState is EditMilaTroDataLoaded) {
              outcomeSelector.showDialog(currentState.outcome.serverId)
            }
          }
          // Closing hides the FAB directly when nothing would be lost. Otherwise
          // locationVerifier.onSelect is called.
          Action.CloseNote -> {
            val currentState = state
            if (currentState == ModelState.Loading) {
              loadingView.setFabVisible(false)
            } else if (currentState is InsertMilaTroDataLoaded) {
              // An insert with neither outcome nor note is treated as untouched.
              if (currentState.outcome == null && currentState.note == null) {
                analytics.hideLoading()
                loadingView.setFabVisible(false)
              } else {
                locationVerifier.onSelect()
              }
            } else if (currentState is EditMilaTroDataLoaded) {
              val initial = initialState
              if (initial is EditMilaTroDataLoaded) {
                // An edit counts as changed only when its note or outcome differs from the first
                // loaded state.
                if (currentState.note != initial.note || currentState.outcome != initial.outcome) {
                  locationVerifier.onSelect()
                } else {
                  loadingView.setFabVisible(false)
                }
              } else {
                loadingView.setFabVisible(false)
              }
            }
          }
          is Action.EditingNote -> {
            // The editing flag is always forwarded to the presenter; the extra steps run only when
            // editing starts.
            presenter.setListener(Effect.RichTextEditorEnabled(event.isEditing))
            if (event.isEditing) {
              analytics.showLocationError()
              if (featureFlags.isEligible()) {
                presenter.setListener(Effect.HideKeyboard)
              }
            }
          }
          is Action.AddMention -> {
            val currentState = state
            // The mention picker opens only when the current state carries relatedEntityInfo; null
            // and Loading never open it.
            val info = when (currentState) {
              null, ModelState.Loading -> null
              is InsertMilaTroDataLoaded -> currentState.relatedEntityInfo
              is EditMilaTroDataLoaded -> currentState.relatedEntityInfo
            }
            if (info != null) {
              relatedEntityLinker.showMentionPicker(event.position, info)
              analytics.showDiscardDialog()
            }
          }
        }
      }
    RxUtils.addSubscription(subscriptions, eventsSubscription)

    // Each result from the location resolver reports the state and emits on finishedSubject.
    // Unlike the other subscriptions, it is not moved to the UI executor.
    val resolutionSubscription = RxJavaInterop.toV1Observable(locationResolver.activities)
      .subscribe {
        analytics.showState(state)
        finishedSubject.onNext(Unit)
      }
    RxUtils.addSubscription(subscriptions, resolutionSubscription)

    val mentionsSubscription = RxJavaInterop.toV1Observable(relatedEntityLinker.activities)
      .observeOn(scheduler.getUiExecutor())
      .subscribe { mention ->
        val currentState = state
        // Null or Loading throws here. Loaded states get the mention merged into their note.
        val (newState, cursorPosition) = when (currentState) {
          null, ModelState.Loading -> throw IllegalStateException("Mention picked when model is loading")
          is InsertMilaTroDataLoaded -> {
            val (note, position) = insertMention(currentState.note, mention)
            currentState.copy(note = note) to position
          }
          is EditMilaTroDataLoaded -> {
            val (note, position) = insertMention(currentState.note, mention)
            currentState.copy(note = note) to position
          }
        }
        applyState(newState)
        // The cursor is moved after the state is applied, so it points into the updated note text.
        presenter.setListener(Effect.UpdateNoteCursor(cursorPosition))
        analytics.closeView()
      }
    RxUtils.addSubscription(subscriptions, mentionsSubscription)

    // combineLatest re-matches the last picked outcome whenever the marker list changes. A pick
    // with no label of the same serverId maps to null and only makes the FAB visible.
    val outcomesSubscription = Observable.combineLatest(
      outcomeSelector.resultStream as Observable<VisitPicker.PickedTalvaVio>,
      visitOutcomesFetcher.observeMarkers(),
      OutcomeFinder
    ).map(OutcomeMapper)
      .subscribe { outcome ->
        if (outcome == null) {
          loadingView.setFabVisible(true)
        } else {
          val currentState = state
          val newState = when (currentState) {
            null, ModelState.Loading -> throw IllegalStateException("Note updated when model is loading")
            is InsertMilaTroDataLoaded -> currentState.copy(outcome = outcome, validationError = false)
            is EditMilaTroDataLoaded -> currentState.copy(outcome = outcome)
          }
          applyState(newState)
        }
      }
    RxUtils.addSubscription(subscriptions, outcomesSubscription)
  }

  /**
   * Valid only while an insert state is loaded; any other state fails the check.
   */
  override fun onShow() {
    val currentState = state
    check(currentState is InsertMilaTroDataLoaded)
    saveVisit(currentState)
  }

  override fun onHide() {
    analytics.hideLoading()
    loadingView.setFabVisible(false)
  }

  /**
   * Replaces both fields without pushing anything to the presenter. A null state calls
   * showLoading.
   */
  override fun updateState(state: ModelState?, initialState: ModelState?) {
    this.state = state
    this.initialState = initialState

    if (state == null) {
      analytics.showLoading()
    }
  }

  /**
   * Every subscription made in reload is added here, so a single destroy releases all of them.
   */
  val subscriptions = CompositeSubscription()
  override fun destroy() {
    subscriptions.unsubscribe()
  }

  override fun getLastState() = initialState

  override fun getState(): ModelState? = state

  /**
   * A BehaviorSubject, so each new subscriber receives the most recent Unit.
   */
  val finishedSubject: BehaviorSubject<Unit> = BehaviorSubject.create()

  /**
   * Never reset, so saveVisit stores at most one visit per model instance.
   */
  private var saved = false

  private fun saveVisit(modelState: InsertMilaTroDataLoaded) {
    if (saved.not()) {
      saved = true

      val argsProvider = argsProvider.getModelArg()
      // The id reported to analytics is the negation of what insert returns; for example, 7
      // becomes -7.
      val visitId = -editTracker.insert(argsProvider, modelState)
      analytics.showTalvaVio(
        visitId,
        modelState.note != null,
        modelState.note?.mentionedUsers?.isNotEmpty() == true
      )
      visitCreator.onDismiss()
      loadingView.setFabVisible(false)
    }
  }

  /**
   * The only path that both stores the state and pushes it to the presenter.
   */
  private fun applyState(newState: ModelState) {
    state = newState
    presenter.restoreState(newState)
  }

  // Inserts the picked user's name into the note at the mention position, separated by spaces,
  // and returns the updated note with the cursor position right after the inserted text.
  private fun insertMention(note: VisitNote?, mention: UserMention): Pair<VisitNote, Int> {
    // position must lie within 0..content.length, because it is used to index and slice the
    // content.
    val content = note?.content ?: ""
    val position = mention.position
    val name = mention.name
    val builder = StringBuilder(name)
    // A leading space is added unless the mention starts the text or follows whitespace. For
    // example, content "Hi there", position 2 and name "Ann" give " Ann".
    if (position != 0 && !content[position - 1].isWhitespace()) {
      builder.insert(0, " ")
    }
    // A trailing space is added unless a space already follows. In the example the next character
    // is a space, so the result is "Hi Ann there" with the cursor at 4 + 2 = 6.
    if (position >= content.length || content[position] != ' ') {
      builder.append(" ")
    }
    val mentionText = builder.toString()
    val newContent = StringBuilder()
      .append(content, 0, position)
      .append(mentionText)
      .append(content, position, content.length)
      .toString()
    val userData = UserData(name, mention.email, mention.currentUser)
    // Adding to a set means mentioning the same user data twice keeps a single entry.
    val mentionedUsers = note?.mentionedUsers?.plus(userData) ?: setOf(userData)
    return VisitNote(newContent, mentionedUsers) to mentionText.length + position
  }

  /**
   * Copies the label's id, server id, name, color and position into outcome data; a missing label
   * stays null.
   */
  internal object OutcomeMapper : Function1<Label?, TalvaVioData?> {
    override fun invoke(optLabel: Label?): TalvaVioData? {
      if (optLabel == null) {
        return null
      }
      return TalvaVioData(optLabel.id, optLabel.serverId, optLabel.name, optLabel.color, optLabel.position)
    }
  }

  /**
   * Returns the first label whose serverId matches the picked one, or null when there is none.
   */
  private object OutcomeFinder : Function2<VisitPicker.PickedTalvaVio, List<Label>, Label?> {
    override fun invoke(pickedOutcome: VisitPicker.PickedTalvaVio, labels: List<Label>): Label? {
      return labels.find { label ->
        label.serverId == pickedOutcome.serverId
      }
    }
  }

  /**
   * Pairs each loaded state with the tracking options so the switchMap can destructure them.
   */
  private object StatePairer : Function2<ModelState?, TrackingOptions, Pair<ModelState?, TrackingOptions>> {
    override fun invoke(
      state: ModelState?,
      trackingOptions: TrackingOptions
    ): Pair<ModelState?, TrackingOptions> {
      return Pair(state, trackingOptions)
    }
  }
}
