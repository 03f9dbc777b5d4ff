package com.selratia.base.auth;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

/**
 * Holds the account creation state; the constructor keeps neither argument, so nothing here
 * depends on them.
 */
public final class AccountCreationViewModel extends ViewModel {
    public static final class AccountCreated {

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AccountCreated)) {
                return false;
            }
            ((AccountCreated) obj).getClass();
            // Compares null with null, so any two AccountCreated instances are equal.
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Always throws a NullPointerException, so an instance cannot be used as a hash key.
            throw null;
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("AccountCreated(email="), null, ')');
        }
    }

    public io.reactivex.internal.observers.CallbackCompletableObserver disposable;
    public final MutableLiveData<AccountCreated> accountState = new MutableLiveData<>();

    public AccountCreationViewModel(app.reactive.DataSourceProvider accountRepository, AuthenticatorDependencies dependencies) {
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Copies the field first so the null check and the dispose act on the same reference.
        io.reactivex.internal.observers.CallbackCompletableObserver disposable = this.disposable;
        if (disposable != null) {
            io.reactivex.internal.disposables.DisposableHelper.dispose(disposable);
        }
        // Cleared so a second onCleared call does not dispose the same observer again.
        this.disposable = null;
    }
}
