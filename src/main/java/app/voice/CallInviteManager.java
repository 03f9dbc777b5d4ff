/*
 * Turns incoming-call data into one shared stream of invite events. Each CallInviteData pushed
 * into inviteSubject is, on first use of getMessageObservable, moved to the io scheduler and
 * flatMapped through CallInviteObservableFunction into its own Observable. shareLatest wraps the
 * merged result. CallInviteListener adapts the SDK's MessageListener callbacks onto an rx Emitter
 * as CallInvitePending and CallInviteCancelled events. CallDroppedEvent and the CallInviteEvent
 * subclasses are the value types carried on these streams.
 */
package app.voice;

import kotlin.collections.CollectionsKt;
import app.analytics.GatheringReporter;
import app.crashreport.SettingsStore;
import app.reactive.ObservableExtensionsKt;
import com.twilio.voice.CallException;
import com.twilio.voice.CallInvite;
import com.twilio.voice.CancelledCallInvite;
import com.twilio.voice.MessageListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.agenda.Builders;

import java.util.List;

public final class CallInviteManager {

    /**
     * Names a dropped call by its SID; equals and hashCode use only callSid, so two events for the
     * same SID are interchangeable.
     */
    public static final class CallDroppedEvent {

        public final String callSid;

        /**
         * callSid is not null-checked here; a null value makes hashCode throw
         * NullPointerException, while equals still compares it null-safely through areEqual.
         */
        public CallDroppedEvent(String callSid) {
            this.callSid = callSid;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CallDroppedEvent)) {
                return false;
            }
            final CallDroppedEvent other = (CallDroppedEvent) obj;

            if (!Intrinsics.areEqual(this.callSid, other.callSid)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.callSid.hashCode();
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("CallDropped(callSid="), this.callSid,
                ')');
        }
    }

    /**
     * Base for the invite states shown here: pending with a live CallInvite, cancelled with a
     * CancelledCallInvite, or the idle singleton.
     */
    public abstract static class CallInviteEvent {

        public static final class CallInviteCancelled extends CallInviteEvent {

            public final CancelledCallInvite cancelledCallInvite;

            public CallInviteCancelled(CancelledCallInvite cancelledCallInvite) {
                Intrinsics.checkNotNullParameter(cancelledCallInvite, "cancelledCallInvite");
                this.cancelledCallInvite = cancelledCallInvite;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof CallInviteCancelled)) {
                    return false;
                }
                final CallInviteCancelled other = (CallInviteCancelled) obj;

                // Equality and hash delegate to the wrapped CancelledCallInvite, so two wrappers
                // of the same object are equal.
                if (!Intrinsics.areEqual(this.cancelledCallInvite, other.cancelledCallInvite)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.cancelledCallInvite.hashCode();
            }

            @Override
            public final String toString() {
                return "CallInviteCancelled(cancelledCallInvite=" + this.cancelledCallInvite + ")";
            }
        }

        public static final class CallInviteIdle extends CallInviteEvent {

            /**
             * CallInviteIdle has no fields and no equals override, so it compares by identity; use
             * this instance, because a newly built one would not equal it.
             */
            public static final CallInviteIdle instance = new CallInviteIdle();
        }

        public static final class CallInvitePending extends CallInviteEvent {

            public final CallInvite callInvite;

            public CallInvitePending(CallInvite callInvite) {
                Intrinsics.checkNotNullParameter(callInvite, "callInvite");
                this.callInvite = callInvite;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof CallInvitePending)) {
                    return false;
                }
                final CallInvitePending other = (CallInvitePending) obj;

                if (!Intrinsics.areEqual(this.callInvite, other.callInvite)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.callInvite.hashCode();
            }

            @Override
            public final String toString() {
                return "CallInvitePending(callInvite=" + this.callInvite + ")";
            }
        }
    }

    /**
     * Every invite or cancellation becomes exactly one onNext on the emitter; this listener never
     * completes or errors it.
     */
    public static final class CallInviteListener implements MessageListener {

        /**
         * Cancellations with these codes are not reported. The values are boxed Integers, so
         * contains() matches the autoboxed int from getErrorCode().
         */
        public static final List<Integer> ignoredErrorCodes = CollectionsKt.listOf(new Integer[] {
            31504, 31408, 31503
        });
        public final rx.Emitter<CallInviteEvent> emitter;
        public final SettingsStore errorReporter;

        public CallInviteListener(rx.Emitter<CallInviteEvent> emitter,
                                  SettingsStore errorReporter) {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            this.emitter = emitter;
            this.errorReporter = errorReporter;
        }

        @Override
        public final void onCallInvite(CallInvite callInvite) {
            Intrinsics.checkNotNullParameter(callInvite, "callInvite");
            this.emitter.onNext(new CallInviteEvent.CallInvitePending(callInvite));
        }

        @Override
        public final void onCancelledCallInvite(CancelledCallInvite cancelledCallInvite,
                                                CallException callException) {
            Intrinsics.checkNotNullParameter(cancelledCallInvite, "cancelledCallInvite");
            // Reports only when an exception exists and its code is unlisted; for example, code
            // 31408 skips reporting, while any other code is reported first. The cancellation
            // event is emitted in every case, after any report.
            if (callException != null && !ignoredErrorCodes.contains(callException.getErrorCode())) {
                this.errorReporter.reportError(callException);
            }
            this.emitter.onNext(new CallInviteEvent.CallInviteCancelled(cancelledCallInvite));
        }
    }

    public final VoiceCallDependencies dependencies;
    public final GatheringReporter interactions;
    public final VoiceSdkClient callController;
    public final SettingsStore errorReporter;
    /**
     * Keeps the latest CallInviteData and replays it to each new subscriber, so a pipeline
     * subscribed later still sees the most recent item.
     */
    public final rx.subjects.BehaviorSubject<CallInviteData> inviteSubject;
    /**
     * Kotlin's lazy runs MessageObservableFactory at most once, on the first getMessageObservable
     * call, and then returns that same Observable.
     */
    public final Lazy messageObservable$delegate;

    public CallInviteManager(VoiceCallDependencies voiceCallDependencies,
                             GatheringReporter interactions,
                             VoiceSdkClient voiceSdkClient,
                             SettingsStore settingsStore) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.dependencies = voiceCallDependencies;
        this.interactions = interactions;
        this.callController = voiceSdkClient;
        this.errorReporter = settingsStore;
        this.inviteSubject = rx.subjects.BehaviorSubject.create();
        final class MessageObservableFactory extends Lambda implements Function0 {

            public MessageObservableFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                final rx.Observable $receiver = CallInviteManager.this.inviteSubject;
                $receiver.getClass();
                final int bufferSize = rx.internal.util.RxRingBuffer.SIZE;

                // Moves delivery off the pushing thread onto the io scheduler before flatMap,
                // queuing up to RxRingBuffer.SIZE items.
                final rx.Observable observable = $receiver.observeOn(rx.schedulers.Schedulers.io(), bufferSize);
                final CallInviteObservableFunction function = new CallInviteObservableFunction(1,
                    CallInviteManager.this, CallInviteManager.class, "messageObservable",
                    "messageObservable(Lcom/selratia/base/voice2/CallInviteData;)Lrx/Observable;", 0);
                // Kind 2 routes CallbackAdapter.call to the function reference; flatMap subscribes
                // to each per-invite Observable and merges their events, so invites still open
                // interleave.
                return ObservableExtensionsKt.shareLatest(observable.flatMap(new CallbackAdapter(2, function)));
            }
        }
        this.messageObservable$delegate = LazyKt.lazy(new MessageObservableFactory());
    }

    /**
     * Each invite that reaches inviteSubject, handed to the voice SDK, as the SDK's events for it.
     */
    public final rx.Observable<CallInviteEvent> getMessageObservable() {
        return (rx.Observable) this.messageObservable$delegate.getValue();
    }

}
