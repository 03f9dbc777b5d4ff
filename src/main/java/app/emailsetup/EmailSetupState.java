/*
 * Holds the email setup state shared by the credentials fragment and its click listener: the
 * in-flight setup observer, the scheduler source and the repository.
 */
package app.emailsetup;

import app.reactive.DataSourceProvider;

import com.selratia.base.emails.setup.EmailProfileSetupRepository;

public final class EmailSetupState {
    /**
     * Null until the first setup starts; the click listener replaces it only when it is null or
     * disposed.
     */
    public io.reactivex.internal.observers.CallbackCompletableObserver setupDisposable;

    public final DataSourceProvider dataSourceProvider;

    public final com.selratia.base.emails.setup.EmailProfileSetupRepository repository;

    public EmailSetupState(DataSourceProvider dataSourceProvider, com.selratia.base.emails.setup.EmailProfileSetupRepository emailProfileSetupRepository) {
        this.dataSourceProvider = dataSourceProvider;
        this.repository = emailProfileSetupRepository;
    }
}
