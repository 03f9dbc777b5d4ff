/*
 * Screen shown while login finishes. It displays the in-progress layout, obtains SkuViewModel
 * through the Hilt-wrapped factory, and observes its skuLiveData with AccountSetupResultHandler,
 * which toasts any error and moves on to the Welcome screen.
 */
package com.selratia.base.auth.sku;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import app.account.SkuViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.perf.log.Preconditions;

public final class LoginSuccessActivity extends Hilt_LoginSuccessActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * The ViewModel is built on the first getValue, which happens in onCreate after super.onCreate
     * has set up the saved-state holder.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SkuViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());

    @Override
    public final void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        super.attachBaseContext(newBase);
        // The activity locale is applied after the base context is attached.
        Preconditions.applyActivityLocale(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.selratia.base.R.layout.login_in_progress_activity);
        ((SkuViewModel) this.viewModel.getValue()).skuLiveData.observe(this, new LoginResultObserver(new AccountSetupResultHandler(this)));
    }
}
