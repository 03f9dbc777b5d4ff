/*
 * Collects a username and password and runs a login through a LoginSession, but closes at once
 * with a toast if a "com.pipejump" account already exists. The session survives configuration
 * changes through onRetainNonConfigurationInstance and getLastNonConfigurationInstance. While it
 * runs, it is detached in onPause and attached again in onResume. Clicking login shows progress
 * dialog 0 and starts the session with this activity as callback; onLoginComplete hands the result
 * to a LoginResultRunnable posted through a Handler. Text watchers keep the login button enabled
 * only while both fields are non-empty.
 */
package com.selratia.base.auth;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selratia.base.R;
import com.selratia.base.activity.RegistrationActivity;

public class LoginActivity extends Activity implements TextWatcher, LoginCallback {
	private EditText usernameField, passwordField;
	private View loginButton;
	
	/**
	 * Created during construction on the main thread, so posted runnables run on the UI thread
	 * even if onLoginComplete is called from another thread.
	 */
	private Handler handler = new Handler();

	private AccountManager accountManager;
	
	/**
	 * Either the instance retained from the previous configuration or a new LoginTask.
	 */
	LoginSession loginSession;
	
	/**
	 * Snapshots of the field text taken when login is clicked.
	 */
	private String username, password;
	
	private void updateLoginButton() {
		loginButton.setEnabled(usernameField.length() > 0 && passwordField.length() > 0);
	}
	
	@Override
	public final void onLoginComplete(Bundle result) {
		handler.post(new LoginResultRunnable(this, result));
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		updateLoginButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		accountManager = AccountManager.get(this);
		if (accountManager.getAccountsByType("com.pipejump").length > 0) {
			Toast.makeText(this, "Remove existing account before adding a new one", Toast.LENGTH_LONG).show();
			finish();
		} else {
			// After a rotation this returns the session handed back by
			// onRetainNonConfigurationInstance, so a login already in progress is reused rather
			// than restarted.
			loginSession = (LoginSession) getLastNonConfigurationInstance();
			if (loginSession == null) {
				loginSession = new LoginTask(this);
			}
			usernameField = (EditText) findViewById(R.id.et_username);
			passwordField = (EditText) findViewById(R.id.et_password);
			
			// Always process input changes for enabling or disabling of the login button
			usernameField.addTextChangedListener(this);
			passwordField.addTextChangedListener(this);
			
			this.loginButton = findViewById(R.id.bn_login);
		}
	}
	
	public void onCreateAccountClicked(View v) {
		startActivityForResult(new Intent(getBaseContext(), RegistrationActivity.class), 0);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog = null;
		
		switch (id) {
		case 0:
			dialog = new LoginProgressDialog(this, this);
			dialog.setMessage("Please wait...");
			// The dialog can be cancelled by the user; LoginCancelListener receives that cancel.
			dialog.setCancelable(true);
			((LoginProgressDialog) dialog).setIndeterminate(true);
			((LoginProgressDialog) dialog).setOnCancelListener(new LoginCancelListener(this));
			break;
		}
		return dialog;
	}

	public void onLoginClicked(View v) {
		// The first showDialog(0) builds the dialog through onCreateDialog; later calls reuse it.
		showDialog(0);

		password = passwordField.getText().toString();
		username = usernameField.getText().toString();
		loginSession.login(username, password, this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// A running session is detached here and attached again in onResume, so it is bound only
		// to a resumed activity.
		if (loginSession.isRunning())
			loginSession.detach();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Recomputes the button state from the current field contents.
		updateLoginButton();
		if (loginSession.isRunning())
			loginSession.attach(this);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		return loginSession;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}
}
