/*
 * Models the outcome of account creation for the UI. The result is published through accountState
 * as AccountCreated values that carry an e-mail, and disposable holds the Completable observer
 * that onCleared releases when the ViewModel is cleared.
 */
package com.selratia.base.auth;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

public final class AccountCreationViewModel extends ViewModel {
    /**
     * Immutable result value; equality and hashing depend only on email.
     */
    public static final class AccountCreated {
        /**
         * The e-mail of the account that was created, which is also the name of its device account.
         */
        public final String email;

        public AccountCreated(String email) {
            this.email = email;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AccountCreated)) {
                return false;
            }
            ((AccountCreated) obj).getClass();
            // Intrinsics.areEqual treats two null e-mails as equal, whereas hashCode below
            // dereferences email and throws NullPointerException for null.
            if (!Intrinsics.areEqual(this.email, ((AccountCreated) obj).email)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.email.hashCode();
        }

        @Override
        public final String toString() {
            // The text starts with "AccountCreated(email=", followed by the e-mail and closed with
            // ')'.
            return Builders.appendClosing(new StringBuilder("AccountCreated(email="), this.email, ')');
        }
    }

    /**
     * Pending completable work that onCleared disposes; it stays null when nothing is running.
     */
    public io.reactivex.internal.observers.CallbackCompletableObserver disposable;
    public final MutableLiveData<AccountCreated> accountState = new MutableLiveData<>();

    public AccountCreationViewModel(app.reactive.DataSourceProvider accountRepository, AuthenticatorDependencies dependencies) {
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // The field is read into a local and then nulled, so a second onCleared call finds null
        // and disposes nothing.
        io.reactivex.internal.observers.CallbackCompletableObserver disposable = this.disposable;
        if (disposable != null) {
            io.reactivex.internal.disposables.DisposableHelper.dispose(disposable);
        }
        this.disposable = null;
    }
}
