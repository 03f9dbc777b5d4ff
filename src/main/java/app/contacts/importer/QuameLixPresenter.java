/*
 * Stores the contacts import screen's collaborators for the presenter contract. The constructor
 * does nothing beyond assigning them, so creating a presenter starts no work.
 */
package app.contacts.importer;

import app.contacts.importing.QuameLixAnalyticsLogger;
import contract.ContactsImportPresenterContract;
import contract.ContactsImportView;
import io.reactivex.disposables.CompositeDisposable;
import app.reactive.DataSourceProvider;
import quamelix.sync.QuameLixContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the collaborators and mutable PresenterState of the contacts import screen; only the view
 * is null-checked, the other dependencies may be null.
 */
public final class QuameLixPresenter implements ContactsImportPresenterContract {
    public final QuameLixContext contactsRepository;
    public final QuameLixAnalyticsLogger analytics;
    /**
     * Filled from the constructor's filterSource argument, so field and parameter names differ;
     * likewise importSettings comes from importStateHolder.
     */
    public final AndroidContactInserter errorHandler;
    public final DataSourceProvider permissionsSource;
    public final RuntimePermissionRequester router;
    /**
     * The only non-final field, so the presenter's state can be replaced after construction; it
     * starts as the passed value, which may be null.
     */
    public PresenterState state;
    public final ImportStateHolder importSettings;
    public final ContactsImportView view;
    /**
     * Created empty with each presenter, to collect subscriptions that belong to this instance.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public QuameLixPresenter(QuameLixContext quameLixContext, DataSourceProvider dataSourceProvider, ContactsImportView view, ImportStateHolder importStateHolder, AndroidContactInserter filterSource, QuameLixAnalyticsLogger quameLixAnalyticsLogger, RuntimePermissionRequester runtimePermissionRequester, PresenterState state) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.contactsRepository = quameLixContext;
        this.permissionsSource = dataSourceProvider;
        this.view = view;
        this.importSettings = importStateHolder;
        this.errorHandler = filterSource;
        this.analytics = quameLixAnalyticsLogger;
        this.router = runtimePermissionRequester;
        this.state = state;
    }
}
