/*
 * Declares the fragment-level injection component as an abstract class. It joins Hilt's fragment
 * component contract, many fragment injector and listener interfaces, and its own abstract inject
 * methods, each of which takes one fragment type. A concrete subclass supplies every method body,
 * so this type holds no state and imposes no call order itself. The nested Builder extends Hilt's
 * fragment component builder.
 */
package com.selratia.base;

import app.injection2.EmailIntegrationDiscoveryFragmentInjector;
import app.settings.state.SettingsFragmentInjector;
import com.selratia.base.maps.consent.privacypolicy.main.MapsPrivacyPolicyMainFragment;
import com.selratia.base.maps.consent.privacypolicy.viewpager.MapsPrivacyPolicyViewPagerFragment;
import com.selratia.base.ui.emails.ComposeEmailFragment;
import com.selratia.base.ui.emails.HeaderSelector;
import com.selratia.base.ui.settings.SettingsFragment;
import com.selratia.base.ui.settings.androidphonebook.AndroidPhonebookSettingsFragment;
import com.selratia.base.ui.settings.notifications.NotificationsSettingsFragment;
import com.selratia.base.ui.settings.callsandtext.CallsAndTextSettingsFragment;
import com.selratia.base.ui.settings.currency.CurrencyChangeFragment;
import com.selratia.base.ui.settings.voice.VoiceSettingsFragment;
import com.selratia.base.ui.voice.summary.CallSummaryFragment;
import fragmentsettings.NotificationsSettingsInjector;
import maps.settings.MapsSettingsInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Because one class implements all these interfaces, a single component instance can be cast to
 * any of these injector or listener types. Their methods stay abstract here because the class is
 * abstract, so the concrete subclass must implement them. Adding an interface to this list adds
 * methods that the subclass has to provide.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, app.currency2.CurrencyChangeInjector, SettingsFragmentInjector, EmailIntegrationDiscoveryFragmentInjector, app.hilt2.TaskFragmentBinder, MapsSettingsInjector, NotificationsSettingsInjector, HeaderSelector, com.selratia.base.ui.details.fragments.LeadDetailsComponent, app.onboarding.SlideCallback, telephony.overlay.CallsAndTextSettingsInjector, app.languagesettings.LanguageSettingsEntryPoint, conversation.MessagesFragmentInjector, conversation.ConversationsFragmentInjector, mergetags.FragmentInjector, app.deals.FragmentInjector, com.selratia.base.ui.voice.CallScreenCreatedListener, app.documentsettings.DocumentsSettingsInjector, mergetags.EmailTemplatesListFragmentInjector, app.emailsettings.EmailSettingsInjector, com.selratia.base.ui.voice.CallDetailsListener, app.settings.voice.VoiceSettingsInjector, app.settings.phonebook.PhonebookSettingsInjector, app.maps.consent.ConsentFragmentInjector, callsummary.CallSummaryFragmentInjector, com.selratia.base.ui.emails.VisibilitySettingsListener, com.selratia.base.ui.emails.ComposeEmailCallback, app.maps.privacy.PrivacyPolicyFragmentInjector, com.selratia.base.ui.voice.CallActionsFragmentInjector, app.reporting.periods.FeedsFragmentInjector, com.selratia.base.ui.emails.EmailPickerInjector, com.selratia.base.ui.files.DocumentFragmentAttacher, app.notifications.HiltBaseFragment_GeneratedInjector, app.notifications.HiltSupportFragment_GeneratedInjector, app.appointments.ui.InvitablesFragmentListener, app.appointments.ui.IntegrationCallback, app.appointments.ui.FragmentInjector, app.hilt.AppointmentInvitablesPickerListener, app.leads2.LeadsFragmentInjector, com.selratia.base.ui.files.ImportDocumentCallback, com.selratia.base.ui.details.fragments.CustomFieldsFragmentInjector, com.selratia.base.ui.voice.CallScriptFragmentInjector, com.selratia.base.ui.voice.CallNotesComponent, app.hilt2.DismissListener, noteedit.NotesFragmentHost, app.hilt2.ResultListener, app.hilt.DealsPickerFragmentInjector, app.appointments.ui.AppointmentsFragmentCallback, com.selratia.base.ui.voice.CallsFragmentBinder, app.participation.CollaboratorsFragmentInjector, app.participation.CollaborationInjector, app.participation.ParticipationFragmentInjector, app.participation.PendingRequestsInjector, app.emailsetup.EmailSetupFragmentInjector, app.emailsetup.GoogleEmailSetupInjector, account.SignUpFragmentListener, com.selratia.base.ui.emails.ContactSelectionListener, app.appointments.ui.AppointmentClickListener, app.appointments.ui.AppointmentViewListener, app.communication.CommunicationFeedsInjector, com.selratia.base.ui.emails.EmailSelectionListener, app.ui.main.BoundFragmentInjector, conversation.ConversationMarker, com.selratia.base.ui.details.fragments.TagsFragmentListener, DefaultViewModelFactories.FragmentEntryPoint, app.fragment.base.DisableGoogleMapsDialogInjector, GeneratedComponent{
    // Each inject method below takes one fragment and returns nothing, so all of its effect is in
    // what the implementation does to that fragment.
    public abstract void injectStatusFragment(screens.StatusFragment fragment);

    // The parameter type is written with its full package because this file has no import for it,
    // as with several of the following methods.
    public abstract void injectAppointmentDetailsFragment(com.selratia.base.ui.appointments.view.AppointmentDetailsFragment fragment);

    public abstract void injectContactPickerFragment(pickers.ContactPickerFragment fragment);

    public abstract void injectRemindersFragment(reminders.RemindersFragment fragment);

    public abstract void injectLeadPickerFragment(pickers.LeadPickerFragment fragment);

    public abstract void injectLinkFragment(common.LinkFragment fragment);

    public abstract void injectCalendarSetupFragment(calendar.CalendarSetupFragment fragment);

    public abstract void injectStatusDetailsFragment(screens.StatusDetailsFragment fragment);

    public abstract void injectNotificationsSettingsFragment(NotificationsSettingsFragment fragment);

    public abstract void injectDealPickerFragment(pickers.DealPickerFragment fragment);

    // The method name mentions a base fragment, but the parameter is the notifications fragment
    // type, so callers have to choose the method by its parameter type and not by its name.
    public abstract void injectHiltBaseFragment(app.notifications.NotificationsFragment fragment);

    public abstract void injectCalendarEventFragment(calendar.CalendarEventFragment fragment);

    public abstract void injectHomeFragment(home.HomeFragment fragment);

    // This one is also named after a support fragment but takes the notification center fragment,
    // which is a different class from the one injectNotificationFragment accepts.
    public abstract void injectHiltSupportFragment(app.notifications.NotificationCenterFragment fragment);

    public abstract void injectReminderEditFragment(reminders.ReminderEditFragment fragment);

    public abstract void injectEmailThreadFragment(com.selratia.base.ui.emails.EmailThreadFragment fragment);

    // It takes the SettingsFragment imported from the ui.settings package; the
    // SettingsFragmentInjector interface implemented above comes from a different package and is a
    // separate contract.
    public abstract void injectSettingsFragment(SettingsFragment fragment);

    public abstract void injectInCallFragment(com.selratia.base.ui.voice.InCallFragment fragment);

    // The notificationsui fragments here and below are different types from the app.notifications
    // fragments above, and each has its own method.
    public abstract void injectNotificationFragment(notificationsui.NotificationFragment fragment);

    public abstract void injectNotificationPreferencesFragment(notificationsui.NotificationPreferencesFragment fragment);

    // This is the last inject method. Each new fragment type needs its own abstract method here
    // and a matching body in the concrete subclass.
    public abstract void injectCollaboratorPickerFragment(com.selratia.base.ui.collaboration.CollaboratorPickerFragment fragment);

    /**
     * Builder of the fragment component, bound as the general fragment builder type by
     * BaseApplication_HiltComponents$FragmentCBuilderModule.
     */
    public interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    }
}
