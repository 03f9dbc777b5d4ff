/*
 * Plugs Kotlin lambdas and helper objects into RxJava 1 and RxJava 2 operators. Each instance
 * stores a target and a kind, and the method an operator calls switches on kind to decide how to
 * cast target and what to return. The same kind number means different things in different
 * methods: kind 2 is a CallInviteObservableFunction in call but a Function1 in accept. A kind is
 * therefore only meaningful for the operator the adapter is passed to. A mismatched kind and
 * target fail with ClassCastException on the first invocation.
 */
package app.voice;

import app.chat.ChatDetailsCacheMapper;
import app.chat.ChatDetailsResultHandler;
import app.chat.ChatHistoryMapper;
import app.chat.ChatLoadResult;
import app.lambdas.MultiStepLambda;
import com.selratia.base.chat.ChatDetailsActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter implements rx.functions.Func1, io.reactivex.functions.Predicate, io.reactivex.functions.Consumer, io.reactivex.functions.Function, io.reactivex.functions.Action,
    rx.functions.Func2, io.reactivex.functions.Function3
{
    /**
     * Fixed at construction. Kinds without a case fall to each method's default branch; for
     * example, kind 3 in call reaches the VoiceStateMapper branch.
     */
    public final int kind;
    /**
     * Cast on each call, never checked when the adapter is constructed.
     */
    public final Object target;

    @Override
    public final Object call(final Object o) {
        switch (this.kind) {
            case 16: {
                return (rx.Observable) ((MultiStepLambda)this.target).invoke(o);
            }
            case 5: {
                return (rx.Observable) ((Function1)this.target).invoke(o);
            }
            case 0: {
                // Kind 0 only null-checks its PendingInviteExtractor target and reads callInvite
                // directly without invoking it; an event that is not pending fails the cast.
                Intrinsics.checkNotNullParameter((PendingInviteExtractor)this.target, "$tmp0");
                return ((CallInviteManager.CallInviteEvent.CallInvitePending)o).callInvite;
            }
            case 7: {
                return (rx.Observable) ((Function1)this.target).invoke(o);
            }
            case 1: {
                final MultiStepLambda multiStepLambda = (MultiStepLambda)this.target;
                return (VoiceCall) multiStepLambda.invoke(o);
            }
            case 9: {
                final ReadyStateCheck readinessCheck = (ReadyStateCheck)this.target;
                Intrinsics.checkNotNullParameter(readinessCheck, "$tmp0");
                return (Boolean) readinessCheck.invoke(o);
            }
            case 6: {
                return (rx.Observable) ((Function1)this.target).invoke(o);
            }
            // Any unlisted kind, including kinds that only other methods use, is treated as a
            // VoiceStateMapper predicate.
            default: {
                return (Boolean) ((VoiceStateMapper)this.target).invoke(o);
            }
            case 2: {
                // Kind 2 is the flatMap step of CallInviteManager's message pipeline and returns
                // one Observable per CallInviteData.
                return (rx.Observable) ((CallInviteObservableFunction)this.target).invoke(o);
            }
        }
    }

    @Override
    public final Object call(final Object o, final Object o2) {
        final Function2 function2 = (Function2)this.target;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        return (Boolean) function2.invoke(o, o2);
    }

    /**
     * Belongs to no implemented interface, so callers invoke it by name. Kind 3 connects a call
     * with a params map, kind 4 runs a Function1, and any other kind inserts the CallState into
     * the call log.
     */
    public final void callAction(final Object o) {
        switch (this.kind) {
            case 3: {
                ((ConnectCallAction)this.target).invoke(o);
                return;
            }
            case 4: {
                ((kotlin.jvm.functions.Function1)this.target).invoke(o);
                return;
            }
            default: {
                ((CallLogInserter)this.target).insertCallLog((CallState)o);
                return;
            }
        }
    }

    public CallbackAdapter(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(final Object o) {
        switch (this.kind) {
            case 13: {
                ((ErrorReporter)this.target).invoke((Throwable) o);
                return;
            }
            case 2:
            case 10: {
                ((Function1)this.target).invoke(o);
                return;
            }
            case 15: {
                ((ClientStartupFailureHandler)this.target).invoke((Throwable) o);
                return;
            }
            case 25: {
                final int default_FLAGS = ChatDetailsActivity.DEFAULT_FLAGS;
                ((Function1)this.target).invoke(o);
                return;
            }
            case 28: {
                ((ChatDetailsResultHandler)this.target).invoke(o);
                return;
            }
            default: {
                ((ChatDetailsResultHandler)this.target).invoke(o);
                return;
            }
        }
    }

    @Override
    public Object apply(final Object o) {
        switch (this.kind) {
            default: {
                final ChatHistoryMapper chatHistoryMapper = (ChatHistoryMapper)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                return (ChatLoadResult) chatHistoryMapper.invoke(o);
            }
            case 26: {
                final ChatDetailsCacheMapper chatDetailsCacheMapper = (ChatDetailsCacheMapper)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                return (io.reactivex.SingleSource) chatDetailsCacheMapper.invoke(o);
            }
            case 20: {
                final VoiceStateMapper voiceStateMapper = (VoiceStateMapper)this.target;
                Intrinsics.checkNotNullParameter(voiceStateMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Boolean) voiceStateMapper.invoke(o);
            }
            case 11: {
                final Function1 flowableMapper = (Function1)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                return (io.reactivex.CompletableSource) flowableMapper.invoke(o);
            }
            case 19: {
                final VoiceStateMapper voiceStateMapper2 = (VoiceStateMapper)this.target;
                Intrinsics.checkNotNullParameter(voiceStateMapper2, "$tmp0");
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Boolean) voiceStateMapper2.invoke(o);
            }
            // Kinds 28 and 16 map the headset events of ScoAudioRouter through its lambdas.
            case 28:
            case 16:
                return ((Function1)this.target).invoke(o);
            // Kind 12 casts o to RegistrationResult, so any other element type fails here.
            case 12: {
                final RegistrationResultMapper registrationResultMapper = (RegistrationResultMapper)this.target;
                Intrinsics.checkNotNullParameter(registrationResultMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(o, "p0");
                return (io.reactivex.CompletableSource) registrationResultMapper.invoke((VoiceSdkClient.RegistrationResult) o);
            }
        }
    }

    @Override
    public final Object apply(final Object o, final Object o2, final Object o3) {
        final ReadinessCombiner readinessCombiner = (ReadinessCombiner)this.target;
        Intrinsics.checkNotNullParameter(readinessCombiner, "$tmp0");
        Intrinsics.checkNotNullParameter(o, "p0");
        Intrinsics.checkNotNullParameter(o2, "p1");
        Intrinsics.checkNotNullParameter(o3, "p2");
        return (Boolean) readinessCombiner.invoke(o, o2, o3);
    }

    @Override
    public void run() {
        final VoiceClientImpl readyStateMachine = (VoiceClientImpl)this.target;
        Intrinsics.checkNotNullParameter(readyStateMachine, "this$0");
        readyStateMachine.setState(VoiceRegistration.Status.READY);
    }

    /**
     * Ignores kind; target is a Boolean identity (BooleanIdentity, AvailabilityMapper), and a null
     * o throws.
     */
    @Override
    public final boolean test(final Object o) {
        final Function1 booleanIdentity = (Function1)this.target;
        Intrinsics.checkNotNullParameter(booleanIdentity, "$tmp0");
        Intrinsics.checkNotNullParameter(o, "p0");
        return (Boolean) booleanIdentity.invoke(o);
    }
}
