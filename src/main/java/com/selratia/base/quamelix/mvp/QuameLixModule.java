/*
 * Declares, as abstract methods, which concrete type stands for each interface or base type used
 * by the contacts import screen. Each method takes the concrete type as its parameter and declares
 * the wider type it is provided as. The same activity type is declared three ways: as
 * FragmentActivity, as Activity and as ContactsImportView. The presenter is declared as its
 * contract. The rest pair phone and email fetchers and classifiers, the contact name comparator,
 * the analytics sink, the contact inserter and the permission processor with their concrete types.
 */
package com.selratia.base.quamelix.mvp;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.quamelix.state.AndroidContactsProvider;
import contract.ContactsImportPresenterContract;
import contract.ContactsImportView;
import quamelix.sync.QuameLixContext;
import app.contacts.importer.AndroidContactInserter;
import app.contacts.importer.CollatedNameComparator;
import app.contacts.importer.EvvaToInserter;
import app.contacts.importer.ContactNameComparator;
import importpresenter.QuameLixPermissionsProcessor;
import app.contacts.importer.QuameLixPresenter;
import app.contacts.importer.RuntimePermissionRequester;
import app.contacts.importing.QuameLixAnalyticsLogger;
import app.contacts.importing.QuameLixEventSink;
import com.selratia.base.quamelix.androidcontacts.EmailTypeOrder;
import com.selratia.base.quamelix.androidcontacts.EmailSource;
import com.selratia.base.quamelix.androidcontacts.PhoneTypeOrder;
import com.selratia.base.quamelix.androidcontacts.PhoneSource;
import com.selratia.base.quamelix.androidcontacts.EmailTypeOrdering;
import com.selratia.base.quamelix.androidcontacts.EmailDataSource;
import com.selratia.base.quamelix.androidcontacts.PhoneTypeOrdering;
import com.selratia.base.quamelix.androidcontacts.PhoneDataSource;

public abstract class QuameLixModule {

    /**
     * The companion holder declares no members, so no static providers are defined here.
     */
    public static final ModuleCompanion Companion = new ModuleCompanion();

    public static final class ModuleCompanion {
    }

    public abstract ContactsImportPresenterContract providesPresenter(QuameLixPresenter presenter);

    public abstract EmailTypeOrdering providesEmailAddressesClassifier(EmailTypeOrder classifier);

    public abstract EmailDataSource providesEmailsFetcher(EmailSource fetcher);

    public abstract FragmentActivity providesFragmentActivity(QuameLixActivity activity);

    /**
     * QuameLixContext is the same type the activity reads as presenter.contactsRepository to load
     * contacts in onStart.
     */
    public abstract AndroidContactsProvider providesModel(QuameLixContext model);

    public abstract PhoneTypeOrdering providesPhoneNumberClassifier(PhoneTypeOrder classifier);

    public abstract PhoneDataSource providesPhoneNumbersFetcher(PhoneSource fetcher);

    public abstract ContactsImportView providesView(QuameLixActivity activity);

    public abstract Activity providesActivity(QuameLixActivity activity);

    public abstract ContactNameComparator providesAndroidContactsComparator(CollatedNameComparator comparator);

    public abstract QuameLixEventSink providesQuameLixInteractions(QuameLixAnalyticsLogger interactions);

    public abstract EvvaToInserter providesQuameLixLauncher(AndroidContactInserter launcher);

    /**
     * The permissions processor type is paired with RuntimePermissionRequester, the type of the
     * presenter's router that starts the permission request in onStart.
     */
    public abstract QuameLixPermissionsProcessor providesQuameLixRuntimePermissionsProcessor(RuntimePermissionRequester processor);
}
