/*
 * Writes one row for a voice call into the app's content provider, then opens a summary screen for
 * that new row. insertCallLog first checks that the call's participant, if there is one, may be
 * contacted. It then picks the target collection from the participant's URI and fills the row from
 * the CallState and the current session. Finally it inserts the row through the CallLogContext
 * resolver and starts an activity for the returned URI, using the VisitNotifier's context.
 */
package app.voice;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import app.calllog.UriAccessChecker;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import app.loaders.VisitNotifier;
import app.relations.NoteEntityField;
import app.sound.SoundPlayer;
import app.tortenix.CallNotificationController;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.UriQueryUtils;
import com.selratia.base.voice2.Callable;
import com.google.common.base.Supplier;

import org.joda.time.Duration;
import org.joda.time.Instant;

public final class CallLogInserter {

    public final VisitNotifier visitNotifier;
    public final CallLogContext callLogContext;
    public final WakeLockHolder filterItemAnimator;
    public final AudioOutputSelector audioOutputSelector;
    public final UriAccessChecker uriAccessChecker;
    public final AudioRouting audioRouting;
    public final CallNotificationController callNotificationController;
    public final SoundPlayer soundPlayer;

    public CallLogInserter(VisitNotifier visitNotifier, CallLogContext callLogContext, WakeLockHolder filterItemAnimator, AudioOutputSelector audioOutputSelector, UriAccessChecker uriAccessChecker, AudioRouting audioRouting, CallNotificationController callNotificationController, SoundPlayer soundPlayer) {
        this.visitNotifier = visitNotifier;
        this.callLogContext = callLogContext;
        this.filterItemAnimator = filterItemAnimator;
        this.audioOutputSelector = audioOutputSelector;
        this.uriAccessChecker = uriAccessChecker;
        this.audioRouting = audioRouting;
        this.callNotificationController = callNotificationController;
        this.soundPlayer = soundPlayer;
    }

    /**
     * Writes nothing when the call has a participant URI that the user may not communicate with. A
     * call with no Callable, or with no participant URI, is always written.
     */
    public final void insertCallLog(CallState callState) {
        Uri participantUri;
        Callable callable = callState.callable;
        if (callable == null) {
            participantUri = null;
        } else {
            participantUri = callable.getParticipantUri();
        }
        if (participantUri == null || this.uriAccessChecker.canAccess(participantUri, PermissionAction.COMMUNICATION)) {
            CallLogContext callLogContext = this.callLogContext;
            Callable callable2 = callState.callable;
            Uri callLogUri;
            if (callable2 != null && callable2.getParticipantUri() != null) {
                // With a participant, the row goes into that participant's child collection of
                // PhoneCall rows. When the participant's model is Account2, the URI also gets the
                // COMPANY parameter appended.
                Uri callableUri = callable2.getParticipantUri();
                callLogUri = ProviderContract.buildChildUri(callableUri, PhoneCall.class);
                if (Account2.class.equals(ProviderTables.modelRegistry.modelClassOf(callableUri))) {
                    callLogUri = NoteEntityField.appendUriParam(callLogUri, NoteEntityField.COMPANY);
                }
            } else {
                // Without a participant, the row goes to the default calls collection.
                callLogUri = ProviderContract.Calls.DEFAULT_URI;
            }
            // The insert URI is marked so that the insert does not trigger an instant sync.
            ContentInsertBuilder forUri = ContentBuilderFactory.forUri(UriQueryUtils.withPreventInstantSync(callLogUri));
            Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            Long userId = SessionPreferences.getCurrentUserId();
            ContentValues contentValues = forUri.contentValues;
            // The row's owner is the user id of the current session.
            ContentValuesHelper.put(contentValues, userId, "user_id");
            ContentValuesHelper.put(contentValues, callable2 == null ? null : callable2.getPhoneNumber(), "phone_number");
            // New rows always start with logged set to false.
            ContentValuesHelper.put(contentValues, Boolean.FALSE, "logged");
            ContentValuesHelper.put(contentValues, callState.recording, "has_recording");
            Instant now = new Instant();
            Instant instant = callState.startTime;
            // falls back to the current time when the call has no start time
            ContentValuesHelper.put(contentValues, com.google.common.base.MoreObjects.firstNonNull(instant, now).getMillis(), "timestamp");
            // Duration is the whole number of seconds from the start time to now. For example, a
            // start 95.4 seconds ago gives 95. With no start time the duration is null, not zero.
            ContentValuesHelper.put(contentValues, instant != null ? Long.valueOf(new Duration(instant, new Instant()).getStandardSeconds()) : null, "duration");
            boolean incoming = callState.incoming;
            ContentValuesHelper.put(contentValues, incoming, "is_incoming");
            String callId = callState.uuid;
            // The call id goes into exactly one column: uuid for outgoing calls and sid for
            // incoming calls. The other column stays null.
            ContentValuesHelper.put(contentValues, incoming ? null : callId, "uuid");
            ContentValuesHelper.put(contentValues, incoming ? callId : null, "sid");
            // The returned URI of the inserted row becomes the data of the summary intent.
            Uri insert = forUri.insert(callLogContext.contentResolver);
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
            // activity, and the screen is kept out of the recents list.
            Intent intent = new Intent()
                    .setAction("com.selratia.base.ui.voice.summary.ACTION_INSERT_CALL_WITH_BASE").setData(insert)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            this.visitNotifier.context.startActivity(intent);
        }
    }
}
