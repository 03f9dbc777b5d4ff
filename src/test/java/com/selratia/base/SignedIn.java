package com.selratia.base;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.sync3.EntityRegistry;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.PjSyncRunner;
import com.selratia.base.sync.SyncService;
import com.selratia.base.sync.SyncStartTypes;
import com.zendesk.toolkit.android.signin.flow.SubdomainLookupFragment;
import com.zendesk.toolkit.android.signin.flow.TwoFactorAuthenticationFragment;
import com.zendesk.toolkit.android.signin.flow.ZendeskCredentialsFragment;
import com.selratia.base.sync.SyncStatusHandler;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.CrmBackend;
import server.SessionEndpoints;
import server.SignInStandIn;
import server.StandInServer;

/**
 * The shared test helper that starts a job's test signed in through the real path: it starts the
 * stand-ins (CrmBackend over stubs/server/data.json, the sign-in stand-in, the session endpoints), then
 * from the launcher types the subdomain, e-mail and password into the sign-in toolkit's screens as a user
 * does, lets LoginSuccessActivity store the account, and hands back the "com.pipejump" account.
 */
public final class SignedIn {
    public static final long USER_ID = 11L;
    public static final long ACCOUNT_ID = 7L;
    public static final String EMAIL = "ann@acme.example";
    public static final String SUBDOMAIN = "acme";
    public static final String PASSWORD = "open-sesame";
    private static final long WAIT_MILLIS = 90_000;

    /** The stand-ins of the last start. */
    public static StandInServer server;
    public static CrmBackend backend;
    public static SignInStandIn signInServer;

    private SignedIn() {
    }

    public static Account signIn(Application application) throws Exception {
        // Each test method is a run of the app of its own, as a process is: the sync's type registry, static, is
        // built again over this application's component (its permissions writer resets this run's cache).
        EntityRegistry.descriptorsByClass.clear();
        EntityRegistry.classesByName.clear();
        EntityRegistry.entityTypes.clear();
        EntityRegistry.registered = false;
        startStandIns(new File(new File(System.getProperty("standin.keystore")).getParentFile(), "data.json"), SUBDOMAIN, EMAIL, PASSWORD);
        StartApp.installProviders(application);
        Activity last = throughScreens(application, SUBDOMAIN, EMAIL, PASSWORD);
        Account[] accounts = AccountManager.get(application).getAccountsByType("com.pipejump");
        if (accounts.length == 0) {
            throw new IllegalStateException("the sign-in stored no account; it stopped on " + last
                    + " showing " + StartApp.visibleTexts(last.getWindow().getDecorView()) + "; requests " + server.log);
        }
        // The app's own first sync after the sign-in ends before a test stores its records, as a user waits for it:
        // it has acknowledged what it took (under load it starts late; its records would land over the test's own).
        waitFor(() -> server.log.stream().anyMatch(request -> request.endsWith("/acks.json")));
        for (int i = 0; i < 600 && !PjSyncRunner.syncShutdownHandler.tryAcquire(); i++) {
            Thread.sleep(100);
        }
        PjSyncRunner.syncShutdownHandler.release();
        return accounts[0];
    }

    /** Starts the backend replacement over {@code data} and the sign-in stand-in that accepts this e-mail and password. */
    public static StandInServer startStandIns(File data, String subdomain, String email, String password) throws Exception {
        backend = CrmBackend.start(data.toPath(), subdomain + ".zendesk.com");
        server = backend.server;
        signInServer = new SignInStandIn(backend, subdomain, email, password).register(server);
        new SessionEndpoints(backend, signInServer).register(server);
        return server;
    }

    /**
     * From the launcher: Sign in, the subdomain, then the e-mail and password, as a user types them.
     * Hands back the screen that the flow ends on: the launcher that LoginSuccessActivity opens once the
     * account is stored (it hands on to the home screen), else the toolkit's screen showing its error
     * or asking for the two-factor code.
     */
    public static Activity throughScreens(Application application, String subdomain, String email, String password) {
        Activity welcome = StartApp.launch(StartApp.launcherIntent(application));
        Activity signIn = StartApp.launch(shadowOf(welcome).getNextStartedActivity());
        signIn.findViewById(R.id.auth_button_sign_in).performClick();
        FragmentActivity toolkit = (FragmentActivity) StartApp.launch(shadowOf(signIn).getNextStartedActivity());
        View lookup = await(toolkit, SubdomainLookupFragment.class).getView();
        ((TextView) lookup.findViewById(com.zendesk.toolkit.android.signin.R.id.input_field)).setText(subdomain);
        lookup.findViewById(com.zendesk.toolkit.android.signin.R.id.btn_subdomain_next)
                .findViewById(com.zendesk.toolkit.android.signin.R.id.btn_spinner).performClick();
        View credentials = await(toolkit, ZendeskCredentialsFragment.class).getView();
        ((TextView) credentials.findViewById(com.zendesk.toolkit.android.signin.R.id.email)).setText(email);
        ((TextView) credentials.findViewById(com.zendesk.toolkit.android.signin.R.id.password)).setText(password);
        credentials.findViewById(com.zendesk.toolkit.android.signin.R.id.btn_login)
                .findViewById(com.zendesk.toolkit.android.signin.R.id.btn_spinner).performClick();
        String refused = toolkit.getString(com.zendesk.toolkit.android.signin.R.string.toolkit_android_signin_error_message_invalid_credentials);
        String failed = toolkit.getString(com.zendesk.toolkit.android.signin.R.string.toolkit_android_signin_error_message_generic);
        Intent success = awaitStarted(toolkit, () -> {
            java.util.List<String> texts = StartApp.visibleTexts(toolkit.getWindow().getDecorView());
            return texts.contains(refused) || texts.contains(failed)
                    || toolkit.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TwoFactorAuthenticationFragment && f.getView() != null);
        });
        if (success == null) {
            return toolkit;
        }
        Activity loginSuccess = StartApp.launch(success);
        Intent next = awaitStarted(loginSuccess, () -> false);
        if (next == null) {
            throw new IllegalStateException("the account setup opened no screen but showed "
                    + StartApp.visibleTexts(loginSuccess.getWindow().getDecorView()) + "; requests " + server.log);
        }
        return StartApp.launch(next);
    }

    /** Runs the main looper until the activity shows a fragment of this type. */
    private static Fragment await(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        if (found[0] == null) {
            throw new IllegalStateException(activity + " showed no " + type.getSimpleName() + " but "
                    + StartApp.visibleTexts(activity.getWindow().getDecorView()) + "; requests " + server.log);
        }
        return found[0];
    }

    /** Runs the main looper until the activity starts another one (handed back) or {@code stopped} holds (null). */
    private static Intent awaitStarted(Activity activity, BooleanSupplier stopped) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null || stopped.getAsBoolean());
        return next[0];
    }

    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Runs one sync for the signed-in account as the system runs it: the declared SyncService's
     * adapter performs it on this thread, started as the user's manual sync, once a sync that the
     * app started itself (the instant sync after the sign-in's writes) has ended.
     */
    public static SyncResult sync(Application application) throws InterruptedException {
        SyncService service = Robolectric.setupService(SyncService.class);
        // A sync that an earlier start left running (the runner's shutdown gate is one per process)
        // ends first, else this one would be refused as during a sign-out.
        for (int i = 0; i < 600 && (service.syncAdapter.syncPerformer.status.status == SyncStatusHandler.SyncStatus.RUNNING
                || !PjSyncRunner.syncShutdownHandler.tryAcquire()); i++) {
            Thread.sleep(100);
        }
        PjSyncRunner.syncShutdownHandler.release();
        Account account = AccountManager.get(application).getAccountsByType("com.pipejump")[0];
        Bundle extras = new Bundle();
        extras.putString("sync_start_type", SyncStartTypes.MANUAL.getType());
        SyncResult result = new SyncResult();
        ContentProviderClient client = application.getContentResolver().acquireContentProviderClient(ProviderContract.AUTHORITY);
        try {
            service.syncAdapter.onPerformSync(account, extras, ProviderContract.AUTHORITY, client, result);
        } finally {
            client.close();
        }
        return result;
    }
}
