/*
 * Builds the TabRegistry.TabInfo that describes each tab of a details screen with tabs. Every
 * method except infoTab wraps the given record uri in a VIEW intent, turns that intent into
 * fragment arguments with BaseActivity.intentToFragmentArguments, and takes the tab title from the
 * activity's string resources. infoTab receives its intent and fragment class from the caller
 * instead. Each result pairs the title with the fragment class, the arguments, a DetailsTab
 * analytics value, a set of content MIME type strings and the floating-action listener. The
 * methods are static and share no state, so they can be called in any order.
 */
package com.selratia.base.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.analytics.events.AnalyticsEvent;
import app.appointments.ui.AppointmentsListFragment;
import checks.Preconditions;
import com.selratia.base.R;
import com.selratia.base.api.model.Appointment;
import com.selratia.base.api.model.Participation;
import com.selratia.base.api.model.ParticipationRequest;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.BaseDetailsActivityWithTabs;
import com.selratia.base.ui.collaboration.CollaboratorsFragment;
import com.selratia.base.ui.files.DocumentsFragment;
import com.google.common.collect.ImmutableSet;
import app.communication.CommunicationFeedsFragment;
import app.fab.FabActions;
import app.reporting.periods.FeedsFragment;
import provider.MimeTypeBuilder;
import noteedit.NotesListFragment;
import app.tabs.TabRegistry;
import app.hilt2.TasksFragment;

public final class DetailsTabFactory {

    /**
     * Gives the feeds fragment a plain VIEW intent on uri with no extras, and is the only tab here
     * whose MIME type set is empty.
     */
    public static TabRegistry.TabInfo activitiesTab(Uri uri, BaseDetailsActivityWithTabs baseDetailsActivityWithTabs, FabActions.FabActionsListener fabActionsListener) {
        Preconditions.checkNonnegative(4, "initialCapacity");
        String string = baseDetailsActivityWithTabs.getString(R.string.title_activities);
        Bundle arguments = BaseActivity.intentToFragmentArguments(new Intent("android.intent.action.VIEW", uri));
        AnalyticsEvent.DetailsTab detailsTab = AnalyticsEvent.DetailsTab.DetailsActivityTabSelected;
        ImmutableSet<String> emptyTypes = ImmutableSet.of();
        return new TabRegistry.TabInfo(string, FeedsFragment.class, arguments, detailsTab, emptyTypes, fabActionsListener);
    }

    /**
     * Lists both the item and directory MIME types of Appointment, each built by the shared
     * ProviderTables.mimeTypeBuilder, so the set holds two entries.
     */
    public static TabRegistry.TabInfo appointmentsTab(Uri uri, BaseDetailsActivityWithTabs baseDetailsActivityWithTabs, FabActions.FabActionsListener fabActionsListener) {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        ImmutableSet.Builder builder = ImmutableSet.builderWithExpectedSize(0);
        String string = baseDetailsActivityWithTabs.getString(R.string.title_appointments);
        Bundle arguments = BaseActivity.intentToFragmentArguments(intent);
        AnalyticsEvent.DetailsTab detailsTab = AnalyticsEvent.DetailsTab.DetailsCalendarTabSelected;
        MimeTypeBuilder<ProviderTables.ProviderTable> mimeTypeBuilder = ProviderTables.mimeTypeBuilder;
        // The builder is raw, so the String array is taken as its varargs array and each string is
        // added as its own set element rather than the array becoming one element; the same holds
        // in every method below.
        builder.add(new String[]{mimeTypeBuilder.itemType(Appointment.class), mimeTypeBuilder.dirType(Appointment.class)});
        return new TabRegistry.TabInfo(string, AppointmentsListFragment.class, arguments, detailsTab, builder.build(), fabActionsListener);
    }

    /**
     * Covers two models at once: the directory and item MIME types of Participation and of
     * ParticipationRequest, four strings in all.
     */
    public static TabRegistry.TabInfo collaboratorsTab(Uri uri, BaseDetailsActivityWithTabs baseDetailsActivityWithTabs, FabActions.FabActionsListener fabActionsListener) {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        ImmutableSet.Builder builder = ImmutableSet.builderWithExpectedSize(0);
        String string = baseDetailsActivityWithTabs.getString(R.string.title_collaborators);
        Bundle arguments = BaseActivity.intentToFragmentArguments(intent);
        AnalyticsEvent.DetailsTab detailsTab = AnalyticsEvent.DetailsTab.DetailsCollaboratorsTabSelected;
        MimeTypeBuilder<ProviderTables.ProviderTable> mimeTypeBuilder = ProviderTables.mimeTypeBuilder;
        builder.add(new String[]{mimeTypeBuilder.dirType(Participation.class), mimeTypeBuilder.itemType(Participation.class), mimeTypeBuilder.dirType(ParticipationRequest.class), mimeTypeBuilder.itemType(ParticipationRequest.class)});
        return new TabRegistry.TabInfo(string, CollaboratorsFragment.class, arguments, detailsTab, builder.build(), fabActionsListener);
    }

    /**
     * Unlike the other tabs, copies the caller's bundle into the intent extras first, so those
     * extras are part of the intent handed to intentToFragmentArguments along with the VIEW action
     * and uri.
     */
    public static TabRegistry.TabInfo communicationTab(Uri uri, BaseDetailsActivityWithTabs baseDetailsActivityWithTabs, Bundle bundle, FabActions.FabActionsListener fabActionsListener) {
        Intent putExtras = new Intent("android.intent.action.VIEW", uri).putExtras(bundle);
        ImmutableSet.Builder builder = ImmutableSet.builderWithExpectedSize(0);
        String string = baseDetailsActivityWithTabs.getString(R.string.title_communication);
        Bundle arguments = BaseActivity.intentToFragmentArguments(putExtras);
        AnalyticsEvent.DetailsTab detailsTab = AnalyticsEvent.DetailsTab.DetailsCommunicationTabSelected;
        // One fixed directory type only; no item type is listed for this tab.
        builder.add(new String[]{"vnd.android.cursor.dir/vnd.pipejump.communication"});
        return new TabRegistry.TabInfo(string, CommunicationFeedsFragment.class, arguments, detailsTab, builder.build(), fabActionsListener);
    }

    /**
     * Registers the directory and item types for documents as fixed strings rather than through
     * mimeTypeBuilder.
     */
    public static TabRegistry.TabInfo documentsTab(Uri uri, BaseDetailsActivityWithTabs baseDetailsActivityWithTabs, FabActions.FabActionsListener fabActionsListener) {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        ImmutableSet.Builder builder = ImmutableSet.builderWithExpectedSize(0);
        String string = baseDetailsActivityWithTabs.getString(R.string.title_documents);
        Bundle arguments = BaseActivity.intentToFragmentArguments(intent);
        AnalyticsEvent.DetailsTab detailsTab = AnalyticsEvent.DetailsTab.DetailsDocumentsTabSelected;
        builder.add(new String[]{"vnd.android.cursor.dir/vnd.pipejump.document", "vnd.android.cursor.item/vnd.pipejump.document"});
        return new TabRegistry.TabInfo(string, DocumentsFragment.class, arguments, detailsTab, builder.build(), fabActionsListener);
    }

    /**
     * Takes the fragment class and a ready intent from the caller and only fixes the title and
     * analytics value; the type set holds exactly str, and a null str would be rejected by the
     * ImmutableSet builder with a NullPointerException.
     */
    public static TabRegistry.TabInfo infoTab(Class cls, Intent intent, String str, BaseDetailsActivityWithTabs baseDetailsActivityWithTabs, FabActions.FabActionsListener fabActionsListener) {
        ImmutableSet.Builder builder = ImmutableSet.builderWithExpectedSize(0);
        String string = baseDetailsActivityWithTabs.getString(R.string.title_info);
        Bundle arguments = BaseActivity.intentToFragmentArguments(intent);
        AnalyticsEvent.DetailsTab detailsTab = AnalyticsEvent.DetailsTab.DetailsInfoTabSelected;
        builder.add(new String[]{str});
        return new TabRegistry.TabInfo(string, cls, arguments, detailsTab, builder.build(), fabActionsListener);
    }

    /**
     * Takes its two MIME types from ProviderContract.NoteColumns, the directory type first and the
     * item type second.
     */
    public static TabRegistry.TabInfo notesTab(Uri uri, BaseDetailsActivityWithTabs baseDetailsActivityWithTabs, FabActions.FabActionsListener fabActionsListener) {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        ImmutableSet.Builder builder = ImmutableSet.builderWithExpectedSize(0);
        String string = baseDetailsActivityWithTabs.getString(R.string.title_notes);
        Bundle arguments = BaseActivity.intentToFragmentArguments(intent);
        AnalyticsEvent.DetailsTab detailsTab = AnalyticsEvent.DetailsTab.DetailsNotesTabSelected;
        builder.add(new String[]{ProviderContract.NoteColumns.CONTENT_TYPE, ProviderContract.NoteColumns.CONTENT_ITEM_TYPE});
        return new TabRegistry.TabInfo(string, NotesListFragment.class, arguments, detailsTab, builder.build(), fabActionsListener);
    }

    public static TabRegistry.TabInfo tasksTab(Uri uri, BaseDetailsActivityWithTabs baseDetailsActivityWithTabs, FabActions.FabActionsListener fabActionsListener) {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // The details_mode extra, set to true, is the one extra this factory adds on its own, and
        // it is set before the intent is turned into arguments.
        intent.putExtra("details_mode", true);
        ImmutableSet.Builder builder = ImmutableSet.builderWithExpectedSize(0);
        String string = baseDetailsActivityWithTabs.getString(R.string.title_tasks);
        Bundle arguments = BaseActivity.intentToFragmentArguments(intent);
        AnalyticsEvent.DetailsTab detailsTab = AnalyticsEvent.DetailsTab.DetailsTasksTabSelected;
        builder.add(new String[]{"vnd.android.cursor.dir/vnd.pipejump.tasks", "vnd.android.cursor.item/vnd.pipejump.tasks"});
        return new TabRegistry.TabInfo(string, TasksFragment.class, arguments, detailsTab, builder.build(), fabActionsListener);
    }
}
