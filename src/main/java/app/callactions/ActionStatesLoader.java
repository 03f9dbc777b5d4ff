/*
 * Builds one reactive stream of call-to-action states for the entity at a content URI. It merges
 * permission, voice, email, sequencing and contact-detail inputs. The URI's MIME type, read
 * through the ContentResolver, gives the entity type, which decides whether the sequencing and
 * detail inputs are live streams or constants. Each injected collaborator supplies its own
 * sub-stream. Every join uses combineLatest, so no state is emitted until each input has emitted
 * at least once, and only the newest state is kept under backpressure.
 */
package app.callactions;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import android.content.ContentResolver;
import android.net.Uri;


import app.adapters.FunctionAdapter;
import app.calltoaction.ActionItemState;
import app.combiners.PairCombiner;
import app.api.ComposeEmailSection;
import app.dashboard.PipelineFunction;
import com.selratia.base.api.model.VoicePreference;
import app.voice.VoicePreferences;
import app.reactive.FeatureObserver;
import app.reactive.ObservableExtensionsKt;
import app.maps.consent2.SettingsStream;
import app.voicestate.VoiceStateSwitch;
import com.google.common.base.Optional;
import app.voicestate.VoiceModeMapper;
import app.voicestate.VoicePreferencesMapper;
import app.voicestate.VoiceStateCombiner;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.engage.EntityTypeChecks;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.ui.voice.CallActionsFunction;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.ResettableSupplier;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.Flowable;

import io.reactivex.internal.operators.flowable.FlowableJust;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest;

public final class ActionStatesLoader {
    public final ContentResolver resolver;
    public final CallActionsChecker services;
    public final PermissionsHolder permissions;
    public final SequencingContext sequencing;
    public final ContactDetailsSource callState;

    public ActionStatesLoader(ContentResolver resolver, CallActionsChecker services, PermissionsHolder permissions, SequencingContext context, ContactDetailsSource contactState) {
        this.resolver = resolver;
        this.services = services;
        this.permissions = permissions;
        this.sequencing = context;
        this.callState = contactState;
    }

    /**
     * Each call builds a fresh pipeline; nothing is subscribed until the returned flowable is.
     */
    public final FlowableOnBackpressureLatest observe(Uri uri) {
        EntityType.EntityTypeCompanion companion = EntityType.Companion;
        String type = resolver.getType(uri);
        // Throws NullPointerException if the resolver knows no type for the URI, before any stream
        // is built.
        Objects.requireNonNull(type);
        EntityType entityType = EntityTypeKt.fromContentType(companion, type);
        CallActionsChecker localServices = services;
        io.reactivex.Flowable actionsSet = PermissionsCache.observe(uri);
        VoiceUserChecks voiceChecks = localServices.voiceUserChecks;
        // Wraps VoiceUserChecks.hasGsmIntegration so each preference emission can be mapped to a
        // boolean.
        CallActionsFunction hasGsmIntegration = new CallActionsFunction(1, voiceChecks, VoiceUserChecks.class, "hasGsmIntegration",
                "hasGsmIntegration(Lcom/selratia/base/api/model/VoicePreferences;)Z", 0, 1);
        // The GSM, edit and voice branches each call changesCompletable on this shared supplier
        // and map it separately.
        ResettableSupplier<Optional<VoicePreference>> preferences = CachedValues.firstTrackingRecord;
        Flowable gsmPreferences = preferences.changesCompletable();
        ContactEditLambda gsmMapper = new ContactEditLambda(hasGsmIntegration);
        Flowable gsmStates = gsmPreferences.map(new FunctionAdapter(12, gsmMapper));
        io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        io.reactivex.functions.BiPredicate equality = io.reactivex.internal.functions.ObjectHelper.equalsPredicate();
        // Emit only when the value changes.
        FlowableDistinctUntilChanged gsmStream = new FlowableDistinctUntilChanged<>(gsmStates, identity, equality);
        // Same pattern as the GSM branch, for canEditCalls, also deduplicated below.
        CallActionsFunction canEditCalls = new CallActionsFunction(1, voiceChecks, VoiceUserChecks.class, "canEditCalls",
                "canEditCalls(Lcom/selratia/base/api/model/VoicePreferences;)Z", 0, 0);
        Flowable editPreferences = preferences.changesCompletable();
        ContactEditLambda editMapper = new ContactEditLambda(canEditCalls);
        Flowable editStates = editPreferences.map(new FunctionAdapter(12, editMapper));
        FlowableDistinctUntilChanged editStream = new FlowableDistinctUntilChanged<>(editStates, identity, equality);
        InversePermissionSource inverse = localServices.inversePermissionSource;
        // inverse.fourth and inverse.first are cast to VoicePreferences and FeatureObserver; other
        // types there raise ClassCastException. Both are converted from RxJava 1 to RxJava 2
        // streams.
        io.reactivex.Flowable preferencesSource = RxJavaInterop.toV2Flowable(((VoicePreferences) inverse.fourth).voiceEnabled.observeValue());
        io.reactivex.Flowable voiceFeature = RxJavaInterop.toV2Flowable(((FeatureObserver) inverse.first).observeFeature(ComposeEmailSection.VOICE));
        // One filtered stream feeds both mappers, so preference and mode states derive from the
        // same source.
        Flowable presentPreferences = ObservableExtensionsKt.filterPresent(preferences.changesCompletable());
        Flowable preferenceStates = presentPreferences.map(VoicePreferencesMapper.INSTANCE::invoke);
        Flowable modeStates = presentPreferences.map(VoiceModeMapper.INSTANCE::invoke);
        // Waits for the enabled flag, the voice feature and the first mapped preference before the
        // first voice state.
        Flowable voiceStates = Flowable.combineLatest(preferencesSource, voiceFeature, preferenceStates, VoiceStateCombiner.INSTANCE::invoke);
        VoiceStateSwitch modeSwitch = new VoiceStateSwitch(1, modeStates);
        // switchMap drops the inner stream of the previous voice state whenever a new one arrives.
        // The second switchMap below does the same with the inverse permission source.
        Flowable switchedStates = voiceStates.switchMap(new FunctionAdapter(5, modeSwitch));
        VoiceStateSwitch permissionSwitch = new VoiceStateSwitch(2, inverse);
        Flowable telephonyStates = switchedStates.switchMap(new FunctionAdapter(6, permissionSwitch));
        // Joins permissions, GSM, edit rights and telephony state with a function built on the
        // checker. The permission cache is observed here and again for email, one subscription
        // each.
        Flowable callStates = Flowable.combineLatest(actionsSet, gsmStream, editStream, telephonyStates, new PipelineFunction(11, localServices));
        PermissionsHolder permissionsHolder = permissions;
        Flowable emailActions = PermissionsCache.observe(uri);
        CallActionsFunction createEmailState = new CallActionsFunction(1, permissionsHolder, PermissionsHolder.class, "createEmailState",
                "createEmailState(Lcom/selratia/base/permissions/ActionsSet;)Lcom/selratia/base/callstoaction/model/CallToActionItemState;",
                0, 6);
        // Email state depends only on the permission action set, through
        // PermissionsHolder.createEmailState.
        Flowable emailState = emailActions.map(new PipelineFunction(8, createEmailState));
        SequencingContext sequencingContext = sequencing;
        // The type is read again through the sequencing context's resolver, with the same null
        // check.
        String sequencingType = sequencingContext.resolver.getType(uri);
        Objects.requireNonNull(sequencingType);
        Flowable engageState;
        // A non-lead gets one constant state with both flags false. It emits once, so the outer
        // combineLatest is never held back by this input.
        if (!EntityTypeChecks.isLeadType(EntityTypeKt.fromContentType(companion, sequencingType))) {
            engageState = Flowable.just(new ActionItemState(false, false));
        } else {
            // For leads, pairs the engage email sequencing feature flag with whether the
            // permissions allow UPDATE.
            Flowable engageInputs = Flowable.combineLatest(RxJavaInterop.toV2Flowable(sequencingContext.engage.settings.observeFeature(ComposeEmailSection.ENGAGE_EMAIL_SEQUENCING)),
                    PermissionsCache.observe(uri).map(new PipelineFunction(12, ActionPredicate.canUpdate)),
                    new PairCombiner(22));
            engageState = new FlowableDistinctUntilChanged<>(engageInputs, identity, equality);
        }
        ContactDetailsSource contactState = callState;
        Flowable entityTypeStream = Flowable.just(entityType);
        Flowable<Boolean> intentUpdates = contactState.flag.observeUpdateRequested();
        io.reactivex.Flowable settingsStream = RxJavaInterop.toV2Flowable(SettingsStream.observe());
        FlowableDistinctUntilChanged serviceStream = contactState.services.observeConsent();
        Flowable detailsStream;
        // LEAD and CONTACT emit whether details are present, DEAL always emits false, and any
        // other entity type throws NoWhenBranchMatchedException while the pipeline is built.
        switch (entityType) {
            case LEAD:
            case CONTACT:
                detailsStream = contactState.details.observe(uri).map(new PipelineFunction(9, ActionPredicate.hasValue));
                break;
            case DEAL:
                detailsStream = Flowable.just(Boolean.FALSE);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        io.reactivex.functions.Function5 contactCombiner = new PipelineFunction(10, contactState);
        // The inner combineLatest joins the five contact inputs, using a Function5 built on
        // contactState and adapted to array form. The outer one joins that result with call, email
        // and engage state, using a function built on this loader.
        Flowable states = Flowable.combineLatest(callStates, emailState, engageState,
                Flowable.combineLatest(io.reactivex.internal.functions.Functions.toFunction(contactCombiner), entityTypeStream, intentUpdates, settingsStream, detailsStream, serviceStream),
                new PipelineFunction(6, this));
        // A slow subscriber gets only the latest state; older unread ones are dropped.
        return new FlowableOnBackpressureLatest<>(states);
    }
}
