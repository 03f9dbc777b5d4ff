/*
 * Builds the contacts import screen's objects by hand and stores them in the activity's fields.
 * inject takes the resolver, MicroOrm, schedulers and the providers' objects from the application
 * component, then assembles the model, the import state, the contact details resolver, the contact
 * inserter and the permission requester into one new presenter. The constructor's activity serves
 * as the view, the inserter's host and the permission host, while the target only receives fields.
 * The presenter's first state depends on target.savedState, so that field must hold the saved
 * bundle before inject is called.
 */
package com.selratia.base;

import android.content.ContentResolver;
import android.os.Bundle;

import app.contacts.importer.ActivityHolder;
import app.contacts.importer.AndroidContactInserter;
import app.contacts.importer.CollatedNameComparator;
import app.contacts.importer.ImportStateHolder;
import app.contacts.importer.PresenterState;
import app.contacts.importer.QuameLixPresenter;
import app.contacts.importer.RuntimePermissionRequester;
import app.contacts.importing.QuameLixAnalyticsLogger;
import app.injection.SingletonProviders;
import app.reactive.DataSourceProvider;

import com.selratia.base.quamelix.androidcontacts.ContactsResolverHolder;
import com.selratia.base.quamelix.androidcontacts.ContactsSource;
import com.selratia.base.quamelix.androidcontacts.EmailSource;
import com.selratia.base.quamelix.androidcontacts.EmailTypeOrder;
import com.selratia.base.quamelix.androidcontacts.PhoneSource;
import com.selratia.base.quamelix.androidcontacts.PhoneTypeOrder;
import com.selratia.base.quamelix.mvp.QuameLixActivity;
import com.selratia.base.quamelix.mvp.QuameLixMenuController;
import com.selratia.base.quamelix.mvp.presenter.PresenterStateHandler$ParcelablePresenterState;
import com.selratia.base.quamelix.mvp.view.QuameLixEpoxyController;

import dagger.android.AndroidInjector;

import evvato.ContactDetailsResolver;

import org.chalup.microorm.MicroOrm;

import quamelix.sync.QuameLixContext;

/**
 * The contacts import screen's graph, for one QuameLixActivity (QuameLixModule's bindings): the
 * activity is the view, the activity and the permission requester; the presenter starts from the
 * state the activity saved (its savedState, read before injection), or empty.
 */
public final class QuameLixActivityComponent implements AndroidInjector<QuameLixActivity> {
    public final ApplicationComponentImpl appComponent;
    public final QuameLixActivity activity;

    public QuameLixActivityComponent(ApplicationComponentImpl appComponent, QuameLixActivity activity) {
        this.appComponent = appComponent;
        this.activity = activity;
    }

    @Override
    public final void inject(QuameLixActivity target) {
        // The component supplies every shared object, and the resolver is reused by all the
        // contact sources below.
        ApplicationComponentImpl component = appComponent;
        ContentResolver resolver = component.getContentResolver();
        MicroOrm microOrm = SingletonProviders.provideMicroOrm(component.singletonModule);
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(component.singletonModule);
        // The model gets the resolver twice: wrapped in ContactsSource and ContactsResolverHolder,
        // and directly.
        QuameLixContext model = new QuameLixContext(new ContactsSource(resolver, microOrm), new ContactsResolverHolder(resolver),
                schedulers, component.interactionsProvider.get(), resolver);
        // Imported names are ordered by the singleton Collator through CollatedNameComparator.
        ImportStateHolder importState = new ImportStateHolder(new CollatedNameComparator(
                SingletonProviders.provideCollator(component.singletonModule)));
        // The phone and email sources share the resolver and MicroOrm with ContactsSource, and the
        // two type orders rank details of each kind.
        ContactDetailsResolver contactDetails = new ContactDetailsResolver(new PhoneSource(resolver, microOrm),
                new EmailSource(resolver, microOrm), new PhoneTypeOrder(), new EmailTypeOrder(new checks.Preconditions()));
        // The inserter needs the contact details so it can add a chosen contact's phones and
        // e-mails, and it holds the activity both directly and in an ActivityHolder.
        AndroidContactInserter launcher = new AndroidContactInserter(activity, component.smartListProvider.get(), contactDetails,
                new ActivityHolder(activity));
        RuntimePermissionRequester permissionRequester = new RuntimePermissionRequester(activity,
                component.runtimePermissionsProvider.get());
        // Each inject builds a new presenter, so calling it again replaces the earlier presenter
        // along with its state.
        target.presenter = new QuameLixPresenter(model, schedulers, activity, importState, launcher,
                new QuameLixAnalyticsLogger(component.analyticsProvider.get()), permissionRequester, savedPresenterState(target.savedState));
        target.epoxyController = new QuameLixEpoxyController();
        target.menuController = new QuameLixMenuController(activity);
        // The activity and the presenter get the same schedulers object.
        target.dataSourceProvider = schedulers;
    }

    /** The presenter state the activity saved under "presenter_state", or the empty state. */
    private static PresenterState savedPresenterState(Bundle savedState) {
        // A null bundle or a missing "presenter_state" key both give null; a value of another type
        // there throws ClassCastException.
        PresenterStateHandler$ParcelablePresenterState saved = savedState == null ? null
                : (PresenterStateHandler$ParcelablePresenterState) savedState.getParcelable("presenter_state");
        return saved == null ? PresenterState.EMPTY : saved.getState();
    }
}
