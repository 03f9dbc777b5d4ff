/*
 * Collects a sign-up email, password and marketing-consent choice, and hands them to a
 * CredentialsPresenter. The presenter gets the live text of both fields through emailChanges and
 * passwordChanges. It drives the error labels and the next button through the CredentialsView
 * methods. onCreateView binds the views, builds the two text streams, and then replaces and
 * attaches the presenter. The host context must implement CredentialsListener, and the host
 * activity must be a BaseActivity for the keyboard action. A tap on next sends the current field
 * values, read at that moment, to presenter.onNextClicked.
 */
package com.zendesk.toolkit.android.signin.flow.signup

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import rx.Observable

import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding.widget.RxTextView
import com.zendesk.toolkit.android.signin.BaseActivity
import com.zendesk.toolkit.android.signin.R
import com.zendesk.toolkit.android.signin.flow.BaseFragment
import com.zendesk.toolkit.android.signin.widgets.SpinnerButton

internal class CredentialsFragment : BaseFragment(), CredentialsView {

    private lateinit var emailField: EditText

    private lateinit var emailTextInputLayout: TextInputLayout

    /**
     * The text-change stream is built in onCreateView each time emailField is set.
     * Reading it earlier throws from the lateinit.
     */
    private lateinit var emailTextChanges: Observable<CharSequence>

    private lateinit var passwordField: EditText

    private lateinit var passwordTextInputLayout: TextInputLayout

    private lateinit var passwordTextChanges: Observable<CharSequence>

    private lateinit var marketingAgreementCheckBox: CheckBox

    private lateinit var nextButton: SpinnerButton

    private lateinit var presenter: CredentialsPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        val view = inflater.inflate(
            R.layout.toolkit_android_signup_credentials,
            container,
            false
        )
        emailField = view.findViewById(R.id.email)!!
        emailTextInputLayout = view.findViewById(R.id.text_input_layout_email)!!
        // replay().refCount() shares one subscription to the field among all subscribers and
        // replays every earlier value to late subscribers. The underlying watcher is released once
        // the last subscriber unsubscribes.
        emailTextChanges = RxTextView.textChanges(emailField).replay().refCount()

        passwordField = view.findViewById(R.id.password)!!
        passwordTextInputLayout = view.findViewById(R.id.text_input_layout_password)!!
        passwordTextChanges = RxTextView.textChanges(passwordField).replay().refCount()

        nextButton = view.findViewById(R.id.next)!!
        marketingAgreementCheckBox = view.findViewById(R.id.marketing_agreement)!!
        // Returning true consumes the IME "next" action, so the keyboard is hidden instead of
        // focus moving on. Other actions return false and keep their default handling.
        passwordField.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    (activity as BaseActivity).hideKeyboard()
                    true
                }
                else -> false
            }
        }
        nextButton.setOnClickListener { onNextClicked() }

        // A ClassCastException is thrown here when the host does not implement
        // CredentialsListener.
        val signupListener = context as CredentialsListener

        // On a recreated view, the old presenter is detached first so it stops driving views that
        // are no longer shown.
        if (::presenter.isInitialized) {
            presenter.detachView()
        }
        presenter = CredentialsPresenter(signupListener)
        // attachView runs after both text streams are set, so they are ready if the presenter
        // reads them on attach.
        presenter.attachView(this)

        return view
    }

    override fun shouldResizeScreenOnKeyboardVisible(): Boolean {
        return true
    }

    /**
     * The screen has text fields, so it asks for the keyboard on attach and resizes around it.
     */
    override fun shouldShowTheKeyboardWhenAttached(): Boolean {
        return true
    }

    /**
     * The presenter is created in onCreateView; a recreated view detaches the previous presenter
     * and builds a new one, and the last presenter is detached in onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun emailChanges(): Observable<CharSequence> = emailTextChanges

    override fun passwordChanges(): Observable<CharSequence> = passwordTextChanges

    override fun setNextEnabled(enabled: Boolean) {
        nextButton.isEnabled = enabled
    }

    override fun showInvalidEmail() {
        // Setting the error text turns the error display on, and hideInvalidEmail turns it off
        // again. For example, showInvalidEmail followed by hideInvalidEmail leaves no error shown.
        emailTextInputLayout.error = getString(R.string.toolkit_android_signin_signup_incorrect_email)
    }

    override fun hideInvalidEmail() {
        // Disabling the error clears the message and the space kept for it, rather than just
        // blanking the text.
        emailTextInputLayout.isErrorEnabled = false
    }

    override fun showInvalidPassword() {
        passwordTextInputLayout.error = getString(R.string.toolkit_android_signin_signup_incorrect_password)
    }

    override fun hideInvalidPassword() {
        passwordTextInputLayout.isErrorEnabled = false
    }

    /**
     * Takes the fields' text at click time, so it does not depend on the last value emitted by the
     * change streams.
     */
    private fun onNextClicked() {
        presenter.onNextClicked(
            emailField.text.toString(),
            passwordField.text.toString(),
            marketingAgreementCheckBox.isChecked
        )
    }

    companion object {
        /**
         * Takes no arguments; all state is created in onCreateView.
         */
        fun newInstance() = CredentialsFragment()

        /**
         * The click dispatcher's entry for the next button, as set in onCreateView.
         */
        @JvmStatic
        fun onNextButtonClick(fragment: CredentialsFragment, view: View) {
            // Does the same thing as the click listener set in onCreateView.
            fragment.onNextClicked()
        }

        /**
         * The editor action dispatcher's entry for the password field: the IME "next" action
         * only hides the keyboard, as in onCreateView.
         */
        @JvmStatic
        fun handleEditorAction(fragment: CredentialsFragment, view: TextView, actionId: Int, event: KeyEvent?): Boolean =
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    (fragment.activity as BaseActivity).hideKeyboard()
                    true
                }
                else -> false
            }
    }
}
