/*
 * Presenter for the personal information step of signup. attachView combines the name, phone and
 * validated subdomain streams into a view state, and sends each create-account click through a
 * PersonalInformationPresenterAction, keeping only the newest click's stream. createSignupRequest
 * sends the payload and emits Loading first. detachView cancels both subscriptions and drops the
 * view.
 */
package com.zendesk.toolkit.android.signin.flow.signup;

import com.zendesk.toolkit.android.signin.FailureReason;
import com.zendesk.toolkit.android.signin.SignupListener;
import com.zendesk.toolkit.android.signin.SignupPayloadFactory;
import com.zendesk.toolkit.android.signin.SignupResult;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public final class PersonalInformationPresenter {

    private final AccountCreatedListener accountCreatedListener;
    private final CredentialsResult credentials;
    private final SignupPayloadFactory signupPayloadFactory;
    private final SignupApiClient apiClient;
    private final SubdomainValidator subdomainValidator;
    private final SignupListener signupListener;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private PersonalInformationView view;

    public PersonalInformationPresenter(AccountCreatedListener accountCreatedListener, CredentialsResult credentials,
            SignupPayloadFactory signupPayloadFactory, SignupApiClient apiClient, SubdomainValidator subdomainValidator,
            SignupListener signupListener) {
        this.accountCreatedListener = accountCreatedListener;
        this.credentials = credentials;
        this.signupPayloadFactory = signupPayloadFactory;
        this.apiClient = apiClient;
        this.subdomainValidator = subdomainValidator;
        this.signupListener = signupListener;
    }

    /**
     * The button is enabled once a name and a phone number are filled in and the subdomain is free.
     */
    public static PersonalInformationViewState combineViewState(String name, String phoneNumber, ValidationResult subdomainState) {
        // trim makes whitespace-only input count as empty; for example, a name of "  " keeps the
        // button disabled whatever the subdomain state.
        boolean enabled = name.trim().length() > 0 && phoneNumber.trim().length() > 0
                && subdomainState == ValidationResult.AVAILABLE;
        // The subdomain state is carried along unchanged beside the computed flag.
        return new PersonalInformationViewState(enabled, subdomainState);
    }

    public static SignupResult errorToResult(Throwable error) {
        // Wraps any throwable as a Failure holding FailureReason.Error, without checking its type.
        return new SignupResult.Failure(new FailureReason.Error(error));
    }

    /**
     * The typed subdomain may carry a domain ("acme.example.com"); the domain picks the signup server.
     */
    public static Observable<SignupResult> createSignupRequest(PersonalInformationPresenter presenter, PersonalInformation information) {
        // Parsed once, so the payload and the request target use the same split of the typed text.
        SignupUrlParts parts = SignupUrlParts.Companion.parse(information.getSubdomain());
        return presenter.apiClient
                .signup(parts.getDomain(), presenter.signupPayloadFactory.create(presenter.credentials, information, parts.getSubdomain()))
                .startWith(SignupResult.Loading.INSTANCE)
                .onErrorReturn(new ValueMapper(6));
    }

    public static void handleSignupResult(PersonalInformationPresenter presenter, SignupResult result) {
        // Results can arrive after detachView has set the view to null; they are dropped then.
        if (presenter.view != null) {
            showSignupResult(presenter.view, result);
        }
    }

    public static void renderViewState(PersonalInformationView view, PersonalInformationViewState state) {
        view.setViewState(state);
    }

    public static void showSignupResult(PersonalInformationView view, SignupResult result) {
        view.setSignupResult(result);
    }

    public void attachView(PersonalInformationView view) {
        // Stored before subscribing, so results that arrive while the streams are being wired find
        // a view.
        this.view = view;
        PersonalInformationPresenterAction action = new PersonalInformationPresenterAction(this);
        // combineLatest waits until name, phone and subdomain validation have each emitted once.
        subscriptions.add(Observable.combineLatest(view.nameChanges(), view.phoneNumberChanges(),
                subdomainValidator.isValid(view.subdomainChanges()), new ValueMapper(7))
                .subscribe(new PersonalInformationViewAction(view, 0)));
        // switchMap drops the previous request's stream when a new click arrives, so only the
        // latest request's results reach the action.
        subscriptions.add(view.createAccountClicks().switchMap(information -> (Observable<SignupResult>) action.invoke(information)).subscribe(action));
    }

    public void detachView() {
        subscriptions.clear();
        // Cleared after the subscriptions, so handleSignupResult ignores anything still in flight.
        view = null;
    }

    public void onAccountCreated() {
        // Only forwards to the listener; the presenter keeps no record that the account was
        // created.
        accountCreatedListener.onAccountCreated();
    }
}
