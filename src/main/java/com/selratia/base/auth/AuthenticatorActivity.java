/*
 * Sign-up and login screen used for adding an account. On a fresh start it exits straight to the
 * main screen when an account already exists; otherwise it shows SignUpFragment with the launch
 * extras. It observes the account-creation view model's state through AuthResultHandler and loads
 * remote configuration. It is registered on the shared event bus only between onStart and onStop,
 * so its subscriber methods receive events only while it is started.
 */
package com.selratia.base.auth;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;

import account.LoginClicked;
import account.SignUpFragment;

import app.agenda.Builders;
import app.analytics.GatheringReporter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.account.SellAppHolder;

import com.selratia.base.R;
import com.selratia.base.auth.sku.LoginSuccessActivity;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.navigation.Welcome;
import com.selratia.base.util.AccountHelper;
import com.selratia.base.util.ScreenSizeHelper;
import com.zendesk.toolkit.android.signin.DefaultApplication;
import com.zendesk.toolkit.android.signin.flow.AuthenticationFlow;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.viewmodel.CreationExtras;

import analytics.RemoteConfigRepository;

import com.squareup.otto.Subscribe;

import brirotec.SharedInstances;

public final class AuthenticatorActivity extends Hilt_AuthenticatorActivity {

    public AccountHelper accountManagerUtils;

    public ScreenSizeHelper deviceInfo;

    public GatheringReporter interactions;

    public RemoteConfigRepository remoteConfigFetcher;

    /**
     * The view model is created on first getValue, using the activity's store, its default factory
     * (Hilt-wrapped in the superclass) and its default creation extras.
     */
    public final ViewModelLazy viewModelLazy;

    public AuthenticatorActivity() {
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Calls the overridden factory getter, so view models come from the Hilt-wrapped
                // factory.
                return AuthenticatorActivity.this.getDefaultViewModelProviderFactory();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        final class StoreProducer extends Lambda implements Function0 {
            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore viewModelStore = AuthenticatorActivity.this.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
        }
        final class ExtrasProducer extends Lambda implements Function0 {
            public ExtrasProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CreationExtras extras = AuthenticatorActivity.this.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
                return extras;
            }
        }
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AccountCreationViewModel.class), new StoreProducer(), factoryProducer, new ExtrasProducer());
    }

    public final void launchMainAndFinish() {
        // Opens Welcome as the launcher entry point in a new task, then finishes this activity,
        // which also answers any pending authenticator response.
        Intent addCategory = new Intent(this, Welcome.class)
                .setAction("android.intent.action.MAIN")
                .addCategory("android.intent.category.LAUNCHER");
        Intrinsics.checkNotNullExpressionValue(addCategory, "addCategory(...)");
        startActivity(addCategory.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    @Subscribe
    public final void onAuthOk(AuthPlaceholder authOkEvent) {
        Intrinsics.checkNotNullParameter(authOkEvent, "authOkEvent");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account check runs only on a fresh start, so recreating the activity, for example
        // after rotation, does not send the user away.
        if (savedInstanceState == null) {
            AccountHelper accountHelper = this.accountManagerUtils;
            if (accountHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accountManagerUtils");
                throw null;
            }
            if (accountHelper.hasAccount()) {
                // An account already exists: the user is told so and taken to the main screen
                // instead of seeing sign-up.
                Toast.makeText(this, R.string.toast_account_already_exists, Toast.LENGTH_LONG).show();
                launchMainAndFinish();
                return;
            }
        }
        setContentView(R.layout.new_auth_activity);
        ScreenSizeHelper screenSizeHelper = this.deviceInfo;
        if (screenSizeHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInfo");
            throw null;
        }
        // Phones are locked to portrait, while large screens keep the default orientation.
        if (!screenSizeHelper.isLargeScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The fragment is added only on a fresh start, since on recreation the FragmentManager
        // restores the existing one.
        if (savedInstanceState == null) {
            Fragment signUpFragment = new SignUpFragment();
            Bundle args = signUpFragment.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            // Merges the launching intent's extras into any arguments the fragment already has.
            args.putAll(BaseActivity.extrasToBundle(getIntent()));
            signUpFragment.setArguments(args);
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = Builders.beginTransaction(fragmentManager, fragmentManager);
            // Removes a fragment already shown in the content container and records the change on
            // the back stack before adding the sign-up fragment.
            if (fragment != null) {
                transaction.remove(fragment);
                transaction.addToBackStack(null);
            }
            transaction.add(R.id.content, signUpFragment, null);
            transaction.commit();
        }
        LiveData accountState = ((AccountCreationViewModel) viewModelLazy.getValue()).accountState;
        AuthResultHandler authResultHandler = new AuthResultHandler(this);
        // Observation is tied to this activity's lifecycle, so the handler runs only while it is
        // at least started and stops at destroy.
        accountState.observe(this, new ObserverWrapper(authResultHandler));
        RemoteConfigRepository remoteConfigFetcher = this.remoteConfigFetcher;
        if (remoteConfigFetcher != null) {
            remoteConfigFetcher.loadConfig();
        } else {
            // Reached only when injection has not set remoteConfigFetcher.
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfigFetcher");
            throw null;
        }
    }

    @Subscribe
    public final void onLoginClicked(LoginClicked loginClicked) {
        DefaultApplication application = SellAppHolder.application;
        Intent intent = new Intent(this, LoginSuccessActivity.class);
        // Starts the login flow with an intent for LoginSuccessActivity as its callback.
        AuthenticationFlow.startForCallbackIntent(SellAppHolder.application, R.style.LoginToolkit, this, intent, null, true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration here, paired with unregistration in onStop, limits the @Subscribe methods
        // to events posted while the activity is started.
        SharedInstances.instance.register(this);
    }

    @Override
    public final void onStop() {
        SharedInstances.instance.unregister(this);
        super.onStop();
    }
}
