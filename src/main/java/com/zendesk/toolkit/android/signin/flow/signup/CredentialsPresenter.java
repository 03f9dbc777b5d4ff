/*
 * Presenter for the credentials step. attachView subscribes to the view's email and password
 * streams through ValueMapper and CredentialsBooleanAction objects and keeps each subscription, so
 * detachView cancels them together. onNextClicked hands the entered values to the listener.
 */
package com.zendesk.toolkit.android.signin.flow.signup;

import android.util.Patterns;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public final class CredentialsPresenter {

    private final CredentialsListener listener;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public CredentialsPresenter(CredentialsListener listener) {
        this.listener = listener;
    }

    public static Boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static Boolean isPasswordValid(CharSequence password) {
        // Any non-empty text counts, even a single space.
        return password.length() > 0;
    }

    public static Boolean canSubmit(CharSequence email, CharSequence password) {
        // Short-circuits, so the password is checked only once the email passes.
        return isEmailValid(email) && isPasswordValid(password);
    }

    public static void onEmailValidChanged(CredentialsView view, Boolean valid) {
        // valid is a boxed Boolean, so a null value throws NullPointerException when unboxed here,
        // and the same holds for the other two static handlers.
        if (valid) {
            view.hideInvalidEmail();
        } else {
            view.showInvalidEmail();
        }
    }

    public static void onPasswordValidChanged(CredentialsView view, Boolean valid) {
        if (valid) {
            view.hideInvalidPassword();
        } else {
            view.showInvalidPassword();
        }
    }

    public static void onSubmitEnabledChanged(CredentialsView view, Boolean enabled) {
        view.setNextEnabled(enabled);
    }

    public void attachView(CredentialsView view) {
        subscriptions.add(view.emailChanges().map(new ValueMapper(4)).subscribe(new CredentialsBooleanAction(view, 0)));
        subscriptions.add(view.passwordChanges().map(new ValueMapper(5)).subscribe(new CredentialsBooleanAction(view, 1)));
        // combineLatest emits only after both streams have emitted at least once, then again on
        // each later change to either.
        subscriptions.add(Observable.combineLatest(view.emailChanges(), view.passwordChanges(), new ValueMapper(3)).subscribe(new CredentialsBooleanAction(view, 2)));
    }

    public void detachView() {
        // clear unsubscribes everything but leaves the composite usable, so attachView can be
        // called again later.
        subscriptions.clear();
    }

    public void onNextClicked(String email, String password, boolean marketingConsent) {
        // Passes the values as given; nothing here runs the validity checks again.
        listener.onCredentialsCollected(new CredentialsResult(email, password, marketingConsent));
    }
}
