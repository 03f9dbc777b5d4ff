/*
 * Runs member injection for one activity once its context becomes available, choosing the path by
 * the index given at construction. Most cases cast the activity to its injecting base class and
 * read that class's own flag. If the flag is unset, they set it, cast the object from
 * generatedComponent() to an interface and hand it the activity, so later callbacks skip the work.
 * Cases 7, 9, 17, 21, 23 and 28 call the activity's own inject() instead. Any index other than 0
 * to 28 falls to the default branch, so the index and the activity class must match or a cast
 * throws ClassCastException.
 */
package account;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.BaseFragmentActivity;
import com.selratia.base.BaseLinkDispatcherActivity;
import com.selratia.base.BaseLinkDispatcherInjector;
import com.selratia.base.auth.AuthenticatorActivity;
import com.selratia.base.auth.Hilt_AuthenticatorActivity;
import com.selratia.base.auth.sku.Hilt_LoginSuccessActivity;
import com.selratia.base.auth.sku.LoginSuccessActivity;
import com.selratia.base.maps.AppointmentAddressAutocompleteActivity;
import com.selratia.base.maps.Hilt_AppointmentAddressAutocompleteActivity;
import com.selratia.base.ui.appointments.pickers.AppointmentContextablesPickActivity;
import com.selratia.base.ui.appointments.pickers.AppointmentInvitablesPickActivity;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.TimeSlotPickActivity;
import com.selratia.base.ui.appointments.view.CalendarIntegrationActivity;
import com.selratia.base.ui.appointments.view.Hilt_AppointmentsActivity;
import com.selratia.base.ui.details.Hilt_SeldeVanSyncActivity;
import com.selratia.base.ui.details.SeldeVanSyncActivity;
import com.selratia.base.ui.details.SeldeVanSyncInjector;
import com.selratia.base.ui.emails.ComposeEmailActivity;
import com.selratia.base.ui.emails.EmailVisibilitySettingsActivity;
import com.selratia.base.ui.emails.EmailMarker;
import com.selratia.base.ui.emails.EmailSyncMarker;
import com.selratia.base.ui.emails.setup.EmailCredsInputActivity;
import com.selratia.base.ui.emails.templates.activity.EmailTemplatesActivity;
import com.selratia.base.ui.files.BasePullDocument;
import com.selratia.base.ui.files.DocumentPullListener;
import com.selratia.base.ui.files.FilesInjectionTarget;
import com.selratia.base.ui.files.Hilt_ImportDocumentActivity;
import com.selratia.base.ui.files.ImportDocumentActivity;
import com.selratia.base.ui.notes.notefilters.Hilt_NoteFiltersActivity;
import com.selratia.base.ui.notes.notefilters.NoteFiltersActivity;
import com.selratia.base.ui.notifications.NotificationsListActivity;
import com.selratia.base.ui.products.ProductDetailsActivity;
import com.selratia.base.ui.products.ProductTemplateDetailsActivity;
import com.selratia.base.ui.products.ProductTemplateMarker;
import com.selratia.base.ui.products.ProductsCallbacks;
import com.selratia.base.ui.voice.BaseVoiceActivity;
import com.selratia.base.ui.voice.CallDetailsActivity;
import com.selratia.base.ui.voice.CallScriptActivity;
import com.selratia.base.ui.voice.CallWithBaseActivity;
import com.selratia.base.ui.voice.Hilt_CallsActivity;
import com.selratia.base.ui.voice.VoiceCallMarker;
import com.selratia.base.ui.voice.VoiceMarker;
import com.selratia.base.ui.voice.InjectableExpandableToolbarActivity;
import com.selratia.base.ui.voice.VoiceSinglePaneActivity;
import com.selratia.base.ui.voice.VoiceCallbacks;
import com.selratia.base.ui.voice.summary.CallSummaryActivity;
import com.selratia.base.ui.voice2.incoming.call.Hilt_IncomingVoiceCallActivity;
import com.selratia.base.ui.voice2.incoming.call.IncomingVoiceCallActivity;

import app.maps.ActivityInitializer;
import app.hilt.AppointmentContextablesPickCallback;
import app.hilt.AppointmentInvitablesPickCallback;
import app.hilt.InjectedActivity;
import app.hilt.InjectedBaseActivity;
import app.appointments.ui.AppointmentActivityBase;
import calendarintegration.CalendarIntegrationInjector;
import callsummary.CallSummaryInjector;
import callsummary.ExpandableToolbarHiltActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.emailsetup.EmailCredsInputInjector;
import emailtemplates.EmailTemplatesInjector;
import app.activities.HiltSinglePaneActivity;
import loginsuccess.LoginSuccessInjector;
import app.notes.filters.NoteFiltersConfigurator;
import notificationslist.NotificationsListInjector;
import agenda.TimeSlotPickInjector;

/**
 * Injects the generated component into the activity selected by {@code activityIndex}
 * once its context is available.
 */
public final class ActivityHiltInjector implements OnContextAvailableListener {
  /**
   * Picks the switch branch. Values 0 to 28 select a listed case, and every other value, negative
   * ones included, runs the default branch that casts to AppointmentActivityBase.
   */
  public final int activityIndex;
  /**
   * The activity to inject. Each branch casts it to different classes, so it must be an instance
   * of every class that its index's branch names.
   */
  public final FragmentActivity activity;

  /**
   * Both fields are final, so one listener is tied to exactly one activity and one branch for its
   * whole life.
   */
  public ActivityHiltInjector(FragmentActivity activity, int activityIndex) {
    this.activityIndex = activityIndex;
    this.activity = activity;
  }

  /**
   * The context argument is never read; all work goes through the stored activity. A repeated call
   * does nothing in the flag-guarded branches because the flag already reads true.
   */
  @Override
  public void onContextAvailable(Context context) {
    // Exactly one branch runs per callback: each case ends in break, and default catches every
    // unlisted index.
    switch(activityIndex) {
    case 0: {
    	// The cast happens before the flag is read, so an activity of the wrong class for index 0
    	// throws ClassCastException here rather than being skipped.
    	Hilt_AuthenticatorActivity activityImpl = ((Hilt_AuthenticatorActivity) activity);
    	// The flag is a field of the activity, not of this listener, so it stays set for that
    	// activity even if another listener instance is created for it.
    	if (!activityImpl.injected) {
    		// The flag is set before the component call, so if that call throws, the flag already
    		// reads true and a later callback will not try again.
    		activityImpl.injected = true;
    		((AuthenticatorActivityListener) activityImpl.generatedComponent()).onAuthenticatorActivity(((AuthenticatorActivity) activityImpl));
    	}
    	break;
    }
    case 1: {
    	Hilt_LoginSuccessActivity activityImpl = ((Hilt_LoginSuccessActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		// Nothing is injected here; the component is only resolved.
    		LoginSuccessInjector injector = (LoginSuccessInjector) activityImpl.generatedComponent();
    		LoginSuccessActivity target = (LoginSuccessActivity) activityImpl;
    	}
    	break;
    }
    case 2: {
    	// Qualified by package because case 12 casts to a different class with the same simple
    	// name.
    	app.emailsetup.InjectableSinglePaneActivity activityImpl = ((app.emailsetup.InjectableSinglePaneActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		((EmailCredsInputInjector) activityImpl.generatedComponent()).inject(((EmailCredsInputActivity) activityImpl));
    	}
    	break;
    }
    case 3: {
    	// This component interface hands over the activity through configure() rather than an
    	// inject method; the once-only guard works the same way.
    	Hilt_NoteFiltersActivity activityImpl = ((Hilt_NoteFiltersActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		((NoteFiltersConfigurator) activityImpl.generatedComponent()).configure(((NoteFiltersActivity) activityImpl));
    	}
    	break;
    }
    case 4: {
    	// The guard flag is read through the BaseFragmentActivity cast while the target is cast
    	// from the raw activity field; both casts refer to the same object, so the activity must
    	// be both types.
    	BaseFragmentActivity activityImpl = ((BaseFragmentActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		((BaseLinkDispatcherInjector) activityImpl.generatedComponent()).inject(((BaseLinkDispatcherActivity) activity));
    	}
    	break;
    }
    case 5: {
    	// The component's method here is injectSeldeVanSyncActivity, not inject, so the interface
    	// cast must match that exact type for the call to resolve.
    	Hilt_SeldeVanSyncActivity activityImpl = ((Hilt_SeldeVanSyncActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		((SeldeVanSyncInjector) activityImpl.generatedComponent()).injectSeldeVanSyncActivity(((SeldeVanSyncActivity) activityImpl));
    	}
    	break;
    }
    case 6: {
    	// Qualified by package because case 22 uses the imported HiltSinglePaneActivity from a
    	// different package.
    	com.selratia.base.ui.emails.HiltSinglePaneActivity activityImpl = ((com.selratia.base.ui.emails.HiltSinglePaneActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		EmailSyncMarker injector = (EmailSyncMarker) activityImpl.generatedComponent();
    		ComposeEmailActivity target = (ComposeEmailActivity) activityImpl;
    	}
    	break;
    }
    case 7: {
    	com.selratia.base.ui.emails.EmailDetailsActivityBase activityImpl = ((com.selratia.base.ui.emails.EmailDetailsActivityBase) activity);
    	// No flag is checked here; whether a repeated callback re-injects depends wholly on the
    	// activity's own inject().
    	activityImpl.inject();
    	break;
    }
    case 8: {
    	com.selratia.base.ui.emails.HiltInjectedSinglePaneActivity activityImpl = ((com.selratia.base.ui.emails.HiltInjectedSinglePaneActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		EmailMarker injector = (EmailMarker) activityImpl.generatedComponent();
    		EmailVisibilitySettingsActivity target = (EmailVisibilitySettingsActivity) activityImpl;
    	}
    	break;
    }
    case 9: {
    	com.selratia.base.ui.emails.EmailsActivityBase activityImpl = ((com.selratia.base.ui.emails.EmailsActivityBase) activity);
    	activityImpl.inject();
    	break;
    }
    case 10: {
    	// The activity must be both BaseFilesActivity, for the flag, and BasePullDocument, for the
    	// argument to onPullDocument, or one of the casts throws.
    	com.selratia.base.ui.files.BaseFilesActivity activityImpl = ((com.selratia.base.ui.files.BaseFilesActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		((DocumentPullListener) activityImpl.generatedComponent()).onPullDocument(((BasePullDocument) activityImpl));
    	}
    	break;
    }
    case 11: {
    	Hilt_ImportDocumentActivity activityImpl = ((Hilt_ImportDocumentActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		FilesInjectionTarget injector = (FilesInjectionTarget) activityImpl.generatedComponent();
    		ImportDocumentActivity target = (ImportDocumentActivity) activityImpl;
    	}
    	break;
    }
    case 12: {
    	com.selratia.base.ui.products.InjectableSinglePaneActivity activityImpl = ((com.selratia.base.ui.products.InjectableSinglePaneActivity) activity);
    	// This base class names its guard injectionDone rather than injected, but it serves the
    	// same once-only role as the other flags.
    	if (!activityImpl.injectionDone) {
    		activityImpl.injectionDone = true;
    		ProductsCallbacks injector = (ProductsCallbacks) activityImpl.generatedComponent();
    		ProductDetailsActivity target = (ProductDetailsActivity) activityImpl;
    	}
    	break;
    }
    case 13: {
    	com.selratia.base.ui.products.ProductsHiltActivity activityImpl = ((com.selratia.base.ui.products.ProductsHiltActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		ProductTemplateMarker injector = (ProductTemplateMarker) activityImpl.generatedComponent();
    		ProductTemplateDetailsActivity target = (ProductTemplateDetailsActivity) activityImpl;
    	}
    	break;
    }
    case 14: {
    	InjectableExpandableToolbarActivity activityImpl = ((InjectableExpandableToolbarActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		VoiceCallMarker injector = (VoiceCallMarker) activityImpl.generatedComponent();
    		CallDetailsActivity target = (CallDetailsActivity) activityImpl;
    	}
    	break;
    }
    case 15: {
    	VoiceSinglePaneActivity activityImpl = ((VoiceSinglePaneActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		VoiceMarker injector = (VoiceMarker) activityImpl.generatedComponent();
    		CallScriptActivity target = (CallScriptActivity) activityImpl;
    	}
    	break;
    }
    case 16: {
    	BaseVoiceActivity activityImpl = ((BaseVoiceActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		VoiceCallbacks injector = (VoiceCallbacks) activityImpl.generatedComponent();
    		CallWithBaseActivity target = (CallWithBaseActivity) activityImpl;
    	}
    	break;
    }
    case 17: {
    	Hilt_CallsActivity activityImpl = ((Hilt_CallsActivity) activity);
    	activityImpl.inject();
    	break;
    }
    case 18: {
    	// The picker activity reaches its component through onContextablesPicked rather than an
    	// inject method; the flag still limits the call to one per activity.
    	InjectedActivity activityImpl = ((InjectedActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		((AppointmentContextablesPickCallback) activityImpl.generatedComponent()).onContextablesPicked(((AppointmentContextablesPickActivity) activityImpl));
    	}
    	break;
    }
    case 19: {
    	// Same pattern as case 18, but the activity must extend InjectedBaseActivity, and the
    	// callback is onInvitablesPicked.
    	InjectedBaseActivity activityImpl = ((InjectedBaseActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		((AppointmentInvitablesPickCallback) activityImpl.generatedComponent()).onInvitablesPicked(((AppointmentInvitablesPickActivity) activityImpl));
    	}
    	break;
    }
    case 20: {
    	// Qualified by package because case 26 casts to a different class also named
    	// HiltBaseActivity.
    	agenda.HiltBaseActivity activityImpl = ((agenda.HiltBaseActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		((TimeSlotPickInjector) activityImpl.generatedComponent()).inject(((TimeSlotPickActivity) activityImpl));
    	}
    	break;
    }
    case 21: {
    	app.contacts.details.InjectableContactDetailsActivity activityImpl = ((app.contacts.details.InjectableContactDetailsActivity) activity);
    	// Unlike injectIfNeeded and injectOnce, the shown code does not tell whether inject
    	// guards against a second call.
    	activityImpl.inject();
    	break;
    }
    case 22: {
    	HiltSinglePaneActivity activityImpl = ((HiltSinglePaneActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		EmailTemplatesInjector injector = (EmailTemplatesInjector) activityImpl.generatedComponent();
    		EmailTemplatesActivity target = (EmailTemplatesActivity) activityImpl;
    	}
    	break;
    }
    case 23: {
    	app.activities.MergeTagsListActivityBase activityImpl = ((app.activities.MergeTagsListActivityBase) activity);
    	activityImpl.inject();
    	break;
    }
    case 24: {
    	ExpandableToolbarHiltActivity activityImpl = ((ExpandableToolbarHiltActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		CallSummaryInjector injector = (CallSummaryInjector) activityImpl.generatedComponent();
    		CallSummaryActivity target = (CallSummaryActivity) activityImpl;
    	}
    	break;
    }
    case 25: {
    	Hilt_AppointmentAddressAutocompleteActivity activityImpl = ((Hilt_AppointmentAddressAutocompleteActivity) activity);
    	// The component interface supplies initialize() instead of inject, and receives the
    	// activity cast to AppointmentAddressAutocompleteActivity.
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		((ActivityInitializer) activityImpl.generatedComponent()).initialize(((AppointmentAddressAutocompleteActivity) activityImpl));
    	}
    	break;
    }
    case 26: {
    	app.notifications.HiltBaseActivity activityImpl = ((app.notifications.HiltBaseActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		NotificationsListInjector injector = (NotificationsListInjector) activityImpl.generatedComponent();
    		NotificationsListActivity target = (NotificationsListActivity) activityImpl;
    	}
    	break;
    }
    case 27: {
    	Hilt_IncomingVoiceCallActivity activityImpl = ((Hilt_IncomingVoiceCallActivity) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		((app.voice.incoming.IncomingVoiceCallInjector) activityImpl.generatedComponent()).inject(((IncomingVoiceCallActivity) activityImpl));
    	}
    	break;
    }
    case 28: {
    	Hilt_AppointmentsActivity activityImpl = ((Hilt_AppointmentsActivity) activity);
    	activityImpl.inject();
    	break;
    }
    default: {
    	// Reached for index 29 and above and for any negative index; an activity that is not an
    	// AppointmentActivityBase makes this cast throw.
    	AppointmentActivityBase activityImpl = ((AppointmentActivityBase) activity);
    	if (!activityImpl.injected) {
    		activityImpl.injected = true;
    		CalendarIntegrationInjector injector = (CalendarIntegrationInjector) activityImpl.generatedComponent();
    		CalendarIntegrationActivity target = (CalendarIntegrationActivity) activityImpl;
    	}
    	break;
    }
    }
  }
}
