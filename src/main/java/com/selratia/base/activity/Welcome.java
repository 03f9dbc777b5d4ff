/*
 * Routes app launch either to account creation or to a screen for the chosen user, based on the
 * device's accounts of type "com.pipejump". With no such account, onCreate starts adding one.
 * Otherwise it picks a name and calls setCurrentUser, which saves it under "current_user" in
 * default shared preferences. On a first run it sets first_run to false, opens onboarding with
 * request code 0 and requests a sync, and onActivityResult later opens the dashboard. Otherwise
 * the dashboard opens at once and this activity finishes.
 */
package com.selratia.base.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.selratia.base.sync.SyncService;

public class Welcome extends Activity {
	
	/**
	 * Default shared preferences, assigned in onCreate; setCurrentUser relies on it being set
	 * first.
	 */
	private SharedPreferences preferences;
	
	final void setCurrentUser(String user, boolean firstRun) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("current_user", user);
		editor.commit();
		
		if (firstRun) {
			preferences.edit().putBoolean("first_run", false).commit();
			// Request code 0 is the one onActivityResult matches to move on to the dashboard, so
			// this activity stays open until onboarding returns.
			startActivityForResult(new Intent(this, com.selratia.base.ui.onboarding.OnboardingActivity.class), 0);
			SyncService.requestSync(getApplicationContext());
		} else {
			startActivity(new Intent(this, com.selratia.base.ui.dashboard.DashboardActivity.class));
			finish();
		}

	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		// The result code is not checked, so a cancelled onboarding also leads to the dashboard.
		case 0:
			startActivity(new Intent(this, com.selratia.base.ui.dashboard.DashboardActivity.class));
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AccountManager manager = AccountManager.get(this);
		Account[] accounts = manager.getAccountsByType("com.pipejump");
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		switch (accounts.length) {
		case 0:
			// No accounts have been defined, create new
			manager.addAccount("com.pipejump", "pipejump", null, null, this, new AddAccountCallback(this), null);
			break;
		default:
			// One or more accounts defined, select the stored current user if it still exists, else the first one
			String password = preferences.getString("current_user", null);
			String name = accounts[0].name;
			// If the stored name matches no account, for example because the account was removed,
			// the first account's name stays selected.
			if (password != null) {
				for (int i = 0; i < accounts.length; i++) {
					if (password.equals(accounts[i].name)) {
						name = password;
						break;
					}
				}
			}
			setCurrentUser(name, false);
		}

	}
}
