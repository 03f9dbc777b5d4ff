/*
 * Receives push messages, keeps only voice call and cancel messages, and forwards an invite when
 * it is addressed to the signed-in user. unwrap filters by message type and wraps the data map.
 * dispatch reads the recipient address and extracts the numeric user id with the processor's
 * pattern. It then compares that id with the current user's id, and on a match reports an
 * analytics event and pushes the invite onto the manager's subject.
 */
package app.voice;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.analytics.events.AnalyticsEventType;
import app.notifications2.MessageHandler;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.regex.Matcher;

import kotlin.jvm.internal.Intrinsics;

public final class TwilioInviteMessageHandler extends MessageHandler<CallInviteData> {
    public final IncomingCallTypes incomingCallTypes;
    public final CallInviteProcessor callInviteProcessor;

    public TwilioInviteMessageHandler(IncomingCallTypes incomingCallTypes, CallInviteProcessor callInviteProcessor) {
        this.incomingCallTypes = incomingCallTypes;
        this.callInviteProcessor = callInviteProcessor;
    }

    @Override
    public final void dispatch(CallInviteData callInviteData) {
        CallInviteProcessor processor = this.callInviteProcessor;
        // getValue throws if the data has no twi_to entry.
        CharSequence sequence = (CharSequence) MapsKt.getValue(callInviteData.data, "twi_to");
        kotlin.text.Regex regex = CallInviteProcessor.USER_ID_PATTERN;
        Intrinsics.checkNotNullParameter(sequence, "input");
        // The Java matcher decides whether the address matches; matchEntire then builds the Kotlin
        // match result that exposes the groups.
        Matcher matcher = regex.toPattern().matcher(sequence);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        kotlin.text.MatchResult matchResult;
        if (!matcher.matches()) {
            matchResult = null;
        } else {
            matchResult = regex.matchEntire(sequence);
        }
        if (matchResult == null) {
            // An address that does not match, such as client:alice, throws here and the invite is
            // not forwarded.
            throw new IllegalStateException("Regex in incoming voice call for user id did find match. Aborting answering call.");
        }
        kotlin.text.MatchGroup group = matchResult.getGroups().get(1);
        if (group == null) {
            // Group 1 is mandatory in the pattern, so once the address matches, this branch does
            // not run.
            throw new IllegalStateException("Regex matches user data for twilio, but does not have 1. group. Aborting answering call.");
        }
        // only invites addressed to the signed-in user are forwarded
        if (Long.parseLong(group.getValue()) == processor.userIdProvider.getId()) {
            processor.interactions.report(AnalyticsEventType.VoiceCallInviteReceived);
            CallInviteManager incomingCalls = processor.incomingCalls;
            incomingCalls.inviteSubject.onNext(callInviteData);
        }
    }

    @Override
    public final CallInviteData unwrap(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        // Returns null when twi_message_type is missing or not listed. Otherwise it wraps the
        // whole data map in a CallInviteData.
        return !CollectionsKt.contains((Iterable) IncomingCallTypes.MESSAGE_TYPES, data.get("twi_message_type")) ? null : new CallInviteData(data);
    }
}
