/*
 * Shows one deal as a set of tabs and handles its menu actions, its deletion and results from
 * picker screens. onCreate starts a document-repository file loader whose callbacks set
 * detailsVisible, adds three view-less helper fragments on first creation, and builds the
 * DealDetailsDependencies that onStart needs. Each onStart combines two feature streams into one
 * subscription delivered on the main thread, and onStop clears it. getTabs reads tabsVisibility to
 * decide whether bookings and products tabs appear, and onActivityResult acts on picker results
 * and then switches to the matching tab by mime type.
 */
package com.selratia.base.ui.deals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.analytics.GatheringReporter;
import ui.bookings.list.BookingListFragment;
import app.bottomsheet.create.BottomSheetItemList;
import ma.DealCallbacks;
import combiners.CombineFunctions;
import conversation.PhoneNumberPickerFragment;
import contentops.ContentValuesHelper;
import query.QueryExecutor;
import query.SelectionBuilder;
import app.deals.AssociatedContactsFragment;
import app.deals.BaseDealDetailsActivity;
import app.deals.DealDeletedEvent;
import app.deals.DealDetailsDependencies;
import app.deals.DealDetailsPageFactory;
import app.deals.DealInfoBarFragment;
import app.deals.DealTabsVisibility;
import dealdetails.DealTabsVisibilityFunction;
import app.velrafen.VelraFenAction;
import app.velrafen.VelraFenIntent;
import app.velrafen.VelraFenIntentFactory;
import zenvelio.PhoneNumberFragment;
import app.analytics.events.AnalyticsEvent;
import events.DataSetSpec;
import events.EntityOpenEvent;
import app.fab.ActionRegistry;
import app.agenda.Builders;
import functions.PresenterFunctions;
import app.features.BooleanMetadataStorer;
import app.api.ComposeEmailSection;
import app.content.sources.ActivityType;
import app.tabs.TabRegistry.TabInfo;

import com.selratia.base.R;
import com.selratia.base.api.model.Appointment;
import com.selratia.base.api.model.DealContact;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.Note2;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.files.AttachFromRepoService;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.ui.emails.EmailPickerFragment;
import com.selratia.base.ui.files.DocumentAddedEvent;
import com.selratia.base.ui.files.FileLoader;
import com.selratia.base.ui.products.ProductsTabFragment;
import com.selratia.base.util.DetailsTabFactory;
import com.google.common.collect.ImmutableSet;

import rx.internal.operators.OperatorDistinctUntilChanged;

import java.util.ArrayList;

public class DealDetailsActivity extends BaseDealDetailsActivity implements FileLoader.FileLoadListener, BottomSheetItemList.BottomSheetItemsDataProvider, ConfirmationDialogFragment.ConfirmationHost {

    /**
     * Both constructor flags are false, so until tabsVisibility is replaced getTabs adds neither
     * the bookings nor the products tab.
     */
    public DealTabsVisibility tabsVisibility = new DealTabsVisibility(false, false);
    public DealDetailsDependencies dealDetailsPresenter;
    /**
     * Analytics reporter used for the open, delete and add-contact events below.
     */
    public GatheringReporter dr;
    /**
     * Set by the FileLoader callbacks and returned by isDocumentsEnabled; false until the loader
     * reports a found file.
     */
    public boolean detailsVisible = false;
    /**
     * Owns the onStart subscription; clear in onStop unsubscribes it while leaving the composite
     * usable for the next onStart.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_deal_details);
        // Loader id 1 on the support loader manager; the result comes back through onFileFound or
        // onFileMissing on this activity.
        FileLoader dependFileLoader = new FileLoader(this, ComposeEmailSection.DOCUMENT_REPOSITORY, this);
        dependFileLoader.startLoader(getSupportLoaderManager(), 1);
        // The helper fragments are added only on first creation; after recreation the
        // FragmentManager restores them, and adding them again would create duplicates under the
        // same tags.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = Builders.beginTransaction(fragmentManager, fragmentManager);
            // Container id 0 adds the fragment without a view; it is found later by its class-name
            // tag.
            transaction.add(0, new PhoneNumberFragment(), PhoneNumberFragment.class.getName());
            transaction.add(0, new PhoneNumberPickerFragment(), PhoneNumberPickerFragment.class.getName());
            transaction.add(0, EmailPickerFragment.newInstance(getEntityUri()), EmailPickerFragment.class.getName());
            transaction.commit();
        }
        // Reported only on first creation, so a configuration change does not count as a second
        // open.
        if (savedInstanceState == null) {
            dr.report(new EntityOpenEvent(EntityOpenEvent.Entity.DEAL));
        }
        // onStart dereferences this presenter; the lifecycle runs onCreate before onStart, so it
        // is set by then.
        dealDetailsPresenter = new DealDetailsDependencies(this, betaFlags);
    }

    @Override
    public final String getMimeType(ActivityType activityType) {
        // The four deal-creation and stage-change activity types open as a deal item; any other
        // type uses the superclass mime type.
        switch (activityType) {
            case DEAL_STAGE_CHANGED:
            case DEAL_STAGE_CHANGED_WITH_LOSS_REASON:
            case DEAL_STAGE_CHANGED_WITH_UNQUALIFIED_REASON:
            case DEAL_CREATED:
                return "vnd.android.cursor.item/vnd.pipejump.deals";
            default:
                return super.getMimeType(activityType);
        }
    }

    @Override
    public final String getDetailsFragmentName() {
        return DealInfoBarFragment.class.getName();
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.deal_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        switch(itemId) {
            case R.id.menu_edit:
                // 124 is the default-argument mask for the constructor parameters left unset
                final VelraFenIntent editIntent = new VelraFenIntent(VelraFenAction.EDIT, getEntityUri(), null, null, null, null, null, null, null, false, 124);
                // Request code 2 has no case in this class's onActivityResult, so the editor's
                // result reaches only the superclass.
                startActivityForResult(VelraFenIntentFactory.createIntent(editIntent), 2);
                break;
            case R.id.menu_delete:
                // The attempt is logged before the dialog shows; the user's choice comes back
                // through onConfirmed or onCancelled.
                dr.buildActivityUiReport(this, AnalyticsEvent.DealEvent.DELETE_ATTEMPT);
                ConfirmationDialogFragment.DialogSpecBuilder dialog = new ConfirmationDialogFragment.DialogSpecBuilder();
                dialog.setMessageResId(R.string.dialog_prompt_deal);
                dialog.okResId = R.string.delete;
                ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForActivity(this, dialog.build()).show(getSupportFragmentManager(), "ConfirmationDialogFragment");
                break;
            case R.id.menu_reassign:
                // Same editor launch as menu_edit except that the boolean argument is true; that
                // argument is the only difference between reassign and edit.
                final VelraFenIntent reassignIntent = new VelraFenIntent(VelraFenAction.EDIT, getEntityUri(), null, null, null, null, null, null, null, true, 124);
                startActivityForResult(VelraFenIntentFactory.createIntent(reassignIntent), 2);
                break;
        }
        // Every item, handled here or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCancelled() {
        // The dialog was dismissed without confirming, so only the abort is logged and the deal is
        // left unchanged.
        dr.buildActivityUiReport(this, AnalyticsEvent.DealEvent.DELETE_ABORT);
    }

    @Override
    public final void onConfirmed(final String dialogTag) {
        // Deletion is a soft delete: the event goes out, deleted_flag is set to true on the deal's
        // URI, and the activity finishes; the row is not removed here.
        eventBus.dispatch(DealDeletedEvent.DEAL_DELETED, this);
        final Uri uri = getEntityUri();
        // No conditions are added to the builder, so the deal URI alone picks the row to update.
        final SelectionBuilder sb = new SelectionBuilder();
        final ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, Boolean.TRUE, "deleted_flag");
        final ContentResolver cr = getContentResolver();
        try {
            new QueryExecutor(1, cr).update(uri, values, sb.getSelection(), sb.getSelectionArgs());
        } catch (final RemoteException rex) {
            // A RemoteException from the provider is rethrown unchecked, so finish is skipped and
            // the activity fails instead of closing.
            throw new RuntimeException("Unexpected exception: ", rex);
        }
        finish();
    }

    @Override
    public final boolean isOpportunitiesEnabled() {
        // Null-safe, because tabsVisibility is only filled in once the onStart subscription emits.
        return tabsVisibility != null && tabsVisibility.bookingsVisible;
    }

    @Override
    public final ArrayList<TabInfo> getTabs() {
        final Uri feedDealUri = getEntityUri();
        final Uri feedsContentUri = ProviderContract.Feeds.CONTENT_URI;
        final TabInfo dealFeedTab = DetailsTabFactory.activitiesTab(Uri.withAppendedPath(feedDealUri, "feeds"), this, actionRegistry.handlerFor(ActionRegistry.ListNotesAction.class));

        final Uri documentDealUri = getEntityUri();
        final Uri documentsContentUri = ProviderContract.Documents.CONTENT_URI;
        final TabInfo documentsTab = DetailsTabFactory.documentsTab(Uri.withAppendedPath(documentDealUri, "documents"), this, actionRegistry.handlerFor(ActionRegistry.ListTasksAction.class));
        final Uri notesDealUri = getEntityUri();
        final String notesContentType = ProviderContract.Notes.CONTENT_TYPE;
        final TabInfo notesTab = DetailsTabFactory.notesTab(ProviderContract.buildUri(notesDealUri, Note2.class), this, actionRegistry.handlerFor(ActionRegistry.CreateOrderAction.class));

        final TabInfo detailsTab = DetailsTabFactory.infoTab(DealDetailsPageFactory.class, new Intent(getIntent()), "vnd.android.cursor.item/vnd.pipejump.deals", this, actionRegistry.handlerFor(ActionRegistry.ListNotesAction.class));

        final TabInfo tasksTab = DetailsTabFactory.tasksTab(ProviderContract.Tasks.buildUri(getEntityUri()), this, actionRegistry.handlerFor(ActionRegistry.CreateCallAction.class));

        final Uri contactsDealUri = getEntityUri();
        final Uri dealContactsContentUri = ProviderContract.DealContacts.CONTENT_URI;
        final Intent contactsData = new Intent(Intent.ACTION_VIEW, ProviderContract.buildUri(contactsDealUri, DealContact.class));
        final ImmutableSet.Builder contactMimeTypes = new ImmutableSet.Builder<>();
        final String contactsTitle = getString(R.string.title_contacts);
        final Bundle contactsArguments = BaseActivity.intentToFragmentArguments(contactsData);
        // These mime types let selectTabByMimeType select the contacts tab by type, as onActivityResult does
        // after adding a contact.
        contactMimeTypes.add(new String[]{"vnd.android.cursor.dir/vnd.pipejump.contacts",
                "vnd.android.cursor.item/vnd.pipejump.contacts"});
        final TabInfo contactsTab = new TabInfo(contactsTitle, AssociatedContactsFragment.class,
                contactsArguments, AnalyticsEvent.DetailsTab.DetailsContactsTabSelected,
                contactMimeTypes.build(), actionRegistry.handlerFor(ActionRegistry.PickContactAction.class));

        final TabInfo commTab = DetailsTabFactory.communicationTab(ProviderContract.Feeds.buildUri(getEntityUri()), this, Bundle.EMPTY, actionRegistry.handlerFor(ActionRegistry.RefreshEmailsAction.class));
        final TabInfo appointmentsTab = DetailsTabFactory.appointmentsTab(ProviderContract.buildUri(getEntityUri(), Appointment.class), this, actionRegistry.handlerFor(ActionRegistry.CreateNoteAction.class));
        final TabInfo collaboratorsTab = DetailsTabFactory.collaboratorsTab(getEntityUri(), this, actionRegistry.handlerFor(ActionRegistry.ParticipantsAction.class));

        final ArrayList<TabInfo> classes = new ArrayList<>();
        classes.add(detailsTab);

        // Example: with bookingsVisible true and productsVisible false the list is details, the
        // planned-revenue bookings tab, then the eight fixed tabs, ten in all.
        if (tabsVisibility.bookingsVisible) {
            final Uri dealUri = getEntityUri();
            // The bookings fragment gets the deal URI itself as its data, not a sub-collection
            // URI.
            final Intent bookings = new Intent(Intent.ACTION_VIEW).setData(dealUri);
            final ImmutableSet.Builder bookingMimeTypes = new ImmutableSet.Builder<>();
            bookingMimeTypes.add(new String[]{ProviderContract.Bookings.CONTENT_TYPE, ProviderContract.Bookings.CONTENT_ITEM_TYPE});
            final TabInfo bookingsTab = new TabInfo(getString(R.string.title_planned_revenue),
                    BookingListFragment.class, BaseActivity.intentToFragmentArguments(bookings),
                    AnalyticsEvent.DetailsTab.DetailsBookingsTabSelected,
                    bookingMimeTypes.build(),
                    actionRegistry.handlerFor(ActionRegistry.CreateItemAction.class));
            classes.add(bookingsTab);
        }
        if (tabsVisibility.productsVisible) {
            final Uri dealUri = getEntityUri();
            final Uri dealProductsContentUri = ProviderContract.DealProducts.CONTENT_URI;
            final Uri dealProductsUri = ProviderContract.buildUri(dealUri, Product.class);
            final Intent products = new Intent(Intent.ACTION_VIEW).setData(dealProductsUri);
            final ImmutableSet.Builder productMimeTypes = new ImmutableSet.Builder<>();
            // When bookings are also shown, the products tab takes the products-to-assign title;
            // otherwise it takes the plain products title.
            final String productsTitle = getString(tabsVisibility.bookingsVisible ? R.string.title_products_to_assign : R.string.title_products);
            final Bundle productsArguments = BaseActivity.intentToFragmentArguments(products);
            productMimeTypes.add(new String[]{ProviderContract.DealProducts.CONTENT_TYPE, ProviderContract.DealProducts.CONTENT_ITEM_TYPE});
            final TabInfo productsTab = new TabInfo(
                    productsTitle,
                    ProductsTabFragment.class, productsArguments,
                    AnalyticsEvent.DetailsTab.DetailsProductsTabSelected,
                    productMimeTypes.build(),
                    actionRegistry.handlerFor(ActionRegistry.PickProductAction.class));
            classes.add(productsTab);
        }
        classes.add(dealFeedTab);
        classes.add(contactsTab);
        classes.add(notesTab);
        classes.add(tasksTab);
        classes.add(documentsTab);
        classes.add(commTab);
        classes.add(appointmentsTab);
        classes.add(collaboratorsTab);
        return classes;
    }

    @Override
    public final boolean isDocumentsEnabled() {
        // Reflects the last file-loader callback, so it is false before the loader first reports.
        return detailsVisible;
    }

    @Override
    public final void onFileFound(final ComposeEmailSection section) {
        detailsVisible = true;
    }

    @Override
    public final void onFileMissing(final ComposeEmailSection section) {
        detailsVisible = false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        final DealDetailsDependencies presenter = dealDetailsPresenter;
        // SBG_ACCOUNT feature check, switch-mapped through the presenter so each new value
        // replaces the previous inner stream.
        final rx.Observable sbgAccount = presenter.booleanMetadataStorer.check(BooleanMetadataStorer.Feature2.SBG_ACCOUNT);
        final PresenterFunctions presenterFunction = new PresenterFunctions(12, presenter);
        final rx.Observable mappedSbgAccount = sbgAccount.switchMap(new DealCallbacks(18, presenterFunction)::call_2);
        final rx.Observable accountPreferences = presenter.accountEnabledSource.observeEnabled();
        final DealTabsVisibilityFunction visibilityFunction = DealTabsVisibilityFunction.INSTANCE;
        // combineLatest emits once both sources have emitted and again on each later change. Equal
        // results in a row are dropped, only the newest is kept under backpressure, and delivery
        // goes on the main thread to the callback bound to this activity.
        final rx.Subscription subscription = rx.Observable.combineLatest(mappedSbgAccount, accountPreferences, new CombineFunctions(9))
                .lift(OperatorDistinctUntilChanged.instance())
                .onBackpressureLatest()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE)
                .subscribe(new DealCallbacks(12, this));
        // Added to the composite so onStop can release it; each onStart adds a fresh subscription.
        subscriptions.add(subscription);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // clear, unlike unsubscribe, keeps the final composite usable, so the next onStart can add
        // to it again.
        subscriptions.clear();
    }

    @Override
    public final EntityType getEntityType() {
        return EntityType.DEAL;
    }

    @Override
    public final boolean isModelEnabled() {
        return permissions.hasAction(PermissionAction.COMMUNICATION);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only successful results are handled here. Cancelled or failed results, and request codes
        // without a case such as 2 from the editor, go straight to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    // Contact picker result: the contact's id is read from the returned URI and
                    // linked under this deal's contacts URI.
                    final Uri contact = data.getData();
                    dr.buildActivityUiReport(this, AnalyticsEvent.DealEvent.ADD_CONTACT_TO_DEAL);
                    final Uri dealContactUri = ProviderContract.ContactLinks.buildUri(ProviderContract.DealContacts.buildUri(getEntityUri()), ProviderContract.Contacts.getId(contact));
                    final ContentResolver cr = getContentResolver();
                    // If the insert returns null no toast is shown, but the contacts tab is still
                    // selected.
                    if (cr.insert(dealContactUri, new ContentValues()) != null) {
                        Toast.makeText(this, R.string.toast_deal_contacts_add_ok, Toast.LENGTH_LONG).show();
                    }
                    selectTabByMimeType("vnd.android.cursor.dir/vnd.pipejump.contacts");
                    break;
                }
                case 3: {
                    // File picker result: ids of repository documents to attach; their count goes
                    // into the DocumentAddedEvent.
                    final long[] files = data.getLongArrayExtra("picked_ids_extra");
                    AttachFromRepoService.start(this, getEntityUri(), files);
                    eventBus.dispatch(new DocumentAddedEvent(DataSetSpec.DownloadProgress.DocumentRepository, files.length), this);
                    selectTabByMimeType("vnd.android.cursor.dir/vnd.pipejump.document");
                    break;
                }
                case 5: {
                    final Uri pickedTemplate = data.getData();
                    final Uri productTemplatesContentUri = ProviderContract.ProductTemplates.CONTENT_URI;
                    final Uri baseContentUri = ProviderContract.BASE_CONTENT_URI;
                    // Product template picker result: the picked URI is turned into a
                    // CatalogProduct id and passed to the product insert screen for this deal.
                    final Long productTemplateId = ProviderTables.modelRegistry.getId(pickedTemplate, CatalogProduct.class);
                    final Uri dealUri = getEntityUri();
                    final Uri dealProductsContentUri = ProviderContract.DealProducts.CONTENT_URI;
                    startActivity(new Intent(Intent.ACTION_INSERT, ProviderContract.buildUri(dealUri, Product.class))
                            .putExtra("product_template_id", productTemplateId));
                    dr.buildActivityUiReport(this, AnalyticsEvent.ProductEvent.ProductsAddedProductToDeal);
                    break;
                }
                case 6: {
                    final Uri dealUri = getEntityUri();
                    final Uri dealProductsContentUri = ProviderContract.DealProducts.CONTENT_URI;
                    startActivity(new Intent(Intent.ACTION_INSERT, ProviderContract.buildUri(dealUri, Product.class))
                            .putExtra("product_template_id", data.getLongExtra("product_template_id_extra", 0L)));
                    break;
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
