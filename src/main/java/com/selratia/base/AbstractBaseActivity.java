/*
 * Declares one abstract type that can stand in for every screen injector, listener and callback
 * interface named below, and also for Hilt's activity component and entry-point interfaces. A
 * single activity-scoped component object can therefore be used wherever any of those types is
 * expected. The class declares no methods of its own, so a concrete subclass has to supply every
 * member the interfaces declare. The nested BaseEntryPoint carries Hilt's activity-component
 * builder type.
 */
package com.selratia.base;

import com.selratia.base.ui.details.DetailsActivityInjector;
import com.selratia.base.ui.details.SeldeVanSyncInjector;
import com.selratia.base.ui.emails.EmailDetailsAttachListener;
import com.selratia.base.ui.emails.EmailMarker;
import com.selratia.base.ui.emails.EmailSyncMarker;
import com.selratia.base.ui.emails.EmailsActivityCallback;
import com.selratia.base.ui.files.DocumentPullListener;
import com.selratia.base.ui.files.FilesInjectionTarget;
import com.selratia.base.ui.products.ProductTemplateMarker;
import com.selratia.base.ui.products.ProductsCallbacks;
import com.selratia.base.ui.voice.CallsActivityVisitor;
import com.selratia.base.ui.voice.VoiceCallMarker;
import com.selratia.base.ui.voice.VoiceCallbacks;
import com.selratia.base.ui.voice.VoiceMarker;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import account.AuthenticatorActivityListener;
import agenda.TimeSlotPickInjector;
import app.hilt.AppointmentContextablesPickCallback;
import app.hilt.AppointmentInvitablesPickCallback;
import appointmentsui.AppointmentsActivityInjector;
import app.appointments.ui.AppointmentsActivityListener;
import app.chat.ChatDetailsCallback;
import app.injection2.CommunicationCenterActivityInjector;
import communication.DiscoveryActivityInjector;
import app.injection2.EmailIntegrationDiscoveryActivityInjector;
import app.injection2.ScanPhoneDiscoveryActivityInjector;
import app.contacts.details.ContactDetailsCallback;
import conversations.ConversationActivityInjector;
import conversation.ConversationListActivityInjector;
import app.reporting.periods.DashboardInjector;
import app.deals.DealDetailsCallback;
import app.deals.DealsPickCallback;
import app.emailsetup.EmailCredsInputInjector;
import feed.FeedActivityInjector;
import dagger.hilt.internal.GeneratedComponent;
import app.voice.incoming.IncomingVoiceCallInjector;
import app.leads2.LeadDetailsInjector;
import linking.LinkingActivityInjector;
import app.ui.main.ActivityInjector;
import app.ui.main.TagsListCallback;
import app.ui.main.TaskDetailsCallback;
import app.maps.ActivityInitializer;
import mergetags.MergeTagsActivityInjector;
import app.activities.MergeTagsListInjector;
import app.notes.filters.NoteFiltersConfigurator;
import app.onboarding.OnboardingNavigator;
import search.OnlineSearchListener;
import settings.SettingsActivityInjector;
import sharing.ShareActivityInjector;
import app.entity.counts.SmartLinksInjector;
import tasks.TaskActivityInjector;
import app.hilt2.TasksActivityAware;
import contacts.vcard.VCardActivityCallback;
import visits.VisitActivityInjector;
import voicesetup.VoiceSetupActivityInjector;
import app.hilt2.EditTaskComponent;
import app.injection2.PhoneIntegrationImporterComponent;
import calendarintegration.CalendarIntegrationInjector;
import callsummary.CallSummaryInjector;
import emailtemplates.EmailTemplatesInjector;
import lead.conversion.api.OnlineSeldeVanComponent;
import loginsuccess.LoginSuccessInjector;
import maps.MapsPrivacyPolicyComponent;
import notificationslist.NotificationsListInjector;

/**
 * Because the class is abstract and has no body, adding an interface here obliges every concrete
 * subclass to implement that interface's methods. Removing one stops this type from being usable
 * as that interface. The last four entries are Hilt plumbing.
 * DefaultViewModelFactories.ActivityEntryPoint is Hilt's hook for an activity's default ViewModel
 * factory. FragmentComponentBuilderEntryPoint is what Hilt's fragment component manager looks up
 * to build fragment components from this activity component. GeneratedComponent marks the type as
 * a Hilt component.
 */
public abstract class AbstractBaseActivity
        implements BaseLinkDispatcherInjector,
        AuthenticatorActivityListener,
        LinkingActivityInjector,
        ChatDetailsCallback,
        VCardActivityCallback,
        ActivityInitializer,
        FeedActivityInjector,
        SmartLinksInjector,
        ActivityInjector,
        TagsListCallback,
        TaskDetailsCallback,
        AppointmentContextablesPickCallback,
        AppointmentInvitablesPickCallback,
        TimeSlotPickInjector,
        AppointmentsActivityListener,
        AppointmentsActivityInjector,
        CommunicationCenterActivityInjector,
        EmailIntegrationDiscoveryActivityInjector,
        SeldeVanSyncInjector,
        DiscoveryActivityInjector,
        ScanPhoneDiscoveryActivityInjector,
        ContactDetailsCallback,
        DashboardInjector,
        DealDetailsCallback,
        DealsPickCallback,
        DetailsActivityInjector,
        EmailSyncMarker,
        EmailDetailsAttachListener,
        EmailMarker,
        EmailsActivityCallback,
        EmailCredsInputInjector,
        MergeTagsActivityInjector,
        MergeTagsListInjector,
        DocumentPullListener,
        FilesInjectionTarget,
        LeadDetailsInjector,
        NoteFiltersConfigurator,
        SettingsActivityInjector,
        OnboardingNavigator,
        ProductsCallbacks,
        ProductTemplateMarker,
        OnlineSearchListener,
        ShareActivityInjector,
        TaskActivityInjector,
        TasksActivityAware,
        ConversationActivityInjector,
        ConversationListActivityInjector,
        VisitActivityInjector,
        VoiceCallMarker,
        VoiceMarker,
        VoiceCallbacks,
        CallsActivityVisitor,
        VoiceSetupActivityInjector,
        IncomingVoiceCallInjector,
        EditTaskComponent,
        PhoneIntegrationImporterComponent,
        CalendarIntegrationInjector,
        CallSummaryInjector,
        EmailTemplatesInjector,
        OnlineSeldeVanComponent,
        LoginSuccessInjector,
        MapsPrivacyPolicyComponent,
        NotificationsListInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {

    // Extends Hilt's ActivityComponentBuilder without adding members, so it offers only what that
    // interface declares: binding an Activity and then building the activity component.
    public interface BaseEntryPoint extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    }

}
