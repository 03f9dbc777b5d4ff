/*
 * Looks up the one Android account of a fixed type through an injected AccountManager and reports
 * whether it exists. The static check gets the shared helper from the application's component on
 * first use and caches it in the static instance field, so later calls reuse it.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.util.Log;

import com.selratia.base.BaseApplication;

public final class AccountHelper {
    public static AccountHelper instance;
    public final AccountManager accountManager;

    public static final class AccountCheck {
        public static boolean hasAccount() {
            AccountHelper accountHelper = AccountHelper.instance;
            if (accountHelper == null) {
                accountHelper = BaseApplication.instance.appComponent.accountHelper();
                AccountHelper.instance = accountHelper;
            }
            return accountHelper.getAccount() != null;
        }
    }

    public AccountHelper(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    public final boolean hasAccount() {
        return getAccount() != null;
    }

    public final Account getAccount() {
        Account[] accountsByType = this.accountManager.getAccountsByType("com.pipejump");
        Intrinsics.checkNotNullExpressionValue(accountsByType, "getAccountsByType(...)");
        int length = accountsByType.length;
        if (length == 0) {
            return null;
        }
        // Two or more matching accounts count as none: an error is logged and null is returned, so
        // both hasAccount methods report false.
        if (length != 1) {
            Log.e("d", "Accounts count is different than 1. Exiting.");
            return null;
        }
        return accountsByType[0];
    }
}
