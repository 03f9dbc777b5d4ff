/*
 * Shows the details screen of one contact, person or company, named by the intent's data URI.
 * onCreate first maps a system contacts URI to the local contact synced with it, or sends the user
 * to the dashboard when there is no local contact. It then starts a document-repository FileLoader
 * and adds the email and phone picker fragments once. Each cursor load sets isOrganisation and
 * contactId, which choose the title, the one-time open analytics event, the delete event and the
 * company-only tabs. Menu actions and picker results come back through onDialogResult and
 * onActivityResult, keyed by request codes 2 to 6.
 */
package com.selratia.base.ui.contacts;

import kotlin.collections.CollectionsKt;
import zenvelio.PhoneNumberFragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.api.ComposeEmailSection;

import app.bottomsheet.create.BottomSheetItemList;


import com.selratia.base.R;
import com.selratia.base.api.model.Account;
import com.selratia.base.api.model.Appointment;
import com.selratia.base.api.model.CompanyHierarchyRelation;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.Note;
import com.selratia.base.files.AttachFromRepoService;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderContract.CommunicationContract;
import com.selratia.base.provider.ProviderContract.ContactUris;
import com.selratia.base.provider.ProviderContract.TaskContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.dashboard.DashboardActivity;
import com.selratia.base.ui.emails.EmailPickerFragment;
import com.selratia.base.ui.files.DocumentAddedEvent;
import com.selratia.base.ui.files.FileLoader;
import com.selratia.base.ui.list.blueprints.HierarchyTabBlueprint;
import com.selratia.base.ui.list.blueprints.PeopleTabBlueprint;
import com.selratia.base.ui.things.contactedit.ContactEditActivity;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.DetailsTabFactory;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import app.contacts.details.CompanyDeletedKey;
import app.contacts.details.ContactInfoBarFragment;
import app.contacts.details.HiltInjectedFragment;
import app.contacts.details.InjectableContactDetailsActivity;
import app.contacts.details.PersonDeletedEvent;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import conversation.PhoneNumberPickerFragment;

import cursors.SafeCursor;
import cursors.SortOrder;

import app.deals.DealListFragment;

import app.contacts.dialog.DeleteContactDialogFragment;
import app.contacts.dialog.DialogResultListener;

import app.email.EmailDemo;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.events.AnalyticsEvent;
import events.EntityOpenEvent;
import events.DataSetSpec;

import app.fab.ActionRegistry;

import contacts2.ContactsWorkScheduler;

import app.features.BooleanMetadataStorer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import app.list.filters.ContactIntentParser;
import app.list.filters.GenericListFragment;
import app.list.filters.SmartListItem;

import com.google.common.base.Optional;

import app.analytics.GatheringReporter;

import app.content.sources.ActivityType;

import app.tabs.TabRegistry.TabInfo;


import app.agenda.Builders;


public class ContactDetailsActivity extends InjectableContactDetailsActivity implements DialogResultListener, FileLoader.FileLoadListener, BottomSheetItemList.BottomSheetItemsDataProvider {
    /**
     * Receives the EntityOpenEvent from onDataLoaded; it must be set before the first load, or the
     * report call fails on null.
     */
    public GatheringReporter analytics;
    /**
     * Holds the loaded row's "id" column, which can be null. getTabs passes it as the second
     * HybridId argument, next to the id parsed from the URI.
     */
    public Long contactId;
    /**
     * Stays true after the first report, so later reloads through onDataLoaded do not send the
     * open event again.
     */
    public boolean contactTypeLogged;
    /**
     * Written only by the FileLoader callbacks and read by isDocumentsEnabled, so documents stay
     * disabled until onFileFound runs.
     */
    public boolean active = false;
    /**
     * Is true only when the is_organisation column is exactly TRUE; null or false both count as a
     * person.
     */
    public boolean isOrganisation;

    /**
     * Adds the two columns that onDataLoaded reads to the parent's projection. The LinkedHashSet
     * keeps the parent's order and does not add a column twice if the parent already asks for it.
     */
    @Override
    public final List<String> getProjectionColumns() {
        Collection<String> projectionColumns = super.getProjectionColumns();
        LinkedHashSet projection;
        if (projectionColumns != null) {
            projection = new LinkedHashSet<>(projectionColumns);
        } else {
            projection = new LinkedHashSet<>();
            CollectionsKt.addAll(projectionColumns, projection);
        }
        projection.add("is_organisation");
        projection.add("id");
        // Returns an immutable copy, so callers cannot change the projection afterwards.
        return ImmutableList.copyOf(projection);
    }

    @Override
    public final void onFileMissing(ComposeEmailSection kind) {
        active = false;
    }

    @Override
    public final String getMimeType(ActivityType activityType) {
        // Maps only CONTACT_CREATED to the contact item mime type; every other activity type uses
        // the parent's mapping.
        switch (activityType) {
            case CONTACT_CREATED:
                return "vnd.android.cursor.item/vnd.pipejump.contacts";
            default:
                return super.getMimeType(activityType);
        }
    }

    @Override
    public final void onDataLoaded(Cursor data) {
        super.onDataLoaded(data);
        // Compares with Boolean.TRUE rather than unboxing, so a null column gives false and does
        // not throw.
        isOrganisation = Intrinsics.areEqual(CursorHelpers.getNullableBoolean(data, "is_organisation"), Boolean.TRUE);
        contactId = CursorHelpers.getNullableLong(data, "id");
        // Runs after both fields are refreshed, so the title is updated from the current row's
        // values.
        updateTitle();
        if (contactTypeLogged) {
            return;
        }
        EntityOpenEvent.Entity contactType;
        if (isOrganisation) {
            contactType = EntityOpenEvent.Entity.CONTACT_COMPANY;
        } else {
            contactType = EntityOpenEvent.Entity.CONTACT_PERSON;
        }

        // Reports CONTACT_COMPANY or CONTACT_PERSON to match the row type seen on the first load.
        analytics.report(new EntityOpenEvent(contactType));
        contactTypeLogged = true;
    }

    @Override
    public final boolean isDocumentsEnabled() {
        return active;
    }

    @Override
    public final void onDialogResult(int requestCode, Intent data) {
        // -1 means the user confirmed the delete dialog
        if (requestCode == 4 && data.getIntExtra("dialog_extra_selected", 0) == -1) {
            // 4 is the request code that onOptionsItemSelected gives the delete dialog. The logged
            // event depends on isOrganisation, so a company delete logs COMPANY_DELETED and a
            // person delete logs PERSON_DELETED.
            eventBus.logEvent(isOrganisation ? CompanyDeletedKey.COMPANY_DELETED : PersonDeletedEvent.PERSON_DELETED);
            final Uri uri = getUri();
            ContentUpdate update = new ContentUpdate(uri);
            // Marks the contact as deleted by setting deleted_flag to 1 through an update on its
            // own URI; the row itself is not removed.
            Integer deletedFlag = 1;
            ContentValuesHelper.put(update.values, deletedFlag, "deleted_flag");
            // The activity finishes once the update flagged the row, as the lead and deal screens do.
            if (update.execute(this).intValue() != 0) {
                finish();
            }
        }
    }

    @Override
    public final void onFileFound(ComposeEmailSection kind) {
        active = true;
    }

    @Override
    public final boolean isOpportunitiesEnabled() {
        // Always hides the opportunities section for contacts.
        return false;
    }

    @Override
    public final boolean isModelEnabled() {
        // Shows this section only when the user has the COMMUNICATION permission action.
        return permissions.hasAction(PermissionAction.COMMUNICATION);
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only successful results are handled here; cancelled or failed results go straight to the
        // parent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                // Request 3 needs picked_ids_extra in the result. Its length becomes the count in
                // DocumentAddedEvent, and afterwards the documents tab is selected.
                long[] pickedDocumentIds = intent.getLongArrayExtra("picked_ids_extra");
                AttachFromRepoService.start(this, getUri(), pickedDocumentIds);
                eventBus.dispatch(new DocumentAddedEvent(DataSetSpec.DownloadProgress.DocumentRepository, pickedDocumentIds.length), this);
                selectTabByMimeType("vnd.android.cursor.dir/vnd.pipejump.document");
            } else if (requestCode == 5) {
                // For request 5, the picked person's row gets local_organisation_id set to this
                // contact's id and modified_flag set to 1. The employees tab is then selected.
                SmartListItem.ContactItem contactLinkData = ContactIntentParser.parseContactItem(intent);

                HybridId hybridId = contactLinkData.id;
                Long localId = hybridId.getLocalId();
                // The picked person must already have a local id; a contact that exists only
                // remotely makes this throw.
                if (localId == null) {
                    throw new IllegalArgumentException();
                }

                Uri uri = ContactUris.uriForId(localId);
                // The SelectionBuilder is empty, so the update adds no conditions and targets only
                // the row named by the person's URI.
                SelectionBuilder selection = new SelectionBuilder();
                ContentValues values = new ContentValues();
                ContentValuesHelper.put(values, ContactUris.getContactId(getUri()), "local_organisation_id");
                ContentValuesHelper.put(values, 1, "modified_flag");
                getContentResolver().update(uri, values, selection.getSelection(), selection.getSelectionArgs());

                selectTabByMimeType("vnd.android.cursor.dir/vnd.pipejump.contacts/employees");
            } else if (requestCode == 6) {
                // Request 6 inserts a company hierarchy relation under this contact's "children"
                // path, storing the picked company's local and remote ids.
                SmartListItem.ContactItem parentCompanyData = ContactIntentParser.parseContactItem(intent);

                long contactId = ContactUris.getContactId(getUri());

                ContentInsertBuilder insert = ContentBuilderFactory.forUri(Uri.withAppendedPath(ProviderContract.buildUri(ContactUris.uriForId(contactId),
                        CompanyHierarchyRelation.class), "children"));
                HybridId hybridId = parentCompanyData.id;
                Long localId = hybridId.getLocalId();
                ContentValues values = insert.values;
                ContentValuesHelper.put(values, localId, "alias_company_local_id");
                ContentValuesHelper.put(values, hybridId.getRemoteId(), "alias_company_remote_id");
                insert.execute(getContentResolver());
            }
        }
        // Calls the parent for every result, including request 2 from the edit screens, which this
        // class does not handle itself.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Becomes false when no local contact can be shown, which makes the activity redirect
        // after super.onCreate.
        boolean selectedContactExistsLocally = true;
        Uri uri = getUri();
        if (uri != null) {
            // A system contacts URI is only followed when ContactsWorkScheduler is enabled;
            // otherwise the activity redirects.
            if ("com.android.contacts".equals(uri.getAuthority())) {
                if (!new ContactsWorkScheduler(this).isEnabled()) {
                    selectedContactExistsLocally = false;
                } else {
                    // map the system contact to the local contact it is synced with
                    SelectionBuilder selectionBuilder = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    Collections.addAll(projection.columns, "data1");
                    final ContentResolver contentResolver = getContentResolver();
                    // Queries the system contact for data1 only; the first value after sorting by
                    // data1 is cast to Long and used as the local contact id.
                    Cursor c = contentResolver.query(uri, projection.build(),
                            selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                    final SafeCursor contactsQueryResultCursor = new SafeCursor(c);

                    Optional winnerContactForDetailOption = contactsQueryResultCursor.transform(new SortOrder("data1", 2))
                            .first();

                    if (winnerContactForDetailOption.isPresent()) {
                        // Rewrites the intent data before super.onCreate, so getUri() from then on
                        // returns the local contact URI and not the system one.
                        getIntent().setData(ContactUris.uriForId((Long) winnerContactForDetailOption.get()));
                    } else {
                        // An empty query result means the system contact is not synced to a local
                        // one.
                        selectedContactExistsLocally = false;
                    }
                }
            }
        } else {
            Log.e(ContactDetailsActivity.class.getSimpleName(), "This fragment requires a contact or deal uri");
            selectedContactExistsLocally = false;
        }

        super.onCreate(savedInstanceState);

        // super.onCreate has already run, so the activity finishes here. The return skips the file
        // loader and fragment setup for a contact that cannot be shown.
        if (!selectedContactExistsLocally) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
            return;
        }
        setTitle(R.string.title_contacts);

        // Document availability is loaded with loader id 3; onFileFound and onFileMissing update
        // the active flag returned by isDocumentsEnabled.
        new FileLoader(this, ComposeEmailSection.DOCUMENT_REPOSITORY, this).startLoader(getSupportLoaderManager(), 3);
        final String fragmentTag = EmailPickerFragment.class.getName();
        // Adds the picker fragments only on a fresh start; after recreation the fragment manager
        // restores them, and adding them again would give duplicates.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction fts = Builders.beginTransaction(fm, fm);
            // The email picker reads from the contact's "contact_emails_fields" sub-URI.
            fts.add(EmailPickerFragment.newInstance(Uri.withAppendedPath(getUri(), "contact_emails_fields")), fragmentTag);
            fts.add(new PhoneNumberPickerFragment(), PhoneNumberPickerFragment.class.getName());
            fts.add(new PhoneNumberFragment(), PhoneNumberFragment.class.getName());
            fts.commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The delete dialog gets request code 4 and the contact URI; the user's choice comes back
        // through onDialogResult.
        if (id == R.id.menu_delete) {
            Uri uri = getUri();
            DeleteContactDialogFragment dialog = new DeleteContactDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("contact_delete_uri", uri);
            arguments.putInt("request_code", 4);
            dialog.setArguments(arguments);
            dialog.show(getSupportFragmentManager(), "contact_delete_dialog");
        } else if (id == R.id.menu_reassign) {
            // Reassign and edit both open ContactEditActivity with request code 2. Reassign sets
            // ownership_reassignment_mode_extra, and edit passes whether the contact is a company.
            startActivityForResult(new Intent(this, ContactEditActivity.class)
                            .setAction(Intent.ACTION_EDIT)
                            .setData(getUri())
                            .putExtra("ownership_reassignment_mode_extra", true),
                    2
            );
        } else if (id == R.id.menu_edit) {
            startActivityForResult(new Intent(this, ContactEditActivity.class)
                            .setAction(Intent.ACTION_EDIT)
                            .setData(getUri())
                            .putExtra("is_company_extra", isOrganisation),
                    2
            );
        }
        // Every item also goes to the parent, and its return value is used whether or not an item
        // matched here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the tabs in this order: info, feed, deals, then the hierarchy and employees tabs for
     * companies, then notes, tasks, documents, communication, appointments and collaborators. Each
     * tab has its own action handler from actionRegistry.
     */
    @Override
    public final ArrayList<TabInfo> getTabs() {
        Uri uri = getUri();
        final Uri feedUri = Uri.withAppendedPath(uri, "feeds");
        final TabInfo callTab = DetailsTabFactory.activitiesTab(feedUri, this, actionRegistry.handlerFor(ActionRegistry.ListCallsAction.class));

        uri = getUri();
        final Uri documentUri = Uri.withAppendedPath(uri, "documents");
        final TabInfo showDocumentsTab = DetailsTabFactory.documentsTab(documentUri, this, actionRegistry.handlerFor(ActionRegistry.ListMeetingsAction.class));

        uri = getUri();
        final Uri notesUri = ProviderContract.uriFor(uri, Note.class);
        final TabInfo notesTab = DetailsTabFactory.notesTab(notesUri, this, actionRegistry.handlerFor(ActionRegistry.CreateOrderAction.class));

        uri = getUri();
        final TabInfo dealTab = DetailsTabFactory.infoTab(HiltInjectedFragment.class, new Intent(Intent.ACTION_VIEW, uri), "vnd.android.cursor.item/vnd.pipejump.contacts", this, actionRegistry.handlerFor(ActionRegistry.ListCallsAction.class));

        final Uri tasksUri = TaskContract.forContact(getUri());
        final TabInfo tasksTab = DetailsTabFactory.tasksTab(tasksUri, this, actionRegistry.handlerFor(ActionRegistry.CreateCallAction.class));

        Bundle communicationArguments;
        // Only a demo intent adds email_demo_extra to the communication tab's arguments; any other
        // intent passes Bundle.EMPTY.
        if (EmailDemo.isDemoIntent(getIntent())) {
            communicationArguments = new Bundle();
            communicationArguments.putBoolean("email_demo_extra", true);
        } else {
            communicationArguments = Bundle.EMPTY;
        }
        final TabInfo communicationTab = DetailsTabFactory.communicationTab(
                CommunicationContract.forContact(getUri()),
                this,
                communicationArguments,
                actionRegistry.handlerFor(ActionRegistry.ListLeadsAction.class));

        uri = getUri();
        final Uri appointmentUri = ProviderContract.uriFor(uri, Appointment.class);

        final TabInfo appointmentTab = DetailsTabFactory.appointmentsTab(appointmentUri, this, actionRegistry.handlerFor(ActionRegistry.CreateActivityAction.class));
        final TabInfo reportsTab = DetailsTabFactory.collaboratorsTab(getUri(), this, actionRegistry.handlerFor(ActionRegistry.ParticipantsAction.class));

        // The deals tab is built on a contact URI rebuilt from the parsed id, not on getUri()
        // directly. With details_mode set, the deal list opens in its details form.
        final long contactId = ContactUris.getContactId(getUri());

        ProviderContract.checkId(contactId);
        final Uri contactUri = ContactUris.uriForId(contactId);
        final Uri dealsUri = ProviderContract.uriFor(contactUri, Deal.class);
        final Intent intent = new Intent(Intent.ACTION_VIEW, dealsUri);
        intent.putExtra("details_mode", true);

        final TabInfo dealsTab = new TabInfo(
                getString(R.string.title_deals),
                DealListFragment.class,
                BaseActivity.intentToFragmentArguments(intent),
                AnalyticsEvent.DetailsTab.DetailsDealsTabSelected,
                new ImmutableSet.Builder<String>()
                        .add(new String[]{"vnd.android.cursor.dir/vnd.pipejump.deals", "vnd.android.cursor.item/vnd.pipejump.deals"})
                        .build(),
                actionRegistry.handlerFor(ActionRegistry.CreateDealAction.class));

        ArrayList<TabInfo> tabsData = new ArrayList<>();
        tabsData.add(dealTab);
        tabsData.add(callTab);
        tabsData.add(dealsTab);
        // isOrganisation comes from the last onDataLoaded, so the company tabs only appear if a
        // row has loaded before the tabs are built.
        if (isOrganisation) {
            // contactId is still null here if no row has loaded yet.
            final HybridId contactIdHybrid = new HybridId(ContactUris.getContactId(getUri()), this.contactId);
            // The hierarchy tab also needs the ACCOUNTS_HIERARCHY beta flag; its action opens the
            // child company picker.
            if (betaFlags.isEnabled2(BooleanMetadataStorer.Feature2.ACCOUNTS_HIERARCHY)) {
                final Bundle hierarchyArguments = new Bundle();
                hierarchyArguments.putParcelable("SPEC_BLUEPRINT", new HierarchyTabBlueprint(contactIdHybrid));
                tabsData.add(new TabInfo(
                        getString(R.string.hierarchy_tab_title),
                        GenericListFragment.class,
                        hierarchyArguments,
                        AnalyticsEvent.DetailsTab.DetailsHierarchyTabSelected,
                        new ImmutableSet.Builder<String>()
                                .add(new String[]{"vnd.android.cursor.dir/vnd.pipejump.contacts/hierarchy"})
                                .build(),
                        actionRegistry.handlerFor(ActionRegistry.PickChildCompanyAction.class)));
            }
            final Bundle peopleBundleArguments = new Bundle();
            peopleBundleArguments.putParcelable("SPEC_BLUEPRINT", new PeopleTabBlueprint(contactIdHybrid));

            // This employees mime type is the one that request 5 selects after linking a person to
            // this company.
            tabsData.add(new TabInfo(
                            getString(R.string.employees_tab_title),
                            GenericListFragment.class,
                            peopleBundleArguments,
                            AnalyticsEvent.DetailsTab.DetailsPeopleTabSelected,
                            new ImmutableSet.Builder<String>()
                                    .add(new String[]{"vnd.android.cursor.dir/vnd.pipejump.contacts/employees"})
                                    .build(),
                            actionRegistry.handlerFor(ActionRegistry.PickPersonAction.class)
                    )
            );
        }
        tabsData.add(notesTab);
        tabsData.add(tasksTab);
        tabsData.add(showDocumentsTab);
        tabsData.add(communicationTab);
        tabsData.add(appointmentTab);
        tabsData.add(reportsTab);
        return tabsData;
    }

    @Override
    public final String getDetailsFragmentName() {
        return ContactInfoBarFragment.class.getName();
    }

    @Override
    public final EntityType getEntityType() {
        return EntityType.CONTACT;
    }
}
