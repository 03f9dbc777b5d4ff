package com.zendesk.toolkit.android.signin.flow;

import rx.internal.util.ActionObserver;
import com.zendesk.toolkit.android.signin.ErrorLogger;

import rx.functions.Action0;
import rx.functions.Actions;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

import rx.internal.operators.OnSubscribeTimerOnce;
import rx.internal.operators.OperatorTakeUntil;
import rx.internal.operators.OnSubscribeDoOnEach;

import rx.schedulers.Schedulers;

import rx.subjects.BehaviorSubject;

/**
 * Logs if the SSO button click event doesn't always lead
 * to the next authentication step - not in a specific time-frame anyway.
 * That is to help detect regressions on {@link OAuthRedirectFragment} SSO redirection code.
 */
final class NavigationIssueLogger {

	private static final String TAG = "OAuthRedirectFragment";
	private final ErrorLogger errorLogger;
	/**
	 * Starts as false and is updated by the pause and resume events.
	 */
	private final BehaviorSubject<Boolean> oauthRedirectUiVisible;
	private Subscription subscription;

	/**
	 * @param errorLogger Logger for possible navigation issue
	 */
	public NavigationIssueLogger(final ErrorLogger errorLogger) {
		this.errorLogger = errorLogger;
		oauthRedirectUiVisible = BehaviorSubject.create(false);
	}

	private void cancelTimer() {
		if (subscription != null) {
			subscription.unsubscribe();
		}
		subscription = null;
	}

	/**
	 * Cancels on-going navigation checking timer/subscription to clean up resources
	 */
	public final void onCredentialsSignInButtonClick() {
		errorLogger.logMessage(TAG, "Sign-in with Zendesk credentials button clicked");
		cancelTimer();
	}

	public final void onFragmentPaused() {
		errorLogger.logMessage(TAG, "paused");
		oauthRedirectUiVisible.onNext(false);
	}

	public final void onFragmentResumed() {
		errorLogger.logMessage(TAG, "resumed");
		oauthRedirectUiVisible.onNext(true);
	}

	public final void onSignInError() {
		errorLogger.logMessage(TAG, "Sign in error");
		cancelTimer();
	}

	/**
	 * Starts a 2 second timer on SSO redirect initiation. The timer is stopped by the
	 * half-second debounced {@link OAuthRedirectFragment} visibility stream; if it expires first, an exception is logged.
	 */
	public final void onSsoButtonClick() {
		errorLogger.logMessage(TAG, "SSO button clicked");

		// A non-null subscription means a check is already running, so repeated clicks start no
		// second timer.
		if (subscription != null) {
			// Already on-going. Ignore.
			return;
		}

		final Observable<Long> timer = Observable.unsafeCreate(new OnSubscribeTimerOnce(2L, TimeUnit.SECONDS, Schedulers.computation()));
		// Only a visible state that lasts 500 ms counts as a successful navigation, which filters
		// out brief resume flicker.
		final Observable<Boolean> fragmentVisibility = oauthRedirectUiVisible.debounce(500L, TimeUnit.MILLISECONDS)
				.filter(isVisible -> !isVisible);

		final Observable<Long> timerUntilVisible = timer.lift(new OperatorTakeUntil<Long, Boolean>(fragmentVisibility));
		// When the stream terminates, the subscription is cleared so that a later click can start
		// a new check.
		final Action0 clearSubscription = () -> subscription = null;
		final rx.functions.Action1<Object> emptyAction = Actions.empty();
		final ActionObserver<Long> timerObserver = new ActionObserver<>(emptyAction, emptyAction, clearSubscription);
		subscription = Observable.unsafeCreate(new OnSubscribeDoOnEach<>(timerUntilVisible, timerObserver))
				.subscribe((_unused) -> errorLogger.logException(new SSOInitException()));
	}

	static Boolean negate(final Boolean value) {
		return !value;
	}

	public static final class SSOInitException extends RuntimeException {

		public SSOInitException() {
			super("Tapping the SSO button didn't navigate to the next authentication step");
		}
	}

	private static final Companion Companion = new Companion();

	public static final class Companion {
		public final String getTAG() {
			return TAG;
		}

		private Companion() {
		}
	}
}
