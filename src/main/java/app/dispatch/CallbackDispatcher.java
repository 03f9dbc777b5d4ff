/*
 * Routes many small callbacks through one class: each instance carries an integer kind plus two
 * captured objects, and the interface method that gets invoked decides, mostly by switching on
 * kind, how to cast those objects and what to do. The behaviours include filling the deal and lead
 * detail screens from freshly loaded data, and driving voice-call state changes across the call
 * queue, audio focus and mode, wake lock, notification receiver and sound player. Others map
 * cursors, errors and product lists into results, check row permissions, and bridge
 * SharedPreferences and Play services Tasks into RxJava emitters. The kind chosen at construction
 * must match the method that is later called, because every cast of first and second is unchecked
 * until it fails with a ClassCastException.
 */
package app.dispatch;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import rx.Subscription;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.engage.enrolled.EnrollmentsActivity;
import com.selratia.base.files.downloader.DownloadDependencies;
import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.PermissionedContentHandler;
import com.selratia.base.provider.handlers.BaseContentProvider;
import com.selratia.base.telephony.TelephonyTask;
import com.selratia.base.ui.appointments.model.ComplexAppointment;
import com.selratia.base.ui.deals.DealsPickActivity;
import com.selratia.base.ui.details.fragments.DealDetailsFragment;
import com.selratia.base.ui.details.fragments.ContactInfoBaseFragment;
import com.selratia.base.ui.mentions.picker.EntityDataFetcher;
import com.selratia.base.ui.products.ProductComparator;
import com.selratia.base.ui.products.ProductFieldComparator;
import com.selratia.base.ui.voice.CallWithBaseActivity;
import com.selratia.base.util.PreferenceChangeObserver;
import com.selratia.base.util.SharedPreferencesGetLong;
import com.selratia.base.util.ThrottledClickListener;
import com.selratia.base.util.CaseInsensitiveCursor;
import com.selratia.base.voice.call_overlay.GsmCallOverlayService;
import com.selratia.base.voice2.notifications.VoiceNotificationActionBroadcastReceiver;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Function;
import com.google.common.base.Supplier;
import com.google.common.collect.Ordering;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;



import app.appointments.ui.AppointmentActionsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.voice.CallState;
import app.voice.VoiceCall;
import app.voice.CallStateHandler;
import app.voice.CallLogInserter;
import app.voice.VoiceSyncManager;
import app.voice.CallbackAdapter;
import app.voice.AudioRouting;
import app.voice.AudioFocusListener;
import app.tortenix.CallNotificationController;
import app.tortenix.CallNotificationFactory;
import app.tortenix.CallNotificationMapper;
import app.tortenix.NotificationPoster;
import app.onboarding.MultiCallback;
import audio.AudioOutput;
import app.voice.CallQueue;
import app.voice.CallInviteManager;
import voice.CallEventListener;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.FlowableOnSubscribe;


import optional.Optional;

import org.joda.time.Instant;

import rx.internal.operators.OnSubscribeTimeoutTimedWithFallback;


import io.reactivex.functions.Consumer;

import messages.ContextMessages;

import app.deals.data.DealInfoPartData;

import app.timeformat.FormatterFactory;

import app.analytics.events.ErrorReport;

/**
 * Implements ten callback interfaces, so one instance can be passed wherever any of them is
 * expected. Only the method that matches the instance's kind does meaningful work. apply(Object)
 * serves both the RxJava and the Guava Function.
 */
public final class CallbackDispatcher implements rx.functions.Action1, PermissionsCursor.RowChecker,
        io.reactivex.functions.Function, Consumer, Function, SingleOnSubscribe,
        OnCompleteListener, FlowableOnSubscribe, rx.functions.Func0, io.reactivex.MaybeOnSubscribe {
    /**
     * First captured object. Its type depends on kind: for example the deal details fragment for
     * kind 8, a VoiceSyncManager for kind 25 and for the default branch of call(Object), or a
     * SharedPreferences for kind 13.
     */
    public final Object first;
    /**
     * Second captured object, again typed by kind: a trace handle, the tracked call, a permissions
     * map, a Long default, a Task, and so on.
     */
    public final Object second;
    /**
     * Selects the behaviour inside call, call(Object), accept, apply, isAllowed and onComplete.
     * The three subscribe methods never read it and always cast first and second the same way.
     */
    public final int kind;

    /**
     * Stores the three values without any validation. A mismatch between kind and the captured
     * types only shows up later, as a ClassCastException inside the method that casts them.
     */
    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Func0 entry point. Kind 23 returns whatever the content operation returns, and every other
     * kind returns a Boolean.
     */
    @Override
    public Object call() {
        // Kind 23: `first` is a content operation and `second` the session store, whose resolver
        // runs it.
        if (kind == 23) {
            return ((contentops.ContentOperation) first).execute(((app.crashreport.SessionSynchronizer) second).resolver);
        }
        // Any kind other than 23 needs both captured objects to be Func0 suppliers of Boolean. The
        // || short-circuits, so second is not called when first returns true. A null Boolean from
        // either side throws a NullPointerException on unboxing.
        return (Boolean) ((rx.functions.Func0) first).call() || (Boolean) ((rx.functions.Func0) second).call();
    }

    /**
     * Convenience constructor that fixes kind to 13 and captures the preferences and the default
     * value that subscribe(FlowableEmitter) later reads.
     */
    public CallbackDispatcher(SharedPreferences preferences, Long defaultValue) {
        this.kind = 13;
        SharedPreferencesGetLong getLong = SharedPreferencesGetLong.GET_LONG;
        this.first = preferences;
        this.second = defaultValue;
    }

    /**
     * Action1 entry point. Kind 8 fills the deal details screen, kind 24 starts a call invite,
     * kind 25 reacts to one call's state update, and every other kind treats the value as an
     * on/off switch for the voice client.
     */
    @Override
    public void call(Object value) {
        switch (kind) {
            case 8:
                {
                    // Kind 8: value is the loaded deal data, first the deal details fragment, and
                    // second a trace handle that is stopped as soon as the data arrives.
                    DealInfoPartData data = (DealInfoPartData) value;
                    DealDetailsFragment fragment = (DealDetailsFragment) this.first;
                    // Throws a NullPointerException here if the fragment is null, before any
                    // container is touched.
                    fragment.getClass();
                    ((zalvozo.TraceHandle) second).stop();
                    ParcelableActionsSet actions = data.actions;
                    com.selratia.base.permissions.PermissionAction update = com.selratia.base.permissions.PermissionAction.UPDATE;
                    // The UPDATE permission decides whether the details container is filtered. The
                    // same permission is checked again below to gate stage editing.
                    boolean canUpdate = actions.hasAction(update);
                    fragment.detailsContainer.setFiltered(canUpdate);
                    // The details container is cleared on every emission so that repeated loads
                    // rebuild it instead of appending duplicate rows. When the deal is null, the
                    // container stays empty after this point.
                    fragment.detailsContainer.clear();
                    app.deals.data.DealInfoData deal = data.deal;
                    if (deal != null) {
                        boolean canChangeStage = actions.hasAction(update);
                        Long contactId = deal.getContactId();
                        // Throws if the deal has no contact id, since the comparison and the
                        // loader below need one.
                        contactId.getClass();
                        // The contact loader (id 2) is restarted only when the deal's contact
                        // differs from the one recorded in selectedId. A repeated update for the
                        // same contact therefore does not reload the owner section, and selectedId
                        // is updated after the restart.
                        if (!com.google.common.base.Objects.equal(fragment.selectedId, contactId)) {
                            androidx.loader.app.LoaderManager loaderManager = fragment.getLoaderManager();
                            FragmentActivity activity = fragment.getActivity();
                            ContactInfoBaseFragment.ContactListController contactSection = fragment.ownerContainer;
                            Long sectionContactId = deal.getContactId();
                            loaderManager.restartLoader(2, null, new ContactInfoBaseFragment.ContactLoaderCallbacks(activity, contactSection, sectionContactId));
                            fragment.selectedId = contactId;
                        }
                        com.selratia.base.pipelines.PipelineRepository repository = com.selratia.base.pipelines.PipelineRepository.getInstance();
                        // Looks up the deal's stage. When no stage is found, the stage container
                        // is simply left cleared.
                        Optional<com.selratia.base.pipelines.PipelineStageInfo> stageMaybe = repository.findStageById(deal.getStageId());
                        fragment.stageContainer.clear();
                        if (stageMaybe.isPresent()) {
                            com.selratia.base.pipelines.PipelineStageInfo stage = stageMaybe.get();
                            com.selratia.base.pipelines.PipelineInfo pipeline = com.selratia.base.pipelines.PipelineRepository.getInstance()
                                    .findPipelineByLocalId(stage.pipelineId).get();
                            // The pipeline name row is shown only when more than one pipeline
                            // exists, because with a single pipeline the name adds nothing.
                            if (repository.hasMultiplePipelines()) {
                                fragment.addContactInfoItem(fragment.stageContainer, pipeline.name, com.selratia.base.R.string.info_header_pipeline,
                                        com.selratia.base.R.drawable.ic_material_status_change, true);
                            }
                            DealDetailsFragment.PipelineStageAdapter stageAdapter = fragment.pipelineAdapter;
                            // Replaces the adapter's stage list with the stages of the deal's
                            // pipeline and notifies it, so the stage spinner offers only that
                            // pipeline's stages.
                            stageAdapter.stages = pipeline.stages;
                            stageAdapter.notifyDataSetChanged();
                            // Users who may update get a spinner preselected on the current stage
                            // id, plus a notice when mandatory fields are missing. Everyone else
                            // gets a read-only stage row.
                            if (canChangeStage) {
                                ContactInfoBaseFragment.ContactListController pipelineSection = fragment.stageContainer;
                                DealDetailsFragment.PipelineStageAdapter pickerAdapter = fragment.pipelineAdapter;
                                Long selectedStageId = stage.id;
                                DealDetailsFragment.StageChangeListener listener = fragment.new StageChangeListener();
                                String title = fragment.getString(com.selratia.base.R.string.info_header_stage);
                                pipelineSection.addItem(new app.ui.tasks.InfoAdapter.SpinnerItem(pickerAdapter, selectedStageId, listener, title));
                                List<String> missingFields = data.missingFields;
                                // The notice is built only when at least one mandatory field is
                                // missing. An empty list adds nothing to the stage section.
                                if (!missingFields.isEmpty()) {
                                    ContactInfoBaseFragment.ContactListController noticeSection = fragment.stageContainer;
                                    ContextMessages formatter = fragment.mandatoryFieldsMessages;
                                    formatter.getClass();
                                    SpannableStringBuilder builder = new SpannableStringBuilder();
                                    // Builds a list with every field name in bold. For
                                    // ["A","B","C"]: index 0 appends "A", index 1 appends ", B",
                                    // and index 2 is the last index, so it appends lastSeparator
                                    // then "C". Two fields give "A" + lastSeparator + "B". One
                                    // field gets no separator.
                                    int index = 0;
                                    for (Object field : missingFields) {
                                        int nextIndex = index + 1;
                                        // Guards against the counter wrapping past
                                        // Integer.MAX_VALUE. throwIndexOverflow always throws, so
                                        // the following throw null is never reached.
                                        if (index < 0) {
                                            CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }
                                        String fieldName = (String) field;
                                        if (missingFields.size() > 1) {
                                            if (index == CollectionsKt.getLastIndex(missingFields)) {
                                                builder.append(formatter.lastSeparator);
                                            } else if (index != 0) {
                                                builder.append(", ");
                                            }
                                        }
                                        SpannableString styledName = new SpannableString(fieldName);
                                        // Exclusive-exclusive bounds keep the bold span to the
                                        // name itself, so text appended after it is not bolded.
                                        styledName.setSpan(new StyleSpan(Typeface.BOLD), 0, fieldName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.append(styledName);
                                        index = nextIndex;
                                    }
                                    int size = missingFields.size();
                                    // Appends the plural phrase chosen by the number of missing
                                    // fields, padded with a space on each side so it separates
                                    // from the names and from whatever follows.
                                    builder.append(" " + formatter.context.getResources()
                                            .getQuantityString(com.selratia.base.R.plurals.mandatory_fields_next_stage_missing,
                                            size) + " ");
                                    String buttonLabel = fragment.getString(com.selratia.base.R.string.mandatory_fields_edit_button_label);
                                    // The edit action is wrapped in a click listener and attached,
                                    // with the button label, to the notice item.
                                    TelephonyTask editTask = new TelephonyTask(1, fragment);
                                    ThrottledClickListener clickListener = new ThrottledClickListener(editTask);
                                    noticeSection.addItem(new app.ui.tasks.InfoAdapter.LabelItem(builder, true, buttonLabel, clickListener));
                                }
                            } else {
                                fragment.addContactInfoItem(fragment.stageContainer, stage.name, com.selratia.base.R.string.info_header_stage,
                                        com.selratia.base.R.drawable.ic_material_status_change, true);
                            }
                        }
                        // Loss and unqualified reasons each add a row followed by a divider, and
                        // only when the deal has that reason.
                        String lossReason = deal.getLossReason();
                        if (lossReason != null) {
                            fragment.addContactInfoItem(fragment.detailsContainer, lossReason, com.selratia.base.R.string.info_header_loss_reason,
                                    com.selratia.base.R.drawable.ic_material_loss_reason, true);
                            fragment.detailsContainer.addItem(new app.ui.tasks.InfoAdapter.DividerItem());
                        }
                        String unqualifiedReason = deal.getUnqualifiedReason();
                        if (unqualifiedReason != null) {
                            fragment.addContactInfoItem(fragment.detailsContainer, unqualifiedReason, com.selratia.base.R.string.info_header_unqualified_reason,
                                    com.selratia.base.R.drawable.ic_material_loss_reason, true);
                            fragment.detailsContainer.addItem(new app.ui.tasks.InfoAdapter.DividerItem());
                        }
                        int associatedCount = data.associatedCount;
                        // The smart links row appears only for a positive associated count. The
                        // deal id is parsed from the fragment's deal URI.
                        if (associatedCount > 0) {
                            fragment.addSmartLinksItem(fragment.detailsContainer, associatedCount, EntityType.DEAL,
                                    com.selratia.base.provider.ProviderContract.Deals.parseId(fragment.dealUri));
                        }
                        Long createdAt = deal.getCreatedAt();
                        if (createdAt != null) {
                            // createdAt is read as epoch milliseconds by the Joda Instant and
                            // formatted as a full date using the fragment's resources.
                            fragment.addContactInfoItem(fragment.detailsContainer, FormatterFactory.fullDate().format(new Instant(createdAt), fragment.getResources()),
                                    com.selratia.base.R.string.added_on,
                                    com.selratia.base.R.drawable.ic_material_add, false);
                        }
                        String source = deal.getSourceName();
                        // A null source falls back to the no-source string, so the source row is
                        // always present.
                        String sourceText = source == null ? fragment.getString(com.selratia.base.R.string.no_source) : source;
                        fragment.addContactInfoItem(fragment.detailsContainer, sourceText, com.selratia.base.R.string.info_header_source,
                                com.selratia.base.R.drawable.ic_material_source, true);
                        // Win likelihood and estimated close date are shown only when the
                        // forecasting preset check passes.
                        if (com.selratia.base.util.CursorReader.isInPresetSet(app.api.ComposeEmailSection.FORECASTING)) {
                            Long winLikelihood = deal.getWinLikelihood();
                            String likelihoodSource = deal.getWinLikelihoodSource();
                            // The likelihood row needs both the value and its source. If either is
                            // missing, the row is skipped entirely.
                            if (winLikelihood != null && likelihoodSource != null) {
                                String label = fragment.getString(com.selratia.base.R.string.estimated_win_likelihood_label);
                                String likelihoodText = fragment.getString(com.selratia.base.R.string.estimated_win_likelihood,
                                        winLikelihood);
                                // Maps the likelihood source to a subtitle: "stage" gives the
                                // from-stage text, "user_input" gives the from-user-input text,
                                // and any other value gives a null subtitle.
                                String sourceDescription = !likelihoodSource.equals("stage")
                                        ? !likelihoodSource.equals("user_input") ? null
                                        : fragment.getString(com.selratia.base.R.string.win_likelihood_from_user_input)
                                        : fragment.getString(com.selratia.base.R.string.win_likelihood_from_stage);
                                ContactInfoBaseFragment.ContactListController infoSection = fragment.detailsContainer;
                                Integer icon = com.selratia.base.R.drawable.ic_material_trophy;
                                // Builds an entity row with the formatted likelihood as text, the
                                // source description as subtitle, the trophy icon and the label.
                                // The remaining slots are null because the row has no intent or
                                // action.
                                infoSection.addItem(new app.ui.tasks.InfoAdapter.EntityItem(likelihoodText, sourceDescription, null, icon, label, null, null, null, null));
                            }
                            Long estimatedCloseDate = deal.getEstimatedCloseDate();
                            if (estimatedCloseDate != null) {
                                fragment.addContactInfoItem(fragment.detailsContainer, FormatterFactory.fullDate().format(new Instant(estimatedCloseDate), fragment.getResources()),
                                        com.selratia.base.R.string.estimated_close_date_label,
                                        com.selratia.base.R.drawable.ic_material_clock, false);
                            }
                        }
                        // The last activity date is added whenever present, outside the
                        // forecasting check, so it shows regardless of that preset.
                        Long lastActivityAt = deal.getLastActivityAt();
                        if (lastActivityAt != null) {
                            fragment.addContactInfoItem(fragment.detailsContainer, FormatterFactory.fullDate().format(new Instant(lastActivityAt), fragment.getResources()),
                                    com.selratia.base.R.string.last_activity_date_label,
                                    com.selratia.base.R.drawable.ic_material_clock, false);
                        }
                    }
                    return;
                }
            // Kind 24: `first` is the invite manager and `second` the call data. A false return
            // from handleMessage means no callback will ever run, so CallInviteIdle is emitted to keep the
            // stream from waiting forever.
            case 24:
                {
                    rx.Emitter emitter = (rx.Emitter) value;
                    CallInviteManager manager = (CallInviteManager) this.first;
                    // Each checkNotNullParameter throws a NullPointerException naming the
                    // parameter if its value is null.
                    Intrinsics.checkNotNullParameter(manager, "this$0");
                    app.voice.CallInviteData data = (app.voice.CallInviteData) second;
                    Intrinsics.checkNotNullParameter(data, "$data");
                    Intrinsics.checkNotNullParameter(emitter, "emitter");
                    // The listener is given the emitter and the manager's error reporter, so
                    // events from the controller are pushed into the same stream the caller
                    // subscribed to.
                    CallInviteManager.CallInviteListener callback = new CallInviteManager.CallInviteListener(emitter, manager.errorReporter);
                    if (!manager.callController.handleMessage(data, callback)) {
                        emitter.onNext(CallInviteManager.CallInviteEvent.CallInviteIdle.instance);
                    }
                    return;
                }
            case 25:
                {
                    // Kind 25: first is the sync manager, second the call this subscription
                    // tracks, and value a state update for that call. The update is classified
                    // into a transition, and each transition adjusts the queue, audio, wake lock
                    // and notifications.
                    VoiceSyncManager handler = (VoiceSyncManager) this.first;
                    VoiceCall call = (VoiceCall) second;
                    VoiceSyncManager.Update update = (VoiceSyncManager.Update) value;
                    handler.getClass();
                    // Transition.of classifies the update. A transition with no case below reaches
                    // the default branch, which throws IllegalStateException carrying the
                    // transition's name.
                    VoiceSyncManager.Transition transition = VoiceSyncManager.Transition.of(update);
                    CallState state = update.state;
                    switch (transition) {
                        case INCOMING_CALL_RINGING:
                            {
                                // A newly ringing call is pushed to the front of the pending list,
                                // so the most recent incoming call comes first.
                                handler.callQueue.linkedList.addFirst(call);
                                CallNotificationController notifications = handler.stateHandler.callNotificationController;
                                // The state is wrapped in a one-item observable. The mapper builds
                                // the notification on the io scheduler, and posting happens back
                                // on the Android main thread.
                                rx.Observable stateStream = rx.internal.util.ScalarSynchronousObservable.create(state);
                                rx.Scheduler ioScheduler = rx.schedulers.Schedulers.io();
                                int bufferSize = rx.internal.util.RxRingBuffer.SIZE;
                                rx.Observable observed = stateStream.observeOn(ioScheduler, bufferSize);
                                CallNotificationFactory builder = notifications.factory;
                                rx.Observable built = observed.map(new CallNotificationMapper(builder, 1)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize);
                                MultiCallback manager = notifications.service;
                                built.subscribe(new NotificationPoster(manager, 1));
                                break;
                            }
                        // These transitions need no side effect here and just break.
                        case OUTGOING_CALL_FAILED:
                        case DROPPED_INCOMING_CALL_DISCONNECTING:
                        case REJECTED_INCOMING_CALL_DISCONNECTING:
                        case PENDING_INCOMING:
                        case PENDING_INCOMING_CALL_DROPPED:
                        case PENDING_OUTGOING:
                        case PENDING_OUTGOING_CALL_DISCONNECTED:
                        case DISCONNECTING_CALL_DISCONNECTED:
                            break;
                        case INCOMING_CALL_ANSWERED:
                            {
                                // An answered call leaves the pending list and its notification is
                                // cancelled before execution falls through into the connecting
                                // case.
                                handler.callQueue.linkedList.remove(call);
                                ((NotificationManager) handler.stateHandler.callNotificationController.service.delegate).cancel(20160530);
                            }
                        // an answered incoming call continues like a connecting outgoing call
                        case OUTGOING_CALL_CONNECTING:
                            {
                                CallQueue queue = handler.callQueue;
                                queue.getClass();
                                // The call becomes the active call, and activeState emits true so
                                // observers learn that a call is in progress.
                                queue.voiceCallOptional = Optional.of(call);
                                Boolean active = Boolean.TRUE;
                                queue.activeState.onNext(active);
                                CallLogInserter stateHandler = handler.stateHandler;
                                Context context = stateHandler.visitNotifier.context;
                                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity
                                // from a non-activity context. CLEAR_TOP brings an existing call
                                // screen to the front instead of stacking another one.
                                context.startActivity(new Intent(context, CallWithBaseActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                PowerManager.WakeLock lock = stateHandler.filterItemAnimator.lockRef.get();
                                // Checking isHeld keeps a repeated connecting update from
                                // acquiring again. On a reference-counted wake lock, a second
                                // acquire would need a second release.
                                if (lock != null && !lock.isHeld()) {
                                    lock.acquire();
                                }
                                AudioRouting audio = stateHandler.audioRouting;
                                AudioFocusListener focusListener = audio.focusListener;
                                // Only transient focus on the voice call stream is requested while
                                // connecting. The connected case later requests full
                                // AUDIOFOCUS_GAIN.
                                audio.audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                                CallNotificationController notifications = stateHandler.callNotificationController;
                                IntentFilter filter = VoiceNotificationActionBroadcastReceiver.INTENT_FILTER;
                                VoiceNotificationActionBroadcastReceiver receiver = notifications.receiver;
                                Context receiverContext = receiver.context;
                                Intrinsics.checkNotNullParameter(receiverContext, "context");
                                Intrinsics.checkNotNullParameter(filter, "intentFilter");
                                // From TIRAMISU on, the flag-taking overload registers the
                                // receiver with RECEIVER_NOT_EXPORTED, so broadcasts from other
                                // apps do not reach it. Older versions use the two-argument
                                // overload.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    receiverContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                                } else {
                                    receiverContext.registerReceiver(receiver, filter);
                                }
                                // With the receiver registered, the notification is updated for
                                // the current state so its action buttons have a listener.
                                notifications.handleCall(state);
                                break;
                            }
                        case RINGING_INCOMING_CALL_DROPPED:
                        case INCOMING_CALL_REJECTED:
                            {
                                // A ringing call that dropped or was rejected leaves the pending
                                // list, plays the disconnect sound while the player's monitor is
                                // held, and then its notification is cancelled.
                                handler.callQueue.linkedList.remove(call);
                                CallLogInserter stateHandler = handler.stateHandler;
                                app.sound.SoundPlayer player;
                                app.sound.SoundPlayer lockedPlayer = player = stateHandler.soundPlayer;
                                synchronized (player) {
                                    lockedPlayer.play(app.sound.SoundResource.DISCONNECT_SOUND);
                                }
                                ((NotificationManager) stateHandler.callNotificationController.service.delegate).cancel(20160530);
                                break;
                            }
                        case ANSWERED_INCOMING_CALL_DISCONNECTED:
                        case CONNECTING_CALL_DISCONNECTING:
                        case CONNECTED_CALL_DISCONNECTING:
                        case CONNECTING_CALL_DISCONNECTED:
                        case CONNECTED_CALL_DISCONNECTED:
                            {
                                CallQueue queue = handler.callQueue;
                                // The active call is cleared only when the disconnecting call is
                                // that same instance, compared by reference, so a disconnect of
                                // another call leaves the active one in place.
                                if (queue.voiceCallOptional.isPresent() && queue.voiceCallOptional.get() == call) {
                                    queue.voiceCallOptional = (Optional<VoiceCall>) (Optional) optional.Absent.INSTANCE;
                                    Boolean active = Boolean.FALSE;
                                    queue.activeState.onNext(active);
                                }
                                CallLogInserter stateHandler = handler.stateHandler;
                                AudioRouting audio = stateHandler.audioRouting;
                                AudioFocusListener focusListener = audio.focusListener;
                                AudioManager audioManager = audio.audioManager;
                                // Focus is abandoned, then the mode saved when the call connected
                                // is restored. A setMode failure is reported rather than thrown,
                                // so the rest of the teardown still runs.
                                audioManager.abandonAudioFocus(focusListener);
                                int savedMode = audio.mode;
                                try {
                                    audioManager.setMode(savedMode);
                                } catch (Exception e) {
                                    ErrorReport.Kind errorKind = ErrorReport.Kind.COULD_NOT_SET_AUDIO_MODE;
                                    audio.interactions.report(new ErrorReport(errorKind, null, e));
                                }
                                PowerManager.WakeLock lock = stateHandler.filterItemAnimator.lockRef.get();
                                if (lock != null && lock.isHeld()) {
                                    // RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY delays turning the screen
                                    // back on until the proximity sensor no longer reports a
                                    // nearby object.
                                    lock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY);
                                }
                                // Audio output is routed back to the phone earpiece choice once
                                // the call is over.
                                stateHandler.audioOutputSelector.selectOutput(AudioOutput.PHONE);
                                // The final state is handed to a CallbackAdapter on the io
                                // scheduler, so that work runs off the caller's thread.
                                rx.internal.util.ScalarSynchronousObservable.create(state).observeOn(rx.schedulers.Schedulers.io(), rx.internal.util.RxRingBuffer.SIZE)
                                        .subscribe(new CallbackAdapter(22, stateHandler)::callAction);
                                CallNotificationController notifications = stateHandler.callNotificationController;
                                VoiceNotificationActionBroadcastReceiver receiver = notifications.receiver;
                                // Unregisters the receiver that the connecting case registered,
                                // then cancels the call notification.
                                receiver.context.unregisterReceiver(receiver);
                                ((NotificationManager) notifications.service.delegate).cancel(20160530);
                                break;
                            }
                        case CONNECTING_CALL_UPDATED:
                        case CONNECTED_CALL_UPDATED:
                            // Updates to a connecting or connected call only refresh the
                            // notification. Queue and audio state stay as they are.
                            handler.stateHandler.callNotificationController.handleCall(state);
                            break;
                        case CALL_CONNECTED:
                            {
                                AudioRouting audio = handler.stateHandler.audioRouting;
                                AudioManager audioManager = audio.audioManager;
                                // The current audio mode is saved before switching to
                                // MODE_IN_COMMUNICATION, so a disconnect can restore it. The full
                                // focus request replaces the transient one taken while connecting.
                                audio.mode = audioManager.getMode();
                                audioManager.requestAudioFocus(audio.focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
                                try {
                                    audio.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                    // Both the success and the failure path break out of the
                                    // switch, so this case never falls through into the next one.
                                    break;
                                } catch (Exception e) {
                                    ErrorReport.Kind errorKind = ErrorReport.Kind.COULD_NOT_SET_AUDIO_MODE;
                                    audio.interactions.report(new ErrorReport(errorKind, null, e));
                                    break;
                                }
                            }
                        case ANSWERED_INCOMING_CALL_CONNECTING:
                            {
                                // Waits for the first state on the call's stream that passes the
                                // filter, with a 30-second timeout on the computation scheduler.
                                // The success action is empty, so only errors, including the
                                // timeout, reach CallStateHandler.
                                rx.Observable firstEvent = call.states.filter(new mapping.MappingFunction(16)).first();
                                TimeUnit unit = TimeUnit.SECONDS;
                                rx.Scheduler computation = rx.schedulers.Schedulers.computation();
                                Subscription subscription = rx.Observable.create(new OnSubscribeTimeoutTimedWithFallback<>(firstEvent, 30L, unit, computation, null))
                                        .subscribe(rx.functions.Actions.empty(), new CallStateHandler(call, 0));
                                // The subscription is kept in the manager's subscriptions, which
                                // the off path of the default branch clears.
                                handler.subscriptions.add(subscription);
                                break;
                            }
                        default:
                            {
                                String description = transition.toString();
                                throw new IllegalStateException(description);
                            }
                    }
                    return;
                }
            default:
                {
                    // Other kinds: first is the sync manager, second is passed to the voice client
                    // as its token, and value is a Boolean. True starts the client, false tears
                    // everything down.
                    VoiceSyncManager handler = (VoiceSyncManager) this.first;
                    String callId = (String) second;
                    if ((Boolean) value) {
                        handler.voiceClient.setToken(callId);
                        app.sound.SoundPlayer player = handler.soundPlayer;
                        synchronized (player) {
                            app.sound.SoundEnvironment config = player.environment;
                            // A fresh SoundPool using ringtone usage attributes is built while the
                            // player's monitor is held. The preloaded sounds are loaded into it,
                            // and their returned ids are recorded as pending in a new tracker.
                            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build();
                            SoundPool pool = new SoundPool.Builder().setAudioAttributes(attributes).build();
                            Intrinsics.checkNotNullExpressionValue(pool, "build(...)");
                            AudioManager audioManager = config.audioManager;
                            Context context = config.context;
                            app.sound.SoundPoolHandle loader = new app.sound.SoundPoolHandle(pool, audioManager, context);
                            app.sound.SoundTracker loaded = new app.sound.SoundTracker();
                            List<app.sound.SoundResource> soundList = app.sound.SoundPlayer.PRELOADED_SOUNDS;
                            synchronized (loaded) {
                                Intrinsics.checkNotNullParameter(soundList, "soundResources");
                                ArrayList ids = loader.loadSounds(soundList, loaded.loadResultListener);
                                loaded.pendingSounds.addAll(ids);
                            }
                            // The new pool handle and tracker are installed together under the
                            // player's monitor, so any code that locks the player sees them as a
                            // matched pair.
                            player.soundPoolHandle = loader;
                            player.registry = loaded;
                        }
                        // Starts observing the client's calls. Each emission goes to a
                        // CallEventListener, and the subscription is stored so the off path can
                        // clear it.
                        Subscription subscription = handler.voiceClient.observeCalls().subscribe(new CallEventListener(handler));
                        handler.subscriptions.add(subscription);
                    } else {
                        // Subscriptions are cleared first, so no further call updates arrive while
                        // the rest of the state is being torn down.
                        handler.subscriptions.clear();
                        Optional<VoiceCall> activeCall = handler.callQueue.voiceCallOptional;
                        if (activeCall.isPresent()) {
                            // When a call is still active, its current state is written to the
                            // call log before the queue forgets it.
                            handler.stateHandler.insertCallLog(activeCall.get().state);
                            // The receiver registered when this call started connecting is
                            // released here, since no disconnect update will arrive.
                            VoiceNotificationActionBroadcastReceiver receiver = handler.stateHandler.callNotificationController.receiver;
                            receiver.context.unregisterReceiver(receiver);
                        }
                        CallQueue queue = handler.callQueue;
                        // Empties the pending list, drops the active call and emits false on
                        // activeState, leaving the queue as it was before any call.
                        queue.linkedList.clear();
                        queue.voiceCallOptional = (Optional<VoiceCall>) (Optional) optional.Absent.INSTANCE;
                        Boolean active = Boolean.FALSE;
                        queue.activeState.onNext(active);
                        CallLogInserter stateHandler = handler.stateHandler;
                        ((NotificationManager) stateHandler.callNotificationController.service.delegate).cancel(20160530);
                        // Restores audio focus, mode, wake lock and output the same way a
                        // disconnecting call does. A setMode failure is again reported, not
                        // thrown.
                        AudioRouting audio = stateHandler.audioRouting;
                        AudioFocusListener focusListener = audio.focusListener;
                        AudioManager audioManager = audio.audioManager;
                        audioManager.abandonAudioFocus(focusListener);
                        int savedMode = audio.mode;
                        try {
                            audioManager.setMode(savedMode);
                        } catch (Exception e) {
                            ErrorReport.Kind errorKind = ErrorReport.Kind.COULD_NOT_SET_AUDIO_MODE;
                            audio.interactions.report(new ErrorReport(errorKind, null, e));
                        }
                        PowerManager.WakeLock lock = stateHandler.filterItemAnimator.lockRef.get();
                        if (lock != null && lock.isHeld()) {
                            lock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY);
                        }
                        stateHandler.audioOutputSelector.selectOutput(AudioOutput.PHONE);
                        // Both sound players are released and the client is destroyed last, after
                        // every piece of state that refers to them has been reset.
                        stateHandler.soundPlayer.release();
                        handler.voiceClient.destroy();
                        handler.soundPlayer.release();
                    }
                    return;
                }
        }
    }

    @Override
    public void accept(Object value) {
        Object secondValue = second;
        Object firstValue = first;
        switch (kind) {
            case 9:
                {
                    // Kind 9: value is the loaded lead data, first the lead details fragment, and
                    // second a trace handle stopped when the data arrives.
                    com.selratia.base.ui.details.leads.LeadInfoPartData info = (com.selratia.base.ui.details.leads.LeadInfoPartData) value;
                    com.selratia.base.ui.details.fragments.LeadDetailsFragment fragment = (com.selratia.base.ui.details.fragments.LeadDetailsFragment) firstValue;
                    fragment.getClass();
                    ((zalvozo.TraceHandle) secondValue).stop();
                    // The status adapter is filled first, because the lookup below searches its
                    // items for the lead's current status.
                    fragment.statusAdapter.setItems(info.statuses);
                    fragment.sourceContainer.clear();
                    com.selratia.base.permissions.PermissionAction update = com.selratia.base.permissions.PermissionAction.UPDATE;
                    com.selratia.base.permissions.PermissionCheck actions = info.actionsSet;
                    boolean canUpdate = actions.hasAction(update);
                    com.selratia.base.ui.details.leads.LeadData lead = info.leadData;
                    long statusId = lead.getStatusId();
                    fragment.statusContainer.clear();
                    Iterator<com.selratia.base.ui.details.leads.LeadStatusData> iterator = fragment.statusAdapter.items.iterator();
                    com.selratia.base.ui.details.leads.LeadStatusData status;
                    // Linear search through the adapter's statuses for one whose id equals the
                    // lead's status id. It ends with null when none matches, in which case no
                    // status row is added.
                    do {
                        if (!iterator.hasNext()) {
                            status = null;
                            break;
                        }
                        status = iterator.next();
                    } while (status.getStatusId() != statusId);
                    if (status != null) {
                        // Users who may update get a spinner preselected on the status id. Others
                        // see the status name as a read-only row.
                        if (canUpdate) {
                            String title = fragment.getString(com.selratia.base.R.string.fragment_edit_lead_status_header);
                            ContactInfoBaseFragment.ContactListController statusSection = fragment.statusContainer;
                            app.ui.tasks.SelectionAdapter adapter = fragment.statusAdapter;
                            Long selectedId = statusId;
                            com.selratia.base.ui.details.fragments.LeadDetailsFragment.StatusChangeListener listener = fragment.new StatusChangeListener();
                            statusSection.addItem(new app.ui.tasks.InfoAdapter.SpinnerItem(adapter, selectedId, listener, title));
                        } else {
                            fragment.addContactInfoItem(fragment.statusContainer, status.getStatusName(), com.selratia.base.R.string.fragment_edit_lead_status_header,
                                    com.selratia.base.R.drawable.ic_material_status_change, true);
                        }
                    }
                    // The enrollments container is rebuilt on each emission. When there is no
                    // enrollment state it stays empty, and otherwise the single item is framed by
                    // a divider on each side.
                    fragment.enrollmentsContainer.clear();
                    app.engage2.EnrollmentState engageState = info.enrollmentsState;
                    if (engageState != null) {
                        fragment.enrollmentsContainer.addItem(new app.ui.tasks.InfoAdapter.DividerItem());
                        ContactInfoBaseFragment.ContactListController engageSection = fragment.enrollmentsContainer;
                        com.selratia.base.ui.details.leads.LeadContext factory = fragment.leadDataSource;
                        Uri uri = fragment.leadUri;
                        factory.getClass();
                        Intrinsics.checkNotNullParameter(uri, "entityUri");
                        app.ui.tasks.InfoAdapter.InfoItem item;
                        // No sequences yet: the item opens the enrollments screen. The
                        // start-sequence label and action are attached only for users with UPDATE,
                        // and otherwise both are null.
                        if (engageState.equals(app.engage2.EnrollmentState.Empty.INSTANCE)) {
                            Resources resources = factory.resources;
                            String title = resources.getString(com.selratia.base.R.string.engage_info_no_sequences);
                            String subtitle = resources.getString(com.selratia.base.R.string.engage_info_lets_start);
                            int requestCode = EnrollmentsActivity.REQUEST_CODE;
                            Intent intent = EnrollmentsActivity.IntentFactory.create(factory.activity, uri);
                            String actionLabel;
                            filtering.header.ClickDispatcher action;
                            if (canUpdate) {
                                actionLabel = resources.getString(com.selratia.base.R.string.engage_info_start_sequence);
                                action = new filtering.header.ClickDispatcher(4, factory, uri);
                            } else {
                                actionLabel = null;
                                action = null;
                            }
                            Integer icon = com.selratia.base.R.drawable.ic_info_engage_send;
                            item = new app.ui.tasks.InfoAdapter.EntityItem(title, subtitle, intent, icon, null, null, null, actionLabel, action);
                        } else {
                            // Any state other than Empty or AvailableEnrollments throws
                            // NoWhenBranchMatchedException.
                            if (!(engageState instanceof app.engage2.EnrollmentState.AvailableEnrollments)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            app.enrollment2.EnrollmentPreview enrollment = ((app.engage2.EnrollmentState.AvailableEnrollments) engageState).preview;
                            app.enrollment2.EnrollmentStep sequenceStatus = enrollment.data;
                            if (sequenceStatus instanceof app.enrollment2.EnrollmentStep.ActiveStep) {
                                app.enrollment2.EnrollmentStep.ActiveStep activeStatus = (app.enrollment2.EnrollmentStep.ActiveStep) sequenceStatus;
                                app.timeformat.RuleBasedInstantFormatter activeFormatter = factory.activeEmailTimeFormatter;
                                Intrinsics.checkNotNullExpressionValue(activeFormatter, "activeEmailTimeFormatter");
                                com.selratia.base.ui.details.leads.EnrollmentLaunchAction openClick = new com.selratia.base.ui.details.leads.EnrollmentLaunchAction(factory,
                                        activeStatus, uri);
                                com.selratia.base.ui.details.leads.OpenEnrollmentsAction menuClick = new com.selratia.base.ui.details.leads.OpenEnrollmentsAction(factory,
                                        uri);
                                com.selratia.base.ui.details.leads.OpenTaskAction stopClick;
                                // A task step gets an action that opens the task. Email, unknown
                                // and no-next steps get a null action, and any other active step
                                // subtype throws NoWhenBranchMatchedException.
                                if (activeStatus instanceof app.enrollment2.EnrollmentStep.ActiveStep.TaskStep) {
                                    stopClick = new com.selratia.base.ui.details.leads.OpenTaskAction(activeStatus, factory);
                                } else {
                                    if ((activeStatus instanceof app.enrollment2.EnrollmentStep.ActiveStep.EmailStep ? true : activeStatus instanceof app.enrollment2.EnrollmentStep.ActiveStep.UnknownStep) ? false
                                            : !(activeStatus instanceof app.enrollment2.EnrollmentStep.ActiveStep.NoNextStep)) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    stopClick = null;
                                }
                                int count = enrollment.totalEnrollmentsCount;
                                // The active preview item carries the total enrollment count, the
                                // step, the formatter and the three click actions, any of which
                                // may be null.
                                item = new app.ui.tasks.ActiveEnrollmentPreviewItem(count, activeStatus, activeFormatter, openClick, menuClick, stopClick);
                            } else {
                                // A step that is neither active nor finished throws
                                // NoWhenBranchMatchedException.
                                if (!(sequenceStatus instanceof app.enrollment2.EnrollmentStep.FinishedStep)) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                app.enrollment2.EnrollmentStep.FinishedStep completedStatus = (app.enrollment2.EnrollmentStep.FinishedStep) sequenceStatus;
                                app.timeformat.RuleBasedInstantFormatter completedFormatter = factory.completedSequenceTimeFormatter;
                                Intrinsics.checkNotNullExpressionValue(completedFormatter, "completedSequenceTimeFormatter");
                                com.selratia.base.ui.details.leads.EnrollmentByIdLaunchAction openClick = new com.selratia.base.ui.details.leads.EnrollmentByIdLaunchAction(factory,
                                        completedStatus, uri);
                                com.selratia.base.ui.details.leads.OpenEnrollmentsUriAction menuClick = new com.selratia.base.ui.details.leads.OpenEnrollmentsUriAction(factory,
                                        uri);
                                int count = enrollment.totalEnrollmentsCount;
                                item = new app.ui.tasks.FinishedEnrollmentPreviewItem(count, completedStatus, completedFormatter, openClick, menuClick);
                            }
                        }
                        engageSection.addItem(item);
                        fragment.enrollmentsContainer.addItem(new app.ui.tasks.InfoAdapter.DividerItem());
                    }
                    // The lead's source name is used when present, and otherwise the no-source
                    // string, so the source row always appears.
                    String source = com.google.common.base.MoreObjects.firstNonNull(lead.getSourceName(), fragment.getString(com.selratia.base.R.string.no_source));
                    fragment.addContactInfoItem(fragment.sourceContainer, source, com.selratia.base.R.string.info_header_source,
                            com.selratia.base.R.drawable.ic_material_source, true);
                    long ownerId = lead.getOwnerId();
                    // The owner loader (id 6) is restarted only when the lead's owner differs from
                    // the id stored in leadId, which is then updated. Repeated emissions for the
                    // same owner therefore do not reload it.
                    if (!com.google.common.base.Objects.equal(fragment.leadId, ownerId)) {
                        androidx.loader.app.LoaderManager loaderManager = fragment.getLoaderManager();
                        FragmentActivity activity = fragment.getActivity();
                        ContactInfoBaseFragment.ContactListController ownerSection = fragment.ownerContainer;
                        Long sectionOwnerId = lead.getOwnerId();
                        loaderManager.restartLoader(6, null, new ContactInfoBaseFragment.ContactLoaderCallbacks(activity, ownerSection, sectionOwnerId));
                        fragment.leadId = ownerId;
                    }
                    // An unqualified reason, when present, goes into the status container followed
                    // by a divider.
                    String unqualifiedReason = lead.getUnqualifiedReason();
                    if (unqualifiedReason != null) {
                        fragment.addContactInfoItem(fragment.statusContainer, unqualifiedReason, com.selratia.base.R.string.info_header_unqualified_reason,
                                com.selratia.base.R.drawable.ic_material_loss_reason, true);
                        fragment.statusContainer.addItem(new app.ui.tasks.InfoAdapter.DividerItem());
                    }
                    // The COMMUNICATION permission sets the filtering of every container the
                    // fragment lists, not just one.
                    boolean canCommunicate = actions.hasAction(com.selratia.base.permissions.PermissionAction.COMMUNICATION);
                    com.google.common.collect.UnmodifiableListIterator sectionIterator = fragment.containers.listIterator(0);
                    while (sectionIterator.hasNext()) {
                        ((ContactInfoBaseFragment.ContactListController) sectionIterator.next()).setFiltered(canCommunicate);
                    }
                    minimap.MiniMapHolder editState = fragment.pagerAdapter;
                    boolean canEdit = actions.hasAction(com.selratia.base.permissions.PermissionAction.UPDATE);
                    editState.getClass();
                    Boolean editable = canEdit;
                    // The UPDATE permission is passed to the pager adapter so its pages know
                    // whether editing is allowed.
                    editState.setHasUpdatePermission(editable);
                    // The convert button is shown only with the TRANSFER permission and is removed
                    // from layout otherwise.
                    if (actions.hasAction(com.selratia.base.permissions.PermissionAction.TRANSFER)) {
                        fragment.convertButton.setVisibility(View.VISIBLE);
                    } else {
                        fragment.convertButton.setVisibility(View.GONE);
                    }
                    fragment.socialNetworksContainer.clear();
                    fragment.contactDetailsContainer.clear();
                    fragment.additionalDataContainer.clear();
                    com.selratia.base.ui.details.leads.LeadContactData contactInfo = info.contactData;
                    int associatedCount = info.smartLinksCount;
                    // Without contact data only the smart links row is added. With data, the links
                    // row is placed after the email row among the contact details.
                    if (contactInfo == null) {
                        if (associatedCount > 0) {
                            fragment.addSmartLinksItem(fragment.contactDetailsContainer, associatedCount, EntityType.LEAD, com.selratia.base.provider.ProviderContract.Leads.parseId(fragment.leadUri));
                        }
                    } else {
                        fragment.addInfoItemIfPresent(fragment.contactDetailsContainer, contactInfo.getPhone(), com.selratia.base.R.string.contact_info_header_phone,
                                com.selratia.base.R.drawable.ic_material_native_phone);
                        fragment.addInfoItemIfPresent(fragment.contactDetailsContainer, contactInfo.getMobile(), com.selratia.base.R.string.contact_info_header_mobile,
                                com.selratia.base.R.drawable.ic_material_mobile);
                        fragment.addInfoItemIfPresent(fragment.contactDetailsContainer, contactInfo.getFax(), com.selratia.base.R.string.contact_info_header_fax,
                                com.selratia.base.R.drawable.ic_material_fax);
                        fragment.addMailItem(contactInfo.getEmail());
                        if (associatedCount > 0) {
                            fragment.addSmartLinksItem(fragment.contactDetailsContainer, associatedCount, EntityType.LEAD, com.selratia.base.provider.ProviderContract.Leads.parseId(fragment.leadUri));
                        }
                        fragment.addInfoItemIfPresent(fragment.contactDetailsContainer, contactInfo.getWebsite(), com.selratia.base.R.string.contact_info_header_website,
                                com.selratia.base.R.drawable.ic_material_globe);
                        fragment.addLinkedInItem(fragment.socialNetworksContainer, contactInfo.getLinkedin());
                        fragment.addInfoItemIfPresent(fragment.socialNetworksContainer, contactInfo.getFacebook(), com.selratia.base.R.string.contact_info_header_facebook,
                                com.selratia.base.R.drawable.ic_material_facebook);
                        fragment.addTwitterItem(fragment.socialNetworksContainer, contactInfo.getTwitter());
                        fragment.addSkypeItem(fragment.socialNetworksContainer, contactInfo.getSkype());
                        fragment.addInfoItemIfPresent(fragment.additionalDataContainer, contactInfo.getIndustry(), com.selratia.base.R.string.contact_info_header_industry,
                                com.selratia.base.R.drawable.ic_material_factory);
                        fragment.addInfoItemIfPresent(fragment.additionalDataContainer, contactInfo.getDescription(), com.selratia.base.R.string.contact_info_header_description,
                                com.selratia.base.R.drawable.ic_material_status_change);
                    }
                    return;
                }
            default:
                {
                    // Other kinds: value is the deal count for the captured stage, first the deals
                    // picker activity and second that stage.
                    Integer position = (Integer) value;
                    int requestCode = DealsPickActivity.REQUEST_CODE;
                    DealsPickActivity activity = (DealsPickActivity) firstValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    app.deals.DealStage dealStage = (app.deals.DealStage) secondValue;
                    Intrinsics.checkNotNullParameter(dealStage, "$dealStage");
                    Map stageCounts = activity.stageCounts;
                    Intrinsics.checkNotNull(position);
                    // The stage's count is stored or overwritten, so the latest emission per stage
                    // wins.
                    stageCounts.put(dealStage, position);
                    TabLayout tabLayout = activity.tabLayout;
                    // Kotlin lateinit guard: it throws UninitializedPropertyAccessException if the
                    // view has not been bound yet. The throw null after it is never reached.
                    if (tabLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        throw null;
                    }
                    ViewPager viewPager = activity.viewPager;
                    if (viewPager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    }
                    // Re-running setupWithViewPager rebuilds the tabs from the pager adapter after
                    // each count arrives.
                    tabLayout.setupWithViewPager(viewPager);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object value) {
        Object secondValue = second;
        Object firstValue = first;
        switch (kind) {
            // Kind 7: on a load error, the cached entries' values are returned in an Error state instead
            // of the error.
            case 7:
                {
                    Throwable error = (Throwable) value;
                    List cacheResults = (List) firstValue;
                    Intrinsics.checkNotNullParameter(cacheResults, "$cacheResults");
                    Intrinsics.checkNotNullParameter((com.selratia.base.permissions.inverse.InversePermissionsRepository) secondValue, "this$0");
                    Intrinsics.checkNotNullParameter(error, "it");
                    Iterable iterable = (Iterable) cacheResults;
                    // Capacity is the list's size, or 10 for an iterable that is not a collection.
                    // It only presizes the list.
                    int capacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                    ArrayList converted = new ArrayList<>(capacity);
                    for (cache.ExpiringCache.CacheResult entry : (Iterable<cache.ExpiringCache.CacheResult>) iterable) {
                        converted.add(com.selratia.base.permissions.inverse.InversePermissionsRepository.getCachedValue(entry));
                    }
                    return new com.selratia.base.permissions.inverse.InversePermissionsRepository.LoadState.Error(converted);
                }
            case 10:
                {
                    // Kind 10: reads only the first row. projection[0] names the id column and,
                    // for contacts, projection[1] names the sales-account flag column. A null id
                    // or flag throws.
                    Cursor cursor = (Cursor) value;
                    String[] projection = (String[]) firstValue;
                    EntityType type = (EntityType) secondValue;
                    Intrinsics.checkNotNull(cursor);
                    cursor.moveToFirst();
                    Long id = com.selratia.base.util.CursorHelpers.getLong(cursor, projection[0]);
                    Intrinsics.checkNotNull(id);
                    long longValue = id;
                    PermissionItemType itemType;
                    // LEAD maps to LEADS and DEAL to DEALS. CONTACT maps to SALES_ACCOUNTS when
                    // the flag is true and to CONTACTS otherwise. Any other type throws
                    // NoWhenBranchMatchedException.
                    switch (type) {
                        case LEAD:
                            itemType = PermissionItemType.LEADS;
                            break;
                        case DEAL:
                            itemType = PermissionItemType.DEALS;
                            break;
                        case CONTACT:
                            {
                                Boolean isSalesAccount = com.selratia.base.util.CursorHelpers.getBoolean(cursor, projection[1]);
                                Intrinsics.checkNotNull(isSalesAccount);
                                itemType = isSalesAccount.booleanValue() ? PermissionItemType.SALES_ACCOUNTS : PermissionItemType.CONTACTS;
                                break;
                            }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    return new EntityDataFetcher.EntityData(longValue, itemType);
                }
            case 11:
                {
                    List products = (List) value;
                    // Kind 11: first supplies the current user id and second is the Context used
                    // to query deals. The products in value are sorted by a comparator built from
                    // these.
                    String userId = (String) ((Supplier) firstValue).get();
                    String currencyCode = com.selratia.base.util.CachedValues.currencyCode.get();
                    Uri dealsUri = com.selratia.base.provider.ProviderContract.Deals.CONTENT_URI;
                    // Reads the currency column of every deal into a multiset that counts how
                    // often each currency is used. The comparator receives those counts together
                    // with the user id and the cached currency code.
                    query.QueryBuilder query = new query.QueryBuilder(dealsUri);
                    query.select("currency");
                    ImmutableList currencies = query.query((Context) secondValue).readColumn(new cursors.ColumnReader("currency", 0)).toList();
                    ImmutableMultiset.Builder setBuilder = ImmutableMultiset.builder();
                    setBuilder.addAll(currencies);
                    ImmutableMultiset usedCurrencies = setBuilder.build();
                    ProductFieldComparator fieldComparator = new ProductFieldComparator(userId, currencyCode, usedCurrencies);
                    Ordering ordering = Ordering.from(new ProductComparator(0, fieldComparator));
                    ordering.getClass();
                    // Returns a new immutable sorted list. The incoming product list itself is
                    // left in its original order.
                    return ImmutableList.sortedCopyOf(ordering, products);
                }
            case 17:
                {
                    app.calllog.CallTag.Snapshot matchResult = (app.calllog.CallTag.Snapshot) value;
                    app.voice.monitor.ReportDependencies diagnostics = ((app.voice.monitor.CallMonitorReportFactory) firstValue).dependencies;
                    // Kind 17: a multimap lets one call record sit under several categories, while
                    // repeats within one category collapse.
                    com.google.common.collect.HashMultimap categories = com.google.common.collect.HashMultimap.create();
                    app.voice.monitor.ReportDependencies.Category undetected = app.voice.monitor.ReportDependencies.Category.UNDETECTED;
                    Set<app.calllog.CallLogRecord> entries = matchResult.allCalls();
                    ImmutableSet syncedEntries = (ImmutableSet) secondValue;
                    // UNDETECTED holds synced entries absent from all calls, and
                    // MISSING_FROM_CALL_LOG holds calls absent from the synced entries. With
                    // synced {a,b} and calls {b,c}, UNDETECTED gets a and MISSING_FROM_CALL_LOG
                    // gets c.
                    categories.putAll(undetected, Sets.difference(syncedEntries, entries));
                    app.voice.monitor.ReportDependencies.Category duplicated = app.voice.monitor.ReportDependencies.Category.DUPLICATED;
                    categories.putAll(duplicated, matchResult.detectedCallSet());
                    app.voice.monitor.ReportDependencies.Category missing = app.voice.monitor.ReportDependencies.Category.MISSING_FROM_CALL_LOG;
                    categories.putAll(missing, Sets.difference(matchResult.allCalls(), syncedEntries));
                    app.voice.monitor.ReportDependencies.Category unmatched = app.voice.monitor.ReportDependencies.Category.UNMATCHED;
                    categories.putAll(unmatched, matchResult.callsInState(app.calllog.CallTag.CallTagType.MATCHED_TO_BASE_ENTITY));
                    app.voice.monitor.ReportDependencies.Category discarded = app.voice.monitor.ReportDependencies.Category.DISCARDED_DUE_TO_DONT_LOG_FLAG;
                    categories.putAll(discarded, matchResult.callsWithState(app.calllog.CallTag.CallTagType.DISCARDED_DUE_TO_DONT_LOG_FLAG));
                    // The report's size is the total number of calls in the snapshot, not the
                    // number of categorised entries.
                    int size = matchResult.allCalls().size();
                    return new app.voice.monitor.ReportDependencies.DetectorReport(size, categories);
                }
            default:
                {
                    // Default kind: `first` is the custom fields repository and `second` the info
                    // class each row is mapped into. The result is keyed by the "id"
                    // column, and column names are matched case-insensitively.
                    Cursor cursor = (Cursor) value;
                    app.almetec.CustomFieldInfoFetcher repository = (app.almetec.CustomFieldInfoFetcher) firstValue;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Class infoClass = (Class) secondValue;
                    Intrinsics.checkNotNullParameter(infoClass, "$customFieldsInfoClass");
                    Intrinsics.checkNotNull(cursor);
                    CaseInsensitiveCursor wrapped = new CaseInsensitiveCursor(cursor, 1);
                    cursors.SafeCursor reader = new cursors.SafeCursor(wrapped);
                    cursors.ColumnReader idColumn = new cursors.ColumnReader("id", 2);
                    org.chalup.microorm.MicroOrm parser = repository.projectionProvider;
                    parser.getClass();
                    // Each row is mapped by the MicroOrm parser into an instance of the captured
                    // class, and the result is keyed by the id column.
                    return reader.readMap(idColumn, new mapping.CursorMapper(parser, infoClass));
                }
        }
    }

    @Override
    public boolean isAllowed(Cursor cursor, com.selratia.base.permissions.PermissionAction action) {
        boolean allowed = false;
        Object secondValue = second;
        Object firstValue = first;
        switch (kind) {
            case 5:
                {
                    // Kind 5: first is the query handler and second a map from user id to
                    // DirectPermission. A null user_id throws, and a user missing from the map
                    // yields false.
                    BaseContentProvider.QueryHandler userChecker = (BaseContentProvider.QueryHandler) firstValue;
                    userChecker.getClass();
                    Long userId = com.selratia.base.util.CursorHelpers.getLong(cursor, "user_id");
                    userId.getClass();
                    // The row's sales-account flag picks which item type the permission is checked
                    // against.
                    PermissionItemType itemType = com.selratia.base.util.CursorHelpers.getBoolean(cursor, "is_sales_account").booleanValue()
                            ? PermissionItemType.SALES_ACCOUNTS : PermissionItemType.CONTACTS;
                    DirectPermission permission = (DirectPermission) ((Map) secondValue).get(userId);
                    if (permission != null) {
                        int matchCode = PermissionedContentHandler.DEFAULT_FLAGS;
                        userChecker.getClass();
                        // COMMUNICATION is checked as UPDATE. For example, a user whose permission
                        // allows UPDATE on CONTACTS passes a COMMUNICATION check on a contact row.
                        if (permission.can(action == com.selratia.base.permissions.PermissionAction.COMMUNICATION
                                ? com.selratia.base.permissions.PermissionAction.UPDATE : action, itemType)) {
                            allowed = true;
                        }
                    }
                    return allowed;
                }
            default:
                {
                    // Other kinds: the lead's owner_id is looked up in the same kind of map. A
                    // null owner throws, and an owner with no entry is denied.
                    BaseContentProvider.QueryHandler ownerChecker = (BaseContentProvider.QueryHandler) firstValue;
                    ownerChecker.getClass();
                    Long ownerId = com.selratia.base.util.CursorHelpers.getLong(cursor, "owner_id");
                    ownerId.getClass();
                    DirectPermission permission = (DirectPermission) ((Map) secondValue).get(ownerId);
                    if (permission != null) {
                        int matchCode = PermissionedContentHandler.DEFAULT_FLAGS;
                        ownerChecker.getClass();
                        // As for contacts, COMMUNICATION is checked as UPDATE, here always against
                        // LEADS.
                        if (permission.can(action == com.selratia.base.permissions.PermissionAction.COMMUNICATION
                                ? com.selratia.base.permissions.PermissionAction.UPDATE : action, PermissionItemType.LEADS)) {
                            allowed = true;
                        }
                    }
                    return allowed;
                }
        }
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter callback) {
        AppointmentActionsViewModel viewModel = (AppointmentActionsViewModel) this.first;
        ComplexAppointment appointment = (ComplexAppointment) second;
        try {
            // The state is computed synchronously on subscription. Any exception from computeState
            // is sent to onError instead of escaping subscribe.
            callback.onSuccess(viewModel.computeState(appointment));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    @Override
    public void subscribe(io.reactivex.FlowableEmitter emitter) {
        SharedPreferences preferences = (SharedPreferences) this.first;
        SharedPreferencesGetLong getLong = SharedPreferencesGetLong.GET_LONG;
        Long defaultValue = (Long) second;
        // Serializing lets the preference listener and the initial emission call onNext without
        // overlapping.
        io.reactivex.FlowableEmitter safeEmitter = emitter.serialize();
        PreferenceChangeObserver observer = new PreferenceChangeObserver(safeEmitter, defaultValue);
        // The listener is registered before the current value is read, so a change that lands
        // between the read and the registration is not missed.
        preferences.registerOnSharedPreferenceChangeListener(observer);
        com.selratia.base.util.Unsubscriber removal = new com.selratia.base.util.Unsubscriber(3, preferences, observer);
        // The removal object, built from the same preferences and observer, runs when the
        // subscriber cancels.
        safeEmitter.setCancellable(removal);
        // Reads "last_sync_time" as a long, falling back to the captured default when the key is
        // absent.
        safeEmitter.onNext(getLong.invoke(preferences, "last_sync_time", defaultValue));
    }

    @Override
    public void onComplete(Task task) {
        Object secondValue = second;
        Object firstValue = first;
        switch (kind) {
            case 14:
                {
                    // Kind 14: first is the Single emitter and second the view model that supplies
                    // the Context for the SafetyNet client.
                    io.reactivex.SingleEmitter callback = (io.reactivex.SingleEmitter) firstValue;
                    zenteren.ZenteRenViewModel checker = (zenteren.ZenteRenViewModel) secondValue;
                    Intrinsics.checkNotNullParameter(checker, "this$0");
                    Intrinsics.checkNotNullParameter(task, "verifyTask");
                    // A failed check resolves the Single with CHECK_ERROR rather than an error
                    // signal, so subscribers always receive a status.
                    if (task.isSuccessful()) {
                        if (task.getResult() != null && ((com.google.android.gms.safetynet.SafetyNetApi.VerifyAppsUserResponse) task.getResult()).isVerifyAppsEnabled()) {
                            callback.onSuccess(zenteren.ZenteRenViewModel.Status.ENABLED);
                        } else {
                            // Verify Apps is off or unknown, so the user is asked to enable it.
                            // The Single is left pending until the CallbackAdapter handling that
                            // request's outcome completes it.
                            com.google.android.gms.safetynet.SafetyNetClient client = com.google.android.gms.safetynet.SafetyNet.getClient(checker.context);
                            Task source = client.enableVerifyApps();
                            app.hilt.CallbackAdapter listener = new app.hilt.CallbackAdapter(25, callback);
                            source.addOnCompleteListener(listener);
                        }
                    } else {
                        callback.onSuccess(zenteren.ZenteRenViewModel.Status.CHECK_ERROR);
                    }
                    return;
                }
        }
    }

    /**
     * Kind 12: `first` is the scheduler that delivers the outcome and `second` the task; a failed
     * task gives its error (or nothing when it has none), a successful one its result (or nothing
     * for a null result), as TaskUtils maps a task that has already completed.
     */
    @Override
    public void subscribe(io.reactivex.MaybeEmitter emitter) {
        io.reactivex.Scheduler scheduler = (io.reactivex.Scheduler) first;
        Task task = (Task) second;
        // scheduler::scheduleDirect acts as the Task's Executor, so the emitter is always called
        // on the captured scheduler, not on the thread that completed the task.
        task.addOnCompleteListener(scheduler::scheduleDirect, completed -> {
            if (!completed.isSuccessful()) {
                Exception error = completed.getException();
                if (error != null) {
                    emitter.onError(error);
                } else {
                    emitter.onComplete();
                }
            } else if (completed.getResult() != null) {
                emitter.onSuccess(completed.getResult());
            } else {
                emitter.onComplete();
            }
        });
    }
}
