package com.zendesk.toolkit.android.signin

/**
 * @property googleServerClientIdProvider The [GoogleServerClientIdProvider] that points at your Google server client identifier.
 * @property appConfiguration The [AppConfiguration] that contains your app configuration
 * @property signupListener the optional [SignupListener] that offers user results on signup
 * @property errorLogger the optional [ErrorLogger] that logs error on signin/signup
 */
data class SignInSettings @JvmOverloads constructor(
    val googleServerClientIdProvider: GoogleServerClientIdProvider,
    val signupListener: SignupListener = SignupListener.NO_OP,
    val appConfiguration: AppConfiguration,
    val errorLogger: ErrorLogger? = null,
)
