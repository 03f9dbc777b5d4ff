package app.notifications2;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.selratia.base.notifications.SyncTracer;
import com.selratia.base.sync.SyncForcer;
import com.selratia.base.sync.SyncTriggerStartType;
import com.selratia.base.util.AccountHelper;

import app.analytics.GatheringReporter;
import app.analytics.events.SyncTriggerReceivedEvent;

/**
 * Takes the push messages that ask for a sync (those that carry a trigger_uuid) and starts a sync
 * for the trigger while an account is signed in; each received trigger is reported with what was
 * done for it.
 */
public final class SyncTriggerHandler extends MessageHandler<String> {
    /** What was done for a received trigger. */
    public enum Action {
        SYNC_REQUESTED, IGNORED_NO_ACCOUNT
    }

    public final Gson gson;
    public final AccountHelper accountHelper;
    public final SyncTracer syncTracer;
    public final GatheringReporter interactions;
    public final SyncForcer syncForcer;

    public SyncTriggerHandler(Gson gson, AccountHelper accountHelper, SyncTracer syncTracer, GatheringReporter interactions, SyncForcer syncForcer) {
        this.gson = gson;
        this.accountHelper = accountHelper;
        this.syncTracer = syncTracer;
        this.interactions = interactions;
        this.syncForcer = syncForcer;
    }

    @Override
    public final String unwrap(RemoteMessage message) {
        return message.getData().get("trigger_uuid");
    }

    @Override
    public final void dispatch(String triggerUuid) {
        Action action;
        if (accountHelper.hasAccount()) {
            syncForcer.requestSync(new SyncTriggerStartType(triggerUuid));
            action = Action.SYNC_REQUESTED;
        } else {
            action = Action.IGNORED_NO_ACCOUNT;
        }
        interactions.buildSystemReport(new SyncTriggerReceivedEvent(triggerUuid, action));
    }
}
