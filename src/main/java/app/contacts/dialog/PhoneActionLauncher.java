/*
 * Carries out one ContactAction for a phone number. Each branch either starts an activity, with
 * analytics for calls and texts, or inserts a call record and opens it. Calling and texting
 * through the app first check the current user against INCOMING_BLOCKED and show the presenter's
 * dialog instead when it matches. CALL_WITH_BASE, TEXT_WITH_BASE and LOG_CALL require
 * customEntityUri and throw IllegalArgumentException when it is null.
 */
package app.contacts.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.analytics.GatheringReporter;
import app.analytics.events.CommunicationChannel;
import app.analytics.events.DiagnosticsEvent;
import app.analytics.events.TextMessageEvents;
import app.calllog.CallSource;
import app.relations.NoteEntityField;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import analytics.Analytics;
import analytics.AnalyticsEvent;

import com.selratia.base.R;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.texting.NewConversationActivity;
import com.selratia.base.ui.voice.BlockedUserDialogPresenter;
import com.selratia.base.ui.voice.CallAnalyticsEvent;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.selratia.base.ui.voice.CallFlagPredicate;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.voice2.Callable;
import com.google.common.base.Supplier;

public final class PhoneActionLauncher {

	public final Activity activity;
	public final BlockedUserDialogPresenter voiceController;
	public final GatheringReporter interactions;

	public PhoneActionLauncher(Activity activity, BlockedUserDialogPresenter voiceController, GatheringReporter interactions) {
		this.activity = activity;
		this.voiceController = voiceController;
		this.interactions = interactions;
	}

	/**
	 * customEntityUri may be null only for CALL, TEXT and SHOW_CALL_SCRIPTS, which never read it.
	 */
	public final void performAction(ContactAction action, String phoneNumber, Uri customEntityUri) {
		BlockedUserDialogPresenter voiceController = this.voiceController;
		CallFlagPredicate blockedState = CallFlagPredicate.INCOMING_BLOCKED;
		Analytics analytics = voiceController.analytics;
		// CALL and the two app-based branches start activities from the presenter's activity.
		// TEXT, SHOW_CALL_SCRIPTS and LOG_CALL use the launcher's own activity.
		FragmentActivity hostActivity = voiceController.activity;
		Activity activity = this.activity;
		switch (action) {
			case CALL: {
				Uri telUri = Uri.fromParts("tel", phoneNumber, null);
				// Tracked before the chooser starts, so the event is recorded even if the user
				// backs out of the chooser.
				analytics.track(new CallAnalyticsEvent(new AnalyticsEvent.EventName("called_via_gsm"),
						new AnalyticsEvent.EventPayload(new DiagnosticsEvent(12, CommunicationChannel.GSM), GatheringContext.InteractionType.UI)),
						hostActivity);
				// ACTION_VIEW on a tel: URI, wrapped in a chooser, lets the user pick the dialing
				// app rather than placing the call directly.
				hostActivity.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", telUri),
						hostActivity.getText(R.string.call)));
				break;
			}
			case TEXT: {
				interactions.report(new TextMessageEvents.TextMessageComposeEvent(CommunicationChannel.GSM));
				Uri smsUri = Uri.fromParts("sms", phoneNumber, null);
				activity.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", smsUri),
						activity.getText(R.string.text)));
				break;
			}
			case CALL_WITH_BASE: {
				if (customEntityUri == null) {
					throw new IllegalArgumentException("Required value was null.");
				}
				// A user matching the blocked state gets the presenter's dialog, and no call is
				// attempted.
				if (VoiceUserChecks.matchesUser(VoiceUserChecks.currentUser(), blockedState)) {
					voiceController.show();
					break;
				}
				// The call goes to the call launcher only when canStartCall() allows it. Analytics
				// are tracked only in that case, and otherwise a toast says calling is
				// unavailable.
				if (voiceController.callAvailability.canStartCall()) {
					voiceController.callLauncher.onCall(new Callable(phoneNumber, customEntityUri));
					analytics.track(new CallAnalyticsEvent(new AnalyticsEvent.EventName("called_via_base"),
							new AnalyticsEvent.EventPayload(new DiagnosticsEvent(12, CommunicationChannel.Base), GatheringContext.InteractionType.UI)),
							hostActivity);
					break;
				}
				Toast.makeText(hostActivity, R.string.call_with_base_unavailable_toast, Toast.LENGTH_SHORT).show();
				break;
			}
			case TEXT_WITH_BASE: {
				if (customEntityUri == null) {
					throw new IllegalArgumentException("Required value was null.");
				}
				if (VoiceUserChecks.matchesUser(VoiceUserChecks.currentUser(), blockedState)) {
					voiceController.show();
					break;
				}
				// Opens a new conversation bound to both the entity URI and the number.
				hostActivity.startActivity(NewConversationActivity.createIntent(customEntityUri, phoneNumber));
				break;
			}
			case SHOW_CALL_SCRIPTS:
				activity.startActivity(
					new Intent(
						"android.intent.action.VIEW",
						ProviderContract.CallScriptsContract.contentUri
					)
				);
				break;
			case LOG_CALL: {
				if (customEntityUri == null) {
					throw new IllegalArgumentException("Required value was null.");
				}

				Uri callsUri = ProviderContract.CallsContract.contentUri;
				// The call row is inserted under the entity's URI. When the model registry maps
				// that URI to Account2, the COMPANY parameter is appended first.
				Uri callUri = ProviderContract.uriFor(customEntityUri, PhoneCall.class);
				boolean isCompany = Account2.class.equals(ProviderTables.modelRegistry.modelClassOf(customEntityUri));
				ContentInsertBuilder builder = ContentBuilderFactory.insertBuilder(
					isCompany ? NoteEntityField.appendUriParam(callUri, NoteEntityField.COMPANY) : callUri
				);

				// Records an outgoing, answered, zero-length call without a recording, stamped
				// with the current time and the current user and marked as logged manually.
				Boolean no = Boolean.FALSE;
				ContentValues values = builder.values;
				ContentValuesHelper.put(values, no, "is_incoming");
				ContentValuesHelper.put(values, no, "missed");
				ContentValuesHelper.put(values, 0, "duration");
				ContentValuesHelper.put(values, phoneNumber, "phone_number");
				ContentValuesHelper.put(values, System.currentTimeMillis(), "timestamp");
				Supplier<SessionPreferences> sessionSupplier = SessionPreferences.sessionSupplier;
				SessionPreferences.Provider.get();
				ContentValuesHelper.put(values, SessionPreferences.getCurrentUserId(), "user_id");
				ContentValuesHelper.put(values, no, "has_recording");
				ContentValuesHelper.put(values, Boolean.TRUE, "logged");
				ContentValuesHelper.put(values, CallSource.ANDROID_MANUAL.getValue(), "call_origin");

				// The URI returned by the insert becomes the data of the manual call intent, so
				// the opened screen works on the new row.
				Uri result = builder.execute(activity);
				activity.startActivity(
					new Intent(
						"com.selratia.base.ui.voice.summary.ACTION_INSERT_CALL_MANUALLY",
						result
					)
				);
				break;
			}
			default:
				break;
		}
	}
}
