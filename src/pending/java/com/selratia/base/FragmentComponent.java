package com.selratia.base;

import app.injection2.EmailIntegrationDiscoveryFragmentInjector;
import app.settings.state.SettingsFragmentInjector;
import com.selratia.base.maps.consent.privacypolicy.main.MapsPrivacyPolicyMainFragment;
import com.selratia.base.maps.consent.privacypolicy.viewpager.MapsPrivacyPolicyViewPagerFragment;
import com.selratia.base.ui.emails.ComposeEmailFragment;
import com.selratia.base.ui.emails.EmailVisibilitySettingsFragment;
import com.selratia.base.ui.emails.HeaderSelector;
import com.selratia.base.ui.settings.androidphonebook.AndroidPhonebookSettingsFragment;
import com.selratia.base.ui.settings.callsandtext.CallsAndTextSettingsFragment;
import com.selratia.base.ui.settings.currency.CurrencyChangeFragment;
import com.selratia.base.ui.settings.documents.DocumentsSettingsFragment;
import com.selratia.base.ui.settings.email.EmailSettingsFragment;
import com.selratia.base.ui.settings.language.LanguageSettingsFragment;
import com.selratia.base.ui.settings.voice.VoiceSettingsFragment;
import com.selratia.base.ui.voice.CallActionsFragment;
import com.selratia.base.ui.voice.summary.CallSummaryFragment;
import fragmentsettings.NotificationsSettingsInjector;
import maps.settings.MapsSettingsInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, app.currency2.CurrencyChangeInjector, SettingsFragmentInjector, EmailIntegrationDiscoveryFragmentInjector, app.hilt2.TaskFragmentBinder, MapsSettingsInjector, NotificationsSettingsInjector, HeaderSelector, com.selratia.base.ui.details.fragments.LeadDetailsComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public abstract void injectStatusFragment(screens.StatusFragment fragment);

    public abstract void injectMapsPrivacyPolicyMainFragment(MapsPrivacyPolicyMainFragment fragment);

    public abstract void injectAppointmentDetailsFragment(com.selratia.base.ui.appointments.view.AppointmentDetailsFragment fragment);

    public abstract void injectContactPickerFragment(pickers.ContactPickerFragment fragment);

    public abstract void injectSearchFragment(lists.SearchFragment fragment);

    public abstract void injectCallSummaryFragment(CallSummaryFragment fragment);

    public abstract void injectRemindersFragment(reminders.RemindersFragment fragment);

    public abstract void injectLeadPickerFragment(pickers.LeadPickerFragment fragment);

    public abstract void injectEmailVisibilitySettingsFragment(EmailVisibilitySettingsFragment fragment);

    public abstract void injectCallsAndTextSettingsFragment(CallsAndTextSettingsFragment fragment);

    public abstract void injectLinkFragment(common.LinkFragment fragment);

    public abstract void injectCalendarEventsFragment(calendar.CalendarEventsFragment fragment);

    public abstract void injectLanguageSettingsFragment(LanguageSettingsFragment fragment);

    public abstract void injectCalendarHomeFragment(calendar.CalendarHomeFragment fragment);

    public abstract void injectAppointmentsListFragment(app.appointments.ui.AppointmentsListFragment fragment);

    public abstract void injectCalendarSetupFragment(calendar.CalendarSetupFragment fragment);

    public abstract void injectConversationFragment(com.selratia.base.ui.texting.ConversationFragment fragment);

    public abstract void injectPipelineFragment(pipeline.PipelineFragment fragment);

    public abstract void injectStatusDetailsFragment(screens.StatusDetailsFragment fragment);

    public abstract void injectLeadSharingFragment(com.selratia.base.ui.details.fragments.LeadSharingFragment fragment);

    public abstract void injectConversationsListFragment(com.selratia.base.ui.texting.ConversationsListFragment fragment);

    public abstract void injectThreadFragment(emailthreads.ThreadFragment fragment);

    public abstract void injectCallFragment(com.selratia.base.ui.voice.CallFragment fragment);

    public abstract void injectDealPickerFragment(pickers.DealPickerFragment fragment);

    public abstract void injectDialpadFragment(com.selratia.base.ui.voice.DialpadFragment fragment);

    public abstract void injectNotificationsBadgeFragment(notificationcenter.NotificationsBadgeFragment fragment);

    public abstract void injectComposeEmailFragment(ComposeEmailFragment fragment);

    public abstract void injectMapsPrivacyPolicyViewPagerFragment(MapsPrivacyPolicyViewPagerFragment fragment);

    public abstract void injectCallActionsFragment(CallActionsFragment fragment);

    public abstract void injectCalendarEventFragment(calendar.CalendarEventFragment fragment);

    public abstract void injectDocumentsSettingsFragment(DocumentsSettingsFragment fragment);

    public abstract void injectAttendeesPickerFragment(com.selratia.base.ui.appointments.pickers.AttendeesPickerFragment fragment);

    public abstract void injectHomeFragment(home.HomeFragment fragment);

    public abstract void injectMessagesOverviewFragment(screens.MessagesOverviewFragment fragment);

    public abstract void injectIncomingCallFragment(com.selratia.base.ui.voice.IncomingCallFragment fragment);

    public abstract void injectPermissionsFragment(permissionsui.PermissionsFragment fragment);

    public abstract void injectFeedFragment(feedui.FeedFragment fragment);

    public abstract void injectEmailsFragment(com.selratia.base.ui.emails.EmailsFragment fragment);

    public abstract void injectFilesFragment(com.selratia.base.ui.files.DocumentsFragment fragment);

    public abstract void injectThreadsFragment(emailthreads.ThreadsFragment fragment);

    public abstract void injectNotificationsFragment(app.notifications.NotificationsFragment fragment);

    public abstract void injectReminderEditFragment(reminders.ReminderEditFragment fragment);

    public abstract void injectEmailThreadFragment(com.selratia.base.ui.emails.EmailThreadFragment fragment);

    public abstract void injectEmailSettingsFragment(EmailSettingsFragment fragment);

    public abstract void injectDealFeedFragment(screens.DealFeedFragment fragment);

    public abstract void injectNotificationsListFragment(notificationsui.NotificationsListFragment fragment);

    public abstract void injectCallLogFragment(com.selratia.base.ui.voice.CallLogFragment fragment);

    public abstract void injectInCallFragment(com.selratia.base.ui.voice.InCallFragment fragment);

    public abstract void injectProductsFragment(products.ProductsFragment fragment);

    public abstract void injectCurrencyChangeFragment(CurrencyChangeFragment fragment);

    public abstract void injectNotificationFragment(notificationsui.NotificationFragment fragment);

    public abstract void injectFileDetailsFragment(com.selratia.base.ui.files.FileDetailsFragment fragment);

    public abstract void injectTasksFragment(app.hilt2.TasksFragment fragment);

    public abstract void injectDealFragment(com.selratia.base.ui.details.fragments.DealFragment fragment);

    public abstract void injectNotificationPreferencesFragment(notificationsui.NotificationPreferencesFragment fragment);

    public abstract void injectCollaboratorPickerFragment(com.selratia.base.ui.collaboration.CollaboratorPickerFragment fragment);

    public abstract void injectVoiceSettingsFragment(VoiceSettingsFragment fragment);

    public abstract void injectAndroidPhonebookSettingsFragment(AndroidPhonebookSettingsFragment fragment);

    /**
     * Builder of the fragment component, bound as the general fragment builder type by
     * BaseApplication_HiltComponents$FragmentCBuilderModule.
     */
    public interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    }
}
