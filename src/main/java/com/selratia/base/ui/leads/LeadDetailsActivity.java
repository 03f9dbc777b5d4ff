/*
 * Shows one lead's detail screen on top of BaseLeadDetailsActivity, supplying it with the entity
 * type, header fragment name, MIME type mapping and ordered tab list. onCreate starts a FileLoader
 * whose found and missing callbacks set the deleteInProgress flag, which isDocumentsEnabled
 * reports. On first creation onCreate also adds three picker fragments that have no container. The
 * options menu either opens a confirmation dialog, whose callbacks mark the lead deleted or log
 * the abort, or launches GalsaRaActivity to edit or reassign the lead. Documents picked on another
 * screen return through onActivityResult, are attached to the lead and bring the documents tab
 * forward.
 */
package com.selratia.base.ui.leads;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import app.content.sources.ActivityType;
import app.analytics.GatheringReporter;
import app.analytics.events.AnalyticsEvent;
import events.EntityOpenEvent;
import events.DataSetSpec;
import app.bottomsheet.create.BottomSheetItemList;
import com.selratia.base.R;
import com.selratia.base.api.model.Appointment;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.Note2;
import com.selratia.base.files.AttachFromRepoService;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.ui.emails.EmailPickerFragment;
import com.selratia.base.ui.files.DocumentAddedEvent;
import com.selratia.base.ui.files.FileLoader;
import com.selratia.base.ui.things.lead.edit.GalsaRaActivity;
import com.selratia.base.util.DetailsTabFactory;
import conversation.PhoneNumberPickerFragment;
import app.fab.ActionRegistry;
import app.leads2.BaseLeadDetailsActivity;
import app.leads2.HiltFragment;
import app.leads2.LeadBarInfoFragment;
import app.leads2.LeadDeletedMessage;
import app.api.ComposeEmailSection;
import app.tabs.TabRegistry;
import zenvelio.PhoneNumberFragment;
import app.agenda.Builders;

import java.util.ArrayList;

public class LeadDetailsActivity extends BaseLeadDetailsActivity implements FileLoader.FileLoadListener, BottomSheetItemList.BottomSheetItemsDataProvider, ConfirmationDialogFragment.ConfirmationHost {
    /**
     * Read in onCreate, in the delete menu path and in onCancelled, but never assigned in this
     * class, so it has to hold a reporter before onCreate runs.
     */
    public GatheringReporter leadAnalytics;
    /**
     * Starts false and is changed only by the FileLoader callbacks: true after onFileFound, false
     * after onFileMissing. isDocumentsEnabled returns it unchanged.
     */
    public boolean deleteInProgress = false;

    @Override
    public final String getDetailsFragmentName() {
        return LeadBarInfoFragment.class.getName();
    }

    @Override
    public final EntityType getEntityType() {
        return EntityType.LEAD;
    }

    @Override
    public final boolean isModelEnabled() {
        // The answer follows whatever the permissions object grants for COMMUNICATION at the time
        // of the call.
        return permissions.hasAction(PermissionAction.COMMUNICATION);
    }

    @Override
    public final boolean isOpportunitiesEnabled() {
        return false;
    }

    @Override
    public final boolean isDocumentsEnabled() {
        return this.deleteInProgress;
    }

    @Override
    public final String getMimeType(ActivityType id) {
        // Only LEAD_CREATED maps to the lead item MIME type here; every other activity type falls
        // through to the base class mapping.
        switch (id) {
            case LEAD_CREATED:
                return "vnd.android.cursor.item/vnd.pipejump.leads";
            default:
                return super.getMimeType(id);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK skip the switch and go straight to the base class.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // Request code 3 returns the chosen document ids under "picked_ids_extra", and
                    // their count feeds the event below. For example, two ids dispatch a
                    // DocumentAddedEvent with a count of 2.
                    long[] documentIds = data.getLongArrayExtra("picked_ids_extra");
                    AttachFromRepoService.start(this, getEntityUri(), documentIds);
                    eventBus.dispatch(new DocumentAddedEvent(DataSetSpec.DownloadProgress.DocumentRepository, documentIds.length), this);
                    // Brings the documents tab to the front once the attach request has been
                    // started.
                    selectTabByMimeType("vnd.android.cursor.dir/vnd.pipejump.document");
                    break;
            }
        }
        // Runs for every result, handled or not, so the base class still sees request code 2 from
        // the edit and reassign launches.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_lead_details);
        // Uses loader id 1 on the support loader manager; its results arrive through onFileFound
        // and onFileMissing.
        new FileLoader(this, ComposeEmailSection.DOCUMENT_REPOSITORY, this).startLoader(getSupportLoaderManager(), 1);
        // On recreation the fragment manager restores the pickers itself, so adding them again
        // here would leave duplicates under the same tags.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = Builders.beginTransaction(fragmentManager, fragmentManager);
            Uri uri = getEntityUri();
            Uri leadsContentUri = ProviderContract.LeadUris2.CONTENT_URI;
            // Container id 0 adds these fragments without a view, and the class-name tags let them
            // be found later. The email picker reads from the lead URI with "lead_emails_fields"
            // appended as a path segment.
            transaction.add(0, EmailPickerFragment.newInstance(Uri.withAppendedPath(uri, "lead_emails_fields")), EmailPickerFragment.class.getName());
            transaction.add(0, new PhoneNumberPickerFragment(), PhoneNumberPickerFragment.class.getName());
            transaction.add(0, new PhoneNumberFragment(), PhoneNumberFragment.class.getName());
            transaction.commit();
        }
        // This call sits outside the savedInstanceState check, so the open event is reported on
        // each creation, including after a configuration change.
        this.leadAnalytics.report(new EntityOpenEvent(EntityOpenEvent.Entity.LEAD));
        setUpTabs();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lead_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Delete only logs the attempt and shows the dialog; the lead itself changes in
        // onConfirmed once the user accepts.
        if (id == R.id.menu_delete) {
            this.leadAnalytics.buildActivityUiReport(this, AnalyticsEvent.LeadEvent.DELETE_ATTEMPT);
            ConfirmationDialogFragment.DialogSpecBuilder builder = new ConfirmationDialogFragment.DialogSpecBuilder();
            builder.setMessageResId(R.string.dialog_prompt_delete_lead);
            builder.okResId = R.string.delete;
            ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForActivity(this, builder.build()).show(getSupportFragmentManager(), "ConfirmationDialogFragment");
        } else if (id == R.id.menu_reassign) {
            // Uses the same edit intent as menu_edit plus the reassignment extra set to true; both
            // launches use request code 2.
            startActivityForResult(new Intent(this, GalsaRaActivity.class).setAction("android.intent.action.EDIT").setData(getEntityUri()).putExtra("ownership_reassignment_mode_extra", true), 2);
        } else if (id == R.id.menu_edit) {
            startActivityForResult(new Intent(this, GalsaRaActivity.class).setAction("android.intent.action.EDIT").setData(getEntityUri()), 2);
        }
        // The base class also receives every item, including those handled above, and its result
        // is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onConfirmed(String tag) {
        eventBus.dispatch(LeadDeletedMessage.LEAD_DELETED, this);
        ContentValues values = new ContentValues();
        values.put("deleted_flag", 1);
        getContentResolver().update(getEntityUri(), values, null, null);
        finish();
    }

    @Override
    public final void onCancelled() {
        // Cancelling only reports the abort; nothing about the lead changes.
        this.leadAnalytics.buildActivityUiReport(this, AnalyticsEvent.LeadEvent.DELETE_ABORT);
    }

    @Override
    public final void onFileFound(ComposeEmailSection section) {
        this.deleteInProgress = true;
    }

    @Override
    public final void onFileMissing(ComposeEmailSection section) {
        this.deleteInProgress = false;
    }

    @Override
    public final ArrayList getTabs() {
        Uri uri = getEntityUri();
        Uri uri2 = ProviderContract.CommunicationUris.CONTENT_URI;
        TabRegistry.TabInfo feedInfo = DetailsTabFactory.activitiesTab(Uri.withAppendedPath(uri, "feeds"), this, actionRegistry.handlerFor(ActionRegistry.ListDealsAction.class));
        Uri documentsUri = getEntityUri();
        Uri documentsContentUri = ProviderContract.DocumentUris.CONTENT_URI;
        TabRegistry.TabInfo documentInfo = DetailsTabFactory.documentsTab(Uri.withAppendedPath(documentsUri, "documents"), this, actionRegistry.handlerFor(ActionRegistry.ListEmailsAction.class));
        Uri notesUri = getEntityUri();
        String notesPath = ProviderContract.NoteUris.PATH;
        TabRegistry.TabInfo noteInfo = DetailsTabFactory.notesTab(ProviderContract.forModel(notesUri, Note2.class), this, actionRegistry.handlerFor(ActionRegistry.CreateOrderAction.class));
        // The info tab receives a copy of the launching intent, so changes made to it there do not
        // reach getIntent().
        TabRegistry.TabInfo barInfo = DetailsTabFactory.infoTab(HiltFragment.class, new Intent(getIntent()), "vnd.android.cursor.item/vnd.pipejump.leads", this, actionRegistry.handlerFor(ActionRegistry.ListDealsAction.class));
        TabRegistry.TabInfo taskInfo = DetailsTabFactory.tasksTab(ProviderContract.TaskContract.forEntity(getEntityUri()), this, actionRegistry.handlerFor(ActionRegistry.CreateCallAction.class));
        Uri appointmentsUri = getEntityUri();
        Uri leadsContentUri = ProviderContract.LeadUris2.CONTENT_URI;
        TabRegistry.TabInfo appointmentInfo = DetailsTabFactory.appointmentsTab(ProviderContract.forModel(appointmentsUri, Appointment.class), this, actionRegistry.handlerFor(ActionRegistry.CreateRecordAction.class));
        TabRegistry.TabInfo communicationInfo = DetailsTabFactory.communicationTab(ProviderContract.CommunicationUris.forEntity(getEntityUri()), this, Bundle.EMPTY, actionRegistry.handlerFor(ActionRegistry.ListLeadsAction.class));
        TabRegistry.TabInfo participantsInfo = DetailsTabFactory.collaboratorsTab(getEntityUri(), this, actionRegistry.handlerFor(ActionRegistry.ParticipantsAction.class));
        ArrayList<TabRegistry.TabInfo> loaders = new ArrayList<>();
        loaders.add(barInfo);
        loaders.add(feedInfo);
        loaders.add(noteInfo);
        loaders.add(taskInfo);
        loaders.add(documentInfo);
        loaders.add(communicationInfo);
        loaders.add(appointmentInfo);
        loaders.add(participantsInfo);
        return loaders;
    }
}
