package app.voice;

import app.analytics.GatheringReporter;
import app.crashreport.SettingsStore;
import app.map.RxFunctionWrapper;
import app.reactive.RxSchedulers;
import audio.AudioOutput;
import com.selratia.base.voice2.Callable;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * The voice client over the voice SDK: registers the push token for incoming calls with each
 * access token that the token provider hands out, and keeps the registration state.
 */
public final class VoiceClientImpl implements VoiceClient {

    public final VoiceSdkClient client;
    public final VoiceTokenProvider tokenProvider;
    public final SettingsStore settings;
    public final GatheringReporter reporter;
    public final RxSchedulers schedulers;
    public final dagger.internal.Provider<CallListener> connectionProvider;
    public final rx.subjects.BehaviorSubject<VoiceRegistration.Status> state = rx.subjects.BehaviorSubject.create(VoiceRegistration.Status.OFF);
    public final rx.subjects.PublishSubject<VoiceCall> calls = rx.subjects.PublishSubject.create();
    public final rx.subjects.PublishSubject<CallInviteManager.CallDroppedEvent> events = rx.subjects.PublishSubject.create();
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    public final io.reactivex.disposables.CompositeDisposable registrations = new io.reactivex.disposables.CompositeDisposable();
    public String fcmToken;
    public String accessToken;

    public VoiceClientImpl(VoiceSdkClient client, VoiceTokenProvider tokenProvider, SettingsStore settings,
                           GatheringReporter reporter, RxSchedulers schedulers, dagger.internal.Provider<CallListener> connectionProvider) {
        this.client = client;
        this.tokenProvider = tokenProvider;
        this.settings = settings;
        this.reporter = reporter;
        this.schedulers = schedulers;
        this.connectionProvider = connectionProvider;
    }

    public final void setState(VoiceRegistration.Status status) {
        state.onNext(status);
    }

    /**
     * Registers the push token with every access token the provider hands out (a refreshed token
     * registers again); a token set earlier is replaced.
     */
    @Override
    public final synchronized void setToken(String token) {
        Intrinsics.checkNotNullParameter(token, "fcmToken");
        subscriptions.clear();
        fcmToken = token;
        subscriptions.add(tokenProvider.observeToken().observeOn(schedulers.getBackgroundScheduler())
                .subscribe(this::register, settings::reportError));
    }

    public final synchronized void register(String token) {
        accessToken = token;
        registrations.clear();
        setState(VoiceRegistration.Status.REGISTERING);
        registrations.add(client.register(token, fcmToken)
                .flatMapCompletable(new CallbackAdapter(12, RegistrationResultMapper.INSTANCE))
                .doOnError(new CallbackAdapter(13, new ErrorReporter(this)))
                .subscribe(new CallbackAdapter(14, this), new CallbackAdapter(15, new ClientStartupFailureHandler(this))));
    }

    @Override
    public final rx.Observable<Boolean> observeActive() {
        return state.map(new CallbackAdapter(9, ReadyStateCheck.INSTANCE));
    }

    @Override
    public final rx.Observable<CallInviteManager.CallDroppedEvent> observeEvents() {
        return events;
    }

    @Override
    public final rx.Observable<VoiceCall> observeCalls() {
        return calls;
    }

    @Override
    public final boolean isRegistered() {
        return state.getValue() == VoiceRegistration.Status.READY;
    }

    /**
     * A new outgoing call to the callable, pending until it is connected, which it is at once with
     * a new call listener; observers of the calls get it first.
     */
    @Override
    public final VoiceCall createCall(Callable callable) {
        CallState.Builder builder = new CallState.Builder();
        builder.uuid = UUID.randomUUID().toString();
        builder.callable = callable;
        builder.state = CallState.State.PENDING_OUTGOING;
        builder.audioOutput = AudioOutput.PHONE;
        VoiceCall call = new VoiceCall(reporter, null, null, builder.build());
        calls.onNext(call);
        connect(call, connectionProvider.get());
        return call;
    }

    /**
     * Connects the call through the SDK with the current access token; the listener gets the
     * SDK's call events for it.
     */
    public final void connect(VoiceCall call, CallListener listener) {
        call.callListener = listener;
        listener.owner = call;
        Callable callable = call.state.callable;
        Map<String, String> params = Collections.singletonMap("To", callable == null ? "" : callable.getPhoneNumber());
        subscriptions.add(tokenProvider.observeToken().first()
                .subscribe(token -> new CallbackAdapter(3, new ConnectCallAction(token, this, listener)).callAction(params),
                        settings::reportError));
    }

    /**
     * Follows the invites that voice pushes bring, each handed to the SDK as it arrives: a pending
     * invite rings as the manager's incoming call, a cancelled invite is announced as its call's
     * drop event; the SDK's failures are reported.
     */
    public final void followInvites(CallInviteManager manager, rx.Observable invites) {
        rx.Observable<VoiceCall> incoming = invites.filter(CallInviteStateFunction.IS_CALL_INVITE_PENDING).map(new CallbackAdapter(0, PendingInviteExtractor.INSTANCE))
                .map(new CallbackAdapter(1, new app.lambdas.MultiStepLambda(30, manager)));
        incoming.subscribe(this::ring, settings::reportError);
        rx.Observable<CallInviteManager.CallDroppedEvent> dropped = invites.filter(CallInviteStateFunction.IS_CALL_INVITE_CANCELLED)
                .map(new RxFunctionWrapper(CancelledInviteExtractor.INSTANCE, 28)).map(new RxFunctionWrapper(CallDroppedMapper.INSTANCE, 3));
        dropped.subscribe(events::onNext, settings::reportError);
    }

    /**
     * An incoming call: observers of the calls get it pending, then it rings; its invite's drop
     * event drops it while it is pending or ringing.
     */
    public final void ring(VoiceCall call) {
        calls.onNext(call);
        CallStateHandler drop = new CallStateHandler(call, 2);
        events.filter(event -> (Boolean) drop.call_2(event)).first().subscribe(drop, settings::reportError);
        call.showIncomingCall();
    }

    /**
     * Stops the registration and unregisters the push token; the state goes back to OFF.
     */
    @Override
    public final synchronized void destroy() {
        subscriptions.clear();
        registrations.clear();
        if (accessToken != null && fcmToken != null) {
            client.unregister(accessToken, fcmToken, new UnregistrationCallback());
        }
        accessToken = null;
        setState(VoiceRegistration.Status.OFF);
    }
}
