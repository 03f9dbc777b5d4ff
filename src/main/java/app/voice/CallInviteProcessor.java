/*
 * Holds what incoming-invite handling needs: the invite manager that invites are forwarded to, an
 * analytics reporter, and a source of the signed-in user's id. It also holds the pattern that
 * pulls a numeric user id out of a client address.
 */
package app.voice;

import app.analytics.GatheringReporter;

import com.selratia.base.util.HasId;

import kotlin.jvm.internal.Intrinsics;

public final class CallInviteProcessor {

    /**
     * Must match the whole address. For example, client:user42 matches and captures 42 in group 1,
     * while client:user42x does not match.
     */
    public static final kotlin.text.Regex USER_ID_PATTERN = new kotlin.text.Regex("^client:user(\\d+)$");

    public final CallInviteManager incomingCalls;
    public final GatheringReporter interactions;
    public final HasId userIdProvider;

    public CallInviteProcessor(CallInviteManager callInviteManager, GatheringReporter gatheringReporter, HasId hasId) {
        Intrinsics.checkNotNullParameter(callInviteManager, "incomingCalls");
        Intrinsics.checkNotNullParameter(gatheringReporter, "interactions");
        this.incomingCalls = callInviteManager;
        this.interactions = gatheringReporter;
        this.userIdProvider = hasId;
    }
}
