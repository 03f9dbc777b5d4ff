/*
 * Collects a full name, phone number and subdomain on a sign-up screen and hands them to a
 * PersonalInformationPresenter. onCreateView inflates the layout, binds the fields, builds shared
 * text-change streams, then builds the presenter and attaches this fragment as its view;
 * onDestroyView detaches it. The presenter reads the change and click streams through the view
 * interface. It pushes back view states and sign-up results, which set the button, its spinner and
 * the subdomain error text, or show a toast.
 */
package com.zendesk.toolkit.android.signin.flow.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import rx.Observable
import com.zendesk.toolkit.android.signin.R
import com.zendesk.toolkit.android.signin.SignupListenerFactory
import com.zendesk.toolkit.android.signin.SignupPayloadFactory
import com.zendesk.toolkit.android.signin.SignupResult
import com.zendesk.toolkit.android.signin.flow.BaseFragment
import com.zendesk.toolkit.android.signin.fromArgsSerializable
import com.zendesk.toolkit.android.signin.widgets.SpinnerButton
import com.zendesk.toolkit.android.signin.widgets.SubdomainInputField
import com.zendesk.toolkit.android.signin.withArgs
import com.jakewharton.rxbinding.widget.RxTextView
import rx.subjects.PublishSubject
import rx.internal.operators.OperatorAsObservable

internal class PersonalInformationFragment : BaseFragment(), PersonalInformationView {

    private lateinit var fullName: EditText
    private lateinit var phoneNumber: EditText
    private lateinit var subdomainInputField: SubdomainInputField
    private lateinit var createAccount: SpinnerButton

    private lateinit var presenter: PersonalInformationPresenter

    /**
     * Created once per fragment instance, so it outlives rebuilt views; the button listener and
     * onCreateAccountClick both push into it.
     */
    private val createAccountClicks: PublishSubject<Unit> = PublishSubject.create()

    // Text change streams are rebuilt in onCreateView for each new set of views
    private lateinit var nameChanges: Observable<String>

    private lateinit var phoneNumberChanges: Observable<String>

    /**
     * Built in onCreateView, where subdomainInputField is assigned.
     */
    private lateinit var subdomainChanges: Observable<String>

    /**
     * Lifting with OperatorAsObservable hides the subject so subscribers cannot emit into it. The
     * map reads the fields at each click, not at subscription, so typing "acme" as the subdomain
     * and clicking yields a PersonalInformation whose subdomain is "acme".
     */
    override fun createAccountClicks(): Observable<PersonalInformation> = createAccountClicks
        .lift(OperatorAsObservable.instance())
        .map { PersonalInformation(fullName.text.toString(), phoneNumber.text.toString(), subdomainInputField.subdomainText.toString()) }

    override fun shouldShowTheKeyboardWhenAttached(): Boolean {
        return true
    }

    override fun shouldResizeScreenOnKeyboardVisible(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is passed only for layout params; the fragment manager adds the returned
        // view itself.
        return inflater.inflate(R.layout.toolkit_android_signup_personal_information, container, false).apply {
            // The non-null assertion throws at once if the layout lacks this id, instead of
            // failing later on first use.
            fullName = findViewById(R.id.full_name)!!
            phoneNumber = findViewById(R.id.phone_number)!!
            subdomainInputField = findViewById(R.id.subdomain_input_field)!!
            createAccount = findViewById(R.id.create_account)!!

            fullName.requestFocus()
            createAccount.setOnClickListener { createAccountClicks.onNext(Unit) }
            // replay().refCount() lets every subscriber share one text watcher while any
            // subscriber remains, and later subscribers get the values already emitted. The String
            // conversion runs per subscriber after the sharing.
            nameChanges = RxTextView.textChanges(fullName).replay().refCount().map { it.toString() }
            phoneNumberChanges = RxTextView.textChanges(phoneNumber).replay().refCount().map { it.toString() }
            subdomainChanges = subdomainInputField.textChangesObservable
                    .replay()
                    .refCount()
                    .map { it.toString() }

            // The cast throws ClassCastException unless the hosting context implements
            // AccountCreatedListener. The credentials are read from the arguments that newInstance
            // stored under CREDENTIALS_RESULT_TAG.
            presenter = PersonalInformationPresenter(
                    this@PersonalInformationFragment.context as AccountCreatedListener,
                    fromArgsSerializable(CREDENTIALS_RESULT_TAG),
                    SignupPayloadFactory.getInstance(),
                    SignupApiClient,
                    SubdomainValidator(SignupApiClient),
                    SignupListenerFactory.getSignupListener())
            // Attaching comes last because the presenter may call the stream getters, which throw
            // if their lateinit fields are still unset.
            presenter.attachView(this@PersonalInformationFragment)
        }
    }

    /**
     * Detaching in onDestroyView pairs with the presenter created in onCreateView, so each rebuilt
     * view gets its own presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun nameChanges(): Observable<String> {
        return nameChanges
    }

    override fun phoneNumberChanges(): Observable<String> {
        return phoneNumberChanges
    }

    override fun subdomainChanges(): Observable<String> {
        return subdomainChanges
    }

    /**
     * Every state update hides the spinner, so a state arriving while loading also ends the
     * loading display.
     */
    override fun setViewState(state: PersonalInformationViewState) {
        createAccount.isEnabled = state.createAccountButtonEnabled
        createAccount.showSpinner(false)
        // The branches cover all six ValidationResult values. Three of them, including
        // CLEAR_VALIDATION, only clear the error. The other three each show their own message.
        when (state.subdomainState) {
            ValidationResult.EMPTY,
            ValidationResult.CLEAR_VALIDATION,
            ValidationResult.AVAILABLE -> subdomainInputField.hideErrorMessage()
            ValidationResult.TAKEN -> subdomainInputField.showErrorMessage(R.string.toolkit_android_signin_signup_subdomain_taken)
            ValidationResult.INVALID -> subdomainInputField.showErrorMessage(R.string.toolkit_android_signin_signup_subdomain_invalid)
            ValidationResult.ERROR -> subdomainInputField.showErrorMessage(R.string.toolkit_android_signin_signup_subdomain_error)
        }
    }

    override fun setSignupResult(result: SignupResult) {
        when (result) {
            // Success leaves the spinner running and hands off to the presenter's account-created
            // step.
            SignupResult.Success -> presenter.onAccountCreated()
            is SignupResult.Failure -> {
                // On failure the spinner stops, the button state is left as it is, and the entered
                // text stays for another attempt.
                createAccount.showSpinner(false)
                Toast.makeText(context, R.string.toolkit_android_signin_signup_create_account_error, Toast.LENGTH_LONG).show()
            }
            SignupResult.Loading -> createAccount.showSpinner(true)
        }
    }

    companion object {

        /**
         * The one key shared by newInstance, which writes the credentials, and onCreateView, which
         * reads them back.
         */
        private const val CREDENTIALS_RESULT_TAG = "PersonalInformationFragment_credentials"

        /**
         * The click dispatcher's entry for the create-account button, as set in onCreateView.
         */
        @JvmStatic
        fun onCreateAccountClick(fragment: PersonalInformationFragment, view: View) {
            fragment.createAccountClicks.onNext(Unit)
        }

        /**
         * Passing the credentials in the arguments bundle lets them survive fragment recreation;
         * putSerializable requires CredentialsResult to be Serializable.
         */
        fun newInstance(credentialsResult: CredentialsResult): PersonalInformationFragment {
            return PersonalInformationFragment().withArgs {
                putSerializable(CREDENTIALS_RESULT_TAG, credentialsResult)
            }
        }
    }
}
