/*
 * Keeps Google account setup state in a ViewModel so it survives configuration changes: available
 * and selected accounts, a loading flag, auto-selection (on by default) and the setup task.
 */
package com.selratia.base.ui.appointments.view;

import android.accounts.Account;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public final class GoogleAccountsViewModel extends ViewModel {
    public ArrayList<Account> availableAccounts;
    public boolean isLoading;
    public GoogleIntegrationSetupFragment.SetupIntegrationTask setupCallbacks;
    public boolean autoSelectEnabled = true;
    public ArrayList<Account> selectedAccounts;
}
