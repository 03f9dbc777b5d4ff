package com.selratia.base;

import com.selratia.base.ui.details.fragments.DetailsEditInjector;
import com.selratia.base.ui.details.fragments.DetailsInjector;
import com.selratia.base.ui.details.fragments.DetailsPickerInjector;
import com.selratia.base.ui.emails.EmailComposeInjector;
import com.selratia.base.ui.emails.EmailDetailsInjector;
import com.selratia.base.ui.emails.EmailSearchInjector;
import com.selratia.base.ui.emails.EmailThreadInjector;
import com.selratia.base.ui.emails.EmailsListInjector;
import com.selratia.base.ui.files.FilePreviewInjector;
import com.selratia.base.ui.files.FilesListInjector;
import com.selratia.base.ui.voice.VoiceCallInjector;
import com.selratia.base.ui.voice.VoiceDialerInjector;
import com.selratia.base.ui.voice.VoiceHistoryInjector;
import com.selratia.base.ui.voice.VoiceIncomingCallInjector;
import com.selratia.base.ui.voice.VoiceOutgoingCallInjector;
import app.settings.voice.VoiceSettingsInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import appointments.AppointmentDetailsInjector;
import appointments.AppointmentEditInjector;
import appointments.AppointmentPickerInjector;
import appointments.AppointmentSearchInjector;
import appointments.AppointmentsListInjector;
import calls.CallsInjector;
import catalog.CatalogDetailsInjector;
import catalog.CatalogListInjector;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import contacts.ContactDetailsInjector;
import contacts.ContactsListInjector;
import customfields.CustomFieldsInjector;
import deals.DealDetailsInjector;
import deals.VelraFenInjector;
import deals.DealPickerInjector;
import deals.DealsListInjector;
import documents.DocumentDetailsInjector;
import documents.DocumentsListInjector;
import forms.FormEditInjector;
import forms.FormsListInjector;
import dagger.hilt.internal.GeneratedComponent;
import launch.LaunchInjector;
import leads.LeadConvertInjector;
import leads.LeadDetailsInjector;
import leads.LeadEditInjector;
import leads.LeadPickerInjector;
import leads.LeadSearchInjector;
import leads.LeadsListInjector;
import login.LoginInjector;
import lookup.LookupInjector;
import maps.MapsInjector;
import notes.NotesInjector;
import pickers.ContactPickerInjector;
import pickers.ItemPickerInjector;
import pickers.UserPickerInjector;
import pipelines.PipelinesInjector;
import reports.ReportsInjector;
import search.SearchInjector;
import settings.SettingsInjector;
import sharing.ShareInjector;
import sharing.SharePickerInjector;
import account.SignUpFragmentListener;
import smartlists.SmartListDetailsInjector;
import smartlists.SmartListEditInjector;
import smartlists.SmartListsInjector;
import sorting.SortingInjector;
import stages.StagesInjector;
import sync.SyncInjector;
import tags.TagsInjector;
import tasks.TasksInjector;
import teams.TeamsInjector;
import texts.TextsInjector;
import users.UsersInjector;
import visits.VisitsInjector;
import web.WebInjector;
import widgets.WidgetsInjector;
import worklist.WorklistInjector;

/**
 * Activity-level component contract. It implements every screen injector interface, so one
 * component instance can inject any of those screens. Adding a screen means adding its injector
 * interface here. It also implements the Hilt view-model factory interface under its name as it
 * stands.
 */
public abstract class BaseActivityComponent implements SignUpFragmentListener, LaunchInjector, LoginInjector,
        SyncInjector, CallsInjector, TextsInjector, TasksInjector, ContactsListInjector, ContactDetailsInjector,
        LeadsListInjector,
        LeadDetailsInjector, LeadEditInjector, LeadConvertInjector, LeadPickerInjector, LeadSearchInjector,
        DealsListInjector, DealDetailsInjector, VelraFenInjector, DealPickerInjector, NotesInjector,
        AppointmentsListInjector, AppointmentDetailsInjector, AppointmentEditInjector, AppointmentPickerInjector,
        AppointmentSearchInjector, ReportsInjector, SearchInjector, SettingsInjector, DetailsInjector,
        DetailsEditInjector, DetailsPickerInjector, EmailsListInjector, EmailDetailsInjector, EmailComposeInjector,
        EmailThreadInjector, EmailSearchInjector, DocumentsListInjector, DocumentDetailsInjector,
        ShareInjector, SharePickerInjector, FilesListInjector, FilePreviewInjector, FormsListInjector,
        FormEditInjector, MapsInjector, CatalogListInjector, CatalogDetailsInjector, LookupInjector,
        PipelinesInjector, StagesInjector, SortingInjector, CustomFieldsInjector, TagsInjector, TeamsInjector,
        UsersInjector, VisitsInjector, WidgetsInjector, WorklistInjector,
        SmartListsInjector, SmartListDetailsInjector, SmartListEditInjector, ItemPickerInjector, UserPickerInjector,
        ContactPickerInjector, VoiceCallInjector, VoiceDialerInjector, VoiceIncomingCallInjector,
        VoiceOutgoingCallInjector,
        VoiceSettingsInjector, VoiceHistoryInjector, WebInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

    // Entry point that exposes the activity component builder.
    public interface ActivityEntryPoint extends ActivityComponentBuilder {

    }
}
