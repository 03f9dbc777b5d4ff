/*
 * Handles a wrapped account broadcast on IntentService's worker thread. The real broadcast arrives
 * in the EXTRA_INTENT extra, and only LOGIN_ACCOUNTS_CHANGED_ACTION is acted on. When no
 * "com.pipejump" account remains, it wipes the default shared preferences except for first_run,
 * which it sets to false, and clears provider data through a local PjProvider client.
 */
package com.selratia.base.auth;

import android.accounts.AccountManager;
import android.app.IntentService;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.selratia.base.provider.PjProvider;

public class AccountBroadcastProcessorService extends IntentService {

  public AccountBroadcastProcessorService() {
    super(AccountBroadcastProcessorService.class.getName());
    // With redelivery, the system restarts the service with the same intent if the process dies
    // before onHandleIntent returns.
    setIntentRedelivery(true);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    final Intent actualAccountIntent = ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT));

    if (AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION.equals(actualAccountIntent.getAction())) {
      final boolean userDeleted = AccountManager.get(getApplicationContext()).getAccountsByType("com.pipejump").length == 0;

      if (userDeleted) {
        // The editor applies clear() before the put in the same commit, so first_run survives as
        // false while every other key is removed.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().clear().putBoolean("first_run", false).commit();

        ContentProviderClient cpc = getContentResolver().acquireContentProviderClient("com.selratia.base.provider.PjProvider");
        // getLocalContentProvider returns an object only when the provider runs in this process;
        // the cast assumes that provider is a PjProvider.
        final PjProvider provider = (PjProvider) cpc.getLocalContentProvider();
        provider.clearData();
        cpc.release();
      }
    }
  }
}
