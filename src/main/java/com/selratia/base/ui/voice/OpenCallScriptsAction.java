/*
 * Click callback that opens the call script list from a CallActionsFragment with the during_call
 * flag set.
 */
package com.selratia.base.ui.voice;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selratia.base.provider.ProviderContract;

public final class OpenCallScriptsAction extends Lambda implements Function1 {
    public final CallActionsFragment fragment;

    public OpenCallScriptsAction(CallActionsFragment callActionsFragment) {
        super(1);
        this.fragment = callActionsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The clicked view is only null-checked; the intent always targets the CallScripts content
        // Uri with during_call true, which CallScriptsFragment reads and forwards to each script
        // it opens.
        Intrinsics.checkNotNullParameter((View) obj, "view");
        Uri uri = ProviderContract.CallScripts.CONTENT_URI;
        CallActionsFragment callActionsFragment = this.fragment;
        callActionsFragment.startActivity(new Intent("android.intent.action.VIEW", uri).putExtra("during_call", true));
        return Unit.INSTANCE;
    }
}
