/*
 * Shows a sign-in screen for one OAuth provider (Google, Office 365 or SSO), with an optional
 * button for signing in with Zendesk credentials. It forwards button taps to an
 * OAuthRedirectPresenter and shows that presenter's progress and error callbacks. newInstance
 * stores the subdomain and authentication option as fragment arguments. onCreateView binds the
 * view stubs and then builds the presenter from those arguments, so the presenter exists only once
 * the view does. Each show…Variant call fills the provider-info stub and the button stubs. A
 * NavigationIssueLogger records clicks, pause/resume and sign-in errors, but only when the
 * dependency provider supplies an error logger.
 */
package com.zendesk.toolkit.android.signin.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.zendesk.toolkit.android.signin.AuthenticationOption
import com.zendesk.toolkit.android.signin.R
import com.zendesk.toolkit.android.signin.ZendeskAuth
import com.zendesk.toolkit.android.signin.ZendeskAuthExtKt
import com.zendesk.toolkit.android.signin.widgets.AccessibilityHelper

internal class OAuthRedirectFragment :
    BaseFragment(),
    AuthenticationInteraction.AuthenticationStep,
    OAuthRedirectContract.OAuthView,
    View.OnClickListener {

    /**
     * This stays null when provideErrorLogger returns null. Every use goes through a safe call, so
     * logging is then skipped without error.
     */
    private var navigationIssueLogger: NavigationIssueLogger? = null

    /**
     * A ViewStub can be inflated only once, so one show…Variant call per created view is the
     * supported use.
     */
    private lateinit var oAuthProviderInfo: ViewStub

    /**
     * This stub sits inside the inflated button container, so it can only be looked up after that
     * container is inflated in onCreateView.
     */
    private lateinit var btnSignOAuthProvider: ViewStub

    private lateinit var btnSignEmail: ViewStub

    private lateinit var progressBar: View

    private lateinit var presenter: OAuthRedirectContract.OAuthPresenter

    /**
     * Relaunches the host activity's own class with FLAG_ACTIVITY_REORDER_TO_FRONT, which brings
     * the existing instance forward if another activity covers it. This way the progress bar or
     * error shows on screen. It does nothing once the fragment is detached.
     */
    private fun ensureVisible() {
        if (activity == null) return
        startActivity(Intent(context, requireActivity().javaClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        })
    }

    /**
     * The layout must be set before inflate(). The inflated view is then scanned for a title to
     * announce through accessibility.
     */
    private fun inflateOAuthProviderInfo(@LayoutRes layout: Int) {
        oAuthProviderInfo.layoutResource = layout
        readProviderInfoUsingAccessibilityServices(oAuthProviderInfo.inflate())
    }

    private fun inflateButtons(@LayoutRes oAuthButtonLayout: Int, emailButton: Boolean) {
        btnSignOAuthProvider.layoutResource = oAuthButtonLayout
        btnSignOAuthProvider.inflate().apply {
            // onClick uses this tag to tell the provider button apart. Any clicked view without it
            // counts as the credentials button.
            tag = TAG_OAUTH_PROVIDER_BUTTON
            setOnClickListener(this@OAuthRedirectFragment)
        }

        // When emailButton is false the stub stays uninflated, so only the provider button can be
        // tapped.
        if (emailButton) {
            btnSignEmail.inflate().setOnClickListener(this)
        }
    }

    /**
     * Finishing this step only hides the progress bar; the view stays as it is.
     */
    override fun finish() {
        showProgressIndicator(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails early with IllegalArgumentException when the host does not implement
        // ActionListener, because initPresenter later casts the context to that type.
        requireNotNull(context as? AuthenticationInteraction.ActionListener) {
            " must implement AuthenticationInteraction.ActionListener" +
                context.javaClass.simpleName
        }
    }

    override fun onClick(v: View) {
        // A null tag, or any string other than the provider tag, goes to the credentials branch.
        if (TAG_OAUTH_PROVIDER_BUTTON == v.tag as String?) {
            navigationIssueLogger?.onSsoButtonClick()
            signInUsingOAuth()
        } else {
            navigationIssueLogger?.onCredentialsSignInButtonClick()
            signInUsingZendeskCredentials()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationIssueLogger = ZendeskAuthExtKt.getDependencyProvider(ZendeskAuth.getInstance()).provideErrorLogger()?.let { NavigationIssueLogger(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.toolkit_android_signin_fragment_oauth_redirect,
            container, false
        )
        progressBar = view.findViewById(R.id.oauth_progress_bar)!!
        // The button container is itself a stub. Inflating it here is what makes the email and
        // provider button stubs findable inside it.
        val btnContainer = view.findViewById<ViewStub>(R.id.button_container)!!.inflate()
        btnSignEmail = btnContainer.findViewById(R.id.btn_use_credentials)!!

        oAuthProviderInfo = view.findViewById(R.id.oauth_provider_info_container)!!
        btnSignOAuthProvider = btnContainer.findViewById(R.id.oauth_provider_btn_container)!!
        // Runs after every view field is bound, since the presenter receives this fragment as its
        // view.
        initPresenter()
        return view
    }

    override fun onPause() {
        super.onPause()
        navigationIssueLogger?.onFragmentPaused()
    }

    override fun onResume() {
        super.onResume()
        navigationIssueLogger?.onFragmentResumed()
    }

    override fun shouldResizeScreenOnKeyboardVisible() = false

    /**
     * The OAuth screen has no text input, so it neither requests the keyboard nor resizes for it.
     */
    override fun shouldShowTheKeyboardWhenAttached() = false

    override fun showErrorMessage() {
        ensureVisible()
        showMessage(getString(R.string.toolkit_android_signin_error_message_login_error))
        navigationIssueLogger?.onSignInError()
    }

    override fun showGoogleSignInVariant(emailButton: Boolean) {
        inflateOAuthProviderInfo(R.layout.toolkit_android_signin_view_google_login_option)
        inflateButtons(R.layout.toolkit_android_signin_button_sign_in_google, emailButton)
    }

    override fun showOffice365SignInVariant(emailButton: Boolean) {
        inflateOAuthProviderInfo(R.layout.toolkit_android_signin_view_office365_login_option)
        inflateButtons(R.layout.toolkit_android_signin_button_sign_in_office_365, emailButton)
    }

    override fun showProgressIndicator(show: Boolean) {
        if (show) {
            ensureVisible()
            progressBar.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the bar's layout space, so the other views do not shift when
            // progress toggles.
            progressBar.visibility = View.INVISIBLE
        }
    }

    override fun showSsoProviderVariant(emailButton: Boolean) {
        inflateOAuthProviderInfo(R.layout.toolkit_android_signin_view_sso_provider_login_option)
        inflateButtons(R.layout.toolkit_android_signin_button_sign_in_sso, emailButton)
    }

    private fun signInUsingOAuth() {
        presenter.onSignInUsingOAuth()
    }

    private fun signInUsingZendeskCredentials() {
        presenter.onSignInUsingZendeskCredentials()
    }

    private fun initPresenter() {
        // Requires the arguments set by newInstance. A fragment built any other way fails here
        // with a NullPointerException.
        val subdomain = arguments!!.getString(KEY_SUBDOMAIN)
        val authenticationOption = arguments!!.getSerializable(KEY_AUTHENTICATION_OPTION) as AuthenticationOption
        // The fragment is passed twice: once as the OAuth view and once as the authentication step
        // whose finish() hides progress.
        presenter = OAuthRedirectPresenter(
            subdomain,
            authenticationOption,
            this,
            context as AuthenticationInteraction.ActionListener?,
            this
        )
    }

    private fun readProviderInfoUsingAccessibilityServices(oAuthProviderInfo: View) {
        val title: View? = oAuthProviderInfo.findViewWithTag(TAG_OAUTH__MAIN_LABEL)
        // The announcement is skipped when no view carries the tag or the tagged view is not a
        // TextView.
        if (title !is TextView) return
        val titleMessage = title.text.toString()
        AccessibilityHelper.readMessage(context, titleMessage)
    }

    companion object {

        private const val TAG_OAUTH_PROVIDER_BUTTON = "oauthProvider"

        private const val TAG_OAUTH__MAIN_LABEL = "oauth_main_label"

        private const val KEY_AUTHENTICATION_OPTION = "keyAuthenticationOption"

        private const val KEY_SUBDOMAIN = "keySubdomain"

        @JvmStatic
        fun newInstance(subdomain: String, authenticationOption: AuthenticationOption): OAuthRedirectFragment {
            // isBlank also rejects whitespace-only input, so "  " throws just like "".
            if (subdomain.isBlank()) throw IllegalArgumentException("Subdomain cannot be empty")
            val signInWithGoogleFragment = OAuthRedirectFragment()
            val args = Bundle()
            args.putString(KEY_SUBDOMAIN, subdomain)
            args.putSerializable(KEY_AUTHENTICATION_OPTION, authenticationOption)
            signInWithGoogleFragment.arguments = args
            return signInWithGoogleFragment
        }
    }
}
